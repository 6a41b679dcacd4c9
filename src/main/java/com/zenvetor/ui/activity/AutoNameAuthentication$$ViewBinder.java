/*
 * Looks up the activity's views in the given source, stores them in the activity's fields and
 * wires their clicks, then clears those fields again on unbind. bind must run after the layout is
 * set, because every lookup here is required. The four clickable views all route to the one
 * onViewClicked, which tells them apart by view id: the submit button and the front, back and
 * holding photo rows. unbind only nulls the fields; it does not remove the listeners set in bind.
 */
package com.zenvetor.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

public class AutoNameAuthentication$$ViewBinder<T extends AutoNameAuthentication> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with this description when the id is absent from the source. A
        // layout without this id therefore stops the bind here, rather than leaving a null field.
        view = finder.findRequiredView(source, R.id.submit_bank_card, "field 'submitBankCard' and method 'onViewClicked'");
        // castView casts to the field's declared type; a view of another class fails, and the
        // message names the field.
        target.submitBankCard = finder.castView(view, R.id.submit_bank_card, "field 'submitBankCard'");
        // The debouncing listener drops a second click that arrives before the first has been
        // handled. This keeps a fast double tap from sending the upload twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_cardpos, "field 'mIvCardpos'");
        target.mIvCardpos = finder.castView(view, R.id.iv_cardpos, "field 'mIvCardpos'");
        view = finder.findRequiredView(source, R.id.iv_cardpos_add, "field 'mIvCardposAdd'");
        target.mIvCardposAdd = finder.castView(view, R.id.iv_cardpos_add, "field 'mIvCardposAdd'");
        view = finder.findRequiredView(source, R.id.iv_cardback_auth, "field 'mIvCardbackAuth'");
        target.mIvCardbackAuth = finder.castView(view, R.id.iv_cardback_auth, "field 'mIvCardbackAuth'");
        view = finder.findRequiredView(source, R.id.iv_addauth_add, "field 'mIvAddauthAdd'");
        target.mIvAddauthAdd = finder.castView(view, R.id.iv_addauth_add, "field 'mIvAddauthAdd'");
        view = finder.findRequiredView(source, R.id.et_card_name, "field 'mEtCardName'");
        target.mEtCardName = finder.castView(view, R.id.et_card_name, "field 'mEtCardName'");
        view = finder.findRequiredView(source, R.id.et_card_number, "field 'mEtCardNumber'");
        target.mEtCardNumber = finder.castView(view, R.id.et_card_number, "field 'mEtCardNumber'");
        view = finder.findRequiredView(source, R.id.registerSubmit, "field 'mRegisterSubmit'");
        target.mRegisterSubmit = finder.castView(view, R.id.registerSubmit, "field 'mRegisterSubmit'");
        view = finder.findRequiredView(source, R.id.ll_card, "field 'mLlCard'");
        target.mLlCard = finder.castView(view, R.id.ll_card, "field 'mLlCard'");
        view = finder.findRequiredView(source, R.id.iv_hold_auth, "field 'mIvHoldAuth'");
        target.mIvHoldAuth = finder.castView(view, R.id.iv_hold_auth, "field 'mIvHoldAuth'");
        view = finder.findRequiredView(source, R.id.iv_hold_add, "field 'mIvHoldAdd'");
        target.mIvHoldAdd = finder.castView(view, R.id.iv_hold_add, "field 'mIvHoldAdd'");
        // Same pattern as the submit button: the holding-photo row is both stored and made
        // clickable. Its clicks reach onViewClicked with this view, whose id selects the
        // holding-photo branch.
        view = finder.findRequiredView(source, R.id.ll_cardhold, "field 'mllCardHold' and method 'onViewClicked'");
        target.mllCardHold = finder.castView(view, R.id.ll_cardhold, "field 'mllCardHold'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_cardback, "field 'mllCardBack' and method 'onViewClicked'");
        target.mllCardBack = finder.castView(view, R.id.ll_cardback, "field 'mllCardBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_cardpos, "field 'mllCardPos' and method 'onViewClicked'");
        target.mllCardPos = finder.castView(view, R.id.ll_cardpos, "field 'mllCardPos'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Nulls all fourteen bound fields so the activity stops referencing its views. It is reached
     * through ButterKnife.unbind in the activity's onDestroy.
     */
    @Override public void unbind(T target) {
        target.submitBankCard = null;
        target.mIvCardpos = null;
        target.mIvCardposAdd = null;
        target.mIvCardbackAuth = null;
        target.mIvAddauthAdd = null;
        target.mEtCardName = null;
        target.mEtCardNumber = null;
        target.mRegisterSubmit = null;
        target.mLlCard = null;
        target.mIvHoldAuth = null;
        target.mIvHoldAdd = null;
        target.mllCardHold = null;
        target.mllCardBack = null;
        target.mllCardPos = null;
    }
}
