/*
 * An empty activity that inherits all its behaviour from BaseActivity.
 */
package com.zenvetor.ui.activity;

import com.zenvetor.ui.base.BaseActivity;

public class IntLCardActivity extends BaseActivity {
}
