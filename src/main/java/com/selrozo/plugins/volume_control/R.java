package com.selrozo.plugins.volume_control;

public final class R {
  public static final class anim {
    public static int fragment_fast_out_extra_slow_in = 0x7f010038;
  }

  public static final class animator {
    public static int fragment_close_enter = 0x7f020003;

    public static int fragment_close_exit = 0x7f020004;

    public static int fragment_fade_enter = 0x7f020005;

    public static int fragment_fade_exit = 0x7f020006;

    public static int fragment_open_enter = 0x7f020007;

    public static int fragment_open_exit = 0x7f020008;
  }

  public static final class attr {
    public static int activityAction = 0x7f040031;

    public static int activityName = 0x7f040033;

    public static int alpha = 0x7f040042;

    public static int alwaysExpand = 0x7f040045;

    public static int animationBackgroundColor = 0x7f04004c;

    public static int clearTop = 0x7f040150;

    public static int finishPrimaryWithPlaceholder = 0x7f0402f7;

    public static int finishPrimaryWithSecondary = 0x7f0402f8;

    public static int finishSecondaryWithPrimary = 0x7f0402f9;

    public static int font = 0x7f040320;

    public static int fontProviderAuthority = 0x7f040322;

    public static int fontProviderCerts = 0x7f040323;

    public static int fontProviderFetchStrategy = 0x7f040324;

    public static int fontProviderFetchTimeout = 0x7f040325;

    public static int fontProviderPackage = 0x7f040326;

    public static int fontProviderQuery = 0x7f040327;

    public static int fontProviderSystemFontFamily = 0x7f040328;

    public static int fontStyle = 0x7f040329;

    public static int fontVariationSettings = 0x7f04032a;

    public static int fontWeight = 0x7f04032b;

    public static int lStar = 0x7f0403dc;

    public static int nestedScrollViewStyle = 0x7f04054a;

    public static int placeholderActivityName = 0x7f040595;

    public static int primaryActivityName = 0x7f0405bf;

    public static int queryPatterns = 0x7f0405d5;

    public static int secondaryActivityAction = 0x7f040637;

    public static int secondaryActivityName = 0x7f040638;

    public static int shortcutMatchRequired = 0x7f04066a;

    public static int splitLayoutDirection = 0x7f0406b3;

    public static int splitMaxAspectRatioInLandscape = 0x7f0406b4;

    public static int splitMaxAspectRatioInPortrait = 0x7f0406b5;

    public static int splitMinHeightDp = 0x7f0406b6;

    public static int splitMinSmallestWidthDp = 0x7f0406b7;

    public static int splitMinWidthDp = 0x7f0406b8;

    public static int splitRatio = 0x7f0406b9;

    public static int stickyPlaceholder = 0x7f0406eb;

    public static int tag = 0x7f040732;

    public static int ttcIndex = 0x7f0407eb;
  }

  public static final class color {
    public static int androidx_core_ripple_material_light = 0x7f060030;

    public static int androidx_core_secondary_text_default_material_light = 0x7f060031;

    public static int call_notification_answer_color = 0x7f060071;

    public static int call_notification_decline_color = 0x7f060072;

    public static int notification_action_color_filter = 0x7f060470;

    public static int notification_icon_bg_color = 0x7f060472;

    public static int ripple_material_light = 0x7f060494;

    public static int secondary_text_default_material_light = 0x7f060498;
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material = 0x7f070089;

    public static int compat_button_inset_vertical_material = 0x7f07008a;

    public static int compat_button_padding_horizontal_material = 0x7f07008b;

    public static int compat_button_padding_vertical_material = 0x7f07008c;

    public static int compat_control_corner_material = 0x7f07008d;

    public static int compat_notification_large_icon_max_height = 0x7f07008e;

    public static int compat_notification_large_icon_max_width = 0x7f07008f;

    public static int notification_action_icon_size = 0x7f0703f7;

    public static int notification_action_text_size = 0x7f0703f8;

    public static int notification_big_circle_margin = 0x7f0703f9;

    public static int notification_content_margin_start = 0x7f0703fa;

    public static int notification_large_icon_height = 0x7f0703fb;

    public static int notification_large_icon_width = 0x7f0703fc;

    public static int notification_main_column_padding_top = 0x7f0703fd;

    public static int notification_media_narrow_margin = 0x7f0703fe;

    public static int notification_right_icon_size = 0x7f0703ff;

    public static int notification_right_side_padding_top = 0x7f070400;

    public static int notification_small_icon_background_padding = 0x7f070401;

    public static int notification_small_icon_size_as_large = 0x7f070402;

    public static int notification_subtext_size = 0x7f070403;

    public static int notification_top_pad = 0x7f070404;

    public static int notification_top_pad_large_text = 0x7f070405;
  }

  public static final class drawable {
    public static int ic_call_answer = 0x7f0802d9;

    public static int ic_call_answer_low = 0x7f0802da;

    public static int ic_call_answer_video = 0x7f0802db;

    public static int ic_call_answer_video_low = 0x7f0802dc;

    public static int ic_call_decline = 0x7f0802dd;

    public static int ic_call_decline_low = 0x7f0802de;

    public static int notification_action_background = 0x7f080733;

    public static int notification_bg = 0x7f080734;

    public static int notification_bg_low = 0x7f080735;

    public static int notification_bg_low_normal = 0x7f080736;

    public static int notification_bg_low_pressed = 0x7f080737;

    public static int notification_bg_normal = 0x7f080738;

    public static int notification_bg_normal_pressed = 0x7f080739;

    public static int notification_icon_background = 0x7f08073b;

    public static int notification_oversize_large_icon_bg = 0x7f08073c;

    public static int notification_template_icon_bg = 0x7f080742;

    public static int notification_template_icon_low_bg = 0x7f080743;

    public static int notification_tile_bg = 0x7f080744;

    public static int notify_panel_notification_icon_bg = 0x7f080745;
  }

  public static final class id {
    public static int accessibility_action_clickable_span = 0x7f0a002b;

    public static int accessibility_custom_action_0 = 0x7f0a002c;

    public static int accessibility_custom_action_1 = 0x7f0a002d;

    public static int accessibility_custom_action_10 = 0x7f0a002e;

    public static int accessibility_custom_action_11 = 0x7f0a002f;

    public static int accessibility_custom_action_12 = 0x7f0a0030;

    public static int accessibility_custom_action_13 = 0x7f0a0031;

    public static int accessibility_custom_action_14 = 0x7f0a0032;

    public static int accessibility_custom_action_15 = 0x7f0a0033;

    public static int accessibility_custom_action_16 = 0x7f0a0034;

    public static int accessibility_custom_action_17 = 0x7f0a0035;

    public static int accessibility_custom_action_18 = 0x7f0a0036;

    public static int accessibility_custom_action_19 = 0x7f0a0037;

    public static int accessibility_custom_action_2 = 0x7f0a0038;

    public static int accessibility_custom_action_20 = 0x7f0a0039;

    public static int accessibility_custom_action_21 = 0x7f0a003a;

    public static int accessibility_custom_action_22 = 0x7f0a003b;

    public static int accessibility_custom_action_23 = 0x7f0a003c;

    public static int accessibility_custom_action_24 = 0x7f0a003d;

    public static int accessibility_custom_action_25 = 0x7f0a003e;

    public static int accessibility_custom_action_26 = 0x7f0a003f;

    public static int accessibility_custom_action_27 = 0x7f0a0040;

    public static int accessibility_custom_action_28 = 0x7f0a0041;

    public static int accessibility_custom_action_29 = 0x7f0a0042;

    public static int accessibility_custom_action_3 = 0x7f0a0043;

    public static int accessibility_custom_action_30 = 0x7f0a0044;

    public static int accessibility_custom_action_31 = 0x7f0a0045;

    public static int accessibility_custom_action_4 = 0x7f0a0046;

    public static int accessibility_custom_action_5 = 0x7f0a0047;

    public static int accessibility_custom_action_6 = 0x7f0a0048;

    public static int accessibility_custom_action_7 = 0x7f0a0049;

    public static int accessibility_custom_action_8 = 0x7f0a004a;

    public static int accessibility_custom_action_9 = 0x7f0a004b;

    public static int action_container = 0x7f0a0072;

    public static int action_divider = 0x7f0a0074;

    public static int action_image = 0x7f0a0076;

    public static int action_text = 0x7f0a007d;

    public static int actions = 0x7f0a007e;

    public static int adjacent = 0x7f0a00cd;

    public static int always = 0x7f0a00e8;

    public static int alwaysAllow = 0x7f0a00e9;

    public static int alwaysDisallow = 0x7f0a00ea;

    public static int androidx_window_activity_scope = 0x7f0a00f8;

    public static int async = 0x7f0a0124;

    public static int blocking = 0x7f0a0183;

    public static int bottomToTop = 0x7f0a01c9;

    public static int chronometer = 0x7f0a02d6;

    public static int dialog_button = 0x7f0a03ef;

    public static int edit_text_id = 0x7f0a045b;

    public static int forever = 0x7f0a0582;

    public static int fragment_container_view_tag = 0x7f0a058c;

    public static int hide_ime_id = 0x7f0a05f7;

    public static int icon = 0x7f0a0627;

    public static int icon_group = 0x7f0a0635;

    public static int info = 0x7f0a067b;

    public static int italic = 0x7f0a06a6;

    public static int line1 = 0x7f0a07ed;

    public static int line3 = 0x7f0a07ef;

    public static int locale = 0x7f0a085e;

    public static int ltr = 0x7f0a086f;

    public static int never = 0x7f0a0a00;

    public static int normal = 0x7f0a0a1a;

    public static int notification_background = 0x7f0a0a2c;

    public static int notification_main_column = 0x7f0a0a2d;

    public static int notification_main_column_container = 0x7f0a0a2e;

    public static int report_drawn = 0x7f0a0c61;

    public static int right_icon = 0x7f0a0caa;

    public static int right_side = 0x7f0a0cae;

    public static int rtl = 0x7f0a0ccf;

    public static int special_effects_controller_view_tag = 0x7f0a0dfa;

    public static int tag_accessibility_actions = 0x7f0a0e77;

    public static int tag_accessibility_clickable_spans = 0x7f0a0e78;

    public static int tag_accessibility_heading = 0x7f0a0e79;

    public static int tag_accessibility_pane_title = 0x7f0a0e7a;

    public static int tag_on_apply_window_listener = 0x7f0a0e7e;

    public static int tag_on_receive_content_listener = 0x7f0a0e7f;

    public static int tag_on_receive_content_mime_types = 0x7f0a0e80;

    public static int tag_screen_reader_focusable = 0x7f0a0e81;

    public static int tag_state_description = 0x7f0a0e83;

    public static int tag_transition_group = 0x7f0a0e85;

    public static int tag_unhandled_key_event_manager = 0x7f0a0e86;

    public static int tag_unhandled_key_listeners = 0x7f0a0e87;

    public static int tag_window_insets_animation_callback = 0x7f0a0e89;

    public static int text = 0x7f0a0e9b;

    public static int text2 = 0x7f0a0e9c;

    public static int time = 0x7f0a0ecd;

    public static int title = 0x7f0a0edc;

    public static int topToBottom = 0x7f0a0f18;

    public static int view_tree_lifecycle_owner = 0x7f0a10ec;

    public static int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a10ed;

    public static int view_tree_saved_state_registry_owner = 0x7f0a10ee;

    public static int view_tree_view_model_store_owner = 0x7f0a10ef;

    public static int visible_removing_fragment_view_tag = 0x7f0a10f3;
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum = 0x7f0b004e;
  }

  public static final class layout {
    public static int custom_dialog = 0x7f0d00ad;

    public static int ime_base_split_test_activity = 0x7f0d0156;

    public static int ime_secondary_split_test_activity = 0x7f0d0157;

    public static int notification_action = 0x7f0d0400;

    public static int notification_action_tombstone = 0x7f0d0401;

    public static int notification_template_custom_big = 0x7f0d0408;

    public static int notification_template_icon_group = 0x7f0d0409;

    public static int notification_template_part_chronometer = 0x7f0d040d;

    public static int notification_template_part_time = 0x7f0d040e;
  }

  public static final class string {
    public static int androidx_startup = 0x7f1406d0;

    public static int call_notification_answer_action = 0x7f140729;

    public static int call_notification_answer_video_action = 0x7f14072a;

    public static int call_notification_decline_action = 0x7f14072b;

    public static int call_notification_hang_up_action = 0x7f14072c;

    public static int call_notification_incoming_text = 0x7f14072d;

    public static int call_notification_ongoing_text = 0x7f14072e;

    public static int call_notification_screening_text = 0x7f14072f;

    public static int status_bar_notification_info_overflow = 0x7f1411e9;
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification = 0x7f1502b2;

    public static int TextAppearance_Compat_Notification_Info = 0x7f1502b3;

    public static int TextAppearance_Compat_Notification_Line2 = 0x7f1502b5;

    public static int TextAppearance_Compat_Notification_Time = 0x7f1502b8;

    public static int TextAppearance_Compat_Notification_Title = 0x7f1502ba;

    public static int Widget_Compat_NotificationActionContainer = 0x7f150462;

    public static int Widget_Compat_NotificationActionText = 0x7f150463;
  }

  public static final class styleable {
    public static int[] ActivityFilter = { 0x7f040031, 0x7f040033 };

    public static int ActivityFilter_activityAction = 0;

    public static int ActivityFilter_activityName = 1;

    public static int[] ActivityRule = { 0x7f040045, 0x7f040732 };

    public static int ActivityRule_alwaysExpand = 0;

    public static int ActivityRule_tag = 1;

    public static int[] Capability = { 0x7f0405d5, 0x7f04066a };

    public static int Capability_queryPatterns = 0;

    public static int Capability_shortcutMatchRequired = 1;

    public static int[] ColorStateListItem = { 0x10101a5, 0x101031f, 0x1010647, 0x7f040042, 0x7f0403dc };

    public static int ColorStateListItem_alpha = 3;

    public static int ColorStateListItem_android_alpha = 1;

    public static int ColorStateListItem_android_color = 0;

    public static int ColorStateListItem_android_lStar = 2;

    public static int ColorStateListItem_lStar = 4;

    public static int[] FontFamily =
        { 0x7f040322, 0x7f040323, 0x7f040324, 0x7f040325, 0x7f040326, 0x7f040327, 0x7f040328 };

    public static int FontFamilyFont_android_font = 0;

    public static int FontFamilyFont_android_fontStyle = 2;

    public static int FontFamilyFont_android_fontVariationSettings = 4;

    public static int FontFamilyFont_android_fontWeight = 1;

    public static int FontFamilyFont_android_ttcIndex = 3;

    public static int FontFamilyFont_font = 5;

    public static int FontFamilyFont_fontStyle = 6;

    public static int FontFamilyFont_fontVariationSettings = 7;

    public static int FontFamilyFont_fontWeight = 8;

    public static int FontFamilyFont_ttcIndex = 9;

    public static int[] FontFamilyFont = {
        0x1010532, 0x1010533, 0x101053f, 0x101056f, 0x1010570, 0x7f040320, 0x7f040329,
        0x7f04032a, 0x7f04032b, 0x7f0407eb
    };

    public static int FontFamily_fontProviderAuthority = 0;

    public static int FontFamily_fontProviderCerts = 1;

    public static int FontFamily_fontProviderFetchStrategy = 2;

    public static int FontFamily_fontProviderFetchTimeout = 3;

    public static int FontFamily_fontProviderPackage = 4;

    public static int FontFamily_fontProviderQuery = 5;

    public static int FontFamily_fontProviderSystemFontFamily = 6;

    public static int[] Fragment = { 0x1010003, 0x10100d0, 0x10100d1 };

    public static int Fragment_android_id = 1;

    public static int Fragment_android_name = 0;

    public static int Fragment_android_tag = 2;

    public static int[] FragmentContainerView = { 0x1010003, 0x10100d1 };

    public static int FragmentContainerView_android_name = 0;

    public static int FragmentContainerView_android_tag = 1;

    public static int[] GradientColor = {
        0x101019d, 0x101019e, 0x10101a1, 0x10101a2, 0x10101a3, 0x10101a4, 0x1010201,
        0x101020b, 0x1010510, 0x1010511, 0x1010512, 0x1010513
    };

    public static int[] GradientColorItem = { 0x10101a5, 0x1010514 };

    public static int GradientColorItem_android_color = 0;

    public static int GradientColorItem_android_offset = 1;

    public static int GradientColor_android_centerColor = 7;

    public static int GradientColor_android_centerX = 3;

    public static int GradientColor_android_centerY = 4;

    public static int GradientColor_android_endColor = 1;

    public static int GradientColor_android_endX = 10;

    public static int GradientColor_android_endY = 11;

    public static int GradientColor_android_gradientRadius = 5;

    public static int GradientColor_android_startColor = 0;

    public static int GradientColor_android_startX = 8;

    public static int GradientColor_android_startY = 9;

    public static int GradientColor_android_tileMode = 6;

    public static int GradientColor_android_type = 2;

    public static int[] SplitPairFilter = { 0x7f0405bf, 0x7f040637, 0x7f040638 };

    public static int SplitPairFilter_primaryActivityName = 0;

    public static int SplitPairFilter_secondaryActivityAction = 1;

    public static int SplitPairFilter_secondaryActivityName = 2;

    public static int[] SplitPairRule = {
        0x7f04004c, 0x7f040150, 0x7f0402f8, 0x7f0402f9,
        0x7f0406b3, 0x7f0406b4, 0x7f0406b5, 0x7f0406b6,
        0x7f0406b7, 0x7f0406b8, 0x7f0406b9, 0x7f040732
    };

    public static int SplitPairRule_animationBackgroundColor = 0;

    public static int SplitPairRule_clearTop = 1;

    public static int SplitPairRule_finishPrimaryWithSecondary = 2;

    public static int SplitPairRule_finishSecondaryWithPrimary = 3;

    public static int SplitPairRule_splitLayoutDirection = 4;

    public static int SplitPairRule_splitMaxAspectRatioInLandscape = 5;

    public static int SplitPairRule_splitMaxAspectRatioInPortrait = 6;

    public static int SplitPairRule_splitMinHeightDp = 7;

    public static int SplitPairRule_splitMinSmallestWidthDp = 8;

    public static int SplitPairRule_splitMinWidthDp = 9;

    public static int SplitPairRule_splitRatio = 10;

    public static int SplitPairRule_tag = 11;

    public static int[] SplitPlaceholderRule = {
        0x7f04004c, 0x7f0402f7, 0x7f040595, 0x7f0406b3,
        0x7f0406b4, 0x7f0406b5, 0x7f0406b6, 0x7f0406b7,
        0x7f0406b8, 0x7f0406b9, 0x7f0406eb, 0x7f040732
    };

    public static int SplitPlaceholderRule_animationBackgroundColor = 0;

    public static int SplitPlaceholderRule_finishPrimaryWithPlaceholder = 1;

    public static int SplitPlaceholderRule_placeholderActivityName = 2;

    public static int SplitPlaceholderRule_splitLayoutDirection = 3;

    public static int SplitPlaceholderRule_splitMaxAspectRatioInLandscape = 4;

    public static int SplitPlaceholderRule_splitMaxAspectRatioInPortrait = 5;

    public static int SplitPlaceholderRule_splitMinHeightDp = 6;

    public static int SplitPlaceholderRule_splitMinSmallestWidthDp = 7;

    public static int SplitPlaceholderRule_splitMinWidthDp = 8;

    public static int SplitPlaceholderRule_splitRatio = 9;

    public static int SplitPlaceholderRule_stickyPlaceholder = 10;

    public static int SplitPlaceholderRule_tag = 11;
  }
}
