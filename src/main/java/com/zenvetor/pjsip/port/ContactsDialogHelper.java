/*
 * Renders each DPhone item of an item dialog as a button, in the selected title colour, labelled
 * with its description and phone number.
 */
package com.zenvetor.pjsip.port;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.Button;

import com.zenvetor.R;
import com.zenvetor.db.tuple.DPhone;
import com.zenvetor.ui.base.ItemDialogHelper;

public class ContactsDialogHelper extends ItemDialogHelper<DPhone> {


    public ContactsDialogHelper(Context context) {
        super(context);
    }

    @Override
    protected void onBindView(Button button, DPhone item) {
        button.setTextColor(ContextCompat.getColor(getContext(), R.color.titleColorSelected));
        // Positional arguments joined by a colon; for example, description Home and number 123
        // give Home:123.
        button.setText(String.format("%1$s:%2$s", item.getDescribe(), item.getPhoneNumber()));
    }
}
