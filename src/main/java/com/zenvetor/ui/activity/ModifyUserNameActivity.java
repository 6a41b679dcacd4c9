/*
 * Edits the user's name. onCreate fills the field from the userName extra, and textAccount hides
 * the clear icon while the field is empty. preservation checks the length and login state before
 * posting the name with the token. onResponse closes the screen only when the server reports state
 * 1.
 */
package com.zenvetor.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zenvetor.R;
import com.zenvetor.lutil.entity.LResponse;
import com.zenvetor.lutil.impl.OnResponseListener;
import com.zenvetor.lutil.util.LRequestTool;
import com.zenvetor.lutil.util.ToastUtil;
import com.zenvetor.model.BaseResponse;
import com.zenvetor.net.DefaultParams;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.base.MizfApplication;

public class ModifyUserNameActivity extends BaseActivity implements OnResponseListener {
    private static final int UpdateName = 1;

    @Bind(R.id.imgClearAccount)
    ImageView imgClearAccount;
    @Bind(R.id.etUserName)
    EditText etUserName;

    private LRequestTool requestTool = new LRequestTool(this);
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_user_name_activity);
        ButterKnife.bind(this);
        // A missing extra leaves the field empty, so the clear icon stays hidden.
        userName = getIntent().getStringExtra("userName");
        if (userName != null) {
            etUserName.setText(userName);
        }
    }

    @OnClick(R.id.imgClearAccount)
    protected void clearAccount() {
        etUserName.setText("");
    }

    @OnClick(R.id.tvCancel)
    public void cancel() {
        finish();
    }

    @OnTextChanged(R.id.etUserName)
    public void textAccount() {
        // The icon shows while there is text and hides when the field is empty, so clearAccount
        // hides it through the text watcher.
        if (etUserName.getText().length() == 0) {
            imgClearAccount.setVisibility(View.GONE);
        } else {
            imgClearAccount.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tvPreservation)
    public void preservation() {
        // Allows 3 to 16 characters inclusive, so "ab" or a 17-character name only shows
        // toast_userName2 and nothing is sent.
        if (etUserName.getText().toString().length() < 3 || etUserName.getText().toString().length() > 16) {
            ToastUtil.show(R.string.toast_userName2);
        } else if (null == MizfApplication.currentUser) {
            ToastUtil.show(getString(R.string.toast_login2));
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            requestTool.doPost("https://www.payservice.example/payapi.php/Home/Api/update_name", new DefaultParams().put("username", etUserName.getText().toString())
                    .put("token", MizfApplication.currentUser.token), UpdateName);

        }
    }

    @Override
    public void onResponse(LResponse response) {
        if (response.responseCode != 200) {
            ToastUtil.serverErr(response);
        } else {
            BaseResponse baseResponse = BaseResponse.fromJson(response.body);
            ToastUtil.show(baseResponse.msg);
            // On any other state the message is shown and the screen stays open, so the user can
            // edit and save again.
            if (baseResponse.state == 1) {
                finish();
            }
        }
    }

}
