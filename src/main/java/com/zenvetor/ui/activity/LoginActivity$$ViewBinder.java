/*
 * Finds each view the login screen uses by resource id, stores it in the activity's fields and
 * connects click handlers to the activity's methods. bind runs once for each ButterKnife.bind
 * call. unbind clears only the stored view fields and leaves the listeners on the views.
 * findRequiredView fails with the quoted description when an id is missing from the layout, so the
 * layout ids and these bindings must stay in step.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class LoginActivity$$ViewBinder<T extends com.zenvetor.ui.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The country-code label is both a field and a click target, so it is looked up once and used
    // for both.
    view = finder.findRequiredView(source, R.id.tv_country_code, "field 'mCountryCode' and method 'selectCountry'");
    target.mCountryCode = finder.castView(view, R.id.tv_country_code, "field 'mCountryCode'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run its
    // next queued task, so a fast double tap calls selectCountry only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.selectCountry();
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    // The login button has no field, only a handler, so there is nothing to cast or store.
    view = finder.findRequiredView(source, R.id.bt_login, "method 'login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_card, "field 'llWechatCard'");
    // The WeChat card is stored as a plain View, so no cast is needed.
    target.llWechatCard = view;
    view = finder.findRequiredView(source, R.id.tv_wechat_name, "field 'tvWechatName'");
    target.tvWechatName = finder.castView(view, R.id.tv_wechat_name, "field 'tvWechatName'");
    view = finder.findRequiredView(source, R.id.tv_register, "method 'register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.register();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget, "method 'forget'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.forget();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wechat, "method 'weChatLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.weChatLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only views that were stored in fields are cleared; the handler-only views (login, register,
    // forget, WeChat) have no field.
    target.mCountryCode = null;
    target.etPhone = null;
    target.etPassword = null;
    target.llWechatCard = null;
    target.tvWechatName = null;
  }
}
