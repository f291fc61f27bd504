/*
 * Moves the cursor to the end of an EditText 50 ms after it gains focus.
 */
package com.dravoro.base.business.widget.account_info_view;

import android.view.View;
import android.widget.EditText;

public class SelectLastWhenFocouseChange implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {
        // Losing focus, or focus on any view that is not an EditText, does nothing.
        if(hasFocus && v instanceof EditText){
            // 获得焦点后延时把光标移到末尾
            v.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EditText tempEt = (EditText) v;
                    // The text length is the position after the last character; for example, "abc"
                    // puts the cursor at 3.
                    int lastPosition = tempEt.getText().length();
                    tempEt.setSelection(lastPosition);
                }
            },50);
        }
    }
}
