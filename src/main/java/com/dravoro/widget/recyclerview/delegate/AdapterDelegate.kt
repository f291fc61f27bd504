/*
 * Adapts untyped RecyclerView callbacks to a subclass's typed hooks for one data type and one
 * ViewHolder type. Each internal call* method narrows its holder or data item with typeCast
 * against the KClass given to the constructor, then forwards to the matching abstract or open
 * hook. When a narrowing yields null, the bind and lifecycle calls log a warning and return
 * without calling the hook. callShouldDelegateFor instead just answers false.
 */
package com.dravoro.widget.recyclerview.delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.typeCast
import kotlin.reflect.KClass

/**
 * 标准的委托，协助 DelegatableAdapter 工作。
 */
abstract class AdapterDelegate<TDataItem : Any, TViewHolder : RecyclerView.ViewHolder>
/**
 * @param dataItemClazz 决定了当前的 Delegate 处理哪种数据类型
 * @param viewHolderClazz 决定了当前的 Delegate 持有哪一个 ViewHolder
 */
constructor(
    private val dataItemClazz: KClass<TDataItem>,
    private val viewHolderClazz: KClass<TViewHolder>
)
{
    companion object
    {
        private const val TAG = "AdapterDelegate"
    }

    /**
     * The holder is narrowed before the data item, so a holder mismatch returns early and the data
     * item is never checked. The hook runs only when both narrowings succeed.
     */
    internal fun callOnBindViewHolder(
        holder: RecyclerView.ViewHolder,
        dataItem: Any,
        position: Int,
        payloads: List<Any>
    )
    {
        val typedViewHolder: TViewHolder = holder.typeCast(viewHolderClazz) ?: run {
            LogUtil.w(
                TAG,
                "callOnBindViewHolder -> return because typedViewHolder is null [holder : $holder]"
            )

            return
        }

        val typedDataItem: TDataItem = dataItem.typeCast(dataItemClazz) ?: run {
            LogUtil.w(
                TAG,
                "callOnBindViewHolder -> return because typedDataItem is null [dataItem : $dataItem]"
            )

            return
        }

        onBindViewHolder(typedViewHolder, typedDataItem, position, payloads)
    }

    abstract fun onBindViewHolder(
        holder: TViewHolder,
        dataItem: TDataItem,
        position: Int,
        payloads: List<Any>
    )

    /**
     * No narrowing is needed here, because onCreateViewHolder already returns TViewHolder.
     */
    internal fun callOnCreateViewHolder(parent: ViewGroup) = onCreateViewHolder(parent)

    abstract fun onCreateViewHolder(parent: ViewGroup): TViewHolder

    internal fun callOnViewAttachedToWindow(holder: RecyclerView.ViewHolder)
    {
        val typedViewHolder = holder.typeCast(viewHolderClazz) ?: run {

            LogUtil.w(
                TAG,
                "callOnViewAttachedToWindow -> return because typedViewHolder is null [holder : $holder]"
            )

            return
        }

        onViewAttachedToWindow(typedViewHolder)
    }

    /**
     * The lifecycle hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
    open fun onViewAttachedToWindow(holder: TViewHolder)
    {
    }

    internal fun callOnViewDetachedFromWindow(holder: RecyclerView.ViewHolder)
    {
        val typedViewHolder = holder.typeCast(viewHolderClazz) ?: run {
            LogUtil.w(
                TAG,
                "callOnViewDetachedFromWindow -> return because typedViewHolder is null [holder : $holder]"
            )

            return
        }

        onViewDetachedFromWindow(typedViewHolder)
    }

    open fun onViewDetachedFromWindow(holder: TViewHolder)
    {
    }

    internal fun callOnViewRecycled(holder: RecyclerView.ViewHolder)
    {
        val typedViewHolder = holder.typeCast(viewHolderClazz) ?: run {
            LogUtil.w(
                TAG,
                "callOnViewRecycled -> return because typedViewHolder is null [holder : $holder]"
            )

            return
        }

        onViewRecycled(typedViewHolder)
    }

    open fun onViewRecycled(holder: TViewHolder)
    {
    }

    /**
     * A failed narrowing gives false with no warning, so through this path shouldDelegateFor sees
     * only items that narrowed to TDataItem.
     */
    internal fun callShouldDelegateFor(dataItem: Any): Boolean
    {
        val typedDataItem = dataItem.typeCast(dataItemClazz) ?: return false
        return shouldDelegateFor(typedDataItem)
    }

    abstract fun shouldDelegateFor(dataItem: TDataItem): Boolean
}
