/*
 * Connects the app's spm events to the Forter SDK. init must run first. It reads the log switch,
 * starts the SDK with a site id chosen by the API environment and the device UID, and hooks the
 * SDK's activity lifecycle callbacks. It also feeds the SDK one location fix and starts loading
 * the spm mapping. sendTrack then looks up the spm's mapping entry, turns its sdkMethod string
 * into an action or navigation type and reports that type to the SDK. When logging is on, it also
 * passes a JSON copy of each reported event to the log API.
 */
package com.dravoro.deepknow.forter

import android.app.Application
import android.location.Location
import android.webkit.WebView
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils
import com.forter.mobile.fortersdk.integrationkit.WebViewIntegration
import com.forter.mobile.fortersdk.models.NavigationType
import com.forter.mobile.fortersdk.models.TrackType
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.deepknow.common.api.DeepKnowApi
import com.dravoro.deepknow.common.util.isHttpLogOpen
import com.dravoro.deepknow.common.util.isOnlineApi
import com.dravoro.deepknow.forter.bean.TrackEvent
import com.dravoro.location.external.KLocationService
import com.dravoro.location.external.LocationChangeCallBack
import com.dravoro.location.external.LocationRequestParams
import com.dravoro.location.external.bean.LocationResultInfo
import com.dravoro.network.http.HttpServiceCreator
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

class ForterWrapper {

    /**
     * Set from isHttpLogOpen in init. It starts as true, so tracking before init still produces
     * log requests.
     */
    private var mHttpLogEnabled: Boolean = true

    companion object {

        private const val SITE_ID_TEST = "YOUR_FORTER_SITE_ID_TEST"

        private const val SITE_ID_PRODUCTION = "YOUR_FORTER_SITE_ID_PRODUCTION"

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ForterWrapper()
        }
    }

    fun init() {

        mHttpLogEnabled = isHttpLogOpen(ApplicationContainer.getApplication())

        // The online API selects the production site id; any other base URL selects the test id.
        val siteId = if (isOnlineApi()) {
            SITE_ID_PRODUCTION
        } else {
            SITE_ID_TEST
        }
        ForterSDK.getInstance().also {
            it.init(
                ApplicationContainer.getApplication(),
                siteId,
                getDeviceUID()
            )
            it.setDevLogsEnabled(mHttpLogEnabled)
            // Registering the SDK's lifecycle callbacks lets it observe activity changes from this
            // point on.
            ApplicationContainer.getApplication().registerActivityLifecycleCallbacks(it.getActivityLifecycleCallbacks())
        }

        // Location is requested once. Only a successful fix reaches the SDK; failures and status
        // updates are ignored.
        requestLocation(ApplicationContainer.getApplication())

        // The mapping loads asynchronously, so sendTrack calls made before it completes find no
        // entry and return without tracking.
        ForterMappingManager.instance.loadMapping(ApplicationContainer.getApplication())
    }

//>>>>>>>>>>>>>> action <<<<<<<<<<<<<<

    private fun spmToAType(spmName:String?):TrackType? {
    // Turns a mapping entry's sdkMethod into an action type. For example,
    // "FTRSDKActionTypeAddToCart" yields ADD_TO_CART, while unknown or null names yield null and
    // the event is skipped.
    return when (spmName) {
        "FTRSDKActionTypeRemoveFromCart" -> {
            TrackType.REMOVE_FROM_CART
        }
        "FTRSDKActionTypeAccountLogin" -> {
            TrackType.ACCOUNT_LOGIN
        }
        "FTRSDKActionTypeAddToCart"-> {
            TrackType.ADD_TO_CART
        }
        "FTRSDKActionTypeSearchQuery" -> {
            TrackType.SEARCH_QUERY
        }
        "FTRSDKActionTypePaymentInfo"-> {
            TrackType.PAYMENT_INFO
        }
        "FTRSDKActionTypeAppActive" -> {
            TrackType.APP_ACTIVE
        }
        "FTRSDKActionTypeShare"-> {
            TrackType.SHARE
        }
        "FTRSDKActionTypeAppPause"-> {
            TrackType.APP_PAUSE
        }
        "FTRSDKActionTypeAccountLogout" -> {
            TrackType.ACCOUNT_LOGOUT
        }
        else -> null
    }
}

//>>>>>>>>>>>>>> navigation <<<<<<<<<<<<<<

    private fun spmToNType(spmName: String?):NavigationType? {
        // Same lookup for navigation types. For example, "FTRSDKNavigationTypeCart" yields CART;
        // anything unlisted yields null.
        return when (spmName) {
            "FTRSDKNavigationTypeApp" -> {
                NavigationType.APP
            }
            "FTRSDKNavigationTypeProduct" -> {
                NavigationType.PRODUCT
            }
            "FTRSDKNavigationTypeSearch" -> {
                NavigationType.SEARCH
            }
            "FTRSDKNavigationTypeCheckout" -> {
                NavigationType.CHECKOUT
            }
            "FTRSDKNavigationTypeAccount" -> {
                NavigationType.ACCOUNT
            }
            "FTRSDKNavigationTypeHelp" -> {
                NavigationType.HELP
            }
            "FTRSDKNavigationTypeCart" -> {
                NavigationType.CART
            }
            else -> null
        }
    }


    fun sendTrack(spmName: String) {

        // An spm with no mapping entry, or any call made before the mapping has loaded, returns
        // here without tracking.
        val event = ForterMappingManager.instance.find(spmName)
        if (event == null) {
            return
        }
        LogUtil.i("log_deep_konw", "spmName:$spmName -- $event")
        // The entry's type picks the SDK call: "action" goes to trackAction, "navigation" goes to
        // trackNavigation with the entry's screen name (empty if null), and anything else is only
        // logged.
        when (event.type) {
            "action" -> {
                // An sdkMethod missing from the action table gives null, so nothing is tracked or
                // logged.
                spmToAType(event.sdkMethod)?.let {
                    val status = ForterSDK.getInstance().trackAction(it)
                    if (mHttpLogEnabled) {
                        // status is the SDK's boolean result for this call, and the device UID is
                        // sent as the token.
                        postForterHttpLog(event, status, it.name, getDeviceUID())
                    }
                    LogUtil.i("log_deep_konw", "Forter action status:" + status + ", " + it)
                }
            }
            "navigation" -> {
                spmToNType(event.sdkMethod)?.let {
                    val status = ForterSDK.getInstance().trackNavigation(it, event.screenName ?: "")
                    if (mHttpLogEnabled) {
                        postForterHttpLog(event, status, it.name, getDeviceUID())
                    }
                    LogUtil.i("log_deep_konw", "Forter navigation status:" + status + ", " + it)
                }
            }
            else -> {
                LogUtil.i("log_deep_konw", "type:${event.type} 匹配失败！")
            }
        }
    }

    private fun requestLocation(appContext: Application) {
        // The location service is resolved through KRouter by interface and registered name.
        val locationService = KRouter.get().getService(KLocationService::class.java, "KLocationService")
        locationService.requestLocation(
            LocationRequestParams.Builder(appContext)
                .isOnceOnly(true)
                .build(),
            object : LocationChangeCallBack {
                override fun onLocationChanged(locationInfo: LocationResultInfo) {
                    ForterSDK.getInstance().onLocationChanged(
                        Location("network").also {
                            it.longitude = locationInfo.longitude
                            it.latitude = locationInfo.latitude
                        }
                    )
                }

                override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                }

                override fun onLocationFailed(errorCode: Int, errorMessage: String) {
                }

            }
        )
    }


    fun getDeviceUID(): String {
        // The integration helper derives the id from the application context; the same id goes to
        // init and into every log body.
        return ForterIntegrationUtils.getDeviceUID(ApplicationContainer.getApplication())
    }

    /**
     * Builds a JSON body from the event's fields, the SDK status, the resolved type name and the
     * token. It hands the body to DeepKnowApi.postLog with "forter" and the spm name.
     */
    private fun postForterHttpLog(event: TrackEvent, status: Boolean, trackType: String, token: String) {
        val params = JSONObject()
        params.put("status", status)
        params.put("type", event.type)
        params.put("action", event.action)
        params.put("spm_name", event.spmName)
        params.put("sdk_method", event.sdkMethod)
        // A null value such as a missing screenName leaves its key out, because JSONObject.put
        // with null removes the key.
        params.put("screen_name", event.screenName)
        params.put("forter_type", trackType)
        params.put("forter_token", token)
        val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), params.toString())
        HttpServiceCreator.create(DeepKnowApi::class.java)
            .postLog("forter", event.spmName, requestBody)
    }


    fun webViewInject(webview: WebView) {
        // Hands the WebView to Forter's integration kit so the SDK can work inside its pages.
        WebViewIntegration.inject(webview)
    }

}
