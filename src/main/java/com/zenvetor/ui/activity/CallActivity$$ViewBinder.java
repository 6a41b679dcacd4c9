/*
 * Connects the call screen's layout views to the matching fields of a CallActivity and routes
 * their taps back into it. bind looks up each view by its resource id in the given source through
 * the finder, casts it to the field's type and stores it in the target. Eight of the views also
 * get a click listener that forwards to the target's single onViewClicked handler, which tells the
 * buttons apart by view id. unbind clears the same sixteen fields so the activity no longer holds
 * the views.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

/**
 * Typed on the concrete activity so it can assign the package-visible view fields and call
 * onViewClicked directly.
 */
public class CallActivity$$ViewBinder<T extends com.zenvetor.ui.activity.CallActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every view listed here must exist in activity_call.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
    target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
    // The description names both the field and the handler because this view is used for both; a
    // missing view reports both uses.
    view = finder.findRequiredView(source, R.id.iv_mute, "field 'ivMute' and method 'onViewClicked'");
    target.ivMute = finder.castView(view, R.id.iv_mute, "field 'ivMute'");
    // Every click listener below forwards to the same target method with the clicked view, so
    // adding a button only means adding its id to the switch in onViewClicked. The debouncing base
    // class drops clicks that arrive back to back, which keeps a double tap on hang up or answer
    // from running the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_keypad, "field 'ivKeypad' and method 'onViewClicked'");
    target.ivKeypad = finder.castView(view, R.id.iv_keypad, "field 'ivKeypad'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_speaker, "field 'ivSpeaker' and method 'onViewClicked'");
    target.ivSpeaker = finder.castView(view, R.id.iv_speaker, "field 'ivSpeaker'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener, like this container, are only bound so the activity can change their
    // visibility or contents.
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.iv_hangup, "field 'ivHangup' and method 'onViewClicked'");
    target.ivHangup = finder.castView(view, R.id.iv_hangup, "field 'ivHangup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coming_hangup, "field 'ivComingHangup' and method 'onViewClicked'");
    target.ivComingHangup = finder.castView(view, R.id.iv_coming_hangup, "field 'ivComingHangup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_coming_answer, "field 'ivComingAnswer' and method 'onViewClicked'");
    target.ivComingAnswer = finder.castView(view, R.id.iv_coming_answer, "field 'ivComingAnswer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_hide_dtmf, "field 'tvHideDtmf' and method 'onViewClicked'");
    target.tvHideDtmf = finder.castView(view, R.id.tv_hide_dtmf, "field 'tvHideDtmf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_key_dtmf, "field 'etKeyDtmf'");
    target.etKeyDtmf = finder.castView(view, R.id.et_key_dtmf, "field 'etKeyDtmf'");
    view = finder.findRequiredView(source, R.id.keyboardView_dtmf, "field 'keyboardViewDtmf'");
    target.keyboardViewDtmf = finder.castView(view, R.id.keyboardView_dtmf, "field 'keyboardViewDtmf'");
    view = finder.findRequiredView(source, R.id.btn_hangup_dtmf, "field 'btnHangupDtmf' and method 'onViewClicked'");
    target.btnHangupDtmf = finder.castView(view, R.id.btn_hangup_dtmf, "field 'btnHangupDtmf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_call, "field 'rlCall'");
    target.rlCall = finder.castView(view, R.id.rl_call, "field 'rlCall'");
    view = finder.findRequiredView(source, R.id.ll_keypad_dtmf, "field 'llKeypadDtmf'");
    target.llKeypadDtmf = finder.castView(view, R.id.ll_keypad_dtmf, "field 'llKeypadDtmf'");
  }

  /**
   * Nulls exactly the fields assigned in bind; the click listeners stay on the views, which are
   * released along with the layout.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvStatus = null;
    target.ivHeader = null;
    target.ivMute = null;
    target.ivKeypad = null;
    target.ivSpeaker = null;
    target.llLayout = null;
    target.ivHangup = null;
    target.ivComingHangup = null;
    target.ivComingAnswer = null;
    target.tvHideDtmf = null;
    target.etKeyDtmf = null;
    target.keyboardViewDtmf = null;
    target.btnHangupDtmf = null;
    target.rlCall = null;
    target.llKeypadDtmf = null;
  }
}
