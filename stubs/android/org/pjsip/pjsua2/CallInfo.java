/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class CallInfo {
    private final int id;
    private final pjsip_inv_state state;
    private final pjsip_status_code lastStatusCode;
    private final pjsip_role_e role;
    private final String remoteUri;
    private final CallMediaInfoVector media = new CallMediaInfoVector();

    CallInfo(int id, pjsip_inv_state state, pjsip_status_code lastStatusCode, pjsip_role_e role, String remoteUri) {
        this.id = id;
        this.state = state;
        this.lastStatusCode = lastStatusCode;
        this.role = role;
        this.remoteUri = remoteUri;
        // the call's audio flows once the call is confirmed
        media.add(new CallMediaInfo(state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                ? pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE : pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE));
    }

    public int getId() {
        return id;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    public pjsip_role_e getRole() {
        return role;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }
}
