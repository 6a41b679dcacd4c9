/*
 * Binds the card list of the apply-card screen: bind finds the required list view by id and casts
 * it into mLvCard, and unbind clears that field again.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class ApplyCardActivity$$ViewBinder<T extends ApplyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_apply_card, "field 'mLvCard'");
    target.mLvCard = finder.castView(view, R.id.lv_apply_card, "field 'mLvCard'");
  }

  @Override
  public void unbind(T target) {
    target.mLvCard = null;
  }
}
