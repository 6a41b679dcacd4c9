/*
 * Binds CashApplyActivity's time text view to its field, failing with the field's name if the id
 * is missing, and clears the field again on unbind.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class CashApplyActivity$$ViewBinder<T extends CashApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
  }
}
