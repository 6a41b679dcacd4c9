/*
 * Binds the OpenIdHolder's open id and time text views from a row and clears them on unbind. Both
 * views are required, so a layout missing either id makes bind fail with the quoted field name.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class OpenIdAdapter$OpenIdHolder$$ViewBinder<T extends OpenIdAdapter.OpenIdHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_openid, "field 'mTvOpenId'");
    target.mTvOpenId = finder.castView(view, R.id.tv_openid, "field 'mTvOpenId'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
  }

  @Override public void unbind(T target) {
    target.mTvOpenId = null;
    target.mTvTime = null;
  }
}
