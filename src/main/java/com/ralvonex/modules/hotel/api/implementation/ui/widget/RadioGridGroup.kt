/*
 * A RecyclerView that shows a grid of radio buttons where only one can be checked. setup must run
 * first with a non-empty list. It installs a grid layout manager, an adapter that holds the
 * checked item, and spacing. check and the callback setter reach the adapter only after that. When
 * a row becomes checked, the adapter stores its item, redraws the previously checked row so it
 * clears, then reports the new item through itemCheckedFun.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base.business.common.item_decoration.GridItemDecoration
import com.dravoro.base.business.util.CommonUtil
import com.ralvonex.databinding.LayoutRadioGridGroupItemBinding

class RadioGridGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object

    /**
     * The setter forwards the callback to the adapter that already exists; an adapter made later
     * by setup is given it there.
     */
    var itemCheckedFun: ((item: Item) -> Unit)? = null
        set(value) {
            field = value
            if (adapter is Adapter) {
                (adapter as Adapter).itemCheckedFun = value
            }
        }

    /**
     * Does nothing before setup has installed an Adapter. Otherwise every row is rebound, so only
     * rows equal to item show as checked.
     */
    fun check(item: Item) {
        if (adapter is Adapter) {
            (adapter as Adapter).checkedItem = item
            (adapter as Adapter).notifyDataSetChanged()
        }
    }

    fun setup(dataList: List<Item>, columns: Int = 2, checkFirst: Boolean = true) {
        // An empty list leaves the view with no layout manager or adapter, so check stays a no-op.
        if (dataList.isEmpty()) {
            return
        }

        layoutManager = GridLayoutManager(context, columns)
        // With checkFirst true the first item starts checked. The callback is copied here so one
        // assigned before setup still reaches the adapter.
        adapter = Adapter(dataList, if (checkFirst) dataList[0] else null).also { it.itemCheckedFun = itemCheckedFun }
        addItemDecoration(
            GridItemDecoration(
                CommonUtil.dip2px(context, 20f),
                CommonUtil.dip2px(context, 8f),
                false
            )
        )
    }

    /**
     * Keeps single selection by holding one checkedItem and comparing each bound row against it.
     */
    class Adapter(private val dataList: List<Item>, var checkedItem: Item? = null) :
        RecyclerView.Adapter<Adapter.Holder>() {

        var itemCheckedFun: ((item: Item) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            return Holder(
                LayoutRadioGridGroupItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            dataList[position].run {
                val item = this
                holder.binding.run {
                    // Equality is by data-class value, so two items with the same name, value and
                    // des both show as checked. A recycled holder still carries its previous item's
                    // listener, so that is dropped before the state is set.
                    radioButton.setOnCheckedChangeListener(null)
                    radioButton.isChecked = item == checkedItem
                    radioButton.setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            // Example: rows A, B, C with A checked. Checking C stores C, rebinds
                            // row 0 so A shows unchecked, then reports C.
                            val cacheCheckedItem = checkedItem
                            checkedItem = item
                            notifyItemChanged(dataList.indexOf(cacheCheckedItem))
                            itemCheckedFun?.invoke(item)
                        }
                    }
                    desView.setText(name)
                    root.setOnClickListener {
                        // A RadioButton's toggle only checks an unchecked button, so tapping a row
                        // that is already checked changes nothing and fires no callback.
                        radioButton.toggle()
                    }
                }
            }
        }

        override fun getItemCount(): Int = dataList.size

        class Holder(val binding: LayoutRadioGridGroupItemBinding) : ViewHolder(binding.root)
    }

    /**
     * Rows show only name. Equality covers all three fields.
     */
    data class Item(val name: String, val value: String, val des: String? = null)
}
