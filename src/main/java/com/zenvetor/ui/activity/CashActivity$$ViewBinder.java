/*
 * Wires CashActivity's views and click handlers to the layout. bind looks up each view by id,
 * stores it in the activity's field and attaches listeners that call extract and cash. unbind
 * clears those fields again, and bind must run before the activity touches any of them.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the description string names the field or method in the error
    // raised when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_currentCash, "field 'tvCurrentCash'");
    target.tvCurrentCash = finder.castView(view, R.id.tv_currentCash, "field 'tvCurrentCash'");
    view = finder.findRequiredView(source, R.id.et_inputAmount, "field 'etInputAmount'");
    target.etInputAmount = finder.castView(view, R.id.et_inputAmount, "field 'etInputAmount'");
    view = finder.findRequiredView(source, R.id.tv_bankAccount, "field 'tvBankAccount'");
    target.tvBankAccount = finder.castView(view, R.id.tv_bankAccount, "field 'tvBankAccount'");
    view = finder.findRequiredView(source, R.id.tv_extract, "field 'tvExtract' and method 'extract'");
    target.tvExtract = finder.castView(view, R.id.tv_extract, "field 'tvExtract'");
    // The debouncing listener drops a repeated click that arrives before it re-enables itself, so
    // a quick double tap calls extract once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.extract();
      }
    });
    // This button is looked up only for its handler and has no field.
    view = finder.findRequiredView(source, R.id.bu_cash, "method 'cash'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cash();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCurrentCash = null;
    target.etInputAmount = null;
    target.tvBankAccount = null;
    target.tvExtract = null;
  }
}
