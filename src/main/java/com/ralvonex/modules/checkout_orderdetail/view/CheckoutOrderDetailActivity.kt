/*
 * Shows an order's detail in a dialog-styled activity that slides up from the bottom. It reads the
 * order number, payment asset number and JSON price info from the page start params, fetches the
 * detail through the nested ViewModel, and renders it with an Epoxy adapter. The ViewModel wraps
 * the LiveData-based API call in a suspend function and turns each failure callback into an
 * OrderDetailException subtype. The activity's CoroutineExceptionHandler maps those subtypes to
 * loader modes or a login prompt. Item handlers are registered with CheckoutOrderDetailManager in
 * initView before any binding and unregistered in onDestroy.
 */
package com.ralvonex.modules.checkout_orderdetail.view

import android.os.Bundle
import android.view.View
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base.business.ui.BaseAnimBottomToUpActivity
import com.dravoro.base_library.base.INetworkErrorView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.HttpServiceCreator
import com.dravoro.network.http.Resource
import com.dravoro.router.Cable
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.getPageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.R
import com.ralvonex.base.NetworkErrorShower
import com.ralvonex.modules.checkout_orderdetail.CheckoutOrderDetailManager
import com.ralvonex.modules.checkout_orderdetail.ICheckoutOrderDetailHandler
import com.ralvonex.modules.checkout_orderdetail.apis.CheckoutOrderDetailApis
import com.ralvonex.modules.checkout_orderdetail.model.bean.CashierPriceBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.utils.checklogin.LoginChecker
import com.ralvonex.view.SmallLoadIndicatorView
import com.sankuai.waimai.router.annotation.RouterUri

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

@KPageRouter(pageUrl = ["dravoro-native://order/cashier_order_detail"])
@RouterUri(path = ["cashier_order_detail"])
class CheckoutOrderDetailActivity: BaseAnimBottomToUpActivity(), INetworkErrorView {

    companion object{
        const val TAG = "CheckoutOrderDetailActivity"

        /**
         * Key under which the order number is read from the page start params; an empty string is
         * used when it is absent.
         */
        const val ORDER_NO = "order_no"

    }

    /**
     * Failure kinds raised by the ViewModel's observer callbacks. loadData's exception handler
     * picks a loader mode or the login flow by subtype, so a new subtype needs its own branch
     * there or it is only logged.
     */
    sealed class OrderDetailException(errorMessage: String) : Exception(errorMessage) {
        class NetworkException(errorMessage: String) : OrderDetailException(errorMessage)
        class NotLoginException(errorMessage: String) : OrderDetailException(errorMessage)
        class ErrorCodeException(errorMessage: String) : OrderDetailException(errorMessage)
    }

    lateinit var recyclerView: RecyclerView
    lateinit var closeButton: ImageButton
    lateinit var adapter: CheckoutOrderDetailAdapter
    lateinit var rootLayout: ConstraintLayout
    lateinit var loadView: SmallLoadIndicatorView

    /**
     * Obtained lazily through a ViewModelProvider scoped to this activity, so the same instance
     * and its mVoucherResult survive configuration changes.
     */
    private val viewModel : CheckoutOrderDetailViewModel by lazy { createViewModel() }
    private fun createViewModel(): CheckoutOrderDetailViewModel {
        return ViewModelProvider(this).get(CheckoutOrderDetailViewModel::class.java)
    }

    /**
     * Price info parsed from the "price_info" JSON start param. It stays null when the lookup
     * yields null, and it is passed unchanged to the adapter on every bind.
     */
    var cashierPriceBean: CashierPriceBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // These extras are written before super.onCreate, so they are already on the intent when
        // the base class's onCreate runs.
        intent.putExtra("start_as_dialog", true)
        intent.putExtra("dialog_attribute_margin_top", 0.15f)
        intent.putExtra("dialog_attribute_no_header", true)
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registration must come before loadData binds anything, because the adapter builds its
        // models through CheckoutOrderDetailManager; onDestroy undoes it.
        CheckoutOrderDetailManager.register(KRouter.get().getAllServices(ICheckoutOrderDetailHandler::class.java))
        setContentView(R.layout.dialog_checkout_order_detail)
        // Both IDs are stored on the ViewModel because getOrderDetail reads them from there when
        // it sends the request.
        viewModel.mOrderNo = intent.getPageStartParams().stringValueOfKey(ORDER_NO, "") ?: ""
        viewModel.mPaymentAssetNo = intent.getPageStartParams().stringValueOfKey("payment_asset_no", "") ?: ""
        cashierPriceBean = intent.getPageStartParams().stringValueOfKey("price_info", "")?.let {
            Gson().fromJson(it, CashierPriceBean::class.java)
        }

        recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        closeButton = findViewById<ImageButton>(R.id.list_close)
        rootLayout = findViewById<ConstraintLayout>(R.id.root_layout)
        loadView = findViewById<SmallLoadIndicatorView>(R.id.loading_view)

        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = CheckoutOrderDetailAdapter()
        recyclerView.adapter = adapter


        setupWindowInsets()
    }


    fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(this.findViewById(android.R.id.content)) { view, insets ->
            applyWindowInsets(view, insets)
        }
    }

    /**
     * Pads the content view's bottom by the system bar inset and keeps the other three paddings,
     * so the list is not drawn under the navigation bar; for example, a 48px bar inset gives 48px
     * of bottom padding.
     */
    private fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
        // 必须将 insets 原样返回，也就是不消耗，交给底下的子 View 继续处理
        return insets
    }

    override fun bindEvent() {
        initEvent()
    }

    private fun initEvent() {
        closeButton.setOnClickListener {
            onCloseClicked()
        }
        // The reload listener reruns the same loadData path used on first display.
        loadView.setReloadListener {
            reloadData()
        }
    }

    private fun onCloseClicked() {
        finish()
    }

    override fun dealError(errorCode: String?, errorMessage: String?, defaultErrorMessage: String?) {
        NetworkErrorShower.showErrorDialog(this, errorCode, errorMessage, defaultErrorMessage)
    }

    /**
     * Both login success and login failure end by opening the bookings page.
     */
    override fun dealNotLogin() {

        LoginChecker.with(this)
            .onLoginSuccess { isVisibilityLogin -> openBookingsAfterLogin(isVisibilityLogin) }
            .onLoginFailed { openBookings() }
            .startCheck()
    }

    override fun initData() {
        loadData()
    }

    private fun reloadData() {
        loadData()
    }

    private fun bindOrderDetail(result: CheckoutOrderDetailBean.Result) {
        adapter.bindData(result, this, cashierPriceBean)
        // Mode 3 is set only after the adapter has received its models.
        loadView.setLoadMode(3)
    }

    private fun openBookings() {
        Cable.get().openInternal(this, "dravoro-native://consume_platform/bookings")
    }

    private fun openBookingsAfterLogin(visibilityLogin: Boolean){
        Cable.get().openInternal(this, "dravoro-native://consume_platform/bookings")
    }

    /**
     * Sets the loader to mode 1, launches the request, and observes mVoucherResult so that each
     * posted result is bound to the list.
     */
    fun loadData() {
        loadView.setLoadMode(1)

        // resumeWithException in the ViewModel makes getOrderDetail throw inside the launched
        // coroutine, and that exception reaches this handler. The handler runs on viewModelScope's
        // main dispatcher, so it can touch views. Exceptions outside the three subtypes are only
        // logged.
        val errorHandle = CoroutineExceptionHandler(
            fun(_: CoroutineContext, exception: Throwable) {
                LogUtil.d(TAG, "catch network error :$exception")
                if (exception is OrderDetailException.NotLoginException){
                    loadView.setLoadMode(4)
                    val service = KRouter.get().getService(
                        IAccountService::class.java, "AccountServiceImpl"
                    )
                    // A successful login reruns loadData to retry the request; cancelling closes
                    // this activity.
                    service.jumpLoginForResultNew(this, false, false, false, object : LoginActionCallback{
                        override fun onSuccess() {
                            loadData()
                        }

                        override fun onCancel() {
                            this@CheckoutOrderDetailActivity.finish()
                        }
                    })
                }
                else if (exception is OrderDetailException.NetworkException) {
                    loadView.setLoadMode(2)
                }
                else if (exception is OrderDetailException.ErrorCodeException) {
                    loadView.setLoadMode(4)
                }
            }
        )
        viewModel.loadOrderDetail(this, this, errorHandle)

        viewModel.mVoucherResult.observe(lifecycleOwner) { result ->
            bindOrderDetail(result)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        CheckoutOrderDetailManager.unregister()
    }

    /**
     * Holds the request IDs and the latest detail result. The activity observes mVoucherResult,
     * and the suspend call reports failures as exceptions rather than callbacks.
     */
    class CheckoutOrderDetailViewModel : ViewModel() {
        val mVoucherResult = MutableLiveData<CheckoutOrderDetailBean.Result>()

        var mOrderNo = ""

        var mPaymentAssetNo = ""

        /**
         * Suspends until the observer receives one of its four callbacks. Success resumes with
         * data.result, which may be null, and each failure resumes with the matching
         * OrderDetailException.
         */
        private suspend fun getOrderDetail(
            lifecycleOwner: LifecycleOwner,
            networkErrorView: INetworkErrorView
        ): CheckoutOrderDetailBean.Result? =
            suspendCoroutine { continuation ->
                val callback: AbstractObserver<CheckoutOrderDetailBean> =
                    object : AbstractObserver<CheckoutOrderDetailBean>(networkErrorView) {
                        // The continuation is resumed before the super call, so the coroutine is
                        // scheduled before the base observer's own success handling runs.
                        override fun dealSuccess(data: CheckoutOrderDetailBean) {
                            continuation.resume(data.result)
                            super.dealSuccess(data)
                        }

                        override fun dealFailed(resource: Resource<CheckoutOrderDetailBean>?): Boolean {
                            continuation.resumeWithException(
                                OrderDetailException.NetworkException(
                                    "${resource?.errorCode} : ${resource?.errorMessage}"
                                )
                            )
                            return super.dealFailed(resource)
                        }

                        override fun dealOtherError(resource: Resource<CheckoutOrderDetailBean>?): Boolean {
                            continuation.resumeWithException(
                                OrderDetailException.ErrorCodeException(
                                    "${resource?.errorCode} : ${resource?.errorMessage}"
                                )
                            )
                            return super.dealOtherError(resource)
                        }

                        // Unlike the other two failure overrides, this one returns true directly
                        // instead of delegating to super.
                        override fun dealNotLogin(resource: Resource<CheckoutOrderDetailBean>?): Boolean {
                            continuation.resumeWithException(
                                OrderDetailException.NotLoginException(
                                    "${resource?.errorCode} : ${resource?.errorMessage}"
                                )
                            )
                            return true
                        }
                    }

                val api = HttpServiceCreator.create(CheckoutOrderDetailApis::class.java)
                // The LiveData is observed with the activity as owner, so callbacks arrive only
                // while that owner is at least started, and the observer is removed when it is
                // destroyed.
                api.getOrderDetail(mOrderNo, mPaymentAssetNo).observe(lifecycleOwner, callback)
            }

        fun loadOrderDetail(
            lifecycleOwner: LifecycleOwner,
            networkErrorView: INetworkErrorView,
            errorHandle: CoroutineExceptionHandler
        ) {
            // The handler passed in catches any exception thrown by getOrderDetail. A null result
            // leaves mVoucherResult unchanged, so nothing is bound.
            viewModelScope.launch(errorHandle) {
                getOrderDetail(lifecycleOwner, networkErrorView)?.also {
                    mVoucherResult.value = it
                }
            }
        }
    }


}
