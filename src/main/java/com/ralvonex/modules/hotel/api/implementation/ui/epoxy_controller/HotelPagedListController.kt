/*
 * Turns a paged list of HotelSimpleInfo into Epoxy models for the hotel list screen. Each paged
 * item becomes a count title, a reminder, a hotel card or a placeholder. addModels puts a
 * promotion card above them and, when there are no hotels, an empty or error card chosen by
 * uiState. Callers set hotelCount, uiState, hotelDiscountPromotion, showXsellAds and the listener
 * lambdas before a build, and clicks are forwarded to those lambdas. hasRemind is written while
 * building a reminder item and read by later title and click-position logic, so its effect depends
 * on build order.
 */
package com.ralvonex.modules.hotel.api.implementation.ui.epoxy_controller

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.paging.PagedListEpoxyController
import com.dravoro.R
import com.dravoro.base_library.views.banner.KBanner
import com.dravoro.base_platform.log.LogUtil
import com.dravoro.hotel_external.bean.HotelDiscountPromotion
import com.dravoro.hotel_external.bean.HotelDiscountsType
import com.dravoro.hotel_external.bean.HotelListRemindType
import com.dravoro.hotel_external.bean.HotelSimpleInfo
import com.ralvonex.adapter.PositionEmptyModel
import com.ralvonex.modules.hotel.api.implementation.ui.fragment.HotelListFiltersFragment
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.detail_page.DiscountPromotionAdsModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.FilterNoDataModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.FooterModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.HotelItemModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.NetworkFailedModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.ReminderModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.SearchNoDataModel_
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.TitleModel
import com.ralvonex.modules.hotel.api.implementation.ui.widget.epoxy_model.hotel_list_page.XsellAdsModel_
import com.dravoro.base.business.common.ViewDoubleClickChecker
import com.dravoro.base_library.utils.StringUtils
class HotelPagedListController(val context: Context) :
    PagedListEpoxyController<HotelSimpleInfo>() {

    /**
     * Set to true only when a REMIND item with non-null remindInfo is built. It then lowers the
     * shown title count by one and shifts reported click positions by one more.
     */
    private var hasRemind = false
    var uiState: HotelListFiltersFragment.HotelUiState? = null
    var reFilterListener: (() -> Unit)? = null
    var changeSearchListener: (() -> Unit)? = null
    var searchListener: (() -> Unit)? = null
    //酒店总数（标题显示时减掉提醒类卡片）
    var hotelCount: Int? = 0
    //是否显示xsell卡片
    var showXsellAds: Boolean = false
    var hotelDiscountPromotion: HotelDiscountPromotion? = null
    var itemClickListener: ((HotelSimpleInfo, Int) -> Unit?)? = null
    var closeClickListener: (() -> Unit?)? = null
    var discountPromotionListener: ((type: HotelDiscountsType, link: String) -> Unit?)? = null
    /**
     * Shared by every listener guarded below. A listener returns without acting when check() is
     * false.
     */
    private val doubleClickChecker = ViewDoubleClickChecker(800)

    /**
     *筛选无数据
     */
    private fun showFilterNoData() {
        FilterNoDataModel_()
            .id("hotelFilterNoData")
            .txtTips(context.getString(R.string.hotel_api_vertical_no_result_found_with_filter))
            .reSearch(context.getString(R.string.hotel_api_vertical_reset_filter))
            .reFilterListener(View.OnClickListener {
                if (!doubleClickChecker.check()) return@OnClickListener
                reFilterListener?.invoke()
            }).addTo(this)

    }

    private fun showNetworkFailed() {
        NetworkFailedModel_()
            .id("hotelNetworkFailed")
            .txtTips(context.getString(R.string.hotel_api_detail_room_state_failure))
            .searchListener(View.OnClickListener {
                if (!doubleClickChecker.check()) return@OnClickListener
                searchListener?.invoke()
            }).addTo(this)
    }

    private fun showOther() {
        // Reached only when hotelCount is null or not above zero. Each matching state adds the
        // promotion first, then its own empty card. A null or unmatched uiState adds nothing.
        if (uiState == HotelListFiltersFragment.HotelUiState.Failed) {
            showXsellAds()
            showFilterNoData()
        } else if (uiState == HotelListFiltersFragment.HotelUiState.NetworkError) {
            showXsellAds()
            showNetworkFailed()
        } else if (uiState == HotelListFiltersFragment.HotelUiState.Success) {
            showXsellAds()
            showSearchNoData()
        }
    }

    private fun showSearchNoData() {
        SearchNoDataModel_()
            .id("hotelListNoData")
            .txtTips(context.getString(R.string.hotel_api_detail_room_state_sold_out))
            .changeSearch(context.getString(R.string.hotel_api_change_search))
            .searchListener(View.OnClickListener {
                if (!doubleClickChecker.check()) return@OnClickListener
                changeSearchListener?.invoke()
            }).addTo(this)
    }

    private fun showXsellAds() {
        hotelDiscountPromotion?.apply {
            when (promotionType) {
                HotelDiscountsType.Xsell -> {
                    // The Xsell card also needs showXsellAds to be true. The DiscountFive branch
                    // does not check that flag.
                    if (showXsellAds)
                        XsellAdsModel_()
                            .id("hotelXSellAds")
                            .title(context.getString(R.string.hotel_xsell_recommend_city_title))
                            .desc(context.getString(R.string.hotel_xsell_recommend_city_desc))
                            .detail(context.getString(R.string.hotel_xsell_vertical_tips_detail))
                            .callback(View.OnClickListener {
                                if (!doubleClickChecker.check()) return@OnClickListener
                                closeClickListener?.invoke()
                            })
                            .xsellDetailListener(View.OnClickListener {
                                if (!doubleClickChecker.check()) return@OnClickListener
                                discountPromotionListener?.invoke(HotelDiscountsType.Xsell, "")
                            }).addTo(this@HotelPagedListController)
                }
                HotelDiscountsType.DiscountFive -> {
                    DiscountPromotionAdsModel()
                        .id("HotelDiscountPromotionAds")
                        .hotelDiscountPromotion(this)
                        .onClickListener(View.OnClickListener {
                            // This listener skips the double-click check. link and this refer to
                            // the HotelDiscountPromotion receiver of apply.
                            discountPromotionListener?.invoke(HotelDiscountsType.DiscountFive, link)
                        })
                        .addTo(this@HotelPagedListController)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The extra models are added before super.addModels, so they sit above the paged rows. For
     * example, hotelCount 5 adds only the promotion, while 0, -1 or null go through showOther.
     */
    override fun addModels(models: List<EpoxyModel<*>>) {
        hotelCount?.let {
            if (it > 0) {
                showXsellAds()
            } else {
                showOther()
            }
        } ?: showOther()
        super.addModels(models)
    }

    fun resetDataAndOperation() {
        hasRemind = false
        // -1 sends the rebuild through showOther. It also makes COUNT items render as
        // placeholders, since -1 is not above 1.
        hotelCount = -1
        requestModelBuild()
    }

    override fun buildItemModel(currentPosition: Int, item: HotelSimpleInfo?): EpoxyModel<*> {
        // A null item is a row not yet loaded. Its id is the negated position, so position 7 gets
        // id -7.
        if (item == null) {
            return FooterModel()
                .id(-currentPosition)
                .name("")
        }
        when (item.tipType) {
            HotelListRemindType.COUNT -> {
                // The title appears only when hotelCount is above 1. With hotelCount 11 and
                // hasRemind true, the text is built from "10". hasRemind is only true here if the
                // reminder row was built before this one.
                return if ((hotelCount
                        ?: 0) > 1
                ) {
                    val allHotelCount =
                        hotelCount?.minus(if (hasRemind) 1 else 0)?.toString() ?: "0"
                    TitleModel()
                        .id("hotelTitle")
                        .content(StringUtils.formateThousandth(allHotelCount))
                } else {
                    // The position in the id gives each placeholder its own id.
                    PositionEmptyModel().id("Position $currentPosition")
                }
            }
            // If remindInfo is null, a placeholder is returned and hasRemind is left unchanged.
            HotelListRemindType.REMIND -> {
                item.remindInfo?.apply {
                    hasRemind = true
                    return ReminderModel()
                        .id("Reminder")
                        .remindInfo(this)
                } ?: return PositionEmptyModel().id("Position $currentPosition")
            }
            else ->
                return HotelItemModel()
                    .id("${currentPosition}_${item.hotelId}")
                    .hotel(item)
                    .clickListener(View.OnClickListener {
                        if (!doubleClickChecker.check()) return@OnClickListener
                        // The reported index is currentPosition minus one, or minus two when
                        // hasRemind is true. For example, position 5 becomes 3 with a reminder and
                        // 4 without. The value uses hasRemind as it stands at click time.
                        itemClickListener?.invoke(item, if (hasRemind) currentPosition - 2 else currentPosition - 1)
                    })
                    .bannerDelegate(object : KBanner.Delegate<View, String> {
                        // Banner clicks report the same index as card clicks but bypass the
                        // double-click checker. They also log the raw position.
                        override fun onBannerItemClick(banner: KBanner?, itemView: View?, itemData: String?, position: Int) {
                            LogUtil.d("HotelPagedListController", "Click currentPosition $currentPosition")
                            itemClickListener?.invoke(item, if (hasRemind) currentPosition - 2 else currentPosition - 1)
                        }
                    })
        }
    }

}
