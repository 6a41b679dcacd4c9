/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A call through the SIP server. An outgoing call rings and the other side answers it after two
 * seconds; either side ends it with hangup.
 */
public class Call {
    private static final AtomicInteger lastId = new AtomicInteger();
    private final Account account;
    private final int id;
    private volatile pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private volatile pjsip_status_code lastStatusCode;
    private pjsip_role_e role = pjsip_role_e.PJSIP_ROLE_UAC;
    private String remoteUri = "";
    private final AudioMedia audio = new AudioMedia();

    public Call(Account account, int callId) {
        this.account = account;
        if (callId < 0) {
            id = nextId();
        } else {
            id = callId;
            role = pjsip_role_e.PJSIP_ROLE_UAS;
            remoteUri = Endpoint.incomingCalls.remove(callId);
            state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
        }
    }

    static int nextId() {
        return lastId.incrementAndGet();
    }

    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        if (account == null || !account.isRegistered())
            throw new Exception("account is not registered");
        remoteUri = dstUri;
        change(pjsip_inv_state.PJSIP_INV_STATE_CALLING, null, 0);
        change(pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.PJSIP_SC_RINGING, 500);
        change(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK, 2000);
    }

    public void answer(CallOpParam prm) throws Exception {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING)
            throw new Exception("call is not ringing");
        change(pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK, 0);
    }

    public void hangup(CallOpParam prm) throws Exception {
        if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)
            throw new Exception("call is already disconnected");
        // As in pjsua2, the caller hears of its own hangup within the call, before any later event.
        transition(pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_DECLINE).run();
    }

    public void dialDtmf(String digits) throws Exception {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)
            throw new Exception("call is not confirmed");
        Endpoint.log("dtmf " + digits + " on call " + id);
    }

    public CallInfo getInfo() throws Exception {
        return new CallInfo(id, state, lastStatusCode, role, remoteUri);
    }

    public int getId() {
        return id;
    }

    /** The audio of medium medIdx; the only medium, 0, exists once the call is confirmed. */
    public AudioMedia getAudioMedia(int medIdx) throws Exception {
        if (medIdx != 0 || state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)
            throw new Exception("no active audio at index " + medIdx);
        return audio;
    }

    public void delete() {
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    /** A later state is skipped once the call is disconnected. */
    private void change(pjsip_inv_state newState, pjsip_status_code code, long delayMs) {
        Endpoint.run(transition(newState, code), delayMs);
    }

    private Runnable transition(final pjsip_inv_state newState, final pjsip_status_code code) {
        return new Runnable() {
            @Override
            public void run() {
                synchronized (Call.this) {
                    if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED)
                        return;
                    state = newState;
                    lastStatusCode = code;
                }
                Endpoint.log("call " + id + " to " + remoteUri + ": " + newState);
                onCallState(new OnCallStateParam());
                // as in pjsua2, the media state follows once the call is confirmed and its audio flows
                if (newState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED)
                    onCallMediaState(new OnCallMediaStateParam());
            }
        };
    }
}
