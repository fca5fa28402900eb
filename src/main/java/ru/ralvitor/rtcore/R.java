package ru.ralvitor.rtcore;

public final class R {
    private R() {
    }

    public static final class attr {
        public static int alpha = 2130968625;
        public static int font = 2130969172;
        public static int fontProviderAuthority = 2130969174;
        public static int fontProviderCerts = 2130969175;
        public static int fontProviderFetchStrategy = 2130969177;
        public static int fontProviderFetchTimeout = 2130969178;
        public static int fontProviderPackage = 2130969179;
        public static int fontProviderQuery = 2130969180;
        public static int fontProviderSystemFontFamily = 2130969181;
        public static int fontStyle = 2130969182;
        public static int fontVariationSettings = 2130969183;
        public static int fontWeight = 2130969184;
        public static int lStar = 2130969306;
        public static int nestedScrollViewStyle = 2130969590;
        public static int queryPatterns = 2130969659;
        public static int shortcutMatchRequired = 2130969744;
        public static int ttcIndex = 2130970097;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099676;
        public static int androidx_core_secondary_text_default_material_light = 2131099677;
        public static int notification_action_color_filter = 2131100681;
        public static int notification_icon_bg_color = 2131100682;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131166071;
        public static int compat_button_inset_vertical_material = 2131166072;
        public static int compat_button_padding_horizontal_material = 2131166073;
        public static int compat_button_padding_vertical_material = 2131166074;
        public static int compat_control_corner_material = 2131166075;
        public static int compat_notification_large_icon_max_height = 2131166076;
        public static int compat_notification_large_icon_max_width = 2131166077;
        public static int notification_action_icon_size = 2131167073;
        public static int notification_action_text_size = 2131167074;
        public static int notification_big_circle_margin = 2131167076;
        public static int notification_content_margin_start = 2131167077;
        public static int notification_large_icon_height = 2131167078;
        public static int notification_large_icon_width = 2131167079;
        public static int notification_main_column_padding_top = 2131167080;
        public static int notification_media_narrow_margin = 2131167081;
        public static int notification_right_icon_size = 2131167082;
        public static int notification_right_side_padding_top = 2131167083;
        public static int notification_small_icon_background_padding = 2131167084;
        public static int notification_small_icon_size_as_large = 2131167085;
        public static int notification_subtext_size = 2131167086;
        public static int notification_top_pad = 2131167087;
        public static int notification_top_pad_large_text = 2131167088;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131231357;
        public static int notification_bg = 2131231358;
        public static int notification_bg_low = 2131231359;
        public static int notification_bg_low_normal = 2131231360;
        public static int notification_bg_low_pressed = 2131231361;
        public static int notification_bg_normal = 2131231362;
        public static int notification_bg_normal_pressed = 2131231363;
        public static int notification_icon_background = 2131231364;
        public static int notification_template_icon_bg = 2131231366;
        public static int notification_template_icon_low_bg = 2131231367;
        public static int notification_tile_bg = 2131231368;
        public static int notify_panel_notification_icon_bg = 2131231369;

        private drawable() {
        }
    }

    public static final class id {
        public static int accessibility_action_clickable_span = 2131361808;
        public static int accessibility_custom_action_0 = 2131361809;
        public static int accessibility_custom_action_1 = 2131361810;
        public static int accessibility_custom_action_10 = 2131361811;
        public static int accessibility_custom_action_11 = 2131361812;
        public static int accessibility_custom_action_12 = 2131361813;
        public static int accessibility_custom_action_13 = 2131361814;
        public static int accessibility_custom_action_14 = 2131361815;
        public static int accessibility_custom_action_15 = 2131361816;
        public static int accessibility_custom_action_16 = 2131361817;
        public static int accessibility_custom_action_17 = 2131361818;
        public static int accessibility_custom_action_18 = 2131361819;
        public static int accessibility_custom_action_19 = 2131361820;
        public static int accessibility_custom_action_2 = 2131361821;
        public static int accessibility_custom_action_20 = 2131361822;
        public static int accessibility_custom_action_21 = 2131361823;
        public static int accessibility_custom_action_22 = 2131361824;
        public static int accessibility_custom_action_23 = 2131361825;
        public static int accessibility_custom_action_24 = 2131361826;
        public static int accessibility_custom_action_25 = 2131361827;
        public static int accessibility_custom_action_26 = 2131361828;
        public static int accessibility_custom_action_27 = 2131361829;
        public static int accessibility_custom_action_28 = 2131361830;
        public static int accessibility_custom_action_29 = 2131361831;
        public static int accessibility_custom_action_3 = 2131361832;
        public static int accessibility_custom_action_30 = 2131361833;
        public static int accessibility_custom_action_31 = 2131361834;
        public static int accessibility_custom_action_4 = 2131361835;
        public static int accessibility_custom_action_5 = 2131361836;
        public static int accessibility_custom_action_6 = 2131361837;
        public static int accessibility_custom_action_7 = 2131361838;
        public static int accessibility_custom_action_8 = 2131361839;
        public static int accessibility_custom_action_9 = 2131361840;
        public static int action_container = 2131361852;
        public static int action_divider = 2131361854;
        public static int action_image = 2131361855;
        public static int action_text = 2131361861;
        public static int actions = 2131361862;
        public static int async = 2131361887;
        public static int blocking = 2131361912;
        public static int chronometer = 2131361955;
        public static int dialog_button = 2131362122;
        public static int forever = 2131362201;
        public static int icon = 2131362228;
        public static int icon_group = 2131362230;
        public static int info = 2131362240;
        public static int italic = 2131362247;
        public static int line1 = 2131362266;
        public static int line3 = 2131362267;
        public static int normal = 2131362366;
        public static int notification_background = 2131362368;
        public static int notification_main_column = 2131362369;
        public static int notification_main_column_container = 2131362370;
        public static int right_icon = 2131362446;
        public static int right_side = 2131362449;
        public static int tag_accessibility_actions = 2131362823;
        public static int tag_accessibility_clickable_spans = 2131362824;
        public static int tag_accessibility_heading = 2131362825;
        public static int tag_accessibility_pane_title = 2131362826;
        public static int tag_on_apply_window_listener = 2131362828;
        public static int tag_on_receive_content_listener = 2131362829;
        public static int tag_on_receive_content_mime_types = 2131362830;
        public static int tag_screen_reader_focusable = 2131362831;
        public static int tag_state_description = 2131362832;
        public static int tag_transition_group = 2131362834;
        public static int tag_unhandled_key_event_manager = 2131362835;
        public static int tag_unhandled_key_listeners = 2131362836;
        public static int tag_window_insets_animation_callback = 2131362837;
        public static int text = 2131362838;
        public static int text2 = 2131362839;
        public static int time = 2131362859;
        public static int title = 2131362860;
        public static int view_tree_lifecycle_owner = 2131362909;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427409;

        private integer() {
        }
    }

    public static final class layout {
        public static int custom_dialog = 2131558455;
        public static int notification_action = 2131558536;
        public static int notification_action_tombstone = 2131558537;
        public static int notification_template_custom_big = 2131558538;
        public static int notification_template_icon_group = 2131558539;
        public static int notification_template_part_chronometer = 2131558540;
        public static int notification_template_part_time = 2131558541;

        private layout() {
        }
    }

    public static final class string {
        public static int androidx_startup = 2131951739;
        public static int status_bar_notification_info_overflow = 2131952716;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132018010;
        public static int TextAppearance_Compat_Notification_Info = 2132018011;
        public static int TextAppearance_Compat_Notification_Line2 = 2132018012;
        public static int TextAppearance_Compat_Notification_Time = 2132018013;
        public static int TextAppearance_Compat_Notification_Title = 2132018014;
        public static int Widget_Compat_NotificationActionContainer = 2132018443;
        public static int Widget_Compat_NotificationActionText = 2132018444;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] Capability = {2130969659, 2130969744};
        public static int Capability_queryPatterns;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968625, 2130969306};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily = {2130969174, 2130969175, 2130969176, 2130969177, 2130969178, 2130969179,
                2130969180, 2130969181};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969172, 2130969182,
                2130969183, 2130969184, 2130970097};
        public static int FontFamilyFont_android_font;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
                16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        private styleable() {
        }
    }
}
