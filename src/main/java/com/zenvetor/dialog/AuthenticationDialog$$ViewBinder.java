/*
 * Binds the dialog's title and state text views and makes a click on the state view call dgState.
 * The click goes through DebouncingOnClickListener, which drops rapid repeat clicks, so one tap
 * opens one screen. Unbind clears only the two fields; the listener stays on the view.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class AuthenticationDialog$$ViewBinder<T extends AuthenticationDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dgTitle, "field 'tvDgTitle'");
    target.tvDgTitle = finder.castView(view, R.id.tv_dgTitle, "field 'tvDgTitle'");
    view = finder.findRequiredView(source, R.id.tv_dgState, "field 'tvDgState' and method 'dgState'");
    target.tvDgState = finder.castView(view, R.id.tv_dgState, "field 'tvDgState'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dgState();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvDgTitle = null;
    target.tvDgState = null;
  }
}
