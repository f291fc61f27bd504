/*
 * Shows food-and-drink search results for a keyword and city taken from the page start parameters,
 * with a title bar (search bar, more menu, shopping cart) above a paged list. initData asks
 * SearchResultViewModel.resetQuery for a SearchResultListPage. The activity observes that page's
 * list, loading state and tracking LiveData to fill the controller and the load indicator. Each
 * paged load is served by SearchResultDataSource, which walks four search types in a fixed order:
 * it reads pages of one type until that type's total is used up, then continues with page 1 of the
 * next. Section title cards appear once per section, and theme cards are added when the first type
 * found nothing.
 */
package com.ralvonex.modules.fnb_module.search

import com.dravoro.router.interfaces.KPageRouter
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.Config
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.toLiveData
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.webview.IWebViewService
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.Cable
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.pageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.dravoro.widget.ShoppingCartView
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchResultModel
import com.ralvonex.modules.fnb_module.external.model.FnbSearchType
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbSearchResultDefine
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBaseActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBasePageMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchActivityPageMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchResultPageMixPanelBean
import com.ralvonex.modules.fnb_module.search.epoxy_controller.FnbSearchResultPageListController
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.checklogin.LoginChecker
import com.ralvonex.utils.deeplink.DeepLinkManager
/**
 * Route of this page; CITY_ID, CITY_NAME, SEARCH_KEY and ENTRANCE_PATH name the start parameters
 * it reads.
 */
@KPageRouter(pageUrl = ["dravoro-native://fnb/search_result"])
class FnbSearchResultActivity : AbsBusinessActivity() {

    private lateinit var titleMoreMenuPopWin: TitleMoreMenuPopWin
    /**
     * Defaults to 0 when the start params carry no city id; it is sent with every query and every
     * analytics event.
     */
    private var cityId = 0
    private var cityName = ""
    /**
     * A null or blank value makes initView call finish(); initData only starts a query when it is
     * non-null.
     */
    private var keyword: String? = null
    /**
     * Reported in the page-view event built in observeSearchResult; may be null.
     */
    private var entrancePath: String? = null
    /**
     * Built on first use in initView; initData later copies cityName and keyword into it.
     */
    private val controller by lazy {
        FnbSearchResultPageListController(this)
    }

    /**
     * resetQuery replaces the stored factory, so retry always goes to the data source of the
     * latest query.
     */
    private val viewModel by lazy {
        createViewModel(SearchResultViewModel::class.java)
    }

    companion object {
        const val CITY_ID = "city_id"
        const val CITY_NAME = "city_name"
        const val SEARCH_KEY = "search_key"
        const val ENTRANCE_PATH = "entrance_path"
    }

    /**
     * Reads the start parameters first and then installs listeners; the listeners read cityId and
     * keyword only when they fire, so values replaced in onNewIntent are the ones used.
     */
    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_fnb_search_result_layout)
        val pageStartParams = intent.pageStartParams
        cityId = pageStartParams.intValueOfKey(CITY_ID, 0)
        cityName = pageStartParams.stringValueOfKey(CITY_NAME, "") ?: ""
        keyword = pageStartParams.stringValueOfKey(SEARCH_KEY, null)
        entrancePath = pageStartParams.stringValueOfKey(ENTRANCE_PATH, null)

        // A null or blank keyword ends the page with finish().
        if (keyword.isNullOrBlank()) {
            finish()
        }

        pageTitleTv.apply {
            setSearchTextColor(ContextCompat.getColor(this@FnbSearchResultActivity, R.color.black))
            // Tapping the search bar reopens the search page prefilled with the current keyword,
            // then logs the click to both analytics trackers.
            setSearchClickListener {
                openSearch(keyword, "Vertical Search Result Page - Search Bar")
                GaEventTracker.pushEvent("F & B Search Result Page", "Search_SearchBar_Click")

                MixpanelUtil.trackFnbBaseActionClick(
                    FnbBaseActionMixPanelBean(
                        eventType = "Action",
                        pageName = "Vertical Search Result Page",
                        moduleName = "Search_SearchBar",
                        destinationCityID = cityId
                    ),
                    null,
                    "Header_Search-Icon_Click"
                )
            }
        }
        // The more menu is built once; HelpCenterItemClickListener handles its rows.
        titleMoreMenuPopWin = TitleMoreMenuPopWin.getPopWinMenu(
            this,
            HelpCenterItemClickListener
        )
        pageTitleTv.apply {
            // The third right image opens the more menu, anchored at the top right of the window.
            setRight3ImgClickListener { view ->
                titleMoreMenuPopWin.showAtLocation(view, Gravity.TOP or Gravity.RIGHT, 0, 0)
            }
            (shoppingcartView as ShoppingCartView).setShoppingCartOnClickedListener {
                // Logged-in users go straight to the cart. Others are sent to login with request
                // code 100, which onActivityResult matches to open the cart after a successful
                // login.
                if (KRouter.get()
                        .getService(
                            IAccountService::class.java,
                            "AccountServiceImpl"
                        )
                        .isLoggedIn()
                ) {
                    openShoppingCart()
                } else {
                    KRouter.get()
                        .getService(
                            IAccountService::class.java,
                            "AccountServiceImpl"
                        )
                        .jumpLoginForResult(this@FnbSearchResultActivity, 100, true)
                    // Stores the cart page as the entrance path for the following sign-up or login
                    // analytics.
                    MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page")
                }
            }
        }
        loadIndicator.apply {
            setReloadListener {
                // Reload reruns whichever load last failed; retry is cleared at the start of every
                // load, so after a success it does nothing.
                viewModel.retry()
            }
        }
        // With no item animator, list changes from submitList show without change animations.
        resultRv.itemAnimator = null
        resultRv.setController(controller.apply {
            pageCallback = (object : FnbSearchResultPageListController.PageCallback {
                // The search type of the tapped card selects both the entrance path saved for the
                // detail page and the category label sent with the click event; every branch also
                // saves the keyword.
                override fun onActivityClick(
                    activityId: Int,
                    searchType: FnbSearchType,
                    position: Int,
                    keyword: String?
                ) {
                    val status = activityId.toString()
                    // Example: a tap on a NOT_CUR_CITY_FNB card saves the Non-Local F&B entrance
                    // path and reports "Search Result - Non-Local F&B Activity". Both non-F&B
                    // types and any other type fall to else.
                    val searchActivityType = when (searchType) {
                        FnbSearchType.CUR_CITY_FNB -> {
                            MixpanelUtil.saveActivityEntrancePath(
                                "Vertical Search Result Page - F&B - Local F&B Activity"
                            )
                            MixpanelUtil.saveFnbSearchKeyword(keyword)
                            "Search Result - Local F&B Activity"
                        }

                        FnbSearchType.NOT_CUR_CITY_FNB -> {
                            MixpanelUtil.saveActivityEntrancePath(
                                "Vertical Search Result Page - F&B - Non-Local F&B Activity"
                            )
                            MixpanelUtil.saveFnbSearchKeyword(keyword)
                            "Search Result - Non-Local F&B Activity"
                        }

                        else -> {
                            MixpanelUtil.saveActivityEntrancePath(
                                "F&B Vertical Search Result Page - Non-F&B Activity"
                            )
                            MixpanelUtil.saveFnbSearchKeyword(keyword)
                            "Search Result - Non-F&B Activity"
                        }
                    }
                    // Tracking runs before navigation; a null keyword is reported as "NA".
                    trackActivityClick(status, position, searchActivityType, keyword ?: "NA")
                    // The detail router takes the activity id as a string.
                    ActivityDetailRouter.start(this@FnbSearchResultActivity, activityId.toString())
                }

                override fun onRecommendThemeClick(
                    theme: FnbVerticalPageBean.Result.Themes,
                    themeList: List<FnbVerticalPageBean.Result.Themes>
                ) {
                    // A null or blank deep link is passed on as null; themeList is not used here.
                    val deepLink = theme.deepLink.takeIf { !it.isNullOrBlank() }
                    DeepLinkManager.newInstance(this@FnbSearchResultActivity).linkTo(deepLink)
                }

                override fun onReload() {
                    // The list footer's reload uses the same retry as the load indicator.
                    viewModel.retry()
                }

                override fun onReturnSearchPage() {
                    // Opens the search page with no keyword and a different entry path than the
                    // search bar uses.
                    openSearch(null, "Vertical Search Result Page - Try Something Else")
                }
            })
        })
    }

    /**
     * Runs after initView and again from onNewIntent. Each run resets the visible state and starts
     * a new query through resetQuery, which builds a new factory and paged list.
     */
    override fun initData() {
        super.initData()
        pageTitleTv.setSearchText(keyword)
        controller.apply {
            this.cityName = this@FnbSearchResultActivity.cityName
            this.keyword = this@FnbSearchResultActivity.keyword
        }
        // The list stays hidden until observeSearchResult shows it, while the indicator covers the
        // screen.
        loadIndicator.visibility = View.VISIBLE
        resultRv.visibility = View.GONE

        // With no keyword, no query starts and the indicator shows its failed mode.
        keyword?.let {
            loadIndicator.setLoadingMode()
            observeSearchResult(viewModel.resetQuery(cityId, it))
        } ?: loadIndicator.setLoadFailedMode()
    }

    /**
     * Subscribes to the three LiveData of one query with the activity as lifecycle owner, so
     * updates stop once it is destroyed.
     */
    private fun observeSearchResult(searchResultList: SearchResultListPage<FnbSearchResultDefine>) {
        resultRv.visibility = View.VISIBLE
        // Fires for each successful loadInitial and sends the page-view event with result counts.
        // The theme count is nonzero only when the first search type found nothing and themes came
        // back.
        searchResultList.pageTracking.observe(this) {
            MixpanelUtil.trackFnbSearchResultPage(
                FnbSearchResultPageMixPanelBean(
                    FnbBasePageMixPanelBean("Page", entrancePath, cityId),
                    searchKeyword = it.keyword,
                    searchLocalFnbResultCount = it.localFnbResultCount,
                    searchDravoroRecommendCount = it.dravoroRecommendedCount
                ),
                "Vertical Search Result Page"
            )
            GaEventTracker.pushScreenName("F & B Search Result Page")
        }
        // Each new PagedList replaces the controller's list.
        searchResultList.pagedList.observe(this) {
            controller.submitList(it)
        }
        // Initial states switch the full-screen indicator; later states only change the
        // controller's footer.
        searchResultList.loadingState.observe(this) {
            // The else branch catches LOAD_FAILED, which loadAfter posts, and any other unmatched
            // state, and shows the footer's failed view.
            when (it) {
                FnbLoadingState.INITIAL_LOADING ->
                    loadIndicator.setLoadingMode()

                FnbLoadingState.INITIAL_LOAD_SUCCESS ->
                    loadIndicator.setLoadSuccessMode()

                FnbLoadingState.INITIAL_LOAD_FAILED ->
                    loadIndicator.setLoadFailedMode()

                FnbLoadingState.LOADING ->
                    controller.showLoadMore()

                FnbLoadingState.LOAD_NOMORE ->
                    controller.showLoadNoMore()

                else -> controller.showLoadMoreFailed()
            }
        }
    }

    /**
     * When the activity is reused for a new start, the fields are read again from the new params
     * and initData runs a new query; an intent without params finishes the page.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.pageStartParams?.let { pageStartParams ->
            cityId = pageStartParams.intValueOfKey(CITY_ID, 0)
            cityName = pageStartParams.stringValueOfKey(CITY_NAME, "") ?: ""
            keyword = pageStartParams.stringValueOfKey(SEARCH_KEY, null)
            entrancePath = pageStartParams.stringValueOfKey(ENTRANCE_PATH, null)
            initData()
        } ?: finish()
    }

    /**
     * getFnbSearch builds a pair whose first and second become the two arguments of openInternal,
     * carrying city, keyword and the analytics entry path.
     */
    private fun openSearch(keyword: String?, mixpanelEntryPath: String) {
        FnbInternalPageParamsPair.getFnbSearch(cityId, cityName, keyword, mixpanelEntryPath).apply {
            Cable.get().openInternal(this@FnbSearchResultActivity, first, second)
        }
    }

    /**
     * Sends one activity click to both trackers; activityId arrives already converted to a string.
     */
    private fun trackActivityClick(
        activityId: String,
        clickPosition: Int,
        searchActivityType: String,
        searchKeyword: String
    ) {
        GaEventTracker.pushEvent(
            "F & B Search Result Page",
            "SearchResult_Activity_Click"
        )

        MixpanelUtil.trackFnbSearchActivityClick(
            FnbSearchActivityPageMixPanelBean(
                FnbBaseActionMixPanelBean(
                    eventType = "Action",
                    pageName = "Vertical Search Result Page",
                    moduleName = "SearchResult_Activity",
                    destinationCityID = cityId,
                    clickPosition = clickPosition,
                    activityId = activityId
                ),
                searchActivityType,
                searchKeyword
            ),
            "SearchResult_Activity_Click"
        )
    }

    private fun openShoppingCart() {
        startActivity(Intent(this, ShoppingCartActivity::class.java))
    }

    /**
     * Only request code 100, from the cart's login jump, together with RESULT_OK opens the cart; a
     * cancelled login does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            openShoppingCart()
        }
    }

    /**
     * Keeps the current factory so that retry can reach the data source that produced the latest
     * list.
     */
    class SearchResultViewModel : BaseViewModel() {

        /**
         * Looked up from the router on first use; when it is null, every load returns without
         * calling the paging callback.
         */
        private val model: IKLookFnbSearchResultModel? by lazy {
            KRouter.get().getService(
                IKLookFnbSearchResultModel::class.java,
                "dravoro_fnb_search_result_model"
            )
        }

        private lateinit var factory: SearchResultDataSourceFactory

        /**
         * Each call replaces the factory. pageTracking and loadingState follow whichever data
         * source the factory created last. Config(pageSize = 1) only sets the requested size; the
         * data source pages by the server's pageNo and pageSize.
         */
        fun resetQuery(cityId: Int, keyword: String): SearchResultListPage<FnbSearchResultDefine> {
            factory = SearchResultDataSourceFactory(cityId, keyword, model)
            val pageTracking = factory.searchResultDataSource.switchMap { it.pageTracking }
            val list = factory.toLiveData(Config(pageSize = 1))
            val loadingState = factory.searchResultDataSource.switchMap { it.loadingState }
            return SearchResultListPage(pageTracking, list, loadingState)
        }

        fun retry() {
            // Runs the stored retry of the latest data source; if no load has failed since the
            // last one started, retry is null and nothing happens.
            factory.searchResultDataSource.value?.retry?.invoke()
        }
    }

    /**
     * Creates a fresh SearchResultDataSource each time paging asks for one, and publishes it so
     * the view model can follow its state.
     */
    class SearchResultDataSourceFactory(
        private val cityId: Int,
        private val keyword: String,
        private val model: IKLookFnbSearchResultModel?
    ) : DataSource.Factory<Int, FnbSearchResultDefine>() {

        private val mutableSearchResultDataSource = MutableLiveData<SearchResultDataSource>()
        val searchResultDataSource: LiveData<SearchResultDataSource> = mutableSearchResultDataSource

        override fun create(): DataSource<Int, FnbSearchResultDefine> {
            val dataSource = SearchResultDataSource(cityId, keyword, model)
            // postValue allows create to run off the main thread; the switchMap observers see the
            // new source once the post is delivered.
            mutableSearchResultDataSource.postValue(dataSource)
            return dataSource
        }
    }

    /**
     * Keys are server page numbers within curSearchType. The sequence restarts at 1 each time
     * curSearchType advances, so a key alone does not identify a page across types. curSearchType,
     * shownSectionTypes and isResultEmpty belong to one source, so a new source from the factory
     * starts over.
     */
    class SearchResultDataSource(
        private val cityId: Int,
        private val keyword: String,
        private val model: IKLookFnbSearchResultModel?
    ) : PageKeyedDataSource<Int, FnbSearchResultDefine>() {

        private var themeList: List<FnbVerticalPageBean.Result.Themes>? = null
        /**
         * Set only when a load fails, to repeat that same load with the same params and callback;
         * cleared at the start of every load.
         */
        var retry: (() -> Any)? = null

        // Search types are queried one after another; each one's pages continue the list.
        private val searchTypes = arrayOf(
            FnbSearchType.CUR_CITY_FNB,
            FnbSearchType.NOT_CUR_CITY_FNB,
            FnbSearchType.CUR_CITY_NOT_FNB,
            FnbSearchType.NOT_CUR_CITY_NOT_FNB
        )
        /**
         * Advanced by moveToNextSearchType when a type's pages run out; it never goes back.
         */
        private var curSearchType = searchTypes[0]

        // Types whose section title has already been shown.
        private val shownSectionTypes = mutableSetOf<String>()
        /**
         * Set from the first type's total, in loadInitial only; buildThemeItems uses it to decide
         * whether theme cards appear.
         */
        private var isResultEmpty = true

        private val mutableLoadingState = MutableLiveData<FnbLoadingState>()
        val loadingState: LiveData<FnbLoadingState> = mutableLoadingState
        private val mutablePageTracking = MutableLiveData<FnbSearchResultTracking>()
        val pageTracking: LiveData<FnbSearchResultTracking> = mutablePageTracking

        // Title and theme items, only when the search found nothing and themes are available.
        private fun buildThemeItems(isHorizontal: Boolean): List<FnbSearchResultDefine> {
            // Adding DISHES_THEME to shownSectionTypes here makes the themes appear at most once,
            // and it raises the set's size, which loadAfter checks.
            if (isResultEmpty && !themeList.isNullOrEmpty() && markSectionShown(FnbSearchType.DISHES_THEME)) {
                return listOf(
                    FnbSearchResultDefine.SearchTypeCard(FnbSearchType.DISHES_THEME, themeList?.size ?: 0),
                    FnbSearchResultDefine.FnbDishesThemeCard(
                        FnbSearchType.DISHES_THEME,
                        isHorizontal,
                        themeList ?: emptyList()
                    )
                )
            }
            return emptyList()
        }

        // Returns true the first time a section is seen; both non-F&B types share one section.
        private fun markSectionShown(searchType: FnbSearchType): Boolean = when (searchType) {
            // Example: once a CUR_CITY_NOT_FNB title has been kept, a NOT_CUR_CITY_NOT_FNB title
            // returns false and is filtered out, because both add the same key.
            FnbSearchType.CUR_CITY_NOT_FNB,
            FnbSearchType.NOT_CUR_CITY_NOT_FNB -> shownSectionTypes.add(FnbSearchType.CUR_CITY_NOT_FNB.type)
            else -> shownSectionTypes.add(searchType.type)
        }

        private fun moveToNextSearchType(): Boolean {
            // indexOf finds the current type. getOrNull returns null past the last of the four,
            // which leaves curSearchType unchanged and returns false.
            val next = searchTypes.getOrNull(searchTypes.indexOf(curSearchType) + 1)
            if (next != null) {
                curSearchType = next
            }
            return next != null
        }

        /**
         * Asks for page 1 of curSearchType, which is CUR_CITY_FNB for a fresh source. This first
         * page sets isResultEmpty and themeList and sends the page tracking event.
         */
        override fun loadInitial(
            params: LoadInitialParams<Int>,
            callback: LoadInitialCallback<Int, FnbSearchResultDefine>
        ) {
            retry = null
            mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOADING)
            async {
                LogUtil.d(
                    "FnbSearchResultActivity",
                    "queryFnbSearchResult loadInitial: searchType = $curSearchType"
                )
                val result = await {
                    model?.queryFnbSearchResult(
                        IKLookFnbSearchResultModel.QueryFnbSearchResultParam(cityId, keyword, curSearchType.type, 1)
                    )
                }
                when (result) {
                    // no search result service: nothing is loaded
                    null -> Unit
                    is IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Success -> {
                        val resultPage = result.resultPage
                        // Drops a type title card when its section was already shown; the same
                        // check marks new sections as shown.
                        val list = resultPage.searchResultList.filterNot {
                            it is FnbSearchResultDefine.SearchTypeCard && !markSectionShown(it.searchType)
                        }
                        themeList = resultPage.themeList
                        isResultEmpty = resultPage.total <= 0
                        // Example: a total of 0 with 3 themes sends counts 0 and 3; a total of 12
                        // sends 12 and 0.
                        mutablePageTracking.value = FnbSearchResultTracking(
                            keyword,
                            resultPage.total,
                            if (isResultEmpty && !themeList.isNullOrEmpty()) resultPage.themeList.size else 0
                        )
                        // Example: with total 25, pageNo 1 and pageSize 10, 25 > 10, so the next
                        // key is page 2 of the same type. A total of 8 would use up the type, and
                        // the next key would be page 1 of NOT_CUR_CITY_FNB.
                        if (resultPage.total <= resultPage.pageNo * resultPage.pageSize) {
                            if (moveToNextSearchType()) {
                                callback.onResult(list, null, 1)
                            } else {
                                // No next key ends paging, and the footer switches to its no-more
                                // state.
                                callback.onResult(list, null, null)
                                mutableLoadingState.postValue(FnbLoadingState.LOAD_NOMORE)
                            }
                        } else {
                            callback.onResult(list, null, 2)
                        }
                        mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOAD_SUCCESS)
                    }

                    is IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Failed -> {
                        // Retry repeats the same initial load with the original callback.
                        retry = { loadInitial(params, callback) }
                        mutableLoadingState.postValue(FnbLoadingState.INITIAL_LOAD_FAILED)
                        LogUtil.d(
                            "FnbSearchResultActivity",
                            "queryFnbSearchResult loadInitial: error msg = ${result.tip}"
                        )
                    }
                }
            }
        }

        /**
         * params.key is the page number within curSearchType, as set by the previous load's next
         * key.
         */
        override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, FnbSearchResultDefine>) {
            retry = null
            mutableLoadingState.postValue(FnbLoadingState.LOADING)
            async {
                LogUtil.d(
                    "FnbSearchResultActivity",
                    "queryFnbSearchResult loadAfter: searchType = $curSearchType"
                )
                val result = await {
                    model?.queryFnbSearchResult(
                        IKLookFnbSearchResultModel.QueryFnbSearchResultParam(cityId, keyword, curSearchType.type, params.key)
                    )
                }
                when (result) {
                    // no search result service: nothing is loaded
                    null -> Unit
                    is IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Success -> {
                        val resultPage = result.resultPage
                        // Unlike loadInitial, this also drops title cards whose total is 0, so a
                        // type with no results shows no title.
                        val list = resultPage.searchResultList.filterNot {
                            it is FnbSearchResultDefine.SearchTypeCard &&
                                (it.total == 0 || !markSectionShown(it.searchType))
                        }.toMutableList()
                        // A size of 2 here means two sections have shown titles and themes have
                        // not been added yet. Horizontal themes are then put before this page if
                        // the first search was empty.
                        if (shownSectionTypes.size == 2) {
                            val themeItems = buildThemeItems(true)
                            // Themes are only added as the full pair of title card and theme card.
                            if (themeItems.size == 2) {
                                list.addAll(0, themeItems)
                            }
                        }
                        // Example: with key 3, total 25 and pageSize 10, 25 <= 30, so this type is
                        // done.
                        if (resultPage.total <= resultPage.pageNo * resultPage.pageSize) {
                            if (moveToNextSearchType()) {
                                // The recursive call queries page 1 of the new curSearchType and
                                // hands its items to this same callback, so a type with nothing
                                // left to show is skipped without delivering an empty page.
                                if (list.size == 0) {
                                    // Nothing left for this type, go straight to the next one.
                                    loadAfter(LoadParams(1, params.requestedLoadSize), callback)
                                } else {
                                    callback.onResult(list, 1)
                                }
                            } else {
                                // Reached at the last type. If only one section ever showed a
                                // title, vertical themes are put at the front of this final page.
                                if (shownSectionTypes.size == 1) {
                                    val themeItems = buildThemeItems(false)
                                    if (themeItems.size == 2) {
                                        list.addAll(0, themeItems)
                                    }
                                }
                                callback.onResult(list, null)
                                mutableLoadingState.postValue(FnbLoadingState.LOAD_NOMORE)
                            }
                        } else {
                            // More pages remain in this type, so the next key is the following
                            // page number.
                            callback.onResult(list, params.key + 1)
                        }
                    }

                    is IKLookFnbSearchResultModel.QueryFnbSearchResultPageResult.Failed -> {
                        // Retry repeats this exact page request; LOAD_FAILED reaches the
                        // activity's else branch.
                        retry = { loadAfter(params, callback) }
                        mutableLoadingState.postValue(FnbLoadingState.LOAD_FAILED)
                        LogUtil.d(
                            "FnbSearchResultActivity",
                            "queryFnbSearchResult loadAfter: error msg = ${result.tip}"
                        )
                    }
                }
            }
        }

        /**
         * Left empty: the initial load passes no previous key, so paging only appends.
         */
        override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, FnbSearchResultDefine>) {
        }
    }

    /**
     * Rows of the more menu: row 0 opens the wishlist after a login check, row 1 opens the help
     * center, and other rows do nothing.
     */
    private object HelpCenterItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            if (position == 1) {
                KRouter.get()
                    .getService(
                        IWebViewService::class.java,
                        "WebViewService"
                    )
                    .startHelpCenterPage(view.context)
            } else if (position == 0) {
                // The wishlist route opens only from onLoginSuccess.
                LoginChecker.with(view.context)
                    .onLoginSuccess {
                        Cable.get()
                            .openInternal(view.context, "dravoro-native://account/wishlist")
                    }
                    .startCheck()
            }
        }
    }
}
