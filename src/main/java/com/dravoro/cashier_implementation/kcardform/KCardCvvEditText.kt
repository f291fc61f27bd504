/*
 * Numeric edit field for a card security code whose accepted length follows the current CardType,
 * three digits until one is set. Typing calls validate() once the code reaches that length with
 * the cursor at the end, then forwards the change to an optional TextChanged listener. validateCvv
 * checks length only. It either clears the error or shows a message with a shake animation and a
 * short vibration.
 */
package com.dravoro.cashier_implementation.kcardform

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.braintreepayments.cardform.utils.VibrationHelper
import com.dravoro.base_library.utils.StringUtils
import com.rengwuxian.materialedittext.MaterialEditText

class KCardCvvEditText : MaterialEditText, TextWatcher {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, style: Int) : super(context, attrs, style)

    /**
     * Null until setCardType is called; length checks then fall back to three digits.
     */
    private var mCardType: CardType? = null

    private var mErrorAnimator: Animation? = null
    private var textChanged: TextChanged? = null

    /**
     * Example: a rule with code size 4 makes a three-digit entry invalid in isValid.
     */
    private val getSecurityCodeLength: Int
        get() {
            return (mCardType?.securityCodeLength ?: 3)
        }

    /**
     * Called from the init block at the end of the class. It caps input at the default length
     * until a card type sets its own.
     */
    private fun init() {
        mErrorAnimator = AnimationUtils.loadAnimation(context, com.dravoro.cashier_implementation.R.anim.bt_error_animation)
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(DEFAULT_MAX_LENGTH))
        addTextChangedListener(this)
    }

    override fun afterTextChanged(editable: Editable) {
        //满足长度后校验
        mCardType?.let {
            // Validation waits until the entry is full and the cursor is at the end, so editing
            // inside a full code does not trigger it.
            if (it.securityCodeLength == editable.length && selectionStart == editable.length) {
                validate()
            }
        }
        textChanged?.afterTextChanged(editable, this)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    fun getErrorMessage(): String {
        // Uses the card type's code name, or the bt_cvv string when no type is set.
        val cardName = mCardType?.securityCodeName ?: context.getString(com.dravoro.cashier_implementation.R.string.bt_cvv) //fallback
        // Empty and partly filled fields use different message strings; the name fills the cvv
        // placeholder in either.
        val stringId = if (TextUtils.isEmpty(text)) com.dravoro.cashier_implementation.R.string._17775 else com.dravoro.cashier_implementation.R.string._17776
        return StringUtils.getStringByPlaceHolder(context, stringId, "cvv", cardName)
    }


    fun isValid(): Boolean {
        // Null text counts as invalid, and no digit or checksum test is made, only the length.
        return text?.toString()?.let { cvv ->
            cvv.length == getSecurityCodeLength
        } ?: false
    }

    fun setAfterTextChangedListener(textChanged: TextChanged) {
        this.textChanged = textChanged
    }

    fun setCardType(cardType: CardType) {
        mCardType = cardType
        // Replaces the previous length filter so the cap follows the new type, e.g. four digits
        // when its code size is 4.
        filters = arrayOf<InputFilter>(InputFilter.LengthFilter(cardType.securityCodeLength))

        contentDescription = cardType.securityCodeName
        invalidate()
    }

    fun setError(errorText: String?) {
        super.setError(errorText)

        // The animation and a 10 ms vibration run only when an error is shown, not when it is
        // cleared with null.
        if (errorText != null) mErrorAnimator?.let {
            startAnimation(it)
            VibrationHelper.vibrate(context, 10)
        }
    }

    fun validateCvv() {
        if (isValid()) {
            setError(null)
        } else {
            setError(getErrorMessage())
        }
    }

    interface TextChanged {
        fun afterTextChanged(s: Editable?, v: MaterialEditText)
    }

    companion object {
        private const val DEFAULT_MAX_LENGTH = 3
    }

    /**
     * This block sits after the property declarations so that mErrorAnimator's null initializer
     * runs first and does not overwrite the animation loaded by init().
     */
    init {
        init()
    }
}
