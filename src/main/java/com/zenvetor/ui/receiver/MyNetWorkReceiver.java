/*
 * Reacts to connectivity broadcasts for the SIP layer. Each broadcast fetches the SipServer
 * singleton and calls handleNetworkChange when the active network's extra info differs from the
 * last value seen. It then notifies SipListenCore and turns the current account's registration on
 * or off to match connectivity. conn_name, the last seen value, is an instance field, so it
 * carries over only between broadcasts handled by the same receiver instance.
 */
package com.zenvetor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetor.pjsip.SipServer;
import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.util.UIUtil;

public class MyNetWorkReceiver extends BroadcastReceiver {
    private SipServer server;
    private String conn_name = "";
    @Override
    public void onReceive(Context context, Intent intent) {
        server = SipServer.getInstance(context);
        // For example, switching from a network reporting "A" to one reporting "B" triggers
        // handleNetworkChange. Losing the network does not, because no new name is read.
        if (isNetworkChange(context)) {
            server.handleNetworkChange();
        }
        SipListenCore.getInstance().notifyChangeNetwork();
        // Registration is changed only when both an account and its config exist. Failures from
        // setRegistration are printed, so the receiver does not crash.
        if (server.currentAccount != null && server.currentAccCfg != null) {
            try {
                if (UIUtil.isNetworkConnected(context)) {
                    server.currentAccount.setRegistration(true);
                } else {
                    server.currentAccount.setRegistration(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Trace: with conn_name "" and a network present, the name is recorded and false is returned.
     * A later call with the same name returns false, and one with a different non-null name
     * returns true and stores it. When the network is absent or disconnected and a name is stored,
     * neither branch runs and the old name is kept.
     */
    private boolean isNetworkChange(Context context) {
        boolean network_changed = false;
        ConnectivityManager manager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = manager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnectedOrConnecting() && !conn_name.equalsIgnoreCase("")) {
            String new_con = mNetworkInfo.getExtraInfo();
            if (new_con != null && !new_con.equalsIgnoreCase(conn_name)) {
                network_changed = true;
            }
            conn_name = (new_con == null) ? "" : new_con;
        } else if (conn_name.equalsIgnoreCase("") && mNetworkInfo != null) {
            String extra = mNetworkInfo.getExtraInfo();
            conn_name = (extra == null) ? "" : extra;
        }
        return network_changed;
    }
}
