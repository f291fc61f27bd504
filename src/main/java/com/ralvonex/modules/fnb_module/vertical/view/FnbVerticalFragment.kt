/*
 * Runs the food-and-beverage vertical page: it loads a city's page data, then shows a banner,
 * function shortcuts, theme and location cards, an optional reservation row and a paged,
 * filterable restaurant list. Control runs from initData through an optional location lookup to
 * loadVerticalData and the vertical presenter. showVerticalData renders the result and creates the
 * card and filter presenters. showOptionResults then starts the first list page, and scrolling
 * fetches later pages into showActivityCardList. pageNo, allLoad, the filter fields and the
 * tracking counters are shared across these callbacks, and nested classes provide the reservation
 * ViewModel, a card-list loader, a banner filler and Epoxy model builders.
 */
package com.ralvonex.modules.fnb_module.vertical.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.util.dp
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.ui.button.Button
import com.ralvonex.activity.WebViewActivity
import com.ralvonex.biz.FragmentTitleVisibilityBiz
import com.ralvonex.features.fnb.FnbRouter
import com.ralvonex.modules.fnb_module.map.helper.MapHelper
import com.ralvonex.modules.fnb_module.constants.FnbHostDeepLinkPageType
import com.ralvonex.modules.fnb_module.vertical.presenter.FnbActivityCardListPresenter
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend
import com.ralvonex.modules.fnb_module.vertical.util.FnbScreenUtils
import com.ralvonex.features.fnb.vertical.viewmodel.listing.ListingViewModel
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.deals.FnbDealsDiscountPageParams
import com.ralvonex.modules.fnb_module.external.model.FnbReservationRepository
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingStateInfo
import com.ralvonex.modules.fnb_module.external.param.FnbHomePageStartParams
import com.ralvonex.modules.fnb_module.external.param.FnbSearchPageStartParams
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.contract.FnbFilterContract
import com.ralvonex.modules.fnb_module.filter_sort.presenter.FnbFilterPresenter
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterUtils
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterDataTransition
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBaseActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbDealsDiscountMixPanelBean
import com.ralvonex.modules.fnb_module.search.FnbSearchResultPageStartParams
import com.ralvonex.modules.fnb_module.vertical.constract.FnbActivityCardListContract
import com.ralvonex.modules.fnb_module.vertical.presenter.FnbVerticalPresenter
import com.ralvonex.modules.fnb_module.vertical.constract.FnbVerticalContract
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbCampaignPageStartParams
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbLocationDishesPageStartParams
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbNearByPageStartParams
import com.ralvonex.modules.fnb_module.vertical.view.activity.FnbThemeDishesPageStartParams
import com.ralvonex.modules.fnb_module.vertical.view.adapter.FnbVerticalCardAdapter
import com.ralvonex.modules.fnb_module.vertical.view.widget.KBannerHandler
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils as LibStringUtils
import com.dravoro.tracker.external.page.KTrackerPage
import kotlin.math.ceil
import com.airbnb.epoxy.EpoxyController
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbActivityCardListModel
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbReservationPackageMixPanelBean
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean
import com.ralvonex.modules.fnb_module.reserve.view.FnbReservationActivity
import com.ralvonex.modules.fnb_module.vertical.view.widget.FnbVerticalBannerItemView
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalFunctionSecondItemModel_
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalFunctionFirstItemModel_
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalFunctionThirdItemModel_
import com.ralvonex.router.fnb.PackageDetailRouter
import android.widget.Toast
import com.dravoro.router.Cable
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.modules.fnb_module.map.FnbLocationBiz
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbActivityCardModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalLocationsItemModel_
import com.ralvonex.modules.fnb_module.vertical.view.widget.epoxy_model.FnbVerticalRecommendItemModel_
import com.dravoro.base_library.image.ImageLoaderWrapper

/**
 * Implements three presenter view contracts, so the vertical, card-list and filter presenters
 * created in loadVerticalData and showVerticalData all call back into this same instance.
 */
@KTrackerPage(name = "FNB_Vertical")
class FnbVerticalFragment : AbsFnbFragment(), FnbVerticalContract.IView, FnbActivityCardListContract.IView, FnbFilterContract.IView {

    /**
     * Lateinit and assigned only in showVerticalData. The scroll listener, onLoadMore and
     * reSetCondition all use it, so they rely on the page data having arrived first.
     */
    private lateinit var cardPresenter: FnbActivityCardListContract.Presenter
    /**
     * Assigned only in showVerticalData, together with cardPresenter. The reservation loading
     * observer, onLoadMore, showOptionResults' callers and resetFilters go through it.
     */
    private lateinit var filterPresenter: FnbFilterContract.IPresenter

    /**
     * Built in setupCardList from initView. Its isInit flag, set back to true by reSetCondition,
     * decides in showActivityCardList whether campaign articles go in with the cards, and it holds
     * back paging in the scroll listener.
     */
    private lateinit var cardsAdapter: FnbVerticalCardAdapter
    private lateinit var cardsRvLayoutManager: LinearLayoutManager
    /**
     * True once the last page or an empty page has arrived; while it is true the scroll listener
     * stops requesting pages. Only reSetCondition sets it back to false.
     */
    private var allLoad: Boolean = false
    /**
     * City data from the last showVerticalData. Every routed page reads its name and lat/lng from
     * here, so those values are null or empty until page data arrives.
     */
    private var cityInfo: FnbVerticalPageBean.Result.CityInfo? = null
    /**
     * Records which title the header shows, so the offset listener swaps it only when the search
     * box edge is crossed, not on every offset change.
     */
    private var searchTitleShown: Boolean = false
    /**
     * These three flags defer opening a filter panel. A click collapses the app bar and sets the
     * flag; the offset listener opens the panel and clears the flag once the bar is pinned.
     */
    private var locationFilterClicked: Boolean = false
    private var dishesFilterClicked: Boolean = false
    private var sortClicked: Boolean = false
    /**
     * Written with the bar's top position by a one-shot global layout listener that the offset
     * listener installs.
     */
    private var filterAndSortTop: Int = 0
    /**
     * Link URLs of the banner articles, index-aligned with the images handed to kBanner, so a
     * banner click position picks its URL. Capped at eight, like the images.
     */
    private var articleUrls: List<String?>? = null
    /**
     * Articles from the page data. They go to the card adapter and the campaign listing page, and
     * a non-null list is what lets the campaign entrance click act.
     */
    private var campaignList: ArrayList<FnbVerticalPageBean.Result.Articles>? = null
    /**
     * Assigned in showVerticalData. showActivityCardList reads its themes and locations for page
     * tracking, so a card result has to arrive after the page data.
     */
    private lateinit var pageResult: FnbVerticalPageBean.Result

    companion object {
        /**
         * Packs the title visibility and the optional start params into the arguments. With null
         * params no "argument" key is stored, so homeStartParams is null and loadVerticalData
         * falls back to city "0".
         */
        fun createInstance(titleViewVisibility: Int, startParams: FnbHomePageStartParams?): FnbVerticalFragment {
            return FnbVerticalFragment().apply {
                arguments = Bundle().apply {
                    putInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY, titleViewVisibility)
                    startParams?.let {
                        putParcelable("argument", it)
                    }
                }
            }
        }

        /**
         * Wraps a bare city id in FnbHomePageStartParams; a non-numeric id still ends up as "0" in
         * loadVerticalData.
         */
        fun getInstance(titleViewVisibility: Int, cityId: String): FnbVerticalFragment {
            return createInstance(titleViewVisibility, FnbHomePageStartParams(cityId))
        }
    }

    /**
     * These view references are all bound in initView and can be used only after it runs.
     */
    private lateinit var themeTitle: TextView
    private lateinit var themeEpoxyRecyclerView: EpoxyRecyclerView
    private lateinit var locationsEpoxyRecyclerView: EpoxyRecyclerView
    private lateinit var locationsLayout: View
    private lateinit var locationsCityIv: ImageView
    private lateinit var changeCityTv: TextView
    private lateinit var reservationLayout: ViewGroup
    private lateinit var reservationTitleTv: com.dravoro.ui.textview.TextView
    private lateinit var reservationRV: EpoxyRecyclerView
    private lateinit var reservationMoreBtn: Button
    private lateinit var allRestaurantsTitleTv: TextView
    private lateinit var mapButton: CardView
    private lateinit var appBar: AppBarLayout
    private lateinit var kBanner: KBanner
    private lateinit var loadIndicatorView: LoadIndicatorView
    private lateinit var functionRV: EpoxyRecyclerView

    /**
     * Created in loadVerticalData. The reload listener reuses it to query the page again with the
     * stored city id, lat/lng and inCity values.
     */
    private lateinit var presenter: FnbVerticalPresenter
    /**
     * True when the page city id equals the user's located city id, compared as strings. It is
     * computed in loadVerticalData and sent with each page query.
     */
    private var inCity: Boolean = false
    /**
     * Kept as a numeric string. loadVerticalData replaces anything that does not parse as an Int
     * with "0", which is what lets the many cityId?.toInt() calls below parse it.
     */
    private var cityId: String? = "0"
    /**
     * Only the map button reads it, and there null becomes "0"; nothing in this class changes it
     * from 0.
     */
    private var category_id: Int? = 0
    /**
     * Read lazily, once, from the "argument" parcelable written by createInstance. It is null when
     * the fragment was created without start params.
     */
    private val homeStartParams: FnbHomePageStartParams? by lazy {
        arguments?.getParcelable<FnbHomePageStartParams>("argument")
    }
    /**
     * Bundle.getInt returns 0 for a missing key, so only a null arguments bundle leaves this null.
     * updateTitleVisibility ignores values other than 0 and 1.
     */
    private val titleViewVisibilityParam: Int? by lazy {
        arguments?.getInt(FragmentTitleVisibilityBiz.TITLE_VIEW_VISIBILITY)
    }
    /**
     * The page type and search key come from the start params, while the category and theme ids
     * come from the host activity's intent extras. openLocationOrThemeRouting compares all of them
     * as strings.
     */
    private val deepLinkPageType: String? by lazy { homeStartParams?.deepLinkPageType }
    private val deepLinkCategoryId: String? by lazy { activity?.intent?.getStringExtra(FnbHomeActivity.FNB_DEEP_LINK_CATEGORY_ID) }
    private val deepLinkThemeId: String? by lazy { activity?.intent?.getStringExtra(FnbHomeActivity.FNB_DEEP_LINK_THEME_ID) }
    private val deepLinkSearchKey: String? by lazy { homeStartParams?.deepLinkSearchKey }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the reservation data and its
     * loading state belong to the fragment's ViewModel store.
     */
    private val viewModel: FnbVerticalViewModel by lazy {
        ViewModelProvider(this)[FnbVerticalViewModel::class.java]
    }

    /**
     * Next page to request, starting at 1. showActivityCardList advances it only when the
     * response's page_no matches it, and reSetCondition returns it to 1.
     */
    private var pageNo: Int = 1
    /**
     * Used for the request size, the all-loaded check and the page/slot split in card click
     * tracking.
     */
    private val pageSize = 20
    /**
     * Passed unchanged to the card adapter and to each reservation card model.
     */
    private var timeZone = "UTC"
    private lateinit var title: DravoroTitleView
    private lateinit var titleBottomLine: View
    private lateinit var cardRv: RecyclerView
    private lateinit var filterShaodowView: View
    private lateinit var search: TextView
    /** 统计当前面板相关的参数 */
    private val mixpanelBean = MixpanelRecommend.FnbRecommendTracker.RecommendTrackBean()
    /** 集合impression埋点统计 */
    private var nearbyRestaurantImpressionCount = "0"
    /**
     * Impression flags reported with the page event. Each becomes "1" once FunctionItemsBuilder
     * renders the matching function entry; the reservation flag is reset to "0" when the page has
     * no type 1 section.
     */
    private var reservationImpressionCount = "0"
    private var dealsImpressionCount = "0"
    /**
     * Discount of the shown deals function with a percent sign: a value of 30 becomes "30%". It
     * stays "NA" when no discount entry is rendered or the entry has no value.
     */
    private var dealsDisplayedDiscountPercent = "NA"

    /**
     * Maps function types to icons. It also acts as the filter in FunctionItemsBuilder, so a
     * function whose type is not a key here is never shown.
     */
    val iconResourceMap: Map<String, Int> = mapOf(
        "nearby" to R.drawable.icon_fnb_vertical_nearby,
        "reservation" to R.drawable.icon_fnb_vertical_reserve,
        "discount" to R.drawable.icon_fnb_vertical_discount
    )

    override fun getIndicatorView(): IIndicatorView {
        return loadIndicatorView
    }

    /**
     * Loads page data after an optional location lookup. With permission, the callback stores a
     * non-null lat/lng in FnbLatLngUtils before loading, so the first query can carry it. A null
     * result keeps whatever lat/lng was stored before, and without permission the page loads at
     * once.
     */
    override fun initData() {
        if (FnbLatLngUtils.hasLocationPermission(mBaseActivity)) {
            requestLocation {
                if (it != null) {
                    FnbLatLngUtils.currentLatLng = it
                }
                loadVerticalData()
            }
        } else {
            loadVerticalData()
        }
    }

    /**
     * Inflates the layout, binds every view and wires the reservation More button. It ends by
     * applying title visibility, building the card list adapter and sizing the banner; the other
     * listeners are attached in initEvent.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fnb_vertical_page_revamp, container, false)
        context.setTheme(R.style.AppBaseTheme)
        title = view.findViewById(R.id.dravoroTitleView)
        title.setShadowGone()
        titleBottomLine = view.findViewById(R.id.line)
        appBar = view.findViewById(R.id.app_bar)
        cardRv = view.findViewById(R.id.activity_recyclerView)
        filterShaodowView = view.findViewById(R.id.fnb_vertical_filter_shaodow)
        kBanner = view.findViewById(R.id.kBanner)
        loadIndicatorView = view.findViewById(R.id.loadIndicatorView)
        search = view.findViewById(R.id.fnb_vertical_search)
        loadIndicatorView.setLoadMode(1)
        functionRV = view.findViewById(R.id.functionRV)
        themeTitle = view.findViewById(R.id.theme_title)
        themeEpoxyRecyclerView = view.findViewById(R.id.themeEpoxyRecyclerView)
        locationsEpoxyRecyclerView = view.findViewById(R.id.locationsEpoxyRecyclerView)
        locationsLayout = view.findViewById(R.id.locationsLayout)
        locationsCityIv = view.findViewById(R.id.cityLocationsPicIv)
        mapButton = view.findViewById(R.id.map_button)
        mapButton.visibility = View.GONE
        allRestaurantsTitleTv = view.findViewById(R.id.all_restaurants_title)
        reservationLayout = view.findViewById(R.id.reservationLayout)
        reservationTitleTv = view.findViewById(R.id.reservationTitleTv)
        reservationRV = view.findViewById(R.id.reservationRV)
        reservationMoreBtn = view.findViewById(R.id.reservationMoreBtn)
        // The More button passes a from label to openReservationList; the function entry and the
        // deep link pass none.
        reservationMoreBtn.setOnClickListener {
            openReservationList("F&B Vertical Page - Reservation View More")
            MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "Function_Reservation-Button",
                "F&B", cityId?.toInt() ?: 0, "Function_Reservation-Button_Click")
            GaEventTracker.pushEvent("F & B Vertical Page", "Reservation Clicked")
        }
        filterAndSortBar = view.findViewById(R.id.fnb_new_filter)
        // The bar starts in theme 0; the offset listener switches it to theme 1 while the bar is
        // pinned and back to 0 otherwise.
        filterAndSortBar.setBarViewTheme(0)
        changeCityTv = view.findViewById(R.id.changeCityTv)
        // Hidden until showVerticalData fills it with the city name. Tapping it backs out of the
        // page.
        changeCityTv.visibility = View.GONE
        changeCityTv.setOnClickListener { mBaseActivity.onBackPressed() }
        updateTitleVisibility()
        setupCardList()
        setupBannerLayout()
        return view
    }

    /**
     * Shows the reservation row for a type 1 section and makes the restaurant options query wait
     * for the reservation load.
     */
    private fun observeReservationSection(section: FnbVerticalPageBean.Result.Section) {
        viewModel.reservationListData.observe(this, Observer { reservationResult ->
            val cards = reservationResult?.list
            // A null result or an empty list hides the whole section. Otherwise the title comes
            // from the page section, not from the reservation response.
            if (cards.isNullOrEmpty()) {
                reservationLayout.visibility = View.GONE
            } else {
                reservationLayout.visibility = View.VISIBLE
                reservationTitleTv.text = section.title
                reservationRV.withModels {
                    withReservationItems(this@FnbVerticalFragment, reservationResult)
                }
            }
        })
        // Chains the restaurant list behind the reservation request. Once the state leaves
        // INITIAL_LOADING, whether the load succeeded or failed, the filter options are queried
        // with isFirstLoading true, which leads to the first card page.
        viewModel.loadingState.observe(this, Observer {
            when (it.state) {
                FnbLoadingState.INITIAL_LOADING -> {
                    // skip
                }
                else -> filterPresenter.queryOption(fnbActivityCardListParamsBean, true)
            }
        })
        // A missing params string is sent as an empty string.
        viewModel.queryReservationList(section.params ?: "")
    }

    /**
     * Counts banner links for tracking. Null or empty gives "0", a single null or empty entry also
     * gives "0", and otherwise the result is the list size, e.g. ["a", null] gives "2".
     */
    private fun listSizeText(list: List<String?>?): String {
        if (list.isNullOrEmpty()) {
            return "0"
        }
        if (list.size == 1) {
            val title = list.firstOrNull()
            if (title.isNullOrEmpty()) {
                return "0"
            }
        }
        return list.size.toString()
    }

    /**
     * Renders the theme row and the location block, then hides the shared heading only when both
     * of them are hidden.
     */
    private fun renderThemesAndLocations(fnbVerticalPageBean: FnbVerticalPageBean.Result) {
        if (fnbVerticalPageBean.themes.isNullOrEmpty()) {
            themeEpoxyRecyclerView.visibility = View.GONE
        } else {
            themeEpoxyRecyclerView.visibility = View.VISIBLE
            // 标题过长时占两行
            val columns = fnbVerticalPageBean.themes!!.map {
                // Each theme needs 1 line, or 2 when its title overflows the width checked by
                // FnbScreenUtils. The maximum is applied to every item: titles needing 1, 2 and 1
                // lines give 2, so the row keeps one height.
                if (FnbScreenUtils.stringIsOverflow(themeEpoxyRecyclerView.context, it.title, 12f, 86f)) {
                    2
                } else {
                    1
                }
            }.maxOrNull() ?: 0
            // The column count goes to every theme model as its title line count.
            themeEpoxyRecyclerView.withModels {
                withSortThemeModel(columns, this@FnbVerticalFragment, fnbVerticalPageBean)
            }
        }
        // Zero or one location hides the block, so at least two are needed to show it.
        if (fnbVerticalPageBean.locations.isNullOrEmpty() || fnbVerticalPageBean.locations!!.size == 1) {
            locationsLayout.visibility = View.GONE
        } else {
            locationsLayout.visibility = View.VISIBLE
            // The city banner image fills the locations header, with a loading placeholder.
            Glide.with(locationsCityIv)
                    .load(fnbVerticalPageBean.city_info?.banner_url)
                    .placeholder(R.drawable.shape_loading_drawable).into(locationsCityIv)
            // Exactly two locations split the screen width: each gets (screen width − 46dp) / 2,
            // e.g. a 1080 px screen at density 3 gives (1080 − 138) / 2 = 471 px. With three or
            // more, the width 0 is passed to the models.
            val rvWidth = if (fnbVerticalPageBean.locations!!.size == 2) {
                (ScreenUtil.getScreenWidth(locationsEpoxyRecyclerView.context) - CommonUtil.dip2px(locationsEpoxyRecyclerView.context, 46f)) / 2
            } else {
                0
            }
            locationsEpoxyRecyclerView.withModels {
                withSortLocationModel(rvWidth, this@FnbVerticalFragment, fnbVerticalPageBean)
            }
        }
        themeTitle.visibility = if (themeEpoxyRecyclerView.visibility == View.GONE && locationsLayout.visibility == View.GONE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Handles the page data. It stores the result, shares city values with the activity-scoped
     * ListingViewModel and follows any deep link. It then renders the header sections, creates
     * both list presenters and starts either the reservation load or the options query. The
     * presenters have to exist before those queries, and before the scroll and load-more paths
     * that use them.
     */
    override fun showVerticalData(fnbVerticalPageResult: FnbVerticalPageBean.Result) {
        pageResult = fnbVerticalPageResult
        // 记录城市信息
        cityInfo = fnbVerticalPageResult.city_info
        // Copies the city id, name and lat/lng into the activity's ListingViewModel, where
        // anything else that obtains it from the same activity can read them. Missing values
        // become 0 or empty strings.
        activity?.let {
            ViewModelProvider(it)[ListingViewModel::class.java].cityId = cityId?.toInt() ?: 0
            ViewModelProvider(it)[ListingViewModel::class.java].cityName = cityInfo?.city_name ?: ""
            ViewModelProvider(it)[ListingViewModel::class.java].latlng = cityInfo?.latlng ?: ""
        }
        // Stores the user's located city id as a string. Later parameter beans parse it with
        // toIntOrNull, so a non-numeric value becomes null there.
        FnbLatLngUtils.userLatLngCityId = fnbVerticalPageResult.userCityId?.toString()

        // 根据 deep link 直接打开对应页面
        openLocationOrThemeRouting(fnbVerticalPageResult)

        // 展示城市选择
        changeCityTv.visibility = View.VISIBLE
        changeCityTv.text = fnbVerticalPageResult.city_info?.city_name

        renderBanner(fnbVerticalPageResult)

        renderFunctions(fnbVerticalPageResult)

        // theme list & location list
        renderThemesAndLocations(fnbVerticalPageResult)

        //设置城市名称
        cardsAdapter.cityName = cityInfo?.city_name

        //初始化 presenter
        cardPresenter = FnbActivityCardListPresenter(this)
        filterPresenter = FnbFilterPresenter(this, this)
        // Puts the list footer into its loading state until the options or the card list arrive.
        showOptionLoading()
        // The first section of type 1 becomes the reservation row and defers the options query to
        // its loading state. run returns Unit there, so the fallback runs only when no such
        // section exists: it resets the reservation impression, hides the row and queries the
        // options right away.
        fnbVerticalPageResult.sections?.firstOrNull { it.type == 1 }?.run {
            observeReservationSection(this)
        } ?: run {
            reservationImpressionCount = "0"
            reservationLayout.visibility = View.GONE

            // 发起网络请求获取餐厅列表
            filterPresenter.queryOption(fnbActivityCardListParamsBean, true)
        }
    }

    /**
     * Opens a deep-linked page on top of the vertical page once the page data is known. It is
     * called from showVerticalData before the sections are rendered.
     */
    private fun openLocationOrThemeRouting(fnbVerticalPageBean: FnbVerticalPageBean.Result) {

        // A deep link opens its target page only when the matching theme, location or function is
        // present in this page's data. FnbHostDeepLinkPageType.SEARCH_RESULT and
        // FnbHostDeepLinkPageType.RESERVATION open without that check.
        when (FnbHostDeepLinkPageType.parse(deepLinkPageType)) {
            FnbHostDeepLinkPageType.CUSTOM_THEME, FnbHostDeepLinkPageType.BEST_SELLERS, FnbHostDeepLinkPageType.FREE_REFUND,
            FnbHostDeepLinkPageType.NEW_ON_DRAVORO, FnbHostDeepLinkPageType.CATEGORY -> {
                // A theme matches only when its type, value and theme_id all equal the deep link
                // strings. A null value with a missing category extra counts as equal, since both
                // sides are null.
                val themeSortEntity = fnbVerticalPageBean.themes?.find {
                    it.type == deepLinkPageType
                            && it.value?.toString() == deepLinkCategoryId
                            && it.theme_id?.toString() == deepLinkThemeId
                }?.let { ThemeSortEntity.toModel(it) }

                if (themeSortEntity != null) {
                    // The full theme list goes along, so the opened page can offer every theme as
                    // a choice.
                    val themeSortEntityList = fnbVerticalPageBean.themes?.map {
                        ThemeSortEntity.toModel(it)
                    } ?: ArrayList()
                    gotoThemeDishesActivity(themeSortEntity, themeSortEntityList)
                }
            }

            FnbHostDeepLinkPageType.LOCATION -> {
                // Locations are matched by locationId against the theme id extra; there is no
                // separate location extra.
                val locationsSortEntity = fnbVerticalPageBean.locations?.find {
                    it.locationId?.toString() == deepLinkThemeId
                }?.let { LocationsSortEntity.toModel(it) }

                if (locationsSortEntity != null) {
                    val locationsSortEntityList = fnbVerticalPageBean.locations?.map {
                        LocationsSortEntity.toModel(it)
                    } ?: ArrayList()
                    gotoLocationsDishesActivity(locationsSortEntity, locationsSortEntityList)
                }
            }

            FnbHostDeepLinkPageType.SEARCH_RESULT -> {
                // the search result page is a Cable page (dravoro-native://fnb/search_result) reading city/keyword/entrance keys
                FnbInternalPageParamsPair.getFnbSearchResult(
                    cityId?.toInt() ?: 0,
                    cityInfo?.city_name,
                    deepLinkSearchKey,
                    "Vertical Page - F&B Main Page"
                ).also { Cable.get().openInternal(mBaseActivity, it.first, it.second) }
            }

            // 带有 type=nearby 标识 自动打开nearby界面
            FnbHostDeepLinkPageType.NEARBY -> {
                // The nearby page opens only when the page data lists a nearby function. An empty
                // stored lat/lng makes openNearbyPage ask for permission and a location first.
                fnbVerticalPageBean.functions?.let { functions ->
                    functions.find {
                        it.type == "nearby"
                    }?.let {
                        val isCurrentLatLngEmpty = FnbLatLngUtils.currentLatLng.isNullOrEmpty()
                        openNearbyPage(isCurrentLatLngEmpty)
                    }

                }
            }

            // Opens the reservation list without a from label.
            FnbHostDeepLinkPageType.RESERVATION -> {
                openReservationList()
            }

            else -> {

            }
        }
    }

    /**
     * Fills the carousel from at most eight articles. Auto-play and infinite scroll are on only
     * with two or more images, and no articles hides the banner.
     */
    private fun renderBanner(fnbVerticalPageBean: FnbVerticalPageBean.Result) {
        campaignList = fnbVerticalPageBean.articles
        // The adapter loads each image URL into its ImageView with Glide; clicks are handled by
        // the delegate set in initEvent.
        kBanner.setAdapter(KBanner.Adapter<ImageView, String?> { _, itemView, model, _ ->
            Glide.with(itemView).load(model).into(itemView)
        })
        kBanner.setAutoPlayInterval(4000)
        if (!(campaignList.isNullOrEmpty())) {
            val articles = campaignList
            if (articles != null) {
                kBanner.visibility = View.VISIBLE
                // Images and URLs are taken from the same first eight articles, so index i of
                // articleUrls matches banner position i.
                val imageUrls = articles.take(8).map { it.image }
                articleUrls = articles.take(8).map { it.url }
                kBanner.setAutoPlay(imageUrls.size > 1)
                kBanner.setInfiniteScroll(imageUrls.size > 1)
                kBanner.setData(R.layout.fnb_vertical_banner_item_view, imageUrls, null)
            }
        } else {
            kBanner.visibility = View.GONE
        }
    }

    /**
     * Draws up to three function shortcuts. With no functions the row is left as it is.
     */
    private fun renderFunctions(fnbVerticalPageBean: FnbVerticalPageBean.Result) {
        if (fnbVerticalPageBean.functions.isNullOrEmpty()) return

        functionRV.run {
            // Side padding shrinks as entries grow: 2 entries get 8dp, 3 get 11dp, and 1 or any
            // other count gets 16dp. The count covers all functions before FunctionItemsBuilder
            // drops unknown types, so 3 functions with one unknown type still get 11dp while only
            // 2 are drawn.
            val margin = when (fnbVerticalPageBean.functions!!.size) {
                2 -> 8
                3 -> 11
                else -> 16
            }.dp
            setPadding(margin, 0, margin, 0)
            withModels {
                withFunctionItems(this@FnbVerticalFragment, fnbVerticalPageBean)
            }
        }
    }

    /**
     * Attaches every click, scroll and offset listener. It reads cardsAdapter,
     * cardsRvLayoutManager and the views bound in initView, so it has to run after initView.
     */
    override fun initEvent() {
        title.setSearchClickListener(View.OnClickListener { openSearchPage() })
        search.setOnClickListener(View.OnClickListener { openSearchPage() })

        // The filter bar callbacks only collapse the app bar, set a pending flag and track the
        // click. The panel itself opens from the offset listener once the bar is pinned.
        filterAndSortBar::onClickCallback.set(object : FnbFilterAndSortBarView.OnClickCallback {
            override fun onDishesFilterClick() {
                appBar.setExpanded(false)
                dishesFilterClicked = true
                GaEventTracker.pushEvent("F & B Vertical Page", "Dish Type Clicked")
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "RestaurantListing_AllDishes-Overlay",
                    "F&B", cityId?.toInt() ?: 0, "NA", "RestaurantListing_AllDishes-Overlay_Click")
            }

            override fun onLocationFilterClick() {
                appBar.setExpanded(false)
                locationFilterClicked = true
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "RestaurantListing_Location-Overlay",
                    "F&B", cityId?.toInt() ?: 0, "NA", "RestaurantListing_Location-Overlay_Click")
                GaEventTracker.pushEvent("F & B Vertical Page", "Location Clicked")
            }

            override fun onSortClick() {
                appBar.setExpanded(false)
                sortClicked = true
                GaEventTracker.pushEvent("F & B Vertical Page", "Sort By Clicked")
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "RestaurantListing_SortBy-Overlay",
                    "F&B", cityId?.toInt() ?: 0, "NA", "RestaurantListing_SortBy-Overlay_Click")
            }

            // Nothing happens here; showOptionResults hides this control.
            override fun onPeopleCountAndDateFilterClick() {}
        })

        // Runs on every app bar offset change. verticalOffset is 0 when the bar is fully expanded
        // and grows more negative as it collapses, so -verticalOffset is the collapsed distance.
        // The filter bar counts as pinned when its non-zero top equals that distance, e.g. a top
        // of 600 px at offset −600.
        appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            filterAndSortBar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                // Removes itself after one layout pass, so each offset change records
                // filterAndSortTop once.
                override fun onGlobalLayout() {
                    filterAndSortTop = filterAndSortBar.top
                    filterAndSortBar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // 筛选栏吸顶后再展开对应的筛选面板
            if (filterAndSortBar.top != 0 && filterAndSortBar.top == -verticalOffset) {
                title.setShadowInvisible()
                filterAndSortBar.setBarViewTheme(1)
                filterShaodowView.visibility = View.VISIBLE

                // Each pending flag is cleared before its panel opens, so later offset changes do
                // not reopen it. Dishes, then sort, then location are checked in that order.
                if (dishesFilterClicked) {
                    dishesFilterClicked = false
                    showDishesFilter()
                }

                if (sortClicked) {
                    sortClicked = false
                    showSort()
                }

                if (locationFilterClicked) {
                    locationFilterClicked = false
                    showLocationsFilter()
                }
            } else {
                // When the bar is not pinned it returns to the plain theme and its shadow is
                // hidden.
                filterAndSortBar.setBarViewTheme(0)
                filterShaodowView.visibility = View.INVISIBLE
            }
            // Once the collapsed distance passes the search box's bottom edge, the header shows
            // the search hint with a shadow. Scrolling back restores the page title and the white
            // line.
            if (search.bottom < -verticalOffset) {
                if (!searchTitleShown) {
                    searchTitleShown = true
                    title.setSearchText(getString(R.string.fnb_search_input_hint))
                    title.setShadowVisible()
                    titleBottomLine.setBackgroundResource(R.color.transparent)
                }
            } else {
                if (searchTitleShown) {
                    searchTitleShown = false
                    title.setTitleName(getString(R.string.fnb_vertical_revamp_title))
                    title.setShadowInvisible()
                    titleBottomLine.setBackgroundResource(R.color.white)
                }
            }
        })

        kBanner.setDelegate(object : KBanner.Delegate<View, Any> {
            // Clicks act only when articleUrls has a non-blank URL at that position. Tracking
            // reports the position one-based, so the first slide is reported as 1.
            override fun onBannerItemClick(banner: KBanner, itemView: View, model: Any?, position: Int) {
                if (!(articleUrls.isNullOrEmpty()) && !(articleUrls!![position].isNullOrBlank())) {
                    val curUrl = articleUrls!![position]
                    MixpanelUtil.trackFnbVerticalCampaignBannerClick("Action", "Vertical Page", "Campaign_Slider",
                        position + 1, curUrl, "F&B", cityId?.toInt() ?: 0, "Campaign_Slider_Click")
                    GaEventTracker.pushEvent("F & B Vertical Page", "Campaign Clicked")
                    // 打开活动网页，替换或追加 app_platform 参数
                    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
                        putExtra("intent_data_reset_url", false)
                        putExtra("intent_data_weblink", StringUtils.appendOrReplaceQueryParameters(articleUrls!![position], "app_platform", "android"))
                    })
                }
            }
        })

        // Reload repeats the vertical query with the stored city id, the current lat/lng and
        // inCity. It does not repeat the location lookup of initData.
        loadIndicatorView.setReloadListener(object : LoadIndicatorView.ReloadListener {
            override fun onReload() {
                presenter.queryVerticalData(cityId, FnbLatLngUtils.currentLatLng, inCity)
            }
        })

        // Opens the map with the city lat/lng and the current area, metro, place and category
        // filters. A null category_id becomes "0", and the literal "5000" and the null arguments
        // are passed unchanged.
        mapButton.setOnClickListener(View.OnClickListener {
            MixpanelUtil.saveFnbMapEntrancePath("Vertical Page - F&B Main Page")
            MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "RestaurantListing_Map-Button", "F&B", cityId?.toInt() ?: 0, "NA", "RestaurantListing_Map-Button_Click")
            GaEventTracker.pushEvent("F & B Vertical Page", "Map Pin Clicked")
            MapHelper.startFnbMapActivity(mBaseActivity, cityId, cityInfo?.latlng, "5000", null, null, null,
                category_id?.toString() ?: "0", null, locationArea, locationMetro, locationPlace, categoryIds)
        })

        // Pages the card list. The next page is requested when the last fully visible item is
        // among the final two positions, the adapter is past its initial state and not everything
        // is loaded. post moves the request out of the scroll callback.
        cardRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 22 items, the threshold is 22 − 2 = 20, so a last fully visible position of
                // 20 or 21 triggers the request.
                if (cardsRvLayoutManager.findLastCompletelyVisibleItemPosition() >= cardsAdapter.itemCount - 2 && !cardsAdapter.isInit) {
                    if (!allLoad) {
                        recyclerView.post {
                            //分页的请求
                            MixpanelUtil.saveFnbVerticalEntrancePath("Vertical Page - Result Page Change")
                            cardPresenter.queryActivityCardList(fnbActivityCardListParamsBean, allLoad)
                        }
                    }
                }
            }
        })
    }

    /**
     * Sizes the banner to the full screen width, with the height that KBannerHandler computes for
     * the arguments 5 and 2.
     */
    private fun setupBannerLayout() {
        kBanner.run {
            val imageWidth = ScreenUtil.getScreenWidth(this@FnbVerticalFragment.context)
            val imageHeight = KBannerHandler.getImageHeight(this@FnbVerticalFragment.context, 5, 2)
            layoutParams = LinearLayout.LayoutParams(imageWidth, imageHeight)
        }
    }

    /**
     * 统计相关参数
     *  */
    private fun resetMixpanel() {
        // Returns the tracking bean to its first-landing defaults. resetFilters calls this, so the
        // next page event no longer reports the cleared filters.
        mixpanelBean.firstLand = "First Land"
        mixpanelBean.sortBy = null
        mixpanelBean.sortByChange = false
        mixpanelBean.locationSelected = listOf("NA")
        mixpanelBean.locationTypeSelected = listOf("NA")
        mixpanelBean.locationFilterChange = false
        mixpanelBean.cuisineSelected = listOf("NA")
        mixpanelBean.dishesFilterChange = false
    }

    /**
     * 餐厅列表相关
     */
    private fun setupCardList() {
        cardRv.run {
            cardsRvLayoutManager = LinearLayoutManager(mBaseActivity)
            layoutManager = cardsRvLayoutManager
            // Attaches Epoxy's visibility tracking to the card list, so its models get visibility
            // callbacks.
            EpoxyVisibilityTracker().attach(cardRv)
            // The adapter receives the card callbacks, the flag true, the time zone and the
            // campaign entrance listener.
            cardsAdapter = FnbVerticalCardAdapter(object : FnbVerticalCardAdapter.OnCallback {
                override fun onCardClick(position: Int, activityId: Int) {
                    MixpanelUtil.saveActivityEntrancePath("Vertical Page - F&B Main Page")
                    ActivityDetailRouter.start(this@FnbVerticalFragment.context, activityId.toString())
                    // Tracking reports a one-based page and slot. Position 0 gives page 1, slot 1.
                    // Position 19 becomes real position 20, page 1 and remainder 0, which is
                    // reported as slot 20. Position 20 gives page 2, slot 1.
                    val real_position = position + 1
                    val page = ceil(real_position / pageSize.toDouble()).toInt()
                    val index = real_position % pageSize
                    MixpanelUtil.trackFnbVerticalActivityCardsClick("Action",
                        "Vertical Page", "RestaurantListing_Card", "F&B", page, if (index == 0) pageSize else index,
                        activityId.toString(), cityId?.toInt() ?: 0, "NA", "NA", "NA", "NA",
                        listOf("NA"), listOf("NA"), mixpanelBean.locationSelected, mixpanelBean.locationTypeSelected,
                        mixpanelBean.cuisineSelected, "RestaurantListing_Card_Click")

                    GaEventTracker.pushEvent("F & B Vertical Page", "All Activity Card Clicked", activityId.toString())
                }

                // Past page 1 it asks for the next card page. On page 1, or with no page_no, it
                // queries the filter options again with isFirstLoading true, which leads back into
                // the first card query.
                override fun onLoadMore() {
                    val pageNo = fnbActivityCardListParamsBean.page_no
                    if ((pageNo ?: 0) > 1) {
                        cardPresenter.queryActivityCardList(fnbActivityCardListParamsBean, allLoad)
                    } else {
                        filterPresenter.queryOption(fnbActivityCardListParamsBean, true)
                    }
                }
            }, true, timeZone, View.OnClickListener {
                // The campaign entrance acts only when the page data supplied an article list,
                // even an empty one. It opens the campaign page with the city and the full article
                // list.
                if (campaignList != null) {
                    MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "Campaign_CampaignListingEntance", "F&B", cityId?.toInt() ?: 0, "Campaign_CampaignListingEntance_Click")
                    GaEventTracker.pushEvent("F&B Vertical Page", "Campaign Listing Entrance Clicked")
                    MixpanelUtil.saveFnbCampaignEntrancePath("Vertical Page - F&B Main Page")
                    KRouter.get().startPage(
                        StartPageConfig.with(this@FnbVerticalFragment, "fnb_campaign_page")
                            .startParam(
                                FnbCampaignPageStartParams(
                                    cityId,
                                    cityName = cityInfo?.city_name,
                                    articles = campaignList
                                )
                            )
                            .enterAnim(R.anim.activity_open_enter_anim)
                            .exitAnim(R.anim.activity_open_exit_anim)
                            .build()
                    )
                }
            })
            adapter = cardsAdapter
        }
    }

    /**
     * 0 shows the title and its line and 1 hides both; any other value, or null, keeps the
     * layout's default.
     */
    private fun updateTitleVisibility() {
        when (titleViewVisibilityParam) {
            0 -> {
                title.visibility = View.VISIBLE
                titleBottomLine.visibility = View.VISIBLE
            }
            1 -> {
                title.visibility = View.GONE
                titleBottomLine.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the search input page for the current city with no keyword, then tracks the tap.
     */
    private fun openSearchPage() {
        // the search input page is a Cable page (dravoro-native://fnb/search) reading city/keyword/entrance keys
        FnbInternalPageParamsPair.getFnbSearch(
            cityId?.toInt() ?: 0,
            cityInfo?.city_name,
            null,
            "Vertical Page - F&B Main Page"
        ).also { Cable.get().openInternal(mBaseActivity, it.first, it.second) }

        GaEventTracker.pushEvent("F & B Vertical Page", "Search_SearchBar_Click")
        MixpanelUtil.trackFnbBaseActionClick(
            FnbBaseActionMixPanelBean(
                "Action",
                "Vertical Page",
                "Search_SearchBar",
                destinationCityID = cityId?.toInt() ?: 0
            ), null, "Header_Search-Icon_Click"
        )
    }


    /** 过滤条件的相关操作 */
    override fun getFnbActivityCardListParamsBean(): FnbActivityCardListParamsBean =
        FnbActivityCardListParamsBean(
            pageNo,
            pageSize,
            latLng = FnbLatLngUtils.currentLatLng,
            sortType = sortValue,
            cityId = cityId?.toInt(),
            userLatLngCityId = FnbLatLngUtils.userLatLngCityId?.toIntOrNull(),
            categoryId = categoryIds,
            locationArea = locationArea,
            locationMetro = locationMetro,
            locationPlace = locationPlace
        )

    /**
     * Tracking base for the filter presenter, carrying the current selections from mixpanelBean.
     */
    override fun getFilterPageMixPanelBean(): FilterMixPanelBean {
        return FilterMixPanelBean(
            "Action", "Vertical Page", "NA", destinationCityID = cityId?.toInt() ?: 0,
            cuisineSelected = mixpanelBean.cuisineSelected,
            locationSelected = mixpanelBean.locationSelected,
            locationTypeSelected = mixpanelBean.locationTypeSelected
        )
    }

    /**
     * A failed card page puts the list footer into its failed state.
     */
    override fun getActivityCardListFail() {
        cardsAdapter.showLoadMoreFailed()
    }

    /**
     * Only the discount function gets a subtitle, formatted from its maximum discount. Any other
     * type, or a null discount, gives null and no tag.
     */
    fun setDescription(type: String?, maxDiscount: String?): String? {
        return if (type == "discount" && maxDiscount != null) {
            LibStringUtils.getStringByPlaceHolder(context, R.string.fnb_vertical_discount_sub_title, "0", maxDiscount)
        } else {
            null
        }
    }

    /**
     * Routes a function shortcut tap. Any type other than nearby, reservation or discount does
     * nothing; FunctionItemsBuilder renders only those three.
     */
    private fun functionsItemClick(ruleType: String?, maxDiscount: String?) {
        when (ruleType) {
            "nearby" -> {
                // An empty stored lat/lng sends the nearby path through the permission and
                // location request first.
                val isCurrentLatLngEmpty = FnbLatLngUtils.currentLatLng.isNullOrEmpty()
                openNearbyPage(isCurrentLatLngEmpty)
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "Function_NearbyRestaurants-Button",
                    "F&B", cityId?.toInt() ?: 0, "Function_NearbyRestaurants-Button_Click")

                GaEventTracker.pushEvent("F & B Vertical Page", "Nearby Restaurants Clicked")
            }
            "reservation" -> {
                openReservationList()
                MixpanelUtil.trackFnbVerticalCommonClick("Action", "Vertical Page", "Function_Reservation-Button",
                    "F&B", cityId?.toInt() ?: 0, "Function_Reservation-Button_Click")

                GaEventTracker.pushEvent("F & B Vertical Page", "Reservation Clicked")
            }
            "discount" -> {
                // The deals page gets the city id, with 0 for a missing id. Tracking reports the
                // discount with a percent sign: "25" becomes "25%", and a missing value becomes
                // "0%".
                KRouter.get().startPage(StartPageConfig.with(mBaseActivity, "fnb_deals_discount_page")
                        .startParam(FnbDealsDiscountPageParams(cityId?.toInt() ?: 0, "Vertical Page"))
                        .enterAnim(R.anim.activity_open_enter_anim)
                        .exitAnim(R.anim.activity_open_exit_anim)
                        .build())

                //进入discount page的埋点
                MixpanelUtil.trackFnbVerticalDealsDiscountClick(FnbDealsDiscountMixPanelBean(
                        FnbActionMixPanelBean(
                                "Action",
                                "Vertical Page",
                                "Function_Deals",
                                destinationCityID = cityId
                        ),
                        maxDiscount?.let { "$it%" } ?: "0%"
                ), "Function_Deals_Click")
            }
        }
    }

    /**
     * Starts the theme dish page with the chosen theme, the full theme list and the city lat/lng.
     * Theme cards and theme deep links both use it.
     */
    private fun gotoThemeDishesActivity(themeSortEntity: ThemeSortEntity, themeSortEntityList: List<ThemeSortEntity>) {
        KRouter.get().startPage(StartPageConfig.with(
            this,
            "fnb_theme_dishes_page"
        )
            .startParam(
                FnbThemeDishesPageStartParams(
                    cityId?.toInt() ?: 0,
                    cityInfo?.latlng,
                    themeSortEntity,
                    themeSortEntityList,
                    "Vertical Page - F&B - Dravoro Recommend"
                )
            )
            .enterAnim(R.anim.activity_open_enter_anim)
            .exitAnim(R.anim.activity_open_exit_anim)
            .build()
        )
    }

    /**
     * Location counterpart of gotoThemeDishesActivity, used by location cards and the location
     * deep link.
     */
    private fun gotoLocationsDishesActivity(locationsSortEntity: LocationsSortEntity, locationsSortEntityList: List<LocationsSortEntity>) {
        KRouter.get().startPage(StartPageConfig.with(
            this,
            "fnb_location_dishes_page"
        )
            .startParam(
                FnbLocationDishesPageStartParams(
                    cityId?.toInt() ?: 0,
                    cityInfo?.latlng,
                    locationsSortEntity,
                    locationsSortEntityList,
                    "Vertical Page - F&B - Restaurant By Location"
                )
            )
            .enterAnim(R.anim.activity_open_enter_anim)
            .exitAnim(R.anim.activity_open_exit_anim)
            .build()
        )
    }

    /** 打开nearby */
    private fun openNearbyPage(isCurrentLatLngEmpty: Boolean = false) {
        // Without a stored lat/lng, it requests permission and a location with code 12. A returned
        // lat/lng opens the page, a disabled location service leads to the service prompt with
        // code 14, and anything else shows a toast. The returned lat/lng only drives this choice
        // and is not written to FnbLatLngUtils here.
        if (isCurrentLatLngEmpty) {
            requestLocationPermissionAndUserLatLng(12) { needOpenLocationService, latLng ->
                if (latLng != null) {
                    KRouter.get().startPage(StartPageConfig.with(this, "fnb_nearby_page")
                        .startParam(FnbNearByPageStartParams(
                            type = "nearby",
                            cityId = cityId?.toInt() ?: 0,
                            cityLatlng = cityInfo?.latlng,
                            entrancePath = "Vertical Page - F&B - Nearby Restaurant"
                        ))
                        .enterAnim(R.anim.activity_open_enter_anim)
                        .exitAnim(R.anim.activity_open_exit_anim)
                        .build()
                    )
                } else if (needOpenLocationService) {
                    isLocationServiceOpen(14)
                } else {
                    showNoLonLatToast()
                }
            }
        } else {
            // With a stored lat/lng the page opens directly. Its start params carry the city's
            // lat/lng, not the user's.
            KRouter.get().startPage(StartPageConfig.with(this, "fnb_nearby_page")
                .startParam(FnbNearByPageStartParams(
                    type = "nearby",
                    cityId = cityId?.toInt() ?: 0,
                    cityLatlng = cityInfo?.latlng,
                    entrancePath = "Vertical Page - F&B - Nearby Restaurant"
                ))
                .enterAnim(R.anim.activity_open_enter_anim)
                .exitAnim(R.anim.activity_open_exit_anim)
                .build()
            )
        }
    }

    /**
     * City ids that do not parse become 0, and a missing lat/lng or city name becomes an empty
     * string. Only the More button passes a from value.
     */
    private fun openReservationList(from: String? = null) {
        FnbRouter.goToFnbReservationList(
            cityId?.toIntOrNull() ?: 0,
            FnbLatLngUtils.userLatLngCityId?.toIntOrNull() ?: 0,
            "reservation",
            cityInfo?.latlng ?: "",
            cityInfo?.city_name ?: "",
            from
        )
    }

    override fun getGaScreenName(): String {
        // Substitutes the start params' city id as given, not the normalised cityId. With no start
        // params, the text "null" is inserted.
        return ScreenConstant.F_N_B_VERTICAL_SCREEN_NAME.replace("{city}", homeStartParams?.cityId.toString())
    }

    /**
     * Receives filter options. A null result ends in the failed footer. Otherwise it adopts the
     * server's current condition as the active filters. It then starts the first card page on a
     * first load, or resets paging on later loads, and rebuilds the location and category data and
     * the filter bar badges.
     */
    override fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean) {
        // The all-restaurants heading appears even when the options fail.
        allRestaurantsTitleTv.visibility = View.VISIBLE

        if (result == null) {
            showOptionError(isFirstLoading)
            return
        }
        // 展示 过滤条件，展示排序条件 地址选择相关
        filterAndSortBar.visibility = View.VISIBLE

        result.condition?.let {
            // An empty categoryIds falls back to the single category_id: categoryIds "" with
            // category_id 7 gives "7", and both missing gives null.
            categoryIds = if (it.categoryIds.isNullOrEmpty()) it.category_id?.toString() else it.categoryIds
            sortValue = it.sort_type
            locationArea = it.locationArea
            locationMetro = it.locationMetro
            locationPlace = it.locationPlace
        }

        if (isFirstLoading) {
            // card list 得在 filter之后加载，因此在filter没有在获取到数据之前
            // 是不会分页请求 card list 的
            cardPresenter.queryActivityCardList(fnbActivityCardListParamsBean, allLoad)
        } else {
            // Later loads, such as the one after resetFilters, restart from page 1 through
            // reSetCondition.
            reSetCondition()
        }

        // Location and category data are formatted and sorted here, before the filter bar reads
        // them; the card query started above does not use them.
        locationMap = FnbFilterDataTransition.formatLocationMap(result.location)

        // category
        categories = result.category_vo_list?.let { ArrayList(it) }

        sortTypes = result.sort_type_list

        locationMap?.let {
            FnbFilterDataTransition.sortLocationMap(it)
        }

        FnbFilterDataTransition.categorySort(categories)

        // The dish and location controls show and are enabled only when there are categories or
        // usable locations. Their badges count the selected ids.
        filterAndSortBar.run {
            setPeopleCountAndDateVisibility(false)
            setDishesFilterCount(FnbFilterUtils.getDishesFilterCount(categoryIds))
            setDishesFilterVisibility(!categories.isNullOrEmpty())
            setDishesFilterEnable(!categories.isNullOrEmpty())

            setLocationFilterCount(FnbFilterUtils.getLocationFilterCount(locationArea, locationMetro, locationPlace))
            setLocationFilterVisibility(FnbFilterUtils.isLocationFilterEnable(locationMap))
            setLocationFilterEnable(FnbFilterUtils.isLocationFilterEnable(locationMap))
        }
    }

    /**
     * First and later failures show the same failed footer; isFirstLoading is not used.
     */
    override fun showOptionError(isFirstLoading: Boolean) {
        showPageLoadFailed()
    }

    override fun showOptionLoading(isFirstLoading: Boolean) {
        showPageLoading()
    }

    /**
     * Handles one card page. It sends the page event, but only when the page was not opened by
     * deep link. It then stores the count and either marks everything loaded or adds the page and
     * advances pageNo.
     */
    override fun showActivityCardList(result: FnbActivityCardListBean.Result) {
        // 非 deep link 进入时才上报页面埋点
        if (deepLinkPageType.isNullOrEmpty()) {
            // Theme titles and ids come from pageResult. Location details are sent only while the
            // location block is visible; otherwise the count is 0 and the lists are "NA". The
            // banner link count comes from listSizeText, and the function impressions come from
            // the flags set by FunctionItemsBuilder.
            MixpanelUtil.trackFnbVerticalPage(
                cityId?.toInt() ?: 0, "F&B", "4", "Page",
                mixpanelBean.firstLand,
                pageNo.toString(),
                mixpanelBean.resultCriteriaCount,
                result.count ?: 0,
                campaignList?.map { it.url ?: "" },
                pageResult.themes?.map { theme -> MixpanelRecommend.FnbRecommendTracker.getMixpanelDravoroRecommendTitle(theme.english_title, theme.title) },
                pageResult.themes?.map { theme -> MixpanelRecommend.FnbRecommendTracker.getMixpanelDravoroRecommendId(theme.type, theme.value, theme.theme_id) },
                result.list?.map { it.activity_id },
                if (locationsLayout.visibility == View.VISIBLE) pageResult.locations?.size ?: 0 else 0,
                if (locationsLayout.visibility == View.VISIBLE) pageResult.locations?.map { it.statisticsBean?.title ?: "" } else listOf("NA"),
                if (locationsLayout.visibility == View.VISIBLE) pageResult.locations?.map { it.statisticsBean?.level?.toString() ?: "" } else listOf("NA"),
                mixpanelBean.locationSelected,
                mixpanelBean.locationTypeSelected,
                mixpanelBean.cuisineSelected,
                result.sort_type_list?.find { it.value == result.condition?.sort_type }?.value,
                listSizeText(articleUrls),
                nearbyRestaurantImpressionCount,
                reservationImpressionCount,
                pageResult.themes?.size?.toString() ?: "0",
                dealsImpressionCount,
                dealsDisplayedDiscountPercent,
                "Vertical Page"
            )
        }

        setResultCount(result.count)
        // The count is kept for the clear-filter event.
        mixpanelBean.resultCount = result.count

        if (!result.list.isNullOrEmpty()) {
            mapButton.visibility = View.VISIBLE
            // This is the last page when the list fits in one page and pageSize × pageNo covers
            // the total, e.g. pageNo 3 with count 45 gives 60 ≥ 45. On page 2 with count 45 (40 <
            // 45) the else branch runs instead. pageNo is not advanced in this branch.
            if (result.list!!.size <= pageSize && pageSize * pageNo >= (result.count ?: 0)) {
                allLoad = true
                if (result.list!!.size > 0) {
                    // Articles are mixed in only on a fresh list (isInit) and only when
                    // openNoArticleCheck finds a usable article.
                    if (cardsAdapter.isInit && openNoArticleCheck(campaignList)) {
                        cardsAdapter.initModels(result.list!!, campaignList)
                    } else {
                        cardsAdapter.initModels(result.list!!)
                    }
                }
                // With no filters set, the footer says there is nothing more. With filters, a
                // clear-filter row lets the user reset them.
                if (isAllNoFilter()) {
                    showPageLoadNoMore()
                } else {
                    cardsAdapter.addFnbClearFilterModel { resetFilters() }
                }
            } else {
                // The page is taken only when the response's page_no equals the requested pageNo.
                // A response for any other page is ignored, and pageNo stays the same.
                if (result.condition?.page_no == pageNo) {
                    if (cardsAdapter.isInit && openNoArticleCheck(campaignList)) {
                        cardsAdapter.initModels(result.list!!, campaignList)
                    } else {
                        cardsAdapter.initModels(result.list!!)
                    }
                    pageNo++
                }
            }
        } else {
            // An empty page ends paging. Only on page 1 does it also hide the map button and show
            // the no-more footer or the clear-filter row.
            allLoad = true
            if (pageNo == 1) {
                mapButton.visibility = View.GONE
                if (isAllNoFilter()) {
                    cardsAdapter.showLoadNoMore()
                } else {
                    cardsAdapter.addFnbClearFilterModel { resetFilters() }
                }
            }
        }
    }

    // 是否还有文章展示
    private fun openNoArticleCheck(articles: ArrayList<FnbVerticalPageBean.Result.Articles>?): Boolean {
        // Null or empty gives false, a single article counts only with a non-empty url, and two or
        // more articles always give true.
        articles?.let {
            if (it.isNotEmpty()) {
                if (it.size == 1) {
                    return !it[0].url.isNullOrEmpty()
                } else {
                    return true
                }
            } else {
                return false
            }
        }

        return false
    }

    /**
     * The card adapter's footer states double as the page's loading, failed and no-more display.
     */
    override fun showPageLoading() {
        cardsAdapter.showLoadMore()
    }

    override fun showPageLoadFailed() {
        cardsAdapter.showLoadMoreFailed()
    }

    override fun showPageLoadNoMore() {
        cardsAdapter.showLoadNoMore()
    }

    /**
     * Also dismisses the progress dialog that the location flow in onActivityResult shows.
     */
    override fun removePageLoading() {
        cardsAdapter.removeLoadMore()
        loadProgressView.dismissProgressDialog()
    }

    /**
     * Starts the list again from page 1. It clears allLoad, puts the adapter back into its initial
     * state so the next result may include articles, records the entrance path and requests the
     * page.
     */
    override fun reSetCondition() {
        // 重置分页条件
        pageNo = 1
        allLoad = false
        cardsAdapter.isInit = true
        MixpanelUtil.saveFnbVerticalEntrancePath("Vertical Page - Filter Change")
        cardPresenter.queryActivityCardList(fnbActivityCardListParamsBean, allLoad)
    }

    /** lifecycle */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Codes 12 and 14 are the ones passed by openNearbyPage and by the location service
        // prompt. If permission is now granted, a progress dialog covers a fresh location request.
        // A lat/lng is stored and opens the nearby page; a miss after 12 asks for the location
        // service with 14, and a miss after 14 shows a toast. Without permission, only the dialog
        // is dismissed.
        if (requestCode == 12 ||
                requestCode == 14) {
            loadProgressView.dismissProgressDialog()
            if (FnbLatLngUtils.hasLocationPermission(mBaseActivity)) {
                loadProgressView.showProgressDialog(false)
                requestLocation {
                    if (it != null) {
                        FnbLatLngUtils.currentLatLng = it
                        openNearbyPage()
                    } else if (requestCode == 12) {
                        isLocationServiceOpen(14)
                    } else {
                        showNoLonLatToast()
                    }
                    loadProgressView.dismissProgressDialog()
                }
            }
        }

        // Code 100 with RESULT_OK opens the shopping cart; other results are ignored.
        if (requestCode == 100) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    openShoppingCart()
                }
            }
        }
    }

    private fun openShoppingCart() {
        // Starting an activity needs an attached host, so a detached fragment does nothing.
        if (activity == null) {
            return
        }
        startActivity(Intent(activity, ShoppingCartActivity::class.java))
    }

    /**
     * Normalises the city id, works out inCity and creates the vertical presenter before querying.
     * "12" stays "12", while "abc" or a missing id gives "0".
     */
    private fun loadVerticalData() {
        // 城市 id 不是数字时使用 "0"
        val cityId = homeStartParams?.cityId?.takeIf { it.toIntOrNull() != null } ?: "0"
        this.cityId = cityId
        // Compared as a string with the located city id held by FnbLatLngUtils, which
        // showVerticalData updates. A null stored id makes inCity false.
        inCity = cityId == FnbLatLngUtils.userLatLngCityId
        presenter = FnbVerticalPresenter(this)
        presenter.queryVerticalData(this.cityId, FnbLatLngUtils.currentLatLng, inCity)
    }

    override fun getVierticalDataFail() {

    }

    /**
     * The filter result hooks only update the tracking bean, so the next page event reports the
     * refinement. A missing location list or type becomes "NA".
     */
    override fun locationFilterResultTrack(locationTypeSelected: String?, locationSelectedList: List<String>?) {
        mixpanelBean.firstLand = "Refined Search - Filter - Location"
        mixpanelBean.locationFilterChange = true
        mixpanelBean.locationSelected = locationSelectedList ?: listOf("NA")
        mixpanelBean.locationTypeSelected = listOf(locationTypeSelected ?: "NA")
    }

    override fun dishesFilterResultTrack(cuisineSelectedList: List<String>?) {
        mixpanelBean.firstLand = "Refined Search - Filter - Cuisine"
        mixpanelBean.dishesFilterChange = true
        mixpanelBean.cuisineSelected = cuisineSelectedList ?: listOf("NA")
    }

    /**
     * Sort results are tracked at once, unlike the location and dish hooks, which wait for the
     * page event.
     */
    override fun sortFilterResultTrack(sort: String?) {
        MixpanelUtil.trackFnbFilterClick(FilterMixPanelBean("Action", "Vertical Page",
                "NA", "SortByOverlay_ViewResult", destinationCityID = cityId?.toInt() ?: 0, sortBy = sort),
                "SortByOverlay_ViewResult_Click")
        GaEventTracker.pushEvent("F & B Vertical Page", "Sort By View Result Click")
        //Sort By 筛选项筛选埋点
        mixpanelBean.firstLand = "Refined Search - Sort By"
        mixpanelBean.sortByChange = true //添加标志 是否改变 sort的值
    }

    /**
     * 清除筛选，重置所有筛选项
     */
    private fun resetFilters() {
        // Sends the clear event first, so it still carries the old selections. It then clears
        // every filter field and tracking selection, zeroes both badges and queries the options
        // with isFirstLoading false.
        clearFilterClickTrack()
        isSortApplied = false
        categoryIds = null
        locationArea = null
        locationMetro = null
        locationPlace = null
        sortValue = null
        resetMixpanel()

        filterAndSortBar.setLocationFilterCount(0)
        filterAndSortBar.setDishesFilterCount(0)
        // When the options arrive, showOptionResults takes its reSetCondition branch and reloads
        // page 1 without filters.
        filterPresenter.queryOption(fnbActivityCardListParamsBean, false)
    }

    /**
     * clear filter 的埋点
     */
    private fun clearFilterClickTrack() {
        // Reports the clear with the result count and the selections that were active before the
        // reset.
        MixpanelUtil.trackFnbFilterClick(FilterMixPanelBean("Action", "Vertical Page", "NA",
                "RestaurantListing_ClearFilter", destinationCityID = cityId?.toInt() ?: 0,
                resultCount = mixpanelBean.resultCount,
                locationSelected = mixpanelBean.locationSelected,
                locationTypeSelected = mixpanelBean.locationTypeSelected,
                cuisineSelected = mixpanelBean.cuisineSelected), "RestaurantListing_ClearFilter_Click")
        GaEventTracker.pushEvent("F & B Vertical Page", "RestaurantListing_ClearFilter_Click")
    }

    /**
     * Fragment-scoped holder of the reservation section. The repository updates _loadingState
     * during the query, and the list is posted when the query returns.
     */
    class FnbVerticalViewModel : BaseViewModel() {
        internal val repository by lazy { FnbReservationRepository() }
        /**
         * The mutable streams are internal; the fragment observes their read-only LiveData views.
         */
        internal val _loadingState = MutableLiveData<FnbLoadingStateInfo>()
        val loadingState: LiveData<FnbLoadingStateInfo> = _loadingState
        internal val _reservationListData = MutableLiveData<FnbActivityCardListBean.Result>()
        val reservationListData: LiveData<FnbActivityCardListBean.Result> = _reservationListData

        /**
         * Runs the query in the ViewModel's async scope. postValue can be called from any thread
         * and delivers the value to observers on the main thread.
         */
        fun queryReservationList(queryParam: String) {
            async {
                val result = repository.queryReservationList(queryParam, _loadingState)
                _reservationListData.postValue(result)
            }
        }
    }

    /**
     * A plain class, not a ViewModel, that holds a loading-state stream, a result stream and a
     * list model provided by KRouter; loading goes through ActivityCardListLoader.
     */
    class FnbActivityCardListViewModel {

        val loadingStateData = MutableLiveData<FnbLoadingStateInfo>()

        val reservationLiveData = MutableLiveData<FnbActivityCardListBean.Result>()

        /**
         * Looked up lazily from KRouter by interface and service name on the first query.
         */
        private val model: IKLookFnbActivityCardListModel by lazy {
            KRouter.get().getService(IKLookFnbActivityCardListModel::class.java, "dravoro_fnb_activity_card_list_model")
        }

        /**
         * Runs one query. It posts INITIAL_LOADING and awaits the model call through the scope. It
         * then posts success with the list, failure with the server's code and tip, or a network
         * error when the failure carries no error details.
         */
        class ActivityCardListLoader(private val viewModel: FnbActivityCardListViewModel, private val queryParam: String) {
            suspend fun load(scope: AsyncScope) {
                viewModel.loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOADING))
                // ActivityCardListQuery wraps the model call as a function so that scope.await can
                // run it.
                val result: IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult = scope.await(ActivityCardListQuery(this))
                when (result) {
                    is IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Success -> {
                        viewModel.loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_SUCCESS))
                        viewModel.reservationLiveData.postValue((result.activityCardList))
                    }
                    is IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult.Failed ->
                        result.error?.let {
                            // The error code and tip are copied into the state for observers.
                            viewModel.loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_FAILED, it.code, it.tip))
                        }
                            // No error details means the request itself failed
                            ?: viewModel.loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_NET_ERROR, "4448"))
                }
            }

            /**
             * Function object handed to scope.await; each invoke queries the model with the
             * loader's stored param.
             */
            class ActivityCardListQuery(private val loader: ActivityCardListLoader) : () -> IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult {
                override fun invoke(): IKLookFnbActivityCardListModel.QueryFnbActivityCardListResult {
                    return loader.viewModel.model.queryFnbActivityCardList(IKLookFnbActivityCardListModel.QueryFnbActivityCardListParam(loader.queryParam))
                }
            }
        }

    }


    /**
     * Banner filler that loads each image URL through ImageLoaderWrapper and skips items whose
     * view or image view is null.
     */
    class BannerImageLoader : KBanner.BannerAdapter<FnbVerticalBannerItemView, String> {

        override fun fillBannerItem(banner: KBanner?, itemView: FnbVerticalBannerItemView?, item: String?, position: Int) {
            if (itemView != null && itemView.imageView != null) {
                ImageLoaderWrapper.displayImage(item, itemView.imageView)
            }
        }
    }


    /**
     * Lets a withModels block apply FunctionItemsBuilder to its controller.
     */
    private fun EpoxyController.withFunctionItems(fragment: FnbVerticalFragment, result: FnbVerticalPageBean.Result) =
        FunctionItemsBuilder(fragment, result).invoke(this)

    /**
     * Builds the function shortcut models and also sets the fragment's impression fields for the
     * page event.
     */
    class FunctionItemsBuilder(private val fragment:FnbVerticalFragment,private val result: FnbVerticalPageBean.Result) : (EpoxyController) -> Unit {

        override fun invoke(receiver: EpoxyController) {
            val controller = receiver
            // Only types found in iconResourceMap pass, and at most the first three are kept, so
            // shownFunctions.size is 1, 2 or 3 and picks the model layout. [nearby, unknown,
            // reservation, discount] gives three items.
            val shownFunctions = result.functions.orEmpty().filter {
                fragment.iconResourceMap.containsKey(it.type)
            }.take(3)
            // The item layout depends on how many function entries are shown
            shownFunctions.forEachIndexed { index, functions->
                when(shownFunctions.size){
                    1-> {
                        FnbVerticalFunctionFirstItemModel_().apply {
                            // Ids combine the index and the type, e.g. "0 nearby", which keeps
                            // them distinct within one build.
                            id(index.toString()+" "+functions.type)
                            title(functions.title)
                            icon(fragment.iconResourceMap[functions.type] ?: 0)
                            tag(fragment.setDescription(functions.type,functions.value?.toString()))
                            itemClickListener(View.OnClickListener {
                                fragment.functionsItemClick(functions.type,functions.value?.toString())
                            })
                        }.addTo(controller)
                    }
                    2->{
                        FnbVerticalFunctionSecondItemModel_().apply {
                            id(index.toString()+" "+functions.type)
                            title(functions.title)
                            icon(fragment.iconResourceMap[functions.type] ?: 0)
                            tag(fragment.setDescription(functions.type,functions.value?.toString()))
                            itemClickListener(View.OnClickListener {
                                fragment.functionsItemClick(functions.type,functions.value?.toString())
                            })
                        }.addTo(controller)
                    }
                    3-> {
                        FnbVerticalFunctionThirdItemModel_().apply {
                            id(index.toString()+" "+functions.type)
                            title(functions.title)
                            icon(fragment.iconResourceMap[functions.type] ?: 0)
                            tag(fragment.setDescription(functions.type,functions.value?.toString()))
                            itemClickListener(View.OnClickListener {
                                fragment.functionsItemClick(functions.type,functions.value?.toString())
                            })
                        }.addTo(controller)
                    }
                }
                // Impression fields are set for each shown entry; an entry filtered out above
                // leaves its field unchanged.
                when(functions.type){
                    "reservation"->fragment.reservationImpressionCount = "1"
                    "nearby"->fragment.nearbyRestaurantImpressionCount = "1"
                    "discount"->{
                        fragment.dealsImpressionCount = "1"
                        // A discount value v becomes "v%", and a missing value becomes "NA".
                        fragment.dealsDisplayedDiscountPercent = functions.value?.run{ "$this%" }?:"NA"
                    }
                }
            }
        }



    }


    /**
     * Holds the fragment and the reservation result for the click handlers below, which read the
     * city id, the host activity and the result's condition through it.
     */
    class ReservationModelsBuilder(private val fragment:FnbVerticalFragment,private val result: FnbActivityCardListBean.Result) {

        /**
         * Card tap: opens the activity detail and tracks clickPosition as the zero-based index
         * from withReservationItems.
         */
        class ReservationActivityClick(private val index:Int,private val activityCard:FnbActivityCardListBean.Result.ActivityCard,private val builder:ReservationModelsBuilder,private val controller: EpoxyController) : View.OnClickListener {

            override fun onClick(view: View) {
                MixpanelUtil.saveActivityEntrancePath("Vertical Page - F&B - Reservation")
                ActivityDetailRouter.start(builder.fragment.mBaseActivity, activityCard.activity_id.toString())

                val bean = FnbBaseActionMixPanelBean(
                    "Action",
                    "Vertical Page",
                    destinationCityID = builder.fragment.cityId?.toIntOrNull() ?: 0,
                    clickPosition = index,
                    activityId = activityCard.activity_id.toString()
                )

                MixpanelUtil.trackFnbBaseActionClick(bean, null, "Reservation_Activity_Click")
            }

        }

        /**
         * Reserve action: opens FnbReservationActivity with the query's people count and date,
         * using 0 and an empty string when they are missing, plus the package and activity ids as
         * strings. It is tracked as a free reservation.
         */
        class ReservationIntentClick(private val index:Int,private val activityCard:FnbActivityCardListBean.Result.ActivityCard,private val builder:ReservationModelsBuilder,private val controller: EpoxyController) : (Int,Int) -> Unit {
            override fun invoke(activityId: Int, packageId: Int) {
                FnbReservationActivity.goFnbReservationActivity(builder.fragment.mBaseActivity,
                    FnbReservationIntentBean(
                        builder.result.condition?.people?:0,
                        builder.result.condition?.reservation_date?:"",
                        "${packageId}",
                        "${activityId}"
                    )
                )

                val bean =  FnbActionMixPanelBean("Action","Vertical Page", destinationCityID = builder.fragment.cityId,
                    clickPosition = index, activityId = activityCard.activity_id.toString(), packageId = packageId.toString())
                MixpanelUtil.trackFnbReservationPackageClick(
                    FnbReservationPackageMixPanelBean(
                        bean,
                        reservationPackageType = "Free Reservation",
                        packageQuantity = "Single"
                    ),
                    "Reservation_Package_Click"
                )
            }
        }

        /**
         * Package tap: opens the package detail with the query's reservation date, empty when
         * missing, and is tracked as a fixed-date package.
         */
        class PackageDetailClick(private val index:Int,private val activityCard:FnbActivityCardListBean.Result.ActivityCard,private val builder:ReservationModelsBuilder,private val controller: EpoxyController) : (FnbActivityCardListBean.Result.ActivityCard.PackageInfo) -> Unit {

            override fun invoke(packageInfo: FnbActivityCardListBean.Result.ActivityCard.PackageInfo) {

                PackageDetailRouter.goToFnbPackageDetail(
                    activityCard.activity_id.toString(),
                    packageInfo.packageId.toString(),
                    builder.result.condition?.reservation_date?:"",
                    "Vertical Page"
                )

                MixpanelUtil.trackFnbReservationPackageClick(
                    FnbReservationPackageMixPanelBean(
                        FnbActionMixPanelBean(
                            "Action",
                            "Vertical Page",
                            destinationCityID = builder.fragment.cityId,
                            clickPosition = index,
                            activityId = activityCard.activity_id.toString(),
                            packageId = packageInfo.packageId.toString()
                        ),
                        reservationPackageType = "Fixed Date",
                        packageQuantity = "Single"
                    ),
                    "Reservation_Package_Click"
                )
            }

        }

    }

    /**
     * Thin wrappers over FnbLocationBiz that pass the host activity and this fragment.
     */
    private fun requestLocation(callback: (String?) -> Unit) =
        FnbLocationBiz.requestLocation(mBaseActivity, this, callback)

    /**
     * The requestCode comes back in onActivityResult, which handles 12 and 14.
     */
    private fun requestLocationPermissionAndUserLatLng(requestCode: Int, callback: (Boolean, String?) -> Unit) =
        FnbLocationBiz.requestLocationPermissionAndUserLatLng(this, this, requestCode, callback)

    private fun isLocationServiceOpen(requestCode: Int) = FnbLocationBiz.isLocationServiceOpen(this, requestCode)

    /**
     * Shown when no location could be found.
     */
    private fun showNoLonLatToast() =
        Toast.makeText(context, R.string.runtime_permission_can_not_find_location, Toast.LENGTH_SHORT).show()

    /** theme cards: a click opens the theme's dish list with all themes as the sort choices */
    private fun EpoxyController.withSortThemeModel(columns: Int, fragment: FnbVerticalFragment, result: FnbVerticalPageBean.Result) {
        // No themes builds nothing. The entity list is built once and shared by every click, so
        // each click passes its own entity plus the whole list.
        val themes = result.themes ?: return
        val entities = themes.map { ThemeSortEntity.toModel(it) }
        themes.forEachIndexed { index, theme ->
            FnbVerticalRecommendItemModel_().id("theme", index.toLong()).theme(theme).apply {
                // Every card uses the row-wide line count worked out in renderThemesAndLocations.
                titleLines = columns
                clickListener = { fragment.gotoThemeDishesActivity(entities[index], entities) }
            }.addTo(this)
        }
    }

    /** location cards: a click opens the location's dish list with all locations as the sort choices */
    private fun EpoxyController.withSortLocationModel(itemWidth: Int, fragment: FnbVerticalFragment, result: FnbVerticalPageBean.Result) {
        // No locations builds nothing. Every card gets the width from renderThemesAndLocations (0
        // with three or more locations) and the shared entity list for its click.
        val locations = result.locations ?: return
        val entities = locations.map { LocationsSortEntity.toModel(it) }
        locations.forEachIndexed { index, location ->
            FnbVerticalLocationsItemModel_().id("location", index.toLong()).data(location).apply {
                this.itemWidth = itemWidth
                clickListener = { fragment.gotoLocationsDishesActivity(entities[index], entities) }
            }.addTo(this)
        }
    }

    /** reservation section cards: a click opens the activity (ReservationActivityClick) */
    private fun EpoxyController.withReservationItems(fragment: FnbVerticalFragment, result: FnbActivityCardListBean.Result) {
        // One builder is shared by every card in the row. Each card's click handler gets its
        // forEachIndexed index, so tracked positions start at 0.
        val builder = ReservationModelsBuilder(fragment, result)
        result.list?.forEachIndexed { index, card ->
            FnbActivityCardModel(card, fragment.timeZone).apply {
                // The ids "reservation" plus the index keep the cards distinct within this
                // controller.
                id("reservation", index.toLong())
                setCardClickListener(ReservationModelsBuilder.ReservationActivityClick(index, card, builder, this@withReservationItems))
            }.addTo(this)
        }
    }
}
