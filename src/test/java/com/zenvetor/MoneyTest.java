/*
 * Tests the money screens against the test server: withdrawal, bills, billing records,
 * commissions, merchant numbers and settlement accounts. It also tests adapter rows and reply
 * parsing on their own. merchantWithOrders registers, logs in, verifies, pays the given orders and
 * opens the merchant centre, and most tests navigate from there. Lists inside a
 * PullToRefreshListView are counted through rows. Failure branches are reached by passing made-up
 * replies to a screen's onResponse and checking that the spinner stops. The settlement test ends
 * with a back-office review call, after which newly built screens show the changed account.
 */
package com.zenvetor;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetor.adapter.BillAdapter;
import com.zenvetor.adapter.BillingRecordAdapter;
import com.zenvetor.adapter.MerchantNumberAdapter;
import com.zenvetor.dialog.BottomDialog;
import com.zenvetor.lutil.adapter.LAdapter;
import com.zenvetor.model.BaseResponseQuery;
import com.zenvetor.model.Bill;
import com.zenvetor.model.BillResponse;
import com.zenvetor.model.CentsResponse;
import com.zenvetor.model.BillingRecord;
import com.zenvetor.model.MerchantNumber;
import com.zenvetor.ui.activity.BankCardAuthenticationActivity;
import com.zenvetor.ui.activity.BillActivity;
import com.zenvetor.ui.activity.BillingRecordActivity;
import com.zenvetor.ui.activity.CashActivity;
import com.zenvetor.ui.activity.CashApplyActivity;
import com.zenvetor.ui.activity.CentsMoneyActivity;
import com.zenvetor.ui.activity.ClearAccountsActivity;
import com.zenvetor.ui.activity.HistoryAccountActivity;
import com.zenvetor.ui.activity.MerchantNumberActivity;
import com.zenvetor.ui.activity.MyAssetsActivity;
import com.zenvetor.ui.activity.MyInfoActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.view.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** A verified merchant, logged in through the form, at its merchant centre, with these orders paid. */
    private static MyInfoActivity merchantWithOrders(String... amounts) {
        com.zenvetor.ui.activity.MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        // The token for verify and for each order comes from the user the login stored, so these
        // calls must come after it.
        Server.verify(MizfApplication.currentUser.token);
        for (String amount : amounts)
            Server.paidOrder(MizfApplication.currentUser.token, amount);
        Screens.click(main, R.id.main_my_info);
        return Screens.start(Screens.nextStarted(main, 1000));
    }

    /**
     * Returns 0 while the adapter is unset, so a wait on a row count keeps polling until the first
     * page is bound.
     */
    private static int rows(android.app.Activity screen, int listId) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        return list.getAdapter() == null ? 0 : Screens.rows(list).getCount();
    }

    @Test
    public void withdrawalOfPartOfTheBalanceShowsInRecordsAndBalance() {
        MyInfoActivity centre = merchantWithOrders("100.00");
        Screens.click(centre, R.id.mainCash);
        CashActivity cash = Screens.start(Screens.nextStarted(centre, 1000));
        // The balance text only needs to contain 100.0, whatever else the screen adds around it.
        Screens.waitFor("the balance", () -> Screens.text(cash, R.id.tv_currentCash).contains("100.0"), 10000);
        // Empty input, zero and a lone dot are each refused on the screen with a toast, checked
        // straight after the click. Empty input and the dot get the money toast, and zero gets the
        // cash_moeny_promp text.
        Screens.click(cash, R.id.bu_cash);
        assertEquals(cash.getString(R.string.toast_money), ShadowToast.getTextOfLatestToast());
        Screens.type(cash, R.id.et_inputAmount, "0");
        Screens.click(cash, R.id.bu_cash);
        assertEquals(cash.getString(R.string.cash_moeny_promp), ShadowToast.getTextOfLatestToast());
        Screens.type(cash, R.id.et_inputAmount, ".");
        Screens.click(cash, R.id.bu_cash);
        assertEquals(cash.getString(R.string.toast_money), ShadowToast.getTextOfLatestToast());
        Screens.type(cash, R.id.et_inputAmount, "30");
        Screens.click(cash, R.id.bu_cash);
        android.content.Intent applied = Screens.nextStarted(cash, 10000);
        assertEquals(CashApplyActivity.class.getName(), applied.getComponent().getClassName());
        // The created time passed to the next screen must begin with the current year from the
        // device calendar.
        assertTrue(applied.getStringExtra("createTime").startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        Screens.click(centre, R.id.ic_asset);
        MyAssetsActivity assets = Screens.start(Screens.nextStarted(centre, 1000));
        // After withdrawing 30 of 100, the assets screen must show ¥70.0, and the records must
        // hold 2 rows: the paid order and the withdrawal.
        Screens.waitFor("the new balance", () -> Screens.text(assets, R.id.tvMyMoney).equals("¥70.0"), 10000);
        BillingRecordActivity records = Robolectric.buildActivity(BillingRecordActivity.class).setup().get();
        Screens.waitFor("the order and the withdrawal", () -> rows(records, R.id.bill_lv) == 2, 10000);
        // an empty last page or a failed one ends its spinner
        PullToRefreshListView pull = records.findViewById(R.id.bill_lv);
        // setRefreshing is called again before each reply, so each branch has to stop the spinner
        // on its own.
        pull.setRefreshing(false);
        records.onResponse(Screens.reply(200, 1, "{\"status\":1,\"data\":[]}"));
        assertFalse(pull.isRefreshing());
        pull.setRefreshing(false);
        records.onResponse(Screens.reply(500, 1, ""));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void billsShowTheOrdersWithTheDayTotalsAndPageOn() {
        // Eleven orders of 10.00 give a first page of 10 rows and a second page with the last one.
        // The day total on row 0 covers all eleven: 11 × 10.00 = 110.00.
        String[] amounts = new String[11];
        java.util.Arrays.fill(amounts, "10.00");
        MyInfoActivity centre = merchantWithOrders(amounts);
        Screens.click(centre, R.id.main_bill);
        BillActivity bills = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the first page", () -> rows(bills, R.id.bill_lv) == 10, 10000);
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.bill_lv)).getRefreshableView();
        TextView total = Screens.rows(list).getView(0, null, list).findViewById(R.id.tv_billTotalAmount);
        assertEquals(bills.getString(R.string.totalAmount, "110.00"), total.getText().toString());
        // Pulling up asks for page 2, which brings the count to 11.
        bills.onPullUpToRefresh(null);
        Screens.waitFor("the second page", () -> rows(bills, R.id.bill_lv) == 11, 10000);
        PullToRefreshListView pull = bills.findViewById(R.id.bill_lv);
        pull.setRefreshing(false);
        bills.onResponse(Screens.reply(500, 1, ""));
        assertFalse(pull.isRefreshing());
    }

    /**
     * Builds an adapter row inside a throwaway ListView whose context carries AppTheme; passing
     * the previous row as recycled makes the adapter bind over it.
     */
    private static View row(LAdapter adapter, int position, View recycled) {
        return adapter.getView(position, recycled, new ListView(new ContextThemeWrapper(MizfApplication.getInstance(), R.style.AppTheme)));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnreadableReplyIsAFailure() {
        // An HTML error page is not JSON. Each parser must still return a response whose state is
        // not 1, since a thrown exception would fail the test.
        String errorPage = "<html>502 Bad Gateway</html>";
        assertTrue(BillResponse.fromJson(errorPage).state != 1);
        assertTrue(CentsResponse.fromJson(errorPage).state != 1);
        assertTrue(BaseResponseQuery.fromJson(errorPage).state != 1);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnRecord() {
        // Each adapter gets two records, the second lacking what the first sets. Binding the
        // second over the first's row checks that nothing from the first remains.
        Bill qq = new Bill(), refund = new Bill();
        qq.type = 1;
        qq.pay_method = "H5_QQJSAPI";
        qq.create_time = refund.create_time = "2026-12-17 10:00:00";
        refund.type = 2;
        refund.pay_method = "REFUND";
        BillAdapter bills = new BillAdapter(Arrays.asList(qq, refund), "0.00", "0.00");
        View bill = row(bills, 0, null);
        assertEquals(bill.getContext().getString(R.string.billadapter_public_receipts), text(bill, R.id.tv_type));
        row(bills, 1, bill);
        // After reuse, the refund row shows an empty type text and no pay method icon.
        assertEquals("", text(bill, R.id.tv_type));
        assertEquals(null, ((ImageView) bill.findViewById(R.id.iv_payMethod)).getDrawable());

        BillingRecord paid = new BillingRecord(), unknown = new BillingRecord();
        paid.type = 1;
        paid.pay_method = "API_WXQRCODE";
        paid.pay_status = 1;
        paid.money = 5;
        // The second record has an empty pay method and default type, status and money, so its
        // reused row must show type, money and state all empty.
        unknown.pay_method = "";
        BillingRecordAdapter records = new BillingRecordAdapter(Arrays.asList(paid, unknown));
        View record = row(records, 0, null);
        assertEquals("扫码支付", text(record, R.id.tv_type));
        row(records, 1, record);
        assertEquals("", text(record, R.id.tv_type) + text(record, R.id.tv_money) + text(record, R.id.tv_billState));

        MerchantNumber current = new MerchantNumber(), other = new MerchantNumber();
        current.usestatus = 1;
        MerchantNumberAdapter numbers = new MerchantNumberAdapter(Arrays.asList(current, other), null);
        View number = row(numbers, 0, null);
        // The number with usestatus 1 gets a different text colour from the other one, and after
        // reuse the other row must have no state icon.
        int blue = ((TextView) number.findViewById(R.id.tv_itemName)).getCurrentTextColor();
        row(numbers, 1, number);
        assertTrue(blue != ((TextView) number.findViewById(R.id.tv_itemName)).getCurrentTextColor());
        assertEquals(null, ((ImageView) number.findViewById(R.id.iv_itemState)).getDrawable());
    }

    /** The year's commission as the server computes it from the orders. */
    private static double commission(int year) {
        // Asks the server directly for the year's commission through commissionList and reads the
        // money field of the reply.
        return Server.post("payapi.php/Home/ApiVone/commissionList", "token", MizfApplication.currentUser.token, "year", String.valueOf(year))
                .get("money").getAsDouble();
    }

    @Test
    public void anAgentsCommissionsChangeWithTheChosenYear() {
        // the agent merchant of the seed data, the one kind of user the merchant centre offers commissions to
        Server.start();
        com.zenvetor.ui.activity.MainActivity main = LoginTest.logIn("13700000001", "agent123");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR), lastYear = thisYear - 1;
        // The commission is read before the new order, so the expectation holds whatever the seed
        // data already contains.
        double before = commission(thisYear);
        Server.paidOrder(MizfApplication.currentUser.token, "100.00");
        Screens.click(main, R.id.main_my_info);
        MyInfoActivity centre = Screens.start(Screens.nextStarted(main, 1000));
        Screens.click(centre, R.id.ic_commission);
        CentsMoneyActivity cents = Screens.start(Screens.nextStarted(centre, 1000));
        // The 100.00 order is expected to add 0.1 of commission. Rounding to cents removes
        // floating-point error: before 0.7 gives 0.7999999999999999 unrounded, and
        // 79.99999999999999 rounds to 80, so the expectation is 0.8.
        double now = Math.round((before + 0.1) * 100) / 100.0;
        Screens.waitFor("this year's commission", () -> Screens.text(cents, R.id.tv_fenRunMoney).equals(cents.getString(R.string.fenRunMoney, now)), 10000);
        Screens.click(cents, R.id.tv_screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomDialog);
        WheelView wheel = dialog.findViewById(R.id.main_wv);
        // Scrolls the wheel by 40 dp converted to pixels, which moves its selection off this year;
        // the wait below expects last year.
        wheel.scrollTo(0, (int) (40 * cents.getResources().getDisplayMetrics().density));
        dialog.findViewById(R.id.tv_timeOk).performClick();
        Screens.waitFor("last year's commission", () -> Screens.text(cents, R.id.tv_year).equals(cents.getString(R.string.year, String.valueOf(lastYear))), 10000);
        // The shown value must equal what the server reports for last year, in the same format.
        assertEquals(cents.getString(R.string.fenRunMoney, commission(lastYear)), Screens.text(cents, R.id.tv_fenRunMoney));
    }

    @Test
    public void switchingTheMerchantNumberChangesTheCurrentOne() {
        MyInfoActivity centre = merchantWithOrders();
        Screens.click(centre, R.id.ic_merchantNumber);
        MerchantNumberActivity numbers = Screens.start(Screens.nextStarted(centre, 1000));
        ListView list = numbers.findViewById(R.id.merchantLv);
        // The list must hold both merchant numbers before the second one is clicked.
        Screens.waitFor("the merchant numbers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
        list.performItemClick(null, 1, 1);
        // The switch is confirmed on the server: the second entry of partsList must now have
        // usestatus 1.
        Screens.waitFor("the switch on the server", () -> {
            JsonObject reply = Server.post("payapi.php/Home/ApiVone/partsList", "token", MizfApplication.currentUser.token);
            return reply.getAsJsonArray("data").get(1).getAsJsonObject().get("usestatus").getAsInt() == 1;
        }, 10000);
    }

    @Test
    public void aChangedSettlementAccountWaitsInTheHistoryUntilTheBackOfficePassesIt() {
        // Camera access is allowed because the bank card step scans through Camera.scan.
        Camera.allow();
        MyInfoActivity centre = merchantWithOrders();
        Screens.click(centre, R.id.ic_clear);
        ClearAccountsActivity clear = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the settlement account", () -> Screens.text(clear, R.id.tvName).equals("张三"), 10000);
        Screens.click(clear, R.id.bu_RevisionInfo);
        BankCardAuthenticationActivity card = Screens.start(Screens.nextStarted(clear, 1000));
        // The bank, city and branch pickers are answered through VerifyTest.pick with the given
        // positions.
        Screens.click(card, R.id.rps_banks);
        VerifyTest.pick(card, 0);
        Screens.click(card, R.id.rps_city);
        VerifyTest.pick(card, 4, 1);
        Screens.click(card, R.id.linear_bankBranch);
        VerifyTest.pick(card, 0);
        Screens.type(card, R.id.edit_rsp_name, "李四");
        Screens.type(card, R.id.edit_id_phone, "13800000001");
        Screens.click(card, R.id.ll_bank);
        Camera.scan(card);
        Screens.type(card, R.id.edit_id_code, "6222020000000001");
        // Submitting does not replace the account yet; the history below shows the new one waiting
        // in audit.
        Screens.click(card, R.id.submit_bank_card);

        HistoryAccountActivity history = Robolectric.buildActivity(HistoryAccountActivity.class).setup().get();
        // The history holds the current account and the submitted one, 2 rows, with the new one
        // first in audit state.
        Screens.waitFor("the new account in the history", () -> rows(history, R.id.history_lv) == 2, 10000);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.history_lv)).getRefreshableView();
        TextView state = Screens.rows(list).getView(0, null, list).findViewById(R.id.tv_historyState2);
        assertEquals(history.getString(R.string.hisAcc_audit), state.getText().toString());
        // a failed page ends its spinner; after the last page a pull asks for nothing more
        PullToRefreshListView pull = history.findViewById(R.id.history_lv);
        pull.setRefreshing(false);
        history.onResponse(Screens.reply(500, 1, ""));
        assertFalse(pull.isRefreshing());
        // The empty reply is passed in before the pull, so the screen has already seen its last
        // page when the pull-up comes.
        history.onResponse(Screens.reply(200, 1, "{\"status\":1,\"data\":[]}"));
        pull.setRefreshing(false);
        history.onPullUpToRefresh(null);
        assertFalse(pull.isRefreshing());
        // Until the review, VerifyTest.status(3) returns 1 and a fresh settlement screen still
        // shows the old holder.
        assertEquals(1, VerifyTest.status(3));
        assertEquals("张三", Screens.text(Robolectric.buildActivity(ClearAccountsActivity.class).setup().get(), R.id.tvName));

        // The back-office review with type 3 and status 1 passes the change. A new settlement
        // screen then shows the new holder, and the cash screen shows the bank chosen on the card
        // screen.
        Server.post("payapi.php/Home/Admin/review", "token", MizfApplication.currentUser.token, "type", "3", "status", "1");
        ClearAccountsActivity changed = Robolectric.buildActivity(ClearAccountsActivity.class).setup().get();
        Screens.waitFor("the new settlement account", () -> Screens.text(changed, R.id.tvName).equals("李四"), 10000);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        Screens.waitFor("the new bank", () -> Screens.text(cash, R.id.tv_bankAccount).equals(Screens.text(card, R.id.tv_banks)), 10000);
    }
}
