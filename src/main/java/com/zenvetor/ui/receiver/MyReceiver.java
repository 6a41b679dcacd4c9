/*
 * Handles push broadcasts. Registration events are ignored. A received custom message that carries
 * the message extra is passed to processCustomMessage. That method rebroadcasts the message and
 * extras, restricted to this app's package, but only while ReceivablesQRActivity is in the
 * foreground. Otherwise the message is dropped.
 */
package com.zenvetor.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenvetor.ui.activity.ReceivablesQRActivity;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // Registration broadcasts are accepted but need no handling here.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())
                && bundle.containsKey("cn.jpush.android.MESSAGE")) {
            // Only the push itself: the rebroadcast below has the same action and must not come back here.
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            // The rebroadcast carries its text under "message" and "extras" rather than the push
            // keys, which is what makes the containsKey check reject it.
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            processCustomMessage(context, bundle);

        }
    }

    /**
     * 极光实时消息处理
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        // isForeground is a static flag on the activity. When it is false the push message is
        // discarded, not queued.
        if(ReceivablesQRActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // The new intent reuses the push action, so listeners for that action inside the app
            // receive it with the simpler "message" and "extras" keys.
            Intent msgIntent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
            // Only this app's receivers get the payment message.
            msgIntent.setPackage(context.getPackageName());
            msgIntent.putExtra("message", message);
            msgIntent.putExtra("extras", extras);
            context.sendBroadcast(msgIntent);
        }
    }
}
