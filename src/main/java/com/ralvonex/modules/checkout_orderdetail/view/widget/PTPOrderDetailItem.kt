/*
 * Builds one card of the order fee breakdown: a title above a vertical list of
 * PTPOrderDetailSubItem rows held in mLL. setTitleData clears the rows, shows the divider and adds
 * text-only rows for date and ticket type. setSubData titles the card origin-destination, hides
 * the divider and appends one priced row per price entry without clearing, so any rows already in
 * mLL stay above the new ones.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.util.getDp
import com.ralvonex.R
import com.ralvonex.modules.checkout_orderdetail.model.bean.PriceInfoX
import com.ralvonex.modules.checkout_orderdetail.model.bean.TicketFee
import com.ralvonex.modules.checkout_orderdetail.model.bean.TicketFeeDetail

class PTPOrderDetailItem @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(mContext, attrs, defStyleAttr)
{
    private val context = mContext
    lateinit var mCardTitle : TextView
    lateinit var mLine : View
    lateinit var mLL : LinearLayout

    init {
        // Attaching the inflated layout to this view is what lets the findViewById calls in
        // initViews find title, line and ll.
        LayoutInflater.from(context).inflate(R.layout.model_ptp_order_detail_item, this, true)
        setPadding(0, 12.getDp(), 0, 0)
        gravity = Gravity.CENTER_VERTICAL
        initViews()
    }

    fun initViews() {
        mCardTitle = findViewById(R.id.title)
        mLine = findViewById(R.id.line)
        mLL = findViewById(R.id.ll)
    }

    fun createSubItem(date : String, price : String, unit : String) : View {
        val orderDetailSubItem = PTPOrderDetailSubItem(context)
        orderDetailSubItem.setData(date, price, unit)
        return orderDetailSubItem
    }

    fun setSubData(ticketFeeDetail : TicketFeeDetail) {
        val bookingFee = ticketFeeDetail.booking_fee
        val originPosition = ticketFeeDetail.display_origin_position
        val destination = ticketFeeDetail.display_destination_position

        mLine.visibility = View.GONE
        mCardTitle.text = "$originPosition-$destination"
        // When booking_fee is 1 the origin-destination title is hidden, and nothing in this class
        // makes it visible again.
        if (bookingFee == 1) {
            mCardTitle.visibility = View.GONE
        }
        val priceInfoXList : List<PriceInfoX> = ticketFeeDetail.price_infos ?: listOf()
        for (item in priceInfoXList) {
            val count = item.count
            val unit = item.currency ?: ""
            var price = item.sell_price ?: ""
            var name = item.name ?: ""
            // For show_type 1 the label is rebuilt from a string resource: count 2 and name Adult
            // fill numbers=2 and unit_type=Adult. The !! throws if the lookup returns null.
            if (item.show_type == 1) {
                name = StringUtils.getStringByPlaceHolder(context, R.string._78752, arrayOf("numbers", "unit_type"), arrayOf("$count", name))!!
            }
            mLL.addView(createSubItem(name, price, unit))
        }
    }

    fun setTitleData(ticketFee : TicketFee) {
        mLine.visibility = View.VISIBLE
        val title = ticketFee.checkout_route
        val date = ticketFee.checkout_date ?: ""
        val type = ticketFee.checkout_ticket_type ?: ""
        mCardTitle.text = title
        // Clearing first keeps repeated calls from stacking date and type rows. The empty price
        // makes each row skip its price view.
        mLL.removeAllViews()
        mLL.addView(createSubItem(date, "", ""))
        mLL.addView(createSubItem(type, "", ""))
    }
}
