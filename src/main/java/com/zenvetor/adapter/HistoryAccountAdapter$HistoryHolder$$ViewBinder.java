/*
 * Binds the nine views of a history-account row to a HistoryHolder's fields and clears them again.
 * bind looks up each view by its resource id in source and stores it in the matching field. unbind
 * nulls those same fields. ButterKnife.bind in HistoryHolder's constructor leads to this class, so
 * both lists must stay in step with the @Bind fields declared there.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class HistoryAccountAdapter$HistoryHolder$$ViewBinder<T extends HistoryAccountAdapter.HistoryHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source lacks the id, and the exception names the field given in
   * the description string. castView then casts the found View to the field's declared type:
   * TextView for the labels, FrameLayout for frameHistory. The lookups run in order, so the first
   * missing id stops binding and leaves the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_historyPersonal, "field 'tvHistoryPersonal'");
    target.tvHistoryPersonal = finder.castView(view, R.id.tv_historyPersonal, "field 'tvHistoryPersonal'");
    view = finder.findRequiredView(source, R.id.tv_historyBank2, "field 'tvHistoryBank2'");
    target.tvHistoryBank2 = finder.castView(view, R.id.tv_historyBank2, "field 'tvHistoryBank2'");
    view = finder.findRequiredView(source, R.id.tv_historyCity2, "field 'tvHistoryCity2'");
    target.tvHistoryCity2 = finder.castView(view, R.id.tv_historyCity2, "field 'tvHistoryCity2'");
    view = finder.findRequiredView(source, R.id.tv_historyBranch2, "field 'tvHistoryBranch2'");
    target.tvHistoryBranch2 = finder.castView(view, R.id.tv_historyBranch2, "field 'tvHistoryBranch2'");
    view = finder.findRequiredView(source, R.id.tv_historyName2, "field 'tvHistoryName2'");
    target.tvHistoryName2 = finder.castView(view, R.id.tv_historyName2, "field 'tvHistoryName2'");
    view = finder.findRequiredView(source, R.id.tv_historyCard2, "field 'tvHistoryCard2'");
    target.tvHistoryCard2 = finder.castView(view, R.id.tv_historyCard2, "field 'tvHistoryCard2'");
    view = finder.findRequiredView(source, R.id.tv_historyTime2, "field 'tvHistoryTime2'");
    target.tvHistoryTime2 = finder.castView(view, R.id.tv_historyTime2, "field 'tvHistoryTime2'");
    view = finder.findRequiredView(source, R.id.tv_historyState2, "field 'tvHistoryState2'");
    target.tvHistoryState2 = finder.castView(view, R.id.tv_historyState2, "field 'tvHistoryState2'");
    view = finder.findRequiredView(source, R.id.frameHistory, "field 'frameHistory'");
    target.frameHistory = finder.castView(view, R.id.frameHistory, "field 'frameHistory'");
  }

  /**
   * Clears the same nine fields that bind assigned, so the holder no longer keeps references to
   * the row's views.
   */
  @Override public void unbind(T target) {
    target.tvHistoryPersonal = null;
    target.tvHistoryBank2 = null;
    target.tvHistoryCity2 = null;
    target.tvHistoryBranch2 = null;
    target.tvHistoryName2 = null;
    target.tvHistoryCard2 = null;
    target.tvHistoryTime2 = null;
    target.tvHistoryState2 = null;
    target.frameHistory = null;
  }
}
