/*
 * Draws group headers for a RecyclerView whose items supply a tag and a show flag. getItemOffsets
 * leaves a title-height gap above each group's first item, and onDraw paints the tag into that
 * gap. onDrawOver paints the first visible item's tag at the top, so the current group's header
 * stays pinned. mDatas must hold the same items in the same order as the adapter, since adapter
 * positions index into it.
 */
package com.zenvetor.pjsip.port;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * 联系人列表的分组标题：每组第一项上方画出它的字母，列表顶部悬停当前组的字母
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    private List<? extends ISuspensionInterface> mDatas;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titleHeight;
    private final int padding;

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        // Sizes are given in dp and scaled by density. Example: at density 2 the title is 48 px
        // high, the text indent is 24 px and the text size is 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (24 * density);
        padding = (int) (12 * density);
        paint.setTextSize(14 * density);
    }

    /**
     * Returns this so calls can be chained.
     */
    public SuspensionDecoration setmDatas(List<? extends ISuspensionInterface> datas) {
        mDatas = datas;
        return this;
    }

    /** 该位置是一组的第一项 */
    private boolean isGroupStart(int position) {
        // Out-of-range positions, such as -1 for a view with no adapter position, never start a
        // group; nor does an item that hides its header.
        if (mDatas == null || position < 0 || position >= mDatas.size() || !mDatas.get(position).isShowSuspension())
            return false;
        // Example: tags A, A, B start groups at 0 and 2. Position 0 starts a group whenever its
        // header is shown.
        return position == 0 || !mDatas.get(position).getSuspensionTag().equals(mDatas.get(position - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top offset is set, so the header space appears above the item.
        outRect.set(0, isGroupStart(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are checked, so titles are drawn only for groups whose first item
        // is on screen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position))
                drawTitle(canvas, parent, child.getTop() - titleHeight, mDatas.get(position).getSuspensionTag());
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0 || mDatas == null)
            return;
        // The first child is the topmost attached view. Its tag is drawn at y 0 over the list, on
        // top of any header scrolling beneath it.
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position >= 0 && position < mDatas.size() && mDatas.get(position).isShowSuspension())
            drawTitle(canvas, parent, 0, mDatas.get(position).getSuspensionTag());
    }

    private void drawTitle(Canvas canvas, RecyclerView parent, int top, String tag) {
        // The background spans the width between the list's left and right padding.
        paint.setColor(0xFFEEEEEE);
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + titleHeight, paint);
        paint.setColor(0xFF666666);
        // Adding a third of the text size to the middle roughly centers the baseline. Example: a
        // 48 px title with 28 px text puts the baseline at top + 24 + 9.33.
        canvas.drawText(tag, parent.getPaddingLeft() + padding, top + titleHeight / 2f + paint.getTextSize() / 3, paint);
    }
}
