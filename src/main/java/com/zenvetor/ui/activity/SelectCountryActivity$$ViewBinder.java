/*
 * Butter Knife binder that finds the required rv_country view in the source, casts it into the
 * activity's rvCountry field, and clears that field on unbind.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class SelectCountryActivity$$ViewBinder<T extends com.zenvetor.ui.activity.SelectCountryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the quoted text in its message, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.rv_country, "field 'rvCountry'");
    target.rvCountry = finder.castView(view, R.id.rv_country, "field 'rvCountry'");
  }

  @Override
  public void unbind(T target) {
    target.rvCountry = null;
  }
}
