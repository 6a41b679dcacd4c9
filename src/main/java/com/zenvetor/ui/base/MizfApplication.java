/*
 * Application subclass that holds app-wide state. This includes a static current user restored at
 * start-up from a Base64 JSON preference, a static self reference, the list of open activities,
 * and a SIP server created on first request. onCreate initialises the Lutil utilities before
 * reading preferences, then registers the permission list and starts JPush. getSipServer sets up
 * the current user's SIP account and registers a connectivity receiver once. exit finishes every
 * tracked activity and ends the process.
 */
package com.zenvetor.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Base64;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.util.PermissionUtil;
import com.zenvetor.model.User;
import com.zenvetor.pjsip.SipServer;
import com.zenvetor.ui.receiver.MyNetWorkReceiver;

import java.util.LinkedList;
import java.util.List;

public class MizfApplication extends BaseApplication {
    public static User currentUser; //当前的用户信息
    private static MizfApplication instance;

    private SipServer sipServer;
    private MyNetWorkReceiver netWorkReceiver;
    private List<Activity> activitys = new LinkedList<Activity>();



    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化 公用工具类
        Lutil.init(this);
        // Set during onCreate; getInstance returns null before that.
        instance = this;

        // 从本地存储中恢复当前用户信息
        String ub64 = Lutil.preferences.getString("ub64", "");

        // An empty default means nothing is saved, so currentUser stays null and WelcomeActivity
        // sends the user to login or the first-run screen.
        if (ub64.length() != 0) { //如果存在base64的值
            String json = new String(Base64.decode(ub64, Base64.CRLF)); //Base64解码
            Gson gson = new Gson();
            currentUser = gson.fromJson(json, User.class);
        }

        //注册需要使用的权限
        PermissionUtil.init(this, new String[]{
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                Manifest.permission.WRITE_APN_SETTINGS,
        });

        //初始化JPush
        JPushInterface.init(this);
    }


    /**
     * 获取SipServer
     *
     * @return SipServer
     */
    public SipServer getSipServer() {
        // Created once and cached, and cleanSipServer drops the cache so the next call builds it
        // again. The account is configured only if a user is logged in at that moment.
        if (sipServer == null) {
            sipServer = SipServer.getInstance(this);
            // 用当前用户的网络电话账号注册
            if (currentUser != null) {
                sipServer.loadConfig();
                sipServer.modifyAcc(currentUser.voip_user, currentUser.voip_pass);
            }
            // 网络变化时重新注册：只在运行时注册一次，清单里的接收者收不到这个广播
            if (netWorkReceiver == null) {
                netWorkReceiver = new MyNetWorkReceiver();
                registerReceiver(netWorkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        return sipServer;
    }

    /**
     * 清除SipServer
     */
    public void cleanSipServer() {
        this.sipServer = null;
    }

    public static MizfApplication getInstance() {
        return instance;
    }

    /**
     * 添加Activity 到容器中
     */
    public void addActivity(Activity activity) {
        // Duplicates are skipped; an empty list takes the activity without the contains check.
        if (activitys != null && activitys.size() > 0) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    /**
     * 移出当前活动从容器中
     *
     * @param activity
     */
    public void removeActivity(Activity activity) {
        try {
            activitys.remove(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        if (activitys != null && activitys.size() > 0) {
            for (Activity activity : activitys) {
                activity.finish();
            }
        }
        // Ends the whole process, so static state such as currentUser is lost and rebuilt from
        // preferences on the next launch.
        System.exit(0);
    }

}
