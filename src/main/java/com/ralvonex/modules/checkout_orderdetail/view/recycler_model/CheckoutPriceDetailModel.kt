/*
 * Binds one checkout price summary row in an Epoxy list, showing the actual price, the total
 * price, a subtitle, one row per discount item and an optional total saving. All values come in
 * through the constructor and are fixed for the model's life. Epoxy gets the holder from
 * createNewHolder and the layout from getDefaultLayout, then calls bind, which writes the values
 * into the holder's views. Discount rows are built by createPriceItemView and share the model's
 * currency and Context.
 */
package com.ralvonex.modules.checkout_orderdetail.view.recycler_model

import android.content.Context
import android.view.View
import android.view.ViewParent
import android.widget.LinearLayout
import android.widget.TextView

import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.widget.price.PriceView
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.checkout_orderdetail.model.bean.CheckoutOrderDetailBean
import com.ralvonex.modules.checkout_orderdetail.view.widget.DiscountPriceItemView

/**
 * Amounts are strings that are handed to PriceView as they are. mTemplateId defaults to -1 and may
 * also be null. mTotalDiscountAmount is optional and decides whether the saving block is shown.
 */
class CheckoutPriceDetailModel(
        private val mDiscountPriceItems: List<CheckoutOrderDetailBean.DiscountPriceItem>,
        private val mContext: Context,
        private val mSubtotalCount: Int,
        private val mActualPriceAmount: String,
        private val mTotalPriceAmount: String,
        private val mCurrency: String,
        private val mTemplateId: Int? = -1,
        private val mTotalDiscountAmount: String? = null,

) : EpoxyModelWithHolder<CheckoutPriceDetailModel.ViewHolder>() {

    override fun createNewHolder(parent: ViewParent): ViewHolder {
        return ViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_checkout_price_detail
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)
        holder.mActualPriceView.setPrice(mActualPriceAmount, mCurrency)
        val templateId = mTemplateId
        // Only a non-null id that isHotelApiOrCombo accepts gets the online-payment text. A null
        // id, or an id that check rejects, gets the item-count text built from mSubtotalCount. The
        // default -1 goes through the same check.
        if(templateId != null){
            if(!ActivityTemplateIdConstants.isHotelApiOrCombo(templateId)){
                holder.mSubtotalTv.text = StringUtils.getStringByPlaceHolder(
                        mContext.getString(R.string.partial_refund_select_item_counts),
                        "item no", mSubtotalCount)
            }else
                holder.mSubtotalTv.text =mContext.getString(R.string.hotel_api_booking_online_payment)
        } else{
            holder.mSubtotalTv.text = StringUtils.getStringByPlaceHolder(
                    mContext.getString(R.string.partial_refund_select_item_counts),
                    "item no", mSubtotalCount)
        }
        holder.mTotalPriceView.setPrice(mTotalPriceAmount, mCurrency)

        // Item views are rebuilt on every bind. When the list is empty the old rows are
        // removed and the divider is hidden.
        if (mDiscountPriceItems != null && mDiscountPriceItems.isNotEmpty()) {
            holder.mSubtotalLine.visibility = View.VISIBLE
            // Clearing first keeps a recycled holder from piling new rows on top of rows left by
            // an earlier bind.
            holder.mPriceItemLayout.removeAllViews()
            for (item in mDiscountPriceItems) {
                holder.mPriceItemLayout.addView(createPriceItemView(item))
            }
        } else {
            holder.mPriceItemLayout.removeAllViews()
            holder.mSubtotalLine.visibility = View.GONE
        }

        // The parsed double is used only as a gate, and the original string is what gets shown.
        // For example, "12.50" is shown as "12.50", while "0", "-3", "abc" or null hide the saving
        // layout.
        val savingAmt = mTotalDiscountAmount?.toDoubleOrNull()?.takeIf { it > 0 }?.let {
            mTotalDiscountAmount
        }
        if (savingAmt != null) {
            holder.mTotalSavingLayout.visibility = View.VISIBLE
            holder.mTotalSavingPriceView.setPrice(savingAmt, mCurrency)
        } else {
            holder.mTotalSavingLayout.visibility = View.GONE
        }
    }

    /**
     * Each call makes a new DiscountPriceItemView, so rows are never reused across binds.
     */
    private fun createPriceItemView(item: CheckoutOrderDetailBean.DiscountPriceItem): View {
        return DiscountPriceItemView(mContext).also {
            it.setPriceData(item, mCurrency)
        }
    }

    /**
     * Each property delegates to bind(id) from BaseEpoxyHolder, and every id is expected in the
     * layout from getDefaultLayout.
     */
    class ViewHolder : BaseEpoxyHolder() {
        val mPriceItemLayout: LinearLayout by bind(R.id.price_item_layout)

        val mTotalPriceView: PriceView by bind(R.id.total_price_view)
        val mActualPriceView: PriceView by bind(R.id.actual_price_view)
        val mSubtotalTv: TextView by bind(R.id.subtotal_tv)
        val mSubtotalLine: View by bind(R.id.subtotal_line)

        val mTotalSavingLayout: View by bind(R.id.total_saving_layout)
        val mTotalSavingPriceView: PriceView by bind(R.id.total_saving_price_view)

    }


}
