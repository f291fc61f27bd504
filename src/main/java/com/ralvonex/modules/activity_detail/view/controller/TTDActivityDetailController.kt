/*
 * Builds the scrolling list of an activity detail page as Epoxy models from one activity result
 * bean plus separately loaded pieces: calendar dates, the selected SKU attributes, the package
 * detail load state and rail presale info. Each public update method stores its piece in a field
 * and calls requestModelBuild. buildModels then reads all of those fields and emits rows in a
 * fixed top-to-bottom order. After every build, a listener scans the adapter's models and records
 * where the calendar, SKU selector, package option range and icon rows ended up, so callers can
 * scroll to them. setData must be called before anything triggers a build, because buildModels
 * reads the lateinit data field.
 */
package com.ralvonex.modules.activity_detail.view.controller

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListUpdateCallback
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.dravoro.base_library.net.netbeans.GroupsBean
import com.dravoro.base_platform.log.LogUtil
import com.ralvonex.activity.ReviewActivity
import com.ralvonex.adapter.HorizontalGroupMode_
import com.ralvonex.adapter.specificActivity.ActivityThemeParkEntryModel_
import com.ralvonex.bean.RailPresaleInfoBean
import com.ralvonex.bean.SkuPackageDetailbean
import com.ralvonex.entity.ActivityIntentInfo
import com.ralvonex.biz.GTMBiz
import com.ralvonex.modules.activity_detail.common.listener.ImageViewMoreClickListener
import com.ralvonex.modules.activity_detail.common.util.ActivityBookingUtils
import com.ralvonex.modules.activity_detail.common.util.BookingIconUtils
import com.ralvonex.modules.activity_detail.common.util.PresaleUtils
import com.ralvonex.modules.activity_detail.model.bean.ActivityPackagesDateBean
import com.ralvonex.modules.activity_detail.model.bean.PackageDetailIconBean
import com.ralvonex.modules.activity_detail.model.bean.PackageDetailItemBean
import com.ralvonex.modules.activity_detail.view.recycler_model.ActivityVouncherModel
import com.ralvonex.modules.activity_detail.view.recycler_model.AddToYourTripModel
import com.ralvonex.modules.activity_detail.view.recycler_model.AvailableDateUtils
import com.ralvonex.modules.activity_detail.view.recycler_model.CreditExperienceModel
import com.ralvonex.modules.activity_detail.view.recycler_model.FaqModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ImageModel
import com.ralvonex.modules.activity_detail.view.recycler_model.LineModel
import com.ralvonex.modules.activity_detail.view.recycler_model.LocationMapModel
import com.ralvonex.modules.activity_detail.view.recycler_model.MarkdownModel
import com.ralvonex.modules.activity_detail.view.recycler_model.OfflineActivityHeaderModel
import com.ralvonex.modules.activity_detail.view.recycler_model.OfflineRecommendModel
import com.ralvonex.modules.activity_detail.view.recycler_model.PreferredModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ReviewsModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ReviewsPointModel
import com.ralvonex.modules.activity_detail.view.recycler_model.SectionTitleModel
import com.ralvonex.modules.activity_detail.view.recycler_model.VoucherModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.EntryModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.PackageDetailShimmerModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd.ShimmerModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.AvailableModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.CalendarModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.HeaderModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.HorizontalCalendarView
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.IntroduceModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.PackageDetailShadowModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.PackageDetailTitleModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.PackageIconsModel
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.VerticalGapModel
import com.ralvonex.modules.sku.view.selector.model.SkuModel
import com.ralvonex.modules.sku.view.selector.widget.listener.CurrentSelectedAttributesListener
import com.ralvonex.modules.sku.view.selector.widget.listener.PackageOptionSelectListener
import com.ralvonex.modules.sku.view.selector.widget.listener.SkuItemClickedListener
import com.ralvonex.modules.sku.view.selector.widget.listener.SkuListEntranceClickListener
import com.ralvonex.modules.sku.view.selector.widget.listener.SkuPlatTypeViewDetailsClickedListener
import com.ralvonex.modules.sku.view.selector.widget.listener.SkuSelectedDateResetListener
import com.ralvonex.modules.sku.view.selector.widget.listener.SkuViewMorePackagesClickedListener
import com.ralvonex.net.netbeans.MarkdownBean
import com.ralvonex.net.netbeans.PayResultRecommendBean
import com.ralvonex.net.netbeans.SpecifcActivityBean2
import com.dravoro.eventtrack.ga.GTMUtils
import com.ralvonex.utils.MixpanelUtil
import com.ralvonex.utils.TimeUtil
import com.ralvonex.view.HorizontalGroupView

import java.util.LinkedHashMap

/**
 * TTD活动详情的Controller
 *
 */
class TTDActivityDetailController(
    private val activity: FragmentActivity,
    private val doOnRedeemVoucher: ActivityVouncherModel.RedeemVoucherClickListener,
    private val calendarModelListener: HorizontalCalendarView.Listener,
    private val skuModelListener: SkuModelListener
) : EpoxyController() {

    /**
     * Holds the activity being shown. It is read by buildModels and by the lazy image listener, so
     * a build triggered by setCalendar or any other updater before setData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: SpecifcActivityBean2.ResultBean
    /**
     * When true, buildModels emits only the offline header and recommendation rows and returns
     * before any other section.
     */
    private var isOffline = false
    /**
     * Holds a copy of the caller's array, made by setData and updateSku, so later writes to the
     * caller's array do not change what the next build passes to SkuModel.
     */
    private var selectedAttrs: IntArray? = null
    /**
     * Kept across setCalendar calls that pass a null dateInfo. It is the source of both the
     * calendar date list and the out-of-stock package set.
     */
    private var dateInfo: ActivityPackagesDateBean? = null
    /**
     * Overwritten on every setCalendar call, including with null when the argument is omitted.
     */
    private var selectedDate: String? = null
    /**
     * Adapter position of the SkuModel, refreshed by the post-build scan in init.
     */
    var skuPosition: Int = 0
        private set
    /**
     * Adapter position of the CalendarModel, refreshed by the post-build scan in init.
     */
    var calendarPosition: Int = 0
        private set
    /**
     * Stays LOADING until the first setCalendar call, which defaults to SUCCESS.
     */
    private var calendarState = HorizontalCalendarView.State.LOADING
    /**
     * Counters for gap and markdown model ids. The online build resets both to 0 first, so the
     * same page layout yields the same ids on every rebuild and Epoxy diffs the rows as unchanged.
     */
    private var gapIndex: Int = 0
    private var markdownIndex: Int = 0
    /**
     * Recomputed in setCalendar from the stored dateInfo and the new selected date, then handed to
     * SkuModel.
     */
    private var outStockPackage: HashSet<String>? = null

    /**
     * 当前package options开始位置
     */
    var packageOptionStartPosition: Int = 0
        private set

    /**
     * 当前package options结束位置
     */
    var packageOptionEndPosition: Int = 0
        private set

    /**
     * Reset to 0 before each scan, so after a build with no icon rows it reads 0. With several
     * icon rows it holds the last one's position.
     */
    var packageIconsPosition: Int = 0
        private set

    /**
     * package detail的状态
     */
    private var mPackageDetailState = PackageDetailState.LOADING
    /**
     * Rendered only while mPackageDetailState is SUCCESS. It is replaced, not merged, by
     * updatePackageDetail.
     */
    private var mPackageDetailList: List<SkuPackageDetailbean.ResultBean> = emptyList()
    private var railPresaleInfo: RailPresaleInfoBean? = null //rail活动信息
    /**
     * Assigned only in updatePackageDetail, which also sets the SUCCESS state. The SUCCESS branch
     * that reads it can therefore only run after it is set.
     */
    private lateinit var enterPackageDetail: (position: Int) -> Unit


    init {
        // Runs after every build: it logs the diff, then walks the models in list order. Because
        // later matches overwrite earlier ones, each position ends at the last matching model. For
        // example, with SkuModel at 20 and EntryModel rows at 26 and 27, packageOptionEndPosition
        // ends as 27. In an offline build none of these models exist, so every position except
        // packageIconsPosition keeps its value from the previous build.
        addModelBuildListener {
            it.dispatchTo(DiffLogCallback())
            packageIconsPosition = 0
            for ((position, model) in adapter.copyOfModels.withIndex()) {
                when (model) {
                    is CalendarModel -> {
                        calendarPosition = position
                    }
                    is SkuModel -> {
                        skuPosition = position
                        packageOptionEndPosition = position
                    }
                    is PackageDetailShadowModel -> {
                        // The row just before the shadow is the 16-high gap added right before it,
                        // so the range starts at that gap. For example, a shadow at 23 gives a
                        // start of 22.
                        packageOptionStartPosition = position - 1
                    }
                    is ShimmerModel -> {
                        packageOptionEndPosition = position
                    }
                    is PackageIconsModel -> {
                        packageIconsPosition = position
                    }
                    is EntryModel -> {
                        packageOptionEndPosition = position
                    }
                }
            }
        }
    }

    override fun buildModels() {
        // An offline page with a null recommendation list renders nothing at all.
        if (isOffline) {
            data.related_and_recommend_activities?.let { related_and_recommend_activities ->
                val offlineActivityHeaderModel = OfflineActivityHeaderModel(
                    activity, data.city_name,
                    data.city_id, data.template_id, related_and_recommend_activities
                )
                offlineActivityHeaderModel.id("offlineActivityHeader").addTo(this)


                // two activities per row
                for (index in related_and_recommend_activities.indices step 2) {
                    val leftData: PayResultRecommendBean.ResultBean.ActivitiesBean = related_and_recommend_activities[index]
                    val right: PayResultRecommendBean.ResultBean.ActivitiesBean? =
                        if (index < related_and_recommend_activities.size - 1) related_and_recommend_activities[index + 1] else null

                    OfflineRecommendModel(leftData, right, activity).id("offlineRecommend", index.toString()).addTo(this)
                }
            }
            return
        }
        // Reset before any gap or markdown is added so ids restart at 0 for this build.
        gapIndex = 0
        markdownIndex = 0
        addVerticalGap(6)

        //activity detail header
        IntroduceModel(ActivityIntentInfo(data)).id("introduce").addTo(this)
        // The header's click opens the review page with the activity's score data and pushes a
        // tracking event keyed by the activity's template category.
        HeaderModel(data, activity, View.OnClickListener {
            ReviewActivity.start(
                it.context,
                data.id,
                data.title,
                data.review_sub_score_avg_list,
                data.score,
                data.review_count
            )
            GTMUtils.pushEvent(
                GTMBiz.getActivityCategory(data.template_id),
                "View Review Clicked",
                data.id.toString()
            )
        }, data.id.toString()
        ).id("header").addTo(this)

        //1 available
        AvailableModel().id("available").iconRes(R.drawable.icon_time_alarm)
            .desc(TimeUtil.formatBookTime(activity, AvailableDateUtils.getEarlisAvaliableDate(data.packages))).addTo(
                this
            )

        // Adds one row per icon. The ids combine "icon" with icon_key, so each key must appear at
        // most once in the list for the ids to stay distinct.
        data.multi_language_icons?.forEach {
            AvailableModel().id("icon", it.icon_key).iconRes(
                BookingIconUtils
                    .getIcon(it.icon_key, data.instant)
            ).desc(it.icon_desc).addTo(this)
        }

        // This section appears only when the card tags qualify. The line sits between white gaps
        // of 16 and 19.
        if (ActivityBookingUtils.isShowDravoroPreferred(data.card_tags)) {
            addVerticalGap(16)
            LineModel().id("line1").addTo(this)
            addVerticalGap(19)
            PreferredModel().id("preferred").addTo(this)
        }

        data.summary_render_obj?.let { markdown ->
            addVerticalGap(16)
            LineModel().id("line2").addTo(this)
            addVerticalGap(19)
            // Passes topLine true so the first summary row draws its top line. An empty summary
            // list adds nothing after the divider.
            markDown(markdown, true)
        }
        data.campaign_coupon?.let {
            // A white 8 gap followed by a gray 8 gap form the separator band before the voucher.
            addVerticalGap(8)
            addVerticalGap(8, true)
            LineModel().id("line3").addTo(this)
            addVerticalGap(16)
            VoucherModel(data, doOnRedeemVoucher).id("voucher").addTo(this)
        }

        data.theme_park_entrance?.let {
            addVerticalGap(8)
            addVerticalGap(8, true)
            ActivityThemeParkEntryModel_(data, activity).id("themePark").addTo(this)
        }

        addVerticalGap(36)

        addVerticalGap(8, true)

        // Keeps only dates where at least one count is above 0, in the schedule map's own order.
        // It then shows at most the first 30. For example, 45 such dates show the first 30, and 12
        // show all 12. A null dateInfo gives an empty list.
        CalendarModel().id("calendar").apply {
            state(calendarState)
            val dateMap = LinkedHashMap<String, Map<String, Int>>()
            dateInfo?.result?.schedules?.filter { it ->
                it.value.any { it.value > 0 }
            }?.let {
                dateMap.putAll(it)
            }
            val dateList = dateMap.map { it.key }
            dateList(dateList.subList(0, dateList.size.coerceAtMost(30)))
            selectedDate(selectedDate)
            listener(calendarModelListener)
        }.addTo(this)
        addVerticalGap(8, true)
        SectionTitleModel(R.string.ttd_package_options_title).id("title", "package_option").addTo(this)

        //4 package option
        SkuModel().apply {
            id("sku")
            mContext(activity)
            mPackages(data.packages)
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

        addVerticalGap(16)
        // Its position, minus one, becomes packageOptionStartPosition in the post-build scan.
        PackageDetailShadowModel().id("selectedPackageDetailShadow").addTo(this)
        addVerticalGap(8)

        // LOADING and SUCCESS both show the section title. EMPTY and RELOAD show only a shimmer
        // row, which in RELOAD carries the listener stored by showReloadPackageDetail.
        when (mPackageDetailState) {
            PackageDetailState.LOADING -> {
                PackageDetailTitleModel().id("selectedPackageDetailTitle").addTo(this)
                ShimmerModel(PackageDetailShimmerModel.ShimmerState.SHIMMER).id("shimmer").addTo(this)
            }
            PackageDetailState.SUCCESS -> {
                PackageDetailTitleModel().id("selectedPackageDetailTitle").addTo(this)

                mPackageDetailList.forEachIndexed { index, packageDetail ->

                    val iconList = mutableListOf<PackageDetailIconBean>()

                    // Drops the confirmation_type icon only when the package is both presale on
                    // the selected date and instant. For example, with presale false every icon
                    // stays, and with presale true but instant false every icon also stays.
                    val isPresale = PresaleUtils.isPresale(
                        railPresaleInfo,
                        selectedDate,
                        packageDetail.id.toString()
                    )
                    packageDetail.multi_language_icons.filter {
                        !(isPresale
                                && packageDetail.instant
                                && "confirmation_type" == it.icon_key)
                    }.forEach {
                        iconList += PackageDetailIconBean(
                            it.icon_desc,
                            BookingIconUtils.getIcon(it.icon_key, packageDetail.instant)
                        )
                    }
                    PackageIconsModel(activity).id("pkgIcons", index.toString()).icons(iconList).addTo(this)
                }

                // Fast entries appear only in the SUCCESS state and only when the list is
                // non-empty. Each item gets the same drawable and its index, and the last flag is
                // false only for the first item.
                data.fast_entry_list?.let {
                    if (it.isNotEmpty()) {
                        addVerticalGap(8)
                        val entryList = mutableListOf<PackageDetailItemBean>()

                        it.forEachIndexed { index, entry ->
                            entryList.add(
                                PackageDetailItemBean(
                                    entry.title,
                                    entry.sub_title,
                                    R.drawable.icon_package_details_title,
                                    index,
                                    index != 0
                                )
                            )
                        }

                        // Each entry row shares the enterPackageDetail callback, and its id uses
                        // the entry's index.
                        entryList.forEachIndexed { index, packageDetailItem ->
                            EntryModel(activity, packageDetailItem, enterPackageDetail).id("entry", index.toString()).addTo(this)
                        }
                    }
                }
            }
            PackageDetailState.EMPTY -> {
                ShimmerModel(PackageDetailShimmerModel.ShimmerState.EMPTY).id("shimmer").addTo(this)
            }
            PackageDetailState.RELOAD -> {
                ShimmerModel(PackageDetailShimmerModel.ShimmerState.RELOAD).id("shimmer").reloadClickedListener(doReloadPackage).addTo(this)
            }
        }

        addVerticalGap(8, true)

        // Sold-out activities are dropped. If every one is sold out, the whole add-to-trip
        // section, including its title and gaps, is omitted.
        data.related_activities?.let { activities ->
            var attachedActivities = activities.filter {
                !it.isSold_out
            }

            if (attachedActivities.isNotEmpty()) {
                SectionTitleModel(R.string.activity_detail_add_to_your_trip).id("title", "addToYourTrip").addTo(this)
                AddToYourTripModel(activity, attachedActivities, data.id.toString()).id("addToYourTrip").addTo(this)
                addVerticalGap(24)
                addVerticalGap(8, true)
            }
        }

        // Reviews appear only when the score is positive. A score of 0 hides the title, the score
        // summary and the review list.
        if (data.score > 0) {
            SectionTitleModel(R.string.speact_rl4_tv0).id("title", "Review").addTo(this)
            ReviewsPointModel(
                data.score,
                data.review_count,
                data.review_sub_score_avg_list, activity
            ).id("reviewsPoint").addTo(this)
            // The review list's click does the same as the header's review link but pushes a
            // different event name.
            ReviewsModel(data, activity, View.OnClickListener {
                ReviewActivity.start(
                    activity,
                    data.id,
                    data.title,
                    data.review_sub_score_avg_list,
                    data.score,
                    data.review_count
                )
                GTMUtils.pushEvent(
                    GTMBiz.getActivityCategory(data.template_id),
                    "Read All Reviews Clicked",
                    data.id.toString()
                )
            }).id("reviews").addTo(this)
            addVerticalGap(8, true)
        }

        // showTopLine stays true until the first non-empty section renders; markDown then returns
        // true, so the expression becomes false. For example, if confirmation details are empty
        // and inclusions are not, the first inclusion row gets the top line and no later section
        // does.
        if (ActivityBookingUtils.haveBookingInfo(data)) {
            SectionTitleModel(R.string.activity_detail_things_to_note).id("title", "ThingsToNote").addTo(this)
            var showTopLine = true
            if (data.confirmation_details_render_obj != null) {
                showTopLine = !markDown(data.confirmation_details_render_obj, showTopLine) && showTopLine
            }
            if (data.inclusive_of_render_obj != null) {
                showTopLine = !markDown(data.inclusive_of_render_obj, showTopLine) && showTopLine
            }
            if (data.not_inclusive_of_render_obj != null) {
                showTopLine = !markDown(data.not_inclusive_of_render_obj, showTopLine) && showTopLine
            }
            if (data.package_options_render_obj != null) {
                showTopLine = !markDown(data.package_options_render_obj, showTopLine) && showTopLine
            }
            if (data.itinerary_render_obj != null) {
                showTopLine = !markDown(data.itinerary_render_obj, showTopLine) && showTopLine
            }
            if (data.additional_information_render_obj != null) {
                showTopLine = !markDown(data.additional_information_render_obj, showTopLine) && showTopLine
            }
            if (data.insider_tips_render_obj != null) {
                showTopLine = !markDown(data.insider_tips_render_obj, showTopLine) && showTopLine
            }
            addVerticalGap(32)
            addVerticalGap(8, true)
        }

        // The map appears only when the address splits into exactly two comma-separated parts. A
        // string with no comma, or with two commas, is skipped.
        data.address?.let { address ->
            if (address.isNotEmpty()) {
                val array = address.split(",");
                if (array.size == 2) {
                    SectionTitleModel(R.string.activity_detail_location_map).id("title", "LocationMap").addTo(this)
                    LocationMapModel(activity, address, data.address_desc, data.place_id).id("locationMap").addTo(this)
                    addVerticalGap(8, true)
                }
            }
        }

        // The section shows if either the what-we-love markdown or the images are non-empty. Its
        // title appears even when only one of them exists.
        if ((!data.what_we_love_render_obj.isNullOrEmpty()) || (!data.images.isNullOrEmpty()))
        {
            SectionTitleModel(R.string.activity_detail_about_this_activity).id("title", "AboutThisActivity").addTo(this)
            data.what_we_love_render_obj?.let {
                markDown(it, true)
            }
            addVerticalGap(24)
            // With no images, only a gray 8 gap closes the section. Otherwise, images with empty
            // URLs are skipped, but the remaining rows keep their original index in both id and
            // model. For example, a skipped item 1 leaves ids 0 and 2.
            data.images.let { images ->
                if (images.isNullOrEmpty()) {
                    addVerticalGap(8, true)
                } else {
                    images.forEachIndexed { index, imagesBeanX ->
                        if (!imagesBeanX.image_url.isNullOrEmpty()) {
                            ImageModel(imagesBeanX, index, mImageViewMoreClickListener).id("image", index.toString()).addTo(this)
                        }
                    }
                    addVerticalGap(16, true)
                }
            }
        }

        // The FAQ row is added on every online build, whatever the other data holds.
        FaqModel(data.activity_faq_url, data.template_id, data.id.toString()).id("FAQ").addTo(this)

        // The credit experience row shows only when rebate is null or empty.
        if (data.rebate.isNullOrEmpty()) {
            addVerticalGap(8, true)
            CreditExperienceModel().id("creditExperience").addTo(this)
        }

        // The non-empty check guards the [0] access below, which takes the group's stat from the
        // first recommendation.
        data.recommend_activities?.let { recommend_activities ->
            if (recommend_activities.isNotEmpty()) {
                addVerticalGap(8, true)
                val horizontalGroupModel = HorizontalGroupMode_()
                horizontalGroupModel.id("horizontalGroupMode")
                val groupBean = GroupsBean()
                groupBean.type = "8"
                groupBean.class_name = activity.getString(R.string.activity_recoment_activity)
                groupBean.id = data.id
                groupBean.stat = recommend_activities[0].stat
                groupBean.items = ArrayList(recommend_activities.map { it.groupItem })

                horizontalGroupModel.mGroups(groupBean)
                horizontalGroupModel.mIsRecentView(false)
                // Selecting a recommended item records this page's activity id through
                // MixpanelUtil before the item's own navigation.
                horizontalGroupModel.mOnGroupItemSelectListener(HorizontalGroupView.OnGroupItemSelectListener {
                    MixpanelUtil.saveActivityPrePageActivityId(data.id.toString())
                })

                horizontalGroupModel.addTo(this)
            }
        }


    }

    /**
     * Each call takes the next gapIndex for its id, so the order of calls within a build fixes
     * each gap's id. Gray gaps get the #f5f5f5 color; the others keep the model's default.
     */
    private fun addVerticalGap(height: Int, isGray: Boolean = false) {

        if (isGray) {
            VerticalGapModel().id("gap", (gapIndex++).toString()).verticalGap(height).color("#f5f5f5").addTo(this)
        } else {
            VerticalGapModel().id("gap", (gapIndex++).toString()).verticalGap(height).addTo(this)
        }

    }

    /**
     * Returns false and adds nothing for an empty list, which lets callers carry the top-line flag
     * forward. Otherwise it adds one row per bean, puts the top line only on the first row when
     * topLine is true, and numbers ids from the shared markdownIndex.
     */
    private fun markDown(markList: List<MarkdownBean>, topLine: Boolean): Boolean {
        if (markList.isEmpty()) {
            return false
        }
        markList.forEachIndexed { i, bean ->
            MarkdownModel(bean, i == 0 && topLine, false, false, false).id("markdown", (markdownIndex++).toString()).addTo(this)
        }
        return true
    }

    /**
     *
     * 1.切换日历加载中、加载成功、切换日期、第一次加载

     * @param state  HorizontalCalendarView.State
     * @param dateInfo 改变日期时得重新设置dateInfo
     * @param selectedDate 选中的日期 例：2020-07-07
     *
     * 详见 [com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.HorizontalCalendarView]
     */
    fun setCalendar(
        state: HorizontalCalendarView.State = HorizontalCalendarView.State.SUCCESS,
        dateInfo: ActivityPackagesDateBean? = null,
        selectedDate: String? = null
    ) {
        // A null dateInfo keeps the previously stored one, while selectedDate is always replaced.
        // For example, setCalendar(LOADING) keeps the old dates but clears the selection. The
        // out-of-stock set is then recomputed from the stored dateInfo.
        LogUtil.d(
            "TTDActivityDetailController", "setCalendar() called with: " +
                    "state = [$state], dateInfo = [$dateInfo], selectedDate = [$selectedDate]"
        )
        this.calendarState = state
        dateInfo?.let {
            this.dateInfo = dateInfo
        }
        this.selectedDate = selectedDate
        this.outStockPackage = ActivityBookingUtils.getOutStockPackages(this.dateInfo, selectedDate)
        requestModelBuild()
    }

    /**
     * 这里不要独立设置上面的属性，会导致buildModels中这个啊时候属性还没初始化
     */
    fun setData(
        data: SpecifcActivityBean2.ResultBean, isOffline: Boolean = false, selectedAttrs: IntArray? = null
    ) {
        LogUtil.d(
            "TTDActivityDetailController",
            "setData() called with: data = [$data], isOffline = [$isOffline], selectedAttrs = [${selectedAttrs?.contentToString()}]"
        )
        // data and isOffline are assigned together before the build request, so the build never
        // sees one without the other.
        this.data = data
        this.isOffline = isOffline
        this.selectedAttrs =
            if (selectedAttrs == null) null else java.util.Arrays.copyOf(selectedAttrs, selectedAttrs.size)
        requestModelBuild()
    }

    /**
     * 加载中
     */
    fun loadPackageDetail() {
        LogUtil.d("TTDActivityDetailController", "loadPackageDetail() called")
        // Switches the detail area back to title plus shimmer. The previous list and callback are
        // kept but not rendered.
        mPackageDetailState = PackageDetailState.LOADING
        requestModelBuild()
    }

    /**
     * 显示空白
     */
    fun removePackageDetail() {
        LogUtil.d("TTDActivityDetailController", "removePackageDetail() called")
        // EMPTY renders a shimmer row in its empty state with no section title.
        mPackageDetailState = PackageDetailState.EMPTY
        requestModelBuild()
    }

    /**
     * 显示重新加载的Ui
     * @param doReload 重新加载的回调
     */
    fun showReloadPackageDetail(doReload: () -> Unit) {
        LogUtil.d("TTDActivityDetailController", "showReloadPackageDetail() called with: doReload = [$doReload]")
        // The reload listener is stored before requesting the build so the RELOAD shimmer row
        // receives it.
        mPackageDetailState = PackageDetailState.RELOAD
        doReloadPackage = ReloadClickListener(doReload)
        requestModelBuild()
    }

    /**
     * @param list 当前套餐的详情列表
     * @param enterPackageDetail 详情点击的回调所在的索引
     */
    fun updatePackageDetail(
        list: List<SkuPackageDetailbean.ResultBean>, enterPackageDetail: (position: Int) -> Unit
    ) {
        LogUtil.d("TTDActivityDetailController", "updatePackageDetail() called with: list = [$list], enterPackageDetail = [$enterPackageDetail]")
        // The state, list and callback are all set before the build request, which is what keeps
        // the lateinit callback initialized whenever SUCCESS renders.
        mPackageDetailState = PackageDetailState.SUCCESS
        mPackageDetailList = list
        this.enterPackageDetail = enterPackageDetail
        requestModelBuild()
    }

    /**
     * 更新rail预售信息
     */
    fun updateRailPresaleInfo(railPresaleInfo: RailPresaleInfoBean?) {
        // Only changes which icons the SUCCESS branch filters out through the presale check.
        this.railPresaleInfo = railPresaleInfo
        requestModelBuild()
    }

    /**
     * 更新选中的sku
     * @param selectedAttrs 当前的选中属性集合
     */
    fun updateSku(selectedAttrs: IntArray?) {
        // The array is copied rather than stored directly, for the same reason as in setData.
        LogUtil.d("TTDActivityDetailController", "updateSku() called with: selectedAttrs = [${selectedAttrs?.contentToString()}]")
        this.selectedAttrs =
            if (selectedAttrs == null) null else java.util.Arrays.copyOf(selectedAttrs, selectedAttrs.size)
        requestModelBuild()
    }

    /**
     * Stays null until the first showReloadPackageDetail call and keeps the last listener
     * afterwards.
     */
    private var doReloadPackage: PackageDetailShimmerModel.ReloadClickedListener? = null
    /**
     * Wraps a plain function so it can serve as the shimmer model's reload listener;
     * onReloadClicked just invokes it.
     */
    private class ReloadClickListener(val doReload: () -> Unit) : PackageDetailShimmerModel.ReloadClickedListener {
        override fun onReloadClicked() {
            doReload()
        }
    }

    /**
     * Receives the diff of every build through dispatchTo in init and only logs each insert,
     * removal, move and change.
     */
    class DiffLogCallback : ListUpdateCallback {
        override fun onMoved(fromPosition: Int, toPosition: Int) {
            LogUtil.d("TTDActivityDetailController", "onMoved() called with: fromPosition = [$fromPosition], toPosition = [$toPosition]")
        }

        override fun onChanged(position: Int, count: Int, payload: Any?) {
            LogUtil.d("TTDActivityDetailController", "onChanged() called with: position = [$position], count = [$count], payload = [$payload]")
        }

        override fun onInserted(position: Int, count: Int) {
            LogUtil.d("TTDActivityDetailController", "onInserted() called with: position = [$position], count = [$count]")
        }

        override fun onRemoved(position: Int, count: Int) {
            LogUtil.d("TTDActivityDetailController", "onRemoved() called with: position = [$position], count = [$count]")
        }
    }

    /**
     * Built on first access from the data present at that moment. Because it is lazy, a later
     * setData with a different activity does not refresh its template id, images or id.
     */
    private val mImageViewMoreClickListener by lazy {
        ImageViewMoreClickListener(
            activity, data.template_id, ActivityBookingUtils.getWhatToExpectImages(data), data.id.toString()
        )
    }

    /**
     * Combines every SKU selector listener type into one interface, so a single object can be
     * passed to each listener setter on SkuModel.
     */
    interface SkuModelListener : CurrentSelectedAttributesListener, SkuSelectedDateResetListener,
        PackageOptionSelectListener, SkuListEntranceClickListener, SkuPlatTypeViewDetailsClickedListener,
        SkuItemClickedListener, SkuViewMorePackagesClickedListener {
    }
}
