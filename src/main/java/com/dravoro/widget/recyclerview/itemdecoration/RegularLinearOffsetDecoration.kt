/*
 * Sets spacing between items of a linear RecyclerView from rules that match the classes of two
 * neighbouring data items. setOffset and its two helpers append the rules. getItemOffsets reads
 * items through an IAccessibleAdapter and pairs each item with the next one, or with a private end
 * sentinel after the last item, then puts the matching space after it. The first item is also
 * paired with a begin sentinel to get its leading space.
 */
package com.dravoro.widget.recyclerview.itemdecoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravoro.widget.recyclerview.define.IAccessibleAdapter
import kotlin.reflect.KClass

/**
 *  Item Offset Decoration ， 支持灵活的配置各种不定长的、多类型的列表的 item offset
 * */
@Suppress("UNUSED")
class RegularLinearOffsetDecoration(private val isVertical: Boolean = true) : RecyclerView.ItemDecoration() {

    /**
     * Matches a (previous, next) pair by instance check, so subclasses match too; with isOrdered
     * false the pair also matches when the two items are swapped.
     */
    data class OffsetRule(
        val preItemClazz: KClass<*>,
        val postItemClazz: KClass<*>,
        val isOrdered: Boolean,
        val spacePx: Int
    )

    private val rules = mutableListOf<OffsetRule>()
    private fun findRule(preItem: Any?, postItem: Any?): OffsetRule? {
        /**
         * findLast makes the most recently added matching rule win. For example,
         * setOffset(Any::class, Any::class, false, 8) followed by setOffset(A::class, B::class,
         * true, 16) gives 16 after an A followed by a B and 8 everywhere else, including the list
         * edges, since both sentinels are instances of Any.
         */
        return rules.findLast { rule ->
            isMatchRule(preItem, postItem, rule)
        }
    }

    private fun isItemMatchRuleClazz(item: Any?, ruleItemClazz: KClass<*>): Boolean {
        return ruleItemClazz.isInstance(item)
    }

    private fun isMatchRule(preItem: Any?, postItem: Any?, rule: OffsetRule): Boolean {
        return if (rule.isOrdered) {
            isItemMatchRuleClazz(preItem, rule.preItemClazz)
                && isItemMatchRuleClazz(
                postItem,
                rule.postItemClazz
            )
        } else {
            (isItemMatchRuleClazz(
                preItem,
                rule.preItemClazz
            ) && isItemMatchRuleClazz(postItem, rule.postItemClazz)) || (isItemMatchRuleClazz(
                postItem,
                rule.preItemClazz
            ) && isItemMatchRuleClazz(preItem, rule.postItemClazz))
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any side with no matching rule stays at 0.
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        // Without an IAccessibleAdapter no item data can be read, so no offsets are set.
        val ruleProviderAdapter = adapter as? IAccessibleAdapter<*> ?: return

        val pos = parent.getChildAdapterPosition(view)
        if (pos < 0 || pos >= adapter.itemCount) return
        val item = ruleProviderAdapter.getItem(pos)

        // 不处理 gone 的 item
        if (view.visibility == View.GONE) return

        // 处理 item 下面的 offset
        val nextItem: Any? = if (pos + 1 < adapter.itemCount) {
            ruleProviderAdapter.getItem(pos + 1)
        } else ITEM_END_BARRIER
        // Each gap belongs to the earlier item of the pair, so it is added only once.
        findRule(preItem = item, postItem = nextItem)?.let { rule ->
            when (isVertical) {
                true -> outRect.bottom = rule.spacePx
                false -> outRect.right = rule.spacePx
            }
        }

        // 处理 item 上面的 offset
        if (pos == 0) {
            findRule(preItem = ITEM_BEGIN_BARRIER, postItem = item)?.let { rule ->
                when (isVertical) {
                    true -> outRect.top = rule.spacePx
                    false -> outRect.left = rule.spacePx
                }
            }
        }
    }

    class BeginBarrierVirtualItem {
        val name = "BeginBarrierVirtualItem"
    }

    class EndBarrierVirtualItem {
        val name = "EndBarrierVirtualItem"
    }

    fun setFirstItemTopOffset(firstItemClazz: KClass<*>, spacePixel: Int) {
        setOffset(
            preItemClazz = ITEM_BEGIN_BARRIER::class,
            postItemClazz = firstItemClazz,
            isOrdered = true,
            spacePixel = spacePixel
        )
    }

    fun setLastItemBottomOffset(lastItemClazz: KClass<*>, spacePixel: Int) {
        setOffset(
            preItemClazz = lastItemClazz,
            postItemClazz = ITEM_END_BARRIER::class,
            isOrdered = true,
            spacePixel = spacePixel
        )
    }

    fun setOffset(
        preItemClazz: KClass<*>,
        postItemClazz: KClass<*>,
        isOrdered: Boolean,
        spacePixel: Int
    ) {
        rules.add(
            OffsetRule(
                preItemClazz = preItemClazz,
                postItemClazz = postItemClazz,
                isOrdered = isOrdered,
                spacePx = spacePixel
            )
        )
    }

    companion object {
        /**
         * Shared sentinel instances; rules refer to them only by their class.
         */
        private val ITEM_BEGIN_BARRIER = BeginBarrierVirtualItem()
        private val ITEM_END_BARRIER = EndBarrierVirtualItem()
    }
}
