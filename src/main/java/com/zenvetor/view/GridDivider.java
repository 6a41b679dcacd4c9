/*
 * A RecyclerView decoration that reserves dividerWidth pixels to the right of and below every item
 * and fills those gaps with the paint colour. The offsets and the drawing use the same width, so
 * the lines land exactly in the reserved space.
 */
package com.zenvetor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线：每个格子的右边和下边画一条线
 */
public class GridDivider extends RecyclerView.ItemDecoration {

    private final int dividerWidth;
    private final Paint paint = new Paint();

    public GridDivider(Context context, int dividerWidth, @ColorInt int color) {
        this.dividerWidth = dividerWidth;
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached are visited, so lines are drawn just for visible items.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The vertical strip extends dividerWidth past the bottom to fill the corner where the
            // two lines meet.
            canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerWidth, child.getBottom() + dividerWidth, paint);
            // The horizontal strip spans the child plus its right gap, overlapping that corner
            // square.
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight() + dividerWidth, child.getBottom() + dividerWidth, paint);
        }
    }

    @Override
    public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Space is reserved only on the right and bottom, which matches where onDraw paints.
        outRect.set(0, 0, dividerWidth, dividerWidth);
    }
}
