/*
 * Static helpers for device and view details: model name, version name, dp-to-pixel conversion,
 * network state, left-hand TextView icons, and small string edits. Methods without a Context
 * argument use Lutil.context.
 */
package com.zenvetor.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.zenvetor.lutil.Lutil;

/**
 * 界面和设备相关的工具
 */
public class UIUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 应用的版本名
     */
    public static String getVersionNumber(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string means the package itself could not be found.
            return "";
        }
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; 3 dp at
        // density 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as not
        // connected.
        return ni != null && ni.isConnected();
    }

    /**
     * 在文字左边显示图标
     */
    public static void setCompoundDrawables(Context context, TextView textView, @DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Bounds must be set because setCompoundDrawables, unlike the intrinsic-bounds variant,
        // draws a drawable only within its bounds.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Passing null for the other three sides removes any top, right or bottom icon.
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 截取 [start, end) 的子串
     */
    public static String getSubString(int start, int end, String s) {
        // An index out of range throws StringIndexOutOfBoundsException.
        return s.substring(start, end);
    }

    /**
     * 在 index 处插入 insert
     */
    public static String getInsert(String s, String insert, int index) {
        // index may run from 0 to s.length(); values outside that range throw.
        return new StringBuilder(s).insert(index, insert).toString();
    }

    /**
     * 按名称取图片资源 id，没有时返回 0
     */
    public static int getResId(String name) {
        // The drawable is looked up by name in this app's own package.
        return Lutil.context.getResources().getIdentifier(name, "drawable", Lutil.context.getPackageName());
    }

}
