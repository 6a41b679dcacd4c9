/*
 * Holds the app-wide context and the default SharedPreferences as static fields. init must run
 * before any code reads them; until then both are null.
 */
package com.zenvetor.lutil;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 公用工具类的入口，在 Application 中初始化
 */
public class Lutil {

    public static Context context;

    public static SharedPreferences preferences;

    public static void init(Context ctx) {
        context = ctx;
        preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

}
