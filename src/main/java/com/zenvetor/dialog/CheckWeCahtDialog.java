/*
 * Shows a card dialog with a WeChat user's nickname and avatar, and offers two choices. One choice
 * hides the card on the login screen and records a preference flag. The other opens registration
 * and carries the open id. The four-argument constructor first delegates to the theme constructor,
 * which sets the layout and binds the views, so the fields are ready before the name and image are
 * filled in. The context passed in must be a LoginActivity, because it is cast so that hideCard
 * can be called.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.lutil.Lutil;
import com.zenvetor.ui.activity.LoginActivity;
import com.zenvetor.ui.activity.RegisterActivity;

public class CheckWeCahtDialog extends Dialog {
    @Bind(R.id.iv_head)
    ImageView     mIvHead;
    @Bind(R.id.tv_name)
    TextView      mTvName;
    @Bind(R.id.iv_account_minle)
    Button        mIvAccountMinle;
    @Bind(R.id.iv_account_no)
    Button        mIvAccountNo;
    private Context mContext;
    LoginActivity mActivity;
    private String openId;
    private ProgressDialog dialog;
    private String nickName;
    private String headimgurl;

    public CheckWeCahtDialog(Context context, String nickName, String headimgurl, String openID) {
        this(context, R.style.CardDialog);
        this.nickName = nickName;
        this.headimgurl = headimgurl;
        openId = openID;
        mContext = context;
        mActivity = (LoginActivity) context;
        mTvName.setText(nickName);
        // Glide loads the avatar asynchronously, so the dialog may appear before the image does.
        Glide.with(mContext).load(headimgurl).into(mIvHead);
    }

    public CheckWeCahtDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.dialog_check_chat);
        ButterKnife.bind(this);
        dialog = ProgressDialogCreator.create(context, false, "");
    }

    @OnClick({ R.id.iv_account_minle, R.id.iv_account_no }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_account_minle:
                dismiss();
                mActivity.hideCard();
                // The flag is stored under the key bindcard in Lutil's shared preferences, and
                // apply writes it in the background.
                Lutil.preferences.edit().putBoolean("bindcard",true).apply();
                break;
            case R.id.iv_account_no:
                dismiss();
                Intent intent = new Intent();
                // RegisterActivity receives the open id under the extra key openid.
                intent.putExtra("openid",openId);
                intent.setClass(mContext, RegisterActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }


}
