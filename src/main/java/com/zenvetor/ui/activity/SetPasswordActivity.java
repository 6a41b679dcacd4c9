/*
 * Finishes password recovery by sending the new password for the phone number verified in
 * RetrievePasswordActivity, read from the Intent extras. submitPassword checks the entries locally
 * before posting. onResponse toasts the server's reply and, on success, saves the country prefix
 * as a preference and closes the screen.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;
import com.zenvetor.util.RegularUtil;

public class SetPasswordActivity extends BaseActivity implements OnResponseListener {
    private static final int Updatepassword=1;
    private LRequestTool requestTool=new LRequestTool(this);
    /**
     * phone and code are read from the extras in onCreate. code is the dialling prefix, without
     * "+", passed on by RetrievePasswordActivity.
     */
    private String phone,code;
    @Bind(R.id.PWD_entry)
    EditText PWDEntry;
    @Bind(R.id.PWD_entry2)
    EditText PWDEntry2;
    private AppBarFragment appBarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_activity);
        ButterKnife.bind(this);
        phone=getIntent().getStringExtra("phone");
        code=getIntent().getStringExtra("code");
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setTitle(getString(R.string.setPassword));
    }

    @OnClick(R.id.submit)
    public void submitPassword(){
        // Checks run in order: RegularUtil.isLegalPassword must accept the first entry, then the
        // second must match it exactly. Only then is the request sent, with the phone number and
        // both entries.
        if (!RegularUtil.isLegalPassword(PWDEntry.getText().toString())){
            ToastUtil.show(R.string.toast_password_length);
        }else {
            if (!PWDEntry2.getText().toString().equals(PWDEntry.getText().toString())){
                ToastUtil.show(R.string.toast_pwd_mismatch);
            }else {
                requestTool.doPost("https://service.example/payapi.php/Home/Api/forget_update_pass",
                        new DefaultParams()
                                .put("phone",phone)
                                .put("frist_pass",PWDEntry.getText().toString())
                                .put("confirm_pass",PWDEntry2.getText().toString()),Updatepassword);

            }
        }
    }

    @Override
    public void onResponse(LResponse response) {
        // Any non-200 status goes to ToastUtil.serverErr. A 200 always toasts the server message,
        // even when state is not 1 and the screen stays open.
        if (response.responseCode == 200) {
            BaseResponse bRespones = BaseResponse.fromJson(response.body);
            ToastUtil.show(bRespones.msg);
            if (bRespones.state == 1) {
                // Saving the prefix lets RetrievePasswordActivity show it next time in place of
                // the default country code.
                Lutil.preferences.edit().putString("country_code", code).apply();
                finish();
            }
        }else {
            ToastUtil.serverErr(response);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
