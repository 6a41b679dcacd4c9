/*
 * Connects the authentication screen's layout to its activity. bind looks up fourteen views by id
 * and stores each one in the matching field of the target. It attaches click or text-change
 * callbacks that call the activity's handler methods, and unbind later clears those fields. Each
 * photo slot has three views (preview, delete icon, placeholder icon), and all three call the same
 * handler, so any of them reopens the picker for that slot. The two text fields forward only
 * onTextChanged, which controls whether their clear icons are visible.
 */
package com.zenvetor.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zenvetor.R;

/**
 * Generic over the target, so a subclass of the activity binds through the same code. The fields
 * are written directly, so they must not be private in the target.
 */
public class NameAuthentication$$ViewBinder<T extends NameAuthentication> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per bind, with source as the view root to search. Each step finds a view, casts
     * it, then attaches a listener. A missing id stops binding at that view with an error that
     * names the field and the method.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_idCode, "field 'ivIdCode' and method 'idCode'");
        // castView checks the found view against the field's declared type, so a layout change
        // that swaps the widget type fails here rather than at first use.
        target.ivIdCode = finder.castView(view, R.id.iv_idCode, "field 'ivIdCode'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
        // main-thread pass, so a quick double tap opens the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCode();
            }
        });
        // The delete icon is bound to idCode, not to a clearing method, so tapping it opens the
        // same front-photo picker to replace the image.
        view = finder.findRequiredView(source, R.id.iv_idDelete, "field 'ivIdDelete' and method 'idCode'");
        target.ivIdDelete = finder.castView(view, R.id.iv_idDelete, "field 'ivIdDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCode();
            }
        });
        // Back-of-card slot: this preview and the delete icon below both call idCodeBack, which
        // sets the slot number to 2.
        view = finder.findRequiredView(source, R.id.iv_idCode_back, "field 'ivIdCodeBack' and method 'idCodeBack'");
        target.ivIdCodeBack = finder.castView(view, R.id.iv_idCode_back, "field 'ivIdCodeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCodeBack();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_backDelete, "field 'ivBackDelete' and method 'idCodeBack'");
        target.ivBackDelete = finder.castView(view, R.id.iv_backDelete, "field 'ivBackDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCodeBack();
            }
        });
        // Holding-ID slot: the preview and its delete icon both call holdId, which sets the slot
        // number to 3.
        view = finder.findRequiredView(source, R.id.iv_holdID, "field 'ivHoldID' and method 'holdId'");
        target.ivHoldID = finder.castView(view, R.id.iv_holdID, "field 'ivHoldID'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.holdId();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_holdDelete, "field 'ivHoldDelete' and method 'holdId'");
        target.ivHoldDelete = finder.castView(view, R.id.iv_holdDelete, "field 'ivHoldDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.holdId();
            }
        });
        // Clear icons for the two text fields. textName and textIdCode hide them while their field
        // is empty, so they are tapped only when there is text to clear.
        view = finder.findRequiredView(source, R.id.imgName, "field 'imgName' and method 'clearName'");
        target.imgName = finder.castView(view, R.id.imgName, "field 'imgName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearName();
            }
        });
        view = finder.findRequiredView(source, R.id.imgIdCode, "field 'imgIdCode' and method 'clearIdCode'");
        target.imgIdCode = finder.castView(view, R.id.imgIdCode, "field 'imgIdCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearIdCode();
            }
        });
        view = finder.findRequiredView(source, R.id.edit_rsp_name, "field 'editRspName' and method 'textName'");
        target.editRspName = finder.castView(view, R.id.edit_rsp_name, "field 'editRspName'");
        ((TextView)view).addTextChangedListener(new TextWatcher() {
            // Only this callback forwards. It fires on every change, including the setText("")
            // done by clearName, so clearing the field also hides its clear icon.
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textName();
            }

            // Left empty because the target needs no notice before or after a change.
            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        // Same wiring as the name field; textIdCode decides whether imgIdCode is visible.
        view = finder.findRequiredView(source, R.id.edit_id_code, "field 'editIdCode' and method 'textIdCode'");
        target.editIdCode = finder.castView(view, R.id.edit_id_code, "field 'editIdCode'");
        ((TextView)view).addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.textIdCode();
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
            }
        });
        // Placeholder icons shown before a photo is chosen; the activity sets each one to GONE
        // once its slot holds a photo.
        view = finder.findRequiredView(source, R.id.ic_idCode, "field 'icIdCode' and method 'idCode'");
        target.icIdCode = finder.castView(view, R.id.ic_idCode, "field 'icIdCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCode();
            }
        });
        view = finder.findRequiredView(source, R.id.ic_idCode_back, "field 'icIdCodeBack' and method 'idCodeBack'");
        target.icIdCodeBack = finder.castView(view, R.id.ic_idCode_back, "field 'icIdCodeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.idCodeBack();
            }
        });
        view = finder.findRequiredView(source, R.id.ic_holdID, "field 'icHoldID' and method 'holdId'");
        target.icHoldID = finder.castView(view, R.id.ic_holdID, "field 'icHoldID'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.holdId();
            }
        });
        // The activity sets this button's label to submit or next step, depending on the launch
        // mode.
        view = finder.findRequiredView(source, R.id.submit_bank_card, "field 'submitBankCard' and method 'submitBankCard'");
        target.submitBankCard = finder.castView(view, R.id.submit_bank_card, "field 'submitBankCard'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submitBankCard();
            }
        });
    }

    /**
     * Nulls each bound field so the target keeps no view references after unbind; the listeners
     * attached in bind are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.ivIdCode = null;
        target.ivIdDelete = null;
        target.ivIdCodeBack = null;
        target.ivBackDelete = null;
        target.ivHoldID = null;
        target.ivHoldDelete = null;
        target.imgName = null;
        target.imgIdCode = null;
        target.editRspName = null;
        target.editIdCode = null;
        target.icIdCode = null;
        target.icIdCodeBack = null;
        target.icHoldID = null;
        target.submitBankCard = null;
    }
}
