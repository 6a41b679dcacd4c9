/*
 * Binds the time picker dialog's cancel and OK text views, its container layout and its wheel
 * view. Cancel is wired to exit and OK to confirm through DebouncingOnClickListener, so rapid
 * repeat taps fire only once. Unbind nulls the four fields but leaves the listeners on the views.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class BottomDialog$$ViewBinder<T extends BottomDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared view variable is reassigned by each lookup, so each listener is attached right
    // after its own findRequiredView and before the next lookup replaces it.
    view = finder.findRequiredView(source, R.id.tv_timeCancel, "field 'tvTimeCancel' and method 'exit'");
    target.tvTimeCancel = finder.castView(view, R.id.tv_timeCancel, "field 'tvTimeCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.exit();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_timeOk, "field 'tvTimeOk' and method 'confirm'");
    target.tvTimeOk = finder.castView(view, R.id.tv_timeOk, "field 'tvTimeOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm();
      }
    });
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.main_wv, "field 'mainWv'");
    target.mainWv = finder.castView(view, R.id.main_wv, "field 'mainWv'");
  }

  @Override public void unbind(T target) {
    target.tvTimeCancel = null;
    target.tvTimeOk = null;
    target.linear = null;
    target.mainWv = null;
  }
}
