/*
 * Opened for a voucher detail route, this activity reads a voucher token, shows a progress dialog
 * and asks its view model which voucher version applies. Version 0 opens the old detail screen and
 * version 1 routes to the "voucher" page; the activity finishes either way. Online, the view model
 * fetches the version from the voucher model service, turning that observed result into a
 * coroutine result, and caches it under a per-token key. Offline, it reads that cache instead and
 * reports an error when nothing is stored. onCreate must create the dialog before initData shows
 * it.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.util

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.afollestad.materialdialogs.MaterialDialog
import com.dravoro.account_external.router.interceptor.LoginPageInterceptor
import com.dravoro.base.business.account.IBaseAccountService
import com.dravoro.base.business.mainpage.IMainPageService
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.modules.voucher.new_voucher.external.model.IKLookVoucherModel
import com.ralvonex.modules.voucher.new_voucher.external.param.VoucherDetailParam
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.VoucherVersionResult
import com.ralvonex.modules.voucher.old.activity.VouncherDetailActivity
import com.ralvonex.myApp
import com.ralvonex.view.dialog.DialogManager
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers the page URL this activity answers, with LoginPageInterceptor attached to the route.
 */
@KPageRouter(
    interceptors = [LoginPageInterceptor::class],
    pageUrl = ["dravoro-native://account/voucher_detail"])
class VoucherVersionUtil : AppCompatActivity(), INetworkErrorView {

    companion object {
        private const val TAG = "VoucherVersionUtil"
    }

    private val viewModel: VersionViewModel by viewModels()
    lateinit var dialog: MaterialDialog

    /**
     * Shows the dialog, starts the lookup, then observes the result. A value posted before observe
     * is still delivered, because LiveData hands its latest value to a new active observer. Any
     * value other than 0 or 1, including null, navigates nowhere but still dismisses and finishes.
     */
    private fun initData() {
        dialog.show()
        // Failures raised inside getVersion, such as the exceptions resumed by getVoucherVersion,
        // end the coroutine here and are only logged, so no version is posted.
        val exception =
            CoroutineExceptionHandler { _, throwable ->
                LogUtil.d(TAG, "catch error :$throwable")
            }
        viewModel.getVersion(this, exception, this)
        viewModel.versionLiveData.observe(this) { integer ->
            when (integer) {
                0 -> VouncherDetailActivity.goVouncherDetail(this, viewModel.voucherToken)
                1 ->
                    KRouter.get()
                        .startPage(
                            StartPageConfig.with(this, "voucher")
                                .startParam(VoucherDetailParam(viewModel.voucherToken))
                                .enterAnim(R.anim.login_open_enter_anim)
                                .exitAnim(R.anim.activity_nothing_anim)
                                .build()
                        )
            }
            dialog.dismiss()

            finish()
        }
    }

    /**
     * Starts the login flow and, on a successful login, opens the main page at tab 0. The dialog
     * is dismissed and the activity finished right away, without waiting for the login callback.
     */
    override fun dealNotLogin() {
        KRouter.get()
            .getService(IBaseAccountService::class.java, "AccountServiceImpl")
            .goLoginPage(this, true, { loginResult ->
                if (loginResult) {
                    KRouter.get()
                        .getService(IMainPageService::class.java, "MainPageServiceImpl")
                        .jumpMainPageShowTab(this, 0)
                }
            })
        dialog.dismiss()
        finish()
    }

    override fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String?) {
        dialog.dismiss()
        // With a non-blank errorMessage, the text is the message plus the error-code string, using
        // "4444" when the code is null or blank. Otherwise the generic failure string is shown, as
        // for the offline cache miss, which passes all nulls. Both the button and the dismiss
        // listener finish the activity.
        DravoroMaterialDialog.Builder(this)
            .cancelable(false)
            .content(
                if (errorMessage?.isNotBlank() == true)
                    "$errorMessage  ${getString(com.dravoro.network.R.string.common_error_code, if(errorCode.isNullOrBlank()) "4444" else errorCode)}"
                else getString(R.string.common_post_failed)
            )
            .positiveButton(getString(R.string.make_sure)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .dismissListener { finish() }
            .build()
            .show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Chooses the orientation before super.onCreate: unspecified on API 26, portrait on every
        // other level.
        requestedOrientation =
            if (Build.VERSION.SDK_INT == 26) {
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        super.onCreate(savedInstanceState)
        // Takes the token from the page start params, defaulting to "", and it also forms the
        // cache key.
        viewModel.voucherToken = intent.getPageStartParams().stringValueOfKey("voucher_token", "")!!
        // Creates the dialog only if it is not already set, so initData always has one to show.
        if(!::dialog.isInitialized) {
            dialog = DialogManager.createProgressDialog(this,
                false)
        }
        initData()
    }

    class VersionViewModel : ViewModel() {
        /**
         * Looks up the voucher model service on first use; the lookup may return null.
         */
        private val voucherModelLazy = lazy { getVoucherModelService() }
        private fun getVoucherModelService(): IKLookVoucherModel? {
            return KRouter.get()
                .getService(IKLookVoucherModel::class.java, "dravoro_voucher_model")
        }
        /**
         * The JvmName keeps the generated getter from clashing with the private getVoucherModel()
         * method, which would have the same JVM signature.
         */
        @get:JvmName("voucherModelByLazy") private val voucherModel by voucherModelLazy

        var voucherToken: String = ""

        private val mutableVersionLiveData = MutableLiveData<Int>()

        val versionLiveData: LiveData<Int>
            get() = mutableVersionLiveData

        /**
         * Replaces any cached entry; a null result stores -1, which the offline branch treats as
         * no cache.
         */
        fun saveVersionCache(result: VoucherVersionResult.Result?) {
            VoucherComponentKvCache.getInstance().removeValueForKey(getCacheKey())
            VoucherComponentKvCache.getInstance()
                .putInt(getCacheKey(), result?.voucher_version ?: -1)
        }

        /**
         * For token "abc" the key is "abc_voucher_version".
         */
        private fun getCacheKey() = "${voucherToken}_voucher_version"

        fun getVersion(
            lifecycleOwner: LifecycleOwner,
            handler: CoroutineExceptionHandler,
            netWorkErrorView: INetworkErrorView
        ) {
            viewModelScope.launch(handler) {
                val networkStatus = CommonUtil.isNetworkAvailable(myApp.getApplication())
                // A status of 0 is handled as offline; any other value makes the network request.
                if (networkStatus != 0) {
                    val result = getVoucherVersion(lifecycleOwner, netWorkErrorView)
                    // This posts null when the response has no result; saveVersionCache then
                    // stores -1 for it.
                    mutableVersionLiveData.value = result.result?.voucher_version
                    saveVersionCache(result.result)

                } else{
                    // Offline: fall back to the cached version
                    val voucherVersionFromCache =  withContext(Dispatchers.IO){
                        VoucherComponentKvCache.getInstance()
                            .getInt(getCacheKey(), -1)
                    }
                    LogUtil.d(TAG,"cache version = $voucherVersionFromCache")
                    // Only non-negative cached versions count, so the -1 default or a stored -1
                    // leads to the error dialog.
                    if(voucherVersionFromCache>= 0) {
                        mutableVersionLiveData.value = voucherVersionFromCache
                    } else{
                        netWorkErrorView.dealError(null,null,null)
                    }

                }
            }
        }


        private suspend fun getVoucherVersion(
            lifecycleOwner: LifecycleOwner,
            netWorkErrorView: INetworkErrorView
        ): VoucherVersionResult {
            // Bridges the LiveData callback into the suspending call: success resumes with the
            // data and each failure path resumes with an exception.
            return suspendCoroutine { continuation ->
                getVoucherModel()?.getVoucherVersion(voucherToken)?.observe(lifecycleOwner, object : AbstractObserver<VoucherVersionResult>(netWorkErrorView) {
                    override fun dealFailed(resource: Resource<VoucherVersionResult?>?): Boolean {
                        // The exception message joins code and message, for example "500 : Server
                        // busy". The super call keeps the base observer's handling, with
                        // netWorkErrorView, in place.
                        continuation.resumeWithException(Exception("${resource?.errorCode} : ${resource?.errorMessage}"))
                        return super.dealFailed(resource)
                    }

                    override fun dealNotLogin(resource: Resource<VoucherVersionResult?>?): Boolean {
                        continuation.resumeWithException(Exception("${resource?.errorCode} : ${resource?.errorMessage}"))
                        return super.dealNotLogin(resource)
                    }

                    override fun dealOtherError(resource: Resource<VoucherVersionResult?>?): Boolean {
                        continuation.resumeWithException(Exception("${resource?.errorCode} : ${resource?.errorMessage}"))
                        return super.dealOtherError(resource)
                    }

                    override fun dealSuccess(data: VoucherVersionResult) {
                        // Runs the base success handling before resuming the coroutine with the
                        // response.
                        super.dealSuccess(data)
                        continuation.resumeWith(Result.success(data))
                    }
                })
            }

        }


        private fun getVoucherModel(): IKLookVoucherModel? {
            return voucherModel
        }
    }
}
