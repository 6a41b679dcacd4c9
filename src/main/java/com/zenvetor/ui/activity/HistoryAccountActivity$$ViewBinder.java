/*
 * Binds the history_lv view of HistoryAccountActivity into its historyLv field through
 * ButterKnife. bind needs the view to be in the layout and to cast to the field's type, and unbind
 * clears the field again.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class HistoryAccountActivity$$ViewBinder<T extends HistoryAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.history_lv, "field 'historyLv'");
    target.historyLv = finder.castView(view, R.id.history_lv, "field 'historyLv'");
  }

  @Override
  public void unbind(T target) {
    target.historyLv = null;
  }
}
