// View accessors for layout activity_hotel_api_booking_place_order.xml, in the form kotlinx.android.synthetic generated them
// (that compiler plugin no longer works): one property per view id the code of HotelBookingPlaceOrderPageActivity.kt uses.
package com.ralvonex.modules.hotel.api.implementation.ui.activity

import com.dravoro.R
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import android.widget.TextView
import com.dravoro.widget.image.KImageView
import android.view.View
import android.widget.ImageView
import com.dravoro.base.business.widget.account_info_view.AccountInfosView
import com.dravoro.base.business.widget.terms_view.SpecialTermsView
import com.dravoro.base_library.views.DravoroTitleView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiBookingCheckInPersonsView
import com.ralvonex.modules.hotel.api.implementation.ui.widget.HotelApiBookingSpecialRequestsView
import com.ralvonex.modules.settlement.external.widget.GiftCardSwitchView
import com.ralvonex.modules.settlement.external.widget.PinnedSrvView
import com.ralvonex.modules.settlement.external.widget.SettlementSummaryView

/**
 * Exposes the views of the hotel booking place-order screen as internal extension properties on
 * HotelBookingPlaceOrderPageActivity, so the activity's code can name a view directly instead of
 * looking it up. Each getter calls requireViewById with the matching R.id on every read, and
 * nothing is cached, so a caller reading the same view many times in a loop is better off holding
 * it in a local. The lookups only succeed after the activity has set a content view containing
 * these ids; a read before that point fails instead of yielding null. Kotlin casts each result to
 * the declared type, so an id bound to a different view class fails with ClassCastException at the
 * read.
 */
internal val HotelBookingPlaceOrderPageActivity.check_in_persons_view: HotelApiBookingCheckInPersonsView
    get() = requireViewById<HotelApiBookingCheckInPersonsView>(R.id.check_in_persons_view)

internal val HotelBookingPlaceOrderPageActivity.special_request: HotelApiBookingSpecialRequestsView
    get() = requireViewById<HotelApiBookingSpecialRequestsView>(R.id.special_request)

internal val HotelBookingPlaceOrderPageActivity.traveller_info_view: AccountInfosView
    get() = requireViewById<AccountInfosView>(R.id.traveller_info_view)

internal val HotelBookingPlaceOrderPageActivity.switch_currency_view: GiftCardSwitchView
    get() = requireViewById<GiftCardSwitchView>(R.id.switch_currency_view)

internal val HotelBookingPlaceOrderPageActivity.settlement_summary_view: SettlementSummaryView
    get() = requireViewById<SettlementSummaryView>(R.id.settlement_summary_view)

/**
 * Typed as ViewGroup, so callers can add or remove children here without a cast, but the layout
 * must declare a container under this id.
 */
internal val HotelBookingPlaceOrderPageActivity.flow_layout: ViewGroup
    get() = requireViewById<ViewGroup>(R.id.flow_layout)

/**
 * Typed as plain View, so only generic operations such as visibility or click listeners are
 * available; the layout can change its view class without breaking this accessor.
 */
internal val HotelBookingPlaceOrderPageActivity.event_coupon_detail: View
    get() = requireViewById<View>(R.id.event_coupon_detail)

internal val HotelBookingPlaceOrderPageActivity.event_coupon_icon: KImageView
    get() = requireViewById<KImageView>(R.id.event_coupon_icon)

internal val HotelBookingPlaceOrderPageActivity.event_coupon_content: TextView
    get() = requireViewById<TextView>(R.id.event_coupon_content)

internal val HotelBookingPlaceOrderPageActivity.event_coupon_btn: TextView
    get() = requireViewById<TextView>(R.id.event_coupon_btn)

/**
 * The property name mirrors the id exactly, camel case included, so renaming the id in the layout
 * means changing both the R.id reference and, if wanted, this name.
 */
internal val HotelBookingPlaceOrderPageActivity.pinnedSrvView: PinnedSrvView
    get() = requireViewById<PinnedSrvView>(R.id.pinnedSrvView)

internal val HotelBookingPlaceOrderPageActivity.credit_reward: TextView
    get() = requireViewById<TextView>(R.id.credit_reward)

internal val HotelBookingPlaceOrderPageActivity.cancel_policy_des_view: TextView
    get() = requireViewById<TextView>(R.id.cancel_policy_des_view)

internal val HotelBookingPlaceOrderPageActivity.cancel_policy_info_icon: View
    get() = requireViewById<View>(R.id.cancel_policy_info_icon)

/**
 * A lookup by id returns the first match found in the hierarchy, so if another included layout
 * also uses this generic id, which view comes back depends on traversal order.
 */
internal val HotelBookingPlaceOrderPageActivity.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

internal val HotelBookingPlaceOrderPageActivity.hotel_name_view: TextView
    get() = requireViewById<TextView>(R.id.hotel_name_view)

internal val HotelBookingPlaceOrderPageActivity.package_name_view: TextView
    get() = requireViewById<TextView>(R.id.package_name_view)

internal val HotelBookingPlaceOrderPageActivity.package_labels_view: TextView
    get() = requireViewById<TextView>(R.id.package_labels_view)

internal val HotelBookingPlaceOrderPageActivity.view_package_details_view: View
    get() = requireViewById<View>(R.id.view_package_details_view)

internal val HotelBookingPlaceOrderPageActivity.layout_special_list: ViewGroup
    get() = requireViewById<ViewGroup>(R.id.layout_special_list)

internal val HotelBookingPlaceOrderPageActivity.date_des_view: TextView
    get() = requireViewById<TextView>(R.id.date_des_view)

internal val HotelBookingPlaceOrderPageActivity.people_des_view: TextView
    get() = requireViewById<TextView>(R.id.people_des_view)

internal val HotelBookingPlaceOrderPageActivity.total_price_view: TextView
    get() = requireViewById<TextView>(R.id.total_price_view)

internal val HotelBookingPlaceOrderPageActivity.show_payment_details_view: View
    get() = requireViewById<View>(R.id.show_payment_details_view)

internal val HotelBookingPlaceOrderPageActivity.terms_view: TextView
    get() = requireViewById<TextView>(R.id.terms_view)

/**
 * Typed as NestedScrollView so callers get its scrolling methods directly; a layout that swaps in
 * another scroll container would fail the cast here.
 */
internal val HotelBookingPlaceOrderPageActivity.scroll_view: NestedScrollView
    get() = requireViewById<NestedScrollView>(R.id.scroll_view)

internal val HotelBookingPlaceOrderPageActivity.special_terms_view: SpecialTermsView
    get() = requireViewById<SpecialTermsView>(R.id.special_terms_view)

internal val HotelBookingPlaceOrderPageActivity.booking_urgent_des_view: TextView
    get() = requireViewById<TextView>(R.id.booking_urgent_des_view)

/**
 * Unlike several neighbours typed as View, this and the TextView-typed accessors break if the
 * layout changes the element to an unrelated class.
 */
internal val HotelBookingPlaceOrderPageActivity.booking_urgent_icon_view: ImageView
    get() = requireViewById<ImageView>(R.id.booking_urgent_icon_view)

internal val HotelBookingPlaceOrderPageActivity.layout_important: View
    get() = requireViewById<View>(R.id.layout_important)

internal val HotelBookingPlaceOrderPageActivity.txt_important_title: TextView
    get() = requireViewById<TextView>(R.id.txt_important_title)

internal val HotelBookingPlaceOrderPageActivity.txt_important_content: TextView
    get() = requireViewById<TextView>(R.id.txt_important_content)

internal val HotelBookingPlaceOrderPageActivity.img_gradient: View
    get() = requireViewById<View>(R.id.img_gradient)

internal val HotelBookingPlaceOrderPageActivity.img_right_arrow: View
    get() = requireViewById<View>(R.id.img_right_arrow)

internal val HotelBookingPlaceOrderPageActivity.title_view: DravoroTitleView
    get() = requireViewById<DravoroTitleView>(R.id.title_view)

/**
 * Typed only as View, so any clickable element can serve as the order button without touching this
 * accessor.
 */
internal val HotelBookingPlaceOrderPageActivity.generate_order_button: View
    get() = requireViewById<View>(R.id.generate_order_button)
