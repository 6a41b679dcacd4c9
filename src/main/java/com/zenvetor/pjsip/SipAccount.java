package com.zenvetor.pjsip;

import com.zenvetor.pjsip.listen.SipListenCore;

import java.util.ArrayList;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

/**
 * SIP 账号：注册状态和来电交给 SipListenCore 分发
 */
public class SipAccount extends Account {

    public AccountConfig cfg;
    public ArrayList<SipBuddy> buddyList = new ArrayList<SipBuddy>();

    public SipAccount(AccountConfig cfg) {
        this.cfg = cfg;
    }

    public SipBuddy addBuddy(BuddyConfig bud_cfg) {
        SipBuddy buddy = new SipBuddy(bud_cfg);
        try {
            buddy.create(this, bud_cfg);
        } catch (Exception e) {
            return null;
        }
        buddyList.add(buddy);
        return buddy;
    }

    @Override
    public void onRegState(OnRegStateParam prm) {
        SipListenCore.getInstance().notifyRegState(prm.getCode(), prm.getReason(), (int) prm.getExpiration());
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        SipCall call = new SipCall(this, prm.getCallId());
        SipListenCore.getInstance().notifyIncomingCall(call);
    }
}
