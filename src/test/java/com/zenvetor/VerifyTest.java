/*
 * Drives the merchant verification screens under Robolectric against the server that Server
 * starts. The real-name, credentials and settlement-card forms are filled in and get their photos
 * through the Camera helper. Each submission is confirmed by polling the authen_status reply until
 * that step reads 0. Most tests first register and log in a fresh merchant; the branch lookup only
 * starts the server. Pickers that a form starts are run by pick, which hands their result back to
 * the form. The status screen is also fed canned replies built by statuses, to check which pending
 * steps it lists.
 */
package com.zenvetor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.zenvetor.ui.activity.AuthenticationInfoActivity;
import com.zenvetor.ui.activity.AuthenticationStatusActivity;
import com.zenvetor.ui.activity.AutoNameAuthentication;
import com.zenvetor.ui.activity.BankAccountActivity;
import com.zenvetor.ui.activity.BankCardAuthenticationActivity;
import com.zenvetor.ui.activity.Credentials;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VerifyTest {

    /**
     * Camera.allow runs before every test. The credentials test denies the camera permission
     * partway through and calls it again before it takes its photos.
     */
    @Before
    public void cameraAllowed() {
        Camera.allow();
    }

    /**
     * Polls for up to 10000 ms. Because the comparison is text.equals, a null latest toast never
     * matches.
     */
    static void waitForToast(String text) {
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The status (0 review, 1 passed, 2 failed, 3 not submitted) that the server reports for a step. */
    static int status(int type) {
        // A user must be logged in, since currentUser.token is read here; every caller runs after
        // LoginTest.logIn.
        JsonObject reply = Server.post("payapi.php/Home/Api/authen_status", "token", MizfApplication.currentUser.token);
        // The step number is 1-based: status(3) reads the status of data[2], the third entry of
        // the reply.
        return reply.getAsJsonArray("data").get(type - 1).getAsJsonObject().get("status").getAsInt();
    }

    @Test
    public void realNameIsPostedWithItsThreePhotosAndWaitsForReview() {
        LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        AutoNameAuthentication auth = Robolectric.buildActivity(AutoNameAuthentication.class).setup().get();
        Screens.type(auth, R.id.et_card_name, "张三");
        Screens.type(auth, R.id.et_card_number, "11010519491231002X");
        Screens.click(auth, R.id.submit_bank_card);
        // With no photos taken yet, a submit must raise toast_photoIsEmpty rather than reach the
        // server.
        assertEquals(auth.getString(R.string.toast_photoIsEmpty), ShadowToast.getTextOfLatestToast());

        // The front and back photos come from Camera.scan, and the hold photo from a separate
        // capture below.
        Screens.click(auth, R.id.ll_cardpos);
        Camera.scan(auth);
        Screens.click(auth, R.id.ll_cardback);
        Camera.scan(auth);
        // a capture that saved nothing leaves the hold photo missing
        Screens.click(auth, R.id.ll_cardhold);
        // After a capture that saved nothing, the submit below must fail with the same empty-photo
        // toast as before.
        Camera.nothingSaved(auth);
        Screens.type(auth, R.id.et_card_name, "张三");
        Screens.type(auth, R.id.et_card_number, "11010519491231002X");
        Screens.click(auth, R.id.submit_bank_card);
        assertEquals(auth.getString(R.string.toast_photoIsEmpty), ShadowToast.getTextOfLatestToast());
        Screens.click(auth, R.id.ll_cardhold);
        Camera.takePhoto(auth);
        // the camera's own file is not kept once the photo is taken in
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "temp").list().length);
        Screens.type(auth, R.id.et_card_name, "张三");
        Screens.type(auth, R.id.et_card_number, "11010519491231002X");
        Screens.click(auth, R.id.submit_bank_card);
        // Status 0 means under review, so the post has gone through and the server has recorded
        // it.
        Screens.waitFor("the record under review", () -> status(1) == 0, 10000);
    }

    @Test
    public void statusScreenRoutesAFailedOrUnsubmittedStepToItsForm() {
        String phone = Server.registerMerchant("secret1");
        LoginTest.logIn(phone, "secret1");
        AuthenticationInfoActivity info = Robolectric.buildActivity(AuthenticationInfoActivity.class).setup().get();
        // The rows are tapped only once tvState1 shows text, which means the statuses have
        // arrived.
        Screens.waitFor("the statuses", () -> Screens.text(info, R.id.tvState1).length() > 0, 10000);
        Screens.click(info, R.id.linearPay);
        // Each row starts its own form: linearPay starts AutoNameAuthentication, linearPassword
        // starts BankCardAuthenticationActivity, and linearPhone starts Credentials.
        assertEquals(AutoNameAuthentication.class.getName(), Screens.nextStarted(info, 5000).getComponent().getClassName());
        Screens.click(info, R.id.linearPassword);
        assertEquals(BankCardAuthenticationActivity.class.getName(), Screens.nextStarted(info, 5000).getComponent().getClassName());
        Screens.click(info, R.id.linearPhone);
        assertEquals(Credentials.class.getName(), Screens.nextStarted(info, 5000).getComponent().getClassName());

        // from the bank card's status: a failed name step is listed after the panel was hidden
        Intent bankCard = new Intent(MizfApplication.getInstance(), AuthenticationStatusActivity.class).putExtra("current", 3);
        AuthenticationStatusActivity fromCard = Robolectric.buildActivity(AuthenticationStatusActivity.class, bankCard).setup().get();
        // The two replies arrive in order. The second one changes only the name step, from 1 to 2
        // (failed), and that change must make examineFl1 show with the name authentication title.
        fromCard.onResponse(Screens.reply(200, 1, statuses(1, 1, 0)));
        fromCard.onResponse(Screens.reply(200, 1, statuses(2, 1, 0)));
        assertTrue(fromCard.findViewById(R.id.examineFl1).isShown());
        assertEquals(fromCard.getString(R.string.name_authentication), Screens.text(fromCard, R.id.tv_examineName));
        // from the name's status: a failed credentials step and an unsubmitted card are both listed
        Intent name = new Intent(MizfApplication.getInstance(), AuthenticationStatusActivity.class).putExtra("current", 1);
        AuthenticationStatusActivity fromName = Robolectric.buildActivity(AuthenticationStatusActivity.class, name).setup().get();
        // The name step is under review, the credentials step failed and the card step is not
        // submitted. Only the second panel and its bank card title are asserted here.
        fromName.onResponse(Screens.reply(200, 1, statuses(0, 2, 3)));
        assertTrue(fromName.findViewById(R.id.examineFl2).isShown());
        assertEquals(fromName.getString(R.string.bank_card_authentication), Screens.text(fromName, R.id.tv_examineName2));
    }

    /**
     * Builds the reply that the status screen parses, with data entries in the order name,
     * credentials, bank card; for example, statuses(0, 2, 3) gives data
     * [{"status":0},{"status":2},{"status":3}].
     */
    private static String statuses(int name, int credentials, int bankCard) {
        return "{\"status\":1,\"info_status\":1,\"data\":[{\"status\":" + name + "},{\"status\":" + credentials + "},{\"status\":" + bankCard + "}]}";
    }

    @Test
    public void branchLookupListsTheBanksBranchesOrTakesATypedOne() {
        // No login here: the branch list needs only the server, with the city and bank code passed
        // as extras.
        Server.start();
        Intent lookup = new Intent(MizfApplication.getInstance(), BankAccountActivity.class).putExtra("City", "深圳市").putExtra("Code", "308");
        BankAccountActivity branches = Robolectric.buildActivity(BankAccountActivity.class, lookup).setup().get();
        ListView list = branches.findViewById(R.id.bank_accountLv);
        // For this city and code the server's list must hold exactly 2 branches.
        Screens.waitFor("the branches", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
        // Clicks the second row (position 1). Its result intent must carry that branch's
        // cnaps_code.
        list.performItemClick(null, 1, 1);
        assertEquals("308584001016", Shadows.shadowOf(branches).getResultIntent().getStringExtra("cnaps_code"));

        lookup.putExtra("City", "广州市");
        BankAccountActivity typed = Robolectric.buildActivity(BankAccountActivity.class, lookup).setup().get();
        // For the second city, any toast is taken as the sign that the server has answered.
        Screens.waitFor("the server's answer", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        Screens.type(typed, R.id.et_number, "招商银行广州天河支行");
        // A branch name typed in and confirmed comes back as cnaps_name, with an empty cnaps_code.
        typed.onRightButtonClick();
        assertEquals("招商银行广州天河支行", Shadows.shadowOf(typed).getResultIntent().getStringExtra("cnaps_name"));
        assertEquals("", Shadows.shadowOf(typed).getResultIntent().getStringExtra("cnaps_code"));
    }

    @Test
    public void credentialsArePostedWithTheirFivePhotos() {
        LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        Credentials credentials = Robolectric.buildActivity(Credentials.class).setup().get();
        // Opening the form before the real-name step is done must show this toast. The form then
        // stays open for filling in.
        waitForToast("请先完成实名认证");
        // fields and values are paired by index, so both arrays must keep the same length and
        // order.
        int[] fields = {R.id.edit_rsp_name, R.id.edit_id_code, R.id.edit_id_code2, R.id.edit_id_legal, R.id.edit_id_phone, R.id.edit_legal_id_card, R.id.edit_number};
        String[] values = {"小店", "深圳小店有限公司", "深圳市南山区科技园", "张三", "13800000000", "11010519491231002X", "91440300MA5F000000"};
        for (int i = 0; i < fields.length; i++)
            Screens.type(credentials, fields[i], values[i]);
        Screens.click(credentials, R.id.submit_bank_card);
        // With the text fields filled but no pictures, the submit must give
        // toast_must_all_picture.
        assertEquals(credentials.getString(R.string.toast_must_all_picture), ShadowToast.getTextOfLatestToast());
        // storage allowed but the camera not: the camera is asked for before any photo
        Shadows.shadowOf(MizfApplication.getInstance()).denyPermissions(Manifest.permission.CAMERA);
        Screens.click(credentials, R.id.ic_holdID);
        // The slot opens a popup window, and its camera item is tapped through the latest popup's
        // content view.
        Shadows.shadowOf(MizfApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        assertTrue(Arrays.asList(Shadows.shadowOf(credentials).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        Camera.allow();
        // Each of the five slots is tapped, the camera item chosen and a photo taken. The main
        // looper is idled before the next slot, so the result of one capture is applied first.
        for (int slot : new int[]{R.id.ic_agreement_holdID, R.id.ic_holdID, R.id.ic_picture_holdID, R.id.ic_office, R.id.ic_cashier_holdID}) {
            Screens.click(credentials, slot);
            Shadows.shadowOf(MizfApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
            Camera.takePhoto(credentials);
            ShadowLooper.idleMainLooper();
        }
        Screens.click(credentials, R.id.submit_bank_card);
        // Status 2 is the credentials step; 0 means its post was accepted and is now under review.
        Screens.waitFor("the credentials under review", () -> status(2) == 0, 10000);
    }

    /** Opens the picker that the screen started, picks a row (then one more, for a second level) and hands the result back. */
    static void pick(Activity screen, int... rows) {
        // Takes the intent that the screen started within 5000 ms and runs it as its own activity.
        Intent pickIntent = Screens.nextStarted(screen, 5000);
        Activity picker = Screens.start(pickIntent);
        // BankAccountActivity lists its rows in bank_accountLv; every other picker uses lv_list.
        ListView list = picker.findViewById(picker instanceof BankAccountActivity ? R.id.bank_accountLv : R.id.lv_list);
        // Each row is clicked once the list has more than row entries. For example, pick(card, 4,
        // 1) clicks row 4, waits for the next level to fill the same list, then clicks row 1.
        for (int row : rows) {
            Screens.waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getCount() > row, 10000);
            list.performItemClick(null, row, row);
            ShadowLooper.idleMainLooper();
        }
        // Hands the picker's result code and intent back to the screen as the answer to
        // pickIntent, so the form's result handling runs.
        Shadows.shadowOf(screen).receiveResult(pickIntent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    @Test
    public void settlementCardIsPostedWithBankCityBranchAndPhoto() {
        LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        BankCardAuthenticationActivity card = Robolectric.buildActivity(BankCardAuthenticationActivity.class).setup().get();
        Screens.click(card, R.id.rps_banks);
        // The bank is chosen first (row 4), then the city over two levels. The branch picker is
        // opened last, taking its first row.
        pick(card, 4);
        Screens.click(card, R.id.rps_city);
        pick(card, 4, 1);
        Screens.click(card, R.id.linear_bankBranch);
        pick(card, 0);
        Screens.type(card, R.id.edit_rsp_name, "张三");
        Screens.type(card, R.id.edit_id_code, "6225880137000000");
        Screens.type(card, R.id.edit_id_phone, "13800000000");
        Screens.click(card, R.id.rb_corporate);
        Screens.click(card, R.id.submit_bank_card);
        // Every text field and choice is filled, yet a missing card photo still blocks the submit.
        assertEquals(card.getString(R.string.toast_photoIsEmpty), ShadowToast.getTextOfLatestToast());
        Screens.click(card, R.id.ll_bank);
        Camera.scan(card);
        // no OCR here: the scan leaves the card number for the user to type
        Screens.type(card, R.id.edit_id_code, "6225880137000000");
        Screens.click(card, R.id.submit_bank_card);
        Screens.waitFor("the bank card under review", () -> status(3) == 0, 10000);
        JsonObject settlement = Server.post("payapi.php/Home/Api/account_settlement", "token", MizfApplication.currentUser.token);
        // rb_corporate was chosen above, and the stored settlement record's first entry must show
        // bank_type "2".
        assertEquals("2", settlement.getAsJsonArray("data").get(0).getAsJsonObject().get("bank_type").getAsString());
    }
}
