/*
 * Connects ModifyPayActivity to its layout. The code button is also stored in btnCode so the
 * activity can disable and re-enable it. bind looks up each view by id, casts it into the matching
 * target field, then attaches text watchers and debounced click listeners that forward to the
 * target's handlers. unbind nulls the eight view fields.
 */
package com.zenvetor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ModifyPayActivity$$ViewBinder<T extends ModifyPayActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted description, so binding stops at
    // the first absent view.
    view = finder.findRequiredView(source, R.id.tvModifyPhone, "field 'tvModifyPhone'");
    target.tvModifyPhone = finder.castView(view, R.id.tvModifyPhone, "field 'tvModifyPhone'");
    view = finder.findRequiredView(source, R.id.modify_etCode, "field 'modifyEtCode'");
    target.modifyEtCode = finder.castView(view, R.id.modify_etCode, "field 'modifyEtCode'");
    view = finder.findRequiredView(source, R.id.modify_etNewPass, "field 'modifyEtNewPass' and method 'textPwd'");
    // castView casts to the declared field type, here EditText, and fails with the same
    // description when the layout's view is of another type.
    target.modifyEtNewPass = finder.castView(view, R.id.modify_etNewPass, "field 'modifyEtNewPass'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      // Every edit of the new-password field, including clearing it from clearPwd, calls textPwd
      // to update the clear icon.
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textPwd();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.modify_etConfirmNewPass, "field 'modifyEtConfirmNewPass' and method 'textConfirmPass'");
    target.modifyEtConfirmNewPass = finder.castView(view, R.id.modify_etConfirmNewPass, "field 'modifyEtConfirmNewPass'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textConfirmPass();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.imgPwd, "field 'imgPwd' and method 'clearPwd'");
    target.imgPwd = finder.castView(view, R.id.imgPwd, "field 'imgPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clearPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.imgNewPass, "field 'imgNewPass' and method 'confirmNewPass'");
    target.imgNewPass = finder.castView(view, R.id.imgNewPass, "field 'imgNewPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirmNewPass();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'");
    target.tvCountryCode = finder.castView(view, R.id.tv_country_code, "field 'tvCountryCode'");
    // This view is both stored and given a listener, so one lookup serves the btnCode field and
    // the verificationCode handler, which receives the clicked view.
    view = finder.findRequiredView(source, R.id.modify_btCode, "field 'btnCode' and method 'verificationCode'");
    target.btnCode = finder.castView(view, R.id.modify_btCode, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.verificationCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_change, "method 'flChang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.flChang();
      }
    });
    // Debounced, so a rapid repeat tap is ignored instead of reaching bgConfirm twice.
    view = finder.findRequiredView(source, R.id.modify_bgConfirm, "method 'bgConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.bgConfirm();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvModifyPhone = null;
    target.modifyEtCode = null;
    target.modifyEtNewPass = null;
    target.modifyEtConfirmNewPass = null;
    target.imgPwd = null;
    target.imgNewPass = null;
    target.tvCountryCode = null;
    // Clears all eight bound fields, btnCode included; the listeners set in bind are not removed.
    target.btnCode = null;
  }
}
