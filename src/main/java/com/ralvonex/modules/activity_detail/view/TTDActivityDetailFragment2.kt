/*
 * Drives an activity detail screen made of an Epoxy list built by TTDActivityDetailController, a
 * collapsing app bar with a section navigation strip, floating shortcuts and a bottom booking bar.
 * Booking state lives in BookingViewModel, which is shared with the host activity: the selected
 * date, package and attribute array, the price map and the date info. List callbacks write into
 * that view model's LiveData, and the observers registered in doInitEvent push each change back
 * into the controller and the price views. Selecting a package loads its details through
 * PackageDetailPresenterImpl, and the answer comes back through showPackageDetail or
 * onRequestPackageDetailFail. onViewCreated sets up the toolbar and controller, then doInitData
 * fills the page and doInitEvent wires the listeners. After that, scrolling drives the navigation
 * highlight, the floats and a bottom bar reveal that plays once.
 */
package com.ralvonex.modules.activity_detail.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dravoro.R
import com.dravoro.base_library.views.DravoroTitleView
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.util.getDp
import com.dravoro.account_implementation.common.cache.UserKvCache
import com.dravoro.common.util.ToastUtil
import com.ralvonex.bean.SkuPackageDetailbean
import com.ralvonex.bean.WishesUpdateEntity
import com.dravoro.base.business.constant.ActivityTemplateIdConstants
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.ralvonex.data.AccessController
import com.ralvonex.data.userinfo.UserInfoManager
import com.ralvonex.entity.ActivityNavigationEntity
import com.ralvonex.modules.activity_detail.common.listener.ActivityShareClickListener
import com.ralvonex.modules.activity_detail.common.listener.ChatServiceClickListener
import com.ralvonex.modules.activity_detail.common.manager.BookingManager
import com.ralvonex.modules.activity_detail.common.model.NavigationTitleModel
import com.ralvonex.modules.activity_detail.common.util.ActivityBookingUtils
import com.ralvonex.modules.activity_detail.common.util.PresaleUtils
import com.ralvonex.modules.activity_detail.contract.AddWishContract
import com.ralvonex.modules.activity_detail.contract.CouponRedeemContract
import com.ralvonex.modules.activity_detail.contract.PackageDetailContract
import com.ralvonex.modules.activity_detail.model.viewModel.ActivityDetailViewModel
import com.ralvonex.modules.activity_detail.model.viewModel.BookingViewModel
import com.ralvonex.modules.activity_detail.presenter.AddWishPresenterImpl
import com.ralvonex.modules.activity_detail.presenter.CouponRedeemPresenterImpl
import com.ralvonex.modules.activity_detail.presenter.PackageDetailPresenterImpl
import com.ralvonex.modules.activity_detail.view.controller.TTDActivityDetailController
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel
import com.ralvonex.modules.activity_detail.view.recycler_model.package_option.dialog.PackageOptionsDialogBuilder
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.HorizontalCalendarView
import com.ralvonex.modules.activity_detail.view.widget.SelectOptionFloatView
import com.ralvonex.modules.activity_detail.view.widget.TTDActivityDetailBanner
import com.ralvonex.modules.activity_detail.view.widget.TTDBottomOperationView
import com.ralvonex.modules.activity_detail.view.widget.TTDPackageDetailPriceView
import com.ralvonex.modules.activity_detail.view.widget.ViewSelectedPackageDetailsFloatView
import com.ralvonex.modules.booking_module.common.event.BookingSelectedAttributesArrayChangedEvent
import com.ralvonex.modules.booking_module.common.event.BookingSelectedDateChangedEvent
import com.ralvonex.modules.booking_module.util.SkuUtils
import com.ralvonex.modules.booking_module.view.widget.sku.listener.PackageOptionSelectListener
import com.ralvonex.modules.snatch.view.SnatchSeatDetailActivity
import com.ralvonex.modules.ttd_package_detail.TTDPackageDetailsActivity2
import com.ralvonex.modules.ttd_package_detail.bean.TTDPackageDetailArgumentBean
import com.ralvonex.net.netbeans.PackageDatePriceBean
import com.ralvonex.net.netbeans.order.ActivityPackagesBean.Package
import com.dravoro.eventtrack.ga.GTMUtils
import com.ralvonex.utils.IterableEventUtils
import com.ralvonex.utils.IterableTrackEvent
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.checklogin.LoginChecker
import com.ralvonex.utils.checklogin.OnLoginSuccess
import com.ralvonex.view.NativationMenuListPopuView
import com.ralvonex.view.ShoppingCartView
import java.util.HashMap
import kotlin.math.abs
import kotlin.math.roundToInt

class TTDActivityDetailFragment2 : BaseDetailFragment(), CouponRedeemContract.IView, AddWishContract.IView,
    PackageDetailContract.IView {

    private lateinit var couponRedeemPresenter: CouponRedeemContract.IPresenter
    private lateinit var shoppingCartView: ShoppingCartView
    private lateinit var wishMenuItem: MenuItem
    /**
     * True while the app bar is close to fully collapsed. onCreateOptionsMenu and changeWishStatus
     * read it to choose the dark or the white icons.
     */
    private var isToolbarCollapsing: Boolean = false

    /**
     * Set once the bottom bar reveal has started, so the reveal plays at most once per fragment
     * instance.
     */
    private var hasPlayBottomTranslationAnimation = false
    private var isFavoriteActivity: Boolean = false
    /**
     * Height of the navigation strip in pixels. A section counts as reached when its title's top
     * is at or above this line, and navigation clicks place the section just below it.
     */
    private val navigationHeight: Int = getDp(44)
    private var activityGaCategory: String = ""
    private lateinit var offsetChangedListener: AppBarLayout.OnOffsetChangedListener
    /**
     * Holds one entry per NavigationTitleModel in the current model list. updateNavigationViewData
     * rebuilds it after every Epoxy build.
     */
    private val activityNavigationEntityList = ArrayList<ActivityNavigationEntity>()
    /**
     * Index into activityNavigationEntityList of the highlighted section. -1 means nothing is
     * highlighted, so the first scroll with dy > 0 checks entry 0.
     */
    private var currentIndex = -1
    private lateinit var controller: TTDActivityDetailController
    private lateinit var packageDetailPresenter: PackageDetailPresenterImpl
    private lateinit var addWishPresenter: AddWishContract.IPresenter
    private lateinit var bookingManager: BookingManager
    /**
     * Both view models are scoped to the host activity, so values written here are the same ones
     * the activity reads and writes.
     */
    private val activityDetailViewModel: ActivityDetailViewModel by activityViewModels()
    private val bookingViewModel: BookingViewModel by activityViewModels()
    /**
     * Holds the prices for the currently selected date, taken from the price map. onPackageChange
     * prefers these over the package's own prices. The value is null when there is no map or no
     * entry for that date.
     */
    private var packagePriceList: List<PackageDatePriceBean.PackagePrice>? = null

    /**
     * Calendar model callbacks. Each one either changes the shared selected date or starts a
     * reload, and analytics events carry the activity id.
     */
    private val calendarModelListener = object : HorizontalCalendarView.Listener {

        override fun onCheckAvailabilityClicked() {
            bookingManager.selectBookingDate()
            GTMUtils.pushEvent(activityGaCategory, "Check Availability Clicked", activityDetail.result.id.toString())
            MixpanelUtil.savePackageOptionAvailableDate(activityDetail.result.id.toString())
        }

        override fun onDateResetClicked() {
            // A null date clears the selection. The date observer then looks up the price list
            // again and re-runs onPackageChange.
            bookingViewModel.getSelectedDateLiveData().value = null
        }

        override fun onSelectedDateChanged(selectedDate: String) {
            bookingViewModel.getSelectedDateLiveData().value = selectedDate
            GTMUtils.pushEvent(activityGaCategory, "Select Recent Date Clicked", activityDetail.result.id.toString())
            MixpanelUtil.trackDateSelected(activityDetail.result.id.toString(), "activity_page", "Activity Page")
        }

        override fun onDateReloadClicked() {
            // Shows the loading state first. A failed request ends in showLoadPackageDateFailed,
            // which switches the calendar to FAILED, while new date info reaches setCalendar
            // through the date info observer. The host must be an ActivityDetailActivity, or the
            // cast throws.
            controller.setCalendar(HorizontalCalendarView.State.LOADING)
            (mBaseActivity as ActivityDetailActivity).requestActivityPackageDate()
        }

    }

    /**
     * Callbacks from the option section of the list. They mirror the user's choice into
     * bookingViewModel and send analytics events.
     */
    private val skuModelListener = object : TTDActivityDetailController.SkuModelListener {

        // Hands a further copy of the array to currentSelectedAttributesArray, so the stored value
        // and the dialog's working array never share storage. The attribute is then tracked with
        // index 0.
        fun refreshSkuAndTrackEvent(currentSkuArray: IntArray?, skuTitle: String?) {
            currentSelectedAttributesArray(currentSkuArray?.copyOf())
            MixpanelUtil.trackAttributeSelected(activityDetail.result.id.toString(), 0, skuTitle, "Activity Page")
        }

        override fun selectDateUnavailable(position: Int, title: String?, optionId: Int, tag: String?) {
            val result = activityDetail.result
            val activityId = result.id.toString()
            GTMUtils.pushEvent(activityGaCategory, "Unavailable Options Clicked", activityId)
            MixpanelUtil.trackAttributeSelected(activityId, 0, title, "Activity Page")
        }

        override fun selectedUnShotted(position: Int, title: String?, optionId: Int, tag: String?) {
            val result = activityDetail.result
            val activityId = result.id.toString()
            GTMUtils.pushEvent(activityGaCategory, "Unavailable Options Clicked", activityId)
            MixpanelUtil.trackAttributeSelected(activityId, 0, title, "Activity Page")
        }

        override fun selectNormal(position: Int, title: String?, optionId: Int, tag: String?) {
            val id = activityDetail.result.id.toString()
            GTMUtils.pushEvent(activityGaCategory, "Package Options Clicked", id)
            MixpanelUtil.trackAttributeSelected(id, 0, title, "Activity Page")
        }

        override fun selectSelected(position: Int, title: String?, optionId: Int, tag: String?) {
        }

        override fun onSkuSelectedDateReset() {
            LogUtil.d("TTDActivityDetailFragment2", "onSkuSelectedDateReset() called")
            // Stores an empty string rather than null as the selected date. The date observer runs
            // for it as it would for any other new value.
            bookingViewModel.getSelectedDateLiveData().value = ""
        }

        override fun currentSelectedAttributesArray(currentSelectedSkuArray: IntArray?) {
            LogUtil.d("TTDActivityDetailFragment2",
                "currentSelectedAttributesArray ${bookingViewModel.getSelectedAttrsLiveData().value?.contentToString()}" +
                    " --- ${currentSelectedSkuArray?.contentToString()}"
            )
            // Writes only on a real change: null replaces a non-null value, and a non-null array
            // replaces a null or different one. For example, a stored [0,-1] with an incoming
            // [0,-1] is left alone, while an incoming [0,2] is written. This keeps the attrs
            // observer from calling controller.updateSku twice for the same selection.
            val selectedAttrsArray = bookingViewModel.getSelectedAttrsLiveData().value
            if (currentSelectedSkuArray == null) {
                if (selectedAttrsArray != null) {
                    bookingViewModel.getSelectedAttrsLiveData().value = currentSelectedSkuArray
                }
            } else {
                if (selectedAttrsArray == null || !selectedAttrsArray.contentEquals(currentSelectedSkuArray)) {
                    bookingViewModel.getSelectedAttrsLiveData().value = currentSelectedSkuArray
                }
            }
        }

        // The dialog gets a copy of the selected attributes, so it can change the array freely.
        // Its callbacks hand that same copy back through refreshSkuAndTrackEvent, which stores a
        // copy of it only if the content differs.
        override fun onListEntranceClicked(position: Int) {
            val copy = bookingViewModel.getSelectedAttrsLiveData().value?.copyOf()
            // The out-of-stock package set is computed once, from the date info and the selected
            // date as they stand when the dialog opens.
            PackageOptionsDialogBuilder()
                .onSkuSelected(object : PackageOptionSelectListener {
                    override fun selectNormal(position: Int, title: String?, optionId: Int, tag: String?) {
                        refreshSkuAndTrackEvent(copy, title)
                        GTMUtils.pushEvent(activityGaCategory, "Package Options Clicked", activityDetail.result.id.toString())
                    }

                    override fun selectSelected(position: Int, title: String?, optionId: Int, tag: String?) {
                        refreshSkuAndTrackEvent(copy, title)
                    }

                    override fun selectDateUnavailable(position: Int, title: String?, optionId: Int, tag: String?) {
                        refreshSkuAndTrackEvent(copy, title)
                    }

                    override fun selectedUnShotted(position: Int, title: String?, optionId: Int, tag: String?) {
                        refreshSkuAndTrackEvent(copy, title)
                    }
                })
                .spec(activityDetail.result.spec)
                .index(position)
                .outstockPackages(
                    ActivityBookingUtils.getOutStockPackages(
                        bookingViewModel.getPackageDateInfoLiveData().value,
                        bookingViewModel.getSelectedDateLiveData().value
                    )
                )
                .selectedAttrs(copy)
                .packages(activityDetail.result.packages)
                .build()
                .setOnDismissListener {
                    // The dismiss listener fires however the dialog closes, so every close is
                    // logged as the back button event.
                    GTMUtils.pushEvent(
                        activityGaCategory,
                        "Package Options View Details Back Button Clicked",
                        activityDetail.result.id.toString()
                    )
                }
                .show((mBaseActivity as ActivityDetailActivity).supportFragmentManager, "")

            // This event is sent as soon as show is called, before the user makes any choice in
            // the dialog.
            GTMUtils.pushEvent(
                activityGaCategory,
                "Package Options View Details Button Clicked",
                activityDetail.result.id.toString()
            )
        }

        // onListEntranceClicked already sends "Package Options View Details Button Clicked", so
        // this path records that event once for one click.
        override fun onViewDetailsClicked(position: Int) {
            this.onListEntranceClicked(position)
        }

        override fun onViewMorePackagesClicked() {
            GTMUtils.pushEvent(activityGaCategory, "View More Packages Clicked", activityDetail.result.id.toString())
        }

        override fun onSelectedPackageChanged(selectedPackage: Package?) {
            LogUtil.d(
                "TTDActivityDetailFragment2",
                "onSelectedPackageChanged() called with: selectedPackage = [$selectedPackage]"
            )
            // Equal packages are skipped, so the package observer and onPackageChange don't run
            // twice for one choice. onPackageChange starts a delayed detail request, so a second
            // run would send a second request.
            if (bookingViewModel.getSelectedPackageLiveData().value != selectedPackage) {
                bookingViewModel.getSelectedPackageLiveData().value = selectedPackage
            }
        }
    }

    /**
     * A custom layout manager whose smooth scroll brings the target item's top to the list's top
     * edge.
     */
    private val layoutManager: LinearLayoutManager by lazyOf(
        object : LinearLayoutManager(context) {

            override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
                super.smoothScrollToPosition(recyclerView, state, position)
                val smoothScroller = object : LinearSmoothScroller(this@TTDActivityDetailFragment2.context) {
                    // For a target whose top sits 300 px below the list's top edge, this returns
                    // -300, moving it up by 300 px no matter which snap preference is passed.
                    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
                        // 滚动到条目顶部与容器顶部对齐
                        return boxStart - viewStart
                    }
                }
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
    )

    /**
     * 询问客服
     */
    private val chatServiceClickListener: ChatServiceClickListener by lazy { ChatServiceClickListener(activityDetail.result, this) }
    /**
     * 分享
     */

    private val activityShareClickListener: ActivityShareClickListener by lazy { ActivityShareClickListener(activityDetail.result) }

    /**
     * 兑换Voucher
     */
    private val redeemVoucherClickListener = object : ActivityVouncherModel.RedeemVoucherClickListener {

        // Blank codes are dropped before any login check. Otherwise the redeem request is sent
        // only from the login-success callback, and success comes back through redeemSuccess.
        override fun onRedeemClick(couponCode: String) {
            if (couponCode.isBlank()) {
                return
            }
            LoginChecker.with(context).onLoginSuccess(object : OnLoginSuccess {
                override fun onLoginSuccess(boolean: Boolean) {
                    couponRedeemPresenter.requestRedeem(couponCode)
                }
            }).startCheck()
        }
    }

    /**
     * Callback given to the controller in showPackageDetail. index is the tapped entry's position
     * in fast_entry_list. It does nothing when no package is selected. The detail screen opens
     * even when index is outside fast_entry_list, and only the analytics event needs a matching
     * entry.
     */
    private val enterPackageDetail: (Int) -> Unit = { index ->
        bookingViewModel.getSelectedPackageLiveData().value?.let { pkg ->
            val selectedAttrs = bookingViewModel.getSelectedAttrsLiveData().value
            val selectedProperty = ActivityBookingUtils.getSelectedProperty(selectedAttrs, activityDetail.result.spec)
            mBaseActivity.let {
                val packageId = pkg.package_id
                val activityId = activityDetail.result.id.toString()
                // Whether the package is presale depends on three values together: the rail
                // presale info, the selected date and this package id.
                val isPresale = PresaleUtils.isPresale(bookingViewModel.getRailPresaleInfoLiveData().value, bookingViewModel.getSelectedDateLiveData().value, pkg.package_id)
                val bean = TTDPackageDetailArgumentBean(packageId, activityId, index, selectedProperty, isPresale)
                TTDPackageDetailsActivity2.start(it, bean)
                activityDetail.result.fast_entry_list?.let { list ->
                    if (list.size > index) {
                        // Only two entry types have their own labels. Every other type falls back
                        // to HowToUse_Click.
                        val gaEvent = when (list[index].entry_type) {
                            "package_description" -> "PackageDescription_Click"
                            "terms_conditions" -> "TermsAndConditions_Click"
                            else -> "HowToUse_Click"
                        }
                        GTMUtils.pushEvent(
                            ScreenConstant.ACTIVITY_SCREEN,
                            gaEvent,
                            activityDetail.result.id.toString()
                        )
                    }
                }

            }
        }
    }

    /**
     * Runs once, on first read. It finds the package whose id equals best_package_id and makes it
     * the selected package. If spec is present, it also turns that package's spec_attr_id into the
     * attribute array. With no match or no packages it yields null and changes nothing.
     */
    private val bestPackage: Package? by lazy {
        activityDetail.result.packages?.firstOrNull { activityDetail.result.best_package_id == it.package_id }?.also {
            bookingViewModel.getSelectedPackageLiveData().value = it
            activityDetail.result.spec?.let { spec ->
                bookingViewModel.getSelectedAttrsLiveData().value =
                    SkuUtils.transformSkuIdListToArray(it.spec_attr_id, spec)
            }
        }
    }

    override fun getGaScreenName(): Void? = null

    /**
     * Inflates the root layout without attaching it; the container only supplies layout params.
     */
    override fun initView(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        super.initView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_ttd_activity_detail_root, container, false)
    }

    /**
     * Runs after every Epoxy model build. Entry positions are adapter indexes, which scroll
     * tracking and navigation clicks use later. currentIndex is not changed here.
     */
    @Synchronized
    private fun updateNavigationViewData() {
        LogUtil.d("TTDActivityDetailFragment2", "updateNavigationViewData() called")
        activityNavigationEntityList.clear()
        controller.adapter.copyOfModels.forEachIndexed { index, epoxyModel ->
            if (epoxyModel is NavigationTitleModel) {
                activityNavigationEntityList.add(ActivityNavigationEntity().apply {
                    // A title directly above the option row points two rows higher. For example,
                    // with skuPosition 10, a title at index 9 gets position 7.
                    this.position = if (index == controller.skuPosition - 1) index - 2 else index
                    this.lableResId = epoxyModel.navigationTitleTextResId
                    this.lable = getString(this.lableResId)
                    // Every entry starts out unselected. The highlight is set later through
                    // selectIndex in onRecyclerViewScrolled.
                    this.selected = false
                })
            }
        }
        requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView)
            .setListData(activityNavigationEntityList)
    }

    /**
     * A null package resets the price view, removes the detail section and hides the detail float.
     * Any other package shows its prices, discount and credits and puts the detail section and a
     * visible float into loading. It then requests the details 500 ms later.
     */
    private fun onPackageChange(pkg: Package?) {
        LogUtil.d("TTDActivityDetailFragment2", "选中了套餐--> id = ${pkg?.package_id}")
        if (pkg == null) {
            requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).initPrice()
            // 更新详情数据
            controller.removePackageDetail()
            // 套餐浮层
            val viewSelectedPackageDetailsFloatView =
                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView)
            if (viewSelectedPackageDetailsFloatView.isVisible) {
                viewSelectedPackageDetailsFloatView.goneWithAnimator()
            }
        } else {
            // 查找矫正后的价格
            val finalPrice = packagePriceList?.firstOrNull {
                (activityDetail.result.id.toString() == it.act_id) && (pkg.package_id == it.sub_id)
            }
                ?.run { Pair(this.selling_price, this.market_price) }
                ?: Pair(pkg.sell_price, pkg.market_price)
            // finalPrice is a (selling, market) pair. It comes from packagePriceList when an entry
            // matches both the activity id and this package id, and from the package's own sell
            // and market prices otherwise.
            requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).setPrice(finalPrice, true)
            requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).showDiscount(pkg.discount_desc)
            requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).setAddCredits(pkg.credits)
            // 更新详情的loading
            controller.loadPackageDetail()
            // 浮层loading
            if (requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).isVisible) {
                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).showLoading()
            }
            // The detail request runs 500 ms after the change. Its result returns through
            // showPackageDetail or onRequestPackageDetailFail.
            requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).postDelayed({
                packageDetailPresenter.requestPackageDetail(pkg.package_id)
            }, 500)
        }
    }

    /**
     * Runs for every non-zero vertical scroll; dy > 0 means the content moves up. It hides the
     * select-option float, plays the bottom bar reveal once, shows or hides the package detail
     * float, and moves the section highlight by at most one step.
     */
    private fun onRecyclerViewScrolled(dy: Int) {
        val firstVis = layoutManager.findFirstVisibleItemPosition()
        val lastVis = layoutManager.findLastVisibleItemPosition()
        val lastCompVis = layoutManager.findLastCompletelyVisibleItemPosition()

        // The float is shown only when a package is selected and there is more than one package.
        // Any status other than LOADING or SUCCESS leaves the float as it is.
        val showPackageDetailFloat = {
            val packageDetailFloat = requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView)
            if (bookingViewModel.getSelectedPackageLiveData().value != null && activityDetail.result.packages.size > 1) {
                when (packageDetailPresenter.getPackageDetailLoadingStatus()) {
                    PackageDetailPresenterImpl.LoadingStatus.LOADING -> {
                        packageDetailFloat.showWithAnimator()
                        packageDetailFloat.showLoading()
                    }
                    PackageDetailPresenterImpl.LoadingStatus.SUCCESS -> {
                        packageDetailFloat.showWithAnimator()
                        packageDetailFloat.showDirection()
                    }
                    else -> { // packageDetail有可能为null
                    }
                }
            }
        }

        val hidePackageDetailFloat = {
            requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).goneWithAnimator()
        }
        // True when the option row is laid out and its top is more than getDp(80) above the list's
        // padded bottom. Example: height 1800, bottom padding 150 and top 1600 leave 50 px, which
        // is less than getDp(80), so the result is false.
        val isSkuOnScreen = {
            val skuView = layoutManager.findViewByPosition(controller.skuPosition)
            (skuView != null) && ((requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).height - requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).paddingBottom - skuView.top) > getDp(80))
        }
        // Once the calendar row is fully visible, the select-option float is hidden. Nothing in
        // this method shows it again.
        if (lastCompVis >= controller.calendarPosition) {
            requireView().findViewById<SelectOptionFloatView>(R.id.selectOptionFloatView).goneWithAnimator()
        }
        /*
             * 显示底部栏的动画
             * */
        if (lastVis >= controller.skuPosition && !hasPlayBottomTranslationAnimation) {
            // The flag is set before the animation starts, so later scroll events skip this block
            // even while it is still running.
            hasPlayBottomTranslationAnimation = true
            val bottomView = requireView().findViewById<TTDBottomOperationView>(R.id.bottomOperationView)
            bottomView.visibility = View.VISIBLE
            // Slides the bottom layout from its current translationY to 0 while the buttons and
            // the credit view fade in. At the same time the price view's top padding shrinks from
            // 12 dp to 8 dp. All of this takes 400 ms.
            val obrBottomTX = ObjectAnimator.ofFloat(requireView().findViewById<LinearLayout>(R.id.bottomLayout), "translationY", requireView().findViewById<LinearLayout>(R.id.bottomLayout).translationY, 0f)
            val obrBtnViewAlpha = ObjectAnimator.ofFloat(bottomView, "alpha", 0f, 1f)
            val obrCreditViewAlpha = ObjectAnimator.ofFloat(requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).creditView, "alpha", 0f, 1f)
            val obrPriceViewPadding =
                ValueAnimator.ofInt(getDp(12), getDp(8))
                    .apply {
                        this.addUpdateListener {
                            with(requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView)) {
                                setPadding(paddingLeft, it.animatedValue as Int, paddingRight, paddingBottom)
                            }
                        }
                    }
            AnimatorSet().apply {
                this.play(obrBottomTX).with(obrBtnViewAlpha).with(obrCreditViewAlpha).with(obrPriceViewPadding)
                this.interpolator = FastOutSlowInInterpolator()
                this.duration = 400
                this.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).let {
                            // After the reveal, the list's bottom padding equals the bottom
                            // layout's height. This replaces the 57 dp set in onViewCreated, so
                            // the last rows stay clear of the bar.
                            it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, requireView().findViewById<LinearLayout>(R.id.bottomLayout).height)
                        }
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }

                })
                this.start()
            }
        }

        /*
             * 套餐浮层出现或消失的逻辑
             * */
        if (controller.skuPosition <= lastVis && (controller.packageIconsPosition + 1) >= lastVis) {
            // Reached only while the option row is visible and the last visible row is at most one
            // past packageIconsPosition. Otherwise the float is hidden.
            if (isSkuOnScreen()) {
                showPackageDetailFloat()
            } else {
                hidePackageDetailFloat()
            }
        } else {
            hidePackageDetailFloat()
        }

        // The highlight moves at most one section per scroll event, so a fling past several titles
        // catches up over the following events.
        if (dy > 0) {
            // 往上滑
            val currentPosition = currentIndex + 1
            if (currentPosition < activityNavigationEntityList.size) {
                val activityNavigationEntity = activityNavigationEntityList[currentPosition]
                // The next title counts only while it lies in the visible range and its top has
                // reached navigationHeight.
                if (firstVis <= activityNavigationEntity.position && lastVis >= activityNavigationEntity.position) {
                    // 可见的时候 判断 是否被顶上去了
                    val view = layoutManager.findViewByPosition(activityNavigationEntity.position)
                    if (view != null && view.top <= navigationHeight) {

                        requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView)
                            .selectIndex(++currentIndex, false)
                    }
                }
            }
        } else if (dy < 0) {
            // 往下滑
            if (currentIndex >= 0) {
                // When scrolling back, the current title loses the highlight once its top drops
                // below the strip. From index 0 this leaves currentIndex at -1.
                val activityNavigationEntity = activityNavigationEntityList[currentIndex]
                val view = layoutManager.findViewByPosition(activityNavigationEntity.position)
                if (view != null && view.top > navigationHeight) {

                    requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView)
                        .selectIndex(--currentIndex, false)
                }
            }
        }
    }


    /**
     * Fills the page from activityDetail. A published activity gets the banner, the seeded best
     * package, the list data, its wish state, the bottom bar style and a package date request.
     * Anything else gets the offline layout. The presenters and BookingManager are then created in
     * both cases.
     */
    private fun doInitData() {
        // Set first because the other steps and the listeners use it as the analytics category.
        activityGaCategory = ActivityTemplateIdConstants.getActivityCategory(activityDetail.result.template_id, activityDetail.result.activity_type)
        requireView().findViewById<DravoroTitleView>(R.id.dravoroTitleView)
            .setTitleName(activityDetail.result.title ?: activityDetail.result.subtitle ?: "")
        if (ActivityBookingUtils.isPublished(activityDetail)) {
            requireView().findViewById<TTDActivityDetailBanner>(R.id.banner).bind(activityDetail.result)
            // Reading the property runs the lazy initializer, which seeds the selected package and
            // attributes before controller.setData reads them.
            bestPackage
            controller.setData(
                activityDetail.result,
                selectedAttrs = bookingViewModel.getSelectedAttrsLiveData().value
            )
            isFavoriteActivity = activityDetail.result.favorite
            setBottomOperationViewStyle()
            (mBaseActivity as ActivityDetailActivity).requestActivityPackageDate()
            // Shows the select-option float; onRecyclerViewScrolled hides it once the calendar row
            // is fully visible.
            requireView().findViewById<SelectOptionFloatView>(R.id.selectOptionFloatView).showWithAnimator()
        } else {
            setActivityOffline()
        }
        couponRedeemPresenter = CouponRedeemPresenterImpl(this)
        packageDetailPresenter = PackageDetailPresenterImpl(this)
        addWishPresenter = AddWishPresenterImpl(this)
        bookingManager = BookingManager(mBaseActivity)
        // Page view tracking is sent only for logged-in users.
        if (UserKvCache.getInstance(context).isLogin) {
            IterableEventUtils.trackEvent(IterableTrackEvent.activityPageTrack(activityDetail))
        }
    }

    /**
     * Switches to the collapsed look once. It sets isToolbarCollapsing and rebuilds the options
     * menu so the dark variant is inflated. It also paints the toolbar white and shows the
     * navigation strip. The flag and the isInLayout check keep every offset callback from
     * repeating this work.
     */
    private fun updateToolbarState() {
        val appbarLayout = requireView().findViewById<AppBarLayout>(R.id.appBarLayout)
        if (!appbarLayout.isInLayout && !isToolbarCollapsing) {

            isToolbarCollapsing = true

            mBaseActivity.invalidateOptionsMenu()
            requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.WHITE)
            requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView).visibility = View.VISIBLE
        }
    }

    /**
     * Wires up the app bar, toolbar, floats, LiveData observers, scrolling and bottom bar buttons.
     * It reads the controller positions and the presenters, so it must run after doInitData.
     */
    private fun doInitEvent() {
        offsetChangedListener = object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
                // seekPos is the distance left before the bar is fully collapsed. Example: range
                // 600 and offset -500 give 100, which is below 150, so alpha is (150 - 100) / 150
                // ≈ 0.33 and the toolbar turns white with alpha 85. At 150 or more the collapsed
                // look is undone once.
                val seekPos = appBarLayout.totalScrollRange - abs(offset)
                val seekPosThreshold = 150
                if (seekPos < seekPosThreshold) {
                    updateToolbarState()
                    val realAlpha = (seekPosThreshold - seekPos) / seekPosThreshold.toFloat()

                    requireView().findViewById<Toolbar>(R.id.toolbar)
                        .setBackgroundColor(Color.argb((realAlpha * 255f).roundToInt(), 255, 255, 255))
                    requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView)
                        .alpha = realAlpha
                } else if (!appBarLayout.isInLayout && isToolbarCollapsing) {
                    isToolbarCollapsing = false
                    mBaseActivity.invalidateOptionsMenu()
                    requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
                    requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView).visibility = View.GONE
                }
                // The anchor is hidden only while the bar is fully collapsed.
                requireView().findViewById<View>(R.id.appBarAnchor).visibility =
                    if (seekPos == 0) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
            }

        }
        // Only published activities react to app bar offsets. setActivityOffline removes the
        // listener once it has been assigned.
        if (ActivityBookingUtils.isPublished(activityDetail)) {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).addOnOffsetChangedListener(offsetChangedListener)
        }
        /*长按显示活动id*/
        requireView().findViewById<Toolbar>(R.id.toolbar).setOnLongClickListener(object : View.OnLongClickListener {
            // A long press shows the activity id. Returning false leaves the long click
            // unconsumed.
            override fun onLongClick(p0: View?): Boolean {
                Toast.makeText(context, activityDetail.result.id.toString(), Toast.LENGTH_LONG).show()
                return false
            }
        })
        requireView().findViewById<DravoroTitleView>(R.id.dravoroTitleView).tvName.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(p0: View?): Boolean {
                Toast.makeText(context, activityDetail.result.id.toString(), Toast.LENGTH_LONG).show()
                return false
            }
        })

        requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView).setNavigationClick(object : NativationMenuListPopuView.NavigationClickListener {
            // Places the tapped section just below the strip and sets currentIndex to it, so
            // scroll tracking continues from the tapped entry.
            override fun click(position: Int, entity: ActivityNavigationEntity, index: Int) {
                // 导航点击后，使对应条目位于导航栏下方
                layoutManager.scrollToPositionWithOffset(position, navigationHeight)
                currentIndex = index
                GTMUtils.pushEvent(activityGaCategory, "Menu Bar Section Clicked", activityDetail.result.id.toString())
            }
        })
        /*
        选择套餐float
        * */
        requireView().findViewById<SelectOptionFloatView>(R.id.selectOptionFloatView).setOnClickListener {
            // Collapses the bar without animation and applies the collapsed toolbar at once. It
            // then scrolls to the row two positions above the calendar.
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(false, false)
            updateToolbarState()
            requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView)
                .smoothScrollToPosition(controller.calendarPosition - 2)
            GTMUtils.pushEvent(activityGaCategory, "SelectOption_Click", activityDetail.result.id.toString())
            MixpanelUtil.trackActivitySelectOptionClicked(activityDetail.result.id.toString())
        }

        // 查看套餐详情float
        requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView)
            .setClickListener {
                // Scrolls to the first package option row and hides this float.
                requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).smoothScrollToPosition(controller.packageOptionStartPosition)
                requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).goneWithAnimator()
                GTMUtils.pushEvent(
                    ScreenConstant.ACTIVITY_SCREEN,
                    "ViewPackageDetailsBelow_Click",
                    activityDetail.result.id.toString()
                )
            }

        // New date info redraws the calendar.
        bookingViewModel.getPackageDateInfoLiveData().observe(lifecycleOwner) {
            controller.setCalendar(dateInfo = it)
        }
        // A date change looks up the price list for the new date and re-runs onPackageChange, so
        // the shown price follows the date.
        bookingViewModel.getSelectedDateLiveData().observe(lifecycleOwner) { date ->
            packagePriceList = bookingViewModel.getPackagePriceMapLiveData().value?.get(date)
            onPackageChange(bookingViewModel.getSelectedPackageLiveData().value)
        }
        // A new price map only updates packagePriceList. The price view picks it up on the next
        // date or package change.
        bookingViewModel.getPackagePriceMapLiveData().observe(lifecycleOwner) { packagePriceList = it[bookingViewModel.getSelectedDateLiveData().value] }
        bookingViewModel.getSelectedPackageLiveData().observe(lifecycleOwner) {
            onPackageChange(it)
        }
        // Attribute changes go to the controller; currentSelectedAttributesArray keeps equal
        // arrays from arriving here.
        bookingViewModel.getSelectedAttrsLiveData().observe(lifecycleOwner) {
            controller.updateSku(it)
        }
        bookingViewModel.getRailPresaleInfoLiveData().observe(lifecycleOwner) {
            controller.updateRailPresaleInfo(it)
        }
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Callbacks with dy 0 are ignored.
                if (dy != 0) {
                    onRecyclerViewScrolled(dy)
                }
            }
        })
        // Both buttons need a selected package. Without one, checkPackage shows which options are
        // still unset.
        val bottomOperationView = requireView().findViewById<TTDBottomOperationView>(R.id.bottomOperationView)
        bottomOperationView.setAddShoppingCardClickListener(
            {
                if (checkPackage()) {
                    addShoppingCart()
                }
            })
        bottomOperationView.setBookNowClickListener({
            if (checkPackage()) {
                bookNow()
            }
        })
        // A tap on sold-out does something only for snatch activities, which open the seat screen.
        bottomOperationView.setSoldOutClickListener {
            if (activityDetailViewModel.isSnatchActivity()) {
                SnatchSeatDetailActivity.actionStart(mBaseActivity)
            }
        }
    }


    /**
     * Runs requestChangeWish after a successful login check. When startCheck returns false, the
     * signup/login entrance path is recorded.
     */
    private fun changeWish() {
        if (!LoginChecker.with(context).onLoginSuccess(object : OnLoginSuccess {
                override fun onLoginSuccess(boolean: Boolean) {
                    requestChangeWish()
                }
            }).startCheck()) {
            MixpanelUtil.saveSignupLoginEntrancePath("Activity Page Add To Wishlist")
        }
    }

    /**
     * Returns true when a package is selected. Otherwise it shows a toast listing the spec names
     * whose attribute slot is -1, joined by " / ", and returns false. Example: attributes [3, -1,
     * -1] with specs A, B and C give "B / C". Slots past the end of spec are skipped, and with no
     * attribute array the list is empty.
     */
    @SuppressLint("StringFormatInvalid")
    private fun checkPackage(): Boolean {
        if (bookingViewModel.getSelectedPackageLiveData().value == null) {
            val failSelectedString = StringBuilder()
            val specs = activityDetail.result.spec
            bookingViewModel.getSelectedAttrsLiveData().value?.let { skuArray ->
                var skuArrayIndex = 0
                for (skuIndex in skuArray) {
                    if (skuIndex == -1 && skuArrayIndex < specs.size) {
                        if (failSelectedString.isNotEmpty()) {
                            failSelectedString.append(" / ")
                        }
                        failSelectedString.append(specs[skuArrayIndex].name)
                    }
                    skuArrayIndex++
                }
            }
            ToastUtil.showToast(
                mBaseActivity,
                mBaseActivity.getString(R.string.sku_not_select_notice, failSelectedString.toString()),
                Gravity.CENTER
            )
            return false
        }
        return true
    }

    /**
     * Flips the wish state before the request is sent. The entity carries cancel_activity_id when
     * the activity was a favourite and add_activity_id otherwise. After changeWishStatus,
     * isFavoriteActivity holds the new state, which goes to the presenter and selects the
     * analytics events.
     */
    private fun requestChangeWish() {
        val wishesUpdateEntity = WishesUpdateEntity()
        if (isFavoriteActivity) {
            wishesUpdateEntity.cancel_activity_id = activityDetail.result.id
        } else {
            wishesUpdateEntity.add_activity_id = activityDetail.result.id
        }
        changeWishStatus(!isFavoriteActivity)
        addWishPresenter.requestAddWish(isFavoriteActivity, wishesUpdateEntity)
        val id = activityDetail.result.id.toString()
        if (isFavoriteActivity) {
            GTMUtils.pushEvent(activityGaCategory, "Wishlist Added", id)
            GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Activity Added", id)
            // 添加收藏到wishlist
            MixpanelUtil.trackAddToWishlist(id, activityDetail.result.selling_price)
        } else {
            GTMUtils.pushEvent(activityGaCategory, "Wishlist Unlisted", id)
            GTMUtils.pushEvent(ScreenConstant.WISH_LIST, "Wish List Cancelled", id)
        }

    }

    /**
     * The order of the cases matters: sold out wins over flash sale, and flash sale wins over the
     * wifiOrSimcard check when wifi is off. Only the remaining cases get the normal buttons.
     * Unpublished activities show the unavailable label.
     */
    private fun setBottomOperationViewStyle() {
        val bottomOperationView = requireView().findViewById<TTDBottomOperationView>(R.id.bottomOperationView)

        if (ActivityBookingUtils.isPublished(activityDetail)) {
            when {
                ActivityBookingUtils.isSoldOutWithBroadCast(activityDetail, context) -> {
                    // 售罄
                    bottomOperationView.showSoldOut(R.string.speact_sold_out)
                }
                activityDetail.result.flash_sale -> {
                    if (activityDetailViewModel.isSnatchActivity()) {
                        // 限时抢套餐
                        bottomOperationView.showSnatch()
                    } else {
                        bottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75)
                    }

                }
                !AccessController.getInstance().isWifiOpen() && ActivityBookingUtils.wifiOrSimcard(activityDetail.result.template_id) -> {
                    bottomOperationView.showSoldOut(R.string.activity_offline)
                }
                else -> {
                    bottomOperationView.showNormal()
                }
            }
        } else {
            bottomOperationView.showSoldOut(R.string.activity_unavailable)
        }

    }

    /**
     * The cart request goes through BookingManager. The analytics event carries the template id
     * and the city id.
     */
    private fun addShoppingCart() {
        // 加入购物车
        bookingManager.addShoppingCart()
        val addCartHashMap = HashMap<String, String>()
        addCartHashMap["category_of_activity"] = activityDetail.result.template_id.toString()
        addCartHashMap["destination_city_id"] = activityDetail.result.city_id.toString()
        GTMUtils.pushEvent(activityGaCategory, "Add to Cart Clicked", activityDetail.result.id.toString(), addCartHashMap)
        trackEvent()
        MixpanelUtil.trackActivityAddToCartClicked(activityDetail.result.id.toString(), "Activity Page")
    }

    private fun bookNow() {
        // Activities for which canGoSeatDetail is true open the seat screen, and all others book
        // through BookingManager. Tracking runs in both cases.
        if (ActivityBookingUtils.canGoSeatDetail(activityDetail, activityDetailViewModel.isSnatchActivity())) {
            SnatchSeatDetailActivity.actionStart(mBaseActivity)
        } else {
            bookingManager.bookNow()
        }
        val nowHashMap = HashMap<String, String>()
        nowHashMap["category_of_activity"] = activityDetail.result.template_id.toString()
        nowHashMap["destination_city_id"] = activityDetail.result.city_id.toString()
        GTMUtils.pushEvent(activityGaCategory, "Book Now Clicked", activityDetail.result.id.toString(), nowHashMap)
        trackEvent()
        MixpanelUtil.trackActivityBookNowClicked(activityDetail.result.id.toString(), "Activity Page")
    }

    /**
     * Sent only for logged-in users, and skipped when result is null.
     */
    private fun trackEvent() {
        if (activityDetail.result == null) {
            return
        }
        if (UserKvCache.getInstance(context).isLogin) {
            IterableEventUtils.trackEvent(IterableTrackEvent.track(activityDetail))
        }
    }


    override fun addShoppingCartSuccess() {
        // Plays on the cart view from the most recent menu inflation.
        shoppingCartView.showAddAnim()
    }

    /**
     * 控制收藏状态
     */
    override fun changeWishStatus(preIsFavourite: Boolean) {
        // Uses the filled icon for favourites, and otherwise the dark or white icon depending on
        // isToolbarCollapsing. wishMenuItem must already be set by onCreateOptionsMenu, or this
        // call throws.
        isFavoriteActivity = preIsFavourite
        wishMenuItem.setIcon(
            when {
                preIsFavourite -> R.drawable.icon_wishlist_fill
                isToolbarCollapsing -> R.drawable.icon_wishlist_72
                else -> R.drawable.icon_wishlist_white_72
            }
        )
    }


    /**
     * Writes the event's array as it is, without the equality check that
     * currentSelectedAttributesArray applies.
     */
    fun onBookingSelectedAttributesArrayChanged(event: BookingSelectedAttributesArrayChangedEvent) {
        bookingViewModel.getSelectedAttrsLiveData().value = event.newSelectedAttributesArray
    }


    fun onBookingSelectedDateChanged(event: BookingSelectedDateChangedEvent) {
        bookingViewModel.getSelectedDateLiveData().value = event.newSelectedDate
    }

    /**
     * Runs again after each invalidateOptionsMenu call from updateToolbarState and the offset
     * listener. It picks the dark or light menu, back icon and cart icon. It then rebinds
     * shoppingCartView and wishMenuItem and reapplies the wish icon.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (isToolbarCollapsing) {
            inflater.inflate(R.menu.menu_activity_detail_dark, menu)
            mBaseActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.back_black)
            shoppingCartView = (menu.findItem(R.id.shopping_cart).actionView as ShoppingCartView)
            shoppingCartView.changIcon(R.drawable.icon_shopping_cart_red)
        } else {
            inflater.inflate(R.menu.menu_activity_detail, menu)
            mBaseActivity.supportActionBar?.setHomeAsUpIndicator(R.drawable.back_android)
            shoppingCartView = (menu.findItem(R.id.shopping_cart).actionView as ShoppingCartView)
            shoppingCartView.changIcon(R.drawable.icon_cart_white)
        }
        wishMenuItem = menu.findItem(R.id.wish)
        changeWishStatus(isFavoriteActivity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        return when (item.itemId) {
            R.id.activity_share -> {
                activityShareClickListener.onClick(requireView().findViewById<Toolbar>(R.id.toolbar))
                true
            }
            R.id.wish -> {
                changeWish()
                true
            }
            R.id.chat_service -> {
                chatServiceClickListener.onClick(requireView().findViewById<Toolbar>(R.id.toolbar))
                true
            }
            // The up arrow finishes the host activity.
            android.R.id.home -> {
                mBaseActivity.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shows a retry action. The retry reads the selected package at tap time and does nothing if
     * none is selected.
     */
    override fun onRequestPackageDetailFail() {
        controller.showReloadPackageDetail {
            // 请求接口
            bookingViewModel.getSelectedPackageLiveData().value?.let {
                controller.loadPackageDetail()
                packageDetailPresenter.requestPackageDetail(it.package_id)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Steps run in this order: toolbar as action bar, layout manager, then a controller built
        // with the three listeners. Finally a build listener is added that refreshes the
        // navigation entries.
        mBaseActivity.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
        mBaseActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setHasOptionsMenu(true)
        val epoxyRecyclerView = requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView)
        // The starting 57 dp bottom padding is replaced by the bottom layout's height after the
        // reveal animation.
        epoxyRecyclerView.setPadding(0, 0, 0, getDp(57))
        epoxyRecyclerView.layoutManager = layoutManager
        controller = TTDActivityDetailController(mBaseActivity, redeemVoucherClickListener, calendarModelListener, skuModelListener)
        controller.addModelBuildListener(object : OnModelBuildFinishedListener {
            override fun onModelBuildFinished(result: DiffResult) {
                updateNavigationViewData()
            }

        })
        epoxyRecyclerView.setController(controller)
        // The credit view starts hidden; the bottom bar reveal fades it in.
        requireView().findViewById<TTDPackageDetailPriceView>(R.id.packageDetailPriceView).creditView.alpha = 0f
        // doInitData must run before doInitEvent. setActivityOffline removes
        // offsetChangedListener only once doInitEvent has assigned it.
        doInitData()
        doInitEvent()
    }

    override fun redeemSuccess() {
        // Marks the coupon as used with status 1 and rebuilds the list so the voucher row shows
        // it. It then refreshes the user info.
        Toast.makeText(context, R.string.popupwindow_couponinfo_use_success, Toast.LENGTH_SHORT).show()
        activityDetail.result.campaign_coupon.use_status = 1
        controller.setData(activityDetail.result)
        UserInfoManager.getInstance().requestUserInfo()
        GTMUtils.pushEvent(activityGaCategory, "Promo Code Banner Redeem Clicked")
    }

    override fun setActivityOffline() {
        // Builds the offline layout: 56 dp top padding, the list rebuilt in offline mode and a
        // scroll to the top posted after the rebuild. The app bar, navigation strip and bottom bar
        // are hidden, and the plain title view is shown.
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).setBackgroundResource(R.color.activity_detail_bg)
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).setPadding(0, getDp(56), 0, 0)

        controller.setData(activityDetail.result, isOffline = true)
        requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).post { requireView().findViewById<EpoxyRecyclerView>(R.id.recyclerView).scrollToPosition(0) }
        if (::offsetChangedListener.isInitialized) {
            requireView().findViewById<AppBarLayout>(R.id.appBarLayout).removeOnOffsetChangedListener(offsetChangedListener)
        }
        requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).visibility = View.GONE
        requireView().findViewById<NativationMenuListPopuView>(R.id.navigationView).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.bottomLayout).visibility = View.GONE
        requireView().findViewById<DravoroTitleView>(R.id.dravoroTitleView).visibility = View.VISIBLE
    }

    override fun setActivitySoldOut() {
        controller.setData(activityDetail.result)
        requireView().findViewById<TTDBottomOperationView>(R.id.bottomOperationView).showSoldOut(R.string.speact_sold_out)
    }

    override fun setPackageOffline() {
        // A missing or empty package list falls back to the full offline page. Otherwise the
        // bottom bar follows the flash sale and snatch rules.
        controller.setData(activityDetail.result)
        val packages: List<Package>? = activityDetail.result.packages
        val bottomOperationView = requireView().findViewById<TTDBottomOperationView>(R.id.bottomOperationView)
        when {
            packages.isNullOrEmpty() -> setActivityOffline()
            activityDetail.result.flash_sale ->
                if (activityDetailViewModel.isSnatchActivity()) {
                    // 限时抢套餐
                    bottomOperationView.showSnatch()
                } else {
                    bottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75)
                }
            else -> bottomOperationView.showNormal()
        }
    }

    override fun setPackageSoldOut() {
        // Normal or flash sale buttons appear only when allPackageHasStocks is true; otherwise the
        // offline label is shown.
        controller.setData(activityDetail.result)
        val packages = activityDetail.result.packages
        val bottomOperationView = requireView().findViewById<TTDBottomOperationView>(R.id.bottomOperationView)
        if (ActivityBookingUtils.allPackageHasStocks(packages)) {
            if (activityDetail.result.flash_sale) {
                if (activityDetailViewModel.isSnatchActivity()) {
                    // 限时抢套餐
                    bottomOperationView.showSnatch()
                } else {
                    bottomOperationView.showSoldOut(R.string.lineup_activity_must_queue_75)
                }

            } else {
                bottomOperationView.showNormal()
            }
        } else {
            bottomOperationView.showSoldOut(R.string.activity_offline)
        }
    }

    fun showLoadPackageDateFailed() {
        // Puts the calendar into its failed state, where onDateReloadClicked can start a new
        // request.
        controller.setCalendar(HorizontalCalendarView.State.FAILED)
    }

    override fun showPackageDetail(skuPackageDetailbean: SkuPackageDetailbean) {
        // Passes enterPackageDetail so that detail entries open the package detail screen. A
        // visible float switches from loading to its direction view.
        LogUtil.d("TTDActivityDetailFragment2", "showPackageDetail() called with: skuPackageDetailbean = [$skuPackageDetailbean]")
        controller.updatePackageDetail(skuPackageDetailbean.result, enterPackageDetail)
        if (requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView).isVisible) {
            requireView().findViewById<ViewSelectedPackageDetailsFloatView>(R.id.viewPackageDetailView)
                .showDirection()
        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = TTDActivityDetailFragment2()
    }
}
