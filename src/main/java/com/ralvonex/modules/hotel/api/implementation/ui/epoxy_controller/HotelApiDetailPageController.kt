/*
 * Builds the Epoxy model list for a hotel detail page from an ordered list of HotelDetailVariant
 * parts. Each part becomes a section: a title, its content models and a divider, in the order the
 * parts arrive. The host pushes data through refreshHotelInfo, setRoomInfoLoading, refreshRoomInfo
 * and setRoomInfoLoadFailed; each one stores state and calls requestModelBuild, so buildModels
 * runs again against the latest hotelInfo. toggleRoomLabel and clearRoomLabels edit one of two
 * checked-label lists, chosen by whether the tab is "room_plus", and handleRoomLabelChanged
 * narrows each room's packages to those that carry every checked label. Clicks inside models open
 * routed pages, show HotelDetailInfoDialogFragment, or call back to the host through the nullable
 * function fields set via the setters.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.graphics.Paint
import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.epoxy.EpoxyController
import com.dravoro.R
import com.ralvonex.view.imagegallery.Image
import com.dravoro.base.business.common.start_params.ImageGalleryStartParam
import com.dravoro.base.business.util.CommonUtil
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.base_platform.AppContextHolder
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.base_platform.router.StartPageConfig
import com.dravoro.base_platform.router.KRouter
import com.dravoro.eventtrack.ga.GaEventTracker
import com.dravoro.hotel_external.bean.HotelDetailVariant
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelBasicInfoPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelDiscountPromotionPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelEstimatePart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelExploreMorePart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelFacilityListPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelNearByPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelPolicyListPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelRecommendPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelRoomOptionPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelSimilarityListPart
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelSrvInfo
import com.dravoro.hotel_external.bean.HotelDetailVariant.HotelVoucherPart
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelPolicy
import com.dravoro.hotel_external.bean.HotelPolicy.BreakfastPolicy
import com.dravoro.hotel_external.bean.HotelPolicy.CheckInPolicy
import com.dravoro.hotel_external.bean.HotelPolicy.ChildAndBedPolicy
import com.dravoro.hotel_external.bean.HotelPolicy.MandatoryFeePolicy
import com.dravoro.hotel_external.bean.HotelPolicy.OptionalFeePolicy
import com.dravoro.hotel_external.bean.HotelPolicy.PetPolicy
import com.dravoro.hotel_external.bean.HotelRoomInfo
import com.dravoro.hotel_external.bean.ReviewFilterItem
import com.dravoro.hotel_external.bean.RoomPackageInfo
import com.dravoro.hotel_external.bean.SearchAssociateInfo
import com.ralvonex.modules.activity_detail.view.recycler_model.ttd2.SrvInfoModel
import com.ralvonex.modules.hotel.api.external.param.HotelAtlasPageStartParams
import com.ralvonex.modules.hotel.api.external.param.HotelNearByMapPageStartParams
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelDetailInfoDialogFragment
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.HotelApiScheduleFiltersView.Label
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.NearbyItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.ViewMoreModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.PolicyListModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.BannerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.BasicInfoModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DescriptionModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DiscountPromotionAdsModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.ExploreMoreModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DividerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.FacilityDividerModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.FacilitySupplementListModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.SectionTitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.FacilityListModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.LocationModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.SpaceViewModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.DividerModel as SrvDividerModel
import com.ralvonex.modules.hotel.api.implementation.HotelApiBiz
import com.ralvonex.modules.hotel.api.implementation.ui.router.RouterUtils
import com.ralvonex.modules.hotel.api.implementation.ui.widget.TextSplitter
import com.dravoro.base_library.ApplicationContainer
import com.dravoro.base_library.utils.ScreenUtil
import com.dravoro.ui.color.getColorFromAttr
import com.dravoro.base.business.common.ViewDoubleClickChecker
import kotlin.collections.ArrayList
import kotlin.comparisons.compareBy

/**
 * Hotel API detail page controller
 *
 * This class creates the model structure of the detail page in its `buildModels()`.
 */
internal class HotelApiDetailPageController(internal val fragment: Fragment) : EpoxyController() {
    /**
     * Host callback for a room being opened or closed; it is only stored and exposed here through
     * getRoomStateSwitched/setRoomStateSwitched, and the room models are expected to read it.
     */
    internal var roomStateSwitched: ((roomId: Long, isOpen: Boolean) -> Unit)? = null
    internal var reloadRoomInfo: (() -> Unit)? = null
    /**
     * Booking callback taking the chosen package, a Long, a String and a Boolean; it stays null
     * until the host calls setGoBooking, so any invoker must tolerate null.
     */
    internal var goBooking: ((RoomPackageInfo, Long, String, Boolean) -> Unit)? = null
    internal var discountPromotionListener: ((hotelId: String) -> Unit)? = null
    /**
     * Receives an entrance string naming where the reviews were opened from; the basic info block
     * passes "Hotel Description".
     */
    internal var reviewViewListener: ((entrance: String) -> Unit)? = null
    internal var otherReviewViewListener: ((reviewUrl: String) -> Unit)? = null
    internal var reviewFilterListener: ((item: ReviewFilterItem) -> Unit)? = null
    internal var similarHotelClickListener: ((hotelId: Long) -> Unit)? = null
    /**
     * Receives either the filtered room list or, when no label is checked, the unfiltered
     * roomList; it is private, so only setFilteredRoomListChanged can assign it.
     */
    private var filteredRoomListChanged: ((List<HotelRoomInfo>) -> Unit)? = null
    /**
     * Counterpart of filteredRoomListChanged for the "room_plus" tab, fed from
     * specialOfferRoomList in the same way.
     */
    private var filteredSpecialOfferRoomListChanged: ((List<HotelRoomInfo>) -> Unit)? = null
    internal var selectTabListener: ((tab: String) -> Unit)? = null
    /**
     * Invoked with the part's SearchAssociateInfo when the explore-more row is tapped; settable
     * only through setExploreMoreHotelCity.
     */
    private var exploreMoreHotelCity: ((SearchAssociateInfo) -> Unit)? = null
    /**
     * Shared by buildModels, the label methods and the dialog click handlers; it is lateinit, so
     * building or toggling a label before one of the data methods assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hotelInfo: List<HotelDetailVariant>
    /**
     * Filled during buildModels when the HotelDiscountPromotionPart is visited and never cleared,
     * so addRoomScope sees it in the same build only if that part comes before the room part in
     * hotelInfo; otherwise it sees the value from an earlier build, or null.
     */
    private var discountPromotionInfo: HotelDiscountPromotionPart? = null
    /**
     * Holds "room_plus", "all_room" or "" after refreshRoomInfo, or whatever setSelectTab stores;
     * it decides which label list and room list handleRoomLabelChanged works on when called from
     * clearRoomLabels().
     */
    internal var selectTab: String? = null

    /**
     * Moves to LOADING in setRoomInfoLoading, to FAILURE in setRoomInfoLoadFailed, and back to
     * IDLE in refreshRoomInfo.
     */
    internal var roomInfoLoadingState: LoadingState = LoadingState.IDLE

    /**
     * Passed to SrvInfoModel.expanded on every build, so its current value survives rebuilds of
     * the srv block.
     */
    internal var srvModelExpanded: Boolean = false

    // Filters that the user checked
    internal val checkedRoomLabelList = mutableListOf<Label>()
    // Rooms filtered by `checkedRoomLabelList`
    internal var filteredRoomList: List<HotelRoomInfo> = listOf()

    /**
     * Checked labels for the "room_plus" tab, kept apart from checkedRoomLabelList so each tab has
     * its own filter; toggleRoomLabel adds a label only when it is absent, so no duplicates build
     * up.
     */
    internal val checkedSpecialOfferRoomLabelList = mutableListOf<Label>()

    /**
     * Rooms of specialOfferRoomList after filtering by checkedSpecialOfferRoomLabelList;
     * handleRoomLabelChanged sets it empty when no label is checked, so empty can mean "no filter"
     * as well as "nothing matched".
     */
    internal var filteredSpecialOfferRoomList: List<HotelRoomInfo> = listOf()

    // Currently expanded room's id, -1 if none
    internal var expandedRoomId = -1L

    // Whether the next build is the first one after the room info was refreshed
    internal var firstBuildAfterRefresh = true

    // Double click guard
    internal val doubleClickChecker = ViewDoubleClickChecker(800)

    /**
     * TAG labels the LogUtil lines written by the label filtering and room expansion methods.
     */
    companion object {
        private const val TAG = "HotelApiDetailPageController"
    }

    /**
     * Refresh detail info.
     */
    fun refreshHotelInfo(hotelInfo: List<HotelDetailVariant>) {
        // Only replaces the data and rebuilds; room filters, the expanded room and the tab stay as
        // they were, unlike refreshRoomInfo.
        this.hotelInfo = hotelInfo
        requestModelBuild()
    }

    /**
     * Refresh room info
     */
    fun refreshRoomInfo(hotelInfo: List<HotelDetailVariant>, isRoomPlus: Boolean) {
        // New room data makes earlier filtering meaningless, so the loading state, both label
        // lists, both filtered lists and the expanded room are reset before the rebuild.
        this.hotelInfo = hotelInfo

        this.roomInfoLoadingState = LoadingState.IDLE

        this.checkedRoomLabelList.clear()
        this.filteredRoomList = emptyList()

        this.checkedSpecialOfferRoomLabelList.clear()
        this.filteredSpecialOfferRoomList = emptyList()

        expandedRoomId = -1L

        // Marks the coming build as the first after fresh room data; nothing in this file clears
        // it again, so whoever reads it is expected to reset it.
        firstBuildAfterRefresh = true

        // 特价房
        (hotelInfo.filterIsInstance<HotelRoomOptionPart>().firstOrNull())?.let {
            // The tab is only set when a room option part exists. Example: two special-offer rooms
            // and isRoomPlus false give "all_room"; true gives "room_plus"; no special-offer rooms
            // give "" whatever isRoomPlus is. Without a room option part, selectTab keeps its old
            // value.
            selectTab = if (it.specialOfferRoomList.isNotEmpty()) {
                if (isRoomPlus) "room_plus" else "all_room"
            } else {
                ""
            }
        }

        requestModelBuild()
    }

    /**
     * Set room info loading failed.
     */
    fun setRoomInfoLoadFailed() {
        // Keeps hotelInfo and the filters as they are and only flags the failure, so the next
        // build can show the error state in place of the rooms.
        roomInfoLoadingState = LoadingState.FAILURE
        requestModelBuild()
    }

    /**
     * Set room info loading.
     */
    fun setRoomInfoLoading(hotelInfo: List<HotelDetailVariant>) {
        // Stores the data shown while rooms load so the other sections can render; the filters and
        // the expanded room are left untouched until refreshRoomInfo resets them.
        this.hotelInfo = hotelInfo

        this.roomInfoLoadingState = LoadingState.LOADING

        requestModelBuild()
    }

    /**
     * Clear the checked labels of both tabs.
     */
    fun clearRoomLabels() {
        // Clears both tabs at once, then refilters for the stored selectTab; with no labels left,
        // that branch reports the full room list through its callback and rebuilds.
        checkedRoomLabelList.clear()
        checkedSpecialOfferRoomLabelList.clear()

        handleRoomLabelChanged(selectTab = selectTab)
    }

    /**
     * 顶部 Tab 切换
     */
    fun clearRoomLabels(selectTab: String?) {
        // On "room_plus" this clears the other tab's labels (checkedRoomLabelList), otherwise the
        // special-offer labels. It neither refilters nor requests a build, so the filtered lists
        // and the models change only on the next refilter or refresh.
        if (selectTab == "room_plus") {
            checkedRoomLabelList.clear()
        } else {
            checkedSpecialOfferRoomLabelList.clear()
        }
    }

    /**
     * Translate label to room filter, and apply filter to the room list of the selected tab.
     *
     */
    private fun handleRoomLabelChanged(selectTab: String?) {
        // Logs both label lists before filtering.
        LogUtil.d(TAG, "handleRoomLabelChanged -> checkedRoomLabelList = $checkedRoomLabelList")
        LogUtil.d(
            TAG,
            "handleRoomLabelChanged -> checkedSpecialOfferRoomLabelList = $checkedSpecialOfferRoomLabelList"
        )

        // Without a room option part the method returns before invoking any callback or requesting
        // a build, so the label lists may already have changed while the models still show the old
        // state.
        val roomOption: HotelRoomOptionPart? = hotelInfo.filterIsInstance<HotelRoomOptionPart>().firstOrNull()
        if (roomOption == null) {
            LogUtil.w(TAG, "room info is NULL, hotel info: $hotelInfo")
            return
        }

        // Any tab value other than "room_plus", including null, "" and "all_room", filters the
        // normal roomList with checkedRoomLabelList.
        if (selectTab == "room_plus") {
            if (checkedSpecialOfferRoomLabelList.isNotEmpty()) {
                // Packages are matched on label values, not whole Label objects. Example: checked
                // values ["a","b"] keep a package whose labelFilterList is ["a","b","c"], but drop
                // one with ["a"] or with a null list, since the == true test turns null into
                // false.
                var filteredSpecialOfferRoomList =
                    roomOption.specialOfferRoomList.map { room ->
                        // 每个房型的可选套餐, filter 掉不包含 checkedSpecialOfferRoomLabelList 的套餐
                        val roomPackageList =
                            room.packageList.filter {
                                it.labelFilterList?.containsAll(
                                    checkedSpecialOfferRoomLabelList.map { it.value }
                                ) == true
                            }.sortedWith(MinQuoteComparator())

                        // Logs the packages kept for each room, by room type id.
                        LogUtil.d(
                            TAG,
                            "handleRoomLabelChanged -> filter packages = $roomPackageList in room id = ${room.roomType.id}"
                        )

                        // The room's display price is taken from the cheapest remaining package as
                        // ranked by SpecialOfferCheapestPackageComparator, using the first entry
                        // of its packageQuoteList; if no package is left, baseQuote becomes null
                        // and the room is removed by the filter that follows.
                        val minQuotePackage =
                            roomPackageList.minWithOrNull(SpecialOfferCheapestPackageComparator())
                        val packageQuote =
                            minQuotePackage?.packageQuoteList?.firstOrNull()

                        // copy builds a new room, so the rooms held in hotelInfo keep their full
                        // package lists and are ready for the next filter change.
                        room.copy(
                            packageList = roomPackageList,
                            baseQuote = packageQuote
                        )
                    }.filter { it.packageList.isNotEmpty() }.sortedWith(
                        compareBy(RoomPriceSortKey, RoomPackageCountSortKey)
                    )
                // update room list
                this.filteredSpecialOfferRoomList = filteredSpecialOfferRoomList
                // The callback gets the same list just stored in filteredSpecialOfferRoomList.
                filteredSpecialOfferRoomListChanged?.invoke(filteredSpecialOfferRoomList)
            } else {
                // no filter ordered, use all packages
                this.filteredSpecialOfferRoomList = listOf()
                // An empty filtered list is stored while the callback gets the unfiltered
                // specialOfferRoomList, so listeners always receive rooms to show, never the empty
                // marker.
                filteredSpecialOfferRoomListChanged?.invoke(roomOption.specialOfferRoomList)
            }
        } else {
            // Mirrors the "room_plus" branch for the normal room list, with
            // RoomPackageMinQuoteComparator for package order and RoomCheapestPackageComparator
            // for the cheapest package.
            if (checkedRoomLabelList.isNotEmpty()) {
                var filteredRoomList =
                    roomOption.roomList.map { room ->
                        // 每个房型的可选套餐, filter 掉不包含 checkedRoomLabelList 的套餐
                        val roomPackageList =
                            room.packageList.filter {
                                // A package stays only if its labelFilterList holds every checked
                                // label value; checking one more label can only shrink the result.
                                it.labelFilterList?.containsAll(
                                    checkedRoomLabelList.map { it.value }
                                ) == true
                            }.sortedWith(RoomPackageMinQuoteComparator())

                        LogUtil.d(
                            TAG,
                            "handleRoomLabelChanged -> filter packages = $roomPackageList in room id = ${room.roomType.id}"
                        )

                        // minWithOrNull returns null on an empty package list, so packageQuote is
                        // null too; such rooms are removed by the isNotEmpty filter below.
                        val minQuotePackage = roomPackageList.minWithOrNull(RoomCheapestPackageComparator())
                        val packageQuote = minQuotePackage?.packageQuoteList?.firstOrNull()

                        // Rooms are sorted by RoomPriceSortKey, and RoomPackageCountSortKey breaks
                        // ties between rooms with equal first keys.
                        room.copy(
                            packageList = roomPackageList,
                            baseQuote = packageQuote
                        )
                    }.filter { it.packageList.isNotEmpty() }.sortedWith(
                        compareBy(RoomPriceSortKey, RoomPackageCountSortKey)
                    )

                // update room list
                this.filteredRoomList = filteredRoomList
                // Reports the same list stored in filteredRoomList.
                filteredRoomListChanged?.invoke(filteredRoomList)
            } else {
                // no filter ordered, use all packages
                this.filteredRoomList = listOf()
                // With no labels checked, the full roomList goes to the listener while the stored
                // filtered list is set empty.
                filteredRoomListChanged?.invoke(roomOption.roomList)
            }
        }

        // Rebuilds on every successful pass so the room section reflects the new filtered lists.
        requestModelBuild()
    }

    /**
     * Walks hotelInfo in order, so page order is the part order; a part type with no branch below
     * adds nothing. Epoxy calls this after requestModelBuild, and every method here must add
     * models only to this controller.
     */
    override fun buildModels() {
        // Parts are handled one by one with no sorting or de-duplication, so two parts of one type
        // would add sections whose model ids collide.
        hotelInfo.forEach {
            when (it) {
                is HotelBasicInfoPart -> addBasicInfoScope(it)
                is HotelSrvInfo -> addSrvInfo(it)
                is HotelDiscountPromotionPart -> addDiscountPromotionScope(it)
                is HotelRoomOptionPart -> addRoomScope(it)
                is HotelVoucherPart -> addVoucherScope(it)
                is HotelNearByPart -> addNearbyScope(it)
                is HotelFacilityListPart -> addFacilitiesScope(it)
                is HotelPolicyListPart -> addPolicyScope(it)
                is HotelRecommendPart -> addDescriptionScope(it)
                is HotelSimilarityListPart -> addSimilarHotelsScope(it)
                is HotelExploreMorePart -> addExploreMoreScope(it)
                is HotelEstimatePart -> addReviewsScope(it)
                else -> { /* ignore */
                }
            }
        }
    }

    /**
     * Add srv activity view.
     */
    private fun addSrvInfo(it: HotelSrvInfo) {
        // Nothing is added when the fragment has no context. The spacers, divider and srv model
        // depend on isSrvActivity, while the trailing 20-high spacer and divider are added
        // whenever a context exists.
        fragment.context?.let { context ->
            if (it.srvInfoTransform.isSrvActivity) {
                // Pairs of ids such as ("space","srv_space") keep each spacer distinct for Epoxy's
                // diffing.
                SpaceViewModel_().id("space", "srv_space").height(16).backgroundColor(
                    context.getColorFromAttr(R.attr.color_common_white)
                ).addTo(this)
                SrvDividerModel().id("divider", "srv_divider")
                    .backgroundColor(
                        context.getColorFromAttr(
                            R.attr.color_border_normal
                        )
                    ).padding(arrayOf(0, 0, 0, 0))
                    .height(0.3f)
                    .addTo(this)

                SpaceViewModel_().id("space", "srv_space1").height(16).backgroundColor(
                    context.getColorFromAttr(
                        R.attr.color_common_white
                    )
                ).addTo(this)

                // The srv model is only added when srvInfo is present; the spacers and divider
                // above are already in place either way.
                val hotelSrvInfo = it.srvInfoTransform.srvInfo
                hotelSrvInfo?.let { hotelSrvInfo ->
                    val soRtBean =
                        HotelApiBiz.changeHotelSrvInfo2PlatformsSrvInfo(hotelSrvInfo)
                    SrvInfoModel(context, soRtBean).let { model ->
                        model.id("hotel_srvInfo")
                        model.expanded(srvModelExpanded)
                        // The expand control shows only with more than one rendered markdown
                        // entry; with one entry there is nothing to fold.
                        model.expandTvVisible(hotelSrvInfo.srvContentRenderMarkdownObj.size > 1)
                        // SrvExpandListener gets the srv data, the context, this controller and
                        // the part, so it can act on the controller when tapped.
                        model.expandClickListener(
                            SrvExpandListener(
                                hotelSrvInfo,
                                context,
                                this,
                                it
                            )
                        )
                        this.add(model)
                    }
                }
            }

            // This spacer and divider follow the srv block whether or not the activity block was
            // added.
            SpaceViewModel_()
                .id("space", "srv_space2")
                .height(20)
                .backgroundColor(
                    context.getColorFromAttr(R.attr.color_common_white)
                ).addTo(this)

            DividerModel()
                .id("divider", "srv_divider2")
                .addTo(this)
        }
    }

    /**
     * Add basic info, include:
     * 1. a image banner at the top
     * 2. a [BasicInfoModel] ([HotelBasicInfoPart])
     */
    private fun addBasicInfoScope(part: HotelBasicInfoPart) {
        // The overview section adds a hidden title and no divider, so the banner sits at the top
        // of the list.
        addSectionScope(
            title =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_overview
            ),
            showTitle = false,
            showDivider = false
        ) {
            // The banner shows part.bannerPics, and this delegate decides what a tap on a slide
            // opens.
            BannerModel().id("banner").imagesData(part.bannerPics).bannerDelegate(
                object : KBanner.Delegate<View, String> {
                    override fun onBannerItemClick(
                        banner: KBanner,
                        itemView: View,
                        model: String?,
                        index: Int
                    ) {
                        // The choice uses bannerPics.count: exactly 1 opens the in-app image
                        // gallery on that picture list; any other count opens the hotel photo
                        // album page built from the hotel and content supplier ids.
                        if (part.bannerPics.count == 1) {
                            // Each picture URL is wrapped in an Image whose image_url is that URL,
                            // to build the gallery list.
                            val list =
                                part.bannerPics.picUrlList?.map {
                                    Image().apply {
                                        image_url = it
                                    }
                                } as ArrayList<Image>

                            // The gallery opens at position 0 of the list.
                            val imageGalleryParam = ImageGalleryStartParam(
                                list,
                                0,
                                11,
                                true,
                                14
                            )

                            // The gallery opens through KRouter with a custom enter animation and
                            // no exit animation.
                            KRouter.get().startPage(
                                StartPageConfig.with(fragment, "imageGallery/view")
                                    .startParam(imageGalleryParam)
                                    .enterAnim(R.anim.activity_image_gallery_enter)
                                    .exitAnim(0)
                                    .build()
                            )
                        } else {
                            // The album jump needs a live context; when the fragment is detached,
                            // the tap does nothing.
                            fragment.getContext()?.let { context ->
                                RouterUtils.jumpToPage(
                                    context = context,
                                    routerName = "dravoro-native://hotels/view_hotel_photo_album",
                                    HotelAtlasPageStartParams(
                                        part.id,
                                        part.contentSupplierId,
                                        part.contentSupplierHotelId
                                    ).toMutableMap().filterValues { it != null } as Map<String, Any>
                                )
                            }
                        }
                    }
                }
            ).addTo(this)

            // The basic info block wires four taps: reviews, the other-reviews URL, the nearby map
            // and the position card.
            BasicInfoModel().id("basic_info").basicInfo(part).showReviewsClickListener(
                View.OnClickListener {
                    reviewViewListener?.invoke("Hotel Description")
                }
            ).otherReviewsClickListener(
                View.OnClickListener {
                    // A missing reviewUrl is passed on as an empty string, so the listener
                    // receives a non-null value.
                    otherReviewViewListener?.invoke(part.estimateOutline.reviewUrl.orEmpty())
                }
            ).showMapClickListener(
                View.OnClickListener {
                    // Opens the nearby map with this part's id, address and position and false for
                    // the last flag; addNearbyScope opens the same page with true.
                    fragment.getContext()?.let { context ->
                        RouterUtils.jumpToPage(
                            context = context,
                            routerName = "dravoro-native://hotels/view_hotel_api_near_map",
                            parcelableObj = HotelNearByMapPageStartParams(
                                part.id,
                                part.address,
                                part.position,
                                false
                            )
                        )
                    }
                }
            ).showPositionCardClickListener(
                View.OnClickListener {
                    // Passes the address as a mutable map of router parameters to the position
                    // card page.
                    fragment.getContext()?.let { context ->
                        RouterUtils.jumpToPage(
                            context = context,
                            routerName = "dravoro-native://hotels/view_hotel_api_position_card",
                            part.address.toMutableMap()
                        )
                    }
                }
            ).addTo(this)
        }
    }

    /**
     * Add reviews info of [HotelEstimatePart].
     */
    private fun addReviewsScope(part: HotelEstimatePart) {
        // The section is skipped when isReviewInfo is true; otherwise ReviewsSectionBuilder fills
        // it.
        if (part.isReviewInfo) {
            return
        }

        addSectionScope(
            title =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_detail_review_title
            )
        ) {
            // The builder receives this controller and the part and is invoked at once, adding its
            // models inside the section.
            ReviewsSectionBuilder(this@HotelApiDetailPageController, part)()
        }
    }

    /**
     * The description section is only added for a non-blank recommend text.
     */
    private fun addDescriptionScope(part: HotelRecommendPart) {
        val description = part.recommendDetailInfo.recommend
        if (description.isBlank()) return

        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_description
            )

        // Adds the full text, then measures it to decide whether a view-all button is needed.
        addSectionScope(
            title = tabTitle
        ) {
            // description
            DescriptionModel().id("description").description(description).addTo(this)

            // The text is measured at 14dp inside the screen width minus 16dp on each side.
            // Example: a 1080px screen where 16dp is 48px leaves 984px per line.
            val paint = Paint()
            paint.textSize =
                CommonUtil.dp2px(ApplicationContainer.getApplication(), 14f)
            val width =
                (
                    ScreenUtil.getScreenWidth(ApplicationContainer.getApplication()) -
                        2f * CommonUtil.dp2px(ApplicationContainer.getApplication(), 16f)
                    ).toInt()

            // More than 3 fitted lines adds the view-all button; 3 or fewer add nothing else.
            val list = TextSplitter.splitWordsIntoStringsThatFit(description, width.toFloat(), paint)
            if (list.size > 3) {
                // view all button
                ViewMoreModel().id("view_more", "description").name(
                    AppContextHolder.getAppContext().getString(
                        R.string.hotel_api_detail_view_all_description
                    )
                ).clickListener(
                    View.OnClickListener { v ->
                        val activity = fragment.activity
                        if (activity != null) {
                            val manager = activity.supportFragmentManager
                            if (manager != null) {
                                // Shows the dialog with the whole hotelInfo and the value 2, which
                                // the description path passes; facilities pass 0 and policies 1.
                                HotelDetailInfoDialogFragment.newInstance(
                                    hotelInfo,
                                    2
                                ).show(manager, "HotelDetailInfoDialogFragment")
                            }
                        }
                    }
                ).addTo(this)
            }
        }
    }

    /**
     * Adds no model itself; it only stores the part for addRoomScope.
     */
    private fun addDiscountPromotionScope(part: HotelDiscountPromotionPart) {
        discountPromotionInfo = part
    }

    /**
     * 领取优惠券
     */
    private fun addVoucherScope(part: HotelVoucherPart) {
        // Null or empty voucher lists add no section at all, not even a title.
        if (part.hotelVoucherList.isNullOrEmpty()) return
        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_discount_vouchers
            )
        addSectionScope(title = tabTitle) {
            // VoucherListBuilder adds the voucher models for this part inside the section.
            VoucherListBuilder(this@HotelApiDetailPageController, part)()
        }
    }

    /**
     * 房型部分:
     * 1. 有赚滤标签
     * 2. 展开或者折叠房型
     * 3. 底部房型列表
     */
    private fun addRoomScope(part: HotelRoomOptionPart) {
        // Only the first promotion in the stored list is checked, and only the DiscountFive type
        // adds the ad.
        val promotion = discountPromotionInfo?.discountPromotionList?.firstOrNull()

        // 立减五折广告
        if (promotion != null && promotion.promotionType == HotelDiscountsType.DiscountFive) {
            // The ad sits above the room section title, outside the section, so it shows even
            // though it is not part of the section content.
            DiscountPromotionAdsModel().id("hotelApiDetailDiscountPromotionAds")
                .hotelDiscountPromotion(promotion)
                .onClickListener(
                    DiscountPromotionClickListener(promotion, this)
                )
                .addTo(this)
        }

        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_select_room
            )
        // RoomListBuilder gets this controller and the part, so it can read the filter and loading
        // state kept here.
        addSectionScope(title = tabTitle) {
            // 房型列表
            RoomListBuilder(this@HotelApiDetailPageController, part)()
        }
    }

    /**
     * Add nearby info, include:
     * 1. a section title
     * 2. a [LocationModel]:
     *      - show hotel position, open the nearby map when clicked
     * 3. a list of [NearbyItemModel]:
     *      - list of closeby attractions
     */
    private fun addNearbyScope(part: HotelNearByPart) {
        // An empty nearby list adds no section, so the location row is hidden too.
        if (part.nearByList.isEmpty()) return
        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_nearby_info
            )

        addSectionScope(title = tabTitle) {
            LocationModel().id("location").hotelPosition(part.position).showMapListener(
                View.OnClickListener {
                    // The map is opened with the first HotelBasicInfoPart's id, address and
                    // position, not this part's; with no context or no basic part, the tap does
                    // nothing.
                    val context = fragment.context ?: return@OnClickListener
                    val basicInfo =
                        hotelInfo.filterIsInstance<HotelBasicInfoPart>().firstOrNull()
                            ?: return@OnClickListener

                    RouterUtils.jumpToPage(
                        context = context,
                        routerName = "dravoro-native://hotels/view_hotel_api_near_map",
                        parcelableObj = HotelNearByMapPageStartParams(
                            hotelId = basicInfo.id,
                            hotelAddress = basicInfo.address,
                            hotelPosition = basicInfo.position,
                            nearByInfoExpanded = true
                        )
                    )
                }
            ).addTo(this)

            // Each item's id uses the attraction name, and only the last index gets isLastItem
            // true; for 3 items, index 2 is last.
            part.nearByList.forEachIndexed { index, attraction ->
                NearbyItemModel()
                    .id("nearby_item", attraction.name).nearbyInfo(attraction)
                    .isLastItem(index == part.nearByList.size - 1)
                    .addTo(this)
            }
        }
    }

    /**
     * Add facilities info, include:
     * 1. a section title
     * 2. `facilityLabelList` in a [FacilityListModel]
     * 3. the first 4 of `facilitySupplementList` in a [FacilitySupplementListModel]
     * 4. a [ViewMoreModel], if `facilitySupplementList` has more than 4 facilities:
     *      - show [HotelDetailInfoDialogFragment] if button pressed
     */
    private fun addFacilitiesScope(part: HotelFacilityListPart) {
        // Unlike most sections, this one has no early return, so its title and divider appear even
        // when both facility lists are empty.
        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_faclities_and_services
            )

        addSectionScope(title = tabTitle) {
            if (part.facilityLabelList.isNotEmpty()) {
                FacilityListModel().id("facilityList").facilityList(
                    part.facilityLabelList
                ).addTo(this)
            }
            // The divider between the two lists is only added when both are present.
            if (part.facilityLabelList.isNotEmpty() && part.facilitySupplementList.isNotEmpty()) {
                FacilityDividerModel().id("divider").addTo(this)
            }

            // Up to 4 supplements are shown: 6 supplements show indices 0 to 3 and add the
            // view-all button, while exactly 4 show all and add no button.
            if (part.facilitySupplementList.isNotEmpty()) {
                // show 4
                FacilitySupplementListModel().id("facilitySupplementList").facilityList(
                    part.facilitySupplementList.subList(
                        0,
                        part.facilitySupplementList.size.coerceAtMost(4)
                    )
                ).addTo(this)
                if (part.facilitySupplementList.size > 4) {
                    // number more than 4, view all button
                    val moreTabTitle =
                        AppContextHolder.getAppContext().getString(
                            R.string.hotel_api_detail_view_all_facilities
                        )

                    ViewMoreModel().id("view_more", "facilities").name(moreTabTitle).clickListener(
                        View.OnClickListener { v ->
                            val activity = fragment.activity
                            if (activity != null) {
                                val manager = activity.supportFragmentManager
                                if (manager != null) {
                                    // Shows the dialog with the whole hotelInfo and the value 0.
                                    HotelDetailInfoDialogFragment.newInstance(
                                        hotelInfo,
                                        0
                                    ).show(manager, "HotelDetailInfoDialogFragment")
                                }
                            }
                        }
                    ).addTo(this)
                }
            }
        }
    }

    /**
     * Add similar hotels info when `hotelList` is not null & not empty.
     */
    private fun addSimilarHotelsScope(part: HotelSimilarityListPart) {
        // The section is skipped when hotelList is null or empty; SimilarHotelsBuilder adds the
        // rest.
        val hotelList = part.hotelList
        if (hotelList.isNullOrEmpty()) return
        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_similar_hotels
            )
        addSectionScope(title = tabTitle) {
            SimilarHotelsBuilder(this@HotelApiDetailPageController, part)()
        }
    }

    /**
     * Add hotel polices info in a [PolicyListModel]. A `view_all` button that opens
     * `HotelDetailInfoDialogFragment` is shown when a check-in policy comes with other policies,
     * when there are more than 2 policies, or when the shown policy's description needs more than 2 lines.
     */
    private fun addPolicyScope(part: HotelPolicyListPart) {
        // An empty policy list adds no section.
        if (part.policyList.isEmpty()) return
        val tabTitle =
            AppContextHolder.getAppContext().getString(
                R.string.hotel_api_detail_section_title_policies
            )
        addSectionScope(title = tabTitle) {
            // The list model gets every policy; the steps below only decide whether a view-all
            // button is added.
            PolicyListModel().id("policies").policyList(part.policyList).addTo(this)

            val temp = part.policyList
            // The policy that counts as shown is the first CheckInPolicy with a non-blank title,
            // or else the first policy that is not a CheckInPolicy; with only blank-titled
            // check-in policies, it is null.
            val firstCheckInPolicy = temp.filterIsInstance<CheckInPolicy>().firstOrNull()
            var checkInPolicy: HotelPolicy? = firstCheckInPolicy
            if (null == firstCheckInPolicy || firstCheckInPolicy.title.isBlank()) {
                checkInPolicy = temp.filterNot { it is CheckInPolicy }.firstOrNull()
            }

            val needViewMore = if (checkInPolicy != null) {
                // && binds tighter than ||: a CheckInPolicy with at least one more policy, or more
                // than 2 policies, gives a button. Example: [CheckIn, Pet] gives true, [Pet,
                // Breakfast] goes on to measure, [Pet, Breakfast, Pet] gives true.
                if ((checkInPolicy is CheckInPolicy) && temp.size > 1 || temp.size > 2) {
                    true
                } else {
                    val policyDescription =
                        when (checkInPolicy) {
                            is CheckInPolicy -> checkInPolicy.description
                            is ChildAndBedPolicy -> checkInPolicy.description
                            is BreakfastPolicy -> checkInPolicy.description
                            is PetPolicy -> checkInPolicy.description
                            is MandatoryFeePolicy -> checkInPolicy.description
                            is OptionalFeePolicy -> checkInPolicy.description
                        }

                    // Measured like the description section: a 14dp paint within the screen width
                    // minus 16dp per side.
                    val paint = Paint()
                    paint.textSize =
                        CommonUtil.dp2px(
                            ApplicationContainer.getApplication(),
                            14f
                        )
                    val width =
                        (
                            ScreenUtil.getScreenWidth(ApplicationContainer.getApplication()) -
                                2 * CommonUtil.dip2px(
                                    ApplicationContainer.getApplication(),
                                    16f
                                )
                            )
                            .toFloat()

                    val list = TextSplitter.splitWordsIntoStringsThatFit(
                            policyDescription,
                            width,
                            paint
                        )
                    // More than 2 fitted lines adds the button.
                    list.size > 2
                }
            } else {
                // empty policy
                false
            }

            if (needViewMore) {
                // show view all button
                val tabTitle =
                    AppContextHolder.getAppContext().getString(
                        R.string.hotel_api_detail_view_all_policies
                    )
                ViewMoreModel()
                    .id("view_more", "policies")
                    .name(tabTitle)
                    .clickListener(
                        View.OnClickListener {
                            val activity = fragment.activity
                            if (activity != null) {
                                val manager = activity.supportFragmentManager
                                if (manager != null) {
                                    // Shows the dialog with the whole hotelInfo and the value 1.
                                    HotelDetailInfoDialogFragment.newInstance(
                                        hotelInfo,
                                        1
                                    ).show(manager, "HotelDetailInfoDialogFragment")
                                }
                            }
                        }
                    )
                    .addTo(this)
            }
        }
    }

    private fun addExploreMoreScope(part: HotelExploreMorePart) {
        with(part) {
            // A null or blank name adds nothing; otherwise the row and its divider are added
            // outside any section, with no title.
            if (searchAssociateInfo.name.isNullOrBlank()) return
            ExploreMoreModel().id("explore")
                .searchAssociateInfo(searchAssociateInfo)
                .clickListener(
                    View.OnClickListener {
                        // Passes the part's SearchAssociateInfo to the host callback, if one is
                        // set, then pushes the tracking event.
                        exploreMoreHotelCity?.invoke(searchAssociateInfo)
                        // 推荐目的地列表点击
                        GaEventTracker.pushEvent(
                            "Hotel Detail Page",
                            "Hotel Nearby Explore More Hotel Click"
                        )
                    }
                )
                .addTo(this@HotelApiDetailPageController)
            DividerModel().id("divider", "explore").addTo(this@HotelApiDetailPageController)
        }
    }

    /**
     * Shared by most sections: a title model, the content, then a divider. Title and divider ids
     * both use the title text, so two sections must not share a title.
     */
    private fun addSectionScope(
        title: String,
        showTitle: Boolean = true,
        showDivider: Boolean = true,
        addContent: () -> Unit
    ) {
        // The title model is added even when showTitle is false; it is only set invisible.
        SectionTitleModel().id("title", title).name(title).visible(showTitle).addTo(this)

        // Content is added between title and divider, so the models the lambda adds appear in
        // order inside the section.
        addContent()

        if (showDivider) {
            DividerModel().id("divider", title).addTo(this)
        }
    }

    /**
     * Enum state for loading room info
     */
    enum class LoadingState {
        /**
         * Default state
         */
        IDLE,

        /**
         * Loading room info data
         */
        LOADING,

        /**
         * Loading room info data failed
         */
        FAILURE
    }

    /**
     * Only one room can be expanded at a time; passing another id replaces it, and refreshRoomInfo
     * sets it back to -1.
     */
    fun expandRoomOf(roomId: Long) {
        LogUtil.d(TAG, "expandRoomOf -> expand room with id = $roomId")
        expandedRoomId = roomId
        requestModelBuild()
    }

    // getter & setter
    fun getReloadRoomInfo(): (() -> Unit)? {
        return reloadRoomInfo
    }

    fun setReloadRoomInfo(reloadRoomInfo: (() -> Unit)?) {
        this.reloadRoomInfo = reloadRoomInfo
    }

    fun getRoomStateSwitched(): ((roomId: Long, isOpen: Boolean) -> Unit)? {
        return roomStateSwitched
    }

    fun setRoomStateSwitched(roomStateSwitched: ((roomId: Long, isOpen: Boolean) -> Unit)?) {
        this.roomStateSwitched = roomStateSwitched
    }

    fun setDiscountPromotionListener(discountPromotionListener: ((String) -> Unit)?) {
        this.discountPromotionListener = discountPromotionListener
    }

    fun getGoBooking(): ((RoomPackageInfo, Long, String, Boolean) -> Unit)? {
        return goBooking
    }

    fun setGoBooking(goBooking: ((RoomPackageInfo, Long, String, Boolean) -> Unit)?) {
        this.goBooking = goBooking
    }

    fun getReviewViewListener(): ((String) -> Unit)? {
        return reviewViewListener
    }

    fun setReviewViewListener(reviewViewListener: ((String) -> Unit)?) {
        this.reviewViewListener = reviewViewListener
    }

    fun getOtherReviewViewListener(): ((String) -> Unit)? {
        return otherReviewViewListener
    }

    fun setOtherReviewViewListener(otherReviewViewListener: ((String) -> Unit)?) {
        this.otherReviewViewListener = otherReviewViewListener
    }

    fun getReviewFilterListener(): ((item: ReviewFilterItem) -> Unit)? {
        return reviewFilterListener
    }

    fun setReviewFilterListener(reviewFilterListener: ((item: ReviewFilterItem) -> Unit)?) {
        this.reviewFilterListener = reviewFilterListener
    }

    fun getSimilarHotelClickListener(): ((Long) -> Unit)? {
        return similarHotelClickListener
    }

    fun setSimilarHotelClickListener(similarHotelClickListener: ((Long) -> Unit)?) {
        this.similarHotelClickListener = similarHotelClickListener
    }

    fun setFilteredRoomListChanged(filteredRoomListChanged: ((List<HotelRoomInfo>) -> Unit)?) {
        this.filteredRoomListChanged = filteredRoomListChanged
    }

    fun getFilteredRoomListChanged(): ((List<HotelRoomInfo>) -> Unit)? {
        return this.filteredRoomListChanged
    }

    fun setFilteredSpecialOfferRoomListChanged(filteredSpecialOfferRoomListChanged: ((List<HotelRoomInfo>) -> Unit)?) {
        this.filteredSpecialOfferRoomListChanged = filteredSpecialOfferRoomListChanged
    }

    fun getFilteredSpecialOfferRoomListChanged(): ((List<HotelRoomInfo>) -> Unit)? {
        return this.filteredSpecialOfferRoomListChanged
    }

    fun getDiscountPromotionListener(): ((String) -> Unit)? {
        return this.discountPromotionListener
    }

    fun getSelectTabListener(): ((String) -> Unit)? {
        return this.selectTabListener
    }

    fun setSelectTabListener(selectTabListener: ((String) -> Unit)?) {
        this.selectTabListener = selectTabListener
    }

    fun getExploreMoreHotelCity(): ((SearchAssociateInfo) -> Unit)? {
        return this.exploreMoreHotelCity
    }

    fun setExploreMoreHotelCity(exploreMoreHotelCity: ((SearchAssociateInfo) -> Unit)?) {
        this.exploreMoreHotelCity = exploreMoreHotelCity
    }

    fun getFragment(): Fragment {
        return this.fragment
    }

    fun getSelectTab(): String? {
        return this.selectTab
    }

    fun setSelectTab(selectTab: String?) {
        this.selectTab = selectTab
    }

    /**
     * Toggle the room filter
     */
    fun toggleRoomLabel(label: Label, checked: Boolean, selectTab: String?) {
        // On "room_plus" the special-offer label list is edited, on any other value the normal
        // one; both branches build their tracking text from the same roomFilterList.
        if (selectTab == "room_plus") {
            if (!checked) {
                // remove uses Label equality; removing a label that is absent changes nothing, and
                // the refilter still runs.
                checkedSpecialOfferRoomLabelList.remove(label)

                // The unselect event lists the labels now unchecked: each filter in roomFilterList
                // is turned into a Label and kept only if it is not checked, then joined with "|".
                // With no room option part, ga is null.
                val ga = hotelInfo.filterIsInstance<HotelRoomOptionPart>()
                    .firstOrNull()?.roomFilterList?.map {
                        Label(
                            it.name,
                            it.value,
                            it.nameEn,
                            it.type,
                            it.iconURl
                        )
                    }?.filter {
                        !checkedSpecialOfferRoomLabelList.contains(it)
                    }?.joinToString(
                        separator = "|",
                        truncated = "",
                        transform = FilterNameEnTransform
                    )

                GaEventTracker.pushEvent(
                    "Hotel Detail Page",
                    "Search Package Type Fast Filter Unselect",
                    ga
                )
            } else {
                // A label already checked is not added again and no select event is sent, but the
                // refilter below still runs.
                if (!checkedSpecialOfferRoomLabelList.contains(label)) {
                    checkedSpecialOfferRoomLabelList.add(label)

                    // The select event lists every label now checked, joined with "|".
                    val ga = checkedSpecialOfferRoomLabelList.joinToString(
                        separator = "|",
                        truncated = "",
                        transform = FilterNameEnSelector
                    )

                    GaEventTracker.pushEvent(
                        "Hotel Detail Page",
                        "Search Package Type Fast Filter Select",
                        ga
                    )
                }
            }
        } else {
            if (!checked) {
                // Same unselect flow as the "room_plus" branch, applied to checkedRoomLabelList.
                checkedRoomLabelList.remove(label)

                val ga = hotelInfo.filterIsInstance<HotelRoomOptionPart>()
                    .firstOrNull()?.roomFilterList?.map {
                        Label(
                            it.name,
                            it.value,
                            it.nameEn,
                            it.type,
                            it.iconURl
                        )
                    }?.filter {
                        !checkedRoomLabelList.contains(it)
                    }?.joinToString(
                        separator = "|",
                        truncated = "",
                        transform = FilterNameEnFunction
                    )

                GaEventTracker.pushEvent(
                    "Hotel Detail Page",
                    "Search Package Type Fast Filter Unselect",
                    ga
                )
            } else {
                // Keeps checkedRoomLabelList free of duplicates, so containsAll in the filter sees
                // each value once.
                if (!checkedRoomLabelList.contains(label)) {
                    checkedRoomLabelList.add(label)

                    val ga = checkedRoomLabelList.joinToString(
                        separator = "|",
                        truncated = "",
                        transform = FilterNameEnMapper
                    )

                    GaEventTracker.pushEvent(
                        "Hotel Detail Page",
                        "Search Package Type Fast Filter Select",
                        ga
                    )
                }
            }
        }

        // Runs for both checked and unchecked toggles, so the filtered lists, callbacks and models
        // always follow the label change.
        handleRoomLabelChanged(selectTab = selectTab)
    }
}
