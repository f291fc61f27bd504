/*
 * Renders one order-detail card whose inflated layout supplies a title, a divider line and a row
 * container, filled in one of two ways. setSubData hides the divider, sets the title only when
 * displayTitle is non-empty and appends one label/value row per price entry. setTitleData shows
 * the divider, uses the train name as title and rebuilds the container with date and seat-class
 * rows that carry no price. Rows come from createSubItem, which wraps PTPOrderDetailSubItemV2.
 */
package com.ralvonex.modules.checkout_orderdetail.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dravoro.base_platform.util.getDp
import com.ralvonex.R
import com.ralvonex.modules.checkout_orderdetail.model.bean.PTPCustomInfoBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.PriceInfo

class PTPOrderDetailItemV2 @JvmOverloads constructor(
    mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(mContext, attrs, defStyleAttr) {

    private val context: Context = mContext

    lateinit var mCardTitle : TextView
    lateinit var mLine : View
    lateinit var mLL : LinearLayout
    /**
     * Inflation and initViews must finish here, before any setter runs, because the three views
     * are lateinit and reading them earlier throws.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.model_ptp_order_detail_item, this, true)
        setPadding(0, 12.getDp(), 0, 0)
        gravity = Gravity.CENTER_VERTICAL
        initViews()
    }
    fun initViews() {
        mCardTitle = this.findViewById(R.id.title)
        mLine = this.findViewById(R.id.line)
        mLL = this.findViewById(R.id.ll)
    }

    fun createSubItem(date : String, price: String)  : View {
        val v = PTPOrderDetailSubItemV2(context)
        v.setData(date, price)
        return v
    }

    fun setSubData(priceInfo: PriceInfo) {
        mLine.visibility = View.GONE
        val price_title = priceInfo.displayTitle?:""
        if (price_title != "") {
            mCardTitle.text = price_title
        }
        val priceList = priceInfo.priceList
        for (priceListData in priceList) {
            val label = priceListData.label ?: ""
            val value = priceListData.value ?: ""
            mLL.addView(createSubItem(label, value))
        }
    }

    fun setTitleData(ticketFee: PTPCustomInfoBean) {
        mLine.visibility = View.VISIBLE
        val train_number = ticketFee.displayTrainName
        val leave_date = ticketFee.displayDate?:""
        val seat_class = ticketFee.displaySeatClass?:""
        mCardTitle.text = train_number

        // Clearing first lets setTitleData be called again on a reused card without stacking rows;
        // setSubData does not clear before appending.
        mLL.removeAllViews()
        mLL.addView(createSubItem(leave_date,""))
        mLL.addView(createSubItem(seat_class,""))
    }
}
