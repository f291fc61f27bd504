/*
 * Builds an area's explore section from one AreaResult.Result. It has a horizontal, snapping list
 * of booking cards, the area info view, a "more about city" link and the guide view. bindData
 * saves the address callback first and then fills each section. A section is hidden when its data
 * is missing. The recycler, adapter and divider are set up once in init. Later binds only feed new
 * data to the existing adapter.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.router.Cable
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.databinding.ViewExploreContentBinding
import com.ralvonex.platform.plan.adapter.PlanMapCommodityAdapter
import com.ralvonex.platform.plan.bean.AreaResult
import com.ralvonex.platform.plan.bean.Booking
import com.ralvonex.platform.plan.bean.Blog
import com.ralvonex.utils.CustomPagerSnapHelper
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration

/**
 * Shows the explore content of an area: its bookings, area info and guides.
 */
class ExploreContentView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both are created during init, so they are non-null whenever bindData runs.
     */
    private var adapter: PlanMapCommodityAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Property initializers run in declaration order before the later init block, so binding
     * already exists when setupRecyclerView uses it.
     */
    private val binding: ViewExploreContentBinding = ViewExploreContentBinding.inflate(LayoutInflater.from(context), this, true)
    private var addressClickListener: ((addressCardType: Boolean, message: String) -> Unit)? = null

    init {
        // The layout manager is created before setupRecyclerView, which hands it to the recycler.
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setupRecyclerView()
    }

    fun bindData(area: AreaResult.Result, addressClick: ((addressCardType: Boolean, message: String) -> Unit)?) {
        // This must come before bindBookings, which passes the stored callback into the adapter.
        this.addressClickListener = addressClick
        area.also {
            bindBookings(it?.bookingList)
            bindAreaInfo(it)
            bindGuide(it.blogs, it.destinationCard?.cityId, it.basicInfo?.areaId)
        }
    }

    private fun bindBookings(data: ArrayList<Booking>?) {
        // A null or empty list clears the adapter's models and hides the container, so cards from
        // an earlier bind do not stay visible.
        if (data == null || data.isEmpty()) {
            adapter?.clearAllModel()
            binding.llOrderListView.visibility = View.GONE
            return
        }
        binding.llOrderListView.visibility = View.VISIBLE
        adapter?.bindBookingData(OrderCardStyleType.Explore, data, addressClickListener)
    }

    private fun bindAreaInfo(area: AreaResult.Result) {
        // The area view is always shown, even when basicInfo or cityId is null.
        binding.areaView.bindData(area.basicInfo, area.destinationCard?.cityId)
        binding.areaView.visibility = View.VISIBLE

        if (area.destinationCard != null) {
            binding.tvMoreAboutCity.visibility = View.VISIBLE
            // A null title becomes an empty string while the link stays visible.
            binding.tvMoreAboutCity.text = area.destinationCard.title ?: ""
            binding.tvMoreAboutCity.setOnClickListener { v -> openDestinationLink(area, v) }
        } else {
            binding.tvMoreAboutCity.visibility = View.GONE
        }
        // Tracking is attached even when the link is hidden. A missing city or area id is reported
        // as 0.
        KTracker.trackModule(binding.tvMoreAboutCity, "MoreAboutCity")
                .addExtraData(mutableMapOf("CityId" to (area.destinationCard?.cityId ?: 0), "AreaId" to (area.basicInfo?.areaId ?: 0)))
                .trackExposure()
                .trackClick()
    }

    private fun openDestinationLink(area: AreaResult.Result, v: View) {
        // With no deep link, the tap does nothing.
        area.destinationCard?.deepLink?.also { Cable.get().openExternal(context, it) }
    }

    private fun bindGuide(blodgs: Blog?, cityId: Int?, areaId: Int?) {
        // The guide view is hidden when the blog is null or has no items.
        if (blodgs == null || blodgs.items == null || blodgs.items.isNullOrEmpty()) {
            binding.guideView.visibility = View.GONE
            return
        }
        binding.guideView.bindData(blodgs, cityId, areaId)
        binding.guideView.visibility = View.VISIBLE
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = layoutManager
        adapter = PlanMapCommodityAdapter()
        binding.recyclerView.adapter = adapter
        // The snap helper and divider are attached once here. Calling this again would add a
        // second decoration.
        CustomPagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        binding.recyclerView.addItemDecoration(IgnoreFirstDividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
            // The divider drawable is set only when the resource resolves.
            ContextCompat.getDrawable(context, R.drawable.fnb_map_activity_item_divider)?.also { setDrawable(it) }
        })
    }

}
