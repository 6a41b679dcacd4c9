/*
 * Connects six rows of the settings layout to SettingActivity's click handlers. bind looks up each
 * row by id in the given source and gives it a click listener that calls the matching method on
 * the target. DebouncingOnClickListener drops rapid repeat clicks, so one tap starts one screen or
 * one logout request.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because after binding only the listener needs the
    // view.
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the method in that error.
    view = finder.findRequiredView(source, R.id.linearPassword, "method 'modifyPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.linearPhone, "method 'modifyUserInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyUserInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.linearPay, "method 'modifyPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyPay();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_aboutinfo, "method 'modifyAboutInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyAboutInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.linearthree_login, "method 'modifyThreeLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyThreeLogin();
      }
    });
    // The exit row triggers logout, which sends a network request rather than opening a screen.
    view = finder.findRequiredView(source, R.id.bgExit, "method 'bgExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bgExit();
      }
    });
  }

  /**
   * Left empty because bind stores no view fields on the target, so there is nothing to clear.
   */
  @Override
  public void unbind(T target) {
  }
}
