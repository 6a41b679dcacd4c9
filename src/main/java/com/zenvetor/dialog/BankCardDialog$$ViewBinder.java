/*
 * Binds the bank card dialog's address text, its two buttons and its cancel image to the dialog's
 * fields, all as required views, and nulls them on unbind. No listeners are attached here;
 * BankCardDialog sets its own click listener on the three controls after binding.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class BankCardDialog$$ViewBinder<T extends BankCardDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btManualInput, "field 'btManualInput'");
    target.btManualInput = finder.castView(view, R.id.btManualInput, "field 'btManualInput'");
    view = finder.findRequiredView(source, R.id.btModifiedBranch, "field 'btModifiedBranch'");
    target.btModifiedBranch = finder.castView(view, R.id.btModifiedBranch, "field 'btModifiedBranch'");
    view = finder.findRequiredView(source, R.id.card_cancel, "field 'cardCancel'");
    target.cardCancel = finder.castView(view, R.id.card_cancel, "field 'cardCancel'");
  }

  @Override public void unbind(T target) {
    target.tvAddress = null;
    target.btManualInput = null;
    target.btModifiedBranch = null;
    target.cardCancel = null;
  }
}
