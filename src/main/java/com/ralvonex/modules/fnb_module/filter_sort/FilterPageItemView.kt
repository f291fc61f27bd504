/*
 * Builds one filter page with a left column of parent entries and a right column of children,
 * chosen by the bean's deep value. When deep is 0 both columns are hidden, when it is 1 only the
 * bean's list is shown on the right, and otherwise the left column lists parents and the right
 * column lists the selected parent's children. The selectList pairs mark selections, and only
 * pairs whose first part equals this page's key count. On the first refresh the page picks the
 * parent that holds a selected child and scrolls to it. A click on a right item sends key to
 * entity through the listener.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralvonex.R
import com.ralvonex.databinding.LayoutFnbNewFilterItemPageBinding
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.FnbFilterPageBean
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.IFilterEntity
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbLeftItemModel_
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbRightItemModel_

class FilterPageItemView(layoutInflater: LayoutInflater, container: ViewGroup?, val listener: FnbFilterPageView.Listener? = null, private val selectList: List<Pair<String, IFilterEntity>>? = null) {
    lateinit var leftList: List<IFilterEntity>
    /**
     * Index into leftList of the highlighted parent; it starts at 0, so the first parent is shown
     * when no selection matches.
     */
    var selectedIndex: Int = 0
    val view: View = layoutInflater.inflate(R.layout.layout_fnb_new_filter_item_page, container, false)
    private var pageBean: FnbFilterPageBean? = null
    val binding = LayoutFnbNewFilterItemPageBinding.bind(view)
    /**
     * Compared with the first part of each selectList pair, so selections for other pages are
     * ignored here.
     */
    private var key: String = ""

    /**
     * refresh does nothing until a bean has been stored here.
     */
    fun bind(key: String, filterPageBean: FnbFilterPageBean?) {
        this.key = key
        this.pageBean = filterPageBean
        refresh()
    }

    /**
     * Stays true only through the first refresh; it gates the initial parent search and the
     * scrolls.
     */
    var isFirst: Boolean = true

    fun refresh() {
        pageBean?.run {
            when (deep) {
                0 -> {
                    //不展示
                    binding.leftEpoxyRecyclerView.visibility = View.GONE
                    binding.rightEpoxyRecyclerView.visibility = View.GONE
                }

                1 -> {
                    //直接展示右边
                    binding.leftEpoxyRecyclerView.visibility = View.GONE
                    // Clears any left-column models left over from an earlier deep value of 2 or
                    // more.
                    binding.leftEpoxyRecyclerView.clear()
                    rebuildRightModels(list)
                }

                else -> {
                    //展示下
                    binding.leftEpoxyRecyclerView.visibility = View.VISIBLE
                    list.let { lll ->
                        if (isFirst) {
                            // Takes the first parent whose entityId equals a selected entry's
                            // parentEntity id, so parents a, b and c with a selected child under b
                            // give index 1; with no match the index is unchanged.
                            lll.withIndex().find { value ->
                                selectList?.any {
                                    it.first == key && value.value.entityId == it.second.parentEntity?.entityId
                                } == true
                            }?.let {
                                selectedIndex = it.index
                            }
                        }
                        leftList = lll
                        rebuildModels()
                    }
                }
            }
        }
        // Set after the first pass, so later refreshes keep the user's chosen parent and do not
        // scroll again.
        isFirst = false

        binding.rightEpoxyRecyclerView.itemAnimator = null
        binding.leftEpoxyRecyclerView.itemAnimator = null
    }

    private fun rebuildModels() {
        binding.leftEpoxyRecyclerView.withModels {
            leftList.withIndex().forEach {
                FnbLeftItemModel_()
                    .id("parent ${it.index} ${it.value.entityId}")
                    .entity(it.value)
                    .select(it.index == selectedIndex)
                    .selectChildren(selectList?.any { selectedIt ->
                        selectedIt.first == key && it.value.entityId == selectedIt.second.parentEntity?.entityId
                    } == true)
                    .itemClickFun { entity ->
                        selectedIndex = it.index
                        // Rebuilding redraws the highlight and then fills the right column with
                        // the new parent's children.
                        rebuildModels()
                    }
                    .addTo(this)

            }
            if (isFirst) {
                (binding.leftEpoxyRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedIndex, 0)
            }
        }
        // getOrNull skips an index past the end, for example 5 with 3 parents; a null children
        // list also leaves the right column unchanged.
        leftList.getOrNull(selectedIndex)?.childrenEntity?.let {
            rebuildRightModels(it)
        }
    }

    private fun rebuildRightModels(list: List<IFilterEntity>) {
        binding.rightEpoxyRecyclerView.withModels {
            list.withIndex().forEach {
                FnbRightItemModel_()
                    .id("child ${it.index} ${it.value.entityId}")
                    .entity(it.value)
                    .select(selectList?.any { selectedIt -> selectedIt.first == key && selectedIt.second === it.value } == true)
                    .enable(it.value.entityCount > 0)
                    .itemClickFun { entity ->
                        listener?.update(key to it.value, true)

                    }
                    .addTo(this)

            }
            if (isFirst) {
                selectList?.takeIf { selectListTmp -> selectListTmp.isNotEmpty() }?.let {
                    list.withIndex().forEach { item ->
                        val find = it.find {
                            it.first == key && item.value === it.second
                        }
                        if (find != null) {
                            (binding.rightEpoxyRecyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(item.index, 0)
                            // Stops at the first matching child, so the list scrolls to the
                            // earliest selected item.
                            return@withModels

                        }
                    }
                }
            }
        }
    }
}
