/*
 * Binds the four view fields of MerchantNumberActivity from its inflated layout and sends each
 * list-row click to setMerchantLv with the clicked position. unbind clears the same four fields.
 * findRequiredView looks each view up by id, and castView assigns it to the field's declared type.
 */
package com.zenvetor.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class MerchantNumberActivity$$ViewBinder<T extends MerchantNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife throws if the id is absent from the layout, and the quoted description names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.merchantLv, "field 'merchantLv' and method 'setMerchantLv'");
    target.merchantLv = finder.castView(view, R.id.merchantLv, "field 'merchantLv'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position reaches the activity; the parent, row view and row id are
          // ignored.
          target.setMerchantLv(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.switch_view, "field 'mSwitchView'");
    target.mSwitchView = finder.castView(view, R.id.switch_view, "field 'mSwitchView'");
    view = finder.findRequiredView(source, R.id.tv_prompt, "field 'mTvPrompt'");
    target.mTvPrompt = finder.castView(view, R.id.tv_prompt, "field 'mTvPrompt'");
    view = finder.findRequiredView(source, R.id.fl_prompt, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.fl_prompt, "field 'mFrameLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the layout's views after unbind.
    target.merchantLv = null;
    target.mSwitchView = null;
    target.mTvPrompt = null;
    target.mFrameLayout = null;
  }
}
