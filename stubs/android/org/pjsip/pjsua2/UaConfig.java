/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class UaConfig {
    private long maxCalls = 4, threadCnt = 1;
    private String userAgent;
    private boolean mainThreadOnly;

    public void setMaxCalls(long maxCalls) {
        this.maxCalls = maxCalls;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setThreadCnt(long threadCnt) {
        this.threadCnt = threadCnt;
    }

    public void setMainThreadOnly(boolean mainThreadOnly) {
        this.mainThreadOnly = mainThreadOnly;
    }
}
