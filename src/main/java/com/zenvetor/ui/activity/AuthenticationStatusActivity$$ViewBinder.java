/*
 * Connects an AuthenticationStatusActivity to its inflated layout. bind looks up ten views by
 * resource ID and stores each in the matching field of the target. It also attaches debounced
 * click handlers to the two examine rows, which call the target's examinFl1 and examinFl2. unbind
 * clears the same ten fields. bind must run after the layout is in place, because every lookup is
 * required and fails when its view is absent.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class AuthenticationStatusActivity$$ViewBinder<T extends com.zenvetor.ui.activity.AuthenticationStatusActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the ID is not found in source, and the quoted string names
   * the field in that failure. castView then converts the found view to the field's declared type,
   * using the same description if the cast does not fit.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linera, "field 'linera'");
    target.linera = finder.castView(view, R.id.linera, "field 'linera'");
    view = finder.findRequiredView(source, R.id.tv_examineName, "field 'tvExamineName'");
    target.tvExamineName = finder.castView(view, R.id.tv_examineName, "field 'tvExamineName'");
    // This one lookup serves both the field and the click handler, so its description names the
    // method as well.
    view = finder.findRequiredView(source, R.id.examineFl1, "field 'examineFl1' and method 'examinFl1'");
    target.examineFl1 = finder.castView(view, R.id.examineFl1, "field 'examineFl1'");
    // The debouncing base class drops clicks that arrive in quick succession before forwarding one
    // to doClick. That keeps a double tap from starting the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.examinFl1();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_examineName2, "field 'tvExamineName2'");
    target.tvExamineName2 = finder.castView(view, R.id.tv_examineName2, "field 'tvExamineName2'");
    view = finder.findRequiredView(source, R.id.examineFl2, "field 'examineFl2' and method 'examinFl2'");
    target.examineFl2 = finder.castView(view, R.id.examineFl2, "field 'examineFl2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.examinFl2();
      }
    });
    view = finder.findRequiredView(source, R.id.examineLinear, "field 'examineLinear'");
    target.examineLinear = finder.castView(view, R.id.examineLinear, "field 'examineLinear'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
    target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_auto_promp, "field 'mTvAutoPromp'");
    target.mTvAutoPromp = finder.castView(view, R.id.tv_auto_promp, "field 'mTvAutoPromp'");
    view = finder.findRequiredView(source, R.id.view_step_line, "field 'mViewStepLine'");
    // No cast is needed here because the field is declared as a plain View.
    target.mViewStepLine = view;
    view = finder.findRequiredView(source, R.id.tv_step_success, "field 'mTvStepSuccess'");
    target.mTvStepSuccess = finder.castView(view, R.id.tv_step_success, "field 'mTvStepSuccess'");
  }

  /**
   * Only the fields are released here; the click listeners set in bind stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.linera = null;
    target.tvExamineName = null;
    target.examineFl1 = null;
    target.tvExamineName2 = null;
    target.examineFl2 = null;
    target.examineLinear = null;
    target.mIvPhoto = null;
    target.mTvAutoPromp = null;
    target.mViewStepLine = null;
    target.mTvStepSuccess = null;
  }
}
