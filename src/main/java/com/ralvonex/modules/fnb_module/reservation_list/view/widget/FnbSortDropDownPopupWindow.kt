/*
 * A drop-down popup that lists sort options in a vertical RecyclerView, puts a check drawable on
 * the row equal to the given selection, and passes a tapped option to the listener before closing
 * itself. The overridden onCreateCustomContentView builds the content. The inner adapter and view
 * holders read the outer sortList, selectedSort and onItemClickListener directly, so a listener
 * set at any time before a tap is the one used.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.R
import com.ralvonex.view.BaseDropDownPopupWindow

class FnbSortDropDownPopupWindow(
        context: Context,
        val sortList: List<SortEntity>,
        val selectedSort: SortEntity? = null
) : BaseDropDownPopupWindow(context) {

    companion object {

        private const val TAG = "FnbSortDropDownPopupWindow"
    }

    init {
        // This only logs; an empty list still gives a popup with no rows.
        if (sortList.isEmpty()) LogUtil.w(TAG, "sort list is empty!")
    }

    var onItemClickListener: OnItemClickListener? = null


    /**
     * Being a data class, it is matched against the selection by name and value rather than by
     * identity, so SortEntity("Newest", "time") matches a separately created copy.
     */
    data class SortEntity(val name: String, val value: String)

    interface OnItemClickListener {
        fun onItemClick(sortEntity: SortEntity)
    }

    override fun onCreateCustomContentView(): View {
        val v = LayoutInflater.from(context).inflate(R.layout.layout_fnb_sort_list, null)
        val recyclerView = v.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = Adapter()
        return v
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int, gravity: Int) {
        sortList.isEmpty()
        super.showAsDropDown(anchor, xoff, yoff, gravity)
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.textView.text = sortList[position].name
            // Each bind sets or clears the drawable, because a recycled holder may still show the
            // check mark from an earlier row.
            if (selectedSort != null && selectedSort == sortList[position]) {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_done, 0)
            } else {
                holder.textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.item_fnb_sort, parent, false)
            return ViewHolder(v)
        }

        override fun getItemCount(): Int {
            return sortList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The lookup first runs in the init block below, so each holder finds its view once.
             */
            val textView: TextView by lazy { itemView.findViewById<TextView>(R.id.sort_type_tv) }

            init {
                textView.setOnClickListener { v ->
                    if (onItemClickListener != null) {
                        // adapterPosition maps the tapped holder to its current index in sortList.
                        onItemClickListener?.onItemClick(sortList[adapterPosition])
                    }
                    // The popup closes on every tap, even with no listener set.
                    dismiss()
                }
            }
        }
    }
}
