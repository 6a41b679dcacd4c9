/*
 * Wires NoCardtranscationActivity's layout to its fields and handlers through ButterKnife's
 * ViewBinder contract. bind looks up each view by resource ID in the source and casts it into the
 * matching field on the target. It then attaches listeners that send text changes to textNumber or
 * textDebitCardNumber and clicks to onViewClicked. unbind clears those same fields on the target.
 */
package com.zenvetor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class NoCardtranscationActivity$$ViewBinder<T extends NoCardtranscationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_nocard_transcation_open_card, "field 'tvNocardTranscationOpenCard'");
    target.tvNocardTranscationOpenCard = finder.castView(view, R.id.tv_nocard_transcation_open_card, "field 'tvNocardTranscationOpenCard'");
    view = finder.findRequiredView(source, R.id.et_nocard_transcation_order_money, "field 'etOrderMoney' and method 'textNumber'");
    target.etOrderMoney = finder.castView(view, R.id.et_nocard_transcation_order_money, "field 'etOrderMoney'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textNumber();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.iv_nocard_transcation_order_money, "field 'ivOrderMoney' and method 'onViewClicked'");
    target.ivOrderMoney = finder.castView(view, R.id.iv_nocard_transcation_order_money, "field 'ivOrderMoney'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a double tap reaches onViewClicked once. The clicked view is passed on so
    // its ID can pick the branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_nocard_transcation_name, "field 'etNocardTranscationName'");
    target.etNocardTranscationName = finder.castView(view, R.id.et_nocard_transcation_name, "field 'etNocardTranscationName'");
    view = finder.findRequiredView(source, R.id.edit_card_number, "field 'editCardNumber'");
    target.editCardNumber = finder.castView(view, R.id.edit_card_number, "field 'editCardNumber'");
    view = finder.findRequiredView(source, R.id.imgcard_number, "field 'imgcardNumber'");
    target.imgcardNumber = finder.castView(view, R.id.imgcard_number, "field 'imgcardNumber'");
    view = finder.findRequiredView(source, R.id.edit_debit_card_number, "field 'editDebitCardNumber' and method 'textDebitCardNumber'");
    target.editDebitCardNumber = finder.castView(view, R.id.edit_debit_card_number, "field 'editDebitCardNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.textDebitCardNumber();
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.img_debit_card_number, "field 'imgDebitCardNumber' and method 'onViewClicked'");
    target.imgDebitCardNumber = finder.castView(view, R.id.img_debit_card_number, "field 'imgDebitCardNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'");
    target.editPhoneNumber = finder.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'");
    view = finder.findRequiredView(source, R.id.submit_bank_card, "field 'submitBankCard' and method 'onViewClicked'");
    target.submitBankCard = finder.castView(view, R.id.submit_bank_card, "field 'submitBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view gets only a click handler and no field, which is why unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.card_nocard_transcation_open_card, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvNocardTranscationOpenCard = null;
    target.etOrderMoney = null;
    target.ivOrderMoney = null;
    target.etNocardTranscationName = null;
    target.editCardNumber = null;
    target.imgcardNumber = null;
    target.editDebitCardNumber = null;
    target.imgDebitCardNumber = null;
    target.editPhoneNumber = null;
    target.submitBankCard = null;
  }
}
