/*
 * Binds the account-number label and sends clicks on the register button to register(); unbind
 * clears only tvEleAccount.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class RegisteredAccountActivity$$ViewBinder<T extends com.zenvetor.ui.activity.RegisteredAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_eleAccount, "field 'tvEleAccount'");
    target.tvEleAccount = finder.castView(view, R.id.tv_eleAccount, "field 'tvEleAccount'");
    // The button has a handler but no field, so it is looked up without a cast.
    view = finder.findRequiredView(source, R.id.bt_register, "method 'register'");
    // Debouncing ignores a second tap that comes before the main thread's next task, so a quick
    // double tap sends one registration request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.register();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvEleAccount = null;
  }
}
