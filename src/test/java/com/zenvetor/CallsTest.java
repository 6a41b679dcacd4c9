/*
 * Robolectric tests that drive the real screens, the app's database and the SIP stack: adding and
 * editing a contact, importing device contacts through a fake contacts provider, dialing from the
 * keypad, answering an incoming call, and re-registering after a network change. Most tests log in
 * through LoginTest with a freshly registered merchant and then poll with Screens.waitFor, passing
 * a label, a condition and a limit in milliseconds. Static state outlives a test, such as
 * DeviceContacts.rows, Lutil.preferences and the SIP listener, so the @After hook and each test's
 * own setup reset what the next test relies on.
 */
package com.zenvetor;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zenvetor.db.tuple.DCallRecord;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.model.ContactInfo;
import com.zenvetor.pjsip.SipServer;
import com.zenvetor.pjsip.listen.SipListenCore;
import com.zenvetor.ui.activity.AddContactsActivity;
import com.zenvetor.ui.activity.CallActivity;
import com.zenvetor.ui.activity.KeyPadActivity;
import com.zenvetor.ui.activity.MainActivity;
import com.zenvetor.ui.activity.PhoneHistoryActivity;
import com.zenvetor.ui.base.MizfApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Endpoint;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    @Before
    public void allowed() {
        // Granting these before every test lets screens that check for contacts or audio
        // permission proceed without a prompt.
        Shadows.shadowOf(MizfApplication.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
    }

    /** Robolectric does not destroy a finished call screen, so its SIP listener would hear the next test's calls. */
    @After
    public void noScreenListensOn() {
        SipListenCore.removeObservable();
    }

    /** The phone's contacts, as the contacts provider of the device answers. */
    public static class DeviceContacts extends ContentProvider {
        /**
         * This is static, so a test can set the rows before Robolectric builds the provider; query
         * ignores all its arguments and returns this cursor.
         */
        static Cursor rows;

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded successfully.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The adapter's item type cannot be checked at runtime, hence the unchecked cast.
     */
    @SuppressWarnings("unchecked")
    private static List<ContactInfo> contacts(PhoneHistoryActivity history) {
        RecyclerView list = history.findViewById(R.id.recycler_contact);
        return ((BaseQuickAdapter<ContactInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void aContactIsAddedWithTwoNumbersListedUnderItsLetterAndEdited() {
        // The next test finds this flag true after its import; setting it here keeps the list to
        // the single contact added, as the size check of 1 expects.
        Lutil.preferences.edit().putBoolean(Manifest.permission.READ_CONTACTS, true).apply();
        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
        Screens.type(add, R.id.surnameEdit, "王");
        Screens.type(add, R.id.nameEdit, "小明");
        // Two clicks create two number rows, which are then filled by child index.
        Screens.click(add, R.id.addNumber);
        Screens.click(add, R.id.addNumber);
        LinearLayout rows = add.findViewById(R.id.phoneListLayout);
        ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.item_number_text)).setText("13800000001");
        ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.item_number_text)).setText("075512345678");
        ((android.widget.TextView) rows.getChildAt(1).findViewById(R.id.item_describe_text)).setText("公司");
        // The displayed name is read back so the expected index letter comes from what the form
        // actually shows.
        String name = Screens.text(add, R.id.userName);
        add.onRightButtonClick();
        assertTrue(add.isFinishing());

        PhoneHistoryActivity history = Robolectric.buildActivity(PhoneHistoryActivity.class).setup().get();
        // button2 switches the calls screen to its contact list.
        Screens.click(history, R.id.button2);
        assertEquals(1, contacts(history).size());
        ContactInfo contact = contacts(history).get(0);
        // The expected tag is the first letter of the pinyin of the name's first character.
        assertEquals(Pinyin.toPinyin(name.charAt(0)).substring(0, 1), contact.getSuspensionTag());
        assertEquals(2, contact.getPhones().size());
        // a new name files the contact under its own letter; two names without one compare equal
        contact.setName("李四");
        assertEquals("L", contact.getSuspensionTag());
        ContactInfo first = new ContactInfo(), second = new ContactInfo();
        first.setName("1号");
        second.setName("2号");
        // Both orders return 0, so names with no letter do not sort before one another.
        assertEquals(0, first.compareTo(second));
        assertEquals(0, second.compareTo(first));

        // The "DuserId" extra carries the saved contact's id as a long, opening the form on that
        // contact.
        Intent browse = new Intent(MizfApplication.getInstance(), AddContactsActivity.class).putExtra("DuserId", contact.getId().longValue());
        AddContactsActivity edit = Robolectric.buildActivity(AddContactsActivity.class, browse).setup().get();
        // The first save goes through with nothing changed; the second saves a changed first
        // number.
        edit.onRightButtonClick();
        rows = edit.findViewById(R.id.phoneListLayout);
        ((android.widget.TextView) rows.getChildAt(0).findViewById(R.id.item_number_text)).setText("13800000003");
        edit.onRightButtonClick();
        // recreated, as after a rotation, each row still shows its own number
        AddContactsActivity again = Robolectric.buildActivity(AddContactsActivity.class, browse).setup().recreate().get();
        LinearLayout kept = again.findViewById(R.id.phoneListLayout);
        // Both rows survive, in their original order, with the edited number in the first.
        assertEquals(2, kept.getChildCount());
        assertEquals("13800000003", ((android.widget.TextView) kept.getChildAt(0).findViewById(R.id.item_number_text)).getText().toString());
        assertEquals("075512345678", ((android.widget.TextView) kept.getChildAt(1).findViewById(R.id.item_number_text)).getText().toString());
    }

    /** Logs in through the form; the home screen registers the SIP account, and this waits until the registrar has it. */
    private static MainActivity loggedInAndRegistered() {
        MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        // This polls for up to 10 seconds.
        Screens.waitFor("registered", () -> SipServer.getInstance(main).currentAccount.isRegistered(), 10000);
        return main;
    }

    @Test
    public void deviceContactsAreImportedOnceAndACallIsRecordedUnderItsContact() {
        loggedInAndRegistered();
        // The columns are the name, number and contact id that the import reads from the device.
        MatrixCursor device = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID});
        // The stored number contains a dash and spaces, so the call record below can match this
        // contact only if dialing keeps that form.
        device.addRow(new Object[]{"张三", "0755-8888 6666", 101});
        device.addRow(new Object[]{"李四", "13800000002", 102});
        DeviceContacts.rows = device;
        ProviderInfo contactsProvider = new ProviderInfo();
        contactsProvider.authority = ContactsContract.AUTHORITY;
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries to
        // DeviceContacts.
        Robolectric.buildContentProvider(DeviceContacts.class).create(contactsProvider);
        PhoneHistoryActivity history = Robolectric.buildActivity(PhoneHistoryActivity.class).setup().get();
        Screens.click(history, R.id.button2);
        // The import finishes asynchronously, so the test waits for the list to hold both
        // contacts.
        Screens.waitFor("the imported contacts", () -> contacts(history).size() == 2, 10000);
        assertTrue(Lutil.preferences.getBoolean(Manifest.permission.READ_CONTACTS, false));
        RecyclerView rows = history.findViewById(R.id.recycler_contact);
        // The row is found by its displayed name, and that row's call icon is clicked.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (((TextView) rows.getChildAt(i).findViewById(R.id.item_name_text)).getText().toString().equals("张三"))
                rows.getChildAt(i).findViewById(R.id.item_call_image).performClick();
        // The Intent started within 1000 ms is launched as the call screen.
        CallActivity call = Screens.start(Screens.nextStarted(history, 1000));
        // The status shows a mm:ss timer only once the call is connected.
        Screens.waitFor("connected", () -> Screens.text(call, R.id.tv_status).matches("\\d{2,}:\\d{2}"), 15000);
        Screens.click(call, R.id.iv_hangup);
        Screens.waitFor("the call ended", call::isFinishing, 10000);
        List<DCallRecord> records = MizfApplication.getInstance().getDaoSession().getDCallRecordDao().loadAll();
        // The record links through its phone to the first device contact, so the number was
        // matched as stored.
        assertEquals("张三", records.get(0).getPhone().getUser().getName());
        // Dialing added no phone row, so there are still only the two imported numbers.
        assertEquals(2, MizfApplication.getInstance().getDaoSession().getDPhoneDao().count());

        MatrixCursor more = new MatrixCursor(device.getColumnNames());
        more.addRow(new Object[]{"王五", "13800000003", 103});
        DeviceContacts.rows = more;
        // The provider now holds a new contact, but reopening must not import again.
        PhoneHistoryActivity reopened = Robolectric.buildActivity(PhoneHistoryActivity.class).setup().get();
        Screens.click(reopened, R.id.button2);
        // Nothing is expected to change, so a fixed pause stands in for a condition to wait on.
        Screens.sleep(500);
        assertEquals(2, contacts(reopened).size());
    }

    /** The keypad, reached from home through the calls screen, once the SIP account is online. */
    private static KeyPadActivity onlineKeyPad() {
        MainActivity main = LoginTest.logIn(Server.registerMerchant("secret1"), "secret1");
        // main_phone opens the calls screen, and ll_keypad opens the keypad from there.
        Screens.click(main, R.id.main_phone);
        PhoneHistoryActivity history = Screens.start(Screens.nextStarted(main, 1000));
        Screens.click(history, R.id.ll_keypad);
        KeyPadActivity keypad = Screens.start(Screens.nextStarted(history, 1000));
        // The status text shows the online string once the account is registered.
        Screens.waitFor("online", () -> Screens.text(keypad, R.id.tv_status).equals(keypad.getString(R.string.keypad_connection_online)), 10000);
        return keypad;
    }

    /** Taps the keys of a keypad one by one, as a user types a number. */
    private static void tapKeys(android.app.Activity screen, int keypadId, String digits) {
        // Each keypad is a container whose number keys live in its rv_kb_num list.
        RecyclerView keys = screen.findViewById(keypadId).findViewById(R.id.rv_kb_num);
        for (char digit : digits.toCharArray())
            for (int i = 0; i < keys.getChildCount(); i++)
                if (((TextView) keys.getChildAt(i).findViewById(R.id.tv_number)).getText().toString().equals(String.valueOf(digit))) {
                    keys.getChildAt(i).performClick();
                    // Only the first key whose label matches is pressed for each digit.
                    break;
                }
        // Pending main-thread work is run so the typed number is shown before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void dialingCallsConnectsHangsUpAndRecordsTheCall() {
        KeyPadActivity keypad = onlineKeyPad();
        // The test waits until the keypad shows a balance of 10.00 before dialing.
        Screens.waitFor("the balance", () -> Screens.text(keypad, R.id.tv_banlance).equals("10.00"), 10000);
        Screens.click(keypad, R.id.btn_call);
        // Calling with an empty number shows a toast instead of starting a call.
        assertEquals(keypad.getString(R.string.toast_nocard_phonenumber), ShadowToast.getTextOfLatestToast());
        tapKeys(keypad, R.id.keyboardView, "13800000009");
        assertEquals("13800000009", Screens.text(keypad, R.id.et_key));
        Screens.click(keypad, R.id.btn_call);
        CallActivity call = Screens.start(Screens.nextStarted(keypad, 1000));
        // An outgoing call hides the answer button.
        assertFalse(call.findViewById(R.id.iv_coming_answer).isShown());
        // the timer shows mm:ss once connected (under Robolectric its one-second sleeps return at once)
        Screens.waitFor("connected", () -> Screens.text(call, R.id.tv_status).matches("\\d{2,}:\\d{2}"), 15000);
        // This opens the in-call DTMF pad; a tapped key appears in its own field, and the pad is
        // then hidden again.
        Screens.click(call, R.id.iv_keypad);
        tapKeys(call, R.id.keyboardView_dtmf, "5");
        assertEquals("5", Screens.text(call, R.id.et_key_dtmf));
        Screens.click(call, R.id.tv_hide_dtmf);
        AudioManager audio = (AudioManager) call.getSystemService(android.content.Context.AUDIO_SERVICE);
        // Each speaker tap toggles the AudioManager speakerphone, which is checked after each tap.
        Screens.click(call, R.id.iv_speaker);
        assertTrue(audio.isSpeakerphoneOn());
        Screens.click(call, R.id.iv_speaker);
        assertFalse(audio.isSpeakerphoneOn());
        Screens.click(call, R.id.iv_hangup);
        Screens.waitFor("the call ended", call::isFinishing, 10000);
        List<DCallRecord> records = MizfApplication.getInstance().getDaoSession().getDCallRecordDao().loadAll();
        assertEquals(1, records.size());
        // The completed outgoing call is stored with state 1.
        assertEquals(1, records.get(0).getState().intValue());
        // The duration is in milliseconds, so the connected call lasted at least a second.
        assertTrue(records.get(0).getDuration() >= 1000);
        assertEquals("13800000009", records.get(0).getPhone().getPhoneNumber());

        // the history lists the call's time on the 24-hour clock
        Calendar afternoon = Calendar.getInstance();
        // An afternoon time is written so that the expected text shows an hour past 12.
        afternoon.set(2026, Calendar.DECEMBER, 17, 15, 30);
        records.get(0).setTime(afternoon.getTimeInMillis());
        MizfApplication.getInstance().getDaoSession().getDCallRecordDao().update(records.get(0));
        PhoneHistoryActivity history = Robolectric.buildActivity(PhoneHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recycler_history);
        // Rows are bound asynchronously, so the test waits for the single row.
        Screens.waitFor("the call listed", () -> rows.getChildCount() == 1, 10000);
        assertEquals("2026-12-17 15:30", ((TextView) rows.getChildAt(0).findViewById(R.id.item_time_text)).getText().toString());

        // editing, then a look at the contacts and back: the back arrow leaves, it clears nothing
        history.onRightButtonClick();
        Screens.click(history, R.id.button2);
        Screens.click(history, R.id.button1);
        history.onLeftClick();
        // The call record is still there after leaving.
        assertEquals(1, MizfApplication.getInstance().getDaoSession().getDCallRecordDao().count());
    }

    @Test
    public void anIncomingCallRightAfterLogInOpensTheAnswerScreenAndAnsweringConnectsItsAudio() throws Exception {
        loggedInAndRegistered();
        // The call is delivered to the logged-in user's voip account from the given SIP URI; true
        // means it was delivered.
        assertTrue(Endpoint.incomingCall(MizfApplication.currentUser.voip_user, "sip:13900000000@sip.host.example"));
        // The answer screen is started by the app itself, so the test waits for it to appear as
        // the next started activity.
        Screens.waitFor("the answer screen", () -> Shadows.shadowOf(MizfApplication.getInstance()).peekNextStartedActivity() != null, 10000);
        Intent ring = Shadows.shadowOf(MizfApplication.getInstance()).getNextStartedActivity();
        // isAnswer marks the screen as ringing rather than dialing.
        assertTrue(ring.getBooleanExtra("isAnswer", false));
        ActivityController<CallActivity> screen = Robolectric.buildActivity(CallActivity.class, ring).setup();
        CallActivity call = screen.get();
        // The caller's number from the URI is shown as the name.
        assertEquals("13900000000", Screens.text(call, R.id.tv_name));
        Screens.click(call, R.id.iv_coming_answer);
        Screens.waitFor("connected", () -> Screens.text(call, R.id.tv_status).matches("\\d{2,}:\\d{2}"), 10000);
        AudioMedia audio = SipServer.getInstance(call).getCurrentCall().getAudioMedia(0);
        AudDevManager devices = Endpoint.instance().audDevManager();
        AudioMedia microphone = devices.getCaptureDevMedia(), speaker = devices.getPlaybackDevMedia();
        // Audio counts as connected when the microphone feeds the call's media and that media
        // feeds the speaker.
        Screens.waitFor("the audio connected", () -> microphone.transmitsTo(audio) && audio.transmitsTo(speaker), 10000);

        // the screen goes during the call: the device lock is back and the call timer stops
        KeyguardManager.KeyguardLock lock = ((KeyguardManager) call.getSystemService(android.content.Context.KEYGUARD_SERVICE)).newKeyguardLock("test");
        assertFalse(Shadows.shadowOf(lock).isEnabled());
        // Pausing, stopping and destroying the screen while the call is still up should restore
        // the lock and stop the timer.
        screen.pause().stop().destroy();
        assertTrue(Shadows.shadowOf(lock).isEnabled());
        // The timer is judged stopped when no thread has a CallStateObservable frame on its stack.
        Screens.waitFor("the timer stopped", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack ->
                Arrays.stream(stack).anyMatch(frame -> frame.getClassName().contains("CallStateObservable"))), 5000);
        // The call outlives its screen, so hanging up still succeeds and ends it for the next
        // test.
        assertTrue(SipServer.getInstance(call).hangupCurrentCall());
    }

    @Test
    public void aNetworkChangeRegistersAgain() {
        KeyPadActivity keypad = onlineKeyPad();
        ConnectivityManager connectivity = (ConnectivityManager) keypad.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A disconnected Wi-Fi network is reported as the active one before the connectivity
        // broadcast is sent.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // Setting the package delivers the broadcast to this app's receivers.
        keypad.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(keypad.getPackageName()));
        Screens.waitFor("offline", () -> !SipServer.getInstance(keypad).currentAccount.isRegistered(), 10000);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        keypad.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(keypad.getPackageName()));
        // After a connected network is reported, the account registers again and the keypad shows
        // online.
        Screens.waitFor("registered again", () -> SipServer.getInstance(keypad).currentAccount.isRegistered(), 10000);
        assertEquals(keypad.getString(R.string.keypad_connection_online), Screens.text(keypad, R.id.tv_status));
    }
}
