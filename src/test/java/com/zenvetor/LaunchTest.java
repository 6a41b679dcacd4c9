/*
 * Checks where WelcomeActivity sends the user at start, based on saved preferences: first start
 * shows the splash, later starts go to the login form, and a saved user goes home if their last
 * action is recent enough but to the login form if it is too old. Before each test no user is set;
 * saveUser writes the preferences and reruns the application's onCreate so they are read back.
 * Also checks that screens and dialogs come up with no user, and that the login form refuses empty
 * fields.
 */
package com.zenvetor;

import android.content.Intent;
import android.util.Base64;

import com.google.gson.Gson;
import com.zenvetor.dialog.MainAlertDialog;
import com.zenvetor.dialog.ReceivablesDialog;
import com.zenvetor.dialog.ReceivablesDialogT0;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.model.User;
import com.zenvetor.ui.activity.ClearAccountsActivity;
import com.zenvetor.ui.activity.LoginActivity;
import com.zenvetor.ui.activity.MainActivity;
import com.zenvetor.ui.activity.MessageCenterActivity;
import com.zenvetor.ui.activity.ModifyUserInfoActivity;
import com.zenvetor.ui.activity.MyAssetsActivity;
import com.zenvetor.ui.activity.SplshActivity;
import com.zenvetor.ui.activity.WelcomeActivity;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * The L suffix makes products such as 13 * HOUR use long arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;

    @Before
    public void noSavedUser() {
        // Each test starts as if no user were signed in; saveUser sets one again through the
        // application's onCreate.
        MizfApplication.currentUser = null;
    }

    /**
     * Returns the class name of the screen WelcomeActivity starts after setup, which is how each
     * test reads the routing decision.
     */
    private static String launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = Screens.nextStarted(welcome, 5000);
        return next.getComponent().getClassName();
    }

    /** A user saved as LoginActivity saves it, read back by a new start of the application. */
    private static void saveUser(long lastAction) {
        User user = new User();
        user.token = "t1";
        user.phone = "13800000000";
        // The user is turned into JSON, then Base64 with the CRLF flag, and stored under "ub64".
        // "timeout" holds the time of the last action.
        String ub64 = Base64.encodeToString(new Gson().toJson(user).getBytes(), Base64.CRLF);
        Lutil.preferences.edit().putBoolean("splash", true).putString("ub64", ub64)
                .putLong("timeout", lastAction).apply();
        // Rerunning onCreate makes the application read the new preferences, as at a fresh start.
        MizfApplication.getInstance().onCreate();
    }

    @Test
    public void firstStartShowsSplashOnceThenTheLoginForm() {
        assertEquals(SplshActivity.class.getName(), launch());
        SplshActivity splash = Screens.start(new Intent(MizfApplication.getInstance(), SplshActivity.class));
        Screens.click(splash, R.id.bt_start);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(splash, 1000).getComponent().getClassName());
        // A second launch goes straight to login, so clicking bt_start recorded that the splash
        // was seen.
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void savedUserWithinTwelveHoursOpensHome() {
        // One hour before now is recent enough to go home.
        saveUser(System.currentTimeMillis() - HOUR);
        assertEquals("t1", MizfApplication.currentUser.token);
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void timedOutUserGoesToLogin() {
        // Thirteen hours before now is too old, so login is asked for again; the limit lies
        // between one and thirteen hours.
        saveUser(System.currentTimeMillis() - 13 * HOUR);
        assertEquals(LoginActivity.class.getName(), launch());
    }

    /** As after the process was restored with no saved user: the screens and dialogs come up and go without a crash. */
    @Test
    public void screensAndDialogsReachedWithNoUserStayUp() {
        Robolectric.buildActivity(MessageCenterActivity.class).setup();
        Robolectric.buildActivity(ClearAccountsActivity.class).setup();
        // Besides setup, these go through pause, stop and destroy, and through pause, stop and
        // restart, all with no user.
        Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().pause().stop().destroy();
        Robolectric.buildActivity(MyAssetsActivity.class).setup().pause().stop().restart();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new MainAlertDialog(login, "公告", "a.png", "内容", "2026-12-17");
        new ReceivablesDialog(login, "12.50", "", "T1");
        new ReceivablesDialogT0(login, "12.50", "", "T0");
    }

    @Test
    public void loginFormRefusesEmptyPhoneOrPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The phone is checked first: with both fields empty only toast_phone shows, and
        // toast_password shows once a phone is typed.
        Screens.click(login, R.id.bt_login);
        assertEquals(login.getString(R.string.toast_phone), ShadowToast.getTextOfLatestToast());
        Screens.type(login, R.id.et_phone, "13800000000");
        Screens.click(login, R.id.bt_login);
        assertEquals(login.getString(R.string.toast_password), ShadowToast.getTextOfLatestToast());
    }
}
