/*
 * Shows a bottom-anchored picker that lists the given time strings in a WheelView and reports the
 * chosen one to a BottomView callback when OK is tapped. Layout, binding and window setup happen
 * in onCreate, so the views exist only once the dialog is first shown. The wheel's selection
 * listener keeps the latest item in data, and confirm passes it on before dismissing. Cancel
 * dismisses without any callback.
 */
package com.zenvetor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenvetor.R;
import com.zenvetor.view.WheelView;

import java.util.List;

public class BottomDialog extends Dialog {

    @Bind(R.id.tv_timeCancel)
    TextView tvTimeCancel;
    @Bind(R.id.tv_timeOk)
    TextView tvTimeOk;
    @Bind(R.id.linear)
    RelativeLayout linear;
    @Bind(R.id.main_wv)
    WheelView mainWv;
    private BottomView bottomView;
    private List<String> timeData;
    /**
     * Last item reported by the wheel. It stays null until the wheel reports a selection, and
     * while null, OK closes the dialog without calling bottomView.
     */
    private String data;

    public BottomDialog(Context context, List<String> timeData, BottomView bottomView) {
        super(context, R.style.BottomDialog);
        this.timeData = timeData;
        this.bottomView = bottomView;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_choice);
        ButterKnife.bind(this);
        // Anchors the window to the bottom edge, and the lines below stretch its width to the full
        // screen width in pixels.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = getContext().getResources().getDisplayMetrics().widthPixels;
        getWindow().setAttributes(lp);

        mainWv.setOffset(1);
        mainWv.setItems(timeData);

        // Only the latest selection is kept; each scroll overwrites data, so OK reports whatever
        // the wheel last settled on.
        mainWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Log.e("TAG", "selectedIndex: " + selectedIndex + ", item: " + item);
                data = item;
            }
        });

    }

    @Override
    public void show() {
        super.show();

    }

    @OnClick(R.id.tv_timeCancel)
    public void exit() {
        canceled();
        this.dismiss();
    }

    @OnClick(R.id.tv_timeOk)
    public void confirm() {
        confirmed();
        this.dismiss();

    }

    public void canceled() {

    }

    /**
     * Needs both a callback and a recorded selection; if either is missing, OK acts as a plain
     * dismiss.
     */
    private void confirmed() {
        if (bottomView != null && data != null) {
            bottomView.onSelected(data);
        }
    }

    public interface BottomView {

        void onSelected(String data);
    }
}
