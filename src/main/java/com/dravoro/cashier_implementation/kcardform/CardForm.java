/*
 * Lays out the card_form fields and shows only those whose required flag is set. The flag setters
 * only record values; setup, or a card type change, applies them. Visible fields are rebuilt in a
 * fixed order from card number to mobile number, and only the last one submits through its GO
 * action while the rest use NEXT. The card number field reports type changes here, which set the
 * CVV field's card type and can switch the country code and mobile number fields on or off.
 */
package com.dravoro.cashier_implementation.kcardform;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.braintreepayments.cardform.OnCardFormSubmitListener;
import com.braintreepayments.cardform.view.CountryCodeEditText;
import com.braintreepayments.cardform.view.ErrorEditText;
import com.braintreepayments.cardform.view.ExpirationDateEditText;
import com.braintreepayments.cardform.view.MobileNumberEditText;
import com.dravoro.cashier_implementation.databinding.CardFormBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡表单：卡号、有效期、CVV、持卡人姓名、邮编、国家区号 + 手机号（card_form 布局）。
 * 各字段是否需要由 xxxRequired 设置，setup 时只显示需要的字段；最后一个输入框的 GO 动作提交表单。
 * 卡类型变化时 CVV 长度随之变化，需要手机号的卡类型会显示手机号输入。
 */
public class CardForm extends LinearLayout implements CardEditText.OnCardTypeChangedListener, TextView.OnEditorActionListener {

    private CardFormBinding mBinding;
    private final List<ErrorEditText> mVisibleEditTexts = new ArrayList<>();

    private boolean mCardNumberRequired;
    private boolean mExpirationRequired;
    private boolean mCvvRequired;
    private boolean mCardholderNameRequired;
    private boolean mPostalCodeRequired;
    private boolean mMobileNumberRequired;

    private OnCardFormSubmitListener mOnCardFormSubmitListener;

    public CardForm(Context context) {
        super(context);
        init();
    }

    public CardForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardForm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mBinding = CardFormBinding.inflate(LayoutInflater.from(getContext()), this);
        mBinding.btCardFormCardNumber.setOnCardTypeChangedListener(this);
        // All required flags are still false here, so every field starts hidden until setup runs
        // after the flag setters.
        updateFields();
    }

    /**
     * Returns this so that flags can be chained, e.g. cardRequired(true).cvvRequired(true), before
     * setup.
     */
    public CardForm cardRequired(boolean required) {
        mCardNumberRequired = required;
        return this;
    }

    public CardForm expirationRequired(boolean required) {
        mExpirationRequired = required;
        return this;
    }

    public CardForm cvvRequired(boolean required) {
        mCvvRequired = required;
        return this;
    }

    public CardForm cardholderNameRequired(boolean required) {
        mCardholderNameRequired = required;
        return this;
    }

    public CardForm postalCodeRequired(boolean required) {
        mPostalCodeRequired = required;
        return this;
    }

    public CardForm mobileNumberRequired(boolean required) {
        mMobileNumberRequired = required;
        return this;
    }

    public void setCardholderNameMinLength(int minLength) {
        // Forwards to the cardholder name field; the limit applies whether or not that field is
        // shown.
        getCardholderNameEditText().setMinLength(minLength);
    }

    public void setCardholderNameSensitiveDataRegex(String regex) {
        getCardholderNameEditText().setSensitiveDataRegex(regex);
    }

    /**
     * 按当前的必填设置显示字段；表单含卡信息，宿主窗口设为 FLAG_SECURE（不可截屏/录屏）
     */
    public void setup(Activity activity) {
        // setup only sets the flag; nothing in this class clears it from the window.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        updateFields();
    }

    private void updateFields() {
        // Cleared first because setFieldVisibility appends each visible field; without this,
        // repeated calls would list fields twice and misplace the GO action.
        mVisibleEditTexts.clear();
        setFieldVisibility(mBinding.btCardFormCardNumber, mCardNumberRequired);
        setFieldVisibility(mBinding.btCardFormExpiration, mExpirationRequired);
        setFieldVisibility(mBinding.btCardFormCvv, mCvvRequired);
        setFieldVisibility(mBinding.btCardFormCardholderName, mCardholderNameRequired);
        setFieldVisibility(mBinding.btCardFormPostalCode, mPostalCodeRequired);
        // Country code and mobile number share one flag. The explanation text is shown with them,
        // but it is not an input, so it gets no IME action.
        setFieldVisibility(mBinding.btCardFormCountryCode, mMobileNumberRequired);
        setFieldVisibility(mBinding.btCardFormMobileNumber, mMobileNumberRequired);
        mBinding.btCardFormMobileNumberExplanation.setVisibility(mMobileNumberRequired ? VISIBLE : GONE);
        // 只有最后一个可见输入框的键盘动作为 GO（提交），其余为 NEXT
        for (int i = 0; i < mVisibleEditTexts.size(); i++) {
            ErrorEditText editText = mVisibleEditTexts.get(i);
            // For example, with only card number and CVV required, card number gets NEXT and CVV
            // gets GO; if a card type then needs a phone, the mobile number field takes GO.
            editText.setImeOptions(i == mVisibleEditTexts.size() - 1 ? EditorInfo.IME_ACTION_GO : EditorInfo.IME_ACTION_NEXT);
            editText.setOnEditorActionListener(this);
        }
    }

    private void setFieldVisibility(ErrorEditText editText, boolean visible) {
        editText.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            mVisibleEditTexts.add(editText);
        }
    }

    public void setOnCardFormSubmitListener(OnCardFormSubmitListener listener) {
        mOnCardFormSubmitListener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only GO submits and consumes the action; for NEXT this returns false, so TextView's
        // default handling moves focus to the next field.
        if (actionId == EditorInfo.IME_ACTION_GO && mOnCardFormSubmitListener != null) {
            mOnCardFormSubmitListener.onCardFormSubmit();
            return true;
        }
        return false;
    }

    @Override
    public void onCardTypeChanged(CardType cardType) {
        // The CVV field is updated on every type change, even when the phone requirement stays the
        // same.
        mBinding.btCardFormCvv.setCardType(cardType);
        // The card type's phone requirement overrides whatever mobileNumberRequired set, and the
        // overwritten value is the one a later setup uses.
        if (cardType.getWithPhoneNumber() != mMobileNumberRequired) {
            mMobileNumberRequired = cardType.getWithPhoneNumber();
            updateFields();
        }
    }

    public boolean isCardholderNameRequired() {
        return mCardholderNameRequired;
    }

    public boolean isPostalCodeRequired() {
        return mPostalCodeRequired;
    }

    public boolean isMobileNumberRequired() {
        return mMobileNumberRequired;
    }

    public CardEditText getCardEditText() {
        return mBinding.btCardFormCardNumber;
    }

    public ExpirationDateEditText getExpirationDateEditText() {
        return mBinding.btCardFormExpiration;
    }

    public CvvEditText getCvvEditText() {
        return mBinding.btCardFormCvv;
    }

    public CardholderNameEditText getCardholderNameEditText() {
        return mBinding.btCardFormCardholderName;
    }

    /**
     * card_form 布局中的邮编输入框为本包的 PostalCodeEditText（可设置邮编长度）
     */
    public PostalCodeEditText getPostalCodeEditText() {
        // Throws ClassCastException if the layout's postal code view is ever another class.
        return (PostalCodeEditText) mBinding.btCardFormPostalCode;
    }

    public CountryCodeEditText getCountryCodeEditText() {
        return mBinding.btCardFormCountryCode;
    }

    public MobileNumberEditText getMobileNumberEditText() {
        return mBinding.btCardFormMobileNumber;
    }

    public String getCardNumber() {
        // Grouping spans add no characters, so this is the text without separators.
        return mBinding.btCardFormCardNumber.getText().toString();
    }

    public String getExpirationMonth() {
        return mBinding.btCardFormExpiration.getMonth();
    }

    public String getExpirationYear() {
        return mBinding.btCardFormExpiration.getYear();
    }

    public String getCvv() {
        return mBinding.btCardFormCvv.getText().toString();
    }

    public String getCardholderName() {
        // Only the cardholder name is trimmed; the other getters return field contents unchanged.
        return mBinding.btCardFormCardholderName.getText().toString().trim();
    }

    public String getPostalCode() {
        return mBinding.btCardFormPostalCode.getText().toString();
    }

    public String getCountryCode() {
        return mBinding.btCardFormCountryCode.getCountryCode();
    }

    public String getMobileNumber() {
        return mBinding.btCardFormMobileNumber.getMobileNumber();
    }
}
