/*
 * Postal code field that adds a server-given exact length on top of the library field's validity
 * check.
 */
package com.dravoro.cashier_implementation.kcardform;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 邮编输入框：setLength 设置服务端下发的邮编长度后，只有该长度的邮编才算有效
 */
public class PostalCodeEditText extends com.braintreepayments.cardform.view.PostalCodeEditText {

    private int mLength;

    public PostalCodeEditText(Context context) {
        super(context);
    }

    public PostalCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostalCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLength(int length) {
        mLength = length;
    }

    @Override
    public boolean isValid() {
        // A length of zero or below, the default, skips the extra check; with setLength(5), "1234"
        // fails and "12345" passes if the base check does.
        return super.isValid() && (mLength <= 0 || getText().length() == mLength);
    }
}
