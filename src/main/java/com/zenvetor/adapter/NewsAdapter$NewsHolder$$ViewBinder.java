/*
 * Connects a NewsHolder's picture, title and time fields to the news row's views by id.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class NewsAdapter$NewsHolder$$ViewBinder<T extends NewsAdapter.NewsHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a missing id fails at bind time; castView supplies the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_newsPicture, "field 'ivNewsPicture'");
    target.ivNewsPicture = finder.castView(view, R.id.iv_newsPicture, "field 'ivNewsPicture'");
    view = finder.findRequiredView(source, R.id.tv_newsTitle, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_newsTitle, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.tv_newsTime, "field 'tvNewsTime'");
    target.tvNewsTime = finder.castView(view, R.id.tv_newsTime, "field 'tvNewsTime'");
  }

  /**
   * Clearing the fields releases the row's views from the holder.
   */
  @Override public void unbind(T target) {
    target.ivNewsPicture = null;
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
  }
}
