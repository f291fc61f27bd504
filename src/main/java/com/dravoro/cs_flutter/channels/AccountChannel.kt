/*
 * Links native code and Dart over one MethodChannel, in both directions. Calls from Dart go to the
 * handler set up in init. It looks up the current activity first, then sends account, store,
 * package and biometric requests to AccountHandler or AppUtil and turns what they return into a
 * reply. Calls to Dart go through invokeMethod, which forwards one method name and passes the Dart
 * reply to an IChannelCallback through MethodChannelResultAdapter. The handler is registered in
 * the constructor, so it is active as soon as the object exists.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_library.utils.AppUtil
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.cs_flutter.AccountHandler
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class AccountChannel (dartExecutor: DartExecutor, accountHandler: AccountHandler) : IChannel {

    companion object {
        /**
         * Dart must use this exact name, or its calls never reach this handler.
         */
        const val METHOD_CHANNEL_NAME = "com.dravoro.platform/account"

        /**
         * Names matched against call.method in the init handler; renaming one breaks the Dart
         * caller that sends it.
         */
        private const val METHOD_LOGIN = "login"
        private const val METHOD_LOGOUT = "logout"
        private const val METHOD_IS_LOGIN = "is_login"
        private const val METHOD_GET_REGISTER_BASE_PROPERTY = "get_register_base_property"
        private const val METHOD_OPEN_DRAVORO_APP = "open_dravoro_app"
        private const val METHOD_APP_UPGRADE = "app_upgrade"
        private const val METHOD_IS_PKG_INSTALLED = "is_pkg_installed"
        private const val METHOD_PERFORM_LOCAL_LOGOUT = "perform_local_logout"
        private const val METHOD_GET_BIOMETRIC_REGION_CHANGED_ENABLED = "get_biometric_region_changed_enabled"
    }

    /**
     * Built on the given DartExecutor and shared by outgoing invokeMethod calls and the incoming
     * handler.
     */
    private val channel = MethodChannel(dartExecutor, METHOD_CHANNEL_NAME)

    override fun invokeMethod(method: String, arguments: Any?, callback: IChannelCallback?) {
        LogUtil.d(
            "AccountChannel",
            "invokeMethod -> method:$method arguments: $arguments"
        )
        // Only "remove_last_login" is forwarded to Dart. Any other name is refused locally with
        // notImplemented, and nothing happens when callback is null.
        when (method) {
            "remove_last_login" -> {
                channel.invokeMethod(method, arguments, MethodChannelResultAdapter(callback))
            }
            else -> {
                callback?.notImplemented()
            }
        }
    }

    init {
        // Every call is answered with an error unless the app context is a
        // DravoroBaseApplication with a current activity.
        channel.setMethodCallHandler { call, result ->
            (getAppContext() as? DravoroBaseApplication)?.currentActivity()?.let { activity ->
                if (call.method == METHOD_LOGOUT) {
                    // Whatever logout returns is sent back unchanged.
                    accountHandler.logout().apply {
                        result.success(this)
                    }
                } else if (call.method == METHOD_LOGIN) {
                    call.arguments?.let {
                        (it as Map<String, *>).let { map ->
                            val token = map["token"]?.toString()
                            val globalId = map["global_id"]?.toString()
                            // A missing or empty token or global_id replies false without calling
                            // the handler. Otherwise the whole map, extra keys included, goes to
                            // login, and true is replied whatever login returns.
                            if (token.isNullOrEmpty() || globalId.isNullOrEmpty()) {
                                result.success(false)
                            } else {
                                accountHandler.login(activity, map)
                                result.success(true)
                            }
                        }
                    } ?: {
                        // 如果登录态传入异常，不处理
                    }()
                } else if (call.method == METHOD_IS_LOGIN) {
                    accountHandler.isLogin().let { isLogin ->
                        result.success(isLogin)
                    }
                } else if (call.method == METHOD_GET_REGISTER_BASE_PROPERTY) {
                    accountHandler.getRegisterBaseProperty().let { registerProperties ->
                        result.success(registerProperties)
                    }
                } else if (call.method == METHOD_OPEN_DRAVORO_APP) {
                    call.arguments?.let { arguments ->
                        if (arguments is Map<*, *>) {
                            // Type "cn" opens the CN package and "global" the global one. Any
                            // other or missing type, non-map arguments and null arguments all
                            // reply the string "open_error".
                            val type = arguments["type"]?.toString()
                            if (type == "cn") {
                                accountHandler.openDravoroCNPackage().let {
                                    result.success(it)
                                }
                            } else if (type == "global") {
                                accountHandler.openDravoroGlobalPackage().let {
                                    result.success(it)
                                }
                            } else {
                                result.success("open_error")
                            }
                        } else {
                            result.success("open_error")
                        }
                    } ?: {
                        result.success("open_error")
                    }()
                } else if (call.method == METHOD_APP_UPGRADE) {
                    // Uses the app context, not the activity, and replies the string "true", not a
                    // boolean.
                    AppUtil.goCurrentAppMarket(getAppContext())
                    result.success("true")
                } else if (call.method == METHOD_IS_PKG_INSTALLED) {
                    call.arguments?.let { arguments ->
                        if (arguments is Map<*, *>) {
                            // A missing pkgName becomes an empty string, so the check still runs
                            // and its result is replied. Non-map or null arguments reply false.
                            arguments["pkgName"]?.toString().let {
                                result.success(AppUtil.isPkgInstalled(getAppContext(), it ?: ""))
                            }
                        } else {
                            result.success(false)
                        }
                    } ?: {
                        result.success(false)
                    }()
                } else if (call.method == METHOD_PERFORM_LOCAL_LOGOUT) {
                    accountHandler.performLocalLogout()
                    // Replies the string "success" once performLocalLogout returns.
                    result.success("success")
                } else if (call.method == METHOD_GET_BIOMETRIC_REGION_CHANGED_ENABLED) {
                    result.success(accountHandler.getBiometricRegionChangedEnabled())
                }
            } ?: result.error("NO_ACTIVITY", "No current activity", null)
        }
    }
}
