/*
 * Binds the amount input of CreditCardActivity and routes clicks on the commit button to
 * setEtCreditCardMoney. The click is debounced, so a quick second tap is ignored. unbind clears
 * only the input field, and the button listener stays attached.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class CreditCardActivity$$ViewBinder<T extends com.zenvetor.ui.activity.CreditCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; castView returns the view as
    // the field's EditText type.
    view = finder.findRequiredView(source, R.id.et_creditCardMoney, "field 'etCreditCardMoney'");
    target.etCreditCardMoney = finder.castView(view, R.id.et_creditCardMoney, "field 'etCreditCardMoney'");
    view = finder.findRequiredView(source, R.id.bt_creditCommit, "method 'setEtCreditCardMoney'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.setEtCreditCardMoney();
        }
      });
  }

  @Override public void unbind(T target) {
    target.etCreditCardMoney = null;
  }
}
