/*
 * An Epoxy model that shows similar hotels as a horizontal carousel inside a single row. When its
 * view is bound, the holder sets up the nested RecyclerView: a horizontal layout manager that
 * forces each item's width, a spacing decoration, and disabled nested scrolling. bind then builds
 * the inner models from hotelList, one ItemModel per hotel, and forwards item clicks to
 * itemClickListener.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.ContainerHolder
import com.ralvonex.view.HorizontalEpoxyRecycleView
import com.dravoro.base_library.utils.ScreenUtil

@EpoxyModelClass(layout = R.layout.model_hotel_api_detail_similar_hotels)
abstract class HotelApiDetailSimilarHotelsModel : EpoxyModelWithHolder<HotelApiDetailSimilarHotelsModel.Holder>() {

    @EpoxyAttribute
    lateinit var hotelList: List<HotelSimpleInfo>

    /**
     * DoNotHash keeps the lambda out of the model's equals and hashCode. A new listener instance
     * alone therefore does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var itemClickListener: (HotelSimpleInfo) -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)

        // withModels stores this builder, which reads hotelList each time it runs. The
        // requestModelBuild call below triggers a build for the current list.
        holder.containerView.findViewById<HorizontalEpoxyRecycleView>(R.id.recycler_view).withModels {
            hotelList.forEach { info ->
                add(ItemModel().apply {
                    // Epoxy matches inner items across rebuilds by this id.
                    id(info.hotelId)
                    hotel(info)
                    clickListener(View.OnClickListener {
                        itemClickListener.invoke(info)
                    })
                })
            }
        }

        holder.containerView.findViewById<HorizontalEpoxyRecycleView>(R.id.recycler_view).requestModelBuild()
    }


    class Holder : ContainerHolder() {
        override fun bindView(itemView: View) {
            super.bindView(itemView)
            val context = itemView.context

            containerView.findViewById<HorizontalEpoxyRecycleView>(R.id.recycler_view).layoutManager =
                object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                        // Every item gets width (screen width − 32dp) / 1.5. For example, a 1080px
                        // screen at density 3 gives (1080 − 96) / 1.5 = 656px. Returning true
                        // accepts the params as changed.
                        lp?.width = ((ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 32f)) / 1.5f).toInt()
                        return true
                    }
                }
            containerView.findViewById<HorizontalEpoxyRecycleView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
                val dividerWidth = CommonUtil.dip2px(containerView.findViewById<HorizontalEpoxyRecycleView>(R.id.recycler_view).context, 16f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Every item except the first gets a 16dp gap on its left, so the first card
                    // has no leading gap.
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.left = dividerWidth
                    }
                }
            })

            // Keeps the horizontal list out of nested scrolling with the outer scrolling parent.
            containerView.findViewById<HorizontalEpoxyRecycleView>(R.id.recycler_view).isNestedScrollingEnabled = false
        }
    }

}
