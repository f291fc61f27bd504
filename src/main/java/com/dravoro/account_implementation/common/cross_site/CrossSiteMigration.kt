package com.dravoro.account_implementation.common.cross_site

import android.app.Activity
import android.content.Context
import com.dravoro.account_external.bean.LoginBean
import com.dravoro.account_implementation.common.LoginCompleteCallback
import com.dravoro.account_implementation.common.biz.LoginBiz
import com.dravoro.base.business.util.UrlUtils
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.kvdata.cache.KvCache
import com.dravoro.base_platform.appContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.http.HttpServiceCreator
import kotlinx.coroutines.delay

/**
 * Logins of accounts that belong to the other regional site. The backend answers such a login
 * with one of the error codes below and, as the error's data, a [MigrationData] (migration
 * number and auth token); with these the account is moved here, or registered here, and the
 * user is logged in.
 */
object CrossSiteMigration {
    private const val TAG = "CrossSiteMigration"

    /** The account lives on the other site and can be moved here. */
    const val ERROR_ACCOUNT_ON_OTHER_SITE = "0010"

    /** A move of this account is already running. */
    const val ERROR_MIGRATION_RUNNING = "0011"

    /** No account here; the other site's account can be registered here. */
    const val ERROR_REGISTER_FROM_OTHER_SITE = "0012"

    private const val WAIT_INTERVAL_MS = 2_000L
    private const val WAIT_MAX_TIMES = 15

    private val api: MigrationApi
        get() = HttpServiceCreator.create(MigrationApi::class.java)

    /**
     * True when a failed login is a cross-site answer that carries what the move needs.
     */
    @JvmStatic
    fun needMigrate(errorCode: String?, errorData: Any?): Boolean {
        if (errorCode != ERROR_ACCOUNT_ON_OTHER_SITE && errorCode != ERROR_MIGRATION_RUNNING &&
            errorCode != ERROR_REGISTER_FROM_OTHER_SITE
        ) {
            return false
        }
        return !toModel(errorData)?.authToken.isNullOrBlank()
    }

    /**
     * The migration data carried as a failed login's error data, or null.
     */
    @JvmStatic
    fun toModel(errorData: Any?): MigrationData? {
        if (errorData == null) return null
        return try {
            val gson = GsonCreator.create()
            gson.fromJson(gson.toJsonTree(errorData), MigrationData::class.java)
        } catch (e: Exception) {
            LogUtil.e(TAG, "toModel -> not migration data: $errorData", e)
            null
        }
    }

    /**
     * @param fromCnPage whether the login came from the mainland-China page; the answer's code
     * alone decides the type
     */
    @JvmStatic
    fun selectMigrationType(errorCode: String?, fromCnPage: Boolean): MigrationType = when (errorCode) {
        ERROR_ACCOUNT_ON_OTHER_SITE, ERROR_MIGRATION_RUNNING -> MigrationType.ACCOUNT_MIGRATION
        ERROR_REGISTER_FROM_OTHER_SITE -> MigrationType.ACCOUNT_REGISTER
        else -> MigrationType.NOT_MIGRATION
    }

    /**
     * Moves or registers the account of a cross-site answer.
     *
     * @return (true when a new account was registered here, the login), or null when the answer
     * is no cross-site answer or the move failed
     */
    suspend fun migrateLogin(activity: Context, errorCode: String?, errorData: Any?): Pair<Boolean, LoginBean?>? {
        val model = toModel(errorData) ?: return null
        if (errorCode == ERROR_MIGRATION_RUNNING) {
            return Pair(false, accountMigrationWait(activity, model))
        }
        return when (selectMigrationType(errorCode, false)) {
            MigrationType.ACCOUNT_MIGRATION -> Pair(false, accountMigration(activity, model))
            MigrationType.ACCOUNT_REGISTER -> Pair(true, registerWithAuthToken(activity, model.authToken))
            MigrationType.NOT_MIGRATION -> null
        }
    }

    /**
     * Moves the account here; the login of the moved account, or null on failure.
     */
    suspend fun accountMigration(context: Context, model: MigrationData?): LoginBean? {
        val migrationNo = model?.migrationNo ?: return null
        val authToken = model.authToken ?: return null
        return request("accountMigration") { api.migrate(migrationNo, authToken) }
    }

    /**
     * Waits for a running move to end (asking every two seconds, for half a minute at most);
     * the login of the moved account, or null when it did not end in time.
     */
    suspend fun accountMigrationWait(context: Context, model: MigrationData?): LoginBean? {
        val migrationNo = model?.migrationNo ?: return null
        val authToken = model.authToken ?: return null
        repeat(WAIT_MAX_TIMES) {
            val answer = try {
                api.migrateStatus(migrationNo, authToken)
            } catch (e: Exception) {
                LogUtil.e(TAG, "accountMigrationWait -> request failed", e)
                return null
            }
            if (answer.success) return answer
            if (answer.error?.code != ERROR_MIGRATION_RUNNING) {
                LogUtil.e(TAG, "accountMigrationWait -> ${answer.error?.code} ${answer.error?.message}")
                return null
            }
            delay(WAIT_INTERVAL_MS)
        }
        return null
    }

    /**
     * Registers the other site's account here; the login of the new account, or null on failure.
     */
    suspend fun registerWithAuthToken(context: Context, authToken: String?): LoginBean? {
        if (authToken.isNullOrBlank()) return null
        return request("registerWithAuthToken") { api.registerWithAuthToken(authToken) }
    }

    /**
     * Takes the login of a newly registered account into the app, keeping the login way it came
     * by, then runs [onComplete].
     */
    @JvmStatic
    fun migrationRegisterSuccessHandler(
        activity: Activity,
        loginBean: LoginBean,
        loginWay: Int,
        notSwitchCurrency: Boolean,
        onComplete: () -> Unit
    ) {
        KvCache.getInstance(activity).putInt(KvCache.LAST_LOGIN_WAY, loginWay)
        LoginBiz.dealRegister(activity, loginBean, LoginCompleteCallback { onComplete() }, notSwitchCurrency)
    }

    /**
     * Opens the global site.
     */
    @JvmStatic
    fun openGlobal() {
        KRouter.get().getService(IWebViewService::class.java, IWebViewService.KEY)
            .startWebViewPage(appContext, UrlUtils.getMobileWebBaseUrl())
    }

    private suspend fun request(what: String, call: suspend () -> LoginBean): LoginBean? {
        return try {
            val answer = call()
            if (answer.success) {
                answer
            } else {
                LogUtil.e(TAG, "$what -> ${answer.error?.code} ${answer.error?.message}")
                null
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "$what -> request failed", e)
            null
        }
    }
}
