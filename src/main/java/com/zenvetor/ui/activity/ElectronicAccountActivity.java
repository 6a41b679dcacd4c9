/*
 * Displays the account string passed in the intent extra "account". The screen issues no network
 * requests, so its onResponse callback has nothing to handle.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

public class ElectronicAccountActivity extends BaseActivity implements OnResponseListener {

    @Bind(R.id.ea_tvAccount)
    TextView eaTvAccount;
    private String account;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no signed-in user, the method returns before setting a layout or binding views, so
        // the screen stays blank.
        if (MizfApplication.currentUser == null) {
            return;
        }
        setContentView(R.layout.electronic_account_activity);
        ButterKnife.bind(this);
        account = getIntent().getStringExtra("account");
        // If the extra is missing, the text view keeps its layout text.
        if (account != null) {
            eaTvAccount.setText(account);
        }
    }

    @Override
    public void onResponse(LResponse response) {

    }
}
