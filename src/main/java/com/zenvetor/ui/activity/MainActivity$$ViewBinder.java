/*
 * Binds the main screen's four text fields and sends clicks on the notice bar and six entry views
 * to onEntryClick. Each handler passes the clicked view, so the activity can choose by its id.
 * unbind clears the four fields only.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewBinder<T extends com.zenvetor.ui.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_allNumber, "field 'tvAllNumber'");
    target.tvAllNumber = finder.castView(view, R.id.tv_allNumber, "field 'tvAllNumber'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tv_balance, "field 'tvBalance'");
    // The notice bar is both a field and a click target; the entries below are click targets only.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onEntryClick'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        // p0 is the clicked view, and onEntryClick picks the screen from its id.
        target.onEntryClick(p0);
      }
    });
    // Each entry gets its own listener object, but every one of them calls the same method.
    view = finder.findRequiredView(source, R.id.main_receivables, "method 'onEntryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_binding_qr, "method 'onEntryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_nocard, "method 'onEntryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_message, "method 'onEntryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_phone, "method 'onEntryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_my_info, "method 'onEntryClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onEntryClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The entry views were never stored in fields, so only these four are cleared.
    target.tvAllNumber = null;
    target.tvMoney = null;
    target.tvBalance = null;
    target.tvNotice = null;
  }
}
