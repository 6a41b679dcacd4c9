/*
 * Asks the user to update. The update-now button opens the given url with an ACTION_VIEW intent,
 * and the later button only closes the alert.
 */
package com.zenvetor.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zenvetor.R;

/**
 * 有新版本时提示更新，更新时打开新版本的下载地址
 */
public class UpdateDialog extends AlertDialog {

    public UpdateDialog(final Context context, final String url) {
        super(context);
        setTitle(R.string.update_title);
        setMessage(context.getString(R.string.update_message));
        setButton(BUTTON_POSITIVE, context.getString(R.string.update_now), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If no installed app can handle the url, startActivity throws
                // ActivityNotFoundException.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        // A null listener makes this button only dismiss the dialog.
        setButton(BUTTON_NEGATIVE, context.getString(R.string.update_later), (OnClickListener) null);
    }
}
