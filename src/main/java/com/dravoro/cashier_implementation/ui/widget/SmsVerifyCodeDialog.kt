/*
 * Dialog fragment that asks for an SMS verification code sent to a phone number passed in its
 * arguments, and reports verify, resend and dismiss actions to a host implementing
 * OnSmsOperationListener. getInstance stores the arguments; onViewCreated then starts a 60-second
 * resend countdown, fills the message text and length limit, and wires the input and buttons.
 * Results come back two ways: a true listener result dismisses the dialog, and
 * SmsVerifyDialogEvent posts on the event bus, registered from onAttach to onDestroy, can close it
 * or show an error. The keyboard opens on resume and is hidden when the dialog goes away.
 */
package com.dravoro.cashier_implementation.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.dravoro.base_library.base.BaseDialogFragment
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.cashier_implementation.R
import com.dravoro.cashier_implementation.databinding.DialogSmsVerifyCodeBinding

import java.text.MessageFormat

import org.greenrobot.eventbus.Subscribe

class SmsVerifyCodeDialog : BaseDialogFragment() {

    /**
     * Read from the arguments in initData and passed back unchanged with every listener call.
     */
    private var mOperationCode: String? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Posts the delayed keyboard request from onResume; onDestroy drops anything still pending.
     */
    private val mHandler = Handler()
    /**
     * Set only when the attaching context implements the interface; otherwise the buttons and the
     * send key do nothing.
     */
    private var mListener: OnSmsOperationListener? = null

    interface OnSmsOperationListener {
        fun onDismiss(operationCode: String?)
        /**
         * A true result from onResendSms or onSmsVerify tells the dialog to close itself.
         */
        fun onResendSms(operationCode: String?): Boolean
        fun onSmsVerify(operationCode: String?, smsCode: String?): Boolean
    }

    private var _binding: DialogSmsVerifyCodeBinding? = null

    /**
     * Valid only from onCreateView on; each view accessor below throws if read earlier.
     */
    private val binding get() = _binding!!

    private val mCode: EditText
        get() = binding.mCode
    private val mContent: TextView
        get() = binding.mContent
    private val mError: TextView
        get() = binding.mError
    private val mResendBtn: Button
        get() = binding.mResendBtn
    private val mVerifyBtn: Button
        get() = binding.mVerifyBtn

    companion object {

        private const val ARGUMENT_PHONE_NUMBER = "argument_phone_number"
        private const val ARGUMENT_OPERATION_CODE = "argument_operation_code"
        private const val ARGUMENT_MAX_LENGTH = "argument_max_length"
        private const val ARGUMENT_COUNTRY_CODE = "argument_country_code"
        /**
         * In milliseconds, so 60 seconds.
         */
        private const val RESEND_PERIOD = 60 * 1000

        /**
         * A maxLength of -1 means no input limit; hasCountryCode false strips every plus sign from
         * the shown message.
         */
        fun getInstance(
            verifyPhoneNumber: String?, operationCode: String?, maxLength: Int = -1,
            hasCountryCode: Boolean = true
        ): SmsVerifyCodeDialog {
            val f = SmsVerifyCodeDialog()
            val bundle = Bundle()
            bundle.putString(ARGUMENT_PHONE_NUMBER, verifyPhoneNumber)
            bundle.putString(ARGUMENT_OPERATION_CODE, operationCode)
            bundle.putInt(ARGUMENT_MAX_LENGTH, maxLength)
            bundle.putBoolean(ARGUMENT_COUNTRY_CODE, hasCountryCode)
            f.arguments = bundle
            return f
        }
    }

    private fun bindEvents() {
        // Pressing send or enter with exactly six characters asks the listener to verify, but here
        // the result does not dismiss the dialog. Returning true consumes the key event in every
        // case.
        mCode.setOnEditorActionListener { v, actionId, event ->
            if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_NULL)) {
                //验证手机验证码
                if (v.text.length == 6) {
                    mListener?.onSmsVerify(
                        mOperationCode,
                        mCode.text.toString()
                    )
                }
            }
            true
        }
        // Each edit re-evaluates the verify button and hides any error shown earlier.
        mCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                initVerifyBtnStyle()
            }
        })
        mResendBtn.setOnClickListener {
            mListener?.let { listener ->
                //重新发送验证码
                if (listener.onResendSms(mOperationCode)) {
                    dismiss()
                }
            }
        }
        mVerifyBtn.setOnClickListener {
            mListener?.run {
                //验证手机验证码
                if (onSmsVerify(
                        mOperationCode,
                        mCode.text.toString()
                    )
                ) {
                    dismiss()
                }
            }
        }
        // Must come after the listeners: setOnClickListener makes the button clickable again, and
        // this call puts it back to unclickable while the code is empty.
        initVerifyBtnStyle()
    }

    private fun initData() {
        arguments?.apply {
            mOperationCode = getString(ARGUMENT_OPERATION_CODE)
            // The plus sign is removed from the number itself; the message template may still add
            // one, which is removed only when hasCountryCode is false.
            val verifyPhoneNumber: String? = getString(ARGUMENT_PHONE_NUMBER)?.replace("+", "")
            val contentPre = resources.getString(
                R.string.smsmessage_dialog_tvtel,
                verifyPhoneNumber
            )
            val content =
                if (!getBoolean(ARGUMENT_COUNTRY_CODE, true)) contentPre.replace(
                    "+",
                    ""
                ) else contentPre
            //设置发送短信文字
            mContent.text = content

            val maxLength = getInt(ARGUMENT_MAX_LENGTH, -1)
            // With maxLength 4, for example, a fifth typed character is rejected by the filter.
            if (maxLength != -1) mCode.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    private fun initVerifyBtnStyle() {
        mError.visibility = View.INVISIBLE
        // Whitespace-only input counts as empty, so three spaces leave the button unclickable and
        // grey.
        if (mCode.text.toString().trim().isNotEmpty()) {
            mVerifyBtn.isClickable = true
            mVerifyBtn.setTextColor(resources.getColor(R.color.actionsheet_orange))
        } else {
            mVerifyBtn.isClickable = false
            mVerifyBtn.setTextColor(resources.getColor(R.color.btn_color_unuse))
        }
    }

    private fun initViews(contentView: View) {
        setEtvCodeHint()
        // Resend stays disabled for the whole countdown and is re-enabled only in onFinish.
        mCountDownTimer = object : CountDownTimer(RESEND_PERIOD.toLong() /* 总时长,60s */, 1000) { // 计时间隔
            // 计时过程
            override fun onTick(l: Long) {
                mResendBtn.isClickable = false
                mResendBtn.setTextColor(
                    ContextCompat.getColor(
                        contentView.context,
                        R.color.btn_color_unuse
                    )
                )
                // Seconds come from integer division, so 59,400 ms remaining shows 59 next to the
                // resend label.
                mResendBtn.text = MessageFormat.format(
                    "{0}（{1}）", resources.getString(R.string.smsmessage_dialog_bt_enter),
                    l / 1000
                )
            }

            // 计时完毕的方法
            override fun onFinish() {
                // 重新给Button设置文字
                mResendBtn.isClickable = true
                mResendBtn.setTextColor(resources.getColor(R.color.actionsheet_orange))
                mResendBtn.setText(R.string.smsmessage_dialog_bt_enter)
            }
        }
        mCountDownTimer!!.start()
    }

    private fun setEtvCodeHint() {
        // 新建一个可以添加属性的文本对象
        val ss = SpannableString(
            resources.getString(R.string.smsmessage_dialog_etsubmit)
        )
        // 新建一个属性对象,设置文字的大小
        val ass = AbsoluteSizeSpan(20, true)
        // 附加属性到文本
        ss.setSpan(ass, 0, ss.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // 设置hint
        mCode.hint = SpannedString(ss)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSmsOperationListener) {
            mListener = context
        }
        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialog = dialog
        // Removes the title bar from the dialog window before the content is inflated.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        _binding = DialogSmsVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        EventBusHelper.unRegister(this)
        // Drops the pending keyboard request so it cannot run after the fragment is gone.
        mHandler.removeCallbacksAndMessages(null)
        mCountDownTimer?.cancel()
        // Not reported while the host is recreated (e.g. rotation), since the dialog is restored.
        mListener?.takeIf { activity?.isChangingConfigurations != true }?.run {
            onDismiss(mOperationCode)
            ScreenUtil.hideSoftInput(activity)
        }
        super.onDestroy()
    }

    /**
     * A close event that also carries a message still clears the code and sets the error after
     * dismiss is requested.
     */
    @Subscribe
    fun onEventListener(event: SmsVerifyDialogEvent) {
        if (event.isClose) {
            dismiss()
        }
        event.errorMsg?.run {
            // Clearing the code fires the text watcher, which hides the error, so the error must
            // be made visible after setText and not before.
            mCode?.setText("")
            mError?.text = this
            mError?.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        // Waits 300 ms before showing the keyboard; the runnable is removed in onDestroy if the
        // dialog goes first.
        mHandler.postDelayed(
            { ScreenUtil.showSoftInputFromWindow(activity, mCode) },
            300
        )
        super.onResume()
    }

    /**
     * initViews, initData and bindEvents all read the binding set in onCreateView, and bindEvents
     * runs last so its final button-state call follows every listener assignment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initData()
        bindEvents()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gives the dialog window the app base theme with no title.
        setStyle(STYLE_NO_TITLE, R.style.AppBaseTheme)
    }
}
