/*
 * Shows a paged list of restaurant cards for booking in one city, with a people-count/date header
 * and a filter-and-sort bar. initData reads the start params, observes the activity-scoped view
 * model and asks the filter presenter for filter options. showOptionResults stores the returned
 * filter state, starts the card query and sets up the bar; showResults then fills the adapter, and
 * scrolling near the end asks the presenter for the next page. The people count and date live in
 * the shared view model. mixpanelParams gathers analytics state across loads and filter changes
 * and is sent after each result.
 */
package com.ralvonex.modules.fnb_module.reservation_list.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base.business.ui.BaseFragment
import com.dravoro.base_library.base.IIndicatorView
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_library.views.LoadIndicatorView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.widget.ShoppingCartView
import com.ralvonex.modules.fnb_module.map.helper.MapHelper
import com.ralvonex.modules.fnb_module.reservation_list.model.FnbPeopleCountAndDateViewModel
import com.ralvonex.modules.fnb_module.filter_sort.FnbFilterAndSortBarView
import com.ralvonex.modules.fnb_module.filter_sort.bean.FnbVerticalOptionPageBean
import com.ralvonex.modules.fnb_module.filter_sort.contract.FnbFilterContract
import com.ralvonex.modules.fnb_module.filter_sort.presenter.FnbFilterPresenter
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterUtils
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbFilterDataTransition
import com.ralvonex.modules.fnb_module.filter_sort.utils.FilterMixPanelBean
import com.ralvonex.modules.fnb_module.reservation_list.contract.FnbCardListContract
import com.ralvonex.modules.fnb_module.reservation_list.presenter.FnbCardListPresenter
import com.ralvonex.modules.fnb_module.reservation_list.view.adapter.FnbReservationListAdapter
import com.ralvonex.modules.fnb_module.reserve.model.bean.FnbReservationIntentBean
import com.ralvonex.modules.fnb_module.reserve.view.FnbReservationActivity
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListParamsBean
import com.ralvonex.modules.fnb_module.vertical.view.AbsFnbFragment
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity
import com.ralvonex.utils.CommonUtil
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.view.KHorizontalDateChooserView
import com.dravoro.account_external.service.IAccountService
import com.dravoro.account_external.service.LoginActionCallback
import com.dravoro.base_library.utils.StringUtils
import com.dravoro.base.business.widget.title_pop_window.TitleMoreMenuPopWin
import java.util.Calendar
import java.util.TimeZone

class FnbReservationListFragment : AbsFnbFragment(), FnbCardListContract.IView, FnbFilterContract.IView {

    companion object {
        /**
         * Puts the optional start params in a Bundle under the "argument" key, which startParams
         * reads back lazily; with null params no arguments are set, and initData then only logs a
         * warning.
         */
        fun newInstance(startParams: FnbReservationListPageStartParams?): BaseFragment {
            val fragment = FnbReservationListFragment()
            startParams?.let {
                fragment.arguments = Bundle().apply {
                    putParcelable("argument", it)
                }
            }
            return fragment
        }

        // request code for login on opening shopping cart
        const val SHOPPING_CART_REQUEST_LOGIN = 100
    }

    /**
     * Mutable analytics state kept across page loads and filter changes: showResults fills the
     * result fields and sends the bean, the filter-track callbacks set the change flags and
     * selections, and resetMixpanel restores the filter-related defaults.
     */
    data class MixpanelParamsBean(
            var eventType: String? = "Page",
            var pageName: String? = "Reservation Restaurant List Screen",
            var verticalType: String? = "F&B",
            var entrancePath: String? = "F&B Vertical Page - Reservation with Discount",
            var resultPageNumber: Int? = 0,
            var resultCriteriaCount: Int? = 0,
            var resultCount: Int? = 0,
            var personCountSelected: Int? = 0,
            var dayDifference: Int? = 0,
            var sortBy: String? = null,
            var restaurantImpression: List<Int>? = null,
            var destinationCityID: Int? = null,
            var eventName: String? = "Reservation Restaurant List Screen",
            var firstLand: String? = "First Land",
            var isDishesFilterChange: Boolean = false,
            var isLocationFilterChange: Boolean = false,
            var isSortByChange: Boolean = false,
            var locationSelected: List<String>? = listOf("NA"),
            var locationTypeSelected: List<String>? = listOf("NA"),
            var cuisineSelected: List<String>? = listOf("NA")
    ) {
        /**
         * Counts how many of the three refinement kinds were changed; for example, changed dishes
         * and sort with unchanged location give 1 + 0 + 1 = 2, which showResults copies into
         * resultCriteriaCount before tracking.
         */
        val resultCriteriaCountValue: Int
            get() = booleanToInt(isDishesFilterChange) + booleanToInt(isLocationFilterChange) + booleanToInt(isSortByChange)

        private fun booleanToInt(boolean: Boolean): Int {
            return if (boolean) 1 else 0
        }
    }

    /**
     * Each view is looked up lazily from rootView on first access, so none of these may be touched
     * before initView has inflated the layout.
     */
    private val titleView: DravoroTitleView by lazy {
        rootView.findViewById<DravoroTitleView>(R.id.title_view)
    }
    private val loadIndicatorView by lazy {
        rootView.findViewById<LoadIndicatorView>(R.id.loading_indicator)
    }
    private val appBarLayout by lazy {
        rootView.findViewById<AppBarLayout>(R.id.app_bar)
    }
    private val peopleCountAndDateContainer by lazy {
        rootView.findViewById<LinearLayout>(R.id.people_count_and_date_filter_container)
    }
    private val peopleCountView by lazy {
        rootView.findViewById<TextView>(R.id.people_count)
    }
    private val dateView by lazy {
        rootView.findViewById<TextView>(R.id.date)
    }
    private val showMapView by lazy {
        rootView.findViewById<TextView>(R.id.show_map)
    }
    private val noResultsContainer by lazy {
        rootView.findViewById<LinearLayout>(R.id.no_results_container)
    }
    private val reSearchView by lazy {
        rootView.findViewById<TextView>(R.id.re_search)
    }
    private val recyclerView by lazy {
        rootView.findViewById<RecyclerView>(R.id.recycler_view)
    }

    /**
     * Read once from the arguments bundle written by newInstance; null when the fragment was
     * created without params.
     */
    private val startParams by lazy {
        arguments?.getParcelable<FnbReservationListPageStartParams>("argument")
    }

    /**
     * Assigned in setupRecyclerView, which initEvent calls; the paging and result callbacks below
     * use it, so they must not run before initEvent.
     */
    private lateinit var adapter: FnbReservationListAdapter

    /**
     * Scoped to the host activity rather than to this fragment, so the people-count/date picker
     * and this list read and write the same people count and date.
     */
    private val viewModel by lazy {
        ViewModelProviders.of(mBaseActivity).get(FnbPeopleCountAndDateViewModel::class.java)
    }
    override fun getGaScreenName(): String = ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN
    /**
     * Created on first use with cityId and theme as they are at that moment, so it must not be
     * touched before initData has copied both from the start params.
     */
    internal val presenter: FnbCardListPresenter by lazy { FnbCardListPresenter(this, cityId, theme) }
    /**
     * Receives this fragment both as its view and as the second constructor argument; its option
     * results come back through showOptionResults or showOptionError.
     */
    private val filterPresenter: FnbFilterPresenter by lazy { FnbFilterPresenter(this, this) }
    private var cityId: Int = 0
    private var cityLatlng: String? = null
    /**
     * Set from a response's reservation_utc offset with "GMT" in front, or "UTC" when the offset
     * is missing; until then the date observer skips its work.
     */
    private lateinit var timezone: String
    /**
     * Taken from the start params type, with an empty string when absent; it is also passed on to
     * the map screen.
     */
    private lateinit var theme: String
    /**
     * Replaced only field by field: resetMixpanel clears the filter fields, and result fields are
     * rewritten on every showResults.
     */
    private var mixpanelParams = MixpanelParamsBean()
    private val screenName = "Reservation Restaurant List Screen"
    private val naValue = "NA"


    private fun openShoppingCart() {
        // Starting an activity needs a context, so a detached fragment does nothing.
        if (activity == null) {
            return
        }
        startActivity(Intent(activity, ShoppingCartActivity::class.java))
    }

    /**
     * Computes today in the restaurant's timezone and passes it to the picker, together with the
     * current people count as text and the selected date from the shared view model.
     */
    private fun showPeopleCountAndDatePicker() {
        val currentDate = Calendar.getInstance(TimeZone.getTimeZone(timezone)).time
        val currentDateString = KHorizontalDateChooserView.DateEntity.formatDate(currentDate)
        FnbPeopleCountAndDateFragment.newInstance("${viewModel.peopleCount.value}", currentDateString, viewModel.date.value).show(childFragmentManager, "")
    }


    /**
     * Sends the clear-filter click with the last result count and the current selections, before
     * clearAllFilters resets them, so the event records what was cleared.
     */
    private fun clearFilterClickTrack() {
        MixpanelUtil.trackFnbFilterClick(FilterMixPanelBean(
                "Action",
                screenName,
                naValue,
                "RestaurantListing_ClearFilter",
                destinationCityID = cityId,
                resultCount = mixpanelParams.resultCount,
                locationSelected = mixpanelParams.locationSelected,
                locationTypeSelected = mixpanelParams.locationTypeSelected,
                cuisineSelected = mixpanelParams.cuisineSelected), "RestaurantListing_ClearFilter_Click")
        GaEventTracker.pushEvent("F & B Vertical Page", "RestaurantListing_ClearFilter_Click")
    }

    /**
     * Returns the shared filter state to "nothing selected": "0" is the no-category value, the
     * same one showOptionResults uses for empty ids. The presenter's filters are reset, the bar's
     * badge counts are set to zero, and the options are queried again, which leads back through
     * showOptionResults to a fresh card query.
     */
    private fun clearAllFilters() {
        //Reset Status
        isSortApplied = false
        categoryIds = "0"
        locationArea = null
        locationMetro = null
        locationPlace = null

        //Reset Filters
        presenter.resetFilterAndSort()
        filterAndSortBar.setLocationFilterCount(0)
        filterAndSortBar.setDishesFilterCount(0)
        filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean)
        resetMixpanel()
    }

    /**
     * Resets only the filter-related analytics fields; result counts, page number and entrancePath
     * are left as they were.
     */
    private fun resetMixpanel() {
        mixpanelParams.sortBy = null
        mixpanelParams.firstLand = "First Land"
        mixpanelParams.isDishesFilterChange = false
        mixpanelParams.isSortByChange = false
        mixpanelParams.isLocationFilterChange = false
        mixpanelParams.cuisineSelected = listOf("NA")
        mixpanelParams.locationSelected = listOf("NA")
        mixpanelParams.locationTypeSelected = listOf("NA")
    }

    /**
     * Called from initData only when start params exist. The observers use the host activity as
     * lifecycle owner, so they stay registered for as long as that activity lives.
     */
    private fun observeViewModel() {
        LogUtil.d("FnbReservationListFragment", "init people count and date view model")
        // Request-triggering changes from the shared view model are handed to
        // CardListRefreshObserver together with this fragment.
        viewModel.dataUpdateForRequest.observe(mBaseActivity, CardListRefreshObserver(viewModel, this))

        viewModel.peopleCount.observe(mBaseActivity, object : Observer<Int> {
            override fun onChanged(people: Int) {
                // Fills the "0" placeholder of the people-number string with the new count, then
                // shows the same text in the header and in the bar.
                val peopleCountString = StringUtils.getStringByPlaceHolder(activity, R.string.fnb_res_people_number, arrayOf("0"), arrayOf(people))
                peopleCountView.text = peopleCountString
                filterAndSortBar.updatePeopleCount(peopleCountString)
            }
        })

        viewModel.date.observe(mBaseActivity, object : Observer<String> {
            override fun onChanged(date: String) {
                // A date can arrive before any response has set timezone, and reading an
                // uninitialized lateinit property would throw, so such updates are skipped until
                // timezone exists.
                if (!this@FnbReservationListFragment::timezone.isInitialized) {
                    return
                }
                // Formats the raw date in the restaurant's timezone and shows it in both the
                // header and the bar.
                val dateString = CommonUtil.getFormatDate(date, timezone)
                dateView.text = dateString
                filterAndSortBar.updateDate(dateString)
            }
        })
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(mBaseActivity)
        adapter = FnbReservationListAdapter(object : FnbReservationListAdapter.CardActionListener {

            // Builds the reservation intent bean from the shared people count (0 when unset) and
            // date, with both ids as strings, then passes it to the given starter.
            private inline fun startReservationPage(activityId: Int, packageId: Int, starter: (FragmentActivity, FnbReservationIntentBean) -> Unit) {
                val peopleCount = viewModel.peopleCount.value ?: 0
                val date = viewModel.date.value
                val bean = FnbReservationIntentBean(peopleCount, date, packageId.toString(), activityId.toString())
                starter(mBaseActivity, bean)
            }


            // A card tap saves the entrance path before starting the detail page, then sends the
            // click events with the activity id.
            override fun onCardClick(activityId: Int, packageId: Int) {
                MixpanelUtil.saveActivityEntrancePath("Reservation Restaurant List Screen Activity Card")
                startReservationPage(activityId, packageId, ReservationDetailStarter)
                MixpanelUtil.trackFnbReservationCommonClick("Action", screenName, "RestaurantListing_Activity-Card", "F&B", cityId, activityId.toString(), "RestaurantListing_Activity-Card_Click")
                GaEventTracker.pushEvent("F & B Vertical Page", "Reservation Activity Card Clicked", activityId.toString())
            }

            // Opens the reservation screen directly. The GA event carries the day distance between
            // today in the restaurant's timezone and the selected date, and the reservation
            // entrance path is saved afterwards.
            override fun onReserveClick(activityId: Int, packageId: Int) {
                startReservationPage(activityId, packageId, FnbReservationActivity::goFnbReservationActivity)
                val screeName = ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN
                val date = Calendar.getInstance(TimeZone.getTimeZone(timezone)).time
                GaEventTracker.pushEvent(screeName, "Reservation", activityId.toString(), CommonUtil.getDaysDistance(KHorizontalDateChooserView.DateEntity.formatDate(date), viewModel.date.value))
                MixpanelUtil.trackFnbReservationCommonClick("Action", screenName, "RestaurantListing_Reserve-Button", "F&B",
                        cityId,
                        activityId.toString(), "RestaurantListing_Reserve-Button_Click")
                MixpanelUtil.saveFnbReservationEntrancePath("Reservation Restaurant List Screen")


            }

            // The adapter can also request the next page itself; the entrancePath change marks
            // later page events as page changes.
            override fun onLoadMore() {
                presenter.queryCardListForNextPage()
                mixpanelParams.entrancePath = "Reservation Restaurant List Screen - Result Page Change"
            }

        })

        recyclerView.adapter = adapter
        // Every scroll event near the end of the list issues another next-page request, so
        // repeated calls may reach the presenter.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Query the next page once one of the last two items is visible
                if (lastVisibleItemPosition >= adapter.itemCount - 2) {
                    // RecyclerView rejects adapter changes made inside a scroll callback, so the
                    // query is posted to run after the current scroll pass, when the loading
                    // callbacks update the adapter.
                    recyclerView.post(object : Runnable {
                        override fun run() {
                            presenter.queryCardListForNextPage()
                            mixpanelParams.entrancePath = "Reservation Restaurant List Screen - Result Page Change"
                        }
                    })
                }
            }
        })
    }

    /**
     * The full-page indicator used for the first option load and for reloads.
     */
    override fun getIndicatorView(): IIndicatorView {
        return loadIndicatorView
    }

    override fun showPageLoading() {
        adapter.showLoadMore()
    }

    override fun showPageLoadFailed() {
        adapter.showLoadMoreFailed()
    }

    /**
     * At the end of the list, an unfiltered search gets the plain no-more footer; a filtered one
     * gets a clear-filter item whose click tracks the click and clears all filters.
     */
    override fun showPageLoadNoMore() {
        if (isAllNoFilter()) {
            adapter.showLoadNoMore()
        } else {
            adapter.addFnbClearFilterModel(false) {
                clearFilterClickTrack()
                clearAllFilters()
            }
        }
    }

    override fun showPageLoadNoResult() {
    }

    /**
     * Removes the load-more footer that showPageLoading added.
     */
    override fun removePageLoading() {
        adapter.removeLoadMore()
    }

    /**
     * Handles both a first page and later pages; appended tells whether to add to the list or
     * replace it.
     */
    override fun showResults(result: FnbActivityCardListBean.Result, isFirstLoading: Boolean, appended: Boolean) {
        // Only the first load takes the server's timezone and its people count and date. Writing
        // them into the view model lets the observers update the header and the bar.
        if (isFirstLoading) {
            result.condition?.let {
                timezone = if (null != it.reservation_utc) {
                    "GMT" + it.reservation_utc
                } else {
                    LogUtil.w("FnbReservationListFragment", "timezone is null, set default time zone as UTC")
                    "UTC"
                }

                LogUtil.d("FnbReservationListFragment", "filer and sort data from response: category id: ${it.category_id}, sort type: ${it.sort_type}, people count: ${it.people}, date: ${it.reservation_date}")

                // A missing people count becomes 0 and a missing date an empty string, so the view
                // model always receives a value.
                viewModel.updatePeopleCount(it.people ?: 0)
                viewModel.updateDate(it.reservation_date ?: "")

            }
        }

        LogUtil.d("FnbReservationListFragment", "activity card list: ${result.list} with action appended = $appended")

        setResultCount(result.count)
        // Later pages are added below the existing cards; a fresh list replaces them and
        // re-expands the app bar so the header is visible again.
        if (appended) {
            adapter.appendModels(result.list, (viewModel.peopleCount.value ?: 0).toString())
        } else {
            appBarLayout.setExpanded(true, true)
            adapter.initModels(result.list, (viewModel.peopleCount.value ?: 0).toString())
            // An empty result with filters active gets an in-list no-result item that clears the
            // filters. An empty result without filters shows noResultsContainer, and a non-empty
            // result hides it. In the filtered empty case the container's visibility is left
            // unchanged.
            if (result.list?.size == 0 && !isAllNoFilter()) {
                adapter.addFnbNoResultModel(View.OnClickListener {
                    clearFilterClickTrack()
                    clearAllFilters()
                })
            } else {
                noResultsContainer.visibility = if (result.list?.size == 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        }
        // Copies the page's result data into the analytics bean and sends it once per response,
        // appended pages included.
        mixpanelParams.resultPageNumber = result.page_no
        mixpanelParams.resultCount = result.count
        mixpanelParams.resultCriteriaCount = mixpanelParams.resultCriteriaCountValue
        mixpanelParams.personCountSelected = viewModel.peopleCount.value
        // Day distance from today in the restaurant's timezone to the selected date.
        mixpanelParams.dayDifference = CommonUtil.getDaysDistance(KHorizontalDateChooserView.DateEntity.formatDate(Calendar.getInstance(TimeZone.getTimeZone(timezone)).time), viewModel.date.value)
        // Uses the value of the first sort type equal to the response's selected sort type, or
        // null when none matches.
        mixpanelParams.sortBy = result.sort_type_list?.firstOrNull { it.value == result.condition?.sort_type }?.value
        // The ids of the cards in this response only; cards without an id are dropped.
        mixpanelParams.restaurantImpression = result.list?.mapNotNull { it.activity_id }
        mixpanelParams.destinationCityID = cityId
        MixpanelUtil.trackFnbReservationListPage(mixpanelParams)
    }

    /**
     * A null result is handled as an option error. Otherwise the card query is started and the
     * response's condition is copied into the shared filter fields.
     */
    override fun showOptionResults(result: FnbVerticalOptionPageBean.Result?, isFirstLoading: Boolean) {
        if (null == result) {
            showOptionError(isFirstLoading)
            return
        }

        presenter.queryCardList(isFirstLoading = isFirstLoading)

        result.condition?.let {
            timezone = if (null != it.reservation_utc) {
                "GMT" + it.reservation_utc
            } else {
                LogUtil.w("FnbReservationListFragment", "timezone is null, set default time zone as UTC")
                "UTC"
            }
            // An empty or missing category id string becomes "0", the same no-category value
            // clearAllFilters sets.
            categoryIds = if (it.categoryIds.isNullOrEmpty()) {
                "0"
            } else {
                it.categoryIds
            }

            sortValue = it.sort_type
            locationArea = it.locationArea
            locationMetro = it.locationMetro
            locationPlace = it.locationPlace
        }

        // Location options are turned into a map and sorted, and categories are copied into a new
        // list and sorted, before the bar reads them.
        locationMap = FnbFilterDataTransition.formatLocationMap(result.location)
        categories = if (result.category_vo_list == null) null else ArrayList(result.category_vo_list)
        sortTypes = result.sort_type_list
        locationMap?.let { FnbFilterDataTransition.sortLocationMap(it) }
        FnbFilterDataTransition.categorySort(categories)

        // The bar's people/date section starts hidden; the app-bar offset listener shows it later.
        // The dishes filter is shown and enabled only when categories exist, the location filter
        // only when the location map allows it, and both badges are set from the current
        // selection.
        filterAndSortBar.apply {
            setPeopleCountAndDateVisibility(false)
            setDishesFilterCount(FnbFilterUtils.getDishesFilterCount(categoryIds))
            setDishesFilterVisibility(!(categories.isNullOrEmpty()))
            setDishesFilterEnable(!(categories.isNullOrEmpty()))
            setLocationFilterCount(FnbFilterUtils.getLocationFilterCount(locationArea, locationMetro, locationPlace))
            setLocationFilterVisibility(FnbFilterUtils.isLocationFilterEnable(locationMap))
            setLocationFilterEnable(FnbFilterUtils.isLocationFilterEnable(locationMap))
        }
    }

    /**
     * A failed first load switches the full-page indicator, whose reload listener retries; a later
     * failure only dismisses the progress dialog that showOptionLoading opened.
     */
    override fun showOptionError(isFirstLoading: Boolean) {
        if (isFirstLoading) {
            getIndicatorView().setLoadMode(2)
        } else {
            loadProgressView.dismissProgressDialog()
        }
    }

    /**
     * The first load uses the full-page indicator; later option queries, such as after clearing
     * filters, show a progress dialog instead.
     */
    override fun showOptionLoading(isFirstLoading: Boolean) {
        if (isFirstLoading) {
            getIndicatorView().setLoadMode(1)
        } else {
            loadProgressView.showProgressDialog(false)
        }
    }

    /**
     * Gives the filter presenter the card presenter's own parameter bean, so both work from the
     * same request parameters.
     */
    override fun getFnbActivityCardListParamsBean(): FnbActivityCardListParamsBean {
        return presenter.fnbActivityCardListParamsBean
    }

    /**
     * theme and cityId are copied before the queryOption call first creates presenter, which takes
     * both at creation. The title shows the city name after " · " only when one is given.
     */
    override fun initData() {
        startParams?.let {
            LogUtil.d("FnbReservationListFragment", "startParams = $it")
            theme = it.type ?: ""
            cityId = it.cityId
            cityLatlng = it.cityLatlng
            observeViewModel()
            titleView.setTitleName("${getString(R.string.fnb_res_reserve_2)}${if (it.cityName.isNullOrEmpty()) "" else " · ${it.cityName}"}")
            filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean, true)
        } ?: run {
            LogUtil.w("FnbReservationListFragment", "startParams should be set")
        }
    }

    override fun initEvent() {
        titleView.apply {
            (shoppingcartView as ShoppingCartView).setShoppingCartOnClickedListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A logged-out user goes to login first; the cart opens once login succeeds.
                    if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                        openShoppingCart()
                    } else {
                        KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").jumpLoginForResultNew(mBaseActivity, true, callback = object : LoginActionCallback {
                            override fun onSuccess() {
                                openShoppingCart()
                            }

                            override fun onCancel() {
                            }
                        })
                        // The login entrance path is saved only on the logged-out branch.
                        MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page")
                    }
                }
            })
            setRight3ImgClickListener(View.OnClickListener {
                // Shows the more-menu popup at the top end of the window, with a selection handler
                // that does nothing.
                val popWinMenu: PopupWindow = TitleMoreMenuPopWin.getPopWinMenu(mBaseActivity) { _, _, _, _ -> }
                popWinMenu.showAtLocation(right3ImageBtn, Gravity.TOP or Gravity.END, 0, 0)
            })
            setLeftClickListener(View.OnClickListener { mBaseActivity.onBackPressed() })
        }
        filterAndSortBar.setBarViewTheme(1)
        peopleCountAndDateContainer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPeopleCountAndDatePicker()
                MixpanelUtil.trackFnbVerticalCommonClick("Action", screenName, "RestaurantListing_Person&Date-Overlay", "F&B",
                        cityId, "RestaurantListing_Person&Date-Overlay_Click")
            }
        })

        // A reload repeats the first-load option query, which again drives the full-page
        // indicator.
        loadIndicatorView.setReloadListener(object : LoadIndicatorView.ReloadListener {
            override fun onReload() {
                filterPresenter.queryOption(presenter.fnbActivityCardListParamsBean, true)
            }
        })

        reSearchView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPeopleCountAndDatePicker()
            }
        })

        // Creates the adapter here, before initData's queries can return results that the adapter
        // callbacks need.
        setupRecyclerView()

        filterAndSortBar.apply {
            // The callback is set through a property reference on the bar; each click opens the
            // matching overlay and sends its tracking events.
            this::onClickCallback.set(object : FnbFilterAndSortBarView.OnClickCallback {

                override fun onPeopleCountAndDateFilterClick() {
                    showPeopleCountAndDatePicker()
                    MixpanelUtil.trackFnbVerticalCommonClick("Action", screenName, "RestaurantListing_Person&Date-Overlay", "F&B",
                            cityId, "RestaurantListing_Person&Date-Overlay_Click")
                }

                override fun onDishesFilterClick() {
                    showDishesFilter()
                    MixpanelUtil.trackFnbVerticalCommonClick("Action", screenName, "RestaurantListing_AllDishes-Overlay", "F&B",
                            cityId,
                            naValue, "RestaurantListing_AllDishes-Overlay_Click")
                    GaEventTracker.pushEvent(ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN, "Dish Type Clicked")
                    GaEventTracker.pushEvent("F & B Vertical Page", "Dish Type Clicked")
                }

                override fun onLocationFilterClick() {
                    showLocationsFilter()
                    MixpanelUtil.trackFnbVerticalCommonClick("Action", screenName, "RestaurantListing_Location-Overlay", "F&B",
                            cityId,
                            naValue, "RestaurantListing_Location-Overlay_Click")
                    GaEventTracker.pushEvent("F & B Vertical Page", "Location Clicked")
                }

                override fun onSortClick() {
                    showSort()
                    MixpanelUtil.trackFnbVerticalCommonClick("Action", screenName, "RestaurantListing_SortBy-Overlay", "F&B",
                            cityId,
                            naValue, "RestaurantListing_SortBy-Overlay_Click")
                    GaEventTracker.pushEvent(ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN, "Sort By Clicked")
                    GaEventTracker.pushEvent("F & B Vertical Page", "Sort By Clicked")
                }
            })
        }
        // verticalOffset is negative while the app bar collapses. Once it has scrolled further
        // than DisplayUtils.getDp(56f), for example an offset of -200 against a smaller value, the
        // bar shows its own people/date summary; otherwise that summary is hidden.
        appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (DisplayUtils.getDp(56f) < -verticalOffset) {
                    filterAndSortBar.setPeopleCountAndDateVisibility(true)
                } else {
                    filterAndSortBar.setPeopleCountAndDateVisibility(false)
                }

            }
        })


        // Opens the map with the city, its coordinates, a fixed "5000" string, the people count
        // and date, the theme and the current filter selection.
        showMapView.setOnClickListener {
            MixpanelUtil.saveFnbMapEntrancePath(screenName)
            MixpanelUtil.trackFnbVerticalCommonClick("Action", screenName, "RestaurantListing_Map-Button", "F&B",
                    cityId,
                    naValue, "RestaurantListing_Map-Button_Click")
            GaEventTracker.pushEvent(ScreenConstant.F_N_B_RESERVATION_LIST_SCREEN, "Map Pin Clicked")
            MapHelper.startFnbMapActivity(mBaseActivity,
                    cityId.toString(),
                    cityLatlng,
                    "5000",
                    viewModel.peopleCount.value.toString(),
                    viewModel.date.value,
                    theme,
                    null,
                    null,
                    locationArea,
                    locationMetro,
                    locationPlace,
                    categoryIds)
        }
    }



    /**
     * filterAndSortBar is bound here from the inflated layout, so it exists before initEvent and
     * initData use it.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_fnb_reserve_list, container, false)
        filterAndSortBar = rootView.findViewById(R.id.filter_and_sort_container) as FnbFilterAndSortBarView
        return rootView
    }


    /**
     * Records the sort choice for tracking and marks sort as changed, which raises
     * resultCriteriaCount on the next showResults.
     */
    override fun sortFilterResultTrack(sort: String?) {
        MixpanelUtil.trackFnbFilterClick(FilterMixPanelBean("Action", screenName, naValue, "SortByOverlay_ViewResult",
                destinationCityID = cityId, sortBy = sort), "SortByOverlay_ViewResult_Click")
        GaEventTracker.pushEvent("F & B Vertical Page", "Sort By View Result Click")
        mixpanelParams.firstLand = "Refined Search - Sort By"
        mixpanelParams.isSortByChange = true
    }

    /**
     * Takes the current base-class filter fields into locals and requests the card list with them
     * as a single filter-and-sort bean.
     */
    override fun reSetCondition() {
        val categoryIds = this.categoryIds
        val locationArea = this.locationArea
        val locationMetro = this.locationMetro
        val locationPlace = this.locationPlace
        val sortValue = this.sortValue
        presenter.queryCardList(FnbCardListContract.IPresenter.FilterAndSortBean(
                sortType = sortValue,
                locationArea = locationArea,
                locationMetro = locationMetro,
                locationPlace = locationPlace, categoryIds = categoryIds
        ))
    }

    /**
     * Marks the dishes filter as changed and stores the selected cuisines, falling back to "NA"
     * when none are given.
     */
    override fun dishesFilterResultTrack(cuisineSelectedList: List<String>?) {
        mixpanelParams.firstLand = "Refined Search - Cuisine"
        mixpanelParams.isDishesFilterChange = true
        mixpanelParams.cuisineSelected = cuisineSelectedList ?: listOf("NA")
    }

    /**
     * Marks the location filter as changed; missing selections fall back to single-item "NA"
     * lists, as resetMixpanel sets them.
     */
    override fun locationFilterResultTrack(locationTypeSelected: String?, locationSelectedList: List<String>?) {
        mixpanelParams.isLocationFilterChange = true
        mixpanelParams.locationSelected = locationSelectedList ?: listOf("NA")
        mixpanelParams.locationTypeSelected = listOf(locationTypeSelected
                ?: "NA")
    }

    /**
     * Supplies the filter pages with the screen, city and current selections for their own
     * tracking events.
     */
    override fun getFilterPageMixPanelBean(): FilterMixPanelBean {
        return FilterMixPanelBean(
                "Action",
                screenName,
                naValue,
                destinationCityID = cityId,
                cuisineSelected = mixpanelParams.cuisineSelected,
                locationSelected = mixpanelParams.locationSelected,
                locationTypeSelected = mixpanelParams.locationTypeSelected
        )
    }

}
