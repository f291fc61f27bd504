/*
 * Builds the deep-link dispatcher. Constructing a KRouterLinkManager creates a private
 * LinkHandlerChain and registers the handlers in a fixed order. Callers then pass a parsed link to
 * canHandle or doLink, and both go straight to the chain. The chain tests each handler's condition
 * in registration order, so the order of the init block decides which handler wins whenever two
 * conditions accept the same link. Each manager instance owns its own chain, so a handler added to
 * one manager is not seen by another.
 */
package com.ralvonex.utils.deeplink.manager

import android.content.Context
import com.ralvonex.bean.LinkActionParseBean
import com.ralvonex.modules.activity_detail_router.ActivityDetailLinkHandler
import com.ralvonex.modules.shopping_cart.ShoppingCartLinkHandler
import com.ralvonex.utils.deeplink.handler.account.AboutLinkHandler
import com.ralvonex.utils.deeplink.handler.account.CashCreditLinkHandler
import com.ralvonex.utils.deeplink.handler.account.CreditsVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.account.InviteLinkHandler
import com.ralvonex.utils.deeplink.handler.account.LoginMethodLinkHandler
import com.ralvonex.utils.deeplink.handler.account.LoginPageLinkHandler
import com.ralvonex.utils.deeplink.handler.account.MyYsimCardLinkHandler
import com.ralvonex.utils.deeplink.handler.account.PassengerManagerLinkHandler
import com.ralvonex.utils.deeplink.handler.account.PromotionLinkHandler
import com.ralvonex.utils.deeplink.handler.account.UserHelperLinkHandler
import com.ralvonex.utils.deeplink.handler.airport_transfer.AirPortTransferVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.cashier.CasherLinkHandler
import com.ralvonex.utils.deeplink.handler.china_rail.ChinaRailVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.city.CityLinkHandler
import com.ralvonex.utils.deeplink.handler.common.FaqHandler
import com.ralvonex.utils.deeplink.handler.common.WebViewPageHandler
import com.ralvonex.utils.deeplink.handler.country.CountryLinkHandler
import com.ralvonex.utils.deeplink.handler.deals_page.DealsPageLinkHandler
import com.ralvonex.utils.deeplink.handler.europe_rail.EuropeRailVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.fnb.FnbVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.fnb.FoodAndDiningLinkHandler
import com.ralvonex.utils.deeplink.handler.fnb.VoucherFnbSelectStoreLinkHandler
import com.ralvonex.utils.deeplink.handler.home.BookingsPageLinkHandler
import com.ralvonex.utils.deeplink.handler.home.HomePageLinkHandler
import com.ralvonex.utils.deeplink.handler.home.MinePageLinkHandler
import com.ralvonex.utils.deeplink.handler.hotel.CityHotelLinkHandler
import com.ralvonex.utils.deeplink.handler.hotel.CountryHotelLinkHandler
import com.ralvonex.utils.deeplink.handler.livestream.DemandLinkHandler
import com.ralvonex.utils.deeplink.handler.livestream.LiveStreamingLinkHandler
import com.ralvonex.utils.deeplink.handler.membership.MemberShipLinkHandler
import com.ralvonex.utils.deeplink.handler.order.CarRentalOrderDetailHandler
import com.ralvonex.utils.deeplink.handler.order.CashierOrderDetailLinkHandler
import com.ralvonex.utils.deeplink.handler.order.ChatLinkHandler
import com.ralvonex.utils.deeplink.handler.order.CombineBookingHandler
import com.ralvonex.utils.deeplink.handler.order.FraudConfirmHandler
import com.ralvonex.utils.deeplink.handler.order.ManageBookingHandler
import com.ralvonex.utils.deeplink.handler.order.OrderDetailLinkHandler
import com.ralvonex.utils.deeplink.handler.order.OrderRedirectLinkHandler
import com.ralvonex.utils.deeplink.handler.order.OrderReviewLinkHandler
import com.ralvonex.utils.deeplink.handler.order.PtpBookingDetailHandler
import com.ralvonex.utils.deeplink.handler.order.ViewLogisticsHandler
import com.ralvonex.utils.deeplink.handler.payment_completed.PaymentCompletedLinkHandler
import com.ralvonex.utils.deeplink.handler.ptp.PtpVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.search.SearchResultLinkHandler
import com.ralvonex.utils.deeplink.handler.search.SearchStartLinkHandler
import com.ralvonex.utils.deeplink.handler.theme.HomeThemeLinkHandler
import com.ralvonex.utils.deeplink.handler.theme.ThemeLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.AllTTDActivityLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.AttractionsVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.CategoryLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.CityCategoryLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.CityTTDActivityLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.CountryCategoryLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.CountryTTDActivityLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.ExperiencesVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.ttd_activity.ThingsToDoVerticalLinkHandler
import com.ralvonex.utils.deeplink.handler.voucher.VoucherVersionCheckLinkHandler
import com.ralvonex.utils.deeplink.handler.wish_tab.WishTabLinkHandler
import com.ralvonex.utils.deeplink.handler.wish_tab.WishlistVerticalLinkHandler

class KRouterLinkManager {
    /**
     * Declared before the init block so it already exists when init registers handlers. Kotlin
     * runs property initializers and init blocks in source order, so moving this below init would
     * leave it null during registration.
     */
    private val linkHandlerChain = LinkHandlerChain()

    /**
     * Registration order is dispatch priority: a handler placed earlier is asked first, and the
     * first one whose condition returns true takes the link. A new handler whose condition
     * overlaps an existing one must go before it to take precedence, or after it to act only as a
     * fallback.
     */
    init {

        // Asked before every other handler, so no handler below ever receives a link that this
        // one's condition accepts.
        addLinkHandler(LoginPageLinkHandler())


        addLinkHandler(CityHotelLinkHandler())
        addLinkHandler(CountryHotelLinkHandler())

        addLinkHandler(VoucherVersionCheckLinkHandler())

        addLinkHandler(PromotionLinkHandler())
        addLinkHandler(InviteLinkHandler())
        addLinkHandler(MyYsimCardLinkHandler())
        addLinkHandler(CashCreditLinkHandler())
        addLinkHandler(PassengerManagerLinkHandler())
        addLinkHandler(OrderReviewLinkHandler())
        addLinkHandler(EuropeRailVerticalLinkHandler())
        addLinkHandler(ChinaRailVerticalLinkHandler())
        addLinkHandler(AirPortTransferVerticalLinkHandler())
        addLinkHandler(FnbVerticalLinkHandler())
        addLinkHandler(FoodAndDiningLinkHandler())
        addLinkHandler(VoucherFnbSelectStoreLinkHandler())
        addLinkHandler(OrderDetailLinkHandler())
        addLinkHandler(CasherLinkHandler())
        addLinkHandler(PtpVerticalLinkHandler())
        addLinkHandler(CombineBookingHandler())
        addLinkHandler(ViewLogisticsHandler())
        addLinkHandler(ManageBookingHandler())
        addLinkHandler(FraudConfirmHandler())
        addLinkHandler(PtpBookingDetailHandler())
        addLinkHandler(AboutLinkHandler())
        addLinkHandler(UserHelperLinkHandler())
        addLinkHandler(LoginMethodLinkHandler())
        addLinkHandler(OrderRedirectLinkHandler())
        addLinkHandler(PaymentCompletedLinkHandler())
        addLinkHandler(CashierOrderDetailLinkHandler())
        addLinkHandler(ActivityDetailLinkHandler())
        addLinkHandler(ShoppingCartLinkHandler())
        addLinkHandler(SearchStartLinkHandler())
        addLinkHandler(SearchResultLinkHandler())
        addLinkHandler(CityLinkHandler())
        addLinkHandler(CountryLinkHandler())
        addLinkHandler(CarRentalOrderDetailHandler())
        addLinkHandler(DealsPageLinkHandler())
        addLinkHandler(LiveStreamingLinkHandler())
        addLinkHandler(DemandLinkHandler())

        // This handler accepts host "wish_tab", and WishlistVerticalLinkHandler at the end accepts
        // host "wishlist". The two hosts differ, so their relative positions do not change which
        // of them gets a link. Any earlier handler whose condition accepts either host would still
        // take the link first.
        addLinkHandler(WishTabLinkHandler())

        addLinkHandler(CityTTDActivityLinkHandler())

        addLinkHandler(ThemeLinkHandler())
        addLinkHandler(HomeThemeLinkHandler())
        addLinkHandler(WebViewPageHandler())
        addLinkHandler(HomePageLinkHandler())
        addLinkHandler(BookingsPageLinkHandler())

        addLinkHandler(CityTTDActivityLinkHandler())

        addLinkHandler(ThemeLinkHandler())

        addLinkHandler(CategoryLinkHandler())

        addLinkHandler(CityCategoryLinkHandler())
        addLinkHandler(CountryCategoryLinkHandler())
        addLinkHandler(MinePageLinkHandler())

        addLinkHandler(FaqHandler())

        addLinkHandler(ChatLinkHandler())
        addLinkHandler(AllTTDActivityLinkHandler())
        addLinkHandler(CountryTTDActivityLinkHandler())
        addLinkHandler(MemberShipLinkHandler())
        addLinkHandler(AttractionsVerticalLinkHandler())
        addLinkHandler(ThingsToDoVerticalLinkHandler())
        addLinkHandler(ExperiencesVerticalLinkHandler())
        addLinkHandler(CreditsVerticalLinkHandler())
        // Registered last, so it only gets a "wishlist" link that no handler above accepted.
        addLinkHandler(WishlistVerticalLinkHandler())
    }

    /**
     * Appends to the end of the chain, so a handler added after construction has the lowest
     * priority and sees only links that no handler from init accepted. It returns the result of
     * the list's add call.
     */
    fun addLinkHandler(linkHandler: LinkHandler) = linkHandlerChain.addLinkHandler(linkHandler)

    /**
     * True when at least one registered condition accepts the link. It never calls handle, so it
     * starts nothing. Calling it before doLink evaluates the conditions a second time.
     */
    fun canHandle(linkActionParseBean: LinkActionParseBean) = linkHandlerChain.canHandle(linkActionParseBean)

    /**
     * Returns true after the first accepting handler runs, or false without starting anything when
     * no condition matches. intentFlags is passed through unchanged, and each handler decides
     * whether to use it; WishTabLinkHandler does not.
     */
    fun doLink(context: Context, linkActionParseBean: LinkActionParseBean, intentFlags: Int) =
        linkHandlerChain.handle(context, linkActionParseBean, intentFlags)


}
