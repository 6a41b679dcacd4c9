/*
 * A LinearLayout that inflates a keypad and fills a three-column RecyclerView with twelve
 * phone-style keys. Tapping a text key inserts its text into a bound EditText, and tapping an
 * image key deletes. Key clicks also report the key's text to an onKeyClickListener. A boolean XML
 * attribute selects DTMF style, which adds a grid divider. onDeleteLong repeats a click every 80
 * ms through a single-thread scheduler that posts to a Handler until the touch ends.
 */
package com.zenvetor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvetor.R;
import com.zenvetor.adapter.KeyPadAdapter;
import com.zenvetor.model.KeyPadBean;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class KeyPadBordView extends LinearLayout {
    RecyclerView keyboardRecycleView;
    ArrayList<KeyPadBean> numList = new ArrayList<>();
    private KeyPadAdapter numKeyboardAdapter;
    Pattern mPattern;
    Context mContext;
    EditText editText;
    View view;
    private ScheduledExecutorService scheduledExecutor;
    //是否为DTMF键盘样式
    private boolean iskeyPadDtmf;

    public KeyPadBordView(Context context) {
        super(context);
    }

    /**
     * Only this constructor inflates the layout and builds the keypad; the other two leave the
     * RecyclerView and the adapter unset.
     */
    public KeyPadBordView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.view_keybord, this);
        parseStyle(context, attrs);
        initView();
    }

    public KeyPadBordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void parseStyle(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KeyPadBordView);
            // Index 0 is the first attribute of the KeyPadBordView styleable, and the flag is
            // false when the attribute is absent.
            iskeyPadDtmf = ta.getBoolean(0, false);
            ta.recycle();
        }
    }

    private void initView() {
        keyboardRecycleView = view.findViewById(R.id.rv_kb_num);
        initDatas();
        // Twelve entries across three columns lay out as four rows in the order initDatas adds
        // them.
        GridLayoutManager layoutManagerNum = new GridLayoutManager(mContext, 3);
        numKeyboardAdapter = new KeyPadAdapter(mContext, numList, mOnItemClick, mOnKeyClick, iskeyPadDtmf);
        if (iskeyPadDtmf) {
            keyboardRecycleView.addItemDecoration(new GridDivider(mContext, 2, mContext.getResources().getColor(R.color.colorPrimary)));
        }

        keyboardRecycleView.setLayoutManager(layoutManagerNum);
        keyboardRecycleView.setAdapter(numKeyboardAdapter);
    }

    private KeyPadAdapter.onItemClick mOnItemClick = new KeyPadAdapter.onItemClick() {
        @Override
        public void onClick(View v, int position) {
            onClickNumber(v, position);
        }
    };

    /**
     * A view that is not a TextView makes getItemClickKey return null, so the listener can receive
     * null.
     */
    public KeyPadAdapter.onKeyClick mOnKeyClick = new KeyPadAdapter.onKeyClick() {
        @Override
        public void onKeyClick(View v) {
            if (mOnKeyListener != null) {
                mOnKeyListener.onKeyClick(getItemClickKey(v));
            }
        }
    };

    /**
     * The order gives rows 1-2-3, 4-5-6, 7-8-9 and *-0-#, each key paired with its letter or
     * symbol text.
     */
    private void initDatas() {
        numList = new ArrayList<>();
        numList.add(new KeyPadBean("1", ""));
        numList.add(new KeyPadBean("2", "abc"));
        numList.add(new KeyPadBean("3", "def"));
        numList.add(new KeyPadBean("4", "ghi"));
        numList.add(new KeyPadBean("5", "jkl"));
        numList.add(new KeyPadBean("6", "mno"));
        numList.add(new KeyPadBean("7", "pqrs"));
        numList.add(new KeyPadBean("8", "tuv"));
        numList.add(new KeyPadBean("9", "wxyz"));
        numList.add(new KeyPadBean("*", ""));
        numList.add(new KeyPadBean("0", "+"));
        numList.add(new KeyPadBean("#", ""));
    }

    public void onClickNumber(View view, int position) {
        // setEditText must be called before any key is pressed, because getEditText only returns
        // the same field.
        if (editText == null) {
            editText = getEditText();
        }
        editText.setFocusable(true);
        editText.requestFocus();
        // Moving the caret to the end makes every insert append and every delete act on the last
        // character, whatever the user selected.
        editText.setSelection(editText.getText().length());
        Editable editable = editText.getText();
        int start = editText.getSelectionStart();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String strChar = textView.getText().toString();
            // For example, with "12" in the field, tapping "3" inserts at index 2 and gives "123".
            editable.insert(start, strChar);
        } else if (view instanceof ImageView) {
            inputDeleteKeyBoard(editable, start, editText);
        }
    }

    private String getItemClickKey(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        return null;
    }


    private void inputDeleteKeyBoard(Editable editable, int start, EditText editText) {
        // Empty text or a caret at 0 makes the delete a no-op.
        if (editable != null && editable.length() > 0) {
            if (start > 0) {
                //以空格结尾时清空光标前的全部内容
                if (editText.getText().toString().endsWith(" ")) {
                    // Because the caret sits at the end, this clears the whole field, e.g. "12 "
                    // becomes "", while "123" loses one character and becomes "12".
                    editable.delete(0, (start));
                } else {
                    editable.delete(start - 1, start);
                }
            }
        }
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    public onKeyClickListener mOnKeyListener;

    public void setOnKeyClickListener(onKeyClickListener listener) {
        this.mOnKeyListener = listener;
    }

    public interface onKeyClickListener {
        void onKeyClick(String value);
    }

    /**
     * Pressing with isTouch true starts one repeater, and the null check keeps a second press from
     * starting another; releasing with false shuts it down and clears it for the next press.
     */
    public void onDeleteLong(View v, boolean isTouch) {
        if (isTouch) {
            if (scheduledExecutor == null) {
                scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
                // An initial delay of 0 makes the first repeat fire at once, then again 80 ms
                // after each run ends.
                scheduledExecutor.scheduleWithFixedDelay(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        // Sending the pressed view makes a text key repeat its insert and an image
                        // key repeat its delete.
                        msg.obj = v;
                        // The Handler was created along with the view, so onClickNumber runs on
                        // that thread's looper instead of the scheduler thread.
                        handler.sendMessage(msg);
                    }
                }, 0, 80, TimeUnit.MILLISECONDS);
            }
        } else {
            if (scheduledExecutor != null) {
                scheduledExecutor.shutdownNow();
                scheduledExecutor = null;
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            View view = (View) msg.obj;
            // msg.what is never set, so position is 0, and onClickNumber does not read it.
            int position = msg.what;
            onClickNumber(view, position);
        }
    };
}
