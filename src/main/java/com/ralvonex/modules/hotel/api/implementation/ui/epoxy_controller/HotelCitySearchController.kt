/*
 * Builds the Epoxy model list for picking a city, in one of two modes set by the two public
 * methods. recommendCity stores the location and popular cities, search history and cross-sell
 * cities, while suggest stores suggestion results and the typed keyword. Each method clears the
 * other mode's fields and requests a rebuild, so buildModels renders only what the last call
 * supplied. Tapping an entry passes it to the matching nullable callback property and then pops
 * the host activity's back stack, which closes the screen; only the clear action leaves the screen
 * open.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.hotel_external.bean.CitySuggest
import com.dravoro.hotel_external.bean.HotelSearchDefine
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.dravoro.hotel_external.bean.XSellCityDate
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.CitySuggestEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.HotelCityEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.NoMatchEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.PopularCityListEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.SearchHistoryListEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.TitleEpoxyModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.city_search.XsellCityListEpoxyModel

class HotelCitySearchController(val fragment: Fragment) : EpoxyController() {
    companion object {
        private const val TAG = "HotelCitySearchController"
    }

    /**
     * Holds both the location city and the popular cities, so two sections of buildModels read it;
     * suggest sets it to null.
     */
    private var searchPopularCity: HotelSearchDefine.SearchPopularCity? = null
    private var searchHistoryList: HotelSearchDefine.SearchHistory? = null
    private var xsellCityList: List<XSellCityDate>? = null

    /**
     * Suggestion-mode state, null after recommendCity; the suggestion branch then falls through to
     * the keyword check, which also finds null and adds nothing.
     */
    private var searchSuggest: List<CitySuggest>? = null
    private var searchKeyword: String? = null

    /**
     * Each item callback may stay null; a tap then still closes the screen but reports no choice.
     */
    var localCitySelected: ((item: SearchAssociateInfo) -> Unit)? = null
    var itemPopularCitySelected: ((item: SearchAssociateInfo) -> Unit)? = null
    var itemHistorySelected: ((item: Schedule) -> Unit)? = null
    var itemSuggestCitySelected: ((item: CitySuggest) -> Unit)? = null
    var itemXsellCitySelected: ((item: XSellCityDate) -> Unit)? = null
    var clearClickListener: (() -> Unit)? = null

    override fun buildModels() {
        /*LocalCity*/
        searchPopularCity?.locationCity
                ?.takeIf { item -> item.id != 0L }
                ?.let { locationCity ->
                    HotelCityEpoxyModel()
                            .id("locationCity")
                            .hotelCity(locationCity)
                            .callback(object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    localCitySelected?.invoke(locationCity)
                                    // Runs after the callback, so the listener sees the choice
                                    // before the fragment is popped; activity is null once the
                                    // fragment is detached, and then nothing is popped.
                                    fragment.activity?.supportFragmentManager?.popBackStack()
                                }
                            })
                            .addTo(this)
                }
        /*CitySearchHistory*/
        searchHistoryList
                ?.historyList
                ?.takeIf {
                    // The history row appears only when there are at least two entries; a single
                    // entry is not shown.
                    !it.isNullOrEmpty() and
                            (it.size > 1)
                }
                ?.let {
                    SearchHistoryListEpoxyModel()
                            .id("searchHistory")
                            .searchHistorys(it)
                            .itemClickListener { item ->
                                itemHistorySelected?.invoke(item)
                                fragment.activity?.supportFragmentManager?.popBackStack()
                            }
                            .clearClickListener(object : View.OnClickListener {
                                override fun onClick(v: View?) {
                                    // Only forwards the clear request; the screen stays open, and
                                    // the stored history is kept until recommendCity is called
                                    // again.
                                    clearClickListener?.invoke()
                                }
                            })
                            .addTo(this)
                }
        /*XsellCities*/
        xsellCityList
                ?.takeIf { !it.isNullOrEmpty() }
                ?.let {
                    // Cross-sell cities are added before popular cities, so they appear above
                    // them; both sections need a non-empty list.
                    XsellCityListEpoxyModel()
                            .id("xsellCity")
                            .xsellCityList(it)
                            .itemClickListener {
                                itemXsellCitySelected?.invoke(it)
                                fragment.activity?.supportFragmentManager?.popBackStack()
                            }
                            .addTo(this)

                }
        /*PopularCities*/
        searchPopularCity
                ?.cityList
                ?.takeIf { !it.isNullOrEmpty() }
                ?.let {
                    PopularCityListEpoxyModel()
                            .id("popularCity")
                            .popularCitys(it)
                            .itemClickListener {
                                itemPopularCitySelected?.invoke(it)
                                fragment.activity?.supportFragmentManager?.popBackStack()
                            }
                            .addTo(this)
                }
        /*CitySuggestions*/
        searchSuggest
                ?.takeIf {
                    // The title is added as a side effect of this predicate, so it appears
                    // whenever the list is non-null and a context exists, even when the list is
                    // empty and the no-match row follows.
                    fragment.context?.let { context ->
                        TitleEpoxyModel()
                                .id("hotelSearchTitle")
                                .name(context.getString(R.string.hotel_api_vertical_suggestions))
                                .addTo(this)
                    }
                    !it.isNullOrEmpty()
                }
                ?.forEach {
                    CitySuggestEpoxyModel()
                            .id("searchCity${it.searchAssociateInfo}")
                            .searchCity(it)
                            .callback(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    itemSuggestCitySelected?.invoke(it)
                                    fragment.activity?.supportFragmentManager?.popBackStack()
                                }
                            })
                            .addTo(this)
                }
                ?: run {
                    // Runs only when searchSuggest is null or empty, because a non-empty list
                    // makes forEach return Unit and skips this block. For example, an empty result
                    // for "par" shows the no-match row, while a blank keyword shows nothing.
                    searchKeyword
                            ?.takeIf { !it.isNullOrBlank() }
                            ?.let {
                                NoMatchEpoxyModel()
                                        .id("hotelSearchSuggestNoMatch")
                                        .keyWord(it)
                                        .addTo(this)
                            }
                }
    }

    fun recommendCity(
            searchPopularCity: HotelSearchDefine.SearchPopularCity?,
            searchHistory: HotelSearchDefine.SearchHistory?,
            xsellCityList: List<XSellCityDate>?
    ) {
        // Clearing the suggestion fields keeps buildModels from mixing both modes in one list.
        this.searchPopularCity = searchPopularCity
        this.searchHistoryList = searchHistory
        this.xsellCityList = xsellCityList
        this.searchSuggest = null
        this.searchKeyword = null
        // Queues a rebuild instead of building now; buildModels reads the fields when it runs, so
        // the latest call's values are the ones rendered.
        requestModelBuild()
    }

    fun suggest(searchSuggest: List<CitySuggest>?, searchKeyword: String?) {
        // Mirrors recommendCity: it drops the recommendation data, so only suggestions or the
        // no-match row are built.
        this.searchPopularCity = null
        this.searchHistoryList = null
        this.xsellCityList = null
        this.searchSuggest = searchSuggest
        this.searchKeyword = searchKeyword
        requestModelBuild()
    }
}
