/*
 * Finds the list view by id and stores it in lvList; unbind clears it again.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class NoCardMerchantActivity$$ViewBinder<T extends com.zenvetor.ui.activity.NoCardMerchantActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lvList'");
    // castView checks that the view matches the field's type and reports the quoted field name if
    // it does not.
    target.lvList = finder.castView(view, R.id.lv_list, "field 'lvList'");
  }

  @Override
  public void unbind(T target) {
    target.lvList = null;
  }
}
