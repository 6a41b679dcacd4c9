/*
 * Base class for the app's activities. It registers each one in the application's activity list,
 * reports resume and pause to analytics, and routes runtime permission results into one
 * hasPermission hook. It also enforces an idle timeout: a Timer task checks every minute whether
 * the last touch-up is more than maxtime ago. If it is, the task marks the timeout and stops the
 * timer. The next onResume then writes the timeout flag and exits to WelcomeActivity, which sends
 * the user to login.
 */
package com.zenvetor.ui.base;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.zenvetor.db.auto.DaoSession;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.pjsip.port.IPermission;
import com.zenvetor.ui.activity.WelcomeActivity;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BaseActivity extends AppCompatActivity implements PermissionListener, IPermission {
    /**
     * Idle limit in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
     */
    protected long maxtime = 43200000L;   //退出app的时间 12小时
    /**
     * Written on the UI thread by touch events and read on the timer thread.
     */
    private long mLastActionTime;//最后一次操作的时间
    private Timer mTimer;
    private MyTimerTask mTimerTask;
    /**
     * Set on the timer thread and read only in onResume, so a timeout found while the screen is in
     * front takes effect at the next resume.
     */
    private boolean isTimeOutFlag;//是否已超时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MizfApplication.getInstance().addActivity(this);
        startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MizfApplication.getInstance().removeActivity(this);
        stopTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (isTimeOutFlag) {//超过12小时 ，将标志写入
            Lutil.preferences.edit().putBoolean("timeoutflag", true).apply();
            exit();
            isTimeOutFlag = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Action 1 is MotionEvent.ACTION_UP, so each completed touch resets the idle clock.
        if (ev.getAction() == 1) {//是：处于正常操作中
            mLastActionTime = System.currentTimeMillis();//记录操作时间
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 请求权限 6.0及以上的权限
     *
     * @param requestCode
     * @param permissions
     */
    @Override
    public void registerPermission(int requestCode, String... permissions) {
        // Below Android 6.0 permissions are granted at install time, so the hook is called with
        // success straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (AndPermission.hasPermission(this, permissions)) {
                List<String> permissionList = Arrays.asList(permissions);
                hasPermission(requestCode, true, permissionList);
            } else {
                //注册权限
                AndPermission.with(this)
                        .requestCode(requestCode)
                        .permission(permissions)
                        .send();
            }
        } else {
            List<String> permissionList = Arrays.asList(permissions);
            hasPermission(requestCode, true, permissionList);
        }
    }


    /**
     * info:申请权限成功回调
     */
    @Override
    public void onSucceed(int requestCode, List<String> grantPermissions) {
        hasPermission(requestCode, true, grantPermissions);
    }

    /**
     * info:申请权限失败回调
     */
    @Override
    public void onFailed(int requestCode, List<String> deniedPermissions) {
        hasPermission(requestCode, false, deniedPermissions);
    }

    // 将权限请求结果交给AndPermission处理
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // AndPermission matches the result to its request code and calls onSucceed or onFailed on
        // this listener.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    protected void hasPermission(int requestCode, boolean isSucceed, List<String> permissions) {
        if (!isSucceed && AndPermission.hasAlwaysDeniedPermission(this, permissions)) { // 权限被永久拒绝时，提示到设置里授权
            AndPermission.defaultSettingDialog(this, requestCode)
                    .show();
        }
    }

    protected void exit() {
        //退出app, 返回到欢迎页面，重新登录
        isTimeOutFlag = false;
        // Storing the last touch time rather than now lets WelcomeActivity see that the idle time
        // exceeded maxtime.
        Lutil.preferences.edit().putLong("timeout", mLastActionTime).apply();	//最后一次操作时间存入sp
        startActivity(new Intent(this, WelcomeActivity.class));	//启动欢迎页面
        finish();
    }


    protected void startTimer() {
        // Guarded so repeated calls do not schedule a second task; the idle clock starts when the
        // timer does.
        if (mTimerTask == null) {
            mTimerTask = new MyTimerTask();	//开启计时器, 每隔一段时间， 判断最后一次操作时间和退出app的时间
            if (mTimer == null) {
                mTimer = new Timer();
            }
            mLastActionTime = System.currentTimeMillis();//记录操作时间
            // The first check runs at once, then every 60,000 ms.
            mTimer.schedule(mTimerTask, 0, 1000 * 60);//隔多长时间，执行一次
        }
    }

    protected void stopTimer() {
        mTimerTask = null;
        // Cancelling ends the Timer's background thread and drops pending checks; this is called
        // from onDestroy and from the task itself after a timeout.
        mTimer.cancel();
    }


    protected int getColorRes(@ColorRes int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Returns the app-wide database session, which the application creates on first use.
     */
    protected DaoSession getSession() {
        return MizfApplication.getInstance().getDaoSession();
    }

    private class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // Example: with the last touch 43,260,000 ms ago, the difference exceeds maxtime, so
            // the flag is set and checks stop.
            if ((System.currentTimeMillis() - mLastActionTime) > maxtime) {
                isTimeOutFlag = true;
                stopTimer();
            }
        }
    }
}
