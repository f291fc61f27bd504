/*
 * Forwards a Dart "auth" call to a native third-party auth page and answers it later through
 * EventBus. Each call's Result is stored in resultMap under a numeric token, and that token
 * travels to the page as a router extra. When a ThirdPartyAuthEvent carrying the token is posted,
 * the main-thread subscriber replies with the event's map and removes the entry. A missing or
 * empty auth type is answered at once with a failure map instead of opening the page.
 */
package com.dravoro.cs_flutter.channels

import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_platform.getAppContext
import com.dravoro.base_platform.app.DravoroBaseApplication
import com.dravoro.cs_flutter.events.ThirdPartyAuthEvent
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ThirdPartyAuthChannel(dartExecutor: DartExecutor) {

    private val channel: MethodChannel = MethodChannel(dartExecutor, METHOD_CHANNEL_NAME)
    /**
     * Holds pending Dart replies keyed by token. An entry lives from the auth call until the
     * matching event arrives, or until the immediate-failure branch removes it.
     */
    private val resultMap = HashMap<Long, MethodChannel.Result>()

    init {
        EventBusHelper.register(this)
        channel.setMethodCallHandler { call: MethodCall, result: MethodChannel.Result ->
            if (call.method == METHOD_AUTH && call.arguments != null) {
                val application = getAppContext() as? DravoroBaseApplication
                // With no current activity the Dart call is answered with an error.
                val curActivity = application?.currentActivity() ?: run {
                    result.error("NO_ACTIVITY", "no current activity", null)
                    return@setMethodCallHandler
                }
                // The token starts at the current time in milliseconds and is moved past any
                // token still pending, so each request keeps its own Result.
                var resultToken = System.currentTimeMillis()
                // Two calls in the same millisecond get different tokens: if token 1000 is still
                // pending, the next call gets 1001.
                while (resultMap.containsKey(resultToken)) resultToken++
                resultMap[resultToken] = result
                val thirdPartyAuthType: String? = call.argument("third_party_auth_type")
                // Both null and an empty string take the failure branch below.
                if (!thirdPartyAuthType.isNullOrEmpty()){
                    // The page receives the login way and the token. The token must come back in
                    // the ThirdPartyAuthEvent, or the stored Result is never found.
                    val request = RouterRequest.create(
                        curActivity,
                        "dravoro-native://account/third_party_auth_page"
                    ){
                        extraParams(
                            mutableMapOf(
                                THIRD_PARTY_LOGIN_WAY to thirdPartyAuthType,
                                CHANNEL_RESULT_TOKEN to resultToken
                            )
                        )
                    }
                    Cable.get()
                        .openInternal(request)
                }else{
                    // The failure is sent through success, not error, as a map with state failure
                    // and an empty authWay. Its token entry is removed right away because no event
                    // will follow.
                    result.success(
                        ThirdPartyAuthEvent(
                            state = "failure",
                            authWay = "",
                            resultToken = resultToken,
                            errorMsg = "third party auth way is not null"
                        ).toMap()
                    )
                    resultMap.remove(resultToken)
                }

            } else {
                result.notImplemented()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveRegisterSuccess(thirdPartyAuth: ThirdPartyAuthEvent){
        val resultToken = thirdPartyAuth.resultToken
        val curResult = resultMap[resultToken] ?: return
        curResult.success(thirdPartyAuth.toMap())
        resultMap.remove(resultToken)
    }

    companion object {
        private const val METHOD_CHANNEL_NAME = "com.dravoro.platform/third_party_auth"
        private const val METHOD_AUTH = "auth"

        /**
         * These are the extra keys under which the auth type and the result token are passed to
         * the auth page.
         */
        const val THIRD_PARTY_LOGIN_WAY = "third_party_login_way"

        const val CHANNEL_RESULT_TOKEN = "channel_result_token"
    }

}
