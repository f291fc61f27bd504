/*
 * Drives the plan map header: a back button and a TabLayout of category tabs built from a Tab
 * list. The host registers the nested ViewActionListener and calls buildTab, which rebuilds only
 * when the tabs, city or area change. Each rebuild adds tracked custom tab views, then picks a
 * tab: the one matching leafCategoryIds, else the last selected frontendId, else the first. That
 * selection reaches the listener through onTabSelected. selectedFrontendId outlives clearTabs, so
 * a rebuilt list keeps the previous choice where it still exists.
 */
package com.ralvonex.platform.plan.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.dravoro.tracker.external.KTracker
import com.ralvonex.R
import com.ralvonex.databinding.ItemPlanMapTabBinding
import com.ralvonex.databinding.ViewPlanMapHeadBinding
import com.ralvonex.platform.plan.adapter.CommodityType
import com.ralvonex.platform.plan.bean.Tab
import kotlin.math.roundToInt

class PlanMapHeadView @JvmOverloads constructor(
  context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {

  private val binding: ViewPlanMapHeadBinding
  private var listener: ViewActionListener? = null
  /**
   * The list from the last build; compared with == in buildTab to skip identical rebuilds, and
   * reset to an empty list by clearTabs.
   */
  private var tabs: ArrayList<Tab>? = ArrayList()
  private var initialized = true
  /**
   * -1 means nothing is selected; it is set in onTabSelected and not reset by clearTabs, so a
   * rebuild reselects the same frontendId.
   */
  private var selectedFrontendId = -1


  /**
   * cityId and areaId join tabs in the rebuild-skip check in buildTab.
   */
  private var cityId: Int? = 0


  private var areaId: Int? = 0

  init {

    binding = ViewPlanMapHeadBinding.inflate(LayoutInflater.from(context),this,true)


    binding.backIv.setOnClickListener {
      listener?.onBackListener()
    }

  }

  fun setListener(listener: ViewActionListener) {
    this.listener = listener
  }

  /**
   * Returns the index of the tab whose frontendId matches the saved one, the last index if several
   * match, or 0 when none match or nothing was selected.
   */
  private fun getCurrentTabPosition(): Int {
    var position = 0
    if(selectedFrontendId != -1)
      tabs?.apply {
        if(isNotEmpty()){
          forEachIndexed { index, tab ->
            if(selectedFrontendId == tab?.frontendId)
               position = index
          }
        }
      }

      return position
  }


  fun buildTab(
    tabs: ArrayList<Tab>?,
    cityId: Int?,
    areaId: Int?,
    commodityType: CommodityType,
    expandExplore: Boolean,
    isPoiPage: Boolean,
    poiId: Int,
    leafCategoryIds: String?
  ) {
    // ArrayList == compares elements, so a new list with equal content also skips the rebuild.
    if (this.tabs == tabs && this.cityId == cityId && this.areaId == areaId) {
      return
    }

    this.cityId = cityId
    this.areaId = areaId
    clearTabs()
    invalidate()

    // With no tabs, the tab card is hidden and tabs stays the empty list from clearTabs, while
    // cityId and areaId keep the new values.
    if (tabs.isNullOrEmpty()) {
      hideTabView()
      return
    }

    this.tabs = tabs

    // explore 未展开时展示 tab
    // 其他情况隐藏 tab
    if (commodityType == CommodityType.Explore && !expandExplore) {
      showTabView()
    } else {
      hideTabView()
    }

    var needSwitchTabPos: Int? = null
    for (i in 0 until tabs.size) {

      // A tab matches when its ids joined by "," equal leafCategoryIds exactly, e.g. ids [3, 7]
      // match "3,7" but not "7,3"; a later match replaces an earlier one.
      if(!leafCategoryIds.isNullOrEmpty() && null !=  tabs[i].ids && tabs[i].ids?.isNotEmpty() == true){
        if(leafCategoryIds == tabs[i].ids?.joinToString(",")){
          needSwitchTabPos = i
        }
      }

      binding.tabLayout.addTab(
        binding.tabLayout
          .newTab()
          .setCustomView(createTabView(tabs[i]).apply {
            // CityId and Frontend_id are always sent, with null sent as 0; poi_id is added on a
            // POI page, and AreaId otherwise.
            val params = mutableMapOf("CityId" to (cityId ?: 0), "Frontend_id" to (tabs[i].frontendId ?: 0))
            if(isPoiPage)
              params["poi_id"] = poiId
            else
              params["AreaId"] = areaId ?: 0
            KTracker.trackModule(this, "MapActivityTab_LIST")
              .setPosition(i, tabs.size)
              .addExtraData(params)
              .trackClick()
              .trackExposure()
          })
      )
    }
    // Added after the tabs, so TabLayout's automatic selection of the first added tab fires no
    // callback. An already selected tab is reported to onTabSelected directly.
    binding.tabLayout.addOnTabSelectedListener(this)
    // A match on leafCategoryIds takes priority over the saved frontendId position.
    val tab = binding.tabLayout.getTabAt(needSwitchTabPos?:getCurrentTabPosition())
    if (tab?.isSelected == true) onTabSelected(tab) else tab?.select()
    // Scrolling only happens for a leafCategoryIds match; the saved-position path does not scroll.
    needSwitchTabPos?.also {
      scrollToTab(tabs,it)
    }
  }

  private fun clearTabs() {
    initialized = true
    tabs = ArrayList()
    binding.tabLayout.removeAllTabs()
    binding.tabLayout.clearOnTabSelectedListeners()
  }

  /**
   * 获取向最后位置偏移所有宽度
   * @param tabs 标签列表
   * @param position 目标位置
   * @return 偏移的距离
   */
  private fun estimateTabsWidth(tabs: ArrayList<Tab>,position:Int): Int {
    var allStr = ""
    for (i in 0 until position){
      allStr += tabs[i].title
    }

    // Estimates 14dp per title character plus 12dp per tab, e.g. titles "Food" and "Tours" before
    // position 2 give 9 × 14 + 2 × 12 = 150dp; a null title adds the four characters of "null".
    return (allStr.length * 14) + position * 12
  }


  private fun scrollToTab(tabs: ArrayList<Tab>,needSwitchTabPos: Int) {
    // Multiplying by density turns the dp estimate into pixels; posting waits until the new tabs
    // are laid out before scrolling.
    val t =  estimateTabsWidth(tabs,needSwitchTabPos) * resources.displayMetrics.density
    binding.tabLayout.post {
      scrollTabLayoutTo(t)
    }

  }

  private fun scrollTabLayoutTo(x: Float) {
    binding.tabLayout.smoothScrollTo(x.roundToInt(),0)
  }

  private fun createTabView(tab: Tab): View {
    ItemPlanMapTabBinding.inflate(LayoutInflater.from(this.context)).run {

      tvTitle.text = tab.title?:""

      // The icon is hidden when its URL is null or empty.
      if(tab.iconUrl.isNullOrEmpty()){
        ivIcon.visibility = GONE
      }else{
        ivIcon.visibility = VISIBLE
        ivIcon.load(tab.iconUrl)
      }

      return root
    }
  }

  fun hideTabView() {
    binding.tabCardLayout.visibility = GONE
  }

  override fun onTabReselected(tab: TabLayout.Tab?) {
  }

  override fun onTabUnselected(tab: TabLayout.Tab?) {
    if(tab?.customView?.findViewById<TextView>(R.id.tvTitle) !=null)
      // Unselected titles return to the dark grey colour; the selected one turns orange in
      // onTabSelected.
      tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.parseColor("#212121"))
  }

  override fun onTabSelected(tab: TabLayout.Tab?) {
    if(tab?.customView?.findViewById<TextView>(R.id.tvTitle) !=null)
      tab.customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(Color.parseColor("#FF5B00"))

    val tabList = tabs ?: return
    if (tabList.isEmpty()) return
    // Tab positions line up with tabList because tabs are added in list order; a null tab falls
    // back to index 0.
    val index = tab?.position ?: 0
    // A tab with no frontendId stores -1, so the next rebuild falls back to the first tab.
    this.selectedFrontendId = tabList[index].frontendId?:-1
    // The listener gets a single-entry map from position to tab.
    listener?.onTabSwitchedListener(
      mapOf(index to tabList[index])
    )
  }

  /**
   * Implemented by the host of this header to receive tab switches and back presses.
   */
  interface ViewActionListener {
    fun onTabSwitchedListener(tabMap: Map<Int, Tab>)
    fun onBackListener()
  }

  fun showTabView() {
    binding.tabCardLayout.visibility = VISIBLE
  }


}
