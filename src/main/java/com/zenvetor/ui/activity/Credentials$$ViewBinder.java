/*
 * Wires each view field of the Credentials activity to its view in the inflated layout, and
 * attaches click handlers. The activity then uses plain fields instead of repeated view lookups.
 * bind runs when the activity calls ButterKnife.bind after setContentView. It finds each id
 * through the finder, casts the view to the field's declared type and stores it on the target.
 * unbind is reached through ButterKnife.unbind in onDestroy and sets the same fields back to null.
 * Five photo slots each route three views to one activity method, and the submit button routes to
 * submit.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

/**
 * The class is generic over T extends Credentials, so the same binder also serves subclasses of
 * the activity. Every write goes straight to a field of the target, so those fields in Credentials
 * must stay visible to this package and cannot be private.
 */
public class Credentials$$ViewBinder<T extends Credentials> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, and finder decides how to search it. Every lookup
   * here is required. findRequiredView fails when the id is absent, and castView fails when the
   * view is not assignable to the field's type; the quoted description names the field or method
   * involved. So removing a view from the layout, or changing it to an incompatible class, breaks
   * bind at runtime instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each setOnClickListener below acts on the view found
    // just before it, so separating a lookup from its listener call would attach the handler to
    // whichever view was found last.
    View view;
    // Each text row is bound as a group of four views: a TextView label, an ImageView, an EditText
    // and the enclosing FrameLayout. The order inside a group varies from row to row, which is
    // harmless because the lookups do not depend on each other.
    view = finder.findRequiredView(source, R.id.text_rsp_name, "field 'textRspName'");
    target.textRspName = finder.castView(view, R.id.text_rsp_name, "field 'textRspName'");
    view = finder.findRequiredView(source, R.id.imgName, "field 'imgName'");
    target.imgName = finder.castView(view, R.id.imgName, "field 'imgName'");
    view = finder.findRequiredView(source, R.id.edit_rsp_name, "field 'editRspName'");
    target.editRspName = finder.castView(view, R.id.edit_rsp_name, "field 'editRspName'");
    view = finder.findRequiredView(source, R.id.frame_rps, "field 'frameRps'");
    target.frameRps = finder.castView(view, R.id.frame_rps, "field 'frameRps'");
    view = finder.findRequiredView(source, R.id.text_id_code, "field 'textIdCode'");
    target.textIdCode = finder.castView(view, R.id.text_id_code, "field 'textIdCode'");
    view = finder.findRequiredView(source, R.id.imgIdCode, "field 'imgIdCode'");
    target.imgIdCode = finder.castView(view, R.id.imgIdCode, "field 'imgIdCode'");
    view = finder.findRequiredView(source, R.id.edit_id_code, "field 'editIdCode'");
    target.editIdCode = finder.castView(view, R.id.edit_id_code, "field 'editIdCode'");
    view = finder.findRequiredView(source, R.id.frame_id_code, "field 'frameIdCode'");
    target.frameIdCode = finder.castView(view, R.id.frame_id_code, "field 'frameIdCode'");
    view = finder.findRequiredView(source, R.id.text_id_legal, "field 'textIdLegal'");
    target.textIdLegal = finder.castView(view, R.id.text_id_legal, "field 'textIdLegal'");
    view = finder.findRequiredView(source, R.id.edit_id_legal, "field 'editIdLegal'");
    target.editIdLegal = finder.castView(view, R.id.edit_id_legal, "field 'editIdLegal'");
    view = finder.findRequiredView(source, R.id.imgIdCode2, "field 'imgIdCode2'");
    target.imgIdCode2 = finder.castView(view, R.id.imgIdCode2, "field 'imgIdCode2'");
    view = finder.findRequiredView(source, R.id.frame_id_legal, "field 'frameIdLegal'");
    target.frameIdLegal = finder.castView(view, R.id.frame_id_legal, "field 'frameIdLegal'");
    view = finder.findRequiredView(source, R.id.text_id_phone, "field 'textIdPhone'");
    target.textIdPhone = finder.castView(view, R.id.text_id_phone, "field 'textIdPhone'");
    view = finder.findRequiredView(source, R.id.edit_id_phone, "field 'editIdPhone'");
    target.editIdPhone = finder.castView(view, R.id.edit_id_phone, "field 'editIdPhone'");
    view = finder.findRequiredView(source, R.id.imgIdCode3, "field 'imgIdCode3'");
    target.imgIdCode3 = finder.castView(view, R.id.imgIdCode3, "field 'imgIdCode3'");
    view = finder.findRequiredView(source, R.id.frame_id_phone, "field 'frameIdPhone'");
    target.frameIdPhone = finder.castView(view, R.id.frame_id_phone, "field 'frameIdPhone'");
    view = finder.findRequiredView(source, R.id.text_legal_id_card, "field 'textLegalIdCard'");
    target.textLegalIdCard = finder.castView(view, R.id.text_legal_id_card, "field 'textLegalIdCard'");
    view = finder.findRequiredView(source, R.id.edit_legal_id_card, "field 'editLegalIdCard'");
    target.editLegalIdCard = finder.castView(view, R.id.edit_legal_id_card, "field 'editLegalIdCard'");
    view = finder.findRequiredView(source, R.id.imgIdCode4, "field 'imgIdCode4'");
    target.imgIdCode4 = finder.castView(view, R.id.imgIdCode4, "field 'imgIdCode4'");
    view = finder.findRequiredView(source, R.id.frame_legal_id_card, "field 'frameLegalIdCard'");
    target.frameLegalIdCard = finder.castView(view, R.id.frame_legal_id_card, "field 'frameLegalIdCard'");
    view = finder.findRequiredView(source, R.id.text_number, "field 'textNumber'");
    target.textNumber = finder.castView(view, R.id.text_number, "field 'textNumber'");
    view = finder.findRequiredView(source, R.id.edit_number, "field 'editNumber'");
    target.editNumber = finder.castView(view, R.id.edit_number, "field 'editNumber'");
    view = finder.findRequiredView(source, R.id.imgIdNumber, "field 'imgIdNumber'");
    target.imgIdNumber = finder.castView(view, R.id.imgIdNumber, "field 'imgIdNumber'");
    view = finder.findRequiredView(source, R.id.frame_number, "field 'frameNumber'");
    target.frameNumber = finder.castView(view, R.id.frame_number, "field 'frameNumber'");
    view = finder.findRequiredView(source, R.id.text_holdID, "field 'textHoldID'");
    target.textHoldID = finder.castView(view, R.id.text_holdID, "field 'textHoldID'");
    // Holding-ID slot: the placeholder icon, the preview image and the delete image all call
    // holdId. Tapping any of the three reopens the photo popup for this slot, and none of them
    // clears the stored photo path.
    view = finder.findRequiredView(source, R.id.ic_holdID, "field 'icHoldID' and method 'holdId'");
    target.icHoldID = finder.castView(view, R.id.ic_holdID, "field 'icHoldID'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
    // debounced click is still being handled. A quick double tap therefore opens the popup only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.holdId();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_holdID, "field 'ivHoldID' and method 'holdId'");
    target.ivHoldID = finder.castView(view, R.id.iv_holdID, "field 'ivHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.holdId();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_holdDelete, "field 'ivHoldDelete' and method 'holdId'");
    target.ivHoldDelete = finder.castView(view, R.id.iv_holdDelete, "field 'ivHoldDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.holdId();
      }
    });
    // The slot's container layout is bound only as a field; it gets no click handler.
    view = finder.findRequiredView(source, R.id.linearHoldID, "field 'linearHoldID'");
    target.linearHoldID = finder.castView(view, R.id.linearHoldID, "field 'linearHoldID'");
    // registerSubmit is bound only as a field with no handler. The clickable submit control is
    // submitBankCard further down.
    view = finder.findRequiredView(source, R.id.registerSubmit, "field 'registerSubmit'");
    target.registerSubmit = finder.castView(view, R.id.registerSubmit, "field 'registerSubmit'");
    view = finder.findRequiredView(source, R.id.edit_id_code2, "field 'editIdCode2'");
    target.editIdCode2 = finder.castView(view, R.id.edit_id_code2, "field 'editIdCode2'");
    view = finder.findRequiredView(source, R.id.text_id_code2, "field 'textIdCode2'");
    target.textIdCode2 = finder.castView(view, R.id.text_id_code2, "field 'textIdCode2'");
    // Office slot: all three views call setIvOffice, which sets the slot number 4 in the activity.
    view = finder.findRequiredView(source, R.id.ic_office, "field 'icOffice' and method 'setIvOffice'");
    target.icOffice = finder.castView(view, R.id.ic_office, "field 'icOffice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvOffice();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_office, "field 'ivOffice' and method 'setIvOffice'");
    target.ivOffice = finder.castView(view, R.id.iv_office, "field 'ivOffice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvOffice();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_officeDelete, "field 'ivOfficeDelete' and method 'setIvOffice'");
    target.ivOfficeDelete = finder.castView(view, R.id.iv_officeDelete, "field 'ivOfficeDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setIvOffice();
      }
    });
    // This is the only non-photo view with a handler. It calls submit, which validates the form
    // and may post it.
    view = finder.findRequiredView(source, R.id.submit_bank_card, "field 'submitBankCard' and method 'submit'");
    target.submitBankCard = finder.castView(view, R.id.submit_bank_card, "field 'submitBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submit();
      }
    });
    // Picture slot: its three views call setPictureholdId, which sets slot number 3.
    view = finder.findRequiredView(source, R.id.text_picture_ID, "field 'mTextPictureID'");
    target.mTextPictureID = finder.castView(view, R.id.text_picture_ID, "field 'mTextPictureID'");
    view = finder.findRequiredView(source, R.id.ic_picture_holdID, "field 'mIcPictureHoldID' and method 'setPictureholdId'");
    target.mIcPictureHoldID = finder.castView(view, R.id.ic_picture_holdID, "field 'mIcPictureHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPictureholdId();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_picture_holdID, "field 'mIvPictureHoldID' and method 'setPictureholdId'");
    target.mIvPictureHoldID = finder.castView(view, R.id.iv_picture_holdID, "field 'mIvPictureHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPictureholdId();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_picture_holdDelete, "field 'mIvPictureHoldDelete' and method 'setPictureholdId'");
    target.mIvPictureHoldDelete = finder.castView(view, R.id.iv_picture_holdDelete, "field 'mIvPictureHoldDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setPictureholdId();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_picture_ID, "field 'mLinearPictureID'");
    target.mLinearPictureID = finder.castView(view, R.id.linear_picture_ID, "field 'mLinearPictureID'");
    // Cashier slot: its three views call setCashierholdId, which sets slot number 5.
    view = finder.findRequiredView(source, R.id.text_cashier_ID, "field 'mTextCashierID'");
    target.mTextCashierID = finder.castView(view, R.id.text_cashier_ID, "field 'mTextCashierID'");
    view = finder.findRequiredView(source, R.id.ic_cashier_holdID, "field 'mIcCashierHoldID' and method 'setCashierholdId'");
    target.mIcCashierHoldID = finder.castView(view, R.id.ic_cashier_holdID, "field 'mIcCashierHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCashierholdId();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cashier_holdID, "field 'mIvCashierHoldID' and method 'setCashierholdId'");
    target.mIvCashierHoldID = finder.castView(view, R.id.iv_cashier_holdID, "field 'mIvCashierHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCashierholdId();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cashier_holdDelete, "field 'mIvCashierHoldDelete' and method 'setCashierholdId'");
    target.mIvCashierHoldDelete = finder.castView(view, R.id.iv_cashier_holdDelete, "field 'mIvCashierHoldDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCashierholdId();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_cashier_ID, "field 'mLinearCashierID'");
    target.mLinearCashierID = finder.castView(view, R.id.linear_cashier_ID, "field 'mLinearCashierID'");
    // Agreement slot: setAgreement sets slot number 1. That equals the activity's AddAuThen
    // constant, so this slot's camera result is handled by the AddAuThen branch of
    // onActivityResult.
    view = finder.findRequiredView(source, R.id.text_agreement_ID, "field 'mTextAgreementID'");
    target.mTextAgreementID = finder.castView(view, R.id.text_agreement_ID, "field 'mTextAgreementID'");
    view = finder.findRequiredView(source, R.id.ic_agreement_holdID, "field 'mIcAgreementHoldID' and method 'setAgreement'");
    target.mIcAgreementHoldID = finder.castView(view, R.id.ic_agreement_holdID, "field 'mIcAgreementHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agreement_holdID, "field 'mIvAgreementHoldID' and method 'setAgreement'");
    target.mIvAgreementHoldID = finder.castView(view, R.id.iv_agreement_holdID, "field 'mIvAgreementHoldID'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_agreement_holdDelete, "field 'mIvAgreementHoldDelete' and method 'setAgreement'");
    target.mIvAgreementHoldDelete = finder.castView(view, R.id.iv_agreement_holdDelete, "field 'mIvAgreementHoldDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setAgreement();
      }
    });
    view = finder.findRequiredView(source, R.id.linear_agreement_ID, "field 'mLinearAgreementID'");
    target.mLinearAgreementID = finder.castView(view, R.id.linear_agreement_ID, "field 'mLinearAgreementID'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer references its
   * views after destruction. Only the field references are cleared; the click listeners attached
   * in bind stay on the views. A field added to bind must also be nulled here to keep this
   * symmetry.
   */
  @Override public void unbind(T target) {
    target.textRspName = null;
    target.imgName = null;
    target.editRspName = null;
    target.frameRps = null;
    target.textIdCode = null;
    target.imgIdCode = null;
    target.editIdCode = null;
    target.frameIdCode = null;
    target.textIdLegal = null;
    target.editIdLegal = null;
    target.imgIdCode2 = null;
    target.frameIdLegal = null;
    target.textIdPhone = null;
    target.editIdPhone = null;
    target.imgIdCode3 = null;
    target.frameIdPhone = null;
    target.textLegalIdCard = null;
    target.editLegalIdCard = null;
    target.imgIdCode4 = null;
    target.frameLegalIdCard = null;
    target.textNumber = null;
    target.editNumber = null;
    target.imgIdNumber = null;
    target.frameNumber = null;
    target.textHoldID = null;
    target.icHoldID = null;
    target.ivHoldID = null;
    target.ivHoldDelete = null;
    target.linearHoldID = null;
    target.registerSubmit = null;
    target.editIdCode2 = null;
    target.textIdCode2 = null;
    target.icOffice = null;
    target.ivOffice = null;
    target.ivOfficeDelete = null;
    target.submitBankCard = null;
    target.mTextPictureID = null;
    target.mIcPictureHoldID = null;
    target.mIvPictureHoldID = null;
    target.mIvPictureHoldDelete = null;
    target.mLinearPictureID = null;
    target.mTextCashierID = null;
    target.mIcCashierHoldID = null;
    target.mIvCashierHoldID = null;
    target.mIvCashierHoldDelete = null;
    target.mLinearCashierID = null;
    target.mTextAgreementID = null;
    target.mIcAgreementHoldID = null;
    target.mIvAgreementHoldID = null;
    target.mIvAgreementHoldDelete = null;
    target.mLinearAgreementID = null;
  }
}
