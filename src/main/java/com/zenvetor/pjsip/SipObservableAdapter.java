/*
 * Implements every SipObservable callback as an empty method, so a subclass overrides only the
 * events it needs and ignores the rest. The tag is stored for subclasses and is not read here.
 */
package com.zenvetor.pjsip;

import com.zenvetor.pjsip.listen.SipObservable;

import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.pjsip_status_code;

/**
 * 空实现的 SIP 事件监听，子类只重写需要的事件；tag 为持有它的对象
 */
public class SipObservableAdapter implements SipObservable {

    protected final Object tag;

    public SipObservableAdapter(Object tag) {
        this.tag = tag;
    }

    @Override
    public void notifyRegState(pjsip_status_code code, String reason, int expiration) {
    }

    @Override
    public void notifyIncomingCall(Call call) {
    }

    @Override
    public void notifyCallState(Call call) {
    }

    @Override
    public void notifyCallState(CallInfo callInfo) {
    }

    @Override
    public void notifyCallMediaState(Call call) {
    }

    @Override
    public void notifyChangeNetwork() {
    }

    @Override
    public void notifyBuddyState(SipBuddy buddy) {
    }

    @Override
    public void notifyUserOfMessage(String msg) {
    }
}
