/*
 * Wraps the pjsua2 endpoint so that transport creation turns one specific failure status into an
 * exception with a readable message. The two NAT callbacks only defer to the base class.
 */
package com.zenvetor.pjsip;

import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.OnNatCheckStunServersCompleteParam;
import org.pjsip.pjsua2.OnNatDetectionCompleteParam;
import org.pjsip.pjsua2.TransportConfig;
import org.pjsip.pjsua2.pjsip_transport_type_e;
import org.pjsip.pjsua2.pjsua2Constants;

public class SipEndpoint extends Endpoint {
    @Override
    public void onNatCheckStunServersComplete(OnNatCheckStunServersCompleteParam prm) {
        super.onNatCheckStunServersComplete(prm);
    }


    @Override
    public void onNatDetectionComplete(OnNatDetectionCompleteParam prm) {
        super.onNatDetectionComplete(prm);
    }

    @Override

    public int transportCreate(pjsip_transport_type_e type, TransportConfig cfg) throws Exception {
        int transportId = super.transportCreate(type, cfg);
        if (transportId != pjsua2Constants.SUCCESS) {
            // 端口已被占用
            if (transportId == 120098) {
                throw new Exception("其他程序正使用SIP端口!");
            }
        }
        // Reached on success and on every failure code other than the one checked above, so
        // callers still see those codes as the return value.
        return transportId;
    }

}
