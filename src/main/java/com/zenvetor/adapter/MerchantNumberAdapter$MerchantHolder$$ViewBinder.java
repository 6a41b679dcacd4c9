/*
 * Connects a MerchantHolder's four fields to views found by id in a merchant row, and releases
 * them again on unbind.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class MerchantNumberAdapter$MerchantHolder$$ViewBinder<T extends MerchantNumberAdapter.MerchantHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, so a layout missing any of these ids fails here; castView
   * converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_itemMerchant, "field 'tvItemMerchant'");
    target.tvItemMerchant = finder.castView(view, R.id.tv_itemMerchant, "field 'tvItemMerchant'");
    view = finder.findRequiredView(source, R.id.tv_itemTodayMoney, "field 'tvItemTodayMoney'");
    target.tvItemTodayMoney = finder.castView(view, R.id.tv_itemTodayMoney, "field 'tvItemTodayMoney'");
    view = finder.findRequiredView(source, R.id.iv_itemState, "field 'ivItemState'");
    target.ivItemState = finder.castView(view, R.id.iv_itemState, "field 'ivItemState'");
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.tv_itemName, "field 'tvItemName'");
  }

  /**
   * Clearing the fields means the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.tvItemMerchant = null;
    target.tvItemTodayMoney = null;
    target.ivItemState = null;
    target.tvItemName = null;
  }
}
