package com.ralvonex.modules.fnb_module.vertical.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyController
import com.dravoro.cs_flutter.FlutterManager
import com.dravoro.eventtrack.ga.GaEventTracker
import com.ralvonex.modules.fnb_module.vertical.util.MixpanelRecommend.FnbRecommendTracker
import com.ralvonex.flutter.navigator.HotelVoucherNavigator
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbBaseActionMixPanelBean
import com.ralvonex.modules.fnb_module.filter_sort.utils.FnbReservationPackageMixPanelBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbActivityCardListBean
import com.ralvonex.modules.fnb_module.vertical.model.bean.FnbVerticalPageBean
import com.ralvonex.modules.fnb_module.vertical.view.widget.model.LocationCardModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.model.ReservationCardModel
import com.ralvonex.modules.fnb_module.vertical.view.widget.model.ThemeCardModel
import com.ralvonex.utils.MixpanelUtil

@SuppressLint("SetTextI18n")
@Route(path = RouteConfigs.ACTIVITY_F_AND_B_VERTICALS)
internal class FnbVerticalFragment : BaseActivityPanelFragment(), OnBackPressedListener {

    private val viewModel: FnbVerticalViewModel by viewModels()

    var cityId: String? = null

    private val listener = object : CityCheckBroadcastReceiver.ICityCheckListener{
        override fun onChooseCity(id: String?, name: String?) {
            // Round-tripping through Int normalises the chosen id, so values like "007" become
            // "7"; a null id clears cityId, and a non-numeric one throws NumberFormatException.
            cityId = id?.toInt()?.toString()
        }
    }
    /**
     * A null result hides the panel without touching reservationImpressionCount; an empty list
     * hides it too but records "0" impressions, and a non-empty list records the list size.
     */
    private fun reservationObserver(section: FnbVerticalPageBean.Result.Section) = Observer<FnbActivityCardListBean.Result?> { result ->
        if (result == null) {
            reservationLayout.visibility = View.GONE
        } else if (result.list.isNullOrEmpty()) {
            reservationImpressionCount = "0"
            reservationLayout.visibility = View.GONE
        } else {
            reservationImpressionCount = result.list.size.toString()
            reservationLayout.visibility = View.VISIBLE

            reservationRV.withModels {

                result.list.forEachIndexed { index, activityCard ->
                    ReservationCardModel().run {
                        // Ids are list positions, so Epoxy treats cards at the same index as the
                        // same item even when the activity behind them changes.
                        id(index.toString())
                        peopleCount(result.condition?.people)
                        activityCard(activityCard)
                        itemClick(View.OnClickListener {
                            it.context.startActivity(RouteRequest.Builder.init(RouteConfigs.ACTIVITY_PRODUCT_PAGE)
                                    .bundle(Bundle().also {
                                        it.putString(Constant.KEY_TYPE, "Activity")
                                        it.putString(Constant.KEY_ID, activityCard.activity_id.toString())
                                        it.putString(Constant.QUERY_PARAM_CITY_ID, cityId ?: "")
                                    })
                                    .build())
                            // Tracking uses a 1-based position (index + 1), while the Mixpanel
                            // beans below receive the raw 0-based index.
                            FnbAppTracker.fnbVerticalPageAction("Action", cityId?.toInt() ?: 0, "ActivityInfoCard_Click", index + 1, activityCard.activity_id.toString(), "")
                        })
                        clickReservation(View.OnClickListener {
                            // Assumes the click context is an Activity; any other context makes
                            // this cast throw.
                            val activity = it.context as Activity
                            Intent().apply {
                                putExtra(ConstantsKt.EXTRA_THEME_ACTIVITY_ID, "")
                                putExtra(ConstantsKt.EXTRA_COUNTRY_ID, 0.toString())
                                putExtra(ConstantsKt.EXTRA_CITY_ID, cityId ?: "")
                                putExtra(ConstantsKt.EXTRA_FNB_ACTIVITY_ID, activityCard.activity_id.toString())
                                putExtra(ConstantsKt.EXTRA_DINNING_DATE, result.condition?.reservation_date)
                                putExtra(ConstantsKt.EXTRA_DINNING_TIME, "")
                                putExtra(ConstantsKt.EXTRA_GOTO_ROUTE_NAME, result.condition?.trackPage)
                                // The result intent carries the chosen activity and date back to
                                // the caller; country and dining time are sent as fixed
                                // placeholders "0" and "".
                                activity.setResult(Activity.RESULT_OK, this)
                            }

                            // Inside the product page the activity is finished outright; elsewhere
                            // onBackPressed is used so any back handling on the host still runs.
                            if (activity is FnbProductPageActivity) {
                                activity.finish()
                            } else {
                                activity.onBackPressed()
                            }
                            MixpanelUtil.trackFnbActionClick(FnbActionMixPanelBean("Action", "Vertical Page", cityId = cityId, position = index, activityId = activityCard.activity_id.toString(), packageId = ""), "ReservationCardPanel_Click")
                            FnbAppTracker.dinningScanClick("DravoroRestaurants | Vertical Page | Reservation Card | Reservation Call to Action button")
                        })

                        clickPackage(View.OnClickListener {
                            MixpanelUtil.trackFnbPackageClick(FnbPackageMixPanelBean(FnbActionMixPanelBean("Action", "Vertical Page", cityId = cityId, position = index, activityId = activityCard.activity_id.toString(), packageId = ""), "Fixed Date", "Multiple"), "")
                            FnbAppTracker.packageClick("DravoroRestaurants | Vertical Page | Reservation Card | Package CTA button")
                        })

                        clickAllPackage {
                            // If the fragment is detached, activity is null and no sheet is shown,
                            // but the Mixpanel event below still fires.
                            activity?.supportFragmentManager?.run {
                                FnbSelectPackageFragment.newInstance(
                                        FnbSelectPackagePageStartParams(
                                                activityCard.activity_id.toString(),
                                                result.condition?.reservation_date ?: "",
                                                "Vertical Page - F&B - Reservation Card"
                                        ))
                                        .show(beginTransaction(), "")
                            }

                            MixpanelUtil.trackFnbReservationPackageClick(FnbReservationPackageMixPanelBean(FnbActionMixPanelBean( "Action", "Vertical Page", cityId = cityId, position = index, activityId = activityCard.activity_id.toString(), packageId = ""),"Fixed Date", "Multiple"), "Reservation_Package_Click")
                        }

                    }.also { add(it) }
                }

            }

            // The title is set only for a non-empty list; the hidden states leave the previous
            // text in place.
            reservationTitleTv.text = section.title
        }
    }

    override fun layoutResId(): Int = R.layout.fragment_fnb_vertical_page

    override fun handleCommand(command: Bundle?) {
    }

    override fun getTrackPageName(): String = "F&B Vertical Page"

    override fun getPageName(): String = "F&B Vertical Page"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The primary argument wins unless it is absent or exactly "0", in which case the second
        // key is tried; that fallback may itself be null.
        cityId = arguments?.getString(FlutterConstant.FNB_CITY_ID)?.toString()
        if (cityId == null || cityId == "0") {
            cityId = arguments?.getString(FlutterConstant.FNB_CITY_ID_2)?.toString()
        }
        d("====cityId============$cityId")
        // cityId is resolved before super.onViewCreated so that anything the base class triggers
        // during view setup already sees the argument value.
        super.onViewCreated(view, savedInstanceState)
        searchBar.setOnClickListener(SearchBarClickListener())
        context?.let {
            // Registered on every onViewCreated and unregistered in onStop, so city changes are
            // only received between those two points; a stop then restart without a new view
            // leaves the listener unregistered.
            CityCheckBroadcastReceiver.register(it,listener)
        }
        viewModel.run {
            dataEvent.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    is Result.Success -> renderData(it.data)
                    is Result.Error -> agentShowShortAlert(it.exception)
                    is Result.Empty -> showEmptyPage()
                    Result.Loading -> {}
                }
            })

            // Only assigns when still null, so an existing reference survives a view recreation
            // instead of being replaced.
            if (activityCardListLiveData == null) {
                activityCardListLiveData = viewModel.activityCardListLiveData
            }

            // A null cityId loads with 0; a non-numeric cityId throws here, since toInt is not
            // guarded.
            loadData(cityId?.toInt() ?: 0)
        }

    }

    private fun renderData(data: FnbVerticalPageBean.Result) {
        // header
        header.header = data.header
        context?.let {
            val height = ContextCompat.getDrawable(it, R.drawable.bg_fnb_vertical_header)?.intrinsicHeight
            // minHeight becomes the larger of total_height and the header drawable's intrinsic
            // height, falling back to 0 when the drawable is missing; for example 300 vs 240 gives
            // 300.
            folding.also { obj -> obj.minHeight = if (obj.total_height > (height ?: 0)) { obj.total_height } else { (height ?: 0) }}
        }
    }

    private fun showEmptyPage() {
    }

    private inner class ThemesModelsBuilder(private val lines: Int, private val result: FnbVerticalPageBean.Result) : (EpoxyController) -> Unit {

        override fun invoke(controller: EpoxyController) {
            result.themes.forEachIndexed { index, themesBean ->
                ThemeCardModel().run {
                    id("themes $index")
                    theme(themesBean)
                    titleLines(lines)
                    clickListener {
                        // Cards lacking a title or type are inert: no tracking and no navigation.
                        if (!themesBean.title.isNullOrBlank() && !themesBean.type.isNullOrBlank()) {
                            // DravoroRecommend_CardSlider_Click
                            MixpanelUtil.trackFnbVerticalDravoroRecommendClick("Action",
                                    "Vertical Page",
                                    "DravoroRecommend_CardSlider",
                                    index + 1,
                                    FnbRecommendTracker.getMixpanelDravoroRecommendTitle(themesBean.english_title, themesBean.title),
                                    "F&B",
                                    cityId?.toInt() ?: 0 ,
                                    FnbRecommendTracker.getMixpanelDravoroRecommendAlgo(themesBean.type, true),
                                    FnbRecommendTracker.getMixpanelDravoroRecommendId(themesBean.type, themesBean.value, themesBean.theme_id),
                                    "DravoroRecommend_CardSlider_Click")
                            GaEventTracker.pushEvent("F & B Vertical Page","Theme Title Clicked")

                            // The whole theme list is passed along with the tapped one so the next
                            // screen can offer the siblings; built fresh on each click.
                            gotoThemeDishesActivity(ThemeSortEntity.toModel(themesBean), result.themes.map { it: FnbVerticalPageBean.Result.Themes -> ThemeSortEntity.toModel(it) })
                        }
                    }
                }.also { controller.add(it) }

            }
        }
    }

    private inner class LocationsModelsBuilder(private val width: Int, private val result: FnbVerticalPageBean.Result) : (EpoxyController) -> Unit {
        override fun invoke(controller: EpoxyController) {
            result.locations.forEachIndexed { index, locationsBean ->
                LocationCardModel().run {
                    id("locations $index")
                    data(locationsBean)
                    itemWidth(width)
                    clickListener {
                        MixpanelUtil.trackFnbVerticalRestaurantByLocationClick("Action",
                                "Vertical Page",
                                "RestaurantByLocation_CardSlider",
                                index + 1,
                                "F&B",
                                cityId?.toInt() ?: 0,
                                listOf(locationsBean.statisticsBean?.title ?: ""),
                                listOf(locationsBean.statisticsBean?.level?.toString() ?: ""),
                                "RestaurantByLocation_CardSlider_Click")
                        GaEventTracker.pushEvent("F&B Vertical Page", "RestaurantByLocation_CardSlider_Click")

                        // As with themes, the full location list goes with the selected one.
                        gotoLocationsDishesActivity(LocationsSortEntity.toModel(locationsBean), result.locations.map { it: FnbVerticalPageBean.Result.LocationsBean -> LocationsSortEntity.toModel(it) })
                    }
                }.also { controller.add(it) }
            }
        }
    }

    override fun onStop() {
        context?.let {
            CityCheckBroadcastReceiver.unregister(it,listener)
        }
        super.onStop()
    }

    private inner class SearchBarClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

            MixpanelUtil.saveFnbVerticalEntrancePath("F&B Vertical Search Bar")
            // Uses toIntOrNull so a non-numeric cityId is sent as 0 here instead of throwing,
            // unlike the toInt calls elsewhere in this class.
            MixpanelUtil.trackFnbBaseActionClick(FnbBaseActionMixPanelBean("Action", "Vertical Page", cityId = cityId?.toIntOrNull() ?: 0),
                    null,
                    "CitySelectionPageEntrance_Click")
            HotelVoucherNavigator.navigateToFnbCitySelect(FlutterManager.getInstance().flutterAdd2AppNavigator,true) { cityId ->
                if (cityId !is Int) {
                    return@navigateToFnbCitySelect
                }
                activity?.let {
                    // Finishing first, then opening a new vertical page, makes the new city a
                    // fresh screen rather than a stacked one.
                    it.finish()
                    // 选择城市后重新进vertical页面，所以是用finish，不是onBackPressed
                    FnbHomeActivity.goFnbVerticalActivity(it, cityId.toString())
                }
            }
        }

    }

}
