/*
 * Shows a horizontally scrolling list of activity cards for shops that share a map spot, together
 * with a count prompt and a close button. Every constructor chains into the three-argument one,
 * which inflates the layout, sets up the list and creates the adapter, so setActivities can be
 * called on any instance. Callers pass the cards and a close listener to setActivities, and
 * tapping a card opens that activity's detail screen through the nested click listener.
 */
package com.ralvonex.modules.fnb_module.map.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbMapActivityAdapter
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration

class FnbOverlappingShopsView : LinearLayout {

    private lateinit var adapter: FnbMapActivityAdapter

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Inflates with this view as the parent, so the layout's children become children of this
        // LinearLayout and the findViewById calls below can find them.
        inflate(context, R.layout.fragment_fnb_map_overlapping_shops, this)
        findViewById<RecyclerView>(R.id.overlapShopsViewPager).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val divider = IgnoreFirstDividerItemDecoration(context, RecyclerView.HORIZONTAL)
            ContextCompat.getDrawable(context, R.drawable.fnb_map_activity_item_divider)?.let {
                divider.setDrawable(it)
            }
            addItemDecoration(divider)
            // The lateinit adapter must be assigned here because setActivities calls initModel on
            // it. The qualified name is needed because RecyclerView has its own adapter property
            // inside apply.
            this@FnbOverlappingShopsView.adapter = FnbMapActivityAdapter(ActivityCardClickListener(context))
            setAdapter(this@FnbOverlappingShopsView.adapter)
        }
    }

    fun setActivities(
        activities: MutableList<FnbActivityCardListBean.Result.ActivityCard>,
        clickListener: MapCardCloseListener
    ) {
        // Replaces the close handler on every call, so only the most recent listener receives
        // clicks.
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            clickListener.onMapCardCloseClick()
        }
        findViewById<TextView>(R.id.overlappingShopNumTv).text = StringUtils.getStringByPlaceHolder(
            this@FnbOverlappingShopsView.context,
            R.string.fnb_map_overlapping_prompt_desc,
            arrayOf("0"),
            arrayOf<Any>(activities.size)
        )
        adapter.initModel(activities)
    }

    class ActivityCardClickListener(private val context: Context): FnbMapActivityAdapter.FnbMapActivityCardClickListener{
        override fun onMapCardClick(activityId: Int?) {
            // A null id falls back to the string "0" instead of skipping navigation.
            val actId = activityId?.toString() ?: "0"
            ActivityDetailRouter.start(context, actId)
        }
    }

}
