/*
 * Finds the balance text view and the withdrawal button in the assets layout. It stores the text
 * view on the activity and routes button taps, debounced, to its cash method. Unbind clears only
 * the text view.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class MyAssetsActivity$$ViewBinder<T extends com.zenvetor.ui.activity.MyAssetsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvMyMoney, "field 'tvMyMoney'");
    target.tvMyMoney = finder.castView(view, R.id.tvMyMoney, "field 'tvMyMoney'");
    view = finder.findRequiredView(source, R.id.btWithdrawals, "method 'cash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.cash();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMyMoney = null;
  }
}
