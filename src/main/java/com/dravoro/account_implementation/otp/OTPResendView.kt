/*
 * Shows either a countdown for resending a one-time code or a row of tappable links, one per
 * channel, that can send the code. init() must run first: it stores the lifecycle owner, listener
 * and error view, and it sets up the behavior-verify helper. sendMessage() sends nothing itself.
 * The helper runs behavior verification, and only its callbacks reach sendVerificationCode(),
 * which posts JSON. A successful send restarts the countdown, and a failed send stops it and shows
 * the links. getOTPWays() loads the channels, and setWays() turns them into links, falling back to
 * SMS when none arrive.
 */
package com.dravoro.account_implementation.otp

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.dravoro.account_implementation.R

import com.google.gson.Gson
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.ResendCountdownTimer
import com.ralvonex.view.FlowLayout
import com.dravoro.account_implementation.otp.model.bean.OTPBean
import com.dravoro.account_implementation.otp.model.bean.OTPWay
import com.dravoro.base.business.ui.common.CommonLoadProgressView
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.network.http.bean.BaseResponseBean

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import com.dravoro.network.common.AbstractObserver

import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource

import com.dravoro.base_library.base.IBaseView
import com.dravoro.base_library.base.ILoadProgressView
import com.dravoro.base_library.base.INetworkErrorView

import com.dravoro.account_implementation.account.account_security.api.AccountApi

/**
 * @description: 重新发送验证码集合，重新获取、不同类型发送验证码的链接集合
 * @className: OTPResendView
 */
class OTPResendView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null, defStyle:Int=0) : LinearLayout(context, attrs, defStyle){

    /**
     * Built in the init block to run for 61000 ms with a 1000 ms tick, so it ticks about 61 times.
     * When it ends, it hands control to onCountDownFinished().
     */
    private var countDownTimer: ResendCountdownTimer? = null
    /**
     * Stays null until init() sets it. While it is null, getOTPWays() and sendVerificationCode()
     * skip their requests and report nothing to the listener.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    private var listener: OTPResendListener? = null
    /**
     * init() configures this helper with the context and base views. sendMessage() then uses it to
     * decide whether a captcha step is needed before sending.
     */
    private val behaviorVerifyManager = BehaviorVerifyHelper()
    private var networkErrorView: INetworkErrorView?= null
    /**
     * Created in init(). It is shown only while the send request is loading, and each outcome of
     * that request dismisses it.
     */
    private var progressDialog: CommonLoadProgressView? = null


    //发送验证码参数
    private var wayType = "sms"

    /**
     * The layout is attached to this view, so the findViewById lookups in the methods below find
     * its children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_otp_resend, this, true)
        countDownTimer = ResendCountdownTimer(findViewById(R.id.tvCountdown), R.string._77488, "variant", 61000L, 1000L) { onCountDownFinished() }
    }

    /**
     * Leaves the same visibility state as showWaysLayout(): the countdown is hidden and the
     * channel links are shown.
     */
    private fun onCountDownFinished() {
        val tvCountdown = findViewById<KTextView>(R.id.tvCountdown)
        val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
        tvCountdown.visibility = View.GONE
        flowLayout.visibility = View.VISIBLE
    }

    /**
     * 同一层的配置界面
     */
    fun init(owner: LifecycleOwner, baseView:IBaseView, loadProgressView: ILoadProgressView, networkErrorView: INetworkErrorView, listener: OTPResendListener, startCountDownNow: Boolean) {
        progressDialog = context?.let { CommonLoadProgressView(it) }
        this.listener = listener
        // The lambda passes the helper's integer result straight to listener.gtBeShutDown.
        behaviorVerifyManager.init(this.context, baseView, loadProgressView) {
            listener.gtBeShutDown(it)
        }
        this.lifecycleOwner = owner
        this.networkErrorView = networkErrorView
        // When this is false, neither layout is toggled here. Visibility stays as the XML sets it
        // until a send succeeds or fails.
        if (startCountDownNow){
            startCountDownTime()
        }
    }


    /**
     * The request goes out only from one of the two callbacks below. The wayType parameter, not
     * the field of the same name, is passed on as the channel.
     */
    fun sendMessage(wayType:String, actionType: String, areaCode: String, phoneCode: String, isResend: Boolean){

        behaviorVerifyManager.startGtLoadBehaviorVerifyConfig(actionType, areaCode, phoneCode, object: BehaviorVerifyCallback {
            // When the backend needs no verification, only the sequence number is real. The four
            // geetest fields are empty and offline is sent as true.
            override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                val captchaParams = buildCaptchaParams(captchaSeqNo, "","","","", true)
                sendVerificationCode(wayType, areaCode, phoneCode, actionType, captchaParams, isResend)
            }

            // The callback's values are reordered to fit buildCaptchaParams: gt, challenge,
            // seccode, validate, then preload.
            override fun geeTestVerifySuccess(challenge: String, geetestValidate: String, geetestSeccode: String, captchaSeqNo: String, gt: String, preload: Boolean) {
                val captchaParams = buildCaptchaParams(captchaSeqNo, gt, challenge, geetestSeccode, geetestValidate, preload)
                sendVerificationCode(wayType, areaCode, phoneCode, actionType, captchaParams, isResend)
            }

        })
    }

    /**
     * captcha_type is always 3 on both paths. Only the other values change.
     */
    private fun buildCaptchaParams(captchaSequenceNo: String, gt: String, challenge: String, seccode: String, validate: String, preload: Boolean): Map<String, Any> = mapOf(
        "captcha_seq_no" to captchaSequenceNo,
        "captcha_type" to 3,
        "geetest_id" to gt,
        "geetest_challenge" to challenge,
        "geetest_seccode" to seccode,
        "geetest_validate" to validate,
        "geetest_offline" to preload
    )

    /**
     * 获取验证码渠道配置
     */
    fun getOTPWays(areaCode: String, phone: String){
        val params = mapOf("area_code" to areaCode, "phone" to phone)
        // Without an owner, nothing is fetched and no links are added.
        lifecycleOwner?.let {
            HttpServiceCreator.create(AccountApi::class.java).getOTPWays(params).observe(it, object: AbstractObserver<OTPBean>(networkErrorView) {
                // Each failure handler calls setWays(null). This falls back to a single SMS link,
                // so a failed lookup still leaves one channel to tap. dealNotLogin returns the
                // base result, while the other handlers return true.
                override fun dealFailed(resource: Resource<OTPBean>): Boolean {
                    setWays(null)
                    return true
                }

                override fun dealLoading() {
                    super.dealLoading()
                }

                override fun dealNotLogin(resource: Resource<OTPBean>): Boolean {
                    setWays(null)
                    return super.dealNotLogin(resource)
                }

                override fun dealOtherError(resource: Resource<OTPBean>): Boolean {
                    setWays(null)
                    return true
                }

                override fun dealSuccess(data: OTPBean) {
                    super.dealSuccess(data)
                    // A null result, or a null or empty list, also takes the SMS fallback in
                    // setWays().
                    setWays(data.result?.ways)
                }
            })
        }
    }

    /**
     * 发送验证码
     */
    private fun sendVerificationCode(type:String, areaCode: String, phone: String, action: String, captchaParams: Map<String, Any>, isResend: Boolean){
        // Gson writes the captcha map as a nested JSON object, and is_resend as a boolean.
        val params = mapOf(
            "type" to type,
            "area_code" to areaCode,
            "phone" to phone,
            "action" to action,
            "captcha" to captchaParams,
            "is_resend" to isResend
        )
        val body = Gson().toJson(params).toRequestBody("application/json".toMediaTypeOrNull())
        lifecycleOwner?.let { owner ->
            HttpServiceCreator.create(AccountApi::class.java).sendVerificationCodeWithCaptcha(body).observe(owner, object : AbstractObserver<BaseResponseBean>(networkErrorView) {
                // Each failure path first dismisses the dialog, then defers to sendCodeFailed().
                // Its return value becomes this handler's return value.
                override fun dealFailed(resource: Resource<BaseResponseBean>): Boolean {
                    progressDialog?.dismissProgressDialog()
                    return sendCodeFailed(resource)
                }

                override fun dealLoading() {
                    super.dealLoading()
                    progressDialog?.showProgressDialog()
                }

                override fun dealNotLogin(resource: Resource<BaseResponseBean>): Boolean {
                    progressDialog?.dismissProgressDialog()
                    return sendCodeFailed(resource)
                }

                override fun dealOtherError(resource: Resource<BaseResponseBean>): Boolean {
                    progressDialog?.dismissProgressDialog()
                    return sendCodeFailed(resource)
                }

                override fun dealSuccess(data: BaseResponseBean) {
                    super.dealSuccess(data)
                    progressDialog?.dismissProgressDialog()
                    // Starting the countdown hides the links again, so the user must wait out the
                    // countdown before picking another channel.
                    startCountDownTime()
                    listener?.sendCodeSuccess()
                    // Reads the type that was sent, not the field wayType, so the voice toast
                    // follows the channel of this request.
                    if (type == "voice"){
                        ToastUtil.showCustomCenterTextIconTopToast(
                            context,
                            context.getString(R.string._80289),
                            ContextCompat.getDrawable(context, R.drawable.icon_communication_phone_m)
                        )
                    }
                }

            })
        }
    }

    /**
     * 发送失败时回调处理
     */
    private fun sendCodeFailed(resource: Resource<BaseResponseBean>): Boolean {
        // The channel links are shown so the user can pick another channel. The listener's answer
        // is returned, or true when no listener is set, which matches the interface default.
        stopCountDownTime()
        showWaysLayout()
        return listener?.sendCodeFailed(resource) ?: true
    }

    /**
     * 展示切换渠道
     */
    private fun showWaysLayout(){
        val tvCountdown = findViewById<KTextView>(R.id.tvCountdown)
        val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
        tvCountdown.visibility = View.GONE
        flowLayout.visibility = View.VISIBLE
    }

    /**
     * 设置不同验证码渠道
     */
    private fun setWays(ways: List<OTPWay>?) {
        // For example, null or [] becomes one OTPWay("sms", localized label). baseWays is
        // therefore never null, and the let block always runs.
        val baseWays: List<OTPWay>? = if(ways.isNullOrEmpty()) listOf(
            OTPWay(
                "sms",
                context.getString(R.string._80287)
            )
        ) else ways
        baseWays?.let {
            // Links are only appended, never cleared. A second call adds its links after those
            // already present.
            for (way in it) {
                val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
                val textView = TextView(context)
                textView.maxLines = 1
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.text = way.name
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                // The OR keeps the paint's existing flags and adds underlining.
                textView.paint.flags = textView.paint.flags or Paint.UNDERLINE_TEXT_FLAG
                textView.setTextColor(Color.parseColor("#212121"))
                // Top padding is 2 dp and right padding is 8 dp, which spaces out the links in the
                // flow row.
                textView.setPadding(0,DisplayUtils.getDp(2),DisplayUtils.getDp(8),0)

                // A click only reports the chosen way and records its type. Sending is left to the
                // listener, for example through sendMessage().
                textView.setOnClickListener { v: View? ->
                    listener?.wayClickListener(way)
                    // Runs after the listener, so wayClickListener still sees the previous
                    // wayType. The field is not read by the success toast.
                    wayType = way.type
                }

                flowLayout.addView(textView)
            }
        }
    }

    /**
     * 倒计时
     */
    private fun showCountdownLayout(){
        // This is the inverse of showWaysLayout(): the countdown is visible and the links are
        // hidden.
        val tvCountdown = findViewById<KTextView>(R.id.tvCountdown)
        val flowLayout = findViewById<FlowLayout>(R.id.flowLayout)
        tvCountdown.visibility = View.VISIBLE
        flowLayout.visibility = View.GONE
    }

    /**
     * Called from init() when asked, and after each successful send.
     */
    fun startCountDownTime(){
        countDownTimer?.start()
        showCountdownLayout()
    }

    fun stopCountDownTime(){
        // onFinish is called directly after cancel, so the finish handling runs now instead of
        // when the timer would have ended.
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
    }

    /**
     * Implementers must provide gtBeShutDown and wayClickListener. sendCodeSuccess does nothing by
     * default, and sendCodeFailed returns true by default.
     */
    interface OTPResendListener{
        fun gtBeShutDown(isCancel: Int)
        fun wayClickListener(way: OTPWay)
        fun sendCodeSuccess(){}
        /**
         * The value returned here becomes the return value of the send observer's failure
         * handlers.
         */
        fun sendCodeFailed(resource: Resource<BaseResponseBean>?):Boolean{return true}
    }

}
