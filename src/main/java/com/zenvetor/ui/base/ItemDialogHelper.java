/*
 * Builds a cancellable, shadowed dialog from the popu_phone_number layout and fills its
 * linearLayout with one full-width Button per data item. Button text and any further styling come
 * from the subclass's onBindView. Clicking an item button passes that item to the registered
 * onButtonClicked listener; the layout's own button only dismisses the dialog. Colours set through
 * the setters apply to buttons made by later setData calls, and to the fixed button at showDialog.
 * clear releases the context, dialog and bindings.
 */
package com.zenvetor.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.util.DialogUtil;

import java.util.List;

public abstract class ItemDialogHelper<inData> {
    @Bind(R.id.linearLayout)
    LinearLayout linearLayout;
    @Bind(R.id.button)
    Button button;
    private Context mContext;
    private Dialog mdialog;
    private onButtonClicked<inData> clicked;

    public void setClicked(onButtonClicked<inData> clicked) {
        this.clicked = clicked;
    }

    private final View inflate;

    public ItemDialogHelper(Context context) {
        this.mContext = context;
        // Inflated without a parent so the view can be given to the dialog builder as its content.
        inflate = LayoutInflater.from(context).inflate(R.layout.popu_phone_number, null, false);
        ButterKnife.bind(this, inflate);
        mdialog = new DialogUtil.Builder(context, inflate)
                .setShadow(true)
                .setCanCancel(true)
                .create();
        // Defaults used until setTextColor or setButtonBgColor are called.
        textColor = Color.parseColor("#ff33b5e5");
        buttonBg = Color.parseColor("#ffffff");
    }

    public void setData(List<inData> inDatas) {
        // Clearing first makes each call replace the previous items instead of appending to them.
        linearLayout.removeAllViews();
        for (final inData data : inDatas) {
            Button button = new Button(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            button.setLayoutParams(layoutParams);
            button.setPadding(0, 1, 0, 0);
            button.setTextColor(textColor);
            button.setBackgroundColor(buttonBg);
            // Called after the default colours are applied, so a subclass can change them per
            // item.
            onBindView(button, data);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The null check lets items be shown before a listener is set; clicks then do
                    // nothing.
                    if (clicked != null) {
                        clicked.onClicked(data);
                    }
                }
            });
            linearLayout.addView(button);
        }
    }

    private int textColor;
    private int buttonBg;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setButtonBgColor(int buttonBg) {
        this.buttonBg = buttonBg;
    }

    protected abstract void onBindView(Button button, inData data);

    @OnClick(R.id.button)
    public void onViewClicked() {
        mdialog.dismiss();

    }

    public Context getContext() {
        return mContext;
    }

    public Dialog getMdialog() {
        return mdialog;
    }

    public void showDialog() {
        // Reapplied here because setButtonBgColor may be called after construction.
        button.setBackgroundColor(buttonBg);
        getMdialog().show();
    }

    public void dismissDialog() {
        getMdialog().dismiss();
    }

    public void clear() {
        this.mContext = null;
        mdialog.dismiss();
        this.mdialog = null;
        // After this the dialog and bound views are gone, so showDialog, dismissDialog and setData
        // need a new helper.
        ButterKnife.unbind(this);
    }

    public interface onButtonClicked<data> {
        void onClicked(data data);
    }
}
