/*
 * Keeps the app's permission list in a static array that starts empty; init replaces it and does
 * not use the context.
 */
package com.zenvetor.lutil.util;

import android.content.Context;

/**
 * 记录应用需要使用的权限
 */
public class PermissionUtil {

    public static String[] permissions = new String[0];

    public static void init(Context context, String[] permissions) {
        PermissionUtil.permissions = permissions;
    }

}
