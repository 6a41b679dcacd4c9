/*
 * Connects the month, agent and amount view fields of a cents-money row holder to their views and
 * clears them again. bind finds each id under source and casts it to the field's type, raising an
 * error naming the quoted field when a required id is absent; unbind sets all three fields to
 * null.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class CentsMoneyAdapter$CentsMoneyHolder$$ViewBinder<T extends CentsMoneyAdapter.CentsMoneyHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_centsMonth, "field 'tvCentsMonth'");
    target.tvCentsMonth = finder.castView(view, R.id.tv_centsMonth, "field 'tvCentsMonth'");
    view = finder.findRequiredView(source, R.id.tv_centsAgent, "field 'tvCentsAgent'");
    target.tvCentsAgent = finder.castView(view, R.id.tv_centsAgent, "field 'tvCentsAgent'");
    view = finder.findRequiredView(source, R.id.tv_centsMoney, "field 'tvCentsMoney'");
    target.tvCentsMoney = finder.castView(view, R.id.tv_centsMoney, "field 'tvCentsMoney'");
  }

  @Override public void unbind(T target) {
    target.tvCentsMonth = null;
    target.tvCentsAgent = null;
    target.tvCentsMoney = null;
  }
}
