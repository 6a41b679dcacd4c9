/*
 * Reports the network state through the ConnectivityManager taken from Lutil.context, which must
 * be set before either method is called. Both methods look only at the active network. When there
 * is none, isNetworkConnected returns false and getNetworkType returns Non.
 */
package com.zenvetor.lutil.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenvetor.lutil.Lutil;

/**
 * 网络状态检查
 */
public class ConnectionChecker {

    /**
     * Non means no active network; Cell also covers every non-WiFi type.
     */
    public enum NetworkStatus {
        WiFi,
        Cell,
        Non
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) Lutil.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as connected.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * 获取网络类型
     */
    public static ConnectionChecker.NetworkStatus getNetworkType() {
        NetworkStatus netStatus = NetworkStatus.Non;
        final ConnectivityManager connectivityManager = (ConnectivityManager) Lutil.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            netStatus = NetworkStatus.Non;
            return netStatus;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_WIFI) {
            netStatus = NetworkStatus.WiFi;
        } else if (nType == ConnectivityManager.TYPE_MOBILE) {
            netStatus = NetworkStatus.Cell;
        } else {
            netStatus = NetworkStatus.Cell;
        }
        return netStatus;
    }

}
