/*
 * Renders a booking's price breakdown, total, receipt button and e-levy button as an Epoxy list
 * item from the shared `result` field. `bind` clears and refills the price rows and shows the
 * `"cash_total"` entry as the total. It then calls `bindElevyView`, `bindReceiptView` and
 * `bindClickListeners`, and finally shows the button area only if one of its children ended up
 * visible. Click listeners read `result` when tapped, not when bound. An e-levy tap in status 5
 * calls `checkElevyStatus`, whose server answer either refreshes the order detail screen or opens
 * the e-levy web page.
 */
package com.ralvonex.adapter.paymentDetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.flexbox.FlexboxLayout
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.base_library.utils.GsonUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.bean.PaymentDetailBean
import com.ralvonex.modules.order_detail.model.OrderDetailModelImpl
import com.ralvonex.modules.order_detail.model.bean.CheckElevyStatusBean
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity
import com.ralvonex.net.HMApi

@EpoxyModelClass
abstract class BookingPriceDetailModel : EpoxyModelWithHolder<BookingPriceDetailModel.ViewHolder>() {
    /**
     * Read during `bind` and again inside click listeners and the status callback, so those see
     * the value current at click or response time; null hides the price rows and the total.
     */
    var result: PaymentDetailBean.Result? = null

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_price_detail
    }
    /**
     * Queries the elevy status from the API.
     *
     * @param orderNo The order number.
     * @param context The context.
     */
    fun checkElevyStatus(orderNo: String, context: Context) {
        val orderDetailModel = OrderDetailModelImpl()
        // Works only with a `BaseActivity` context, which supplies the progress dialog and
        // lifecycle owner; with any other context nothing is shown and no request is sent.
        if (context is BaseActivity) {
            val fActivity = context
            val fModule = this
            // The dialog opened here is dismissed in each of the four overridden callbacks below,
            // so any new callback override must dismiss it too.
            fActivity.showMdProgressDialog()
            orderDetailModel.checkElevyStatus(
                orderNo
            ).observe(
                fActivity,
                object : AbstractObserver<CheckElevyStatusBean>(null) {
                    override fun dealOtherError(resource: Resource<CheckElevyStatusBean?>): Boolean {
                        fActivity.dismissMdProgressDialog()
                        return super.dealOtherError(resource)
                    }

                    override fun dealSuccess(data: CheckElevyStatusBean) {
                        super.dealSuccess(data)
                        val status = data.result.status
                        // Status -1 shows a toast and reloads the order detail screen, and 5 opens
                        // the e-levy web page; any other status only closes the dialog.
                        when (status) {
                            -1 -> {
                                ToastUtil.showToast(context, R.string.receipt_booking_cancel_5_22)
                                NewOrderDetailActivity.refreshOrderDetail(context)
                            }

                            5 -> {
                                // Reads the model's `result` at response time; a missing order or
                                // reference number becomes an empty string, while the language is
                                // passed on as possibly null.
                                val result = fModule.result
                                val orderNo = result?.order_no ?: ""
                                val refNo = result?.booking_reference_no ?: ""
                                val language = result?.user_language
                                val url: String = HMApi.getElevyUrl(context, orderNo, refNo, language)
                                Cable.get().openInternal(
                                    RouterRequest.create(context, "dravoro-h5://webview") { buildWebviewParams(url, this) }
                                )
                            }
                        }
                        // Runs after every branch, including unmatched statuses, so the dialog
                        // never stays open after a successful response.
                        fActivity.dismissMdProgressDialog()
                    }

                    override fun dealNotLogin(resource: Resource<CheckElevyStatusBean?>): Boolean {
                        fActivity.dismissMdProgressDialog()
                        return super.dealNotLogin(resource)
                    }

                    override fun dealFailed(resource: Resource<CheckElevyStatusBean?>): Boolean {
                        fActivity.dismissMdProgressDialog()
                        return super.dealFailed(resource)
                    }

                    private fun buildWebviewParams(url: String, builder: RouterRequest.Builder) {
                        // The web view route takes its page address from the `"url"` extra.
                        builder.extraParams(mutableMapOf("url" to url))
                    }
                }
            )
        }
    }

    /**
     * Binds the e-levy view based on the e-levy status.
     *
     * @param holder The view holder.
     */
    fun bindElevyView(holder: ViewHolder) {
        val context: Context = holder.viewReciptClick.context
        val elevyInfo = result?.elevy
        // The block is shown only when e-levy data exists and `isElevy` is true. Statuses 10 and 5
        // share one label; a status outside 0, 1, 5 and 10 leaves the text as it was.
        if (elevyInfo != null && elevyInfo.isElevy) {
            holder.viewELevy.visibility = View.VISIBLE
            when (elevyInfo.status) {
                10 -> holder.eLevyClick.text = context.getString(R.string.view_franked_receipt_5_22)
                5 -> holder.eLevyClick.text = context.getString(R.string.view_franked_receipt_5_22)
                1 -> holder.eLevyClick.text = context.getString(R.string.processing_franked_receipt_5_22)
                0 -> holder.eLevyClick.text = context.getString(R.string.issue_franked_receipt_5_22)
            }
        } else {
            holder.viewELevy.visibility = View.GONE
        }
    }

    /**
     * Binds click listeners for the receipt and e-levy views.
     *
     * @param holder The view holder.
     */
    fun bindClickListeners(holder: ViewHolder) {
        // Captured so the listeners read the model's `result` when tapped rather than copying it
        // at bind time.
        val module = this
        holder.viewReciptClick.setOnClickListener { view ->
            val context = holder.buttonAreaLayout.context
            val receiptStatus = module.result?.receipt_status
            // Only an `"OK"` receipt status opens the receipt page and logs the analytics event;
            // otherwise the tap does nothing.
            if ("OK" == receiptStatus) {
                Cable.get().openInternal(
                    RouterRequest.create(context, "dravoro-h5://webview") { buildReceiptRouterParams(context, module, this) }
                )
                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "View Receipt Button Clicked")
            }
        }
        holder.eLevyClick.setOnClickListener { view ->
            val elevyInfo = module.result?.elevy ?: return@setOnClickListener
            if (!elevyInfo.isElevy) return@setOnClickListener
            when (elevyInfo.status) {
                10 -> DravoroMaterialDialog.Builder(view.context)
                    .content(view.context.getString(R.string.receipt_fail_contact_support_5_22))
                    .positiveButton(
                        view.context.getString(R.string.order_submit_yes),
                        null
                    )
                    .build().show()

                5 -> {
                    // A missing order number is sent as an empty string.
                    val elevyOrderNo = module.result?.order_no ?: ""
                    module.checkElevyStatus(elevyOrderNo, view.context)
                }

                1 -> DravoroMaterialDialog.Builder(view.context)
                    .content(view.context.getString(R.string.processing_franked_receipt_dialog_content_5_22))
                    .positiveButton(
                        view.context.getString(R.string.order_submit_yes),
                        null
                    )
                    .build().show()

                0 -> {
                    val context = view.context
                    Cable.get().openInternal(
                        RouterRequest.create(context, "dravoro-native://consume_platform/elevy_add_travelers_page") {
                            buildElevyRouterParams(
                                module,
                                this
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Each view is looked up by its id in `model_booking_price_detail`.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val priceContainer: LinearLayout by bind(R.id.price_container)
        val totalPriceView: PriceView by bind(R.id.total_price_view)
        val buttonAreaLayout: FlexboxLayout by bind(R.id.button_area_layout)
        val viewRecipt: LinearLayout by bind(R.id.view_recipt_layout)
        val viewELevy: LinearLayout by bind(R.id.view_e_levy_layout)
        val viewReciptClick: TextView by bind(R.id.view_recipt_click)
        val eLevyClick: TextView by bind(R.id.view_e_levy_click)
        val totalPriceTitle: TextView by bind(R.id.total_price_title)
        val viewReciptTv: TextView by bind(R.id.view_recipt_hint_tv)

        val lineView: View by bind(R.id.line_view)
    }

    /**
     * Binds receipt view.
     *
     * @param holder The view holder.
     */
    fun bindReceiptView(holder: ViewHolder) {
        // `"OK"` shows the receipt button with the view-receipt label and hides the hint.
        // `"UnconfirmedOrCanceled"` hides the button but shows the hint. Any other value,
        // including a null result, hides both.
        when (result?.receipt_status) {
            "OK" -> {
                holder.viewRecipt.visibility = View.VISIBLE
                holder.viewReciptClick.text =
                    holder.buttonAreaLayout.context.getString(R.string.orderlv_view_receipt)
                holder.viewReciptTv.visibility = View.GONE
            }

            "UnconfirmedOrCanceled" -> {
                holder.viewRecipt.visibility = View.GONE
                holder.viewReciptTv.visibility = View.VISIBLE
            }

            else -> {
                holder.viewRecipt.visibility = View.GONE
                holder.viewReciptTv.visibility = View.GONE
            }
        }
    }

    /**
     * Builds router parameters for receipt view.
     *
     * @param context  The context.
     * @param module   The model.
     * @param builder  The RouterRequest.Builder.
     */
    private fun buildReceiptRouterParams(context: Context?, module: BookingPriceDetailModel, builder: RouterRequest.Builder) {
        val result = module.result
        // The receipt address is built from the order number, language and booking reference, in
        // that order, which differs from the argument order of `getElevyUrl`.
        builder.extraParams(
            mutableMapOf(
                "url" to HMApi.getViewReceiptUrl(
                    context,
                    result?.order_no,
                    result?.user_language,
                    result?.booking_reference_no
                )
            )
        )
    }

    /**
     * Shows coupon dialog.
     *
     * @param bizDialogData The coupon detail data.
     * @param context       The context.
     */
    fun showCouponDialog(bizDialogData: OrderDetailBean.CouponDetail, context: Context) {
        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_order_detail_coupon, null)
        val descTextView = dialogView.findViewById<TextView>(R.id.discount_desc_tv)
        val typeTextView = dialogView.findViewById<TextView>(R.id.coupon_type_tv)
        val conditionTextView = dialogView.findViewById<TextView>(R.id.applicable_condition_tv)
        val expireDateTextView = dialogView.findViewById<TextView>(R.id.expire_date_tv)
        val codeTextView = dialogView.findViewById<TextView>(R.id.coupon_code_tv)
        val expireDateTitle = context.getString(R.string.coupon_expire_date)
        val applicableTitle = context.getString(R.string.coupon_applicable_to)
        val promoCodeTitle = context.getString(R.string.coupon_promo_code)
        // The expiry title is joined to the date with no separator, while the promo code and
        // applicable lines add a space, for example "Promo code" + " " + "ABC" → "Promo code ABC".
        expireDateTextView.text = expireDateTitle + bizDialogData.end_date
        descTextView.text = bizDialogData.discount_desc
        codeTextView.text = promoCodeTitle + " " + bizDialogData.code
        typeTextView.text = bizDialogData.special_desc
        conditionTextView.text = applicableTitle + " " + bizDialogData.desc

        DravoroMaterialDialog.Builder(context)
            .customView(dialogView, false)
            .positiveButton(context.getString(R.string.dialog_close_click), null)
            .build().show()
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context: Context = holder.buttonAreaLayout.context
        // Made visible and emptied first so a recycled holder never keeps rows from a previous
        // booking.
        holder.priceContainer.visibility = View.VISIBLE
        holder.priceContainer.removeAllViews()

        if (result == null || result?.booking_amount_list.isNullOrEmpty()) {
            holder.priceContainer.visibility = View.GONE
        } else {
            // Rows skip `"total"` and `"cash_total"`; the latter is shown below as the total, and
            // `"total"` is not shown by this model. For example, [fare, promotion, cash_total]
            // gives two rows.
            val priceList = result?.booking_amount_list?.filter { bookingAmount ->
                bookingAmount.type != "total" && bookingAmount.type != "cash_total"
            } ?: emptyList()

            for (bookingAmount in priceList) {
                val priceDetailView = LayoutInflater.from(context)
                    .inflate(R.layout.view_payment_price_detail, null)
                val module = this
                val nameTextView = priceDetailView.findViewById<TextView>(R.id.item_name)
                nameTextView.text = bookingAmount.name

                val tipIconImageView = priceDetailView.findViewById<ImageView>(R.id.tip_icon)
                // The icon is visible only for `"promotion"` entries with dialog data, although
                // the listener is attached whenever dialog data exists.
                tipIconImageView.visibility = if (bookingAmount.biz_dialog_data != null && bookingAmount.type == "promotion") View.VISIBLE else View.GONE
                if (bookingAmount.biz_dialog_data != null) {
                    tipIconImageView.setOnClickListener { view ->
                        val couponJson = GsonCreator.create().toJson(bookingAmount.biz_dialog_data)
                        val couponDetail = GsonUtil.parseJson(
                            couponJson,
                            OrderDetailBean.CouponDetail::class.java
                        )
                        if (couponDetail != null) {
                            module.showCouponDialog(couponDetail, context)
                        }
                    }
                }

                val discountTextView = priceDetailView.findViewById<TextView>(R.id.discount_tv)
                // A discount entry gets a "-" shown beside its price.
                discountTextView.visibility = if (bookingAmount.is_discount) View.VISIBLE else View.GONE
                discountTextView.text = "-"

                val priceView = priceDetailView.findViewById<PriceView>(R.id.price_view)
                priceView.setPrice(bookingAmount.amount, bookingAmount.currency)

                holder.priceContainer.addView(priceDetailView)
            }
        }

        // The divider appears only when at least one price row was added above.
        holder.lineView.visibility = if (holder.priceContainer.childCount > 0) View.VISIBLE else View.GONE

        // Takes the first `"cash_total"` entry if several exist.
        val totalPrice = result?.booking_amount_list?.find { bookingAmount -> bookingAmount.type == "cash_total" }
        // With no "cash_total" entry the total view and title are hidden, so a reused holder does
        // not show another item's values.
        if (totalPrice != null) {
            holder.totalPriceView.visibility = View.VISIBLE
            holder.totalPriceTitle.visibility = View.VISIBLE
            holder.totalPriceView.setPrice(totalPrice.amount, totalPrice.currency)
            holder.totalPriceTitle.text = totalPrice.name
        } else {
            holder.totalPriceView.visibility = View.GONE
            holder.totalPriceTitle.visibility = View.GONE
        }

        // These must run before the button-area check below, since they set the visibility of the
        // children it inspects.
        bindElevyView(holder)
        bindReceiptView(holder)
        bindClickListeners(holder)

        // The button area is shown only if at least one of its children is visible
        holder.buttonAreaLayout.visibility = run {
            val childCount = holder.buttonAreaLayout.childCount
            for (i in 0 until childCount) {
                if (holder.buttonAreaLayout.getChildAt(i).visibility == View.VISIBLE) {
                    return@run View.VISIBLE
                }
            }
            View.GONE
        }
    }


    /**
     * The traveller entry page receives the order number, possibly null, and a fixed
     * `"order_detail"` start path.
     */
    private fun buildElevyRouterParams(module: BookingPriceDetailModel, builder: RouterRequest.Builder) {
        val result = module.result
        builder.extraParams(
            mutableMapOf(
                "order_no" to result?.order_no,
                "start_path" to "order_detail"
            )
        )
    }
}
