package com.dravoro.widget.recyclerview.adapter

import com.dravoro.base_platform.log.LogUtil
import com.dravoro.widget.recyclerview.delegate.AdapterDelegate
import java.util.Collections

/**
 * 分组型的 Adapter ，在 [DelegableAdapter] 的基础上，增加了 _列表分组_ 特性。
 *
 * 分组型的 Adapter 内部应该维护一个 [_groupList] ，每一个 group 里包含一个 Data 上下文
 * 对象 [TGroupDataContext] ，一个 group 头部的 item ，group 中包含的 Data 列表，以及一
 * 个 group 尾部的 item 。例如把上下文看作"某人"，头部和尾部分别是镇楼
 * 评论之类的，这样，每个人的朋友圈数据就是一个
 * group 了。
 */
class GroupableAdapter<TGroupDataContext> : DelegableAdapter<Any>
{
    companion object
    {
        private const val TAG = "GroupableAdapter"
    }

    /**
     * Groups are kept in adapter order; dataList is their header, data and footer items flattened
     * in the same order, and every position calculation here depends on the two staying in step.
     */
    private val _groupList = mutableListOf<Group<TGroupDataContext>>()
    val groupList: List<Group<TGroupDataContext>>
        // 对外暴露的 getter 返回的是只读集合。
        get() = Collections.unmodifiableList(_groupList)

    /**
     * Rows are typed as Any because one adapter mixes headers, footers and data items of different
     * types.
     */
    constructor(delegates: List<AdapterDelegate<out Any, *>>) : super(Any::class)
    {
        delegateManager.addDelegate(delegates)
    }

    /**
     * 判断某个"item 索引"是否是所在 group 的最后一个 item 。
     */
    fun isLastItemInGroup(adapterPos: Int): Boolean
    {
        if (adapterPos < 0)
            return false

        if (adapterPos >= itemCount)
            return false

        var groupFrom = 0
        var groupEnd: Int

        for (g in groupList)
        {
            // Index of this group's last item; a group with 2 data items plus a header starts at 0
            // and ends at 2.
            groupEnd = groupFrom + getGroupAllItemCount(g) - 1

            if (adapterPos == groupEnd)
            {
                return true
            }

            // Groups are walked in order, so once a group ends past the position no later group
            // can contain it.
            if (groupEnd > adapterPos)
                break

            groupFrom += getGroupAllItemCount(g)
        }

        return false
    }

    /**
     * 判断某个"item 索引"是否是所在 group 的第一个 item 。
     */
    fun isFirstItemInGroup(adapterPos: Int): Boolean = adapterPos2GroupPos(
        adapterPos
    ) == 0

    /**
     * 设置 group 列表，会替换掉原有的 group 列表，同时 [notifyDataSetChanged]
     */
    fun resetGroups(groupList: List<Group<TGroupDataContext>>?)
    {
        // A group may belong to only one adapter, because appendData would sync into whichever
        // parent it holds; the check runs before anything is cleared or added.
        check(groupList.orEmpty().none { it.parent != null && it.parent !== this }) { "group already has parent." }

        // Groups being replaced no longer sync into this adapter.
        _groupList.forEach { it.parent = null }

        // Both lists are cleared even for null input, so null empties the adapter.
        _groupList.clear()
        dataList.clear()

        if (groupList != null)
        {
            _groupList.addAll(groupList)

            for (group in groupList)
            {
                group.apply {
                    parent = this@GroupableAdapter

                    // Flattened in the same order that getGroupAllItemCount counts: header, data,
                    // footer.
                    headerItem?.let { dataList.add(it) }
                    dataList.addAll(dataItemList)
                    footerItem?.let { dataList.add(it) }
                }
            }
        }

        notifyDataSetChanged()
    }

    /**
     * 将 [AdapterPosition] 转为 [GroupPosition]
     */
    fun adapterPos2GroupPos(adapterPos: Int): Int
    {
        // -1 means the position is outside every group.
        if (adapterPos < 0) return -1

        var pos = adapterPos
        for (group in groupList)
        {
            val allItemCount = getGroupAllItemCount(group)

            // Example: group sizes 3 and 2, adapterPos 4 leaves 4 in the first pass, becomes 1 in
            // the second, and returns 1.
            if (pos < allItemCount)
                return pos

            pos -= allItemCount
            // pos of 0 after subtracting means the position is the first item of the next group.
            if (pos == 0) return 0
        }

        return -1
    }

    /**
     * 添加 GroupList ，注：若其中有 group 已经有 parent ，会抛出异常。
     */
    @Deprecated("此 API 只是作为预留方法，暂时还没用到，还没测试过，故标记为 Deprecated")
    fun appendGroups(groupList: List<Group<TGroupDataContext>>)
    {
        check(groupList.none { it.parent != null }) { "group already has parent." }

        // The old size is the start of the inserted range, so it must be read before the new items
        // are added.
        val size = dataList.size
        _groupList.addAll(groupList)

        for (group in groupList)
        {
            group.apply {
                parent = this@GroupableAdapter

                headerItem?.let { dataList.add(it) }
                dataList.addAll(dataItemList)
                footerItem?.let { dataList.add(it) }
            }
        }

        notifyItemRangeInserted(size, dataList.size - size)
    }

    /**
     * The header takes slot 0 of a group, so data index 0 maps to group index 1 when a header
     * exists.
     */
    private fun dataPos2GroupPos(group: Group<TGroupDataContext>, dataPos: Int) =
        if (group.hasHeader()) dataPos + 1 else dataPos

    /**
     * 计算出给定 group 中的某个 DataItemPos 所对应的 AdapterPos
     */
    private fun findGroupDataItemAdapterPos(
        group: Group<TGroupDataContext>,
        dataPos: Int
    ) = groupList.takeWhile { it !== group }
             .fold(0) { acc, g -> acc + getGroupAllItemCount(g) } + dataPos2GroupPos(
        group,
        dataPos
    )

    /**
     * 给定的 group 总共有多少个 item
     */
    private fun getGroupAllItemCount(group: Group<TGroupDataContext>) = group.dataItemList.size +
        (if (group.hasHeader()) 1 else 0) + (if (group.hasFooter()) 1 else 0)

    /**
     * 给定 group 中的 DataItemList 增加了新项，将此事件和 adapter 的 notifyXxx 进行同步。
     *
     * @param group 数据变动的 group
     * @param appendDataIndex 在 group 中的某个索引处，增加了 moreItemList
     * @param moreItemList 新添加的 Data 项
     */
    private fun syncGroupItemAppended(
        group: Group<TGroupDataContext>,
        appendDataIndex: Int,
        moreItemList: List<Any>
    )
    {
        // No change is notified for an empty list.
        if (moreItemList.isEmpty()) return

        val globalPos = findGroupDataItemAdapterPos(
            group,
            appendDataIndex
        )

        if (globalPos < 0)
        {
            LogUtil.w(
                TAG,
                String.format("syncGroupItemAppended -> return because globalPos < 0 [globalPos : %d]", globalPos)
            )
            return
        }

        // dataList must be updated before the notify call, so the RecyclerView reads the new items
        // when it handles the insertion.
        dataList.addAll(globalPos, moreItemList)
        notifyItemRangeInserted(
            globalPos,
            moreItemList.size
        )
    }

    /**
     * @param TDataContext 用来定义这组数据的附加数据，比如可以计录组中的数据来于哪个频道等
     */
    class Group<TDataContext>(
        val dataContext: TDataContext,
        internal val headerItem: Any?,
        internal val footerItem: Any?
    )
    {
        internal fun hasHeader() = headerItem != null
        internal fun hasFooter() = footerItem != null

        /**
         * Set by the adapter when the group is added; while it stays null, appendData changes only
         * this group.
         */
        internal var parent: GroupableAdapter<TDataContext>? = null

        /**
         * 此 Group 中存放的所有 Data 的列表。
         */
        internal val dataItemList: MutableList<Any> = mutableListOf()

        /**
         * 添加 Data 项，内部会同步 Adapter 中的数据列表，并且 Adapter 会调用 notifyItemRangeInserted。
         *
         * @param moreItemList 填充 Data 项
         */
        fun appendData(moreItemList: List<Any>)
        {
            if (moreItemList.isEmpty()) return

            // 暂存好当前 DataItemList 的 size 作为 appendDataIndex 。
            val appendDataIndex = dataItemList.size
            // appendDataIndex is the old size, which is the insertion point before any footer.
            dataItemList.addAll(moreItemList)

            parent?.syncGroupItemAppended(
                this,
                appendDataIndex,
                moreItemList
            )
        }
    }
}
