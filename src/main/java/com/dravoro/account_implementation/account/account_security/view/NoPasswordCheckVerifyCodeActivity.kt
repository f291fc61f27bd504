/*
 * Confirms a phone number by SMS code before a login way is linked, then returns the chosen login
 * way and action type to the caller. The caller's phone data arrives as intent extras read in
 * initData, and the resend countdown starts right away. Tapping resend first runs behaviour
 * verification through BehaviorVerifyHelper, and its callbacks ask SmsCodePresenterImpl to send a
 * new code. When the code view reports a full code, VerifyPhoneCodePresenter checks it. Both
 * presenters report back through the contract methods overridden here.
 */
package com.dravoro.account_implementation.account.account_security.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_security.contract.LinkLoginWayView
import com.ralvonex.modules.account_module.account_security.contract.LinkPhoneCheckVerifyCodeContract
import com.dravoro.account_implementation.account.account_security.presenter.SmsCodePresenterImpl
import com.dravoro.account_implementation.account.account_security.presenter.VerifyPhoneCodePresenter
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.common.ResendCountdownTimer
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean

class NoPasswordCheckVerifyCodeActivity  : BaseActivity(),LinkPhoneCheckVerifyCodeContract.IView, LinkLoginWayView {
   companion object {

       @JvmStatic
       fun starter(activity: Activity, requestCode: Int,phoneCountryCode:String,phone:String,loginWay:Int,actionType:Int) {
           activity.apply {
               val intent = Intent(this, NoPasswordCheckVerifyCodeActivity::class.java)
               intent.putExtra("key_intent_phone_country_code",phoneCountryCode)
               intent.putExtra("key_intent_phone",phone)
               intent.putExtra("key_intent_login_way",loginWay)
               intent.putExtra("key_intent_action_type",actionType)
               startActivityForResult(intent, requestCode)
           }
       }
   }

    /**
     * Built on first use, so resendTv is only read then. It counts 61 * 1000 = 61000 ms in ticks
     * of 1000 ms.
     */
    private  val resendTimer by lazy {
        ResendCountdownTimer(resendTv,61* 1000L,1000)
    }
    /**
     * The default of 0 only holds until initData, which falls back to 1 when the extra is missing.
     */
    private var loginWay = 0
    private val behaviorVerifyManager = BehaviorVerifyHelper()
    private lateinit var phoneCountryCode: String
    private lateinit var phone: String
    private var actionType=0

    private fun onResendClick(v: View) {
      // Only fetches the captcha config for the "bind_account" scene. An SMS is sent only from the
      // success or no-verify callbacks. The failure and Google callbacks just run the default
      // behaviour, so they send nothing.
      behaviorVerifyManager.startLoadBehaviorVerifyConfig("v3/userserv/user/captcha_service/captcha_init_v2","bind_account",object :BehaviorVerifyCallback{

          override fun geeTestDealFailed(resource: Resource<CaptchaInitResultInfo>) {
              super.geeTestDealFailed(resource)
          }

          override fun geeTestVerifySuccess(challenge: String, geetestValidate: String, geetestSeccode: String, captchaSeqNo: String, gt: String, offLineTag: Boolean) {

            // Passes the captcha results together with the phone data read in initData.
            accountSecurityPresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phone, loginWay,actionType,captchaSeqNo,"3",gt,challenge,geetestSeccode,geetestValidate,offLineTag)
          }

          override fun googleV3VerifySuccess() {
              super.googleV3VerifySuccess()
          }

          override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
              // When the backend needs no check, it sends "-1" with empty captcha fields and the
              // offline flag set to true.
              accountSecurityPresenter.sendSmsCodeBindBehaviorVerify(phoneCountryCode, phone, loginWay,actionType,captchaSeqNo,"-1","","","","",true)

          }
      })


    }

    /**
     * The listener fires with false when the code is incomplete, and that case does nothing.
     */
    private fun onVerifyCodeCompleted(completed: Boolean) {
        if (completed) {
            // Focus moves to fakeEt and the keyboard is hidden through its window token before the
            // code is sent for checking.
            fakeEt.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(fakeEt.windowToken, 0) //强制隐藏键盘
            verifyPhonePresenter.requestVerifyPhoneCodeWithLogged(phoneCountryCode, phone,verifyCodeView.codeContentString)
       }
    }

    /**
     * Tapping the overlay reopens the keyboard on the code view's current input field.
     */
    private fun onTransparentViewClick(v: View) {
            ScreenUtil.showSoftInput(this, verifyCodeView.enabledEditText)
    }

    /**
     * Both presenters get this activity as their view and are created on first use.
     */
    private val accountSecurityPresenter:SmsCodePresenterImpl by lazy {
         SmsCodePresenterImpl(this)
     }
    private val verifyPhonePresenter:VerifyPhoneCodePresenter by lazy {
        VerifyPhoneCodePresenter(this)
    }

     override fun bindEvent() {
         resendTv.setOnClickListener { onResendClick(it) }
         verifyCodeView.setInputCallbackListener { onVerifyCodeCompleted(it) }
         transparentView.setOnClickListener { onTransparentViewClick(it) }
         verifyCodeView.requestFocus()
    }

     /**
      * A missing phone or country code becomes "", and a missing login way or action type becomes
      * 1.
      */
     override fun initData() {
        phoneCountryCode =
            CommonUtil.getStringFromIntent(intent, "key_intent_phone_country_code", "")
        phone =
            CommonUtil.getStringFromIntent(intent, "key_intent_phone", "")
        loginWay =intent.getIntExtra("key_intent_login_way",1)
        actionType=intent.getIntExtra(
            "key_intent_action_type",
            1
        )
        phoneNumberTv.text = PhoneNumberFormatter.getPhoneNumberDisplayFormatText(phoneCountryCode,phone)

        // The countdown starts as soon as the page opens, so resend stays blocked at first.
        resendTimer.start()
    }



    private fun initBehaviorVerify(){
            // Passes this activity in all three arguments.
            behaviorVerifyManager.init(this,this,this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initBehaviorVerify()
        setContentView(R.layout.activity_cn_login_phone_check_verfify_code)
        titleView.setLeftImg(R.drawable.back_red)
        titleView.setShadowGone()
        pageTitleTv.text = getString(R.string.verfiy_account_by_phone_code_page_title)
        sendPromptTv.text = getString(R.string.verfiy_account_by_phone_code_page_des)+"\n"+getString(R.string.cn_login_verify_code_page_des)
    }



    /**
     * Returns true only when the error message was shown here. False leaves handling to the
     * caller.
     */
    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>): Boolean {
           // Cancels the timer and then runs its finish handling directly, so the resend state is
           // reached at once.
           stopCountDownTime()
            if(!TextUtils.isEmpty(resource.errorMessage)){
                displaySnackBarMessage(resource.errorMessage)
                return true
            }
        return false
    }


    /**
     * Restarts the countdown after each successful send.
     */
    override fun sendSmsCodeSuccess(phoneCountryCode: String?, phone: String?,intentBindLoginWay:Int,actionType:Int) {
            resendTimer.start()
    }

    /**
     * The result uses the "data_" keys, not the keys the screen was started with.
     */
    override fun verifyCodeCheckSuccess(phoneCountryCode: String?, phone: String?) {
        val intent = Intent()
        intent.putExtra("data_key_intent_login_way", loginWay)
        intent.putExtra("data_key_intent_action_type", actionType)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * A null or empty message returns false and leaves the input untouched. Otherwise the code is
     * cleared, a Snackbar is shown on titleView, and the keyboard reopens once it is dismissed.
     */
    override fun verifyCodeIsWrong(resource: Resource<BaseResponseBean>?):Boolean {
        resource?.errorMessage?.let {
            if(it.isNotEmpty()){
                verifyCodeView.clearAllInput()
                Snackbar.make(titleView, it, Snackbar.LENGTH_LONG).addCallback(object: BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                        super.onDismissed(transientBottomBar, event)
                        ScreenUtil.showSoftInput(this@NoPasswordCheckVerifyCodeActivity, verifyCodeView.enabledEditText)
                    }
                }).show()
                return true
            }
        }
        return false
    }




    private fun stopCountDownTime(){
        resendTimer.cancel()
        resendTimer.onFinish()
    }

    override fun onDestroy() {
        // Stops the timer so it does not keep ticking on the views after destroy.
        resendTimer.cancel()
        super.onDestroy()
    }
}
