/* Stand-in for pjsua2, the native VoIP stack (a device-side library), and the SIP server behind it: pure Java, only what the app calls. */
package org.pjsip.pjsua2;

public class CallOpParam {
    private CallSetting opt = new CallSetting();
    private pjsip_status_code statusCode;

    public CallOpParam() {
    }

    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public void setOpt(CallSetting opt) {
        this.opt = opt;
    }

    public void setStatusCode(pjsip_status_code statusCode) {
        this.statusCode = statusCode;
    }
}
