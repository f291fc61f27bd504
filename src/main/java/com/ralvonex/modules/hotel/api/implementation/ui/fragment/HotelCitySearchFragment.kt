/*
 * Drives a destination search screen that shows recommendation lists (popular cities with the
 * current location, search history and cross-sell cities) while the input is blank, and keyword
 * suggestions while text is entered. The inner view model fetches each list through a routed
 * service inside async blocks and publishes it as LiveData. The fragment observes those streams in
 * initBinding and hands them to an Epoxy controller. initData starts the fetches and seeds history
 * from the host activity's view model, while onViewCreated wires the input, the debouncing handler
 * and the item callbacks. Each callback reports the chosen destination back to the activity view
 * model and pushes an analytics event.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base.business.ui.AbsViewModelFragment
import com.dravoro.base_library.views.OffsetLinearLayoutManager
import com.dravoro.base_platform.app.BaseViewModel
import com.dravoro.base_platform.async.coroutines.async
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.CitySuggest
import com.dravoro.hotel_external.bean.HotelSearchDefine
import com.dravoro.hotel_external.bean.HotelVerticalVariant
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.ralvonex.R
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.param.HotelApiCitySearchParams
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelApiSearchCityActivity
import com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller.HotelCitySearchController
import com.ralvonex.view.SmallLoadIndicatorView
import com.ralvonex.modules.fnb_module.vertical.util.FnbLatLngUtils
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.business.hotel.util.ext.orEmpty
import com.rengwuxian.materialedittext.MaterialEditText
import com.dravoro.base_library.utils.ScreenUtil

/**
 * getViewModelClass names the inner view model class to the base class, and the viewModel property
 * below reads the instance back through the inherited vm.
 */
class HotelCitySearchFragment : AbsViewModelFragment<HotelCitySearchFragment.HotelCitySearchFragmentViewModel>() {

    override fun getViewModelClass() = HotelCitySearchFragmentViewModel::class.java
    private val viewModel get() = vm
    /**
     * Resolved lazily from the arguments bundle; null when createInstance got null params, because
     * no bundle is set in that case.
     */
    private val searchParams: HotelApiCitySearchParams? by lazy { arguments?.getParcelable<HotelApiCitySearchParams>(ARGUMENT_KEY) }
    /**
     * Built lazily once per fragment instance, so every observer and listener below drives the
     * same controller and its item callbacks.
     */
    private val controller by lazy { HotelCitySearchController(this@HotelCitySearchFragment) }
    /**
     * Scoped to the host activity, so it is the instance the activity itself uses; if the fragment
     * has no activity on first access, lazy caches that null and every later call is skipped.
     */
    private val activityViewModel by lazy {
        activity?.let {
            ViewModelProviders.of(it).get(HotelApiSearchCityActivity.HotelApiCitySearchActivityViewModel::class.java)
        }
    }
    /**
     * Created on first use; the no-argument Handler binds to the looper of the creating thread,
     * and its first access is from the text listener or onDestroy.
     */
    private val searchHandler by lazy { SearchHandler(viewModel) }

    /**
     * 搜索常量
     */
    private object Search {
        const val DELAY = 500L
        /**
         * The only message code SearchHandler acts on; onTextChanged removes and re-posts messages
         * under this code.
         */
        const val KEY_WHAT = 1
    }

    /**
     * 定义界面 viewModel，只存放该界面所需的 UI 数据展示
     * 该类 viewModel 生命周期与所在 fragment 一致
     */
    class HotelCitySearchFragmentViewModel : BaseViewModel() {

        // 显示用的热门城市列表
        private val _hotelPopularCityList = MutableLiveData<HotelSearchDefine.SearchPopularCity>()
        /**
         * Each private MutableLiveData is written only inside this class; the fragment gets
         * read-only views through these getters.
         */
        val hotelPopularCityList: LiveData<HotelSearchDefine.SearchPopularCity> get() = _hotelPopularCityList
        // 显示用的下拉搜索列表
        private val _searchCitySuggest = MutableLiveData<List<CitySuggest>>()
        val searchCitySuggest: LiveData<List<CitySuggest>> get() = _searchCitySuggest
        // 显示用的搜索记录
        private val _historyScheduleList = MutableLiveData<HotelSearchDefine.SearchHistory>()
        val historyScheduleList: LiveData<HotelSearchDefine.SearchHistory> get() = _historyScheduleList
        // 搜索关键字
        private val _searchKeyword = MutableLiveData<String>()
        /**
         * Written just before the suggest list in queryCitySuggest, so the searchCitySuggest
         * observer reads the keyword that produced the list it receives.
         */
        val searchKeyword: LiveData<String> get() = _searchKeyword
        // xsell列表城市
        private val _xsellRecommendList = MutableLiveData<HotelVerticalVariant.XSellRecommendList>()
        /**
         * The derived xsellCityList field below is not LiveData. The fragment's xsellRecommendList
         * observer fills it, and it stays null until cross-sell data has arrived.
         */
        val xsellRecommendList: LiveData<HotelVerticalVariant.XSellRecommendList> get() = _xsellRecommendList

        // xsell城市列表
        var xsellCityList: List<XSellCityDate>? = null

        // hotel垂直模型业务类
        private val service: HotelVerticalModel? by lazy { KRouter.get().getService(HotelVerticalModel::class.java, "dravoro_hotel_vertical_model") }
        // ga事件分类统计
        var eventCategory: String? = null

        /**
         * Assigns with value, so callers (initData and the activity history observer) must be on
         * the main thread, as LiveData requires.
         */
        fun updateHistoryScheduleList(historyList: HotelSearchDefine.SearchHistory) {
            _historyScheduleList.value = historyList
        }

        /**
         * 查询城市
         */
        fun queryHotelPopularCityList(latitude: String?, longitude: String?) {
            // When service is null the awaited call yields null and falls into the null branch, so
            // the list stays unchanged and no impression event is sent.
            async {
                // 查询热门城市列表
                val response = await { service?.queryPopularCityList(HotelVerticalModel.PopularCityParams(longitude, latitude)) }
                // The impression event carries vertical_type plus the module summary added in each
                // branch.
                val hashMap: MutableMap<String, String> = hashMapOf("vertical_type" to "Hotel API")
                when (response) {
                    is HotelVerticalModel.PopularCityResult.PopularCitySuccess -> {
                        _hotelPopularCityList.value = response.popularCityList
                        LogUtil.d(TAG, "queryPopularCitylList succeed: data = ${response.popularCityList}")
                        // The history count is read when the response arrives, so it reflects
                        // whatever initData or the history observer stored before then.
                        val count = historyScheduleList.value?.historyList?.size ?: 0
                        // A count of two or fewer reports 0, and anything larger reports 2. For
                        // example, 1 entry gives SearchHistory=0 and 5 entries give
                        // SearchHistory=2.
                        val maxRecord = if (count <= 2) 0 else 2
                        // With 5 history entries, 3 cross-sell cities and 8 popular cities, this
                        // reads YourLocation=<city
                        // name>|SearchHistory=2|ExclusivePrice=3|PopularDestination=8. Any null
                        // part prints as the text null, for example ExclusivePrice=null before
                        // cross-sell data loads.
                        hashMap["hotel_search_module_impression"] = "YourLocation=" + "${response.popularCityList?.locationCity?.name}" + "|SearchHistory=${maxRecord}" + "|ExclusivePrice=" + "${xsellCityList?.size}" + "|" + "PopularDestination=" + "${response.popularCityList?.cityList?.size}"
                        // eventCategory is assigned at the end of initData; until it is set, the
                        // empty category is sent.
                        GaEventTracker.pushEvent(eventCategory
                                ?: "", "Search Destination Clicked", EMPTY_STRING, hashMap)
                    }
                    is HotelVerticalModel.PopularCityResult.PopularCityFailure -> {
                        // The popular-city observer skips null, so a failure leaves the previously
                        // drawn recommendations in place.
                        _hotelPopularCityList.value = null
                        LogUtil.d(TAG, "queryPopularCitylList failed: error msg = ${response.tips}")
                        val count = historyScheduleList.value?.historyList?.size ?: 0
                        val maxRecord = if (count <= 2) 0 else 2
                        // The failure summary has no ExclusivePrice part and marks location and
                        // popular destinations as NA.
                        hashMap["hotel_search_module_impression"] = "YourLocation=NA" + "|SearchHistory=${maxRecord}" + "|PopularDestination=NA"
                        GaEventTracker.pushEvent(eventCategory
                                ?: "", "Search Destination Clicked", EMPTY_STRING, hashMap)
                    }
                    null -> Unit
                }
            }
        }

        /**
         * 获取下拉搜索列表
         */
        fun queryCitySuggest(keyWord: String) {
            // Called from SearchHandler after the debounce, from the re_search button, and
            // directly from the keyword prefill in initData.
            async {
                val response = await { service?.queryCitySuggest(HotelVerticalModel.CitySuggestParams(keyWord)) }
                when (response) {
                    is HotelVerticalModel.CitySuggestResult.CitySuggestSuccess -> {
                        _searchKeyword.value = keyWord
                        _searchCitySuggest.value = response.searchSuggest
                        LogUtil.d(TAG, "queryCitySuggest succeed: data = ${response.searchSuggest}")
                    }
                    is HotelVerticalModel.CitySuggestResult.CitySuggestFailure -> {
                        _searchKeyword.value = keyWord
                        // A null list marks failure; the fragment observer shows the
                        // connection-failed layout for it.
                        _searchCitySuggest.value = null
                        LogUtil.d(TAG, "queryCitySuggest failed: error msg = ${response.tip}")
                    }
                    null -> Unit
                }
            }
        }

        /**
         * 获取xsellrecommend列表
         */
        fun queryXsellRecommendList() {
            async {
                // A failure only logs, so the last cross-sell list and xsellCityList are kept and
                // nothing is redrawn.
                val response = await { service?.queryXsellList() }
                when (response) {
                    is HotelVerticalModel.XsellRecommendResult.XsellRecommendSuccess -> {
                        _xsellRecommendList.value = response.xsellRecommendList
                        LogUtil.d(TAG, "queryXsellRecommendList succeed: data = ${response.xsellRecommendList}")
                    }
                    is HotelVerticalModel.XsellRecommendResult.XsellRecommendFailure -> {
                        LogUtil.d(TAG, "queryHotelFaqTermConditionList failed: error msg = ${response.tips}")
                    }
                    null -> Unit
                }
            }
        }
    }

    /**
     * Holds the view model directly; msg.obj is the text posted by onTextChanged and is turned
     * into a String only when the message is delivered.
     */
    class SearchHandler(val vm: HotelCitySearchFragmentViewModel) : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                // Any other message code is ignored.
                Search.KEY_WHAT -> vm.queryCitySuggest(msg.obj.toString())
            }
        }
    }

    /**
     * All observers use the fragment as lifecycle owner, and each one redraws through
     * controller.recommendCity or controller.suggest.
     */
    override fun initBinding() {

        // recommendCity receives the three lists together, so cached history and cross-sell values
        // are passed alongside the new popular data.
        viewModel.hotelPopularCityList.observe(this, Observer { response ->
            response?.apply {
                controller.recommendCity(this, viewModel.historyScheduleList.value, viewModel.xsellCityList)
            }
        })

        // Fires on every history change, for example after clearSearchHistory. It stores a local
        // copy and then redraws with the new history directly instead of reading it back.
        activityViewModel?.getHistorySchedule()?.observe(this, Observer {
            viewModel.updateHistoryScheduleList(HotelSearchDefine.SearchHistory(it))
            controller.recommendCity(viewModel.hotelPopularCityList.value, HotelSearchDefine.SearchHistory(it), viewModel.xsellCityList)
        })

        viewModel.searchCitySuggest.observe(this, Observer { data ->
            if ((requireView().findViewById(R.id.search_input) as MaterialEditText).text.isNullOrBlank()) return@Observer
            (requireView().findViewById(R.id.searching_indicator) as SmallLoadIndicatorView).visibility = View.GONE
            // The controller is still handed null on failure, along with the keyword that was
            // searched.
            if (data == null) {
                (requireView().findViewById(R.id.layout_connection_failed) as LinearLayout).visibility = View.VISIBLE
            } else {
                (requireView().findViewById(R.id.layout_connection_failed) as LinearLayout).visibility = View.GONE
            }
            // Runs after every suggest result received while the input is not blank, both success
            // and failure, and always hides the loading indicator.
            controller.suggest(data, viewModel.searchKeyword.value ?: EMPTY_STRING)
        })

        // The emitted value is read again from the LiveData and reduced to cities by
        // HotelApiBiz.getXsellCityList. The result is cached, then all three lists are redrawn.
        viewModel.xsellRecommendList.observe(this, Observer {
            val xsellRecommendList = viewModel.xsellRecommendList.value?.xsellList
            viewModel.xsellCityList = HotelApiBiz.getXsellCityList(xsellRecommendList)
            controller.recommendCity(viewModel.hotelPopularCityList.value, viewModel.historyScheduleList.value, viewModel.xsellCityList)
        })
    }

    /**
     * The order matters here: cross-sell fetch, then history seeding, then the popular-city query,
     * and finally an immediate draw from cached values.
     */
    override fun initData() {
        // load failed 的 text
        (requireView().findViewById(R.id.txt_tips) as TextView).text = getString(com.dravoro.R.string.common_loadview_failed)

        // History is stored before the popular-city query starts, so the impression count in
        // queryHotelPopularCityList can see it.
        viewModel.queryXsellRecommendList()

        // 获取历史订单
        val historySchedule: List<Schedule>? = activityViewModel?.getHistorySchedule()?.value
        viewModel.updateHistoryScheduleList(HotelSearchDefine.SearchHistory(historySchedule))

        // With no context the popular query is never started. With location permission, the query
        // waits for the location callback; without it, null coordinates are sent.
        context?.let { context ->
            if (FnbLatLngUtils.hasLocationPermission(context)) {
                HotelApiBiz.requestLocation(context, this) {
                    viewModel.queryHotelPopularCityList(it?.latitude.orEmpty(), it?.longitude.orEmpty())
                }
            } else {
                viewModel.queryHotelPopularCityList(null, null)
            }
        }
        // Draws at once with whatever is already cached. The let wraps even a null history value
        // into a SearchHistory.
        controller.recommendCity(viewModel.hotelPopularCityList.value, activityViewModel?.getHistorySchedule()?.value.let { HotelSearchDefine.SearchHistory(it) }, viewModel.xsellCityList)

        // 延迟100ms回填关键字并显示键盘
        requireView().postDelayed({

            // Only a non-blank prefilled name is used. Appending it also triggers onTextChanged,
            // which schedules a debounced query in addition to the direct queryCitySuggest call.
            searchParams?.searchAssociateInfo?.name?.let { associateName ->
                if (associateName.isNotBlank()) {
                    (requireView().findViewById(R.id.search_input) as MaterialEditText).text?.append(associateName)
                    viewModel.queryCitySuggest(associateName)
                    (requireView().findViewById(R.id.search_clear) as ImageView).visibility = View.VISIBLE
                }
            }

            (requireView().findViewById(R.id.search_input) as MaterialEditText).requestFocus()
            // The soft keyboard is requested only after the input has taken focus.
            ScreenUtil.showSoftInput(activity, requireView().findViewById(R.id.search_input) as MaterialEditText)
        }, 100L)

        // 获取事件分类
        viewModel.eventCategory = searchParams?.fromSource
    }

    /**
     * Inflated from the dravoro R package layout. The views looked up elsewhere by id come from
     * this layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(com.dravoro.R.layout.fragment_hotel_search_city, container, false)
        return view
    }

    /**
     * Drops every pending message so that no delayed suggest query reaches the view model after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        searchHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Assigns the selection callbacks before setController, so rendered items have their click
     * handlers from the first build.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // OffsetLinearLayoutManager is created with the fragment's context and lays the Epoxy list
        // out vertically.
        val recyclerView = requireView().findViewById(R.id.recycler_view) as EpoxyRecyclerView
        val layoutManager = OffsetLinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager

        // 城市选中，返回
        controller.itemSuggestCitySelected = {
            activityViewModel?.updateSelectedCity(it.searchAssociateInfo, "Suggestion")
            recordSearchClick(it.searchAssociateInfo.name ?: EMPTY_STRING, "Suggestion")
        }
        // 热门城市选中，返回
        controller.itemPopularCitySelected = {
            activityViewModel?.updateSelectedCity(it, "Popular Destination")
            recordSearchClick(it.name ?: EMPTY_STRING, "Popular Destination")
        }
        // 历史订单点击，返回
        controller.itemHistorySelected = {
            activityViewModel?.updateSelectedSchedule(it, "Search History")
            recordSearchClick(it.searchAssociateInfo.name ?: EMPTY_STRING, "Search History")
        }
        // 当前定位点击，返回
        controller.localCitySelected = {
            val value: SearchAssociateInfo = it.copy(stype = "location")
            activityViewModel?.updateSelectedCity(value, "Your Location")
            recordSearchClick(it.name ?: EMPTY_STRING, "Your Location")
        }
        // 清除历史记录
        controller.clearClickListener = { activityViewModel?.clearSearchHistory() }

        // xsell城市点击，返回
        controller.itemXsellCitySelected = {
            activityViewModel?.updateSelectedCityDate(it, "Exclusive Price")
            recordSearchClick(it.hotel?.name ?: EMPTY_STRING, "Exclusive Price")
        }

        // Attaching the controller lets recommendCity and suggest calls render into this list.
        recyclerView.setController(controller)
        (requireView().findViewById(R.id.searching_indicator) as SmallLoadIndicatorView).visibility = View.GONE

        (requireView().findViewById(R.id.search_input) as MaterialEditText).apply {
            // 搜索事件
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                // Typing is debounced: each change drops any pending KEY_WHAT message and posts a
                // new one DELAY ms later, so only the text left after a 500 ms pause reaches
                // queryCitySuggest. Clearing the text also cancels the pending message, and the
                // suggest observer ignores a late result while the text is blank.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s.isNullOrBlank()) {
                        if (searchHandler.hasMessages(Search.KEY_WHAT)) {
                            searchHandler.removeMessages(Search.KEY_WHAT)
                        }

                        controller.recommendCity(viewModel.hotelPopularCityList.value, viewModel.historyScheduleList.value, viewModel.xsellCityList)
                        (requireView().findViewById(R.id.layout_connection_failed) as LinearLayout).visibility = View.GONE
                        (requireView().findViewById(R.id.searching_indicator) as SmallLoadIndicatorView).visibility = View.GONE
                        (requireView().findViewById(R.id.search_clear) as ImageView).visibility = View.GONE
                    } else {
                        (requireView().findViewById(R.id.layout_connection_failed) as LinearLayout).visibility = View.GONE
                        (requireView().findViewById(R.id.searching_indicator) as SmallLoadIndicatorView).visibility = View.VISIBLE
                        (requireView().findViewById(R.id.search_clear) as ImageView).visibility = View.VISIBLE
                        // While the debounced request is pending, the controller gets no data and
                        // no keyword, and the loading indicator stays visible.
                        controller.suggest(null, null)
                        // 清除上次的delay事件
                        if (searchHandler.hasMessages(Search.KEY_WHAT)) {
                            searchHandler.removeMessages(Search.KEY_WHAT)
                        }
                        // 发送最新delay事件
                        val msg = Message()
                        // This code is the one SearchHandler matches and the one removed before
                        // each new post.
                        msg.what = Search.KEY_WHAT
                        msg.obj = s
                        searchHandler.sendMessageDelayed(msg, Search.DELAY)
                    }
                }
            })
            // The cursor is shown on tap or focus, and hidden on blur or when Done is pressed.
            setOnClickListener {
                setCursorVisible(true)
            }
            setOnFocusChangeListener { _, hasFocus ->
                setCursorVisible(hasFocus)
            }
            // Done hides the keyboard and consumes the action by returning true; any other action
            // returns false and gets the default handling.
            setOnEditorActionListener { v, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    v?.context?.let { context ->
                        HotelApiBiz.hideInput(context, v)
                    }
                    v?.setCursorVisible(false)
                    true
                } else {
                    false
                }
            }
        }

        (requireView().findViewById(R.id.search_clear) as ImageView).setOnClickListener {
            (requireView().findViewById(R.id.search_input) as MaterialEditText).text?.clear()
            (requireView().findViewById(R.id.searching_indicator) as SmallLoadIndicatorView).visibility = View.GONE
        }

        (requireView().findViewById(R.id.re_search) as TextView).setOnClickListener {
            (requireView().findViewById(R.id.layout_connection_failed) as LinearLayout).visibility = View.GONE
            (requireView().findViewById(R.id.searching_indicator) as SmallLoadIndicatorView).visibility = View.VISIBLE
            // Re-runs the query at once with the current text, bypassing the debounce. If the text
            // is blank, the observer discards the result.
            viewModel.queryCitySuggest((requireView().findViewById(R.id.search_input) as MaterialEditText).text.toString())
        }

        (requireView().findViewById(R.id.close) as ImageView).setOnClickListener {
            // The keyboard is hidden before the host activity is finished.
            requireView().findViewById<MaterialEditText>(R.id.search_input)?.let { input ->
                HotelApiBiz.hideInput(input.context, input)
            }
            activity?.finish()
        }
    }

    /**
     * Uses the same fromSource category as eventCategory, with the destination name as the event
     * label; method records which list the click came from.
     */
    private fun recordSearchClick(name: String, method: String) {
        val hashMap: MutableMap<String, String> = hashMapOf()
        hashMap["hotel_search_destination"] = name
        hashMap["hotel_search_destination_method"] = method
        hashMap["vertical_type"] = "Hotel API"
        GaEventTracker.pushEvent(searchParams?.fromSource
                ?: EMPTY_STRING, "Search Suggested Destination Clicked", name, hashMap)
    }

    companion object {
        /**
         * Bundle key under which createInstance stores the params and searchParams reads them
         * back.
         */
        const val ARGUMENT_KEY = "argument"
        const val EMPTY_STRING = ""
        const val TAG = "HotelCitySearchFragment"

        /**
         * factory 创建实例的辅助方法，简化实例化过程
         */
        fun createInstance(searchParams: HotelApiCitySearchParams?): HotelCitySearchFragment {
            // Arguments are set only when params are non-null, so a null input leaves searchParams
            // null and skips the keyword prefill and the event category.
            return HotelCitySearchFragment().apply {
                searchParams?.run {
                    arguments = Bundle().apply {
                        // this@run is the params object itself, stored as the parcelable.
                        putParcelable(ARGUMENT_KEY, this@run)
                    }
                }
            }
        }
    }
}
