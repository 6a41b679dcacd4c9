/*
 * Connects a WelcomeActivity's mIvWelcome field to the view with id iv_welcome in the given
 * source. The finder fails if that view is missing, and unbind nulls the field.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class WelcomeActivity$$ViewBinder<T extends com.zenvetor.ui.activity.WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_welcome, "field 'mIvWelcome'");
    target.mIvWelcome = finder.castView(view, R.id.iv_welcome, "field 'mIvWelcome'");
  }

  @Override
  public void unbind(T target) {
    target.mIvWelcome = null;
  }
}
