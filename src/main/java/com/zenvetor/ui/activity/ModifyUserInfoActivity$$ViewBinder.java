/*
 * Connects ModifyUserInfoActivity's views to its fields and click methods. bind looks up each view
 * by id in source, stores five of them in the target's fields, and attaches click listeners that
 * call modifyUserName, modifyHead, buChangePhone and modifyUserSex. unbind later clears those five
 * fields.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ModifyUserInfoActivity$$ViewBinder<T extends com.zenvetor.ui.activity.ModifyUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout has no view with this id, and names the
    // field in its error message, so renaming an id in the layout without updating the binding
    // breaks bind at once.
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserSex, "field 'tvUserSex'");
    target.tvUserSex = finder.castView(view, R.id.tvUserSex, "field 'tvUserSex'");
    view = finder.findRequiredView(source, R.id.tvUserPhone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tvUserPhone, "field 'tvUserPhone'");
    // ivNameModify and iv_head are both stored in a field and given a click listener, while
    // buChange and ivSexModify further down only get a listener and are never stored.
    view = finder.findRequiredView(source, R.id.ivNameModify, "field 'ivNameModify' and method 'modifyUserName'");
    target.ivNameModify = finder.castView(view, R.id.ivNameModify, "field 'ivNameModify'");
    // DebouncingOnClickListener ignores a second click that arrives right after the first, so one
    // quick double tap cannot start ModifyUserNameActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.modifyUserName();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'modifyHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.modifyHead();
      }
    });
    view = finder.findRequiredView(source, R.id.buChange, "method 'buChangePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.buChangePhone();
      }
    });
    view = finder.findRequiredView(source, R.id.ivSexModify, "method 'modifyUserSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.modifyUserSex();
      }
    });
  }

  /**
   * Only the five stored fields are cleared; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvUserPhone = null;
    target.ivNameModify = null;
    target.ivHead = null;
  }
}
