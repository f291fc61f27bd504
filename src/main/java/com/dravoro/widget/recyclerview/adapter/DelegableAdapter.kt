/*
 * Serves a RecyclerView from its own mutable item list, handing every view-type, create, bind
 * (with or without payloads), attach, detach and recycle callback to an AdapterDelegateManager,
 * which picks a delegate for each item. Items are read by position from dataList in getItem. The
 * nested Helper object changes dataList and then sends the matching notify call, so the list and
 * what RecyclerView shows stay in step.
 */
package com.dravoro.widget.recyclerview.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.widget.recyclerview.define.IAccessibleAdapter
import com.dravoro.widget.recyclerview.delegate.AdapterDelegate
import com.dravoro.widget.recyclerview.delegate.AdapterDelegateManager
import com.dravoro.widget.recyclerview.delegate.DefaultUnexpectedDelegate
import kotlin.reflect.KClass

/**
 * The item class and unexpectedDelegate are only handed on to the AdapterDelegateManager built
 * below; by default unexpectedDelegate is a DefaultUnexpectedDelegate made from the same class.
 */
open class DelegableAdapter<TDataItem : Any> @JvmOverloads constructor(
    dataItemClazz: KClass<TDataItem>,
    unexpectedDelegate: AdapterDelegate<in TDataItem, *> = DefaultUnexpectedDelegate(dataItemClazz)
): RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAccessibleAdapter<TDataItem> {

    /**
     * Property initialisers run as part of the primary constructor, so delegateManager already
     * exists when this body registers the given delegates.
     */
    constructor(
        dataItemClazz: KClass<TDataItem>,
        delegates: List<AdapterDelegate<TDataItem, *>>,
        unexpectedDelegate: AdapterDelegate<in TDataItem, *> = DefaultUnexpectedDelegate(dataItemClazz)
    ): this(dataItemClazz, unexpectedDelegate) {
        this.delegateManager.addDelegate(delegates)
    }

    /**
     * Uses dataItemViewTypeRange, while DelegableAdapterWrapper's manager uses
     * headerAndFooterViewTypeRange and calls inViewTypeRange to decide which side creates a
     * holder.
     */
    val delegateManager = AdapterDelegateManager(
        dataItemClazz,
        AdapterDelegateManager.Companion.dataItemViewTypeRange,
        unexpectedDelegate
    )

    /**
     * Public and mutable, so any direct change must be followed by the matching notify call by
     * hand; the Helper methods pair the two.
     */
    val dataList: MutableList<TDataItem> = mutableListOf()

    override fun getItem(position: Int): TDataItem {
        return this.dataList[position]
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * The view type comes from the item itself through the manager, so items of one kind share a
     * view type whatever their position.
     */
    override fun getItemViewType(position: Int): Int
        = delegateManager.getItemViewType(getItem(position))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.delegateManager.dispatchOnBindViewHolder(holder, getItem(position), position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return this.delegateManager.dispatchOnCreateViewHolder(parent, viewType)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        this.delegateManager.dispatchOnViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        this.delegateManager.dispatchOnViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        this.delegateManager.dispatchOnViewRecycled(holder)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        this.delegateManager.dispatchOnBindViewHolder(holder, getItem(position), position, payloads)
    }

    object Helper {
        fun <TDataItem: Any> appendData(adapter: DelegableAdapter<TDataItem>, item: TDataItem) {
            insertTo(adapter,  adapter.dataList.size, item)
        }

        fun <TDataItem: Any> appendData(adapter: DelegableAdapter<TDataItem>, data: List<TDataItem>?) {
            insertTo(adapter,  adapter.dataList.size, data)
        }

        fun <TDataItem: Any> insertToFirst(adapter: DelegableAdapter<TDataItem>, item: TDataItem) {
            insertTo(adapter, 0, item)
        }

        fun <TDataItem: Any> insertToFirst(adapter: DelegableAdapter<TDataItem>, data: List<TDataItem>?) {
            insertTo(adapter, 0, data)
        }

        /**
         * to may equal the list size, which appends; a larger index throws from add before
         * anything is notified.
         */
        fun <TDataItem: Any> insertTo(adapter: DelegableAdapter<TDataItem>, to: Int, item: TDataItem) {
            adapter.dataList.add(to, item)
            adapter.notifyItemInserted(to)
        }

        /**
         * A null or empty list changes nothing and sends no notification.
         */
        fun <TDataItem: Any> insertTo(adapter: DelegableAdapter<TDataItem>, to: Int, data: List<TDataItem>?) {
            if (!data.isNullOrEmpty()) {
                adapter.dataList.addAll(to, data)
                adapter.notifyItemRangeInserted(to, data.size)
            }
        }

        /**
         * A null list just empties the adapter; either way RecyclerView is told everything
         * changed.
         */
        fun <TDataItem: Any> resetData(adapter: DelegableAdapter<TDataItem>, data: List<TDataItem>?) {
            adapter.dataList.also {
                it.clear()
                if (data != null) {
                    it.addAll(data)
                }
                adapter.notifyDataSetChanged()
            }
        }

        fun <TDataItem: Any> remove(adapter: DelegableAdapter<TDataItem>, index: Int) {
            adapter.dataList.removeAt(index)
            adapter.notifyItemRemoved(index)
        }

        /**
         * from is inclusive and to exclusive: from 2, to 5 removes the items at 2, 3 and 4 and
         * notifies a range of 3 starting at 2.
         */
        fun <TDataItem: Any> remove(adapter: DelegableAdapter<TDataItem>, from: Int, to: Int) {
            adapter.dataList.subList(from, to).clear()
            adapter.notifyItemRangeRemoved(from, to - from)
        }

        /**
         * to is an index in the list after removal, as notifyItemMoved expects: [A,B,C,D] moved
         * from 0 to 2 becomes [B,C,A,D].
         */
        fun <TDataItem: Any> move(adapter: DelegableAdapter<TDataItem>, from: Int, to: Int) {
            adapter.dataList.let {
                val removed = it[from]
                it.removeAt(from)
                it.add(to, removed)

                adapter.notifyItemMoved(from, to)
            }
        }
    }

}
