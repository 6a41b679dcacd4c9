/*
 * Static helpers for view animations. One pair fades a view in and out with a shared 300 ms
 * duration, a third hides the incoming-call buttons and fades in the in-call controls, and a
 * fourth builds a scale-and-shake animator for key presses. The fade pair cooperates through each
 * view's single ViewPropertyAnimator listener.
 */
package com.zenvetor.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.view.View;

import com.zenvetor.R;

/**
 * 界面动画
 */
public class AnimationUtil {

    /**
     * This is in milliseconds; tada runs for twice as long, 600 ms.
     */
    private static final int DURATION = 300;

    /**
     * 淡入显示
     */
    public static void startAlpha(View view) {
        // Alpha is zeroed before the view becomes visible, so no frame is drawn at full opacity.
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        // Clearing the listener removes one that closeAlpha may have left on this view's animator;
        // otherwise it would hide the view again when the fade-in ends.
        view.animate().alpha(1f).setDuration(DURATION).setListener(null);
    }

    /**
     * 淡出后隐藏
     */
    public static void closeAlpha(final View view) {
        view.animate().alpha(0f).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                // Alpha is restored to 1 so that a later plain setVisibility(VISIBLE) shows the
                // view fully.
                view.setAlpha(1f);
            }
        });
    }

    /**
     * 接听后：收起接听和拒接按钮，显示通话中的挂断按钮和功能按钮
     */
    public static void comingAnimation(View answer, View hangup, Activity activity) {
        answer.setVisibility(View.GONE);
        hangup.setVisibility(View.GONE);
        // Both ids are looked up in the given activity, so its layout must contain iv_hangup and
        // ll_layout.
        startAlpha(activity.findViewById(R.id.iv_hangup));
        startAlpha(activity.findViewById(R.id.ll_layout));
    }

    /**
     * 按键时的缩放晃动
     */
    public static ObjectAnimator tada(View view) {
        // Each scale axis dips to 0.9 at 10% of the run, grows to 1.1 by 30%, holds there until
        // 70%, and returns to 1 at the end.
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(.1f, .9f), Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f), Keyframe.ofFloat(1f, 1f));
        // The rotation swings between -3 and 3 degrees every 20% of the run and ends at 0.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(.2f, -3f), Keyframe.ofFloat(.4f, 3f),
                Keyframe.ofFloat(.6f, -3f), Keyframe.ofFloat(.8f, 3f), Keyframe.ofFloat(1f, 0f));
        // The animator is returned unstarted, so the caller must call start() on it.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(DURATION * 2);
    }

}
