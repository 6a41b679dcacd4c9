/*
 * Attaches Butter Knife bindings for ReceivablesDialog. bind stores the amount text view in
 * tvDgMoney. It gives each of the seven payment and cancel views its own listener, which calls one
 * no-argument method on the target, so the clicked view is not passed along. unbind clears only
 * tvDgMoney, the single bound field.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ReceivablesDialog$$ViewBinder<T extends com.zenvetor.dialog.ReceivablesDialog>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_DgMoney, "field 'tvDgMoney'");
    target.tvDgMoney = finder.castView(view, R.id.tv_DgMoney, "field 'tvDgMoney'");
    // These ids have no field; each view is looked up only to attach its listener. A missing id
    // still makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.dg_aliPay, "method 'aliPay'");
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
    view = finder.findRequiredView(source, R.id.dg_qqPay, "method 'qqPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qqPay();
      }
    });
    view = finder.findRequiredView(source, R.id.dg_jdPay, "method 'jdPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jdPay();
      }
    });
    view = finder.findRequiredView(source, R.id.bai_du_pay, "method 'baiduPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.baiduPay();
      }
    });
    view = finder.findRequiredView(source, R.id.dg_qrPay, "method 'qrPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrPay();
      }
    });
    // iv_cancelPay maps to cancelPay, which only dismisses the dialog.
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
    // Listeners are not removed here, so they keep referencing the target while the views exist.
    target.tvDgMoney = null;
  }
}
