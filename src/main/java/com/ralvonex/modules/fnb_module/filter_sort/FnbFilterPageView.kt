/*
 * Hosts a filter panel with a title, optional tabs, a swipe-disabled ViewPager2 holding one page
 * per map entry, and a strip listing the chosen filters. Every page is a FilterPageItemView that
 * gets the same selectedFilters list and selectListener, so page clicks, strip deletions and the
 * reset button all go through that listener. The listener changes the shared list, rebinds all
 * pages, redraws the strip and reports the result through onChangeSelectCallback. Pages, titles
 * and preselected filters arrive through initFilterPage, and page switches are reported through
 * onChangeTabCallback.
 */
package com.ralvonex.modules.fnb_module.filter_sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralvonex.databinding.LayoutFnbNewFilterBinding
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.FnbFilterPageBean
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView.IFilterEntity
import com.ralvonex.modules.fnb_module.filter_sort.epoxy_model.FnbFilterSelectItemModel_

class FnbFilterPageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

  private lateinit var binding: LayoutFnbNewFilterBinding
  private lateinit var filterPageAdapter: FilterPageAdapter
  /**
   * Shared by reference with every FilterPageItemView page, so pages read selection state from
   * this list rather than a copy; each pair is page key plus entity.
   */
  private var selectedFilters: MutableList<Pair<String, IFilterEntity>> = mutableListOf()

  /**
   * Lets the first onPageSelected be reported as NONE instead of TAB_CLICK.
   */
  private var isInitialPageSelect: Boolean = true

  // SELECT_CLICK 选项   UNSELECT_CLICK  不选了      RESET_CLICK  重置全部
  private var lastClickType: FilterPageClickType = FilterPageClickType.SELECT_CLICK

  /**
   * Receives the current selection, the pair just toggled (null after reset) and the kind of
   * click.
   */
  var onChangeSelectCallback: ((List<Pair<String, IFilterEntity>>,
      Pair<String, IFilterEntity>?,
      FilterPageClickType) -> Unit)? = null

  var onChangeTabCallback: ((String, FilterPageClickType) -> Unit)? = null

  init {
    binding = LayoutFnbNewFilterBinding.inflate(LayoutInflater.from(context), this)
    orientation = VERTICAL
    // Pages change only through tabs or currentItem, never by swiping.
    binding.filterViewPager.isUserInputEnabled = false
    binding.selectedRecyclerView.itemAnimator = null
    setupViews()
  }

  /**
   * Single mutation point for selectedFilters; each change rebinds all pages since any page may
   * show a changed pair.
   */
  private val selectListener = object : Listener {
    override fun removeAll() {
      selectedFilters.clear()
      binding.filterViewPager.adapter?.notifyDataSetChanged()
      updateSelectedInfoView(false)
      lastClickType = FilterPageClickType.RESET_CLICK
      onChangeSelectCallback?.invoke(selectedFilters, null, lastClickType)
    }

    override fun update(l: Pair<String, IFilterEntity>,
        isFromPageItemView: Boolean) {
      // Tapping an equal pair again removes it; a new pair is appended only if its key is already
      // selected, otherwise the list is cleared first. Example: with [("k1",A)], adding ("k1",B)
      // gives two entries, then adding ("k2",C) leaves only [("k2",C)].
      if (selectedFilters.contains(l)) {
        selectedFilters.remove(l)
        // Removal from a page is UNSELECT_CLICK; removal from the strip's delete button is
        // FAST_UNSELECT_CLICK.
        lastClickType = if (isFromPageItemView) {
          FilterPageClickType.UNSELECT_CLICK
        } else {
          FilterPageClickType.FAST_UNSELECT_CLICK
        }

      } else {
        // 存入选中
        if (selectedFilters.none { it.first == l.first }) {
          // 不包含此key，删除旧的
          selectedFilters.clear()
        }

        selectedFilters.add(l)
        lastClickType = FilterPageClickType.SELECT_CLICK
      }

      binding.filterViewPager.adapter?.notifyDataSetChanged()
      // Only a new selection scrolls the strip, to bring the added item into view.
      updateSelectedInfoView(lastClickType == FilterPageClickType.SELECT_CLICK)
      onChangeSelectCallback?.invoke(selectedFilters, l, lastClickType)
    }

  }


  private fun setupViews() {
    filterPageAdapter = FilterPageAdapter()
    binding.filterViewPager.adapter = filterPageAdapter
    binding.resetTv.setOnClickListener {
      selectListener.removeAll()
    }
    binding.filterViewPager.registerOnPageChangeCallback(
        object : ViewPager2.OnPageChangeCallback() {
          override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            // Only the first callback after creation is reported as NONE; every later page change
            // counts as TAB_CLICK.
            if (isInitialPageSelect) {
              isInitialPageSelect = false
              onChangeTabCallback?.invoke(
                  filterPageAdapter.pageKey(position),
                  FilterPageClickType.NONE
              )// 需要知道那一页
            } else {
              onChangeTabCallback?.invoke(
                  filterPageAdapter.pageKey(position),
                  FilterPageClickType.TAB_CLICK
              )// 需要知道那一页
            }

          }
        }
    )
  }

  /**
   * 更新已选的View的显示
   */
  fun updateSelectedInfoView(isScroll: Boolean = false) {
    // Reset is enabled only while something is selected.
    binding.resetTv.isEnabled = selectedFilters.isNotEmpty()
    val selectedRecyclerView = binding.selectedRecyclerView
    if (selectedFilters.isNotEmpty()) {
      selectedRecyclerView.visibility = View.VISIBLE
      selectedRecyclerView.withModels {
        selectedFilters.forEachIndexed { index, filters ->
          add(FnbFilterSelectItemModel_().apply {
            // Ids come from list position, so models are matched by index, not by entity.
            id("selectList_$index")
            name(filters.second.entityName)
            deleteListener {
              onDeleteSelected(filters)
            }
          })
        }
        /**
         * 如果是添加一个，需要将该选中的展示出来
         */
        if (isScroll && selectedFilters.size > 0) {
          // Scrolls to the last index because new selections are always appended at the end.
          val layoutManager = selectedRecyclerView.layoutManager as LinearLayoutManager
          layoutManager.scrollToPositionWithOffset(selectedFilters.size - 1, 0)
        }
      }
    } else {
      selectedRecyclerView.visibility = View.GONE
    }

    updateSpaceVisibility()
  }

  private fun onDeleteSelected(pair: Pair<String, IFilterEntity>) {
    // Passes isFromPageItemView as its default false, so a strip deletion reports
    // FAST_UNSELECT_CLICK.
    selectListener.update(pair)
  }

  private fun bindTabText(tab: TabLayout.Tab, position: Int) {
    tab.text = filterPageAdapter.title(position)
  }

  /**
   * 事件传送:
   *  单个view提供 select
   */
  interface Listener {
    /**
     * 点击细类的操作。isFromPageItemView来自pageView的点击
     */
    fun update(l: Pair<String, IFilterEntity>, isFromPageItemView: Boolean = false)

    fun removeAll()
  }

  inner class FilterPageAdapter : RecyclerView.Adapter<FilterPageAdapter.ViewHolder>() {

    /**
     * Pages in the order the source map iterates; null until update is called.
     */
    var list: List<Pair<String, FnbFilterPageBean>>? = null

    override fun getItemCount(): Int {
      return list?.size ?: 0
    }

    fun pageKey(position: Int): String {
      return list?.get(position)?.first ?: ""
    }

    fun pageKeyIndex(key: String?): Int {
      // Yields 0 only while list is null; an unmatched key yields -1 from indexOfFirst.
      return list?.indexOfFirst { it.first == key } ?: 0
    }

    fun title(position: Int): String {
      return list?.get(position)?.second?.title ?: ""
    }

    fun update(list: Map<String, FnbFilterPageBean>) {
      this.list = list.toList()
      notifyDataSetChanged()
    }

    inner class ViewHolder(val filterPageItemView: FilterPageItemView) :
        RecyclerView.ViewHolder(filterPageItemView.view) {
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      val list = this.list ?: return
      val filterPageItemView = holder.filterPageItemView
      filterPageItemView.bind(pageKey(position), list.getOrNull(position)?.second)
    }

    /**
     * Every page gets the outer selectListener and the same selectedFilters list.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      val inflater = LayoutInflater.from(parent.context)
      return ViewHolder(
          FilterPageItemView(
              inflater,
              parent,
              selectListener,
              selectedFilters
          )
      )
    }

  }

  /**
   * The divider shows only when both tabs and the selected strip are visible; the placeholder
   * space shows only when both are gone.
   */
  private fun updateSpaceVisibility() {
    binding.selectRvLine.visibility =
      if (binding.tabs.visibility != View.GONE && binding.selectedRecyclerView.visibility != View.GONE) View.VISIBLE
      else View.GONE
    binding.placeHolderSpace.visibility =
      if (binding.tabs.visibility == View.GONE && binding.selectedRecyclerView.visibility == View.GONE) View.VISIBLE
      else View.GONE
  }

  fun initFilterPage(pageTitle: String?,
      map: MutableMap<String, FnbFilterPageBean>,
      selects: List<Pair<String, IFilterEntity>>?) {
    binding.fnbFilterTitleTv.text = pageTitle
    //回显
    if (null != selects) {
      // Appends to any existing selection rather than replacing it, then shows it without
      // scrolling.
      selectedFilters.addAll(selects)
      updateSelectedInfoView(false)
    }
    filterPageAdapter.update(map)
    // 等于1页的时候，不显示
    if (map.size > 1) {
      // Connect the TabLayout to the ViewPager2 using TabLayoutMediator
      binding.tabs.visibility = VISIBLE
      // Tabs are attached only when there are two or more pages; a single page hides them.
      TabLayoutMediator(binding.tabs, binding.filterViewPager) { tab, position ->
        bindTabText(tab, position)
      }.attach()
    } else {
      binding.tabs.visibility = View.GONE
    }

    if (selects?.isNotEmpty() == true) {
      // Opens on the page whose key matches the first preselected pair.
      binding.filterViewPager.currentItem =
        filterPageAdapter.pageKeyIndex(selects.getOrNull(0)?.first) //设置默认页
    }

    updateSpaceVisibility()

  }

}
