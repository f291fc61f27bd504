/*
 * A number-keyboard field that re-matches its card type from the current text after every edit,
 * regroups the digits with SpaceSpans at the type's gap positions and caps input at the type's
 * maximum length. When the cursor reaches that length, the field validates itself and moves focus
 * on if valid. Type changes go to the listener, which CardForm uses to adjust the CVV and mobile
 * fields.
 */
package com.dravoro.cashier_implementation.kcardform;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.braintreepayments.cardform.view.ErrorEditText;
import com.braintreepayments.cardform.view.SpaceSpan;
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz;
import com.dravoro.cashier_implementation.common.biz.CreditCardsBizKt;
import com.dravoro.cashier_implementation.common.constant.CreditCardsErrorCode;

import java.util.List;

/**
 * 信用卡表单（CardForm）中的卡号输入框：按收银台配置的卡类型规则识别卡类型、分组显示并校验卡号
 */
public class CardEditText extends ErrorEditText implements TextWatcher {

    private CardType mCardType;
    private OnCardTypeChangedListener mOnCardTypeChangedListener;

    public CardEditText(Context context) {
        super(context);
        init();
    }

    public CardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(this);
        // No listener can be set yet during construction, so the first matched type is never
        // reported; only later changes reach the listener.
        updateCardType();
    }

    public CardType getCardType() {
        return mCardType;
    }

    public void setOnCardTypeChangedListener(OnCardTypeChangedListener onCardTypeChangedListener) {
        mOnCardTypeChangedListener = onCardTypeChangedListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spans stay attached across edits, so old ones are removed before the new gaps are
        // placed; otherwise stale spaces would remain after deletions.
        for (Object span : s.getSpans(0, s.length(), SpaceSpan.class)) {
            s.removeSpan(span);
        }
        updateCardType();
        addSpans(s, mCardType.getGaps());
        // 输入到该卡类型的最大长度时校验，通过则跳到下一个输入框
        if (mCardType.getMaxCardLength() == getSelectionStart()) {
            validate();
            if (isValid()) {
                focusNextView();
            }
        }
    }

    @Override
    public boolean isValid() {
        return mCardType.validate(getText().toString());
    }

    @Override
    public String getErrorMessage() {
        CreditCardsErrorCode error = TextUtils.isEmpty(getText()) ? CreditCardsErrorCode.REQUIRED : CreditCardsErrorCode.INVALID;
        return CreditCardsBizKt.getCreditCardsErrorText(getContext(), error);
    }

    @Override
    public void validate() {
        setError(isValid() ? null : getErrorMessage());
    }

    private void addSpans(Editable editable, List<Integer> gaps) {
        int length = editable.length();
        for (int gap : gaps) {
            if (gap <= length) {
                // Each span covers the character at index gap - 1; with gaps 4, 8, 12 and ten
                // digits typed, spans land on indexes 3 and 7 only.
                editable.setSpan(new SpaceSpan(), gap - 1, gap, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private void updateCardType() {
        CardType cardType = CashierConfigBiz.INSTANCE.matchCardType(getText().toString());
        if (mCardType != cardType) {
            mCardType = cardType;
            // setFilters replaces every filter on the view with this single length limit.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCardType.getMaxCardLength())});
            invalidate();
            if (mOnCardTypeChangedListener != null) {
                mOnCardTypeChangedListener.onCardTypeChanged(mCardType);
            }
        }
    }

    public interface OnCardTypeChangedListener {
        void onCardTypeChanged(CardType cardType);
    }
}
