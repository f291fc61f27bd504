/*
 * Renders a booking's detail card as an Epoxy model: a title, info rows for the reference number,
 * creation time, payment time and transaction number, receipt and E-Levy controls, and a
 * pay-together hint. bind drives everything from the result attribute. It clears the holder and
 * adds rows only when the first ticket exists. It then calls bindReceiptStatus, bindElevyStatus
 * and bindClickListeners, and shows the button and hint containers only if one of their children
 * ended up visible. Both the E-Levy control's label and its tap action branch on
 * result.elevy.status. For status 5 a tap calls queryElevyStatus, which fetches the status again
 * and either refreshes the order page or opens the E-Levy URL in a webview.
 */
package com.ralvonex.modules.order_detail.view.widget.pubModel

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextViewStyleApplier
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.extensions.layoutHeight
import com.airbnb.paris.extensions.layoutMarginTop
import com.airbnb.paris.extensions.layoutWidth
import com.airbnb.paris.extensions.textColor
import com.airbnb.paris.extensions.textSize
import com.airbnb.paris.proxies.TextViewProxy
import com.google.android.flexbox.FlexboxLayout
import com.dravoro.base.business.ui.BaseActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.SpanBuilder
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.util.dp
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.order_external.order_detail.bean.OrderDetailBean
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.order_detail.model.OrderDetailModelImpl
import com.ralvonex.modules.order_detail.model.bean.CheckElevyStatusBean
import com.ralvonex.modules.order_detail.view.BookingCombineDialog
import com.ralvonex.modules.order_detail.view.NewOrderDetailActivity
import com.ralvonex.net.HMApi

@EpoxyModelClass
abstract class BookingDetailInfoModel : EpoxyModelWithHolder<BookingDetailInfoModel.ViewHolder>() {


    /**
     * Epoxy attribute read by bind and by every click handler. It must be set before bind, since
     * reading an unset lateinit property throws. Click handlers read it when tapped, not when
     * bound.
     */
    @EpoxyAttribute
    lateinit var result: OrderDetailBean.Result

    /**
     * 查询E-Levy状态
     */
    private fun queryElevyStatus(orderNo: String, context: Context) {
        // A fresh model is created for each query. Nothing at all happens unless context is a
        // BaseActivity, because both the progress dialog and the observe call use it.
        val model = OrderDetailModelImpl()

        if (context is BaseActivity) {
            context.showMdProgressDialog()
            model.checkElevyStatus(orderNo).observe(context, object : AbstractObserver<CheckElevyStatusBean>(null) {
                // Each outcome hook (failure, not logged in, other error and success) dismisses
                // the progress dialog, so it closes whichever path the response takes. The three
                // error hooks still defer to the base handling.
                override fun dealFailed(resource: Resource<CheckElevyStatusBean>): Boolean {
                    context.dismissMdProgressDialog()
                    return super.dealFailed(resource)
                }

                override fun dealNotLogin(resource: Resource<CheckElevyStatusBean>): Boolean {
                    context.dismissMdProgressDialog()
                    return super.dealNotLogin(resource)
                }

                override fun dealOtherError(resource: Resource<CheckElevyStatusBean>): Boolean {
                    context.dismissMdProgressDialog()
                    return super.dealOtherError(resource)
                }

                override fun dealSuccess(data: CheckElevyStatusBean) {
                    super.dealSuccess(data)
                    // Only -1 and 5 have an action here, and any other returned status just closes
                    // the dialog. Status -1 shows the cancel toast and reloads the order detail
                    // page. Status 5 builds the E-Levy URL from the order number, first booking
                    // number and user language, and opens it through the internal webview route.
                    when (data.result.status) {
                        -1 -> {
                            ToastUtil.showToast(context, R.string.receipt_booking_cancel_5_22)
                            NewOrderDetailActivity.refreshOrderDetail(context)
                        }
                        5 -> {
                            val url = HMApi.getElevyUrl(context, orderNo, result.firstBookingNo, result.user_language)
                            Cable.get().openInternal(RouterRequest.create(context, "dravoro-h5://webview") {
                                extraParams(mutableMapOf("url" to url))
                            })
                        }
                    }
                    context.dismissMdProgressDialog()
                }
            })
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_booking_detail_info
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val context = holder.bookingInfoLayout.context

        holder.bookingDetailTv.text = context.getText(R.string._12046)

        // Nothing is drawn unless tickets has at least one entry and its first entry is non-null;
        // otherwise the title is set and the rows, buttons and hints of the recycled holder are
        // cleared or hidden.
        holder.bookingInfoLayout.removeAllViews()
        holder.buttonAreaLayout.visibility = View.GONE
        holder.hintLayout.visibility = View.GONE
        result?.tickets?.takeIf { it.size > 0 }?.let {
            it.first()?.let { ticket ->
                with(holder.bookingInfoLayout) {
                    removeAllViews()

                    // The reference row gets no top margin, and each row after it passes 6 so the
                    // rows are spaced apart. Rows for a blank or missing time or transaction
                    // number are left out.
                    addView(createInfoView(context,
                            "${context.getText(R.string._12047)} : ${ticket.booking_reference_no}"))

                    // Every "Z" in the value is replaced by "+00:00" before conversion to the
                    // device time zone, so a value ending in "10:00:00Z" is passed on ending in
                    // "10:00:00+00:00". The payment time below is handled the same way.
                    result?.order_create_time?.takeIf { orderCreateTime ->
                        orderCreateTime.isNotBlank()
                    }?.let { orderCreateTime ->
                        val date = orderCreateTime.replace("Z", "+00:00")
                        addView(createInfoView(context,
                                "${context.getText(R.string._12048)} : ${CommonUtil.convertDateWithLocalTimeZone(date, context)}",
                                6))
                    }

                    result?.payment_time?.takeIf { paymentTime ->
                        paymentTime.isNotBlank()
                    }?.let { paymentTime ->
                        val date = paymentTime.replace("Z", "+00:00")
                        addView(createInfoView(context,
                                "${context.getText(R.string._12050)} : ${CommonUtil.convertDateWithLocalTimeZone(date, context)}",
                                6))
                    }

                    result?.pay_transaction_no?.takeIf { payTransactionNo ->
                        payTransactionNo.isNotBlank()
                    }?.let {
                        addView(createInfoView(context,
                                "${context.getText(R.string._12049)} : ${result.pay_transaction_no}",
                                6))
                    }
                }

                // These binds set the visibility of the receipt, hint and E-Levy views. The
                // container scans at the end of bind read child visibility after them, so these
                // calls must stay before those scans.
                bindReceiptStatus(holder)
                bindElevyStatus(holder)
                bindClickListeners(holder)

                // Hint for bookings that can be paid together; the icon opens the combine dialog
                with(holder.mergePayHintTv) {
                    // The hint shows only when has_multiple_booking is true, yet its spanned text
                    // is rebuilt on every bind either way.
                    visibility = if (result.has_multiple_booking) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }

                    // Without LinkMovementMethod the ClickableSpan below would not receive taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    val builder = SpanBuilder("${holder.bookingInfoLayout.context.getText(R.string._12051)} {icon}")
                    // Both styles target the same "{icon}" placeholder. This one makes it tappable
                    // and opens the combine dialog for this order with "default". The next one
                    // draws the gray tips icon in its place.
                    builder.addStyle(
                            SpanBuilder.ClickStyle(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    with(holder.bookingInfoLayout.context) {
                                        BookingCombineDialog.startCombineDialog(this, result.order_no, "default")
                                    }

                                }
                            }
                                    , "{icon}"))
                    builder.addStyle(SpanBuilder.ImageStyle(holder.bookingInfoLayout.context, R.drawable.icon_tips_tips_xs_color_gray_800, "{icon}"))

                    text = builder.builder()
                }

                //判断按钮是否有显示的，有的话显示按钮区域布局
                holder.buttonAreaLayout.visibility = View.GONE
                // The container is shown if at least one child is VISIBLE. For children GONE,
                // VISIBLE, GONE the loop shows it at index 1 and stops. With no children it stays
                // hidden.
                val buttonAreaLayoutCount = holder.buttonAreaLayout.childCount
                for (i in 0 until buttonAreaLayoutCount) {
                    if (holder.buttonAreaLayout.getChildAt(i).visibility == View.VISIBLE) {
                        holder.buttonAreaLayout.visibility = View.VISIBLE
                        break
                    }
                }

                //判断需要的Info是否有显示的，有的话显示Info区域布局
                holder.hintLayout.visibility = View.GONE
                // Same rule for the hint container: it is shown only if at least one of its
                // children is VISIBLE.
                val hintCount = holder.hintLayout.childCount
                for (i in 0 until hintCount) {
                    if (holder.hintLayout.getChildAt(i).visibility == View.VISIBLE) {
                        holder.hintLayout.visibility = View.VISIBLE
                        break
                    }
                }
            }
        }
    }

    /**
     * 生成订单相关的TextView
     */
    fun createInfoView(context: Context,
                       infoText: String,
                       paddingTop: Int = 0): TextView {
        // Builds a full-width, wrap-height row with 14.dp text in a fixed dark gray. paddingTop is
        // applied as a top layout margin, not as padding, and its value is passed through
        // unchanged.
        return TextView(context).apply {
            text = infoText
            TextViewStyleApplier(this).apply(ExtendableStyleBuilder<TextView>().apply {
                layoutHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                textSize(14.dp)
                layoutMarginTop(paddingTop)
                textColor(Color.parseColor("#212121"))
            }.build())
        }
    }

    /**
     * Check if E-Levy info exist
     */
    fun bindElevyStatus(holder: ViewHolder) {
        // The E-Levy row is shown only when result.elevy exists and has isElevy set; otherwise the
        // row is hidden. Statuses 0 and 1 get their own labels, while 5 and 10 share the view
        // label. Any other status leaves the label text as it was.
        val context = holder.viewReciptClick.context
        val elevyInfo = result.elevy?.takeIf {
            it.isElevy
        }
        elevyInfo?.let {
            holder.viewELevy.visibility = View.VISIBLE

            when (elevyInfo.status) {
                0 -> {
                    //not issued yet
                    holder.eLevyClick.text = context.getString(R.string.issue_franked_receipt_5_22)
                }
                1 -> {
                    //under processing
                    holder.eLevyClick.text = context.getString(R.string.processing_franked_receipt_5_22)
                }
                5 -> {
                    holder.eLevyClick.text = context.getString(R.string.view_franked_receipt_5_22)
                }
                10 -> {
                    holder.eLevyClick.text = context.getString(R.string.view_franked_receipt_5_22)
                }
            }
        } ?: run {
            holder.viewELevy.visibility = View.GONE
        }
    }

    fun bindClickListeners(holder: ViewHolder) {
        // The receipt link acts only while receipt_status is exactly "OK", and TextUtils.equals
        // also accepts null without throwing. It opens this order's receipt URL in the webview
        // route and then logs the click event.
        holder.viewReciptClick.setOnClickListener {
            val context = holder.bookingInfoLayout.context
            if (TextUtils.equals(result.receipt_status, "OK")) {
                Cable.get().openInternal(RouterRequest.create(context, "dravoro-h5://webview") {
                    extraParams(mutableMapOf("url" to HMApi.getViewReceiptUrl(context, result.order_guid, result.user_language, result.firstBookingNo)))
                })

                GTMUtils.pushEvent(ScreenConstant.BOOKINGS_SCREEN, "View Receipt Button Clicked")
            }
        }

        // The isElevy check is repeated at tap time against the current result. The statuses match
        // those that set the label in bindElevyStatus, but 5 and 10 act differently: 5 re-queries
        // through queryElevyStatus, while 10 only shows the contact-support dialog. Any other
        // status does nothing.
        holder.eLevyClick.setOnClickListener { view ->
            result.elevy?.takeIf {
                it.isElevy
            }?.let { elevy ->
                when (elevy.status) {
                    0 -> {
                        // not issued yet
                        val cable = Cable.get()
                        // Status 0 routes to the traveler entry page, passing order_no and marking
                        // order_detail as the start path.
                        val request = RouterRequest.create(view.context, "dravoro-native://consume_platform/elevy_add_travelers_page") {
                            extraParams(mutableMapOf("order_no" to result.order_no, "start_path" to "order_detail"))
                        }
                        cable.openInternal(request)
                    }
                    1 -> {
                        // under processing
                        DravoroMaterialDialog.Builder(view.context)
                                .content(view.context.getString(R.string.processing_franked_receipt_dialog_content_5_22))
                                .positiveButton(view.context.getString(R.string.order_submit_yes), null)
                                .build()
                                .show()
                    }
                    5 -> {
                        queryElevyStatus(result.order_no, view.context)
                    }
                    10 -> {
                        DravoroMaterialDialog.Builder(view.context)
                                .content(view.context.getString(R.string.receipt_fail_contact_support_5_22))
                                .positiveButton(view.context.getString(R.string.order_submit_yes), null)
                                .build()
                                .show()
                    }
                }
            }
        }
    }

    /**
     * 查看收据view
     */
    fun bindReceiptStatus(holder: ViewHolder) {
        // receipt_status ,UnconfirmedOrCanceled：订单无效。OK：订单有效
        when (result.receipt_status) {
            "UnconfirmedOrCanceled" -> {
                holder.reciptHintTv.visibility = View.VISIBLE
                holder.viewRecipt.visibility = View.GONE
            }
            "OK" -> {
                holder.reciptHintTv.visibility = View.GONE
                holder.viewRecipt.visibility = View.VISIBLE
                // Only the OK case sets the link label.
                holder.viewReciptClick.text = holder.bookingInfoLayout.context.getString(R.string.orderlv_view_receipt)
            }
            else -> {
                // Any other value, null included, hides both the receipt link and the hint.
                holder.viewRecipt.visibility = View.GONE
                holder.reciptHintTv.visibility = View.GONE
            }
        }
    }

    /**
     * Each view is looked up by its id through the bind delegate of BaseEpoxyHolder.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val bookingInfoLayout: LinearLayout by bind(R.id.info_layout)

        val hintLayout: LinearLayout by bind(R.id.hint_layout)
        val mergePayHintTv: TextView by bind(R.id.merge_pay_hint_tv)
        val reciptHintTv: TextView by bind(R.id.recipt_hint_tv)

        /**
         * The visibility of this FlexboxLayout's children decides, at the end of bind, whether the
         * whole button area is shown.
         */
        val buttonAreaLayout: FlexboxLayout by bind(R.id.button_area_layout)
        val viewRecipt: LinearLayout by bind(R.id.view_recipt_layout)

        // E-Levy
        val viewELevy: LinearLayout  by bind(R.id.view_e_levy_layout)
        val viewReciptClick: TextView by bind(R.id.view_recipt_click)
        val eLevyClick: TextView by bind(R.id.view_e_levy_click)
        val bookingDetailTv: TextView by bind(R.id.booking_detail_title_tv)
    }
}
