/*
 * Contract for handing out the pjsua2 audio device manager; SipServerCore implements it.
 */
package com.zenvetor.pjsip.serviceCore;

import org.pjsip.pjsua2.AudDevManager;

public interface SipManagerAPI {
    AudDevManager getAuDevManager();
}
