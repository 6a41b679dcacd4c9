/*
 * Links NoCardPayActivity's annotated fields and click methods to its layout. bind finds each view
 * by id in source, casts it and stores it in the matching target field. The code button and the
 * submit button also get listeners that forward to verificationCode and onViewClicked. unbind only
 * drops the field references and leaves the listeners set. Each view must exist in the layout,
 * because every lookup is a required one.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class NoCardPayActivity$$ViewBinder<T extends NoCardPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text names the field and method, for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.et_pay_code, "field 'etPayCode'");
    target.etPayCode = finder.castView(view, R.id.et_pay_code, "field 'etPayCode'");
    view = finder.findRequiredView(source, R.id.btn_pay_code, "field 'btnPayCode' and method 'verificationCode'");
    target.btnPayCode = finder.castView(view, R.id.btn_pay_code, "field 'btnPayCode'");
    // DebouncingOnClickListener collapses rapid repeat taps, so verificationCode sees one click at
    // a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.verificationCode(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nocard_transcation_order_money, "field 'etOrderMoney'");
    target.etOrderMoney = finder.castView(view, R.id.et_nocard_transcation_order_money, "field 'etOrderMoney'");
    view = finder.findRequiredView(source, R.id.et_nocard_transcation_name, "field 'etNocardTranscationName'");
    target.etNocardTranscationName = finder.castView(view, R.id.et_nocard_transcation_name, "field 'etNocardTranscationName'");
    view = finder.findRequiredView(source, R.id.edit_card_number, "field 'editCardNumber'");
    target.editCardNumber = finder.castView(view, R.id.edit_card_number, "field 'editCardNumber'");
    view = finder.findRequiredView(source, R.id.edit_debit_card_number, "field 'editDebitCardNumber'");
    target.editDebitCardNumber = finder.castView(view, R.id.edit_debit_card_number, "field 'editDebitCardNumber'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'");
    target.editPhoneNumber = finder.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'");
    view = finder.findRequiredView(source, R.id.submit_bank_card, "field 'submitBankCard' and method 'onViewClicked'");
    target.submitBankCard = finder.castView(view, R.id.submit_bank_card, "field 'submitBankCard'");
    // Submit taps go to onViewClicked, which checks the view id before acting.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The clearing order need not match bind, since each line resets one independent field.
    target.etPayCode = null;
    target.btnPayCode = null;
    target.etOrderMoney = null;
    target.etNocardTranscationName = null;
    target.editCardNumber = null;
    target.editDebitCardNumber = null;
    target.editPhoneNumber = null;
    target.submitBankCard = null;
  }
}
