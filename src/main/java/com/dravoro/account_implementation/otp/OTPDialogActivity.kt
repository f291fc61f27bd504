/*
 * Presents a one-time-code entry screen styled as a dialog for a phone number passed in through
 * intent extras. On creation it sends an SMS code and asks the embedded OTPResendView for other
 * delivery ways, and that view reports results back through the OTPResendListener callbacks below.
 * The waySelected flag separates the automatic first send from a send the user starts by picking a
 * way, which changes how success, failure and shutdown are handled. The screen and its listeners
 * talk through EventBus in both directions: OTPActionEvent goes out (entered code, close,
 * visibility) and OTPEvent comes in (loading, finish, refocus).
 */
package com.dravoro.account_implementation.otp

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.dravoro.account_implementation.R

import com.dravoro.account_implementation.otp.model.bean.OTPWay
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.KTracker

import com.dravoro.network.http.Resource

import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

import com.dravoro.account_implementation.otp.event.OTPAction
import com.dravoro.account_implementation.otp.event.OTPActionEvent
import com.dravoro.account_implementation.otp.event.OTPEvent
import com.dravoro.account_implementation.otp.event.OTPEventType

import com.dravoro.tracker.external.page.KTrackerPage

/**
 * Implements OTPResendListener so the resend view can report send results, a way click and a
 * shutdown request to this screen.
 */
@KTrackerPage(name = "EnterVerificationCode")
class OTPDialogActivity : BaseActivity(), OTPResendView.OTPResendListener {

    private var phoneCode: String? = null
    private var areaCode: String? = null
    private var actionType: String? = null
    /**
     * Stays false through the automatic SMS send and becomes true for good once the user picks a
     * way, so later failures or shutdown requests no longer close the screen.
     */
    private var waySelected = false


    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            phoneCode: String,
            areaCode: String,
            actionType: String
        ) {
            // Each extra is required; initView finishes the screen when any of them is null or
            // blank.
            val intent = Intent(context, OTPDialogActivity::class.java)
            intent.putExtra("phone_code_key", phoneCode)
            intent.putExtra("area_code_key", areaCode)
            intent.putExtra("action_type_key", actionType)
            context.startActivity(intent)
        }
    }

    override fun bindEvent() {
    }

    override fun initData() {
    }


    /**
     * Closes only while the first automatic send is still in progress, because after a way is
     * picked the user should stay on the screen.
     */
    override fun gtBeShutDown(type: Int) {
        if (!waySelected) {
            finish()
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // On a finger press, hides the keyboard when ScreenUtil decides the touch is outside the
        // focused input, then lets normal dispatch run.
        if (ev!!.action == MotionEvent.ACTION_DOWN) {
            if (ScreenUtil.isShouldHideKeyboard(currentFocus, ev)) {
                ScreenUtil.hideSoftInput(this)
            }
            return super.dispatchTouchEvent(ev)
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        // Reached only when no view in the window consumed the event.
        return onTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes Back so the dialog can be dismissed only through the close icon or a
        // FINISH_PAGE event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // 设置windows窗口不显示动画。
        overridePendingTransition(0, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Passing zero for both animations makes the screen appear without the usual activity
        // transition; onPause does the same on exit.
        overridePendingTransition(0, 0)
        setContentView(R.layout.dialog_otp)
        // Registering before the send starts ensures otpEvent receives loading events from that
        // first request; onDestroy unregisters.
        EventBusHelper.register(this)
        findViewById<OTPResendView>(R.id.resendView).apply {
            init(
                lifecycleOwner,
                this@OTPDialogActivity,
                loadProgressView,
                networkErrorView,
                this@OTPDialogActivity,
                false
            )
        }

        // Makes the window as wide as the display, wraps its height to the content and centres it.
        window?.run {
            val params = this.decorView.layoutParams
            val marginLayoutParams = params as? ViewGroup.MarginLayoutParams

            val wlp = window.attributes
            wlp.width = resources.displayMetrics.widthPixels
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            wlp.gravity = Gravity.CENTER
            window.setBackgroundDrawable(ColorDrawable())
        }

        phoneCode = intent.getStringExtra("phone_code_key")
        areaCode = intent.getStringExtra("area_code_key")
        actionType = intent.getStringExtra("action_type_key")

        // Any blank extra logs and finishes the screen, in the order phone number, area code,
        // action type.
        if (phoneCode.isNullOrBlank()) {
            //finish
            LogUtil.d("OTPDialogActivity","parameter exception，phone_code or area_code or behavior_verify_type is not null")
            finish()
        } else {
            if (areaCode.isNullOrBlank()) {
                //finish
                LogUtil.d("OTPDialogActivity","parameter exception，phone_code or area_code or behavior_verify_type is not null")
                finish()
            } else {
                if (actionType.isNullOrBlank()) {
                    //finish
                    LogUtil.d("OTPDialogActivity","parameter exception，phone_code or area_code or behavior_verify_type is not null")
                    finish()
                }
            }
        }

        // Shows the number as "+", the area code, a space and the phone number, for example "+86
        // 13800000000".
        findViewById<KTextView>(R.id.tvPhoneCode).text = "+${areaCode} ${phoneCode}"
        // Automatic first send over SMS with isResend false; waySelected is still false here.
        sendVerificationCode("sms", false)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            finish()
            EventBusHelper.postEvent(OTPActionEvent(OTPAction.CLOSE_PAGE))
        }

        findViewById<OTPResendView>(R.id.resendView).run {
            getOTPWays("${areaCode}", phoneCode!!)
        }

        findViewById<VerifyCodeView>(R.id.verifyCodeView).run {
            setInputCallbackListener {
                inputCompleted: Boolean ->
                if (inputCompleted) {
                    // Drops focus and hides the keyboard before posting the finished code, so the
                    // keyboard does not stay open while listeners verify it.
                    this.clearFocus()
                    (this@OTPDialogActivity.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                        windowToken,
                        0
                    )
                    // hand the completed code over to the listeners
                    EventBusHelper.postEvent(
                        OTPActionEvent(
                            OTPAction.VERIFICATION_CODE_INPUT_COMPLETE,
                            this.codeContentString
                        )
                    )
                }
            }
        }
    }

    /**
     * Stops the resend countdown so it cannot tick after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        findViewById<OTPResendView>(R.id.resendView).stopCountDownTime()
        EventBusHelper.unRegister(this)
    }

    /**
     * Runs on the main thread because every branch touches the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun otpEvent(otpEventObject: OTPEvent) {
        when (otpEventObject.eventType) {
            OTPEventType.SHOW_LOADING -> {
                showMdProgressDialog()
            }
            OTPEventType.CLOSE_LOADING -> {
                dismissMdProgressDialog()
            }
            OTPEventType.FINISH_PAGE -> {
                finish()
            }
            OTPEventType.REBUILD_VERIFY_CODE_VIEW -> {
                rebuildVerifyCodeView()
            }
            else -> {
            }
        }
    }

    /**
     * Posts the visibility to listeners as an event instead of setting it on a view here.
     */
    private fun updateViewVisibility(visibility: Int) {
        EventBusHelper.postEvent(
            OTPActionEvent(
                OTPAction.UPDATE_VIEW_VISIBILITY,
                visibility
            )
        )
    }

    /**
     * Always logs the failure to the tracker and hides the progress dialog. If the first automatic
     * send fails, the screen closes and listeners receive visibility 0, which is View.VISIBLE.
     * Returns true only when an error message was present and shown as a toast, and false when
     * there was no message or the response was null.
     */
    override fun sendCodeFailed(baseResponseBean: Resource<BaseResponseBean>?): Boolean {
        trackSendStatus(false, baseResponseBean?.errorMessage, baseResponseBean?.errorCode)
        dismissProgressDialog()
        if (!waySelected) {
            finish()
            updateViewVisibility(0)
        }
        return if (!baseResponseBean?.errorMessage.isNullOrEmpty()) {
            baseResponseBean?.errorMessage?.let { showToast(it) }
            true
        } else {
            false
        }
    }


    /**
     * After the first automatic send, listeners are told to go INVISIBLE, the code-entry block is
     * shown and the input gets focus after one second. Later resends only hide the progress dialog
     * and log.
     */
    override fun sendCodeSuccess() {
        if (!waySelected) {
            updateViewVisibility(View.INVISIBLE)
            findViewById<ConstraintLayout>(R.id.llOTP).visibility= View.VISIBLE
            scheduleCodeFocus(1000)
        }
        dismissProgressDialog()
        trackSendStatus(true, "", "")
    }

    //埋点
    private fun trackSendStatus(isSuccess: Boolean, errorMessage: String?, errorCode: String?) {
        // Sends key/value pairs to the tracker; a null message or code is sent as the text "null",
        // and on success both are sent as empty strings.
        KTracker.triggerCustomEvent(
            "EnterVerificationCode.SendVerificationStatus",
            "Message",
            "$errorMessage",
            "Code",
            "$errorCode",
            "PhoneCode",
            "+${areaCode}",
            "Success",
            "$isSuccess"
        )
    }

    /**
     * Posting with a delay on the code view waits for layout and visibility changes to settle
     * before focusing the view and opening the keyboard.
     */
    private fun scheduleCodeFocus(delay: Long) {
        findViewById<VerifyCodeView>(R.id.verifyCodeView).postDelayed({
            findViewById<VerifyCodeView>(R.id.verifyCodeView).requestFocus()
            ScreenUtil.showSoftInput(context)
        }, delay)
    }

    /**
     * Sets waySelected before sending, so a failure on the chosen way leaves the screen open.
     */
    override fun wayClickListener(way: OTPWay) {
        waySelected = true
        sendVerificationCode(way.type, true)
        //埋点
        KTracker.triggerCustomEvent("EnterVerificationCode.ReSendVerificationCode", "Channel", way.type)
    }

    /**
     * send verification code
     *
     * @param codeMethod channel the code is sent through
     * @param isResend whether the user picked the channel again
     */
    private fun sendVerificationCode(codeMethod: String, isResend: Boolean) {
        // Passes the request to the resend view, which reports the result through sendCodeSuccess
        // or sendCodeFailed.
        findViewById<OTPResendView>(R.id.resendView).run {
            sendMessage(codeMethod, actionType!!, areaCode.toString(), phoneCode!!, isResend)
        }
    }

    /**
     * Gives the code input focus again and reopens the keyboard after a two-second delay.
     */
    private fun rebuildVerifyCodeView() {
        scheduleCodeFocus(2000)
    }

    private fun showToast(erroeMessage: String) {
        Toast.makeText(this, erroeMessage, Toast.LENGTH_LONG).show()
    }
}
