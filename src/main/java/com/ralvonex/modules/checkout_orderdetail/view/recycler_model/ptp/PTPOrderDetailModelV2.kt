/*
 * Renders a price breakdown card for a PTP order. On each bind it rebuilds a LinearLayout from the
 * PTPCustomInfoBean: one title row, then one row per PriceInfo, each a fresh PTPOrderDetailItemV2.
 * It also writes the display total into a separate TextView. The rows are plain child views of the
 * layout, not Epoxy models.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model.ptp

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.checkout_orderdetail.model.bean.PTPCustomInfoBean
import com.ralvonex.modules.checkout_orderdetail.model.bean.PriceInfo
import com.ralvonex.modules.checkout_orderdetail.view.widget.PTPOrderDetailItemV2

class PTPOrderDetailModelV2(val mContext: Context, var ptpCustomInfo: PTPCustomInfoBean) : EpoxyModelWithHolder<PTPOrderDetailModelV2.ViewHolder>() {
    override fun createNewHolder(parent: ViewParent) = ViewHolder()

    override fun getDefaultLayout(): Int = R.layout.model_ptp_order_detail_v2

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        val totalPriceString = ptpCustomInfo.displayTotalPrice
        val priceSubDatas = ptpCustomInfo.priceInfos
        holder.run {
            // Holders are reused across binds, so the old rows are cleared first; without this,
            // each rebind would append another full set of rows.
            mLinearLayout.removeAllViews()
            mLinearLayout.addView(createTitleItemView(ptpCustomInfo))
            // An empty priceInfos list leaves only the title row.
            priceSubDatas.forEach {
                mLinearLayout.addView(createPriceItemView(it))
            }
            mPv.text = totalPriceString
        }
    }

    fun createPriceItemView(priceInfo: PriceInfo): View {
        val v = PTPOrderDetailItemV2(mContext)
        v.setSubData(priceInfo)
        return v
    }

    fun createTitleItemView(ptpCustomInfo: PTPCustomInfoBean): View {
        val v = PTPOrderDetailItemV2(mContext)
        v.setTitleData(ptpCustomInfo)
        return v
    }

    class ViewHolder : BaseEpoxyHolder() {
        val mLinearLayout by bind<LinearLayout>(R.id.model_ptp_order_detail_ll)
        val mPv by bind<TextView>(R.id.pv)
    }
}
