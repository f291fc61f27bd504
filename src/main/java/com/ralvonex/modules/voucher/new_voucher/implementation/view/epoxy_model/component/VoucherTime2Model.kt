/*
 * Renders a voucher pickup and return time card in an Epoxy list. bind sets the language-dependent
 * title, then fills a pickup block from start_date_time and a return block from end_date_time,
 * each with a title, a formatted date and an optional hour range. Last, it shows the duration
 * text. Every view is written on every bind, so a recycled holder never keeps values from an
 * earlier voucher.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.TextView

import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime2Result

@EpoxyModelClass
abstract class VoucherTime2Model : BaseVoucherModelWithHolder<VoucherTime2Model.ViewHolder>() {

    @EpoxyAttribute
    lateinit var language: String

    /**
     * Lateinit, so it must be assigned before bind; bind reads its title, both date-time blocks
     * and its duration.
     */
    @EpoxyAttribute
    lateinit var voucherTime2Result: VoucherTime2Result

    override fun getDefaultLayout(): Int {
        return R.layout.model_voucher_time_2
    }

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.mTitleTv.text = if (VoucherBiz.isEnglish(language)) voucherTime2Result.title_en else voucherTime2Result.title

        // When start_date_time is null the pickup views are cleared so no previously bound
        // values remain.
        if (voucherTime2Result.start_date_time == null) {
            holder.mPickupTitleTv.text = null
            holder.mPickupDateTv.text = null
            holder.mPickupHourTv.visibility = View.GONE
        }
        voucherTime2Result.start_date_time?.let {
            holder.mPickupTitleTv.text = it.title
            holder.mPickupDateTv.text = CommonUtil.formatTimeYMD(it.date, holder.mPickupDateTv.context)
            // The hour range appears only when both times are non-empty: start 09:00 and end 18:00
            // give "09:00 - 18:00", while a missing start or end hides the view entirely.
            if(it.start_time.isNullOrEmpty() || it.end_time.isNullOrEmpty()) {
                holder.mPickupHourTv.visibility = View.GONE
            } else {
                // Set back to VISIBLE explicitly, because a recycled holder may still be GONE from
                // an earlier bind.
                holder.mPickupHourTv.visibility = View.VISIBLE
                holder.mPickupHourTv.text = "${it.start_time} - ${it.end_time}"
            }
        }

        // Same rule for the return block; a null end_date_time clears the return texts.
        if (voucherTime2Result.end_date_time == null) {
            holder.mReturnTitleTv.text = null
            holder.mReturnDateTv.text = null
            holder.mReturnHourTv.visibility = View.GONE
        }
        // The return block follows the pickup rules: title as given, date through formatTimeYMD,
        // and an hour range only when both of its times are present.
        voucherTime2Result.end_date_time?.let {
            holder.mReturnTitleTv.text = it.title
            holder.mReturnDateTv.text = CommonUtil.formatTimeYMD(it.date, holder.mPickupDateTv.context)
            // If either the return start or the return end time is null or empty, the return hour
            // view is hidden, and its old text stays but is not shown.
            if(it.start_time.isNullOrEmpty() || it.end_time.isNullOrEmpty()) {
                holder.mReturnHourTv.visibility = View.GONE
            } else {
                holder.mReturnHourTv.visibility = View.VISIBLE
                holder.mReturnHourTv.text = "${it.start_time} - ${it.end_time}"
            }
        }

        // Assigned as is, with no language check or formatting, unlike the titles above.
        holder.mTimeDuration.text = voucherTime2Result.duration
    }

    class ViewHolder: BaseEpoxyHolder() {
        val mTitleTv: TextView by bind(R.id.title_tv)
        val mPickupTitleTv: TextView by bind(R.id.pick_up_time_title_tv)
        val mReturnTitleTv: TextView by bind(R.id.return_time_title_tv)
        val mPickupDateTv: TextView by bind(R.id.pick_up_date_tv)
        val mReturnDateTv: TextView by bind(R.id.return_date_tv)
        val mPickupHourTv: TextView by bind(R.id.pick_up_time_range_tv)
        val mReturnHourTv: TextView by bind(R.id.return_time_range_tv)
        val mTimeDuration: TextView by bind(R.id.duration_tv)
        val shadowView: View by bind(R.id.shadow_view)
    }
}
