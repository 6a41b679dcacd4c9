/*
 * Copies the device's phone contacts into the app database. getPhoneContacts builds an Observable
 * that does nothing until subscribed. When subscribed, it queries the phone rows on a new thread
 * and writes a ContactInfo and a DPhone for each row with a non-empty number. It then sets a
 * preference flag and completes without emitting items.
 */
package com.zenvetor.util;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.zenvetor.R;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.model.ContactInfo;
import com.zenvetor.ui.base.MizfApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ContactsUtils {

    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.CONTACT_ID
    };

    public static Observable<Void> getPhoneContacts(final Context context) {
        final ContentResolver resolver = context.getContentResolver();
        // Wrapping the resolver in just(...).flatMap moves the query and the writes into apply, so
        // they run on the subscribeOn thread and not on the caller's.
        return Observable.just(resolver).flatMap(new Function<ContentResolver, ObservableSource<Void>>() {
            @Override
            public ObservableSource<Void> apply(@NonNull ContentResolver contentResolver) throws Exception {
                // The phone table has one row per number. A contact with two numbers gives two
                // rows, each writing a ContactInfo built from the same id plus its own DPhone.
                Cursor cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String phoneNumber = getString(cursor, ContactsContract.CommonDataKinds.Phone.NUMBER);
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            String contactName = getString(cursor, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            long contactid = getLong(cursor, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                            ContactInfo info = new ContactInfo(contactid);
                            info.setName(contactName);
                            info.setSource(1);
                            info.insertOrReplace();
                            DPhone dPhone = new DPhone();
                            // The DPhone is given the application's DAO session so its
                            // insertOrReplace has a DAO to write through.
                            dPhone.__setDaoSession(MizfApplication.getInstance().getDaoSession());
                            dPhone.setDescribe(context.getString(R.string.contacts));
                            dPhone.setPhoneNumber(phoneNumber);
                            dPhone.setUserId(contactid);
                            dPhone.insertOrReplace();
                        }
                    }

                    cursor.close();
                }
                // The flag is stored under the READ_CONTACTS permission string as its key. It is
                // set even when the query returned no cursor.
                Lutil.preferences.edit().putBoolean(Manifest.permission.READ_CONTACTS,true).apply();
                // Emits nothing, so subscribers see only completion, or an error if a write threw.
                return Observable.empty();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    /**
     * All columns read here are in PHONES_PROJECTION, so getColumnIndex finds them.
     */
    private static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * Like getString, it relies on the column being in PHONES_PROJECTION.
     */
    private static long getLong(Cursor cursor, String columnName) {
        return cursor.getLong(cursor.getColumnIndex(columnName));
    }
}
