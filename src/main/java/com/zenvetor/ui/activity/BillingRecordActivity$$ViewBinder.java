/*
 * Finds the bill_linear2 and bill_lv views by id when binding, casts them and assigns them to
 * billLinear2 and billLv on the target. It clears both fields on unbind so the target no longer
 * references them.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class BillingRecordActivity$$ViewBinder<T extends BillingRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bill_linear2, "field 'billLinear2'");
    target.billLinear2 = finder.castView(view, R.id.bill_linear2, "field 'billLinear2'");
    view = finder.findRequiredView(source, R.id.bill_lv, "field 'billLv'");
    target.billLv = finder.castView(view, R.id.bill_lv, "field 'billLv'");
  }

  @Override public void unbind(T target) {
    target.billLinear2 = null;
    target.billLv = null;
  }
}
