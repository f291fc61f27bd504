package com.ralvonex.modules.hotel.api.implementation.ui.fragment

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.dravoro.base_platform.async.coroutines.AsyncScope
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelActivityInfo
import com.dravoro.hotel_external.bean.HotelCountryInfo
import com.dravoro.hotel_external.bean.Schedule
import com.dravoro.router.Cable as KRouter
import com.dravoro.router.RouterRequest as RouteBuilder
import com.dravoro.router.RouterRequest.Builder as RouterRequestBuilder
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelFailure
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.NearRecommendHotelResult.NearRecommendHotelSuccess
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelFailure
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.RecentlyViewedHotelResult.RecentlyViewedHotelSuccess
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.XsellRecommendResult.XsellRecommendFailure
import com.ralvonex.modules.hotel.api.external.model.HotelVerticalModel.XsellRecommendResult.XsellRecommendSuccess
import com.ralvonex.modules.hotel.api.implementation.ui.activity.HotelApiVerticalActivity
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelPackageVoucherCommonModel
import com.ralvonex.utils.deeplink.DeepLinkManager

class HotelVerticalFragment : BaseFragment(), HotelVerticalFragmentController.FrgToActCallbackDelegate {
    private var mIsShowToast = true

    // 父activity暴露给fragment的CallBack接口
    private var mCallBack: HotelApiVerticalActivity.HotelVerticalCallback? = null

    private lateinit var binding: HotelApiVerticalFragmentHotelBinding

    private var permissionType = 3

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A nested fragment reports to its parent fragment, and a top-level one reports to its
        // host activity. Either host must implement HotelVerticalCallback, or the cast throws
        // ClassCastException at attach time.
        mCallBack = if (parentFragment != null) {
            parentFragment as HotelApiVerticalActivity.HotelVerticalCallback
        } else {
            activity as HotelApiVerticalActivity.HotelVerticalCallback
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared on detach so that callbacks arriving after detach become no-ops through the safe
        // calls and do not keep the host alive.
        mCallBack = null
    }

    override fun getLayoutId(): Int {
        return R.layout.hotel_api_vertical_fragment_hotel
    }

    override fun init() {
        hotelVerticalViewModel.mLoginModel = loginViewModel.get()
        binding.hotelVerticalPage.setLoginViewModel(loginViewModel.get())
        binding.hotelVerticalPage.setHotelVerticalViewModel(hotelVerticalViewModel)
        binding.hotelVerticalPage.setHotelVerticalPageListener(HotelVerticalPageListenerWrapper(::onPermissionCallback))
        binding.hotelVerticalPage.setHotelVerticalFragmentController(HotelVerticalFragmentController(this))
        initObserver()
    }

    override fun getBindingVariable(): Int {
        return BR.page
    }

    private fun initObserver() {
        // When activityViewModel or mCurrentCityActivity is null at init, no observer is
        // registered, and impressions are never logged for this view.
        hotelVerticalViewModel.activityViewModel.value?.mCurrentCityActivity?.observe(viewLifecycleOwner) {
            // A package takes precedence over a voucher, so an item with both flags set logs only
            // the package impression. Impressions are logged only while hasEnterActivityPage is
            // "0".
            if (it?.hasPackage == 1) {
                if (it.hasEnterActivityPage == "0") {
                    getHotelLogger().addPackagePromotionImpression()
                    GaEventTracker.pushEvent(GaEventTracker.Category.HOTEL_VERTICAL_CATEGORY, GaEventTracker.Action.HOTEL_PACKAGE_PRODUCT_IMPRESSION)
                }
            } else if (it?.hasVoucher == 1 && it.hasEnterActivityPage == "0") {
                getHotelLogger().addPackageVoucherImpression()
                GaEventTracker.pushEvent(GaEventTracker.Category.HOTEL_VERTICAL_CATEGORY, GaEventTracker.Action.DRAVORO_VOUCHER_IMPRESSION)
            }
        }
    }

    // 子Fragment通过这个方法将Schedule的变化传递给父activity（控制器反转）
    override fun updateIsBusinessTravelSchedule(isBusinessTrip: Boolean) {
        mCallBack?.updateIsBusinessTravelSchedule(isBusinessTrip)
    }

    override fun getActivityViewModel(): HotelApiVerticalActivity.HotelVerticalCallback? {
        return mCallBack
    }

    override fun saveSearchHistory(schedule: Schedule) {
        mCallBack?.saveSearchHistory(schedule)
    }

    class PackageSaleUrlRouteBuilder(private val packageSaleUrl: String) : Function1<RouterRequestBuilder, Unit> {
        override fun invoke(routeBuilder: RouterRequestBuilder) {
            routeBuilder.extraParams(mutableMapOf("url" to packageSaleUrl))
        }
    }

    fun onPackageViewAll(country: HotelCountryInfo?, activitySource: String?, packageSaleUrl: String?) {
        getHotelLogger().addViewAllClick()
        // A null, empty or whitespace-only sale URL falls back to the activity details route with
        // an empty first argument. Otherwise the URL opens in the common H5 page.
        if (packageSaleUrl.isNullOrBlank()) {
            val builder = CbasActivityDetailsRouteBuilder("", country?.countryId, activitySource)
            RouteBuilder.create(activity, getString(com.dravoro.hotel_external.R.string.route_cbas_activity_details), builder)
                .jump()
        } else {
            val builder = PackageSaleUrlRouteBuilder(packageSaleUrl)
            RouteBuilder.create(activity, getString(com.dravoro.common_route.R.string.route_common_h5_page), builder)
                .jump()
        }
    }

    fun openVoucherPage(country: HotelCountryInfo?) {
        getHotelLogger().addViewAllClick()
        GaEventTracker.pushEvent(GaEventTracker.Category.HOTEL_VERTICAL_CATEGORY, GaEventTracker.Action.DRAVORO_VOUCHER_VIEW_ALL)
        KRouterUtil.startVoucherLandingPage(country?.countryId, "100813570")
    }

    fun onClickHotelPackageActivity(activityInfo: HotelActivityInfo?) {
        // Click tracking runs before the null check, but with a null activityInfo neither branch
        // matches, so nothing is logged and no navigation happens.
        if (activityInfo?.hasPackage == 1) {
            getHotelLogger().addPackagePromotionClick()
            GaEventTracker.pushEvent(GaEventTracker.Category.HOTEL_VERTICAL_CATEGORY, GaEventTracker.Action.HOTEL_PACKAGE_PRODUCT_CLICK)
        } else if (activityInfo?.hasVoucher == 1) {
            getHotelLogger().addVoucherClick()
            GaEventTracker.pushEvent(GaEventTracker.Category.HOTEL_VERTICAL_CATEGORY, GaEventTracker.Action.DRAVORO_VOUCHER_CLICK)
        }
        if (activityInfo == null) {
            return
        }
        HotelNavigationManager.openHotelReviewToBooking(
            fragmentActivity = activity,
            hotelActivityInfo = HotelActivityInfoForNavigation(
                hasPackage = activityInfo.hasPackage,
                packageInfo = activityInfo.packageInfo?.let {
                    HotelPackageInfoForNavigation(
                        packageId = it.packageId,
                        packageTitle = it.packageTitle,
                        packageSubTitle = it.packageSubTitle,
                        packageTemplateId = it.packageTemplateId,
                        packageSellPrice = it.packageSellPrice,
                        packagePrimaryPrice = it.packagePrimaryPrice,
                        packageSubId = it.packageSubId,
                        packageSubTitle1 = it.packageSubTitle1,
                        packageSubTitle2 = it.packageSubTitle2,
                        displayPrice = it.displayPrice,
                        isActivitySelect = it.isActivitySelect,
                        packageSaleUrl = it.packageSaleUrl,
                        tfsQuoteId = it.tfsQuoteId,
                        fromPage = it.fromPage
                    )
                },
                coverImg = activityInfo.coverImg,
                activityName = activityInfo.activityName
            )
        )
    }

    // Stops the list as soon as it starts settling after a fling
    class ScrollStopListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Cancels the fling once the finger lifts and the list starts to coast, so the list
            // moves only while it is being dragged. Stopping at SCROLL_STATE_DRAGGING instead
            // would block scrolling altogether.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                recyclerView.stopScroll()
            }
        }
    }

    /**
     * Stores the latest permission type reported by the page listener. It starts at 3 and is
     * passed on to the list search status on every resume.
     */
    private fun onPermissionCallback(type: Int) {
        permissionType = type
    }

    override fun onResume() {
        super.onResume()
        // The status bar is set to white mode only when isClickOnHotel is false. This is reapplied
        // on every resume because another screen may have changed it.
        StatusBarUtil.setStatusBarWhiteMode(activity?.window, !HotelProductTypeUtil.isClickOnHotel)
        setEndDelay("93")
        hotelDisplayHelper.updateListSearchStatus(permissionType)
    }
    override fun onRegisterComponent() {
        MainApplication.getAppComponent().inject(this)
    }

    class BannerClickHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<String, Unit> {
        class WebviewUrlRouteBuilder(private val url: String) : Function1<RouterRequestBuilder, Unit> {
            override fun invoke(request: RouterRequestBuilder) {
                request.extraParams(mutableMapOf("url" to url))
            }
        }

        override fun invoke(url: String) {
            // Every banner tap is tracked with the fixed label "5% Off", whatever URL the banner
            // carries.
            GaEventTracker.pushEvent("Hotel Vertical Page", "Hotel Discount Promotion Banner Click", "5% Off")
            // Navigation is skipped when the fragment or its activity is gone, so a tap arriving
            // after detach does nothing.
            fragment?.activity?.let {
                val builder = WebviewUrlRouteBuilder(url)
                KRouter.get().openInternal(RouteBuilder.create(it, "dravoro-h5://webview", builder))
            }
        }
    }

    class DeepLinkClickHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<String, Unit> {
        override fun invoke(url: String) {
            // Deep links resolve through the list view's context rather than the fragment, so they
            // still work when no fragment was passed in.
            view?.context?.let {
                DeepLinkManager.newInstance(it).linkTo(url)
            }
        }
    }

    class BusinessTravelToggleHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<Boolean, Unit> {
        override fun invoke(isBusinessTravelActive: Boolean) {
            // Forwards through the host callback. It stays silent when the fragment is detached,
            // because getActivityViewModel then returns null.
            fragment?.getActivityViewModel()?.updateIsBusinessTravelSchedule(isBusinessTravelActive)
        }
    }

    class SaveSearchHistoryHandler(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : Function1<Schedule, Unit> {
        override fun invoke(schedule: Schedule) {
            fragment?.getActivityViewModel()?.saveSearchHistory(schedule)
        }
    }

    class VoucherCallbackImpl(
        private val view: EpoxyRecyclerView?,
        private val fragment: HotelVerticalFragment?
    ) : HotelPackageVoucherCommonModel.HotelPackageVoucherCallback {
        override fun onClickListener(activityInfo: HotelActivityInfo) {
            fragment?.onClickHotelPackageActivity(activityInfo)
        }

        override fun onRefresh(templateId: String?, country: HotelCountryInfo, position: Int) {
            // A missing template id is sent as an empty string, so the query always runs for the
            // given country.
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onSelect(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        /**
         * The voucher variant ignores templateId, tagId and packageSaleUrl and always opens the
         * voucher landing page for the country.
         */
        override fun onViewAll(templateId: String?, country: HotelCountryInfo, tagId: String?, packageSaleUrl: String) {
            fragment?.openVoucherPage(country)
        }
    }

    class PackageVoucherCallbackImpl(
        private val view: EpoxyRecyclerView,
        private val fragment: HotelVerticalFragment?
    ) : HotelPackageVoucherCommonModel.HotelPackageVoucherCallback {
        override fun onClickListener(activityInfo: HotelActivityInfo) {
            fragment?.onClickHotelPackageActivity(activityInfo)
        }

        override fun onRefresh(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onSelect(templateId: String?, country: HotelCountryInfo, position: Int) {
            fragment?.vm?.queryActivityInfo(templateId ?: "", country.countryId)
        }

        override fun onViewAll(
            templateId: String?,
            country: HotelCountryInfo,
            tagId: String?,
            packageSaleUrl: String
        ) {
            // Here tagId is passed on as the activity source, and packageSaleUrl decides which
            // route onPackageViewAll opens.
            fragment?.onPackageViewAll(country, tagId, packageSaleUrl)
        }
    }

    class VerticalFragmentViewModel : ViewModel() {
        val hotelVerticalRepository: HotelVerticalModel? = HotelVerticalRepository()

        val recentlyViewedHotelList = MutableLiveData<RecentlyViewedHotel>()
        val nearRecommendHotelList = MutableLiveData<NearRecommendHotel>()
        val xsellRecommendList = MutableLiveData<XsellRecommendList>()

        var mLoginModel = Inject.component().loginViewModel()

        /**
         * Only the recently viewed list and the xsell list load at init. The nearby list needs a
         * schedule and coordinates, so it is not requested here.
         */
        fun onInit() {
            queryRecentlyViewHotelList()
            queryXsellRecommendList()
        }

        // 查询最近浏览酒店列表
        private fun queryRecentlyViewHotelList() {
            asyncWork {
                // A null repository makes await return null, which matches neither branch, so the
                // LiveData keeps its old value and no screen event is pushed.
                when (val result = await { hotelVerticalRepository?.queryRecentlyViewedHotelList() }) {
                    is RecentlyViewedHotelSuccess -> {
                        recentlyViewedHotelList.value = result.hotelList
                        LogUtil.d("HotelVerticalFragment", "queryRecentlyViewHotelList: data = ${result.hotelList}")

                        var params = HashMap<String, String>()
                        params["vertical_type"] = "Hotel API"
                        // Reports the number of recently viewed hotels, for example
                        // "RecentlyView=4" for a list of four.
                        params["hotel_impression_count"] = "RecentlyView=" + result.hotelList.recentlyViewedHotelList.size
                        GaEventTracker.pushScreenName("Hotel Vertical Page", params)
                    }
                    is RecentlyViewedHotelFailure -> {
                        // On failure the list is reset to null so that observers hide the section,
                        // and the screen event still fires with "NA" in place of a count.
                        recentlyViewedHotelList.value = null
                        LogUtil.d("HotelVerticalFragment", "queryRecentlyViewHotelList: error msg = ${result.tips}")

                        var params = HashMap<String, String>()
                        params["vertical_type"] = "Hotel API"
                        params["hotel_impression_count"] = "RecentlyView=NA"
                        GaEventTracker.pushScreenName("Hotel Vertical Page", params)
                    }
                }
            }
        }

        // 查询附近推荐酒店列表
        private fun queryNearRecommendHotelList(schedule: Schedule, longitude: String, latitude: String) {
            asyncWork {
                when (val result = await { hotelVerticalRepository?.queryNearRecommendHotelList(schedule, longitude, latitude) }) {
                    is NearRecommendHotelSuccess -> {
                        nearRecommendHotelList.value = result.hotelList
                        LogUtil.d("HotelVerticalFragment", "queryNearRecommendHotelList: data = ${result.hotelList}")
                    }
                    is NearRecommendHotelFailure -> {
                        // A nearby-list failure is only logged and the previous value stays,
                        // unlike the recently viewed list, which is cleared.
                        LogUtil.d("HotelVerticalFragment", "queryNearRecommendHotelList: error msg = ${result.tips}")
                    }
                }
            }
        }

        // 查询推荐产品列表
        private fun queryXsellRecommendList() {
            asyncWork {
                when (val result = await { hotelVerticalRepository?.queryXsellList() }) {
                    is XsellRecommendSuccess -> {
                        xsellRecommendList.value = result.xsellRecommendList
                        LogUtil.d("HotelVerticalFragment", "queryXsellRecommendList succeed: data = ${result.xsellRecommendList}")
                    }
                    is XsellRecommendFailure -> {
                        LogUtil.d("HotelVerticalFragment", "queryHotelFaqTermConditionList failed: error msg = ${result.tips}")
                    }
                }
            }
        }
    }

    class JumpHotelListPage : (RouterRequestBuilder) -> Unit {
        override fun invoke(routerRequestBuilder: RouterRequestBuilder) {
            routerRequestBuilder.extraParams(
                mapOf(
                    "isBusinessTravel" to false,
                    "needUpdateTitle" to false
                )
            )
        }
    }

    fun onGoToHotelListPage(v: View) {
        // The view argument is unused. It is kept so the method can be bound as a click handler.
        KRouterUtil.jumpHotelListPage(activity, "", JumpHotelListPage(), true)
    }
}
