package com.ralvonex.modules.live_streaming.live.common.util

import com.dravoro.account_external.service.IAccountService
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.OkHttpClientProvider
import com.ralvonex.modules.live_streaming.implenmentation.model.IMLoginResult
import com.ralvonex.modules.live_streaming.implenmentation.rpc.ILiveStreamingRpcService
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Signs the user in to the live rooms' IM service (the login call the tree's
 * [ILiveStreamingRpcService.queryIMLogin] names), with the room signature the backend handed out
 * (room/im_token) and the live SDK app id, as the signed-in account. The listener is answered on
 * the main thread; a failed call (no answer, an error, a code other than 0) is a failure.
 *
 * The call names its host; the setting "dravoro.live.im.url" (JVM system property) sends it to another address with
 * the same parameters, e.g. the IM stand-in on this machine; unset means the address the call names.
 */
class ImLoginManager private constructor() {

    private val rpcService by lazy {
        val client = OkHttpClientProvider.getOkHttpClient().newBuilder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().url(LOGIN_URL.toHttpUrl().newBuilder().encodedQuery(request.url.encodedQuery).build()).build())
        }.build()
        HttpServiceCreator.SingletonHolder.getInstance().retrofit.newBuilder().client(client).build().create(ILiveStreamingRpcService::class.java)
    }

    /** The IM user signed in now, "" when none. */
    var loginUserId: String = ""
        private set

    fun loginInternal(sig: String, sdkAppId: String, listener: ImLoginListener) {
        val userId = KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").globalId
        async {
            val signedIn = await {
                try {
                    val answer: IMLoginResult? = rpcService.queryIMLogin(sdkAppId, userId, sig, PLATFORM)
                    if (answer?.code != 0) LogUtil.w(TAG, "IM login refused: ${answer?.message}")
                    answer?.code == 0
                } catch (e: Exception) {
                    LogUtil.w(TAG, "IM login failed: ${e.message}")
                    false
                }
            }
            if (signedIn) {
                loginUserId = userId
                listener.onSuccess(null)
            } else {
                listener.onFailure(ERR_LOGIN, "IM login failed")
            }
        }
    }

    fun logout() {
        loginUserId = ""
    }

    companion object {
        private const val TAG = "ImLoginManager"
        private const val PLATFORM = "Android"
        private const val ERR_LOGIN = -1
        private val LOGIN_URL = System.getProperty("dravoro.live.im.url", "https://liveroom.qcloud.com/weapp/live_room/login")
        private val INSTANCE by lazy { ImLoginManager() }

        @JvmStatic
        fun getInstance(): ImLoginManager = INSTANCE
    }
}
