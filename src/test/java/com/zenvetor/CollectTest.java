/*
 * Drives the merchant's collection flows through Robolectric activities against the Server helper:
 * collecting by a shown QR code, scanning a customer's code, binding a payment plate, opening and
 * paying by card with an SMS code, sending an unverified merchant to verification, and web screens
 * loading what they are handed. Most tests start from the merchant that verifiedMerchant sets up.
 * Each screen's started intent is taken with Screens.nextStarted and turned into the next activity
 * with Screens.start. A camera is stood in for by feeding a generated QR bitmap to the ZXingView's
 * preview callback. The main looper is idled wherever dialogs or broadcasts must settle before an
 * assertion reads them.
 */
package com.zenvetor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.jpush.android.api.JPushInterface;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.zenvetor.dialog.AuthenticationDialog;
import com.zenvetor.dialog.PopupDialog;
import com.zenvetor.dialog.ReceivablesDialog;
import com.zenvetor.net.NetConst;
import com.zenvetor.ui.activity.AutoNameAuthentication;
import com.zenvetor.ui.activity.BindingQrActivity;
import com.zenvetor.ui.activity.CollectionSuccessActivity;
import com.zenvetor.ui.activity.MainActivity;
import com.zenvetor.ui.activity.NoCardPayActivity;
import com.zenvetor.ui.activity.NoCardRegisterActivity;
import com.zenvetor.ui.activity.NoCardtranscationActivity;
import com.zenvetor.ui.activity.QrActivity;
import com.zenvetor.ui.activity.QrPayActivity;
import com.zenvetor.ui.activity.ReceivablesActivity;
import com.zenvetor.ui.activity.ReceivablesQRActivity;
import com.zenvetor.ui.activity.ScanQRActivity;
import com.zenvetor.ui.activity.WebActivity;
import com.zenvetor.ui.activity.WebActivityPost;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics gives the bitmaps built in code() real pixels, so the scanner views can decode
 * them from a preview frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectTest {

    /**
     * Login leaves the token in MizfApplication.currentUser, and verification reads it there, so
     * these two steps must run in this order.
     */
    private static MainActivity verifiedMerchant() {
        MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        Server.verify(MizfApplication.currentUser.token);
        return main;
    }

    /** What a camera frame showing this code looks like to the scanner. */
    private static Bitmap code(String text) {
        try {
            // The 300 by 300 size is the one the bitmap below is made with, so every matrix cell
            // maps to exactly one pixel.
            BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // Every pixel is written: black where the matrix bit is set and white elsewhere. The
            // matrix is read column first, the same order setPixel takes.
            for (int x = 0; x < 300; x++)
                for (int y = 0; y < 300; y++)
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure becomes an AssertionError, so a text that cannot be encoded
            // fails the test.
            throw new AssertionError(e);
        }
    }

    /** The amount typed, T1 picked, then the channel or the scan button of the T1 dialog. */
    private static ReceivablesDialog collect(MainActivity main, String amount) {
        // Each call opens a new ReceivablesActivity from main, so what earlier screens showed does
        // not carry over.
        Screens.click(main, R.id.main_receivables);
        ReceivablesActivity receivables = Screens.start(Screens.nextStarted(main, 1000));
        Screens.type(receivables, R.id.et_receivablesAmount, amount);
        Screens.click(receivables, R.id.rb_btCash);
        // The cash button opens this popup only when the amount is valid, so a bad amount makes
        // this cast fail.
        PopupDialog popup = (PopupDialog) ShadowDialog.getLatestDialog();
        ((ListView) ((android.view.ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 1, 1);
        // Idling runs the item click's work, so the dialog it opens exists before getLatestDialog
        // reads it.
        ShadowLooper.idleMainLooper();
        // The cast holds only when list position 1 opens a ReceivablesDialog.
        return (ReceivablesDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void collectingByQrShowsTheOrderAndItsReceiptOncePaid() {
        MainActivity main = verifiedMerchant();
        Screens.click(main, R.id.main_receivables);
        ReceivablesActivity receivables = Screens.start(Screens.nextStarted(main, 1000));
        Screens.click(receivables, R.id.rb_btCash);
        // With no amount typed, the button only toasts toast_money and opens nothing.
        assertEquals(receivables.getString(R.string.toast_money), ShadowToast.getTextOfLatestToast());
        Screens.type(receivables, R.id.et_receivablesAmount, "0");
        Screens.click(receivables, R.id.rb_btCash);
        // Zero is a number but not an allowed amount, so a different toast, toast_amount, is
        // shown.
        assertEquals(receivables.getString(R.string.toast_amount), ShadowToast.getTextOfLatestToast());
        Screens.type(receivables, R.id.et_receivablesAmount, ".");
        Screens.click(receivables, R.id.rb_btCash);
        // A lone decimal point counts as no number and gives the same toast as an empty field.
        assertEquals(receivables.getString(R.string.toast_money), ShadowToast.getTextOfLatestToast());

        ReceivablesDialog dialog = collect(main, "12.50");
        dialog.findViewById(R.id.dg_weChat).performClick();
        Intent qrIntent = Screens.nextStarted(receivables, 10000);
        assertEquals(ReceivablesQRActivity.class.getName(), qrIntent.getComponent().getClassName());
        ReceivablesQRActivity qr = Screens.start(qrIntent);
        String seq = qrIntent.getStringExtra("merchantSeq");
        // The typed "12.50" reaches this screen as the float 12.5 and is shown through the money2
        // format.
        assertEquals(qr.getString(R.string.money2, 12.5f), Screens.text(qr, R.id.tv_qrMoney));

        // The server's pay path for this merchantSeq is requested before the push, standing as the
        // customer's payment that the receipt later reflects.
        Server.get("payapi.php/Home/Api/pay/order/" + seq);
        // The push carries push_type pay, tradeStatus S and the same merchantSeq, which is what
        // ties it to the order on screen.
        JPushInterface.sendMessage(qr, "收款成功", "{\"push_type\":\"pay\",\"push_content\":{\"tradeStatus\":\"S\",\"merchantSeq\":\"" + seq + "\"}}");
        ShadowLooper.idleMainLooper();
        // Of all broadcasts the app sent, the last one with a "message" extra is kept. get() fails
        // the test if none was sent.
        Intent forwarded = Shadows.shadowOf(MizfApplication.getInstance()).getBroadcastIntents().stream()
                .filter(sent -> sent.hasExtra("message")).reduce((first, last) -> last).get();
        // The forwarded broadcast must be limited to the app's own package.
        assertEquals(qr.getPackageName(), forwarded.getPackage());
        Intent receipt = Screens.nextStarted(qr, 10000);
        assertEquals(CollectionSuccessActivity.class.getName(), receipt.getComponent().getClassName());
        CollectionSuccessActivity success = Screens.start(receipt);
        // The receipt fills in after a reply, so the test polls until the order number equals the
        // seq.
        Screens.waitFor("the receipt", () -> Screens.text(success, R.id.tv_orderNumber).equals(seq), 10000);
        assertTrue(Screens.text(success, R.id.tv_amountReceived).contains("12.5"));
        // The expected merchant number is the cmbcmchntid of the first entry in the server's
        // partsList for this merchant.
        String current = Server.post("payapi.php/Home/ApiVone/partsList", "token", MizfApplication.currentUser.token)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("cmbcmchntid").getAsString();
        assertEquals(current, Screens.text(success, R.id.tv_merchantNumber));
    }

    @Test
    public void scanningTheCustomersCodeCompletesOncePaid() {
        MainActivity main = verifiedMerchant();
        ReceivablesDialog dialog = collect(main, "8.00");
        // The scan button of the dialog starts QrPayActivity rather than a QR screen of the
        // merchant's own.
        dialog.findViewById(R.id.dg_qrPay).performClick();
        Intent scanIntent = Screens.nextStarted(main, 10000);
        assertEquals(QrPayActivity.class.getName(), scanIntent.getComponent().getClassName());
        QrPayActivity scan = Screens.start(scanIntent);
        ((ZXingView) scan.findViewById(R.id.XingQrPay)).onPreviewFrame(code("134567890123456789"));
        // A status reply with no records yet is no payment: the query goes on
        scan.onResponse(Screens.reply(200, 2, "{\"status\":1,\"data\":[],\"detail\":[]}"));
        // The receipt still opens after that empty reply, so the query went on until the order was
        // paid.
        Intent receipt = Screens.nextStarted(scan, 10000);
        assertEquals(CollectionSuccessActivity.class.getName(), receipt.getComponent().getClassName());
        CollectionSuccessActivity success = Screens.start(receipt);
        assertTrue(Screens.text(success, R.id.tv_amountReceived).contains("8.0"));
    }

    @Test
    public void aPlateIsBoundByScanningItThenListed() {
        MainActivity main = verifiedMerchant();
        Screens.click(main, R.id.main_binding_qr);
        BindingQrActivity plates = Screens.start(Screens.nextStarted(main, 1000));
        // A new merchant has no plates, and the list screen says so in a toast.
        Screens.waitFor("no plates yet", () -> "还没有绑定收款码".equals(ShadowToast.getTextOfLatestToast()), 10000);
        Screens.click(plates, R.id.qr_buScan);
        ScanQRActivity scan = Screens.start(Screens.nextStarted(plates, 1000));
        ((ZXingView) scan.findViewById(R.id.zxingview)).onPreviewFrame(code(NetConst.Root + "payapi.php/Home/ApiVone/bindQR/xcode/1003"));
        Intent web = Screens.nextStarted(scan, 1000);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Screens.start(web);
        String loaded = Shadows.shadowOf((WebView) page.findViewById(R.id.activity_web_webView)).getLastLoadedUrl();
        // The app's own link opens with "/token/" and the current token appended.
        assertEquals(NetConst.Root + "payapi.php/Home/ApiVone/bindQR/xcode/1003/token/" + MizfApplication.currentUser.token, loaded);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) page.findViewById(R.id.activity_web_webView)).getSettings().getMixedContentMode());
        // Loading that path on the server, with the Root prefix removed, performs the binding and
        // returns the success text.
        assertTrue(Server.get(loaded.substring(NetConst.Root.length())).contains("绑定成功"));

        // A fresh list screen queries again and should now get exactly one plate.
        BindingQrActivity listed = Robolectric.buildActivity(BindingQrActivity.class).setup().get();
        ListView list = listed.findViewById(R.id.qr_lv);
        Screens.waitFor("the bound plate", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000);
        list.performItemClick(null, 0, 0);
        Intent shown = Screens.nextStarted(listed, 1000);
        assertEquals(QrActivity.class.getName(), shown.getComponent().getClassName());
        // Clicking the plate passes its xcode on to QrActivity.
        assertEquals("1003", shown.getStringExtra("xcode"));

        // Another site's code opens as it is, without the merchant's token
        ScanQRActivity other = Robolectric.buildActivity(ScanQRActivity.class).setup().get();
        ((ZXingView) other.findViewById(R.id.zxingview)).onPreviewFrame(code("https://shop.other.example/pay/7"));
        assertEquals("https://shop.other.example/pay/7", Screens.nextStarted(other, 1000).getStringExtra("qrUrl"));
    }

    @Test
    public void cardPaymentIsOpenedThenConfirmedWithTheSmsCode() {
        MainActivity main = verifiedMerchant();
        String phone = MizfApplication.currentUser.phone;
        Screens.click(main, R.id.main_nocard);
        NoCardtranscationActivity card = Screens.start(Screens.nextStarted(main, 1000));
        // A merchant who has not opened card payment gets an AuthenticationDialog whose tv_dgState
        // leads to the register screen.
        Screens.waitFor("the not-opened dialog", () -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog, 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dgState).performClick();
        NoCardRegisterActivity register = Screens.start(Screens.nextStarted(card, 1000));
        // The register screen prefills the merchant's phone after a reply, so the test waits for
        // it.
        Screens.waitFor("the phone", () -> Screens.text(register, R.id.edit_phone_number).equals(phone), 10000);
        Screens.type(register, R.id.edit_service_card_number, "4392250000000000");
        Screens.click(register, R.id.submit_bank_card);
        Intent opened = Screens.nextStarted(register, 10000);
        assertEquals(WebActivityPost.class.getName(), opened.getComponent().getClassName());
        // The opening result comes back as HTML handed to WebActivityPost.
        assertTrue(opened.getStringExtra("html").contains("已开通无卡支付"));

        // A new transaction screen, built now that card payment is open, loads the card holder's
        // data.
        NoCardtranscationActivity pay = Robolectric.buildActivity(NoCardtranscationActivity.class).setup().get();
        Screens.waitFor("the card data", () -> Screens.text(pay, R.id.et_nocard_transcation_name).equals("张三"), 10000);
        Screens.click(pay, R.id.card_nocard_transcation_open_card);
        Intent pickIntent = Screens.nextStarted(pay, 1000);
        android.app.Activity picker = Screens.start(pickIntent);
        ListView banks = picker.findViewById(R.id.lv_list);
        Screens.waitFor("the banks", () -> banks.getAdapter() != null, 10000);
        // Bank row 4 is picked. The picker's result code and intent are then passed back to pay by
        // hand through receiveResult.
        banks.performItemClick(null, 4, 4);
        Shadows.shadowOf(pay).receiveResult(pickIntent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        // A lone decimal point as the order amount gives toast_nocard_order_moeny and starts
        // nothing.
        Screens.type(pay, R.id.et_nocard_transcation_order_money, ".");
        Screens.click(pay, R.id.submit_bank_card);
        assertEquals(pay.getString(R.string.toast_nocard_order_moeny), ShadowToast.getTextOfLatestToast());
        Screens.type(pay, R.id.et_nocard_transcation_order_money, "100");
        Screens.click(pay, R.id.submit_bank_card);
        Intent confirm = Screens.nextStarted(pay, 10000);
        assertEquals(NoCardPayActivity.class.getName(), confirm.getComponent().getClassName());
        NoCardPayActivity sms = Screens.start(confirm);
        // A failed confirmation's error page is no payment
        sms.onResponse(Screens.reply(502, 2, "<html>Bad Gateway</html>"));
        // The screen stays open after the error reply, so the merchant can still type the code.
        assertFalse(sms.isFinishing());
        // The SMS code is the one the server holds for this phone under "cardpay".
        Screens.type(sms, R.id.et_pay_code, Server.smsCode(phone, "cardpay"));
        Screens.click(sms, R.id.submit_bank_card);
        // The screen finishes only when the payment is confirmed.
        Screens.waitFor("the order paid", sms::isFinishing, 10000);
        // The order number travels in the "msg" extra, and the server's order_detail must report
        // type 1 for it.
        String order = confirm.getStringExtra("msg");
        assertEquals(1, Server.post("payapi.php/Home/Api/order_detail", "token", MizfApplication.currentUser.token, "order_num", order)
                .getAsJsonArray("data").get(0).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void anUnverifiedMerchantIsSentToTheStepItsCodeNames() {
        // The merchant logs in without being verified, so collecting is blocked.
        MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        Screens.click(main, R.id.main_receivables);
        ReceivablesActivity receivables = Screens.start(Screens.nextStarted(main, 1000));
        Screens.waitFor("the verification dialog", () -> ShadowDialog.getLatestDialog() instanceof AuthenticationDialog, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dgState).performClick();
        // The dialog's tv_dgState button leads to AutoNameAuthentication.
        assertEquals(AutoNameAuthentication.class.getName(), Screens.nextStarted(receivables, 1000).getComponent().getClassName());

        // Coming back to card payment's opening screen still unverified shows one dialog, not two
        ActivityController<NoCardRegisterActivity> register = Robolectric.buildActivity(NoCardRegisterActivity.class).setup();
        // The wait needs a dialog other than the earlier one, and it must be showing.
        Screens.waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing(), 10000);
        Dialog first = ShadowDialog.getLatestDialog();
        // A pause and resume makes the screen check again and raise a new dialog.
        register.pause().resume();
        Screens.waitFor("the dialog again", () -> ShadowDialog.getLatestDialog() != first, 10000);
        // The first dialog must be closed by then, so at most one is showing.
        assertFalse(first.isShowing());
    }

    @Test
    public void webPagesLoadWhatTheyAreHanded() {
        // No merchant is registered in this test, so the server is started on its own.
        Server.start();
        Intent notice = new Intent(MizfApplication.getInstance(), WebActivity.class).putExtra("title", "收款须知")
                .putExtra("qrUrl", NetConst.Root + "payapi.php/Home/ApiVone/ApiH5/type/2");
        // WebActivity loads the qrUrl extra exactly as given, with nothing appended.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, notice).setup().get();
        assertEquals(NetConst.Root + "payapi.php/Home/ApiVone/ApiH5/type/2",
                Shadows.shadowOf((WebView) web.findViewById(R.id.activity_web_webView)).getLastLoadedUrl());
        assertTrue(Server.get("payapi.php/Home/ApiVone/ApiH5/type/2").contains("收款须知"));
        Intent post = new Intent(MizfApplication.getInstance(), WebActivityPost.class).putExtra("html", "<p>开通</p>");
        WebActivityPost form = Robolectric.buildActivity(WebActivityPost.class, post).setup().get();
        WebView view = form.findViewById(R.id.activity_web_webView);
        // WebActivityPost loads the "html" extra as data with a base URL, not as a link.
        assertEquals("<p>开通</p>", Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, view.getSettings().getMixedContentMode());
    }
}
