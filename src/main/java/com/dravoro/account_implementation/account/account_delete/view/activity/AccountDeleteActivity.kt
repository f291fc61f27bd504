/*
 * Shows the account-deletion verification screen, picking password verification or third-party
 * verification from the user's login ways. Start parameters arrive in one of two forms: an
 * AccountDeletePageStartParam object from KRouter, or a plain map. parseMapParams turns the map
 * form into a UserLoginWaysResultBean. If neither form yields a value, the activity logs a warning
 * and finishes. The login ways are pushed into the activity-scoped ViewModel before the fragment
 * is added. The companion's verifyToken is a static field, so it is shared across instances and
 * outlives the activity; it starts as an empty string.
 */
package com.dravoro.account_implementation.account.account_delete.view.activity

import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dravoro.account_external.bean.UserLoginWaysResultBean
import com.dravoro.account_external.start_params.AccountDeletePageStartParam
import com.dravoro.account_implementation.R
import com.dravoro.account_implementation.account.account_delete.view.fragment.PasswordVerifyFragment
import com.dravoro.account_implementation.account.account_delete.view.fragment.ThirdLoginWaysVerifyFragment
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.sankuai.waimai.router.annotation.RouterUri

/**
 * 注销账号验证页：根据用户的登录方式选择"密码验证"或"第三方验证"
 * */
@KPageRouter(pageUrl = ["dravoro-native://account/delete_verify_password", "dravoro-native://account/delete_verify_third_party"])
@RouterUri(path = ["account/account_delete"])
class AccountDeleteActivity : BaseActivity() {

    companion object {
        private const val TAG = "AccountDeleteActivity"

        const val EXTRA_ACCOUNT_CLOSE_INFO = "com.dravoro.account_implementation.extra.ACCOUNT_CLOSE_INFO"

        /*
         * 验证成功后得到的 verifyToken
         * */
        var verifyToken: String = ""
    }

    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes.
     */
    class AccountDeleteActivityViewModel : BaseViewModel() {

        /*
         * 当前用户绑定的登录方式
         * */
        private val _loginWays = MutableLiveData<UserLoginWaysResultBean>()
        /**
         * Exposes read-only LiveData, so only initLoginWays can change the value.
         */
        val loginWays: LiveData<UserLoginWaysResultBean> get() = _loginWays

        fun initLoginWays(loginWays: UserLoginWaysResultBean) {
            // setValue is synchronous and must be called on the main thread; observers see the
            // ways right away.
            this._loginWays.value = loginWays
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_account_delete)

        val intent = intent
        val startParam = getAccountDeleteStartParam(intent)
        // Covers both a missing KRouter bean and a map that is empty or fails to parse.
        if (startParam == null) {
            LogUtil.w(TAG, "onCreate -> start param is NULL")
            finish()
            return
        }

        val loginWays = startParam.loginWays

        vm.initLoginWays(loginWays)

        // Password verification is chosen whenever the bean reports a password or phone login;
        // third-party verification is shown only otherwise.
        supportFragmentManager
            .beginTransaction()
            .add(
                R.id.container,
                if (loginWays.hasPasswordOrPhoneLoginWithNoPassword()) PasswordVerifyFragment.createInstance()
                else ThirdLoginWaysVerifyFragment.createInstance()
            )
            .commit()
    }

    override fun initData() {
    }

    override fun bindEvent() {
    }

    /**
     * viewModels() is a lazy delegate, so declaring it after initView is fine; it is created on
     * first access there.
     */
    private val vm: AccountDeleteActivityViewModel by viewModels()

    /**
     * Checks the KRouter object first, then the page-params map, and returns null if neither
     * yields parameters.
     */
    private fun getAccountDeleteStartParam(intent: Intent): AccountDeletePageStartParam? {
        // 如其他页面打开注销页，安卓传Bean类，KR传Map
        (KRouter.get().getStartParam(intent) as AccountDeletePageStartParam?)?.let { pageStartParam ->
            return pageStartParam
        }

        // An empty map is skipped without parsing, so it leads to null rather than a bean with no
        // login ways.
        getPageStartParams(intent).let { pageParams ->
            if (pageParams.isNotEmpty()) {
                parseMapParams(pageParams)?.let {
                    // Wraps the parsed bean; it is reached only when parsing succeeded.
                    return AccountDeletePageStartParam(it)
                }
            }
        }

        return null
    }

    /*
     * 解析 KR 传入的 Map 参数，解析异常时返回 null
     * */
    private fun parseMapParams(params: Map<String, Any?>): UserLoginWaysResultBean? {
        val result = UserLoginWaysResultBean()

        try {
            val resultBean = UserLoginWaysResultBean.ResultBean()

            // A missing or non-Boolean "has_password" counts as false.
            resultBean.has_password = params["has_password"] as? Boolean ?: false

            var userMapping = mutableListOf<UserLoginWaysResultBean.ResultBean.UserMappingBean>()

            (params["login_ways"] as? List<*>)?.forEach { item ->

                if (item !is Map<*, *>) return@forEach

                // Wrong-typed values fall back to defaults: userType and status become 0 and
                // loginId becomes "". For example, a userType sent as a Long becomes 0, because
                // as? Int does not convert numbers.
                val userType = item["userType"] as? Int ?: 0
                val loginId = item["loginId"] as? String ?: ""
                val status = item["status"] as? Int ?: 0

                val userMappingBean = UserLoginWaysResultBean.ResultBean.UserMappingBean()

                userMappingBean.user_type = userType
                userMappingBean.login_id = loginId
                userMappingBean.status = status

                // 这里构建，需要自己判断 third_party_info 中字段 avatar_url、name
                val thirdPartyInfo = item["third_party_info"] as? Map<*, *>
                // If third_party_info is absent or not a map, the entry gets null third-party
                // info.
                if (thirdPartyInfo != null) {
                    val thirdPartyInfoBean = UserLoginWaysResultBean.ResultBean.ThirdPartyInfoBean()

                    // Each missing or non-String field becomes an empty string.
                    val avatar_url = thirdPartyInfo["avatar_url"] as? String ?: ""
                    val name = thirdPartyInfo["name"] as? String ?: ""
                    val email = thirdPartyInfo["email"] as? String ?: ""

                    thirdPartyInfoBean.name = name
                    thirdPartyInfoBean.email = email
                    thirdPartyInfoBean.avatar_url = avatar_url

                    userMappingBean.third_party_info = thirdPartyInfoBean
                } else {
                    userMappingBean.third_party_info = null
                }

                // Entries that are not maps were skipped earlier, so the list can be shorter than
                // "login_ways"; if the key is missing, the list stays empty.
                userMapping.add(userMappingBean)
            }

            // Set even when empty, so user_mapping is never left unassigned by this path.
            resultBean.user_mapping = userMapping

            result.result = resultBean
        } catch (e: Exception) {
            // On any exception the whole parse is dropped, so initView gets no start param and
            // finishes the activity.
            LogUtil.e(TAG, "parseMapParams -> exception: ${e.message}")
            return null
        }

        // Reached only when the try block completes, so result.result is always set here.
        return result
    }
}
