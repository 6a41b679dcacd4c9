/*
 * Callback contract for SIP events. SipListenCore implements it to pass each event on to its core
 * and listed observers. Call state comes in two overloads, one taking a Call and one taking a
 * CallInfo.
 */
package com.zenvetor.pjsip.listen;

import com.zenvetor.pjsip.SipBuddy;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_status_code;

public interface SipObservable {

    void notifyRegState(pjsip_status_code code, String reason, int expiration);

    void notifyIncomingCall(Call call);

    void notifyCallState(Call call);

    void notifyCallState(CallInfo callInfo);

    void notifyCallMediaState(Call call);

    void notifyChangeNetwork();

    void notifyBuddyState(SipBuddy buddy);

    void notifyUserOfMessage(String msg);

}
