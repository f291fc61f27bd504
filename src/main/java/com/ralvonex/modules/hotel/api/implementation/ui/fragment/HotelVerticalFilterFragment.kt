/*
 * Shows a hotel filter panel with two Epoxy lists: a scrolling list of filter categories, each
 * with a header and then either items or a budget slider plus a view-more row, and a bottom strip
 * of chosen items. Three lists move through it. filterList holds the offered categories, postList
 * holds the items chosen in each category at the same index, and selectList holds every chosen
 * item in click order for the strip. Each tap edits postList and selectList together and rebuilds
 * the lists. Confirm writes the slider range into postList's budget entry and passes all three
 * lists to the activity's FilterViewModel, while clear empties them.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base_platform.app.BaseFragment
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_library.common.GsonCreator
import com.dravoro.hotel_external.bean.BudgetInfo
import com.dravoro.hotel_external.bean.FliterItem
import com.dravoro.hotel_external.bean.HotelFilter
import com.dravoro.hotel_external.bean.HotelFilterType
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.external.param.HotelVerticalFilterPageParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelVerticalFilterActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter.BudgetSliderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter.FilterHeaderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter.FilterItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter.SelectedItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.filter.ViewMoreModel

/**
 * Reads its lists from the arguments in onViewCreated, so it must be built through one of the
 * newInstance overloads.
 */
class HotelVerticalFilterFragment : BaseFragment() {
    companion object {
        const val TAG: String = "HotelVerticalFilterFragment"

        // 筛选项列表数据
        private const val HOTEL_VERTICAL_FILTER_LIST = "hotel_vertical_filter_list"

        // 上次选择的筛选项列表数据
        private const val HOTEL_VERTICAL_POST_LIST = "hotel_vertical_post_list"

        // 筛选的暂存列表数据
        private const val HOTEL_VERTICAL_SELECT_LIST = "hotel_vertical_select_list"

        /**
         * Stores a null postList or selectList as empty; an empty postList is later rebuilt from
         * filterList by resetPostList.
         */
        fun newInstance(
            filterList: List<HotelFilter>,
            postList: List<HotelFilter>?,
            selectList: List<FliterItem>?
        ): HotelVerticalFilterFragment {
            val fragment = HotelVerticalFilterFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(HOTEL_VERTICAL_FILTER_LIST, filterList as ArrayList<HotelFilter>)
            bundle.putParcelableArrayList(HOTEL_VERTICAL_POST_LIST, (postList ?: arrayListOf()) as ArrayList<HotelFilter>)
            bundle.putParcelableArrayList(HOTEL_VERTICAL_SELECT_LIST, (selectList ?: arrayListOf()) as ArrayList<FliterItem>)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Uses the same bundle keys as the list overload, filled from the page params.
         */
        fun newInstance(params: HotelVerticalFilterPageParams?): HotelVerticalFilterFragment {
            val fragment = HotelVerticalFilterFragment()
            params?.let {
                val bundle = Bundle()
                bundle.putParcelableArrayList(HOTEL_VERTICAL_FILTER_LIST, it.filterList as ArrayList<HotelFilter>)
                bundle.putParcelableArrayList(HOTEL_VERTICAL_POST_LIST, it.postList as ArrayList<HotelFilter>)
                bundle.putParcelableArrayList(HOTEL_VERTICAL_SELECT_LIST, it.selectList as ArrayList<FliterItem>)
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private lateinit var filterList: List<HotelFilter>
    /**
     * Holds one flag per category at the same index as filterList; true shows that category's
     * content.
     */
    private lateinit var expandList: MutableList<Boolean>
    /**
     * A false entry trims that category to its first five items.
     */
    private lateinit var viewModeList: MutableList<Boolean> // 各项item view more 展开显示

    /**
     * Holds the slider state for the budget category. It stays null until that category is first
     * built, is replaced after each slider move and is set back to null by clear.
     */
    private var budgetInfo: BudgetInfo? = null

    /**
     * Must line up by index with filterList, because item checks and toggles all read
     * postList[flIndex].
     */
    private var postList: MutableList<HotelFilter> = mutableListOf() // 确认筛选后最终的列表数据

    /**
     * Stays in step with postList: every item added to or removed from a category there is added
     * to or removed from this list too.
     */
    private var selectList: MutableList<FliterItem> = mutableListOf() // 选中筛选项的暂存列表

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.dravoro.R.layout.dialog_hotel_vertical_filter, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The nullable newInstance leaves the arguments unset when params is null; a missing list
        // is read as empty.
        filterList = arguments?.getParcelableArrayList(HOTEL_VERTICAL_FILTER_LIST) ?: arrayListOf()
        postList = arguments?.getParcelableArrayList(HOTEL_VERTICAL_POST_LIST) ?: arrayListOf()
        selectList = arguments?.getParcelableArrayList(HOTEL_VERTICAL_SELECT_LIST) ?: arrayListOf()
        // Every category starts expanded and every item list starts trimmed.
        expandList = MutableList(filterList.size) { true }
        viewModeList = MutableList(filterList.size) { false }


        // Must run before the first refresh, because the list builders index postList by category
        // position.
        resetPostList()

        // 关闭筛选
        view.findViewById<ImageView>(R.id.close).setOnClickListener {
            // Leaves without calling the view model, so choices made since opening are not passed
            // on.
            val activity = context as? AppCompatActivity
            activity?.onBackPressed()
        }

        // 清除筛选
        view.findViewById<com.dravoro.ui.textview.TextView>(R.id.clear).setOnClickListener {
            selectList.clear()
            postList.clear()
            budgetInfo = null

            // postList is empty at this point, so one empty entry per category is rebuilt. With
            // budgetInfo null, the next build takes the slider range from that entry, which was
            // copied from filterList.
            resetPostList()
            refreshSelectList(false)
            refreshFilterList(filterList)
        }

        // 确认筛选
        view.findViewById<TextView>(R.id.confirm_container).setOnClickListener {
            // indexOfFirst gives -1 when no category is a budget list, and the slider state is
            // then not written into postList.
            val budgetInfoListPosition = postList.indexOfFirst { hotelFilter -> HotelFilterType.parse(hotelFilter.type) == HotelFilterType.BUDGET_INFO_LIST }
            if (budgetInfoListPosition != -1) {
                // Runs only once the slider has been built. The budget entry's items are replaced
                // by at most one item describing the chosen range. A data class copy keeps the
                // same notelist, so the clear that follows empties the new entry's list.
                budgetInfo?.let { budgetInfo->
                    postList[budgetInfoListPosition] = postList[budgetInfoListPosition].copy(budgetInfo = budgetInfo)
                    (postList[budgetInfoListPosition].notelist as MutableList<FliterItem>).clear()
                    //如果滑块有数据
                    if(budgetInfo.valueMax!=budgetInfo.end || budgetInfo.start!=budgetInfo.valueMin) {
                        // 价格带货币符号，超出上限时显示 max
                        val formatPrice = { value: Float ->
                            val price = HotelApiBiz.formatSliderMax(value, budgetInfo.end, budgetInfo.step)
                            if (price.contains("+")) "max" else "${budgetInfo.currencySymbol} $price"
                        }
                        (postList[budgetInfoListPosition].notelist as MutableList<FliterItem>).add(FliterItem(
                            "",
                            HotelApiBiz.formatSliderMax(budgetInfo.valueMin, budgetInfo.end, budgetInfo.step) +
                                    " - " + HotelApiBiz.formatSliderMax(budgetInfo.valueMax, budgetInfo.end, budgetInfo.step),
                            formatPrice(budgetInfo.valueMin) + "| " + formatPrice(budgetInfo.valueMax),
                            true
                        ))
                    }
                }

            }

            // Gets the FilterViewModel scoped to the hosting activity, so the activity receives
            // the lists passed to update.
            val activityViewModel by activityViewModels<HotelVerticalFilterActivity.FilterViewModel>()
            activityViewModel.update(filterList, postList, selectList)
        }
        // Builds both lists once on creation, without scrolling the strip.
        refreshFilterList(filterList)
        refreshSelectList(false)

    }

    private fun resetPostList() {
        // Fills postList only when it is empty, so a list passed in keeps its choices. Each new
        // entry copies the category's type, name, selectType and budgetInfo and gets an empty
        // mutable item list.
        if (postList.isEmpty()) {
            filterList.forEach {
                this.postList.add(
                    HotelFilter(
                    type = it.type,
                    name = it.name,
                    notelist = mutableListOf(),
                    selectType = it.selectType,
                    budgetInfo = it.budgetInfo
                ))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * 纵向滚动区域
     */
    private fun addFilterHeader(controller: EpoxyController, filter: HotelFilter, flIndex: Int) {
        FilterHeaderModel().apply {
            // Builds the id from the type, an underscore and the position, so type "star" at
            // position 2 gives "star_2".
            id(filter?.type?.plus("_").plus(flIndex))
            title(filter?.name)
            isExpand(expandList[flIndex])
            // The budget category hides its expand control, so it stays expanded because
            // expandList starts true.
            expandGone(HotelFilterType.parse(filter?.type) == HotelFilterType.BUDGET_INFO_LIST)
            // Flips this category's flag and rebuilds the whole filter list.
            expandFun {
                expandList[flIndex] = !expandList[flIndex]
                refreshFilterList(filterList)
            }
        }.also { controller.add(it) }
    }


    private fun addFilterItems(controller: EpoxyController, filter: HotelFilter, flIndex: Int) {
        // While collapsed, a category with more than five items shows only the first five, so
        // eight items show positions 0 to 4. When expanded, or with five or fewer items, all are
        // shown.
        val noteList = if (viewModeList[flIndex]) filter.notelist else {
            if (filter?.notelist?.size ?: 0 > 5) filter.notelist?.subList(0, 5) else filter?.notelist
        }
        noteList?.forEachIndexed { i, fItem ->
            FilterItemModel().apply {
                id(fItem?.name?.plus("_").plus(fItem?.value).plus("_").plus(i))
                entity(fItem)
                // Marks the item selected when the item at the same position in the full list is
                // among the category's chosen items. noteList is a prefix of that list, so that
                // item is fItem.
                isSelect(postList[flIndex].notelist?.find { filter?.notelist?.get(i) == it } != null)
                // Leaves no separator under the last shown item.
                isShowLine(noteList.size - 1 != i)
                itemClickFun {
                    // Updates both selection lists, then scrolls the strip to its newest chip and
                    // rebuilds the filter list to redraw the checks.
                    toggleSelection(filter,it, flIndex, fItem)
                    refreshSelectList(true)
                    refreshFilterList(filterList)
                }
            }.also {
                controller.add(it)
            }
        }
    }


    private fun addViewMoreItem(controller: EpoxyController, filter: HotelFilter, flIndex: Int) {
        // Only categories with more than five items get this row, and it is shown while the
        // category is collapsed.
        if (filter?.notelist?.size ?: 0 > 5) {
            ViewMoreModel().apply {
                id("view_more_".plus(flIndex))
                isShowViewMore(!viewModeList[flIndex])
                viewMoreFun {
                    // Flips between trimmed and full, and the rebuild re-reads the flag in
                    // addFilterItems.
                    viewModeList[flIndex] = !viewModeList[flIndex]
                    refreshFilterList(filterList)
                }
            }.also { controller.add(it) }
        }
    }

    /**
     * Shows the clear button while any item is chosen or the slider has moved off its bounds,
     * meaning valueMax is not at end or valueMin is not at start. It hides when there is no slider
     * state and nothing is chosen.
     */
    private fun updateClearVisibility() {
        val clearView = requireView().findViewById<com.dravoro.ui.textview.TextView>(R.id.clear)
        val currentBudgetInfo = budgetInfo
        clearView.visibility = when {
            selectList.isNotEmpty() -> View.VISIBLE
            currentBudgetInfo == null -> View.GONE
            currentBudgetInfo.valueMax != currentBudgetInfo.end -> View.VISIBLE
            currentBudgetInfo.start != currentBudgetInfo.valueMin -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * Filter item 添加删除 便于展示
     * 单选情况，先判断标签是否已经选中，没选中就添加进去，
     * 已经选中就不想干了，清除已选。
     * 多选情况，先判断是否选中，没有选中 直接加入。 已选ite再点就取消选中。
     */

    private fun toggleSelection(filter: HotelFilter, note: FliterItem, flIndex: Int, fItem: FliterItem) {
        //处理单选情况
        if (filter?.selectType == 1) {
            // In single choice, tapping an unchosen item drops the category's current choice (its
            // first postList item) from the strip and adds the new item. Tapping the chosen item
            // removes it.
            var currentSelect = selectList.find { it == note }
            //当前标签未被选中
            if (currentSelect == null) {
                if (postList[flIndex].notelist?.isNotEmpty()!!) {
                    selectList.removeAll { it == postList[flIndex].notelist?.get(0) }
                }
                selectList.add(note)
            } else {
                selectList.removeAll { it == note }
            }

            // After the category list is cleared, an item that was not chosen becomes the only
            // choice, and an item that was chosen leaves the category empty.
            var currentPostSelect = postList[flIndex].notelist?.find { it == note }
            (postList[flIndex].notelist as MutableList<FliterItem>).clear()
            if (currentPostSelect == null) {
                (postList[flIndex].notelist as MutableList<FliterItem>).add(fItem)
            }
        } else {
            //处理多选情况
            var currentSelect = selectList.find { it == note }
            // In multiple choice, each tap adds the item to the strip or removes every equal
            // entry.
            if (currentSelect == null) {
                selectList.add(note)
            } else {
                selectList.removeAll { it == note }
            }
            // Toggles the category's postList items the same way, so both lists stay in step.
            var currentPostSelect = postList[flIndex].notelist?.find { it == note }

            if (currentPostSelect == null) {
                (postList[flIndex].notelist as MutableList<FliterItem>).add(fItem)
            } else {
                (postList[flIndex].notelist as MutableList<FliterItem>).remove(fItem)
            }

        }
    }

    /**
     * 底部已选区域
     */
    private fun refreshSelectList(isScroll: Boolean) {
        // withModels replaces the strip's models on each call, one chip per selectList entry in
        // order.
        requireView().findViewById<EpoxyRecyclerView>(R.id.chooseErv).withModels {
            selectList.forEachIndexed { i, fItem ->
                SelectedItemModel().apply {
                    id("selectList_".plus(i))
                    name(fItem?.name)
                    // Removes the chip's item from every category in postList that holds it, then
                    // from the strip. Position i stays current because each deletion rebuilds the
                    // strip.
                    deleteListener {
                        selectList[i].let { selectFilter ->
                            postList.forEach { hotelFilter ->
                                hotelFilter.notelist?.find { it == selectFilter }
                                    ?.also { (hotelFilter.notelist as MutableList<FliterItem>).remove(it); }
                            }
                        }
                        selectList.removeAt(i)

                        refreshSelectList(false)
                        refreshFilterList(filterList)
                    }
                }.also {
                    add(it)
                }
            }

            // chooseErv 需要滚动到底部
            if (isScroll && selectList.size > 0) {
                requireView().findViewById<EpoxyRecyclerView>(R.id.chooseErv).scrollToPosition(selectList.size - 1)
            }

        }
        // Runs after each strip change, because the chip count drives the clear button.
        updateClearVisibility()
        // Logs postList as JSON after every strip rebuild.
        LogUtil.d(
            TAG, "postList:  "
                    + GsonCreator.create().toJson(postList)
        )
    }

    /**
     * 纵向滚动区域
     */
    private fun refreshFilterList(filterList: List<HotelFilter>) {
        // Rebuilds the category list from scratch: a top divider, then for each category a header,
        // its content when expanded, and a closing divider.
        requireView().findViewById<EpoxyRecyclerView>(R.id.itemErv).withModels {
            DividerModel().apply {
                id("section_top")
            }.also {
                this@withModels.add(it)
            }
            filterList.forEachIndexed { i, filter ->
                addFilterHeader(this@withModels, filter, i)
                if (expandList[i]) {
                    if (HotelFilterType.parse(filter?.type) == HotelFilterType.BUDGET_INFO_LIST) {
                        try {
                            filter?.budgetInfo?.let {
                                if (it.isValidated()) {
                                    // Sets the slider state only once. It comes from the budget
                                    // entry in postList, which can hold a range passed in, and
                                    // otherwise from the category's own budgetInfo.
                                    if (budgetInfo == null) {
                                        budgetInfo = postList.find { HotelFilterType.parse(it.type) == HotelFilterType.BUDGET_INFO_LIST }?.budgetInfo ?: it
                                    }
                                    val finalBudgetInfo = budgetInfo!!
                                    BudgetSliderModel(

                                    ).apply {
                                        id("budgetInfoList_RangeSlider")
                                        budgetInfo(finalBudgetInfo)
                                        // A slider move stores a copy with the new min and max and
                                        // rebuilds this list so the slider shows that range. The
                                        // strip is not rebuilt; only the clear button is updated.
                                        changeRangeSliderFun { minValue, maxValue ->
                                            this@HotelVerticalFilterFragment.budgetInfo = finalBudgetInfo.copy(valueMin = minValue, valueMax = maxValue)
                                            requestModelBuild()
                                            updateClearVisibility()
                                        }
                                    }.also {
                                        this@withModels.add(it)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Logs a failure while building the slider and leaves the budget
                            // section without it.
                            LogUtil.w(TAG, "BudgetInfo data parse failed! $e")
                        }
                    } else {
                        // Non-budget categories show their items and, when long, a view-more row.
                        this@HotelVerticalFilterFragment.addFilterItems(this@withModels, filter, i)
                        addViewMoreItem(this@withModels, filter, i)
                    }



                }

                DividerModel().apply {
                    id("section_".plus(i))
                }.also {
                    this@withModels.add(it)
                }
            }
        }
    }


}
