/*
 * Fills the six view fields of a billing row holder from a row layout and clears them again. bind
 * looks up each id under source through the finder and casts the view to the field's type. The
 * quoted field name is the text used in the error raised when a required view is absent, so a
 * layout missing any of these ids fails at bind time.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class BillingRecordAdapter$BillingHolder$$ViewBinder<T extends BillingRecordAdapter.BillingHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tvWeek'");
    target.tvWeek = finder.castView(view, R.id.tv_week, "field 'tvWeek'");
    view = finder.findRequiredView(source, R.id.tv_hourSecond, "field 'tvHourSecond'");
    target.tvHourSecond = finder.castView(view, R.id.tv_hourSecond, "field 'tvHourSecond'");
    view = finder.findRequiredView(source, R.id.iv_payMethod, "field 'ivPayMethod'");
    target.ivPayMethod = finder.castView(view, R.id.iv_payMethod, "field 'ivPayMethod'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_billState, "field 'tvBillState'");
    target.tvBillState = finder.castView(view, R.id.tv_billState, "field 'tvBillState'");
  }

  /**
   * Drops every view reference set by bind, leaving the holder's fields null until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.tvWeek = null;
    target.tvHourSecond = null;
    target.ivPayMethod = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvBillState = null;
  }
}
