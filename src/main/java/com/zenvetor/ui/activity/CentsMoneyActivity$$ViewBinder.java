/*
 * Binds the commission screen's views to CentsMoneyActivity's fields and routes their clicks. The
 * close icon calls delete, both the year label and the arrow icon call setTvScreen, and the
 * tv_text view calls textName. unbind clears only the fields; the listeners stay attached to the
 * views.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class CentsMoneyActivity$$ViewBinder<T extends CentsMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the description string names the field and method in the error
    // raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'delete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete();
      }
    });
    view = finder.findRequiredView(source, R.id.cents_relative, "field 'centsRelative'");
    target.centsRelative = finder.castView(view, R.id.cents_relative, "field 'centsRelative'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'setTvScreen'");
    target.tvScreen = finder.castView(view, R.id.tv_screen, "field 'tvScreen'");
    // Debouncing listeners drop a second click that arrives before they re-enable themselves, so
    // one tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setTvScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'setTvScreen'");
    target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setTvScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.lv_centsMoney, "field 'lvCentsMoney'");
    target.lvCentsMoney = finder.castView(view, R.id.lv_centsMoney, "field 'lvCentsMoney'");
    view = finder.findRequiredView(source, R.id.tv_fenRunMoney, "field 'tvFenRunMoney'");
    target.tvFenRunMoney = finder.castView(view, R.id.tv_fenRunMoney, "field 'tvFenRunMoney'");
    // This view only carries a handler and has no field.
    view = finder.findRequiredView(source, R.id.tv_text, "method 'textName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.textName();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivDelete = null;
    target.centsRelative = null;
    target.tvYear = null;
    target.tvScreen = null;
    target.ivChoose = null;
    target.lvCentsMoney = null;
    target.tvFenRunMoney = null;
  }
}
