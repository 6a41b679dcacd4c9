/*
 * Binds ModifyAboutActivity's version text field and wires clicks on two layout rows to its
 * userNotes and versionNumber methods. unbind clears only the field, since the click rows are
 * never stored in the activity.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ModifyAboutActivity$$ViewBinder<T extends ModifyAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_versionNumber, "field 'tvVersionNumber'");
    target.tvVersionNumber = finder.castView(view, R.id.tv_versionNumber, "field 'tvVersionNumber'");
    view = finder.findRequiredView(source, R.id.linearinformation, "method 'userNotes'");
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, so
    // one tap starts one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.userNotes();
      }
    });
    // The view variable is reused; the first row's listener stays attached to that row.
    view = finder.findRequiredView(source, R.id.linear_versionNumber, "method 'versionNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.versionNumber();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored field is cleared; the listeners stay on their views.
    target.tvVersionNumber = null;
  }
}
