/*
 * Runs the phone verification-code step of a registration flow and reads its inputs (phone,
 * country code, auth token, email, password, invite code) from a KakaoRegisterViewModel scoped to
 * the host activity. When the VerifyCodeView reports a complete code, the fragment hides the
 * keyboard and submits the code to PhoneLoginWaysPresenter. The presenter answers through this
 * fragment's view callbacks. A new phone is registered through EmailBindPhoneRegisterPresenter. A
 * taken phone gets a dialog offering password-free login through LoginCnPresenterImpl or a
 * different phone. An account in deletion opens the restore screen with request code 1000.
 * Outcomes reach the host either through view-model fields (registerSuccess, fallback) or by
 * setting the activity result and finishing. The lateinit presenters are created in onViewCreated,
 * so no presenter callback may arrive before it has run.
 */
package com.dravoro.account_implementation.register.view.kakao.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnContractView
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysContract
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysView
import com.dravoro.account_implementation.login_cn.implementation.presenter.LoginCnPresenterImpl
import com.dravoro.account_implementation.login_cn.implementation.presenter.PhoneLoginWaysPresenter
import com.dravoro.account_implementation.otp.OTPResendView
import com.dravoro.account_implementation.otp.model.bean.OTPWay
import com.dravoro.account_implementation.register.contract.EmailBindPhoneRegisterPresenterContract
import com.dravoro.account_implementation.register.contract.RegisterView
import com.dravoro.account_implementation.register.presenter.EmailBindPhoneRegisterPresenter
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.KTracker

/**
 * 当前页面的数据都是从viewModel中获取的
 */
class KrRegisterPhoneVerifyCodeInputFragmentNew : BaseFragment(), View.OnClickListener,
    PhoneLoginWaysView, LoginCnContractView, OTPResendView.OTPResendListener, RegisterView {

    /**
     * Created on first access, which happens only in the accountExist dialog. Its login results
     * come back to this fragment through the LoginCnContractView callbacks.
     */
    private val presenter: LoginCnPresenterImpl by lazy { LoginCnPresenterImpl(this) }
    /**
     * These three fields are copied from the view model once, in onViewCreated, and stay empty
     * until then. Later changes to the view model are not picked up here.
     */
    private var phoneCountryCode = ""
    private var phone = ""
    /**
     * An empty authToken makes onClick use the no-password status check. A non-empty one makes it
     * use the Kr mobile-account check.
     */
    private var authToken: String = ""

    /**
     * Assigned in onViewCreated. Using either presenter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var phoneLoginWaysPresenter: PhoneLoginWaysContract
    private lateinit var emailBindPhoneRegisterPresenter: EmailBindPhoneRegisterPresenterContract

    companion object {
        fun newInstance(): KrRegisterPhoneVerifyCodeInputFragmentNew {
            return KrRegisterPhoneVerifyCodeInputFragmentNew()
        }
    }

    override fun initData() {

    }

    override fun gtBeShutDown(num: Int) {
    }

    /**
     * Missing email, encrypted password or invite code become "". The auth token is read fresh
     * from the view model here, not from the authToken field.
     */
    override fun accountNotExist(
        isFromCreateNewAccount: Boolean,
        phoneCountryCode: String,
        phone: String,
        userIdToken: String,
    ) {
        activity?.run {
            val email =
                ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).email.value ?: ""
            val password =
                ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).passwordEncrypted.value
                    ?: ""
            val inviteCode =
                ViewModelProvider(requireActivity()).get(KakaoRegisterViewModel::class.java).inviteCode.value
                    ?: ""
            //没有authToken时走邮箱绑定手机注册
            val authToken =
                ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).authToken.value

            // A null or empty token means email-with-phone registration, which sends the country
            // code and phone separately.
            if (authToken.isNullOrEmpty()) {
                emailBindPhoneRegisterPresenter.requestRegisterEmailWithPhone(
                    email,
                    password,
                    phoneCountryCode,
                    phone,
                    userIdToken,
                    inviteCode,
                )
            } else {
                // The token branch merges the country code and the phone into one backend-format
                // number before registering.
                val phoneNumber =
                    PhoneNumberFormatter.getBackendAcceptablePhoneNumber(phoneCountryCode, phone)
                emailBindPhoneRegisterPresenter.krAuthTokenRegisterEmail(authToken, phoneNumber, userIdToken, inviteCode)
            }
        }
    }

    /**
     * Handles only the restore screen started by doAccountInDeletion with request code 1000. Any
     * other request, a non-OK result or null data is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        /**
         * 账号恢复页返回的 login bean
         */
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            val bean =
                data.getSerializableExtra("data_logged_account_info") as? LoginBean
            // The restored account's LoginBean is forwarded to the host activity under the same
            // extra key before it finishes. A missing bean is only logged.
            if (bean != null) {
                activity?.run {
                    val resultIntent = Intent()
                    resultIntent.putExtra(
                        "data_logged_account_info",
                        bean
                    )
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }
            } else {
                LogUtil.e(
                    "KrRegisterPhoneVerifyCodeInputFragment",
                    "onActivityResult -> login bean is NULL from RegisterVerifyListActivity"
                )
            }

        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.fragment_kr_register_phone_verfify_code_input_new,
            container,
            false
        )
    }

    override fun initEvent() {

    }

    /**
     * The phone already belongs to an account. The dialog lets the user log in with it or go back
     * and change the phone.
     */
    override fun accountExist(phoneCountryCode: String, phone: String, userIdToken: String) {
        dismissProgressDialog()
        val showActivity = activity ?: return
        val view = LayoutInflater.from(showActivity)
            .inflate(R.layout.dialog_register_tips, null)
        val tvUsePhoneLogin = view.findViewById<TextView>(R.id.tvUsePhoneLogin)
        val tvReplacePhone = view.findViewById<TextView>(R.id.tvReplacePhone)
        // The showListener assigns this once the dialog is shown. The click handlers use ?. so a
        // click before that dismisses nothing.
        var dialog: MaterialDialog? = null
        tvUsePhoneLogin.setOnClickListener {
            dialog?.dismiss()
            // Password-free login with the same phone and token, passing false as the
            // create-new-account flag and the current invite code or "".
            presenter.loginPhoneWithNoPassword(
                false, phoneCountryCode, phone, userIdToken, ViewModelProvider(requireActivity()).get(
                    KakaoRegisterViewModel::class.java
                ).inviteCode.value ?: ""
            )
        }
        tvReplacePhone.setOnClickListener {
            dialog?.dismiss()
            // Only sets the fallback flag. Navigation is left to whatever observes that LiveData.
            ViewModelProvider(showActivity).get(KakaoRegisterViewModel::class.java).fallback.value =
                true
        }
        DravoroMaterialDialog.Builder(showActivity)
            .customView(view, false)
            .cornerRadius(6f)
            .showListener { dialog = it }
            .build()
            .show()
    }

    /**
     * A bindable account needs no UI here beyond closing the progress dialog.
     */
    override fun accountCanBind(
        phoneCountryCode: String,
        phone: String,
        accountExistResultBean: AccountExistResultBean
    ) {
        dismissProgressDialog()
    }

    /**
     * After a password-free login, the result intent carries two extras: the account-changed flag
     * from KvCache (default false) and the LoginBean. notSwitchCurrency defaults to false when the
     * view model holds no value.
     */
    override fun loginPhoneNoPasswordSuccess(data: LoginBean, isFromCreateNewAccount: Boolean) {
        KvCache.getInstance(requireContext()).putInt(KvCache.LAST_LOGIN_WAY, 11)
        val notSwitchCurrency =
            ViewModelProvider(requireActivity()).get(KakaoRegisterViewModel::class.java).notSwitchCurrency.value
                ?: false
        val resultIntent = Intent()
        resultIntent.putExtra(
            "data_account_exchanged",
            KvCache.getInstance(requireContext()).getBoolean(
                KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN,
                false
            )
        )
        resultIntent.putExtra(
            "data_logged_account_info",
            data
        )
        activity?.run {
            // Inside LoginBiz's completion callback, the fragment stores the view model's current
            // phone as the last login phone, toasts, and starts the special-terms service. It then
            // posts the agreed terms ids and finishes the activity with the result intent.
            LoginBiz.login(this, data, {
                val lastPhone = ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).phone.value
                UserKvCache.getInstance(requireContext()).putString(UserKvCache.LAST_LOGIN_PHONE,
                    lastPhone.toString().trim()
                )
                Toast.makeText(this, R.string.cn_login_indication_login_success, Toast.LENGTH_LONG).show()
                //login success, then start specialTermsService
                SpecialTermsService.start(true)
                RegisterTermsView.postSpecialTerms(TermsManager.getInstance().allAgreeTermsIds)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }, notSwitchCurrency, false)
        }
    }

    /**
     * Request code 1000 must match the check in onActivityResult, or the restored login is not
     * forwarded.
     */
    override fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        AccountRestoreActivity.start(this, 1000, accountCloseInfo)
    }


    /**
     * Always returns false for any login failure, so none is marked as handled here.
     */
    override fun doLoginFailed(resource: Resource<LoginBean>?): Boolean {
        return false
    }


    /**
     * Registration results go out through the view model rather than an activity result. If the
     * fragment is detached, the result is dropped.
     */
    override fun registerSuccess(loginBean: LoginBean) {
        activity?.let {
            ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).registerSuccess.value =
                loginBean
        }
    }


    /**
     * Success is tracked with empty message and code strings.
     */
    override fun sendCodeSuccess() {
        trackSendVerificationStatus(true, "", "")
        dismissProgressDialog()
    }

    /**
     * Returns false when there is no error message, so the failure is not reported as handled.
     * Otherwise the message is toasted and true is returned.
     */
    override fun sendCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        trackSendVerificationStatus(false, resource?.errorMessage, resource?.errorCode)
        dismissProgressDialog()
        if (resource?.errorMessage.isNullOrEmpty()) {
            return false
        }

        resource?.errorMessage?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
        return true
    }

    /**
     * Order matters here. The presenters and phone fields must be ready before any input callback
     * or OTP request can use them, so getOTPWays is called last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        phoneLoginWaysPresenter = PhoneLoginWaysPresenter("Signup", this)
        emailBindPhoneRegisterPresenter = EmailBindPhoneRegisterPresenter(this)
        setNextStepEnabled(false)
        // The fragment is passed twice, once as the lifecycle-aware host and once as the
        // OTPResendListener that receives wayClickListener.
        requireView().findViewById<OTPResendView>(R.id.resendView).apply {
            init(
                lifecycleOwner,
                this@KrRegisterPhoneVerifyCodeInputFragmentNew,
                loadProgressView,
                networkErrorView,
                this@KrRegisterPhoneVerifyCodeInputFragmentNew,
                true,
            )
        }
        phoneCountryCode = ViewModelProvider(requireActivity()).get(KakaoRegisterViewModel::class.java).phoneCountryCode.value ?: ""
        phone = ViewModelProvider(requireActivity()).get(KakaoRegisterViewModel::class.java).phone.value ?: ""
        authToken = ViewModelProvider(requireActivity()).get(KakaoRegisterViewModel::class.java).authToken.value ?: ""
        // The Boolean from the view drives the next button's state. When it is true, the code is
        // submitted automatically without a tap.
        requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView)
            .setInputCallbackListener { result ->
                setNextStepEnabled(result)
                if (result) {
                    // Focus moves to fakeEt so its window token can be used to hide the keyboard.
                    requireView().findViewById<EditText>(R.id.fakeEt).requestFocus()
                    (requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(
                            requireView().findViewById<EditText>(R.id.fakeEt).windowToken,
                            0
                        )
                    // Re-reads the state that setNextStepEnabled(result) just set, so auto-submit
                    // happens only while the button is enabled.
                    if (requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled) {
                        KTracker.triggerCustomEvent("Signup.EnterVerificationCodeInputCode")
                        onClick(requireView().findViewById<TextView>(R.id.nextStepTv))
                    }
                }
            }
        // Taps on the transparent overlay reopen the keyboard for the currently editable cell.
        requireView().findViewById<View>(R.id.transparentView).setOnClickListener {
            activity?.let {
                ScreenUtil.showSoftInput(
                    it,
                    requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).enabledEditText
                )
            }
        }
        requireView().findViewById<TextView>(R.id.nextStepTv).let {
            it.setOnClickListener(this)
        }
        requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).apply {
            requestFocus()
            // The keyboard is shown with a 300 argument, so it appears after the view has taken
            // focus.
            ScreenUtil.showSoftInput(requireContext(), 300)
        }
        requireView().findViewById<OTPResendView>(R.id.resendView)
            .getOTPWays(phoneCountryCode, phone)
    }

    /**
     * Resends the code over the chosen channel and tracks that channel's type.
     */
    override fun wayClickListener(way: OTPWay) {
        sendOtpMessage(way.type)

        KTracker.triggerCustomEvent("Signup.ReSendVerificationCode", "Channel", way.type)
    }

    /**
     * A wrong code is always logged to GA with its error code. Without an error message, false is
     * returned and the input is left unchanged.
     */
    override fun <T> verifyCodeIsWrong(resource: Resource<T>): Boolean {
        GaEventTracker.pushEvent(
            ScreenConstant.ACCOUNT_SIGN_IN,
            "CN Verification fail",
            resource.errorCode
        )

        if (TextUtils.isEmpty(resource.errorMessage)) return false
        Toast.makeText(requireContext(), resource.errorMessage, Toast.LENGTH_LONG).show()
        val verifyCodeView = requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView)
        verifyCodeView.clearAllInput()
        // After the input is cleared, focus and the keyboard come back only after 3000 ms.
        verifyCodeView.postDelayed({
            focusAndShowKeyboard(verifyCodeView)
        }, 3000)
        return true
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.nextStepTv -> {
                // Both branches send the current code string. The choice depends only on whether
                // the authToken snapshot from onViewCreated is empty.
                if (authToken.isEmpty()) {
                    phoneLoginWaysPresenter.checkMobileNoPasswordLoginStatus(phoneCountryCode, phone, requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).codeContentString)
                } else {
                    //auth token exists, do krBindPhone
                    phoneLoginWaysPresenter.loginCheckMobileAccountKr(phoneCountryCode, phone, requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).codeContentString)
                }
            }
        }
    }

    private fun focusAndShowKeyboard(verifyCodeView: VerifyCodeView): Unit {
        verifyCodeView.requestFocus()
        ScreenUtil.showSoftInput(verifyCodeView.context)
    }

    /**
     * Sends with the "register" scene for the phone and country code captured in onViewCreated.
     */
    private fun sendOtpMessage(otpWayCode: String) {
        requireView().findViewById<OTPResendView>(R.id.resendView).sendMessage(
            otpWayCode,
            "register",
            phoneCountryCode, phone, true
        )
    }

    /**
     * String templates turn null values into the text "null". For example, a failed send with no
     * error message is tracked as Message "null".
     */
    private fun trackSendVerificationStatus(
        isSuccess: Boolean,
        errorMsg: String?,
        errorCode: String?
    ): Unit {
        KTracker.triggerCustomEvent(
            "Signup.SendVerificationStatus",
            "Message", "$errorMsg", "Code", "$errorCode", "PhoneCode", phoneCountryCode, "Success", "$isSuccess"
        )
    }

    /**
     * The container and its text view are always toggled together, so the button's look and its
     * clickability stay in step.
     */
    private fun setNextStepEnabled(is_enabled: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.nextStepRl).isEnabled = is_enabled
        requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled = is_enabled
    }


}
