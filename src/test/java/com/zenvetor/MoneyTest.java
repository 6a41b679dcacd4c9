package com.zenvetor;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetor.dialog.BottomDialog;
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

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MoneyTest {

    /** A verified merchant, logged in through the form, at its merchant centre, with these orders paid. */
    private static MyInfoActivity merchantWithOrders(String... amounts) {
        com.zenvetor.ui.activity.MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        Server.verify(MizfApplication.currentUser.token);
        for (String amount : amounts)
            Server.paidOrder(MizfApplication.currentUser.token, amount);
        Screens.click(main, R.id.main_my_info);
        return Screens.start(Screens.nextStarted(main, 1000));
    }

    private static int rows(android.app.Activity screen, int listId) {
        ListView list = ((PullToRefreshListView) screen.findViewById(listId)).getRefreshableView();
        return list.getAdapter() == null ? 0 : Screens.rows(list).getCount();
    }

    @Test
    public void withdrawalOfPartOfTheBalanceShowsInRecordsAndBalance() {
        MyInfoActivity centre = merchantWithOrders("100.00");
        Screens.click(centre, R.id.mainCash);
        CashActivity cash = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the balance", () -> Screens.text(cash, R.id.tv_currentCash).contains("100.0"), 10000);
        Screens.click(cash, R.id.bu_cash);
        assertEquals(cash.getString(R.string.toast_money), ShadowToast.getTextOfLatestToast());
        Screens.type(cash, R.id.et_inputAmount, "0");
        Screens.click(cash, R.id.bu_cash);
        assertEquals(cash.getString(R.string.cash_moeny_promp), ShadowToast.getTextOfLatestToast());
        Screens.type(cash, R.id.et_inputAmount, "30");
        Screens.click(cash, R.id.bu_cash);
        android.content.Intent applied = Screens.nextStarted(cash, 10000);
        assertEquals(CashApplyActivity.class.getName(), applied.getComponent().getClassName());
        assertTrue(applied.getStringExtra("createTime").startsWith(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));

        Screens.click(centre, R.id.ic_asset);
        MyAssetsActivity assets = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the new balance", () -> Screens.text(assets, R.id.tvMyMoney).equals("¥70.0"), 10000);
        BillingRecordActivity records = Robolectric.buildActivity(BillingRecordActivity.class).setup().get();
        Screens.waitFor("the order and the withdrawal", () -> rows(records, R.id.bill_lv) == 2, 10000);
    }

    @Test
    public void billsShowTheOrdersWithTheDayTotalsAndPageOn() {
        String[] amounts = new String[11];
        java.util.Arrays.fill(amounts, "10.00");
        MyInfoActivity centre = merchantWithOrders(amounts);
        Screens.click(centre, R.id.main_bill);
        BillActivity bills = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the first page", () -> rows(bills, R.id.bill_lv) == 10, 10000);
        ListView list = ((PullToRefreshListView) bills.findViewById(R.id.bill_lv)).getRefreshableView();
        TextView total = Screens.rows(list).getView(0, null, list).findViewById(R.id.tv_billTotalAmount);
        assertEquals(bills.getString(R.string.totalAmount, "110.00"), total.getText().toString());
        bills.onPullUpToRefresh(null);
        Screens.waitFor("the second page", () -> rows(bills, R.id.bill_lv) == 11, 10000);
    }

    /** The year's commission as the server computes it from the orders. */
    private static double commission(int year) {
        return Server.post("payapi.php/Home/ApiVone/commissionList", "token", MizfApplication.currentUser.token, "year", String.valueOf(year))
                .get("money").getAsDouble();
    }

    @Test
    public void anAgentsCommissionsChangeWithTheChosenYear() {
        // the agent merchant of the seed data, the one kind of user the merchant centre offers commissions to
        Server.start();
        com.zenvetor.ui.activity.MainActivity main = LoginTest.logIn("13700000001", "agent123");
        int thisYear = Calendar.getInstance().get(Calendar.YEAR), lastYear = thisYear - 1;
        double before = commission(thisYear);
        Server.paidOrder(MizfApplication.currentUser.token, "100.00");
        Screens.click(main, R.id.main_my_info);
        MyInfoActivity centre = Screens.start(Screens.nextStarted(main, 1000));
        Screens.click(centre, R.id.ic_commission);
        CentsMoneyActivity cents = Screens.start(Screens.nextStarted(centre, 1000));
        double now = Math.round((before + 0.1) * 100) / 100.0;
        Screens.waitFor("this year's commission", () -> Screens.text(cents, R.id.tv_fenRunMoney).equals(cents.getString(R.string.fenRunMoney, now)), 10000);
        Screens.click(cents, R.id.tv_screen);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BottomDialog);
        WheelView wheel = dialog.findViewById(R.id.main_wv);
        wheel.scrollTo(0, (int) (40 * cents.getResources().getDisplayMetrics().density));
        dialog.findViewById(R.id.tv_timeOk).performClick();
        Screens.waitFor("last year's commission", () -> Screens.text(cents, R.id.tv_year).equals(cents.getString(R.string.year, String.valueOf(lastYear))), 10000);
        assertEquals(cents.getString(R.string.fenRunMoney, commission(lastYear)), Screens.text(cents, R.id.tv_fenRunMoney));
    }

    @Test
    public void switchingTheMerchantNumberChangesTheCurrentOne() {
        MyInfoActivity centre = merchantWithOrders();
        Screens.click(centre, R.id.ic_merchantNumber);
        MerchantNumberActivity numbers = Screens.start(Screens.nextStarted(centre, 1000));
        ListView list = numbers.findViewById(R.id.merchantLv);
        Screens.waitFor("the merchant numbers", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000);
        list.performItemClick(null, 1, 1);
        Screens.waitFor("the switch on the server", () -> {
            JsonObject reply = Server.post("payapi.php/Home/ApiVone/partsList", "token", MizfApplication.currentUser.token);
            return reply.getAsJsonArray("data").get(1).getAsJsonObject().get("usestatus").getAsInt() == 1;
        }, 10000);
    }

    @Test
    public void aChangedSettlementAccountWaitsInTheHistoryUntilTheBackOfficePassesIt() {
        Camera.allow();
        MyInfoActivity centre = merchantWithOrders();
        Screens.click(centre, R.id.ic_clear);
        ClearAccountsActivity clear = Screens.start(Screens.nextStarted(centre, 1000));
        Screens.waitFor("the settlement account", () -> Screens.text(clear, R.id.tvName).equals("张三"), 10000);
        Screens.click(clear, R.id.bu_RevisionInfo);
        BankCardAuthenticationActivity card = Screens.start(Screens.nextStarted(clear, 1000));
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
        Screens.click(card, R.id.submit_bank_card);

        HistoryAccountActivity history = Robolectric.buildActivity(HistoryAccountActivity.class).setup().get();
        Screens.waitFor("the new account in the history", () -> rows(history, R.id.history_lv) == 2, 10000);
        ListView list = ((PullToRefreshListView) history.findViewById(R.id.history_lv)).getRefreshableView();
        TextView state = Screens.rows(list).getView(0, null, list).findViewById(R.id.tv_historyState2);
        assertEquals(history.getString(R.string.hisAcc_audit), state.getText().toString());
        assertEquals(1, VerifyTest.status(3));
        assertEquals("张三", Screens.text(Robolectric.buildActivity(ClearAccountsActivity.class).setup().get(), R.id.tvName));

        Server.post("payapi.php/Home/Admin/review", "token", MizfApplication.currentUser.token, "type", "3", "status", "1");
        ClearAccountsActivity changed = Robolectric.buildActivity(ClearAccountsActivity.class).setup().get();
        Screens.waitFor("the new settlement account", () -> Screens.text(changed, R.id.tvName).equals("李四"), 10000);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class).setup().get();
        Screens.waitFor("the new bank", () -> Screens.text(cash, R.id.tv_bankAccount).equals(Screens.text(card, R.id.tv_banks)), 10000);
    }
}
