/*
 * Focus listener: when an EditText gains focus, it posts a task that runs 50 ms later and puts the
 * cursor after the last character; other views and focus loss are ignored.
 */
package com.ralvonex.view;

import android.view.View;
import android.widget.EditText;

/**
 * 需要把光标之前的输入框的输入停住的时候，使用
 */
public class SelectLastWhenFocouseChange implements View.OnFocusChangeListener {
    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        if (hasFocus && v instanceof EditText) {
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText editText=(EditText)v;
                    editText.setSelection(editText.getText().length());//把光标放到最后
                }
            }, 50L);
        }
    }
}
