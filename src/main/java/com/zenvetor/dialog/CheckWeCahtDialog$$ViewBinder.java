/*
 * Wires the CheckWeCahtDialog layout to its fields and click handler through Butter Knife. bind
 * finds each view by id in the source, casts it into the matching field, and routes both account
 * buttons to the single onViewClicked method. unbind clears the four fields again. bind needs the
 * content view already set, because findRequiredView fails on any missing id.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class CheckWeCahtDialog$$ViewBinder<T extends com.zenvetor.dialog.CheckWeCahtDialog>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mIvHead'");
    target.mIvHead = finder.castView(view, R.id.iv_head, "field 'mIvHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_account_minle, "field 'mIvAccountMinle' and method 'onViewClicked'");
    target.mIvAccountMinle = finder.castView(view, R.id.iv_account_minle, "field 'mIvAccountMinle'");
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap does
    // not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_account_no, "field 'mIvAccountNo' and method 'onViewClicked'");
    target.mIvAccountNo = finder.castView(view, R.id.iv_account_no, "field 'mIvAccountNo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only nulls the fields; the click listeners set in bind stay on the views.
    target.mIvHead = null;
    target.mTvName = null;
    target.mIvAccountMinle = null;
    target.mIvAccountNo = null;
  }
}
