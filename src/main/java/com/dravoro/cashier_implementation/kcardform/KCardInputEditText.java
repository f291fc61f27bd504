/*
 * Card-number input field that, on each text change, removes the old SpaceSpan markers, matches
 * the card type from the typed digits through CashierConfigBiz, marks the group boundaries again,
 * and then validates and moves focus once the cursor reaches the type's maximum length. The
 * current type lives in mCardType, which drives the length filter and is reported to the optional
 * listener when it changes. init must run in every constructor because it registers the field as
 * its own TextWatcher and sets the first card type, and afterTextChanged uses mCardType without a
 * null check.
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
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;

import com.braintreepayments.cardform.utils.VibrationHelper;
import com.braintreepayments.cardform.view.SpaceSpan;
import com.dravoro.cashier_implementation.R;
import com.dravoro.cashier_implementation.common.biz.CashierConfigBiz;
import com.dravoro.cashier_implementation.common.biz.CreditCardsBizKt;
import com.dravoro.cashier_implementation.common.constant.CreditCardsErrorCode;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.List;

/**
 * 信用卡号输入框
 */
public class KCardInputEditText extends MaterialEditText implements TextWatcher {

    /**
     * Loaded once in init and played on each non-empty error.
     */
    private Animation mErrorAnimator;
    private CardEditText.OnCardTypeChangedListener mOnCardTypeChangedListener;

    private CardType mCardType;

    public KCardInputEditText(Context context) {
        super(context);
        init();
    }

    public KCardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public KCardInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Old spans are removed first; otherwise each edit would add another set and deleted
        // digits would leave markers at stale positions.
        for (Object span : s.getSpans(0, s.length(), SpaceSpan.class)) {
            s.removeSpan(span);
        }
        updateCardType();
        // The gaps come from the type matched just now, so the spacing follows a type change at
        // once.
        addSpans(s, mCardType.getGaps());

        // This runs only when the cursor sits exactly at the maximum length, e.g. after the 16th
        // digit when the type's maximum is 16; edits with the cursor elsewhere do not validate
        // here.
        if (mCardType.getMaxCardLength() == getSelectionStart()) {
            validateNumber();
            if (isValid()) {//已输入完成 获取焦点
                focusNextView();
            }
        }
    }

    /**
     * 默认获取焦点
     */
    public View focusNextView() {
        // IME_ACTION_GO marks this as the last field, so focus stays where it is and null is
        // returned.
        if (getImeActionId() == EditorInfo.IME_ACTION_GO) {
            return null;
        }

        View foundView;
        // focusSearch with FOCUS_FORWARD can throw IllegalArgumentException, and the catch falls
        // back to the next view below.
        try {
            foundView = focusSearch(FOCUS_FORWARD);
        } catch (IllegalArgumentException exception) {
            foundView = focusSearch(FOCUS_DOWN);
        }

        // Null is also returned when no view was found or the view refused focus.
        if (foundView != null && foundView.requestFocus()) {
            return foundView;
        }
        return null;
    }

    public CardType getCardType() {
        return mCardType;
    }

    /**
     * 获取校验失败的原因
     */
    public String getErrorMessage() {
        // Empty text gives the REQUIRED message and any other text gives the INVALID one; whether
        // the text is invalid is decided by the caller.
        CreditCardsErrorCode error = TextUtils.isEmpty(getText()) ? CreditCardsErrorCode.REQUIRED : CreditCardsErrorCode.INVALID;
        return CreditCardsBizKt.getCreditCardsErrorText(getContext(), error);
    }

    public boolean isValid() {
        // The result comes from the current card type's rule, so it changes when updateCardType
        // switches types.
        return mCardType.validate(getText().toString());
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
        // Clearing with null or empty text skips the shake and the vibration.
        if (mErrorAnimator != null && !TextUtils.isEmpty(error)) {
            startAnimation(mErrorAnimator);
            VibrationHelper.vibrate(getContext(), 10);
        }
    }

    public void setOnCardTypeChangedListener(CardEditText.OnCardTypeChangedListener onCardTypeChangedListener) {
        mOnCardTypeChangedListener = onCardTypeChangedListener;
    }

    /**
     * 校验信用卡
     */
    public void validateNumber() {
        // A valid number passes null, which clears any earlier error.
        final String errorMessage = isValid() ? null : getErrorMessage();
        setError(errorMessage);
    }

    /**
     * 添加卡间距Spans
     */
    private void addSpans(Editable editable, List<Integer> gaps) {
        int length = editable.length();
        for (int gap : gaps) {
            // A gap counts digits, so the span covers the character just before it: with gaps 4, 8
            // and 12 and 10 digits typed, indexes 3 and 7 are marked and gap 12 is skipped.
            if (gap <= length) {
                editable.setSpan(new SpaceSpan(), gap - 1, gap, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * 初始化控件
     */
    private void init() {
        mErrorAnimator = AnimationUtils.loadAnimation(getContext(), R.anim.bt_error_animation);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // The listener is added only after the super constructor has finished, so any text set
        // during that constructor does not pass through afterTextChanged.
        addTextChangedListener(this);
        // This sets the first card type from the initial text, so mCardType is set before
        // afterTextChanged or isValid can run.
        updateCardType();
    }

    /**
     * 更新卡类型
     */
    private void updateCardType() {
        CardType cardType = CashierConfigBiz.INSTANCE.matchCardType(getText().toString());
        // The two types are compared by reference, so the filter, the redraw and the listener run
        // only on a real change of type.
        if (mCardType != cardType) {
            mCardType = cardType;
            // setFilters replaces all existing input filters with this single length cap.
            setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCardType.getMaxCardLength())});
            invalidate();
            if (mOnCardTypeChangedListener != null) {
                mOnCardTypeChangedListener.onCardTypeChanged(mCardType);
            }
        }
    }
}
