/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class CallMediaInfo {
    private final pjsua_call_media_status status;

    CallMediaInfo(pjsua_call_media_status status) {
        this.status = status;
    }

    /** A call here carries one medium, its audio. */
    public pjmedia_type getType() {
        return pjmedia_type.PJMEDIA_TYPE_AUDIO;
    }

    public pjsua_call_media_status getStatus() {
        return status;
    }
}
