/*
 * Shows the items of a MapCardGroupBean as a horizontal, page-snapping strip of cards and keeps
 * the selected card in sync in both directions. bind hands the bean to MapCardGroupAdapter, which
 * puts a spacer model before the cards, so card i sits at adapter position i + 1 everywhere in
 * this class. A user swipe sends the snapped card's t to the bean's sliding callback, while an
 * outside call to scrollToPositionWithOffset moves the strip to the card whose marker id matches.
 * currentIndex is the shared selection, used to restore the position after a rebind and to pick
 * the card for updateCurrentCardData.
 */
package com.dravoro.cs_mapkit.view.card_group

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.dravoro.cs_mapkit.R
import com.dravoro.cs_mapkit.bean.MapCardGroupBean
import com.dravoro.cs_mapkit.bean.MapCardGroupItemBean
import com.dravoro.cs_mapkit.databinding.MapCardGroupBinding
import com.dravoro.cs_mapkit.utils.MapHelper
import com.dravoro.cs_mapkit.utils.toMarkerId
import com.dravoro.cs_mapkit.view.card_group.adapter.MapCardGroupAdapter
import com.ralvonex.view.recycler_divider.IgnoreFirstDividerItemDecoration
import com.ralvonex.utils.CustomPagerSnapHelper

class MapCardGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var linearLayoutManager: LinearLayoutManager? = null
    private var adapter: MapCardGroupAdapter? = null
    private var cardList: ArrayList<MapCardGroupItemBean>? = null
    /**
     * One-shot flag: the scrollToPositionWithOffset call it suppresses also clears it.
     */
    private var isSlideSwitch = false
    /**
     * Index into cardList, not an adapter position; -1 means no card is selected.
     */
    private var currentIndex = -1
    private var cardSlidingSwitchedCallback: ((Any) -> Unit)? = null
    private var _binding: MapCardGroupBinding? = null
    /**
     * Throws once onDetachedFromWindow has cleared _binding, and so does recyclerView below.
     */
    private val binding get() = _binding!!
    private val recyclerView get() = binding.recyclerView

    init {
        _binding = MapCardGroupBinding.inflate(LayoutInflater.from(context), this, true)
        linearLayoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        adapter = MapCardGroupAdapter()
        recyclerView.adapter = adapter
        val pagerSnapHelper = CustomPagerSnapHelper()
        pagerSnapHelper.attachToRecyclerView(recyclerView)
        pagerSnapHelper.setPagerChangeCallback(object : CustomPagerSnapHelper.PagerChangeCallBack {
            override fun onPageChange(oldPageIndex: Int, newPageIndex: Int) {
                // Snap pages count the leading spacer, so page 1 maps to card 0, and page 0 gives
                // -1 and is rejected by the guard.
                var newPageIndex = newPageIndex - 1
                if (cardList.isNullOrEmpty()
                    || cardSlidingSwitchedCallback == null
                    || newPageIndex < 0
                    || newPageIndex >= cardList!!.size
                ) return;
                // Set after the guard, so the next scrollToPositionWithOffset call is skipped
                // only when this page change reports a card.
                isSlideSwitch = true
                currentIndex = newPageIndex
                cardSlidingSwitchedCallback?.invoke(cardList!![newPageIndex].t)
            }
        })
        val dividerItemDecoration = IgnoreFirstDividerItemDecoration(
            context,
            DividerItemDecoration.HORIZONTAL
        )
        ContextCompat.getDrawable(context, R.drawable.card_item_divider)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        recyclerView.addItemDecoration(dividerItemDecoration)
    }

    fun bind(bean: MapCardGroupBean) {
        // Keeps the selection across a rebind: with index 2 and five new items the strip scrolls
        // to adapter position 3, but with only two items the selection drops to -1.
        var tempIndex = currentIndex
        cardList?.clear()
        cardList = bean.items
        cardSlidingSwitchedCallback = bean.cardSlidingSwitchedCallback
        adapter?.bindData(bean)
        currentIndex = -1
        if (tempIndex < 0 || tempIndex >= bean.items.size) return
        currentIndex = tempIndex
        // Puts the card 24 dp in from the start edge, the same offset the outside scroll uses.
        linearLayoutManager?.scrollToPositionWithOffset(
            tempIndex + 1,
            MapHelper.dip2px(context, 24f)
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Later bind and scroll calls still work because they use the held layout manager and
        // adapter, not binding.
        _binding = null
    }

    fun scrollToPositionWithOffset(t: Any) {
        if (isSlideSwitch) {
            isSlideSwitch = false
            return
        }
        if (!cardList.isNullOrEmpty()) {
            // Every matching card triggers a scroll, so with duplicate marker ids the last match
            // ends up selected; no match leaves the selection and position unchanged.
            for (i in cardList!!.indices) {
                if (cardList!![i].t.toMarkerId() == t.toMarkerId()) {
                    currentIndex = i
                    linearLayoutManager?.scrollToPositionWithOffset(
                        i + 1,
                        MapHelper.dip2px(context, 24f)
                    )
                }
            }
        }
    }

    fun updateCurrentCardData(data: Any) {
        if (!cardList.isNullOrEmpty() && currentIndex != -1) {
            // The item object is the same one the card model holds, so that card's click callback
            // reports the new t.
            cardList!![currentIndex].t = data
        }
    }
}
