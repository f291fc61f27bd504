/*
 * Shows a city's food-and-drink deals page: a collapsing header with banner, discount title,
 * filter chips and a daily-deals carousel, above a paged list of discount package cards. The
 * activity asks its ViewModel for the header page, and each header emission builds a new
 * package-list factory whose LiveData streams it then observes. Filter taps and the sort picker
 * result feed refreshPackageQuery, which pushes new arguments into the factory and invalidates the
 * current data source so paging reloads from page 1. Paging keys are page numbers starting at 1,
 * and loading states move from each data source through switchMap to the list controller's footer.
 */
package com.ralvonex.modules.fnb_module.deals

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.toLiveData
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base.business.share_new.GlobalShareService
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin
import com.dravoro.base_library.constants.AppConstant
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.dp
import com.dravoro.base_platform.util.toJson
import com.dravoro.cs_share.bean.SharePageModel
import com.dravoro.eventtrack.ga.GTMUtils
import com.dravoro.galileo.page_tracker.GalileoPage
import com.dravoro.router.Cable
import com.dravoro.router.RouterRequest
import com.dravoro.router.interfaces.KPageRouter
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.pageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.tracker.external.KTracker
import com.dravoro.tracker.external.page.KTrackerPage
import com.dravoro.tracker.external.page.KTrackerPageObjectId
import com.dravoro.tracker.external.trackModuleList
import com.dravoro.widget.image.request.LoadStrategy
import com.dravoro.widget.image.request.ScaleType
import com.ralvonex.R
import com.ralvonex.databinding.ActivityFnbDealsDiscountLayoutBinding
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.modules.fnb_module.deals.epoxy_controller.FnbDealsDiscountController
import com.ralvonex.modules.fnb_module.deals.epoxy_model.FnbDailyDealsItemModel_
import com.ralvonex.modules.fnb_module.deals.epoxy_model.FnbDealsDiscountFilterItemModel_
import com.ralvonex.modules.fnb_module.external.model.FnbDailyDeals
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountFilterOption
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountPage
import com.ralvonex.modules.fnb_module.external.model.FnbDealsDiscountSortOption
import com.ralvonex.modules.fnb_module.external.model.FnbDiscountPackageCard
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbRestaurant
import com.ralvonex.modules.fnb_module.external.model.FnbShareBean
import com.ralvonex.modules.fnb_module.external.model.FnbWxAppShareBean
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListParam
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountPackageListResult
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountParam
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbDealsDiscountModel.QueryFnbDealsDiscountResult
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.ttd.external.router.ExperienceStarter
import com.ralvonex.utils.checklogin.LoginChecker
import com.ralvonex.view.CarouselNoSnap
import kotlin.math.abs

/**
 * View getters below read through _binding, so they only work between initView and onDestroy.
 */
@GalileoPage(spm = "FNB_DealsListing")
@KPageRouter(pageUrl = ["dravoro-native://fnb/deals"])
@KTrackerPage(name = "FNB_DealsListing")
class FnbDealsDiscountActivity : AbsBusinessActivity() {
    /**
     * cityId 城市Id
     */
    @KTrackerPageObjectId(type = KTracker.ObjectType.CITY)
    private var cityId: Int = 0
    /**
     * Built in initView; showing it before initView has run throws.
     */
    private lateinit var titleMoreMenuPopWin: TitleMoreMenuPopWin
    /**
     * Read lazily from the start params with a null default; the shown code never reads it.
     */
    private val entrancePath by lazy {
        intent.pageStartParams.stringValueOfKey(ENTRANCE_PATH, null)
    }

    /**
     * Drives cardRecyclerView; its cityId is set in initData and its list callbacks are set in
     * initView.
     */
    private val controller by lazy {
        FnbDealsDiscountController(this)
    }

    /**
     * At most one filter is selected at a time; tapping the selected chip again sets this back to
     * null.
     */
    private var selectedFilter: FnbDealsDiscountFilterOption? = null

    /**
     * Set by the sort picker result, and overwritten by the sort value the server reports for each
     * first page.
     */
    private var selectedSort: String? = null

    /**
     * Sort choices from the latest header page, sent to the sort picker as JSON.
     */
    private var sortList: List<FnbDealsDiscountSortOption>? = null

    /**
     * Kept from the last header that had a share bean, and used when the share button is pressed.
     */
    private var wxShareBean: FnbWxAppShareBean? = null
    private var shareBean: FnbShareBean? = null
    /**
     * Set to 1 after a filter tap.
     */
    private var filterEntryType = 0
    /**
     * Set to 1 after a sort result.
     */
    private var sortEntryType = 0
    /**
     * Replaced with a refined-search label when a filter or sort is applied.
     */
    private var entryLabel = "First Land"

    /**
     * Holds the page whose observers must be removed before a newer page is observed.
     */
    private var packageListPage: DiscountPackageListPage<FnbDiscountPackageCard>? = null

    /**
     * Created on first use, so the same ViewModel instance serves initData, initEvent and the list
     * callbacks.
     */
    private val viewModel by lazy {
        createViewModel(FnbDealsDiscountActivityViewModel::class.java)
    }


    /**
     * Also used by reloadData; each call sends a new header request and sets the controller city
     * again.
     */
    override fun initData() {
        super.initData()

        // Needs cityId already read from the start params; until then it is 0, and 0 is what gets
        // queried.
        viewModel.queryDealsDiscountPage(cityId)

        controller.cityId = cityId.toString()
    }

    /**
     * Observers are tied to this activity's lifecycle, so they stop on destroy without manual
     * removal.
     */
    override fun initEvent() {
        super.initEvent()
        viewModel.discountDiscountPage.observe(this) {
            sortList = it.sortList
            bindDiscountPage(it)
            updateShareButton(it.shareBean, it.wxShareBean)
            // Runs again on every header emission. Each reload builds a new factory, and the
            // observers of the previous one are removed before the new ones are added.
            packageListPage?.let { page ->
                page.currentSortType.removeObservers(this)
                page.pagedList.removeObservers(this)
                page.loadingState.removeObservers(this)
                page.pageTracking.removeObservers(this)
            }
            // The new page starts from a factory with no package type, price range or sort, and
            // the new factory replaces the one that retry and refreshPackageQuery use.
            val page = viewModel.initQueryPackageList(cityId)
            packageListPage = page
            observePackageList(page)
        }
        // Drives the full-page indicator from the header request alone; the package list reports
        // its own state separately.
        viewModel.loadingState.observe(this) {
            updateLoadingState(it)
        }
    }

    /**
     * Any state other than the three terminal header states, null included, shows the spinner.
     */
    private fun updateLoadingState(it: FnbLoadingState?) {
        when (it) {
            FnbLoadingState.INITIAL_LOAD_SUCCESS -> {
                loadIndicator.setLoadSuccessMode()
            }
            FnbLoadingState.INITIAL_LOAD_FAILED -> {
                loadIndicator.setLoadFailedMode()
            }
            FnbLoadingState.INITIAL_LOAD_NET_ERROR -> {
                loadIndicator.setErrorCodeMode()
            }
            else -> {
                loadIndicator.setLoadingMode()
            }
        }
    }

    /**
     * Inflates the binding first, because every view getter goes through it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        _binding = ActivityFnbDealsDiscountLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing city_id leaves cityId at 0.
        cityId =
            intent.pageStartParams.intValueOfKey(CITY_ID, 0)
        (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
            FnbDealsDiscountBehavior()

        // The failure and network-error modes of this indicator reload by calling initData again.
        loadIndicator.setVisibility(View.VISIBLE)
        loadIndicator.setReloadListener { reloadData() }

        //1.初始化pop window
        titleMoreMenuPopWin =
            TitleMoreMenuPopWin.getPopWinMenu(this) { parent, view, position, id ->
                when (position) {
                    // Wishlist opens only once the login check succeeds.
                    0 -> {
                        LoginChecker.with(view.context).onLoginSuccess {
                            Cable.get().openInternal(view.context, "dravoro-native://account/wishlist")
                        }.startCheck()
                    }
                    // Any position other than 0 or 1 does nothing.
                    1 -> {
                        val service =
                            KRouter.get().getService(IWebViewService::class.java, "WebViewService")
                        service.startHelpCenterPage(view.context)
                    }
                }
            }
        titleView.setShadowGone()
        // Without item animations, a resubmitted list swaps cards without animation.
        cardRecyclerView.itemAnimator = null
        titleView.setRight3ImgClickListener { view ->
            titleMoreMenuPopWin.showAtLocation(
                view,
                Gravity.END or Gravity.TOP,
                0,
                0
            )
        }
        //2.响应滚动事件
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //范围越来越小
            val scrollY = appBarLayout.totalScrollRange - abs(verticalOffset)

            // Title bar height used to turn scroll distance into the title fade.
            val titleHight = 56.dp

            // Fade grows with collapse over the banner height less the title bar. Example: banner
            // bottom 400 px and 56.dp equal to 168 px give a divisor of 232; an offset of -116
            // gives 0.5.
            val alpha = abs(verticalOffset).toFloat() / abs(cityBannerView.bottom - titleHight)

            // Clamped to at most 1; at 0.5 the icons turn red while the bottom line stays hidden.
            initTitle(if (alpha > 1) 1F else alpha)
            // scrollY is the distance left before full collapse, so the shadow shows only within
            // 10 px of the collapsed state.
            if (scrollY < 10) {
                ViewCompat.setElevation(appBarLayout, 5f)
            } else {
                ViewCompat.setElevation(appBarLayout, 0f)
            }
        })
        val snap = cardRecyclerView

        // Card taps open package detail, and the reload footer retries the last failed page load.
        controller.listPageCallback = object : FnbDealsDiscountController.ListPageCallback {
            override fun onCardClick(data: FnbDiscountPackageCard, position: Int) {
                FnbInternalPageParamsPair.getFnbPackageDetail(
                    data.activityId.toString(),
                    data.packageId.toString(),
                    null,
                    "Deals Listing Page"
                )?.let {
                    // Navigation happens only when the detail pair is non-null, but the click
                    // event below is pushed either way.
                    this@FnbDealsDiscountActivity.let { activity ->
                        Cable.get()
                            .openInternal(activity, it.first, it.second)
                    }
                }
                GTMUtils.pushEvent("F & B Deals Listing Page", "PackageListing_Package_Click")
            }

            // Retries the latest data source's failed load; nothing happens if no load is marked
            // for retry.
            override fun onReload() {
                viewModel.retry()
            }

        }
        snap.setController(controller)

        // The picker result comes back through onActivityResult with request code 11.
        sortIv.setOnClickListener {
            openSortOptions()
        }
        shareButton.setOnClickListener {
            // Does nothing until a header with a share bean has arrived.
            if (shareBean != null) {
                val shareModel = SharePageModel()
                shareModel.title = this.getString(R.string.share_title_activity)
                shareModel.shareEntity =
                    FnbDealsShare.initShare(
                        cityId,
                        shareBean,
                        wxShareBean,
                        "FNB_DealsListing"
                    )
                GlobalShareService.instance.openShare(this, shareModel)
            }
        }

        // Asks the account service for login state on each tap instead of caching it.
        titleView.shoppingcartView.setShoppingCartOnClickedListener { view: View? ->
            if (KRouter.get().getService(
                    IAccountService::class.java,
                    "AccountServiceImpl"
                ).isLoggedIn()
            ) {
                openShoppingCart()
            } else {
                // Opens the cart only after a successful login.
                KRouter.get()
                    .getService(IAccountService::class.java, "AccountServiceImpl")
                    .jumpLoginForResultNew(this, true, false, false, object :
                        LoginActionCallback {
                        override fun onSuccess() {
                            openShoppingCart()
                        }

                        // A cancelled login leaves the page as it was.
                        override fun onCancel() {
                        }

                    })
            }
        }
    }

    /**
     * Hides the whole block when there is no daily-deals data or no restaurants; date and subtitle
     * are each hidden on their own when blank.
     */
    private fun updateDailyDeals(dailyDeals: FnbDailyDeals?) {
        if (dailyDeals == null || dailyDeals.restaurantList.isNullOrEmpty()) {
            dailyDealsLayout.visibility = View.GONE
        } else {
            dailyDealsLayout.visibility = View.VISIBLE
            val dailyDealsDateTv = dailyDealsDateTv
            if (dailyDeals.date.isBlank()) {
                dailyDealsDateTv.visibility = View.GONE
            } else {
                dailyDealsDateTv.visibility = View.VISIBLE
                dailyDealsDateTv.text = dailyDeals.date
            }
            if (dailyDeals.subTitle.isBlank()) {
                dailyDealsSubTitleTv.visibility = View.GONE
            } else {
                dailyDealsSubTitleTv.visibility = View.VISIBLE
                dailyDealsSubTitleTv.text = dailyDeals.subTitle
            }

            // Loads the theme image scaled to fit inside the view.
            dailyDealsThemeIv.load(
                dailyDeals.imageUrl,
                object : LoadStrategy.ViewAndDpiAdjusted() {
                    override val scaleType get() = ScaleType.CenterInside
                }
            )
            dailyDealsCarousel.apply {
                setItemSpacingDp(0)
                // Sets the visible item count before models are built, so the first layout uses
                // the right card width.
                updateCarouselSpan()
                withModels {
                    // Model ids are list positions, so a restaurant at the same index keeps the
                    // same id across rebuilds.
                    dailyDeals.restaurantList.forEachIndexed { index, fnbRestaurant ->
                        add(
                            FnbDailyDealsItemModel_()
                                .id(index.toString())
                                .data(fnbRestaurant)
                                .cityId(cityId.toString())
                                .itemClickListener { _ ->
                                    openRestaurantDetail(
                                        this@apply,
                                        fnbRestaurant
                                    )
                                }
                        )
                    }
                    // Registers exposure and click tracking on the carousel, keyed by each
                    // restaurant's activity id.
                    this@apply.trackModuleList("DailyDealsActivity_LIST")
                        .setObjectIdList(
                            KTracker.ObjectType.ACTIVITY,
                            dailyDeals.restaurantList.map { it.activityId }
                        )
                        .trackExposure()
                        .trackClick()
                        .commit()
                }
            }
        }

    }

    /**
     * Opens the activity detail for the restaurant's activityId, using the carousel's context.
     */
    private fun openRestaurantDetail(dailyDealsCarousel: CarouselNoSnap, fnbRestaurant: FnbRestaurant) {
        ActivityDetailRouter.start(
            dailyDealsCarousel.context,
            fnbRestaurant.activityId.toString()
        )
    }

    /**
     * Ids are "filter " plus the index, and selection is decided by equality with selectedFilter
     * on each model build.
     */
    private fun updateFilterList(filterList: List<FnbDealsDiscountFilterOption>) {
        filterRecyclerView.withModels {
            filterList.forEachIndexed { index, fnbDealsDiscountFilterOption ->
                add(
                    FnbDealsDiscountFilterItemModel_()
                        .id("filter $index")
                        .title(fnbDealsDiscountFilterOption.name)
                        .selected(fnbDealsDiscountFilterOption == selectedFilter)
                        .itemClickListener { _ ->
                            selectedFilter = if (selectedFilter == fnbDealsDiscountFilterOption) {
                                // Tapping the chip that is already selected clears the filter.
                                null
                            } else {
                                // Tapping any other chip replaces the previous choice, so only one
                                // filter stays active.
                                fnbDealsDiscountFilterOption
                            }
                            entryLabel = "Refined Search - Filter"
                            filterEntryType = 1
                            // Rebuilds the chips so the selected flags match the new
                            // selectedFilter.
                            filterRecyclerView.requestModelBuild()
                            // Reloads the package list with the new filter and the current
                            // selectedSort.
                            refreshPackageQuery()
                        }
                )
            }
        }
    }

    /**
     * Called for each header emission, so banner, title, filters and daily deals are all redrawn
     * from the latest page.
     */
    private fun bindDiscountPage(it: FnbDealsDiscountPage) {
        cityBannerView.load(it.cityBannerUrl)
        cityNameTv.text = it.cityName
        // Picks one of two title sizes from the AppConstant density value.
        if (AppConstant.DPI_MULTY < 6) {
            discountTitleTv.setTextSize(28F)
        } else {
            discountTitleTv.setTextSize(32F)
        }
        val discount = it.discount
        // With a null discount, neither title view gets a new title, though the subtitle and the
        // rest still update.
        if (discount != null) {
            // Example: "30" becomes "30%"; an empty value stays empty.
            val resultDiscount: String = if (discount.isNotEmpty()) {
                "$discount%"
            } else {
                ""
            }
            // Fills the title resource's placeholders with "0" and the discount text.
            val title = StringUtils.getStringByPlaceHolder(
                this,
                R.string.fnb_deals_discount_title,
                "0",
                resultDiscount
            )
            titleView.setTitleName(title)
            // Start of the discount text inside the title; with an empty discount this is 0, so
            // the span below covers no characters.
            val indexOfW = title.indexOf(resultDiscount)

            // Colours only the discount part of the title.
            discountTitleTv.text = SpannableString(title)
                .apply {
                    setSpan(
                        ForegroundColorSpan(
                            Color.parseColor("#ffd74a")
                        ),
                        indexOfW,
                        indexOfW + resultDiscount.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }


        }
        titleView.setSubtitleName(it.cityName)
        updateFilterList(it.filterList)

        updateDailyDeals(it.dailyDeals)
    }

    /**
     * A null shareBean hides the button but keeps the previous beans.
     */
    private fun updateShareButton(shareBean: FnbShareBean?, wxShareBean: FnbWxAppShareBean?) {
        if (shareBean != null) {
            this.wxShareBean = wxShareBean
            this.shareBean = shareBean
            shareButton.visibility = View.VISIBLE
        } else {
            shareButton.visibility = View.GONE
        }
    }

    /**
     * Starts a new header request; the observer then builds a fresh package list.
     */
    private fun reloadData() {
        initData()
    }

    /**
     * Example: 0.5 shows red icons with the title at 0.5 alpha and the line hidden; 0.9 also shows
     * the line at 0.9.
     */
    fun initTitle(alphaPercent: Float) {
        if (alphaPercent > 0.4f) {
            initTitleIconRed()
        } else {
            initTitleIconWhite()
        }

        titleView.alpha = alphaPercent
        lineView.alpha = if (alphaPercent > 0.8F) {
            alphaPercent
        } else {
            0F
        }
    }

    /**
     * Icon set for a collapsed header, where the title bar background is showing.
     */
    fun initTitleIconRed() {
        titleView.setLeftImg(R.drawable.back_red)
        //设置标题
        titleView.showTitle()
        //设置右侧按钮
        titleView.setRightImg3(R.drawable.title_icon_more_orange)
        //购物车改变颜色
        titleView.shoppingcartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800)
    }

    /**
     * Icon set for the expanded header over the banner image.
     */
    fun initTitleIconWhite() {
        titleView.setLeftImg(R.drawable.back_android)
        //设置标题
        titleView.hidenTitle()
        //设置右侧按钮
        titleView.setRightImg3(R.drawable.title_icon_more_white)
        //购物车改变颜色
        titleView.shoppingcartView.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white)
    }

    /**
     * Keys read from the page start params.
     */
    companion object {
        const val CITY_ID = "city_id"

        const val ENTRANCE_PATH = "entrance_path"
    }


    /**
     * Sends the current sort list and selection; request code 11 must match the one checked in
     * onActivityResult.
     */
    private fun openSortOptions() {
        Cable.get()
            .openInternal(
                RouterRequest.create(this, "dravoro-native://fnb/sort_option") {
                    this.extraParams(
                        mutableMapOf(
                            "sort_type_list" to sortList?.map {
                                FnbVerticalOptionPageBean.Result.SortType(it.name, it.value)
                            }?.toJson(),
                            "selected" to selectedSort
                        )
                    )
                    this.requestCode(11)
                }
            )
    }

    private fun updateCarouselSpan() {
        val screenWidthPx = ScreenUtil.getScreenWidth(this@FnbDealsDiscountActivity)
        // Visible card count is the screen width over half of 89.6% of the width less 40. Example:
        // 1080 px gives (967.68 − 40) / 2 = 463.84 and 1080 / 463.84 ≈ 2.33 cards.
        dailyDealsCarousel.setNumViewsToShowOnScreen(screenWidthPx.toFloat() / ((screenWidthPx * 0.896F - 16 - 24) / 2))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the sort picker is used; a cancelled picker leaves the sort
        // unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 11) {
            if (data != null) {
                // The picker returns the chosen option as a parcel under this key; without it,
                // nothing changes.
                val sortType =
                    data.getParcelableExtra<FnbVerticalOptionPageBean.Result.SortType>("fnb_page_result_data_key")
                if (sortType != null) {
                    selectedSort = sortType.value
                    sortEntryType = 1
                    entryLabel = "Refined Search - Sort By"
                    // Reloads with the new sort and the current filter.
                    refreshPackageQuery()
                }
            }
        }
    }

    /**
     * Turns the single selected filter into one of two query arguments. Example: a filter of type
     * "price_range" sends its value as priceRange and null as packageType; any other type sends
     * null for both.
     */
    fun refreshPackageQuery() {
        val packageType =
            if (selectedFilter?.type == "package_type") {
                selectedFilter?.value
            } else {
                null
            }

        val priceRange =
            if (selectedFilter?.type == "price_range") {
                selectedFilter?.value
            } else {
                null
            }
        // Uses the ViewModel's current factory, which the header observer must already have
        // created.
        viewModel.changeParamsQueryPackageList(packageType, priceRange, selectedSort)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The carousel span depends on screen width, so it is recomputed after rotation while the
        // block is visible.
        if (dailyDealsLayout.visibility == View.VISIBLE) {
            updateCarouselSpan()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, any view getter throws, because binding uses a non-null assertion.
        _binding = null
    }

    /**
     * 跳转购物车
     */
    fun openShoppingCart(){
        ExperienceStarter.startShoppingCartPage(this)
    }

    /**
     * Non-null only from initView to onDestroy.
     */
    private var _binding: ActivityFnbDealsDiscountLayoutBinding? = null

    private val binding
        get() = _binding!!

    private val dailyDealsLayout
        get() = binding.dailyDealsLayout
    private val dailyDealsDateTv
        get() = binding.dailyDealsDateTv
    private val dailyDealsThemeIv
        get() = binding.dailyDealsThemeIv
    private val dailyDealsSubTitleTv
        get() = binding.dailyDealsSubTitleTv
    private val dailyDealsCarousel
        get() = binding.dailyDealsCarousel
    private val cityBannerView
        get() = binding.cityBannerIv
    private val cardRecyclerView
        get() = binding.cardRV
    private val titleView
        get() = binding.dravoroTitleView
    private val loadIndicator
        get() = binding.loadIndicator
    private val appBarLayout
        get() = binding.appBarLayout
    private val cityNameTv
        get() = binding.cityNameTv
    private val discountTitleTv
        get() = binding.discountTitleTv
    private val filterRecyclerView
        get() = binding.filterRV
    private val lineView
        get() = binding.line
    private val shareButton
        get() = binding.pageShareBt
    private val sortIv
        get() = binding.sortIv

    /**
     * Holds the header page and its loading state, and creates the package-list factory that
     * paging, filter changes and retry all go through.
     */
    class FnbDealsDiscountActivityViewModel : BaseViewModel() {

        /**
         * The deals model service is looked up once, on first use.
         */
        private val discountModelLazy: Lazy<IKLookFnbDealsDiscountModel> = lazy {
            KRouter.get()
                .getService(
                    IKLookFnbDealsDiscountModel::class.java,
                    "dravoro_fnb_deals_model"
                )
        }

        /**
         * Replaced on every initQueryPackageList call; changeParamsQueryPackageList and retry
         * before the first call throw.
         */
        lateinit var factory: FnbPackageListDataSourceFactory

        private val discountPageMutable = MutableLiveData<FnbDealsDiscountPage>()

        private val loadingStateMutable = MutableLiveData<FnbLoadingState>()
        val loadingState: LiveData<FnbLoadingState>
            get() = loadingStateMutable

        /**
         * Posts one page per successful header request.
         */
        val discountDiscountPage: LiveData<FnbDealsDiscountPage>
            get() = discountPageMutable

        fun initQueryPackageList(
            cityId: Int,
            packageType: String? = null,
            priceRange: String? = null,
            sortType: String? = null
        ): DiscountPackageListPage<FnbDiscountPackageCard> {
            // Each call builds a new factory, so state from the previous list, such as its filters
            // and retry hook, is not carried over.
            factory = FnbPackageListDataSourceFactory(
                cityId,
                packageType,
                priceRange,
                sortType,
                getDiscountModel()
            )
            // switchMap follows whichever data source the factory last created, so these streams
            // stay valid across invalidations.
            val currentSortType =
                factory.discountDataSource.switchMap { it.currentSortType }
            val pageTracking = factory.discountDataSource.switchMap { it.pageTracking }
            // Config(1) is only the requested page size; the data source asks for page numbers and
            // lets the server choose page sizes.
            val packageLiveData = factory.toLiveData(Config(1))
            val loadingLiveData = factory.discountDataSource.switchMap {
                it.loadingState
            }
            return DiscountPackageListPage(
                pageTracking,
                packageLiveData,
                currentSortType,
                loadingLiveData
            )
        }

        /**
         * Reloads the current list from page 1 with new arguments.
         */
        fun changeParamsQueryPackageList(
            packageType: String?,
            priceRange: String?,
            sortType: String?
        ) {
            factory.changeParamsQuery(packageType, priceRange, sortType)
        }

        fun queryDealsDiscountPage(cityId: Int) {
            // Goes to the activity's full-page indicator.
            loadingStateMutable.postValue(FnbLoadingState.INITIAL_LOADING)
            async {
                when (val it = await {
                    getDiscountModel().queryFnbDealsDiscount(
                        QueryFnbDealsDiscountParam(cityId)
                    )
                }) {
                    is QueryFnbDealsDiscountResult.Success -> {
                        // The page is posted before the success state.
                        discountPageMutable.postValue(it.discountPage)
                        loadingStateMutable.postValue(FnbLoadingState.INITIAL_LOAD_SUCCESS)
                    }
                    is QueryFnbDealsDiscountResult.Failed -> {
                        // A failure without an error object is treated as a network error; one
                        // with an error is treated as a load failure.
                        if (it.error == null) {
                            loadingStateMutable.postValue(FnbLoadingState.INITIAL_LOAD_NET_ERROR)
                        } else {
                            loadingStateMutable.postValue(FnbLoadingState.INITIAL_LOAD_FAILED)
                        }
                    }
                }
            }
        }

        /**
         * Runs the current data source's stored retry, if a failed load left one.
         */
        fun retry() {
            factory.discountDataSource.value?.retry?.invoke()
        }

        fun getDiscountModel(): IKLookFnbDealsDiscountModel {
            return discountModelLazy.value
        }
    }


    /**
     * Creates data sources for one city and keeps the latest filter and sort arguments for the
     * next source it creates.
     */
    class FnbPackageListDataSourceFactory(
        private val cityId: Int,
        private var packageType: String?,
        private var priceRange: String?,
        private var sortType: String?,
        private val discountModel: IKLookFnbDealsDiscountModel?,
    ) : DataSource.Factory<Int, FnbDiscountPackageCard>() {

        /**
         * Holds the latest created source so callers can invalidate it or follow its LiveData.
         */
        private val mutableDiscountDataSource: MutableLiveData<FnbDiscountDataSource> =
            MutableLiveData()
        val discountDataSource: LiveData<FnbDiscountDataSource> = mutableDiscountDataSource

        /**
         * New arguments take effect only after invalidation, when paging calls create() for a
         * fresh source.
         */
        fun changeParamsQuery(
            packageType: String?,
            priceRange: String?,
            sortType: String?
        ) {
            this.packageType = packageType
            this.priceRange = priceRange
            this.sortType = sortType
            // Does nothing if no source has been created yet.
            mutableDiscountDataSource.value?.invalidate()
        }

        override fun create(): DataSource<Int, FnbDiscountPackageCard> {
            // Posted instead of set, since create() may run on a paging worker thread.
            return FnbDiscountDataSource(
                cityId,
                packageType,
                priceRange,
                sortType,
                discountModel
            ).also { mutableDiscountDataSource.postValue(it) }
        }
    }


    /**
     * Loads package cards by page number: loadInitial asks for page 1 with the given sort, and
     * loadAfter asks for the key it is given, keeping the sort the server reported for the first
     * page.
     */
    class FnbDiscountDataSource(
        private val cityId: Int,
        private val packageType: String?,
        private val priceRange: String?,
        private val sortType: String?,
        private val discountModel: IKLookFnbDealsDiscountModel?,
    ) : PageKeyedDataSource<Int, FnbDiscountPackageCard>() {

        /**
         * Set only after a failed load, and cleared at the start of each new load.
         */
        var retry: (() -> Any?)? = null

        private val mutableLoadingState = MutableLiveData<FnbLoadingState>()
        val loadingState: LiveData<FnbLoadingState>
            get() = mutableLoadingState

        private val mutablePageTracking = MutableLiveData<PageTracking>()
        val pageTracking: LiveData<PageTracking>
            get() = mutablePageTracking

        /**
         * Holds the sort the server reports for page 1; loadAfter sends this value instead of the
         * constructor sortType.
         */
        private val mutableSortType = MutableLiveData<String>()
        val currentSortType: LiveData<String>
            get() = mutableSortType

        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, FnbDiscountPackageCard>
        ) {
            // Clears any older retry, so only the most recent failure can be retried.
            retry = null
            mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOADING)
            async {
                // Result is null when there is no discount model.
                when (val it = await {
                    discountModel?.let {
                        val param = QueryFnbDealsDiscountPackageListParam(
                            cityId,
                            packageType,
                            priceRange,
                            sortType,
                            1
                        )
                        LogUtil.d(
                            "FnbDealsDiscountActivity",
                            "queryFnbDealsDiscountPackageList loadInitial: params = $param"
                        )
                        it.queryFnbDealsDiscountPackageList(param)
                    }
                }){
                    is QueryFnbDealsDiscountPackageListResult.Success -> {
                        val packageCardListPage = it.packageCardListPage
                        // A missing sort from the server is posted as an empty string.
                        mutableSortType.postValue(packageCardListPage.selectedSortType?:"")
                        // Reports the server total together with page 1.
                        mutablePageTracking.postValue(PageTracking(packageCardListPage.total, 1))

                        mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOAD_SUCCESS)
                        // Last-page test: total 45, page 1, size 20 gives 45 > 20, so page 2 comes
                        // next; total 15 gives 15 ≤ 20, so paging ends.
                        if (packageCardListPage.total <= (packageCardListPage.pageNo * packageCardListPage.pageSize)){
                            mutableLoadingState.postValue(FnbLoadingState.LOAD_NOMORE)
                            // A null next key tells paging there is nothing to append.
                            callback.onResult(packageCardListPage.cardList, null, null)
                        }else{
                            // Page numbers start at 1, so the page after the first has key 2.
                            callback.onResult(packageCardListPage.cardList, null, 2)
                        }
                    }
                    is QueryFnbDealsDiscountPackageListResult.Failed -> {

                        // Retry repeats this load with the same params and callback.
                        retry = {
                            loadInitial(params, callback)
                        }
                        // postValue delivers only the latest pending value, so an observer may
                        // skip states posted in quick succession.
                        mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOAD_FAILED)
                    }
                    null -> TODO()
                }
            }
        }

        /**
         * params.key is the page number that loadInitial or a previous loadAfter passed on.
         */
        override fun loadAfter(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FnbDiscountPackageCard>
        ) {
            retry = null
            // The footer shows loading while the next page is fetched.
            mutableLoadingState.postValue(FnbLoadingState.LOADING)
            async {
                when (val it = await {
                    discountModel?.let {
                        // Uses the server-reported sort from the first page, not this source's
                        // sortType.
                        val param = QueryFnbDealsDiscountPackageListParam(
                            cityId,
                            packageType,
                            priceRange,
                            currentSortType.value,
                            params.key
                        )
                        LogUtil.d(
                            "FnbDealsDiscountActivity",
                            "queryFnbDealsDiscountPackageList loadAfter: params = $param"
                        )
                        it.queryFnbDealsDiscountPackageList(param)
                    }
                }){
                    is QueryFnbDealsDiscountPackageListResult.Success -> {
                        val packageCardListPage = it.packageCardListPage
                        // Tracking reports the requested page number with the latest total.
                        mutablePageTracking.postValue(PageTracking(packageCardListPage.total, params.key))

                        // Example: total 45, page 3, size 20 gives 45 ≤ 60, so this is the last
                        // page.
                        if (packageCardListPage.total <= (packageCardListPage.pageNo * packageCardListPage.pageSize)){
                            mutableLoadingState.postValue(FnbLoadingState.LOAD_NOMORE)
                            callback.onResult(packageCardListPage.cardList, null)
                        }else{
                            // Next key is one more than this page.
                            callback.onResult(packageCardListPage.cardList, params.key + 1)
                        }
                    }
                    is QueryFnbDealsDiscountPackageListResult.Failed -> {
                        // Retry repeats this page request with the same key and callback.
                        retry = {
                            loadAfter(params, callback)
                        }
                        mutableLoadingState.postValue(FnbLoadingState.LOAD_FAILED)
                    }
                    null -> TODO()
                }
            }
        }

        /**
         * Left empty because loadInitial gives no previous key, so paging never asks for earlier
         * pages.
         */
        override fun loadBefore(
            params: LoadParams<Int>,
            callback: LoadCallback<Int, FnbDiscountPackageCard>
        ) {
        }

    }

    /**
     * Must be paired with removing these observers before a newer page is observed, as the header
     * observer does.
     */
    private fun observePackageList(it: DiscountPackageListPage<FnbDiscountPackageCard>) {
        // Keeps the activity's sort selection in step with what the server applied.
        it.currentSortType.observe(this@FnbDealsDiscountActivity) {
            selectedSort = it
        }
        // Every new PagedList, including those after invalidation, replaces the controller's list.
        it.pagedList.observe(this@FnbDealsDiscountActivity) { pagedList ->
            controller.submitList(pagedList)
        }
        // Drives the list footer.
        it.loadingState.observe(this@FnbDealsDiscountActivity) {
            when (it) {
                // A successful first load shows the loading footer. A later LOADING or
                // LOAD_NOMORE replaces it as pages arrive.
                FnbLoadingState.INITIAL_LOAD_SUCCESS -> controller.showLoadMore()
                // A failed first page shows the failed footer, whose reload calls retry.
                FnbLoadingState.INITIAL_LOAD_FAILED -> {
                    controller.showLoadMoreFailed()
                }
                // Both the first page and later pages show the loading footer while in flight.
                FnbLoadingState.INITIAL_LOADING,
                FnbLoadingState.LOADING ->
                    controller.showLoadMore()
                FnbLoadingState.LOAD_NOMORE -> {
                    controller.showLoadNoMore()
                }
                else -> {
                    controller.showLoadMoreFailed()
                }
            }
        }

        // Runs after each successful page, so the controller total and screen name are updated on
        // every page load.
        it.pageTracking.observe(this@FnbDealsDiscountActivity){
            controller.total = it.total

            GTMUtils.pushScreenName("F & B Deals Listing Page")
        }
    }
}
