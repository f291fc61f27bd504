/*
 * Keeps the logged-in account record in a KV store opened with NAME and CRYPT_KEY, and forwards
 * every IKVCacheModel call to a proxy built from those two values. A copy of the record is also
 * held in a companion field. The singleton's create step runs the transfer hook and then loads
 * that field from the store. After that, token and isLogin read only the field.
 * updateUserAccountInfo writes both copies, clearLoggedCachedInfo removes both, and reloadFromDisk
 * rebuilds the field when memory and file disagree.
 */
package com.dravoro.account_implementation.common.cache

import android.content.Context
import android.text.TextUtils
import com.dravoro.base_library.kvdata.INeedTransferData
import com.dravoro.base_library.net.netbeans.account.AccountPersistenceInfoEntity
import com.dravoro.base_platform.cache.IKVCacheModel
import com.dravoro.base_platform.define.Singleton
import com.tencent.mmkv.MMKV

/**
 * 用户账号数据所使用的 KV 缓存. 需要在初始化的时候进行迁移 : [.getInstance].
 */
class UserKvCache private constructor() :
    IKVCacheModel by IKVCacheModel.createProxyInstance(NAME, CRYPT_KEY), INeedTransferData {

    companion object {
        // 名称任意指定,每次改动都会影响版本数据保存 !
        private const val NAME = "user_account_kv_cache"
        private const val CRYPT_KEY = "cryptkey12345678"
        private val sSingleton =  object : Singleton<UserKvCache, Context>(){
            override fun create(context: Context): UserKvCache{
                val cache = UserKvCache()
                cache.transferData(context)
                // Read after transferData so it sees the migrated store; when no entry exists the
                // field stays null and isLogin is false.
                sAccountInfoEntity = cache.getObjectValue(
                    KEY_USER_ACCOUNT_INFO_ENTITY_NEW,
                    AccountPersistenceInfoEntity::class.java,
                    null
                )
                return cache
            }
        }


        @JvmStatic
        fun getInstance(context: Context): UserKvCache = sSingleton.get(context)
        /**
         * Key of last login email address
         */
        @JvmField
        val LAST_LOGIN_EMAIL = "last_login_email"
        @JvmField
        val LAST_LOGIN_PHONE = "last_login_phone"
        const val KEY_USER_ACCOUNT_INFO_ENTITY_NEW = "key_user_account_info_entity_new"

        /**
         * Key of history flag indicating whether the user has logged in or not
         *
         *
         * It will never be cleared even if user logs out or token expired
         */
        @JvmField
        val IS_LOGGED_IN_HISTORY = "is_logged_in_history"
        private var sAccountInfoEntity: AccountPersistenceInfoEntity? = null
    }

    override fun transferData(context: Context) {
        TransferHelper.transferUserKvCache(context, this)
    }

    fun setToken(value: String) {
        // Changes only the in-memory record, not the stored one, and does nothing when no record
        // is loaded; a later reloadFromDisk replaces it with the disk value.
        sAccountInfoEntity?.token = value
    }

    val token: String
        get() = sAccountInfoEntity?.token ?: ""

    /**
     * 是否处于登录状态
     */
    val isLogin: Boolean
        get() = !TextUtils.isEmpty(sAccountInfoEntity?.token)

    /**
     * 同步登录信息
     */
    fun updateUserAccountInfo(accountInfoEntity: AccountPersistenceInfoEntity?) {
        // A null argument leaves both copies as they are; clearing goes through
        // clearLoggedCachedInfo.
        if (accountInfoEntity != null) {
            sAccountInfoEntity = accountInfoEntity
            putObjectValue(
                KEY_USER_ACCOUNT_INFO_ENTITY_NEW,
                accountInfoEntity,
                AccountPersistenceInfoEntity::class.java
            )
        }
    }

    /**
     * Falls back to a new empty entity when nothing is loaded, so callers never receive null.
     */
    val accountPersistenceInfo: AccountPersistenceInfoEntity
        get() = sAccountInfoEntity?.clone() ?: AccountPersistenceInfoEntity()

    /**
     * 清除已经登录的缓存信息
     */
    fun clearLoggedCachedInfo() {
        removeValueForKey(KEY_USER_ACCOUNT_INFO_ENTITY_NEW)
        sAccountInfoEntity = null
    }

    /**
     * 在内存与文件一致性出现问题的时候进行该操作
     */
    fun reloadFromDisk(): Boolean {
        try {
            // Clears MMKV's memory cache so the read below comes from the file; any failure is
            // swallowed and the reread still runs.
            MMKV.mmkvWithID(NAME, MMKV.SINGLE_PROCESS_MODE, CRYPT_KEY).clearMemoryCache()
        } catch (e: Throwable) {
            // do nothing
        }
        sAccountInfoEntity = getObjectValue(
            KEY_USER_ACCOUNT_INFO_ENTITY_NEW,
            AccountPersistenceInfoEntity::class.java,
            null
        )
        return isLogin
    }

}
