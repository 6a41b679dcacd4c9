/*
 * Finds the tv_scope view by id on bind, casts it and stores it in the target's tvScope field,
 * then sets that field back to null on unbind.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class BusinessScopeActivity$$ViewBinder<T extends BusinessScopeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_scope, "field 'tvScope'");
    target.tvScope = finder.castView(view, R.id.tv_scope, "field 'tvScope'");
  }

  @Override public void unbind(T target) {
    target.tvScope = null;
  }
}
