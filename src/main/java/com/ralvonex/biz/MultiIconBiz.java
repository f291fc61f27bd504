/*
 * Maps attribute keys to drawable resource ids for display icons. The two-argument getMultiIcon
 * handles "confirmation_type" by choosing between the instant and book-now icons from the boolean.
 * Every other key goes to the string switch, which falls back to multi_region_coverage for a null,
 * empty or unknown key.
 */
package com.ralvonex.biz;

import android.text.TextUtils;

import com.ralvonex.R;

public class MultiIconBiz {

    /**
     * true gives the instant icon, false gives the same book-now icon that the switch returns for
     * "confirmation_type".
     */
    public static int getInstentIcon(boolean instant) {
        return instant ? R.drawable.instant : R.drawable.icon_activity_book_now;
    }


    public static int getMultiIcon(boolean instant, String key) {
        // TextUtils.equals accepts a null key, so a null key passes through to the single-argument
        // method.
        if (TextUtils.equals(key, "confirmation_type")) {
            return getInstentIcon(instant);
        }

        return getMultiIcon(key);
    }

    public static int getMultiIcon(String key) {
        // The guard is needed because a switch on a null String throws NullPointerException; an
        // empty key gets the default icon.
        if (TextUtils.isEmpty(key)) return R.drawable.multi_region_coverage;

        switch (key) {
            // Reached only by a direct single-argument call, which acts like instant being false.
            case "confirmation_type":
                return R.drawable.icon_activity_book_now;
            case "group_size_type":
                return R.drawable.icon_group_size;
            case "duration_range":
                return R.drawable.icon_activity_hours;
            // This key and "transfer_redemption_process_type" share the ticket icon, and the two
            // ticket type keys below share the date icon.
            case "redemption_type":
                return R.drawable.icon_activity_ticket;
            case "transfer_redemption_process_type":
                return R.drawable.icon_activity_ticket;
            case "transfer_ticket_type":
                return R.drawable.icon_activity_date;
            case "ticket_type":
                return R.drawable.icon_activity_date;
            case "cancelation_type":
                return R.drawable.icon_activity_cancelation;
            case "transfer_group_type":
                return R.drawable.icon_transfer_group_type;
            case "meet_greet_type":
                return R.drawable.icon_meet_greet;
            case "group_type":
                return R.drawable.icon_activity_private;
            case "transport_type":
                return R.drawable.icon_activity_pickup;
            case "language_desc":
                return R.drawable.icon_activity_language;
            case "voucher_usage":
                return R.drawable.icon_activity_voucher;
            case "participate_desc":
                return R.drawable.icon_mini_participant_no;
            case "multi_language_menus_type":
                return R.drawable.icon_multi_language_menus;
            case "child_seats_on_request_type":
                return R.drawable.icon_child_seat;
            case "extra_service":
                return R.drawable.icon_restaurant_extra_service;
            case "hotel_advance_reserve":
                return R.drawable.icon_advance_reserve;
            // Keys are matched exactly and are case-sensitive; some use hyphens rather than
            // underscores, so "fnb_cuisine" would fall to the default.
            case "fnb-cuisine":
                return R.drawable.icon_restaurant_cuisine;
            case "fnb_cost":
                return R.drawable.icon_activity_price;
            case "fnb-location4":
                return R.drawable.icon_restaurant_location;
            case "reservation_or_walk_in_type":
                return R.drawable.icon_reservation_or_walk_in;
            case "dine_in_or_take_away_type":
                return R.drawable.icon_dine_in_or_take_away;
            case "no_waiting_inline_type":
                return R.drawable.icon_no_waiting_inline;

            // YSIM deals
            case "ysim_multi_country":
                // Gives the same drawable as the default branch.
                return R.drawable.multi_region_coverage;
            case "ysim_recharge_any_time":
                return R.drawable.top_up_as_you_go;
            case "ysim_easy_to_receive":
                return R.drawable.easy_pick_up;
            case "ysim_low_price":
                return R.drawable.low_data_rates;
            default:
                return R.drawable.multi_region_coverage;
        }
    }
}
