/*
 * Attaches an ItemDialogHelper's linearLayout and button fields to views found by id in the given
 * source, and both views must exist. The button's clicks go to onViewClicked through a debouncing
 * listener that ignores rapid repeat clicks. unbind nulls both fields but leaves the click
 * listener on the view.
 */
package com.zenvetor.ui.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ItemDialogHelper$$ViewBinder<T extends com.zenvetor.ui.base.ItemDialogHelper> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.linearLayout = null;
    target.button = null;
  }
}
