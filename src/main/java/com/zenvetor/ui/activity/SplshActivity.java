/*
 * Shows the guide layout and, when its start button is tapped, opens login and closes itself.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;

/**
 * 首次安装时的引导页，之后进入登录
 */
public class SplshActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splsh);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.bt_start)
    public void start() {
        LoginActivity.start(this);
        // Finishing here means that pressing back on login does not return to the guide.
        finish();
    }
}
