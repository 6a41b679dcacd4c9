/*
 * Shows a welcome image as a splash screen and reads contacts if that permission is already held.
 * After two seconds on a background thread, it routes to the first-run screen, to login, or to the
 * main screen. Routing reads preferences: with no restored user it shows SplshActivity once and
 * LoginActivity after that. With a user it goes to MainActivity, unless the stored last-action
 * time is older than maxtime or the timeout flag is set. onDestroy clears isRunning, so a screen
 * that is gone before the delay ends does not navigate.
 */
package com.zenvetor.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.zenvetor.R;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.ContactsUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.Arrays;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements Runnable {
    /**
     * Volatile because run sets and reads it on the worker thread while onDestroy clears it on the
     * main thread.
     */
    private volatile boolean isRunning;
    private Context context;
    @Bind(R.id.iv_welcome)
    ImageView mIvWelcome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);
        ButterKnife.bind(this);
        this.context = this;
        initData();
    }

    private void initData() {
        initLogo();
        initPermission();
    }

    private void initPermission() {
        // Contacts are read only when the permission is already granted and the preference stored
        // under the READ_CONTACTS name is not true; no request dialog is shown from here.
        boolean isLoad = Lutil.preferences.getBoolean(Manifest.permission.READ_CONTACTS, false);
        if (!isLoad && AndPermission.hasPermission(WelcomeActivity.this, Manifest.permission.READ_CONTACTS)) {
            String[] strings = {Manifest.permission.READ_CONTACTS, Manifest.permission.RECORD_AUDIO};
            // Calls the overriding hasPermission directly with success, so the contacts read
            // starts immediately.
            hasPermission(5500, true, Arrays.asList(strings));
        }
    }

    private void initLogo() {
        //启动界面
        Glide.with(context)
                .load(R.mipmap.icon_welcome)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        // Example: a 5000 px tall image makes the view match the parent width with
                        // a 4096 px height, and the image is centre-cropped into it; shorter
                        // images load with default scaling.
                        if (resource.getHeight() > 4096) {
                            int imageHeight = 4096;
                            ViewGroup.LayoutParams para = mIvWelcome.getLayoutParams();
                            para.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            para.height = imageHeight;
                            mIvWelcome.setLayoutParams(para);
                            Glide.with(context)
                                    .load(R.mipmap.icon_welcome)
                                    .asBitmap()
                                    .placeholder(R.mipmap.icon_welcome)
                                    .centerCrop()
                                    .into(mIvWelcome);
                        } else {
                            Glide.with(context)
                                    .load(R.mipmap.icon_welcome)
                                    .asBitmap()
                                    .into(mIvWelcome);
                        }
                    }
                });

        // Started right after the image request, so the two-second wait overlaps the image load;
        // navigation is then triggered from this worker thread.
        new Thread(this).start();
    }

    @Override
    protected void hasPermission(int requestCode, boolean isSucceed, List<String> permissions) {
        // Replaces the base handling without calling super, so a failed request here shows no
        // settings dialog.
        if (requestCode == 5500 && isSucceed) {
            // Subscribing starts the contacts read; nothing here consumes its result.
            ContactsUtils.getPhoneContacts(context).subscribe();
        }
    }

    @Override
    public void run() {
        isRunning = true;
        try {
            Thread.sleep(2000); //启动界面停留2秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // False when onDestroy ran during the wait, so nothing is started after the screen is
        // gone.
        if (isRunning) {
            if (MizfApplication.currentUser == null) {
                boolean splash = Lutil.preferences.getBoolean("splash", false);
                //第一次安装才打开splash，其他时候都直接跳转到LoginActivity
                if (!splash){
                    startActivity(new Intent(this, SplshActivity.class));
                    Lutil.preferences.edit().putBoolean("splash", true).apply();
                }else
                    LoginActivity.start(this);
            } else {
                // The default is the current time, so with nothing stored the elapsed time is
                // about zero and within maxtime. Example: a stored time 46,800,000 ms ago exceeds
                // the 43,200,000 ms limit, so login is shown and the time and flag are reset.
                long savedTime = Lutil.preferences.getLong("timeout", System.currentTimeMillis());//获取时间
                boolean isFlagTimeOut = Lutil.preferences.getBoolean("timeoutflag", false);
                if (System.currentTimeMillis() - savedTime <= maxtime && !isFlagTimeOut) {
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Lutil.preferences.edit().putLong("timeout", System.currentTimeMillis()).apply();
                    Lutil.preferences.edit().putBoolean("timeoutflag", false).apply();
                }
            }
            // Reached from every branch, so the splash screen never stays in the back stack.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRunning = false;
    }
}
