/*
 * Renders a voucher time card in an Epoxy list: bind picks the English or default title according
 * to language, then flattens date_time_list and desc_list into a single string for the content
 * view. Each date entry is formatted according to its type string, with dates passed through
 * CommonUtil.formatTimeYMD, and entries are separated by newlines. The holder exposes the title,
 * the content and the shadow view that is returned to the base model.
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
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherTime1Result

@EpoxyModelClass
abstract class VoucherTime1Model: BaseVoucherModelWithHolder<VoucherTime1Model.ViewHolder>() {

    /**
     * Checked with VoucherBiz.isEnglish in bind to choose title_en over title; being lateinit, it
     * must be set before bind runs, or reading it throws.
     */
    @EpoxyAttribute
    lateinit var language: String

    @EpoxyAttribute
    lateinit var voucherTime1Result: VoucherTime1Result

    override fun getDefaultLayout(): Int {
        return R.layout.model_voucher_time_1
    }

    /**
     * Hands the base model the holder's shadow view through its override hook.
     */
    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        holder.mTitleTv.text = if (VoucherBiz.isEnglish(language)) voucherTime1Result.title_en else voucherTime1Result.title

        val time = StringBuilder()
        // Counted once so that each entry can tell whether it is the last one; with two entries
        // timeSize is 2, so only index 0 gets a trailing newline. A null list gives 0, and the
        // loop below does not run.
        val timeSize = voucherTime1Result.date_time_list?.size ?: 0
        voucherTime1Result.date_time_list?.forEachIndexed { index, it ->
            when(it.type) {
                "day" -> {
                    // Day entries show the formatted start date, plus start_time when it is not
                    // blank; a time made only of spaces is dropped here, while the range case
                    // below drops only null or empty times.
                    time.append(CommonUtil.formatTimeYMD(it.start_date, holder.mTitleTv.context))
                    if(!it.start_time.isNullOrBlank()) {
                        time.run {
                            append(" ")
                            append(it.start_time)
                        }
                    }
                    if(index < timeSize - 1) time.append("\n")
                }
                "range" -> {
                    // Range entries read as start date, optional start time, " - ", end date,
                    // optional end time, and each time is added only when it is non-empty.
                    time.append(CommonUtil.formatTimeYMD(it.start_date, holder.mTitleTv.context))
                    if(!it.start_time.isNullOrEmpty()) {
                        time.run {
                            append(" ")
                            append(it.start_time)
                        }
                    }
                    time.append(" - ")
                    time.append(CommonUtil.formatTimeYMD(it.end_date, holder.mTitleTv.context))
                    if(!it.end_time.isNullOrEmpty()) {
                        time.run {
                            append(" ")
                            append(it.end_time)
                        }
                    }
                    if(index < timeSize - 1) time.append("\n")
                }
                "time_range" -> {
                    // Time-range entries put the entry name first and both times after a single
                    // start date, in the form "name : date start - end"; entries whose type is not
                    // one of the three listed add nothing.
                    time.append(it.name)
                    time.append(" : ")
                    time.append(CommonUtil.formatTimeYMD(it.start_date, holder.mTitleTv.context))
                    time.append(" ")
                    time.append(it.start_time)
                    time.append(" - ")
                    time.append(it.end_time)
                    if(index < timeSize - 1) time.append("\n")
                }
            }
        }
        // Each description line is preceded by a newline rather than followed by one, so it lands
        // on its own line after the last date entry, which itself ends without a newline.
        voucherTime1Result.desc_list?.forEach {
            time.append("\n")
            time.append(it)
        }

        holder.contentTv.text = time.toString()
    }

    class ViewHolder: BaseEpoxyHolder() {
        val mTitleTv: TextView by bind(R.id.title_tv)
        val contentTv: TextView by bind(R.id.content_tv)
        val shadowView: View by bind(R.id.shadow_view)
    }
}
