/*
 * A screen in the phone sign-up flow where the user types the SMS code sent to a phone number. The
 * country code and phone are read once from the activity-scoped KakaoRegisterViewModel, and the
 * shared view model also supplies the email and encrypted password and receives the registration
 * result. A complete code is sent to PhoneLoginWaysPresenter. Its answers come back through the
 * overridden account callbacks, which either offer a login dialog or register the email together
 * with the phone. Resending first runs behavior verification through BehaviorVerifyHelper; its
 * callbacks then ask the SMS presenter to send, and the countdown on the resend view restarts or
 * stops depending on the outcome.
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
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.ResendCountdownTimer
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.login.view.AccountPhoneNoPasswordLoginActivity
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysContract
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysView
import com.dravoro.account_implementation.login_cn.implementation.presenter.PhoneLoginWaysPresenter
import com.dravoro.account_implementation.register.contract.EmailBindPhoneRegisterPresenterContract
import com.dravoro.account_implementation.register.contract.RegisterView
import com.dravoro.account_implementation.register.presenter.EmailBindPhoneRegisterPresenter
import com.dravoro.account_implementation.register.presenter.RegisterSendSmsPresenter
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.string_i18n.manager.resource.getStyleString

/**
 * Used only as the log tag in onActivityResult.
 */
private const val TAG = "KrRegisterPhoneVerifyCodeInputFragment"

class KrRegisterPhoneVerifyCodeInputFragment :
    BaseFragment(),
    SendSmsWithBehaviorVerifyContract.IView,
    View.OnClickListener,
    BehaviorVerifyCallback,
    PhoneLoginWaysView,
    RegisterView {

    companion object {
        fun newInstance(): KrRegisterPhoneVerifyCodeInputFragment {
            return KrRegisterPhoneVerifyCodeInputFragment()
        }
    }

    /**
     * The three presenters are assigned in onViewCreated, so any click or callback that arrives
     * before that would hit an uninitialized lateinit.
     */
    private lateinit var sendSmsPresenter: SendSmsWithBehaviorVerifyContract.IPresenter

    private lateinit var phoneLoginWaysPresenter: PhoneLoginWaysContract

    private lateinit var emailBindPhoneRegisterPresenter: EmailBindPhoneRegisterPresenterContract

    /**
     * The timer is created in onViewCreated and cleared in onDestroyView, so start and stop calls
     * made after the view is gone do nothing.
     */
    private var countDownTimer: ResendCountdownTimer? = null

    /**
     * Both values are copied from the view model once and fall back to an empty string when unset;
     * later view model changes are not picked up.
     */
    private var phoneCountryCode = ""
    private var phone = ""

    /**
     * The helper is built with the fragment, but its init needs a Context, so that call waits
     * until onViewCreated.
     */
    private val behaviorVerifyHelper = BehaviorVerifyHelper()

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_kr_register_phone_verfify_code_input, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sendSmsPresenter = RegisterSendSmsPresenter(this)
        phoneLoginWaysPresenter = PhoneLoginWaysPresenter("Signup", this)
        emailBindPhoneRegisterPresenter = EmailBindPhoneRegisterPresenter(this)
        behaviorVerifyHelper.init(requireContext(), this, this)

        // The next step stays disabled until the VerifyCodeView reports that the code is complete.
        setNextStepEnabled(false)

        // The countdown runs 61000 ms in 1000 ms ticks on the resend view and starts as soon as
        // the screen opens.
        countDownTimer = ResendCountdownTimer(requireView().findViewById(
            R.id.resendTv), 61000L, 1000L)
        startCountDownTime()

        requireActivity().let {
            val viewModel = ViewModelProvider(it).get(KakaoRegisterViewModel::class.java)
            phoneCountryCode = viewModel.phoneCountryCode.value ?: ""
            phone = viewModel.phone.value ?: ""
        }

        requireView().findViewById<TextView>(R.id.phoneNumberTv).text = PhoneNumberFormatter.getPhoneNumberDisplayFormatText(phoneCountryCode, phone)

        // The callback's flag is true when every cell is filled. Focus then moves to the hidden
        // fakeEt and the keyboard is closed. The screen submits by calling onClick directly, which
        // works because setNextStepEnabled has just enabled nextStepTv.
        requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).setInputCallbackListener {
            setNextStepEnabled(it)
            if (it) {
                requireView().findViewById<EditText>(R.id.fakeEt).requestFocus()
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.fakeEt).windowToken, 0)
                if (requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled) {
                    onClick(requireView().findViewById(R.id.nextStepTv))
                }
            }
        }
        // The overlay catches taps and reopens the keyboard on whichever code cell is currently
        // editable.
        requireView().findViewById<View>(R.id.transparentView).setOnClickListener {
            activity?.apply {
                ScreenUtil.showSoftInput(this, requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).enabledEditText)
            }
        }
        requireView().findViewById<View>(R.id.nextStepTv).setOnClickListener(this)
        requireView().findViewById<View>(R.id.resendTv).setOnClickListener(this)
        requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).requestFocus()
    }

    override fun initData() {

    }

    override fun initEvent() {

    }

    /**
     * The timer is cancelled before the view goes away because it holds a reference to resendTv.
     */
    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    private fun setNextStepEnabled(enabled: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.nextStepRl).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.nextStepTv).isEnabled = enabled
    }

    private fun startCountDownTime() {
        countDownTimer?.start()
    }

    /**
     * onFinish is called explicitly after cancel, so the resend view moves to its finished state
     * at once.
     */
    private fun stopCountDownTime() {
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
    }

    /**
     * Resend does not send directly. It loads the behavior-verify config for the "register" scene,
     * and the SMS is sent from geeTestVerifySuccess or backendConfigNotNeedVerify. Next step
     * passes the typed code along with the stored phone.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.resendTv) {
            behaviorVerifyHelper.startLoadBehaviorVerifyConfig(
                "v3/userserv/user/captcha_service/captcha_init_v2",
                "register",
                this
            )

            GaEventTracker.pushEvent(
                ScreenConstant.ACCOUNT_SIGN_UP, "Resend Verification Code"
            )
        } else if (v.id == R.id.nextStepTv) {
            val code = requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).codeContentString
            phoneLoginWaysPresenter.checkMobileNoPasswordLoginStatus(phoneCountryCode, phone, code)
        }
    }

    override fun geeTestVerifySuccess(challenge: String, geetestValidate: String, geetestSeccode: String, captchaSeqNo: String, gt: String, offLineTag: Boolean) {
        // After a completed challenge, type "3" is sent together with every challenge value.
        sendSmsPresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phone, captchaSeqNo, "3", gt, challenge, geetestSeccode, geetestValidate, offLineTag)
    }

    override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
        // When the backend needs no challenge, type "-1" is sent with empty challenge fields and
        // offLineTag set to true.
        sendSmsPresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phone, captchaSeqNo, "-1", "", "", "", "", true)
    }

    override fun sendSmsCodeSuccess(phoneCountryCode: String, phone: String) {
        // A successful send restarts the countdown from its full length.
        startCountDownTime()
    }

    /**
     * The resource must be non-null. The method returns true when it showed the server message
     * itself and false to leave handling to the caller.
     */
    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        stopCountDownTime()
        if (!TextUtils.isEmpty(resource!!.errorMessage)) {
            displaySnackBarMessage(resource.errorMessage)
            return true
        }
        return false
    }

    override fun registerSuccess(loginBean: LoginBean) {
        activity?.apply {
            // The login result is delivered by setting the shared view model's registerSuccess
            // value rather than by navigating from here.
            ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).registerSuccess.value = loginBean
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 matches the login launched from accountExist. An OK result with a
        // LoginBean is passed on as the host activity's own result, and the activity is then
        // finished. A missing bean is only logged, and other result codes are ignored.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val loginBean = data.getSerializableExtra("data_logged_account_info") as? LoginBean
                if (loginBean != null) {
                    activity?.apply {
                        val extraData = Intent()
                        extraData.putExtra("data_logged_account_info", loginBean)
                        setResult(Activity.RESULT_OK, extraData)
                        finish()
                    }
                } else {
                    LogUtil.e(TAG, "onActivityResult -> login bean is NULL from RegisterVerifyListActivity")
                }
            }
        }
    }

    /**
     * Fired when the phone already has an account. The progress dialog is closed and the user is
     * offered a login instead. The positive button launches the no-password phone login for result
     * 1000 and strips "+", so "+82" becomes "82". notSwitchCurrency defaults to true when unset.
     */
    override fun accountExist(phoneCountryCode: String, phone: String, userIdToken: String) {
        dismissProgressDialog()
        activity?.apply {
            DravoroMaterialDialog.Builder(this)
                .content(getStyleString(this, R.string._16973))
                .negativeButton(getText(R.string.account_register_cancel)) { materialDialog, _ ->
                    materialDialog.dismiss()
                }
                .positiveButton(getText(R.string.account_register_login)) { _, _ ->
                    ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).apply {
                        // Inside this apply, phoneCountryCode and phone resolve to the method
                        // parameters, because parameters take precedence over the view model's
                        // members.
                        AccountPhoneNoPasswordLoginActivity.loginPhoneForResult(
                            this@KrRegisterPhoneVerifyCodeInputFragment,
                            1000,
                            notSwitchCurrency.value ?: true,
                            phoneCountryCode.replace("+", ""),
                            phone
                        )
                    }
                }.build().show()
        }
    }

    /**
     * Registration goes ahead using the email and encrypted password stored in the view model,
     * with empty strings when unset, plus the userIdToken returned by the check. The progress
     * dialog is not closed here.
     */
    override fun accountNotExist(isFromCreateNewAccount: Boolean, phoneCountryCode: String, phone: String, userIdToken: String) {
        activity?.apply {
            val email = ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).email.value ?: ""
            val encryptedPassword = ViewModelProvider(this).get(KakaoRegisterViewModel::class.java).passwordEncrypted.value ?: ""
            emailBindPhoneRegisterPresenter.requestRegisterEmailWithPhone(email, encryptedPassword, phoneCountryCode, phone, userIdToken, "")
        }
    }

    /**
     * Only the progress dialog is closed; no further step is taken.
     */
    override fun accountCanBind(phoneCountryCode: String, phone: String, accountExistResultBean: AccountExistResultBean) {
        dismissProgressDialog()
    }

    /**
     * The failure is tracked with the server error code. When a message is present, all cells are
     * cleared and the message is shown, and the keyboard reopens on the editable cell once the
     * snackbar is dismissed. Returning true marks the error as handled; without a message, false
     * leaves it to the caller.
     */
    override fun <T> verifyCodeIsWrong(resource: Resource<T>): Boolean {
        GaEventTracker.pushEvent(
            ScreenConstant.ACCOUNT_SIGN_IN,
            "CN Verification fail",
            resource.errorCode
        )
        if (!TextUtils.isEmpty(resource.errorMessage)) {
            requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView).clearAllInput()
            Snackbar.make(requireView().findViewById<VerifyCodeView>(R.id.verifyCodeView), resource.errorMessage!!, Snackbar.LENGTH_LONG)
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        activity?.run {
                            ScreenUtil.showSoftInput(this, findViewById<VerifyCodeView>(R.id.verifyCodeView).enabledEditText)
                        }
                    }
                })
                .show()
            return true
        }
        return false
    }
}
