/*
 * Binds ModifyUserNameActivity's views and callbacks. bind stores the clear icon and the name
 * field, calls textAccount on every text change, and wires the clear, cancel and save clicks to
 * clearAccount, cancel and preservation. unbind clears the two stored fields.
 */
package com.zenvetor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class ModifyUserNameActivity$$ViewBinder<T extends com.zenvetor.ui.activity.ModifyUserNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgClearAccount, "field 'imgClearAccount' and method 'clearAccount'");
    target.imgClearAccount = finder.castView(view, R.id.imgClearAccount, "field 'imgClearAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clearAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.etUserName, "field 'etUserName' and method 'textAccount'");
    target.etUserName = finder.castView(view, R.id.etUserName, "field 'etUserName'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textAccount();
      }

      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
      }
    });
    // tvCancel and tvPreservation are click targets only and are never stored in a field.
    view = finder.findRequiredView(source, R.id.tvCancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.cancel();
      }
    });
    view = finder.findRequiredView(source, R.id.tvPreservation, "method 'preservation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.preservation();
      }
    });
  }

  /**
   * The text watcher and click listeners stay on the views; only the two fields are cleared.
   */
  @Override public void unbind(T target) {
    target.imgClearAccount = null;
    target.etUserName = null;
  }
}
