/*
 * Attaches the poster image of an apply card row holder: bind finds the required view by id, casts
 * it into the holder's field, and unbind nulls that field to drop the view reference.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

// Generated code from Butter Knife. Do not modify!
public class ApplyCardAdapter$ViewHolder$$ViewBinder<T extends ApplyCardAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_poster, "field 'mIvPoster'");
    target.mIvPoster = finder.castView(view, R.id.iv_poster, "field 'mIvPoster'");
  }

  @Override public void unbind(T target) {
    target.mIvPoster = null;
  }
}
