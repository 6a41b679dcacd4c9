package com.zenvetor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.zenvetor.ui.base.MizfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/**
 * Starts the program: the server replacement, then the LAUNCHER activity of the manifest under Robolectric, then each screen it
 * leads to, printing every screen's view tree and writing its screenshot to target/screenshots.
 * Run by README's start command only (surefire's default includes do not match it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() throws Exception {
        Server.start();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(MizfApplication.getInstance().getPackageName());
        List<ResolveInfo> launchers = MizfApplication.getInstance().getPackageManager().queryIntentActivities(main, 0);
        Intent next = main.setClassName(launchers.get(0).activityInfo.packageName, launchers.get(0).activityInfo.name);
        for (int screen = 1; next != null && screen <= 10; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            String name = screen + "-" + activity.getClass().getSimpleName();
            Screens.sleep(500);
            ShadowLooper.idleMainLooper();
            System.out.println("== " + name + "\n" + Screens.tree(activity.getWindow().getDecorView()));
            System.out.println("screenshot: " + Screens.screenshot(activity, name));
            next = Screens.nextStarted(activity, 4000);
            // the first-install screen waits for its one button
            if (next == null && activity.findViewById(R.id.bt_start) != null) {
                Screens.click(activity, R.id.bt_start);
                next = Screens.nextStarted(activity, 1000);
            }
        }
    }
}
