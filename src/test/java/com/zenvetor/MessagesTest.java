/*
 * Covers the message centre, notices and news, profile edits, password, pay password and phone
 * changes, and the version check, each driven through the screens against the test server. Several
 * screens are built directly with Robolectric rather than reached by navigation; they rely on
 * MizfApplication.currentUser having been set by the preceding logIn. Some checks pass a made-up
 * reply from Screens.reply to a screen's onResponse to reach its empty or failed branch. Outcomes
 * are read from toasts, dialogs, started Intents or a later server query. Screens with an SMS
 * countdown have it stopped through Screens.stopCountDown once they are left.
 */
package com.zenvetor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenvetor.dialog.UpdateDialog;
import com.zenvetor.model.MessageCenter;
import com.zenvetor.ui.activity.InformationActivity;
import com.zenvetor.ui.activity.LoginActivity;
import com.zenvetor.ui.activity.MainActivity;
import com.zenvetor.ui.activity.MessageCenterActivity;
import com.zenvetor.ui.activity.ModifyAboutActivity;
import com.zenvetor.ui.activity.ModifyPasswordActivity;
import com.zenvetor.ui.activity.ModifyPayActivity;
import com.zenvetor.ui.activity.ModifyPhoneActivity;
import com.zenvetor.ui.activity.ModifyPhoneActivity2;
import com.zenvetor.ui.activity.ModifyUserInfoActivity;
import com.zenvetor.ui.activity.ModifyUserNameActivity;
import com.zenvetor.ui.activity.NewsActivity;
import com.zenvetor.ui.activity.NoticeActivity;
import com.zenvetor.ui.activity.WebActivity;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Matches the latest toast exactly, so an earlier toast with the same text also satisfies it;
     * that is why one test resets the toasts first.
     */
    private static void waitForToast(String text) {
        Screens.waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /**
     * Reads the unread count from the second row of the centre list as a MessageCenter item. While
     * the adapter is unset it returns -1, so a wait for a positive count keeps polling.
     */
    private static int unread(MessageCenterActivity centre) {
        ListView list = centre.findViewById(R.id.messageList);
        return list.getAdapter() == null ? -1 : ((MessageCenter) list.getAdapter().getItem(1)).number;
    }

    @Test
    public void messageCentreCountsAndDeletingAndClearingChangeTheList() {
        MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        // The verification and both paid orders happen before the centre opens, so its first load
        // already includes them; the wait expects 3 unread.
        Server.verify(MizfApplication.currentUser.token);
        Server.paidOrder(MizfApplication.currentUser.token, "5.00");
        Server.paidOrder(MizfApplication.currentUser.token, "6.00");
        Screens.click(main, R.id.main_message);
        MessageCenterActivity centre = Screens.start(Screens.nextStarted(main, 1000));
        Screens.waitFor("the counts", () -> unread(centre) == 3, 10000);
        // a refresh that finds nothing keeps the rows shown, and they still open
        centre.onResponse(Screens.reply(200, 1, "{\"status\":1,\"data\":[]}"));
        ((ListView) centre.findViewById(R.id.messageList)).performItemClick(null, 1, 1);
        // Position 1 is the row whose count unread reads, so the click opens that row's messages.
        InformationActivity messages = Screens.start(Screens.nextStarted(centre, 1000));
        ListView list = messages.findViewById(R.id.lv_list);
        Screens.waitFor("three messages", () -> list.getAdapter().getCount() == 3, 10000);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // After the click only the first row's content is shown, and the second row's content
        // stays hidden.
        Screens.waitFor("the first message opened", () -> list.getChildAt(0).findViewById(R.id.tv_content).isShown()
                && !list.getChildAt(1).findViewById(R.id.tv_content).isShown(), 10000);
        // A long click on row 0 asks for deletion in an alert dialog, and its positive button
        // confirms it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the button click before the count is
        // polled.
        ShadowLooper.idleMainLooper();
        Screens.waitFor("two messages", () -> list.getAdapter().getCount() == 2, 10000);
        // The right title button clears every message, which the wait sees as an empty adapter.
        messages.onRightButtonClick();
        Screens.waitFor("no messages", () -> list.getAdapter().getCount() == 0, 10000);
    }

    @Test
    public void aNoticeAndANewsItemOpenTheirPages() {
        MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        Screens.click(main, R.id.tv_notice);
        NoticeActivity notices = Screens.start(Screens.nextStarted(main, 1000));
        // The pull-to-refresh widget wraps the real ListView, so rows are counted through
        // getRefreshableView and Screens.rows.
        ListView noticeList = ((PullToRefreshListView) notices.findViewById(R.id.news_lv)).getRefreshableView();
        Screens.waitFor("the notices", () -> noticeList.getAdapter() != null && Screens.rows(noticeList).getCount() == 2, 10000);
        PullToRefreshListView noticePull = notices.findViewById(R.id.news_lv);
        // The widget is put into its refreshing state by hand and then given a 500 reply, to show
        // that a failed notice load ends the spinner.
        noticePull.setRefreshing(false);
        notices.onResponse(Screens.reply(500, 1, ""));
        assertFalse(noticePull.isRefreshing());
        noticeList.performItemClick(null, 1, 1);
        WebActivity notice = Screens.start(Screens.nextStarted(notices, 1000));
        String url = Shadows.shadowOf((WebView) notice.findViewById(R.id.activity_web_webView)).getLastLoadedUrl();
        // Cuts the notice id out of the loaded URL between detail_notice/mid/ and /user/. Id 1
        // expects one title and any other id expects the other.
        String mid = url.replaceAll(".*/detail_notice/mid/(\\d+)/user/.*", "$1");
        // The path from payapi.php onward is fetched again from the test server, and the page must
        // contain the title for that id.
        assertTrue(Server.get(url.substring(url.indexOf("payapi.php"))).contains(mid.equals("1") ? "系统升级公告" : "费率调整通知"));

        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        ListView newsList = ((PullToRefreshListView) news.findViewById(R.id.news_lv)).getRefreshableView();
        // The first news page holds 10 rows, and the pull-up below adds a second page, for 12 in
        // all.
        Screens.waitFor("the first page", () -> newsList.getAdapter() != null && Screens.rows(newsList).getCount() == 10, 10000);
        news.onPullUpToRefresh(null);
        Screens.waitFor("the second page", () -> Screens.rows(newsList).getCount() == 12, 10000);
        PullToRefreshListView newsPull = news.findViewById(R.id.news_lv);
        newsPull.setRefreshing(false);
        news.onResponse(Screens.reply(500, 1, ""));
        assertFalse(newsPull.isRefreshing());
        // pulled down, the list lays out empty until page 1 is back
        news.onPullDownToRefresh(null);
        // The list is laid out at a fixed 480 by 800 while the reload is pending. The count must
        // then come back as 10 rather than 12 + 10 = 22, so a pull-down replaces the loaded pages
        // instead of adding to them.
        newsList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        newsList.layout(0, 0, 480, 800);
        Screens.waitFor("the first page again", () -> Screens.rows(newsList).getCount() == 10, 10000);
        newsList.performItemClick(null, 1, 1);
        WebActivity item = Screens.start(Screens.nextStarted(news, 1000));
        url = Shadows.shadowOf((WebView) item.findViewById(R.id.activity_web_webView)).getLastLoadedUrl();
        // The news id is the last path segment of the URL, and the server's page must contain the
        // title built from that id.
        String nid = url.substring(url.lastIndexOf('/') + 1);
        assertTrue(url.contains("/detail_new/nid/"));
        assertTrue(Server.get(url.substring(url.indexOf("payapi.php"))).contains("行业资讯第 " + nid + " 期"));
    }

    @Test
    public void nameSexAndPhotoShowOnTheProfileAfterReloading() {
        // Camera access is allowed up front, ahead of the photo step further down.
        Camera.allow();
        LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        ModifyUserInfoActivity profile = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        Screens.waitFor("the profile", () -> Screens.text(profile, R.id.tvUserName).length() > 0, 10000);
        Screens.click(profile, R.id.ivNameModify);
        ModifyUserNameActivity name = Screens.start(Screens.nextStarted(profile, 1000));
        Screens.type(name, R.id.etUserName, "小王店");
        Screens.click(name, R.id.tvPreservation);
        // The name screen finishing is taken as the sign that the save was accepted.
        Screens.waitFor("the name saved", name::isFinishing, 10000);

        ShadowToast.reset(); // the name's answer was "修改成功" too
        Screens.click(profile, R.id.ivSexModify);
        // The sex picker is a dialog, so the female option is clicked on the latest dialog rather
        // than on the profile.
        Dialog sex = ShadowDialog.getLatestDialog();
        sex.findViewById(R.id.tvFemale).performClick();
        waitForToast("修改成功");

        Screens.click(profile, R.id.iv_head);
        // Tapping the head image opens a popup window; its camera item is reached through the
        // application's shadow, which keeps the latest popup.
        Shadows.shadowOf(MizfApplication.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Camera.takePhoto(profile);
        waitForToast("头像已更新");

        // A newly built profile screen loads everything again, so name and sex are checked as the
        // server now returns them.
        ModifyUserInfoActivity reloaded = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        Screens.waitFor("the new name", () -> Screens.text(reloaded, R.id.tvUserName).equals("小王店"), 10000);
        assertEquals(reloaded.getString(R.string.sexdialog_emale), Screens.text(reloaded, R.id.tvUserSex));
        // The photo is checked on the server: path_img of the first infomation record must lie
        // under upload/.
        String path = Server.post("payapi.php/Home/Api/infomation", "token", MizfApplication.currentUser.token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("path_img").getAsString();
        assertTrue(path.startsWith("upload/"));
    }

    @Test
    public void loginPasswordChangesWithTheSmsCodeAndOnlyTheNewOneWorks() {
        String phone = Server.registerMerchant("secret1");
        LoginTest.logIn(phone, "secret1");
        ModifyPasswordActivity change = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        // The code is requested first; Server.smsCode is then asked for this phone's code of the
        // message kind.
        Screens.click(change, R.id.modify_btCode);
        waitForToast("验证码已发送");
        Screens.type(change, R.id.modify_etCode, Server.smsCode(phone, "message"));
        Screens.type(change, R.id.modify_etNewPass, "secret2");
        // A confirmation that differs is refused on the screen with the mismatch toast, which is
        // checked at once; the second attempt matches.
        Screens.type(change, R.id.modify_etConfirmNewPass, "secret3");
        Screens.click(change, R.id.modify_bgConfirm);
        assertEquals(change.getString(R.string.toast_pwd_mismatch), ShadowToast.getTextOfLatestToast());
        Screens.type(change, R.id.modify_etConfirmNewPass, "secret2");
        Screens.click(change, R.id.modify_bgConfirm);
        // A successful change sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(change, 10000).getComponent().getClassName());
        Screens.stopCountDown(change);
        // The old password must now get the server's refusal, and only the new one logs in.
        LoginTest.typeLogin(phone, "secret1");
        waitForToast("手机号或密码错误");
        LoginTest.logIn(phone, "secret2");
    }

    @Test
    public void payPasswordIsSet() {
        String phone = Server.registerMerchant("secret1");
        LoginTest.logIn(phone, "secret1");
        ModifyPayActivity pay = Robolectric.buildActivity(ModifyPayActivity.class).setup().get();
        Screens.click(pay, R.id.modify_btCode);
        waitForToast("验证码已发送");
        Screens.type(pay, R.id.modify_etCode, Server.smsCode(phone, "message"));
        // The six-digit pay password is typed twice. The screen finishing marks success, and the
        // toast is awaited after that.
        Screens.type(pay, R.id.modify_etNewPass, "654321");
        Screens.type(pay, R.id.modify_etConfirmNewPass, "654321");
        Screens.click(pay, R.id.modify_bgConfirm);
        Screens.waitFor("the pay password set", pay::isFinishing, 10000);
        Screens.stopCountDown(pay);
        waitForToast("支付密码已设置");
    }

    @Test
    public void changingThePhoneLogsInUnderTheNewNumber() {
        String phone = Server.registerMerchant("secret1");
        LoginTest.logIn(phone, "secret1");
        ModifyPhoneActivity check = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        Screens.click(check, R.id.modify_phone_btCode);
        waitForToast("验证码已发送");
        Screens.type(check, R.id.modify_phone_etCode, Server.smsCode(phone, "message"));
        Screens.click(check, R.id.buNextStep);
        ModifyPhoneActivity2 change = Screens.start(Screens.nextStarted(check, 10000));
        // The first screen's countdown is stopped only after the second screen has been started
        // from its Intent.
        Screens.stopCountDown(check);
        String newPhone = Server.newPhone();
        Screens.type(change, R.id.modify_etNewPhone, newPhone);
        Screens.click(change, R.id.modify_phone_btCode);
        // The new number gets its own code, read with the newphone kind.
        Screens.type(change, R.id.modify_phone_etCode, Server.smsCode(newPhone, "newphone"));
        Screens.click(change, R.id.buNextStep);
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted(change, 10000).getComponent().getClassName());
        Screens.stopCountDown(change);
        // The current user's phone already holds the new number before the fresh login under it.
        assertEquals(newPhone, MizfApplication.currentUser.phone);
        LoginTest.logIn(newPhone, "secret1");
    }

    @Test
    public void aboutOffersAnUpdateOnlyWhenTheServersVersionIsNewer() {
        // The server is started directly here, since this test registers no merchant and does not
        // log in.
        Server.start();
        // With the server's version at 1.0, the check reports the latest version; raising it to
        // 1.1 must bring up an UpdateDialog.
        Server.post("payapi.php/Home/Admin/version", "type", "1", "version", "1.0", "update_url", "https://www.pay.example/download/app-1.0.apk");
        ModifyAboutActivity about = Robolectric.buildActivity(ModifyAboutActivity.class).setup().get();
        Screens.click(about, R.id.linear_versionNumber);
        waitForToast(about.getString(R.string.latest_version));
        Server.post("payapi.php/Home/Admin/version", "type", "1", "version", "1.1", "update_url", "https://www.pay.example/download/app-1.1.apk");
        Screens.click(about, R.id.linear_versionNumber);
        Screens.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog, 10000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After the positive button, idling the looper lets the download Intent start, and its
        // data must be the 1.1 update_url.
        ShadowLooper.idleMainLooper();
        Intent download = Shadows.shadowOf(about).getNextStartedActivity();
        assertEquals("https://www.pay.example/download/app-1.1.apk", download.getDataString());
        // Sets the version back to 1.0, so the server holds the same version this test began with.
        Server.post("payapi.php/Home/Admin/version", "type", "1", "version", "1.0", "update_url", "https://www.pay.example/download/app-1.0.apk");
    }
}
