/*
 * Strips emoji-like code points from anything typed or pasted into this AppCompatEditText. Each
 * constructor calls init, which appends EmojiFilter after any filters already set. The filter
 * tests each code point with isEmojiCodePoint.
 */
package com.dravoro.base_library.views;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不允许输入 emoji 的输入框：输入或粘贴的内容中的 emoji 会被去掉
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        // Existing filters, such as a length limit from XML attributes, are kept and run before
        // this one.
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    /**
     * 是否为 emoji 或其组成部分（代理对、变体选择符、零宽连接符、常见符号区）
     */
    static boolean isEmojiCodePoint(int codePoint) {
        // Any code point above 0xFFFF counts, whatever its script. The listed BMP symbol ranges,
        // the variation selectors, the zero-width joiner and the keycap mark count too.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || codePoint == 0x20E3;
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean found = false;
            // The loop walks by code point, so a surrogate pair is kept or dropped whole, and
            // Math.min keeps a pair that straddles end from adding chars past it. Example: "a",
            // U+1F600, "b" leaves "ab".
            StringBuilder kept = new StringBuilder(end - start);
            int i = start;
            while (i < end) {
                int codePoint = Character.codePointAt(source, i);
                int count = Character.charCount(codePoint);
                if (isEmojiCodePoint(codePoint)) {
                    found = true;
                } else {
                    kept.append(source, i, Math.min(i + count, end));
                }
                i += count;
            }
            // Returning null tells the framework to accept the input unchanged with its spans. A
            // returned String carries no spans.
            return found ? kept.toString() : null;
        }
    }
}
