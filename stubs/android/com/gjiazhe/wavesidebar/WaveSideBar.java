/* Replacement for com.gjiazhe.wavesidebar.WaveSideBar (an index side bar not served in the form the app calls):
 * the index letters in a column; touching one reports it to the listener. */
package com.gjiazhe.wavesidebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class WaveSideBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] indexItems = new String[0];
    private OnSelectIndexItemListener listener;

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1E6FD9);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setIndexItems(String... indexItems) {
        this.indexItems = indexItems;
        requestLayout();
        invalidate();
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        this.listener = listener;
    }

    /** A column one letter wide, one line per letter high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int line = (int) (paint.getTextSize() * 1.5f);
        setMeasuredDimension(resolveSize(line + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(line * indexItems.length + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexItems.length == 0 || getHeight() == 0)
            return false;
        int index = Math.max(0, Math.min(indexItems.length - 1, (int) (event.getY() * indexItems.length / getHeight())));
        if (listener != null && event.getAction() != MotionEvent.ACTION_UP)
            listener.onSelectIndexItem(indexItems[index]);
        return true;
    }

    /**
     * Only the letters are drawn, and nothing marks the touched one; the library's WaveSideBar
     * also animates a wave that pushes the letters near the finger outward.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = indexItems.length == 0 ? 0 : (float) getHeight() / indexItems.length;
        for (int i = 0; i < indexItems.length; i++)
            canvas.drawText(indexItems[i], getWidth() / 2f, step * i + step / 2 + paint.getTextSize() / 3, paint);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
