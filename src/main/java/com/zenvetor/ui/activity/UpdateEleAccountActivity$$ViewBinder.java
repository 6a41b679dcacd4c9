/*
 * Binds the account input of UpdateEleAccountActivity and attaches debounced click listeners that
 * call btConfirm and registerAccount; a missing view ID fails at bind time.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class UpdateEleAccountActivity$$ViewBinder<T extends UpdateEleAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ea_etEnterAccount, "field 'eaEtEnterAccount'");
    target.eaEtEnterAccount = finder.castView(view, R.id.ea_etEnterAccount, "field 'eaEtEnterAccount'");
    view = finder.findRequiredView(source, R.id.ea_btConfirm, "method 'btConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.btConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.ea_tvGoRegister, "method 'registerAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.registerAccount();
      }
    });
  }

  /**
   * Only the input field is nulled; the two buttons have no fields, and their listeners are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.eaEtEnterAccount = null;
  }
}
