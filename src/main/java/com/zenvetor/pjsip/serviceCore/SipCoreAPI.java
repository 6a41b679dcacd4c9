/*
 * Contract for handing out the pjsua2 Endpoint; SipServerCore implements it.
 */
package com.zenvetor.pjsip.serviceCore;

import org.pjsip.pjsua2.Endpoint;

public interface SipCoreAPI {
    Endpoint getEndpoint();
}
