/*
 * Reads and writes one account's config and its buddy list through a PJSUA2 ContainerNode. Both
 * methods use an Account container that holds the account fields plus a buddies array. The two
 * methods must stay in step, or saved data will not load again.
 */
package com.zenvetor.pjsip;

import java.util.ArrayList;

import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.BuddyConfig;
import org.pjsip.pjsua2.ContainerNode;

/**
 * 账号配置及其联系人配置，保存在 pjsua2.json 的 accounts 数组中
 */
public class SipAccountConfig {

    public AccountConfig accCfg = new AccountConfig();
    public ArrayList<BuddyConfig> buddyCfgs = new ArrayList<BuddyConfig>();

    public void readObject(ContainerNode node) throws Exception {
        ContainerNode accNode = node.readContainer("Account");
        accCfg.readObject(accNode);
        ContainerNode buddiesNode = accNode.readArray("buddies");
        // Cleared first, so reading into a reused object replaces the buddy list instead of adding
        // to it.
        buddyCfgs.clear();
        // Each readObject call consumes one array element, until none remain.
        while (buddiesNode.hasUnread()) {
            BuddyConfig buddyCfg = new BuddyConfig();
            buddyCfg.readObject(buddiesNode);
            buddyCfgs.add(buddyCfg);
        }
    }

    public void writeObject(ContainerNode node) throws Exception {
        ContainerNode accNode = node.writeNewContainer("Account");
        accCfg.writeObject(accNode);
        ContainerNode buddiesNode = accNode.writeNewArray("buddies");
        for (BuddyConfig buddyCfg : buddyCfgs) {
            buddyCfg.writeObject(buddiesNode);
        }
    }
}
