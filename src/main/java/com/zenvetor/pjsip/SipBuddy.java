/*
 * PJSUA2 buddy that keeps its config and passes each buddy state change to SipListenCore.
 */
package com.zenvetor.pjsip;

import com.zenvetor.pjsip.listen.SipListenCore;

import org.pjsip.pjsua2.Buddy;
import org.pjsip.pjsua2.BuddyConfig;

/**
 * 联系人（好友）状态
 */
public class SipBuddy extends Buddy {

    public BuddyConfig cfg;

    public SipBuddy(BuddyConfig cfg) {
        this.cfg = cfg;
    }

    @Override
    public void onBuddyState() {
        SipListenCore.getInstance().notifyBuddyState(this);
    }
}
