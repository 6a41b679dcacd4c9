/*
 * Drives the login form under Robolectric against a merchant registered on the test server.
 * typeLogin fills in and submits the form. logIn builds on it: it takes the screen that was
 * started next, starts it as the home screen and waits for its balance to show. The other test
 * classes reuse both helpers.
 */
package com.zenvetor;

import com.zenvetor.ui.activity.LoginActivity;
import com.zenvetor.ui.activity.MainActivity;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Builds a fresh login screen, types both fields and taps the button, then returns without
     * waiting. Callers can then check either outcome: a toast or a started screen.
     */
    static LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.et_phone, phone);
        Screens.type(login, R.id.et_password, password);
        Screens.click(login, R.id.bt_login);
        return login;
    }

    /** Logs in through the real form and opens the home screen it leads to. */
    static MainActivity logIn(String phone, String password) {
        LoginActivity login = typeLogin(phone, password);
        MainActivity main = Screens.start(Screens.nextStarted(login, 10000));
        // A non-empty balance field marks the moment the server's figures have arrived, so callers
        // only ever see loaded values.
        Screens.waitFor("the home figures", () -> Screens.text(main, R.id.tv_balance).length() > 0, 10000);
        return main;
    }

    @Test
    public void logInOpensHomeWithTheServersFigures() {
        String phone = Server.registerMerchant("secret1");
        MainActivity main = logIn(phone, "secret1");
        assertEquals(phone, MizfApplication.currentUser.phone);
        assertEquals("0", Screens.text(main, R.id.tv_allNumber));
        assertEquals("0.00", Screens.text(main, R.id.tv_balance));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        String phone = Server.registerMerchant("secret1");
        LoginActivity login = typeLogin(phone, "wrong-one");
        Screens.waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        // The short value passed here, compared with the 10000 used elsewhere, only confirms that
        // the refusal started no screen.
        assertNull(Screens.nextStarted(login, 500));
    }
}
