/*
 * Collects a country calling code and phone number for sign-up, runs a behavior check, and then
 * asks the presenter to send an SMS code. onViewCreated creates the presenter and verify helper,
 * shows a default calling code and wires listeners that keep the confirm button in step with the
 * input. Tapping confirm validates the format and starts the behavior check, whose callbacks call
 * sendVerificationCodeWithCaptcha. The presenter reports back through sendSmsCodeSuccess, which
 * moves the activity-scoped KakaoRegisterViewModel to the code-entry step, or through
 * sendSmsCodeFailed. Once phoneNumberRejected is set, nothing here clears it, so confirm stays
 * disabled.
 */
package com.dravoro.account_implementation.register.view.kakao.fragment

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
import androidx.lifecycle.ViewModelProvider
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.common.contract.SendSmsPresenter
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.account_implementation.register.presenter.RegisterPresenter
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.account_implementation.register.view.kakao.viewmodel.RegisterStep
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.network.http.Resource
import com.dravoro.tracker.external.KTracker
import java.text.MessageFormat

class KrRegisterPhoneInputFragmentNew : BaseFragment(), View.OnClickListener, SendSmsWithBehaviorVerifyContract.IView {

    /**
     * Assigned in onViewCreated, so onClick and the behavior-check callbacks must not run before
     * the view exists.
     */
    private lateinit var sendSmsPresenter: SendSmsPresenter

    private val behaviorVerify = BehaviorVerifyHelper()
    /**
     * The country picker only opens when this is non-null. It is loaded once in onViewCreated.
     */
    private var countryInfo: CountryInfosBean? = null
    /**
     * Calling code without the plus sign, for example "82". It is handed to the country picker as
     * its current selection.
     */
    private var phoneCountryCode:String?=null
    // 后端返回过错误码10044后为true，此后确认按钮保持不可用
    private var phoneNumberRejected = false

    companion object {
        fun newInstance(): KrRegisterPhoneInputFragmentNew{
            return KrRegisterPhoneInputFragmentNew()
        }
    }

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_kr_register_phone_input_new, container, false)
    }

    override fun initData() {
    }

    override fun initEvent() {
    }

    override fun onClick(v: View) {
        if(v.id == R.id.confirmTv){
            // A null text ends the click here, before any tracking event or send attempt.
            phoneEt.text ?: return
            KTracker.triggerCustomEvent(
                "Signup.SendVerificationCode",
                "Channel",
                "SMS",
                "PageVersion",
                "KR",
                "ChannelName",
                "Email",
            )
            // This text is shown as "+" plus the code, so for the default it reads "+82", and that
            // full string is validated and sent.
            val countryCode = phoneCountryCodeTv.text.toString().trim()
            val phoneNumber = phoneEt.text.toString().trim()
            if(StringUtils.phoneNumberFormatNotCorrect(countryCode, phoneNumber)){
                Toast.makeText(context, R.string.account_input_valid_phone_error, Toast.LENGTH_LONG).show()
                return
            }
            // The "register" scene and the number go to the helper, which decides between skipping
            // the check and running it. Exactly one callback below then continues the send.
            behaviorVerify.startGtLoadBehaviorVerifyConfig("register", countryCode, phoneNumber, object : BehaviorVerifyCallback {
                override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                    // No check was needed, so the type is "-1" and every challenge field is empty.
                    // Only the captcha sequence number from the backend goes along.
                    sendSmsPresenter.sendVerificationCodeWithCaptcha(countryCode,phoneNumber,captchaSeqNo,"-1","","","","",
                        true,"register")
                }

                override fun geeTestVerifySuccess(
                    challenge: String,
                    geetestValidate: String,
                    geetestSeccode: String,
                    captchaSeqNo: String,
                    gt: String,
                    offLineTag: Boolean
                ) {
                    // The check passed, so the type is "3" and the challenge values and offline
                    // flag are passed through to the presenter.
                    sendSmsPresenter.sendVerificationCodeWithCaptcha(countryCode,phoneNumber,captchaSeqNo,"3",gt,challenge,geetestSeccode,geetestValidate,
                        offLineTag,"register")
                }

                // A failed check goes through the same error handling as a failed send, so a 10044
                // code here also locks the button.
                override fun geeTestDealFailed(resource: Resource<CaptchaInitResultInfo>) {
                    super.geeTestDealFailed(resource)
                    handleSendCodeError(resource.errorCode, resource.errorMessage)
                }
            })
        }else if(v.id == R.id.phoneCountryCodeLl){
            // The picker opens only after country data has loaded. Its callback updates both the
            // stored code and the visible label.
            countryInfo?.let {
                CountrySelector.selectionCountry(context,phoneCountryCode){
                    phoneCountryCode = it
                    (view?.findViewById(R.id.phoneCountryCodeTv) as TextView).text = MessageFormat.format("+{0}", phoneCountryCode)
                }
            }
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Country Code Clicked")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        sendSmsPresenter = RegisterPresenter(this)
        behaviorVerify.init(requireContext(), this, this)
        setConfirmEnabled(false)
        countryInfo = CountryBiz.getCountryCodeBean(requireContext())
        // This lookup uses the fragment's own ViewModel store, while sendSmsCodeSuccess writes to
        // the activity's store.
        val viewModel = ViewModelProvider(this).get(KakaoRegisterViewModel::class.java)
        // 取默认的电话区号
        phoneCountryCode = viewModel.phoneCountryCode.value
        // Both null and an empty string fall back to 82.
        if (TextUtils.isEmpty(phoneCountryCode)) {
            phoneCountryCode = "82" // 韩国
        }
        (view.findViewById(R.id.phoneCountryCodeTv) as TextView).text = MessageFormat.format("+{0}", phoneCountryCode)

        phoneEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }

            override fun afterTextChanged(s: Editable?) {
                // This runs on every edit, so the button follows the current text and the
                // rejection flag.
                setConfirmEnabled(isPhoneInputValid())
            }
        })
        phoneEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (view.findViewById<TextView>(R.id.confirmTv).isEnabled) {
                    onClick(view.findViewById<TextView>(R.id.confirmTv))
                }
            }
            false
        }
        view.findViewById<TextView>(R.id.confirmTv).setOnClickListener(this)
        view.findViewById<LinearLayout>(R.id.phoneCountryCodeLl).setOnClickListener(this)

        phoneEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (view.findViewById<TextView>(R.id.confirmTv).isEnabled) {
                    onClick(view.findViewById<TextView>(R.id.confirmTv))
                }
            }
            false
        }
        // The underline under the field is drawn 2dp high with an accent color while the field has
        // focus, and goes back to 1dp with a faint color when focus leaves.
        phoneEt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                val bottom = getView()?.findViewById<View>(R.id.mobileBottomLineView)
                val layoutParams = bottom?.layoutParams
                layoutParams?.height = CommonUtil.dip2px(context, 2f)
                bottom?.layoutParams = layoutParams
                bottom?.setBackgroundColor(Color.parseColor("#ff5722"))
            } else {
                val bottom = getView()?.findViewById<View>(R.id.mobileBottomLineView)
                val layoutParams = bottom?.layoutParams
                layoutParams?.height = CommonUtil.dip2px(context, 1f)
                bottom?.layoutParams = layoutParams
                bottom?.setBackgroundColor(Color.parseColor("#1e000000"))
            }
        }
        // Focusing the field and showing the keyboard after 300 ms lets the user type straight
        // away.
        phoneEt.requestFocus()
        ScreenUtil.showSoftInput(context, 300)
    }
    // 处理发送验证码的错误，返回是否已经消化了错误。
    private fun handleSendCodeError(errorCode: String?, errorMsg: String?) : Boolean {
        // Only error code 10044 is handled here. It shows the backend message, sets the permanent
        // rejection flag and disables confirm. It returns true when the error was handled, so the
        // caller does not show a toast as well.
        if ("10044" == errorCode) {
            tvErrorTips.text = errorMsg
            phoneNumberRejected = true
            setConfirmEnabled(isPhoneInputValid())
            tvErrorTips.visibility = View.VISIBLE
            return true
        }
        return false
    }

    /**
     * Both the container and the text view are toggled. The container lookup is skipped when the
     * view is gone.
     */
    private fun setConfirmEnabled(enabled: Boolean) {
        getView()?.findViewById<RelativeLayout>(R.id.confirmRl)?.isEnabled = enabled
        confirmTv?.isEnabled = enabled
    }

    /**
     * Valid means both parts are non-blank and no rejection has happened. For example, "+82" and
     * "1012345678" give true until a 10044 response arrives, then always false.
     */
    private fun isPhoneInputValid() : Boolean {
        phoneEt.text ?: return false
        val countryCode = phoneCountryCodeTv.text.toString().trim()
        val phone = phoneEt.text.toString().trim()
        return !(TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phone)) && !phoneNumberRejected
    }

    override fun sendSmsCodeSuccess(phoneCountryCode: String, phone: String) {
        // With no attached activity, the step does not change. The phone, code and step are stored
        // in the shared view model so the next screen can read them.
        activity?.let {
             ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).phone.value = phone
             ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).phoneCountryCode.value = phoneCountryCode
             ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).step.value = RegisterStep.PHONE_VERIFY_CODE_INPUT
        }
    }

    /**
     * Returns true when the failure was reported to the user, either through the inline 10044 tip
     * or a toast. It returns false when there is no message to show.
     */
    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        KTracker.triggerCustomEvent("Signup.Send_VerificationCode_fail")

        if (handleSendCodeError(resource?.errorCode, resource?.errorMessage)) {
            return true
        }

        // A non-empty backend message is shown as a long toast. A null resource or a blank message
        // falls through to false.
        if(!resource?.errorMessage.isNullOrEmpty()){
            resource?.errorMessage?.let {
                Toast.makeText(context,it,Toast.LENGTH_LONG).show()
            }
            return true
        }
        return false
    }
}
