/*
 * Shows an announcement dialog with a title, time, text and poster image, and then either opens
 * NoticeActivity or just closes. The theme constructor sets the layout and binds the views only
 * when a user is logged in. The five-argument constructor delegates to it, then fills the bound
 * views. It stops early in the same no-user case, so it never touches unbound fields. Glide loads
 * the poster from a fixed base address plus the trimmed poster path.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenvetor.R;
import com.zenvetor.ui.activity.NoticeActivity;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.view.AutoSplitTextView;

public class MainAlertDialog extends Dialog {
    @Bind(R.id.tv_title)
    TextView           mTvTitle;
    @Bind(R.id.tv_content)
    AutoSplitTextView  mTvContent;
    @Bind(R.id.iv_poster)
    ImageView          mIvPoster;
    @Bind(R.id.tv_time)
    TextView           mTvTime;
    @Bind(R.id.tv_see)
    TextView           mTvSee;
    Context mContext;
    @Bind(R.id.iv_cancelPay)
    ImageView mIvCancelPay;
    @Bind(R.id.iv_announcement)
    ImageView mIvAnnouncement;

    public MainAlertDialog(Context context, String title, String poster, String content,
            String time) {
        this(context, R.style.CardDialog);
        mContext = context;
        // When both title and time are empty, the layout's default texts stay and no poster is
        // loaded. Without a logged-in user there is no layout to fill.
        if (MizfApplication.currentUser == null || TextUtils.isEmpty(title) && TextUtils.isEmpty(time)) {
            return;
        }
        mTvTitle.setText(title);
        mTvTime.setText(time);
        mTvContent.setText(content);
        Glide.with(context).load("https://www.pay.example/" + poster.trim()).into(mIvPoster);

    }

    public MainAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        if (MizfApplication.currentUser == null) {
            // With no logged-in user the dialog never gets a content view, and every bound field
            // stays null.
            dismiss();
            return;
        }
        setContentView(R.layout.dialog_main_alert);
        ButterKnife.bind(this);
        // bringToFront lifts the announcement image above its siblings in the same parent, so it
        // draws over them.
        mIvAnnouncement.bringToFront();
    }

    @OnClick({ R.id.tv_see, R.id.iv_cancelPay }) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_see:
                dismiss();
                // The dialog is dismissed first, and then the notice screen is started from the
                // stored context.
                mContext.startActivity(new Intent(getContext(), NoticeActivity.class));
                //公告
                break;

            case R.id.iv_cancelPay:
                dismiss();
                break;
        }
    }
}
