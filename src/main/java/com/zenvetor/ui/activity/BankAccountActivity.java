/*
 * Lets the user pick a bank branch: the screen is started with a city name and a bank code, asks
 * the server for matching branches, and lists them. Picking a row, or, after a failed lookup,
 * typing a name and pressing the right button, returns cnaps_name and cnaps_code to the caller. It
 * does so with result code SELECT_CITY and closes the screen.
 */
package com.zenvetor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.google.gson.reflect.TypeToken;
import com.zenvetor.R;
import com.zenvetor.adapter.BankAcuuntAdapter;
import com.zenvetor.dialog.ProgressDialogCreator;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BankAccount;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;

import java.util.List;

/**
 * Description：开户银行选择界面
 */
public class BankAccountActivity extends BaseActivity implements OnResponseListener, AppBarFragment.RightButtonListener {
    private static final int BankNumberVone = 1;
    /**
     * Used as the resultCode of setResult, not as a request code. The caller must therefore
     * compare against 1002 rather than RESULT_OK.
     */
    public static final int SELECT_CITY = 1002;
    private ProgressDialog dialog;
    private AppBarFragment appBarFragment;
    private LRequestTool requestTool = new LRequestTool( this );
    private List<BankAccount> accounts;
    @Bind(R.id.bank_accountLv) ListView bankAccountLv;
    @Bind(R.id.et_number) EditText etNumber;
    @Bind(R.id.bankLinear) LinearLayout bankLinear;
    private BankAcuuntAdapter banksAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.bank_account_list);
        ButterKnife.bind( this );
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById( R.id.toolbar );
        dialog = ProgressDialogCreator.create( this, false );
        City = getIntent().getStringExtra( "City" );
        Code = getIntent().getStringExtra( "Code" );

        // Without both extras there is nothing to look up, so the screen closes at once.
        if (City != null && Code != null) {
            dialog.show();
            requestTool.doPost( "https://api.example/payapi.php/Home/ApiVone/getBankNumberVone",
                    new DefaultParams().put( "bankCode", Code )
                            .put( "cityName", City ),
                    BankNumberVone );
        } else {
            finish();
        }
    }

    @Override
    public void onResponse(LResponse response) {
        if (dialog.isShowing()) dialog.dismiss();
        if (response.responseCode != 200) {
            ToastUtil.serverErr( response );
        } else {
            final BaseResponse baseResponse = BaseResponse.fromJson( response.body );
            // A failed lookup switches to manual entry: the list is hidden, the typed-number
            // layout is shown, and the right button is added so that onRightButtonClick can return
            // what was typed.
            if (baseResponse.state != 1) {
                ToastUtil.show( baseResponse.msg );
                appBarFragment.setRightButton( 0, R.string.setting, this );
                bankAccountLv.setVisibility( View.GONE );
                bankLinear.setVisibility( View.VISIBLE );
            } else {
                switch (response.requestCode) {
                    case BankNumberVone:
                        accounts = baseResponse.toGsonList( new TypeToken<List<BankAccount>>() {}.getType() );
                        // A null or empty list leaves the ListView without an adapter, so no row
                        // can be picked.
                        if (accounts != null && accounts.size() != 0) {
                            banksAdapter = new BankAcuuntAdapter( accounts );
                            bankAccountLv.setAdapter( banksAdapter );
                            banksAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    private String City;
    public String Code;

    //点击选择银行
    @OnItemClick(R.id.bank_accountLv)
    public void bank(int i) {
        Intent intent = new Intent();
        intent.putExtra( "cnaps_name", accounts.get( i ).cnaps_name );
        intent.putExtra( "cnaps_code", accounts.get( i ).cnaps_code );
        setResult( SELECT_CITY, intent );
        finish();
    }

    //右边确定按钮
    @Override
    public void onRightButtonClick() {
        // Manual entry returns the typed text as the branch name with an empty code, so a caller
        // sees "" for cnaps_code when no row was picked.
        Intent intent = new Intent();
        intent.putExtra( "cnaps_name", etNumber.getText().toString() );
        intent.putExtra( "cnaps_code", "" );
        setResult( SELECT_CITY, intent );
        finish();
    }
}
