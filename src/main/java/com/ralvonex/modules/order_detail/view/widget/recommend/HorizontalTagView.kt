/*
 * Shows a horizontal strip of tags inside an Epoxy list, filling the parent's width and wrapping
 * its height. Epoxy first sets tagList and the click callback, then calls showTagView, which hands
 * both to a TagAdapter that drives the inflated RecyclerView. The adapter builds one TagViewModel_
 * per item. A tap marks that tag as the only selected one in the caller's own list, reports it to
 * the callback and redraws every row. tagList must be set before showTagView runs.
 */
package com.ralvonex.modules.order_detail.view.widget.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.EpoxyAdapter
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.ralvonex.databinding.HorizontalTagBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class HorizontalTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Required prop; the adapter keeps this exact list and rewrites its selected flags on clicks.
     */
    @ModelProp
    lateinit var tagList: MutableList<TagItem>

    /**
     * Optional; when null, taps still change the selection but nobody is notified.
     */
    @set:CallbackProp
    var onTagClickListener: ((TagItem) -> Unit)? = null

    private var binding: HorizontalTagBinding
    private var controller: TagController
    private var adapter: TagAdapter

    init {
        binding = HorizontalTagBinding.inflate(LayoutInflater.from(context), this)
        controller = TagController()
        adapter = TagAdapter()
        // The adapter is attached once; later binds refill it instead of replacing it.
        binding.recyclerView.adapter = adapter
    }

    /**
     * Runs after Epoxy sets the props. addData replaces the adapter's tag models, so a rebind
     * shows only the current list.
     */
    @AfterPropsSet
    fun showTagView() {
        adapter.apply {
            onTagClick = onTagClickListener
            addData(tagList)
        }
    }

    /**
     * Epoxy复用实现
     */
    class TagController : EpoxyController() {
        private lateinit var tagList: MutableList<TagItem>
        private var onTagClick: ((TagItem) -> Unit)? = null

        fun addData(tagList: MutableList<TagItem>) {
            this.tagList = tagList
            requestModelBuild()
        }

        override fun buildModels() {
            tagList.forEachIndexed { index, tagItem ->
                add(TagViewModel_().apply {
                    id("tagItem$index")
                    tagItem(tagItem)
                    clickEvent(this@TagController.onTagClick)
                })
            }
        }
    }

    /**
     * recycleView 复用实现
     */
    class TagAdapter : EpoxyAdapter() {
        var onTagClick: ((TagItem) -> Unit)? = null

        // 只选中被点击的tag
        private fun selectItem(
            list: MutableList<TagItem>, adapter: TagAdapter, item: TagItem
        ) {
            // Example: with ids 1, 2 and 3, a tap on 2 leaves only 2 selected; items that share an
            // id would all be selected.
            list.forEach {
                it.selected = item.tagId == it.tagId
            }
            onTagClick?.invoke(item)
            adapter.notifyDataSetChanged()
        }
        fun addData(tagList: MutableList<TagItem>) {
            removeAllModels()
            tagList.forEach {
                addModel(
                    TagViewModel_()
                        .clickEvent { item ->
                            selectItem(tagList, this, item)
                        }.tagItem(it)
                )
            }
        }
    }
}
