/*
 * Binds the six state labels and icons of the verification screen and turns three layout rows into
 * click targets. bind looks up each view by id and casts the labels and icons into the target's
 * fields. The three rows only get debouncing listeners, so unbind has just the six fields to
 * clear.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class AuthenticationInfoActivity$$ViewBinder<T extends AuthenticationInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Labels and icons pair up by number, tvState1 with ivState1 and so on; binding them in the
    // order 1, 3, 2 has no effect because each lookup is independent.
    view = finder.findRequiredView(source, R.id.tvState1, "field 'tvState1'");
    target.tvState1 = finder.castView(view, R.id.tvState1, "field 'tvState1'");
    view = finder.findRequiredView(source, R.id.ivState1, "field 'ivState1'");
    target.ivState1 = finder.castView(view, R.id.ivState1, "field 'ivState1'");
    view = finder.findRequiredView(source, R.id.tvState3, "field 'tvState3'");
    target.tvState3 = finder.castView(view, R.id.tvState3, "field 'tvState3'");
    view = finder.findRequiredView(source, R.id.ivState3, "field 'ivState3'");
    target.ivState3 = finder.castView(view, R.id.ivState3, "field 'ivState3'");
    view = finder.findRequiredView(source, R.id.tvState2, "field 'tvState2'");
    target.tvState2 = finder.castView(view, R.id.tvState2, "field 'tvState2'");
    view = finder.findRequiredView(source, R.id.ivState2, "field 'ivState2'");
    target.ivState2 = finder.castView(view, R.id.ivState2, "field 'ivState2'");
    // Row ids and handlers pair as follows: linearPay calls nameAuthentication, linearPassword
    // calls bankCard and linearPhone calls corporation.
    view = finder.findRequiredView(source, R.id.linearPay, "method 'nameAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameAuthentication();
      }
    });
    view = finder.findRequiredView(source, R.id.linearPassword, "method 'bankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bankCard();
      }
    });
    view = finder.findRequiredView(source, R.id.linearPhone, "method 'corporation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.corporation();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The row views are not kept in fields, so their listeners stay on the views and nothing else
    // is cleared here.
    target.tvState1 = null;
    target.ivState1 = null;
    target.tvState3 = null;
    target.ivState3 = null;
    target.tvState2 = null;
    target.ivState2 = null;
  }
}
