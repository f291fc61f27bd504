/*
 * Resolves an order number into a deep link and forwards the user there, as a short-lived routed
 * screen whose only visible UI is a progress dialog. onCreate copies the start parameters into
 * VersionViewModel, shows the dialog and calls getVersion. getVersion turns the model's LiveData
 * callback into a suspending call and publishes the result to versionLiveData, whose observer
 * opens the link, refreshes the booking list and finishes. Failures come back through the
 * INetworkErrorView methods this activity implements, so the dialog field must be set before any
 * request starts.
 */
package com.ralvonex.modules.order_detail.implementation.view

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
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.boolValueOfKey
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.biz.OrderBiz
import com.ralvonex.modules.order_detail.external.model.IKLookOrderDetailModel
import com.ralvonex.modules.order_detail.implementation.model.bean.OrderDetailVersionResult
import com.ralvonex.myApp
import com.ralvonex.view.dialog.DialogManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@KPageRouter(pageUrl = ["dravoro-native://consume_platform/order_detail_redirect"], interceptors = [LoginPageInterceptor::class])
class OrderDetailVersionUtil : AppCompatActivity() ,INetworkErrorView {

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and keeps
     * orderGuid across configuration changes.
     */
    private val versionViewModel:VersionViewModel by viewModels()

    override fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String?) {
        // Hides the progress dialog before the error dialog appears, so only one of them is on
        // screen at a time.
        dialog.dismiss()
        val builder = DravoroMaterialDialog.Builder(this).cancelable(false)

        val content =
            if (errorMessage == null || errorMessage.isBlank()) {
                getString(R.string.common_post_failed)
            } else {
                // With a message but no usable code, "4444" is used instead; errorMessage "busy"
                // with code "E1" gives "busy" plus two spaces plus the common_error_code text
                // filled with "E1".
                errorMessage + "  " + resources.getString(com.dravoro.network.R.string.common_error_code, if (errorCode == null || errorCode.isBlank()) "4444" else errorCode)
            }
        builder.content(content)
            .positiveButton(getString(R.string.make_sure), { dialog, _ ->
                dialog.dismiss()
                finish()
            }).dismissListener { finish() }
            .build().show()

    }

    /**
     * Created in onCreate, and dealError and dealNotLogin both dismiss it, so they depend on
     * onCreate having run first.
     */
    lateinit var dialog: MaterialDialog

    override fun dealNotLogin() {
        dialog.dismiss()
        KRouter.get().getService(IAccountService::class.java,"AccountServiceImpl").jumpLoginWithCallback(this,false,null,null,object :LoginActionCallback{
            override fun onSuccess() {
                // Shows the progress dialog again because it was dismissed before the login jump.
                dialog.show()
                val handler = CoroutineExceptionHandler {_,throwable->
                    LogUtil.d("OrderDetailVersionUtil", "catch error :$throwable")
                }
                // Repeats the first request, with this activity as both lifecycle owner and error
                // view, so the same observer in initData receives the result.
                versionViewModel.getVersion(this@OrderDetailVersionUtil,handler,this@OrderDetailVersionUtil)

            }

            // Cancelling login leaves no way to resolve the link, so the screen closes.
            override fun onCancel() {
                finish()
            }
        })
    }

    companion object {}



    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // API 26 leaves the orientation unspecified
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        versionViewModel.orderGuid = stringValueOfKey(getPageStartParams(intent), "order_no", "")!!
        versionViewModel.mockService = boolValueOfKey(getPageStartParams(intent), "mock_service", false)
        // Keeps an existing dialog instead of creating a second one.
        if (!::dialog.isInitialized){
            dialog = DialogManager.createProgressDialog(this, false)
        }
        initData()
    }

    private fun initData(){
        dialog.show()
        val handler = CoroutineExceptionHandler {_,throwable->
            LogUtil.d("OrderDetailVersionUtil", "catch error :$throwable")
        }
        versionViewModel.getVersion(this,handler,this)

        // LiveData sends its latest value to a newly active observer, so a result set before this
        // line still arrives.
        versionViewModel.versionLiveData.observe(this){
            // A missing deep_link is passed on as an empty string.
            Cable.get().openExternal(this,it.deep_link?:"")
            OrderBiz.refreshBookingList()
            dialog.dismiss()
            finish()
        }
    }

    class VersionViewModel: ViewModel(){
        var orderGuid = ""
        var mockService =false
        /**
         * Looked up once, on first use; if the lookup returns null, the safe call at the request
         * skips it.
         */
        private val orderDetailModel: IKLookOrderDetailModel? by lazy {
            KRouter.get().getService(IKLookOrderDetailModel::class.java, "dravoro_order_detail_model")
        }
        /*
          *  使用MutableLiveData向观察者传值
          * */
        private val mutableVersion = MutableLiveData<OrderDetailVersionResult.Result>()
        val versionLiveData:LiveData<OrderDetailVersionResult.Result>
        get() = mutableVersion

        /**
         * Suspends until the callback below resumes it: dealSuccess returns the data, and each
         * failure hook throws at the call site.
         */
        private suspend fun getOrderDetailVersion(lifecycleOwner: LifecycleOwner, netWorkErrorView: INetworkErrorView) = suspendCoroutine<OrderDetailVersionResult> { continuation ->
            val callback = object : AbstractObserver<OrderDetailVersionResult>(netWorkErrorView) {
                override fun dealFailed(resource: Resource<OrderDetailVersionResult>?): Boolean {
                    // The exception message takes the form "code : message", for example "500 :
                    // busy"; a null resource gives "null : null". The exception reaches the
                    // handler passed to launch, which only logs it.
                    continuation.resumeWithException(Exception("${resource?.errorCode} : ${resource?.errorMessage}"))
                    return super.dealFailed(resource)
                }
                override fun dealNotLogin(resource: Resource<OrderDetailVersionResult>?): Boolean {
                    continuation.resumeWithException(Exception("${resource?.errorCode} : ${resource?.errorMessage}"))
                    return super.dealNotLogin(resource)
                }
                override fun dealOtherError(resource: Resource<OrderDetailVersionResult>?): Boolean {
                    continuation.resumeWithException(Exception("${resource?.errorCode} : ${resource?.errorMessage}"))
                    return super.dealOtherError(resource)
                }
                override fun dealSuccess(data: OrderDetailVersionResult) {
                    // Runs the base success handling before resuming, so it finishes before the
                    // coroutine continues.
                    super.dealSuccess(data)
                    continuation.resume(data)
                }
            }
            // Observing with the activity as owner means the callback stops when the activity is
            // destroyed.
            orderDetailModel?.getOrderDetailVersion(orderGuid)?.observe(lifecycleOwner, callback)
        }

        fun getVersion(lifecycleOwner: LifecycleOwner,handler:CoroutineExceptionHandler,netWorkErrorView: INetworkErrorView){
            viewModelScope.launch(handler) {
                // A result of 0 counts as offline; dealError with all nulls then shows
                // common_post_failed.
                if (CommonUtil.isNetworkAvailable(myApp.getApplication()) == 0){
                    netWorkErrorView.dealError(null,null,null)
                }else{
                    // Only the inner result is published. The value setter needs the main thread,
                    // and viewModelScope runs this coroutine there.
                    getOrderDetailVersion(lifecycleOwner,netWorkErrorView).result.apply {
                        mutableVersion.value = this
                    }
                }
            }
        }

    }
}
