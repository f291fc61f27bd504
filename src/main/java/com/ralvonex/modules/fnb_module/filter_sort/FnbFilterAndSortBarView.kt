/*
 * A bar of filter and sort items that sends each tap to an OnClickCallback, while callers push
 * text, counts, visibility and enabled state into it. The people-and-date title is rebuilt from
 * two stored strings on every update. Any change to location or dishes visibility re-decides which
 * of the two sort views shows. setBarViewTheme swaps the background, paddings and item start
 * margins between a white style and a transparent one.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.paris.utils.setPaddingEnd
import com.airbnb.paris.utils.setPaddingStart
import com.ralvonex.R
import com.ralvonex.databinding.LayoutFnbNewFilterAndSortBinding
import com.luck.picture.lib.tools.ScreenUtils

class FnbFilterAndSortBarView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates the bar layout with this view as parent, so every item view referenced below lives
     * inside this ConstraintLayout.
     */
    private val binding =
            LayoutFnbNewFilterAndSortBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy because the conversion needs the context, and each value is converted once on first
     * use, at about dp times screen density (12dp is roughly 24px at density 2).
     */
    private val itemMarginStartMax by lazy { context.dip12ToPx }
    private val itemMarginStartMin by lazy { context.dip2ToPx }

    private val filterPaddingStartMin by lazy { context.dip7ToPx }
    private val filterPaddingStartMax by lazy { context.dip16ToPx }

    /**
     * Context extensions that turn fixed dp sizes into pixels for the lazy margin and padding
     * fields above.
     */
    companion object {
        private val Context.dip16ToPx: Int
            get() = ScreenUtils.dip2px(this, 16f)

        private val Context.dip7ToPx: Int
            get() = ScreenUtils.dip2px(this, 7f)

        private val Context.dip12ToPx: Int
            get() = ScreenUtils.dip2px(this, 12f)

        private val Context.dip2ToPx: Int
            get() = ScreenUtils.dip2px(this, 2f)

        const val TAG = "FilterAndSortView"
        /**
         * Any barViewType other than THEME_TYPE_WHITE gets the transparent styling in
         * setBarViewTheme, and 0 is also the field's starting value.
         */
        const val THEME_TYPE_TRANSPARENT = 0
        const val THEME_TYPE_WHITE = 1
    }

    /**
     * Both stay null until their first update, and after that they are never null, because a null
     * argument is stored as an empty string.
     */
    private var peopleCount: String? = null
    private var date: String? = null
    var barViewType = 0
    var onClickCallback: OnClickCallback? = null

    init {
        binding.fnbFilterBarItemPeopleCountAndDate.setOnClickListener {
            onClickCallback?.onPeopleCountAndDateFilterClick()
        }
        binding.fnbFilterBarItemLocations.setOnClickListener {
            onClickCallback?.onLocationFilterClick()
        }
        binding.fnbFilterBarItemDishes.setOnClickListener {
            onClickCallback?.onDishesFilterClick()
        }
        binding.fnbFilterSort.setOnClickListener {
            onClickCallback?.onSortClick()
        }
        // Both sort views report the same onSortClick, so the callback does not need to know which
        // of them updateSortVisibility left visible.
        binding.fnbFilterBarItemSort.setOnClickListener {
            onClickCallback?.onSortClick()
        }

        setBarViewTheme(barViewType)
    }

    /**
     * Joins only the parts that are non-empty: people "A" with an empty date gives "A", and "A"
     * with "B" gives "A · B".
     */
    fun refreshItemTitle() {
        binding.fnbFilterBarItemPeopleCountAndDate.itemTitle =
                if (peopleCount.isNullOrEmpty()) date.orEmpty()
                else if (date.isNullOrEmpty()) peopleCount.orEmpty()
                else "$peopleCount · $date"
    }

    fun updatePeopleCount(peopleCountInfo: String?) {
        peopleCount = peopleCountInfo ?: ""
        refreshItemTitle()
    }

    fun updateDate(dateInfo: String?) {
        date = dateInfo ?: ""
        refreshItemTitle()
    }

    /**
     * Shows exactly one of the two sort views: the in-row sort item when dishes and location are
     * both GONE, and the separate sort button otherwise.
     */
    fun updateSortVisibility() {
        if (binding.fnbFilterBarItemDishes.visibility == GONE && binding.fnbFilterBarItemLocations.visibility == GONE) {
            binding.fnbFilterBarItemSort.visibility = VISIBLE
            binding.fnbFilterSort.visibility = GONE
        } else {
            binding.fnbFilterBarItemSort.visibility = GONE
            binding.fnbFilterSort.visibility = VISIBLE
        }
    }

    /**
     * Unlike the location and dishes setters, this one does not rerun updateSortVisibility,
     * because the sort choice depends only on those two items.
     */
    fun setPeopleCountAndDateVisibility(isVisibility: Boolean) {
        binding.fnbFilterBarItemPeopleCountAndDate.visibility =
                if (isVisibility) VISIBLE else GONE
    }

    fun setLocationFilterVisibility(isVisibility: Boolean) {
        binding.fnbFilterBarItemLocations.visibility =
                if (isVisibility) VISIBLE else GONE
        updateSortVisibility()
    }

    fun setDishesFilterVisibility(isVisibility: Boolean) {
        binding.fnbFilterBarItemDishes.visibility =
                if (isVisibility) VISIBLE else GONE
        updateSortVisibility()

    }

    /**
     * Enabled state is separate from visibility, so a disabled item still takes its place and
     * counts toward the sort decision.
     */
    fun setLocationFilterEnable(enable: Boolean) {
        binding.fnbFilterBarItemLocations.isEnabled = enable
    }

    fun setDishesFilterEnable(enable: Boolean) {
        binding.fnbFilterBarItemDishes.isEnabled = enable
    }

    fun setLocationFilterCount(filterCount: Int) {
        binding.fnbFilterBarItemLocations.setItemCount(filterCount)
    }

    fun setDishesFilterCount(filterCount: Int) {
        binding.fnbFilterBarItemDishes.setItemCount(filterCount)
    }

    /**
     * Changes only children whose start margin is already non-zero, so a child laid out flush
     * stays flush. Both theme margins (2dp and 12dp) are non-zero, so the same children keep
     * qualifying on later theme switches. Reassigning layoutParams applies the new margin.
     */
    private fun setItemHorizontalMarginStart(@Px marginStart: Int) {
        for (index in 0 until binding.filterContentCL.childCount) {
            binding.filterContentCL.getChildAt(index)?.apply {
                layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    if (getMarginStart() != 0) {
                        setMarginStart(marginStart)
                    }
                }
            }
        }
    }

    fun setBarViewTheme(barViewType: Int) {
        // Returns early when the type is unchanged, so repeated calls with the same theme do
        // nothing.
        if (this.barViewType == barViewType) return
        this.barViewType = barViewType
        if (barViewType == THEME_TYPE_WHITE) {
            // The background change is posted to the view's message queue, so it lands after this
            // call returns, while the paddings and margins below take effect immediately.
            post {
                setBackgroundResource(R.color.white)
            }
            setPaddingEnd(0)
            binding.filterContentCL.setPaddingStart(filterPaddingStartMin)
            setItemHorizontalMarginStart(itemMarginStartMin)
            binding.scrollEndView.setBackgroundResource(R.drawable.fnb_filter_end_white_bg)
        } else {
            post {
                setBackgroundResource(R.color.transparent)
            }
            // End padding is two of the small margins, about 4dp in total. The white branch uses
            // zero here.
            setPaddingEnd(itemMarginStartMin * 2)
            binding.filterContentCL.setPaddingStart(filterPaddingStartMax)
            setItemHorizontalMarginStart(itemMarginStartMax)
            binding.scrollEndView.setBackgroundResource(R.drawable.fnb_filter_end_f5_bg)
        }
    }


    /**
     * Each method matches one bar item's tap, and the two sort views share onSortClick.
     */
    interface OnClickCallback {
        fun onLocationFilterClick()
        fun onDishesFilterClick()
        fun onPeopleCountAndDateFilterClick()
        fun onSortClick()
    }

    data class FnbFilterPageBean(
            val deep: Int,
            val title: String,
            val list: List<IFilterEntity>,
    )

    /**
     * A node in a filter tree that links to its parent and children and carries a mutable count
     * alongside its id, name and value strings.
     */
    interface IFilterEntity {
        fun getEntityId(): String
        fun getEntityParentId(): Int?
        fun getEntitySelfId(): Int?
        fun getEntityName(): String
        fun getEntityValue(): String
        fun getEntityCount(): Int
        fun setEntityCount(count: Int)
        fun getChildrenEntity(): List<IFilterEntity>?
        fun getParentEntity(): IFilterEntity?
    }
}
