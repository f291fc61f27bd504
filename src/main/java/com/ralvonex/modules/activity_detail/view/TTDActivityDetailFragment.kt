/*
 * Drives an activity detail screen: a collapsing header with photo banner and promotion belt, an
 * Epoxy list built by TTDActivityDetailController, floating shortcut views, and a bottom bar for
 * price and booking. onViewCreated sets up the list. bindActivityData then copies
 * activityDetail.result into the shared view models and controller and creates the presenters, and
 * setupListeners attaches the observers that rely on them. SKU and promo callbacks write the
 * selected attributes and selectedPackageId into the view models, whose observers reprice the bar,
 * reload package detail and refresh the list. Scroll state in isToolbarCollapsed, scrollByDragging
 * and currentNavIndex picks the toolbar look, menu variant and highlighted section tab.
 */
package com.ralvonex.modules.activity_detail.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dravoro.R
import com.dravoro.base_library.views.dialog.DravoroMaterialDialog
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.KRouter
import com.dravoro.base_platform.util.DisplayUtils
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.eventtrack.iterable.IterableEventUtils
import com.dravoro.network.common.AbstractObserver
import com.dravoro.network.http.Resource
import com.dravoro.widget.FakeStatusBarView
import com.dravoro.widget.ShoppingCartView
import com.ralvonex.bean.HotelExploreBean
import com.ralvonex.bean.WishesUpdateEntity
import com.ralvonex.biz.GTMBiz
import com.ralvonex.entity.ActivityNavigationEntity
import com.ralvonex.modules.activity_detail.common.listener.RightImageClickListener
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener
import com.ralvonex.modules.activity_detail.common.listener.VideoClickedListener
import com.ralvonex.modules.activity_detail.common.manager.BookingManager
import com.ralvonex.feature.activity.common.util.ActivityHelper
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz
import com.ralvonex.modules.activity_detail.common.util.ImageBeanToHighlightImageTransformer
import com.ralvonex.modules.activity_detail.common.util.PresaleUtils
import com.ralvonex.modules.activity_detail.contract.AddWishContract
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract
import com.ralvonex.modules.activity_detail.contract.HotelExploreContract
import com.ralvonex.modules.activity_detail.contract.PackageDetailContract
import com.ralvonex.modules.activity_detail.model.ActivityState
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel
import com.ralvonex.modules.activity_detail.presenter.AddWishPresenterImpl
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl
import com.ralvonex.modules.activity_detail.presenter.HotelExplorePresenterImpl
import com.ralvonex.modules.activity_detail.presenter.PackageDetailPresenterImpl
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityCalendarViewModel
import com.ralvonex.modules.activity_detail.model.viewModel.PromoPackageViewModel
import com.ralvonex.modules.activity_detail.common.event.SelectedAttributesArrayChangedEvent
import com.ralvonex.modules.activity_detail.common.event.SelectedDateChangedEvent
import com.ralvonex.modules.activity_detail.common.util.SkuIdArrayConverter
import com.ralvonex.feature.packagedetail.router.PackageDetailStarter
import com.ralvonex.modules.activity_detail.model.bean.ActivitySchedulesBean
import com.ralvonex.modules.activity_detail.model.bean.ReopenUpdateResult
import com.ralvonex.modules.activity_detail.view.adapter.TTDActivityDetailController
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.ActivitySchedulesView
import com.ralvonex.modules.activity_detail.view.widget.ActivityDetailBanner
import com.ralvonex.modules.activity_detail.view.widget.ActivityDetailBeltView
import com.ralvonex.modules.activity_detail.view.widget.SelectOptionFloatView
import com.ralvonex.modules.activity_detail.view.widget.TtdActivityDetailBottomView
import com.ralvonex.modules.activity_detail.view.widget.ViewSelectedPackageDetailsFloatView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TopNavigationTabLayout
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.shopping_cart.implementation.view.ShoppingCartActivity
import com.ralvonex.net.netbeans.order.ActivityPackagesBean
import com.ralvonex.modules.activity_detail.model.ReopenState
import com.ralvonex.userinfo.WishListActivity
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.checklogin.LoginChecker
import com.ralvonex.utils.iterable.converter.ActivityPageParamConverter
import com.ralvonex.utils.iterable.converter.ActivityPurchaseActionParamConverter
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import com.dravoro.account_external.service.IAccountInfoService
import com.dravoro.account_external.service.IAccountService
import com.dravoro.base.business.account.OnLoginSuccess
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.TitleModel
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.base_library.utils.EventBusHelper
import com.dravoro.base_library.utils.ToastUtil
import com.dravoro.tracker.external.KTracker
import com.jaeger.library.StatusBarUtil
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.TTDSkuListDialog
import com.ralvonex.modules.ttd.external.router.ExperienceStarter
import com.ralvonex.view.imagegallery.Image
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.dravoro.base_library.utils.AppUtil
import com.afollestad.materialdialogs.MaterialDialog
import android.content.DialogInterface
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagePromoPriceBean
import com.dravoro.base_library.base.INetworkErrorView
import com.ralvonex.modules.activity_detail.model.bean.PackagePromoPriceBean
import com.ralvonex.bean.RailPresaleInfoBean
import androidx.core.app.NotificationManagerCompat
import com.dravoro.base_library.views.banner.KBanner
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickedListener

/**
 * Implements four presenter view contracts, so the presenters built in bindActivityData report
 * back through redeemSuccess, addWishSuccess, showPackageDetail, hotelExploreSuccess and the
 * offline and sold-out setters further down.
 */
class TTDActivityDetailFragment : BaseDetailFragment(), CouponRedeemContract.IView, AddWishContract.IView, PackageDetailContract.IView, HotelExploreContract.IView {
    /**
     * Assigned in onViewCreated before bindActivityData runs. Besides building the list models, it
     * reports module positions (calendar, SKU, package icons, package detail, translate button)
     * that onListScrolled and the floating views compare against visible rows.
     */
    private lateinit var mController: TTDActivityDetailController
    /**
     * This presenter and the next two, plus the booking manager, are assigned inside
     * bindActivityData, so any code touching them must run after binding.
     */
    private lateinit var mCouponRedeemPresenter: CouponRedeemContract.IPresenter
    private lateinit var mPackageDetailPresenter: PackageDetailPresenterImpl
    private lateinit var mAddWishPresenter: AddWishContract.IPresenter
    private lateinit var mBookingManager: BookingManager
    /**
     * Both menu fields are reassigned every time onCreateOptionsMenu runs, so they always refer to
     * the most recently inflated menu; changeWishStatus and addShoppingCartSuccess read them.
     */
    private lateinit var mWishMenuItem: MenuItem
    private lateinit var mShoppingCartMenuItem: ShoppingCartView
    /**
     * True once the header has collapsed into the threshold zone. onCreateOptionsMenu reads it to
     * choose the dark or light menu, and changeWishStatus reads it to pick the outline colour of
     * the wish icon.
     */
    private var isToolbarCollapsed: Boolean = false
    /**
     * Set from chat_info in bindActivityData and read when the menu is next built to show or hide
     * the chat item.
     */
    private var hasOpenChat = false
    /**
     * Local copy of the wish state; sendWishUpdate flips it before the request finishes, and
     * onCreateOptionsMenu restores the icon from it.
     */
    private var isFavourite = false
    private var offsetChangedListener: AppBarLayout.OnOffsetChangedListener? = null
    /**
     * Scoped to the host activity, so the date picker fragment and this fragment share
     * selectedPackageId, pickedDate and schedules. promoViewModel is scoped to this fragment,
     * while bookingViewModel again uses the activity as its owner.
     */
    private val activityDetailViewModel by activityViewModels<ActivityCalendarViewModel>()
    private val promoViewModel by viewModels<PromoPackageViewModel>()
    private val bookingViewModel by viewModels<BookingViewModel>({ requireActivity() })
    /**
     * Pixel distance from full collapse at which the toolbar starts becoming opaque; see the
     * offset listener in setupListeners.
     */
    private val toolbarThreshold = DisplayUtils.getDp(88)
    /**
     * Section tabs rebuilt from TitleModel entries after each model build; each entry stores the
     * adapter position that a tap on its tab scrolls to.
     */
    private var navigationEntityList = arrayListOf<ActivityNavigationEntity>()
    /**
     * Index of the highlighted tab. -1 means none yet, which lets the finger-scroll check in
     * onListScrolled test entry 0 as the next section first.
     */
    private var currentNavIndex = -1
    /**
     * False while a tab tap drives a programmatic smooth scroll, so onListScrolled leaves the tab
     * highlight alone; set back to true when the list goes idle.
     */
    private var scrollByDragging = true
    /**
     * Empty until bindActivityData derives it from template id and activity type; used as the GA
     * category for most events on this page.
     */
    private var activityGaCategory: String = ""

    /**
     * Handles the availability module in the list: opening the date picker and retrying a failed
     * schedules load.
     */
    private val schedulesCallback = object : ActivitySchedulesView.ScheduleListener {
        override fun onCheckAvailabilityClicked() {
            // The picker is added on top of R.id.contentFl instead of replacing it and is put on
            // the back stack, so back returns to this page. commitAllowingStateLoss lets the
            // transaction run even after state has been saved, in which case it is not restored
            // later.
            parentFragmentManager.beginTransaction().run {
                setCustomAnimations(
                    R.anim.login_open_enter_anim, R.anim.activity_nothing_anim, 0, R.anim.login_close_exit_anim
                )
                add(R.id.contentFl, ActivityDatePickerFragment(), "date_picker")
                addToBackStack("date_picker")
                commitAllowingStateLoss()
            }
            GaEventTracker.pushEvent(
                activityGaCategory, "Check Availability Clicked",
                this@TTDActivityDetailFragment.activityDetail.result.id.toString()
            )
            MixpanelUtil.savePackageOptionAvailableDate(this@TTDActivityDetailFragment.activityDetail.result.id.toString())
        }

        override fun onDateReloadClicked() {
            // The module shows its spinner first. The retry is done by setting the activity id on
            // the view model again; results come back through the activitySchedulesResource and
            // activitySchedulesRange observers in observeViewModels.
            mController.updateSchedules(ActivitySchedulesView.AvailabilityState.LOADING)
            activityDetailViewModel.setActivityId(activityDetail.result.id)
        }
    }

    /**
     * One SKU listener instance shared by the controller and PromoPackageSelectionListener, so a
     * selection made in the list and one made in the promo sheet take the same path into
     * bookingViewModel.
     */
    private val packageSelectListener =
        ActivityDetailControllerCallback(this)

    /**
     * Layout manager whose smooth scroll always brings the target item's top to the list top and
     * caps how long the scroll takes.
     */
    class InnerLinearLayoutManager(val context: Context) : LinearLayoutManager(context) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView?,
            state: RecyclerView.State?,
            position: Int
        ) {
            // super starts the default scroller first; the custom one started below takes its
            // place, since RecyclerView stops a running smooth scroller when a new one starts.
            super.smoothScrollToPosition(recyclerView, state, position)
            val smoothScroller: RecyclerView.SmoothScroller = object :
                LinearSmoothScroller(context) {

                // Duration is computed for at most 2000 px, so a 5000 px jump takes as long as a
                // 2000 px one and far section jumps stay short.
                override fun calculateTimeForScrolling(dx: Int): Int {
                    return super.calculateTimeForScrolling(min(abs(dx), 2000))
                }

                // Ignores snapPreference and always aligns starts. With the view starting at 350
                // and the box at 0 it returns -350, which moves the item up to the top edge.
                override fun calculateDtToFit(
                    viewStart: Int,
                    viewEnd: Int,
                    boxStart: Int,
                    boxEnd: Int,
                    snapPreference: Int
                ): Int {
                    return boxStart - viewStart
                }
            }
            smoothScroller.targetPosition = position
            startSmoothScroll(smoothScroller)
        }
    }

    /**
     * Lazy because the fragment context only exists once attached; it is first touched in
     * onViewCreated, and onListScrolled reuses the same instance to read visible positions.
     */
    private val layoutManager: LinearLayoutManager by lazy {
        InnerLinearLayoutManager(context!!)
    }

    companion object {
        @JvmStatic
        fun newInstance(): TTDActivityDetailFragment {
            return TTDActivityDetailFragment()
        }
    }

    /**
     * Lazy so activityDetail.result is read only on first use, which happens in onViewCreated when
     * the controller is built; the same instance also handles the chat icon in the menu.
     */
    private val chatPresenter by lazy {
        RightImageClickListener(activityDetail.result, this)
    }

    /**
     * Built on the first share tap from the toolbar menu, from the result available at that time.
     */
    private val sharePresenter by lazy {
        ActivityShareClickListener(activityDetail.result)
    }

    /**
     * Blank codes are ignored. Otherwise the redeem request runs only once a login check succeeds,
     * and the presenter answers through redeemSuccess.
     */
    private val couponRedeemCallback = object : ActivityVouncherModel.RedeemVoucherClickListener {
        override fun onRedeemClick(couponCode: String) {
            if (couponCode.isNotBlank()) {
                LoginChecker.with(context)
                    .onLoginSuccess(object : OnLoginSuccess {
                        override fun onLoginSuccess(isCheckLogin: Boolean) {
                            mCouponRedeemPresenter.requestRedeem(couponCode)
                        }
                    }).startCheck()
            }
        }
    }

    // Hides the belt, pads the banner by the belt height, then shows the belt again
    internal fun restoreBelt() {
        // isInvisible keeps the belt laid out, so its new height is measured while it is hidden.
        // The post defers reading that height until after layout, and the nullable view lookups
        // cover the fragment view being gone by then.
        requireView().findViewById<ActivityDetailBeltView>(R.id.belt).run {
            isInvisible = true
            post {
                this@TTDActivityDetailFragment.view?.findViewById<ActivityDetailBanner>(R.id.banner)?.run {
                    // Example: if the belt measures 150 px and DisplayUtils.getDp(8) gives 24, the
                    // banner gets 126 px of bottom padding, so the belt overlaps the banner by 8
                    // dp.
                    val beltHeight = requireView().findViewById<ActivityDetailBeltView>(R.id.belt).height - DisplayUtils.getDp(8)
                    setPadding(paddingLeft, paddingTop, paddingRight, beltHeight)
                }
                this@TTDActivityDetailFragment.view?.findViewById<ActivityDetailBeltView>(R.id.belt)?.isVisible = true
                // If the header was collapsed, it is collapsed again without animation and the
                // collapsed toolbar reapplied, so the padding change leaves the header in the
                // state the user left it.
                if (isToolbarCollapsed) {
                    this@TTDActivityDetailFragment.view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(false, false)
                    showCollapsedToolbar()
                }
            }
        }
    }

    /**
     * Runs after every controller model build. It rebuilds the section tabs from TitleModel
     * entries in the adapter's model list, keeping each title's adapter position as its scroll
     * target.
     */
    private fun updateNavigationViewData2() {
        // A model build can finish after the fragment has left its activity; the early return
        // keeps the view lookups below from running then.
        if (isDetached || activity == null)
            return
        LogUtil.d("TTDActivityDetailFragment", "updateNavigationViewData() called")
        navigationEntityList.clear()
        var modelPosition = 0
        mController.adapter.copyOfModels.forEach { model ->
            if (model is TitleModel) {
                navigationEntityList.add(
                    ActivityNavigationEntity().also { it ->
                        it.position = if (modelPosition == mController.getSkuPosition() - 1) {
                            modelPosition - 2
                        } else {
                            modelPosition
                        }
                        it.lable = model.sectionTitle
                        it.selected = false
                    }
                )
            }
            // Incremented for every model, not only titles, so the counter matches adapter
            // positions.
            modelPosition++
        }
        // Tabs are matched back to entries by label in setupListeners, so two sections with the
        // same title both resolve to the first matching entry.
        view?.findViewById<TopNavigationTabLayout>(R.id.navigationView)?.apply {
            setupTabs(navigationEntityList.map { it.lable })
        }
    }

    /**
     * Puts the list's package detail block into its loading state and shows loading on the
     * floating detail button if it is visible. After 500 ms it either redisplays the last detail
     * (date-only change) or asks the presenter for the selected package's detail, which comes back
     * through showPackageDetail or onRequestPackageDetailFail.
     */
    private fun refreshPackageDetail(justChangeDate: Boolean = false) {
        mController.loadPackageDetail()
        requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).run {
            if (isVisible) {
                showLoading()
            }
        }
        requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).postDelayed({
            //如果切换的是日期，则直接展示最后一次的套餐详情。如果切换的是有库存的套餐，则重新获取套餐详情。
            if (justChangeDate) {
                mController.showPackageDetail()
                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).apply {
                    if (isVisible) {
                        showDirection()
                    }
                }
            } else {
                mPackageDetailPresenter.requestPackageDetail(activityDetailViewModel.selectedPackageId.toString())
            }
        }, 500)
    }

    /**
     * Chooses how to price the selected package. Packages flagged needPromotionPrice go through
     * PromoPriceLoader, which tries promo prices and falls back to PackagePriceUpdater or
     * WarmUpPriceUpdater; other packages are priced directly and the belt is emptied. Does nothing
     * when no package is selected.
     */
    private fun updatePackageSelection() {
        val selectedPackage = activityDetailViewModel.selectedPackage.value ?: return
        val showPackagePrice = {
            PackagePriceUpdater(this, selectedPackage)()
        }
        val clearPrice = { requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).clearPrice() }
        val requestPromotionPrice = {
            PromoPriceLoader(this, PackagePriceUpdater(this, selectedPackage), WarmUpPriceUpdater(this))()
            Unit
        }
        if (selectedPackage.promotion?.needPromotionPrice == true) {
            requestPromotionPrice.invoke()
        } else {
            showPackagePrice.invoke()
            resetBelt()
        }
    }

    /**
     * Posts the new wish state as a WishListActivity.WishList event on the event bus, with the
     * activity id as a string.
     */
    private fun postWishChanged(activityId: Int, isAdd: Boolean) {
        EventBusHelper.postEvent(WishListActivity.WishList().apply { this.activityId = activityId.toString(); isFavourite = isAdd })
    }

    /**
     * Expects isSkuSelected to have passed. The booking manager makes the cart call, then GA,
     * Iterable and Mixpanel record the click with template and city ids.
     */
    private fun addToCart() {
        mBookingManager.addShoppingCart()
        GaEventTracker.pushEvent(
            activityGaCategory, "Add to Cart Clicked",
            activityDetail.result.id.toString(), hashMapOf(
                "category_of_activity" to activityDetail.result.template_id.toString(),
                "destination_city_id" to activityDetail.result.city_id.toString()
            )
        )
        trackPurchaseAction()
        MixpanelUtil.trackActivityAddToCartClicked(activityDetail.result.id.toString(), "Activity Page")
    }

    /**
     * Same tracking as addToCart but for booking; mBookingManager must already exist, which
     * bindActivityData provides.
     */
    private fun bookNow() {
        mBookingManager.bookNow()
        GaEventTracker.pushEvent(
            activityGaCategory, "Book Now Clicked",
            activityDetail.result.id.toString(), hashMapOf<String, String>(
                "category_of_activity" to activityDetail.result.template_id.toString(),
                "destination_city_id" to activityDetail.result.city_id.toString()
            )
        )
        trackPurchaseAction()
        MixpanelUtil.trackActivityBookNowClicked(activityDetail.result.id.toString(), "Activity Page")
    }

    /**
     * Logged-in users toggle the wish at once. Others are sent to login with request code 101, and
     * onActivityResult resumes the toggle only on RESULT_OK.
     */
    private fun onWishClicked() {
        LogUtil.d("TTDActivityDetailFragment", "changeWish() ---> fragment = $this  mWishMenuItem = $mWishMenuItem")
        if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
            //如果已登录
            //修改收藏状态
            sendWishUpdate()
        } else {
            //如果未登录，跳转登录页
            KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
                .jumpLoginForResult(this, 101)
            //记录wish icon为登录入口
            MixpanelUtil.saveSignupLoginEntrancePath("Activity Page Add To Wishlist")
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun isSkuSelected(): Boolean {
        if (activityDetailViewModel.selectedPackageId == -1L) {
            val notSelectedNames = StringBuilder()
            activityDetailViewModel.spec?.let { spec ->
                bookingViewModel.selectedAttrsLiveData.value?.let { value ->
                    var i = 0
                    for (index in value) {
                        // -1 marks an unselected group; the i < spec.size check skips array slots
                        // beyond the spec list.
                        if (index == -1 && i < spec.size) {
                            if (notSelectedNames.isNotEmpty()) {
                                notSelectedNames.append(" / ")
                            }
                            notSelectedNames.append(spec[i].name)
                        }
                        i++
                    }
                }
                ToastUtil.showToast(
                    mBaseActivity,
                    mBaseActivity.getString(R.string.sku_not_select_notice, notSelectedNames.toString()), Gravity.CENTER
                )
            }
            return false
        }
        return true
    }

    /**
     * Opens the cart screen and records the entry point. Used directly for logged-in users and
     * after login through request code 100.
     */
    private fun onShoppingCartClickedLoggedIn() {
        LogUtil.d("TTDActivityDetailFragment", "clickedShoppingCartWhenLoggedIn()")
        if (activity != null) {
            LogUtil.d("TTDActivityDetailFragment", "go ShoppingCartActivity")
            startActivity(Intent(activity, ShoppingCartActivity::class.java))
            (activity as ActivityDetailActivity).run {
                GaEventTracker.pushEvent(
                    GTMBiz.getActivityCategory(this.templateId),
                    "Activity Screen Shopping Cart Clicked"
                )
                //埋点
                GaEventTracker.pushEvent(ScreenConstant.SHOPPING_CART_SCREEN,
                    "Shopping Cart Top Button Clicked", "Activity Page"
                )

                //记录结账流程监听购物车的入口
                MixpanelUtil.saveWithinCheckout()
            }
        }
    }

    /**
     * Seeds all screen state from activityDetail.result: view models, banner, preselected SKU,
     * list data, bottom bar, presenters and tracking. Called from onViewCreated before
     * setupListeners.
     */
    private fun bindActivityData() {
        val activityBean = activityDetail.result

        activityDetailViewModel.setPackages(activityBean.packages)
        activityDetailViewModel.setSpec(activityBean.spec)
        activityDetailViewModel.setAttractionsShow(activityBean.template_id == 1)
        activityGaCategory = ActivityTemplateIdConstants.getActivityCategory(activityBean.template_id, activityBean.activity_type)

        // Order matters: an unpublished activity stays UNPUBLISHED even if it is also sold out,
        // and sold-out is checked only for published ones.
        val activityState = when {
            !activityBean.published -> ActivityState.UNPUBLISHED
            ActivityBiz.isSoldOutWithBroadCast(activityDetail, activity) -> ActivityState.SOLD_OUT
            else -> ActivityState.PUBLISHED
        }
        // The banner binds only when both the banner list and its gallery conversion are non-null.
        // The video listener is set only with a video_url, see-more only when review_image_count
        // exceeds 11, and the gallery button only with more than one image.
        activityBean.act_banner_v_2_list?.let { bannerList ->
            ImageBeanToHighlightImageTransformer.toGalleryImages(bannerList)?.let { items ->
                requireView().findViewById<ActivityDetailBanner>(R.id.banner)
                    .imageList(bannerList.map { it.bannerUrl }.toCollection(ArrayList()))
                    .onVideoClickedListener(
                        if (activityBean.video_url.isNullOrEmpty()) null else VideoClickedListener(activityBean)
                    )
                    .onSeeMore(
                        if (activityBean.review_image_count > 11)
                            SeeMoreSlidesListener(items, this, activityBean)
                        else null
                    )
                    .onGalleryClickedListener(
                        if (items.size > 1)
                            AllPhotosButtonClickListener(items, this, activityBean)
                        else null
                    )
                    .addBottomMargin()
                    .bind()
            }
        }

        // Preselects the best package. Its id goes into the view model, and its spec_attr_id list
        // becomes an attribute index array so the SKU UI opens already selected. If no package
        // matches or the spec is missing, the array is null and nothing is preselected.
        activityDetailViewModel.setSelectedPackageId(activityBean.best_package_id)
        val selectedPackage = activityDetailViewModel.packages?.firstOrNull {
            it.package_id == activityBean.best_package_id.toString()
        }
        val preSelectedArray = selectedPackage?.run {
            activityBean.spec?.let { spec ->
                SkuIdArrayConverter.transformSkuIdListToArray(this.spec_attr_id, spec)
            }
        }

        // activityState makes the list render published, sold-out or unpublished content.
        mController.setData(activityBean, activityState, preSelectedArray)

        // Missing chat info counts as closed; the menu reads hasOpenChat the next time it is
        // built.
        hasOpenChat = activityBean.chat_info?.isOpenChat() ?: false
        if (hasOpenChat) {

            GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "Chat button appear",
                activityBean.id.toString(), hashMapOf(
                    "category_of_activity" to activityBean.template_id.toString(),
                    "destination_city_id" to activityBean.city_id.toString()
                )
            )
        }
        isFavourite = activityBean.favorite // 收藏状态
        updateBottomViewForState(activityState)
        activityDetailViewModel.setCategoryId(activityBean.template_id)
        activityDetailViewModel.setActivityId(activityBean.id)

        // The select-option shortcut appears only for bookable activities; onListScrolled hides it
        // once the calendar row is fully visible.
        if (activityState == ActivityState.PUBLISHED) {
            requireView().findViewById<SelectOptionFloatView>(R.id.selectOptionFloatView).showWithAnimator()
        }
        // Presenters and the booking manager are created after setData; the observers and
        // bottom-bar listeners added in setupListeners rely on them existing.
        mCouponRedeemPresenter = CouponRedeemPresenterImpl(this)
        mPackageDetailPresenter = PackageDetailPresenterImpl(this)
        mAddWishPresenter = AddWishPresenterImpl(this)
        mBookingManager = BookingManager(mBaseActivity)
        // Keeps the booking manager's date text in step with translated content supplied by the
        // controller.
        mController.setDoOnTranslated {
            mBookingManager.setDateDescription(it.date_description)
        }
        // Both id lists are cleared before refilling so they never keep entries from an earlier
        // binding. Packages with package_ticket_type 3 are also copied into
        // allOpenTicketPackageIds.
        activityDetailViewModel.allPackageIdList.clear()
        activityDetailViewModel.allOpenTicketPackageIds.clear()
        activityBean.packages?.forEach {
            activityDetailViewModel.allPackageIdList.add(it.package_id)
        }
        activityBean.packages?.filter { it.package_ticket_type == 3 }?.apply {
            mapTo(activityDetailViewModel.allOpenTicketPackageIds) { it.package_id }
        }
        activityDetailViewModel.setDateReminder(activityBean.date_description)
        // Hotel explore data is requested only for template_id 3; the result arrives in
        // hotelExploreSuccess.
        if (activityBean.template_id == 3) {
            HotelExplorePresenterImpl(this).requestHotelExplore(activityDetailViewModel.activityId.toString())
        }
        IterableEventUtils.trackEvent(ActivityPageParamConverter(activityDetail))
        MixpanelUtil.trackReopenTag(activityDetail.result)
    }

    /**
     * Wires the header, floating views, list scrolling and bottom bar, then subscribes to view
     * model data. Must run after bindActivityData.
     */
    private fun setupListeners() {
        offsetChangedListener =
                AppBarLayout.OnOffsetChangedListener { appbar, verticalOffset ->
                    // 根据 AppBarLayout 的滑动距离更改toolbar显示的状态
                    val range = appbar.totalScrollRange - abs(verticalOffset)
                    // Inside the threshold the toolbar fades in. With a threshold of 200 px and
                    // range 50, realAlpha is 150 / 200 = 0.75 and mAlpha rounds 191.25 to 191.
                    if (range < toolbarThreshold) {
                        showCollapsedToolbar()
                        // 如果toolbar处于收起状态 则计算透明度
                        val realAlpha = (toolbarThreshold - range).toFloat() / toolbarThreshold
                        val mAlpha = (realAlpha * 255).roundToInt()
                        // 修改状态栏、toolbar的透明度
                        val totalColor = Color.argb(mAlpha, 255, 255, 255)
                        view?.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(totalColor)
                        view?.findViewById<TopNavigationTabLayout>(R.id.navigationView)?.alpha = realAlpha
                        view?.findViewById<FakeStatusBarView>(R.id.fake_statusbar_view)?.alpha = realAlpha
                    } else {
                        // Skipped while the app bar is mid-layout so the state does not flip
                        // during a relayout. Leaving the collapsed state rebuilds the menu in its
                        // light variant and hides the tabs and fake status bar.
                        if (!appbar.isInLayout) {
                            if (isToolbarCollapsed) {
                                //从收起状态到富有状态
                                isToolbarCollapsed = false
                                mBaseActivity.invalidateOptionsMenu()
                                view?.findViewById<Toolbar>(R.id.toolbar)?.setBackgroundColor(Color.TRANSPARENT)
                                view?.findViewById<TopNavigationTabLayout>(R.id.navigationView)?.isInvisible = true
                                view?.findViewById<FakeStatusBarView>(R.id.fake_statusbar_view)?.isInvisible = true
                            }
                        }
                    }
                    // At full collapse the bottom bar switches to its price layout; the belt's
                    // promotion card is hidden only while range is 0.
                    if (range == 0) {
                        view?.findViewById<TtdActivityDetailBottomView>(R.id.bottomView)?.showPriceLayout()
                    }
                    view?.findViewById<ActivityDetailBeltView>(R.id.belt)?.getPromotionCard()?.isVisible = range != 0
                }
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(offsetChangedListener)
        // Long press shows the activity id; returning false leaves the event unconsumed.
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnLongClickListener {
            Toast.makeText(context, activityDetail.result.id.toString(), Toast.LENGTH_LONG).show()
            return@setOnLongClickListener false
        }

        requireView().findViewById<TopNavigationTabLayout>(R.id.navigationView).apply {
            // A tab tap collapses the header and turns off scrollByDragging so onListScrolled will
            // not move the highlight during the programmatic scroll. It then scrolls to the
            // entry's stored position and records the tab index.
            setTabSelectedCallback { tabText ->
                navigationEntityList.find { it.lable == tabText }?.let { entity ->
                    requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
                    showCollapsedToolbar()
                    scrollByDragging = false
                    requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).smoothScrollToPosition(entity.position)
                    currentNavIndex = navigationEntityList.indexOf(entity)
                    GaEventTracker.pushEvent(
                        activityGaCategory, "Menu Bar Section Clicked",
                        activityDetail.result.id.toString()
                    )
                }
            }
        }

        // Collapses the header first, then posts the scroll so it runs after the collapse is laid
        // out, bringing the calendar module to the top.
        requireView().findViewById<SelectOptionFloatView>(R.id.selectOptionFloatView).setOnClickListener {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
            showCollapsedToolbar()
            requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).post {
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView)
                    .smoothScrollToPosition(mController.getCalendarPosition())
            }
            GaEventTracker.pushEvent(
                activityGaCategory, "SelectOption_Click",
                activityDetail.result.id.toString()
            )
            MixpanelUtil.trackActivitySelectOptionClicked(activityDetail.result.id.toString())

        }

        // Jumps to the package detail block and hides itself; onListScrolled may show it again
        // later.
        requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).setClickListener {
            requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).smoothScrollToPosition(mController.getPackageDetailPosition())
            requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).goneWithAnimator()
            GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "ViewPackageDetailsBelow_Click",
                activityDetail.result.id.toString()
            )
        }
        // Both observers attach only when getLifecycleOwner returns non-null. Attribute changes
        // reach the controller through SkuAttrObserver.
        bookingViewModel.run {
            getLifecycleOwner()?.let { lifecycleOwner ->
                selectedAttrsLiveData.observe(lifecycleOwner, SkuAttrObserver(this, this@TTDActivityDetailFragment))
                // Presale state decides the bottom buttons, but only while book-now is visible, so
                // a sold-out or unpublished bar is left as it is. This is one of two observers of
                // railPresaleInfoLiveData; the one in observeViewModels updates the list.
                railPresaleInfoLiveData.observe(lifecycleOwner, Observer { presaleInfo ->
                    val isShow = PresaleUtils.isPresale(
                            presaleInfo, activityDetailViewModel.pickedDate.value,
                            activityDetailViewModel.selectedPackageId.toString()
                    )
                    requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).run {
                        if (findViewById<View>(R.id.book_now).isVisible) showNormal(!isShow)
                    }
                })
            }
        }

        // Idle resets scrollByDragging so later finger scrolls update the tab highlight again;
        // only vertical movement is forwarded.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollByDragging = true
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy != 0) {
                    this@TTDActivityDetailFragment.onListScrolled(dy)
                }
            }
        })

        requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).run {
            // Both buttons check isSkuSelected and tag the tracked module with CompletedInfo True
            // or False before acting.
            onAddToCartClick {
                isSkuSelected().run {
                    if (this) {
                        KTracker.updateModuleExtra(it, "CompletedInfo", "True")
                        addToCart()
                    }
                    else KTracker.updateModuleExtra(it, "CompletedInfo", "False") }
            }
            onBookNowClick {
                isSkuSelected().run {
                    if (this) {
                        KTracker.updateModuleExtra(it, "CompletedInfo", "True")
                        bookNow()
                    }
                    else KTracker.updateModuleExtra(it, "CompletedInfo", "False") }
            }
        }
        observeViewModels()
    }

    /**
     * Switches to the collapsed look once: repeated calls do nothing while the flag is set or the
     * app bar is mid-layout. invalidateOptionsMenu re-runs onCreateOptionsMenu, which then
     * inflates the dark menu.
     */
    private fun showCollapsedToolbar() {
        //从富有状态到收起状态
        view?.findViewById<AppBarLayout>(R.id.appBarLayout)?.apply {
            if (!isInLayout && !isToolbarCollapsed) {
                isToolbarCollapsed = true
                mBaseActivity.invalidateOptionsMenu()
                requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.WHITE)
                requireView().findViewById<TopNavigationTabLayout>(R.id.navigationView).isVisible = true
                requireView().findViewById<FakeStatusBarView>(R.id.fake_statusbar_view).isVisible = true
            }
        }
    }

    /**
     * Subscribes to the calendar, promo and booking view model streams. Most observers bind to
     * getLifecycleOwner(), while the schedules resource uses viewLifecycleOwner.
     */
    private fun observeViewModels() {
        // Each package change reprices and reloads detail, then clears the switch-package-calendar
        // flag.
        activityDetailViewModel.selectedPackage.observe(getLifecycleOwner(), Observer { pkg ->
            onPackageSelected(pkg)
            activityDetailViewModel.setSwitchPackageCalendar(false)
        })
        activityDetailViewModel.activitySchedulesResource.observe(
            viewLifecycleOwner,
            object : AbstractObserver<ActivitySchedulesBean>(networkErrorView) {
                // A success with a null result is shown as failed. A non-null result changes
                // nothing here, because available ranges come through activitySchedulesRange.
                override fun dealSuccess(data: ActivitySchedulesBean) {
                    if (data.result == null) {
                        mController.updateSchedules(ActivitySchedulesView.AvailabilityState.FAILED)
                    }
                }

                override fun dealLoading() {
                    mController.updateSchedules(ActivitySchedulesView.AvailabilityState.LOADING)
                }

                // Each error path marks the module failed, then returns whatever
                // AbstractObserver's default handling returns.
                override fun dealNotLogin(resource: Resource<ActivitySchedulesBean?>?): Boolean {
                    mController.updateSchedules(ActivitySchedulesView.AvailabilityState.FAILED)
                    return super.dealNotLogin(resource)
                }

                override fun dealOtherError(resource: Resource<ActivitySchedulesBean?>?): Boolean {
                    mController.updateSchedules(ActivitySchedulesView.AvailabilityState.FAILED)
                    return super.dealOtherError(resource)
                }

                override fun dealFailed(resource: Resource<ActivitySchedulesBean?>?): Boolean {
                    mController.updateSchedules(ActivitySchedulesView.AvailabilityState.FAILED)
                    return super.dealFailed(resource)
                }
            })
        // Null ranges are ignored, leaving the module in its current state.
        activityDetailViewModel.activitySchedulesRange.observe(getLifecycleOwner(), Observer { range ->
            LogUtil.d("TTDActivityDetailFragment", "availableRange -> $range")
            range?.let { mController.updateSchedules(ActivitySchedulesView.AvailabilityState.SUCCESS, it) }
        })
        // On a new date the controller marks out-of-stock packages and shows the date hint. If the
        // selected package is out of stock that day, the SKU selection is cleared and a toast
        // shown; otherwise the same package is repriced and its detail refreshed.
        activityDetailViewModel.pickedDate.observe(getLifecycleOwner(), Observer { date ->
            LogUtil.d("TTDActivityDetailFragment", "pickedDate -> $date")
            val availability = activityDetailViewModel.activitySchedules.value?.find { it.date == date }
            mController.updatePickedDate(date, activityDetailViewModel.outStockPackages, availability?.hint)
            if (activityDetailViewModel.outStockPackages.contains(
                    activityDetailViewModel.selectedPackageId.toString()
                )
            ) {
                mController.updateSku(null)
                //date选中的package缺货了
                ToastUtil.showToast(
                    mBaseActivity,
                    R.string.sku_attr_update, Gravity.CENTER
                )
            } else {
                updatePackageSelection()
                refreshPackageDetail()
            }
        })
        // Only successful updates change the remind text, and a missing notice clears it to an
        // empty string. The cast requires Success data to be a ReopenUpdateResult.
        activityDetailViewModel.updateReopenNoticeLiveData.observe(getLifecycleOwner(), Observer { state ->
            if (state is ReopenState.Success) {
                mController.updateTemporarilyClosedRemindText((state.data as ReopenUpdateResult).result?.notice ?: "")
            }
        })
        // Every promo packages emission opens a new bottom sheet.
        promoViewModel.promoPackages.observe(getLifecycleOwner(), PromoPackagesObserver(this))
        bookingViewModel.railPresaleInfoLiveData.observe(getLifecycleOwner(), RailPresaleObserver(bookingViewModel, this))
        // Shows the subscription result on the belt; null counts as not subscribed, both for the
        // belt flag and the toast text.
        promoViewModel.isSubscribed.observe(getLifecycleOwner(), Observer {
            requireView().findViewById<ActivityDetailBeltView>(R.id.belt).run {
                isSubscribed = it == true
            }
            Toast.makeText(
                context,
                if (it == true) R.string._16555 else R.string._16557, Toast.LENGTH_SHORT
            ).show()
        })
    }

    /**
     * Non-null: reprice and reload detail. Null: clear the price, remove the detail block, hide
     * the floating detail button, empty the belt and, once the bottom view's queue runs, show the
     * price layout.
     */
    private fun onPackageSelected(selectedPackage: ActivityPackagesBean.Package?) {
        LogUtil.d("TTDActivityDetailFragment", "选中了套餐--> id = ${selectedPackage?.package_id}")
        if (selectedPackage != null) {
            updatePackageSelection()

            //切换套餐时获取套餐详情
            refreshPackageDetail()
        } else {
            requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).clearPrice()
            mController.removePackageDetail()
            requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).run {
                if (isVisible) {
                    goneWithAnimator()
                }
            }

            resetBelt()
            requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView)
                .post { view?.findViewById<TtdActivityDetailBottomView>(R.id.bottomView)?.showPriceLayout() }
        }
    }

    /**
     * Called for each vertical scroll step. It compares visible positions with controller module
     * positions to toggle floating views, the bottom bar layout and the section tab, then the
     * translate tip.
     */
    private fun onListScrolled(dy: Int) {
        val firstDisplayPos = layoutManager.findFirstVisibleItemPosition()
        val lastDisplayPos = layoutManager.findLastVisibleItemPosition()
        val lastComplentDisplayPos = layoutManager.findLastCompletelyVisibleItemPosition()
        // Once the calendar row is fully on screen the select-option shortcut is hidden; nothing
        // in this method shows it again.
        if (lastComplentDisplayPos >= mController.getCalendarPosition()) {
            requireView().findViewById<SelectOptionFloatView>(R.id.selectOptionFloatView).goneWithAnimator()
        }
        // Reaching the SKU row switches the bottom bar to its buttons.
        if (lastDisplayPos >= mController.getSkuPosition()) {
            requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).showButtonsLayout()
        }
        // Hidden while the SKU row is still below the screen or the list has scrolled more than
        // one row past the package icons. Example: SKU at 8 and icons at 10: lastDisplayPos 7
        // hides, 8 to 11 may show, 12 hides.
        if (mController.getSkuPosition() > lastDisplayPos || mController.getPackageIconsPosition() + 1 < lastDisplayPos) {
            requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).goneWithAnimator()
        } else {
            // Shown only if the SKU row's top sits more than 80 dp above the list's bottom padding
            // edge; a row not laid out counts as false.
            val canShow = layoutManager.findViewByPosition(mController.getSkuPosition())?.run {
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).height - requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).paddingBottom - top > DisplayUtils.getDp(80)
            } ?: false
            if (canShow) {
                // Only shown when a package is selected and the activity has more than one package
                if (activityDetailViewModel.selectedPackageId != -1L) {
                    val packages = activityDetail.result.packages
                    if (packages != null && packages.size > 1) {
                        // Follows the presenter's loading state: loading shows the spinner,
                        // success shows the direction state, and other states leave the view as it
                        // is.
                        when (mPackageDetailPresenter.packageDetailLoadingStatus) {
                            PackageDetailPresenterImpl.LoadingStatus.LOADING ->
                                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).run {
                                    showWithAnimator()
                                    showLoading()
                                }
                            PackageDetailPresenterImpl.LoadingStatus.SUCCESS ->
                                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).run {
                                    showWithAnimator()
                                    showDirection()
                                }
                            else -> {
                            }
                        }
                    }
                }
            } else {
                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).goneWithAnimator()
            }
        }
        // Moves the tab highlight at most one step per scroll event, and only for finger scrolls.
        // Example: tab positions [0, 5, 12] at index 0: scrolling up with first visible row 6
        // selects index 1; scrolling down from index 1 with first visible row 4 goes back to 0.
        if (scrollByDragging) {
            when {
                dy > 0 -> {
                    //手指上滑
                    if (currentNavIndex < navigationEntityList.size - 1 && firstDisplayPos >= navigationEntityList[currentNavIndex + 1].position) {
                        requireView().findViewById<TopNavigationTabLayout>(R.id.navigationView).selectTab(++currentNavIndex, false)
                    }
                }
                dy < 0 -> {
                    //手指下滑
                    if (currentNavIndex >= 1 && firstDisplayPos < navigationEntityList[currentNavIndex].position) {
                        requireView().findViewById<TopNavigationTabLayout>(R.id.navigationView).selectTab(--currentNavIndex, false)
                    }
                }
            }
        }
        // Shows the translate tip once the first visible row is at or past the translate button's
        // position.
        mController.translateButton?.setTipsVisible(firstDisplayPos >= mController.translateButtonPosition)
    }

    /**
     * Toggles the wish before the server answers: changeWishStatus updates the icon and
     * isFavourite first, so requestAddWish receives the new state. The entity carries either the
     * add id or the cancel id, never both.
     */
    private fun sendWishUpdate() {
        val wishEntity = WishesUpdateEntity()
        //是否为添加收藏
        val isAdd: Boolean = !isFavourite
        if (isAdd) {
            wishEntity.add_activity_id = activityDetail.result.id
        } else {
            wishEntity.cancel_activity_id = activityDetail.result.id
        }
        changeWishStatus(isAdd)
        mAddWishPresenter.requestAddWish(isFavourite, wishEntity)
        val activityId = activityDetail.result.id.toString()
        if (isAdd) {
            GaEventTracker.pushEvent(activityGaCategory, "Wishlist Added", activityId)
            GaEventTracker.pushEvent(ScreenConstant.WISH_LIST, "Wish List Activity Added", activityId)
            // mixpanel tracking add to wishlist
            MixpanelUtil.trackAddToWishlist(activityId, activityDetail.result.selling_price)
        } else {
            GaEventTracker.pushEvent(activityGaCategory, "Wishlist Unlisted", activityId)
            GaEventTracker.pushEvent(ScreenConstant.WISH_LIST, "Wish List Cancelled", activityId)
        }
    }

    /**
     * Empties the belt, then re-pads the banner for the belt's new height.
     */
    internal fun resetBelt() {
        requireView().findViewById<ActivityDetailBeltView>(R.id.belt).showEmpty()
        restoreBelt()
    }

    /**
     * Published shows the normal bar with the !is_nsw_activity flag; the other two states show
     * sold-out text with their own message.
     */
    private fun updateBottomViewForState(activityState: ActivityState) {
        when (activityState) {
            ActivityState.PUBLISHED -> requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).showNormal(!activityDetail.result.is_nsw_activity)
            ActivityState.UNPUBLISHED -> requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).showSoldOut(R.string.activity_detail_not_available_currently)
            ActivityState.SOLD_OUT -> requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView).showSoldOut(R.string.order_package_sold_out)
        }
    }

    /**
     * Modal OK dialog for text from the controller; back and outside taps do not close it.
     */
    private fun showTipsDialog(string: String) {
        DravoroMaterialDialog.Builder(context)
            .content(string)
            .cancelable(false)
            .canceledOnTouchOutside(false)
            .positiveButton(getString(R.string.hotel_api_action_ok), null)
            .build().show()
    }

    /**
     * Sends the Iterable purchase event only when the result is present.
     */
    private fun trackPurchaseAction() {
        activityDetail.takeIf { it.result != null }?.run {
            IterableEventUtils.trackEvent(ActivityPurchaseActionParamConverter(this))
        }
    }

    /**
     * Animates the cart icon, so it relies on the menu having been created.
     */
    override fun addShoppingCartSuccess() {
        mShoppingCartMenuItem.showAddAnim()
    }

    /**
     * Handles a wish change on a temporarily closed activity. Adding asks whether to remind,
     * stores the answer in reopen.need_remind and, for yes, updates the notice in the view model;
     * removing turns the notice off. Each branch posts the wish event only after that choice, and
     * other activities post nothing here.
     */
    override fun addWishSuccess(isFavourite: Boolean) {
        //添加完Wish后，检查activity是否为reopen
        activityDetail?.result ?: return
        activityDetail.result.reopen?.let {
            if (it.isTemporarilyClosed) {
                if (isFavourite) {
                    MixpanelUtil.trackNotificationPopupAppear("Notification Popup Appear", activityDetail.result)
                    DravoroMaterialDialog.Builder(context)
                        .title(getText(R.string._16079).toString())
                        .content(getText(R.string._16080).toString())
                        .negativeButton(getText(R.string._16081).toString(), DravoroMaterialDialog.OperationButtonListener { dialog, _ ->
                            dialog.dismiss()
                            activityDetail.result.reopen?.need_remind = false
                            mController.updateTemporarilyClosedRemindText("")
                            MixpanelUtil.trackNotificationPopupAppear("Notification Popup Appear No Button Click",
                                activityDetail.result)
                            postWishChanged(activityDetail.result.id, isFavourite)
                        })
                        .positiveButton(getText(R.string._16082).toString(), DravoroMaterialDialog.OperationButtonListener { dialog, _ ->
                            activityDetail.result.reopen?.need_remind = true
                            activityDetailViewModel.updateReopenNotice(this@TTDActivityDetailFragment, activityDetail.result.id, true)
                            dialog.dismiss()
                            ToastUtil.showToast(context, getText(R.string._16083).toString())
                            MixpanelUtil.trackNotificationPopupAppear("Notification Popup Appear Yes Button Click", activityDetail.result)
                            postWishChanged(activityDetail.result.id, isFavourite)
                        }).build().show()
                } else {
                    activityDetailViewModel.updateReopenNotice(this, activityDetail.result.id, false)
                    postWishChanged(activityDetail.result.id, isFavourite)
                }
            }
        }
    }

    /**
     * Icon priority: filled when favourite, otherwise a dark outline on the collapsed white
     * toolbar, otherwise a white outline over the banner.
     */
    override fun changeWishStatus(isFavourite: Boolean) {
        LogUtil.d(
            "TTDActivityDetailFragment",
            "changeWishStatus() ---> fragment = $this  mWishMenuItem = ${mWishMenuItem.hashCode()}"
        )
        this.isFavourite = isFavourite
        mWishMenuItem.setIcon(
            when {
                isFavourite -> R.drawable.icon_social_add_to_wishlist_fill_m_color_primary_500
                isToolbarCollapsed -> R.drawable.icon_social_add_to_wishlist_m_color_gray_800
                else -> R.drawable.icon_social_add_to_wishlist_m_color_common_white
            }
        )
    }

    /**
     * Returns null, so this fragment supplies no GA screen name.
     */
    override fun getGaScreenName(): String? {
        return null
    }

    /**
     * A null bean leaves the list unchanged.
     */
    override fun hotelExploreSuccess(hotelAssociatedBean: HotelExploreBean.HotelAssociatedBean?) {
        hotelAssociatedBean?.let { mController.updateHotelExplore(it) }
    }

    /**
     * Inflates the root layout whose ids the rest of the class looks up, without attaching it to
     * the container.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        super.initView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_ttd_activity_detail_root, container, false)
    }

    /**
     * Request 100 is the cart login from the menu and 101 the wish login; each resumes its action
     * only on RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(
            "TTDActivityDetailFragment",
            "onActivityResult() ---> fragment = $this  requestCode = $requestCode   resultCode = $resultCode"
        )
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                onShoppingCartClickedLoggedIn()
            }
        }
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                sendWishUpdate()
            }
        }
    }

    /**
     * Entry points for booking events. They write straight into the view models, whose observers
     * do the rest.
     */
    fun onBookingSelectedAttributesArrayChanged(event: SelectedAttributesArrayChangedEvent) {
        bookingViewModel.selectedAttrsLiveData.value = event.newSelectedAttributesArray
    }

    fun onBookingSelectedDateChanged(event: SelectedDateChangedEvent) {
        activityDetailViewModel.setPickedDate(event.newSelectedDate)
    }

    /**
     * Runs again each time invalidateOptionsMenu is called on a collapse state change. Inflates
     * the dark or light menu, reassigns the cart and wish fields, restores the wish icon and chat
     * visibility, and sets the status bar mode to match.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isToolbarCollapsed) {
            inflater.inflate(R.menu.menu_activity_detail_dark, menu)
            mBaseActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.back_black)
            mShoppingCartMenuItem = menu.findItem(R.id.shopping_cart).actionView as ShoppingCartView
            mShoppingCartMenuItem.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_gray_800)
            menu.findItem(R.id.chat_service).setActionView(R.layout.menu_chat_item_dark)
            StatusBarUtil.setLightMode(mBaseActivity)
        } else {
            inflater.inflate(R.menu.menu_activity_detail, menu)
            mBaseActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.back_android)
            mShoppingCartMenuItem = menu.findItem(R.id.shopping_cart).actionView as ShoppingCartView
            mShoppingCartMenuItem.changIcon(R.drawable.icon_shopping_shopping_cart_m_color_common_white)
            menu.findItem(R.id.chat_service).setActionView(R.layout.menu_chat_item)
            StatusBarUtil.setDarkMode(mBaseActivity)
        }
        // Cart clicks check login when tapped; guests go through login with request code 100.
        mShoppingCartMenuItem.setShoppingCartOnClickedListener {
            //判断是否登陆是前往购物车二级页面（ShoppingCartActivity）
            if (KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl").isLoggedIn()) {
                onShoppingCartClickedLoggedIn()
            } else {
                //跳转到登陆页面
                KRouter.get().getService(IAccountService::class.java, "AccountServiceImpl")
                        .jumpLoginForResult(this, 100, true)
                MixpanelUtil.saveSignupLoginEntrancePath("Shopping Cart Page")// 这是登陆或注册的入口
            }
        }
        mWishMenuItem = menu.findItem(R.id.wish)
        changeWishStatus(isFavourite)
        menu.findItem(R.id.chat_service).isVisible = hasOpenChat
        // Exposure and click tracking and the chat click handler attach to the action view set
        // here.
        menu.findItem(R.id.chat_service).setActionView(R.layout.menu_chat_item_test_ab)
        //track exposure and clicks of the chat icon
        KTracker.trackModule(menu.findItem(R.id.chat_service).actionView, "AskBtn").trackExposure().trackClick()
        menu.findItem(R.id.chat_service).actionView.setOnClickListener {
            chatPresenter.onClick(menu.findItem(R.id.chat_service).actionView)
        }
    }

    /**
     * Home finishes the host activity; share and wish are consumed here, and other items go to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> mBaseActivity.finish()
            R.id.activity_share -> {
                sharePresenter.onClick(requireView().findViewById<Toolbar>(R.id.toolbar))
            }
            R.id.wish -> {
                onWishClicked()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    /**
     * Shows a retry control that puts the detail block back into loading and requests the same
     * package again.
     */
    override fun onRequestPackageDetailFail() {
        mController.showReloadPackageDetail(View.OnClickListener {
            mController.loadPackageDetail()
            mPackageDetailPresenter.requestPackageDetail(activityDetailViewModel.selectedPackageId.toString())
        })
    }

    /**
     * The order matters: the layout manager and controller are set before bindActivityData calls
     * setData, and listeners come last.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar becomes the action bar so onCreateOptionsMenu fills it, and the status bar
        // is made transparent over the banner image.
        mBaseActivity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        mBaseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        StatusBarUtil.setTransparentForImageView(mBaseActivity, null)
        StatusBarUtil.setLightMode(mBaseActivity)
        val recyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView)
        recyclerView.setLayoutManager(layoutManager)
        mController = TTDActivityDetailController(
            mBaseActivity,
            couponRedeemCallback,
            schedulesCallback,
            packageSelectListener,
            {
                // Promo packages request; the answer arrives through promoPackages and
                // PromoPackagesObserver.
                promoViewModel.getPromoPackages(
                    viewLifecycleOwner, mBaseActivity, mBaseActivity, activityDetailViewModel.activityId,
                    activityDetailViewModel.pickedDate.value, activityDetailViewModel.packages
                )
            },
            {
                showTipsDialog(it)
            },
            DeepLinkUrlHandler(recyclerView),
            chatPresenter
        )
        // Each model build refreshes the section tabs so their positions follow the current list.
        mController.addModelBuildListener { updateNavigationViewData2() }
        recyclerView.setController(mController)
        requireView().findViewById<ActivityDetailBeltView>(R.id.belt).trackOnRemindAppear = {
            GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN, "PromotionRemindMe_Appear",
                activityDetailViewModel.activityId.toString(), activityDetail.result.template_id
            )
        }
        bindActivityData()
        setupListeners()
    }

    /**
     * Marks the coupon as used locally (use_status 1), rebuilds the list with that state and asks
     * the account info service to refresh.
     */
    override fun redeemSuccess() {
        Toast.makeText(context, R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show()
        activityDetail.result.campaign_coupon.use_status = 1
        mController.setData(activityDetail.result)
        KRouter.get()
            .getService(IAccountInfoService::class.java, "AccountInfoServiceImpl")
            .requestUserAccountInfo(this)
        GaEventTracker.pushEvent(activityGaCategory, "Promo Code Banner Redeem Clicked")
    }

    override fun setActivityOffline() {
        mController.setData(activityDetail.result, ActivityState.UNPUBLISHED)
        updateBottomViewForState(ActivityState.UNPUBLISHED)
    }

    override fun setActivitySoldOut() {
        mController.setData(
            activityDetail.result,
            ActivityState.SOLD_OUT
        )
        updateBottomViewForState(
            ActivityState.SOLD_OUT
        )
    }

    /**
     * If result.packages still has entries the bar stays normal; otherwise the whole activity is
     * treated as offline.
     */
    override fun setPackageOffline() {
        if (activityDetail.result.packages?.isNotEmpty() == true) {
            updateBottomViewForState(ActivityState.PUBLISHED)
        } else {
            setActivityOffline()
        }
    }

    /**
     * If ActivityBiz reports stock for every package the bar stays normal; otherwise the activity
     * is marked sold out.
     */
    override fun setPackageSoldOut() {
        if (ActivityBiz.allPackageHasStocks(activityDetail.result.packages)) {
            updateBottomViewForState(ActivityState.PUBLISHED)
        } else {
            setActivitySoldOut()
        }
    }

    /**
     * Puts the loaded detail into the list with a click handler for each fast entry, and switches
     * a visible floating detail button to its direction state.
     */
    override fun showPackageDetail(packageDetail: PackageDetailResponse.PackageDetail) {
        LogUtil.d("TTDActivityDetailFragment", "showPackageDetail() called with: packageDetail = [$packageDetail]")
        mController.updatePackageDetail(packageDetail) { position: Int ->
            PackageDetailStarter.run {
                startPackageDetailPageWithData(
                    mBaseActivity, packageDetail.id.toString(),
                    activityDetail.result.id.toString(),
                    position, ActivityHelper.getSelectedProperty(
                        bookingViewModel.selectedAttrsLiveData.value,
                        activityDetailViewModel.spec
                    ),
                    PresaleUtils.isPresale(
                            bookingViewModel.railPresaleInfoLiveData.value,
                            activityDetailViewModel.pickedDate.value,
                            packageDetail.id.toString()
                    ), packageDetail
                )
            }
            // GA is sent only for layouts that do not use sections and for positions inside
            // fast_entry_list; unknown entry types are reported as HowToUse_Click.
            if (packageDetail.useSection != true) {
                activityDetail.result.fast_entry_list?.let {
                    if (position < it.size) {
                        val event = when (it[position].entry_type) {
                            "package_description" -> "PackageDescription_Click"
                            "terms_conditions" -> "TermsAndConditions_Click"
                            else -> "HowToUse_Click"
                        }
                        GaEventTracker.pushEvent(
                            ScreenConstant.ACTIVITY_SCREEN,
                            event, activityDetail.result.id.toString()
                        )
                    }
                }
            }
        }
        requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).run {
            if (isVisible) {
                showDirection()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Bridges controller SKU callbacks to the view models and analytics, reaching the fragment's
     * private members through the fragment reference.
     */
    internal class ActivityDetailControllerCallback(val fragment: TTDActivityDetailFragment) :
        TTDActivityDetailController.SkuModelListener {

        /**
         * Writes the attribute array only on change. Null clears a non-null value, and a different
         * array is stored as a copy, so later writes by the caller do not alter the LiveData
         * value. An array with equal content does not emit again.
         */
        override fun currentSelectedAttributesArray(selectedAttr: IntArray?) {
            LogUtil.d(
                "TTDActivityDetailFragment",
                "currentSelectedAttributesArray ${fragment.bookingViewModel.selectedAttrsLiveData.value?.contentToString()} --- ${selectedAttr?.contentToString()}"
            )

            val oldSkuId = fragment.bookingViewModel.selectedAttrsLiveData.value
            if (selectedAttr == null) {
                if (oldSkuId != null) {
                    fragment.bookingViewModel.selectedAttrsLiveData.value = null
                }
            } else {
                val currentSkuId = fragment.bookingViewModel.selectedAttrsLiveData.value
                if (currentSkuId == null || !currentSkuId.contentEquals(selectedAttr)) {
                    fragment.bookingViewModel.selectedAttrsLiveData.value = selectedAttr.copyOf()
                }
            }
        }

        /**
         * Opens the SKU list dialog at a group index. The same copied array goes to the dialog and
         * to SkuSelectionListener, so both share one instance that is separate from the LiveData
         * value.
         */
        override fun onListEntranceClicked(index: Int) {
            val selected = fragment.bookingViewModel.selectedAttrsLiveData.value?.copyOf()
            val skuListDialog = TTDSkuListDialog.Builder()
                .onSkuSelected(SkuSelectionListener(this, selected))
                .spec(fragment.activityDetailViewModel.getSpec())
                .index(index)
                .outstockPackages(fragment.activityDetailViewModel.outStockPackages)
                .selectedAttrs(selected)
                .packages(fragment.activityDetail.result.packages)
                .build()
                .setOnDismissListener {
                    LogUtil.d(
                        "TTDActivityDetailFragment",
                        "onListEntranceClicked() called and dismiss sku list"
                    )
                }
            // Shown with the host activity's fragment manager under an empty tag.
            skuListDialog.show((fragment.mBaseActivity as ActivityDetailActivity).supportFragmentManager, "")
            GaEventTracker.pushEvent(
                fragment.activityGaCategory,
                "Package Options View Details Button Clicked",
                fragment.activityDetail.result.id.toString()
            )
        }

        /**
         * Compares ids as strings. A null package or a non-numeric id stores -1, the no-selection
         * value checked by isSkuSelected and onListScrolled.
         */
        override fun onSelectedPackageChanged(selectedPackage: ActivityPackagesBean.Package?) {
            LogUtil.d(
                "TTDActivityDetailFragment",
                "onSelectedPackageChanged() called with: selectedPackage = [$selectedPackage]"
            )
            if (fragment.activityDetailViewModel.selectedPackageId.toString() != selectedPackage?.package_id) {
                fragment.activityDetailViewModel.selectedPackageId =
                    selectedPackage?.package_id?.toLongOrNull() ?: -1
            }
        }

        /**
         * Clears the picked date; the pickedDate observer then runs with null.
         */
        override fun onSkuSelectedDateReset() {
            LogUtil.d("TTDActivityDetailFragment", "onSkuSelectedDateReset() called")
            fragment.activityDetailViewModel.setPickedDate(null)
        }

        /**
         * Applies the array through currentSelectedAttributesArray, so an unchanged selection does
         * not emit again, then tracks the group.
         */
        fun refreshSkuAndTrackEvent(
            selectedAttrsForSkuListDialog: IntArray?,
            skuGroupName: String?
        ) {
            currentSelectedAttributesArray(selectedAttrsForSkuListDialog)
            MixpanelUtil.trackAttributeSelected(
                fragment.activityDetail.result.id.toString(),
                0,
                skuGroupName,
                "Activity Page"
            )
        }

        /**
         * Unavailable options are tracked only; the selection is not changed here.
         */
        override fun selectedUnShotted(
            skuGroupIndex: Int,
            skuGroupId: String?,
            attrId: Int,
            attrName: String?
        ) {
            val id = fragment.activityDetail.result.id.toString()
            GaEventTracker.pushEvent(
                fragment.activityGaCategory,
                "Unavailable Options Clicked",
                id
            )
            MixpanelUtil.trackAttributeSelected(id, 0, skuGroupId, "Activity Page")
        }

        override fun selectDateUnavailable(
            skuGroupIndex: Int,
            skuGroupId: String?,
            attrId: Int,
            attrName: String?
        ) {
            val id = fragment.activityDetail.result.id.toString()
            GaEventTracker.pushEvent(
                fragment.activityGaCategory,
                "Unavailable Options Clicked",
                id
            )
            MixpanelUtil.trackAttributeSelected(id, 0, skuGroupId, "Activity Page")
        }

        /**
         * The GA label here is the promotion-tag flag as text, not the activity id.
         */
        override fun selectNormal(
            skuGroupIndex: Int,
            skuGroupId: String,
            attrId: Int,
            attrName: String,
            hasPromotionTag: Boolean
        ) {
            val oldId = fragment.activityDetail.result.id.toString()
            GaEventTracker.pushEvent(
                fragment.activityGaCategory,
                "Package Options Clicked",
                hasPromotionTag.toString()
            )
            MixpanelUtil.trackAttributeSelected(oldId, 0, skuGroupId, "Activity Page")
        }

        override fun selectSelected(
            skuGroupIndex: Int,
            skuGroupId: String?,
            attrId: Int,
            attrName: String?
        ) {
        }

        override fun onViewMorePackagesClicked() {
            GaEventTracker.pushEvent(
                fragment.activityGaCategory,
                "View More Packages Clicked",
                fragment.activityDetail.result.id.toString()
            )
        }

        override fun onViewDetailsClicked(index: Int) {
            // The dialog path already pushes this GA event, so a single click here sends it once.
            onListEntranceClicked(index)
        }
    }

    /**
     * Logs GA and opens the photo gallery with the activity's banner images.
     */
    class AllPhotosButtonClickListener(
        private val photos: java.util.ArrayList<Image>,
        private val fragment: TTDActivityDetailFragment,
        private val bean: SpecifcActivityBean2.ResultBean
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN,
                "All Photos Button On Banner Clicked",
                bean.id.toString()
            )
            ExperienceStarter.startPhotoGallery(
                fragment.context,
                bean.id,
                bean.title,
                bean.template_id,
                bean.show_show_review_image,
                1,
                photos
            )
        }
    }

    /**
     * Opens the system notification settings from the reminder dialog.
     */
    internal class NotificationSettingsClickListener(
        private val loader: PromoPriceLoader,
    ) : DravoroMaterialDialog.OperationButtonListener {
        override fun onButtonClicked(dialog: MaterialDialog?, view: View?) {
            AppUtil.openNotificationSet(loader.fragment.context)
        }
    }

    /** Pushes dismiss analytics for the package options dialog. */
    internal class PackageOptionsDismissListener(
        private val controller: ActivityDetailControllerCallback,
    ) : DialogInterface.OnDismissListener {

        override fun onDismiss(dialogInterface: DialogInterface?) {
            GaEventTracker.pushEvent(controller.fragment.activityGaCategory, "Package Options View Details Back Button Clicked", controller.fragment.activityDetail.result.id.toString())
        }
    }

    /** Updates the bottom price area from the picked date's stock, or else from the package data. */
    internal class PackagePriceUpdater(
        val fragment: TTDActivityDetailFragment,
        private val pkg: ActivityPackagesBean.Package,
    ) {

        /**
         * Uses the picked date's stock entry for this package when there is one, taking its from,
         * to and market prices and clearing credits. Otherwise it uses the package's own prices
         * and credits. The price layout is shown once the bottom view runs the posted runnable.
         */
        operator fun invoke() {
            val vm = fragment.activityDetailViewModel
            val selectedDate = vm.pickedDate.value
            val selectedSchedule = vm.activitySchedules.value?.find { it.date == selectedDate }
            // Stock ids are compared as strings because package_id is a string.
            val selectedStock = selectedSchedule?.stocks?.find { it.packageId.toString() == pkg.package_id }

            val belt = fragment.requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView)
            if (selectedStock != null) {
                belt?.setPrice(selectedStock.fromPrice, selectedStock.toPrice, selectedStock.marketPrice)
                belt?.setAddCredits(null)
            } else {
                belt?.setPrice(pkg.from_price, pkg.to_price, pkg.market_price)
                belt?.setAddCredits(pkg.credits)
            }
            belt?.post(ShowPriceLayoutRunnable(this))
        }
    }

    /**
     * Serves as the promo sheet's (Long) -> Unit selection callback.
     */
    internal class PromoPackageSelectionListener(val observer: PromoPackagesObserver<*>) : (Long) -> Unit {

        /**
         * Selects the package, then derives its attribute array from spec_attr_id and sends it
         * through packageSelectListener so the SKU UI matches. An unknown id or a missing spec
         * sends null, which clears the SKU selection.
         */
        override fun invoke(packageId: Long) {
            with(observer.fragment) {
                activityDetailViewModel.selectedPackageId = packageId
                packageSelectListener.currentSelectedAttributesArray(
                    activityDetailViewModel.packages
                        ?.firstOrNull { it.package_id == packageId.toString() }
                        ?.let {
                            activityDetailViewModel.getSpec()?.let { spec ->
                                SkuIdArrayConverter.transformSkuIdListToArray(
                                    it.spec_attr_id,
                                    spec
                                )
                            }
                        }
                )
                GaEventTracker.pushEvent(
                    ScreenConstant.ACTIVITY_SCREEN,
                    "SelectPackageWithPromotion_Click",
                    activityDetailViewModel.activityId.toString(),
                    activityDetail.result.template_id
                )
            }
        }
    }

    /**
     * Generic only to fit Observer<T>; the value is cast to a list of package prices. Each change
     * shows a new sheet that preselects the current package and marks out-of-stock ones.
     */
    internal class PromoPackagesObserver<T>(val fragment: TTDActivityDetailFragment) : Observer<T> {

        override fun onChanged(packagesWithPromo: T) {
            PromoPackagesBottomSheetDialogFragment(
                packagesWithPromo as List<ActivityPackagePromoPriceBean.PackagePrices>,
                fragment.activityDetailViewModel.selectedPackageId,
                fragment.activityDetailViewModel.outStockPackages,
                PromoPackageSelectionListener(this)
            ).show(fragment.mBaseActivity.supportFragmentManager, "")
        }
    }

    /** Applies promo-price loading and resulting price state to the fragment UI. */
    class PromoPriceCallback internal constructor(
        private val loader: PromoPriceLoader,
        networkErrorView: INetworkErrorView,
    ) : AbstractObserver<PackagePromoPriceBean>(networkErrorView) {

        /**
         * Each failure path empties the belt and shows the ordinary package price instead.
         */
        override fun dealFailed(resource: Resource<PackagePromoPriceBean>?): Boolean {
            loader.fragment.resetBelt()
            loader.loadNormalPrice()
            return true
        }

        /**
         * While loading, the bottom bar shows its price spinner.
         */
        override fun dealLoading() {
            loader.fragment.requireView()
                .findViewById<TtdActivityDetailBottomView>(
                    com.ralvonex.R.id.bottomView,
                )
                ?.showPriceLoading()
        }

        override fun dealOtherError(resource: Resource<PackagePromoPriceBean>?): Boolean {
            loader.fragment.resetBelt()
            loader.loadNormalPrice()
            return true
        }

        /**
         * A null result falls back to the normal price. Otherwise the belt shows the promotion
         * with a reminder toggle and is re-padded. Then status 5 on platform "app" shows the
         * promotional price, status 4 on "app" shows warm-up prices from the original and market
         * prices, and anything else shows the normal price. Example: status 4 with platforms
         * ["web"] falls to the normal price.
         */
        override fun dealSuccess(data: PackagePromoPriceBean) {
            super.dealSuccess(data)
            val result = data.result
            if (result == null) {
                loader.fragment.resetBelt()
                loader.loadNormalPrice()
                return
            }

            loader.fragment.requireView()
                .findViewById<ActivityDetailBeltView>(
                    com.ralvonex.R.id.belt,
                )
                ?.showPromotion(result, ReminderToggleHandler(loader, result))
            loader.fragment.restoreBelt()

            if (result.promotionEvent?.status == 5 && result.promotionEvent?.platforms?.contains("app") == true) {
                loader.fragment.requireView()
                    .findViewById<TtdActivityDetailBottomView>(
                        com.ralvonex.R.id.bottomView,
                    )
                    ?.setPromotionalPrice(result.sellingPrice, result.originalSellingPrice)
                return
            }

            if (result.promotionEvent?.status == 4 && result.promotionEvent?.platforms?.contains("app") == true) {
                loader.loadWarmUpPrice(result.originalSellingPrice, result.marketPrice)
                return
            }

            loader.loadNormalPrice()
        }
    }

    /** Loads package promo prices and selects the matching bottom price display state. */
    internal class PromoPriceLoader(
        val fragment: TTDActivityDetailFragment,
        val loadNormalPrice: PackagePriceUpdater,
        val loadWarmUpPrice: WarmUpPriceUpdater,
    ) {

        /**
         * Empties the belt, then observes the promo price for the selected package and picked
         * date; PromoPriceCallback chooses what is finally shown.
         */
        operator fun invoke() {
            fragment.resetBelt()
            fragment.promoViewModel
                .getPackagePromoPrice(
                    fragment.activityDetailViewModel.selectedPackageId.toString(),
                    fragment.activityDetailViewModel.pickedDate.value,
                )
                .observe(
                    fragment.lifecycleOwner,
                    PromoPriceCallback(this, fragment.networkErrorView),
                )
        }
    }

    internal class RailPresaleObserver<T>(
        bookingViewModel: BookingViewModel,
        private val fragment: TTDActivityDetailFragment
    ) : Observer<T> {

        /**
         * Forwards the presale bean, which may be null, to the controller.
         */
        override fun onChanged(t: T) {
            val bean = t as RailPresaleInfoBean?
            fragment.mController.updateRailPresaleInfo(bean)
        }

    }

    internal class ReminderToggleHandler(
        private val loader: PromoPriceLoader,
        private val promoPrice: PackagePromoPriceBean.Result,
    ) : Function1<Boolean, Unit> {

        /**
         * reserved true means the user is already subscribed, so the tap unsubscribes. Otherwise
         * it subscribes only when notifications are enabled, and if they are not, it shows a
         * dialog that can open settings. A missing event id is sent as 0.
         */
        override fun invoke(reserved: Boolean) {
            if (reserved) {
                loader.fragment.promoViewModel.unsubscribePromotion(
                    loader.fragment.viewLifecycleOwner,
                    loader.fragment.mBaseActivity,
                    loader.fragment.mBaseActivity,
                    promoPrice.promotionEvent?.eventId ?: 0L,
                    loader.fragment.activityDetailViewModel.selectedPackageId,
                )
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "PromotionCancelReminder_Click", loader.fragment.activityDetailViewModel.activityId.toString(), loader.fragment.activityDetail.result.template_id)
                return
            }
            if (NotificationManagerCompat.from(loader.fragment.requireContext()).areNotificationsEnabled()) {
                loader.fragment.promoViewModel.subscribePromotion(
                    loader.fragment.viewLifecycleOwner,
                    loader.fragment.mBaseActivity,
                    loader.fragment.mBaseActivity,
                    promoPrice.promotionEvent?.eventId ?: 0L,
                    loader.fragment.activityDetailViewModel.selectedPackageId,
                )
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "PromotionRemindMe_Click", loader.fragment.activityDetailViewModel.activityId.toString(), loader.fragment.activityDetail.result.template_id)
            } else {
                DravoroMaterialDialog.Builder(loader.fragment.requireContext())
                    .title(R.string._16955)
                    .content(R.string._16956)
                    .positiveButton(
                        loader.fragment.requireContext().getString(R.string._16958),
                        NotificationSettingsClickListener(loader),
                    )
                    .negativeButton(loader.fragment.requireContext().getText(R.string._16957), null)
                    .build()
                    .show()
            }
        }
    }

    /**
     * Same gallery launch as AllPhotosButtonClickListener, reached from the banner's see-more
     * slide, with its own GA event.
     */
    internal class SeeMoreSlidesListener(
        private val photos: java.util.ArrayList<Image>,
        private val fragment: TTDActivityDetailFragment,
        private val bean: SpecifcActivityBean2.ResultBean
    ) : KBanner.OnSeeMoreListener {
        override fun onSeeMore() {
            ExperienceStarter.startPhotoGallery(
                fragment.context,
                bean.id,
                bean.title,
                bean.template_id,
                bean.show_show_review_image,
                1,
                photos
            )
            GaEventTracker.pushEvent(
                ScreenConstant.ACTIVITY_SCREEN,
                "See_More_Slides",
                bean.id.toString()
            )
        }

    }

    /**
     * Uses view? because the runnable can run after the view is gone.
     */
    internal class ShowPriceLayoutRunnable(private val updater: PackagePriceUpdater) : java.lang.Runnable {
        override fun run() {
            updater.fragment.view?.findViewById<TtdActivityDetailBottomView>(R.id.bottomView)?.showPriceLayout()
        }
    }

    class SkuAttrObserver<T>(
        bookingViewModel: BookingViewModel,
        private val fragment: TTDActivityDetailFragment
    ) : Observer<T> {

        /**
         * Hands the new attribute array, or null, to the controller so it redraws the SKU rows.
         */
        override fun onChanged(t: T) {
            with(fragment) {
                val skuId = t as IntArray?
                 mController.updateSku(skuId)
            }
        }

    }

    /** Forwards SKU selection callbacks to the controller's refreshSkuAndTrackEvent. */
    class SkuSelectionListener internal constructor(
        private val controller: ActivityDetailControllerCallback,
        private val indexes: IntArray?,
    ) : SkuItemClickedListener {

        /**
         * Every callback forwards indexes, the array captured when the dialog was built; of the
         * callback arguments only the group id is used, for tracking.
         */
        override fun selectDateUnavailable(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
            controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
        }

        override fun selectNormal(skuGroupIndex: Int, skuGroupId: String, attrId: Int, attrName: String, hasPromotionTag: Boolean) {
            controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
            GaEventTracker.pushEvent(controller.fragment.activityGaCategory, "Package Options Clicked", controller.fragment.activityDetail.result.id.toString())
        }

        override fun selectSelected(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
            controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
        }

        override fun selectedUnShotted(skuGroupIndex: Int, skuGroupId: String?, attrId: Int, attrName: String?) {
            controller.refreshSkuAndTrackEvent(indexes, skuGroupId)
        }
    }

    /** Shows warm-up prices on the bottom view. */
    internal class WarmUpPriceUpdater(
        private val fragment: TTDActivityDetailFragment,
    ) {

        /**
         * Shows the one warm-up price as both ends of the range and clears credits.
         */
        operator fun invoke(price: String?, marketPrice: String?) {
            val belt = fragment.requireView().findViewById<TtdActivityDetailBottomView>(R.id.bottomView)
            belt?.setPrice(price, price, marketPrice)
            belt?.setAddCredits(null)
        }
    }
}
