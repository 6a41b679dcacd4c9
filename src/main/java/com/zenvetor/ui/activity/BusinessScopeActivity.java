/*
 * Displays the business scope text passed in under the "scope" intent extra in a single TextView,
 * binding the view before setting the text.
 */
package com.zenvetor.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.ui.base.BaseActivity;

public class BusinessScopeActivity extends BaseActivity {

    @Bind(R.id.tv_scope)
    TextView tvScope;
    private String scope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_scope);
        ButterKnife.bind(this);

        scope = getIntent().getStringExtra("scope");
        // Without the extra the view keeps whatever text the layout gives it.
        if (scope != null) {
            tvScope.setText(scope);
        }
    }
}
