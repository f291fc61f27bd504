/*
 * Groups the typed characters into blocks of four joined by a separator, a space by default, such
 * as "1234 5678 9". The text is reformatted whenever an edit changes its length and leaves more
 * than four characters. getSplitText returns the value with the separators removed.
 */
package com.ralvonex.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class SplitEditText extends MaterialEditText {
    public SplitEditText(Context context) {
        super(context);
        addTextWatcher();
    }

    /**
     * The separator, a space by default; setSplitText changes it for this instance.
     */
    private String separator = " ";

    public String getSplitText() {
        // Trims first, then removes every separator. For example, "1234 5678" gives "12345678".
        return getText().toString().trim().replace(separator, "");
    }

    public void setSplitText(String splitText) {
        // Text already in the field keeps its old separators until the next reformat, and
        // getSplitText no longer strips them.
        separator = splitText;
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextWatcher();
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextWatcher();
    }

    /**
     * Shared between the three watcher callbacks: lengths are recorded before and during the
     * change, and the flag carries the decision to afterTextChanged.
     */
    boolean needsReformat = false;
    private int lengthBeforeChange;
    private int lengthAfterChange;
    private void addTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lengthBeforeChange = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lengthAfterChange = s.length();

                // Typing "12345" after "1234" gives lengths 4 and 5, so the text is reformatted. A
                // change that keeps the same length, or leaves four or fewer characters, is not.
                if (lengthBeforeChange != lengthAfterChange && lengthAfterChange > 4) {
                    needsReformat = true;
                } else {
                    needsReformat = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // formatText calls setText, which re-enters this watcher. The nested pass
                // reformats only if the length changed again, so an already grouped string ends
                // the cycle.
                if (needsReformat) {
                    formatText(s);
                    needsReformat = false;
                }
            }
        });
    }

    private void formatText(Editable editable) {
        // All existing separators are stripped first, so regrouping starts from the bare
        // characters wherever the user edited.
        String text = editable.toString().trim().replace(separator, "").trim();

        int i = 0;
        int count = text.length();
        StringBuilder sb = new StringBuilder();
        while(i < count) {
            sb.append(text.charAt(i++));
            // A separator goes after every fourth character. For example, "12345" becomes "1234
            // 5".
            if (i % 4 == 0) {
                sb.append(separator);
            }
        }

        if (sb.toString().endsWith(separator)) {
            // Removes the trailing separator whole. With 8 characters, "1234 5678 " becomes "1234 5678".
            sb.replace(sb.length() - separator.length(), sb.length(), "");
        }

        text = sb.toString().trim();
        this.setText(text);
        // Moves the caret to the end, since setText would otherwise reset its position.
        this.setSelection(text.length());
    }
}
