/*
 * Runs the SMS-code step of a phone login or signup. It reads the number from the launching
 * intent, asks resendView for delivery ways and asks accountExistPresenter whether the number has
 * an account; the answer sets isNewAccount, which controls the terms UI. When code entry ends,
 * terms are enforced for new accounts and the code goes to mobileLoginStatusPresenter. Its
 * outcomes come back through the overridden callbacks and lead to phoneNoPasswordPresenter,
 * RegisterVerifyListActivity or AccountRestoreActivity. Each successful path sets RESULT_OK with
 * the LoginBean under "key_intent_data_login_success" and closes the screen.
 */
package com.dravoro.account_implementation.public_login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.account_implementation.common.biz.PhoneNumberFormatter
import com.dravoro.account_implementation.common.cross_site.CrossSiteMigration
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.common.view.terms.TermsAgreeDialog
import com.dravoro.account_implementation.login_cn.implementation.contract.LoginCnContractView
import com.dravoro.account_implementation.login_cn.implementation.contract.PhoneLoginWaysView
import com.dravoro.account_implementation.login_cn.implementation.presenter.LoginCnPresenterImpl
import com.dravoro.account_implementation.login_cn.implementation.presenter.PhoneLoginWaysPresenter
import com.dravoro.account_implementation.otp.OTPResendView
import com.dravoro.account_implementation.otp.model.bean.OTPWay
import com.dravoro.account_implementation.public_login.utils.PublicLoginUtils
import com.dravoro.account_implementation.register.contract.RegisterContract
import com.dravoro.account_implementation.register.presenter.RegisterEmailPresenter
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.VerifyCodeView
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.http.bean.BaseResponseBean
import com.dravoro.network.http.Resource
import com.dravoro.tracker.external.page.KTrackerPage

/**
 * Implements four contracts so the presenters and the resend view can call back into this screen.
 * Every custom event it sends starts with this page name.
 */
@KTrackerPage(name = "LoginSignupVerificationCode")
class LoginSignupVerifyPhoneCodeActivity : BaseActivity(), LoginCnContractView,
    PhoneLoginWaysView, RegisterContract, OTPResendView.OTPResendListener {

    /**
     * Both start empty and are filled in initData from intent extras. Every presenter and resend
     * call below targets this number.
     */
    var phone = ""
    var phoneCountryCode = ""
    private var isFromCnPage = false
    private var isLogin = false
    private var isKoreanUser: Boolean = false

    /**
     * Starts false, so terms are not enforced until the existence check reports a new account. It
     * drives submitVerifyCode, onCodeInputFocusChanged and the confirm row.
     */
    private var isNewAccount: Boolean = false
    /**
     * Only the Fragment starter puts this extra; when it is missing, initData stores "" instead.
     */
    private var inviteCode = ""

    /**
     * Does the no-password login, called from accountNotExist and accountExist. Success comes back
     * in loginPhoneNoPasswordSuccess.
     */
    private val phoneNoPasswordPresenter =
        LoginCnPresenterImpl(this)

    /**
     * Checks the entered code for the current number and is called only from submitVerifyCode.
     */
    private val mobileLoginStatusPresenter =
        PhoneLoginWaysPresenter("LoginSignupVerificationCode", this)

    /**
     * Used once, from initData through checkPhoneAccountExist, to ask whether the number already
     * has an account.
     */
    private val accountExistPresenter = RegisterEmailPresenter(this)

    /**
     * Runs when the user picks a delivery channel: the code is resent over that channel, and the
     * channel type is recorded.
     */
    override fun wayClickListener(way: OTPWay) {
        resendVerifyCode(way.type)
        com.dravoro.tracker.external.KTracker.triggerCustomEvent(
            "LoginSignupVerificationCode.ReSendVerificationCode",
            "Channel", way.type
        )
    }

    override fun gtBeShutDown(num: Int) {
    }

    /**
     * Passes isFromCreateNewAccount through unchanged, so it later reaches the result intent via
     * loginPhoneNoPasswordSuccess and finishWithLogin.
     */
    override fun accountNotExist(isFromCreateNewAccount: Boolean, phoneCountryCode: String, phone: String, userIdToken: String) {
        phoneNoPasswordPresenter.loginPhoneWithNoPassword(
            isFromCreateNewAccount,
            phoneCountryCode,
            phone,
            userIdToken,
            inviteCode = inviteCode
        )
    }

    /**
     * Same login call as accountNotExist, but the create-new-account flag is always false.
     */
    override fun accountExist(phoneCountryCode: String, phone: String, userIdToken: String) {
        phoneNoPasswordPresenter.loginPhoneWithNoPassword(
            false,
            phoneCountryCode,
            phone,
            userIdToken,
            inviteCode = inviteCode
        )
    }

    /**
     * Hands off to RegisterVerifyListActivity instead of logging in here, passing !isLogin and
     * inviteCode. The outcome returns in onActivityResult under REQUEST_VERIFY_WITH_EXIST_ACCOUNT,
     * so the progress dialog is dismissed first.
     */
    override fun accountCanBind(phoneCountryCode: String, phone: String, accountExistResultBean: AccountExistResultBean) {
        dismissProgressDialog()
        RegisterVerifyListActivity.startVerifyPhoneNoPasswordLoginForResult(
            this,
            REQUEST_VERIFY_WITH_EXIST_ACCOUNT,
            phoneCountryCode,
            phone,
            accountExistResultBean,
            !isLogin,
            inviteCode
        )
    }

    override fun loginPhoneNoPasswordSuccess(data: LoginBean, isFromCreateNewAccount: Boolean) {
        finishWithLogin(data, isFromCreateNewAccount)
    }

    /**
     * The layout must be set before resendView, registerTermsView and confirmRl are touched.
     * isKoreanUser is fixed here, so the terms view gets true only for non-Korean users. The
     * confirm row starts INVISIBLE because isNewAccount is still false.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cn_login_phone_check_verfify_code_new)
        resendView.init(lifecycleOwner, this, loadProgressView, networkErrorView, this, true)
        isKoreanUser = CountrySelector.isKorean(this)
        registerTermsView.init(!isKoreanUser)
        updateConfirmButtonVisibility()
    }

    override fun initData() {
        phone = CommonUtil.getStringFromIntent(intent, "key_intent_phone", "")
        phoneCountryCode = CommonUtil.getStringFromIntent(intent,
            "key_intent_phone_country_code", "")
        // Both requests start as soon as phone and phoneCountryCode are known. The existence
        // answer can therefore arrive at any later point and switch isNewAccount.
        resendView.getOTPWays(phoneCountryCode, phone)
        checkPhoneAccountExist(phoneCountryCode, phone)
        isFromCnPage = intent.getBooleanExtra("intent_from_cn_page", false)
        isLogin = intent.getBooleanExtra("intent_is_login", false)
        inviteCode = intent.getStringExtra("intent_invite_code")?:""
        // For example, the sent-to string followed by the formatted number, with only the number
        // part colored #212121 and bold.
        val phoneNumber = PhoneNumberFormatter.getPhoneNumberDisplayFormatText(phoneCountryCode, phone)
        val phoneMask = "${getString(R.string.account_sms_code_sent_to)} $phoneNumber"
        tvSubtitle.text = StringUtils.getColorBoldString(
            phoneMask,
            phoneNumber, "#212121"
        )
    }

    override fun bindEvent() {
        titleView.setLeftClickListener { onBackClick(it) }
        // A true value from the input callback leads onCodeInputFocusChanged to submit the code,
        // after terms are handled.
        verifyCodeView.setInputCallbackListener { hasFocus ->
            onCodeInputFocusChanged(
                hasFocus
            )
        }
        registerTermsView.setOnItemClickListener(object : RegisterTermsView.OnItemClickListener {
            override fun onItemClick(view: View) {
                // Agreeing to terms can also submit, but only once every required term is agreed
                // and the code is fully entered. A user who agrees after typing the code therefore
                // does not need to retype it.
                if (registerTermsView.isAgreedAllRequiredTerms() && verifyCodeView.isInputFinished) {
                    submitVerifyCode()
                }
            }
        })
        transparentView.setOnClickListener { onTransparentViewClick(it) }
        // Focus and keyboard are requested 300 ms after binding rather than immediately.
        verifyCodeView.postDelayed({
            focusCodeAndShowKeyboard()
        }, 300)

        // The help link starts hidden. Only verifyCodeIsWrong shows it, for error code "10007".
        needHelpText.apply {
            setOnClickListener { onNeedHelpClick(it) }
            visibility = View.GONE
        }
    }

    private fun onBackClick(view: View) {
        ScreenUtil.hideSoftInput(this)
        finish()
    }

    private fun focusCodeAndShowKeyboard() {
        verifyCodeView.requestFocus()
        ScreenUtil.showSoftInput(context)
    }

    /**
     * Does nothing on false. On true it takes focus away from the code boxes, handles terms for
     * new accounts, then submits.
     */
    private fun onCodeInputFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Moving focus to fakeEt and hiding the keyboard from its window takes input away from
            // the code boxes while the check runs.
            fakeEt.requestFocus()
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
                fakeEt.windowToken, 0
            );
            com.dravoro.tracker.external.KTracker.triggerCustomEvent("LoginSignupVerificationCode.EnterVerificationCodeInputCode")
            // Terms gate for new accounts. Korean users with no stored agreed term ids get
            // TermsAgreeDialog, and submission happens only in its onDismiss. The return keeps the
            // submit below from also running.
            if (isNewAccount) {
                if (isKoreanUser) {
                    if (TextUtils.isEmpty(TermsManager.getInstance().allAgreeTermsIds)) {
                        TermsAgreeDialog.show(context, object : TermsAgreeDialog.OnDismissListener {
                            override fun onDismiss() {
                                submitVerifyCode()
                            }
                        })
                        return
                    }
                } else {
                    // For non-Korean new accounts, registerTermsView.termChecked() runs through
                    // the platform async helper, and the code continues to submitVerifyCode below.
                    async {
                        registerTermsView.termChecked()
                    }
                }
            }

            submitVerifyCode()
        }
    }

    private fun onTransparentViewClick(view: View) {
        ScreenUtil.showSoftInput(this, verifyCodeView.enabledEditText)
    }

    private fun checkPhoneAccountExist(phoneCountryCode: String, phone: String) {
        accountExistPresenter.checkWhetherPhoneAccountExist(phoneCountryCode, phone)
    }

    /**
     * For non-Korean new accounts, the ids currently checked in registerTermsView are stored in
     * TermsManager before the request. Existing accounts and Korean users leave TermsManager
     * untouched here.
     */
    private fun submitVerifyCode() {
        if (!isKoreanUser && isNewAccount) {
            TermsManager.getInstance().allAgreeTermsIds = registerTermsView.termsIds
        }
        val verifyCode = verifyCodeView.codeContentString
        mobileLoginStatusPresenter.checkMobileNoPasswordLoginStatus(
            phoneCountryCode, phone,
            verifyCode
        )
    }

    /**
     * No account exists for the number, so the screen switches to signup mode. For non-Korean
     * users this shows the confirm row and makes submitVerifyCode store terms ids.
     */
    override fun dealAccountNotExist(data: AccountExistResultBean) {
        trackPageLoad("Signup")
        isNewAccount = true
        updateConfirmButtonVisibility()
    }

    /**
     * Visible only when both conditions hold. For example, a Korean new user or any existing
     * account gets INVISIBLE, which keeps the row's layout space.
     */
    private fun updateConfirmButtonVisibility() {
        confirmRl.visibility = if (!isKoreanUser && isNewAccount) View.VISIBLE else View.INVISIBLE
    }

    /**
     * An account exists, so the screen stays in login mode with the confirm row hidden and no
     * terms handling.
     */
    override fun showDialogAlertAlreadyHasAccount() {
        trackPageLoad("Login")
        isNewAccount = false
        updateConfirmButtonVisibility()
    }

    /**
     * Always uses the "login" scene with the current number, whatever channel wayType names.
     */
    private fun resendVerifyCode(wayType: String) {
        resendView.sendMessage(
            wayType, "login", phoneCountryCode, phone, true
        )
    }

    /**
     * Returning false means there was no message, so the caller keeps its own handling. Returning
     * true means the error was shown here as a toast. Tracking runs first, even for a null
     * resource.
     */
    override fun sendCodeFailed(resource: Resource<BaseResponseBean>?): Boolean {
        trackSendStatus(false, resource?.errorMessage, resource?.errorCode)
        dismissProgressDialog()
        if (resource?.errorMessage.isNullOrEmpty()) {
            return false
        }
        resource?.errorMessage?.let {
            showToast(it)
        }
        return true
    }

    override fun sendCodeSuccess() {
        trackSendStatus(true, "", "")
        dismissProgressDialog()
    }

    /**
     * Nullable inputs are turned into text with toString, so a null message or code is recorded as
     * "null".
     */
    private fun trackSendStatus(isSuccess: Boolean, message: String?, code: String?) {
        com.dravoro.tracker.external.KTracker.triggerCustomEvent(
            "LoginSignupVerificationCode.SendVerificationStatus",
            "Message", message.toString(),
            "Code", code.toString(),
            "PhoneCode", phoneCountryCode,
            "Success", isSuccess.toString()
        )
    }

    /**
     * The account is in its deletion window, so the restore screen opens. Its answer returns under
     * REQUEST_ACCOUNT_IN_RESTORED.
     */
    override fun doAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        AccountRestoreActivity.start(this, REQUEST_ACCOUNT_IN_RESTORED, accountCloseInfo)
    }

    /**
     * Returns false when there is no error message, leaving the caller to handle it. Otherwise the
     * code is shown as a toast, the boxes are cleared and true is returned.
     */
    override fun <T> verifyCodeIsWrong(resource: Resource<T>): Boolean {
        if (TextUtils.isEmpty(resource.errorMessage)) {
            return false
        }
        Toast.makeText(context, resource.errorMessage, Toast.LENGTH_LONG).show()

        val verifyCode = verifyCodeView
        verifyCode.clearAllInput()
        // Focus and keyboard come back 3000 ms after the input is cleared.
        verifyCode.postDelayed({
            focusCodeInput(verifyCode)
        }, 3000)
        // Only this error code shows the help link, and nothing in this screen hides it again.
        if (TextUtils.equals("10007", resource.errorCode)) {
            needHelpText.visibility = View.VISIBLE
        }
        return true
    }

    private fun focusCodeInput(view: VerifyCodeView) {
        view.requestFocus()
        ScreenUtil.showSoftInput(view.context)
    }

    /**
     * The second argument is written under "key_intent_data_create_new_account", whatever its
     * name. Callers pass isFromCreateNewAccount, the first item of the migration pair, or the flag
     * returned by RegisterVerifyListActivity.
     */
    private fun finishWithLogin(
        data: LoginBean,
        isFromCnPage: Boolean
    ) {
        val intent = Intent()
        intent.putExtra(
            "key_intent_data_login_success",
            data
        )
        intent.putExtra(
            "key_intent_data_create_new_account", isFromCnPage
        )
        setResult(Activity.RESULT_OK, intent)
        closeCurrentActivity()
    }

    /**
     * Same result as finishWithLogin, but the create-new-account flag is always false and
     * EXTRA_FROM_RESTORED is true, so the launcher can tell a restored account apart.
     */
    private fun finishWithRestoredAccount(
        data: LoginBean
    ) {
        val intent = Intent()
        intent.putExtra("key_intent_data_login_success", data)
        intent.putExtra("key_intent_data_create_new_account", false)
        intent.putExtra(EXTRA_FROM_RESTORED, true)
        setResult(Activity.RESULT_OK, intent)
        closeCurrentActivity()
    }

    /**
     * Returns true only when CrossSiteMigration says the error needs a migration. Otherwise false
     * lets the caller handle the failure.
     */
    override fun doLoginFailed(resource: Resource<LoginBean>?): Boolean {
        // 是否需要站点迁移
        if (CrossSiteMigration.needMigrate(resource?.errorCode, resource?.errorData)) {
            // The migration runs through async while true is returned at once. The failure
            // therefore counts as handled even though the screen closes only if the migration
            // yields a LoginBean.
            async {
                val crossSiteMigrationBean = CrossSiteMigration.migrateLogin(
                    this@LoginSignupVerifyPhoneCodeActivity.context,
                    resource?.errorCode, resource?.errorData
                )
                // The pair's first item becomes the create-new-account flag and its second the
                // LoginBean. A null pair or a null bean leaves the screen open.
                crossSiteMigrationBean?.let {
                    val loginBean = crossSiteMigrationBean.second
                    val isFromCnPage = crossSiteMigrationBean.first
                    loginBean?.let {
                        finishWithLogin(loginBean, isFromCnPage)
                    }
                }
            }
            return true
        } else {
            return false
        }

    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    private fun onNeedHelpClick(view: View) {
        PublicLoginUtils.goHelpCenter(this)
    }

    private fun trackPageLoad(type: String) {
        com.dravoro.tracker.external.KTracker.triggerCustomEvent(
            "LoginSignupVerificationCodeLoad", "VerificationType", type
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The two request codes are checked separately; any other request code falls through both
        // checks without effect here.
        if (requestCode == REQUEST_VERIFY_WITH_EXIST_ACCOUNT) {
            if (resultCode == Activity.RESULT_OK) {
                val loginBean =
                    data?.getSerializableExtra("key_intent_data_login_success") as? LoginBean
                // A RESULT_OK without a LoginBean does nothing here, and the screen stays open.
                loginBean?.let {
                    val isFromCnPage = data?.getBooleanExtra(
                        "key_intent_data_create_new_account",
                        false
                    ) ?: false
                    finishWithLogin(loginBean, isFromCnPage)
                }

            } else {
                // Any non-OK result from that verification calls closeCurrentActivity.
                closeCurrentActivity()
            }
        }

        if (requestCode == REQUEST_ACCOUNT_IN_RESTORED) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // The restore screen returns its bean under a different key from
                    // "key_intent_data_login_success".
                    val loginBean: LoginBean? =
                        data?.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN") as? LoginBean
                    if (loginBean == null) {
                        LogUtil.e("CNLoginVerifyPhoneCodeActivity", "onActivityResult -> login bean is NULL from AccountRestoreActivity")
                    } else {
                        finishWithRestoredAccount(loginBean)
                    }
                }
                // A cancelled restore reports RESULT_CODE_CANCELED_WHEN_ACCOUNT_IN_DELETION, which
                // is 10, to the launcher with no data, then finishes.
                Activity.RESULT_CANCELED -> {
                    // 用户取消了恢复账号
                    setResult(RESULT_CODE_CANCELED_WHEN_ACCOUNT_IN_DELETION)
                    finish()
                }
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the resend countdown held by resendView when the screen is destroyed.
        resendView.stopCountDownTime()
    }

    companion object {
        /**
         * Must differ from REQUEST_ACCOUNT_IN_RESTORED, which is 1001, because onActivityResult
         * branches on the request code alone.
         */
        const val REQUEST_VERIFY_WITH_EXIST_ACCOUNT = 1000

        /**
         * 账号在注销期限内，可以恢复的 RequestCode. 不能和 REQUEST_VERIFY_WITH_EXIST_ACCOUNT 冲突
         */
        private const val REQUEST_ACCOUNT_IN_RESTORED = 1001
        /**
         * 如果用户在取消恢复的情况下，我们给登录页的ResultCode
         */
        const val RESULT_CODE_CANCELED_WHEN_ACCOUNT_IN_DELETION = 10

        /**
         * 扩展字段key, 账号是否是刚恢复的账号.
         */
        const val EXTRA_FROM_RESTORED = "com.dravoro.account_implementation.extra.IS_ACCOUNT_RESTORED"

        /**
         * Activity-based launch. It puts no invite code, so initData falls back to "". The result
         * is delivered to the given activity.
         */
        @JvmStatic
        fun starter(
            activity: Activity,
            requestCode: Int,
            phoneCountryCode: String,
            phone: String,
            fromCnPage: Boolean,
            isLogin: Boolean
        ) {
            val intent = Intent(activity, LoginSignupVerifyPhoneCodeActivity::class.java)
            intent.putExtra(
                "key_intent_phone_country_code", phoneCountryCode
            )
            intent.putExtra(
                "key_intent_phone", phone
            )
            intent.putExtra("intent_from_cn_page", fromCnPage)
            intent.putExtra("intent_is_login", isLogin)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Fragment-based launch that also puts inviteCode. A null value still becomes "" in
         * initData, and the result goes to the fragment's onActivityResult.
         */
        @JvmStatic
        fun starter(
            fragment: Fragment,
            requestCode: Int,
            phoneCountryCode: String,
            phone: String,
            fromCnPage: Boolean,
            isLogin: Boolean,
            inviteCode: String? = null
        ) {
            val intent = Intent(fragment.requireContext(), LoginSignupVerifyPhoneCodeActivity::class.java)
            intent.putExtra(
                "key_intent_phone_country_code", phoneCountryCode
            )
            intent.putExtra(
                "key_intent_phone", phone
            )
            intent.putExtra("intent_from_cn_page", fromCnPage)
            intent.putExtra("intent_is_login", isLogin)
            intent.putExtra("intent_invite_code", inviteCode)
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
