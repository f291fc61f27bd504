/*
 * Shows a themed list of F&B restaurant cards, with a title dropdown for switching themes, a
 * filter and sort bar, a map button, and Mixpanel and GA tracking. initView inflates the layout
 * and builds the card adapter, initEvent wires the listeners, and initData reads the city from
 * ListingViewModel, creates the presenter with itself as the view, and makes the first query.
 * Results come back through showResults and the page-loading overrides. titleSortEntity is the
 * shared record of the current theme, and tracking, map navigation and the filter layout all read
 * it. The presenter is only assigned in initData, so the scroll, reload, filter and theme
 * callbacks need initData to have run first.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.base.IndicatorView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.feature.fnb.navigation.map.FnbMapNavigator
import com.ralvonex.feature.fnb.vertical.data.viewmodel.ListingViewModel
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend.FnbRecommendTracker
import com.ralvonex.feature.fnb.vertical.helper.RecommendFilterMapper
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.reservation_list.contract.FnbCardListContract
import com.ralvonex.modules.fnb_module.reservation_list.presenter.FnbCardListPresenter
import com.ralvonex.modules.fnb_module.reservation_list.view.widget.FilterAndSortContainerView
import com.ralvonex.modules.fnb_module.reservation_list.view.widget.FnbFilterDropDownPopupWindow
import com.ralvonex.modules.fnb_module.reservation_list.view.widget.FnbSortDropDownPopupWindow
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbVerticalCardAdapter
import com.ralvonex.modules.fnb_module.vertical.view.widget.FnbDishesSortDropDownPopupWindow
import com.ralvonex.utils.MixpanelUtil
import com.luck.picture.lib.tools.ScreenUtils

/**
 * theme may be null; every field built from it then falls back to an empty string, 0 or null.
 * transitionTheme is the list offered in the title dropdown, and a null list means tapping the
 * title never opens one.
 */
class FnbDishesFragment(val theme: FnbVerticalPageBean.Result.Themes? = null,
                        val transitionTheme: MutableList<FnbDishesSortDropDownPopupWindow.SortEntity>? = null
) : BaseFragment(), FnbCardListContract.IView {

    private lateinit var presenter: FnbCardListContract.IPresenter

    private lateinit var title: DravoroTitleView
    private lateinit var cardRv: RecyclerView
    private lateinit var cardsAdapter: FnbVerticalCardAdapter
    private lateinit var cardsRvLayoutManager: LinearLayoutManager
    private lateinit var appBar: AppBarLayout
    private lateinit var filterAndSortContainerView: FilterAndSortContainerView
    private lateinit var loadIndicatorView: LoadIndicatorView
    private lateinit var mapButton : CardView
    private lateinit var filterShaodowView: View
    /**
     * Starts at 0 and is overwritten in initData with the ViewModel value, which may be null, so
     * every use falls back with ?: 0.
     */
    private var cityId : Int? = 0
    /**
     * Set by a theme selection and cleared in showResults after the returned condition has been
     * applied to the filter and sort bar again.
     */
    private var isThemeClick: Boolean = false
    /**
     * Pending popup requests: a filter or sort tap collapses the app bar first, and the offset
     * listener opens the popup only once the bar reaches its pinned position.
     */
    private var showFilterPopup = false
    private var showSortPopup = false
    private var filterAndSortTop = 0 //FilterAndSort距离顶部高度
    /**
     * Passed to the adapter when it is built, so a new value from a result only takes effect when
     * initCardRecyclerView runs again.
     */
    private var reservationUtc : String = "UTC"

    override fun getGaScreenName(): String {
        activity?.let {
            // If the ViewModel city is null, toString yields "null", and that is what goes into
            // the screen name.
            val vmCityId = ViewModelProviders.of(it)[ListingViewModel::class.java].cityId.value.toString()
            return ScreenConstant.F_N_B_THEME_SCREEN.replace("{city}",vmCityId)
        }
        return ""
    }

    /**
     * A mutable record of the current theme, seeded from the constructor theme. Theme selection
     * and filter picks change its fields in place rather than replacing the object.
     */
    private var titleSortEntity = FnbDishesSortDropDownPopupWindow.SortEntity(
            theme?.title ?: "",
            theme?.type ?: "",theme?.value  ?: 0,
            theme?.english_title  ?: "",
            theme?.theme_id )
    private val trackingBean = FnbRecommendTracker.RecommendTrackBean()
    /**
     * Both values are computed once from the initial entity and recomputed only when a theme is
     * selected. A dish filter change updates titleSortEntity.value but not these two.
     */
    private var dravoroRecommendId = FnbRecommendTracker.getMixpanelDravoroRecommendId(titleSortEntity.type, titleSortEntity.value, titleSortEntity.themeId)
    private var dravoroRecommendTitle = FnbRecommendTracker.getMixpanelDravoroRecommendTitle(titleSortEntity.englishTitle, titleSortEntity.name)

    /**
     * True after expandTitleArrow and false after collapseTitleArrow, and ThemeTitleClickListener
     * reads it to decide whether to open the dropdown.
     */
    private var dropDefault: Boolean = true

    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fnb_dishes_page, container, false)
        context.apply {
            // setTheme is applied to the fragment's context after the layout has already been
            // inflated.
            this.setTheme(R.style.AppBaseTheme)
        }
        title = view.findViewById(R.id.dravoroTitleView)
        title.tvName.text = theme?.title
        // The title starts with the drop-up icon while dropDefault is true, so the first state
        // does not match what expandTitleArrow would set.
        ContextCompat.getDrawable(context, R.drawable.icon_fnb_nearby_drop_up)?.apply {
            setTitleDrawable(this)
        }
        filterAndSortContainerView = view.findViewById(R.id.fnb_vertical_filter)
        filterShaodowView = view.findViewById(R.id.fnb_dishes_filter_shaodow)
        cardRv = view.findViewById(R.id.activity_recyclerView)
        appBar = view.findViewById(R.id.app_bar)
        loadIndicatorView = view.findViewById(R.id.loadIndicatorView)
        mapButton = view.findViewById(R.id.map_button)
        titleLine = view.findViewById(R.id.line)
        initCardRecyclerView()
        return view
    }


    private lateinit var titleLine: View

    /**
     * Puts the arrow at the end of the title text, with an 8dp gap and 16dp of right padding,
     * converted to pixels for the current screen.
     */
    private fun setTitleDrawable(drawable: Drawable) {
        title.tvName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        title.tvName.compoundDrawablePadding = ScreenUtils.dip2px(context, 8f)
        title.tvName.setPadding(0, 0, ScreenUtils.dip2px(context, 16f), 0)
    }

    /**
     * 标题旁的箭头向下
     */
    internal fun expandTitleArrow() {
        dropDefault = true
        ContextCompat.getDrawable(context, R.drawable.icon_fnb_nearby_drop_down)?.apply {
            setTitleDrawable(this)
        }
    }

    /**
     * 标题旁的箭头向上
     */
    internal fun collapseTitleArrow() {
        dropDefault = false
        ContextCompat.getDrawable(context, R.drawable.icon_fnb_nearby_drop_up)?.apply {
            setTitleDrawable(this)
        }
    }

    /**
     * 初始化卡片recyclerView
     */
    private fun initCardRecyclerView() {
        // This can run again from showResults when a reservation UTC arrives. A fresh layout
        // manager and adapter then replace the old ones, and the new adapter has its own isInit
        // flag.
        cardsRvLayoutManager = LinearLayoutManager(mBaseActivity)
        cardRv.layoutManager = cardsRvLayoutManager


        cardsAdapter = FnbVerticalCardAdapter(object : FnbVerticalCardAdapter.OnCallback {
            override fun onCardClick(pos: Int , activityId: Int) {
                // The entrance path, theme title, theme id and algorithm are saved before routing
                // to the detail screen.
                MixpanelUtil.saveActivityEntrancePath("Vertical Page - F&B Dravoro Recommend Listing")
                MixpanelUtil.saveFnbRecommendThemeTitle(dravoroRecommendTitle)
                MixpanelUtil.saveFnbRecommendThemeId(dravoroRecommendId)
                MixpanelUtil.saveFnbDravoroRecommendAlgo(FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true))
                ActivityDetailRouter.start(context, activityId.toString())

                // Positions are grouped in pages of 20. For pos 0, (0+1)/20 rounds up to page 1,
                // position 1. For pos 19, page is ceil(20/20) = 1 and the remainder 0 maps to
                // position 20. For pos 20, page is ceil(21/20) = 2, position 1.
                val list_page_number = Math.ceil((pos + 1).toDouble()/20).toInt()
                val list_position_on_page = if((pos + 1)%20 == 0) 20 else (pos + 1)%20
                MixpanelUtil.trackFnbVerticalActivityCardsClick("Action", "Vertical Page Activity Listing",
                        "RestaurantListing_Card", "F&B", list_page_number, list_position_on_page,
                        activityId.toString(), cityId?:0,
                        "Dravoro Recommend", dravoroRecommendTitle,dravoroRecommendId, FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true),
                        listOf("NA"),listOf("NA"), listOf("NA"), listOf("NA"), listOf("NA"),
                        "RestaurantListing_Card_Click")
                //GA 列表点击
                GaEventTracker.pushEvent("F & B Vertical Page", "Theme Activity Card Clicked", "$activityId")
            }

            // Left empty because paging is driven by the scroll listener in initEvent.
            override fun onLoadMore() {
            }
        }, needShowFnbTag = true, reservationUTC = reservationUtc)
        cardRv.adapter = cardsAdapter
    }


    /**
     * The map button is shown only when the adapter reports at least one item.
     */
    private fun updateMapButtonVisibility() {
        if (cardsAdapter.itemCount == 0) {
            mapButton.visibility = View.GONE
        } else {
            mapButton.visibility = View.VISIBLE
        }
    }

    override fun showPageLoading() {
        cardsAdapter.showLoadMore()
    }

    override fun removePageLoading() {
        cardsAdapter.removeLoadMore()
    }

    override fun showPageLoadNoMore() {
        cardsAdapter.showLoadNoMore()
    }

    /**
     * Setting isInit to true also stops the scroll listener from asking for further pages.
     */
    fun showPageLoadNoResult() {
        cardsAdapter.isInit = true
        cardsAdapter.showLoadNoMore()
    }

    override fun showPageLoadFailed() {
        cardsAdapter.showLoadMoreFailed()
        updateMapButtonVisibility()
    }

    private inner class ThemeTitleClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            // When dropDefault is true and the list has items, a tap only flips the arrow up and
            // sets dropDefault to false. The next tap goes to the else branch and opens the popup.
            // Dismissing the popup sets dropDefault back to false, so each later tap opens it
            // again. A non-null but empty list always takes the else branch.
            if (dropDefault && !transitionTheme.isNullOrEmpty()) {
                collapseTitleArrow()
            } else {
                expandTitleArrow()
                if (transitionTheme != null) {
                    val sortWindow = FnbDishesSortDropDownPopupWindow(context, transitionTheme, titleSortEntity).also {
                        it.setOnItemClickListener(ThemeSelectListener(transitionTheme))
                        it.setOnDismissListener(SortDismissListener())
                    }
                    sortWindow.showAsDropDown(titleLine)
                }
            }
        }

        /**
         * Copies the chosen theme into titleSortEntity, renames the title and queries with the
         * theme's type, id and value and an empty sort type. Because isThemeClick was just set to
         * true, hasFilterChanged is always false here.
         */
        private inner class ThemeSelectListener(val themeList : List<FnbDishesSortDropDownPopupWindow.SortEntity>) : FnbDishesSortDropDownPopupWindow.OnSortItemClickListener {
            override fun onItemClick(sortEntity: FnbDishesSortDropDownPopupWindow.SortEntity) {
                isThemeClick = true
                collapseTitleArrow()
                titleSortEntity.name = sortEntity.name
                titleSortEntity.type = sortEntity.type
                titleSortEntity.value = sortEntity.value
                titleSortEntity.englishTitle = sortEntity.englishTitle
                titleSortEntity.themeId = sortEntity.themeId
                title.tvName.text = sortEntity.name
                presenter.queryCardList(FnbCardListContract.IPresenter.FilterAndSortBean(
                        activityType = sortEntity.type,
                        theme = sortEntity.themeId,
                        sortType = "",
                        topic = sortEntity.value.toString()
                ),
                        hasFilterChanged = !isThemeClick)
                dravoroRecommendId = FnbRecommendTracker.getMixpanelDravoroRecommendId(sortEntity.type, sortEntity.value, sortEntity.themeId)
                dravoroRecommendTitle = FnbRecommendTracker.getMixpanelDravoroRecommendTitle(sortEntity.englishTitle, sortEntity.name)
                // This is a 1-based position for tracking; if indexOf finds no match it returns
                // -1, which gives 0.
                val themePosition = themeList.indexOf(sortEntity) + 1
                MixpanelUtil.trackFnbVerticalDravoroRecommendClick("Action", "Vertical Page Activity Listing",
                    "RestaurantListing_ThemeSelection", themePosition, dravoroRecommendTitle, "F&B", cityId?:0, FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(sortEntity.type,true),
                    dravoroRecommendId, "RestaurantListing_ThemeSelection_Click")
                //GA
                GaEventTracker.pushEvent("F & B Vertical Page", "RestaurantListing_ThemeSelection_Click")
                // Both change flags are reset and the entrance path is set, so the next page-view
                // event from showResults reports a theme selection.
                trackingBean.sortByChange = false
                trackingBean.dishesFilterChange = false
                trackingBean.entrancePath = "Vertical Page Activity Listing - F&B - Theme Selection Dropdown"
            }
        }

        private inner class SortDismissListener : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                collapseTitleArrow()
            }
        }
    }

    override fun initEvent() {
        title.leftImageBtn.setOnClickListener {
            mBaseActivity.onBackPressed()
        }
        title.tvName.setOnClickListener(ThemeTitleClickListener())
        mapButton.setOnClickListener {
            //Mixpanel
            MixpanelUtil.saveFnbMapEntrancePath("Vertical Page - F&B Dravoro Recommend Listing")
            // Passes the city id as a string, the ViewModel location (null if the fragment is
            // detached) and the current theme's type, value and id.
            MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page Activity Listing",
                "RestaurantListing_Map-Button", "F&B", cityId?:0,
    "Dravoro Recommend", "RestaurantListing_Map-Button_Click")
            //GA
            GaEventTracker.pushEvent("F & B Vertical Page", "Map Pin Clicked")
            //地图入口
            FnbMapNavigator.startFnbMapActivity(mBaseActivity, (cityId ?: 0).toString(), activity?.run { ViewModelProviders.of(this)[ListingViewModel::class.java].latlng.value },
                "5000", null, null, titleSortEntity.type,
                titleSortEntity.value.toString(), titleSortEntity.themeId?.toString(), null, null, null, null)
        }
        cardRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The next page is requested when the last fully visible index reaches itemCount -
                // 2; with 20 items that is index 18. It is skipped while isInit is true. Posting
                // moves the presenter call out of the scroll callback.
                if (cardsRvLayoutManager.findLastCompletelyVisibleItemPosition() >= cardsAdapter.itemCount - 2 && !cardsAdapter.isInit) {//重复加载的问题需要记录是否是初始化之后的数据
                    recyclerView.post {
                        presenter.queryCardListForNextPage()
                    }
                }
            }
        })
        loadIndicatorView.setReloadListener {
            // Reload uses the constructor theme's value, not the current titleSortEntity, so after
            // a theme or dish change it requests the original theme.
            presenter.queryCardList(FnbCardListContract.IPresenter.FilterAndSortBean(
                    topic = theme?.value?.toString()
            ),hasFilterChanged = true)
        }
        //筛选
        filterAndSortContainerView.setOnClickCallback(object : FilterAndSortContainerView.FilterSortClickCallback{
            override fun onFilterClick() {
                // Collapsing the app bar starts the scroll that later opens the popup in
                // onOffsetChanged.
                appBar.setExpanded(false)
                showFilterPopup = true
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page Activity Listing",
                    "RestaurantListing_AllDishes-Overlay", "F&B", cityId?:0,
                    "Dravoro Recommend", "RestaurantListing_AllDishes-Overlay_Click")
                GaEventTracker.pushEvent("F & B Vertical Page", "Dish Type Clicked")
            }

            override fun onSortClick() {
                appBar.setExpanded(false)
                showSortPopup = true
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page Activity Listing",
                    "RestaurantListing_SortBy-Overlay", "F&B", cityId?:0,
                    "RestaurantListing_SortBy-Overlay_Click")
                GaEventTracker.pushEvent("F & B Vertical Page", "Sort By Clicked")
            }

        })
        filterAndSortContainerView.setOnItemClickCallback(object :FilterAndSortContainerView.FilterItemClickCallback{
            override fun onFilterItemClick(
                old: FnbFilterDropDownPopupWindow.FilterEntity?,
                new: FnbFilterDropDownPopupWindow.FilterEntity
            ) {
                // new.value must be a numeric string, because it is converted with toInt to keep
                // titleSortEntity.value, which the map button uses, in sync.
                presenter.queryCardList(FnbCardListContract.IPresenter.FilterAndSortBean(
                        topic = new.value), hasFilterChanged = false)
                titleSortEntity.value = new.value.toInt()
                trackingBean.dishesFilterChange = true
            }

            override fun onSortItemClick(old: FnbSortDropDownPopupWindow.SortEntity?, new: FnbSortDropDownPopupWindow.SortEntity) {
                presenter.queryCardList(FnbCardListContract.IPresenter.FilterAndSortBean(
                        sortType = new.value), hasFilterChanged = false)
                // The flag is recorded for the next page-view event that showResults sends.
                trackingBean.sortByChange = true
            }
        })
        //补齐筛选组件的位置
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                //获取filterAndSort距离顶部高度
                filterAndSortContainerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                    override fun onGlobalLayout() {
                        filterAndSortTop = filterAndSortContainerView.top
                        filterAndSortContainerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
                //打开popupWindow卡住动画
                if (filterAndSortContainerView.top == -verticalOffset){
                    filterShaodowView.visibility = View.VISIBLE
                    if (showFilterPopup) {
                        showFilterPopup = false
                        filterAndSortContainerView.showFilterPopupWindow()
                    }
                    if (showSortPopup) {
                        showSortPopup = false
                        filterAndSortContainerView.showSortPopupWindow()
                    }
                }else{
                    filterShaodowView.visibility = View.INVISIBLE
                }
            }
        })
    }
    override fun getIndicatorView(): IndicatorView? {
        return loadIndicatorView
    }

    override fun initData() {
        // A null activity leaves cityId at its earlier value, and the presenter then receives 0
        // through the fallback.
        activity?.run { cityId = ViewModelProviders.of(this)[ListingViewModel::class.java].cityId.value }
        //初始化获取数据
        presenter = FnbCardListPresenter(this, cityId ?: 0,
                activityType = theme?.type ?: "", theme = theme?.theme_id)
        presenter.queryCardList(FnbCardListContract.IPresenter.FilterAndSortBean(
                topic = theme?.value?.toString()
        ), hasFilterChanged = true)
        // Unlike the field initializer, toString on a null theme stores the text "null" as the
        // name and the type.
        titleSortEntity.name = theme?.title.toString()
        titleSortEntity.type = theme?.type.toString()
        titleSortEntity.value = theme?.value ?: 0
        titleSortEntity.englishTitle = theme?.english_title
        titleSortEntity.themeId = theme?.theme_id
    }

    override fun showResults(result: FnbActivityCardListBean.Result, isFirstLoading: Boolean, appended: Boolean) {
        // The bar appears only when sort types are returned. For the "category" type only sorting
        // is offered, so the filter list is null; any other type also gets the dish filters.
        if (!result.sort_type_list.isNullOrEmpty()) {
            //设置筛选条件
            with(filterAndSortContainerView) {
                visibility = View.VISIBLE
                when (titleSortEntity.type) {
                    "category" -> setupFilterAndSort(null, RecommendFilterMapper.transitionSortType(result.sort_type_list))
                    else -> setupFilterAndSort(RecommendFilterMapper.transitionFilter(result.category_vo_list), RecommendFilterMapper.transitionSortType(result.sort_type_list))
                }
            }
            // The server's chosen condition is applied to the bar only on the first load or right
            // after a theme change. Later pages keep whatever the user picked.
            if (isFirstLoading || isThemeClick) {
                isThemeClick = false
                result.condition?.apply {
                    // category_id goes through toInt before it is turned into a string, so it
                    // matches the filter values that were set up above.
                    result.condition?.category_id?.apply { filterAndSortContainerView.setSelectedFilterByValue(this.toInt().toString()) }
                    result.condition?.sort_type?.apply { filterAndSortContainerView.setSelectedSortByValue(this) }
                    //获取筛选后的同种activity的utc
                    result.condition?.reservation_utc?.apply {
                        this@FnbDishesFragment.reservationUtc = this
                        // The adapter is rebuilt before the list below is loaded in this same
                        // call, so the new cards use the new UTC.
                        initCardRecyclerView()
                    }
                }
            }
        }
        // Both branches load the models, but a non-appended result also sets isInit. A null or
        // empty list leaves the adapter unchanged.
        result.list?.takeIf { it.isNotEmpty() }?.let {
            if (appended) {
                cardsAdapter.initModels(it)
            } else {
                cardsAdapter.isInit = true
                cardsAdapter.initModels(it)
            }
        }
        updateMapButtonVisibility()

        //Mixpanel
        trackingBean.dravoroRecommendId = dravoroRecommendId
        trackingBean.dravoroRecommendAlgo =  FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(titleSortEntity.type, true)
        trackingBean.resultPageNumber = result.page_no
        trackingBean.resultCount = result.count ?: 0
        trackingBean.allRestaurantImpression = result.list?.map { it.activity_id } as ArrayList<Int>?
        trackingBean.sortBy = result.sort_type_list?.find { it.value == result.condition?.sort_type }?.value
        // The page event uses the entrance path from the last theme selection, or a default path
        // when none has been set.
        MixpanelUtil.trackFnbVerticalDravoroRecommendPageOrNearby(trackingBean.entrancePath ?: "Vertical Page - F&B - Dravoro Recommend", cityId?:0, "Page", "F&B",
                "Dravoro Recommend", dravoroRecommendTitle, trackingBean, "Vertical Page Activity Listing")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
