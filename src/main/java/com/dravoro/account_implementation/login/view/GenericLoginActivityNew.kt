/*
 * Hosts the sign-in chooser, which shows email, phone and third-party login buttons and sends the
 * user into the matching flow. initView reads the start flags, labels the buttons and may hand off
 * at once to the public login page for a remembered email or phone login. initData then hides
 * unavailable methods and wires the click handlers. Third-party buttons launch
 * ThirdPartyLoginActivity, whose result reaches the presenter through onActivityResult, and the
 * ThirdAccountExistView overrides handle its outcomes. Email and phone buttons open the public
 * login page instead. Most successful paths end in finishWithLoginResult, while close paths
 * publish LoginCanceled through cancelLogin.
 */
package com.dravoro.account_implementation.login.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLoginActivity
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.account.account_security.model.AccountSecurityModelImpl
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.biz.CountrySelector
import com.dravoro.account_implementation.common.biz.FontUtils
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.account_implementation.common.biz.LoginMethodSwitches
import com.dravoro.account_implementation.common.biz.LoginWayHelper
import com.dravoro.account_implementation.common.cache.LoginActionStatusManager
import com.dravoro.account_implementation.common.cross_site.CrossSiteMigration
import com.dravoro.account_implementation.common.view.terms.InternationalTermsView
import com.dravoro.account_implementation.common.view.terms.RegisterTermsView
import com.dravoro.account_implementation.login.contract.ThirdAccountExistPresenter
import com.dravoro.account_implementation.login.contract.ThirdAccountExistView
import com.dravoro.account_implementation.login.presenter.LoginPresenter
import com.dravoro.account_implementation.login.view.dialog.LoginBindEmailOrPhoneDialog
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.widget.terms_view.TermsManager
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.views.KTextView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.DimenUtils
import com.ralvonex.modules.account_module.common.event.RegisterSuccessEvent
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.market.MarketManager
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.crouter.page.PageStartParams
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with EventBus from initView until onDestroy, so a RegisterSuccessEvent posted while
 * the page is alive closes it with RESULT_OK.
 */
@KTrackerPage(name = "Login_Signup")
class GenericLoginActivityNew : AbsBusinessActivity(), ThirdAccountExistView {

    /**
     * Only forwarded as a string to the public login page; nothing else here reads it.
     */
    private var isTokenExpired: Boolean = false
    private var isNeedShowChangeCurrency: Boolean = false //是否需要显示切换币种的提示
    /**
     * When true, a successful login or first-time registration goes through showBindDialogIfNeeded
     * before finishing, and LoginBiz.login also receives it.
     */
    private var isNeedShowBind: Boolean = false

    private lateinit var thirdAccountExistPresenter: ThirdAccountExistPresenter
    private var accountExistResult: AccountExistResultBean? = null  //第三方账号是否存在的结果。

    /**
     * Channel of the latest successful ThirdPartyLoginActivity result. It stays 0 until one
     * arrives, and handleLoginSuccess persists whatever it holds as KvCache.LAST_LOGIN_WAY.
     */
    private var lastLoginWay: Int = 0

    // 标记是否是新注册的账号
    private var isNewAccountRegistered: Boolean = false

    // Facebook, Google, WeChat, Kakao, Naver, Email, Phone
    private val defaultLoginWays = listOf(3, 10, 2, 5, 23, 1, 6)

    /**
     * Methods actually offered, in display and tracking order. initData fills it, so it is empty
     * before then.
     */
    private var loginWays: List<Int> = ArrayList<Int>()

    // 邀请码
    private var inviteCode: String = ""

    /**
     * Inflates the layout, reads the start flags and labels all seven default buttons. It ends
     * with the last-login marker and EventBus registration.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_generic_login_new)
        findViewById<DravoroTitleView>(R.id.titleView).setLeftImg(R.drawable.icon_close_black)
        // Exactly one of the two stubs is inflated; the Kakao switch picks which method-list
        // layout is used.
        if (LoginMethodSwitches.needToShowKakaoLogin(this)) {
            findViewById<ViewStub>(R.id.krAllLoginMethodViewStub).inflate()
        } else {
            findViewById<ViewStub>(R.id.allLoginMethodViewStub).inflate()
        }
        // Cable parameters arrive as strings. parseBoolean turns anything other than "true"
        // (case-insensitive), including a missing key, into false.
        isNeedShowBind = java.lang.Boolean.parseBoolean(stringValueOfKey(getPageStartParams(intent), "is_need_show_bind", "false"))
        isTokenExpired = java.lang.Boolean.parseBoolean(stringValueOfKey(getPageStartParams(intent), "is_token_expired", "false"))
        isNeedShowChangeCurrency = java.lang.Boolean.parseBoolean(stringValueOfKey(getPageStartParams(intent), "is_need_show_change_currency", "false"))
        // A missing invite_code, or a null returned for it, becomes an empty string. That value is
        // forwarded to every login, registration and public-login call here.
        inviteCode = stringValueOfKey(getPageStartParams(intent), "invite_code", "") ?: ""
        // Labels are set for every default method, including ones initData later hides.
        defaultLoginWays.forEach { loginWay ->
            // 设置按钮ui显示
            when (loginWay) {
                1 ->
                    findViewById<View>(R.id.email).findViewById<TextView>(R.id.name).text = getString(R.string.account_login_email)
                3 ->
                    findViewById<View>(R.id.facebook).findViewById<TextView>(R.id.name).setText(R.string.logactnew_facebookbt)
                2 ->
                    findViewById<View>(R.id.weChat).findViewById<TextView>(R.id.name).setText(R.string.logactnew_wechatbt)
                23 ->
                    findViewById<View>(R.id.naver).findViewById<TextView>(R.id.name).setText(R.string._30998)
                6 ->
                    findViewById<View>(R.id.phone).findViewById<TextView>(R.id.name).text = getString(R.string.account_login_phone)
                // Kakao's label is a hard-coded literal rather than a string resource, so it does
                // not follow the app locale.
                5 ->
                    findViewById<View>(R.id.kaKao).findViewById<TextView>(R.id.name).text = "카카오톡으로 로그인"
                10 ->
                    findViewById<View>(R.id.google).findViewById<TextView>(R.id.name).setText(R.string.account_login_with_google)
            }
        }
        // 为ga提供Version维度
        KTracker.addPageExtra(this,"Version",if (CountrySelector.isKorean(this)) "KR" else "International")
        // For a stored email or phone way, this opens the public login page and finishes the
        // activity. The rest of initView, including EventBus registration, still runs because
        // finish only schedules the close.
        showLastLoginMethod()

        // Paired with unRegister in onDestroy; the loginSuccess subscriber depends on it.
        EventBusHelper.register(this)
    }

    /**
     * Builds the list of offered methods, hides the others and attaches click and exposure
     * tracking to each offered button.
     */
    override fun initData() {
        // The presenter gets this activity as its view, so its outcomes come back through the
        // ThirdAccountExistView overrides below.
        thirdAccountExistPresenter = LoginPresenter(this, pageContextManager, uiBusinessDelegator) //第三方

        val marketConfig = MarketManager.getInstance(this).marketConfig
        // Example: if the market hides non-CN methods and WeChat is off, the list is [1, 6], so
        // only Email and Phone remain.
        loginWays = mutableListOf<Int>().apply {
            if (marketConfig.isShowNotCNLoginMethod()) {
                if (LoginMethodSwitches.needToShowFacebookLogin(this@GenericLoginActivityNew)) {
                    add(3)
                }
                if (LoginMethodSwitches.needToShowGoogleLogin(this@GenericLoginActivityNew)) {
                    add(10)
                }
                if (LoginMethodSwitches.needToShowKakaoLogin(this@GenericLoginActivityNew)) {
                    add(5)
                }
                if (LoginMethodSwitches.needToShowNaverLogin(this@GenericLoginActivityNew)) {
                    add(23)
                }
            }
            if (LoginMethodSwitches.needToShowWeChatLogin()) {
                add(2)
            }
            // Email and phone are always offered, after any third-party entries.
            add(1)
            add(6)
        }


        // Hides every default method absent from loginWays. With [1, 6], the Facebook, Google,
        // WeChat, Naver and Kakao rows become GONE.
        defaultLoginWays.filterNot { loginWays.contains(it) }.forEach {
            // 隐藏不可用的登录方式
            when (it) {
                3 ->
                    findViewById<View>(R.id.facebook).visibility = View.GONE
                10 ->
                    findViewById<View>(R.id.google).visibility = View.GONE
                2 ->
                    findViewById<View>(R.id.weChat).visibility = View.GONE
                23 ->
                    findViewById<View>(R.id.naver).visibility = View.GONE
                5 ->
                    findViewById<View>(R.id.kaKao).visibility = View.GONE
                1 ->
                    findViewById<View>(R.id.email).visibility = View.GONE
                6 ->
                    findViewById<View>(R.id.phone).visibility = View.GONE
            }
        }

        // The close icon both finishes and publishes LoginCanceled, so no login result is set on
        // this path.
        findViewById<DravoroTitleView>(R.id.titleView).setLeftClickListener {
            finish()
            cancelLogin()
        }

        // Counts only channels that got both a view and a name, giving each tracked button a
        // 0-based position out of size. With [1, 6], Email is 0 of 2 and Phone is 1 of 2.
        var trackIndex = 0
        val size = loginWays.size
        loginWays.forEach { loginWay ->
            var channelView: TextView? = null
            var channelName: String? = null
            when (loginWay) {
                3 -> {
                    // Third-party login starts only after the international terms view reports
                    // agreement. Request code 1000 sends the result to the 1000 branch of
                    // onActivityResult, with this channel number as its way.
                    findViewById<View>(R.id.facebook).findViewById<TextView>(R.id.name).setOnClickListener {
                        if (findViewById<InternationalTermsView>(R.id.internationalTermsView).awaitAgreeTerms()) {
                            ThirdPartyLoginActivity.start(this, 1000, 3)
                        }
                    }
                    channelView = findViewById<View>(R.id.facebook).findViewById(R.id.name)
                    channelName = "Facebook"
                }
                10 -> {
                    findViewById<View>(R.id.google).findViewById<TextView>(R.id.name).setOnClickListener {
                        if (findViewById<InternationalTermsView>(R.id.internationalTermsView).awaitAgreeTerms()) {
                            ThirdPartyLoginActivity.start(this, 1000, 10)
                        }
                    }
                    channelView = findViewById<View>(R.id.google).findViewById(R.id.name)
                    channelName = "Google"
                }
                23 -> {
                    findViewById<View>(R.id.naver).findViewById<TextView>(R.id.name).setOnClickListener {
                        if (findViewById<InternationalTermsView>(R.id.internationalTermsView).awaitAgreeTerms()) {
                            ThirdPartyLoginActivity.start(this, 1000, 23)
                        }
                    }
                    channelView = findViewById<View>(R.id.naver).findViewById(R.id.name)
                    channelName = "Naver"
                }
                2 -> {
                    findViewById<View>(R.id.weChat).findViewById<TextView>(R.id.name).setOnClickListener {
                        if (findViewById<InternationalTermsView>(R.id.internationalTermsView).awaitAgreeTerms()) {
                            ThirdPartyLoginActivity.start(this, 1000, 2)
                        }
                    }
                    channelView = findViewById<View>(R.id.weChat).findViewById(R.id.name)
                    channelName = "Wechat"
                }
                5 -> {
                    findViewById<View>(R.id.kaKao).findViewById<TextView>(R.id.name).setOnClickListener {
                        if (findViewById<InternationalTermsView>(R.id.internationalTermsView).awaitAgreeTerms()) {
                            ThirdPartyLoginActivity.start(this, 1000, 5)
                        }
                    }
                    channelView = findViewById<View>(R.id.kaKao).findViewById(R.id.name)
                    channelName = "Kakao"
                }
                1 -> {
                    // Email opens public login with way 1. Phone below uses 11, not its list value
                    // 6.
                    findViewById<View>(R.id.email).findViewById<TextView>(R.id.name).setOnClickListener {
                        openPublicLogin(1)
                    }
                    channelView = findViewById<View>(R.id.email).findViewById(R.id.name)
                    channelName = "Email"
                }
                6 -> {
                    findViewById<View>(R.id.phone).findViewById<TextView>(R.id.name).setOnClickListener {
                        openPublicLogin(11)
                    }
                    channelView = findViewById<View>(R.id.phone).findViewById(R.id.name)
                    channelName = "Phone"
                }
            }
            if (channelView != null && channelName != null) {
                trackChannelExposure(channelView, channelName, trackIndex, size)
                trackIndex++
            }
        }

        // FontUtils is applied to the whole window tree after all labels and visibilities are set.
        val rootView = (this).window.decorView
        FontUtils.adjustFont(rootView)
    }

    /**
     * 判断是否需要绑定，如果需要，显示绑定弹框
     *
     * @param loginBean
     */
    private fun showBindDialogIfNeeded(loginBean: LoginBean) {
        // Fetches the account's linked login ways. If phone (6) or email (1) is mapped with status
        // 0, it finishes at once; otherwise it shows the bind dialog and finishes when that dialog
        // is dismissed.
        AccountSecurityModelImpl().userLoginWays.observe(this, object : AbstractObserver<UserLoginWaysResultBean>(uiBusinessDelegator) {
            override fun dealSuccess(userLoginWaysResultBean: UserLoginWaysResultBean) {
                val loginWayHelper = LoginWayHelper()
                //账号里是否含有Phone
                val isPhoneInfo = loginWayHelper.getSpecialLoginWayInfo(6, userLoginWaysResultBean.result.user_mapping)
                //账号里是否含有Email
                val isEmailInfo = loginWayHelper.getSpecialLoginWayInfo(1, userLoginWaysResultBean.result.user_mapping)
                // Phone is checked first, but either match leads to the same finish. The dialog
                // appears only when neither matches.
                if (isPhoneInfo != null && isPhoneInfo.status == 0) { //账号中有phone
                    finishWithLoginResult(loginBean)
                } else if (isEmailInfo != null && isEmailInfo.status == 0) {//账号中有email
                    finishWithLoginResult(loginBean)
                } else {
                    LoginBindEmailOrPhoneDialog
                            .getInstance()
                            .setOnDismissListener { finishWithLoginResult(loginBean) }
                            .show(supportFragmentManager, null)
                }
            }

            // A failed lookup still completes the login, so an error here never blocks an account
            // that already signed in.
            override fun dealFailed(resource: Resource<UserLoginWaysResultBean>): Boolean {
                finishWithLoginResult(loginBean)
                return true
            }
        })
    }

    /**
     * 处理验证成功后的登录(注册)
     */
    private fun dealVerifiedRegister(loginBean: LoginBean?, isVerifySuccessByCreateNewAccount: Boolean) {
        // Registers through LoginBiz.dealRegister and marks the account as new, so
        // finishWithLoginResult posts the agreed terms. A null bean is only logged, and the page
        // stays open.
        if (loginBean != null) {
            //登录注册
            LoginBiz.dealRegister(this, loginBean, {
                isNewAccountRegistered = true
                SpecialTermsService.start(true)
                finishWithLoginResult(loginBean)
            }, !isNeedShowChangeCurrency)
        } else {
            LogUtil.e(TAG, "dealRegisterSuccessByVerify -> loginBean is NULL from Verify Old Account")
        }
    }

    /**
     * 处理第三方登录时，账号不存在
     */
    private fun handleThirdAccountExist(loginWay: Int, accessToken: String, accountExistResultBean: AccountExistResultBean) {
        //是否验证过了
        if (accountExistResultBean.result.is_verified) { //已验证
            // Verified accounts go to RegisterVerifyListActivity for a result, carrying the token
            // and invite code. Unverified ones log in directly with the last flag false, unlike
            // the true used by directlyLoginWhenAccountExist and the WeChat path.
            uiBusinessDelegator.dismissProgressDialog()
            RegisterVerifyListActivity.startVerifyRegisterWithThirdPartyForResult(this, loginWay, accessToken, accountExistResultBean, inviteCode)
        } else {
            //调用登录接口进行登录
            thirdAccountExistPresenter.loginWithThirdPlatform(loginWay, accessToken, inviteCode, false)
        }
    }

    /**
     * 处理正常登录成功的逻辑
     */
    private fun handleLoginSuccess(loginBean: LoginBean) {
        // Persists the field before branching. Email and phone results do not pass through here;
        // on the restore path the field holds the last third-party value, or 0.
        KvCache.getInstance(this).putInt(KvCache.LAST_LOGIN_WAY, lastLoginWay)

        // Both branches end the same way: a bind check when isNeedShowBind is set, otherwise
        // finishWithLoginResult. Only the registration branch sets isNewAccountRegistered and
        // starts SpecialTermsService.
        if (loginBean.result.first_login) { //第一次登录 证明要注册 调登录注册
            LoginBiz.dealRegister(this, loginBean, {
                isNewAccountRegistered = true
                SpecialTermsService.start(true)
                if (isNeedShowBind) {
                    showBindDialogIfNeeded(loginBean)
                } else {
                    finishWithLoginResult(loginBean)
                }
            }, !isNeedShowChangeCurrency)
        } else {//登录
            LoginBiz.login(this, loginBean, {
                if (isNeedShowBind) {
                    showBindDialogIfNeeded(loginBean)
                } else {
                    finishWithLoginResult(loginBean)
                }
            }, !isNeedShowChangeCurrency, isNeedShowBind)

        }
    }

    /**
     * Chains exposure and click tracking on the button view, tagged with the channel name and its
     * index out of size.
     */
    private fun trackChannelExposure(view: View, channelName: String, index: Int, size: Int) {
        KTracker.trackModule(view, "LoginSignupChannel")
                .trackExposure()
                .trackClick()
                .addExtraData("ChannelName", channelName)
                .setPosition(index, size)
    }

    /**
     * Opens the public login route with request code 2000, so its result arrives in the 2000
     * branch. The page flags are passed back as strings, along with generic_page_evoke and the
     * terms view's current status.
     */
    private fun openPublicLogin(loginWay: Int) {
        val parameters = hashMapOf<String, Any>(
                "is_need_show_bind" to isNeedShowBind.toString(),
                "is_token_expired" to isTokenExpired.toString(),
                "is_need_show_change_currency" to isNeedShowChangeCurrency.toString(),
                "login_way" to loginWay,
                "generic_page_evoke" to true,
                "international_terms_status" to findViewById<InternationalTermsView>(R.id.internationalTermsView).currentTermsStatus(),
                "invite_code" to inviteCode
        )
        val builder = RouterRequest.Builder(this, "dravoro-native://account/public_login", null)
        builder.requestCode(2000)
                .extraParams(parameters)
        Cable.get().openInternal(builder.build())
    }

    /**
     * 显示上次登录显示
     */
    private fun showLastLoginMethod() {
        // A local that shadows the field, read from KvCache. The default -1 matches no branch,
        // which leaves the subtitle INVISIBLE.
        val lastLoginWay = KvCache.getInstance(this).getInt(KvCache.LAST_LOGIN_WAY, -1)
        var lastLoginWayName: String? = null
        when (lastLoginWay) {
            // Phone covers both stored values 6 and 11. The phone and email branches hand off to
            // public login and finish this activity right away.
            6, 11 -> {
                lastLoginWayName = getString(R.string.account_login_phone)
                findViewById<View>(R.id.phone).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
                //为其他手机号登录预先打开页面
                openPublicLogin(11)
                finish()
            }

            1 -> {
                lastLoginWayName = getString(R.string.account_login_email)
                findViewById<View>(R.id.email).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
                //为email登录预先打开页面
                openPublicLogin(1)
                finish()
            }
            3 -> {
                lastLoginWayName = getString(R.string.account_register_verify_name_facebook)
                findViewById<View>(R.id.facebook).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
            }
            10 -> {
                lastLoginWayName = getString(R.string.account_register_verify_name_google)
                findViewById<View>(R.id.google).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
            }
            5 -> {
                lastLoginWayName = getString(R.string.account_register_verify_name_kakao)
                findViewById<View>(R.id.kaKao).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
            }
            2 -> {
                lastLoginWayName = getString(R.string.account_register_verify_name_wechat)
                findViewById<View>(R.id.weChat).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
            }
            23 -> {
                lastLoginWayName = getString(R.string._31000)
                findViewById<View>(R.id.naver).findViewById<ImageView>(R.id.ivLast).visibility = View.VISIBLE
            }
        }
        // Example: a stored 10 yields the Google name. It is prefixed with a space, put in place
        // of placeholder 0 in the template, and that substring is colored #212121, with a gray key
        // icon 4dp to its left.
        if (!TextUtils.isEmpty(lastLoginWayName)) {
            lastLoginWayName = " $lastLoginWayName"
            findViewById<KTextView>(R.id.tvSubtitle).visibility = View.VISIBLE

            val text = StringUtils.getStringByPlaceHolder(
                    getString(R.string.account_generic_last_login_method),
                    arrayOf("0"),
                    arrayOf(lastLoginWayName))

            val spannableString = StringUtils.getColorString(text, lastLoginWayName, "#212121")
            findViewById<KTextView>(R.id.tvSubtitle).text = spannableString
            findViewById<LinearLayout>(R.id.llSubtitle).gravity = Gravity.CENTER

            val leftDrawable = resources.getDrawable(R.drawable.ic_gray_key)
            findViewById<KTextView>(R.id.tvSubtitle).setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null)
            findViewById<KTextView>(R.id.tvSubtitle).compoundDrawablePadding = DimenUtils.getDp(4)
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space in the layout.
            findViewById<KTextView>(R.id.tvSubtitle).visibility = View.INVISIBLE
        }
    }

    /**
     * 关闭登录
     */
    private fun cancelLogin() {
        // Publishes LoginCanceled to the shared status manager. The close, back, result-code-10,
        // restore-cancel and missing-bean paths call it alongside finish.
        LoginActionStatusManager.getInstance().updateLoginStatus(LoginActionStatus.LoginCanceled)
    }

    /**
     * 结束登录
     *
     * @param loginBean
     */
    private fun finishWithLoginResult(loginBean: LoginBean) {
        // 新账号注册时，提交同意的条款
        if (isNewAccountRegistered) {
            // Happens only when this page registered the account: the dealRegister callbacks and
            // the migration handler set isNewAccountRegistered before calling here.
            RegisterTermsView.postSpecialTerms(TermsManager.getInstance().allAgreeTermsIds)
        }
        //账号是否发生了变化
        val isAccountChanged = KvCache.getInstance(this).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false)
        // The caller receives data_account_exchanged from the KvCache flag (false when absent) and
        // the LoginBean under data_logged_account_info.
        val resultIntent = Intent()
        resultIntent.putExtra("data_account_exchanged", isAccountChanged)
        resultIntent.putExtra("data_logged_account_info", loginBean)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


    /**
     * Dispatches on request code. Unlisted codes, and result codes not tested in a branch, leave
     * the page open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The registration codes and 2000 extract the bean the same way. Anything that is not
            // a LoginBean, including missing data, is logged, then the page finishes and cancels.
            1003, 2001 -> //注册
                if (RESULT_OK == resultCode) {
                    val loginBean = if (data != null) data.getSerializableExtra("data_logged_account_info") else null
                    var loginBeanInfo: LoginBean? = null
                    if (loginBean is LoginBean) {
                        loginBeanInfo = loginBean
                    }
                    if (loginBeanInfo != null) {
                        finishWithLoginResult(loginBeanInfo)
                        finish()
                    } else {
                        LogUtil.e("", "onActivityResult -> login bean is NULL from Register")
                        finish()
                        cancelLogin()
                    }
                } else if (10 == resultCode) {
                    // Result code 10 from the child closes this chooser as a cancel.
                    finish()
                    cancelLogin()
                }
            // Result of openPublicLogin; handled exactly like the registration codes above.
            2000 -> //登录
                if (RESULT_OK == resultCode) {
                    val loginBean = if (data != null) data.getSerializableExtra("data_logged_account_info") else null
                    var loginBeanInfo: LoginBean? = null
                    if (loginBean is LoginBean) {
                        loginBeanInfo = loginBean
                    }
                    if (loginBeanInfo != null) {
                        finishWithLoginResult(loginBeanInfo)
                        finish()
                    } else {
                        LogUtil.e("", "onActivityResult -> login bean is NULL from Login")
                        finish()
                        cancelLogin()
                    }
                } else if (10 == resultCode) {
                    finish()
                    cancelLogin()
                }
            // With RESULT_OK and data, the bean and the create-new-account flag go to
            // dealVerifiedRegister; otherwise nothing happens.
            2003 -> //验证
                if (RESULT_OK == resultCode && data != null) {
                    val loginBean = data.getSerializableExtra("key_intent_data_login_success")
                    val loginBeanInfo = if (loginBean is LoginBean) loginBean else null
                    val isCreateNewAccount = data.getBooleanExtra("key_intent_data_create_new_account", false)
                    dealVerifiedRegister(loginBeanInfo, isCreateNewAccount)
                }
            // Only Success continues. Cancel, Failure, and a missing or foreign Parcelable are
            // logged, and the page stays open for another try.
            1000 -> if (RESULT_OK == resultCode) {
                val result = data?.getParcelableExtra<Parcelable>("com.dravoro.account_implementationextra.LOGIN_RESULT")
                val resultBean = result as? ThirdPartyLogin.Result
                when (resultBean) {
                    is ThirdPartyLogin.Result.Success -> {
                        LogUtil.d(TAG, "onActivityResult -> login way = ${resultBean.loginWay}")
                        // Recorded here so that handleLoginSuccess can later persist it as the
                        // last login way.
                        lastLoginWay = resultBean.loginWay
                        //首先判断第三方账号在后台是否已存在
                        // 微信直接走登录方法
                        if (resultBean.loginWay == 2) {
                            // WeChat (2) skips the existence check and logs in directly. Other
                            // channels first ask the presenter whether the account exists.
                            thirdAccountExistPresenter.loginWithThirdPlatform(2, resultBean.token, inviteCode, true)
                        } else {
                            //调用检测第三方账号是否存在接口
                            thirdAccountExistPresenter.checkThirdAccountExist(resultBean.loginWay, resultBean.token)
                        }
                    }
                    is ThirdPartyLogin.Result.Cancel -> {
                        LogUtil.w(TAG, "onActivityResult -> login cancelled")
                    }
                    is ThirdPartyLogin.Result.Failure -> {
                        LogUtil.e(TAG, "onActivityResult -> login failed with error msg = ${resultBean.msg}")
                    }
                    null -> {
                        LogUtil.w(TAG, "onActivityResult -> login result from ThirdPartyLoginActivity is NULL")
                    }
                }
            }
            1002 -> {
                if (RESULT_OK == resultCode) {
                    // A missing or non-LoginBean extra is logged and the method returns, keeping
                    // the page open. A valid bean shows the restore toast and continues as a
                    // normal third-party login success.
                    val loginBean = data?.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN")
                    val loginBeanInfo = (loginBean as? LoginBean) ?: kotlin.run {
                        LogUtil.e(TAG, "onActivityResult -> login bean is NULL from AccountRestoreActivity")
                        return
                    }
                    Toast.makeText(this, R.string.account_deletion_restore_complete_indication, Toast.LENGTH_LONG).show()
                    doThirdPartyLoginSuccess(loginBeanInfo)
                } else if (RESULT_CANCELED == resultCode) {
                    finish()
                    cancelLogin()
                }
            }
        }
    }

    /**
     * Back press both closes the page and publishes LoginCanceled.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        cancelLogin()
    }

    /**
     * An account in deletion opens AccountRestoreActivity with request code 1002, which the 1002
     * branch handles.
     */
    override fun dealLoginedAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        AccountRestoreActivity.start(this, 1002, accountCloseInfo)
    }

    /**
     * Delegates to handleThirdAccountExist, which picks verification or direct login from
     * is_verified.
     */
    override fun dealWhenThirdAccountNotExist(loginWay: Int, accessToken: String, accountExistResultBean: AccountExistResultBean) {
        handleThirdAccountExist(loginWay, accessToken, accountExistResultBean)
    }

    /**
     * Returns true as soon as migration is needed, before the coroutine completes, and false
     * otherwise. In the migration pair, first true registers via migrationRegisterSuccessHandler
     * and finishes as a new account; false goes through handleLoginSuccess; a null pair or bean
     * does nothing.
     */
    override fun doLoginFailed(resource: Resource<LoginBean>?): Boolean {
        // Old Site
        if (CrossSiteMigration.needMigrate(resource?.errorCode, resource?.errorData)) {
            async {
                CrossSiteMigration.migrateLogin(activity = this@GenericLoginActivityNew,errorCode = resource?.errorCode,errorData = resource?.errorData)?.let { result ->
                    val loginBean = result.second
                    if (loginBean != null) {
                        if (result.first) {
                            CrossSiteMigration.migrationRegisterSuccessHandler(this@GenericLoginActivityNew,loginBean,lastLoginWay,!isNeedShowChangeCurrency){
                                isNewAccountRegistered = true
                                SpecialTermsService.start(true)
                                finishWithLoginResult(loginBean)
                            }


                        } else {
                            handleLoginSuccess(loginBean)
                        }
                    }
                }
            }
            return true
        }
        // End Old Site

        return false
    }

    /**
     * Logs in through the presenter with the stored inviteCode and the last flag true.
     */
    override fun directlyLoginWhenAccountExist(loginWay: Int, accessToken: String) {
        thirdAccountExistPresenter.loginWithThirdPlatform(loginWay, accessToken, inviteCode, true)
    }

    /**
     * Shared by the presenter callback and the 1002 restore branch, so both go through
     * handleLoginSuccess.
     */
    override fun doThirdPartyLoginSuccess(loginBean: LoginBean) {
        handleLoginSuccess(loginBean)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The nullable cast accepts a Bundle without the key and leaves the field null.
        accountExistResult = savedInstanceState.getSerializable("key_bundle_data_account_info") as AccountExistResultBean?
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("key_bundle_data_account_info", accountExistResult)
    }

    override fun refresh() {}

    /**
     * The exit animation is applied after super.finish. When the stored last way is 1, 6 or 11,
     * the cases where showLastLoginMethod hands off to public login, no transition override is
     * applied.
     */
    override fun finish() {
        super.finish()
        val lastLoginWay = KvCache.getInstance(this).getInt(KvCache.LAST_LOGIN_WAY, -1)
        if (lastLoginWay != 1 && lastLoginWay != 6 && lastLoginWay != 11) {
            overridePendingTransition(0, R.anim.login_close_exit_anim)
        }
    }

    override fun getGaScreenName(): String = ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN

    /**
     * Closes with RESULT_OK and an empty Intent, so on this path the caller gets no LoginBean or
     * account-changed extra. It runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginSuccess(registerSuccessEvent: RegisterSuccessEvent) {
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK,resultIntent)
        finish()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unRegister(this)
    }

    companion object {
        const val TAG = "GenericLoginActivity"

        /**
         * Wraps the flags in PageStartParams under router_start_params, where initView reads them.
         * initView parses the three boolean flags from these strings with parseBoolean;
         * invite_code is not set here, so inviteCode falls back to an empty string.
         */
        fun getGenericLoginActivityNewIntent(context: Context,
                                             isNeedShowBind: String,
                                             isTokenExpired: String,
                                             isNeedShowChangeCurrency: String,
                                             isEmailPasswordLogin: String,
                                             loginWay: Int? = null,
                                             genericPageEvoke:String? = "false"): Intent {

            val intent = Intent(context, GenericLoginActivityNew::class.java)
            intent.putExtra("router_start_params", PageStartParams(mutableMapOf<String, Any?>(
                    "is_need_show_bind" to isNeedShowBind,
                    "is_token_expired" to isTokenExpired,
                    "is_need_show_change_currency" to isNeedShowChangeCurrency,
                    "is_email_password_login" to isEmailPasswordLogin,
                    "login_way" to loginWay,
                    "generic_page_evoke" to genericPageEvoke
            )))
            return intent
        }
    }
}
