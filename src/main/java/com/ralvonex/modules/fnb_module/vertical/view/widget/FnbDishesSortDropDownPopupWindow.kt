/*
 * Drop-down popup that lists sort options in a RecyclerView and highlights the chosen one.
 * onCreateCustomContentView inflates the list and attaches SortAdapter, which shows each
 * SortEntity's name and colours the row matching selectedSort, or the first row when no selection
 * is given. Clicking a row passes its entity to onItemClickListener and then dismisses the popup.
 * The list and the selection are fixed at construction, so the highlight does not follow later
 * clicks.
 */
package com.ralvonex.modules.fnb_module.vertical.view.widget

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.R
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.view.BaseDropDownPopupWindow

/**
 * 排序的下拉列表
 */
class FnbDishesSortDropDownPopupWindow @JvmOverloads constructor(
        context: Context,
        private val sortList: List<SortEntity>,
        /**
         * 选中的
         */
        private val selectedSort: FnbDishesSortDropDownPopupWindow.SortEntity? = null) : BaseDropDownPopupWindow(context) {

    init {
        // An empty list is only logged; the popup is still built and shown, just with no rows.
        if (sortList.isEmpty()) {
            LogUtil.w("FnbDishesSortDropDownPopupWindow", "sort list is empty!")
        }
    }


    companion object

    /**
     * 选项的点击监听器
     */
    var onItemClickListener: OnSortItemClickListener? = null

    override fun onCreateCustomContentView(): View {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_fnb_sort_list, null)
        inflate.findViewById<RecyclerView>(R.id.recycler_view)
                .apply {
                    layoutManager = LinearLayoutManager(context)
                    adapter = SortAdapter()
                }
        return inflate
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        sortList.isEmpty()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    /**
     * 排序和分类的实体对象
     */
    data class SortEntity(var name: String, var type: String, var value: Int, var englishTitle: String? = null, var themeId: Int?)

    /**
     * 适配器
     */
    private inner class SortAdapter : RecyclerView.Adapter<SortAdapter.SortViewHolder>() {
        override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
            holder.textView.text = sortList[position].name
            // Example: with selectedSort null, row 0 is highlighted; with a selection, only rows
            // that pass isSameSortEntity are highlighted, so no row is if the selection is not in
            // the list.
            if (isSameSortEntity(selectedSort, sortList[position]) || (selectedSort == null && position == 0)) {
                holder.textView.setTextColor(Color.parseColor("#ff5722"))
            } else {
                holder.textView.setTextColor(Color.parseColor("#de000000"))
            }
        }

        override fun getItemCount(): Int {
            return sortList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
            return SortViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_fnb_dishes_sort, parent, false))
        }


        /**
         * Category entries use full data-class equality, including value; other types ignore value
         * and compare englishTitle, name, type and themeId, so entries that differ only in value
         * count as the same. Two nulls count as equal.
         */
        fun isSameSortEntity(first: SortEntity?, second: SortEntity?): Boolean {
            if (first == null || second == null) return first == second
            if (first.type == "category") {
                return first == second
            }
            return first.englishTitle == second.englishTitle && first.name == second.name && first.type == second.type && first.themeId == second.themeId
        }

        /**
         * 复用的ViewHolder
         */
        inner class SortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Resolved lazily, but the init block below reads it at once, so the lookup happens
             * when the holder is built.
             */
            val textView by lazy {
                itemView.findViewById<TextView>(R.id.sort_type_tv)
            }

            init {
                textView.setOnClickListener(
                        object : View.OnClickListener {
                            override fun onClick(view: View) {
                                // adapterPosition is read at click time, so the entity reported
                                // matches the row's current place in sortList.
                                onItemClickListener?.onItemClick(sortList[this@SortViewHolder.adapterPosition])
                                dismiss()
                            }
                        }
                )
            }
        }
    }

    /**
     * 条目的点击监听器
     */
    interface OnSortItemClickListener {
        /**
         * 点击下拉菜单中排序的某一项
         */
        fun onItemClick(sortEntity: SortEntity)
    }

}
