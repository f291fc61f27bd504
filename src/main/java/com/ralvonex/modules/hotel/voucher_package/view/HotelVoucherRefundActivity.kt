/*
 * Lets the user start a refund for a hotel voucher. It loads refund reasons from the booking
 * model, shows the chosen reason and a free-text field in an Epoxy list, and then opens a submit
 * page. queryRefundReasons runs on first load, on reload and after a successful login, and fills
 * refundReasons. The reason picker (request 101) receives that list and sets selectedReason.
 * onNextClicked needs both selectedReason and a valid ticketGuid, and an OK result from the submit
 * page (request 102) closes this activity.
 */
package com.ralvonex.modules.hotel.voucher_package.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.util.RouterParamUtils
import com.dravoro.tracker.external.page.KTrackerPage
import com.ralvonex.R
import com.ralvonex.base.NetworkErrorShower
import com.ralvonex.modules.hotel.api.implementation.ui.router.HotelRouter
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel
import com.ralvonex.modules.hotel.voucher_package.extermal.HotelVoucherBookingModel.QueryVoucherRefundReasonResult
import com.ralvonex.modules.hotel.voucher_package.extermal.model.HotelVoucherRefundReason
import com.ralvonex.modules.hotel.voucher_package.model.HotelRefundReasonSelectModel
import com.ralvonex.modules.hotel.voucher_package.param.HotelVoucherRefundReasonPageParams
import com.ralvonex.modules.hotel.voucher_package.param.HotelVoucherSubmitRefundPageParams

@KTrackerPage(name = "RefundApplyStart")
class HotelVoucherRefundActivity : AbsBusinessActivity() {
    private var refundReasons: List<HotelVoucherRefundReason>? = null
    private var selectedReason: HotelVoucherRefundReason? = null
    /**
     * Read once from the start params. A missing key yields "-1", which onNextClicked treats as
     * invalid.
     */
    private val ticketGuidLazy = lazy {
        val params = RouterParamUtils.getPageStartParams(this.intent)
        RouterParamUtils.stringValueOfKey(params, "ticket_guid", "-1")
    }
    private val ticketGuid: String?
        get() = ticketGuidLazy.value
    /**
     * If the service lookup returns null, the awaited query yields null, so the null branch runs
     * and the indicator stays in loading mode.
     */
    private val bookingModelLazy = lazy {
        KRouter.get().getService(HotelVoucherBookingModel::class.java, "hotel_voucher_booking_model")
    }
    private val bookingModel: HotelVoucherBookingModel?
        get() = bookingModelLazy.value
    /**
     * Updated by the edit listener on each text change and passed unchanged to the submit page.
     */
    private var inputText: String = ""

    override fun initData() {
        super.initData()
        queryRefundReasons()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_hotel_voucher_apply_refund_reason)
        val eprv = findViewById<EpoxyRecyclerView>(R.id.eprv)
        // This lambda runs again on every requestModelBuild, so it reads selectedReason as it is
        // at rebuild time.
        eprv.withModels {
            add(HotelRefundReasonSelectModel().apply {
                id("hotelRefundReasonSelect")
                refundReason(selectedReason)
                // The picker gets the current choice and the full list. refundReasons is still
                // null until a query succeeds.
                selectReason {
                    HotelRouter.jumpToPage(
                        this@HotelVoucherRefundActivity,
                        "dravoro-native://hotels/hotel_voucher_refund_reason",
                        pageParams = HotelVoucherRefundReasonPageParams(selectedReason, refundReasons),
                        requestCode = 101
                    )
                }
                editStringListener {
                    inputText = it
                    // Any non-empty text enables Next, even with no reason chosen. onNextClicked
                    // still rejects that case.
                    findViewById<TextView>(R.id.nextBtn).isEnabled = it.isNotEmpty()
                }
            })
        }
        // Next starts disabled until text is typed or a picker result with input type "select"
        // comes back.
        findViewById<TextView>(R.id.nextBtn).isEnabled = false
        GaEventTracker.pushScreenName("Refund Apply Start Page")
    }

    override fun initEvent() {
        super.initEvent()
        findViewById<LoadIndicatorView>(R.id.indicatorView).setReloadListener { reloadRefundReasons() }
        findViewById<TextView>(R.id.nextBtn).setOnClickListener { onNextClicked() }
    }

    private fun reloadRefundReasons() {
        queryRefundReasons()
    }

    private fun onNextClicked() {
        // Both guards only log and return, so pressing Next without a reason or with a "-1" ticket
        // does nothing visible.
        if (selectedReason == null) {
            LogUtil.w("HotelVoucherRefundActivity", "The 'selectReason' is null!!!")
            return
        }
        if (ticketGuid == null || ticketGuid == "-1") {
            LogUtil.w("HotelVoucherRefundActivity", "The 'ticket_guid' is null or wrong!!!")
            return
        }
        // The non-null assertions rely on the two checks just above.
        HotelRouter.jumpToPage(
            this@HotelVoucherRefundActivity,
            "dravoro-native://hotels/hotel_voucher_submit_refund",
            pageParams = HotelVoucherSubmitRefundPageParams(ticketGuid!!, selectedReason!!, inputText),
            requestCode = 102
        )
    }

    private fun queryRefundReasons() {
        findViewById<LoadIndicatorView>(R.id.indicatorView).setLoadingMode()
            // await runs the booking query, and the branches below then update the indicator and
            // the list with the result.
            async {
            when (val result = await { bookingModel?.queryVoucherRefundReason() }) {
                is QueryVoucherRefundReasonResult.Success -> {
                    LogUtil.d("HotelVoucherRefundActivity", "QueryVoucherRefundReasonResult -> succeed! : = ${result.result}")
                    findViewById<LoadIndicatorView>(R.id.indicatorView).setLoadSuccessMode()
                    // The list is stored before the rebuild so that the next picker launch
                    // receives it.
                    refundReasons = result.result
                    findViewById<EpoxyRecyclerView>(R.id.eprv).requestModelBuild()
                }
                is QueryVoucherRefundReasonResult.Failed -> {
                    LogUtil.w("HotelVoucherRefundActivity", "QueryVoucherRefundReasonResult -> failed! ${result.errorCode} ${result.errorMsg}")
                    findViewById<LoadIndicatorView>(R.id.indicatorView).setLoadFailedMode()
                    // The dialog is shown only when the server gave a code or a message. Otherwise
                    // only the failed indicator with its reload action appears.
                    if (result.errorCode != null || result.errorMsg != null) {
                        NetworkErrorShower.showErrorDialog(
                            this@HotelVoucherRefundActivity, result.errorCode, result.errorMsg, null
                        )
                    }
                }
                is QueryVoucherRefundReasonResult.NoLogin -> {
                    LogUtil.d("HotelVoucherRefundActivity", "QueryVoucherRefundReasonResult -> NoLogin!")
                    findViewById<LoadIndicatorView>(R.id.indicatorView).setLoadFailedMode()
                    // Request code 100 links this login to onActivityResult, which queries again
                    // on RESULT_OK.
                    KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").jumpLoginForResult(
                        this@HotelVoucherRefundActivity,
                        100
                    )
                }
                null -> Unit
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100: login, 101: refund reason chosen, 102: refund submitted
        when (requestCode) {
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    queryRefundReasons()
                }
            }
            101 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A null data Intent hides the whole Next layout instead of updating the
                    // selection.
                    data?.apply {
                        val result = getParcelableExtra<HotelVoucherRefundReason>("com.dravoro.base.business.extra.hotel_page_result_data_key")
                        selectedReason = result
                        // Next is enabled only for "select" reasons. For a reason of any other
                        // input type it stays off until the user types text.
                        findViewById<TextView>(R.id.nextBtn).isEnabled = selectedReason?.inputType == "select"
                        findViewById<EpoxyRecyclerView>(R.id.eprv).requestModelBuild()
                    } ?: findViewById<LinearLayout>(R.id.nextLayout).apply { visibility = View.GONE }
                }
            }
            102 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful submit ends the refund flow, so this page closes.
                    finish()
                }
            }
        }
    }

    companion object
}
