/*
 * A fallback delegate that accepts any item and creates a hidden placeholder view. Items or view
 * types with no registered delegate still get a ViewHolder and a bind, and they take up no visible
 * space.
 */
package com.dravoro.widget.recyclerview.delegate

import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

internal class DefaultUnexpectedDelegate<TDataItem : Any> (
    dataItemClazz: KClass<TDataItem>
) : AdapterDelegate<TDataItem, DefaultUnexpectedViewHolder>(
    dataItemClazz,
    DefaultUnexpectedViewHolder::class
) {
    override fun shouldDelegateFor(dataItem: TDataItem): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup): DefaultUnexpectedViewHolder {
        return DefaultUnexpectedViewHolder(View(parent.context).apply {
            // The view is GONE but has a nonzero minimum height.
            this.minimumHeight = 1
            this.visibility = View.GONE

            // 注意: 高度不能为0
        })
    }

    /**
     * The bind does nothing, because the placeholder shows no data.
     */
    override fun onBindViewHolder(
        holder: DefaultUnexpectedViewHolder,
        dataItem: TDataItem,
        position: Int,
        payloads: List<Any>
    ) {

    }
}
