/*
 * A two-column drop-down filter picker: a main list of top-level filters beside a sub list that
 * shows the chosen top-level filter followed by its children. The constructor finds the top-level
 * filter that holds the preselected filter. That choice drives the main-list highlight and what
 * the sub list shows. Tapping a main row switches the choice, refreshes both lists and re-centres
 * the sub list. Tapping a sub row reports that entry to onItemClickListener and dismisses the
 * popup. The lateinit fields are assigned only in onCreateCustomContentView, so scrollToSelected
 * and main-row clicks depend on it having run.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view.widget

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.view.BaseDropDownPopupWindow

class FnbFilterDropDownPopupWindow(
    context: Context,
    private val filterList: List<FilterEntity>,
    private val selectedFilter: FilterEntity? = null
) : BaseDropDownPopupWindow(context) {

    /**
     * Assigned in onCreateCustomContentView so that main-row clicks can refresh the sub list after
     * the top-level choice changes.
     */
    private lateinit var subAdapter: SubAdapter
    private lateinit var subRecyclerView: RecyclerView
    /**
     * The top-level filter whose children fill the sub list. It stays null when nothing is
     * preselected, and the sub list then has no rows until a main row is tapped.
     */
    private var selectedMainFilter: FilterEntity? = null
    var onItemClickListener: OnItemClickListener? = null

    init {
        if (filterList.isEmpty()) {
            LogUtil.w("FnbFilterDropDownPopupWindow", "filter list is empty")
        } else {
            if (selectedFilter != null) {
                // Matches the top-level filter itself or one of its direct children, and no deeper
                // level. For example, preselecting child "B2" of "B" picks "B".
                selectedMainFilter =
                    filterList.find { filter ->
                        filter == selectedFilter || filter.children?.any { it == selectedFilter } == true
                    }
            }
        }
        LogUtil.d("FnbFilterDropDownPopupWindow", "selectedMainFilter: $selectedMainFilter,\n selectedSubFilter: $selectedFilter")
    }

    private fun scrollToSelected() {
        val mainFilter = selectedMainFilter ?: return
        val subFilter = selectedFilter ?: return
        // Sub-list row 0 is the main filter itself, so child i sits at row i+1. A subFilter that
        // is not among this main filter's children gives indexOf -1, plus 1, which is row 0. Null
        // children end the method without scrolling.
        val position =
            if (subFilter == mainFilter) {
                0 // main filter at position 0
            } else {
                mainFilter.children?.indexOf(subFilter)?.plus(1)
            } ?: return

        subRecyclerView.scrollToCenter(position)
    }

    /**
     * Centres the row at position once the list has a measured height, because the offset is
     * worked out from that height.
     */
    private fun RecyclerView.scrollToCenter(position: Int) {
        val viewHeight = this.height
        // the view has no height before its first layout, so wait for it
        if (viewHeight == 0) {
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes the listener first so the scroll runs once, not on every later
                    // layout pass.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    scrollItemToCenter(position, this@scrollToCenter, this@FnbFilterDropDownPopupWindow, this@scrollToCenter.height)
                }
            })
        } else {
            scrollItemToCenter(position, this, this@FnbFilterDropDownPopupWindow, viewHeight)
        }
    }

    override fun onCreateCustomContentView(): View {
        val mainFilterView = LayoutInflater.from(context).inflate(R.layout.layout_fnb_filter_list, null)
        mainFilterView.findViewById<RecyclerView>(R.id.main_recycler_view)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = MainAdapter()

                // scroll to selected item
                val mainFilter = selectedMainFilter ?: return@apply
                val mainIndex = filterList.indexOf(mainFilter)
                scrollToCenter(mainIndex)
            }

        subRecyclerView = mainFilterView.findViewById<RecyclerView>(R.id.sub_recycler_view)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = SubAdapter().apply { this@FnbFilterDropDownPopupWindow.subAdapter = this }
            }

        // Runs after subRecyclerView is assigned, because scrollToSelected reads it.
        scrollToSelected()
        return mainFilterView
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        // With an empty filter list the popup is never shown.
        if (filterList.isEmpty()) return
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    /**
     * As a data class, it is compared by name, value and children, so the find and indexOf calls
     * match equal content, not only the same instance.
     */
    data class FilterEntity(
        val name: String,
        val value: String,
        val children: List<FilterEntity>? = null
    )

    interface OnItemClickListener {
        fun onItemClick(filterEntity: FilterEntity)
    }

    inner class MainAdapter : RecyclerView.Adapter<MainAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return filterList.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_fnb_filter_main, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val item = filterList[position]
            holder.textView.text = item.name
            // Only the current top-level choice is drawn orange, bold and on white; the other rows
            // use the normal colours.
            if (selectedMainFilter != null && selectedMainFilter == item) {
                holder.textView.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.orange))
                    setTypeface(null, Typeface.BOLD)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                }
            } else {
                holder.textView.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.activity_title))
                    setTypeface(null, Typeface.NORMAL)
                    setBackgroundColor(ContextCompat.getColor(context, R.color.gray_background))
                }
            }
        }

        inner class ViewHolder(
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {

            val textView: TextView

            init {
                textView = itemView as TextView
                textView.setOnClickListener {
                    // Redraws both the old and the new row so that only one stays highlighted. The
                    // sub adapter is fully refreshed because its row count depends on the new main
                    // filter.
                    val oldIndex = filterList.indexOf(selectedMainFilter)
                    selectedMainFilter = filterList[adapterPosition]
                    notifyItemChanged(oldIndex)
                    notifyItemChanged(adapterPosition)
                    subAdapter.notifyDataSetChanged()
                    scrollToSelected()
                }
            }
        }
    }

    inner class SubAdapter : RecyclerView.Adapter<SubAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            val mainFilter = selectedMainFilter ?: return 0
            // For example, a main filter with 3 children gives 4 rows: itself, then the 3
            // children.
            return (mainFilter.children?.size ?: 0) + 1 // +1 for main item
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_fnb_filter_sub, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val item: FilterEntity? =
                if (position == 0) {
                    selectedMainFilter
                } else {
                    selectedMainFilter?.children?.get(position - 1)
                }

            holder.contentView.text = item?.name

            // Row 0 of any main filter other than the first in filterList shows its name through a
            // placeholder string resource, with "var1" replaced by the name. For the first main
            // filter the plain name stays.
            if (filterList.indexOf(selectedMainFilter) != 0 && position == 0) {
                holder.contentView.apply {
                    text =
                        StringUtils.getStringByPlaceHolder(
                            context,
                            R.string.fnb_vertical_filter_father_class,
                            arrayOf("var1"),
                            arrayOf(item?.name)
                        )
                }
            }
            // The indicator marks only the filter passed to the constructor, so it does not move
            // when another main row is tapped.
            holder.indicator.visibility =
                if (selectedFilter != null && selectedFilter == item) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        @Suppress("UNUSED_PARAMETER")
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The views are looked up lazily, on first access during binding, and reused after
             * that.
             */
            val contentView: TextView by lazy { findContentView(itemView) }
            val indicator: ImageView by lazy { findIndicator(itemView) }

            private fun findContentView(itemView: View) = itemView.findViewById<TextView>(R.id.sub_item_content)

            private fun findIndicator(itemView: View) = itemView.findViewById<ImageView>(R.id.indicator)

            init {
                itemView.setOnClickListener {
                    onSubItemClick(it)
                }
            }

            /**
             * Reports row 0 as the main filter and row n as child n-1, matching the order used in
             * onBindViewHolder. The popup closes after every tap, whether or not a listener is
             * set.
             */
            private fun onSubItemClick(view: View) {
                this@FnbFilterDropDownPopupWindow.onItemClickListener?.onItemClick(
                    if (adapterPosition == 0) {
                        selectedMainFilter!!
                    } else {
                        selectedMainFilter?.children?.get(adapterPosition - 1)!!
                    }
                )
                this@FnbFilterDropDownPopupWindow.dismiss()
            }
        }
    }

    companion object {
        /**
         * The offset is half the list height minus half the first child's height, so the target
         * row lands near the middle.
         */
        private fun scrollItemToCenter(
            position: Int,
            view: RecyclerView,
            window: FnbFilterDropDownPopupWindow,
            viewHeight: Int
        ) {
            // Nothing can be measured when no child is laid out, and position is -1 when indexOf
            // found no match.
            if (position < 0 || view.childCount == 0) {
                return
            }
            val firstView = view.getChildAt(0)
            val itemHeight = firstView.height
            // Uses the first child's height for every row. For example, viewHeight 600 and
            // itemHeight 80 give an offset of 260, so the row spans 260 to 340 around the middle
            // at 300.
            val offset = viewHeight / 2 - itemHeight / 2
            (view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, offset)
        }
    }
}
