/*
 * Builds the Epoxy model list for an activity detail page from a SpecifcActivityBean2.ResultBean
 * plus UI-state fields that callers push in through the set, update, show and load methods. Each
 * of those methods stores its value and calls requestModelBuild, and buildModels then reads every
 * field afresh and adds models from top to bottom. The middle of the page, with calendar, SKU and
 * selected package, depends on activityState and the package-detail state. After every build a
 * listener scans the adapter to record where key models landed, and callers read those positions
 * through the getters. data is lateinit and read by every build, so setData has to run before the
 * first build.
 */
package com.ralvonex.modules.activity_detail.view.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.base.business.common.bean.MarkdownBean
import com.ralvonex.utils.TimeUtil
import com.dravoro.base.business.widget.markdownview.CommonLinkClickableSpanClickedListener
import com.dravoro.base_library.net.netbeans.GroupsBean
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.eventtrack.ga.constant.ScreenConstant
import com.dravoro.translator.external.widget.TranslateButton
import com.dravoro.translator.external.widget.TranslateButtonModel
import com.ralvonex.activity.ReviewActivity
import com.ralvonex.adapter.specificActivity.ActivityThemeParkEntryModel_
import com.ralvonex.adapter.HorizontalGroupMode_
import com.ralvonex.bean.HotelExploreBean
import com.ralvonex.bean.RailPresaleInfoBean
import com.ralvonex.entity.ActivityIntentInfo
import com.ralvonex.modules.activity_detail.model.ActivityState
import com.ralvonex.modules.activity_detail.common.listener.RightImageClickListener
import com.ralvonex.modules.activity_detail.common.listener.ImageViewMoreClickListener
import com.ralvonex.feature.activity.common.util.ActivityHelper
import com.ralvonex.modules.activity_detail.common.biz.ActivityBiz
import com.ralvonex.biz.MultiIconBiz
import com.ralvonex.modules.activity_detail.common.util.PresaleUtils
import com.ralvonex.modules.activity_detail.model.bean.PackageDetailIconBean
import com.ralvonex.modules.activity_detail.model.bean.SectionContentBean
import com.ralvonex.modules.activity_detail.view.recycler_model.RelevantActivityModel
import com.ralvonex.modules.activity_detail.view.recycler_model.CreditExperienceModel
import com.ralvonex.modules.activity_detail.view.model.FaqModel
import com.ralvonex.modules.activity_detail.view.model.ImageModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityLineModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityMapInfoModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityHeaderModel
import com.ralvonex.modules.activity_detail.view.model.PackagePromotionsEntranceModel
import com.ralvonex.modules.activity_detail.view.model.PreferredModel
import com.ralvonex.modules.activity_detail.view.model.PromotionsModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityReviewsModel
import com.ralvonex.modules.activity_detail.view.model.ReviewsPointModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.PackageDetailEntryModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.ShimmerViewModel_
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.ShimmerView
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.SoldOutPromptModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.ActivitySchedulesViewModel_
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.ActivitySchedulesView
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.ActivitySchedulesView.AvailabilityState
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.EligibilityHintModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.HotelViewPriceListModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.IconModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.IntroduceModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SelectedPackageDetailShadowModel_
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SelectedPackageDetailTitleModel_
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.PkgIconsModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SrvInfoModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.TitleModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.GapViewModel_
import com.ralvonex.modules.booking_module.view.widget.sku.SkuModel
import com.ralvonex.modules.booking_module.view.widget.booking.listener.AttributesValueClickListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.PackagesOfSelectedDateMonitor
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuItemClickedListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuListEntranceClickListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuPackageClickListener
import com.ralvonex.modules.booking_module.view.widget.sku.listener.SkuSelectedDateResetListener
import com.ralvonex.modules.booking_module.view.widget.booking.listener.SkuViewMorePackagesClickedListener
import com.ralvonex.modules.package_detail.external.bean.PackageDetailResponse
import com.ralvonex.modules.package_detail.implementation.view.widget.IconListModel
import com.ralvonex.net.netbeans.PayResultRecommendBean
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.view.HorizontalGroupView
import com.ralvonex.modules.activity_detail.view.recycler_model.MarkdownModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ModelTitleModel

/**
 * The controller holds the hosting FragmentActivity for its whole life. It passes the activity
 * into many models and uses it for strings and review navigation, and the lint suppression covers
 * that held reference.
 */
@SuppressLint("StaticFieldLeak")
class TTDActivityDetailController(
        val activity: FragmentActivity,

        private val doOnRedeemVoucher: ActivityVouncherModel.RedeemVoucherClickListener,//领取优惠卷

        private val calendarModelListener: ActivitySchedulesView.ScheduleListener,//日历时间改变

        private val skuModelListener: SkuModelListener,//点击套餐上面的箭头时间

        private val onPromoPackagesEntranceClick: () -> Unit,//点击查看打折套餐箭头事件

        val onHotelExploreTipsClick: (text: String) -> Unit,

        val onHotelExploreDetailClick: (ypjUrl: String) -> Unit,

        private val chatServiceClickListener: RightImageClickListener

) : EpoxyController() {

    /**
     * Only stored here and handed back through getDoOnTranslated and setDoOnTranslated;
     * buildModels never reads it.
     */
    private var doOnTranslated: ((SpecifcActivityBean2.ResultBean) -> Unit)? = null

    /**
     * Chooses the middle of the page in buildModels. PUBLISHED shows calendar, package options and
     * selected package, SOLD_OUT shows only a title and a sold-out prompt, and any other value
     * adds nothing there. setData overwrites it only when given a non-null state.
     */
    var activityState: ActivityState = ActivityState.PUBLISHED

    /**
     * Created on first access, which comes when an image model is built, from the data present at
     * that moment. Later setData calls don't recreate it, so it keeps the template id and image
     * list of the first data it saw.
     */
    private val mImageViewMoreClickListener: ImageViewMoreClickListener by lazy {//展示图片更多列表时间
        ImageViewMoreClickListener(activity, data.template_id,
                ActivityBiz.getWhatToExpectImages(data))
    }

    /**
     * Not assigned or read anywhere in this class.
     */
    var translateButton: TranslateButton? = null
    /**
     * Index of the TranslateButtonModel in the adapter, refreshed by the build listener; it keeps
     * its last value if a build adds no translate button.
     */
    var translateButtonPosition = 0
        private set

    //是否打开过Srv Model
    private var srvModelExpanded = false

    //是否打开过 Eligibility Model
    private var eligibilityModelExpanded = false

    //markdown models计数
    private var markdownIndex = 0

    //计算针对java的gap数量
    private var gapIndex = 0

    //Schedules model , 还有选中日期
    private var calendarState: AvailabilityState = AvailabilityState.LOADING
    /**
     * Adapter index of the schedules model, recorded by the build listener and read through
     * getCalendarPosition; it is not reset between builds.
     */
    private var calendarPosition = 0
        private set
    /**
     * Bounds of the bookable range for the schedules model, supplied by updateSchedules; null when
     * no range is given.
     */
    private var availableRange: Pair<String, String>? = null
    /**
     * Date picked on the calendar. It is fed back into the schedules model and passed to
     * PresaleUtils with railPresaleInfo to decide presale icon filtering.
     */
    private var selectedDate: String? = null
    /**
     * Calendar hint text, replaced on every updatePickedDate call, including by null.
     */
    private var selectedHint: String? = null
    // 用于处理PackageDetail
    private var mPackageDetailState: PackageDetailState = PackageDetailState.LOADING
    /**
     * Package drawn in the SUCCESS state, set only by updatePackageDetail. With SUCCESS but no
     * detail, as after showPackageDetail alone, only the selected-package title is added.
     */
    private var mPackageDetail: PackageDetailResponse.PackageDetail? = null

    /**
     * Package keys the SKU model treats as out of stock. updatePickedDate replaces it with a copy
     * only when it is given a non-null set, so passing null keeps the previous set.
     */
    var outStockPackage: HashSet<String>? = null

    //点击优惠列表
    private var isViewPackageWithPromotionAppear = false

    //已选套餐的选项列表
    private var packageDetailPosition = 0
    /**
     * The listener sets this to one past the shadow model's index, which is the 8-height gap added
     * right after that shadow.
     */
    fun getPackageDetailPosition(): Int {
        return packageDetailPosition
    }

    //已选套餐的内容图标列表
    private var packageIconsPosition = 0
    /**
     * Index of whichever package-icon model (PkgIconsModel or IconListModel) the last build added,
     * or 0 when neither was added, because the listener zeroes it before each scan.
     */
    fun getPackageIconsPosition(): Int {
        return packageIconsPosition
    }

    //新的已选套餐内容
    private lateinit var enterPackageDetail: (Int) -> Unit

    //sku列表
    private var skuPosition = 0
    /**
     * Index of the SkuModel from the last build; it keeps an older value when a build has no SKU,
     * as in the sold-out state.
     */
    fun getSkuPosition(): Int {
        return skuPosition
    }

    /**
     * Attribute selection passed to the SKU model. setData and updateSku store a clone, so later
     * writes to the caller's array can't change what the next build shows.
     */
    private var selectedAttrs: IntArray? = null
    /**
     * Click handler for the reload shimmer; set by showReloadPackageDetail and used only in the
     * RELOAD state.
     */
    private var doReloadPackage: View.OnClickListener? = null

    /**
     * Once updateHotelExplore supplies this, the hotel price list appears on every build; nothing
     * in this class clears it.
     */
    private var hotelExploreInfo: HotelExploreBean.HotelAssociatedBean? = null
    /**
     * Rail presale data that PresaleUtils checks, together with selectedDate and the package id,
     * before the confirmation_type icon is dropped.
     */
    private var railPresaleInfo: RailPresaleInfoBean? = null


    /**
     * Makes PromotionEntry_Appear fire once per controller instead of on every rebuild.
     */
    private var isPromotionEntryAppear = false

    /**
     * Read on each build and passed to the hotel price list as expandedAll; a change shows only
     * after the next build.
     */
    var hotelItemExpanded = false
    /**
     * Adds a spacer. The id comes from gapIndex, which buildModels zeroes first, so the n-th gap
     * of any build gets id n and Epoxy can match gaps across rebuilds. isGray sets a light gray
     * color; otherwise no color is set.
     */
    private fun addVerticalGap(height: Int, isGray: Boolean = false) {
        val model = GapViewModel_().apply {
            id("gap", gapIndex++.toString())
            verticalGap(height)
            if (isGray) {
                color("#f5f5f5")
            }
        }
        add(model)
    }

    /**
     * Adds one MarkdownModel per bean and reports whether it added any. Only the first bean gets
     * the top-margin flag, and only when removeTopMargin is true: three beans with true get true,
     * false, false. An empty list adds nothing and returns false, and the things-to-note chain
     * relies on that.
     */
    private fun markDown(renderObj: List<MarkdownBean>, removeTopMargin: Boolean) : Boolean {
        if (renderObj.isEmpty()) {
            return false
        }
        renderObj.forEachIndexed { index, markdownBean ->
            val float = index == 0 && removeTopMargin
            val model = MarkdownModel(markdownBean, float, false, false, false, CommonLinkClickableSpanClickedListener())
                    .apply {
                        // markdownIndex runs across every markDown call in one build, so ids stay
                        // unique when several lists render one after another.
                        id("markdown", markdownIndex++.toString())
                    }
            add(model)
        }
        return true
    }

    /**
     * Payload for every build, assigned only in setData.
     */
    lateinit var data: SpecifcActivityBean2.ResultBean

    companion object {
        private const val LOG_TAG = "TTDActivityDetailController"
    }


    /**
     * Runs after each build and walks the adapter's current models to record where key models
     * ended up. packageIconsPosition is zeroed first because icon models appear only in some
     * package states; the other positions keep their old values when their model is missing. If a
     * type appeared twice, the later index would win.
     */
    init {
        addModelBuildListener { _ ->
            packageIconsPosition = 0
            adapter.copyOfModels.forEachIndexed { index, epoxyModel ->
                when(epoxyModel) {
                    is ActivitySchedulesViewModel_ -> {
                        calendarPosition = index
                    }
                    is SkuModel -> {
                        skuPosition = index
                    }
                    is SelectedPackageDetailShadowModel_ -> {
                        // Points one past the shadow, at the gap in front of the selected-package
                        // content.
                        packageDetailPosition = index + 1
                    }
                    is PkgIconsModel -> {
                        packageIconsPosition = index
                    }
                    is IconListModel -> {
                        packageIconsPosition = index
                    }
                    is TranslateButtonModel -> {
                        translateButtonPosition = index
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the full list from current state. Both counters restart at 0 so the same data
     * yields the same gap and markdown ids on each pass.
     */
    override fun buildModels() {
        gapIndex = 0
        markdownIndex = 0

        // A null useSection counts as false. It then selects the legacy fields
        // (multi_language_icons, summary_render_obj and the separate render objects) over
        // sectionContent.
        val useSection = data.useSection == true

        //Introduce
        addVerticalGap(6)
        IntroduceModel(ActivityIntentInfo(data)).id("introduce").addTo(this)

        //Header处理
        ActivityHeaderModel(data, activity, View.OnClickListener { v ->
                ReviewActivity.start(v.context, data.id, data.title,
                        data.review_sub_score_avg_list,
                        data.score,
                        data.review_count)
                // The header click opens the review screen with the activity's score data and logs
                // the click with the activity id.
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "View Review Clicked", data.id.toString())
            }).apply {
            id("header")
        }.addTo(this)

        //promotions entrance
        data.promotions?.let {

            // Added only when promotions is non-null; the click listener receives this controller
            // along with the promotions.
            PromotionsModel().apply {
                id("promotions")
                promotions(it)
                onClick(PromotionClickListener(it, this@TTDActivityDetailController))
                // The appear event is pushed while the model is built, not when it is scrolled
                // into view, and the flag keeps later rebuilds from pushing it again.
                if (!isPromotionEntryAppear) {
                    isPromotionEntryAppear = true
                    GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN,
                            "PromotionEntry_Appear",
                            data.id.toString(), data.template_id)
                }
            }.addTo(this)
        }

        // This divider is added whether or not promotions exist.
        ActivityLineModel().id("line", "promotions").addTo(this)

        addVerticalGap(16)

        //地址及时间支持
        if (data.activity_ticket_type != 3) {
            // The earliest-bookable row is skipped when activity_ticket_type is 3, the same check
            // that leaves out the calendar further down.
            IconModel().apply {
                id("available")
                iconRes(R.drawable.icon_time_alarm)
                desc(TimeUtil.formatBookTime(activity, ActivityHeaderModel.getEarlisAvaliableDate(data.packages)))
            }.addTo(this)
        }

        if (useSection) {
            // Section icons use their URL both as the image and as the id suffix.
            data.sectionContent?.icons?.forEach {
                IconModel().apply {
                    id("icon", it.iconUrl)
                    iconUrl(it.iconUrl)
                    desc(it.iconDesc)
                }.addTo(this)
            }
        } else {
            data.multi_language_icons?.forEach {
                IconModel().apply {
                    id("icon", it.icon_key)
                    // Legacy icons map icon_key to a local drawable through MultiIconBiz, which is
                    // also given data.instant.
                    iconRes(MultiIconBiz.getMultiIcon(data.instant, it.icon_key))
                    desc(it.icon_desc)
                }.addTo(this)
            }
        }


        // The preferred badge comes with its own gaps and divider, and only when card_tags pass
        // the ActivityHelper check.
        if (ActivityHelper.isShowDravoroPreferred(data.card_tags)) {
            addVerticalGap(16)
            ActivityLineModel().id("line1").addTo(this)
            addVerticalGap(19)
            PreferredModel().id("preferred").addTo(this)
        }

        // A non-null summary, even an empty one, adds the divider and gap below; an empty list
        // then adds no markdown because markDown returns early.
        val marbleOfSummary: List<MarkdownBean>? = if (useSection) {
            data.sectionContent?.highlightRenderObj
        } else {
            data.summary_render_obj
        }

        marbleOfSummary?.let {
            addVerticalGap(16)
            ActivityLineModel().id("line2").addTo(this)
        }

        // The translate button sits between the summary divider and the summary text; its bind
        // initializer receives this controller.
        if (data.enableTranslationButton) {
            TranslateButtonModel().apply {
                id("translateButton")
                onButtonBind(TranslateButtonInitializer(this@TTDActivityDetailController))
            }.addTo(this)
        }

        //Summary
        marbleOfSummary?.let {
            addVerticalGap(16)
            markDown(it, true)
        }

        data.srv_info?.let { srvInfo ->
            val showMore = srvInfo.srv_content_render_markdown_obj?.size ?: 0 > 1
            SrvInfoModel(activity, srvInfo).apply {
                id("srvInfo")
                expandTvVisible(showMore)
                expanded(srvModelExpanded)
                // The listener gets the current expanded state and stores its opposite. The flag
                // lives in the controller so the rebuild it requests keeps the new state.
                expandClickListener {
                    srvModelExpanded = !it
                    requestModelBuild()
                }
            }.addTo(this)
        }

        data.eligibility_hint?.let { hint ->
            val showMore = hint.content_render_markdown_obj?.size ?: 0 > 1
            addVerticalGap(8)
            EligibilityHintModel(activity, hint).apply {
                id("eligibilityHint")
                expandTvVisible(showMore)
                expanded(eligibilityModelExpanded)
                expandClickListener {
                    eligibilityModelExpanded = !it
                    requestModelBuild()
                }
            }.addTo(this)
        }

        /*
        * Voucher
        * */
        data.campaign_coupon?.let { campaignCoupon ->
            addVerticalGap(8)
            // A plain 8 gap followed by a gray 8 gap sets the voucher block apart.
            addVerticalGap(8, true)

            ActivityLineModel().id("line3").addTo(this)
            addVerticalGap(16)
            ActivityVouncherModel(data, doOnRedeemVoucher).id("voucher").addTo(this)

        }

        /*
        * Theme Park
        * */
        data.theme_park_entrance?.let {
            addVerticalGap(8)
            addVerticalGap(8, true)
            // Theme park entry shown only when theme_park_entrance is non-null.
            ActivityThemeParkEntryModel_(data, activity).id("themePark").addTo(this)
        }

        addVerticalGap(24)

        when (activityState) {
            ActivityState.PUBLISHED -> {
                //日历选择
                if (data.activity_ticket_type != 3) {
                    // The calendar follows the same activity_ticket_type check as the
                    // earliest-bookable row.
                    addVerticalGap(8, true)
                    ActivitySchedulesViewModel_().apply {
                        id("activitySchedules")
                        state(calendarState)
                        availableRange(availableRange)
                        pickedDate(selectedDate)
                        hint(selectedHint)
                        listener(calendarModelListener)
                    }.addTo(this)
                }

                // 套餐标题
                addVerticalGap(8, true)
                TitleModel().apply {
                    id("title", "package_option")
                    // Package options title is always added in the PUBLISHED state, even without a
                    // calendar.
                    title(AppContextHolder.getAppContext().getString(R.string.ttd_package_options_title))
                }.addTo(this)

                // 套餐选项
                if (data.havePackageDiscount) {
                    // The discounted-packages entrance needs both havePackageDiscount and more
                    // than one spec.
                    if (data.spec.size > 1) {
                        PackagePromotionsEntranceModel().apply {
                            id("packagePromotionsEntrance")
                            onClick(View.OnClickListener {
                                onPromoPackagesEntranceClick.invoke()
                                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN,
                                        "ViewPackageWithPromotion_Click",
                                        data.id.toString(),
                                        data.template_id
                                )
                            })
                            // Pushed once per controller, on the first build that adds this
                            // entrance.
                            if (!isViewPackageWithPromotionAppear) {
                                isViewPackageWithPromotionAppear = true
                                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN,
                                        "ViewPackageWithPromotion_Appear",
                                        data.id.toString(),
                                        data.template_id
                                )
                            }
                        }.addTo(this)
                    }
                }
                // One SkuModelListener fills all seven SKU listener roles, which is why that
                // interface extends every one of them.
                SkuModel().apply {
                    id("sku")
                    mContext(activity)
                    mPackages(data.packages ?: emptyList())
                    mSpecLevels(data.spec_levels)
                    mSkuList(data.spec)
                    mSelectedAttrs(selectedAttrs)
                    mOutStockPackages(outStockPackage)
                    mCurrentSelectedAttributesListener(skuModelListener)
                    mSelectedPackageChangedListener(skuModelListener)
                    mSkuSelectedDateResetListener(skuModelListener)
                    mSkuListEntranceClickListener(skuModelListener)
                    mSkuPlatTypeViewDetailsClickedListener(skuModelListener)
                    mSkuItemClickedListener(skuModelListener)
                    mSkuViewMorePackagesClickedListener(skuModelListener)
                }.addTo(this)

                // Anchor the build listener uses to compute packageDetailPosition.
                SelectedPackageDetailShadowModel_().id("selectedPackageDetailShadow").addTo(this)
                addVerticalGap(8)

                //已选择套餐
                when (mPackageDetailState) {
                    // EMPTY shows only the empty shimmer, without the selected-package title.
                    PackageDetailState.EMPTY -> {
                        ShimmerViewModel_().apply {
                            id("shimmer")
                            viewType(ShimmerView.PackageDetailViewType.EMPTY)

                        }.addTo(this)
                    }
                    // LOADING, the starting state, shows the title over a shimmer placeholder.
                    PackageDetailState.LOADING -> {
                        SelectedPackageDetailTitleModel_().id("selectedPackageDetailTitle").addTo(this)
                        ShimmerViewModel_().apply {
                            id("shimmer")
                            viewType(ShimmerView.PackageDetailViewType.SHIMMER)
                        }.addTo(this)
                    }
                    // RELOAD shows a shimmer whose reload click runs doReloadPackage.
                    PackageDetailState.RELOAD -> {
                        ShimmerViewModel_().apply {
                            id("shimmer")
                            viewType(ShimmerView.PackageDetailViewType.RELOAD)
                            onReloadClick(doReloadPackage)
                        }.addTo(this)
                    }
                    // SUCCESS draws the title and, when mPackageDetail is set, its icons and
                    // entries.
                    PackageDetailState.SUCCESS -> {
                        //已选套餐
                        SelectedPackageDetailTitleModel_().id("selectedPackageDetailTitle").addTo(this)
                        mPackageDetail?.let { packageDetail ->

                            val isPresale = PresaleUtils.isPresale(railPresaleInfo, selectedDate, packageDetail.id.toString())
                            // key icon && icon 都在这
                            if (packageDetail.useSection == true) {
                                packageDetail.sectionContent?.icons?.let { iconList ->
                                    IconListModel()
                                            .apply {
                                                id("package_detail_icons")
                                                val finalList = arrayListOf<SectionContentBean.Icon>()
                                                iconList
                                                        .filterNot {
                                                            // The confirmation_type icon is dropped only when
                                                            // the date is presale for this package and the
                                                            // package is instant; in every other case every icon
                                                            // is kept.
                                                            isPresale && packageDetail.instant == true && "confirmation_type" == it.iconKey
                                                        }
                                                        .forEach { icon ->
                                                    finalList.add(icon)
                                                }
                                                iconList(finalList)
                                            }.addTo(this)
                                }

                                packageDetail.sectionContent?.sections?.let { sections ->
                                    sections.forEachIndexed { index, item ->
                                        PackageDetailEntryModel().apply {
                                            id("package_detail_entry", index.toString())
                                            title(item.title)
                                            subTitle(item.subTitle)
                                            iconUrl(item.iconUrl)
                                            index(index)
                                            // Inside this let the list is non-null, so length is
                                            // simply the number of sections.
                                            length(if (packageDetail.sectionContent?.sections.isNullOrEmpty()) {
                                                0
                                            } else {
                                                packageDetail.sectionContent?.sections!!.size
                                            })
                                            // A null package id is sent as -1.
                                            packageId(packageDetail.id ?: -1)
                                            // enterPackageDetail is lateinit and only
                                            // updatePackageDetail assigns it, so a SUCCESS build
                                            // that reaches an entry needs that call first.
                                            clickListener(enterPackageDetail)
                                        }.addTo(this@TTDActivityDetailController)
                                    }
                                }
                            } else {
                                // Legacy path: PkgIconsModel is added even when
                                // multi_language_icons is null, and then it carries an empty list.
                                mutableListOf<PackageDetailIconBean>().apply iconBeans@{
                                    packageDetail.multi_language_icons
                                            ?.filterNot {
                                                isPresale && packageDetail.instant == true && "confirmation_type" == it.icon_key
                                            }
                                            ?.forEach {
                                                add(PackageDetailIconBean(it.icon_desc,
                                                        MultiIconBiz.getMultiIcon(packageDetail.instant == true, it.icon_key)))
                                            }
                                    PkgIconsModel(activity).apply {
                                        id("pkgIcons")
                                        icons(this@iconBeans)
                                    }.addTo(this@TTDActivityDetailController)
                                }

                                // Fast entries come from the activity, not the package, and appear
                                // only when the list is non-empty. They share the
                                // package_detail_entry id prefix with the section path, but only
                                // one of the two paths runs.
                                data.fast_entry_list?.takeIf { it.isNotEmpty() }?.let {
                                    addVerticalGap(8)
                                    it.forEachIndexed { index, item ->
                                        PackageDetailEntryModel().apply {
                                            id("package_detail_entry", index.toString())
                                            title(item.title)
                                            subTitle(item.sub_title)
                                            index(index)
                                            length(data.fast_entry_list.size)
                                            packageId(packageDetail.id ?: -1)
                                            clickListener(enterPackageDetail)
                                        }.addTo(this@TTDActivityDetailController)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Sold out shows the package options title and a prompt, with no calendar, SKU or
            // package detail.
            ActivityState.SOLD_OUT -> {
                addVerticalGap(8, true)
                ModelTitleModel(R.string.ttd_package_options_title).apply {
                    id("title", "package_option")
                }.addTo(this)
                SoldOutPromptModel().apply { id("soldOutPrompt") }.addTo(this)
            }
            else -> {

            }
        }

        // Hotel price list; each of its handlers gets the hotel data and this controller.
        this.hotelExploreInfo?.let {
            addVerticalGap(8, true)
            HotelViewPriceListModel().apply {
                id("hotelViewPriceList")
                hotelAssociatedBean(it)
                expandedAll(this@TTDActivityDetailController.hotelItemExpanded)
                viewAllClickListener(HotelExpandedChangeHandler(it, this@TTDActivityDetailController))
                onClickListener(HotelExploreDetailClickHandler(it, this@TTDActivityDetailController))
                onTipsClickListener(HotelExploreTipsClickHandler(it, this@TTDActivityDetailController))
            }.addTo(this)
        }

        addVerticalGap(8, true)

        // Add to your trip
        val recommendInfo: List<PayResultRecommendBean.ResultBean.ActivitiesBean>? = data.related_activities
        // Sold-out related activities are filtered out. The title and the list appear only if at
        // least one activity is left.
        recommendInfo?.let { list ->
            val filtrate = mutableListOf<PayResultRecommendBean.ResultBean.ActivitiesBean>()
            for (bean in list) {
                if (!bean.isSold_out) {
                    filtrate.add(bean)
                }
            }
            if (filtrate.isNotEmpty()) {
                TitleModel().apply {
                    id("title", "addToYourTrip")
                    title(AppContextHolder.getAppContext().getString(R.string.activity_detail_add_to_your_trip))
                }.addTo(this)


                RelevantActivityModel(activity, filtrate).apply {
                    id("addToYourTrip")
                }.addTo(this)
                addVerticalGap(24)
                addVerticalGap(8, true)
            }
        }

        //Reviews
        if (data.score > 0) {
            // Reviews appear only for a positive score.
            TitleModel().apply {
                id("title", "Review")
                title(AppContextHolder.getAppContext().getString(R.string.speact_rl4_tv0))
            }.addTo(this)
            reviewsPoint@ ReviewsPointModel(data.score, data.review_count, data.review_sub_score_avg_list, activity).apply {
                id("reviewsPoint")
            }.addTo(this)
            // Read all opens the same review screen as the header and logs its own event.
            val readAllOnClick = View.OnClickListener {
                ReviewActivity.start(
                        activity, data.id, data.title, data.review_sub_score_avg_list, data.score,
                        data.review_count)
                GaEventTracker.pushEvent(ScreenConstant.ACTIVITY_SCREEN, "Read All Reviews Clicked", data.id.toString())
            }
            ActivityReviewsModel(data, activity, readAllOnClick).apply {
                id("reviews")
            }.addTo(this)
            addVerticalGap(8, true)
        }


        if (useSection) {
            data.sectionContent?.sections?.forEachIndexed { index, section ->
                section.title?.let { sectionTitle ->
                    sectionTitle.takeIf { it.isNotEmpty() }?.let {
                        // A non-empty section title adds a TitleModel. A null or empty title adds
                        // a 16 gap instead, so every section still gets spacing above its
                        // components.
                        TitleModel().apply {
                            id("title", "section$index")
                            title(it)
                            addTo(this@TTDActivityDetailController)
                        }
                    } ?: run { addVerticalGap(16, false) }
                } ?: run { addVerticalGap(16, false) }

                // The helper gets this controller, the section index and the components, then adds
                // that section's models.
                PackageSectionHelper.addSectionComponents(this, index, section.components)
                addVerticalGap(8, true)
            }
        } else {
            // 需要显示整个大标题
            if (ActivityBiz.haveBookingInfo(data)) {
                // Things to note only appear when ActivityBiz.haveBookingInfo is true.
                TitleModel().apply {
                    id("title", "ThingsToNote")
                    title(AppContextHolder.getAppContext().getString(R.string.activity_detail_things_to_note))
                }.addTo(this)

                // Only the first list that actually renders gets the top-margin flag. Example: an
                // empty confirmation list returns false and float stays true; an inclusive list of
                // two then gets true on its first item, and float becomes false for every later
                // list.
                var float = true
                data.confirmation_details_render_obj?.let {
                    val mk = markDown(it, float)
                    float = !mk && float
                }
                data.inclusive_of_render_obj?.let {
                    val mk = markDown(it, float)
                    float = !mk && float
                }
                data.not_inclusive_of_render_obj?.let {
                    val mk = markDown(it, float)
                    float = !mk && float
                }
                data.package_options_render_obj?.let {
                    val mk = markDown(it, float)
                    float = !mk && float
                }
                data.itinerary_render_obj?.let {
                    val mk = markDown(it, float)
                    float = !mk && float
                }
                data.additional_information_render_obj?.let {
                    val mk = markDown(it, float)
                    float = !mk && float
                }
                data.insider_tips_render_obj?.let {
                    // Last list in the chain, so its result is not kept.
                    markDown(it, float)
                }

                addVerticalGap(32)
                addVerticalGap(8, true)
            }
        }


        // location map
        if (!data.address.isNullOrEmpty() && data.address.split(",").size == 2) {
            // The map needs an address that splits on commas into exactly two parts, such as
            // "a,b"; zero or two commas skip it.
            TitleModel().apply {
                id("title", "LocationMap")
                title(AppContextHolder.getAppContext().getString(R.string.activity_detail_location_map))
            }.addTo(this)
            ActivityMapInfoModel(activity, data.address, data.address_desc, data.place_id).id("locationMap").addTo(this)

            addVerticalGap(8, true)
        }

        // About-this-activity is skipped only when both the what-we-love text and the images are
        // null or empty.
        if ((data.what_we_love_render_obj.isNullOrEmpty()) && (data.images.isNullOrEmpty())) {
            //空
        } else {
            TitleModel().apply {
                id("title", "AboutThisActivity")
                title(AppContextHolder.getAppContext().getString(R.string.activity_detail_about_this_activity))
            }.addTo(this)

            data.what_we_love_render_obj?.let {
                markDown(it, true)
            }

            addVerticalGap(24)

            // Images with an empty URL are skipped, but the others keep their original index for
            // id and position.
            data.images.let { mImages ->
                if (mImages.isNullOrEmpty()) {
                    addVerticalGap(8, true)
                    // With no images, a gray 8 gap closes the section and the return skips the
                    // trailing 16 gap.
                    return@let
                }
                mImages.forEachIndexed { index, imageBean ->
                    if (!imageBean.image_url.isNullOrEmpty()) {
                        ImageModel().apply {
                            id("image", index.toString())
                            imagesBean(imageBean)
                            position(index)
                            onViewMoreClick(mImageViewMoreClickListener)
                        }.addTo(this)
                    }
                }
                addVerticalGap(16, true)
            }
        }

        // The FAQ model is added on every build.
        FaqModel(data.activity_faq_url, data.template_id, data.id.toString()).apply {
            id("FAQ")
        }.addTo(this)

        val rebate = data.rebate

        // Credits and experience are shown only when rebate is null or empty.
        if (rebate.isNullOrEmpty()) {
            addVerticalGap(8, true)
            //credits & experience
            CreditExperienceModel().apply {
                id("creditExperience")
            }.addTo(this)
        }

        // 推荐其他活动
        if (!data.recommend_activities.isNullOrEmpty()) {
            addVerticalGap(8, true)
            HorizontalGroupMode_().apply {
                id("horizontalGroupMode")
                mGroups(GroupsBean().apply {
                    // The group type and title are fixed values; its id is the activity id.
                    type = "8"
                    class_name = this@TTDActivityDetailController.activity.getString(R.string.activity_recoment_activity)
                    id = this@TTDActivityDetailController.data.id
                    this@TTDActivityDetailController.data.recommend_activities?.let {
                        // stat comes from the first recommended activity; the items are each
                        // activity's groupItem.
                        stat = it.getOrNull(0)?.stat
                        items = ArrayList(it.map { obj -> obj.groupItem })
                    }
                })
                mIsRecentView(false)
                mOnGroupItemSelectListener(HorizontalGroupView.OnGroupItemSelectListener {
                    // Selecting an item records this activity's id through MixpanelUtil.
                    MixpanelUtil.saveActivityPrePageActivityId(this@TTDActivityDetailController.data.id.toString())
                })
            }.addTo(this)
        }

        // Bottom spacing that ends every page.
        addVerticalGap(32)
    }

    /**
     * True for any symbol starting with en, or exactly zh_HK, zh_TW or zh_CN: en_US gives true,
     * zh_SG false, and null false.
     */
    fun isChatABTestLanguage(languageSymbol: String?) = (languageSymbol != null && languageSymbol.startsWith("en"))
            || TextUtils.equals(languageSymbol, "zh_HK")
            || TextUtils.equals(languageSymbol, "zh_TW")
            || TextUtils.equals(languageSymbol, "zh_CN")


    /**
     * 加载套餐详情
     */
    fun loadPackageDetail() {
        LogUtil.d(LOG_TAG, "loadPackageDetail() called")

        // Puts the package area back to title plus shimmer; mPackageDetail is kept.
        mPackageDetailState = PackageDetailState.LOADING
        requestModelBuild()
    }

    /**
     * 删除套餐详情
     */
    fun removePackageDetail() {
        LogUtil.d(LOG_TAG, "removePackageDetail() called")

        // EMPTY hides the title and shows the empty shimmer.
        mPackageDetailState = PackageDetailState.EMPTY
        requestModelBuild()
    }

    fun setData(data: SpecifcActivityBean2.ResultBean, activityState: ActivityState? = null, selectedAttrs: IntArray? = null) {
        LogUtil.d(LOG_TAG, "setData() called with: data = [$data], activityState = [$activityState], selectedAttrs = [${selectedAttrs?.contentToString()}]")

        // Replaces the payload and asks for a rebuild. A null activityState keeps the current
        // state, while selectedAttrs is always replaced, by null if none is given.
        this.data = data
        activityState?.let { this.activityState = it }
        this.selectedAttrs = selectedAttrs?.clone()
        requestModelBuild()
    }

    fun getDoOnTranslated(): ((SpecifcActivityBean2.ResultBean) -> Unit)? {
        return doOnTranslated
    }

    fun setDoOnTranslated(doOnTranslated: ((SpecifcActivityBean2.ResultBean) -> Unit)?) {
        this.doOnTranslated = doOnTranslated
    }

    /**
     * 显示套餐详情
     */
    fun showPackageDetail() {
        // Sets SUCCESS without a new detail, so the last stored mPackageDetail, if any, is drawn
        // again.
        mPackageDetailState = PackageDetailState.SUCCESS
        requestModelBuild()
    }

    /**
     * 显示重新加载按钮
     *
     * @param doReload 重新加载
     */
    fun showReloadPackageDetail(doReload: View.OnClickListener) {
        LogUtil.d(LOG_TAG, "showReloadPackageDetail() called with: doReload = [$doReload]")

        // The reload handler is stored together with the state; the next build wires it to the
        // shimmer.
        mPackageDetailState = PackageDetailState.RELOAD
        doReloadPackage = doReload
        requestModelBuild()
    }

    fun updateHotelExplore(hotelExploreInfo: HotelExploreBean.HotelAssociatedBean) {
        // Stores the hotel data so later builds add the price list.
        this.hotelExploreInfo = hotelExploreInfo
        requestModelBuild()
    }

    fun getCalendarPosition(): Int {
        return calendarPosition
    }

    /**
     * 更新套餐信息
     */
    fun updatePackageDetail(packageDetail: PackageDetailResponse.PackageDetail, enterPackageDetail: (Int) -> Unit) {
        LogUtil.d(LOG_TAG, "updatePackageDetail() called with: packageDetail = [$packageDetail], enterPackageDetail = [$enterPackageDetail]")

        // Stores the detail and the entry callback before the rebuild, since the SUCCESS branch
        // reads both.
        mPackageDetailState = PackageDetailState.SUCCESS
        this.mPackageDetail = packageDetail
        this.enterPackageDetail = enterPackageDetail
        requestModelBuild()
    }

    /**
     * 设置选择日期
     *
     * @param selectedDate     选中天数
     * @param outStockPackage 不可选套餐
     */
    fun updatePickedDate(selectedDate: String? = null, outStockPackage: HashSet<String>? = null, selectedHint: String?) {
        LogUtil.d(LOG_TAG, "setPickedDate -> selectedDate = [$selectedDate]")

        // selectedDate and selectedHint are always overwritten, even with null.
        this.selectedDate = selectedDate
        this.selectedHint = selectedHint
        // Copies the set so later changes to the caller's set don't reach the SKU model.
        outStockPackage?.toHashSet()?.let { this.outStockPackage = it }
        requestModelBuild()
    }

    /**
     * 设置Rail预售信息
     */
    fun updateRailPresaleInfo(railPresaleInfo: RailPresaleInfoBean?) {
        // A new presale value can change which package icons the next build keeps.
        this.railPresaleInfo = railPresaleInfo
        requestModelBuild()
    }

    /**
     * 设置日历状态
     */
    fun updateSchedules(state: AvailabilityState = AvailabilityState.SUCCESS, availableRange: Pair<String, String>? = null) {
        LogUtil.d(LOG_TAG, "setCalendar -> state = [$state], availableRange = [$availableRange]")

        // Both values are replaced. The defaults mean a bare call marks the calendar SUCCESS with
        // no range.
        this.calendarState = state
        this.availableRange = availableRange
        requestModelBuild()
    }

    fun updateSku(selectedAttrs: IntArray?) {
        LogUtil.d(LOG_TAG, "updateSku() called with: selectedAttrs = [${selectedAttrs?.contentToString()}]")
        // Stores a copy and rebuilds so the SKU model shows the new selection.
        this.selectedAttrs = selectedAttrs?.clone()
        requestModelBuild()
    }

    /**
     * 更新Temporarily closed文本
     *
     * @param text 文本
     */
    fun updateTemporarilyClosedRemindText(text: String) {
        // Changes the remind text on the payload's reopen object and rebuilds only when reopen
        // exists; otherwise the call does nothing.
        data.reopen?.let {
            it.remind = text
            requestModelBuild()
        }
    }

    /**
     * One interface that combines every SKU and booking listener role, so a single object can be
     * passed for all seven SKU model setters.
     */
    interface SkuModelListener : SkuPackageClickListener, AttributesValueClickListener, PackagesOfSelectedDateMonitor,
            SkuSelectedDateResetListener, SkuViewMorePackagesClickedListener, SkuListEntranceClickListener, SkuItemClickedListener
}
