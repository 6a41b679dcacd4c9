/*
 * Connects the MainAlertDialog layout to its seven view fields through Butter Knife. bind finds
 * each id in the source and casts it into its field. It also hooks the see text and the cancel
 * image to the shared onViewClicked handler, which tells them apart by view id. unbind sets the
 * same seven fields back to null.
 */
package com.zenvetor.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class MainAlertDialog$$ViewBinder<T extends com.zenvetor.dialog.MainAlertDialog>
        implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'mIvPoster'");
    target.mIvPoster = finder.castView(view, R.id.iv_poster, "field 'mIvPoster'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    // The description names both the field and the method, so a failed lookup reports what the
    // view was needed for.
    view = finder.findRequiredView(source, R.id.tv_see, "field 'mTvSee' and method 'onViewClicked'");
    target.mTvSee = finder.castView(view, R.id.tv_see, "field 'mTvSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancelPay, "field 'mIvCancelPay' and method 'onViewClicked'");
    target.mIvCancelPay = finder.castView(view, R.id.iv_cancelPay, "field 'mIvCancelPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The announcement image has no click handler and is only stored in its field.
    view = finder.findRequiredView(source, R.id.iv_announcement, "field 'mIvAnnouncement'");
    target.mIvAnnouncement = finder.castView(view, R.id.iv_announcement, "field 'mIvAnnouncement'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mIvPoster = null;
    target.mTvTime = null;
    target.mTvSee = null;
    target.mIvCancelPay = null;
    target.mIvAnnouncement = null;
  }
}
