/*
 * Drives the sign-up, password recovery, WeChat sign-in and logout screens against the stub server
 * through Screens. Each test starts signed out. A test moves from one screen to the next by taking
 * the intent a screen started and launching that activity itself. SMS codes are read from the
 * server's log with Server.smsCode. Some tests create accounts directly with
 * Server.registerMerchant and log in with LoginTest.logIn, so they only drive the screens under
 * test.
 */
package com.zenvetor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.zenvetor.adapter.CountryAdapter;
import com.zenvetor.dialog.CheckWeCahtDialog;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.ui.activity.AutoNameAuthentication;
import com.zenvetor.ui.activity.LoginActivity;
import com.zenvetor.ui.activity.ModifyThreeLoginActivity;
import com.zenvetor.ui.activity.RegisterActivity;
import com.zenvetor.ui.activity.RetrievePasswordActivity;
import com.zenvetor.ui.activity.SelectCountryActivity;
import com.zenvetor.ui.activity.SetPasswordActivity;
import com.zenvetor.ui.activity.SettingActivity;
import com.zenvetor.ui.activity.WelcomeActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.VerificationCountDown;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void signedOut() {
        // currentUser is static, so it is cleared before each test to keep one test's login from
        // carrying into the next.
        MizfApplication.currentUser = null;
    }

    /**
     * Waits up to 10 s for a started intent, checks its target class, then launches it; if nothing
     * was started the intent is null and getComponent throws.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = Screens.nextStarted(from, 10000);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Screens.start(intent);
    }

    private static void waitForToast(String text) {
        // Compares only the latest toast, so a matching toast that a later one replaced does not
        // count.
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /**
     * Fills every field with a fixed agent number and matching passwords, so only the phone and
     * code vary between calls, and then taps register.
     */
    private static RegisterActivity fillRegister(RegisterActivity register, String phone, String code) {
        Screens.type(register, R.id.UserCode, phone);
        Screens.type(register, R.id.m_code, code);
        Screens.type(register, R.id.et_agentNumber, "A1001");
        Screens.type(register, R.id.et_pwd, "secret1");
        Screens.type(register, R.id.et_confirmPwd, "secret1");
        Screens.click(register, R.id.register);
        return register;
    }

    @Test
    public void registerWithTheServersCodeThenLogIn() {
        String phone = Server.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        Screens.type(register, R.id.UserCode, phone);
        // The phone is typed first because tapping the code button requests an SMS for whatever
        // phone is in the field.
        Screens.click(register, R.id.img_code);
        fillRegister(register, phone, Server.smsCode(phone, "register"));
        Intent verification = Screens.nextStarted(register, 10000);
        assertEquals(AutoNameAuthentication.class.getName(), verification.getComponent().getClassName());
        // An isName extra of 1 on the verification intent, plus the saved token below, shows that
        // registration went through.
        assertEquals(1, verification.getIntExtra("isName", 0));
        assertTrue(Lutil.preferences.getString("token", "").length() > 0);
        LoginTest.logIn(phone, "secret1");
        assertEquals(phone, MizfApplication.currentUser.phone);
    }

    @Test
    public void wrongOrMissingCodeIsRefused() throws Exception {
        String phone = Server.newPhone();
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity register = screen.get();
        // An empty code is refused before any request, so the toast is checked straight away
        // without waiting.
        fillRegister(register, phone, "");
        assertEquals(register.getString(R.string.toast_verification), ShadowToast.getTextOfLatestToast());
        Screens.click(register, R.id.img_code);
        String code = Server.smsCode(phone, "register");
        // Picks a code that is sure to differ from the real one: 000000, or 111111 if the server
        // happened to send 000000.
        fillRegister(register, phone, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码错误");
        // A 300 ms window in which no screen may be started.
        assertNull(Screens.nextStarted(register, 300));
        // a failed request's error page is no registration
        register.onResponse(Screens.reply(502, 2, "<html>Bad Gateway</html>"));
        assertNull(Screens.nextStarted(register, 300));
        // leaving the screen ends its countdown, and a reply that comes later changes nothing
        screen.pause().stop().destroy();
        // Reads the private countdown field by reflection to check that destroying the screen
        // stopped it.
        java.lang.reflect.Field countDown = RegisterActivity.class.getDeclaredField("verificationCountDown");
        countDown.setAccessible(true);
        assertFalse(((VerificationCountDown) countDown.get(register)).isRunning);
        // Nothing is asserted after this late success reply, so the test passes only if the
        // destroyed screen handles it without throwing.
        register.onResponse(Screens.reply(200, 1, "{\"status\":1}"));
    }

    @Test
    public void pickedCountryShowsItsDialCode() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        Screens.click(register, R.id.rl_selectcountry);
        Intent pick = Screens.nextStarted(register, 1000);
        SelectCountryActivity countries = Screens.start(pick);
        RecyclerView list = countries.findViewById(R.id.rv_country);
        // Gives the list a fixed size so it creates view holders; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        int china = 0;
        // Linear search for "China"; if no entry matches, get() throws once the index passes the
        // end.
        while (!((CountryAdapter) list.getAdapter()).getData().get(china).getName().equals("China"))
            china++;
        // Scrolling and then laying out again binds a holder for that row, which may lie outside
        // the first laid-out range.
        list.scrollToPosition(china);
        list.layout(0, 0, 480, 4000);
        list.findViewHolderForAdapterPosition(china).itemView.performClick();
        // The two activities were built separately, so the picker's result intent is handed to the
        // register screen by hand as its activity result.
        Shadows.shadowOf(register).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(countries).getResultIntent());
        assertEquals("China (+86)", Screens.text(register, R.id.tv_country_code));
    }

    @Test
    public void recoverPasswordThenLogInWithTheNewOne() {
        // The account is created straight through the server, so only the recovery screens are
        // driven.
        String phone = Server.registerMerchant("secret1");
        RetrievePasswordActivity retrieve = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        Screens.type(retrieve, R.id.UserCode, phone);
        Screens.click(retrieve, R.id.img_code);
        Screens.type(retrieve, R.id.m_code, Server.smsCode(phone, "forget"));
        Screens.click(retrieve, R.id.register);
        SetPasswordActivity set = next(retrieve, SetPasswordActivity.class);
        // Stops the recovery screen's countdown thread so it does not run on after the test.
        Screens.stopCountDown(retrieve);
        Screens.type(set, R.id.PWD_entry, "secret2");
        Screens.type(set, R.id.PWD_entry2, "secret2");
        Screens.click(set, R.id.submit);
        // The password screen finishing after submit is the sign that the server accepted the new
        // password.
        Screens.waitFor("the password to be set", set::isFinishing, 10000);
        LoginTest.logIn(phone, "secret2");
        assertEquals(phone, MizfApplication.currentUser.phone);
    }

    @Test
    public void unboundWeChatAsksAndNoAccountOpensRegisterWithTheOpenId() {
        // Started explicitly because this test makes no Server call that would start it.
        Server.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.tv_wechat);
        Screens.waitFor("the WeChat dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckWeCahtDialog, 10000);
        CheckWeCahtDialog dialog = (CheckWeCahtDialog) ShadowDialog.getLatestDialog();
        // Choosing "no account" must open RegisterActivity carrying the openid that the WeChat
        // step returned.
        dialog.findViewById(R.id.iv_account_no).performClick();
        Intent register = Screens.nextStarted(login, 1000);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        assertTrue(register.getStringExtra("openid").startsWith("o"));
    }

    @Test
    public void weChatConfirmedAsMineIsBoundAtLoginAndListed() {
        String phone = Server.registerMerchant("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.tv_wechat);
        Screens.waitFor("the WeChat dialog", () -> ShadowDialog.getLatestDialog() instanceof CheckWeCahtDialog, 10000);
        // Confirming the WeChat account as the user's own hides the WeChat card and leaves the
        // phone and password form for the login below.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_account_minle).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, login.findViewById(R.id.ll_wechat_card).getVisibility());
        Screens.type(login, R.id.et_phone, phone);
        Screens.type(login, R.id.et_password, "secret1");
        Screens.click(login, R.id.bt_login);
        // The started intent is ignored; waiting for it only makes sure the login and its binding
        // have finished before the list is read.
        Screens.nextStarted(login, 10000);
        ModifyThreeLoginActivity bound = Robolectric.buildActivity(ModifyThreeLoginActivity.class).setup().get();
        ListView list = bound.findViewById(R.id.lv_list);
        // The list fills asynchronously, so the test waits until it shows exactly one bound
        // account.
        Screens.waitFor("the bound WeChat account", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
    }

    @Test
    public void logOutReturnsToTheLoginFormAndANewStartDoesNotSkipIt() {
        String phone = Server.registerMerchant("secret1");
        LoginTest.logIn(phone, "secret1");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.click(setting, R.id.bgExit);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(setting, 10000).getComponent().getClassName());
        // Logout must clear both the in-memory user and the saved ub64 preference, or a new start
        // could sign the user in again.
        assertNull(MizfApplication.currentUser);
        assertEquals("", Lutil.preferences.getString("ub64", ""));
        // Even with the splash preference set, a new WelcomeActivity must still go to
        // LoginActivity, because no saved user remains.
        Lutil.preferences.edit().putBoolean("splash", true).apply();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(welcome, 5000).getComponent().getClassName());
    }
}
