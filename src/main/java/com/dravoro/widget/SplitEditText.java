/*
 * Text field that regroups its content into blocks of four characters, joined by a configurable
 * separator (a space by default), while the user types. A watcher records the text length before
 * and after each edit. When the length changed and the new text is longer than four characters,
 * afterTextChanged strips every separator, rebuilds the grouped string and writes it back with the
 * cursor at the end. getSplitText returns the content without separators.
 */
package com.dravoro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.rengwuxian.materialedittext.MaterialEditText;

public class SplitEditText extends MaterialEditText {

    /**
     * 拆分, 默认空格
     */
    private String SPLIT_TEXT = " ";

    boolean isChanged = false;// 标记是否需要重新格式化文本

    /**
     * Length of the text just before the current edit, set in beforeTextChanged.
     */
    private int beforeTextLength;
    /**
     * Length of the text just after the current edit, compared with beforeTextLength to decide
     * whether to reformat.
     */
    private int onTextLength;

    public SplitEditText(Context context) {
        super(context);
        init();
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // dealWithText calls setText, which runs this watcher again from inside this call.
                // The nested pass reformats once more only if the length changed again. For
                // example, "12345" becomes "1234 5" (5 to 6 characters), and the next pass leaves
                // that text at the same length, so it stops.
                if (isChanged) {
                    applyFormatting(SplitEditText.this, s);
                    isChanged = false;
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                beforeTextLength = s.length();
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                onTextLength = s.length();
                // Text of four or fewer characters is never regrouped, since it needs no
                // separator.
                if (beforeTextLength != onTextLength && onTextLength > 4) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }
        });

    }

    /**
     * 设置拆分符号
     *
     * @param splitText 拆分符号
     */
    public void setSplitText(String splitText) {
        this.SPLIT_TEXT = splitText;
    }

    /**
     * 获取去掉自定义拆分符号后实际文本
     *
     * @return 获取的实际文本
     */
    public String getSplitText() {
        // trim runs before the separators are removed, so only leading and trailing whitespace is
        // dropped besides them.
        return getText().toString().trim().replace(SPLIT_TEXT, "");
    }

    public static void applyFormatting(SplitEditText input, Editable s) {
        input.dealWithText(s);
    }

    /**
     * 处理文本
     *
     * @param s 编辑框文本
     */
    private void dealWithText(Editable s) {
        // Existing separators are removed first, so grouping always starts from the raw characters
        // and never doubles them.
        String str = s.toString().trim().replace(SPLIT_TEXT, "").trim();
        int len = str.length();
        StringBuilder targetStr = new StringBuilder();
        // A separator follows every fourth character. For example, "123456789" becomes "1234 5678
        // 9".
        for (int i = 0; i < len; ) {
            targetStr.append(str.charAt(i));
            i++;
            // 每4个字符插入一个拆分符号
            if (i % 4 == 0) {
                targetStr.append(SPLIT_TEXT);
            }
        }
        // "12345678" becomes "1234 5678 " above. The trailing separator is dropped whole.
        if (targetStr.toString().endsWith(SPLIT_TEXT)) {
            targetStr = new StringBuilder(targetStr.replace(targetStr.length()
                    - SPLIT_TEXT.length(), targetStr.length(), ""));
        }
        String result = targetStr.toString().trim();
        setText(result);
        // The cursor moves to the end because setText replaces the whole content.
        setSelection(result.length());
    }

    public static int getBeforeTextLength(SplitEditText textView) {
        return textView.beforeTextLength;
    }

    public static int getOnTextLength(SplitEditText textView) {
        return textView.onTextLength;
    }

    public static void setOnTextLength(SplitEditText textView, int textLength) {
        textView.onTextLength = textLength;
    }

    public static void setBeforeTextLength(SplitEditText textView, int textLength) {
        textView.beforeTextLength = textLength;
    }

}
