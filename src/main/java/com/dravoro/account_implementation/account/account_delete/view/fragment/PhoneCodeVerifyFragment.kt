/*
 * Verifies the user's phone with an SMS code as one step of account deletion. initData finds the
 * phone login entry in the loginWays data shared through the host activity's ViewModel and splits
 * its login_id into a country code and a number. onViewCreated shows that number and starts
 * behaviour verification; when verification passes or is not required, the presenter is asked to
 * send the SMS. The presenter answers through the PhoneCodeVerifyView callbacks: a successful send
 * starts the resend countdown, and a failed send stops it and shows the error. A fully entered
 * code is sent for checking, and a correct code replaces this step with the terms confirmation
 * fragment.
 */
package com.dravoro.account_implementation.account.account_delete.view.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dravoro.account_implementation.account.account_delete.presenter.PhoneCodeVerifyPresenter
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountDeleteActivity
import com.dravoro.account_implementation.account.account_security.model.bean.VerifyTokenResultBean
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.ResendCountdownTimer
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.account_implementation.account.account_delete.contract.PhoneCodeVerifyView
import com.dravoro.account_implementation.common.biz.LoginWayHelper
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter.getPhone
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter.getPhoneCountryCode
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter.getPhoneNumberDisplayFormatText
import com.dravoro.account_implementation.R
import com.dravoro.network.http.Resource
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GTMUtils

class PhoneCodeVerifyFragment : BaseFragment(), PhoneCodeVerifyView {

    companion object {

        private const val TAG = "PhoneCodeVerifyFragment"

        fun createInstance() = PhoneCodeVerifyFragment()
    }

    /**
     * Scoped to the host activity, so it holds the same loginWays data the activity and its other
     * fragments see.
     */
    private val viewModel by activityViewModels<AccountDeleteActivity.AccountDeleteActivityViewModel>()

    private val behaviorVerifyManager = BehaviorVerifyHelper()

    /**
     * Both values stay empty until initData finds a phone login entry, and keep their empty value
     * if none exists.
     */
    private var phoneNumber: String = ""

    private var phoneCountryCode: String = ""

    /**
     * Lazy, so the resend view is looked up only after the view exists. The timer runs 61 × 1000 =
     * 61000 ms, ticking every 1000 ms.
     */
    private val resendTimer: ResendCountdownTimer by lazy {
        ResendCountdownTimer(
            view!!.findViewById(R.id.resendTv),
            61 * 1_000L,
            1_000L
        )
    }

    private val presenter by lazy {
        PhoneCodeVerifyPresenter(this)
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_account_delete_phone_code_verify, container, false)
    }

    /**
     * Listeners are wired in onViewCreated instead, because they need the inflated view.
     */
    override fun initEvent() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置控件点击事件监听
        this.view!!.findViewById<TextView>(R.id.resendTv).setOnClickListener {
            onResendClicked(it)
        }
        this.view!!.findViewById<VerifyCodeView>(R.id.verifyCodeView).setInputCallbackListener {
            onVerifyCodeInputComplete(it)
        }
        this.view!!.findViewById<View>(R.id.transparentView).setOnClickListener {
            onTransparentViewClicked(it)
        }

        this.view!!.findViewById<TextView>(R.id.phoneNumberTv).text =
            getPhoneNumberDisplayFormatText(phoneCountryCode, phoneNumber)
        // 加载behavior verify配置
        startBehaviorVerify()
    }

    override fun initData() {
        behaviorVerifyManager.init(requireContext(), this, this)
        // 获取用户手机号和验证码
        val loginWayHelper = LoginWayHelper()
        val loginWaysResult = viewModel.loginWays.value
        // A null result or a missing user_mapping list both end up as an empty list, so the lookup
        // can only fail by returning null.
        val specialLoginWayInfo = loginWayHelper.getSpecialLoginWayInfo(
            6, // 手机号登录方式
            loginWaysResult?.result?.user_mapping ?: emptyList()
        )
        if (specialLoginWayInfo == null) {
            LogUtil.e(TAG, "initData -> can not retrieve the phone login way info from UserLoginWaysResultBean = $loginWaysResult")
            return
        }
        // Both parts come from the same login_id string.
        phoneNumber = getPhone(specialLoginWayInfo.login_id)
        phoneCountryCode = getPhoneCountryCode(specialLoginWayInfo.login_id)
        LogUtil.d(TAG, "initData -> phoneNumber = $phoneNumber, phoneCountryCode = $phoneCountryCode")
    }

    private fun onResendClicked(view: View) {
        // Resend goes through behaviour verification again instead of sending the SMS directly, so
        // each send gets a fresh captchaSeqNo.
        startBehaviorVerify()
    }

    private fun onVerifyCodeInputComplete(isComplete: Boolean) {
        // Called on every input change; only a complete code triggers verification.
        if (isComplete) {
            // 手动获取焦点并立即收起键盘
            val fakeEt = view!!.findViewById<EditText>(R.id.fakeEt)
            // Focus moves to the hidden fakeEt first, so the code view no longer holds focus when
            // the keyboard is hidden.
            fakeEt.requestFocus()
            val keyboard = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            keyboard.hideSoftInputFromWindow(
                view!!.findViewById<EditText>(R.id.fakeEt).windowToken, 0
            )
            // 请求校验验证码
            val inputCode = view!!.findViewById<VerifyCodeView>(R.id.verifyCodeView).getCodeContentString()
            presenter.verify(inputCode)
            GTMUtils.pushEvent(ScreenConstant.DELETE_ACCOUNT_SCREEN, "Verify Button Clicked")
        }
    }

    private fun onTransparentViewClicked(view: View) {
        // 重新点亮键盘
        ScreenUtil.showSoftInput(requireActivity(), this.view!!.findViewById<VerifyCodeView>(R.id.verifyCodeView).getEnabledEditText())
    }

    private fun startBehaviorVerify() {
        behaviorVerifyManager.startLoadBehaviorVerifyConfig(
            "v3/userserv/user/captcha_service/captcha_init_v2",
            "close_account",
            object : BehaviorVerifyCallback {
                // The backend needs no captcha, so the SMS is sent with verify type "-1", empty
                // challenge fields and success set to true.
                override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                    presenter.sendSmsCodeBindBehaviorVerify(
                        phoneCountryCode,
                        phoneNumber,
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
                    success: Boolean
                ) {
                    // Argument order differs from the callback's: gt, challenge, seccode, then
                    // validate.
                    presenter.sendSmsCodeBindBehaviorVerify(
                        phoneCountryCode,
                        phoneNumber,
                        captchaSeqNo,
                        "3",
                        gt,
                        challenge,
                        geetestSeccode,
                        geetestValidate,
                        success
                    )
                }
            }
        )
    }

    private fun startResendCountdown() {
        resendTimer.start()
    }

    /**
     * Cancelled before super so no further ticks reach the view as it is torn down.
     */
    override fun onDestroyView() {
        resendTimer.cancel()
        super.onDestroyView()
    }

    private fun stopResendCountdown() {
        resendTimer.cancel()
        // Runs the timer's own finish step right after cancelling, so the resend view is handled
        // the same way as when the countdown ends.
        resendTimer.onFinish()
    }

    override fun sendSmsCodeSuccess() {
        startResendCountdown()
    }

    /**
     * Returns true only when it has shown a non-blank error itself; a missing or blank message
     * returns false.
     */
    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>): Boolean {
        stopResendCountdown()
        resource.errorMessage?.let {
            if (it.isNotBlank()) {
                displaySnackBarMessage(it)
                return true
            }
        }
        return false
    }

    /**
     * Uses replace without addToBackStack, so back does not return to this verification step.
     */
    override fun verifyCodeCheckSuccess() {
        // 跳转到操作确认页面
        requireFragmentManager().beginTransaction()
            .replace(R.id.container, AccountDeleteTermsConfirmFragment.createInstance())
            .commit()
    }

    override fun verifyCodeIsWrong(resource: Resource<VerifyTokenResultBean>): Boolean {
        // A null or empty message returns false and leaves the input untouched. Otherwise the
        // entered digits are cleared so the user can type a new code.
        resource.errorMessage?.let {
            if (it.isNullOrEmpty()) {
                return false
            }
            view!!.findViewById<VerifyCodeView>(R.id.verifyCodeView).clearAllInput()
            Snackbar.make(getRootView(), it, Snackbar.LENGTH_LONG)
                .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        // 重新点亮键盘
                        val hostActivity = activity ?: return
                        val codeView = view?.findViewById<VerifyCodeView>(R.id.verifyCodeView) ?: return
                        ScreenUtil.showSoftInput(hostActivity, codeView.getEnabledEditText())
                    }
                })
                .show()
            return true
        }
        return false
    }

}
