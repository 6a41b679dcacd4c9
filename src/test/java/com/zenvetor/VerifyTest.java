package com.zenvetor;

import android.Manifest;
import android.app.Activity;

import com.google.gson.JsonObject;
import com.zenvetor.ui.activity.AutoNameAuthentication;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    @Before
    public void cameraAllowed() {
        Shadows.shadowOf(MizfApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    static void waitForToast(String text) {
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The status (0 review, 1 passed, 2 failed, 3 not submitted) that the server reports for a step. */
    static int status(int type) {
        JsonObject reply = Server.post("payapi.php/Home/Api/authen_status", "token", MizfApplication.currentUser.token);
        return reply.getAsJsonArray("data").get(type - 1).getAsJsonObject().get("status").getAsInt();
    }

    @Test
    public void realNameIsPostedWithItsThreePhotosAndWaitsForReview() {
        LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        AutoNameAuthentication auth = Robolectric.buildActivity(AutoNameAuthentication.class).setup().get();
        Screens.type(auth, R.id.et_card_name, "张三");
        Screens.type(auth, R.id.et_card_number, "11010519491231002X");
        Screens.click(auth, R.id.submit_bank_card);
        assertEquals(auth.getString(R.string.toast_photoIsEmpty), ShadowToast.getTextOfLatestToast());

        Screens.click(auth, R.id.ll_cardpos);
        Camera.scan(auth);
        Screens.click(auth, R.id.ll_cardback);
        Camera.scan(auth);
        Screens.click(auth, R.id.ll_cardhold);
        Camera.takePhoto(auth);
        Screens.type(auth, R.id.et_card_name, "张三");
        Screens.type(auth, R.id.et_card_number, "11010519491231002X");
        Screens.click(auth, R.id.submit_bank_card);
        Screens.waitFor("the record under review", () -> status(1) == 0, 10000);
    }
}
