/*
 * A vertical ScrollView whose single LinearLayout holds one fixed-height TextView per item, padded
 * above and below by offset blank rows so that the first and last items can reach the middle row.
 * Scrolling and row taps both feed select(), which recolours the rows and notifies the listener
 * only when the selected index changes. setOffset must be called before setItems, and the view
 * must already have layout params.
 */
package com.zenvetor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：中间一行为选中项，上下各显示 offset 行
 */
public class WheelView extends ScrollView {

    /**
     * This is the ScrollView's only child, holding every row.
     */
    private final LinearLayout views;
    private List<String> items = new ArrayList<>();
    /**
     * This is the number of blank rows above and below, and so the number of items visible on each
     * side of the selection.
     */
    private int offset = 1;
    /**
     * Each row is 40 dp converted to pixels.
     */
    private int itemHeight;
    /**
     * Starting at -1 ensures that the first select(0) after setItems is not ignored as unchanged.
     */
    private int selectedIndex = -1;
    private OnWheelViewListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Copying the list keeps later changes to the caller's list from affecting the wheel.
        items = new ArrayList<>(list);
        views.removeAllViews();
        // Blank rows get index -1, so they have no click listener.
        for (int i = 0; i < offset; i++)
            views.addView(item("", -1));
        for (int i = 0; i < items.size(); i++)
            views.addView(item(items.get(i), i));
        for (int i = 0; i < offset; i++)
            views.addView(item("", -1));
        // The height covers the selected row plus offset rows on each side; offset 1 gives 3 rows,
        // or 120 dp.
        getLayoutParams().height = itemHeight * (offset * 2 + 1);
        // selectedIndex is not reset first, so after a second setItems the listener is skipped if
        // the index is already 0.
        select(0);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView item(String text, final int index) {
        TextView view = new TextView(getContext());
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(18);
        view.setText(text);
        if (index >= 0)
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolling to index * itemHeight places that item in the middle row, because
                    // offset blank rows sit above it.
                    smoothScrollTo(0, index * itemHeight);
                }
            });
        return view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Rounding picks the row nearest the scroll position; with 120 px rows, t = 60 rounds 0.5
        // up to row 1.
        select(Math.round((float) t / itemHeight));
    }

    private void select(int index) {
        // The index is clamped to the item range; with an empty list it becomes 0, and the isEmpty
        // check then returns.
        index = Math.max(0, Math.min(items.size() - 1, index));
        if (index == selectedIndex || items.isEmpty())
            return;
        selectedIndex = index;
        for (int i = 0; i < views.getChildCount(); i++)
            ((TextView) views.getChildAt(i)).setTextColor(i == index + offset ? Color.BLACK : Color.LTGRAY);
        if (listener != null)
            listener.onSelected(index, items.get(index));
    }

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }
}
