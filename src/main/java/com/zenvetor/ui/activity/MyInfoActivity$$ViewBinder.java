/*
 * Binds the merchant center layout to MyInfoActivity. The avatar, name and phone views, plus the
 * commission row and its divider, become fields. Fourteen tappable rows all call the single
 * onViewClicked handler with the tapped view, and the handler tells them apart by view id, so an
 * id bound here without a matching case there would do nothing when tapped. Every lookup is
 * required, so a layout missing any of these ids fails during bind.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class MyInfoActivity$$ViewBinder<T extends com.zenvetor.ui.activity.MyInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The avatar field is bound to the layout id imageView5 and cast to the field's
    // CircleImageView type.
    view = finder.findRequiredView(source, R.id.imageView5, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.imageView5, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.linear_commission, "field 'linearCommission'");
    target.linearCommission = finder.castView(view, R.id.linear_commission, "field 'linearCommission'");
    // The divider is stored as a plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.view_commission, "field 'viewCommission'");
    target.viewCommission = view;
    view = finder.findRequiredView(source, R.id.linear_information, "method 'onViewClicked'");
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the asset row: p0 is the tapped row itself, and onViewClicked switches on
    // its id.
    view = finder.findRequiredView(source, R.id.ic_asset, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_bill, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_accinfo, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // Rows are looked up in the order written; if one id is missing, binding stops there and the
    // rows after it get no listener.
    view = finder.findRequiredView(source, R.id.ic_verify, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_agent, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_clear, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_commission, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_creditCard, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_apply_card, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_electronic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_merchantNumber, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mainCash, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    // The points mall row is wired like the others, although its handler case only shows a toast.
    view = finder.findRequiredView(source, R.id.ll_points_mall, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called through ButterKnife.unbind in the activity's onDestroy; after this, any use of these
    // fields throws a NullPointerException, while the fourteen click listeners stay attached to
    // their views.
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.linearCommission = null;
    target.viewCommission = null;
  }
}
