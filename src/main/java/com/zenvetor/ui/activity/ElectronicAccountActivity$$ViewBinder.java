/*
 * Binds the single account text view of ElectronicAccountActivity to ea_tvAccount and throws if
 * the layout lacks it. unbind clears that field again.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class ElectronicAccountActivity$$ViewBinder<T extends com.zenvetor.ui.activity.ElectronicAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ea_tvAccount, "field 'eaTvAccount'");
    target.eaTvAccount = finder.castView(view, R.id.ea_tvAccount, "field 'eaTvAccount'");
  }

  @Override public void unbind(T target) {
    target.eaTvAccount = null;
  }
}
