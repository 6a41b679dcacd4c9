/*
 * Looks up the pjsua2 Endpoint singleton and its audio device manager, throwing instead of
 * returning null or an unusable manager.
 */
package com.zenvetor.pjsip.serviceCore;

import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.pjsua_state;

public class SipServerCore extends ToolsCore implements SipCoreAPI, SipManagerAPI {


    @Override
    public final Endpoint getEndpoint() {
        Endpoint instance = null;
        // A failing Endpoint.instance() is only printed here; the null check below then turns it
        // into a NullPointerException with the given message.
        try {
            instance = Endpoint.instance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isNotEmpty(instance,"Endpoint Not created");

        return instance;
    }

    @Override
    public AudDevManager getAuDevManager() {
        Endpoint ep = getEndpoint();
        pjsua_state state = ep.libGetState();

        // Audio devices are handed out only while the library is starting or running; any other
        // state throws IllegalStateException.
        if (state != pjsua_state.PJSUA_STATE_STARTING && state != pjsua_state.PJSUA_STATE_RUNNING)
            throw new IllegalStateException("Endpoint Not Start");
        return ep.audDevManager();
    }
}
