/*
 * Shows the password-reset screen where the user types the verification code sent to their phone,
 * submits it for checking, and can ask for the code again. start() puts the country code and phone
 * number into the Intent. initView finds the views and wires OTPResendView with this activity as
 * its listener, initData reads the extras back, and bindEvent attaches the input and click
 * handlers. Once VerifyCodeView reports that every digit is filled, the code is submitted on its
 * own to the presenter, which calls back clearVerifyCodeContent when the code is rejected. Results
 * of sending the code arrive through sendCodeSuccess and sendCodeFailed, which log a tracking
 * event and close the progress dialog.
 */
package com.dravoro.account_implementation.account.forget_password.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.forget_password.contract.CheckVerifyCodePresenter
import com.dravoro.account_implementation.account.forget_password.contract.CheckVerifyCodeView
import com.dravoro.account_implementation.account.forget_password.presenter.CheckVerifyCodePresenterImpl
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.otp.OTPResendView
import com.dravoro.account_implementation.otp.model.bean.OTPWay
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.KTracker

class ForgetPwdCheckVerifyCodeActivity : BaseActivity(), View.OnClickListener, CheckVerifyCodeView, OTPResendView.OTPResendListener {

    companion object {
        /**
         * The extra keys used here must match the ones initData reads; if they differ, initData
         * gets its "" defaults.
         */
        fun start(context: Context, phoneCountryCode: String?, phone: String?) {
            val intent = Intent(context, ForgetPwdCheckVerifyCodeActivity::class.java).apply {
                putExtra("key_intent_phone_country_code", phoneCountryCode)
                putExtra("key_intent_phone", phone)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Handles sending and resending the code and runs the resend countdown, which onDestroy stops.
     */
    private var resendView: OTPResendView? = null

    var mTitleView: DravoroTitleView? = null
    var mSendPromptTv: TextView? = null
    var mPhoneNumberTv: TextView? = null
    var mVerifyCodeView: VerifyCodeView? = null
    var mConfirmRl: RelativeLayout? = null
    var mConfirmTv: TextView? = null

    private var transparentView: View? = null
    /**
     * Hidden field that takes focus away from the code input so the keyboard can be hidden, while
     * a tap on transparentView brings the keyboard back.
     */
    private var fakeEt: EditText? = null

    private var presenter: CheckVerifyCodePresenter? = null

    /**
     * Set once in initData; the code check, each resend and every tracking event all read these
     * two values.
     */
    private var phoneCountryCode: String? = null
    private var phone: String? = null

    /**
     * Only the confirm text view is handled; onVerifyInputStateChanged also calls this directly,
     * and the !! means the code view must already have been found.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.confirmTv -> {
                presenter?.requestCheckPhoneVerifyCode(
                    phoneCountryCode,
                    phone,
                    mVerifyCodeView!!.codeContentString
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its timer does not keep running after the screen is gone.
        resendView?.stopCountDownTime()
    }

    /**
     * Called when the typed code is rejected: it clears all digits and shows the message on a long
     * snackbar anchored to the title view.
     */
    override fun clearVerifyCodeContent(errorMessage: String) {
        mVerifyCodeView!!.clearAllInput()
        Snackbar.make(mTitleView!!, errorMessage, Snackbar.LENGTH_LONG)
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                // Runs on every kind of dismissal (timeout, swipe or a newer snackbar), and then
                // reopens the keyboard on the code field that accepts input.
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    ScreenUtil.showSoftInput(
                        this@ForgetPwdCheckVerifyCodeActivity,
                        mVerifyCodeView!!.enabledEditText
                    )
                }
            })
            .show()
    }

    /**
     * Returns true only when a toast with the response's error message was shown; a null resource
     * or an empty message returns false after tracking and closing the dialog.
     */
    override fun sendCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        trackSendStatus(false, resource?.errorMessage, resource?.errorCode)
        dismissProgressDialog()
        if (!resource?.errorMessage.isNullOrEmpty()) {
            resource?.errorMessage?.let {
                Toast.makeText(
                    this@ForgetPwdCheckVerifyCodeActivity,
                    it,
                    Toast.LENGTH_LONG
                ).show()
            }
            return true

        }
        return false
    }

    override fun sendCodeSuccess() {
        // Passes empty strings on success; on failure a null message or code turns into the text
        // "null" in trackSendStatus.
        trackSendStatus(true, "", "")
        dismissProgressDialog()
    }

    override fun gtBeShutDown(num: Int) {
    }

    /**
     * The chosen way's type is used both as the send channel and as the tracked "Channel" value.
     */
    override fun wayClickListener(way: OTPWay) {
        sendVerifyCodeByWay(way.type)
        KTracker.triggerCustomEvent(
            "ForgetPassword.ReSendVerificationCode",
            "Channel", way.type
        )
    }

    override fun initData() {
        presenter = CheckVerifyCodePresenterImpl(this)
        phoneCountryCode = CommonUtil.getStringFromIntent(
            intent,
            "key_intent_phone_country_code",
            ""
        )
        phone = CommonUtil.getStringFromIntent(intent, "key_intent_phone", "")
        mPhoneNumberTv?.text =
            PhoneNumberFormatter.getPhoneNumberDisplayFormatText(phoneCountryCode, phone)
        // The OTP ways are requested only when both values are non-blank, so missing extras (read
        // as "") skip the request.
        if (!phoneCountryCode.isNullOrBlank() && !phone.isNullOrBlank()) {
            resendView?.getOTPWays(phoneCountryCode!!, phone!!)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_forget_pwd_check_phone_verfify_code)
        resendView = findViewById(R.id.resendView)
        resendView?.init(
            lifecycleOwner,
            this,
            loadProgressView,
            networkErrorView,
            this,
            true
        )

        mTitleView = findViewById(R.id.titleView)
        mSendPromptTv = findViewById(R.id.sendPromptTv)
        mPhoneNumberTv = findViewById(R.id.phoneNumberTv)
        mVerifyCodeView = findViewById(R.id.verifyCodeView)
        mConfirmRl = findViewById(R.id.confirmRl)
        mConfirmTv = findViewById(R.id.confirmTv)
        transparentView = findViewById(R.id.transparentView)
        fakeEt = findViewById(R.id.fakeEt)
        mTitleView?.setTitleName(R.string.account_reset_pwd_title)
        mTitleView?.setLeftImg(R.drawable.back_red)
        // Confirm stays disabled until VerifyCodeView reports that the whole code has been
        // entered.
        setConfirmEnabled(false)
    }

    override fun bindEvent() {
        mConfirmTv?.setOnClickListener(this)
        mVerifyCodeView?.setInputCallbackListener { isAllInput ->
            onVerifyInputStateChanged(isAllInput)
        }
        transparentView?.setOnClickListener {
            onTransparentViewClick(it)
        }
        mVerifyCodeView?.requestFocus()
    }

    // Once the whole code is typed, hide the keyboard and submit it right away.
    private fun onVerifyInputStateChanged(it: Boolean) {
        setConfirmEnabled(it)
        if (it) {
            // Focus moves to fakeEt before the keyboard is hidden with fakeEt's window token, so
            // the code field is no longer focused.
            fakeEt?.requestFocus()
            val imm = context.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(fakeEt?.windowToken, 0)

            // The confirm view was just enabled from the same flag, so a complete code is logged
            // and then submitted without a tap; partial input only disables confirm.
            if (mConfirmTv?.isEnabled == true) {
                KTracker.triggerCustomEvent("ForgetPassword.EnterVerificationCodeInputCode")
                this.onClick(mConfirmTv!!)
            }
        }
    }

    private fun onTransparentViewClick(it: View) {
        ScreenUtil.showSoftInput(this, mVerifyCodeView!!.enabledEditText)
    }

    private fun sendVerifyCodeByWay(way: String) {
        // Uses the same non-blank guard as initData, with "forget_password" as the scene passed to
        // sendMessage.
        if (!phoneCountryCode.isNullOrBlank() && !phone.isNullOrBlank()) {
            resendView?.sendMessage(way, "forget_password", phoneCountryCode!!, phone!!, true)
        }
    }

    private fun trackSendStatus(status: Boolean, message: String?, code: String?) {
        // toString on a null value gives the text "null", so missing values are still sent as
        // strings.
        KTracker.triggerCustomEvent(
            "ForgetPassword.SendVerificationStatus",
            "Message", message.toString(),
            "Code", code.toString(),
            "PhoneCode", phoneCountryCode.toString(),
            "Success", status.toString()
        )
    }

    private fun setConfirmEnabled(enable: Boolean) {
        // The container and its text view are toggled together so both show the same state.
        mConfirmRl?.isEnabled = enable
        mConfirmTv?.isEnabled = enable
    }
}
