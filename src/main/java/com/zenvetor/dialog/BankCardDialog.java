/*
 * Shows an address and three clickable controls: manual input, modify branch and cancel. Every
 * click on them is forwarded unchanged to a LeaveMyDialogListener supplied by the caller. Only the
 * three-argument constructor sets the layout, binds the views and wires the clicks.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvetor.R;
import com.zenvetor.ui.activity.BankCardAuthenticationActivity;

public class BankCardDialog extends Dialog implements View.OnClickListener {
    @Bind(R.id.tvAddress)
    TextView tvAddress;
    @Bind(R.id.btManualInput)
    Button btManualInput;
    @Bind(R.id.btModifiedBranch)
    Button btModifiedBranch;
    @Bind(R.id.card_cancel)
    ImageView cardCancel;

    private LeaveMyDialogListener listener;
    private BankCardAuthenticationActivity bankCard;

    /**
     * Applies the theme only; it sets no layout, so the bound fields stay null when this
     * constructor is used alone.
     */
    public BankCardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public BankCardDialog(Context context, String address, LeaveMyDialogListener listener) {
        this(context, R.style.CardDialog);
        setContentView(R.layout.bank_card_dialog);
        ButterKnife.bind(this);
        if (bankCard == null) {
            bankCard = new BankCardAuthenticationActivity();
        }
        this.listener = listener;

        tvAddress.setText(address);
        btManualInput.setOnClickListener(this);
        btModifiedBranch.setOnClickListener(this);
        cardCancel.setOnClickListener(this);
    }

    /**
     * Callback that receives the clicked view, so the caller can tell the three controls apart by
     * id.
     */
    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    /**
     * The listener must be non-null. Nothing here dismisses the dialog, so closing after a click
     * is left to the listener.
     */
    @Override
    public void onClick(View v) {

        listener.onClick(v);
    }
}
