/*
 * Connects the bank card screen's layout to BankCardAuthenticationActivity through ButterKnife's
 * Finder, which looks up each view by resource id in the given source. bind finds each view, casts
 * it into the matching field, and for some ids adds a click listener or text watcher that calls
 * back into the target. unbind then sets every field that bind filled back to null. The listeners
 * keep their own reference to the target, so unbind does not detach them from the views.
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
 * T is bounded by the activity type so subclasses of it can reuse this binder. The fields are
 * written directly, so they must stay visible within this package.
 */
public class BankCardAuthenticationActivity$$ViewBinder<T extends BankCardAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Twenty-four ids are looked up here, and findRequiredView throws if any is missing from the
   * source, so the layout must contain every one of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only names the field and method in the error raised for a missing id.
    // castView reuses the same view, so the field and the listener always refer to one widget.
    view = finder.findRequiredView(source, R.id.imgName, "field 'imgName' and method 'clearName'");
    target.imgName = finder.castView(view, R.id.imgName, "field 'imgName'");
    // ButterKnife's debouncing listener ignores a click while the previous click's re-enable is
    // still pending on the main thread, so a fast double tap calls clearName only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearName();
      }
    });
    view = finder.findRequiredView(source, R.id.imgIdCode, "field 'imgIdCode' and method 'clearIdCode'");
    target.imgIdCode = finder.castView(view, R.id.imgIdCode, "field 'imgIdCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearIdCode();
      }
    });
    // Views bound only to a field get no listener here; any behaviour they have is set up by the
    // activity itself.
    view = finder.findRequiredView(source, R.id.rps_linear, "field 'rpsLinear'");
    target.rpsLinear = finder.castView(view, R.id.rps_linear, "field 'rpsLinear'");
    view = finder.findRequiredView(source, R.id.tv_banks, "field 'tvBanks'");
    target.tvBanks = finder.castView(view, R.id.tv_banks, "field 'tvBanks'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.tv_reminder, "field 'tvReminder'");
    target.tvReminder = finder.castView(view, R.id.tv_reminder, "field 'tvReminder'");
    view = finder.findRequiredView(source, R.id.tv_bankAccount, "field 'tvBankAccount'");
    target.tvBankAccount = finder.castView(view, R.id.tv_bankAccount, "field 'tvBankAccount'");
    view = finder.findRequiredView(source, R.id.edit_rsp_name, "field 'editRspName' and method 'textName'");
    target.editRspName = finder.castView(view, R.id.edit_rsp_name, "field 'editRspName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // onTextChanged fires on every edit, including setText. clearName's setText("") therefore
      // runs textName again, which hides the clear icon.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textName();
      }

      // These two stay empty because only onTextChanged was bound, but TextWatcher requires all
      // three methods.
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_id_code, "field 'editIdCode' and method 'textIdCode'");
    target.editIdCode = finder.castView(view, R.id.edit_id_code, "field 'editIdCode'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textIdCode();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.registerSubmit, "field 'registerSubmit'");
    target.registerSubmit = finder.castView(view, R.id.registerSubmit, "field 'registerSubmit'");
    view = finder.findRequiredView(source, R.id.text_rsp_name, "field 'textRspName'");
    target.textRspName = finder.castView(view, R.id.text_rsp_name, "field 'textRspName'");
    view = finder.findRequiredView(source, R.id.text_id_code, "field 'textIdCode'");
    target.textIdCode = finder.castView(view, R.id.text_id_code, "field 'textIdCode'");
    view = finder.findRequiredView(source, R.id.iv_bank_add, "field 'mIvBankAdd'");
    target.mIvBankAdd = finder.castView(view, R.id.iv_bank_add, "field 'mIvBankAdd'");
    view = finder.findRequiredView(source, R.id.iv_bank_card, "field 'mIvBankAuth'");
    target.mIvBankAuth = finder.castView(view, R.id.iv_bank_card, "field 'mIvBankAuth'");
    view = finder.findRequiredView(source, R.id.text_id_phone, "field 'mTextIdPhone'");
    target.mTextIdPhone = finder.castView(view, R.id.text_id_phone, "field 'mTextIdPhone'");
    // The phone field follows the same pattern as the name and card fields: each edit calls
    // textPhone to show or hide its clear icon.
    view = finder.findRequiredView(source, R.id.edit_id_phone, "field 'mEditIdPhone' and method 'textPhone'");
    target.mEditIdPhone = finder.castView(view, R.id.edit_id_phone, "field 'mEditIdPhone'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textPhone();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.imgidPhone, "field 'mImgidPhone' and method 'clearPhone'");
    target.mImgidPhone = finder.castView(view, R.id.imgidPhone, "field 'mImgidPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearPhone();
      }
    });
    // mLlBank is both a field and a click target. Its click goes to bankadd, which starts the
    // permission request that leads to the card scan.
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'mLlBank' and method 'bankadd'");
    target.mLlBank = finder.castView(view, R.id.ll_bank, "field 'mLlBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bankadd();
      }
    });
    // The next four ids get no field, only a click handler, so unbind has nothing to clear for
    // them.
    view = finder.findRequiredView(source, R.id.submit_bank_card, "method 'submitBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submitBankCard();
      }
    });
    view = finder.findRequiredView(source, R.id.rps_banks, "method 'listBanks'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.listBanks();
      }
    });
    view = finder.findRequiredView(source, R.id.rps_city, "method 'linearCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.linearCity();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_bankBranch, "method 'backBranch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.backBranch();
      }
    });
  }

  /**
   * Only the twenty fields are nulled here. Views and listeners stay as they are, and any handler
   * that reads a field after this sees null.
   */
  @Override public void unbind(T target) {
    target.imgName = null;
    target.imgIdCode = null;
    target.rpsLinear = null;
    target.tvBanks = null;
    target.tvCity = null;
    target.radioGroup = null;
    target.etNumber = null;
    target.tvReminder = null;
    target.tvBankAccount = null;
    target.editRspName = null;
    target.editIdCode = null;
    target.registerSubmit = null;
    target.textRspName = null;
    target.textIdCode = null;
    target.mIvBankAdd = null;
    target.mIvBankAuth = null;
    target.mTextIdPhone = null;
    target.mEditIdPhone = null;
    target.mImgidPhone = null;
    target.mLlBank = null;
  }
}
