/*
 * Fills the four view fields of a NoticeAdapter.NoticeHolder from an inflated row and nulls them
 * again on unbind. NoticeHolder's constructor calls ButterKnife.bind, which runs this binder, so
 * every field is set before getView reads it.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class NoticeAdapter$NoticeHolder$$ViewBinder<T extends NoticeAdapter.NoticeHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up with findRequiredView, which fails with the quoted field description if
   * the layout lacks that view. The result is then cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_noticeTime, "field 'tvNoticeTime'");
    target.tvNoticeTime = finder.castView(view, R.id.tv_noticeTime, "field 'tvNoticeTime'");
    view = finder.findRequiredView(source, R.id.tv_noticeTitle, "field 'tvNoticeTitle'");
    target.tvNoticeTitle = finder.castView(view, R.id.tv_noticeTitle, "field 'tvNoticeTitle'");
    view = finder.findRequiredView(source, R.id.tv_noticeTime2, "field 'tvNoticeTime2'");
    target.tvNoticeTime2 = finder.castView(view, R.id.tv_noticeTime2, "field 'tvNoticeTime2'");
    view = finder.findRequiredView(source, R.id.iv_noticePic, "field 'ivNoticePic'");
    target.ivNoticePic = finder.castView(view, R.id.iv_noticePic, "field 'ivNoticePic'");
  }

  /**
   * Clears the references set by bind so the holder no longer points at the row's views.
   */
  @Override public void unbind(T target) {
    target.tvNoticeTime = null;
    target.tvNoticeTitle = null;
    target.tvNoticeTime2 = null;
    target.ivNoticePic = null;
  }
}
