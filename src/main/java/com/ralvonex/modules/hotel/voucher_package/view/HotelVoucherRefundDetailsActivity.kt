/*
 * Shows the refund details of one hotel voucher order, which is identified by the "order_no" start
 * parameter. Once the view is set up, initData sends the refund-detail request through the booking
 * model, and the reload button sends the same request again. The sealed result then drives the
 * load indicator and one of three outcomes: the details list, an error dialog or the login page.
 * Each successful response rebuilds the Epoxy list from scratch, one row per refund detail entry.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.activity.RefundPolicyActivity
import com.ralvonex.base.NetworkErrorShower
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundDetail
import com.ralvonex.modules.hotel.voucher_package.model.RefundDetailEpoxyModel

@KTrackerPage(name = "RefundDetail")
class HotelVoucherRefundDetailsActivity : AbsBusinessActivity() {

    /**
     * Read lazily once from the router start params; "-1" is the fallback when the key is absent,
     * and every query below is skipped for it.
     */
    private val orderNo by lazy {
        RouterParamUtils.stringValueOfKey(
            RouterParamUtils.getPageStartParams(intent),
            "order_no",
            "-1"
        )
    }

    /**
     * Looked up by service name through KRouter; it is used with a safe call, so a missing service
     * turns the request into a null result.
     */
    val bookingModel by lazy {
        KRouter
            .get()
            .getService(
                HotelVoucherBookingModel::class.java,
                "hotel_voucher_booking_model"
            )
    }

    /**
     * These getters call findViewById on every access, so they only work after setContentView in
     * initView has run.
     */
    private val eprv: EpoxyRecyclerView get() = findViewById(R.id.eprv)
    private val titleView: DravoroTitleView get() = findViewById(R.id.titleView)
    private val indicatorView: LoadIndicatorView get() = findViewById(R.id.indicatorView)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

        setContentView(R.layout.activity_hotel_voucher_refund_detail)

        eprv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        // refund detail page screen name
        GaEventTracker.pushScreenName("Refund Detail Page")
    }

    override fun initData() {
        super.initData()
        // No request is sent without a real order number, and the indicator is left untouched.
        if (orderNo != "-1") {
            orderNo?.let { queryRefundInfo(it) }
        }
    }

    override fun initEvent() {
        super.initEvent()
        titleView.setRightImgClickListener {
            onRightImageClicked(this, it)
        }
        // A reload repeats the same query for the same order number.
        indicatorView.setReloadListener { onReload(this) }
    }

    private fun onReload(activity: HotelVoucherRefundDetailsActivity) {
        if (orderNo != "-1") {
            orderNo?.let { queryRefundInfo(it) }
        }
    }

    private fun onRightImageClicked(
        activity: HotelVoucherRefundDetailsActivity,
        view: View?
    ) {
        // open refund policy page
        RefundPolicyActivity.start(activity)
    }

    private fun queryRefundInfo(refundId: String) {
        // Loading mode is set first; the success, failure and no-login branches each replace it
        // with a final state.
        indicatorView.setLoadingMode()

        async {
            // The safe call makes res null when bookingModel is null.
            val res = await {
                bookingModel?.postHotelVoucherRefundDetail(refundId)
            }
            when (res) {
                is HotelVoucherBookingModel.RefundDetailResult.RefundDetailSuccess -> {
                    LogUtil.d(TAG, "PostHotelVoucherRefundDetailResult -> succeed! : = ${res.result}")
                    indicatorView.setLoadSuccessMode()
                    showRefundDetails(res.result)
                }
                is HotelVoucherBookingModel.RefundDetailResult.RefundDetailFailure -> {
                    LogUtil.w(TAG, "PostHotelVoucherRefundDetailResult -> failed! ${res.errorCode} ${res.errorMsg}")

                    indicatorView.setLoadFailedMode()
                    // The dialog appears only when the server gave a code or a message; otherwise
                    // the user sees only the failed state with its reload option.
                    if (res.errorCode != null || res.errorMsg != null) {
                        NetworkErrorShower.showErrorDialog(
                            this@HotelVoucherRefundDetailsActivity,
                            res.errorCode,
                            res.errorMsg,
                            null
                        )
                    }
                }

                is HotelVoucherBookingModel.RefundDetailResult.RefundDetailNoLogin -> {
                    LogUtil.d(TAG, "PostHotelVoucherRefundDetailResult -> NoLogin!")
                    indicatorView.setLoadFailedMode()
                    // The login page is opened for a result with REQUEST_CODE 100, while the
                    // indicator stays in failed mode.
                    KRouter.get().getService(
                        IAccountService::class.java,
                        "AccountServiceImpl"
                    ).jumpLoginForResult(
                        this@HotelVoucherRefundDetailsActivity,
                        REQUEST_CODE
                    )
                }

                // A null result, as from a missing booking model, is ignored.
                null -> Unit
            }
        }
    }

    private fun showRefundDetails(list: List<HotelVoucherRefundDetail>) {
        // withModels replaces the whole list on each success; IDs come from the position, so the
        // third entry gets "hotelVoucherRefundDetail_2".
        eprv.withModels {

            list.forEachIndexed { index, hotelVoucherRefundDetail ->
                add(
                    RefundDetailEpoxyModel().apply {
                        id("hotelVoucherRefundDetail_${index}")
                        refundInfo(hotelVoucherRefundDetail)
                    }
                )
            }
        }
    }

    companion object {
        private const val REQUEST_CODE = 100
        private const val TAG = "HotelVoucherRefundDetailsActivity"
    }
}
