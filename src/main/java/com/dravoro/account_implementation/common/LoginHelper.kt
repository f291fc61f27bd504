/*
 * Opens the Flutter login page through the router, turns the page's pop result into login
 * callbacks, and reads account-deletion details out of failed responses. Both public open methods
 * delegate to openNewLogin. It logs out first when the token is flagged as expired, then passes
 * the invite code merged with any extra parameters. A Boolean true result means success; false
 * records a canceled login status before calling onCancel; null or non-Boolean results trigger
 * nothing.
 */
package com.dravoro.account_implementation.common

import android.content.Context
import com.dravoro.account_external.bean.LoginActionStatus
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.account_implementation.account.account_delete.common.bean.ERROR_CODE_ACCOUNT_IN_DELETION
import com.dravoro.account_implementation.account.account_delete.model.bean.AccountCloseInfo
import com.dravoro.account_implementation.common.biz.AccountBiz
import com.dravoro.account_implementation.common.cache.LoginActionStatusManager
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.network.http.Resource
import com.google.gson.Gson

object LoginHelper {

  private fun openNewLogin(
    context: Context,
    isTokenExpired: String,
    inviteCode: String?,
    callback: LoginActionCallback?,
    paramsMap: Map<String, Any?>? = null
  ) {
    // Only the exact string "true" triggers logout; values such as "TRUE" or "1" do not.
    if (isTokenExpired == "true") {
      AccountBiz.logoutAndNotify(context)
    }
    Cable.get().openInternal(RouterRequest.create(context, "dravoro-flutter://account/login") {
      @Suppress("UNCHECKED_CAST")
      extraParams(mutableMapOf<String, Any?>("invite_code" to inviteCode).apply {
        paramsMap?.let {
          putAll(it)
        }
      } as MutableMap<String, Any>)
      flutterPopResultCallback = {
        if (it != null && it is Boolean) {
          if (it) {
            // login success
            callback?.onSuccess()
          } else {
            // login canceled
            LoginActionStatusManager.getInstance().updateLoginStatus(LoginActionStatus.LoginCanceled)
            callback?.onCancel()
          }
        }
      }
    })
  }

  /**
   * Open login interface
   */
  fun openLogin(context: Context, isTokenExpired: String, inviteCode: String?) {
    // With no callback, a canceled login still updates the shared login status, but nobody is told
    // of success.
    openNewLogin(context, isTokenExpired, inviteCode, null, null)
  }
  
  fun openLoginWithCallback(context: Context, isTokenExpired: String, inviteCode: String?, callback: LoginActionCallback?, paramsMap: Map<String, Any?>? =null) {
    openNewLogin(context, isTokenExpired, inviteCode, callback, paramsMap)
  }

  /**
   * The deletion details when a request failed because the account is being deleted (it can
   * still be restored), else null.
   */
  @JvmStatic
  fun checkIfAccountInDeletion(resource: Resource<*>?): AccountCloseInfo? {
    // Returns null for a missing resource or for any other error code, so only the deletion error
    // is parsed.
    if (resource == null || resource.errorCode != ERROR_CODE_ACCOUNT_IN_DELETION) return null
    val data = resource.errorData ?: return null
    return try {
      val gson = Gson()
      // Round-trips errorData through a JSON tree to map whatever shape it has, such as a map,
      // onto AccountCloseInfo. Any conversion failure yields null instead of throwing.
      gson.fromJson(gson.toJsonTree(data), AccountCloseInfo::class.java)
    } catch (e: Exception) {
      null
    }
  }
}
