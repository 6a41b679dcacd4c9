/*
 * Wraps text by character at exactly the width available, inserting explicit newlines so each line
 * fills the width before breaking. The unwrapped text is kept and rewrapped whenever the view's
 * width changes, so the text set first is shown unwrapped until a width exists.
 */
package com.zenvetor.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按字符折行的文本：中英文混排时每行排满宽度再换行
 */
public class AutoSplitTextView extends TextView {

    /**
     * The unwrapped text is kept so it can be wrapped again for a new width.
     */
    private String rawText = "";

    public AutoSplitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This overloads setText for String only, so calls made with any other CharSequence skip the
     * wrapping.
     */
    public void setText(String text) {
        rawText = text == null ? "" : text;
        // Before layout the width is 0, and split returns the text unchanged.
        super.setText(split(getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw)
            post(new Runnable() {
                @Override
                public void run() {
                    setText(rawText);
                }
            });
    }

    private String split(int width) {
        if (width <= 0)
            return rawText;
        Paint paint = getPaint();
        StringBuilder out = new StringBuilder();
        // The limit of -1 keeps trailing empty lines that split would otherwise drop.
        for (String line : rawText.split("\n", -1)) {
            while (line.length() > 0) {
                // breakText counts how many characters fit in width; the minimum of 1 keeps the
                // loop moving when a single character is wider than the view.
                int count = Math.max(1, paint.breakText(line, true, width, null));
                out.append(line, 0, count);
                line = line.substring(count);
                if (line.length() > 0)
                    out.append('\n');
            }
            out.append('\n');
        }
        // This drops the newline appended after the last source line; empty text yields "\n" and
        // so returns "".
        return out.substring(0, out.length() - 1);
    }
}
