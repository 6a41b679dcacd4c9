/*
 * Finds the agent screen's two text views and its call row in the layout. It stores the text views
 * on the activity and routes taps on the row, with rapid repeat taps debounced, to the activity's
 * call method. Unbind clears only the stored text views.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class MyAgentActivity$$ViewBinder<T extends com.zenvetor.ui.activity.MyAgentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails during bind if the layout lacks this id, so the layout ids and the
    // activity's fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_agentNumber, "field 'tvAgentNumber'");
    target.tvAgentNumber = finder.castView(view, R.id.tv_agentNumber, "field 'tvAgentNumber'");
    view = finder.findRequiredView(source, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    target.tvPhoneNumber = finder.castView(view, R.id.tvPhoneNumber, "field 'tvPhoneNumber'");
    view = finder.findRequiredView(source, R.id.ll_agentCall, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.call();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvAgentNumber = null;
    target.tvPhoneNumber = null;
  }
}
