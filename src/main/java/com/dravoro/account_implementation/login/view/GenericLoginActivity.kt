/*
 * Runs the login and sign-up entry screen. initData lays out up to four login-way rows and wires
 * each one to a third-party login page, the phone/email login page or a register page.
 * onActivityResult then routes each returning result by its request code. Third-party tokens go to
 * thirdAccountExistPresenter, and the screen answers through its ThirdLoginView overrides. When a
 * new third-party account must first pass the terms page, the token and AccountExistResultBean are
 * parked in pendingAccessTokens and accountExistResult, survive recreation, and resume when that
 * page returns OK. Successful flows end in finishWithResult, and the back, close and child-cancel
 * paths call notifyLoginCanceled.
 */
package com.dravoro.account_implementation.login.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.ralvonex.R
import app.feature.account.data.login.repository.LoginWaysRepository
import app.feature.account.login.OnCurrencyDialogDismissListener
import app.feature.account.login.status.LoginStatusManager
import app.feature.account.login.tracking.LoginTracker
import app.feature.account.login.util.LoginConfig
import app.feature.account.login.util.LoginHelper
import app.feature.account.login.util.LoginWayUtils
import app.feature.account.login.util.RegionUtils
import app.feature.account.thirdparty.contract.ThirdAccountExistPresenter
import app.feature.account.thirdparty.contract.ThirdLoginView
import app.feature.account.thirdparty.presenter.ThirdAccountExistPresenterImpl
import app.feature.base.util.StringUtils
import app.feature.shared.account.login.LoginPageType
import app.feature.tracking.page.annotation.TrackedPage
import app.ui.statusbar.StatusBarUtils
import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLogin
import com.dravoro.account_implementation.account.account_delete.third_party_login.ThirdPartyLoginActivity
import com.dravoro.account_implementation.account.account_delete.view.activity.AccountRestoreActivity
import com.dravoro.account_implementation.account.data.manager.UserAccountCacheCenter
import com.dravoro.account_implementation.common.bean.AccountExistResultBean
import com.dravoro.account_implementation.common.view.SpecialTermsActivity
import com.dravoro.account_implementation.login.view.dialog.LoginBindEmailOrPhoneDialog
import com.dravoro.account_implementation.login_cn.implementation.ui.fragment.ThirdLoginWaysDialogFragment
import com.dravoro.account_implementation.register.view.generic.RegisterActivity
import com.dravoro.account_implementation.register.view.kakao.KrRegisterActivity
import com.dravoro.account_implementation.register.view.verify.RegisterVerifyListActivity
import com.dravoro.base.business.bg_service.SpecialTermsService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.widget.terms_view.SpecialTermsCache
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.dravoro.base_library.base.UiBusinessDelegator
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.observer.NetworkResultObserver
import com.dravoro.network.resource.Resource
import com.dravoro.router.params.RouterParams

@TrackedPage(name = "Login_Signup")
class GenericLoginActivity : AbsBusinessActivity(), ThirdLoginView {
    override fun getGaScreenName(): String = ScreenConstant.SCREEN_ACCOUNT_THIRD_PARTY_LOGIN

    /**
     * Set from the "is_need_show_change_currency" start parameter. Its negation is what
     * LoginHelper and the register and login pages are given.
     */
    private var isSwitchCurrency = false
    /**
     * Read from "is_need_show_bind". When true, doThirdPartyLoginSuccess runs checkUserLoginWays
     * before finishing, and the flag is also passed to LoginHelper.login.
     */
    private var checkPhoneAndEmail = false // 是否展示绑定手机
    /**
     * Assigned in initData. Any use before that, such as in onActivityResult, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thirdAccountExistPresenter: ThirdAccountExistPresenter

    /**
     * Parked by dealWhenThirdAccountNotExist while the terms page is open, and read back in the
     * terms branch of onActivityResult.
     */
    private var accountExistResult: AccountExistResultBean? = null

    /**
     * The way code of the last successful third-party result, set in the 1000 branch. It keys
     * pendingAccessTokens, is stored as LAST_LOGIN_WAY and picks the GA name for tracking. It
     * stays 0 until such a result arrives.
     */
    private var currentThirdLoginType = 0

    /**
     * Never reassigned, so shouldHideTitle always returns false.
     */
    private var isTitleHidden: Boolean = false

    /**
     * Way codes, each mapped to a row view: 3 facebook, 10 google, 2 weChat, 5 kaKao, 1000
     * emailOrPhone. The label, hide, click and replay loops all switch on these values.
     */
    private val allLoginWays = listOf(3, 10, 2, 5, 1000)

    /**
     * Replaced in initData by LoginConfig.getVisibleLoginWays(). When it has more than four
     * entries, trailing entries are removed as their rows are hidden.
     */
    private var visibleLoginWays = mutableListOf<Int>()

    /**
     * Observes the user's bound login ways after a login with checkPhoneAndEmail set. The activity
     * finishes with the same LoginBean in every outcome. Only when neither a way-6 nor a way-1
     * mapping has status 0 is the bind dialog shown first, with the finish deferred until it is
     * dismissed.
     */
    class UserLoginWaysCallback(private val activity: GenericLoginActivity, private val loginBean: LoginBean, uiBusinessDelegator: UiBusinessDelegator): NetworkResultObserver<UserLoginWaysResultBean>(uiBusinessDelegator) {
        // A failed request does not block login: the bean is returned as is and true is returned
        // to the observer.
        override fun dealFailed(resource: Resource<UserLoginWaysResultBean>): Boolean {
            activity.finishWithResult(loginBean)
            return true
        }

        override fun dealSuccess(userLoginWaysResultBean: UserLoginWaysResultBean) {
            val loginWayUtils = LoginWayUtils()
            // Example: a phone entry with status 0 finishes at once even if no email entry exists.
            // With neither entry present, or both with another status, the dialog path is taken.
            val phoneEntity = loginWayUtils.getSpecialLoginWayInfo(6, userLoginWaysResultBean.result.user_mapping)
            val emailEntity = loginWayUtils.getSpecialLoginWayInfo(1, userLoginWaysResultBean.result.user_mapping)
            if (phoneEntity != null && phoneEntity.status == 0) {
                activity.finishWithResult(loginBean)
            } else if (emailEntity != null && emailEntity.status == 0) {
                activity.finishWithResult(loginBean)
            } else {
                // 这里要提示关联账号
                LoginBindEmailOrPhoneDialog.getInstance()
                        .setOnDismissListener(object : LoginBindEmailOrPhoneDialog.OnDismissListener {
                            override fun onDismiss() {
                                activity.finishWithResult(loginBean)
                            }
                        })
                        .show(activity.supportFragmentManager, null)
            }
        }

    }


    /**
     * Each call creates a new repository and request. The callback gets the activity and the bean
     * it must finish with.
     */
    private fun checkUserLoginWays(loginBean: LoginBean) {
        LoginWaysRepository().getUserLoginWays().observe(this, GenericLoginActivity.UserLoginWaysCallback(this, loginBean,uiBusinessDelegator))
    }

    /**
     * A null bean only logs. Otherwise LoginHelper.dealRegister runs with the negated currency
     * flag, and the remaining steps wait for its currency dialog to be dismissed.
     */
    private fun dealRegisterSuccess(loginBean: LoginBean?, isCreatedNewAccount: Boolean) {
        loginBean?.let {
            LoginHelper.dealRegister(this, it, object : OnCurrencyDialogDismissListener {
                override fun onChangeCurrenctDialogDismiss() {
                    // finishWithResult comes first. The steps after it still run, because finish()
                    // only schedules the activity's end.
                    finishWithResult(it)
                    SpecialTermsService.start(true)
                    val instance = SpecialTermsCache.getInstance()
                    SpecialTermsView.postSpecialTerms(instance.allAgreeTermsIds)
                    // The name is looked up from currentThirdLoginType, which is 0 if no
                    // third-party result has arrived in this activity.
                    val gaName = LoginWayUtils.getGANameAccordingLoginWayType(currentThirdLoginType)
                    // isCreatedNewAccount comes from the "key_intent_data_create_new_account"
                    // extra. It decides whether a register or a login success is tracked.
                    if (isCreatedNewAccount) {
                        LoginTracker.trackRegisterSuccess(gaName, LoginPageType.GENERAL_LOCALIZATION, UserAccountCacheCenter.getInstance().userInfo.create_time, it.result.global_id)
                    } else {
                        LoginTracker.trackLoginSuccess(gaName, LoginPageType.GENERAL_LOCALIZATION)
                    }
                }
            }, !isSwitchCurrency)
        } ?: run {
            LogUtil.e(TAG, "dealRegisterSuccessByVerify -> loginBean is NULL from Verify Old Account")
        }
    }

    /**
     * One token per way code, stored only when the terms page is opened. A later parked result for
     * the same way overwrites the entry. Being a HashMap, it is saved whole in
     * onSaveInstanceState.
     */
    private val pendingAccessTokens = hashMapOf<Int, String>()

    /**
     * Verified accounts leave for the verify-register list page with the token and the result.
     * Unverified ones go straight to loginWithThirdPlatform. The progress dialog is dismissed only
     * on the branch that leaves this screen.
     */
    private fun handleThirdAccountExist(loginWay: Int, accessToken: String, accountExistResultBean: AccountExistResultBean) {
        if (accountExistResultBean.result.is_verified) {
            uiBusinessDelegator.dismissProgressDialog()
            RegisterVerifyListActivity.startVerifyRegisterWithThirdPartyForResult(this, loginWay, accessToken, accountExistResultBean)
        } else {
            thirdAccountExistPresenter.loginWithThirdPlatform(loginWay, accessToken)
        }
    }

    /**
     * If startForResult returns true, the terms page has opened and the flow parks. The token and
     * result are stored and resumed from the terms branch of onActivityResult on an OK result. A
     * false return continues immediately.
     */
    override fun dealWhenThirdAccountNotExist(loginWay: Int, accessToken: String, accountExistResultBean: AccountExistResultBean) {
        // 先跳去Term，然后再走此流程
        if (SpecialTermsActivity.startForResult(this)) {
            uiBusinessDelegator.dismissProgressDialog()
            pendingAccessTokens[loginWay] = accessToken
            this.accountExistResult = accountExistResultBean
            return
        }
        handleThirdAccountExist(loginWay, accessToken, accountExistResultBean)
    }

    /**
     * The terms text shows only when every term is unrequired. Otherwise the view becomes
     * INVISIBLE, so it keeps its layout space, unlike GONE.
     */
    private fun updateThirdLoginTerms() {
        if (SpecialTermsView.isAllUnRequiredTerms()) {
            val thirdLoginTermsTv = findViewById<TextView>(R.id.thirdLoginBottomDescTv)
            thirdLoginTermsTv.text = LoginConfig.getTermsText()
            // Without LinkMovementMethod, link spans in the terms text would not respond to taps.
            thirdLoginTermsTv.movementMethod = LinkMovementMethod.getInstance()
            thirdLoginTermsTv.visibility = View.VISIBLE
        } else {
            val thirdLoginTermsTv = findViewById<TextView>(R.id.thirdLoginBottomDescTv)
            thirdLoginTermsTv.visibility = View.INVISIBLE
        }
    }

    /**
     * 展示上次登录的登录方式
     */
    private fun showLastLoginMethod() {
        // -1 means nothing is stored. That value and any unlisted code fall to else, which returns
        // and leaves lastLoginMethodTv as the layout set it. Codes 6 and 11 share the phone label.
        val way = KvCache.getInstance(this).getInt(KvCache.LAST_LOGIN_WAY, -1)
        val resId = when (way) {
            5 -> {
                R.string.account_register_verify_name_kakao
            }
            2 -> {
                R.string.account_register_verify_name_wechat
            }
            3 -> {
                R.string.account_register_verify_name_facebook
            }
            10 -> {
                R.string.account_register_verify_name_google
            }
            1 -> {
                R.string.account_login_email
            }
            6, 11 -> {
                R.string.account_login_phone
            }
            else -> {
                return
            }
        }
        val lastLoginMethodTv = findViewById<TextView>(R.id.lastLoginMethodTv)
        // The template is filled through the placeholder key "0" with the way's label. For
        // example, stored way 10 inserts the google verify name string.
        lastLoginMethodTv.text = StringUtils.getStringByPlaceHolder(getString(R.string.account_generic_last_login_method), arrayOf("0"), arrayOf(getString(resId)))
    }

    private fun notifyLoginCanceled() {
        // Posted after finish() on the close, back and child-cancel paths. finish() only schedules
        // the close, so the order does not hide the update.
        LoginStatusManager.getInstance().updateLoginStatus(LoginActionStatus.LoginCanceled)
    }

    /**
     * Every successful exit goes through here. The caller reads "data_logged_account_info" and
     * "data_account_exchanged", the latter taken from a flag stored elsewhere in KvCache.
     */
    internal fun finishWithResult(loginBean: LoginBean?) {
        // Defaults to false when the flag has never been written.
        val isLoginOtherAccount = KvCache.getInstance(this).getBoolean(KvCache.ACCOUNT_MODULE_ACCOUNT_CHANGED_WHEN_LOGIN, false)
        val intent = Intent()
        intent.putExtra("data_account_exchanged", isLoginOtherAccount)
        // A null loginBean is still put, so the caller's extra reads back as null.
        intent.putExtra("data_logged_account_info", loginBean)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun dealLoginedAccountInDeletion(accountCloseInfo: AccountCloseInfo) {
        // Opens the restore page with request 1002. An OK result re-enters
        // doThirdPartyLoginSuccess with the restored bean, and RESULT_CANCELED closes this screen
        // as canceled.
        AccountRestoreActivity.start(this, 1002, accountCloseInfo)
    }

    /**
     * Logs in through the presenter, then sends an "Account Already Exist" event only for ways 3,
     * 5 and 10. Any other code sends none.
     */
    override fun directlyLoginWhenAccountExist(loginWay: Int, accessToken: String) {
        thirdAccountExistPresenter.loginWithThirdPlatform(loginWay, accessToken)
        when (loginWay) {
            3 -> {
                GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Facebook")
            }
            5 -> {
                GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Kakao")
            }
            10 -> {
                GaEventTracker.pushEvent(ScreenConstant.ACCOUNT_SIGN_UP, "Account Already Exist", "Google")
            }
        }
    }

    /**
     * The steps inside wait until LoginHelper.login's currency dialog is dismissed. This method is
     * also reached from the restore result, not only from the presenter.
     */
    override fun doThirdPartyLoginSuccess(loginBean: LoginBean) {
        LoginHelper.login(this, loginBean, object : OnCurrencyDialogDismissListener {
            override fun onChangeCurrenctDialogDismiss() {
                // Stores currentThirdLoginType for showLastLoginMethod on a later visit. After a
                // restore, that is whichever third-party way last succeeded here.
                KvCache.getInstance(this@GenericLoginActivity).putInt(KvCache.LAST_LOGIN_WAY, currentThirdLoginType)
                //登录需要检查方式绑定
                if (checkPhoneAndEmail) {
                    checkUserLoginWays(loginBean)
                } else {
                    finishWithResult(loginBean)
                }
                // Tracking runs after the finish call, and on the bind path before the ways
                // request returns; finish only schedules the close.
                LoginTracker.track(loginBean, currentThirdLoginType, LoginPageType.GENERAL_LOCALIZATION, UserAccountCacheCenter.getInstance().userInfo.create_time, loginBean.result.global_id)
            }
        }, !isSwitchCurrency, checkPhoneAndEmail)
    }

    /**
     * Each call to this finish() replaces the default close transition with no enter animation and
     * login_close_exit_anim.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.login_close_exit_anim)
    }

    /**
     * The layout is chosen by whether the Kakao login should show. The row ids looked up here and
     * in initData are resolved in whichever layout was set.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        if (LoginConfig.needToShowKakaoLogin()) {
            setContentView(R.layout.activity_kr_generic_login)
        } else {
            setContentView(R.layout.activity_generic_login)
        }

        // Start params are strings. A missing key gives "false", and toBoolean is true only for a
        // case-insensitive "true".
        checkPhoneAndEmail = RouterParams.stringValueOfKey(RouterParams.getPageStartParams(intent), "is_need_show_bind", "false").toBoolean()
        RouterParams.stringValueOfKey(RouterParams.getPageStartParams(intent), "is_token_expired", "false").toBoolean()

        isSwitchCurrency = RouterParams.stringValueOfKey(RouterParams.getPageStartParams(intent), "is_need_show_change_currency", "false").toBoolean()

        // Every row gets its label, including rows that initData may later hide.
        for (loginWay in allLoginWays) {
            when (loginWay) {
                5 -> {
                    findViewById<View>(R.id.kaKao).findViewById<TextView>(R.id.name).setText(R.string.com_kakao_login_button)
                }
                10 -> {
                    findViewById<View>(R.id.google).findViewById<TextView>(R.id.name).setText(R.string.account_login_with_google)
                }
                3 -> {
                    findViewById<View>(R.id.facebook).findViewById<TextView>(R.id.name).setText(R.string.logactnew_facebookbt)
                }
                2 -> {
                    findViewById<View>(R.id.weChat).findViewById<TextView>(R.id.name).setText(R.string.logactnew_wechatbt)
                }
                1000 -> {
                    findViewById<View>(R.id.emailOrPhone).findViewById<TextView>(R.id.name).text = getString(R.string.account_generic_method_account)
                }
            }
        }
        // Both read shared state, the terms cache and LAST_LOGIN_WAY, so the text reflects it at
        // creation only.
        updateThirdLoginTerms()
        showLastLoginMethod()
        StatusBarUtils.setTransparentForImageView(this, null)
        StatusBarUtils.setDarkMode(this)
    }

    override fun shouldHideTitle() = isTitleHidden

    override fun refresh() {
    }

    /**
     * Routes results by request code. Unlisted codes are ignored, and result codes a branch does
     * not check leave the screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 去注册页
            1003, 2001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // as? yields null both when the extra is missing and when it holds another
                    // type. Either way the flow is treated as canceled.
                    val loginBean = data?.getSerializableExtra("data_logged_account_info") as? LoginBean
                    if (loginBean != null) {
                        finishWithResult(loginBean)
                        finish()
                    } else {
                        LogUtil.e("", "onActivityResult -> login bean is NULL from Register")
                        finish()
                        notifyLoginCanceled()
                    }
                } else if (resultCode == 10) {
                    finish()
                    notifyLoginCanceled()
                }
            }
            // 去三方登录页
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Cancel, failure and a missing extra only log, so the user stays on this
                    // screen.
                    var result = data?.getParcelableExtra<ThirdPartyLogin.Result>("com.dravoro.account_implementationextra.LOGIN_RESULT")
                    when (result) {
                        is ThirdPartyLogin.Result.Success -> {
                            LogUtil.d(TAG, "onActivityResult -> login way = ${result.loginWay}")
                            // Recorded before the presenter call, so the presenter callbacks, the
                            // parked token lookup and tracking all use this way.
                            currentThirdLoginType = result.loginWay
                            // Way 2 skips the existence check, so it never reaches the terms or
                            // verify-register steps.
                            if (result.loginWay == 2) {
                                // 微信不进
                                thirdAccountExistPresenter.loginWithThirdPlatform(2, result.token)
                            } else {
                                thirdAccountExistPresenter.checkThirdAccountExist(result.loginWay, result.token)
                            }
                        }
                        is ThirdPartyLogin.Result.Cancel -> {
                            LogUtil.w(TAG, "onActivityResult -> login cancelled")
                        }
                        is ThirdPartyLogin.Result.Failure -> {
                            LogUtil.e(TAG, "onActivityResult -> login failed with error msg = ${result.msg}")
                        }
                        null -> {
                            LogUtil.w(TAG, "onActivityResult -> login result from ThirdPartyLoginActivity is NULL")
                        }
                    }
                }
            }
            // 登录
            2000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val loginBean = data?.getSerializableExtra("data_logged_account_info") as? LoginBean
                    if (loginBean != null) {
                        finishWithResult(loginBean)
                        finish()
                    } else {
                        LogUtil.e("", "onActivityResult -> login bean is NULL from Login")
                        finish()
                        notifyLoginCanceled()
                    }
                } else if (resultCode == 10) {
                    finish()
                    notifyLoginCanceled()
                }
            }
            // 从TermsActivity 回来了
            22 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // The token is looked up by currentThirdLoginType, which is saved and restored
                    // along with it. A missing token ends the flow silently, and a missing result
                    // only warns; both leave the screen open.
                    pendingAccessTokens.get(currentThirdLoginType)?.let { token ->
                        accountExistResult?.let { result ->
                            handleThirdAccountExist(currentThirdLoginType, token, result)
                        } ?: run {
                            LogUtil.w(TAG, "onActivityResult -> accountExistResultBean is NULL")
                        }
                    }
                }
            }
            // 去Deletion
            1002 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // This page returns the bean under its own extra key, unlike the register and
                    // login branches. A null bean logs and returns, leaving the screen open.
                    val loginBean = data?.getSerializableExtra("com.dravoro.base_platformextra.LOGIN_BEAN") as? LoginBean
                    if (loginBean == null) {
                        LogUtil.e(TAG, "onActivityResult -> login bean is NULL from AccountRestoreActivity")
                        return
                    }
                    // The toast appears before login handling, which may still wait on a currency
                    // dialog.
                    Toast.makeText(this, R.string.account_deletion_restore_complete_indication, Toast.LENGTH_LONG).show()
                    doThirdPartyLoginSuccess(loginBean)
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    finish()
                    notifyLoginCanceled()
                }
            }

            2003 -> {
                // Without data nothing happens. A null bean is still passed on, and
                // dealRegisterSuccess only logs it.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val loginBean = data.getSerializableExtra("key_intent_data_login_success") as? LoginBean
                    val isCreated = data.getBooleanExtra("key_intent_data_create_new_account", false)
                    dealRegisterSuccess(loginBean, isCreated)
                }
            }
        }
    }

    override fun onBackPressed() {
        // The cancel status is posted after the default back handling.
        super.onBackPressed()
        notifyLoginCanceled()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The account-exist result, the pending tokens and currentThirdLoginType survive
        // recreation, so the terms page's result can resume the parked flow.
        accountExistResult = savedInstanceState.getSerializable("key_bundle_data_account_info") as AccountExistResultBean?
        currentThirdLoginType = savedInstanceState.getInt("key_bundle_data_login_way", currentThirdLoginType)
        (savedInstanceState.getSerializable("key_bundle_data_third_party_tokens") as? HashMap<Int, String>)?.let {
            // putAll merges into the existing map and overwrites entries for the same way, rather
            // than replacing the map.
            pendingAccessTokens.putAll(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // accountExistResult may be null. It is stored as null and read back as null by the
        // nullable cast in restore.
        outState.putSerializable("key_bundle_data_account_info", accountExistResult)
        outState.putInt("key_bundle_data_login_way", currentThirdLoginType)
        outState.putSerializable("key_bundle_data_third_party_tokens", pendingAccessTokens)
    }

    override fun initData() {
        // The presenter is created before the click listeners below are set, and its result
        // handlers depend on it.
        thirdAccountExistPresenter = ThirdAccountExistPresenterImpl(this, pageContextManager, uiBusinessDelegator)
        // Example: if this returns [3, 10, 1000], the loop below hides rows 2 and 5.
        visibleLoginWays = LoginConfig.getVisibleLoginWays()
        val invisibleLoginWays = arrayListOf<Int>()
        for (loginWay in allLoginWays) {
            if (!visibleLoginWays.contains(loginWay)) {
                invisibleLoginWays.add(loginWay)
            }
        }
        for (loginWay in invisibleLoginWays) {
            when (loginWay) {
                5 -> {
                    findViewById<View>(R.id.kaKao).visibility = View.GONE
                }
                10 -> {
                    findViewById<View>(R.id.google).visibility = View.GONE
                }
                3 -> {
                    findViewById<View>(R.id.facebook).visibility = View.GONE
                }
                2 -> {
                    findViewById<View>(R.id.weChat).visibility = View.GONE
                }
                1000 -> {
                    findViewById<View>(R.id.emailOrPhone).visibility = View.GONE
                }
            }
        }
        // Trimming starts from the end of the list. The loop runs size minus 3 times, so five
        // visible ways lose their last two, leaving three rows plus showAllMethodsTv. With four or
        // fewer, showAllMethodsTv is hidden.
        if (visibleLoginWays.size > 4) {
            for (i in 0..visibleLoginWays.size - 4) {
                val removedWay = visibleLoginWays.removeAt(visibleLoginWays.size - 1)
                // A removed code missing from this map leaves the list without hiding any view.
                mapOf(5 to R.id.kaKao, 10 to R.id.google, 3 to R.id.facebook, 2 to R.id.weChat, 1000 to R.id.emailOrPhone)[removedWay]?.let {
                    findViewById<View>(it).visibility = View.GONE
                }
            }
            val showAllMethodsTv = findViewById<TextView>(R.id.showAllMethodsTv)
            showAllMethodsTv.visibility = View.VISIBLE
            showAllMethodsTv.setOnClickListener {
                // The LoginWayViewModel observer at the end of this method clicks whichever way it
                // receives.
                ThirdLoginWaysDialogFragment.newInstance().show(supportFragmentManager, null)
            }
        } else {
            findViewById<TextView>(R.id.showAllMethodsTv).visibility = View.GONE
        }
        // Closes as canceled: finish() runs first, then the status update.
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            finish()
            notifyLoginCanceled()
        }
        // Every way gets a click handler here, so a hidden or trimmed row can still be replayed.
        for (loginWay in allLoginWays) {
            // Third-party rows all start the same page with request 1000 and their way code, so a
            // single onActivityResult branch handles them all.
            when (loginWay) {
                5 -> {
                    findViewById<View>(R.id.kaKao).findViewById<TextView>(R.id.name).setOnClickListener {
                        ThirdPartyLoginActivity.start(this, 1000, 5)
                    }
                }
                10 -> {
                    findViewById<View>(R.id.google).findViewById<TextView>(R.id.name).setOnClickListener {
                        ThirdPartyLoginActivity.start(this, 1000, 10)
                    }
                }
                3 -> {
                    findViewById<View>(R.id.facebook).findViewById<TextView>(R.id.name).setOnClickListener {
                        ThirdPartyLoginActivity.start(this, 1000, 3)
                    }
                }
                2 -> {
                    findViewById<View>(R.id.weChat).findViewById<TextView>(R.id.name).setOnClickListener {
                        ThirdPartyLoginActivity.start(this, 1000, 2)
                    }
                }
                1000 -> {
                    findViewById<View>(R.id.emailOrPhone).findViewById<TextView>(R.id.name).setOnClickListener {
                        // Opens the phone/email login with request 2000. Its OK result is returned
                        // straight to this screen's caller.
                        AccountPhoneNoPasswordLoginActivity.startLoginWithDefaultForResult(this, !isSwitchCurrency, 2000)
                    }
                }
            }
        }
        findViewById<TextView>(R.id.goSignTv).setOnClickListener {
            // 根据是否是韩国，跳转不同的注册页面
            if (RegionUtils.isKorean()) {
                KrRegisterActivity.startRegisterForResult(this, 1003, !isSwitchCurrency)
            } else {
                RegisterActivity.startRegisterWithDefaultWayForResult(this, !isSwitchCurrency, 2001)
            }
        }
        // viewModels() scopes this model to the activity.
        val loginWayViewModel by viewModels<ThirdLoginWaysDialogFragment.LoginWayViewModel>()
        // Each received code clicks the matching row's name view, so the dialog path runs the same
        // listeners set above as a direct tap. Unknown codes are ignored.
        loginWayViewModel.loginWay.observe(this) {
            when (it) {
                3 -> {
                    findViewById<View>(R.id.facebook).findViewById<TextView>(R.id.name).performClick()
                }
                10 -> {
                    findViewById<View>(R.id.google).findViewById<TextView>(R.id.name).performClick()
                }
                2 -> {
                    findViewById<View>(R.id.weChat).findViewById<TextView>(R.id.name).performClick()
                }
                5 -> {
                    findViewById<View>(R.id.kaKao).findViewById<TextView>(R.id.name).performClick()
                }
                1000 -> {
                    findViewById<View>(R.id.emailOrPhone).findViewById<TextView>(R.id.name).performClick()
                }
            }
        }
    }

    companion object {
        /**
         * Log tag for most LogUtil calls in this class.
         */
        const val TAG = "GenericLoginActivity"
    }

}
