/*
 * Card form field for the cardholder name that adds two checks to the library field's own
 * validity. The trimmed name must reach a minimum length, and a configurable regex must not match
 * anywhere in it. Both are set through setters and are read again on each isValid call.
 */
package com.dravoro.cashier_implementation.kcardform;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.util.regex.Pattern;

/**
 * 持卡人姓名输入框：除必填外，还校验最短长度，且姓名中不能含有服务端规则（cardholder_name_rule）所匹配的敏感信息
 */
public class CardholderNameEditText extends com.braintreepayments.cardform.view.CardholderNameEditText {

    /**
     * Zero until setMinLength is called, so by default any length passes the length check.
     */
    private int mMinLength;
    private Pattern mSensitiveDataPattern;

    public CardholderNameEditText(Context context) {
        super(context);
    }

    public CardholderNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardholderNameEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMinLength(int minLength) {
        mMinLength = minLength;
    }

    public void setSensitiveDataRegex(String regex) {
        // A null or empty regex clears the check; a malformed one makes Pattern.compile throw
        // PatternSyntaxException.
        mSensitiveDataPattern = TextUtils.isEmpty(regex) ? null : Pattern.compile(regex);
    }

    @Override
    public boolean isValid() {
        String name = getText() == null ? "" : getText().toString().trim();
        return super.isValid() && name.length() >= mMinLength
                && (mSensitiveDataPattern == null || !mSensitiveDataPattern.matcher(name).find());
    }
}
