/* Stand-in for the JPush push service, an outside service that can't be had here. A push message reaches the app
 * as the broadcast cn.jpush.android.intent.MESSAGE_RECEIVED (extras cn.jpush.android.MESSAGE and .EXTRA),
 * which ui.receiver.MyReceiver handles; sendMessage sends it as the service would. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
    private static final String PREFS = "jpush";

    /** Gives this installation its registration id, kept across starts. */
    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains("rid"))
            prefs.edit().putString("rid", UUID.randomUUID().toString().replace("-", "")).apply();
    }

    public static String getRegistrationID(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("rid", "");
    }

    /** Delivers a custom message to this app, as the push service does. */
    public static void sendMessage(Context context, String message, String extras) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.setPackage(context.getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        context.sendBroadcast(intent);
    }
}
