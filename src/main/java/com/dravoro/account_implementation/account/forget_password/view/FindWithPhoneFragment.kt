/*
 * Runs the phone step of password recovery: the user enters a number, passes a behavior check, and
 * an SMS code is requested for it. The code sends a valid-looking number through
 * BehaviorVerifyHelper. Each callback outcome either asks RegisterPresenter to send the code or
 * reports an error. The presenter replies through sendSmsCodeSuccess, which opens the code-check
 * screen, or through sendSmsCodeFailed. The serverRejected flag and the phone field's contents
 * together decide, through isInputValid, whether the confirm button is enabled.
 */
package com.dravoro.account_implementation.account.forget_password.view

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.public_login.utils.PublicLoginUtils
import com.dravoro.account_implementation.register.presenter.RegisterPresenter
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.KTracker
import com.rengwuxian.materialedittext.MaterialEditText
import java.text.MessageFormat

/**
 * 寻找电话登录
 */
class FindWithPhoneFragment : BaseFragment(), View.OnClickListener, SendSmsWithBehaviorVerifyContract.IView {

    var mPhoneLl: LinearLayout? = null
    var mPhoneCountryCodeLl: LinearLayout? = null
    var mPhoneCountryCodeTv: TextView? = null
    var mPhoneEt: MaterialEditText? = null
    var mDescriptionTv: TextView? = null
    var mConfirmRl: RelativeLayout? = null
    var mConfirmTv: TextView? = null
    private var mNeedHelpTv: TextView? = null
    var mGoResetByEmailTv: TextView? = null
    var mMobileBottomLineView: View? = null

    /**
     * Initialised in initView with this fragment as both context owner and callback view; the
     * confirm click cannot start verification before that runs.
     */
    private val behaviorVerifier: BehaviorVerifyHelper = BehaviorVerifyHelper()
    /**
     * Lazy, so the presenter is only built when a verification callback first sends a code.
     */
    private val presenter: RegisterPresenter by lazy { RegisterPresenter(this) }

    /**
     * Filled in initData; while it is null the country picker is not opened.
     */
    private var countryInfo: CountryInfosBean? = null
    /**
     * Digits only, without the plus sign; the label shows it as "+{code}", so "86" becomes "+86".
     */
    private var phoneCountryCode: String? = null

    /**
     * The same scene is passed both to the verification config request and to every send-code
     * call.
     */
    private val sceneName: String = "forget_password"

    /**
     * Set when the server rejects the number; editing the number clears it.
     */
    private var serverRejected = false

    ///////////////////////////////////////////////////////////////////////////
    // base part
    ///////////////////////////////////////////////////////////////////////////

    override fun getGaScreenName(): String {
        return ScreenConstant.SCREEN_ACCOUNT_FORGET_PASSWORD_FIND_BY_PHONE
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before the views are wired, and throws if the fragment has no context yet.
        behaviorVerifier.init(context!!, this, this)
        val rootView = inflater.inflate(R.layout.fragment_forget_pwd_phone_input, container, false)
        mPhoneLl = rootView.findViewById<View>(R.id.phoneLl) as LinearLayout
        mPhoneCountryCodeLl = rootView.findViewById<View>(R.id.phoneCountryCodeLl) as LinearLayout
        mPhoneCountryCodeTv = rootView.findViewById<View>(R.id.phoneCountryCodeTv) as TextView
        mPhoneEt = rootView.findViewById<View>(R.id.phoneEt) as MaterialEditText
        mDescriptionTv = rootView.findViewById<View>(R.id.descriptionTv) as TextView
        mConfirmRl = rootView.findViewById<View>(R.id.confirmRl) as RelativeLayout
        mConfirmTv = rootView.findViewById<View>(R.id.confirmTv) as TextView
        mNeedHelpTv = rootView.findViewById<View>(R.id.needHelpText) as TextView
        mGoResetByEmailTv = rootView.findViewById<View>(R.id.goResetByEmailTv) as TextView
        mMobileBottomLineView = rootView.findViewById(R.id.mobileBottomLineView)
        // The button starts disabled; only the text watcher and handleSendCodeError change it
        // afterwards.
        setConfirmEnabled(false)
        return rootView
    }

    override fun initData() {
        countryInfo = CountryBiz.getCountryCodeBean(context)
        phoneCountryCode = CountryBiz.getDefaultCountryCode(countryInfo)
        mPhoneCountryCodeTv?.text = MessageFormat.format("+{0}", phoneCountryCode)
    }

    override fun initEvent() {
        mPhoneCountryCodeLl?.setOnClickListener(this)
        mGoResetByEmailTv?.setOnClickListener(this)
        mConfirmTv?.setOnClickListener(this)
        mConfirmTv?.let {
            // Registers exposure and click tracking on the confirm text, tagged with the SMS
            // channel.
            KTracker.trackModule(it, "SendVerificationCode")
                    .addExtraData("Channel", "SMS")
                    .trackExposure()
                    .trackClick()
        }
        mPhoneEt?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Ignored
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Ignored
            }

            override fun afterTextChanged(s: Editable) {
                // The flag is cleared before re-checking, so any edit after a server rejection can
                // re-enable the button.
                serverRejected = false
                setConfirmEnabled(isInputValid)
            }
        })
        mPhoneEt?.setOnEditorActionListener { view, actionId, event -> onEditorAction(view, actionId, event) }
        // The focus listener is attached before requestFocus below, so the initial focus goes
        // through onPhoneFocusChanged.
        mPhoneEt?.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus -> onPhoneFocusChanged(view, hasFocus) }
        mPhoneEt?.requestFocus()
        mNeedHelpTv?.setOnClickListener { view -> onHelpClicked(view) }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.confirmTv -> {
                // The country value is the label text, so it carries the leading plus, for example
                // "+86". That form is what the format check and the presenter receive.
                val country = mPhoneCountryCodeTv?.text.toString().trim { it <= ' ' }
                val phone = mPhoneEt?.text.toString().trim { it <= ' ' }
                // A malformed number only shows a snackbar; no verification or network call is
                // made.
                if (StringUtils.phoneNumberFormatNotCorrect(country, phone)) {
                    displaySnackBarMessage(getString(R.string.account_input_valid_phone_error))
                    return
                }
                // Loads the verification config for this scene and number. Exactly one callback
                // below then decides whether and how the code is sent.
                behaviorVerifier.startGtLoadBehaviorVerifyConfig(
                    sceneName, country, phone,
                    object : BehaviorVerifyCallback {
                        // The backend requires no challenge, so the send uses type "-1", four
                        // empty challenge fields and an offline flag of true.
                        override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                            presenter.sendVerificationCodeWithCaptcha(
                                    country, phone, captchaSeqNo, "-1",
                                    "", "", "", "", true,
                                    sceneName)
                        }

                        // Only error 10044 is surfaced here through handleSendCodeError; other
                        // failures get whatever the default callback does.
                        override fun geeTestDealFailed(resource: Resource<CaptchaInitResultInfo>) {
                            super.geeTestDealFailed(resource)
                            handleSendCodeError(resource.errorCode, resource.errorMessage)
                        }

                        // Challenge passed: the send uses type "3". It takes the values in the
                        // order gt, challenge, seccode, validate, which differs from this
                        // callback's parameter order.
                        override fun geeTestVerifySuccess(challenge: String, geetestValidate: String, geetestSeccode: String, captchaSeqNo: String, gt: String, offLineTag: Boolean) {
                            presenter.sendVerificationCodeWithCaptcha(
                                    country, phone, captchaSeqNo, "3",
                                    gt, challenge, geetestSeccode, geetestValidate,
                                    offLineTag, sceneName
                            )
                        }
                    }
                )
            }
            R.id.goResetByEmailTv -> {
                if (activity != null) {
                    // Asks the hosting activity to show its fragment at index 0.
                    val fpBaseActivity = activity as ForgetPwdActivity?
                    fpBaseActivity?.switchFragment(0)
                }
            }
            R.id.phoneCountryCodeLl -> {
                // 打开弹框，进行选择操作
                if (countryInfo != null) {
                    // The selector starts at the current code, and its result replaces both the
                    // stored code and the label.
                    CountrySelector.selectionCountry(context!!, phoneCountryCode) { code ->
                        phoneCountryCode = code
                        mPhoneCountryCodeTv?.text = MessageFormat.format("+{0}", phoneCountryCode)
                    }
                }
            }
        }
    }

    override fun sendSmsCodeSuccess(phoneCountryCode: String, phone: String) {
        // Moves on with the code and phone as the presenter reports them, not as re-read from the
        // views.
        ForgetPwdCheckVerifyCodeActivity.start(context!!, phoneCountryCode, phone)
    }

    /**
     * Returns true when an error was shown: first error 10044 inline, otherwise any non-empty
     * server message as a snackbar. It returns false when neither applies, with nothing shown.
     */
    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        if (handleSendCodeError(resource?.errorCode, resource?.errorMessage))
            return true
        else if (!TextUtils.isEmpty(resource?.errorMessage)) {
            displaySnackBarMessage(resource?.errorMessage)
            return true
        }
        return false
    }

    ///////////////////////////////////////////////////////////////////////////
    // private part
    ///////////////////////////////////////////////////////////////////////////

    private val isInputValid: Boolean
        get() {
            // With no text object the input counts as invalid.
            val editable = mPhoneEt?.text ?: return false
            val country = mPhoneCountryCodeTv?.text.toString().trim { it <= ' ' }
            val phone = editable.toString().trim { it <= ' ' }
            // Example: label "+86" and phone " 123 " pass as "+86" and "123", but the result stays
            // false while serverRejected is set. The format itself is only checked on click.
            return !TextUtils.isEmpty(country)
                    && !TextUtils.isEmpty(phone)
                    && !serverRejected
        }

    private fun onEditorAction(
            @Suppress("UNUSED_PARAMETER") textView: TextView,
            actionId: Int,
            @Suppress("UNUSED_PARAMETER") keyEvent: KeyEvent?
    ): Boolean {
        // Only the Done action counts, and only while the button is enabled, so the keyboard
        // cannot bypass the disabled state.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (mConfirmTv?.isEnabled == true) {
                onClick(mConfirmTv!!)
            }
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false
    }

    /**
     * Focus thickens the underline to 2dp in the accent color, and losing focus restores a 1dp
     * faint line.
     */
    private fun onPhoneFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            val layoutParams = mMobileBottomLineView?.layoutParams
            layoutParams?.height = CommonUtil.dip2px(context, 2f)
            mMobileBottomLineView?.layoutParams = layoutParams
            mMobileBottomLineView?.setBackgroundColor(Color.parseColor("#ff5722"))
        } else {
            val layoutParams = mMobileBottomLineView?.layoutParams
            layoutParams?.height = CommonUtil.dip2px(context, 1f)
            mMobileBottomLineView?.layoutParams = layoutParams
            mMobileBottomLineView?.setBackgroundColor(Color.parseColor("#1e000000"))
        }
    }

    private fun onHelpClicked(view: View) {
        // Uses the clicked view's own context to open the help center.
        PublicLoginUtils.goHelpCenter(view.context)
    }

    private fun handleSendCodeError(errorCode: String?, errorMessage: String?): Boolean {
        // Only this one error code is handled here; it shows the server message in the description
        // line, sets serverRejected and re-evaluates the button, which stays disabled until the
        // number is edited. Any other code returns false so the caller can fall back to a generic
        // message.
        if (errorCode == "10044") {
            mDescriptionTv?.text = errorMessage
            mDescriptionTv?.setTextColor(Color.parseColor("#F44622"))
            serverRejected = true
            // With serverRejected now true this always disables the button.
            setConfirmEnabled(isInputValid)
            return true
        }
        return false
    }

    private fun setConfirmEnabled(enable: Boolean) {
        // The container and its text are toggled together so both reflect the same state.
        mConfirmRl?.isEnabled = enable
        mConfirmTv?.isEnabled = enable
    }

    companion object {
        @JvmStatic
        fun getInstance(): FindWithPhoneFragment {
            return FindWithPhoneFragment()
        }
    }

}
