/*
 * Wires ModifyPhoneActivity2's views for ButterKnife, binding seven fields from the layout. It
 * attaches debounced click listeners to the next-step button, the code button and the country row,
 * which call buConfirm, phoneCode and selectCountry. unbind nulls the same seven fields but leaves
 * the listeners on the views.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ModifyPhoneActivity2$$ViewBinder<T extends ModifyPhoneActivity2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // linearShowPhone is required even though the activity hides it, so the layout must contain
    // this id.
    view = finder.findRequiredView(source, R.id.linearShowPhone, "field 'linearShowPhone'");
    target.linearShowPhone = finder.castView(view, R.id.linearShowPhone, "field 'linearShowPhone'");
    view = finder.findRequiredView(source, R.id.modify_etNewPhone, "field 'modifyEtNewPhone'");
    target.modifyEtNewPhone = finder.castView(view, R.id.modify_etNewPhone, "field 'modifyEtNewPhone'");
    view = finder.findRequiredView(source, R.id.modify_phone_etCode, "field 'modifyPhoneEtCode'");
    target.modifyPhoneEtCode = finder.castView(view, R.id.modify_phone_etCode, "field 'modifyPhoneEtCode'");
    // The view with id buNextStep is both stored and given the buConfirm handler, so in this step
    // the layout's next-step button acts as confirm.
    view = finder.findRequiredView(source, R.id.buNextStep, "field 'buNextStep' and method 'buConfirm'");
    target.buNextStep = finder.castView(view, R.id.buNextStep, "field 'buNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.modify_phone_btCode, "field 'btnCode' and method 'phoneCode'");
    target.btnCode = finder.castView(view, R.id.modify_phone_btCode, "field 'btnCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneCode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_selectcountry, "field 'mRlSelectCountry' and method 'selectCountry'");
    target.mRlSelectCountry = finder.castView(view, R.id.rl_selectcountry, "field 'mRlSelectCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.selectCountry();
      }
    });
    // The country code text view is only stored and gets no listener of its own.
    view = finder.findRequiredView(source, R.id.tv_country_code_select, "field 'mCountryCodeSelect'");
    target.mCountryCodeSelect = finder.castView(view, R.id.tv_country_code_select, "field 'mCountryCodeSelect'");
  }

  @Override public void unbind(T target) {
    target.linearShowPhone = null;
    target.modifyEtNewPhone = null;
    target.modifyPhoneEtCode = null;
    target.buNextStep = null;
    target.btnCode = null;
    target.mRlSelectCountry = null;
    target.mCountryCodeSelect = null;
  }
}
