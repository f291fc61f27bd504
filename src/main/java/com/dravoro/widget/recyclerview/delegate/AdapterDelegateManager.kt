/*
 * Maps RecyclerView view types to adapter delegates, using numbers from a caller-supplied integer
 * range. Each addDelegate call takes the next number above a reserved block at the bottom of the
 * range. getItemViewType scans the registered delegates and returns the type of the first one that
 * accepts the item, or the reserved unexpected type if none does. Create, bind, attach, detach and
 * recycle calls find the delegate by view type and fall back to unexpectedDelegate for any
 * unregistered type. The counter only grows, so the order of addDelegate calls fixes both the type
 * numbers and which delegate wins a match.
 */
package com.dravoro.widget.recyclerview.delegate

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.base_platform.define.Range
import com.dravoro.base_platform.log.LogUtil
import java.security.InvalidParameterException
import kotlin.reflect.KClass

class AdapterDelegateManager<TDataItem : Any> (
    private val dataItemClazz: KClass<TDataItem>,
    private val viewTypeRange: Range<Int>,
    private val unexpectedDelegate: AdapterDelegate<in TDataItem, *> =
        DefaultUnexpectedDelegate(
            dataItemClazz
        )
) {
    companion object {
        private const val TAG = "AdapterDelegateManager"

        private const val RESERVE_VIEW_TYPE_OFFSET_UNEXPECTED = 0
        private const val RESERVE_VIEW_TYPE_COUNT = 10

        internal val dataItemViewTypeRange: Range<Int> = Range(10000000, 19999999)
        internal val headerAndFooterViewTypeRange: Range<Int> = Range(20000000, 29999999)
    }

    private val delegateArray: SparseArray<AdapterDelegate<*, *>> = SparseArray()
    private val unexpectedViewType: Int
    private var allocatedViewType: Int

    //<editor-fold desc="Epic: --- internal methods// ---">

    init {
        // The range must hold at least the reserved block: Range(100, 109) has 10 values and
        // passes, while Range(100, 108) has 9 and throws.
        if (viewTypeRange.upper - viewTypeRange.lower + 1 < RESERVE_VIEW_TYPE_COUNT) {
            throw InvalidParameterException("viewTypeRange must large than $RESERVE_VIEW_TYPE_COUNT")
        }

        // The unexpected type is the range's lower bound. It is never put into delegateArray, so
        // findDelegate resolves it to unexpectedDelegate.
        unexpectedViewType = viewTypeRange.lower + RESERVE_VIEW_TYPE_OFFSET_UNEXPECTED
        // The counter starts on the last reserved value, so the first allocation gets lower + 10.
        // For example, lower 100 gives the first delegate type 110.
        allocatedViewType = viewTypeRange.lower + RESERVE_VIEW_TYPE_COUNT - 1
    }

    /**
     * Returns null once the next value would pass the upper bound. The counter is left unchanged
     * in that case.
     */
    private fun allocNewViewType(): Int? {
        val newAllocatedViewType = allocatedViewType + 1
        if (!viewTypeRange.contains(newAllocatedViewType)) {
            return null
        }

        allocatedViewType = newAllocatedViewType
        return newAllocatedViewType
    }

    /**
     * An unchecked cast. Any type missing from the array, including unexpectedViewType, yields
     * unexpectedDelegate.
     */
    private fun findDelegate(viewType: Int): AdapterDelegate<TDataItem, *> {
        return delegateArray.get(
            viewType,
            unexpectedDelegate
        ) as AdapterDelegate<TDataItem, *>
    }
    //</editor-fold>

    //<editor-fold desc="Epic: --- public methods// ---">

    fun addDelegate(delegates: List<AdapterDelegate<*, *>>): AdapterDelegateManager<TDataItem> {
        delegates.forEach { addDelegate(it) }
        return this
    }

    fun contains(delegate: AdapterDelegate<*, *>): Boolean {
        // SparseArray.indexOfValue searches linearly and compares with ==, so only the same
        // instance counts as already added.
        val index = delegateArray.indexOfValue(delegate)
        return index >= 0
    }

    fun inViewTypeRange(viewType: Int): Boolean {
        return viewTypeRange.contains(viewType)
    }

    fun dispatchOnViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        findDelegate(holder.itemViewType).callOnViewAttachedToWindow(holder)
    }

    fun dispatchOnViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        findDelegate(holder.itemViewType).callOnViewDetachedFromWindow(holder)
    }

    fun dispatchOnViewRecycled(holder: RecyclerView.ViewHolder) {
        findDelegate(holder.itemViewType).callOnViewRecycled(holder)
    }


    /**
     * 遍历所有代理, 找到符合的代理.
     */
    fun getItemViewType(dataItem: TDataItem): Int {
        (0 until delegateArray.size()).forEach { index ->
            val viewType = delegateArray.keyAt(index)
            // SparseArray keeps keys ascending, and types are allocated in increasing order. So
            // earlier-added delegates are tried first and take priority when several accept an
            // item.
            val delegate = delegateArray.valueAt(index) as AdapterDelegate<TDataItem, *>?
            if (delegate?.callShouldDelegateFor(dataItem) == true) {
                return viewType
            }
        }

        // unexpectedDelegate is not asked here. Its shouldDelegateFor result does not matter,
        // because only findDelegate maps to it.
        return unexpectedViewType
    }

    fun dispatchOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return findDelegate(viewType).callOnCreateViewHolder(parent)
    }

    fun dispatchOnBindViewHolder(
        holder: RecyclerView.ViewHolder,
        dataItem: TDataItem,
        position: Int
    ) {
        // Binds with an empty payload list, meaning a full bind.
        dispatchOnBindViewHolder(holder, dataItem, position, listOf())
    }

    fun dispatchOnBindViewHolder(
        holder: RecyclerView.ViewHolder,
        dataItem: TDataItem,
        position: Int,
        payloads: List<Any>
    ) {
        val delegate = findDelegate(holder.itemViewType)
        delegate.also {
            it.callOnBindViewHolder(holder, dataItem, position, payloads)
        }
    }

    /**
     * A repeat add of the same instance is logged and ignored. When the range is exhausted, the
     * delegate is logged and dropped. Both cases still return this, so chained calls continue.
     */
    fun addDelegate(delegate: AdapterDelegate<*, *>): AdapterDelegateManager<TDataItem> {
        if (contains(
                delegate
            )) {
            LogUtil.w(TAG, "addDelegate -> repeat add [delegate: $delegate]")
            return this
        }

        val newViewType = allocNewViewType()
        if (newViewType == null) {
            LogUtil.w(
                TAG,
                "addDelegate -> allocViewType fail [viewTypeRange : $viewTypeRange, allocatedViewType : $allocatedViewType]"
            )
            return this
        }

        delegateArray.put(newViewType, delegate)
        return this
    }
    //</editor-fold>
}
