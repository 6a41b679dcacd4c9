/*
 * Binds the six text views of CollectionSuccessActivity, which show a payment's merchant number,
 * order number, time, method, state and amount. There are no click handlers. bind looks up and
 * casts each view, and unbind sets each field back to null so the views can be released.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class CollectionSuccessActivity$$ViewBinder<T extends com.zenvetor.ui.activity.CollectionSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout and names the field from the
    // quoted text; castView converts the view to the field's TextView type.
    view = finder.findRequiredView(source, R.id.tv_merchantNumber, "field 'tvMerchantNumber'");
    target.tvMerchantNumber = finder.castView(view, R.id.tv_merchantNumber, "field 'tvMerchantNumber'");
    view = finder.findRequiredView(source, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_orderNumber, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_tradingTime, "field 'tvTradingTime'");
    target.tvTradingTime = finder.castView(view, R.id.tv_tradingTime, "field 'tvTradingTime'");
    view = finder.findRequiredView(source, R.id.tv_payMethod, "field 'tvPayMethod'");
    target.tvPayMethod = finder.castView(view, R.id.tv_payMethod, "field 'tvPayMethod'");
    view = finder.findRequiredView(source, R.id.tv_currentState, "field 'tvCurrentState'");
    target.tvCurrentState = finder.castView(view, R.id.tv_currentState, "field 'tvCurrentState'");
    view = finder.findRequiredView(source, R.id.tv_amountReceived, "field 'tvAmountReceived'");
    target.tvAmountReceived = finder.castView(view, R.id.tv_amountReceived, "field 'tvAmountReceived'");
  }

  @Override public void unbind(T target) {
    target.tvMerchantNumber = null;
    target.tvOrderNumber = null;
    target.tvTradingTime = null;
    target.tvPayMethod = null;
    target.tvCurrentState = null;
    target.tvAmountReceived = null;
  }
}
