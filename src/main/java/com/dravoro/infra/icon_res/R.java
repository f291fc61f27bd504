package com.dravoro.infra.icon_res;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int icon_all_in_one_pass_xl_colorful = 2131231566;

    public static int icon_android_navigation_close_m_color_gray_700 = 2131231568;

    public static int icon_best_price_guaranteed_xxsl_colorful_colorful = 2131231586;

    public static int icon_bottom_navigation_account_fill_m_color_primary_500 = 2131231596;

    public static int icon_bottom_navigation_account_m_color_gray_800 = 2131231597;

    public static int icon_bottom_navigation_bookings_fill_m_color_primary_500 = 2131231598;

    public static int icon_bottom_navigation_bookings_m_color_gray_800 = 2131231599;

    public static int icon_bottom_navigation_categories_fill_m_color_primary_500 = 2131231600;

    public static int icon_bottom_navigation_categories_m_color_gray_800 = 2131231601;

    public static int icon_bottom_navigation_destinations_fill_m_color_common_white = 2131231602;

    public static int icon_bottom_navigation_destinations_fill_m_color_primary_500 = 2131231603;

    public static int icon_bottom_navigation_destinations_m_color_gray_700 = 2131231604;

    public static int icon_bottom_navigation_destinations_m_color_gray_800 = 2131231605;

    public static int icon_bottom_navigation_explore_fill_m_color_primary_500 = 2131231606;

    public static int icon_bottom_navigation_explore_m_color_gray_700 = 2131231607;

    public static int icon_bottom_navigation_explore_m_color_gray_800 = 2131231608;

    public static int icon_bottom_navogation_account_m_color_gray_700 = 2131231609;

    public static int icon_bottom_navogation_bookings_m_color_gray_700 = 2131231610;

    public static int icon_category_activities_xm_colorful = 2131231629;

    public static int icon_category_airport_transfer_xm_colorful = 2131231630;

    public static int icon_category_all_categories_xl_white_color_common_white = 2131231631;

    public static int icon_category_all_categories_xxxl_white_color_common_white = 2131231632;

    public static int icon_category_at_home_xm_colorful = 2131231634;

    public static int icon_category_at_the_sea_xm_colorful = 2131231636;

    public static int icon_category_attractions_categories_xl_white_color_common_white = 2131231638;

    public static int icon_category_attractions_categories_xxxl_white_color_common_white = 2131231639;

    public static int icon_category_attractions_xm_colorful = 2131231641;

    public static int icon_category_bus_ferry_xm_colorful = 2131231644;

    public static int icon_category_car_rental_xm_colorful = 2131231645;

    public static int icon_category_cultural_experiencesp_categories_xl_white_color_common_white = 2131231648;

    public static int icon_category_cultural_experiencesp_categories_xxxl_white_color_common_white = 2131231649;

    public static int icon_category_events_categories_xl_white_color_common_white = 2131231650;

    public static int icon_category_events_categories_xxxl_white_color_common_white = 2131231651;

    public static int icon_category_fnd_categories_xl_white_color_common_white = 2131231653;

    public static int icon_category_fnd_categories_xxxl_white_color_common_white = 2131231654;

    public static int icon_category_fnd_xm_colorful = 2131231655;

    public static int icon_category_fun_nightlife_categories_xl_white_color_common_white = 2131231657;

    public static int icon_category_fun_nightlife_categories_xxxl_white_color_common_white = 2131231658;

    public static int icon_category_hotel_xm_colorful = 2131231659;

    public static int icon_category_inter_city_bus_xm_colorful = 2131231660;

    public static int icon_category_local_tour_xm_colorful = 2131231662;

    public static int icon_category_movies_xm_colorful = 2131231665;

    public static int icon_category_outdoor_xm_colorful = 2131231667;

    public static int icon_category_outdoors_categories_xl_white_color_common_white = 2131231668;

    public static int icon_category_outdoors_sports_categories_xxxl_white_color_common_white = 2131231669;

    public static int icon_category_rails_xm_colorful = 2131231670;

    public static int icon_category_scooter_motorbike_rentals_categories_xl_white_color_common_white = 2131231672;

    public static int icon_category_scooter_motorbike_rentals_categories_xxxl_white_color_common_white = 2131231673;

    public static int icon_category_shopping_categories_xl_white_color_common_white = 2131231675;

    public static int icon_category_shopping_categories_xxxl_white_color_common_white = 2131231676;

    public static int icon_category_shopping_xm_colorful = 2131231677;

    public static int icon_category_spa_massage_xm_colorful = 2131231679;

    public static int icon_category_staycation_categories_xl_white_color_common_white = 2131231680;

    public static int icon_category_staycation_categories_xxxl_white_color_common_white = 2131231681;

    public static int icon_category_staycation_xm_colorful = 2131231683;

    public static int icon_category_stays_categories_xl_white_color_common_white = 2131231684;

    public static int icon_category_stays_categories_xxxl_white_color_common_white = 2131231685;

    public static int icon_category_theme_parks_xm_colorful = 2131231687;

    public static int icon_category_tours_categories_xl_white_color_common_white = 2131231689;

    public static int icon_category_tours_categories_xxxl_white_color_common_white = 2131231690;

    public static int icon_category_transport_passes_categories_xl_white_color_common_white = 2131231692;

    public static int icon_category_transport_passes_xxxl_white_color_common_white = 2131231693;

    public static int icon_category_transport_travel_service_xm_colorful = 2131231694;

    public static int icon_category_travel_essentials_categories_xl_white_color_common_white = 2131231695;

    public static int icon_category_travel_essentials_categories_xxxl_white_color_common_white = 2131231696;

    public static int icon_category_travel_other_categories_xl_white_color_common_white = 2131231697;

    public static int icon_category_travel_other_categories_xxxl_white_color_common_white = 2131231698;

    public static int icon_category_wellness_relaxation_categories_xl_white_color_common_white = 2131231699;

    public static int icon_category_wellness_relaxation_categories_xxxl_white_color_common_white = 2131231700;

    public static int icon_category_wifi_sim_cards_categories_xl_white_color_common_white = 2131231701;

    public static int icon_category_wifi_sim_cards_categories_xxxl_white_color_common_white = 2131231702;

    public static int icon_category_wifi_simcard_xm_colorful = 2131231703;

    public static int icon_category_workshops_xm_colorful = 2131231705;

    public static int icon_communication_email_m_color_common_white = 2131231720;

    public static int icon_communication_email_m_color_gray_800 = 2131231721;

    public static int icon_communication_email_xs_color_gray_800 = 2131231722;

    public static int icon_communication_mobile_m_color_common_white = 2131231724;

    public static int icon_communication_mobile_m_color_gray_900 = 2131231725;

    public static int icon_communication_mobile_m_color_info_800 = 2131231726;

    public static int icon_communication_mobile_m_color_primary_500 = 2131231727;

    public static int icon_communication_mobile_s_color_gray_900 = 2131231728;

    public static int icon_communication_mobile_xs_color_gray_800 = 2131231729;

    public static int icon_communication_phone_fill_xs_color_gray_800 = 2131231730;

    public static int icon_communication_sim_card_m_color_gray_800 = 2131231733;

    public static int icon_communication_sim_card_m_color_primary_500 = 2131231734;

    public static int icon_compare_prices_xl_colorful = 2131231735;

    public static int icon_compensate_50_cost_blue_xl_colorful = 2131231736;

    public static int icon_compensate_50_cost_red_xl_colorful = 2131231737;

    public static int icon_cost_efficient_travel_xl_colorful = 2131231739;

    public static int icon_customer_support_xl_colorful = 2131231742;

    public static int icon_customizable_options_addons_xl_colorful = 2131231743;

    public static int icon_earn_dravoro_credits_save_xl_colorful = 2131231748;

    public static int icon_edit_delete_m_color_error_500 = 2131231753;

    public static int icon_edit_delete_m_color_gray_700 = 2131231754;

    public static int icon_edit_delete_m_color_gray_800 = 2131231755;

    public static int icon_edit_delete_s_color_gray_600 = 2131231756;

    public static int icon_edit_delete_xs_color_gray_700 = 2131231757;

    public static int icon_edit_edit_xs_color_gray_700 = 2131231758;

    public static int icon_edit_filter_m_color_gray_800 = 2131231759;

    public static int icon_edit_filter_xxs_color_gray_900 = 2131231761;

    public static int icon_edit_filter_xxs_color_primary_500 = 2131231762;

    public static int icon_edit_search_l_color_gray_800 = 2131231764;

    public static int icon_edit_search_m_color_common_white = 2131231765;

    public static int icon_edit_search_m_color_gray_700 = 2131231766;

    public static int icon_edit_search_m_color_gray_800 = 2131231767;

    public static int icon_edit_search_s_color_gray_800 = 2131231768;

    public static int icon_edit_search_xs_color_gray_600 = 2131231769;

    public static int icon_edit_setting_m_color_common_white = 2131231770;

    public static int icon_edit_setting_m_color_gray_800 = 2131231771;

    public static int icon_edit_setting_m_color_primary_500 = 2131231772;

    public static int icon_edit_sort_m_color_gray_600 = 2131231773;

    public static int icon_edit_sort_m_color_gray_900 = 2131231774;

    public static int icon_edit_sort_xxs_color_gray_900 = 2131231776;

    public static int icon_edit_sort_xxs_color_primary_500 = 2131231777;

    public static int icon_edit_update_m_color_success_500 = 2131231778;

    public static int icon_edit_update_xs_color_gray_800 = 2131231779;

    public static int icon_edit_update_xs_color_info_500 = 2131231780;

    public static int icon_feedback_failure_fill_m_color_error_500 = 2131231803;

    public static int icon_feedback_failure_fill_xs_color_gray_600 = 2131231804;

    public static int icon_feedback_failure_fill_xs_color_gray_800 = 2131231805;

    public static int icon_feedback_pending_fill_m_color_warning_500 = 2131231806;

    public static int icon_feedback_success_fill_m_color_success_500 = 2131231808;

    public static int icon_feedback_success_fill_xs_color_success_500 = 2131231809;

    public static int icon_feedback_success_fill_xxxxl_color_success_500 = 2131231810;

    public static int icon_feedback_success_m_color_success_500 = 2131231811;

    public static int icon_feedback_success_xs_color_success_500 = 2131231812;

    public static int icon_feedback_warning_16_color_gray_800 = 2131231813;

    public static int icon_feedback_warning_fill_xs_color_gray_600 = 2131231814;

    public static int icon_feedback_warning_fill_xs_color_warning_500 = 2131231815;

    public static int icon_feedback_warning_fill_xxxxl_color_warning_500 = 2131231816;

    public static int icon_food_wine_food_fill_s_color_gray_700 = 2131231845;

    public static int icon_food_wine_food_fill_xs_color_gray_400 = 2131231846;

    public static int icon_full_refunds_l_colorful = 2131231847;

    public static int icon_furniture_appliancese_seat_xs_color_common_white = 2131231849;

    public static int icon_furniture_appliancese_seat_xs_color_gray_800 = 2131231850;

    public static int icon_get_around_japan_with_speed_ease_xl_colorful = 2131231851;

    public static int icon_get_convenient_transportation_xl_colorful = 2131231852;

    public static int icon_global_shipping_xl_colorful = 2131231853;

    public static int icon_great_deals_l_colorful = 2131231854;

    public static int icon_handpicked_experiences_xxsl_colorful = 2131231856;

    public static int icon_instant_confirmation_xl_colorful = 2131231874;

    public static int icon_media_image_group_m_color_gray_800 = 2131231899;

    public static int icon_media_image_m_color_gray_800 = 2131231900;

    public static int icon_media_video_m_color_common_white = 2131231901;

    public static int icon_min_months_validity_l_colorful = 2131231904;

    public static int icon_multi_language_customer_service_xl_colorful = 2131231907;

    public static int icon_navigation_chevron_down_fill_l_color_gray_800 = 2131231920;

    public static int icon_navigation_chevron_down_fill_xs_color_common_white = 2131231921;

    public static int icon_navigation_chevron_down_m_color_gray_800 = 2131231922;

    public static int icon_navigation_chevron_down_s_color_gray_600 = 2131231923;

    public static int icon_navigation_chevron_down_s_color_gray_800 = 2131231924;

    public static int icon_navigation_chevron_down_xs_color_common_white = 2131231925;

    public static int icon_navigation_chevron_down_xs_color_gray_600 = 2131231926;

    public static int icon_navigation_chevron_down_xs_color_gray_700 = 2131231927;

    public static int icon_navigation_chevron_down_xs_color_gray_800 = 2131231928;

    public static int icon_navigation_chevron_down_xxs_color_gray_800 = 2131231929;

    public static int icon_navigation_chevron_down_xxs_color_gray_900 = 2131231930;

    public static int icon_navigation_chevron_down_xxs_color_primary_500 = 2131231931;

    public static int icon_navigation_chevron_left_m_color_common_white = 2131231932;

    public static int icon_navigation_chevron_left_m_color_gray_800 = 2131231933;

    public static int icon_navigation_chevron_left_m_color_gray_900 = 2131231934;

    public static int icon_navigation_chevron_left_m_fill_color_common_white = 2131231935;

    public static int icon_navigation_chevron_left_xs_color_gray_700 = 2131231936;

    public static int icon_navigation_chevron_left_xs_color_gray_800 = 2131231937;

    public static int icon_navigation_chevron_right_xs_color_common_white = 2131231938;

    public static int icon_navigation_chevron_right_xs_color_gray_600 = 2131231939;

    public static int icon_navigation_chevron_right_xs_color_gray_700 = 2131231940;

    public static int icon_navigation_chevron_right_xs_color_gray_800 = 2131231941;

    public static int icon_navigation_chevron_right_xs_color_info_500 = 2131231942;

    public static int icon_navigation_chevron_right_xs_color_primary_500 = 2131231943;

    public static int icon_navigation_chevron_right_xxs_color_common_white = 2131231944;

    public static int icon_navigation_chevron_right_xxs_color_gray_500 = 2131231945;

    public static int icon_navigation_chevron_right_xxs_color_gray_700 = 2131231946;

    public static int icon_navigation_chevron_right_xxs_color_gray_800 = 2131231947;

    public static int icon_navigation_chevron_right_xxs_color_info_500 = 2131231948;

    public static int icon_navigation_chevron_up_s_color_gray_600 = 2131231950;

    public static int icon_navigation_chevron_up_s_color_gray_800 = 2131231951;

    public static int icon_navigation_chevron_up_xs_color_gray_600 = 2131231952;

    public static int icon_navigation_chevron_up_xs_color_gray_700 = 2131231953;

    public static int icon_navigation_chevron_up_xs_color_gray_800 = 2131231954;

    public static int icon_navigation_chevron_up_xxs_color_gray_800 = 2131231955;

    public static int icon_navigation_close_m_color_common_white = 2131231956;

    public static int icon_navigation_close_m_color_gray_800 = 2131231957;

    public static int icon_navigation_close_xs_color_common_white = 2131231958;

    public static int icon_navigation_close_xs_color_gray_600 = 2131231959;

    public static int icon_navigation_close_xs_color_gray_800 = 2131231960;

    public static int icon_navigation_close_xxs_color_common_white = 2131231961;

    public static int icon_navigation_close_xxs_color_gray_700 = 2131231962;

    public static int icon_navigation_colse_xs_color_common_white = 2131231963;

    public static int icon_navigation_colse_xs_color_gray_600 = 2131231964;

    public static int icon_navigation_colse_xs_color_gray_800 = 2131231965;

    public static int icon_navigation_colse_xxs_color_common_white = 2131231966;

    public static int icon_navigation_colse_xxs_color_gray_700 = 2131231967;

    public static int icon_navigation_desktop__home_xs_color_gray_900 = 2131231968;

    public static int icon_navigation_desktop__home_xs_color_primary_500 = 2131231969;

    public static int icon_navigation_desktop_experiences_xs_color_gray_900 = 2131231970;

    public static int icon_navigation_desktop_experiences_xs_color_primary_500 = 2131231971;

    public static int icon_navigation_desktop_menu_xs_color_gray_900 = 2131231972;

    public static int icon_navigation_desktop_menu_xs_color_primary_500 = 2131231973;

    public static int icon_navigation_desktop_more_explore_xs_color_gray_900 = 2131231974;

    public static int icon_navigation_desktop_more_explore_xs_color_primary_500 = 2131231975;

    public static int icon_navigation_desktop_search_xs_color_gray_900 = 2131231976;

    public static int icon_navigation_desktop_stays_xs_color_gray_900 = 2131231977;

    public static int icon_navigation_desktop_stays_xs_color_primary_500 = 2131231978;

    public static int icon_navigation_desktop_transport_xs_color_gray_900 = 2131231979;

    public static int icon_navigation_desktop_transport_xs_color_primary_500 = 2131231980;

    public static int icon_navigation_menu_m_color_common_white = 2131231982;

    public static int icon_navigation_menu_m_color_gray_900 = 2131231983;

    public static int icon_navigation_menu_s_color_gray_900 = 2131231984;

    public static int icon_navigation_menu_s_color_primary_500 = 2131231985;

    public static int icon_navigation_overflow_menu_horizontal_m_color_common_white = 2131231986;

    public static int icon_navigation_overflow_menu_horizontal_m_color_gray_800 = 2131231987;

    public static int icon_navigation_overflow_menu_horizontal_m_color_gray_900 = 2131231988;

    public static int icon_navigation_overflow_menu_horizontal_xs_color_gray_600 = 2131231989;

    public static int icon_navigation_right_m_color_common_white = 2131231990;

    public static int icon_navigation_top_m_color_primary_500 = 2131231998;

    public static int icon_navigation_triangle_down_fill_l_color_common_white = 2131231999;

    public static int icon_navigation_triangle_down_fill_s_color_common_white = 2131232000;

    public static int icon_navigation_triangle_down_fill_xs_color_gray_900 = 2131232001;

    public static int icon_online_claim_blue_xl_colorful = 2131232018;

    public static int icon_online_claim_red_xl_colorful = 2131232019;

    public static int icon_open_date_tickets_available_xl_colorful = 2131232020;

    public static int icon_operational_24_hours_xs_color_gray_400 = 2131232021;

    public static int icon_operational_instant_m_color_gray_700 = 2131232023;

    public static int icon_operational_instant_xs_color_gray_700 = 2131232024;

    public static int icon_operational_instant_xs_color_primary_500 = 2131232025;

    public static int icon_operational_instant_xxs_color_primary_500 = 2131232026;

    public static int icon_operational_review_m_color_gray_700 = 2131232027;

    public static int icon_operational_review_m_color_warning_500 = 2131232028;

    public static int icon_operational_review_xxs_color_gray_400 = 2131232029;

    public static int icon_operational_review_xxs_color_warning_500 = 2131232030;

    public static int icon_operational_review_xxxs_color_gray_700 = 2131232031;

    public static int icon_operational_review_xxxs_color_warning_500 = 2131232032;

    public static int icon_other_check_xs_color_primary_500 = 2131232034;

    public static int icon_other_click_m_color_primary_500 = 2131232035;

    public static int icon_other_copy_link_l_color_gray_800 = 2131232038;

    public static int icon_other_flashlight_m_color_common_white = 2131232040;

    public static int icon_other_flashlight_m_color_gray_800 = 2131232041;

    public static int icon_other_list_xxs_color_gray_900 = 2131232042;

    public static int icon_other_list_xxs_color_primary_500 = 2131232043;

    public static int icon_other_minus_xs_color_gray_400 = 2131232045;

    public static int icon_other_minus_xs_color_gray_800 = 2131232046;

    public static int icon_other_minus_xs_color_primary_500 = 2131232047;

    public static int icon_other_notifications_fill_m_color_primary_500 = 2131232048;

    public static int icon_other_notifications_m_color_gray_700 = 2131232049;

    public static int icon_other_pin_m_color_info_500 = 2131232050;

    public static int icon_other_plus_xs_color_gray_400 = 2131232051;

    public static int icon_other_plus_xs_color_gray_600 = 2131232052;

    public static int icon_other_plus_xs_color_gray_800 = 2131232053;

    public static int icon_other_plus_xs_color_primary_500 = 2131232054;

    public static int icon_other_print_m_color_warning_500 = 2131232056;

    public static int icon_other_print_s_color_warning_500 = 2131232057;

    public static int icon_other_self_pick_up_xs_color_gray_800 = 2131232058;

    public static int icon_other_soldout_xs_color_gray_600 = 2131232059;

    public static int icon_other_soldout_xs_color_gray_700 = 2131232060;

    public static int icon_other_unpin_m_color_info_500 = 2131232061;

    public static int icon_other_view_off_m_color_gray_800 = 2131232063;

    public static int icon_other_view_on_m_color_gray_800 = 2131232065;

    public static int icon_othert_book_m_color_common_white = 2131232066;

    public static int icon_othert_switch_m_color_primary_500 = 2131232067;

    public static int icon_personal_center_credits_m_color_gray_800 = 2131232082;

    public static int icon_personal_center_credits_m_color_primary_500 = 2131232083;

    public static int icon_personal_center_earn_rewards_m_color_gray_800 = 2131232084;

    public static int icon_personal_center_earn_rewards_m_color_primary_500 = 2131232085;

    public static int icon_personal_center_language_currency_m_color_primary_500 = 2131232086;

    public static int icon_personal_center_manage_login_methods_m_color_gray_800 = 2131232087;

    public static int icon_personal_center_manage_login_methods_m_color_primary_500 = 2131232088;

    public static int icon_personal_center_sweep_code_m_color_common_white = 2131232089;

    public static int icon_personal_center_sweep_code_m_color_primary_500 = 2131232090;

    public static int icon_public_facilities_park_fill_s_color_gray_700 = 2131232096;

    public static int icon_public_facilities_park_fill_xs_color_gray_400 = 2131232097;

    public static int icon_public_facilities_theme_park_fill_s_color_gray_700 = 2131232098;

    public static int icon_public_facilities_theme_park_fill_xs_color_gray_400 = 2131232099;

    public static int icon_reserve_via_phone_or_email_l_colorful = 2131232108;

    public static int icon_seamless_safe_booking_xxsl_colorful_colorful = 2131232115;

    public static int icon_see_unforgettable_views_xl_colorful = 2131232123;

    public static int icon_service_cards_xs_fill_color_common_white = 2131232131;

    public static int icon_service_chat_fill_l_color_primary_500 = 2131232132;

    public static int icon_service_chat_fill_m_color_primary_500 = 2131232133;

    public static int icon_service_customer_service_m_color_common_white = 2131232134;

    public static int icon_service_customer_service_m_color_gray_800 = 2131232135;

    public static int icon_service_customer_service_m_color_primary_500 = 2131232136;

    public static int icon_service_include_xs_color_gray_700 = 2131232140;

    public static int icon_service_store_opening_hours_fill_xs_color_common_white = 2131232142;

    public static int icon_shopping_bankcard_m_color_primary_500 = 2131232147;

    public static int icon_shopping_coupon_m_color_gray_800 = 2131232149;

    public static int icon_shopping_coupon_m_color_primary_500 = 2131232150;

    public static int icon_shopping_discount_fill_m_color_primary_500 = 2131232151;

    public static int icon_shopping_gift_m_color_gray_800 = 2131232152;

    public static int icon_shopping_gift_m_color_primary_500 = 2131232153;

    public static int icon_shopping_print_voucher_xs_color_gray_800 = 2131232157;

    public static int icon_shopping_review_m_color_gray_800 = 2131232158;

    public static int icon_shopping_review_m_color_primary_500 = 2131232159;

    public static int icon_shopping_shopping_cart_m_color_common_white = 2131232160;

    public static int icon_shopping_shopping_cart_m_color_gray_800 = 2131232161;

    public static int icon_shopping_shopping_cart_m_color_gray_900 = 2131232162;

    public static int icon_shopping_shopping_cart_s_color_gray_900 = 2131232163;

    public static int icon_shopping_voucher_m_color_gray_800 = 2131232165;

    public static int icon_shopping_voucher_m_color_primary_500 = 2131232166;

    public static int icon_shopping_voucher_xs_color_gray_800 = 2131232167;

    public static int icon_social_add_to_wishlist_fill_m_color_primary_500 = 2131232172;

    public static int icon_social_add_to_wishlist_m_color_common_white = 2131232173;

    public static int icon_social_add_to_wishlist_m_color_gray_700 = 2131232174;

    public static int icon_social_add_to_wishlist_m_color_gray_800 = 2131232175;

    public static int icon_social_favorite_m_color_common_white = 2131232176;

    public static int icon_social_favorite_m_color_gray_700 = 2131232177;

    public static int icon_social_favorite_m_color_gray_800 = 2131232178;

    public static int icon_social_favorite_m_color_gray_900 = 2131232179;

    public static int icon_social_favorite_m_color_primary_500 = 2131232180;

    public static int icon_social_share_m_color_common_white = 2131232181;

    public static int icon_social_share_m_color_gray_800 = 2131232182;

    public static int icon_social_thumbs_up_m_color_gray_700 = 2131232183;

    public static int icon_social_wishlist_with_outline_m_color_common_white = 2131232184;

    public static int icon_social_wishlist_with_outline_m_colorful = 2131232185;

    public static int icon_social_wishlist_with_outline_selected_m_color_common_white = 2131232186;

    public static int icon_social_wishlist_with_outline_selected_m_colorful = 2131232187;

    public static int icon_time_calendar_m_color_gray_800 = 2131232202;

    public static int icon_time_calendar_m_color_gray_900 = 2131232203;

    public static int icon_time_calendar_unavailable_filled_xs_color_gray_700 = 2131232204;

    public static int icon_time_calendar_unavailable_filled_xs_color_gray_800 = 2131232205;

    public static int icon_time_calendar_unavailable_xs_color_gray_800 = 2131232206;

    public static int icon_time_calendar_xs_color_gray_800 = 2131232207;

    public static int icon_time_reminder_m_color_gray_900 = 2131232208;

    public static int icon_time_sale_time_m_color_common_white = 2131232209;

    public static int icon_time_sale_time_xs_color_gray_800 = 2131232210;

    public static int icon_time_time_fill_xs_color_common_white = 2131232212;

    public static int icon_time_time_m_color_common_white = 2131232213;

    public static int icon_time_time_m_color_gray_800 = 2131232214;

    public static int icon_time_time_m_color_gray_900 = 2131232215;

    public static int icon_time_time_s_color_gray_900 = 2131232216;

    public static int icon_time_time_xs_color_gray_800 = 2131232217;

    public static int icon_tips_question_m_color_common_white = 2131232218;

    public static int icon_tips_question_m_color_gray_800 = 2131232219;

    public static int icon_tips_question_m_color_gray_900 = 2131232220;

    public static int icon_tips_question_m_color_primary_500 = 2131232221;

    public static int icon_tips_question_s_color_gray_900 = 2131232222;

    public static int icon_tips_tips_64_xxxl_color_gray_800 = 2131232223;

    public static int icon_tips_tips_fill_m_color_gray_800 = 2131232224;

    public static int icon_tips_tips_xs_color_gray_600 = 2131232226;

    public static int icon_tips_tips_xs_color_gray_700 = 2131232227;

    public static int icon_tips_tips_xs_color_gray_800 = 2131232228;

    public static int icon_tips_tips_xs_color_warning_500 = 2131232229;

    public static int icon_top_brands_at_competitive_prices_xl_colorful = 2131232232;

    public static int icon_transfer_wharf_fill_s_color_gray_700 = 2131232236;

    public static int icon_transfer_wharf_fill_xs_color_gray_400 = 2131232237;

    public static int icon_travel_airport_fill_s_color_gray_700 = 2131232240;

    public static int icon_travel_airport_fill_xs_color_gray_400 = 2131232241;

    public static int icon_travel_airport_fill_xs_color_gray_800 = 2131232242;

    public static int icon_travel_airport_m_color_gray_800 = 2131232243;

    public static int icon_travel_bus_fill_s_color_gray_700 = 2131232244;

    public static int icon_travel_bus_fill_xs_color_gray_400 = 2131232245;

    public static int icon_travel_bus_fill_xs_color_gray_800 = 2131232246;

    public static int icon_travel_bus_m_color_gray_800 = 2131232247;

    public static int icon_travel_city_m_color_gray_800 = 2131232248;

    public static int icon_travel_destinations_fill_xxs_color_common_white = 2131232250;

    public static int icon_travel_earth_m_color_primary_500 = 2131232252;

    public static int icon_travel_guidepost_xxs_color_gray_600 = 2131232254;

    public static int icon_travel_guidepost_xxs_color_gray_800 = 2131232255;

    public static int icon_travel_guidepost_xxs_color_success_500 = 2131232256;

    public static int icon_travel_hot_fill_xs_color_gray_800 = 2131232257;

    public static int icon_travel_hotel_fill_s_color_gray_700 = 2131232258;

    public static int icon_travel_hotel_fill_xs_color_gray_400 = 2131232259;

    public static int icon_travel_location_fill_m_color_common_white = 2131232260;

    public static int icon_travel_location_fill_m_color_primary_500 = 2131232261;

    public static int icon_travel_location_fill_s_color_gray_700 = 2131232262;

    public static int icon_travel_location_fill_s_color_gray_800 = 2131232263;

    public static int icon_travel_location_fill_xs_color_common_white = 2131232264;

    public static int icon_travel_location_fill_xs_color_gray_400 = 2131232265;

    public static int icon_travel_location_fill_xs_color_gray_700 = 2131232266;

    public static int icon_travel_location_fill_xs_color_gray_800 = 2131232267;

    public static int icon_travel_location_fill_xs_color_primary_500 = 2131232268;

    public static int icon_travel_location_m_color_gray_800 = 2131232269;

    public static int icon_travel_location_m_color_gray_900 = 2131232270;

    public static int icon_travel_location_m_color_info_500 = 2131232271;

    public static int icon_travel_location_m_color_primary_500 = 2131232272;

    public static int icon_travel_location_s_color_gray_900 = 2131232274;

    public static int icon_travel_location_xs_color_gray_800 = 2131232275;

    public static int icon_travel_location_xs_color_primary_500 = 2131232276;

    public static int icon_travel_location_xxs_color_gray_900 = 2131232278;

    public static int icon_travel_location_xxs_color_primary_500 = 2131232279;

    public static int icon_travel_mall_fill_s_color_gray_700 = 2131232280;

    public static int icon_travel_mall_fill_xs_color_gray_400 = 2131232281;

    public static int icon_travel_map_fill_s_color_gray_700 = 2131232282;

    public static int icon_travel_map_xs_color_gray_400 = 2131232283;

    public static int icon_travel_map_xs_color_gray_800 = 2131232284;

    public static int icon_travel_plane_s_color_common_white = 2131232287;

    public static int icon_travel_plane_s_color_gray_800 = 2131232288;

    public static int icon_travel_poi_fill_s_color_gray_700 = 2131232290;

    public static int icon_travel_poi_fill_s_color_gray_800 = 2131232291;

    public static int icon_travel_poi_fill_xs_color_gray_400 = 2131232292;

    public static int icon_travel_train_fill_s_color_gray_700 = 2131232293;

    public static int icon_travel_train_fill_xs_color_gray_400 = 2131232294;

    public static int icon_travel_train_fill_xs_color_gray_800 = 2131232295;

    public static int icon_travel_train_m_color_gray_800 = 2131232296;

    public static int icon_user_avatar_l_color_primary_500 = 2131232304;

    public static int icon_user_avatar_m_color_primary_500 = 2131232305;

    public static int icon_user_user_m_color_gray_800 = 2131232309;

    public static int icon_widetransportselection_xl_colorful = 2131232318;

  }
}
