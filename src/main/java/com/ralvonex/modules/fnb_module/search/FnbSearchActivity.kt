/*
 * Shows a city's food-and-beverage search start screen with recent search terms, recommended
 * themes, new venue cards and districts, and swaps in live suggestions while the user types. Typed
 * text goes through a TextWatcher that debounces it with SearchHandler messages whose what is 1.
 * The handler calls the view model's querySearchRecommendInput, and the result reaches
 * showSearchInputPage through LiveData observed in initEvent. The start page is filled from
 * querySearchHistory and querySearchRecommend, called in initData; its LiveData changes trigger
 * rebuilds of the list set up in bindRecommendRecycler. The isCancel flag and the pending-message
 * check decide whether a late suggestion result is still shown, and submitting a keyword saves it,
 * opens the result page and finishes this activity.
 */
package com.ralvonex.modules.fnb_module.search

import com.dravoro.router.interfaces.KPageRouter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dravoro.R
import com.dravoro.base.business.ui.AbsBusinessActivity
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.router.Cable
import com.dravoro.router.util.intValueOfKey
import com.dravoro.router.util.pageStartParams
import com.dravoro.router.util.stringValueOfKey
import com.ralvonex.base.NetworkErrorShower
import com.ralvonex.modules.activity_detail_router.ActivityDetailRouter
import com.ralvonex.modules.fnb_module.external.model.IKLookFnbSearchModel
import com.ralvonex.modules.fnb_module.external.model.SearchStartPage
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingState
import com.ralvonex.modules.fnb_module.external.model.FnbLoadingStateInfo
import com.ralvonex.modules.fnb_module.external.model.SearchHistory
import com.ralvonex.modules.fnb_module.external.model.SearchInputPage
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBaseActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBasePageMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchActivityPageMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbSearchStartPageMixPanelBean
import com.ralvonex.modules.fnb_module.search.model.ActivityCardModel
import com.ralvonex.modules.fnb_module.search.model.HistoryListModel
import com.ralvonex.modules.fnb_module.search.model.LoadIndicatorModel
import com.ralvonex.modules.fnb_module.search.model.LocationThemeModel
import com.ralvonex.modules.fnb_module.search.model.RecommendThemesModel
import com.ralvonex.modules.fnb_module.search.model.TitleModel
import com.ralvonex.modules.fnb_module.cable.FnbInternalPageParamsPair
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.deeplink.DeepLinkManager
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base_library.utils.ScreenUtil

@com.dravoro.tracker.external.page.KTrackerPage(name = "FNB_SearchStart")
@KPageRouter(pageUrl = ["dravoro-native://fnb/search"])
class FnbSearchActivity : AbsBusinessActivity() {

    /**
     * Keys read from intent.pageStartParams when the page is opened through the router.
     */
    companion object {
        const val CITY_ID = "city_id"
        const val CITY_NAME = "city_name"
        const val SEARCH_KEY = "search_key"
        const val ENTRANCE_PATH = "entrance_path"
    }

    /**
     * Filled in initData from CITY_ID, defaulting to 0. It is passed to the view model and reused
     * for result routing, reloads and every tracking bean.
     */
    @com.dravoro.tracker.external.page.KTrackerPageObjectId(type = com.dravoro.tracker.external.KTracker.ObjectType.CITY)
    private var cityId: Int = 0

    //key
    private val entrancePath by lazy { stringValueOfKey(intent.pageStartParams, ENTRANCE_PATH, null) }
    /**
     * Falls back to an empty string, so the title placeholders always get a non-null name.
     */
    private val cityName by lazy { stringValueOfKey(intent.pageStartParams, CITY_NAME, "") ?: "" }
    /**
     * When present and non-empty, initView appends it to the input, and that starts a suggestion
     * query as if the user had typed it.
     */
    private val searchKey by lazy { stringValueOfKey(intent.pageStartParams, SEARCH_KEY, null) }

    /**
     * Created on first access, whichever of initView's listeners, initData or the model builder
     * reaches it first.
     */
    private val viewModel by lazy { createViewModel(FnbSearchActivityViewModel::class.java) }
    /**
     * Created lazily on the first text change, so it is bound to the thread that runs the
     * TextWatcher callbacks. Every delayed query message goes through this one instance, which
     * lets hasMessages(1) tell whether a query is still waiting.
     */
    private val searchHandler: SearchHandler by lazy {
        SearchHandler(viewModel)
    }

    /**
     * Makes the input-page tracking in showSearchInputPage fire only for the first suggestion
     * result shown.
     */
    private var isFirstInputShow = true

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        setContentView(R.layout.activity_fnb_search)
        // Item animations are off for both lists, so model rebuilds replace content without
        // animating.
        recommendEpoxyRecyclerView.itemAnimator = null
        suggestEpoxyRecyclerView.itemAnimator = null

        //search input
        searchInputEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Blank text cancels any waiting query and returns to the recommend list. Non-blank
            // text hides both lists, sets isCancel false so the coming result is accepted, and
            // replaces any waiting message. For example, typing "p", "pi" and "piz" less than 500
            // ms apart leaves only the "piz" message, so one query runs.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    if (searchHandler.hasMessages(1)) {
                        searchHandler.removeMessages(1)
                    }
                    resetToRecommend()
                    search_clear.visibility = View.GONE
                } else {
                    search_clear.visibility = View.VISIBLE
                    showLoading()
                    isCancel = false
                    if (searchHandler.hasMessages(1)) {
                        searchHandler.removeMessages(1)
                    }
                    // debounce: the suggestion query runs 500 ms after the last change
                    val message = Message()
                    message.what = 1
                    // handleMessage turns this CharSequence into a String with toString when the
                    // message runs.
                    message.obj = s
                    searchHandler.sendMessageDelayed(message, 500)
                }
            }
        })

        if (!searchKey.isNullOrEmpty()) {
            // Appending through the Editable fires onTextChanged, so a start key goes through the
            // same debounced suggestion flow.
            searchInputEt.text?.append(searchKey)
        }

        searchInputEt.setOnClickListener { searchInputEt.isCursorVisible = true }

        searchInputEt.setOnFocusChangeListener { _, hasFocus -> searchInputEt.isCursorVisible = hasFocus }

        // Blank text is consumed and nothing happens. A search action, or a hardware Enter key
        // down, saves the trimmed keyword and opens the result page. Done hides the keyboard. Any
        // other action returns false.
        searchInputEt.setOnEditorActionListener { v, actionId, event ->
            if (v != null) {
                val string = v.text.toString()
                if (string.trim().isEmpty()) {
                    return@setOnEditorActionListener true
                }
                // IME_NULL with ACTION_DOWN is how an Enter key press arrives when no IME action
                // is set.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (actionId == EditorInfo.IME_NULL && event?.action == KeyEvent.ACTION_DOWN)) {
                    if (v.text.toString().trim().isNotEmpty()) {
                        viewModel.saveSearchHistory(v.text.toString().trim())
                        goToSearchResultActivity(v.text.toString().trim(), "F&B Vertical Search Input Page")
                        return@setOnEditorActionListener false
                    }
                }
                // 键盘隐藏
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The cursor is hidden together with the keyboard; the click and focus
                    // listeners above show it again.
                    val imm = v.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(v.windowToken, 0)
                    v.isCursorVisible = false
                    return@setOnEditorActionListener true
                }
            }
            return@setOnEditorActionListener false
        }

        // Clearing the text also fires onTextChanged with blank text, which calls resetToRecommend
        // too. The second call leaves the same state.
        search_clear.setOnClickListener {
            searchInputEt.text?.clear()
            resetToRecommend()
        }

        close.setOnClickListener { finish() }

        // Focus makes the cursor visible through the focus listener above.
        searchInputEt.requestFocus()

        bindRecommendRecycler()
    }


    /**
     * Every ACTION_DOWN anywhere on the screen hides the keyboard before the touch is passed on to
     * the views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            //隐藏键盘
            ScreenUtil.hideSoftInput(this)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The keyboard is hidden before the activity closes, so it is not left showing.
     */
    override fun finish() {
        ScreenUtil.hideSoftInput(this)
        super.finish()
    }

    /**
     * The city id is stored in the view model first, because querySearchRecommendInput later reads
     * it from cityIdData. History and start page are then requested, each in its own async block.
     */
    override fun initData() {
        cityId = intValueOfKey(intent.pageStartParams, CITY_ID, 0)
        viewModel.setCityId(cityId)
        viewModel.querySearchHistory()
        viewModel.querySearchRecommend(cityId)
    }

    /**
     * The recommend builder reads current LiveData values itself, so these observers only request
     * rebuilds. The history observer ignores the list it is given.
     */
    override fun initEvent() {
        viewModel.getSearchHistoryList().observe(this) { historyList ->
            recommendEpoxyRecyclerView.requestModelBuild()
        }

        // LOADING and LOAD_NOMORE come from the suggestion query and need no action here. Failures
        // show an error dialog with the posted code and message. Any other state, such as the
        // INITIAL_ states posted by querySearchRecommend, rebuilds the list so the load indicator
        // follows it.
        viewModel.getLoadingState().observe(this) { loadState ->
            when (loadState.state) {
                FnbLoadingState.LOADING,
                FnbLoadingState.LOAD_NOMORE -> Unit
                FnbLoadingState.LOAD_FAILED,
                FnbLoadingState.LOAD_NET_ERROR -> NetworkErrorShower.showErrorDialog(this, loadState.code, loadState.message, null)
                else -> recommendEpoxyRecyclerView.requestModelBuild()
            }
        }

        // A null start page is posted after a failed start query; the load-state observer rebuilds
        // for that case.
        viewModel.getFnbSearchStartPage().observe(this) { fnbSearchStartPage ->
            if (fnbSearchStartPage != null) {
                recommendEpoxyRecyclerView.requestModelBuild()
            }
        }

        viewModel.getSearchInputPage().observe(this) {
            if (it != null) {
                showSearchInputPage(it)
            }
        }
    }


    /**
     * The target is built from the stored cityId and cityName. Calling finish afterwards removes
     * this page, so leaving the result page does not come back here.
     */
    fun goToSearchResultActivity(keyword: String, entrancePath: String) {
        val result = FnbInternalPageParamsPair.getFnbSearchResult(cityId, cityName, keyword, entrancePath)
        Cable.get().openInternal(this, result.first, result.second)
        finish()
    }


    /**
     * Set true by resetToRecommend when the text is blank or cleared, and false on each non-blank
     * change. While it is true, showSearchInputPage drops incoming suggestion results.
     */
    private var isCancel = false

    /**
     * Both lists stay hidden and old suggestions are gone until showSearchInputPage makes the
     * suggestion list visible.
     */
    private fun showLoading() {
        recommendEpoxyRecyclerView.visibility = View.GONE
        suggestEpoxyRecyclerView.visibility = View.GONE
        suggestEpoxyRecyclerView.clear()
    }

    /**
     * Setting isCancel makes showSearchInputPage drop any query result that is still on its way.
     */
    private fun resetToRecommend() {
        recommendEpoxyRecyclerView.visibility = View.VISIBLE
        suggestEpoxyRecyclerView.visibility = View.GONE
        suggestEpoxyRecyclerView.clear()
        isCancel = true
    }

    /**
     * The builder runs on every requestModelBuild and reads the LiveData values at that moment. It
     * adds history, recommended themes, new cards and districts in that order, or a load indicator
     * while no start page exists.
     */
    private fun bindRecommendRecycler() {
        recommendEpoxyRecyclerView.withModels {
            //历史记录
            viewModel.getSearchHistoryList().value?.let { list ->
                if (list.size > 0) {
                    TitleModel { id("history title").title(getString(R.string.fnb_search_input_history_title)).actionTitle(getString(R.string.fnb_search_input_history_clear)).actionTextClickListener { _ -> viewModel.clearSearchHistory() } }
                    HistoryListModel {
                        id("history list")
                        historyList(list)
                        itemClickListener {
                            // A tapped history entry is saved again before routing, the same as a
                            // typed keyword.
                            viewModel.saveSearchHistory(it)
                            goToSearchResultActivity(it, "F&B Vertical Search Start Page - Search History")
                        }
                    }
                }
            }

            //推荐
            viewModel.getFnbSearchStartPage().value?.let { fnbSearchStartPage ->
                if (fnbSearchStartPage.dravoroRecommendedList.size > 0) {
                    TitleModel {
                        id("dravoro_recommend title")
                        title(StringUtils.getStringByPlaceHolder(this@FnbSearchActivity, R.string.fnb_search_input_dravoro_recommended_title, "location", cityName))
                    }
                    RecommendThemesModel {
                        id("dravoro_recommend gridview")
                        modelId("dravoro_recommend gridview")
                        // 64 dp converted to pixels for this screen's density.
                        itemHeight(CommonUtil.dip2px(this@FnbSearchActivity, 64f))
                        recommendedList(fnbSearchStartPage.dravoroRecommendedList)
                        // Null items and blank deep links do nothing on click.
                        itemClickListener { item ->
                            item?.deepLink?.takeIf { it.isNotBlank() }
                                    ?.let { DeepLinkManager.newInstance(this@FnbSearchActivity).linkTo(it) }
                        }
                    }
                }

                //new on dravoro
                if (fnbSearchStartPage.newOnDravoroCardList.size > 0) {
                    TitleModel {
                        id("best_new_restaurant title")
                        title(StringUtils.getStringByPlaceHolder(this@FnbSearchActivity, R.string.fnb_search_input_new_on_dravoro_title, "location", cityName))
                        // The "explore all" action shows only when the recommended list has an
                        // entry of type "new_on_dravoro". That same entry's deep link is used on
                        // click.
                        actionTitle(fnbSearchStartPage.dravoroRecommendedList.find { it.type == "new_on_dravoro" }?.let { getString(R.string.fnb_search_input_explore_all) })
                        // The same lookup as the action title, so the click does something only
                        // when that title is shown and the entry has a non-blank link.
                        actionTextClickListener {
                            fnbSearchStartPage.dravoroRecommendedList.find { it.type == "new_on_dravoro" }?.let {
                                it.deepLink?.takeIf { it.isNotBlank() }
                                        ?.let { DeepLinkManager.newInstance(this@FnbSearchActivity).linkTo(it) }
                            }
                        }
                    }
                    val cards = fnbSearchStartPage.newOnDravoroCardList
                    cards.forEachIndexed { index, item ->
                        ActivityCardModel {
                            // Ids come from list position. The third card gets id
                            // "best_new_restaurant 2" and is tracked as click position 3, from
                            // index + 1.
                            id("best_new_restaurant $index")
                            title(item.title)
                            imageUrl(item.imageUrl)
                            secondTitle(item.cuisines)

                            itemClickListener(View.OnClickListener {
                                val activityId = item.activityId
                                MixpanelUtil.saveActivityEntrancePath("Vertical Search Start Page - F&B - New On Dravoro")
                                trackActivityClick("F & B Search Start Page", "Vertical Search Start Page", item.activityId.toString(), index + 1, "Search Start - New On Dravoro")
                                ActivityDetailRouter.start(this@FnbSearchActivity, activityId.toString())
                            })
                        }
                    }
                }

                //location theme
                if (fnbSearchStartPage.districtList.size > 0) {
                    TitleModel {
                        id("location_theme title")
                        title(getString(R.string.fnb_search_input_districts_title))
                    }

                    val value = fnbSearchStartPage.districtList
                    value.forEachIndexed { index, item ->
                        LocationThemeModel {
                            id("location_theme $index")
                            title(item.name)
                            // Missing counts and hub page ids are passed as 0.
                            restaurantsCount(item.restaurantsCount ?: 0)
                            hubPageId(item.hubpageId ?: 0)
                            // Each item gets its position and the list size. With 4 districts, the
                            // third gets index 2 and length 4.
                            index(index)
                            length(value.size)

                            itemClickListener {
                                // A blank or missing deep link is passed to linkTo as null.
                                DeepLinkManager.newInstance(this@FnbSearchActivity)
                                        .linkTo(item.deepLink?.takeIf { it.isNotBlank() })
                            }
                        }
                    }
                }

                //track
                MixpanelUtil.trackFnbSearchStartPage(
                        FnbSearchStartPageMixPanelBean(FnbBasePageMixPanelBean("Page", entrancePath, cityId)
                                , viewModel.getSearchHistoryList().value?.size ?: 0
                                , fnbSearchStartPage.newOnDravoroCardList.size
                                , fnbSearchStartPage.dravoroRecommendedList.size
                                , fnbSearchStartPage.districtList.size)
                        , "Vertical Search Start Page")
                GaEventTracker.pushScreenName("F & B Search Start Page")


            } ?: run {
                // Reached only while the start page is null. The indicator is left out once the
                // state is INITIAL_LOAD_SUCCESS. Mode is 2 for INITIAL_LOAD_NET_ERROR, 4 for
                // INITIAL_LOAD_FAILED and 1 for anything else, such as INITIAL_LOADING or no state
                // yet.
                if (viewModel.getLoadingState().value?.state !== FnbLoadingState.INITIAL_LOAD_SUCCESS) {
                    LoadIndicatorModel {
                        id("fnbSmallLoadIndicator")
                        mode(when (viewModel.getLoadingState().value?.state) {
                            FnbLoadingState.INITIAL_LOAD_NET_ERROR -> 2
                            FnbLoadingState.INITIAL_LOAD_FAILED -> 4
                            FnbLoadingState.INITIAL_LOAD_SUCCESS -> 3
                            else -> 1
                        })

                        // Reload reruns the start query, which first posts INITIAL_LOADING and so
                        // brings back mode 1.
                        reloadListener { viewModel.querySearchRecommend(cityId) }
                    }
                }
            }
        }
    }

    private fun showSearchInputPage(searchInputPage: SearchInputPage) {
        // Drops a result that arrived after the text was cleared, or changed while its query waits.
        if (isCancel || searchHandler.hasMessages(1)) {
            return
        }
        // withModels installs a new builder for this result and requests a build. Each accepted
        // result replaces what the previous one showed.
        suggestEpoxyRecyclerView.visibility = View.VISIBLE
        suggestEpoxyRecyclerView.withModels {
            val searchSuggest = searchInputPage.searchSuggest
            // When both card lists are empty, no models are added, and the suggestion list is
            // visible but empty.
            if (searchSuggest.fnbActivityCardList.isEmpty().not() || searchSuggest.otherActivityCardList.isEmpty().not()) {
                //fnb
                if (searchSuggest.fnbActivityCardList.isNotEmpty()) {
                    TitleModel {
                        id("relative_activities title")
                        title(getString(R.string.fnb_search_input_fnb_relative_activities_title))
                    }
                    val list = searchSuggest.fnbActivityCardList
                    list.forEachIndexed { index, item ->
                        ActivityCardModel {
                            id("relative_activities $index")
                            imageUrl(item.imageUrl)
                            title(item.title)
                            secondTitle(item.district)
                            // The city gets a leading comma only after a district. District "A"
                            // with city "B" shows "A" then ", B"; with no district, only "B"
                            // shows.
                            city(if (item.district.isNullOrEmpty()) item?.cityName else ", ${item?.cityName}")
                            itemClickListener(View.OnClickListener {
                                val activityId = item.activityId
                                MixpanelUtil.saveActivityEntrancePath("Vertical Search Input Page - F&B - F&B Activity")
                                MixpanelUtil.saveFnbSearchKeyword(searchInputPage.keyword)
                                // The keyword comes from the result, so tracking records the
                                // keyword that was actually queried, not the current input text.
                                trackActivityClick("F & B Search Input Page", "Vertical Search Input Page", item.activityId.toString(), index + 1, "Search Input - F&B Activity", searchInputPage.keyword)
                                ActivityDetailRouter.start(this@FnbSearchActivity, activityId.toString())
                            })
                        }
                    }
                }

                //不相关的activity
                if (searchSuggest.otherActivityCardList.isNotEmpty()) {
                    TitleModel {
                        id("other_relative_activities title")
                        title(getString(R.string.fnb_search_input_other_relative_activities_title))
                    }
                    val list = searchSuggest.otherActivityCardList
                    list.forEachIndexed { index, item ->
                        ActivityCardModel {
                            id("other_relative_activities $index")
                            imageUrl(item.imageUrl)
                            title(item.title)
                            secondTitle(item.district)
                            city(if (item.district.isNullOrEmpty()) item?.cityName else ", ${item?.cityName}")
                            itemClickListener(View.OnClickListener {
                                val activityId = item.activityId
                                MixpanelUtil.saveActivityEntrancePath("F&B Vertical Search Result Page - Non-F&B Activity")
                                MixpanelUtil.saveFnbSearchKeyword(searchInputPage.keyword)
                                trackActivityClick("F & B Search Input Page", "Vertical Search Input Page", item.activityId.toString(), index + 1, "Search Input - Non-F&B Activity", searchInputPage.keyword)
                                ActivityDetailRouter.start(this@FnbSearchActivity, activityId.toString())
                            })
                        }
                    }
                }
            }
        }
        // Runs after the builder is installed, even when the result had no cards.
        if (isFirstInputShow) {
            MixpanelUtil.trackFnbPage(
                    FnbBasePageMixPanelBean("Page", "Vertical Search Start Page", cityId)
                    , null
                    , "Vertical Search Input Page"
            )
            GaEventTracker.pushScreenName("F & B Search Input Page")
            isFirstInputShow = false
        }
    }

    /**
     * elementIndex is 1-based. searchKeyword defaults to "NA", which is what the start-page cards
     * send.
     */
    private fun trackActivityClick(pageName: String, entrancePathName: String, activityId: String, elementIndex: Int, activityType: String, searchKeyword: String = "NA") {
        GaEventTracker.pushEvent(pageName, "SearchResult_Activity_Click")
        MixpanelUtil.trackFnbSearchActivityClick(
                FnbSearchActivityPageMixPanelBean(
                        actionMixPanelBean = FnbBaseActionMixPanelBean(eventType = "Action", pageName = entrancePathName, moduleName = "SearchResult_Activity", destinationCityID = cityId, clickPosition = elementIndex, activityId = activityId)
                        , searchActivityType = activityType
                        , searchKeyword = searchKeyword
                ), "SearchResult_Activity_Click")

    }

    /**
     * SHOW_IMPLICIT asks for the keyboard on the search input only as an implicit request.
     */
    fun showSoftInput() {
        val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(searchInputEt, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Holds the screen's data as LiveData and talks to the search service. Results of async work
     * are set on the LiveData that the activity observes.
     */
    class FnbSearchActivityViewModel : BaseViewModel() {
        /**
         * Looked up by name through the router and may be null. When it is null, every call is
         * skipped and each awaited result is null, which the query methods treat as nothing to
         * show.
         */
        private val searchModel: IKLookFnbSearchModel? by lazy {
            KRouter.get().getService(IKLookFnbSearchModel::class.java, "dravoro_fnb_search_model")
        }
        private val cityIdData = MutableLiveData<Int>()
        private val searchHistoryData: MutableLiveData<List<String>> = MutableLiveData<List<String>>()
        private val startPageData: MutableLiveData<SearchStartPage> = MutableLiveData<SearchStartPage>()
        private val searchInputData: MutableLiveData<SearchInputPage> = MutableLiveData<SearchInputPage>()
        private val loadingStateData: MutableLiveData<FnbLoadingStateInfo> = MutableLiveData<FnbLoadingStateInfo>()

        /**
         * The latest suggestion job, kept so that a newer keyword cancels the older query.
         */
        private var searchJob: AsyncScope? = null

        fun setCityId(cityId: Int) {
            cityIdData.value = cityId
        }

        fun querySearchHistory() {
            async {
                val await = await { searchModel?.queryFnbSearchHistoryList() }
                LogUtil.d("FnbSearchActivity", "historyList: data = $await")
                // An empty or missing history leaves the LiveData unchanged, so an earlier list
                // stays shown.
                await?.historyList?.takeIf { it.isNotEmpty() }?.let { searchHistoryData.value = it }
            }
        }

        fun clearSearchHistory() {
            // The local list is cleared before the service call, so the section disappears on the
            // next rebuild whatever the service does.
            searchHistoryData.value = null
            searchModel?.clearSearchHistory()
        }

        fun updateHistoryList(historyList: SearchHistory) {
            // Sets the list directly, without reading from the service.
            searchHistoryData.value = historyList.historyList
        }

        fun querySearchRecommend(cityId: Int) {
            // postValue delivers later on the main thread, while startPageData below uses value
            // and is set at once. On success, observers can therefore see the new start page
            // before INITIAL_LOAD_SUCCESS arrives.
            loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOADING))
            async {
                val result = await { searchModel?.queryFnbSearchRecommendStart(IKLookFnbSearchModel.QueryFnbSearchRecommendStartParam(cityId)) }
                LogUtil.d("FnbSearchActivity", "result: data = $result")
                when (result) {
                    null -> Unit
                    is IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Success -> {
                        loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_SUCCESS))
                        startPageData.value = result.startPage
                    }
                    is IKLookFnbSearchModel.QueryFnbSearchRecommendStartResult.Failed -> {
                        // A missing tip is reported as a network error with the fixed code "4448".
                        // Otherwise the failure carries no code or message.
                        if (result.tips == null) {
                            loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_NET_ERROR, "4448"))
                        } else {
                            loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.INITIAL_LOAD_FAILED))
                        }
                        // A null start page makes the builder show the load indicator in the
                        // failed mode.
                        startPageData.value = null
                        LogUtil.d("FnbSearchActivity", "queryFnbSearchRecommendStart: error msg = ${result.tips}")
                    }
                }
            }
        }

        fun querySearchRecommendInput(keyword: String) {
            // Cancelling the previous job keeps an older keyword's result from arriving after a
            // newer one.
            searchJob?.cancel()
            searchJob = async {
                // Posted from inside the job; the activity's observer takes no action on LOADING.
                loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.LOADING))
                val result = await {
                    // The city id comes from cityIdData, so it is null if setCityId was never
                    // called.
                    searchModel?.queryFnbSearchRecommendInput(IKLookFnbSearchModel.QueryFnbSearchRecommendInputParam(cityIdData.value, keyword))
                }
                when (result) {
                    // no search service: nothing is shown
                    null -> Unit
                    is IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Success -> {
                        loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_NOMORE))
                        // The keyword from the result travels with the suggestions and is used for
                        // click tracking.
                        searchInputData.value = SearchInputPage(result.keyword, result.searchSuggest)
                        LogUtil.d("FnbSearchActivity", "querySearchRecommendInput succeed: data = $result")
                    }
                    is IKLookFnbSearchModel.QueryFnbSearchRecommendInputResult.Failed -> {
                        if (result.tip == null) {
                            loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_NET_ERROR, "4448"))
                        } else {
                            // A failure with a tip shows its code and tip in the activity's error
                            // dialog.
                            loadingStateData.postValue(FnbLoadingStateInfo(FnbLoadingState.LOAD_FAILED, result.code, result.tip))
                        }
                        // A null page is ignored by the activity's observer, so the suggestion
                        // list stays as it was.
                        searchInputData.value = null
                        LogUtil.d("FnbSearchActivity", "querySearchRecommendInput failed: error msg = ${result?.tip}")
                    }
                }
            }
        }

        fun getCityId(): LiveData<Int> {
            return cityIdData
        }

        fun getFnbSearchStartPage(): LiveData<SearchStartPage> {
            return startPageData
        }

        fun getSearchHistoryList(): LiveData<List<String>> {
            return searchHistoryData
        }

        fun getSearchInputPage(): LiveData<SearchInputPage> {
            return searchInputData
        }

        fun getLoadingState(): LiveData<FnbLoadingStateInfo> {
            return loadingStateData
        }

        fun saveSearchHistory(keyword: String) {
            searchModel?.saveSearchHistory(keyword)
        }

    }


    /**
     * Delivers the delayed messages posted by the TextWatcher and starts the suggestion query for
     * each one it receives.
     */
    class SearchHandler(val vm: FnbSearchActivityViewModel) : Handler() {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Messages with any other what value are ignored.
                1 -> vm.querySearchRecommendInput(msg.obj.toString())
            }
        }

    }

}
