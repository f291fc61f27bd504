/*
 * A rounded bar with a filter label and a sort label, each of which opens a drop-down list.
 * setupFilterAndSort must run before the popups or the setSelected...ByValue methods do anything,
 * since they all read the stored lists. A label click goes to onClickCallback when one is set;
 * otherwise the matching popup opens. Picking an item reports the old and new choice to
 * onItemClickCallback, then stores the new one, and that property's setter rewrites the label.
 * While a popup is open, its indicator and the shared bottom divider show; the popup's dismiss
 * listener hides them again.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.dravoro.base_library.utils.StringUtils
import com.ralvonex.R

class FilterAndSortContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * These lazy lookups first run inside init, after the layout is inflated, so the ids resolve
     * against the inflated children.
     */
    private val filterView by lazy {
        findViewById<TextView>(R.id.filter)
    }
    private val sortView by lazy {
        findViewById<TextView>(R.id.sort)
    }
    private val divider by lazy {
        findViewById<View>(R.id.divider)
    }
    private val filterIndicator by lazy {
        findViewById<View>(R.id.filter_indicator)
    }
    private val sortIndicator by lazy {
        findViewById<View>(R.id.sort_indicator)
    }
    private val bottomDivider by lazy {
        findViewById<View>(R.id.bottom_divider)
    }
    /**
     * A null list hides its label; it is set only through setupFilterAndSort.
     */
    private var filterList: List<FnbFilterDropDownPopupWindow.FilterEntity>? = null
    private var sortList: List<FnbSortDropDownPopupWindow.SortEntity>? = null

    /**
     * When set, label clicks go here and the built-in popups do not open.
     */
    var onClickCallback: OnClickCallback? = null
    var onItemClickCallback: OnItemClickCallback? = null

    var selectedFilter: FnbFilterDropDownPopupWindow.FilterEntity? = null
        set(value) {
            field = value
            // Only an entity at index greater than 0 in the top-level list gets the formatted
            // resource text, with var1 replaced by its name. Index 0, or -1 for a child entity,
            // shows the bare name. A null value or a null list leaves the label empty. For
            // example, with list [A, B], choosing B gives the formatted text and choosing A gives
            // "A".
            filterView.text = field?.let { newFilter ->
                filterList?.let { 
                    val index = it.indexOf(newFilter)
                    if (index > 0) {
                        StringUtils.getStringByPlaceHolder(filterView.context, R.string.fnb_vertical_filter_father_class, arrayOf("var1"), arrayOf(newFilter.name))
                    } else {
                        newFilter.name
                    }
                }
            } ?: ""
        }

    var selectedSort: FnbSortDropDownPopupWindow.SortEntity? = null
        set(value) {
            field = value
            sortView.text = field?.name
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_fnb_filter_and_sort, this, true)
        background = ContextCompat.getDrawable(context, R.drawable.shape_rectangle_white_corner_4dp)
        filterView.setOnClickListener { handleFilterClick(it) }
        sortView.setOnClickListener { handleSortClick(it) }
    }

    /**
     * The divider between the labels shows only when both lists are non-null. An empty but
     * non-null list still shows its label.
     */
    fun setupFilterAndSort(filterList: List<FnbFilterDropDownPopupWindow.FilterEntity>?,
                           sortList: List<FnbSortDropDownPopupWindow.SortEntity>?) {
        this.filterList = filterList
        this.sortList = sortList
        filterView.visibility = if (filterList != null) View.VISIBLE else View.GONE
        divider.visibility = if (filterList !=null && sortList != null)View.VISIBLE else View.GONE
        sortView.visibility = if (sortList != null) View.VISIBLE else View.GONE
    }

    private fun handleFilterClick(view: View) {
        // onFilterClick returns Unit, which is never null, so the popup opens only when no
        // callback is set.
        onClickCallback?.onFilterClick() ?: showFilterPopupWindow()
    }

    private fun handleSortClick(view: View) {
        onClickCallback?.onSortClick() ?: showSortPopupWindow()
    }

    fun showFilterPopupWindow() {
        // Nothing opens while the list is null or empty. The indicator and bottom divider stay
        // visible until the popup's dismiss listener hides them again.
        filterList?.takeIf { it.isNotEmpty() }?.run {
            bottomDivider.visibility = View.VISIBLE
            filterIndicator.visibility = View.VISIBLE
            FnbFilterDropDownPopupWindow(context, this, selectedFilter).apply {
                setOnDismissListener { onFilterPopupDismiss() }
                onItemClickListener = object : FnbFilterDropDownPopupWindow.OnItemClickListener {
                    override fun onItemClick(filterEntity: FnbFilterDropDownPopupWindow.FilterEntity) {
                        // The callback runs before the assignment, so it receives the previous
                        // selection as old.
                        onItemClickCallback?.onFilterItemClick(this@FilterAndSortContainerView.selectedFilter, filterEntity)
                        this@FilterAndSortContainerView.selectedFilter = filterEntity
                    }
                }
            }.showAsDropDown(filterView)
        }
    }

    fun showSortPopupWindow() {
        // This opens whenever sortList is non-null, including when it is empty.
        sortList?.run {
            bottomDivider.visibility = View.VISIBLE
            sortIndicator.visibility = View.VISIBLE
            FnbSortDropDownPopupWindow(context, this, selectedSort).apply {
                setOnDismissListener { onSortPopupDismiss() }
                onItemClickListener = object : FnbSortDropDownPopupWindow.OnItemClickListener {
                    override fun onItemClick(sortEntity: FnbSortDropDownPopupWindow.SortEntity) {
                        onItemClickCallback?.onSortItemClick(this@FilterAndSortContainerView.selectedSort, sortEntity)
                        this@FilterAndSortContainerView.selectedSort = sortEntity
                    }
                }
            }.showAsDropDown(sortView)
        }
    }

    /**
     * bottomDivider is shared with the sort popup, so closing either popup hides it.
     */
    private fun onFilterPopupDismiss() {
        bottomDivider.visibility = View.GONE
        filterIndicator.visibility = View.GONE
    }
    
    private fun onSortPopupDismiss() {
        bottomDivider.visibility = View.GONE
        sortIndicator.visibility = View.GONE
    }
    
    interface OnItemClickCallback {
        fun onFilterItemClick(old: FnbFilterDropDownPopupWindow.FilterEntity?, selected: FnbFilterDropDownPopupWindow.FilterEntity)
        fun onSortItemClick(old: FnbSortDropDownPopupWindow.SortEntity?, selected: FnbSortDropDownPopupWindow.SortEntity)
    }

    /**
     * The loop runs over the whole list, so the last matching entry wins. It searches only one
     * level of children. If nothing matches, the current selection is kept. For example, if entry
     * X has a child with the given value, the child becomes selected and its label shows its bare
     * name.
     */
    fun setSelectedFilterByValue(value: String) {
        // Matches either a top-level entity or one of its children
        filterList?.forEach {
            val first: FnbFilterDropDownPopupWindow.FilterEntity? = if (it.value == value) it else it.children?.find { inner ->
                value == inner.value
            }
            if (first != null) {
                selectedFilter = first
            }
        }
    }

    /**
     * The first entity with an equal value is chosen. If nothing matches, or the list is null, the
     * current sort stays.
     */
    fun setSelectedSortByValue(value: String) {
        val first = sortList?.find {
            it.value == value
        }
        if (first != null) {
            selectedSort = first
        }
    }

    interface OnClickCallback {
        fun onFilterClick()
        fun onSortClick()
    }

    companion object {
        const val TAG = "FilterAndSortView"
    }
}
