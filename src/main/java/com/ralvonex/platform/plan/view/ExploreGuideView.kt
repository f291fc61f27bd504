/*
 * Shows a blog's guide articles as a horizontal, snapping list, with an optional underlined "view
 * more" link. bindData shows or hides the link based on the blog's viewMoreDeepLink. When the link
 * is shown, it gets its title, underline, click handler and tracking. The blog and the ids are
 * then always passed to the adapter. The adapter, layout manager and divider are created once in
 * init.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.router.Cable
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.databinding.ViewExploreGuideBinding
import com.ralvonex.platform.plan.adapter.ExploreGuidesCommodityAdapter
import com.ralvonex.platform.plan.bean.Blog
import com.ralvonex.utils.CustomPagerSnapHelper
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration

class ExploreGuideView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var adapter: ExploreGuidesCommodityAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Declared before init, so the binding is ready when setupRecyclerView runs.
     */
    private val binding: ViewExploreGuideBinding = ViewExploreGuideBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        setupRecyclerView()
    }

    fun bindData(blogs: Blog, cityId: Int?, areaId: Int?) {
        blogs.also { blog: Blog ->
            if (blog.viewMoreDeepLink.isNullOrEmpty()) {
                binding.tvViewMore.visibility = GONE
            } else {
                binding.tvViewMore.text = blog.viewMoreTitle
                // The underline flag is added to the existing paint flags and never cleared.
                binding.tvViewMore.paintFlags = binding.tvViewMore.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                binding.tvViewMore.visibility = VISIBLE
                // Each bind replaces the listener, so a tap opens the most recently bound blog's
                // link.
                binding.tvViewMore.setOnClickListener { v -> openViewMore(binding.tvViewMore, blog, v) }


                // Tracking is set up only while the link is visible. A missing city or area id is
                // sent as 0.
                KTracker.trackModule(binding.tvViewMore, "BlogArticleViewMore")
                        .addExtraData(mutableMapOf("CityId" to (cityId
                                ?: 0), "AreaId" to (areaId ?: 0)))
                        .trackExposure()
                        .trackClick()
            }
            // This runs in both branches, so the list updates whether or not the link is shown.
            adapter?.bindData(blog, cityId, areaId)
        }
    }

    private fun openViewMore(v: TextView, blog: Blog, it: View) {
        // orEmpty turns a null link into an empty string instead of passing null.
        Cable.get().openExternal(v.context, blog.viewMoreDeepLink.orEmpty())
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = layoutManager
        adapter = ExploreGuidesCommodityAdapter()
        binding.recyclerView.adapter = adapter
        CustomPagerSnapHelper().attachToRecyclerView(binding.recyclerView)
        // The divider is added only once, because this method runs only from init.
        binding.recyclerView.addItemDecoration(IgnoreFirstDividerItemDecoration(context, RecyclerView.HORIZONTAL).apply {
            ContextCompat.getDrawable(context, R.drawable.fnb_map_activity_item_divider)?.also { setDrawable(it) }
        })
    }

}
