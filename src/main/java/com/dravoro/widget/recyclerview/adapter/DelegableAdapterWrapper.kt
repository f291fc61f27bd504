/*
 * Wraps another RecyclerView adapter and adds header items before its items and footer items after
 * them, all in one global position space: headers take 0 until the header count h, inner items
 * take the next n positions (n read live from the inner adapter), and footers follow. Headers and
 * footers are HeaderItem objects kept in ascending density order; their view types and binding
 * come from specItemDelegateManager, while inner positions are translated and passed to the inner
 * adapter. Holder creation and attach/detach are routed by checking whether the view type falls in
 * that manager's range. An observer registered at construction forwards the inner adapter's change
 * notifications, shifted by h.
 */
package com.dravoro.widget.recyclerview.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.recyclerview.define.HeaderItem
import com.dravoro.widget.recyclerview.define.IAccessibleAdapter
import com.dravoro.widget.recyclerview.define.IWrappedAdapter
import com.dravoro.widget.recyclerview.delegate.AdapterDelegateManager
import java.security.InvalidParameterException

@SuppressLint("NotifyDataSetChanged")
class DelegableAdapterWrapper(
    override val innerAdapter: Adapter<RecyclerView.ViewHolder>
): Adapter<RecyclerView.ViewHolder>(), IAccessibleAdapter<Any>, IWrappedAdapter<RecyclerView.ViewHolder> {

    companion object {
        private const val TAG = "DelegableAdapterWrapper"

        /**
         * Returns the index just past every item whose density is not greater than the new one, so
         * equal densities keep insertion order: densities [1,3,3,5] with a new 3 gives index 3. It
         * relies on the list already being sorted, which the add methods keep true.
         */
        private fun <TItem: HeaderItem<*>> findInsertIndex(itemList: List<TItem>, item: TItem): Int {
            var i = 0
            val end = itemList.size
            while (i < end) {
                if (item.density >= itemList[i].density) {
                    i++
                } else {
                    break
                }
            }
            return i
        }
    }

    /**
     * Bound to Any because headers and footers of any HeaderItem type share this one manager.
     */
    private val specItemDelegateManager = AdapterDelegateManager(
        Any::class,
        AdapterDelegateManager.Companion.headerAndFooterViewTypeRange
    )

    private val headerList = mutableListOf<HeaderItem<*>>()

    private val footerList = mutableListOf<HeaderItem<*>>()

    /**
     * Registered on the inner adapter in init, so inner notifications reach RecyclerView through
     * this wrapper.
     */
    private val innerObserver= InnerAdapterDataObserver()

    init {
        innerAdapter.registerAdapterDataObserver(innerObserver)
    }

    /**
     * A footer already in the list is ignored; onAdded runs before RecyclerView is notified at h +
     * n + index.
     */
    fun addFooter(footer: HeaderItem<*>) {
        if (this.footerList.contains(footer)) return

        val insertIndex = findInsertIndex(this.footerList, footer)
        this.footerList.add(insertIndex, footer)

        footer.onAdded()

        notifyItemInserted(footer2GlobalPos(insertIndex))
    }

    /**
     * A header's global position equals its list index, since headers come first.
     */
    fun addHeader(header: HeaderItem<*>) {
        if (this.headerList.contains(header)) return

        val insertIndex = findInsertIndex(this.headerList, header)
        this.headerList.add(insertIndex, header)

        header.onAdded()

        notifyItemInserted(header2GlobalPos(insertIndex))
    }

    fun containsFooter(footer: HeaderItem<*>?): Boolean {
        return footer?.let {
            footerList.contains(footer)
        } ?: false
    }

    fun containsHeader(header: HeaderItem<*>?): Boolean {
        return header?.let {
            this.headerList.contains(header)
        } ?: false
    }

    /**
     * Returns NO_POSITION for indices outside the inner adapter's current range instead of
     * shifting them.
     */
    fun data2GlobalPos(posInData: Int): Int {
        return if (posInData in 0..<innerItemCount) {
            headerList.size + posInData
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * @param globalPosition 绝对位置
     *
     * **important: [itemCount] = [innerItemCount] + [headerList].size + [footerList].size**
     */
    private fun dispatchOnBindViewHolder(holder: RecyclerView.ViewHolder, globalPosition: Int, payloads: List<Any>) {
        // Tries data, then header, then footer; each converter returns NO_POSITION outside its own
        // range, so at most one matches. With 2 headers, 3 items and 1 footer, position 4 binds
        // inner item 2 and position 5 binds footer 0.
        val viewType = holder.itemViewType

        val positionInData = globalPos2Data(globalPosition)
        if (positionInData >= 0) {
            innerAdapter.onBindViewHolder(holder, positionInData, payloads)
            return
        }

        val positionInHeader = globalPos2Header(globalPosition)
        if (positionInHeader >= 0) {
            val header = this.headerList[positionInHeader]
            // Headers and footers are bound with their index inside their own list, not the global
            // position.
            specItemDelegateManager.dispatchOnBindViewHolder(holder, header, positionInHeader, payloads)
            return
        }

        val positionInFooter = globalPos2Footer(globalPosition)
        if (positionInFooter >= 0) {
            val footer = this.footerList[positionInFooter]
            specItemDelegateManager.dispatchOnBindViewHolder(holder, footer, positionInFooter, payloads)
            return
        }

        // A position outside all three ranges is only logged; nothing is bound.
        LogUtil.w(TAG, "dispatchOnBindViewHolder -> failed [itemViewType : $viewType]")
    }

    /**
     * Example: 2 headers, 3 inner items, footer index 1 gives global position 6.
     */
    private fun footer2GlobalPos(posInFooter: Int): Int {
        return if (posInFooter in footerList.indices) {
            headerList.size + innerItemCount + posInFooter
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * Subtracts the header count and keeps the result only if it names an inner item: with 2
     * headers, position 1 gives -1 and is not data.
     */
    fun globalPos2Data(globalPosition: Int): Int {
        return (globalPosition - headerList.size).let {
            if (it in 0..<innerItemCount) {
                it
            } else {
                RecyclerView.NO_POSITION
            }
        }
    }

    private fun globalPos2Footer(globalPosition: Int): Int {
        return (globalPosition - headerList.size - innerItemCount).let {
            if (it in footerList.indices) {
                it
            } else {
                RecyclerView.NO_POSITION
            }
        }
    }

    private fun globalPos2Header(globalPosition: Int): Int {
        return if (globalPosition in headerList.indices) {
            globalPosition
        } else {
            RecyclerView.NO_POSITION
        }
    }

    /**
     * @return True 数据 [innerAdapter] 中的元素，但不是footer或header
     */
    fun isData(globalPosition: Int): Boolean {
        // NO_POSITION is negative, so any valid data index passes this test.
        return globalPos2Data(globalPosition) >= 0
    }

    fun isFirstData(globalPosition: Int): Boolean {
        return globalPos2Data(globalPosition) == 0
    }

    /**
     * @param globalPosition 绝对位置
     * @return True [innerAdapter] 中最后一个元素
     */
    fun isLastData(globalPosition: Int): Boolean {
        // The count check matters: with no inner items, globalPos2Data returns -1, which equals
        // innerItemCount - 1 and would otherwise report a last item.
        val positionInData = globalPos2Data(globalPosition)
        return innerItemCount > 0 && (positionInData == innerItemCount - 1)
    }

    /**
     * Read live from the inner adapter on each call, so every position translation reflects the
     * inner adapter's size at that moment.
     */
    val innerItemCount: Int
        get() = innerAdapter.itemCount

    private fun header2GlobalPos(posInHeader: Int): Int {
        return if (posInHeader in headerList.indices) {
            posInHeader
        } else {
            RecyclerView.NO_POSITION
        }
    }

    fun isFooter(globalPosition: Int): Boolean {
        return globalPos2Footer(globalPosition) >= 0
    }

    fun isHeader(globalPosition: Int): Boolean {
        return globalPos2Header(globalPosition) >= 0
    }

    /**
     * Routes through the payload overload with an empty list, so both bind paths share one
     * dispatch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    /**
     * Only the view type is available here, so its range alone decides whether the header/footer
     * manager or the inner adapter creates the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (specItemDelegateManager.inViewTypeRange(viewType)) {
            specItemDelegateManager.dispatchOnCreateViewHolder(parent, viewType)
        } else {
            innerAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The base call runs first, then exactly one of the two sides receives the callback,
        // chosen the same way as holder creation.
        super.onViewAttachedToWindow(holder)

        val viewType = holder.itemViewType

        if (this.specItemDelegateManager.inViewTypeRange(viewType)) {
            this.specItemDelegateManager.dispatchOnViewAttachedToWindow(holder);
        } else {
            this.innerAdapter.onViewAttachedToWindow(holder);
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

        val viewType = holder.itemViewType

        if (this.specItemDelegateManager.inViewTypeRange(viewType)) {
            this.specItemDelegateManager.dispatchOnViewDetachedFromWindow(holder);
        } else {
            this.innerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    /**
     * Adds the item as a delegate of the header/footer manager once; later calls with the same
     * item do nothing.
     */
    fun registerItem(delegate: HeaderItem<*>) {
        if (!this.specItemDelegateManager.contains(delegate)) {
            this.specItemDelegateManager.addDelegate(delegate)
        }
    }

    /**
     * The global position is worked out before removal, so it matches the removed footer's old
     * global position.
     */
    fun removeFooter(footer: HeaderItem<*>) {
        val footerIndex = this.footerList.indexOf(footer)
        if (footerIndex < 0) return

        val globalPos = footer2GlobalPos(footerIndex)
        this.footerList.removeAt(footerIndex)
        footer.onRemoved()
        notifyItemRemoved(globalPos)
    }

    fun removeHeader(header: HeaderItem<*>) {
        val headerIndex = this.headerList.indexOf(header)
        if (headerIndex < 0) return

        val globalPos = header2GlobalPos(headerIndex)
        headerList.removeAt(headerIndex)
        header.onRemoved()

        notifyItemRemoved(globalPos)
    }

    /**
     * Only notifies RecyclerView without a payload; a footer not in the list is ignored.
     */
    fun updateFooter(footer: HeaderItem<*>) {
        val footerIndex = this.footerList.indexOf(footer)
        if (footerIndex < 0) return

        val globalPos = footer2GlobalPos(footerIndex)
        notifyItemChanged(globalPos)
    }

    fun updateHeader(header: HeaderItem<*>) {
        val headerIndex = this.headerList.indexOf(header)
        if (headerIndex < 0) return

        val globalPos = header2GlobalPos(headerIndex)
        notifyItemChanged(globalPos)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        dispatchOnBindViewHolder(holder, position, payloads)
    }

    /**
     * For a data position the inner item is returned only when the inner adapter is an
     * IAccessibleAdapter and gives a non-null item; otherwise the header and footer checks cannot
     * match that position, so it ends in InvalidParameterException.
     */
    override fun getItem(position: Int): Any {
        val positionInData = globalPos2Data(position)
        if (positionInData >= 0) {
            (innerAdapter as? IAccessibleAdapter<*>)?.getItem(positionInData)?.also {
                return it
            }
        }

        val positionInHeader = globalPos2Header(position)
        if (positionInHeader >= 0) {
            return headerList[positionInHeader]
        }

        val positionsInFooter = globalPos2Footer(position)
        if (positionsInFooter >= 0) {
            return footerList[positionsInFooter]
        }

        throw InvalidParameterException()
    }

    /**
     * Must stay equal to the sum the three position converters assume; the order of the terms does
     * not matter.
     */
    override fun getItemCount(): Int {
        return this.headerList.size +
                this.footerList.size +
                innerItemCount
    }

    /**
     * Header and footer view types come from specItemDelegateManager, inner ones straight from the
     * inner adapter; positions beyond all ranges throw after logging.
     */
    override fun getItemViewType(position: Int): Int {
        val positionInData = globalPos2Data(position)
        if (positionInData >= 0) {
            return innerAdapter.getItemViewType(positionInData)
        }

        val positionInHeader = globalPos2Header(position)
        if (positionInHeader >= 0) {
            val header = this.headerList[positionInHeader]
            return specItemDelegateManager.getItemViewType(header)
        }

        val positionInFooter = globalPos2Footer(position)
        if (positionInFooter >= 0) {
            val footer = this.footerList[positionInFooter]
            return specItemDelegateManager.getItemViewType(footer)
        }

        LogUtil.w(TAG, "getItemViewType -> failed [position : $position]")

        throw InvalidParameterException("position = $position in invalid")
    }

    inner class InnerAdapterDataObserver: AdapterDataObserver() {

        /**
         * A full inner refresh becomes a full refresh of the wrapper, headers and footers
         * included.
         */
        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            // The start is shifted by the header count; the item count and payload pass through
            // unchanged.
            val innerPositionStart = data2GlobalPos(positionStart)
            notifyItemRangeChanged(innerPositionStart, itemCount, payload)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            val innerPositionStart = data2GlobalPos(positionStart)
            notifyItemRangeChanged(innerPositionStart, itemCount)
        }

        /**
         * Shifted the same way as a change, with the insertion count kept.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            val innerPositionStart = data2GlobalPos(positionStart)
            notifyItemRangeInserted(innerPositionStart, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // notifyItemMoved moves one item at a time, so each item of the range is translated
            // and forwarded separately.
            for (i in 0..<itemCount) {
                val innerFromPosition = data2GlobalPos(fromPosition + i)
                val innerToPosition = data2GlobalPos(toPosition + i)

                notifyItemMoved(innerFromPosition, innerToPosition)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            // the inner list has already shrunk, so removed positions may lie past its end
            val innerPositionStart = headerList.size + positionStart

            // Example: with 2 headers, removing 3 inner items from 0 notifies a removal of 3
            // starting at global position 2.
            notifyItemRangeRemoved(innerPositionStart, itemCount)
        }

    }

}
