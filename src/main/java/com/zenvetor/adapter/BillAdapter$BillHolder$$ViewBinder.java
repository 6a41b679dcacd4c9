/*
 * Connects the nine views of a bill row holder. bind finds each required view by id, casts it to
 * the field's type and stores it, so a missing id fails here rather than later. unbind sets every
 * field back to null, so the holder drops the row's views.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class BillAdapter$BillHolder$$ViewBinder<T extends BillAdapter.BillHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes the field's name so an error can say which binding failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_payMethod, "field 'ivPayMethod'");
    target.ivPayMethod = finder.castView(view, R.id.iv_payMethod, "field 'ivPayMethod'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = finder.castView(view, R.id.tv_state, "field 'tvState'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_orderNum, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_orderNum, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_createTime, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_createTime, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_billWeek, "field 'tvBillWeek'");
    target.tvBillWeek = finder.castView(view, R.id.tv_billWeek, "field 'tvBillWeek'");
    view = finder.findRequiredView(source, R.id.tv_billTotalAmount, "field 'tvBillTotalAmount'");
    target.tvBillTotalAmount = finder.castView(view, R.id.tv_billTotalAmount, "field 'tvBillTotalAmount'");
    view = finder.findRequiredView(source, R.id.bill_relative, "field 'billRelative'");
    target.billRelative = finder.castView(view, R.id.bill_relative, "field 'billRelative'");
  }

  /**
   * Clears the same nine fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivPayMethod = null;
    target.tvType = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvOrderNum = null;
    target.tvCreateTime = null;
    target.tvBillWeek = null;
    target.tvBillTotalAmount = null;
    target.billRelative = null;
  }
}
