/*
 * Binds keypad key beans into a grid of number and subject labels, and turns each tap into
 * callbacks, a short animation and a tone from the application's SIP server. convert fills the
 * labels and attaches the click listener. The listener reports the tap to the optional item and
 * key callbacks, animates through doAnimation, and picks a tone from the key's place in the data
 * list.
 */
package com.zenvetor.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetor.R;
import com.zenvetor.model.KeyPadBean;
import com.zenvetor.ui.base.MizfApplication;
import com.zenvetor.util.AnimationUtil;

import java.util.List;

/**
 * 类：软键盘数字适配器
 */

public class KeyPadAdapter extends BaseMultiItemQuickAdapter<KeyPadBean, BaseViewHolder> {
    public onItemClick mOnItemClick;
    private Context mContext;
    public onKeyClick mOnKeyClick;
    /**
     * When true, convert draws number labels in white; it is set once in the constructor.
     */
    private boolean iskeyPadDtmf;

    public KeyPadAdapter(Context context, List data, onItemClick onItemClick, onKeyClick onKeyClick, boolean isKeyPadDtmf) {
        super(data);
        mOnItemClick = onItemClick;
        mOnKeyClick = onKeyClick;
        iskeyPadDtmf = isKeyPadDtmf;
        mContext = context;
        // Only item type 0 is registered, so each KeyPadBean must report type 0 to get the
        // item_keypad layout.
        addItemType(0, R.layout.item_keypad);
    }

    @Override
    protected void convert(BaseViewHolder helper, KeyPadBean item) {
        helper.setText(R.id.tv_number, item.getNum())
                .setText(R.id.tv_subject, item.getSubject());
                /*设置tv_number的颜色*/
        if (iskeyPadDtmf) {
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.white));
        }

        // Runs on every bind, so a recycled row's listener is replaced with one tied to this
        // holder.
        onClick(helper, iskeyPadDtmf);
    }


    private void onClick(final BaseViewHolder baseViewHolder, final boolean isKeyPadDtmf) {
        baseViewHolder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final View number = v.findViewById(R.id.tv_number);
                final View subject = v.findViewById(R.id.tv_subject);
                if (mOnItemClick != null) {
                    // The position passed on excludes header rows, and the animation runs only
                    // when this callback is set.
                    mOnItemClick.onClick(number, baseViewHolder.getLayoutPosition() - getHeaderLayoutCount());
                    doAnimation(number, subject);
                }
                if (mOnKeyClick != null) {
                    mOnKeyClick.onKeyClick(number);
                }
                // The tone comes from the raw holder position measured against the data size: the
                // last key plays 11, the one before it 0, the third from last 10, and any other
                // key plays its position plus one. With 12 keys, position 4 plays 5 and position 9
                // plays 10.
                if (baseViewHolder.getPosition() == getData().size() - 1) {
                    MizfApplication.getInstance().getSipServer().playTone(11);
                    Log.e("aa", getData().get(baseViewHolder.getPosition()).getNum());
                } else if (baseViewHolder.getPosition() == getData().size() - 2) {
                    Log.e("aa", getData().get(baseViewHolder.getPosition()).getNum());
                    MizfApplication.getInstance().getSipServer().playTone(0);
                } else if (baseViewHolder.getPosition() == getData().size() - 3) {
                    Log.e("aa", getData().get(baseViewHolder.getPosition()).getNum());
                    MizfApplication.getInstance().getSipServer().playTone(10);
                } else {
                    MizfApplication.getInstance().getSipServer().playTone(baseViewHolder.getPosition() + 1);
                    Log.e("aa", getData().get(baseViewHolder.getPosition()).getNum());
                }
            }
        });
    }

    private void doAnimation(final View number, final View subject) {
        // Posting delays starting both animators until the current click handling on this thread's
        // looper has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = AnimationUtil.tada(number);
                animator.start();
                ObjectAnimator nopeAnimator = AnimationUtil.tada(subject);
                nopeAnimator.start();
            }
        });
    }

    public interface onItemClick {
        /**
         * Receives the tapped number view and its position with header rows excluded.
         */
        void onClick(View v, int position);
    }

    public interface onKeyClick {
        void onKeyClick(View v);
    }
}
