/*
 * Shows a horizontally scrolling row of recently viewed hotels inside one vertical-page item.
 * Binding rebuilds the nested Epoxy list from hotelList, turning each hotel into an item model
 * that routes clicks to itemClickListener. The holder sets up the row's sizing, spacing and
 * scrolling once per view.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.vertical_page

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.dravoro.base_library.utils.ScreenUtil
import kotlinx.android.extensions.LayoutContainer

@EpoxyModelClass(layout = R.layout.model_hotel_recently_viewed)
abstract class HotelRecentlyViewedListModel : EpoxyModelWithHolder<HotelRecentlyViewedListModel.Holder>() {

    /**
     * Hashed attribute, so a changed list rebinds this model; its order becomes the row's item
     * order.
     */
    @EpoxyAttribute
    lateinit var hotelList: List<HotelSimpleInfo>

    /**
     * Excluded from hashing, so passing a new lambda alone does not count as a model change.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    lateinit var itemClickListener: (HotelSimpleInfo) -> Unit

    override fun bind(holder: Holder) {
        super.bind(holder)
        // Each item model takes the hotel's hotelId as its id, which lets Epoxy diff rows across
        // rebuilds.
        holder.recycler_view.withModels {
            hotelList.forEach { item ->
                HotelRecentlyViewedItemModel_().apply {
                    id(item.hotelId)
                    hotel(item)
                    clickListener(View.OnClickListener { itemClickListener(item) })
                }.addTo(this)
            }
        }
        // Forces a rebuild on every bind, since a reused holder may still show a previous list.
        holder.recycler_view.requestModelBuild()
    }

    class Holder : EpoxyHolder(), LayoutContainer {
        override lateinit var containerView: View

        override fun bindView(itemView: View) {
            containerView = itemView
            val context = itemView.context
            // Each item takes two thirds of the screen width minus the side margins
            recycler_view.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    // For example, with a 1080 px screen and 24 dp at 72 px, each item gets (1080
                    // - 72) / 1.5 = 672 px.
                    lp?.width = (((ScreenUtil.getScreenWidth(context) - CommonUtil.dip2px(context, 24f))) / 1.5f).toInt()
                    return true
                }
            }
            recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                val dividerWidth = CommonUtil.dip2px(recycler_view.context, 12f)
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val position = parent.getChildAdapterPosition(view)
                    // Only items after the first get a 12 dp left gap, so the row starts flush.
                    if (position != 0) {
                        outRect.left = dividerWidth
                    }
                }
            })
            // Keeps this row's scrolling from being passed to the enclosing vertical list.
            recycler_view.isNestedScrollingEnabled = false
        }
    }
}
