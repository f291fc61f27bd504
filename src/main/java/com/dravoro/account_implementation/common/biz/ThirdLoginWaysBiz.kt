/*
 * Holds WeChat login constants and reports, as a string, whether the app for a login way is
 * installed.
 */
package com.dravoro.account_implementation.common.biz

import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.getAppContext

object ThirdLoginWaysBiz {
  const val WECHAT_LOGIN_STATE = "com.dravoro.wechat_login_state"
  const val WECHAT_LOGIN_SCOPE = "snsapi_userinfo"

  // maps a login way to the package of its app
  fun isPkgInstalled(loginWay: Int) = when (loginWay) {
    // Ways 2, 3 and 5 give "true" or "false"; any other way, e.g. 4, gives "unknown".
    2 -> "com.tencent.mm"
    3 -> "com.facebook.katana"
    5 -> "com.kakao.talk"
    else -> ""
  }.takeIf { str -> str.isNotEmpty() }?.let { pkg ->
    AppUtil.isPkgInstalled(getAppContext(), pkg).toString()
  } ?: "unknown"
}
