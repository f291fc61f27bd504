/*
 * Collects a phone number for registration, runs a behavior check, and then asks a presenter to
 * send an SMS code. onViewCreated wires the views. The text watcher and the keyboard Done action
 * both lead to the confirm button. Its click checks the number format and starts
 * BehaviorVerifyHelper, and each of the two handled callbacks ends in
 * sendSmsCodeBindBehaviorVerify. The presenter answers through sendSmsCodeSuccess, which writes
 * the phone, the country code and the next step into the activity-scoped KakaoRegisterViewModel.
 */
package com.dravoro.account_implementation.register.view.kakao.fragment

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
import androidx.lifecycle.ViewModelProvider
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.register.presenter.RegisterSendSmsPresenter
import com.dravoro.account_implementation.register.view.kakao.viewmodel.KakaoRegisterViewModel
import com.dravoro.account_implementation.register.view.kakao.viewmodel.RegisterStep
import com.dravoro.base.business.common.bean.CountryInfosBean
import com.dravoro.base.business.common.biz.CountryBiz
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.rengwuxian.materialedittext.MaterialEditText
import java.text.MessageFormat

/**
 * The fragment is both its own click listener and the view the presenter reports to, so the
 * presenter is built with this fragment.
 */
class KrRegisterPhoneInputFragment: BaseFragment(), View.OnClickListener, SendSmsWithBehaviorVerifyContract.IView {

    /**
     * Loaded once in onViewCreated and only tested for null, as a gate before the country selector
     * opens.
     */
    private var countryCodeBean: CountryInfosBean? = null
    /**
     * Held as bare digits; the label shows it with a leading plus sign, and the label text is what
     * gets sent.
     */
    private var countryCode: String? = null
    /**
     * Assigned in onViewCreated before any listener that calls it is attached.
     */
    private lateinit var sendSmsPresenter: SendSmsWithBehaviorVerifyContract.IPresenter

    private val behaviorVerifyHelper = BehaviorVerifyHelper()

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_kr_register_phone_input, container, false)
    }

    override fun initData() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must exist before the verify helper and the listeners are set up, since their callbacks
        // call the presenter.
        sendSmsPresenter = RegisterSendSmsPresenter(this)
        //初始化极验
        behaviorVerifyHelper.init(this.requireContext(),this,this)
        // Starts disabled; the text watcher turns it on once both fields hold text.
        setConfirmEnabled(false)
        countryCodeBean = CountryBiz.getCountryCodeBean(requireContext())
        // This default is used whatever CountryBiz returned; the bean only decides whether the
        // selector may open.
        countryCode = "82"
        // MessageFormat with "+{0}" turns "82" into "+82".
        requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text = MessageFormat.format("+{0}", countryCode)

        requireView().findViewById<MaterialEditText>(R.id.phoneEt).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit. For example, typing only spaces leaves the button
                // disabled because the trimmed phone is empty.
                setConfirmEnabled(isPhoneInputValid())
            }
        })

        requireView().findViewById<TextView>(R.id.confirmTv).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.phoneCountryCodeLl).setOnClickListener(this)
        requireView().findViewById<MaterialEditText>(R.id.phoneEt).setOnEditorActionListener(handleEditorAction)
        requireView().findViewById<MaterialEditText>(R.id.phoneEt).setOnFocusChangeListener(handleFocusChange)

        // The focus listener is attached just above, so this call draws the thick underline right
        // away.
        requireView().findViewById<MaterialEditText>(R.id.phoneEt).requestFocus()
    }

    override fun initEvent() {
    }

    override fun onClick(v: View) {
        if(v.id == R.id.confirmTv) {
            // Stops when the field has no Editable.
            requireView().findViewById<MaterialEditText>(R.id.phoneEt).text ?: return
            // Trimming removes every char at or below a space but keeps the plus sign, so the code
            // is sent as e.g. "+82".
            val phoneCountryCode = requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text.toString().trim { it <= ' ' }
            val phone = requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim { it <= ' ' }
            // A stricter check than isPhoneInputValid, which only tests for non-empty text.
            if(StringUtils.phoneNumberFormatNotCorrect(phoneCountryCode, phone)) {
                displaySnackBarMessage(getString(R.string.account_input_valid_phone_error))
                return
            }

            // Loads the verification config for the register scene; the callback that fires
            // decides which send path runs.
            behaviorVerifyHelper.startLoadBehaviorVerifyConfig("v3/userserv/user/captcha_service/captcha_init_v2", "register", object : BehaviorVerifyCallback {
                override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                    // No challenge needed: only captchaSeqNo is real, the challenge fields go
                    // empty and the last flag is true.
                    sendSmsPresenter.sendSmsCodeBindBehaviorVerify(
                        phoneCountryCode,
                        phone,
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
                    // The arguments are in a different order from the callback's parameters (gt,
                    // challenge, seccode, validate), so keep this order when editing.
                    sendSmsPresenter.sendSmsCodeBindBehaviorVerify(
                        phoneCountryCode,
                        phone,
                        captchaSeqNo,
                        "3",
                        gt,
                        challenge,
                        geetestSeccode,
                        geetestValidate,
                        offLineTag
                    )
                }

                override fun googleV3VerifySuccess() {
                }
            })
        }else if(v.id == R.id.phoneCountryCodeLl) {
            // The selector opens only when a bean was loaded, but the tracking event below is
            // pushed either way.
            if(countryCodeBean != null) {
                CountrySelector.selectionCountry(requireContext(), countryCode) {
                    // The label is rebuilt from the chosen code, so the next confirm sends the new
                    // value.
                    countryCode = it
                    requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text = MessageFormat.format("+{0}", countryCode)
                }
            }
            GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Country Code Clicked")
        }  
    }

    /**
     * Step is set last, so observers of step find phone and country code already filled in.
     */
    override fun sendSmsCodeSuccess(phoneCountryCode: String, phone: String) {
        // If the fragment is detached, activity is null and nothing is stored.
        activity?.let {
            ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).phone.value = phone
            ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).phoneCountryCode.value = phoneCountryCode
            ViewModelProvider(it).get(KakaoRegisterViewModel::class.java).step.value = RegisterStep.PHONE_VERIFY_CODE_INPUT
        }
    }

    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>): Boolean {
        return false
    }

    /**
     * Only checks that both values are non-empty after trimming; the format check happens on
     * click.
     */
    private fun isPhoneInputValid(): Boolean {
        return if(requireView().findViewById<MaterialEditText>(R.id.phoneEt).text != null) {
            val phoneCountryCode = TextUtils.getTrimmedLength(requireView().findViewById<TextView>(R.id.phoneCountryCodeTv).text.toString()) > 0
            val phone = requireView().findViewById<MaterialEditText>(R.id.phoneEt).text.toString().trim { it <= ' ' }.isNotEmpty()
            phoneCountryCode && phone
        }else {
            false
        }
    }

    /**
     * Both the container and its label are toggled; handleEditorAction reads the label's enabled
     * state.
     */
    private fun setConfirmEnabled(enabled: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.confirmRl).isEnabled = enabled
        requireView().findViewById<TextView>(R.id.confirmTv).isEnabled = enabled
    }

    // Thicker, highlighted underline while the phone field has focus
    private val handleFocusChange = { _: View, hasFocus: Boolean ->
        if(hasFocus) {
            // Assigning layoutParams back makes the view lay out again; 2 dp is converted to
            // pixels for the height.
            requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams = requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams.apply {
                height = CommonUtil.dip2px(context, 2.0f)
            }
            requireView().findViewById<View>(R.id.mobileBottomLineView).setBackgroundColor(Color.parseColor("#ff5722"))
        }else {
            // Returns to a 1 dp line when focus leaves the field.
            requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams = requireView().findViewById<View>(R.id.mobileBottomLineView).layoutParams.apply {
                height = CommonUtil.dip2px(context, 1.0f)
            }
            requireView().findViewById<View>(R.id.mobileBottomLineView).setBackgroundColor(Color.parseColor("#1e000000"))
        }
    }

    /**
     * Done on the keyboard acts like a tap on confirm, but only while it is enabled. Returning
     * false leaves the default IME handling in place.
     */
    private val handleEditorAction = { _: TextView, actionId: Int, _: KeyEvent? ->
        if(actionId == EditorInfo.IME_ACTION_DONE) {
            if(requireView().findViewById<TextView>(R.id.confirmTv).isEnabled) {
                onClick(requireView().findViewById<TextView>(R.id.confirmTv))
            }
        }
        false
    }

    companion object {
        /**
         * Plain factory that passes no arguments.
         */
        fun newInstance() = KrRegisterPhoneInputFragment()
    }
}
