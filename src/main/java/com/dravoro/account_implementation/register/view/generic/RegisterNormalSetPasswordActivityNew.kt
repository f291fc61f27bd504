/*
 * Runs the last step of sign-up, where the user sets a password, accepts the required terms and
 * confirms. For email sign-up, confirm asks BehaviorVerifyPresenterImpl for captcha configuration.
 * That presenter then either calls triggerBehaviorVerify, which stores the result and starts a
 * GeeTest challenge whose dialog result triggers the email registration call, or calls
 * doNextWithNoVerify, which registers without a challenge. For phone sign-up, confirm calls
 * doRegisterWithPhone directly. On success the login data is saved and an overlay offers a
 * verification email; its Done button records the login way, closes the screen and posts login and
 * close-register events.
 */
package com.dravoro.account_implementation.register.view.generic

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.Toast
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.jaeger.library.StatusBarUtil
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.common.GeetestCallback
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.dravoro.account_implementation.common.bean.GeetestApi1Info
import com.dravoro.account_implementation.common.biz.FontUtils
import com.dravoro.account_implementation.common.biz.GeetestHelper
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.biz.PasswordValidator
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.ralvonex.modules.account_module.common.event.CloseRegisterEvent
import com.dravoro.account_implementation.common.event.LoginEvent
import com.dravoro.account_implementation.common.presenter.BehaviorVerifyPresenterImpl
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.register.contract.CaptchaView
import com.dravoro.account_implementation.register.contract.RegisterPresenter
import com.dravoro.account_implementation.register.contract.RegisterVerifyCodeView
import com.dravoro.account_implementation.register.contract.SendBindEmailCallback
import com.dravoro.account_implementation.register.presenter.RegisterPresenterImpl
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.util.Md5Utils
import com.dravoro.network.http.Resource
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.trackModule
import org.json.JSONException
import org.json.JSONObject

@KTrackerPage(name = "Login_Signup")
class RegisterNormalSetPasswordActivityNew : BaseActivity(),
        CaptchaView,
    View.OnClickListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    RegisterVerifyCodeView
{
    private var registerType = 0 // 0 email register, 1 phone register

    // Filled from intent extras in initData; the three phone fields are read only by the phone
    // registration call in onClick, while email feeds the captcha scene, both email registration
    // calls and the verification email.
    private var email: String? = null
    private var phoneCountryCode: String? = null
    private var phone: String? = null
    private var phoneVerifyCodeToken: String? = null

    // Set in dealRegisterSuccess so that onActivityResult can finish the login later; while it is
    // null, a request 334 result only sets RESULT_OK.
    private var loginData: LoginBean? = null
    // Stored by triggerBehaviorVerify and read by the GeeTest callbacks, which fall back to
    // defaults for each missing field while it is null; clearConfiguration resets it.
    private var captchaInitResult: CaptchaInitResultInfo? = null

    // Created only for email registration, so for phone sign-up every null-safe call on these
    // helpers (destroy, relayout, start flow) does nothing.
    private var geetestUtils: GT3GeetestUtils? = null
    private var geetestConfig: GT3ConfigBean? = null

    private var registerPresenter: RegisterPresenter? = null
    private var commonPresenter : BehaviorVerifyPresenterImpl? = null

    // Set by handlePasswordError and cleared on any edit; while true, isPasswordInputValid returns
    // false, so confirm stays disabled until the text changes.
    private var passwordErrorShown: Boolean = false
    // Falls back to an empty value when the extra is absent and is passed to both email
    // registration calls.
    private var inviteCode: String = ""

    override fun getGaScreenName(): String {
        return ""
    }

    override fun bindEvent() {
        confirmTv.setOnClickListener(this)
        passwordEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The server error flag is cleared before revalidating, so after a 10044 rejection,
            // typing one character re-enables confirm as long as the text is not blank.
            override fun afterTextChanged(s: Editable) {
                passwordErrorShown = false
                setConfirmEnabled(isPasswordInputValid())
            }
        })
        // The keyboard Done action acts like tapping confirm, but only while confirm is enabled;
        // returning false reports the action as not consumed.
        passwordEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (confirmTv.isEnabled) {
                    onClick(confirmTv)
                }
            }
            false
        }
        FontUtils.adjustFont(
            window.decorView
        )
    }

    override fun clearConfiguration() {
        captchaInitResult = null
    }

    // Returns true only when a message was toasted; an empty errorMessage returns false and
    // reports the failure as unhandled here.
    override fun dealRegisterFailed(resource: Resource<LoginBean>): Boolean {
        if (!TextUtils.isEmpty(resource.errorMessage)) {
            resource.errorMessage?.let { showToast(it) }
            return true
        }
        return false
    }

    override fun dealRegisterSuccess(
        data: LoginBean,
        account: String,
        encryptedPassword: String
    ) {
        // Only a well-formed email is stored as the last login email; other account strings are
        // not stored.
        if (StringUtils.isEmailCorrect(account)) {
            UserKvCache.getInstance(context)
                .putString(UserKvCache.LAST_LOGIN_EMAIL, account)
        }
        loginData = data
        showVerifyEmailDialog(data)
    }

    override fun doNextWithNoVerify(captchaInitResultInfo: CaptchaInitResultInfo) {
        // The password is sent as the MD5 hex of the untrimmed text, hashed the same way as in the
        // GeeTest result path.
        val pwdMd5 = Md5Utils.getMD5HexString(passwordEt.text.toString())
        // No challenge ran, so this call gets the sequence number from the given result, type
        // "-1", empty GeeTest fields and offline set to true.
        registerPresenter?.doRegisterWithEmailBindBehaviorVerify(
            email,
            pwdMd5,
            captchaInitResultInfo.result.captcha_seq_no,
            "-1",
            "",
            "",
            "",
            "",
            true,
            inviteCode
        )
    }

    // A captcha configuration failure goes through handlePasswordError, so only code 10044 gives
    // visible feedback here; the boolean result is ignored.
    override fun geeTestDealFailed(resource: Resource<CaptchaInitResultInfo>?) {
        handlePasswordError(resource?.errorCode, resource?.errorMessage)
    }

    override fun initData() {
        registerPresenter = RegisterPresenterImpl(this)
        commonPresenter = BehaviorVerifyPresenterImpl(this,this)
        email = CommonUtil.getStringFromIntent(intent, "key_intent_email", "")
        phoneCountryCode = CommonUtil.getStringFromIntent(intent, "key_intent_phone_country_code", "")
        phone = CommonUtil.getStringFromIntent(intent, "key_intent_phone", "")
        phoneVerifyCodeToken = CommonUtil.getStringFromIntent(intent, "key_intent_phone_verify_code_token", "")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Must be read before initGeeTest, which returns early for type 1; a missing extra
        // defaults to 0.
        registerType = intent.getIntExtra("register_type", 0)
        inviteCode = intent.getStringExtra("key_intent_invite_code") ?: ""
        initGeeTest()
        setContentView(R.layout.activity_register_set_password_new)
        tvSubtitle?.text = getString(R.string._29548)
        if (titleView != null) {
            titleView!!.setLeftImg(R.drawable.ic_back_black)
        }
        registerTermsView.init(true)
        // Starts disabled because the password field is empty; the text watcher re-enables it.
        setConfirmEnabled(false)
    }

    // Valid when the input is not blank after trimming and no server-side password error is showing
    private fun isPasswordInputValid(): Boolean {
        // Works like String.trim: it skips leading, then trailing, characters at or below ' ', and
        // tests what is left. For "  ab " the loop ends with st=2 and end=3, giving "ab", which is
        // valid. For "   ", st passes end and the slice is empty. An empty string never enters the
        // loop.
        val str = passwordEt.text.toString()
        var st = 0
        var end = str.length - 1
        var strStart = false
        while (st <= end) {
            val charAt = str[if (strStart) end else st]
            val match = charAt <= ' '
            if (!strStart) {
                if (!match) {
                    strStart = true
                } else {
                    st++
                }
            } else {
                if (!match) break
                end--
            }
        }
        return !TextUtils.isEmpty(str.subSequence(st, end + 1).toString()) && !passwordErrorShown
    }

    private fun initGeeTest() {
        // Phone registration never uses GeeTest, so geetestUtils and geetestConfig stay null.
        if (registerType == 1) return
        geetestUtils = GT3GeetestUtils(this)
        geetestConfig = GT3ConfigBean()
        GeetestHelper.initGeeTest(geetestUtils, geetestConfig, object : GeetestCallback() {
            // Parses the challenge fields from the dialog result (optString yields an empty string
            // for a missing key) and registers with type "3", the gt value and offline defaulting
            // to true. Any exception, such as malformed JSON, is only logged; the dialog is
            // already dismissed and no registration is sent.
            override fun onDialogResult(result: String) {
                try {
                    geetestUtils?.dismissGeetestDialog()
                    val jsonObject = JSONObject(result)
                    val geetestChallenge = jsonObject.optString("geetest_challenge")
                    val geetestValidate = jsonObject.optString("geetest_validate")
                    val geetestSecCode = jsonObject.optString("geetest_seccode")
                    val pwdMd5 = Md5Utils.getMD5HexString(passwordEt.text.toString())
                    registerPresenter?.doRegisterWithEmailBindBehaviorVerify(
                        email,
                        pwdMd5,
                        captchaInitResult?.result?.captcha_seq_no,
                        "3",
                        captchaInitResult?.result?.geetest?.gt,
                        geetestChallenge,
                        geetestSecCode,
                        geetestValidate,
                        captchaInitResult?.result?.geetest?.offline ?: true,
                        inviteCode
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Both ready and failure clear the loading indicator, so it does not stay up whichever
            // way the challenge ends.
            override fun onDialogReady(duration: String) {
                super.onDialogReady(duration)
                loadProgressView.dismissProgressDialog()
            }

            override fun onFailed(errorBean: GT3ErrorBean) {
                super.onFailed(errorBean)
                loadProgressView.dismissProgressDialog()
            }

            // Builds the API1 payload from the stored captcha result. The host prefers
            // geetest.host when it is not blank, otherwise geetest_host. Offline true maps to "0"
            // and false to "1". If JSON conversion fails, api1Json is set to null before
            // getGeetest starts the challenge.
            override fun onButtonClick() {
                val offline = captchaInitResult?.result?.geetest?.offline ?: true
                val challenge = captchaInitResult?.result?.geetest?.challenge ?: ""
                val gt = captchaInitResult?.result?.geetest?.gt ?: ""
                val geetestHost = captchaInitResult?.result?.geetest?.host.takeUnless { it.isNullOrBlank() }
                    ?: (captchaInitResult?.result?.geetest_host ?: "")
                val geetestApi1Info = GeetestApi1Info(if (offline) "0" else "1", challenge, gt)
                var jsonObject: JSONObject? = null
                try {
                    jsonObject = JSONObject(GsonCreator.create().toJson(geetestApi1Info))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                geetestConfig?.gt3ServiceNode = GeetestHelper.gt3ServiceNode(geetestHost)
                geetestConfig?.api1Json = jsonObject
                geetestUtils?.getGeetest()
            }
        })
    }

    // Registration has already succeeded here: the status bar is recoloured, the keyboard hidden
    // and the overlay shown, and the login data is saved before the user picks an overlay action.
    private fun showVerifyEmailDialog(data: LoginBean) {
        StatusBarUtil.setColor(this, context.resources.getColor(R.color.bt_black))
        ScreenUtil.hideSoftInput(context)
        llDialogView?.visibility = View.VISIBLE
        // register success, save data
        LoginBiz.saveDataAndRefresh(this, data, null, true)

        tvVerifyEmail.trackModule("SendVerifyEmail")
            .trackExposure()
            .trackClick()
            .addExtraData(mapOf("PageVersion" to "International", "ChannelName" to "Email"))

        // The overlay swallows background clicks, and onBackPressed ignores back while it is
        // visible, so the user must use its buttons.
        llDialogView?.setOnClickListener { v: View -> ignoreClick(v) }

        tvVerifyEmail?.setOnClickListener { v: View -> sendVerifyEmail(this, data, v) }

        tvDone?.setOnClickListener { v: View -> onDialogDoneClick(this, data, v) }
    }

    // Consumes clicks on the dialog background
    private fun ignoreClick(view: View) {}

    // Sends the verification mail using the email from the intent and the email_token from the
    // registration result. On success it hides the tapped button and reveals llEmailVerify; on
    // failure it toasts any message and returns whether one was shown.
    private fun sendVerifyEmail(activity: RegisterNormalSetPasswordActivityNew, data: LoginBean, view: View) {
        activity.registerPresenter?.sendBindEmailForRegister(activity.email, data.result.email_token, object : SendBindEmailCallback {
            override fun dealSendBindEmailSuccess(bean: BaseResponseBean?) {
                view.visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.llEmailVerify).visibility = View.VISIBLE
            }

            override fun dealSendBindEmailFailed(resource: Resource<BaseResponseBean>?): Boolean {
                if (!TextUtils.isEmpty(resource?.errorMessage)) {
                    resource?.errorMessage?.let { activity.showToast(it) }
                    return true
                }
                return false
            }
        })
    }

    // Hides the overlay before completing the login, which closes this screen and posts the login
    // events.
    private fun onDialogDoneClick(activity: RegisterNormalSetPasswordActivityNew, data: LoginBean, view: View) {
        activity.llDialogView.visibility = View.GONE
        activity.completeLogin(data)
    }

    // Shows the server's password error under the input for error code 10044
    private fun handlePasswordError(errorCode: String?, errorMessage: String?): Boolean {
        // Sets the server message in red and raises the flag, so the revalidation that follows
        // always disables confirm; other codes change nothing and return false.
        if ("10044" == errorCode) {
            passwordHintTv.text = errorMessage
            passwordHintTv.setTextColor(Color.parseColor("#F44622"))
            passwordErrorShown = true
            setConfirmEnabled(isPasswordInputValid())
            return true
        }
        return false
    }

    // The container and the text are toggled together so that both always show the same state.
    private fun setConfirmEnabled(enabled: Boolean) {
        confirmRl.isEnabled = enabled
        confirmTv.isEnabled = enabled
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the GeeTest helper; for phone sign-up it is null and nothing happens.
        geetestUtils?.destory()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets an open GeeTest dialog adapt its layout to the new configuration.
        geetestUtils?.changeDialogLayout()
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }

    override fun onConnected(bundle: Bundle?) {}

    override fun onConnectionSuspended(i: Int) {}

    override fun onConnectionFailed(connectionResult: ConnectionResult) {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result for request code 334 marks this screen's result as OK and, if registration data
        // was stored, completes the login with it.
        if (requestCode == 334) {
            setResult(RESULT_OK)
            loginData?.let { completeLogin(it) }
        }
    }

    override fun onBackPressed() {
        if (llDialogView.visibility == View.VISIBLE) {
            return
        }
        super.onBackPressed()
    }

    private fun completeLogin(data: LoginBean) {
        // Stores login way 1 for email registration and 6 for any other type, then closes the
        // screen and posts LoginEvent followed by CloseRegisterEvent.
        val loginWay = if (registerType == 0) 1 else 6
        KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, loginWay)
        closeCurrentActivity()
        EventBusHelper.postEvent(LoginEvent(data, false))
        EventBusHelper.postEvent(CloseRegisterEvent())
    }

    override fun onClick(view: View?) {
        // Checks run in this order: required terms (only when the terms view is shown), saving of
        // the agreed term ids, and the password format. The term ids are saved even if the
        // password check then fails; PasswordValidator handles any message for a bad format.
        if (view != null && view.id == R.id.confirmTv) {
            if (findViewById<RegisterTermsView>(R.id.registerTermsView).isShow() && !findViewById<RegisterTermsView>(
                    R.id.registerTermsView
                ).isAgreedAllRequiredTerms()
            ) {
                showToast(context.getString(R.string.accept_terms))
                return
            }
            TermsManager.getInstance().setAllAgreeTermsIds(
                findViewById<RegisterTermsView>(R.id.registerTermsView).termsIds
            )
            val pwd = passwordEt.text.toString()
            if (!PasswordValidator.isPasswordFormatCorrect(context, pwd)) {
                return
            }
            if (registerType == 0) {
                // The scene for captcha init names the registration action and the email, which
                // falls back to an empty value when it is null.
                val scene = HashMap<String, Any>()
                scene["action"] = "register"
                scene["action_for"] = "register_email"
                scene["email"] = email ?: ""

                commonPresenter?.getGtBehaviorVerifyConfiguration(
                    "v3/userserv/user/captcha_service/captcha_init_v3",
                    scene
                )
            } else {
                // Phone registration skips captcha and passes the verify-code token from the
                // intent along with the typed password.
                registerPresenter?.doRegisterWithPhone(phoneCountryCode, phone, pwd, phoneVerifyCodeToken)
            }
        }
    }

    // The result is stored before the flow starts because the GeeTest callbacks read it later.
    override fun triggerBehaviorVerify(captchaInitResultInfo: CaptchaInitResultInfo) {
        this.captchaInitResult = captchaInitResultInfo
        geetestUtils?.startCustomFlow()
    }

    companion object {
        /**
         * The launcher shown always sets register type 0 and no phone extras, so a screen started
         * here registers by email.
         */
        fun startWithEmail(context: Context, email: String?, inviteCode: String?) {
            val intent = Intent(context, RegisterNormalSetPasswordActivityNew::class.java)
            intent.putExtra("key_intent_email", email)
            intent.putExtra("key_intent_invite_code", inviteCode)
            intent.putExtra("register_type", 0)
            context.startActivity(intent)
        }
    }
}
