/*
 * CVV field for the card form that accepts digits only and caps input at the current card type's
 * security code length, or 3 until a type is set. It is valid only at exactly that length. The
 * field listens to its own text: once the code is full and the cursor is at the end, it validates
 * and moves focus on. Its error text names the card's security code.
 */
package com.dravoro.cashier_implementation.kcardform;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.braintreepayments.cardform.view.ErrorEditText;
import com.dravoro.base_library.utils.StringUtils;
import com.dravoro.cashier_implementation.R;

/**
 * 信用卡表单（CardForm）中的 CVV 输入框：长度及名称取自当前卡类型（未识别卡类型时为 3 位）
 */
public class CvvEditText extends ErrorEditText implements TextWatcher {

    private static final int DEFAULT_MAX_LENGTH = 3;

    private CardType mCardType;

    public CvvEditText(Context context) {
        super(context);
        init();
    }

    public CvvEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CvvEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(DEFAULT_MAX_LENGTH)});
        addTextChangedListener(this);
    }

    public void setCardType(CardType cardType) {
        mCardType = cardType;
        // Replaces the whole filter array, so the 3-digit cap from init gives way to the card
        // type's length.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(cardType.getSecurityCodeLength())});
        setContentDescription(cardType.getSecurityCodeName());
        invalidate();
    }

    private int getSecurityCodeLength() {
        return mCardType == null ? DEFAULT_MAX_LENGTH : mCardType.getSecurityCodeLength();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 输满长度且光标在末尾时校验，通过则跳到下一个输入框
        if (getSecurityCodeLength() == editable.length() && getSelectionStart() == editable.length()) {
            validate();
            if (isValid()) {
                focusNextView();
            }
        }
    }

    @Override
    public boolean isValid() {
        return getText() != null && getText().length() == getSecurityCodeLength();
    }

    @Override
    public String getErrorMessage() {
        String cardName = mCardType != null ? mCardType.getSecurityCodeName() : getContext().getString(R.string.bt_cvv);
        // An empty field and a wrong-length field get different messages. Both fill the "cvv"
        // placeholder with the card's security code name, or with the generic CVV label when no
        // type is set.
        int stringId = TextUtils.isEmpty(getText()) ? R.string._17775 : R.string._17776;
        return StringUtils.getStringByPlaceHolder(getContext(), stringId, "cvv", cardName);
    }

    @Override
    public void validate() {
        setError(isValid() ? null : getErrorMessage());
    }
}
