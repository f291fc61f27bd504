/*
 * Drives a phone-number sign-in screen with two modes, sending an SMS code or logging in with a
 * password; the current mode lives in the activity-scoped view model. onViewCreated disables the
 * next-step button, fills the country code and the last used phone, attaches listeners, then
 * observes the mode and keyboard state; the mode observer swaps labels, visibility and IME
 * actions. A next-step tap validates the phone, waits for the terms to be agreed, runs behavior
 * verification, then asks the register presenter to send a code or the login presenter to log in.
 * Results come back through the contract overrides: SMS success opens the code page, whose result
 * returns through onActivityResult. Login, registration and cross-site migration all finish in
 * handleLoginSuccess, which stores the phone and publishes the LoginBean to the view model.
 */
package com.dravoro.account_implementation.public_login.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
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
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider

import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.dravoro.account_implementation.common.biz.FontUtils
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.common.AccountType
import com.dravoro.account_implementation.common.ForgotPwdHelper
import com.dravoro.account_implementation.common.LoginCompleteCallback
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.account_implementation.common.cache.LoginActionStatusManager
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.common.cross_site.CrossSiteMigration
import com.dravoro.account_implementation.common.view.terms.CNTermsView
import com.dravoro.account_implementation.common.view.terms.InternationalTermsView
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.login.contract.LoginContract
import com.dravoro.account_implementation.login.presenter.LoginPresenter
import com.dravoro.account_implementation.public_login.LoginSignupVerifyPhoneCodeActivity
import com.dravoro.account_implementation.public_login.viewmodel.PublicLoginViewModel
import com.dravoro.account_implementation.register.presenter.RegisterPresenter
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.util.FacebookHelper
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.async.coroutines.AsyncCoroutines
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.Md5Utils
import com.dravoro.market.MarketManager
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.KTracker
import com.dravoro.widget.EditTextInputLayout
import com.rengwuxian.materialedittext.MaterialEditText

import java.text.MessageFormat

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Implements both SendSmsWithBehaviorVerifyContract.IView and LoginContract, so
 * sendSmsCodeSuccess, sendSmsCodeFailed, doLoginSuccess, doLoginFailed and doAccountInDeletion
 * below are the entry points for the two presenters' results.
 */
class PublicPhoneLoginFragment : BaseFragment(), SendSmsWithBehaviorVerifyContract.IView, LoginContract {
    /**
     * Left empty; all view setup needs requireView() and is done in initViews, which onViewCreated
     * calls.
     */
    override fun initData() {
    }

    override fun initEvent() {
    }

    /**
     * 国家码
     */
    private lateinit var countryCode: String

    /**
     * 国家码信息
     */
    private var countryInfo: CountryInfosBean? = null

    /**
     * 手机号码是否被验证时被判定为非法
     * 这个状态为true时，就算手机格式合法也无法使用"下一步"按钮
     */
    private var phoneInvalid = false

    /**
     * Scoped to the host activity, so the login mode, phone number, invite code, start params and
     * login result are shared with it. The lazy delegate keeps whatever the first access returns,
     * including null if the fragment had no activity at that moment.
     */
    private val viewModel: PublicLoginViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this).get(PublicLoginViewModel::class.java)
        }
    }

    /**
     * Built on first use with this fragment as its argument; this is the object whose SMS code
     * results the sendSmsCode overrides handle.
     */
    private val registerPresenter: RegisterPresenter by lazy { RegisterPresenter(this) }

    /**
     * Built on first use with this fragment, which supplies the LoginContract callbacks
     * doLoginSuccess, doLoginFailed and doAccountInDeletion.
     */
    private val loginPresenter: LoginPresenter by lazy { LoginPresenter(this) }

    companion object {
        fun newInstance(): PublicPhoneLoginFragment {
            return PublicPhoneLoginFragment()
        }
    }

    /**
     * Every lookup goes through requireView(), so this must run after the view exists;
     * onViewCreated calls it after disabling the button and before observing the view model.
     */
    private fun initViews() {
        // 获取默认国家码信息
        countryInfo = CountryBiz.getCountryCodeBean(context)
        // countryCode is assigned here for the first time, and onCountryCodeClick reads it. If
        // countryInfo stays null, the country selector is never opened.
        countryCode = CountryBiz.getDefaultCountryCode(countryInfo)

        // 填入国家码
        val countryCodeTv = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv)
        // MessageFormat puts countryCode after a plus sign, e.g. "86" becomes "+86". isInputValid,
        // validatePhone and onForgetPasswordClick read this text, plus sign included.
        countryCodeTv.text = MessageFormat.format("+{0}", countryCode)

        // 填入手机号
        val lastPhoneNum = UserKvCache.getInstance(requireContext())
                .getString(UserKvCache.LAST_LOGIN_PHONE, null)
        // The text watcher is attached only further down, so this setText does not reach it. The
        // button is therefore enabled directly, without checking mode or password. The mode
        // observer recomputes the state afterwards.
        if (!lastPhoneNum.isNullOrEmpty()) {
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).setText(lastPhoneNum)
            setNextStepEnabled(true)
        }

        // 点击事件
        requireView().findViewById<LinearLayout>(R.id.phoneCountryCodeLl)
                .setOnClickListener { onCountryCodeClick(it) }
        requireView().findViewById<MaterialEditText>(R.id.phoneEt).let { editText ->
            editText.setOnEditorActionListener { v, actionId, event -> onPhoneEditorAction(v, actionId, event) }
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit to the phone clears the flag set by showPhoneError, so after a
                    // 10044 rejection the button returns once isInputValid passes again.
                    phoneInvalid = false
                    setNextStepEnabled(isInputValid())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // The edit text is passed along so onPhoneFocusChange can use its context for the dp
            // conversion.
            editText.setOnFocusChangeListener { v, hasFocus -> onPhoneFocusChange(editText, v, hasFocus) }
        }
        requireView().findViewById<MaterialEditText>(R.id.pwdEt).let {
            it.setOnEditorActionListener { v, actionId, event -> onPwdEditorAction(v, actionId, event) }
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Unlike the phone watcher, this does not reset phoneInvalid. In password mode
                    // isInputValid does not read that flag.
                    setNextStepEnabled(isInputValid())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        requireView().findViewById<TextView>(R.id.tvVCodeOrPwd).setOnClickListener { onSwitchLoginWayClick(it) }
        requireView().findViewById<RelativeLayout>(R.id.nextStepRl).setOnClickListener { onNextStepClick(it) }
        requireView().findViewById<TextView>(R.id.tvForgetPassword).setOnClickListener { onForgetPasswordClick(it) }

        // Registers the next-step layout with the tracker under the module name "NextBtn" and
        // enables click tracking for it.
        KTracker.trackModule(requireView().findViewById<RelativeLayout>(R.id.nextStepRl), "NextBtn").trackClick()

        // Font adjustment runs over the whole inflated tree once all listeners are set.
        view?.let { FontUtils.adjustFont(it) }
    }

    /**
     * 切换到'验证码登录'或'密码登录'
     */
    private fun onSwitchLoginWayClick(view: View) {
        // 11：验证码登录，6：密码登录
        val currentWay = viewModel?.currentLoginWay?.value
        // Only the two known codes toggle; a null or other value leaves the mode unchanged.
        // Writing the LiveData reaches onLoginWayChanged through the observer registered in
        // observeViewModel.
        if (currentWay == 11) {
            viewModel?.currentLoginWay?.value = 6
        } else if (currentWay == 6) {
            viewModel?.currentLoginWay?.value = 11
        }
    }

    /**
     * '下一步'按钮
     */
    private fun onNextStepClick(view: View) {
        // The view model keeps its earlier phone when the field is empty, because only a non-empty
        // trimmed value is written.
        val phoneStr = requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim()
        if (phoneStr.isNotEmpty()) {
            // 保存输入的手机号码
            viewModel?.phoneNumber?.value = phoneStr
        }

        // '验证码登录'：发送短信验证码
        // '密码登录'：使用手机号密码登录
        val currentWay = viewModel?.currentLoginWay?.value
        // Mode 11 sends an SMS code and mode 6 logs in with the password; any other value does
        // nothing. Both paths validate the phone again themselves.
        if (currentWay == 11) {
            KTracker.triggerCustomEvent("LoginSignupEnterAccount.SendVerificationCode", "Channel", "SMS")
            sendMessage()
        } else if (currentWay == 6) {
            phoneNumberLogin()
        }
    }

    /**
     * '忘记密码'
     */
    private fun onForgetPasswordClick(view: View) {
        // Does nothing when detached.
        activity?.let {
            val countryCode = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text.toString().trim()
            val phoneNum = requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim()
            // Code and number are joined by a space, e.g. "+86" and "12345" give "+86 12345". If
            // either is blank, an empty account is passed.
            val account = if (countryCode.isNotEmpty() && phoneNum.isNotEmpty()) "$countryCode $phoneNum" else ""
            ForgotPwdHelper.getInstance().rememberDataOpenForgotPwdPage(it, AccountType.Phone, account)
        }
    }

    /**
     * 选择国家码
     */
    private fun onCountryCodeClick(view: View) {
        // The selector's callback replaces countryCode and redraws the label with the same "+{0}"
        // pattern.
        if (countryInfo != null) {
            CountrySelector.selectionCountry(requireContext(), countryCode) { countryCodeHasPlus ->
                countryCode = countryCodeHasPlus
                val countryCodeTv = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv)
                countryCodeTv.text = MessageFormat.format("+{0}", countryCode)
            }
        }
    }

    /**
     * In SMS mode the phone field's Done action clicks the next-step layout, but only while
     * nextStepTv is enabled, which setNextStepEnabled keeps in step with the layout. Returning
     * false leaves the action unconsumed.
     */
    private fun onPhoneEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val currentWay = viewModel?.currentLoginWay?.value
            if (currentWay == 11 && requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled) {
                requireView().findViewById<RelativeLayout>(R.id.nextStepRl).performClick()
            }
        }
        return false
    }

    /**
     * 手机号码EditText失焦或获焦
     */
    private fun onPhoneFocusChange(editText: MaterialEditText, view: View, hasFocus: Boolean) {
        // The underline is 2dp when the field is focused and 1dp otherwise, converted by dip2px.
        // The params object is assigned back so the new height is applied.
        val layoutParams = requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams
        if (hasFocus) {
            layoutParams.height = CommonUtil.dip2px(editText.context, 2f)
            requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams = layoutParams
            requireView().findViewById<View>(R.id.mobileBottomLineView).setBackgroundColor(Color.parseColor("#ff5722"))
        } else {
            layoutParams.height = CommonUtil.dip2px(editText.context, 1f)
            requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams = layoutParams
            requireView().findViewById<View>(R.id.mobileBottomLineView).setBackgroundColor(Color.parseColor("#1e000000"))
        }
    }

    /**
     * Password mode gives pwdEt the Done action, so Done here submits when enabled. In SMS mode
     * the field is hidden and its action is unspecified.
     */
    private fun onPwdEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE && requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled) {
            requireView().findViewById<RelativeLayout>(R.id.nextStepRl).performClick()
        }
        return false
    }

    /**
     * 手机号验证码和密码登录统一处理
     */
    fun handleLoginSuccess(loginBean: LoginBean) {
        // Passed as the completion callback on every success path in this fragment. It stores the
        // phone currently in the field, not the view model's copy, then publishes the bean to
        // loginSuccess and starts the special terms service. Nothing happens when detached.
        activity?.let { existActivity ->
            UserKvCache.getInstance(existActivity)
                    .putString(UserKvCache.LAST_LOGIN_PHONE, requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim())
            viewModel?.loginSuccess?.value = loginBean
            SpecialTermsService.start(true)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner limits delivery to while the view exists, which the
        // handlers need for requireView(). A mode already set is delivered on start, which
        // configures the screen once.
        viewModel?.currentLoginWay?.observe(viewLifecycleOwner, { integer -> onLoginWayChanged(integer) })
        viewModel?.keyboardIsShow?.observe(viewLifecycleOwner, { isShowKeyboard -> onKeyboardShowChanged(isShowKeyboard) })
    }

    /**
     * Applies one of the two mode layouts, then sets the underline, recomputes the button and
     * marks initialization done. Other values skip straight to those common steps.
     */
    private fun onLoginWayChanged(integer: Int?) {
        if (integer == 11) {
            requireView().findViewById<TextView>(R.id.nextStepTv).text = getString(R.string.account_send_sms_code)
            requireView().findViewById<TextView>(R.id.tvVCodeOrPwd).text = getString(R.string.cn_login_page_login_with_account)
            requireView().findViewById<TextView>(R.id.tvPhoneTips).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvForgetPassword).visibility = View.GONE
            requireView().findViewById<EditTextInputLayout>(R.id.editTextInputLayoutPwd).visibility = View.GONE
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).imeOptions = EditorInfo.IME_ACTION_DONE
            requireView().findViewById<MaterialEditText>(R.id.pwdEt).imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED

            if (TextUtils.isEmpty(requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim())) {
                // Auto-focus in SMS mode needs an empty phone field and a flag explicitly equal to
                // false. Null or true skips it. The last line of this method sets it to false, so
                // later switches into SMS mode do focus.
                val requestFocus = viewModel?.currentLoginWayIsInit?.value == false
                if (requestFocus) {
                    // Focus and keyboard are requested 300 ms later through the view;
                    // requestPhoneFocus rechecks the activity because the fragment may detach in
                    // between.
                    requireView().findViewById<MaterialEditText>(R.id.phoneEt).postDelayed(
                            Runnable {
                                requestPhoneFocus()
                            }, 300)
                }
            }
        } else if (integer == 6) {
            requireView().findViewById<TextView>(R.id.nextStepTv).text = getString(R.string.login_bt)
            requireView().findViewById<TextView>(R.id.tvVCodeOrPwd).text = getString(R.string._30462)
            requireView().findViewById<TextView>(R.id.tvPhoneTips).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvForgetPassword).visibility = View.VISIBLE
            requireView().findViewById<EditTextInputLayout>(R.id.editTextInputLayoutPwd).visibility = View.VISIBLE
            // Next on the phone field moves to the password field, and Done on the password field
            // submits through onPwdEditorAction.
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).imeOptions = EditorInfo.IME_ACTION_NEXT
            requireView().findViewById<MaterialEditText>(R.id.pwdEt).imeOptions = EditorInfo.IME_ACTION_DONE
            // Password mode always schedules focus, unlike SMS mode. focusEmptyField picks the
            // password field when a phone is typed, else the phone field.
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).postDelayed(
                    Runnable {
                        focusEmptyField()
                    }, 300)
        }
        // Assigning paintFlags replaces all existing flags with just the underline flag.
        requireView().findViewById<TextView>(R.id.tvVCodeOrPwd).paintFlags = Paint.UNDERLINE_TEXT_FLAG
        // Recomputed because the required fields differ by mode: with a phone typed and no
        // password, mode 11 enables the button and mode 6 disables it.
        setNextStepEnabled(isInputValid())
        viewModel?.currentLoginWayIsInit?.value = false
    }

    private fun requestPhoneFocus() {
        if (activity != null) {
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).requestFocus()
            ScreenUtil.showSoftInput(context)
        }
    }

    private fun focusEmptyField() {

        // Skipped when detached, since the post may run after the fragment leaves its activity.
        if (activity != null) {
            if (!TextUtils.isEmpty(requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim())) {
                requireView().findViewById<MaterialEditText>(R.id.pwdEt).requestFocus()
            } else {
                requireView().findViewById<MaterialEditText>(R.id.phoneEt).requestFocus()
            }
            ScreenUtil.showSoftInput(context)
        }

    }

    private fun onKeyboardShowChanged(isShowKeyboard: Boolean) {
        // Clearing focus on hide also shrinks the phone underline through onPhoneFocusChange.
        if (!isShowKeyboard) {
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).clearFocus()
            requireView().findViewById<MaterialEditText>(R.id.pwdEt).clearFocus()
        }
    }

    /**
     * 使用手机号密码登录
     */
    private fun phoneNumberLogin() {
        // 验证手机号
        validatePhone()?.let { phone ->
            // 验证密码不为空
            val pwdStr = requireView().findViewById<MaterialEditText>(R.id.pwdEt).text.toString()
            // A blank password stops here without any message. The untrimmed text is what gets
            // hashed below.
            if (TextUtils.isEmpty(pwdStr.trim())) {
                return
            }

            // Launched with this fragment through AsyncCoroutines. The login proceeds only when
            // awaitTermsAgreed returns exactly true; false or null ends it.
            AsyncCoroutines.async(this) {
                if (awaitTermsAgreed() == true) {
                    // Only the MD5 hex string of the password is passed to the presenter.
                    val password = Md5Utils.getMD5HexString(pwdStr)
                    // Formatted from the validated code and number; checkBehaviorVerify still
                    // receives the raw pair.
                    val backendAcceptablePhoneNumber = PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phone.first, phone.second)
                    checkBehaviorVerify(phone.first, phone.second, object : BehaviorVerifyCallback {
                        override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                            // With no verification required, the slots that carry gt, challenge,
                            // seccode and validate after a passed check are empty strings. The
                            // slot that otherwise holds "3" gets "-1", and the last argument is
                            // true.
                            loginPresenter.doLoginPhone(
                                    backendAcceptablePhoneNumber,
                                    password,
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

                        override fun geeTestVerifySuccess(
                                challenge: String,
                                geetestValidate: String,
                                geetestSeccode: String,
                                captchaSeqNo: String,
                                gt: String,
                                offLineTag: Boolean
                        ) {
                            // The arguments follow the presenter's order gt, challenge, seccode,
                            // validate, which differs from the callback's parameter order.
                            loginPresenter.doLoginPhone(
                                    backendAcceptablePhoneNumber,
                                    password,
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

                    })
                }
            }
        }
    }

    internal fun showPhoneError(errorCode: String?, errorMessage: String?): Boolean {
        // Only this code is handled: the server message goes into tvPhoneTips with a new text
        // color, phoneInvalid is set and the button recomputed. Returning true tells callers to
        // skip their own toast; any other code changes nothing and returns false.
        if (errorCode == "10044") {
            requireView().findViewById<TextView>(R.id.tvPhoneTips).text = errorMessage
            requireView().findViewById<TextView>(R.id.tvPhoneTips).setTextColor(Color.parseColor("#F44622"))
            phoneInvalid = true
            // In SMS mode the button now stays disabled until the phone text changes, because
            // isInputValid reads phoneInvalid.
            setNextStepEnabled(isInputValid())
            return true
        }
        return false
    }

    private fun setNextStepEnabled(enable: Boolean) {
        // The layout and its label are toggled together; the editor handlers test the label's
        // state before clicking the layout.
        requireView().findViewById<RelativeLayout>(R.id.nextStepRl).isEnabled = enable
        requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled = enable
    }

    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        KTracker.triggerCustomEvent("LoginSignupEnterAccount.Send_VerificationCode_fail")
        // A 10044 error is shown in the phone tip; otherwise any non-empty message is toasted.
        // False is returned only when the resource is null or has no message.
        if (showPhoneError(resource?.errorCode, resource?.errorMessage)) return true

        val errorMsg = resource?.errorMessage
        if (!errorMsg.isNullOrEmpty()) {
            showToast(errorMsg)
            return true
        }
        return false
    }

    /**
     * 发送短信成功（走验证行为）
     */
    override fun sendSmsCodeSuccess(phoneCountryCode: String, phone: String) {
        // onActivityResult handles only request code 2, the same number passed to starter here.
        // The invite code falls back to an empty string; a blank code or phone only logs an error.
        if (phoneCountryCode.isNotEmpty() && phone.isNotEmpty()) {
            // 跳转验证码页

            // 记录填写的邀请码
            val inviteCode = viewModel?.inviteCode?.value ?: ""
            LoginSignupVerifyPhoneCodeActivity.Companion.starter(this, 2, phoneCountryCode, phone, true, false, inviteCode)
        } else {
            LogUtil.e("PublicLoginPageActivity", "country code($phoneCountryCode) or phone($phone) is invalid.")
        }
    }

    private fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    /**
     * CN packages suspend on the CN terms view. Other packages take the international view's
     * answer and resume at once with it. A view that was not found yields null, which both callers
     * treat as not agreed.
     */
    private suspend fun awaitTermsAgreed(): Boolean? {
        return if (MarketManager.getInstance(requireContext()).isCnPackage) {
            cnTermsView?.awaitAgreeTerms()
        } else {
            suspendCoroutine { continuation ->
                continuation.resume(internationalTermsView?.awaitAgreeTerms())
            }
        }
    }

    /**
     * initView sets this up with the context and this fragment in two roles, which happens on view
     * creation, before any click can reach checkBehaviorVerify.
     */
    private val behaviorVerifyHelper = BehaviorVerifyHelper()

    /**
     * Wraps the caller's callback for the "login" scene. The no-verify and passed-check outcomes
     * are forwarded unchanged. geeTestDealFailed is handled here by showPhoneError and not
     * forwarded, so only code 10044 gives visible output on that path.
     */
    private fun checkBehaviorVerify(areaCode: String, phone: String, callBack: BehaviorVerifyCallback) {
        behaviorVerifyHelper.startGtLoadBehaviorVerifyConfig(
                "login",
                areaCode,
                phone,
                object : BehaviorVerifyCallback {
                    override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                        callBack.backendConfigNotNeedVerify(behaviorVerifyType, captchaSeqNo)
                    }

                    override fun geeTestDealFailed(resource: Resource<CaptchaInitResultInfo>) {
                        showPhoneError(resource.errorCode, resource.errorMessage)
                    }

                    override fun geeTestVerifySuccess(
                            challenge: String,
                            geetestValidate: String,
                            geetestSeccode: String,
                            captchaSeqNo: String,
                            gt: String,
                            offLineTag: Boolean
                    ) {
                        callBack.geeTestVerifySuccess(
                                challenge,
                                geetestValidate,
                                geetestSeccode,
                                captchaSeqNo,
                                gt,
                                offLineTag
                        )
                    }
                })
    }

    private fun handleLoginResult(data: LoginBean) {
        // Shows the success toast, then stores the current mode as the last login way, or -1 when
        // no mode is set.
        Toast.makeText(context, resources.getString(R.string.login_successfully), Toast.LENGTH_LONG).show()
        KvCache.getInstance(requireContext()).putInt(KvCache.LAST_LOGIN_WAY, viewModel?.currentLoginWay?.value
                ?: -1)
        // The fourth argument is the negated switchCurrency flag from the start params, the same
        // as on every other LoginBiz path in this fragment.
        LoginBiz.login(activity, data, LoginCompleteCallback { handleLoginSuccess(data) }, !viewModel?.startParams?.value?.switchCurrency!!, false)
    }

    override fun doLoginSuccess(account: String, passwordEncrypted: String, isCredential: Boolean, data: LoginBean) {
        // Only the bean is used on this path.
        handleLoginResult(data)
    }

    /**
     * Follows the same steps as phoneNumberLogin: validate, wait for terms, behavior check, then
     * request. The raw code and number are sent with "login" as the scene and no password.
     */
    private fun sendMessage() {
        validatePhone()?.let { phone ->

            AsyncCoroutines.async(this) {
                if (awaitTermsAgreed() == true) {
                    checkBehaviorVerify(phone.first, phone.second, object : BehaviorVerifyCallback {
                        override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                            // The same "-1" and empty-string placeholders as the password path are
                            // used when no verification is required.
                            registerPresenter.sendVerificationCodeWithCaptcha(
                                    phone.first,
                                    phone.second,
                                    captchaSeqNo,
                                    "-1",
                                    "",
                                    "",
                                    "",
                                    "",
                                    true,
                                    "login"
                            )
                        }

                        override fun geeTestVerifySuccess(
                                challenge: String,
                                geetestValidate: String,
                                geetestSeccode: String,
                                captchaSeqNo: String,
                                gt: String,
                                offLineTag: Boolean
                        ) {
                            registerPresenter.sendVerificationCodeWithCaptcha(
                                    phone.first,
                                    phone.second,
                                    captchaSeqNo,
                                    "3",
                                    gt,
                                    challenge,
                                    geetestSeccode,
                                    geetestValidate,
                                    offLineTag,
                                    "login"
                            )
                        }

                    })
                }
            }
        }
    }

    /**
     * 检查国家码和手机号是否都输入了
     * 是否填写密码（使用“密码登录”时）
     * 验证后判断手机号是否合法
     */
    private fun isInputValid(): Boolean {
        // Reads the displayed code and the fields, not the countryCode property or the view model
        // phone.
        val countryCode = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text.toString().trim()
        val phoneStr = requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim()

        val currentWay = viewModel?.currentLoginWay?.value
        // SMS mode needs a code, a phone and no pending 10044 flag. Password mode needs a code, a
        // phone and a non-blank password, and ignores phoneInvalid. A null or other mode returns
        // false.
        if (currentWay == 11) {
            // 手机号验证通过并且检测结果为合法时，才允许开始发短信验证码（开始行为验证）
            if (phoneStr.isNotEmpty() && countryCode.isNotEmpty() && !phoneInvalid) {
                return true
            }
        } else if (currentWay == 6) {
            val pwdStr = requireView().findViewById<MaterialEditText>(R.id.pwdEt).text.toString().trim()
            if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pwdStr)) {
                return true
            }
        }
        return false
    }

    /**
     * 校验手机号
     *
     * @return 录入的国家码和手机号，以Pair形式，不合法会返回null
     */
    private fun validatePhone(): Pair<String, String>? {
        val loginCountryCode = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text.toString().trim()
        val num = requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim()
        // The displayed code, with its plus sign, goes to the format check. A failure shows a
        // toast and returns null, which stops both senders.
        if (StringUtils.phoneNumberFormatNotCorrect(loginCountryCode, num)) {
            val errorMsg = getString(R.string.account_input_valid_phone_error)
            showToast(errorMsg)
            return null
        }
        // The callers read first as the country code and second as the number.
        return Pair(loginCountryCode, num)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before inflation, so the helper is ready before any listener can fire.
        behaviorVerifyHelper.init(requireContext(), this, this)
        return inflater.inflate(R.layout.fragment_public_phone_login, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Looked up in the activity's layout, not the fragment's. A view that is not found stays
        // null, which makes awaitTermsAgreed return null.
        cnTermsView = activity?.findViewById(R.id.cnTermsView)
        internationalTermsView = activity?.findViewById(R.id.internationalTermsView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled. RESULT_OK continues to login or registration; result 10
        // finishes the host activity and reports LoginCanceled. Any other result is ignored.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                handleActivityLogin(data)
            } else if (resultCode == 10) {
                // 取消
                activity?.finish()
                LoginActionStatusManager.getInstance().updateLoginStatus(LoginActionStatus.LoginCanceled)
            }
        }
    }

    private fun handleActivityLogin(data: Intent?) {
        if (data == null) {
            return
        }

        // The mode is stored before branching, so both registration and login record it.
        KvCache.getInstance(requireContext()).putInt(KvCache.LAST_LOGIN_WAY, viewModel?.currentLoginWay?.value
                ?: -1)
        val loginBean = data.getSerializableExtra("key_intent_data_login_success") as LoginBean
        //判断是注册还是登陆
        val createNewAccountStatus = data.getBooleanExtra("key_intent_data_create_new_account", false)
        // A new account logs the register event and goes through LoginBiz.dealRegister; an
        // existing account gets a success toast and LoginBiz.login. Both complete in
        // handleLoginSuccess.
        if (createNewAccountStatus) {
            FacebookHelper.logEvent("dravoro_android_register")
            activity?.let {
                LoginBiz.dealRegister(it, loginBean, LoginCompleteCallback { registerSuccessAction(loginBean) }, !viewModel?.startParams?.value?.switchCurrency!!)
            }
        } else {
            Toast.makeText(context, R.string.cn_login_indication_login_success, Toast.LENGTH_LONG).show()
            LoginBiz.login(activity, loginBean, LoginCompleteCallback { loginSuccessAction(loginBean) }, !viewModel?.startParams?.value?.switchCurrency!!, false)
        }
    }

    private fun registerSuccessAction(loginBean: LoginBean) {
        Toast.makeText(context, getString(R.string.cn_login_indication_register_success), Toast.LENGTH_LONG).show()

        // Runs first, so the phone is saved and the bean published before terms are posted.
        handleLoginSuccess(loginBean)

        // 注册成功后重新请求条款
        SpecialTermsService.start(true)
        // Posts the terms ids returned by appendTAndCTermsId for this context.
        RegisterTermsView.postSpecialTerms(RegisterTermsView.appendTAndCTermsId(requireContext()))
    }

    private fun loginSuccessAction(loginBean: LoginBean) {
        handleLoginSuccess(loginBean)
    }

    /**
     * terms view
     */
    private var cnTermsView: CNTermsView? = null
    /**
     * Both terms views are assigned in onActivityCreated and read by awaitTermsAgreed.
     */
    private var internationalTermsView: InternationalTermsView? = null

    override fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        // The restore page is opened with 3, a code onActivityResult does not act on, so its
        // result changes nothing here.
        AccountRestoreActivity.start(this, 3, accountCloseInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button starts disabled; initViews may enable it for a saved phone, and observing
        // afterwards recomputes it for the current mode.
        setNextStepEnabled(false)
        initViews()
        observeViewModel()
    }

    override fun doLoginFailed(resource: Resource<LoginBean>?): Boolean {
        activity?.run {
            // The migration check runs only while attached. When it applies, the migration runs in
            // a coroutine and true is returned at once, before it finishes.
            if (CrossSiteMigration.needMigrate(resource?.errorCode, resource?.errorData)) {
                AsyncCoroutines.async(this@PublicPhoneLoginFragment) {
                    val pair = CrossSiteMigration.migrateLogin(this@run, resource?.errorCode, resource?.errorData)
                    val loginBean = pair?.second
                    // A null pair or bean ends the migration silently.
                    if (pair != null && loginBean != null) {
                        // true in first goes through the migration register handler; false follows
                        // the normal login steps of handleLoginResult. Both end in
                        // handleLoginSuccess.
                        if (pair.first) {
                            CrossSiteMigration.migrationRegisterSuccessHandler(this@run, loginBean, viewModel?.currentLoginWay?.value?:-1, !viewModel?.startParams?.value?.switchCurrency!!)  {
                                handleLoginSuccess(loginBean)
                            }

                        } else {
                            KvCache.getInstance(requireContext()).putInt(KvCache.LAST_LOGIN_WAY, viewModel?.currentLoginWay?.value ?: -1)
                            Toast.makeText(context, R.string.cn_login_indication_login_success, Toast.LENGTH_LONG).show()

                            LoginBiz.login(activity, loginBean, LoginCompleteCallback {handleLoginSuccess(loginBean) }, !viewModel?.startParams?.value?.switchCurrency!!, false)

                        }
                    }
                }
                return true
            }
        }
        // Without migration, a non-empty message is toasted and true is returned; false is
        // returned when there is no message.
        if (!TextUtils.isEmpty(resource?.errorMessage)) {
            resource?.errorMessage?.let { showToast(it) }
            return true
        } else {
            return false
        }
    }

}
