/*
 * Connects a WebActivityPost's wbContent field to the view with id activity_web_webView in the
 * given source. The finder fails if that view is absent, and unbind clears the field again.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class WebActivityPost$$ViewBinder<T extends com.zenvetor.ui.activity.WebActivityPost> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_web_webView, "field 'wbContent'");
    target.wbContent = finder.castView(view, R.id.activity_web_webView, "field 'wbContent'");
  }

  @Override
  public void unbind(T target) {
    target.wbContent = null;
  }
}
