/*
 * Connects RegisterActivity to its layout. bind looks up each view the activity uses by id, stores
 * it in the matching activity field, and attaches listeners that send text edits and clicks to the
 * activity's handler methods. unbind clears those fields again. All lookups go through the
 * ButterKnife Finder, so the same code works on whatever source object the finder searches. bind
 * must run before any bound field is read, and unbind after the last use; RegisterActivity calls
 * them in onCreate and onDestroy.
 */
package com.zenvetor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets one binder serve RegisterActivity or any subclass, writing its
 * package-visible fields directly.
 */
public class RegisterActivity$$ViewBinder<T extends com.zenvetor.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null, so the layout must contain every id
        // used in this method.
        view = finder.findRequiredView(source, com.zenvetor.R.id.UserCode, "field 'UserCode' and method 'textUserPhone'");
        target.UserCode = finder.castView(view, com.zenvetor.R.id.UserCode, "field 'UserCode'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textUserPhone();
            }
        });
        // The code entry field gets no listener; it is only read when the user registers.
        view = finder.findRequiredView(source, com.zenvetor.R.id.m_code, "field 'mCode'");
        target.mCode = finder.castView(view, com.zenvetor.R.id.m_code, "field 'mCode'");
        view = finder.findRequiredView(source, com.zenvetor.R.id.img_code, "field 'imgCode' and method 'verificationCode'");
        target.imgCode = finder.castView(view, com.zenvetor.R.id.img_code, "field 'imgCode'");
        // DebouncingOnClickListener drops a rapid repeat click, so one tap sends one code request.
        // The clicked view is passed on because the activity attaches its countdown to it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.verificationCode(p0);
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.imgChecked, "field 'imgChecked' and method 'changeCheckStatus'");
        target.imgChecked = finder.castView(view, com.zenvetor.R.id.imgChecked, "field 'imgChecked'");
        // The handler takes no argument, so the clicked view is not forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeCheckStatus();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.imgClearPhone, "field 'imgClearPhone' and method 'clearPhone'");
        target.imgClearPhone = finder.castView(view, com.zenvetor.R.id.imgClearPhone, "field 'imgClearPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPhone();
            }
        });
        // Works the same way as the phone watcher: each text change lets the activity show or hide
        // the agent field's clear icon.
        view = finder.findRequiredView(source, com.zenvetor.R.id.et_agentNumber, "field 'etAgentNumber' and method 'textAgentNumber'");
        target.etAgentNumber = finder.castView(view, com.zenvetor.R.id.et_agentNumber, "field 'etAgentNumber'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textAgentNumber();
            }
        });
        // The password and confirmation fields each drive their own clear icon through separate
        // handlers.
        view = finder.findRequiredView(source, com.zenvetor.R.id.et_pwd, "field 'etPwd' and method 'textPwd'");
        target.etPwd = finder.castView(view, com.zenvetor.R.id.et_pwd, "field 'etPwd'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textPwd();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.et_confirmPwd, "field 'etConfirmPwd' and method 'textConfirmPwd'");
        target.etConfirmPwd = finder.castView(view, com.zenvetor.R.id.et_confirmPwd, "field 'etConfirmPwd'");
        ((TextView) view).addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.textConfirmPwd();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.tvProtocol, "field 'tvProtocol' and method 'setTvProtocol'");
        target.tvProtocol = finder.castView(view, com.zenvetor.R.id.tvProtocol, "field 'tvProtocol'");
        // A tap on the protocol text opens the agreement page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvProtocol();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.img_clearAgent, "field 'imgClearAgent' and method 'clearAgent'");
        target.imgClearAgent = finder.castView(view, com.zenvetor.R.id.img_clearAgent, "field 'imgClearAgent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearAgent();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.img_clearPwd, "field 'imgClearPwd' and method 'clearPwd'");
        target.imgClearPwd = finder.castView(view, com.zenvetor.R.id.img_clearPwd, "field 'imgClearPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearPwd();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.img_clearConfirmPwd, "field 'imgClearConfirmPwd' and method 'clearConfirmPwd'");
        target.imgClearConfirmPwd = finder.castView(view, com.zenvetor.R.id.img_clearConfirmPwd, "field 'imgClearConfirmPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearConfirmPwd();
            }
        });
        // The country label is bound only as a field; taps go to the surrounding row bound next.
        view = finder.findRequiredView(source, com.zenvetor.R.id.tv_country_code, "field 'mCountryCode'");
        target.mCountryCode = finder.castView(view, com.zenvetor.R.id.tv_country_code, "field 'mCountryCode'");
        // The country row and the register button have handlers but no fields, so they are looked
        // up only to attach listeners and do not appear in unbind.
        view = finder.findRequiredView(source, com.zenvetor.R.id.rl_selectcountry, "method 'selectCountry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCountry();
            }
        });
        view = finder.findRequiredView(source, com.zenvetor.R.id.register, "method 'register'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.register();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.UserCode = null;
        target.mCode = null;
        target.imgCode = null;
        target.imgChecked = null;
        target.imgClearPhone = null;
        target.etAgentNumber = null;
        target.etPwd = null;
        target.etConfirmPwd = null;
        target.tvProtocol = null;
        target.imgClearAgent = null;
        target.imgClearPwd = null;
        target.imgClearConfirmPwd = null;
        target.mCountryCode = null;
    }
}
