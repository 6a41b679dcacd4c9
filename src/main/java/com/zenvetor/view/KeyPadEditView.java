/*
 * Phone-number field that shows no soft keyboard and no cursor, so digits arrive only from an
 * on-screen keypad.
 */
package com.zenvetor.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 拨号输入框：号码只从拨号盘输入，不弹出软键盘
 */
public class KeyPadEditView extends EditText {

    public KeyPadEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setShowSoftInputOnFocus exists only from API 21 onward.
        setShowSoftInputOnFocus(false);
        setInputType(InputType.TYPE_CLASS_PHONE);
        setCursorVisible(false);
    }
}
