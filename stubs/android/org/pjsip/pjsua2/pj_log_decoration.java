/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public enum pj_log_decoration {
    PJ_LOG_HAS_NEWLINE(128), PJ_LOG_HAS_CR(256);

    private final int value;

    pj_log_decoration(int value) {
        this.value = value;
    }

    public int swigValue() {
        return value;
    }
}
