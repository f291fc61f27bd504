/*
 * Renders the footer row of a vertical map page list as one of three states: a progress bar while
 * loading, a sized tip view, or neither on error. The Epoxy attributes only decide which views
 * bind shows. The Holder supplies the view binding that bind writes to.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_map_page

import android.annotation.SuppressLint
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.base_platform.util.getDp
import com.ralvonex.R
import com.ralvonex.adapter.BaseEpoxyHolder
import com.ralvonex.databinding.HotelLoadMoreViewBinding
import com.luck.picture.lib.tools.ScreenUtils

@EpoxyModelClass
abstract class LoadMoreModel : EpoxyModelWithHolder<LoadMoreModel.Holder>() {
    /**
     * Nullable flags; each branch in bind compares against true, so null behaves like false.
     */
    @EpoxyAttribute
    var loading: Boolean? = false

    @EpoxyAttribute
    var tip: Boolean? = false

    @EpoxyAttribute
    var error: Boolean? = false

    override fun getDefaultLayout(): Int {
        return R.layout.hotel_load_more_view
    }

    @SuppressLint("SetTextI18n")
    override fun bind(holder: Holder) {
        super.bind(holder)
        holder.binding.apply {
            // isLoading
            if (loading == true) {
                pbLoading.visibility = View.VISIBLE
                tip.visibility = View.GONE
            }
            // Inside binding.apply, the bare name tip means the tip view, so the attribute must be
            // qualified.
            if (this@LoadMoreModel.tip == true) {
                // 设置一个比较合理的高度
                tip.layoutParams = tip.layoutParams.apply {
                    // Integer math divides before multiplying. For example, a 2000 px screen with
                    // getDp(99)=297 and getDp(40)=120 gives 1400 − 594 − 120 = 686 px.
                    height = (ScreenUtils.getScreenHeight(tip.context)
                            / 10 * 7 - getDp(99) * 2 - getDp(40))
                }

                pbLoading.visibility = View.GONE
                tip.visibility = View.VISIBLE
            }
            // error
            if (error == true) {
                pbLoading.visibility = View.GONE
                tip.visibility = View.GONE
            }
        }
    }

    class Holder : BaseEpoxyHolder() {
        /**
         * This is assigned in bindView, which must run before bind reads it.
         */
        lateinit var binding: HotelLoadMoreViewBinding
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            binding = HotelLoadMoreViewBinding.bind(itemView)
        }
    }
}
