/*
 * PJSUA2 account that keeps its config and the buddies it created, and forwards registration and
 * incoming-call events to SipListenCore. On an incoming call it notifies listeners first. Only
 * when the SipServer has no current call does it then start the ringtone and open CallActivity in
 * answer mode with the caller's number.
 */
package com.zenvetor.pjsip;

import android.content.Intent;

import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.ui.activity.CallActivity;
import com.zenvetor.ui.base.MizfApplication;

import java.util.ArrayList;

import org.pjsip.pjsua2.Account;
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.OnIncomingCallParam;
import org.pjsip.pjsua2.OnRegStateParam;

/**
 * SIP 账号：注册状态和来电交给 SipListenCore 分发，来电时响铃并打开接听界面
 */
public class SipAccount extends Account {

    public AccountConfig cfg;
    public ArrayList<SipBuddy> buddyList = new ArrayList<SipBuddy>();

    public SipAccount(AccountConfig cfg) {
        this.cfg = cfg;
    }

    /**
     * If creating the buddy in the SIP stack fails, this returns null and the buddy is not kept;
     * otherwise the buddy is added to buddyList.
     */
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
        // The expiration is narrowed to int for the listener.
        SipListenCore.getInstance().notifyRegState(prm.getCode(), prm.getReason(), (int) prm.getExpiration());
    }

    @Override
    public void onIncomingCall(OnIncomingCallParam prm) {
        SipCall call = new SipCall(this, prm.getCallId());
        SipServer server = MizfApplication.getInstance().getSipServer();
        // Read before listeners are notified, so a listener that sets a current call does not
        // change this decision.
        boolean isFree = server.getCurrentCall() == null;
        SipListenCore.getInstance().notifyIncomingCall(call);
        if (!isFree)
            return;
        String number = "";
        // Example: sip:1001@host or sips:1001@host gives 1001. If getInfo throws, the number stays
        // empty and the call screen still opens.
        try {
            // sip:号码@主机 取出号码
            number = call.getInfo().getRemoteUri().replaceFirst("^sips?:", "").split("@")[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        server.startRingtone();
        Intent intent = new Intent(MizfApplication.getInstance(), CallActivity.class);
        // Needed because the application context, not an activity, starts CallActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isAnswer", true);
        intent.putExtra("number", number);
        MizfApplication.getInstance().startActivity(intent);
    }
}
