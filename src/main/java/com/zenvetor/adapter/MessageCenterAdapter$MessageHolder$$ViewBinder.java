/*
 * Connects a MessageHolder's icon, title, content, count and badge-frame fields to the message
 * row's views by id, and clears them on unbind.
 */
package com.zenvetor.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zenvetor.R;

public class MessageCenterAdapter$MessageHolder$$ViewBinder<T extends MessageCenterAdapter.MessageHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a row layout without one of these five ids fails at bind time.
   * castView gives each view the field's declared type, including the FrameLayout badge.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_ivPic, "field 'messageIvPic'");
    target.messageIvPic = finder.castView(view, R.id.message_ivPic, "field 'messageIvPic'");
    view = finder.findRequiredView(source, R.id.message_tvTitle, "field 'messageTvTitle'");
    target.messageTvTitle = finder.castView(view, R.id.message_tvTitle, "field 'messageTvTitle'");
    view = finder.findRequiredView(source, R.id.message_tvContent, "field 'messageTvContent'");
    target.messageTvContent = finder.castView(view, R.id.message_tvContent, "field 'messageTvContent'");
    view = finder.findRequiredView(source, R.id.message_tvNumber, "field 'messageTvNumber'");
    target.messageTvNumber = finder.castView(view, R.id.message_tvNumber, "field 'messageTvNumber'");
    view = finder.findRequiredView(source, R.id.message_frame, "field 'messageFrame'");
    target.messageFrame = finder.castView(view, R.id.message_frame, "field 'messageFrame'");
  }

  /**
   * Nulling the five fields removes the holder's references to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.messageIvPic = null;
    target.messageTvTitle = null;
    target.messageTvContent = null;
    target.messageTvNumber = null;
    target.messageFrame = null;
  }
}
