/*
 * ButterKnife binder that ReceivablesDialogT0 uses when its constructor calls
 * ButterKnife.bind(this). It assigns the tvDgMoney text view. It connects the dg_aliPay, dg_weChat
 * and iv_cancelPay views to aliPay, weChat and cancelPay through debouncing click listeners.
 * unbind clears only tvDgMoney and leaves the listeners on the views.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ReceivablesDialogT0$$ViewBinder<T extends ReceivablesDialogT0> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // names the field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_DgMoney, "field 'tvDgMoney'");
    target.tvDgMoney = finder.castView(view, R.id.tv_DgMoney, "field 'tvDgMoney'");
    view = finder.findRequiredView(source, R.id.dg_aliPay, "method 'aliPay'");
    // DebouncingOnClickListener drops further clicks that arrive before the main thread re-enables
    // it, so a quick double tap calls aliPay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aliPay();
      }
    });
    view = finder.findRequiredView(source, R.id.dg_weChat, "method 'weChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weChat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancelPay, "method 'cancelPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelPay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvDgMoney = null;
  }
}
