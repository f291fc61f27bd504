/*
 * Runs the SMS code step of password-free phone login or sign-up. It reads the phone from the
 * launch intent, shows it and starts a resend countdown. Once the code is fully typed, it asks a
 * presenter for the account's status with that code. The status callbacks below lead to a direct
 * login, a terms screen, a binding-verification screen or an account-restore screen, and
 * onActivityResult turns each screen's answer into this activity's own result. Resends first pass
 * a behavior-verification step and then go through the SMS presenter, whose success restarts the
 * countdown.
 */
package com.dravoro.account_implementation.login_cn.implementation.ui.activitiy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.view.SpecialTermsActivity
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.network.http.Resource
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyHelper
import com.dravoro.account_implementation.behavior_verify.BehaviorVerifyCallback
import com.dravoro.account_implementation.common.ResendCountdownTimer
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.ralvonex.modules.account_module.common.contract.SendSmsWithBehaviorVerifyContract
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnContractView
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysView
import com.dravoro.account_implementation.login_cn.implementation.presenter.LoginCnPresenterImpl
import com.dravoro.account_implementation.login_cn.implementation.presenter.PhoneLoginWaysPresenter
import com.dravoro.account_implementation.register.presenter.RegisterSendSmsPresenter
import com.dravoro.eventtrack.mixpanel.MixpanelTracker
import com.dravoro.base_library.utils.ScreenUtil

/**
 * from login or register phone no password
 * 来自 登录页 或者 注册页 手机号免密登录流程-验证码页面
 */
class CNLoginVerifyPhoneCodeActivity : BaseActivity(), SendSmsWithBehaviorVerifyContract.IView, LoginCnContractView, PhoneLoginWaysView {
    companion object {
        /**
         * Request code for the binding-verification screen; the restore screen uses this value
         * plus one (1001), so onActivityResult can tell the two answers apart.
         */
        const val REQUEST_VERIFY_WITH_EXIST_ACCOUNT = 1000

        /**
         * 当从AccountRestoreActivity返回时的处理
         */
        const val RESULT_CODE_CANCELED_WHEN_ACCOUNT_IN_DELETION = 10

        /**
         *  Extra constant to tell the account is restored via [AccountRestoreActivity]
         * */
        const val EXTRA_FROM_RESTORED = "com.dravoro.account_implementation.extra.IS_ACCOUNT_RESTORED"

        /**
         * Puts the four values under the same extra keys that initData reads back; the caller
         * receives this activity's result under requestCode.
         */
        @JvmStatic
        fun starter(
            activity: Activity,
            requestCode: Int,
            phoneCountryCode: String,
            phone: String,
            fromCnPage: Boolean,
            isLogin: Boolean,
        ) {
            val intent = Intent(activity, CNLoginVerifyPhoneCodeActivity::class.java)
            intent.putExtra("key_intent_phone_country_code", phoneCountryCode)
            intent.putExtra("key_intent_phone", phone)
            intent.putExtra("intent_from_cn_page", fromCnPage)
            intent.putExtra("intent_is_login", isLogin)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Same as the Activity variant, but the result goes to the fragment; requireContext throws
         * if the fragment is not attached to a context.
         */
        @JvmStatic
        fun starter(
            fragment: Fragment,
            requestCode: Int,
            phoneCountryCode: String,
            phone: String,
            fromCnPage: Boolean,
            isLogin: Boolean,
        ) {
            val intent = Intent(fragment.requireContext(), CNLoginVerifyPhoneCodeActivity::class.java)
            intent.putExtra("key_intent_phone_country_code", phoneCountryCode)
            intent.putExtra("key_intent_phone", phone)
            intent.putExtra("intent_from_cn_page", fromCnPage)
            intent.putExtra("intent_is_login", isLogin)
            fragment.startActivityForResult(intent, requestCode)
        }

        /**
         * 用于记录临时数据
         */
        @JvmStatic
        var isFromCreateNewAccountTemp: Boolean = false
        /**
         * Token parked while the terms screen is open. Being static, it is shared by every
         * instance and keeps its last value until accountNotExist overwrites it.
         */
        @JvmStatic
        var userIdTokenTemp: String = ""
    }

    /**
     * lateinit, assigned in initData; sendSmsCodeSuccess, stopCountDownTime and onDestroy all use
     * it, so initData must have run before any of them.
     */
    private lateinit var innerCountdownTimer: ResendCountdownTimer

    var fromCnPage: Boolean = false
    var isLogin: Boolean = false
    private val captchaVerifier = BehaviorVerifyHelper()

    var phone: String = ""
    var phoneCountryCode: String = ""

    /**
     * Each presenter is given this activity as its view, so its results come back through the
     * overrides below.
     */
    private val smsCodePresenter: SendSmsWithBehaviorVerifyContract.IPresenter = RegisterSendSmsPresenter(this)
    private val loginPresenter = LoginCnPresenterImpl(this)
    private val loginStatusPresenter = PhoneLoginWaysPresenter("CNLoginVerifyPhoneCode", this)
    override fun initView(savedInstanceState: Bundle?) {
        // initCaptcha runs before setContentView, so the helper is set up before any view exists.
        initCaptcha()
        setContentView(R.layout.activity_cn_login_phone_check_verfify_code)
        findViewById<DravoroTitleView>(R.id.titleView).run {
            this.setLeftImg(R.drawable.back_red)
            this.setShadowGone()
        }
    }

    private fun initCaptcha() {
        captchaVerifier.init(this, this, this)
    }

    override fun initData() {
        // Missing extras fall back to empty strings and false; the two booleans later choose the
        // tracking event and whether the terms screen may be shown.
        phone = CommonUtil.getStringFromIntent(intent, "key_intent_phone", "")
        phoneCountryCode = CommonUtil.getStringFromIntent(intent, "key_intent_phone_country_code", "")
        fromCnPage = intent.getBooleanExtra("intent_from_cn_page", false)
        isLogin = intent.getBooleanExtra("intent_is_login", false)
        val title = findViewById<TextView>(R.id.phoneNumberTv)
        title.text = PhoneNumberFormatter.getPhoneNumberDisplayFormatText(phoneCountryCode, phone)
        //初始化倒计时
        innerCountdownTimer = ResendCountdownTimer(findViewById(R.id.resendTv), 61000, 1000)
        innerCountdownTimer.start()
    }

    override fun bindEvent() {
        //重新发送短信
        findViewById<TextView>(R.id.resendTv).setOnClickListener {
            // Resend does not call the SMS presenter directly. It first loads the
            // behavior-verification config for the "login" scene, and one of the two callbacks
            // below then sends the SMS with whatever proof was produced.
            captchaVerifier.startLoadBehaviorVerifyConfig(
                "v3/userserv/user/captcha_service/captcha_init_v2",
                "login",
                object : BehaviorVerifyCallback {
                    override fun backendConfigNotNeedVerify(behaviorVerifyType: String, captchaSeqNo: String) {
                        // No challenge is required, so only the sequence number is sent, with "-1"
                        // as the type argument, empty strings for the four challenge fields and
                        // true for the last flag.
                        smsCodePresenter.sendSmsCodeBindBehaviorVerify(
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
                        offLineTag: Boolean,
                    ) {
                        // After a passed challenge its results are forwarded with "3" as the type,
                        // in the order the presenter takes them: gt, challenge, seccode, validate,
                        // then the offline flag.
                        smsCodePresenter.sendSmsCodeBindBehaviorVerify(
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
                })
        }

        //验证码
        findViewById<VerifyCodeView>(R.id.verifyCodeView).setInputCallbackListener(object : VerifyCodeView.InputCallbackListener {
            override fun inputFinish(isFinish: Boolean) {
                // Nothing happens until every box is filled.
                if (isFinish) { // 匹配验证码
                    // Moves focus to fakeEt and hides the keyboard against its window token,
                    // pulling input away from the code view while the status check runs.
                    findViewById<EditText>(R.id.fakeEt).requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.fakeEt).windowToken, 0)
                    // The typed code is checked together with the phone; the answer comes back
                    // through the view callbacks further down.
                    loginStatusPresenter.checkMobileNoPasswordLoginStatus(
                        phoneCountryCode,
                        phone,
                        findViewById<VerifyCodeView>(R.id.verifyCodeView).codeContentString
                    )
                    // fromCnPage takes priority over isLogin. For example, fromCnPage=true with
                    // isLogin=false still logs the combined sign-up and login event; only when
                    // both are false is the sign-up event logged.
                    if (fromCnPage) {
                        MixpanelTracker.track("Signup &LoginPage_Captcha_Input")
                    } else if (isLogin) {
                        MixpanelTracker.track("Login Page_Captcha_Input")
                    } else {
                        MixpanelTracker.track("Signup Page_Captcha_Input")
                    }
                }
            }
        })
        //使用透明view 来 承接点击请求
        findViewById<View>(R.id.transparentView).setOnClickListener {
            // Tapping the overlay reopens the keyboard on the code view's enabled edit text.
            ScreenUtil.showSoftInput(this, findViewById<VerifyCodeView>(R.id.verifyCodeView).enabledEditText)
        }
        findViewById<VerifyCodeView>(R.id.verifyCodeView).requestFocus()
    }

    // 当账户被删除的时候
    override fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        // Uses REQUEST_VERIFY_WITH_EXIST_ACCOUNT + 1, that is 1001, so the answer lands in the
        // restore branch of onActivityResult.
        AccountRestoreActivity.start(this, REQUEST_VERIFY_WITH_EXIST_ACCOUNT + 1, accountCloseInfo)
    }

    override fun accountExist(phoneCountryCode: String, phone: String, userIdToken: String) {
        // An existing account logs in at once, always with the new-account flag false.
        loginPresenter.loginPhoneWithNoPassword(
            false,
            phoneCountryCode,
            phone,
            userIdToken
        )
    }

    override fun accountCanBind(phoneCountryCode: String, phone: String, accountExistResultBean: AccountExistResultBean) {
        // The progress dialog is closed before leaving for the verification list. !isLogin is
        // passed, so the value is true in the sign-up flow.
        dismissProgressDialog()
        RegisterVerifyListActivity.startVerifyPhoneNoPasswordLoginForResult(
            this,
            REQUEST_VERIFY_WITH_EXIST_ACCOUNT,
            phoneCountryCode,
            phone,
            accountExistResultBean,
            !isLogin,
            null
        )
    }

    override fun accountNotExist(
        isFromCreateNewAccount: Boolean,
        phoneCountryCode: String,
        phone: String,
        userIdToken: String
    ) {
        // The terms screen is tried only when fromCnPage or isLogin is true. When startForResult
        // returns true, login waits for that screen and the token and flag are parked in the
        // companion. Otherwise, for example a sign-up page with isLogin false, login goes ahead at
        // once.
        if ((fromCnPage || isLogin) && SpecialTermsActivity.startForResult(this)) {
            dismissProgressDialog()
            userIdTokenTemp = userIdToken
            isFromCreateNewAccountTemp = isFromCreateNewAccount
        } else {
            loginPresenter.loginPhoneWithNoPassword(
                isFromCreateNewAccount,
                phoneCountryCode,
                phone,
                userIdToken
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SpecialTermsActivity 的返回
        if (requestCode == 22) {
            // On OK, login resumes with the values parked by accountNotExist. Any other result
            // closes this screen.
            if (resultCode == Activity.RESULT_OK) {
                loginPresenter.loginPhoneWithNoPassword(
                    isFromCreateNewAccountTemp,
                    phoneCountryCode,
                    phone,
                    userIdTokenTemp
                )
            } else {
                closeCurrentActivity()
            }
        }
        if (requestCode == REQUEST_VERIFY_WITH_EXIST_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                // Reads the same two keys that finishWithLogin writes, so the bean and flag are
                // passed on unchanged. If the bean is missing or not a LoginBean, nothing happens
                // and the screen stays open.
                val bean = data?.getSerializableExtra("key_intent_data_login_success")
                if (bean is LoginBean) {
                    finishWithLogin(bean, data?.getBooleanExtra("key_intent_data_create_new_account", false) ?: false)
                }
            } else {
                closeCurrentActivity()
            }
        }

        if (requestCode == REQUEST_VERIFY_WITH_EXIST_ACCOUNT + 1) {
            if (resultCode == Activity.RESULT_OK) {
                val loginBean = data?.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN") as? LoginBean

                // A missing bean is only logged, and the activity stays open.
                if (loginBean == null) {
                    LogUtil.e("CNLoginVerifyPhoneCodeActivity", "onActivityResult -> login bean is NULL from AccountRestoreActivity")
                    return
                }

                finishWithRestoredLogin(loginBean)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                setResult(RESULT_CODE_CANCELED_WHEN_ACCOUNT_IN_DELETION)
                finish()
            }
        }
    }

    /**
     * The keys written here are the ones onActivityResult reads back from the verification-list
     * screen, so every successful path returns the same result shape.
     */
    private fun finishWithLogin(loginBean: LoginBean, isCreateNewAccount: Boolean) {
        val intent = Intent()
        intent.putExtra("key_intent_data_login_success", loginBean)
        intent.putExtra("key_intent_data_create_new_account", isCreateNewAccount)
        setResult(Activity.RESULT_OK, intent)
        closeCurrentActivity()
    }
    /**
     * Same shape as finishWithLogin, with the new-account flag fixed to false plus
     * EXTRA_FROM_RESTORED set to true.
     */
    private fun finishWithRestoredLogin(loginBean: LoginBean) {
        val intent = Intent()
        intent.putExtra("key_intent_data_login_success", loginBean)
        intent.putExtra("key_intent_data_create_new_account", false)
        // 通知调用方，账号已恢复
        intent.putExtra(EXTRA_FROM_RESTORED, true)
        setResult(Activity.RESULT_OK, intent)
        closeCurrentActivity()
    }
    override fun loginPhoneNoPasswordSuccess(data: LoginBean, isFromCreateNewAccount: Boolean) {
        // Success from either login call, direct or deferred, ends here with the flag the
        // presenter reports.
        finishWithLogin(data, isFromCreateNewAccount)
    }

    override fun sendSmsCodeSuccess(phoneCountryCode: String, phone: String) {
        // Each successful resend restarts the countdown from its full length.
        innerCountdownTimer.start()
    }

    override fun sendSmsCodeFailed(resource: Resource<BaseResponseBean>): Boolean {
        // The countdown is cancelled and its finish step run at once. The method returns true only
        // when a non-empty error message was shown as a snackbar here, and false otherwise.
        stopCountDownTime()
        if (!TextUtils.isEmpty(resource.errorMessage)) {
            displaySnackBarMessage(resource.errorMessage)
            return true
        }
        return false
    }

    override fun <T : Any?> verifyCodeIsWrong(resource: Resource<T>): Boolean {
        // The failure event is always logged with the error code, even when no message is shown.
        GaEventTracker.pushEvent(
            ScreenConstant.ACCOUNT_SIGN_IN,
            "CN Verification fail",
            resource.errorCode
        )
        if (!TextUtils.isEmpty(resource.errorMessage)) {
            // When a message exists, the code boxes are cleared and the message is shown on the
            // title view. Once the snackbar is dismissed, the keyboard reopens so the code can be
            // retyped. The method returns true only in this case.
            findViewById<VerifyCodeView>(R.id.verifyCodeView).clearAllInput()
            Snackbar.make(
                findViewById<DravoroTitleView>(R.id.titleView),
                resource.errorMessage!!,
                Snackbar.LENGTH_LONG
            ).addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    ScreenUtil.showSoftInput(
                        this@CNLoginVerifyPhoneCodeActivity,
                        findViewById<VerifyCodeView>(R.id.verifyCodeView).enabledEditText)
                }
            }).show()
            return true
        }
        return false
    }



    private fun stopCountDownTime() {
        // cancel stops further ticks, and the explicit onFinish call runs the timer's finish
        // handling immediately rather than after the full 61000 elapses.
        innerCountdownTimer.cancel()
        innerCountdownTimer.onFinish()
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy so it does not keep ticking against this
        // screen's views after destruction.
        innerCountdownTimer.cancel()
        super.onDestroy()
    }
}
