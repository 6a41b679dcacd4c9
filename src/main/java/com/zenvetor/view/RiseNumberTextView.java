/*
 * Animates its text from 0 up to a target number over a set duration, as an integer or with two
 * decimals, and then notifies an optional listener. The target and format must be set through
 * withNumber before start() is called.
 */
package com.zenvetor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字从 0 增长到目标值的文本
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {

    /**
     * This stays 0 until withNumber is called, in which case start() animates from 0 to 0.
     */
    private float number;
    /**
     * The overload called last decides the display format.
     */
    private boolean isInt;
    /**
     * This is the animation length in milliseconds.
     */
    private long duration = 1000;
    private EndListener endListener;

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void withNumber(int number) {
        this.number = number;
        isInt = true;
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        isInt = false;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        endListener = callback;
    }

    @Override
    public void start() {
        // Each call builds a fresh animator, so start() can be called again to replay the count.
        ValueAnimator animator = ValueAnimator.ofFloat(0, number).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // In integer mode the value is truncated toward zero; the float format uses the
                // default locale, so the decimal separator can be a comma.
                setText(isInt ? String.valueOf((int) value) : String.format("%.2f", value));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // onAnimationEnd also runs when the animator is cancelled, so the listener fires
                // in that case too.
                if (endListener != null)
                    endListener.onEndFinish();
            }
        });
        animator.start();
    }

    public interface EndListener {
        void onEndFinish();
    }
}
