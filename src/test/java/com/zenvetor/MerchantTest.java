/*
 * Exercises the merchant centre against the test server. Each test registers a merchant, logs in
 * through LoginTest.logIn and walks from the centre to one detail screen. Data the screens should
 * show is seeded through Server calls before the matching click. Each next screen is reached by
 * taking the Intent the previous one started and passing it to Screens.start. Assertions compare
 * the views with values the server holds or with fields of MizfApplication.currentUser.
 */
package com.zenvetor;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.zenvetor.ui.activity.AccountDetailsActivity;
import com.zenvetor.ui.activity.AccountInfoActivity;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.activity.ApplyCardActivity;
import com.zenvetor.ui.activity.CreditCardActivity;
import com.zenvetor.ui.activity.AuthenticationInfoActivity;
import com.zenvetor.ui.activity.ElectronicAccountActivity;
import com.zenvetor.ui.activity.MainActivity;
import com.zenvetor.ui.activity.MyAgentActivity;
import com.zenvetor.ui.activity.MyInfoActivity;
import com.zenvetor.ui.activity.RegisteredAccountActivity;
import com.zenvetor.ui.activity.UpdateEleAccountActivity;
import com.zenvetor.ui.activity.WebActivity;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    /**
     * Logs in with secret1, so callers must have registered the phone with that password.
     */
    private static MyInfoActivity openMerchantCentre(String phone) {
        MainActivity main = LoginTest.logIn(phone, "secret1");
        Screens.click(main, R.id.main_my_info);
        return Screens.start(Screens.nextStarted(main, 1000));
    }

    @Test
    public void merchantCentreShowsNameAndHeadImageFromTheServer() {
        String phone = Server.registerMerchant("secret1");
        MyInfoActivity centre = openMerchantCentre(phone);
        // The user name arrives in a reply, so the test waits for it before comparing it with the
        // current user's part_phone.
        Screens.waitFor("the profile", () -> Screens.text(centre, R.id.tvUserName).length() > 0, 10000);
        assertEquals(MizfApplication.currentUser.part_phone, Screens.text(centre, R.id.tvUserName));
        ImageView head = centre.findViewById(R.id.imageView5);
        // The head image also arrives later; only its presence is checked, not its content.
        Screens.waitFor("the head image", () -> head.getDrawable() != null, 10000);
        Screens.click(centre, R.id.ic_verify);
        assertEquals(AuthenticationInfoActivity.class.getName(), Screens.nextStarted(centre, 1000).getComponent().getClassName());
    }

    @Test
    public void detailScreensShowWhatTheServerHolds() {
        String phone = Server.registerMerchant("secret1");
        MyInfoActivity centre = openMerchantCentre(phone);
        // Credentials are submitted before the account info screen opens, so its first request
        // already finds the short name, contract and licence checked below.
        Server.submitCredentials(MizfApplication.currentUser.token);
        Screens.click(centre, R.id.ic_accinfo);
        AccountInfoActivity info = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the contract", () -> Screens.text(info, R.id.merchant_shortname).length() > 0, 10000);
        assertEquals("小店", Screens.text(info, R.id.merchant_shortname));
        // The expected contract number is the logged-in user's uid with HT in front.
        assertEquals("HT" + MizfApplication.currentUser.uid, Screens.text(info, R.id.contract_number));
        Screens.click(info, R.id.moreDetails);
        AccountDetailsActivity details = Screens.start(Screens.nextStarted(info, 1000));
        Screens.waitFor("the registration", () -> Screens.text(details, R.id.tvLicenseNumber).length() > 0, 10000);
        assertEquals("91440300MA5F000000", Screens.text(details, R.id.tvLicenseNumber));
        assertEquals("张三", Screens.text(details, R.id.tvCorporateName));
        Screens.click(details, R.id.tvBusinessScope);
        // Tapping the business scope starts a screen that carries the scope text in its scope
        // extra.
        assertEquals("零售", Screens.nextStarted(details, 1000).getStringExtra("scope"));
        // closed before its reply comes, the screen takes its progress dialog with it
        Robolectric.buildActivity(AccountInfoActivity.class).setup().pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Screens.click(centre, R.id.ic_agent);
        MyAgentActivity agent = Screens.start(Screens.nextStarted(centre, 1000));
        // The test waits for the exact agent number; the phone number is then read without waiting
        // again.
        Screens.waitFor("the agent", () -> Screens.text(agent, R.id.tv_agentNumber).equals("A1001"), 10000);
        assertEquals("4008001001", Screens.text(agent, R.id.tvPhoneNumber));
    }

    @Test
    public void electronicAccountIsBoundWithAValidNumberOnly() {
        String phone = Server.registerMerchant("secret1");
        MyInfoActivity centre = openMerchantCentre(phone);
        Screens.click(centre, R.id.ic_electronic);
        // With no account bound yet, the electronic entry leads to the update screen; the same
        // entry clicked again further down, after binding, leads to the account screen instead.
        Intent next = Screens.nextStarted(centre, 10000);
        assertEquals(UpdateEleAccountActivity.class.getName(), next.getComponent().getClassName());
        UpdateEleAccountActivity update = Screens.start(next);
        Screens.type(update, R.id.ea_etEnterAccount, "6225880137000001");
        Screens.click(update, R.id.ea_btConfirm);
        // The first number is refused on the screen itself with the bank card toast, so the toast
        // is checked straight after the click without waiting.
        assertEquals(update.getString(R.string.toast_bankCard), ShadowToast.getTextOfLatestToast());
        Screens.type(update, R.id.ea_etEnterAccount, "6225880137000007");
        Screens.click(update, R.id.ea_btConfirm);
        // The second number passes the check, and the reply starts the account screen with the
        // number in its account extra.
        Intent account = Screens.nextStarted(update, 10000);
        assertEquals(ElectronicAccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("6225880137000007", account.getStringExtra("account"));
        Screens.click(centre, R.id.ic_electronic);
        // Back on the centre, the bound number is now what the electronic entry passes on.
        assertEquals("6225880137000007", Screens.nextStarted(centre, 10000).getStringExtra("account"));
    }

    @Test
    public void registeringAnElectronicAccountNeedsTheRealName() {
        String phone = Server.registerMerchant("secret1");
        LoginTest.logIn(phone, "secret1");
        // The register screen is built directly rather than reached through the centre; it relies
        // on the login above having set the current user.
        RegisteredAccountActivity register = Robolectric.buildActivity(RegisteredAccountActivity.class).setup().get();
        Screens.click(register, R.id.bt_register);
        Screens.waitFor("the refusal", () -> "请先完成实名认证".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // Real-name authentication with type 1 is posted straight to the API, so that the second
        // tap on the same button is accepted.
        Server.postMultipart("payapi.php/Home/Api/add_authen", "token", MizfApplication.currentUser.token, "type", "1",
                "act", "张三", "act_id_card", "11010519491231002X", "act_poster0", "jpg", "act_poster1", "jpg", "act_poster2", "jpg");
        Screens.click(register, R.id.bt_register);
        Intent account = Screens.nextStarted(register, 10000);
        assertEquals(ElectronicAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account number issued on registration must pass the update screen's own bank card
        // check.
        assertTrue(UpdateEleAccountActivity.checkBankCard(account.getStringExtra("account")));
    }

    @Test
    public void creditCardPageGoesToThePaymentFormWithTheAmount() {
        // The phone is needed nowhere else, so the merchant is registered inline.
        MyInfoActivity centre = openMerchantCentre(Server.registerMerchant("secret1"));
        Screens.click(centre, R.id.ic_creditCard);
        CreditCardActivity credit = Screens.start(Screens.nextStarted(centre, 1000));
        // A lone dot is refused on the screen with the money toast, which is checked straight
        // after the click.
        Screens.type(credit, R.id.et_creditCardMoney, ".");
        Screens.click(credit, R.id.bt_creditCommit);
        assertEquals(credit.getString(R.string.toast_money), ShadowToast.getTextOfLatestToast());
        Screens.type(credit, R.id.et_creditCardMoney, "88.00");
        Screens.click(credit, R.id.bt_creditCommit);
        String url = Screens.nextStarted(credit, 1000).getStringExtra("creditUrl");
        // The payment form URL must start with NetConst.PayForm and carry the typed amount as
        // amount=88.00.
        assertTrue(url.startsWith(NetConst.PayForm) && url.contains("amount=88.00"));
    }

    @Test
    public void choosingACreditCardOfferRecordsItAndOpensItsPage() throws Exception {
        String phone = Server.registerMerchant("secret1");
        MyInfoActivity centre = openMerchantCentre(phone);
        Screens.click(centre, R.id.ic_apply_card);
        ApplyCardActivity offers = Screens.start(Screens.nextStarted(centre, 1000));
        ListView list = offers.findViewById(R.id.lv_apply_card);
        // The offer list is filled by a reply; the test waits until the adapter holds exactly two
        // rows.
        Screens.waitFor("the offers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
        // The second row's view is taken from the adapter and its poster clicked directly, which
        // selects the offer whose page ends in card2.
        list.getAdapter().getView(1, null, list).findViewById(R.id.iv_poster).performClick();
        Intent page = Screens.nextStarted(offers, 1000);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("applyCardUri").endsWith("/ApiH5/type/card2"));
        // The choice is recorded separately from opening the page, so the server's log file is
        // polled for a recordBank line with the expected marker. A read failure fails the test
        // instead of being retried.
        Screens.waitFor("the application on the server", () -> {
            try {
                List<String> log = Files.readAllLines(Server.LOG.toPath());
                return log.stream().anyMatch(l -> l.contains("recordBank") && l.contains("已记录"));
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }, 10000);
    }
}
