/*
 * Shows a voucher location card in an Epoxy list. `bind` picks the title and location from the
 * `_en` fields or the default fields according to `language`. It then rebuilds a vertical list of
 * description lines in code, one `TextView` per `desc_list` entry, styled through Paris.
 */
package com.ralvonex.modules.voucher.new_voucher.implementation.view.epoxy_model.component

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TextViewStyleApplier
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.paris.ExtendableStyleBuilder
import com.airbnb.paris.StyleApplier
import com.airbnb.paris.extensions.layoutMarginTopDp
import com.airbnb.paris.extensions.textColorRes
import com.airbnb.paris.proxies.TextViewProxy
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.modules.voucher.new_voucher.external.base_epoxymodel.BaseVoucherModelWithHolder
import com.ralvonex.modules.voucher.new_voucher.external.util.VoucherBiz
import com.ralvonex.modules.voucher.new_voucher.implementation.model.bean.component.VoucherLocation1Result

@EpoxyModelClass
abstract class VoucherLocation1Model : BaseVoucherModelWithHolder<VoucherLocation1Model.ViewHolder>() {


    class ViewHolder : BaseEpoxyHolder() {
        val mTitleTv: TextView by bind(R.id.title_tv)
        val mLocationTv: TextView by bind(R.id.location_tv)
        val mDescLayout: LinearLayout by bind(R.id.desc_layout)
        val shadowView: View by bind(R.id.shadow_view)
    }

    @EpoxyAttribute
    lateinit var location1Bean: VoucherLocation1Result

    @EpoxyAttribute
    lateinit var language: String

    override fun getDefaultLayout(): Int = R.layout.model_voucher_location_1

    override fun getShadowAndBackgroundView(holder: ViewHolder): View? {
        return holder.shadowView
    }

    override fun bind(holder: ViewHolder) {
        super.bind(holder)

        if (VoucherBiz.isEnglish(language)) {
            holder.mTitleTv.text = location1Bean.title_en
            holder.mLocationTv.text = location1Bean.location_en
        } else {
            holder.mTitleTv.text = location1Bean.title
            holder.mLocationTv.text = location1Bean.location
        }



        val descLayout = holder.mDescLayout
        // The list is hidden when `desc_list` is null or empty. In that case the loop below adds
        // nothing.
        descLayout.visibility = if (location1Bean.desc_list.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Clearing before adding keeps a reused holder from accumulating lines from earlier binds.
        holder.mDescLayout.removeAllViews()
        location1Bean.desc_list?.forEachIndexed { index, desc ->

            val tv = TextView(descLayout.context)
            tv.text = desc
            // Paris collects the text colour and the optional margin in a builder and applies them
            // to the new `TextView` in a single call.
            val style: StyleApplier<TextViewProxy, TextView> = TextViewStyleApplier(tv)
            val builder = ExtendableStyleBuilder<TextView>()

            // `setTextSize(float)` takes scaled pixels, so this is 14sp.
            tv.textSize = 14f
            builder.textColorRes(R.color.activity_title)
            // Only entries after the first get an 8dp top margin, so spacing appears between lines
            // and not above the first. For three entries, the margins are 0, 8 and 8dp.
            if (index > 0) {
                builder.layoutMarginTopDp(8)
            }
            style.apply(builder.build())

            descLayout.addView(tv)
        }

    }
}
