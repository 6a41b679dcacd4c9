/*
 * Wires ModifyPhoneActivity's views for ButterKnife. bind finds each view by id in source, casts
 * it into the matching target field, and attaches debounced click listeners that call the target's
 * phoneCode and buNextStep. unbind then clears the four view fields. Each id-to-field pair here
 * must match the target's @Bind and @OnClick annotations.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted text only names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tvModifyPhone, "field 'tvModifyPhone'");
    target.tvModifyPhone = finder.castView(view, R.id.tvModifyPhone, "field 'tvModifyPhone'");
    view = finder.findRequiredView(source, R.id.modify_phone_etCode, "field 'modifyPhoneEtCode'");
    target.modifyPhoneEtCode = finder.castView(view, R.id.modify_phone_etCode, "field 'modifyPhoneEtCode'");
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'tvCountryCode'");
    target.tvCountryCode = finder.castView(view, R.id.tv_country_code, "field 'tvCountryCode'");
    view = finder.findRequiredView(source, R.id.modify_phone_btCode, "field 'btnCode' and method 'phoneCode'");
    target.btnCode = finder.castView(view, R.id.modify_phone_btCode, "field 'btnCode'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneCode(p0);
      }
    });
    // The next-step button is looked up only to attach its listener and has no field, so unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.buNextStep, "method 'buNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buNextStep();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvModifyPhone = null;
    target.modifyPhoneEtCode = null;
    target.tvCountryCode = null;
    target.btnCode = null;
  }
}
