/*
 * Drives a phone-number-and-password sign-in screen. It reads a prefilled phone, a country code
 * and a currency flag from its arguments, then wires up the country picker, the input fields and
 * the confirm button. The button is enabled only while the country code, phone and password are
 * all non-blank. On confirm it checks the phone format, hashes the password with MD5, asks
 * BehaviorVerifyHelper whether a captcha is needed, and calls the presenter's doLoginPhone with
 * either an empty or a solved captcha parameter set. The presenter answers through the
 * LoginContract callbacks: success goes through LoginBiz.login and returns the LoginBean to the
 * host activity, while an account in deletion detours through AccountRestoreActivity with request
 * code 1000.
 */
package com.dravoro.account_implementation.login.view.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_external.start_params.ForgetPasswordStartParams
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.account_implementation.common.view.terms.CNTermsView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.login.contract.LoginContract
import com.dravoro.account_implementation.login.contract.LoginPresenter
import com.dravoro.account_implementation.login.presenter.LoginPresenter as LoginPresenterImpl
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.event_track.AppsflyerUtils
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.util.Md5Utils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.Resource
import com.rengwuxian.materialedittext.MaterialEditText

import java.text.MessageFormat

/**
 * phone + password
 */
class LoginPhoneWithPasswordFragment : BaseFragment(), LoginContract {
    /**
     * Holds the captcha state for this fragment; it is initialized in onViewCreated with the host
     * activity, and the confirm button later calls startLoadBehaviorVerifyConfig on it.
     */
    private val behaviorVerifyHelper = BehaviorVerifyHelper()
    //current phone country code info
    private var countryCodeBean: CountryInfosBean? = null
    /**
     * Calling code without the plus sign; the label shows it as "+{code}", and validation and
     * submission read that label text, not this field.
     */
    private var phoneCountryCode: String? = null
    /**
     * Created in onViewCreated; the null-safe calls in the captcha callbacks skip the login if it
     * is still null.
     */
    private var loginPresenter: LoginPresenter? = null
    /**
     * Phone passed in the arguments. When it is empty, the field falls back to the last phone
     * cached after a successful login. When it is set, onUserVisible moves focus to the password
     * field.
     */
    private var initialPhone = ""
    /**
     * Passed unchanged to LoginBiz.login; it stays true when there are no arguments or the key is
     * absent.
     */
    private var notSwitchCurrency = true
    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view itself.
        return inflater.inflate(
            R.layout.fragment_login_phone_with_password,
            container,
            false
        )
    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without arguments, the empty phone and the true currency flag defaults stay in place.
        if (arguments != null) {
            initialPhone = arguments!!.getString(INTENT_PHONE, "") ?: ""
            notSwitchCurrency = arguments!!.getBoolean(INTENT_NOT_SWITH_CURRENCY, true)
        }
        loginPresenter = LoginPresenterImpl(this)
        countryCodeBean = CountryBiz.getCountryCodeBean(context)
        // A missing or empty code argument falls back to the default code derived from the loaded
        // country list, so newInstance(null, ...) still shows a code.
        phoneCountryCode = if (arguments?.getString(INTENT_PHONE_COUNTRY_CODE)
                .isNullOrEmpty()
        ) CountryBiz.getDefaultCountryCode(
            countryCodeBean
        ) else arguments?.getString(INTENT_PHONE_COUNTRY_CODE)
        // The helper needs the host activity; with no activity attached it is left uninitialized.
        activity?.let {
            behaviorVerifyHelper.init(it, this, this)
        }
        // Starts disabled; FieldTextWatcher re-evaluates it on each edit, including the setText
        // prefill at the end of this method.
        setConfirmEnabled(false)
        requireView().findViewById<TextView>(R.id.forgetPasswordTv)
            .setOnClickListener {
                activity?.run {
                    // Opens the forget-password page through the router, with
                    // ForgetPasswordStartParams(1) passed as given.
                    KRouter.get().startPage(
                        StartPageConfig.with(
                            this, "account/account_security/forget_password"
                        ).startParam(ForgetPasswordStartParams(1))
                            .build()
                    )
                }
                GaEventTracker.pushEvent(
                    ScreenConstant.ACCOUNT_SIGN_IN,
                    "Forget Password Clicked",
                    "Phone Number"
                )
            }
        requireView().findViewById<LinearLayout>(R.id.phoneCountryCodeLl)
            .setOnClickListener {
                // The picker opens only when the country list was loaded. Its callback stores the
                // chosen code and rewrites the label, keeping the two in step.
                if (countryCodeBean != null) {
                    CountrySelector.selectionCountry(
                        requireContext(),
                        phoneCountryCode
                    ) { s ->
                        phoneCountryCode = s
                        requireView().findViewById<TextView>(
                            R.id.phoneCountryCodeTv
                        ).text =
                            MessageFormat.format(
                                "+{0}",
                                phoneCountryCode
                            )
                    }
                }
            }
        // One watcher instance serves both fields, since each edit re-checks every input anyway.
        val fieldTextWatcher = FieldTextWatcher()
        requireView().findViewById<MaterialEditText>(R.id.phoneEt)
            .addTextChangedListener(fieldTextWatcher)
        requireView().findViewById<MaterialEditText>(R.id.passwordEt)
            .addTextChangedListener(fieldTextWatcher)
        requireView().findViewById<MaterialEditText>(R.id.phoneEt)
            .onFocusChangeListener = View.OnFocusChangeListener { bottomView, focued ->
            // the bottom line is thicker and highlighted while the phone field has focus
            if (focued) {
                val layoutParams =
                    requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams
                // Heights are converted from dp so the 2dp and 1dp lines look alike across
                // densities; layoutParams is reassigned so the view lays itself out again.
                layoutParams.height = CommonUtil.dip2px(context, 2f)
                requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams =
                    layoutParams
                requireView().findViewById<View>(R.id.mobileBottomLineView)
                    .setBackgroundColor(Color.parseColor("#ff5722"))
            } else {
                val layoutParams =
                    requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams
                layoutParams.height = CommonUtil.dip2px(context, 1f)
                requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams =
                    layoutParams
                requireView().findViewById<View>(R.id.mobileBottomLineView)
                    .setBackgroundColor(Color.parseColor("#1e000000"))
            }
        }
        // The phone field gets the initial focus; onUserVisible may move it to the password field
        // later.
        requireView().findViewById<MaterialEditText>(R.id.phoneEt).requestFocus()
        // Done on the keyboard submits only when the button is enabled, that is when isInputValid
        // held at the last edit; returning false lets the default IME handling continue.
        requireView().findViewById<MaterialEditText>(R.id.passwordEt).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val confirmRl =
                    requireView().findViewById<TextView>(R.id.confirmTv)
                if (confirmRl.isEnabled) confirmRl.performClick()
            }
            false
        }
        // Nothing happens here unless CNTermsView.agreeTerms() returns true.
        requireView().findViewById<TextView>(R.id.confirmTv).setOnClickListener { v ->
            if (requireView().findViewById<MaterialEditText>(R.id.phoneEt).text != null
                && requireView().findViewById<MaterialEditText>(R.id.passwordEt).text != null
                && requireView().findViewById<CNTermsView>(R.id.termsCheckView).agreeTerms()
            ) {
                // The code is read from the label including its plus sign, for example "+86", and
                // goes with the trimmed phone to both the format check and the formatter.
                val phoneCode =
                    requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text.toString()
                        .trim()
                val phone =
                    requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString()
                        .trim()
                // The password is not trimmed here, although isInputValid trims it when enabling
                // the button, so a password of only spaces keeps the button disabled.
                val password =
                    requireView().findViewById<MaterialEditText>(R.id.passwordEt).text.toString()
                if (StringUtils.phoneNumberFormatNotCorrect(
                        phoneCode,
                        phone
                    )
                ) {
                    displaySnackBarMessage(getString(R.string.account_input_valid_phone_error))
                } else {
                    // Only the MD5 hex digest of the password is handed to the presenter.
                    val passwordEncrypt = Md5Utils.getMD5HexString(
                        password
                    )
                    // Turns the label code plus the local number into the form the backend
                    // accepts; both callbacks below reuse this value.
                    val finalPhone =
                        PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCode, phone)
                    // Asks the captcha-init endpoint about the "login" scene; which callback fires
                    // decides the parameter set sent to doLoginPhone.
                    behaviorVerifyHelper.startLoadBehaviorVerifyConfig(
                        "v3/userserv/user/captcha_service/captcha_init_v2",
                        "login",
                        object : BehaviorVerifyCallback {
                            // No captcha needed: the login runs with the sequence number, type
                            // "-1", empty captcha fields and the last flag set to true.
                            override fun backendConfigNotNeedVerify(
                                behaviorVerifyType: String,
                                captchaSeqNo: String
                            ) {
                                loginPresenter?.doLoginPhone(
                                    finalPhone,
                                    passwordEncrypt,
                                    false,
                                    captchaSeqNo,
                                    "-1",
                                    "",
                                    "",
                                    "",
                                    "",
                                    true
                                )
                            }

                            // Captcha solved: the same login call runs with type "3" and the
                            // captcha's gt, challenge, seccode and validate values plus its
                            // offline flag, in the order doLoginPhone takes them.
                            override fun geeTestVerifySuccess(
                                challenge: String,
                                geetestValidate: String,
                                geetestSeccode: String,
                                captchaSeqNo: String,
                                gt: String,
                                offLineTag: Boolean
                            ) {
                                loginPresenter?.doLoginPhone(
                                    finalPhone,
                                    passwordEncrypt,
                                    false,
                                    captchaSeqNo,
                                    "3",
                                    gt,
                                    challenge,
                                    geetestSeccode,
                                    geetestValidate,
                                    offLineTag
                                )
                            }
                        }
                    )
                    // Sent when the request starts, before any result, so it fires even if the
                    // captcha or the login later fails.
                    GaEventTracker.pushEvent(
                        ScreenConstant.ACCOUNT_SIGN_IN,
                        "Sign In button Clicked",
                        "Phone Number"
                    )
                }
            }
        }
        // The prefill triggers FieldTextWatcher, so the button state is updated here as well.
        if (initialPhone.isNotEmpty()) {
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).setText(initialPhone)
        } else {
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).setText(
                UserKvCache.getInstance(AppContextHolder.getAppContext())
                    .getString(UserKvCache.LAST_LOGIN_PHONE, "")
            )
        }
        // Shows the resolved code with a leading plus, the same format the picker callback writes.
        requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text =
            MessageFormat.format(
                "+{0}",
                phoneCountryCode
            )
    }

    /**
     * When a phone was passed in, only the password is left to type, so focus moves there each
     * time the fragment becomes visible.
     */
    override fun onUserVisible() {
        super.onUserVisible()
        if (!TextUtils.isEmpty(initialPhone)) requireView().findViewById<MaterialEditText>(
            R.id.passwordEt
        ).requestFocus()
    }

    /**
     * Reports to both GA and Appsflyer; the Appsflyer parameters are built from the logged-in
     * global_id.
     */
    private fun trackLoginSuccess(loginBean: LoginBean) {
        GaEventTracker.pushEvent(
            ScreenConstant.ACCOUNT_SIGN_IN,
            "Signed In Successfully",
            "Phone Number"
        )
        AppsflyerUtils.trackEvent(
            AppsflyerUtils.LOGIN_SUCCESSFUL,
            AppsflyerUtils.getBaseAppsflyerParamsMap(loginBean.result.global_id)
        )
    }

    override fun initEvent() {

    }

    /**
     * Presenter callback. The account, hash and credential flag are unused here, and nothing
     * happens if the fragment has lost its activity.
     */
    override fun doLoginSuccess(
        account: String,
        passwordEncrypted: String,
        isCredential: Boolean,
        data: LoginBean
    ) {
        activity?.let {
            Toast.makeText(
                it,
                resources.getString(R.string.login_successfully),
                Toast.LENGTH_LONG
            )
                .show()
            dealLoginSuccess(it, data)
        }
    }

    /**
     * Shared by the normal login and the restore path in onActivityResult. The phone is read
     * before LoginBiz.login so its completion block can cache it. That block then sets RESULT_OK
     * with the account-changed flag and the LoginBean, finishes the host activity, tracks the
     * login and starts SpecialTermsService.
     */
    fun dealLoginSuccess(
        activity: Activity,
        data: LoginBean
    ) {
        val phone =
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString()
                .trim()
        // Records the login method in KvCache before LoginBiz.login runs.
        KvCache.getInstance(activity).putInt(KvCache.LAST_LOGIN_WAY, 6)
        LoginBiz.login(
            activity,
            data,
            {
                UserKvCache.getInstance(requireContext())
                    .putString(UserKvCache.LAST_LOGIN_PHONE, phone)
                // Read after the login completes; it defaults to false when the key was never
                // written.
                val accountChanged = KvCache.getInstance(activity)
                    .getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false)
                val resultIntent = Intent()
                resultIntent.putExtra(
                    "data_account_exchanged",
                    accountChanged
                )
                resultIntent.putExtra(
                    "data_logged_account_info",
                    data
                )
                // The result is set before finish() so that the caller receives it.
                activity.setResult(Activity.RESULT_OK, resultIntent)
                activity.finish()

                // GA event and Appsflyer event
                trackLoginSuccess(data)

                SpecialTermsService.start(true)
            },
            notSwitchCurrency,
            false
        )
    }

    /**
     * Request code 1000 is matched in onActivityResult to finish the login once the account is
     * restored.
     */
    override fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        AccountRestoreActivity.start(this, 1000, accountCloseInfo)
    }

    /**
     * Returns true when it showed the server's message itself and false to leave error display to
     * the caller; the GA event carries the error code in both cases.
     */
    override fun doLoginFailed(data: Resource<LoginBean>?): Boolean {
        GaEventTracker.pushEvent(
            ScreenConstant.ACCOUNT_SIGN_IN,
            "Sign In Error Message",
            data!!.errorCode
        )
        if (!TextUtils.isEmpty(data.errorMessage)) {
            displaySnackBarMessage(data.errorMessage)
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 1000 is the request code used in doAccountInDeletion.
            1000 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing bean is only logged, and the screen stays open.
                    val loginBean =
                        data.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN") as LoginBean?
                    if (loginBean == null) {
                        LogUtil.e(
                            "LoginPhoneWithPasswordFragment",
                            "onActivityResult -> login bean is NULL from AccountRestoreActivity"
                        )
                    } else {
                        val activity = activity ?: return
                        Toast.makeText(
                            activity,
                            R.string.account_deletion_restore_complete_indication,
                            Toast.LENGTH_LONG
                        ).show()
                        dealLoginSuccess(activity, loginBean)
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    val activity = activity ?: return
                    // On cancel, the host activity finishes with result code 10 rather than
                    // RESULT_CANCELED.
                    activity.setResult(10)
                    activity.finish()
                }
            }
        }
    }

    //button able to tap or not
    private fun setConfirmEnabled(enabled: Boolean) {
        // The container and the text are toggled together so their enabled-state styling matches;
        // the click handler is attached to confirmTv.
        requireView().findViewById<RelativeLayout>(R.id.confirmRl).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.confirmTv).isEnabled = enabled
    }

    /**
     * check account & pwd
     */
    private val isInputValid: Boolean
        get() = (requireView().findViewById<MaterialEditText>(R.id.phoneEt).text != null
                && requireView().findViewById<MaterialEditText>(R.id.passwordEt).text != null
                && !TextUtils.isEmpty(
            requireView().findViewById<TextView>(
                R.id.phoneCountryCodeTv
            ).text.toString().trim()) && !TextUtils.isEmpty(
            requireView().findViewById<MaterialEditText>(
                R.id.phoneEt
            ).text.toString().trim()) && !TextUtils.isEmpty(
            requireView().findViewById<MaterialEditText>(
                R.id.passwordEt
            ).text.toString().trim()))

    /**
     * Re-evaluates the button on every change to either field; the before and after hooks do
     * nothing.
     */
    inner class FieldTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            setConfirmEnabled(isInputValid)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onViewCreated.
         */
        private const val INTENT_PHONE = "intent_phone"
        private const val INTENT_PHONE_COUNTRY_CODE = "intent_phone_country_code"
        private const val INTENT_NOT_SWITH_CURRENCY = "intent_not_switch_currency"

        @JvmStatic
        fun getTitle(context: Context): String {
            return context.getString(R.string.account_login_phone)
        }

        /**
         * Null phone or code values are stored as they are; onViewCreated turns them into an empty
         * phone and the default country code.
         */
        @JvmStatic
        fun newInstance(
            phoneCountryCode: String?,
            phone: String?,
            notSwitchCurrency: Boolean
        ): LoginPhoneWithPasswordFragment {
            val args = Bundle()
            args.putString(INTENT_PHONE, phone)
            args.putString(INTENT_PHONE_COUNTRY_CODE, phoneCountryCode)
            args.putBoolean(INTENT_NOT_SWITH_CURRENCY, notSwitchCurrency)
            val fragment = LoginPhoneWithPasswordFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
