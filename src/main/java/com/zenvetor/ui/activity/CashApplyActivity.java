/*
 * Confirms a submitted withdrawal by showing the creation time passed in the createTime extra. The
 * app bar hides its left button and offers a single right-hand button that closes the screen.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;
import com.zenvetor.ui.fragment.AppBarFragment;

public class CashApplyActivity extends BaseActivity implements AppBarFragment.RightButtonListener {
    @Bind(R.id.tv_time)
    TextView tvTime;
    private String createTime;
    private AppBarFragment appBarFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cash_apply_activity);
        ButterKnife.bind(this);
        createTime = getIntent().getStringExtra("createTime");
        // Without the extra, the text view keeps its layout text.
        if (createTime != null) {
            tvTime.setText(createTime);
        }
        appBarFragment = (AppBarFragment) getSupportFragmentManager().findFragmentById(R.id.toolbar);
        appBarFragment.setRightButton(0, R.string.determine, this);
        appBarFragment.setHideLeft();
    }

    @Override
    public void onRightButtonClick() {
        finish();
    }
}
