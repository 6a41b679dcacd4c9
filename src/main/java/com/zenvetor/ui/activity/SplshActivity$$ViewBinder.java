/*
 * Butter Knife binder that wires the bt_start button's clicks to the activity's start() method; it
 * stores no view field.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class SplshActivity$$ViewBinder<T extends com.zenvetor.ui.activity.SplshActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_start, "method 'start'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so a double tap does not open login twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.start();
      }
    });
  }

  /**
   * Nothing was assigned to the target, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
