/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class AccountRegConfig {
    private String registrarUri = "";
    private long delayBeforeRefreshSec;

    public void setRegistrarUri(String registrarUri) {
        this.registrarUri = registrarUri;
    }

    public String getRegistrarUri() {
        return registrarUri;
    }

    public void setDelayBeforeRefreshSec(long delayBeforeRefreshSec) {
        this.delayBeforeRefreshSec = delayBeforeRefreshSec;
    }
}
