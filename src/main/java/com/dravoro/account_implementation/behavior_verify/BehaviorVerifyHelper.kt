/*
 * init must be called first; it stores the context, the base view (whose lifecycle owner and
 * network error view the request uses) and the progress view. startLoadBehaviorVerifyConfig posts
 * captcha_init with encrypted terminal info and the action. When the result asks for a GeeTest
 * captcha and carries GeeTest data, startGeetest configures a GT3GeetestUtils through
 * GeetestHelper and starts it. Otherwise the callback hears backendConfigNotNeedVerify. Only the
 * latest GeeTest instance is kept, and it is destroyed with the page.
 */
package com.dravoro.account_implementation.behavior_verify

import android.content.Context
import com.dravoro.account_implementation.common.GeetestCallback
import com.dravoro.account_implementation.common.bean.CaptchaInitResultInfo
import com.dravoro.account_implementation.common.biz.GeetestHelper
import com.dravoro.account_implementation.register.api.RegisterApis
import com.dravoro.base_library.base.IBaseView
import com.dravoro.base_library.base.ILoadProgressView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.ralvonex.service.workManager.TerminalInfoUpload
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import org.json.JSONObject

/**
 * Runs the behaviour check (captcha) before a guarded request: asks the backend whether a
 * captcha is needed for the action, shows the GeeTest captcha when it is, and reports the
 * outcome to a [BehaviorVerifyCallback].
 */
class BehaviorVerifyHelper {
    /**
     * All of these are set by init and stay null until then; each use checks before going on.
     */
    private var context: Context? = null
    private var baseView: IBaseView? = null
    private var loadProgressView: ILoadProgressView? = null
    private var onGeetestClosed: ((Int) -> Unit)? = null
    /**
     * Holds the instance from the latest startGeetest call.
     */
    private var geetestUtils: GT3GeetestUtils? = null

    /**
     * @param onGeetestClosed called with the GeeTest close code when the user closes the captcha
     */
    @JvmOverloads
    fun init(
        context: Context,
        baseView: IBaseView,
        loadProgressView: ILoadProgressView,
        onGeetestClosed: ((Int) -> Unit)? = null
    ) {
        this.context = context
        this.baseView = baseView
        this.loadProgressView = loadProgressView
        this.onGeetestClosed = onGeetestClosed
    }

    /**
     * Loads the captcha configuration for [action] from [url] and goes on as the backend says.
     */
    fun startLoadBehaviorVerifyConfig(url: String, action: String, callback: BehaviorVerifyCallback) {
        val view = baseView
        // Without init there is no lifecycle owner to observe on, so this only logs and the
        // callback is never called.
        if (view == null) {
            LogUtil.e(TAG, "startLoadBehaviorVerifyConfig -> init was not called")
            return
        }
        HttpServiceCreator.create(RegisterApis::class.java)
            .captchaInit(url, TerminalInfoUpload.getEncryptedTerminalInfo(), action)
            .observe(view.lifecycleOwner, object : AbstractObserver<CaptchaInitResultInfo>(view.networkErrorView) {
                // The progress dialog shown here is dismissed by each outcome below.
                override fun dealLoading() {
                    loadProgressView?.showProgressDialog()
                }

                override fun dealSuccess(data: CaptchaInitResultInfo) {
                    super.dealSuccess(data)
                    loadProgressView?.dismissProgressDialog()
                    // A null result stops here with the dialog dismissed but no callback call.
                    val result = data.result ?: return
                    val geetest = result.geetest
                    // All three conditions must hold. For example, need_captcha true with another
                    // captcha_type goes to backendConfigNotNeedVerify, and null type or sequence
                    // number are sent as "".
                    if (result.need_captcha && CaptchaInitResultInfo.TYPE_GEETEST == result.captcha_type && geetest != null) {
                        startGeetest(result, geetest, callback)
                    } else {
                        callback.backendConfigNotNeedVerify(result.captcha_type ?: "", result.captcha_seq_no ?: "")
                    }
                }

                // Both failure paths dismiss progress and pass the resource to geeTestDealFailed.
                override fun dealFailed(response: Resource<CaptchaInitResultInfo>): Boolean {
                    loadProgressView?.dismissProgressDialog()
                    callback.geeTestDealFailed(response)
                    return false
                }

                override fun dealOtherError(response: Resource<CaptchaInitResultInfo>): Boolean {
                    loadProgressView?.dismissProgressDialog()
                    callback.geeTestDealFailed(response)
                    return false
                }
            })
    }

    /**
     * The check before an SMS code is sent to a phone number.
     */
    fun startGtLoadBehaviorVerifyConfig(action: String, areaCode: String, phone: String, callback: BehaviorVerifyCallback) {
        LogUtil.i(TAG, "startGtLoadBehaviorVerifyConfig -> action=$action, areaCode=$areaCode")
        // This is the same flow as startLoadBehaviorVerifyConfig, using the fixed captcha_init_v2
        // path.
        startLoadBehaviorVerifyConfig(CAPTCHA_INIT_URL, action, callback)
    }

    private fun startGeetest(
        result: CaptchaInitResultInfo.ResultBean,
        geetest: CaptchaInitResultInfo.ResultBean.GeetestBean,
        callback: BehaviorVerifyCallback
    ) {
        // Without a context from init, no captcha is shown and the callback is not called.
        val ctx = context ?: return
        // Destroying the earlier instance first keeps at most one GeeTest instance alive.
        geetestUtils?.destory()
        val utils = GT3GeetestUtils(ctx)
        geetestUtils = utils
        // This observer destroys this instance on ON_DESTROY. The identity check clears the field
        // only if no newer instance has replaced it.
        baseView?.lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                utils.destory()
                if (geetestUtils === utils) geetestUtils = null
            }
        })
        val config = GT3ConfigBean()
        GeetestHelper.initGeeTest(utils, config, object : GeetestCallback() {
            // The captcha parameters come from the init response and are filled in only when the
            // user taps the button. getGeetest then continues the flow.
            override fun onButtonClick() {
                super.onButtonClick()
                // The "success" flag GeeTest expects is the inverse of the backend's offline flag.
                config.api1Json = JSONObject()
                    .put("success", if (geetest.offline) "0" else "1")
                    .put("challenge", geetest.challenge)
                    .put("gt", geetest.gt)
                // A blank per-captcha host falls back to the result-level geetest_host. For
                // example, host "" with a geetest_host containing "-na" gives the North America
                // node.
                val host = if (geetest.host.isNullOrBlank()) result.geetest_host else geetest.host
                config.gt3ServiceNode = GeetestHelper.gt3ServiceNode(host)
                utils.getGeetest()
            }

            override fun onDialogResult(result2: String?) {
                super.onDialogResult(result2)
                // The success dialog is shown before parsing. If the result is not JSON, the error
                // is logged and the callback is skipped.
                utils.showSuccessDialog()
                val json = try {
                    JSONObject(result2 ?: "")
                } catch (e: Exception) {
                    LogUtil.e(TAG, "onDialogResult -> not JSON: $result2", e)
                    return
                }
                // Keys missing from the dialog JSON become "" through optString. The sequence
                // number, gt and offline flag come from the init response.
                callback.geeTestVerifySuccess(
                    json.optString("geetest_challenge"),
                    json.optString("geetest_validate"),
                    json.optString("geetest_seccode"),
                    result.captcha_seq_no ?: "",
                    geetest.gt ?: "",
                    geetest.offline
                )
            }

            // Close codes go only to the optional hook from init, not to the
            // BehaviorVerifyCallback.
            override fun onClosed(num: Int) {
                super.onClosed(num)
                onGeetestClosed?.invoke(num)
            }

            // A GeeTest failure only dismisses progress; the callback is not told.
            override fun onFailed(errorBean: GT3ErrorBean?) {
                super.onFailed(errorBean)
                loadProgressView?.dismissProgressDialog()
            }
        })
        // Starts the flow whose button click above supplies api1Json.
        utils.startCustomFlow()
    }

    companion object {
        private const val TAG = "BehaviorVerifyHelper"
        /**
         * A relative path, passed as captchaInit's url argument.
         */
        private const val CAPTCHA_INIT_URL = "v3/userserv/user/captcha_service/captcha_init_v2"
    }
}
