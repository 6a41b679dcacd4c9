/*
 * Connects the views of the no-card register screen to the activity's fields and handlers. bind
 * looks up each required view by id in source, casts it into the matching target field and
 * attaches listeners, and unbind clears those same seven fields. The card-number field forwards
 * every text change to textservice_card_number. The clear icon and the submit button both send
 * debounced clicks to onViewClicked, which tells them apart by view id.
 */
package com.zenvetor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

/**
 * T is bounded to the activity so the field writes and handler calls below reach its
 * package-visible members directly.
 */
public class NoCardRegisterActivity$$ViewBinder<T extends NoCardRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_phone_number, "field 'textPhoneNumber'");
    target.textPhoneNumber = finder.castView(view, R.id.text_phone_number, "field 'textPhoneNumber'");
    view = finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'");
    target.editPhoneNumber = finder.castView(view, R.id.edit_phone_number, "field 'editPhoneNumber'");
    view = finder.findRequiredView(source, R.id.imgphone_number, "field 'imgphoneNumber'");
    target.imgphoneNumber = finder.castView(view, R.id.imgphone_number, "field 'imgphoneNumber'");
    view = finder.findRequiredView(source, R.id.text_service_card_number, "field 'textServiceCardNumber'");
    target.textServiceCardNumber = finder.castView(view, R.id.text_service_card_number, "field 'textServiceCardNumber'");
    // The view found here serves both the field assignment and the text watcher, so the watcher
    // sits on exactly the widget stored in editServiceCardNumber.
    view = finder.findRequiredView(source, R.id.edit_service_card_number, "field 'editServiceCardNumber' and method 'textservice_card_number'");
    target.editServiceCardNumber = finder.castView(view, R.id.edit_service_card_number, "field 'editServiceCardNumber'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textservice_card_number();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.imgservice_card_number, "field 'imgserviceCardNumber' and method 'onViewClicked'");
    target.imgserviceCardNumber = finder.castView(view, R.id.imgservice_card_number, "field 'imgserviceCardNumber'");
    // DebouncingOnClickListener passes the click on to doClick, which hands the clicked view
    // itself to onViewClicked so the handler can switch on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.submit_bank_card, "field 'submitBankCard' and method 'onViewClicked'");
    target.submitBankCard = finder.castView(view, R.id.submit_bank_card, "field 'submitBankCard'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears only the fields; the listeners set in bind stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.textPhoneNumber = null;
    target.editPhoneNumber = null;
    target.imgphoneNumber = null;
    target.textServiceCardNumber = null;
    target.editServiceCardNumber = null;
    target.imgserviceCardNumber = null;
    target.submitBankCard = null;
  }
}
