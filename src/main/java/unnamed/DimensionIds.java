/*
 * Holds 901 named int values as public static fields of one abstract class that has no methods and
 * no instance state, so callers read them as DimensionIds.name and never create an object. None of
 * the fields is final, so each is an ordinary static variable shared by every reader in the same
 * class loader, and an assignment from anywhere changes what all later reads see. Values rise in
 * declaration order, one apart within each run, with four jumps between runs, so no two fields
 * share a value. No call order is needed: the first read of any field initializes the whole class
 * before it returns.
 */
package unnamed;

/**
 * Dimensions
 */
public abstract class DimensionIds {
  
  /**
   * Without final this field is not a constant expression. The compiler cannot inline it into
   * callers, a switch may not use it as a case label, and reading it counts as an active use that
   * triggers class initialization. Its value, 2131166028, is the smallest in the class. The
   * largest, 2131167070 on the last field, sits 16316577 below Integer.MAX_VALUE (2147483647), so
   * adding more than that to it wraps to a negative int.
   */
  public static int appcompat_dialog_background_inset = 2131166028;
  
  /**
   * The value jumps by 40 here, from 2131166028 to 2131166068. Code that steps from one field's
   * value to the next by adding one would reach 2131166029, which no field in the class holds.
   */
  public static int clock_face_margin_start = 2131166068;
  
  /**
   * A second jump, of 13, starts the first run of adjacent values. This field and the next hold
   * 2131166081 and 2131166082, and the design_ fields after them continue the same run without a
   * break up to 2131166130.
   */
  public static int default_navigation_active_text_size = 2131166081;
  
  public static int default_navigation_text_size = 2131166082;
  
  /**
   * The 48 design_ fields occupy 2131166083 through 2131166130, one apart in declaration order,
   * since 2131166130 − 2131166083 + 1 = 48. Each value is a separate literal that refers to no
   * other field, so editing one value never moves its neighbours.
   */
  public static int design_appbar_elevation = 2131166083;
  
  /**
   * The twelve design_bottom_navigation_ fields run from 2131166084 to 2131166095. Names that
   * differ only by active_ are separate fields with separate values: active_text_size is
   * 2131166086 and text_size is 2131166095. A caller must therefore use the exact spelling.
   */
  public static int design_bottom_navigation_active_item_max_width = 2131166084;
  
  public static int design_bottom_navigation_active_item_min_width = 2131166085;
  
  public static int design_bottom_navigation_active_text_size = 2131166086;
  
  public static int design_bottom_navigation_elevation = 2131166087;
  
  public static int design_bottom_navigation_height = 2131166088;
  
  public static int design_bottom_navigation_icon_size = 2131166089;
  
  public static int design_bottom_navigation_item_max_width = 2131166090;
  
  public static int design_bottom_navigation_item_min_width = 2131166091;
  
  public static int design_bottom_navigation_label_padding = 2131166092;
  
  public static int design_bottom_navigation_margin = 2131166093;
  
  public static int design_bottom_navigation_shadow_height = 2131166094;
  
  public static int design_bottom_navigation_text_size = 2131166095;
  
  public static int design_bottom_sheet_elevation = 2131166096;
  
  public static int design_bottom_sheet_modal_elevation = 2131166097;
  
  public static int design_bottom_sheet_peek_height_min = 2131166098;
  
  public static int design_fab_border_width = 2131166099;
  
  public static int design_fab_elevation = 2131166100;
  
  public static int design_fab_image_size = 2131166101;
  
  public static int design_fab_size_mini = 2131166102;
  
  public static int design_fab_size_normal = 2131166103;
  
  public static int design_fab_translation_z_hovered_focused = 2131166104;
  
  public static int design_fab_translation_z_pressed = 2131166105;
  
  public static int design_navigation_elevation = 2131166106;
  
  public static int design_navigation_icon_padding = 2131166107;
  
  public static int design_navigation_icon_size = 2131166108;
  
  public static int design_navigation_item_horizontal_padding = 2131166109;
  
  public static int design_navigation_item_icon_padding = 2131166110;
  
  public static int design_navigation_item_vertical_padding = 2131166111;
  
  public static int design_navigation_max_width = 2131166112;
  
  public static int design_navigation_padding_bottom = 2131166113;
  
  public static int design_navigation_separator_vertical_padding = 2131166114;
  
  /**
   * The eleven design_snackbar_ fields hold 2131166115 to 2131166125. All of them are plain int,
   * so the type gives no check: a name ending in alpha and one ending in width or size look the
   * same to the compiler. Passing the wrong one goes unnoticed at compile time.
   */
  public static int design_snackbar_action_inline_max_width = 2131166115;
  
  public static int design_snackbar_action_text_color_alpha = 2131166116;
  
  public static int design_snackbar_background_corner_radius = 2131166117;
  
  public static int design_snackbar_elevation = 2131166118;
  
  public static int design_snackbar_extra_spacing_horizontal = 2131166119;
  
  public static int design_snackbar_max_width = 2131166120;
  
  public static int design_snackbar_min_width = 2131166121;
  
  public static int design_snackbar_padding_horizontal = 2131166122;
  
  public static int design_snackbar_padding_vertical = 2131166123;
  
  public static int design_snackbar_padding_vertical_2lines = 2131166124;
  
  public static int design_snackbar_text_size = 2131166125;
  
  public static int design_tab_max_width = 2131166126;
  
  public static int design_tab_scrollable_min_width = 2131166127;
  
  public static int design_tab_text_size = 2131166128;
  
  public static int design_tab_text_size_2line = 2131166129;
  
  public static int design_textinput_caption_translate_y = 2131166130;
  
  /**
   * The value jumps by 86 here, from 2131166130 to 2131166216. This opens the longest unbroken run
   * in the class, the 614 fields whose names start with m3_. The run ends at 2131166829, since
   * 2131166829 − 2131166216 + 1 = 614.
   */
  public static int m3_alert_dialog_action_bottom_padding = 2131166216;
  
  public static int m3_alert_dialog_action_top_padding = 2131166217;
  
  public static int m3_alert_dialog_corner_size = 2131166218;
  
  public static int m3_alert_dialog_elevation = 2131166219;
  
  public static int m3_alert_dialog_icon_margin = 2131166220;
  
  public static int m3_alert_dialog_icon_size = 2131166221;
  
  public static int m3_alert_dialog_title_bottom_margin = 2131166222;
  
  public static int m3_appbar_expanded_title_margin_bottom = 2131166223;
  
  public static int m3_appbar_expanded_title_margin_horizontal = 2131166224;
  
  public static int m3_appbar_scrim_height_trigger = 2131166225;
  
  public static int m3_appbar_scrim_height_trigger_large = 2131166226;
  
  public static int m3_appbar_scrim_height_trigger_medium = 2131166227;
  
  public static int m3_appbar_size_compact = 2131166228;
  
  public static int m3_appbar_size_large = 2131166229;
  
  public static int m3_appbar_size_large_with_subtitle = 2131166230;
  
  public static int m3_appbar_size_medium = 2131166231;
  
  public static int m3_appbar_size_medium_with_subtitle = 2131166232;
  
  /**
   * The seven m3_back_progress_ fields hold 2131166233 to 2131166239. The three side_container
   * names at the end differ only in their last words (grow, shrink, y_distance), and each has its
   * own value one apart from the next.
   */
  public static int m3_back_progress_bottom_container_max_scale_x_distance = 2131166233;
  
  public static int m3_back_progress_bottom_container_max_scale_y_distance = 2131166234;
  
  public static int m3_back_progress_main_container_max_translation_y = 2131166235;
  
  public static int m3_back_progress_main_container_min_edge_gap = 2131166236;
  
  public static int m3_back_progress_side_container_max_scale_x_distance_grow = 2131166237;
  
  public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 2131166238;
  
  public static int m3_back_progress_side_container_max_scale_y_distance = 2131166239;
  
  /**
   * The nine m3_badge_ fields, 2131166240 to 2131166248, come in plain and with_text forms. For
   * example, m3_badge_size is 2131166242 while m3_badge_with_text_size is 2131166246, so changing
   * form means changing the field name, not adding an offset.
   */
  public static int m3_badge_horizontal_offset = 2131166240;
  
  public static int m3_badge_offset = 2131166241;
  
  public static int m3_badge_size = 2131166242;
  
  public static int m3_badge_vertical_offset = 2131166243;
  
  public static int m3_badge_with_text_horizontal_offset = 2131166244;
  
  public static int m3_badge_with_text_offset = 2131166245;
  
  public static int m3_badge_with_text_size = 2131166246;
  
  public static int m3_badge_with_text_vertical_offset = 2131166247;
  
  public static int m3_badge_with_text_vertical_padding = 2131166248;
  
  /**
   * The seven m3_bottom_nav_ fields hold 2131166249 to 2131166255. They are distinct from the
   * m3_comp_nav_bar_ fields further down, which hold 2131166471 onward, even where the name
   * endings match.
   */
  public static int m3_bottom_nav_item_active_indicator_height = 2131166249;
  
  public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 2131166250;
  
  public static int m3_bottom_nav_item_active_indicator_width = 2131166251;
  
  public static int m3_bottom_nav_item_expanded_active_indicator_height = 2131166252;
  
  public static int m3_bottom_nav_item_padding_bottom = 2131166253;
  
  public static int m3_bottom_nav_item_padding_top = 2131166254;
  
  public static int m3_bottom_nav_min_height = 2131166255;
  
  public static int m3_bottom_sheet_drag_handle_bottom_padding = 2131166256;
  
  public static int m3_bottom_sheet_elevation = 2131166257;
  
  public static int m3_bottom_sheet_modal_elevation = 2131166258;
  
  /**
   * The six m3_bottomappbar_ fields hold 2131166259 to 2131166264. The same endings reappear under
   * mtrl_bottomappbar_ with other values: m3_bottomappbar_fab_cradle_margin is 2131166259 and
   * mtrl_bottomappbar_fab_cradle_margin is 2131166889, which is 630 higher.
   */
  public static int m3_bottomappbar_fab_cradle_margin = 2131166259;
  
  public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 2131166260;
  
  public static int m3_bottomappbar_fab_cradle_vertical_offset = 2131166261;
  
  public static int m3_bottomappbar_fab_end_margin = 2131166262;
  
  public static int m3_bottomappbar_height = 2131166263;
  
  public static int m3_bottomappbar_horizontal_padding = 2131166264;
  
  /**
   * The 25 m3_btn_ fields run from 2131166265 to 2131166289. They are separate from both the
   * m3_comp_button_ fields and the mtrl_btn_ fields, whose values come later in the class.
   */
  public static int m3_btn_dialog_btn_min_width = 2131166265;
  
  public static int m3_btn_dialog_btn_spacing = 2131166266;
  
  public static int m3_btn_disabled_elevation = 2131166267;
  
  public static int m3_btn_disabled_translation_z = 2131166268;
  
  public static int m3_btn_elevated_translation_z_hovered = 2131166269;
  
  public static int m3_btn_elevation = 2131166270;
  
  public static int m3_btn_icon_btn_padding_left = 2131166271;
  
  public static int m3_btn_icon_btn_padding_right = 2131166272;
  
  public static int m3_btn_icon_only_default_padding = 2131166273;
  
  public static int m3_btn_icon_only_default_size = 2131166274;
  
  public static int m3_btn_icon_only_icon_padding = 2131166275;
  
  public static int m3_btn_icon_only_min_width = 2131166276;
  
  public static int m3_btn_inset = 2131166277;
  
  public static int m3_btn_max_width = 2131166278;
  
  public static int m3_btn_padding_bottom = 2131166279;
  
  public static int m3_btn_padding_left = 2131166280;
  
  public static int m3_btn_padding_right = 2131166281;
  
  public static int m3_btn_padding_top = 2131166282;
  
  public static int m3_btn_stroke_size = 2131166283;
  
  public static int m3_btn_text_btn_icon_padding_left = 2131166284;
  
  public static int m3_btn_text_btn_icon_padding_right = 2131166285;
  
  public static int m3_btn_text_btn_padding_left = 2131166286;
  
  public static int m3_btn_text_btn_padding_right = 2131166287;
  
  public static int m3_btn_translation_z_base = 2131166288;
  
  public static int m3_btn_translation_z_hovered = 2131166289;
  
  /**
   * The nine m3_card_ fields hold 2131166290 to 2131166298. Each elevated_ variant sits next to
   * its plain twin only where the names sort that way, so elevated_dragged_z (2131166293) is not
   * plain dragged_z (2131166291) plus one.
   */
  public static int m3_card_disabled_z = 2131166290;
  
  public static int m3_card_dragged_z = 2131166291;
  
  public static int m3_card_elevated_disabled_z = 2131166292;
  
  public static int m3_card_elevated_dragged_z = 2131166293;
  
  public static int m3_card_elevated_elevation = 2131166294;
  
  public static int m3_card_elevated_hovered_z = 2131166295;
  
  public static int m3_card_elevation = 2131166296;
  
  public static int m3_card_hovered_z = 2131166297;
  
  public static int m3_card_stroke_width = 2131166298;
  
  /**
   * The six m3_carousel_ fields hold 2131166299 to 2131166304. Here small_item_size_max
   * (2131166303) comes just before small_item_size_min (2131166304), so the larger value does not
   * belong to the field whose name says max.
   */
  public static int m3_carousel_debug_keyline_width = 2131166299;
  
  public static int m3_carousel_extra_small_item_size = 2131166300;
  
  public static int m3_carousel_gone_size = 2131166301;
  
  public static int m3_carousel_small_item_default_corner_size = 2131166302;
  
  public static int m3_carousel_small_item_size_max = 2131166303;
  
  public static int m3_carousel_small_item_size_min = 2131166304;
  
  /**
   * The seven m3_chip_ fields hold 2131166305 to 2131166311, and m3_chip_icon_size, the last of
   * them, is immediately followed by the m3_comp_ block.
   */
  public static int m3_chip_checked_hovered_translation_z = 2131166305;
  
  public static int m3_chip_corner_size = 2131166306;
  
  public static int m3_chip_disabled_translation_z = 2131166307;
  
  public static int m3_chip_dragged_translation_z = 2131166308;
  
  public static int m3_chip_elevated_elevation = 2131166309;
  
  public static int m3_chip_hovered_translation_z = 2131166310;
  
  public static int m3_chip_icon_size = 2131166311;
  
  /**
   * The 350 m3_comp_ fields run from 2131166312 here to 2131166661 on
   * m3_comp_toolbar_vibrant_disabled_label_text_opacity, since 2131166661 − 2131166312 + 1 = 350.
   * They form the largest single name block inside the m3_ run.
   */
  public static int m3_comp_app_bar_container_elevation = 2131166312;
  
  public static int m3_comp_app_bar_large_container_height = 2131166313;
  
  public static int m3_comp_app_bar_large_flexible_container_height = 2131166314;
  
  public static int m3_comp_app_bar_medium_container_height = 2131166315;
  
  public static int m3_comp_app_bar_medium_flexible_container_height = 2131166316;
  
  public static int m3_comp_app_bar_on_scroll_container_elevation = 2131166317;
  
  public static int m3_comp_app_bar_small_container_height = 2131166318;
  
  /**
   * The five assist_chip fields hold 2131166319 to 2131166323. Elevated and flat variants each get
   * their own elevation field (2131166320 and 2131166321) rather than sharing one.
   */
  public static int m3_comp_assist_chip_container_height = 2131166319;
  
  public static int m3_comp_assist_chip_elevated_container_elevation = 2131166320;
  
  public static int m3_comp_assist_chip_flat_container_elevation = 2131166321;
  
  public static int m3_comp_assist_chip_flat_outline_width = 2131166322;
  
  public static int m3_comp_assist_chip_with_icon_icon_size = 2131166323;
  
  public static int m3_comp_badge_large_size = 2131166324;
  
  public static int m3_comp_badge_size = 2131166325;
  
  public static int m3_comp_bottom_app_bar_container_elevation = 2131166326;
  
  public static int m3_comp_bottom_app_bar_container_height = 2131166327;
  
  public static int m3_comp_button_elevated_container_elevation = 2131166328;
  
  public static int m3_comp_button_elevated_disabled_container_elevation = 2131166329;
  
  public static int m3_comp_button_filled_container_elevation = 2131166330;
  
  public static int m3_comp_button_filled_disabled_container_elevation = 2131166331;
  
  public static int m3_comp_button_group_connected_small_between_space = 2131166332;
  
  public static int m3_comp_button_group_standard_small_between_space = 2131166333;
  
  /**
   * The button sizes large, medium, small, xlarge and xsmall each get the same five fields, in
   * this order: icon_label_space, icon_size, leading_space, outlined_outline_width,
   * trailing_space. The blocks start at 2131166334, 2131166339, 2131166347, 2131166356 and
   * 2131166361. The steps between starts are 5, 8, 9 and 5, because opacity fields and the tonal
   * field sit between some blocks. So a size's fields cannot be reached by adding a fixed stride
   * to large.
   */
  public static int m3_comp_button_large_icon_label_space = 2131166334;
  
  public static int m3_comp_button_large_icon_size = 2131166335;
  
  public static int m3_comp_button_large_leading_space = 2131166336;
  
  public static int m3_comp_button_large_outlined_outline_width = 2131166337;
  
  public static int m3_comp_button_large_trailing_space = 2131166338;
  
  public static int m3_comp_button_medium_icon_label_space = 2131166339;
  
  public static int m3_comp_button_medium_icon_size = 2131166340;
  
  public static int m3_comp_button_medium_leading_space = 2131166341;
  
  public static int m3_comp_button_medium_outlined_outline_width = 2131166342;
  
  public static int m3_comp_button_medium_trailing_space = 2131166343;
  
  /**
   * Despite opacity in their names, these three fields (2131166344 to 2131166346) are int like
   * every other field, so no fractional number can be stored in them. The same holds for the three
   * text_ opacity fields at 2131166352 to 2131166354.
   */
  public static int m3_comp_button_outlined_focused_state_layer_opacity = 2131166344;
  
  public static int m3_comp_button_outlined_hovered_state_layer_opacity = 2131166345;
  
  public static int m3_comp_button_outlined_pressed_state_layer_opacity = 2131166346;
  
  public static int m3_comp_button_small_icon_label_space = 2131166347;
  
  public static int m3_comp_button_small_icon_size = 2131166348;
  
  public static int m3_comp_button_small_leading_space = 2131166349;
  
  public static int m3_comp_button_small_outlined_outline_width = 2131166350;
  
  public static int m3_comp_button_small_trailing_space = 2131166351;
  
  public static int m3_comp_button_text_focused_state_layer_opacity = 2131166352;
  
  public static int m3_comp_button_text_hovered_state_layer_opacity = 2131166353;
  
  public static int m3_comp_button_text_pressed_state_layer_opacity = 2131166354;
  
  public static int m3_comp_button_tonal_container_elevation = 2131166355;
  
  public static int m3_comp_button_xlarge_icon_label_space = 2131166356;
  
  public static int m3_comp_button_xlarge_icon_size = 2131166357;
  
  public static int m3_comp_button_xlarge_leading_space = 2131166358;
  
  public static int m3_comp_button_xlarge_outlined_outline_width = 2131166359;
  
  public static int m3_comp_button_xlarge_trailing_space = 2131166360;
  
  public static int m3_comp_button_xsmall_icon_label_space = 2131166361;
  
  public static int m3_comp_button_xsmall_icon_size = 2131166362;
  
  public static int m3_comp_button_xsmall_leading_space = 2131166363;
  
  public static int m3_comp_button_xsmall_outlined_outline_width = 2131166364;
  
  public static int m3_comp_button_xsmall_trailing_space = 2131166365;
  
  public static int m3_comp_checkbox_selected_disabled_container_opacity = 2131166366;
  
  /**
   * The three date picker fields hold 2131166367 to 2131166369. The modal header and range
   * selection header heights are separate fields one apart.
   */
  public static int m3_comp_date_picker_modal_date_today_container_outline_width = 2131166367;
  
  public static int m3_comp_date_picker_modal_header_container_height = 2131166368;
  
  public static int m3_comp_date_picker_modal_range_selection_header_container_height = 2131166369;
  
  public static int m3_comp_divider_thickness = 2131166370;
  
  public static int m3_comp_elevated_card_container_elevation = 2131166371;
  
  public static int m3_comp_elevated_card_icon_size = 2131166372;
  
  /**
   * The extended_fab sizes large (2131166373), medium (2131166378) and small (2131166390) each
   * start a block of five fields in the same ending order. A seven-field primary_container block
   * (2131166383 to 2131166389) lies between medium and small. So small begins at medium + 12, not
   * medium + 5.
   */
  public static int m3_comp_extended_fab_large_container_height = 2131166373;
  
  public static int m3_comp_extended_fab_large_icon_label_space = 2131166374;
  
  public static int m3_comp_extended_fab_large_icon_size = 2131166375;
  
  public static int m3_comp_extended_fab_large_leading_space = 2131166376;
  
  public static int m3_comp_extended_fab_large_trailing_space = 2131166377;
  
  public static int m3_comp_extended_fab_medium_container_height = 2131166378;
  
  public static int m3_comp_extended_fab_medium_icon_label_space = 2131166379;
  
  public static int m3_comp_extended_fab_medium_icon_size = 2131166380;
  
  public static int m3_comp_extended_fab_medium_leading_space = 2131166381;
  
  public static int m3_comp_extended_fab_medium_trailing_space = 2131166382;
  
  public static int m3_comp_extended_fab_primary_container_container_elevation = 2131166383;
  
  public static int m3_comp_extended_fab_primary_container_focused_container_elevation = 2131166384;
  
  public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 2131166385;
  
  public static int m3_comp_extended_fab_primary_container_hovered_container_elevation = 2131166386;
  
  public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 2131166387;
  
  public static int m3_comp_extended_fab_primary_container_pressed_container_elevation = 2131166388;
  
  public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 2131166389;
  
  public static int m3_comp_extended_fab_small_container_height = 2131166390;
  
  public static int m3_comp_extended_fab_small_icon_label_space = 2131166391;
  
  public static int m3_comp_extended_fab_small_icon_size = 2131166392;
  
  public static int m3_comp_extended_fab_small_leading_space = 2131166393;
  
  public static int m3_comp_extended_fab_small_trailing_space = 2131166394;
  
  /**
   * The fab fields pair container_height with icon_size: base at 2131166395 and 2131166396, large
   * at 2131166397 and 2131166398, medium at 2131166399 and 2131166400, then seven
   * primary_container fields (2131166401 to 2131166407), then small at 2131166408 and 2131166409.
   */
  public static int m3_comp_fab_container_height = 2131166395;
  
  public static int m3_comp_fab_icon_size = 2131166396;
  
  public static int m3_comp_fab_large_container_height = 2131166397;
  
  public static int m3_comp_fab_large_icon_size = 2131166398;
  
  public static int m3_comp_fab_medium_container_height = 2131166399;
  
  public static int m3_comp_fab_medium_icon_size = 2131166400;
  
  public static int m3_comp_fab_primary_container_container_elevation = 2131166401;
  
  public static int m3_comp_fab_primary_container_focused_container_elevation = 2131166402;
  
  public static int m3_comp_fab_primary_container_focused_state_layer_opacity = 2131166403;
  
  public static int m3_comp_fab_primary_container_hovered_container_elevation = 2131166404;
  
  public static int m3_comp_fab_primary_container_hovered_state_layer_opacity = 2131166405;
  
  public static int m3_comp_fab_primary_container_pressed_container_elevation = 2131166406;
  
  public static int m3_comp_fab_primary_container_pressed_state_layer_opacity = 2131166407;
  
  public static int m3_comp_fab_small_container_height = 2131166408;
  
  public static int m3_comp_fab_small_icon_size = 2131166409;
  
  /**
   * The filled_ fields hold 2131166410 to 2131166417. The card state opacities here are named
   * focus and hover, not focused and hovered as in other blocks, and the identifiers must be
   * written exactly that way.
   */
  public static int m3_comp_filled_autocomplete_menu_container_elevation = 2131166410;
  
  public static int m3_comp_filled_card_container_elevation = 2131166411;
  
  public static int m3_comp_filled_card_dragged_state_layer_opacity = 2131166412;
  
  public static int m3_comp_filled_card_focus_state_layer_opacity = 2131166413;
  
  public static int m3_comp_filled_card_hover_state_layer_opacity = 2131166414;
  
  public static int m3_comp_filled_card_icon_size = 2131166415;
  
  public static int m3_comp_filled_card_pressed_state_layer_opacity = 2131166416;
  
  public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 2131166417;
  
  /**
   * The five filter_chip fields hold 2131166418 to 2131166422. Like the assist and suggestion
   * chips, they split elevation into elevated and flat fields.
   */
  public static int m3_comp_filter_chip_container_height = 2131166418;
  
  public static int m3_comp_filter_chip_elevated_container_elevation = 2131166419;
  
  public static int m3_comp_filter_chip_flat_container_elevation = 2131166420;
  
  public static int m3_comp_filter_chip_flat_unselected_outline_width = 2131166421;
  
  public static int m3_comp_filter_chip_with_icon_icon_size = 2131166422;
  
  /**
   * The 40 icon_button fields run from 2131166423 to 2131166462, eight per size. The order within
   * each size is default leading, default trailing, icon_size, narrow leading, narrow trailing,
   * outlined_outline_width, wide leading, wide trailing. The sizes start at 2131166423,
   * 2131166431, 2131166439, 2131166447 and 2131166455. Because the blocks are back to back, a
   * size's start equals 2131166423 + 8 × its position, for example small at position 2 gives
   * 2131166439. This holds only for the literals as written.
   */
  public static int m3_comp_icon_button_large_default_leading_space = 2131166423;
  
  public static int m3_comp_icon_button_large_default_trailing_space = 2131166424;
  
  public static int m3_comp_icon_button_large_icon_size = 2131166425;
  
  public static int m3_comp_icon_button_large_narrow_leading_space = 2131166426;
  
  public static int m3_comp_icon_button_large_narrow_trailing_space = 2131166427;
  
  public static int m3_comp_icon_button_large_outlined_outline_width = 2131166428;
  
  public static int m3_comp_icon_button_large_wide_leading_space = 2131166429;
  
  public static int m3_comp_icon_button_large_wide_trailing_space = 2131166430;
  
  public static int m3_comp_icon_button_medium_default_leading_space = 2131166431;
  
  public static int m3_comp_icon_button_medium_default_trailing_space = 2131166432;
  
  public static int m3_comp_icon_button_medium_icon_size = 2131166433;
  
  public static int m3_comp_icon_button_medium_narrow_leading_space = 2131166434;
  
  public static int m3_comp_icon_button_medium_narrow_trailing_space = 2131166435;
  
  public static int m3_comp_icon_button_medium_outlined_outline_width = 2131166436;
  
  public static int m3_comp_icon_button_medium_wide_leading_space = 2131166437;
  
  public static int m3_comp_icon_button_medium_wide_trailing_space = 2131166438;
  
  public static int m3_comp_icon_button_small_default_leading_space = 2131166439;
  
  public static int m3_comp_icon_button_small_default_trailing_space = 2131166440;
  
  public static int m3_comp_icon_button_small_icon_size = 2131166441;
  
  public static int m3_comp_icon_button_small_narrow_leading_space = 2131166442;
  
  public static int m3_comp_icon_button_small_narrow_trailing_space = 2131166443;
  
  public static int m3_comp_icon_button_small_outlined_outline_width = 2131166444;
  
  public static int m3_comp_icon_button_small_wide_leading_space = 2131166445;
  
  public static int m3_comp_icon_button_small_wide_trailing_space = 2131166446;
  
  public static int m3_comp_icon_button_xlarge_default_leading_space = 2131166447;
  
  public static int m3_comp_icon_button_xlarge_default_trailing_space = 2131166448;
  
  public static int m3_comp_icon_button_xlarge_icon_size = 2131166449;
  
  public static int m3_comp_icon_button_xlarge_narrow_leading_space = 2131166450;
  
  public static int m3_comp_icon_button_xlarge_narrow_trailing_space = 2131166451;
  
  public static int m3_comp_icon_button_xlarge_outlined_outline_width = 2131166452;
  
  public static int m3_comp_icon_button_xlarge_wide_leading_space = 2131166453;
  
  public static int m3_comp_icon_button_xlarge_wide_trailing_space = 2131166454;
  
  public static int m3_comp_icon_button_xsmall_default_leading_space = 2131166455;
  
  public static int m3_comp_icon_button_xsmall_default_trailing_space = 2131166456;
  
  public static int m3_comp_icon_button_xsmall_icon_size = 2131166457;
  
  public static int m3_comp_icon_button_xsmall_narrow_leading_space = 2131166458;
  
  public static int m3_comp_icon_button_xsmall_narrow_trailing_space = 2131166459;
  
  public static int m3_comp_icon_button_xsmall_outlined_outline_width = 2131166460;
  
  public static int m3_comp_icon_button_xsmall_wide_leading_space = 2131166461;
  
  public static int m3_comp_icon_button_xsmall_wide_trailing_space = 2131166462;
  
  /**
   * The five input_chip fields hold 2131166463 to 2131166467. Avatar size and leading icon size
   * are separate fields, 2131166466 and 2131166467.
   */
  public static int m3_comp_input_chip_container_elevation = 2131166463;
  
  public static int m3_comp_input_chip_container_height = 2131166464;
  
  public static int m3_comp_input_chip_unselected_outline_width = 2131166465;
  
  public static int m3_comp_input_chip_with_avatar_avatar_size = 2131166466;
  
  public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 2131166467;
  
  /**
   * Height and width of the loading indicator container are two fields, 2131166468 and 2131166469.
   * They are separate from m3_loading_indicator_container_size further down at 2131166689.
   */
  public static int m3_comp_loading_indicator_container_height = 2131166468;
  
  public static int m3_comp_loading_indicator_container_width = 2131166469;
  
  public static int m3_comp_menu_container_elevation = 2131166470;
  
  /**
   * The seven nav_bar fields hold 2131166471 to 2131166477. The horizontal and vertical active
   * indicator heights are distinct fields at 2131166474 and 2131166476.
   */
  public static int m3_comp_nav_bar_container_elevation = 2131166471;
  
  public static int m3_comp_nav_bar_container_height = 2131166472;
  
  public static int m3_comp_nav_bar_item_active_indicator_icon_label_space = 2131166473;
  
  public static int m3_comp_nav_bar_item_horizontal_active_indicator_height = 2131166474;
  
  public static int m3_comp_nav_bar_item_icon_size = 2131166475;
  
  public static int m3_comp_nav_bar_item_vertical_active_indicator_height = 2131166476;
  
  public static int m3_comp_nav_bar_item_vertical_active_indicator_width = 2131166477;
  
  public static int m3_comp_nav_bar_item_vertical_container_between_space = 2131166478;
  
  /**
   * The 24 nav_rail fields run from 2131166479 to 2131166502. The collapsed, expanded and item
   * groups follow one another with no gaps, so the expanded width maximum (2131166484) comes
   * before the minimum (2131166485).
   */
  public static int m3_comp_nav_rail_collapsed_container_elevation = 2131166479;
  
  public static int m3_comp_nav_rail_collapsed_container_width = 2131166480;
  
  public static int m3_comp_nav_rail_collapsed_item_vertical_space = 2131166481;
  
  public static int m3_comp_nav_rail_collapsed_narrow_container_width = 2131166482;
  
  public static int m3_comp_nav_rail_collapsed_top_space = 2131166483;
  
  public static int m3_comp_nav_rail_expanded_container_width_maximum = 2131166484;
  
  public static int m3_comp_nav_rail_expanded_container_width_minimum = 2131166485;
  
  public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity = 2131166486;
  
  public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 2131166487;
  
  public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 2131166488;
  
  public static int m3_comp_nav_rail_item_container_height = 2131166489;
  
  public static int m3_comp_nav_rail_item_container_vertical_space = 2131166490;
  
  public static int m3_comp_nav_rail_item_header_space_minimum = 2131166491;
  
  public static int m3_comp_nav_rail_item_horizontal_active_indicator_height = 2131166492;
  
  public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space = 2131166493;
  
  public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 2131166494;
  
  public static int m3_comp_nav_rail_item_horizontal_icon_label_space = 2131166495;
  
  public static int m3_comp_nav_rail_item_icon_size = 2131166496;
  
  public static int m3_comp_nav_rail_item_short_container_height = 2131166497;
  
  public static int m3_comp_nav_rail_item_vertical_active_indicator_height = 2131166498;
  
  public static int m3_comp_nav_rail_item_vertical_active_indicator_width = 2131166499;
  
  public static int m3_comp_nav_rail_item_vertical_icon_label_space = 2131166500;
  
  public static int m3_comp_nav_rail_item_vertical_leading_space = 2131166501;
  
  public static int m3_comp_nav_rail_item_vertical_trailing_space = 2131166502;
  
  /**
   * The seven navigation_drawer fields hold 2131166503 to 2131166509. Modal and standard container
   * elevations are separate fields at 2131166507 and 2131166509, with the pressed opacity between
   * them.
   */
  public static int m3_comp_navigation_drawer_container_width = 2131166503;
  
  public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 2131166504;
  
  public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 2131166505;
  
  public static int m3_comp_navigation_drawer_icon_size = 2131166506;
  
  public static int m3_comp_navigation_drawer_modal_container_elevation = 2131166507;
  
  public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 2131166508;
  
  public static int m3_comp_navigation_drawer_standard_container_elevation = 2131166509;
  
  /**
   * The ten outlined_ fields hold 2131166510 to 2131166519. The text field has two outline width
   * fields: focus at 2131166518 and plain at 2131166519.
   */
  public static int m3_comp_outlined_autocomplete_menu_container_elevation = 2131166510;
  
  public static int m3_comp_outlined_card_container_elevation = 2131166511;
  
  public static int m3_comp_outlined_card_disabled_outline_opacity = 2131166512;
  
  public static int m3_comp_outlined_card_icon_size = 2131166513;
  
  public static int m3_comp_outlined_card_outline_width = 2131166514;
  
  public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 2131166515;
  
  public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 2131166516;
  
  public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 2131166517;
  
  public static int m3_comp_outlined_text_field_focus_outline_width = 2131166518;
  
  public static int m3_comp_outlined_text_field_outline_width = 2131166519;
  
  /**
   * The eight primary_navigation_tab fields hold 2131166520 to 2131166527. The active and inactive
   * state opacities form two groups of three that are not adjacent, because
   * active_indicator_height (2131166522) sits inside the active group.
   */
  public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 2131166520;
  
  public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 2131166521;
  
  public static int m3_comp_primary_navigation_tab_active_indicator_height = 2131166522;
  
  public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 2131166523;
  
  public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 2131166524;
  
  public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 2131166525;
  
  public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 2131166526;
  
  public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 2131166527;
  
  /**
   * The twelve progress_indicator fields hold 2131166528 to 2131166539. The first six are circular
   * (2131166528 to 2131166533) and the last six are linear (2131166534 to 2131166539).
   */
  public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 2131166528;
  
  public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 2131166529;
  
  public static int m3_comp_progress_indicator_circular_size = 2131166530;
  
  public static int m3_comp_progress_indicator_circular_track_active_indicator_space = 2131166531;
  
  public static int m3_comp_progress_indicator_circular_track_thickness = 2131166532;
  
  public static int m3_comp_progress_indicator_circular_with_wave_size = 2131166533;
  
  public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 2131166534;
  
  public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 2131166535;
  
  public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 2131166536;
  
  public static int m3_comp_progress_indicator_linear_stop_indicator_size = 2131166537;
  
  public static int m3_comp_progress_indicator_linear_track_active_indicator_space = 2131166538;
  
  public static int m3_comp_progress_indicator_linear_track_thickness = 2131166539;
  
  /**
   * The eight radio_button fields hold 2131166540 to 2131166547. There are two disabled icon
   * opacities, then three selected and three unselected state opacities in focus, hover, pressed
   * order, so each unselected field equals its selected twin + 3.
   */
  public static int m3_comp_radio_button_disabled_selected_icon_opacity = 2131166540;
  
  public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 2131166541;
  
  public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 2131166542;
  
  public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 2131166543;
  
  public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 2131166544;
  
  public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 2131166545;
  
  public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 2131166546;
  
  public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 2131166547;
  
  public static int m3_comp_scrim_container_opacity = 2131166548;
  
  /**
   * The five search_bar fields hold 2131166549 to 2131166553. The three search_view fields that
   * follow (2131166554 to 2131166556) keep separate docked and full screen header heights.
   */
  public static int m3_comp_search_bar_avatar_size = 2131166549;
  
  public static int m3_comp_search_bar_container_elevation = 2131166550;
  
  public static int m3_comp_search_bar_container_height = 2131166551;
  
  public static int m3_comp_search_bar_hover_state_layer_opacity = 2131166552;
  
  public static int m3_comp_search_bar_pressed_state_layer_opacity = 2131166553;
  
  public static int m3_comp_search_view_container_elevation = 2131166554;
  
  public static int m3_comp_search_view_docked_header_container_height = 2131166555;
  
  public static int m3_comp_search_view_full_screen_header_container_height = 2131166556;
  
  public static int m3_comp_secondary_navigation_tab_active_indicator_height = 2131166557;
  
  public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 2131166558;
  
  public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 2131166559;
  
  public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 2131166560;
  
  /**
   * The seven sheet fields hold 2131166561 to 2131166567. Bottom and side sheets each have modal
   * and standard elevation fields, and only the side sheet has a container width field here.
   */
  public static int m3_comp_sheet_bottom_docked_drag_handle_height = 2131166561;
  
  public static int m3_comp_sheet_bottom_docked_drag_handle_width = 2131166562;
  
  public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 2131166563;
  
  public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 2131166564;
  
  public static int m3_comp_sheet_side_docked_container_width = 2131166565;
  
  public static int m3_comp_sheet_side_docked_modal_container_elevation = 2131166566;
  
  public static int m3_comp_sheet_side_docked_standard_container_elevation = 2131166567;
  
  /**
   * The 29 slider fields run from 2131166568 to 2131166596. Sizes large, medium and xlarge have
   * four fields each, including icon_size. Sizes small (2131166585 to 2131166587) and xsmall
   * (2131166594 to 2131166596) have only three and no icon_size. A reference to
   * m3_comp_slider_small_icon_size therefore fails to compile.
   */
  public static int m3_comp_slider_active_handle_height = 2131166568;
  
  public static int m3_comp_slider_active_handle_leading_space = 2131166569;
  
  public static int m3_comp_slider_active_handle_width = 2131166570;
  
  public static int m3_comp_slider_active_stop_indicator_container_opacity = 2131166571;
  
  public static int m3_comp_slider_disabled_active_track_opacity = 2131166572;
  
  public static int m3_comp_slider_disabled_handle_opacity = 2131166573;
  
  public static int m3_comp_slider_disabled_inactive_track_opacity = 2131166574;
  
  public static int m3_comp_slider_inactive_stop_indicator_container_opacity = 2131166575;
  
  public static int m3_comp_slider_inactive_track_height = 2131166576;
  
  public static int m3_comp_slider_large_active_handle_height = 2131166577;
  
  public static int m3_comp_slider_large_active_track_height = 2131166578;
  
  public static int m3_comp_slider_large_active_track_shape_leading = 2131166579;
  
  public static int m3_comp_slider_large_icon_size = 2131166580;
  
  public static int m3_comp_slider_medium_active_handle_height = 2131166581;
  
  public static int m3_comp_slider_medium_active_track_height = 2131166582;
  
  public static int m3_comp_slider_medium_active_track_shape_leading = 2131166583;
  
  public static int m3_comp_slider_medium_icon_size = 2131166584;
  
  /**
   * Small has only handle height, track height and shape leading. The stop indicator and value
   * indicator fields (2131166588, 2131166589) then sit between small and xlarge, so xlarge starts
   * at 2131166590.
   */
  public static int m3_comp_slider_small_active_handle_height = 2131166585;
  
  public static int m3_comp_slider_small_active_track_height = 2131166586;
  
  public static int m3_comp_slider_small_active_track_shape_leading = 2131166587;
  
  public static int m3_comp_slider_stop_indicator_size = 2131166588;
  
  public static int m3_comp_slider_value_indicator_active_bottom_space = 2131166589;
  
  public static int m3_comp_slider_xlarge_active_handle_height = 2131166590;
  
  public static int m3_comp_slider_xlarge_active_track_height = 2131166591;
  
  public static int m3_comp_slider_xlarge_active_track_shape_leading = 2131166592;
  
  public static int m3_comp_slider_xlarge_icon_size = 2131166593;
  
  public static int m3_comp_slider_xsmall_active_handle_height = 2131166594;
  
  public static int m3_comp_slider_xsmall_active_track_height = 2131166595;
  
  public static int m3_comp_slider_xsmall_active_track_shape_leading = 2131166596;
  
  public static int m3_comp_snackbar_container_elevation = 2131166597;
  
  /**
   * The 25 split_button fields run from 2131166598 to 2131166622, five per size: leading_button
   * leading and trailing space, then trailing_button icon_size, leading and trailing space. The
   * blocks are back to back, starting at 2131166598, 2131166603, 2131166608, 2131166613 and
   * 2131166618.
   */
  public static int m3_comp_split_button_large_leading_button_leading_space = 2131166598;
  
  public static int m3_comp_split_button_large_leading_button_trailing_space = 2131166599;
  
  public static int m3_comp_split_button_large_trailing_button_icon_size = 2131166600;
  
  public static int m3_comp_split_button_large_trailing_button_leading_space = 2131166601;
  
  public static int m3_comp_split_button_large_trailing_button_trailing_space = 2131166602;
  
  public static int m3_comp_split_button_medium_leading_button_leading_space = 2131166603;
  
  public static int m3_comp_split_button_medium_leading_button_trailing_space = 2131166604;
  
  public static int m3_comp_split_button_medium_trailing_button_icon_size = 2131166605;
  
  public static int m3_comp_split_button_medium_trailing_button_leading_space = 2131166606;
  
  public static int m3_comp_split_button_medium_trailing_button_trailing_space = 2131166607;
  
  public static int m3_comp_split_button_small_leading_button_leading_space = 2131166608;
  
  public static int m3_comp_split_button_small_leading_button_trailing_space = 2131166609;
  
  public static int m3_comp_split_button_small_trailing_button_icon_size = 2131166610;
  
  public static int m3_comp_split_button_small_trailing_button_leading_space = 2131166611;
  
  public static int m3_comp_split_button_small_trailing_button_trailing_space = 2131166612;
  
  public static int m3_comp_split_button_xlarge_leading_button_leading_space = 2131166613;
  
  public static int m3_comp_split_button_xlarge_leading_button_trailing_space = 2131166614;
  
  public static int m3_comp_split_button_xlarge_trailing_button_icon_size = 2131166615;
  
  public static int m3_comp_split_button_xlarge_trailing_button_leading_space = 2131166616;
  
  public static int m3_comp_split_button_xlarge_trailing_button_trailing_space = 2131166617;
  
  public static int m3_comp_split_button_xsmall_leading_button_leading_space = 2131166618;
  
  public static int m3_comp_split_button_xsmall_leading_button_trailing_space = 2131166619;
  
  public static int m3_comp_split_button_xsmall_trailing_button_icon_size = 2131166620;
  
  public static int m3_comp_split_button_xsmall_trailing_button_leading_space = 2131166621;
  
  public static int m3_comp_split_button_xsmall_trailing_button_trailing_space = 2131166622;
  
  /**
   * The five suggestion_chip fields hold 2131166623 to 2131166627. Their endings match the
   * assist_chip fields, but the values are 304 higher, as 2131166623 − 2131166319 shows.
   */
  public static int m3_comp_suggestion_chip_container_height = 2131166623;
  
  public static int m3_comp_suggestion_chip_elevated_container_elevation = 2131166624;
  
  public static int m3_comp_suggestion_chip_flat_container_elevation = 2131166625;
  
  public static int m3_comp_suggestion_chip_flat_outline_width = 2131166626;
  
  public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 2131166627;
  
  /**
   * The thirteen switch fields hold 2131166628 to 2131166640. Track height (2131166636) and width
   * (2131166637) sit between the selected and unselected state opacities, splitting those two
   * groups.
   */
  public static int m3_comp_switch_disabled_selected_handle_opacity = 2131166628;
  
  public static int m3_comp_switch_disabled_selected_icon_opacity = 2131166629;
  
  public static int m3_comp_switch_disabled_track_opacity = 2131166630;
  
  public static int m3_comp_switch_disabled_unselected_handle_opacity = 2131166631;
  
  public static int m3_comp_switch_disabled_unselected_icon_opacity = 2131166632;
  
  public static int m3_comp_switch_selected_focus_state_layer_opacity = 2131166633;
  
  public static int m3_comp_switch_selected_hover_state_layer_opacity = 2131166634;
  
  public static int m3_comp_switch_selected_pressed_state_layer_opacity = 2131166635;
  
  public static int m3_comp_switch_track_height = 2131166636;
  
  public static int m3_comp_switch_track_width = 2131166637;
  
  public static int m3_comp_switch_unselected_focus_state_layer_opacity = 2131166638;
  
  public static int m3_comp_switch_unselected_hover_state_layer_opacity = 2131166639;
  
  public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 2131166640;
  
  /**
   * One time_input field (2131166641) precedes the eight time_picker fields (2131166642 to
   * 2131166649). Period selector and time selector each get their own focus, hover and pressed
   * opacities.
   */
  public static int m3_comp_time_input_time_input_field_focus_outline_width = 2131166641;
  
  public static int m3_comp_time_picker_container_elevation = 2131166642;
  
  public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 2131166643;
  
  public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 2131166644;
  
  public static int m3_comp_time_picker_period_selector_outline_width = 2131166645;
  
  public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 2131166646;
  
  public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 2131166647;
  
  public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 2131166648;
  
  public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 2131166649;
  
  /**
   * The twelve toolbar fields hold 2131166650 to 2131166661 and end the m3_comp_ block. Docked,
   * floating, standard and vibrant variants are each separate names.
   */
  public static int m3_comp_toolbar_docked_container_height = 2131166650;
  
  public static int m3_comp_toolbar_docked_container_leading_space = 2131166651;
  
  public static int m3_comp_toolbar_docked_container_trailing_space = 2131166652;
  
  public static int m3_comp_toolbar_floating_container_elevation = 2131166653;
  
  public static int m3_comp_toolbar_floating_container_leading_space = 2131166654;
  
  public static int m3_comp_toolbar_floating_container_trailing_space = 2131166655;
  
  public static int m3_comp_toolbar_floating_horizontal_container_height = 2131166656;
  
  public static int m3_comp_toolbar_floating_vertical_container_width = 2131166657;
  
  public static int m3_comp_toolbar_standard_disabled_icon_opacity = 2131166658;
  
  public static int m3_comp_toolbar_standard_disabled_label_text_opacity = 2131166659;
  
  public static int m3_comp_toolbar_vibrant_disabled_icon_opacity = 2131166660;
  
  public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity = 2131166661;
  
  /**
   * Directly after the last m3_comp_ value, 2131166661, this field takes 2131166662, so the m3_
   * run continues unbroken past the m3_comp_ block.
   */
  public static int m3_datepicker_elevation = 2131166662;
  
  public static int m3_divider_heavy_thickness = 2131166663;
  
  /**
   * The twelve m3_extended_fab_ fields hold 2131166664 to 2131166675. They share endings such as
   * translation_z_pressed with the eight m3_fab_ fields that follow (2131166676 to 2131166683) but
   * never share values with them.
   */
  public static int m3_extended_fab_bottom_padding = 2131166664;
  
  public static int m3_extended_fab_disabled_elevation = 2131166665;
  
  public static int m3_extended_fab_disabled_translation_z = 2131166666;
  
  public static int m3_extended_fab_end_padding = 2131166667;
  
  public static int m3_extended_fab_icon_padding = 2131166668;
  
  public static int m3_extended_fab_min_height = 2131166669;
  
  public static int m3_extended_fab_start_padding = 2131166670;
  
  public static int m3_extended_fab_top_padding = 2131166671;
  
  public static int m3_extended_fab_translation_z_base = 2131166672;
  
  public static int m3_extended_fab_translation_z_focused = 2131166673;
  
  public static int m3_extended_fab_translation_z_hovered = 2131166674;
  
  public static int m3_extended_fab_translation_z_pressed = 2131166675;
  
  public static int m3_fab_border_width = 2131166676;
  
  public static int m3_fab_corner_size = 2131166677;
  
  public static int m3_fab_disabled_elevation = 2131166678;
  
  public static int m3_fab_disabled_translation_z = 2131166679;
  
  public static int m3_fab_translation_z_base = 2131166680;
  
  public static int m3_fab_translation_z_focused = 2131166681;
  
  public static int m3_fab_translation_z_hovered = 2131166682;
  
  public static int m3_fab_translation_z_pressed = 2131166683;
  
  /**
   * Two floating toolbar minimums (2131166684, 2131166685) and two large fab sizes (2131166686,
   * 2131166687) sit here. The fields m3_small_fab_max_image_size and m3_small_fab_size lie much
   * further on at 2131166756 and 2131166757.
   */
  public static int m3_floatingtoolbar_min_height = 2131166684;
  
  public static int m3_floatingtoolbar_min_width = 2131166685;
  
  public static int m3_large_fab_max_image_size = 2131166686;
  
  public static int m3_large_fab_size = 2131166687;
  
  public static int m3_large_text_vertical_offset_adjustment = 2131166688;
  
  public static int m3_loading_indicator_container_size = 2131166689;
  
  public static int m3_loading_indicator_shape_size = 2131166690;
  
  /**
   * m3_menu_elevation (2131166691) is distinct from m3_comp_menu_container_elevation (2131166470),
   * so code that swaps one name for the other reads a different number.
   */
  public static int m3_menu_elevation = 2131166691;
  
  public static int m3_multiline_hint_filled_text_extra_space = 2131166692;
  
  public static int m3_nav_badge_with_text_vertical_offset = 2131166693;
  
  /**
   * The 38 m3_navigation_ fields run from 2131166694 to 2131166731. The nineteen navigation_rail
   * fields among them (2131166710 to 2131166728) are separate from the nav_rail fields in the
   * m3_comp_ block.
   */
  public static int m3_navigation_content_horizontal_margin = 2131166694;
  
  public static int m3_navigation_divider_bottom_margin = 2131166695;
  
  public static int m3_navigation_divider_top_margin = 2131166696;
  
  public static int m3_navigation_drawer_layout_corner_size = 2131166697;
  
  public static int m3_navigation_item_active_indicator_label_padding = 2131166698;
  
  public static int m3_navigation_item_expanded_active_indicator_height_default = 2131166699;
  
  public static int m3_navigation_item_horizontal_padding = 2131166700;
  
  public static int m3_navigation_item_icon_padding = 2131166701;
  
  public static int m3_navigation_item_leading_trailing_space = 2131166702;
  
  public static int m3_navigation_item_shape_inset_bottom = 2131166703;
  
  public static int m3_navigation_item_shape_inset_end = 2131166704;
  
  public static int m3_navigation_item_shape_inset_start = 2131166705;
  
  public static int m3_navigation_item_shape_inset_top = 2131166706;
  
  public static int m3_navigation_item_vertical_padding = 2131166707;
  
  public static int m3_navigation_menu_divider_horizontal_padding = 2131166708;
  
  public static int m3_navigation_menu_headline_horizontal_padding = 2131166709;
  
  public static int m3_navigation_rail_default_width = 2131166710;
  
  public static int m3_navigation_rail_elevation = 2131166711;
  
  public static int m3_navigation_rail_expanded_active_indicator_height = 2131166712;
  
  public static int m3_navigation_rail_expanded_item_spacing = 2131166713;
  
  public static int m3_navigation_rail_expanded_leading_trailing_space = 2131166714;
  
  public static int m3_navigation_rail_icon_label_horizontal_padding = 2131166715;
  
  public static int m3_navigation_rail_icon_label_padding = 2131166716;
  
  public static int m3_navigation_rail_icon_size = 2131166717;
  
  public static int m3_navigation_rail_item_active_indicator_height = 2131166718;
  
  public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 2131166719;
  
  public static int m3_navigation_rail_item_active_indicator_width = 2131166720;
  
  public static int m3_navigation_rail_item_min_height = 2131166721;
  
  public static int m3_navigation_rail_item_padding_bottom = 2131166722;
  
  /**
   * The rail padding fields come in plain and with_large_font forms: bottom is 2131166722 and
   * 2131166723, top is 2131166724 and 2131166725. Each with_large_font field is its plain twin +
   * 1.
   */
  public static int m3_navigation_rail_item_padding_bottom_with_large_font = 2131166723;
  
  public static int m3_navigation_rail_item_padding_top = 2131166724;
  
  public static int m3_navigation_rail_item_padding_top_with_large_font = 2131166725;
  
  public static int m3_navigation_rail_label_padding_horizontal = 2131166726;
  
  public static int m3_navigation_rail_max_expanded_width = 2131166727;
  
  public static int m3_navigation_rail_min_expanded_width = 2131166728;
  
  public static int m3_navigation_subheader_horizontal_padding = 2131166729;
  
  public static int m3_navigation_subheader_top_margin = 2131166730;
  
  public static int m3_navigation_subheader_vertical_padding = 2131166731;
  
  /**
   * The five m3_ripple_ alpha fields hold 2131166732 to 2131166736. As int fields they hold whole
   * numbers only, whatever alpha in the name suggests.
   */
  public static int m3_ripple_default_alpha = 2131166732;
  
  public static int m3_ripple_focused_alpha = 2131166733;
  
  public static int m3_ripple_hovered_alpha = 2131166734;
  
  public static int m3_ripple_pressed_alpha = 2131166735;
  
  public static int m3_ripple_selectable_pressed_alpha = 2131166736;
  
  /**
   * The eight m3_searchbar_ fields (2131166737 to 2131166744) and three m3_searchview_ fields
   * (2131166745 to 2131166747) are separate from the m3_comp_search_ fields earlier in the class.
   */
  public static int m3_searchbar_elevation = 2131166737;
  
  public static int m3_searchbar_height = 2131166738;
  
  public static int m3_searchbar_margin_horizontal = 2131166739;
  
  public static int m3_searchbar_margin_vertical = 2131166740;
  
  public static int m3_searchbar_outlined_stroke_width = 2131166741;
  
  public static int m3_searchbar_padding_start = 2131166742;
  
  public static int m3_searchbar_text_margin_start_no_navigation_icon = 2131166743;
  
  public static int m3_searchbar_text_size = 2131166744;
  
  public static int m3_searchview_divider_size = 2131166745;
  
  public static int m3_searchview_elevation = 2131166746;
  
  public static int m3_searchview_height = 2131166747;
  
  /**
   * The four side sheet fields hold 2131166748 to 2131166751. The two simple item alphas
   * (2131166752, 2131166753) follow, then slider, small fab and snackbar pairs up to 2131166759.
   */
  public static int m3_side_sheet_margin_detached = 2131166748;
  
  public static int m3_side_sheet_modal_elevation = 2131166749;
  
  public static int m3_side_sheet_standard_elevation = 2131166750;
  
  public static int m3_side_sheet_width = 2131166751;
  
  public static int m3_simple_item_color_hovered_alpha = 2131166752;
  
  public static int m3_simple_item_color_selected_alpha = 2131166753;
  
  public static int m3_slider_thumb_elevation = 2131166754;
  
  public static int m3_slider_track_icon_padding = 2131166755;
  
  public static int m3_small_fab_max_image_size = 2131166756;
  
  public static int m3_small_fab_size = 2131166757;
  
  public static int m3_snackbar_action_text_color_alpha = 2131166758;
  
  public static int m3_snackbar_margin = 2131166759;
  
  /**
   * The 67 m3_sys_ fields run from 2131166760 to 2131166826. The six elevation levels here hold
   * 2131166760 + n for level n, so level3 is 2131166763. Nothing ties the levels together beyond
   * these literals, so a reassignment breaks that pattern.
   */
  public static int m3_sys_elevation_level0 = 2131166760;
  
  public static int m3_sys_elevation_level1 = 2131166761;
  
  public static int m3_sys_elevation_level2 = 2131166762;
  
  public static int m3_sys_elevation_level3 = 2131166763;
  
  public static int m3_sys_elevation_level4 = 2131166764;
  
  public static int m3_sys_elevation_level5 = 2131166765;
  
  /**
   * The 36 motion easing fields, 2131166766 to 2131166801, form nine name families of four fields
   * each, always ordered control_x1, control_x2, control_y1, control_y2. For a family starting at
   * value s, y2 is s + 3.
   */
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 2131166766;
  
  public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 2131166767;
  
  public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 2131166768;
  
  public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 2131166769;
  
  public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 2131166770;
  
  public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 2131166771;
  
  public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 2131166772;
  
  public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 2131166773;
  
  public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 2131166774;
  
  public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 2131166775;
  
  public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 2131166776;
  
  public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 2131166777;
  
  public static int m3_sys_motion_easing_legacy_control_x1 = 2131166778;
  
  public static int m3_sys_motion_easing_legacy_control_x2 = 2131166779;
  
  public static int m3_sys_motion_easing_legacy_control_y1 = 2131166780;
  
  public static int m3_sys_motion_easing_legacy_control_y2 = 2131166781;
  
  public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 2131166782;
  
  public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 2131166783;
  
  public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 2131166784;
  
  public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 2131166785;
  
  public static int m3_sys_motion_easing_linear_control_x1 = 2131166786;
  
  public static int m3_sys_motion_easing_linear_control_x2 = 2131166787;
  
  public static int m3_sys_motion_easing_linear_control_y1 = 2131166788;
  
  public static int m3_sys_motion_easing_linear_control_y2 = 2131166789;
  
  public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 2131166790;
  
  public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 2131166791;
  
  public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 2131166792;
  
  public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 2131166793;
  
  public static int m3_sys_motion_easing_standard_control_x1 = 2131166794;
  
  public static int m3_sys_motion_easing_standard_control_x2 = 2131166795;
  
  public static int m3_sys_motion_easing_standard_control_y1 = 2131166796;
  
  public static int m3_sys_motion_easing_standard_control_y2 = 2131166797;
  
  public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 2131166798;
  
  public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 2131166799;
  
  public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 2131166800;
  
  public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 2131166801;
  
  /**
   * The twelve spring fields, 2131166802 to 2131166813, cover default, fast and slow, each with
   * effects and spatial, each with damping and stiffness. Within each speed the damping field is
   * followed by the stiffness field one higher.
   */
  public static int m3_sys_motion_standard_spring_default_effects_damping = 2131166802;
  
  public static int m3_sys_motion_standard_spring_default_effects_stiffness = 2131166803;
  
  public static int m3_sys_motion_standard_spring_default_spatial_damping = 2131166804;
  
  public static int m3_sys_motion_standard_spring_default_spatial_stiffness = 2131166805;
  
  public static int m3_sys_motion_standard_spring_fast_effects_damping = 2131166806;
  
  public static int m3_sys_motion_standard_spring_fast_effects_stiffness = 2131166807;
  
  public static int m3_sys_motion_standard_spring_fast_spatial_damping = 2131166808;
  
  public static int m3_sys_motion_standard_spring_fast_spatial_stiffness = 2131166809;
  
  public static int m3_sys_motion_standard_spring_slow_effects_damping = 2131166810;
  
  public static int m3_sys_motion_standard_spring_slow_effects_stiffness = 2131166811;
  
  public static int m3_sys_motion_standard_spring_slow_spatial_damping = 2131166812;
  
  public static int m3_sys_motion_standard_spring_slow_spatial_stiffness = 2131166813;
  
  /**
   * The nine shape corner fields hold 2131166814 to 2131166822 in name spelling order. So none
   * (2131166821) lies between medium (2131166820) and small (2131166822), and comparing these
   * values does not compare the sizes their names mention.
   */
  public static int m3_sys_shape_corner_value_extra_extra_large = 2131166814;
  
  public static int m3_sys_shape_corner_value_extra_large = 2131166815;
  
  public static int m3_sys_shape_corner_value_extra_large_increased = 2131166816;
  
  public static int m3_sys_shape_corner_value_extra_small = 2131166817;
  
  public static int m3_sys_shape_corner_value_large = 2131166818;
  
  public static int m3_sys_shape_corner_value_large_increased = 2131166819;
  
  public static int m3_sys_shape_corner_value_medium = 2131166820;
  
  public static int m3_sys_shape_corner_value_none = 2131166821;
  
  public static int m3_sys_shape_corner_value_small = 2131166822;
  
  /**
   * The four sys state opacity fields hold 2131166823 to 2131166826. Many m3_comp_ fields use the
   * same ending with other values, so these are not shared defaults that other fields point to.
   */
  public static int m3_sys_state_dragged_state_layer_opacity = 2131166823;
  
  public static int m3_sys_state_focus_state_layer_opacity = 2131166824;
  
  public static int m3_sys_state_hover_state_layer_opacity = 2131166825;
  
  public static int m3_sys_state_pressed_state_layer_opacity = 2131166826;
  
  /**
   * The two timepicker fields (2131166827, 2131166828) are followed by m3_toolbar_text_size_title
   * at 2131166829, the last m3_ value.
   */
  public static int m3_timepicker_display_stroke_width = 2131166827;
  
  public static int m3_timepicker_window_elevation = 2131166828;
  
  public static int m3_toolbar_text_size_title = 2131166829;
  
  /**
   * The 38 material_ fields run from 2131166830 to 2131166867. They follow the m3_ run with no
   * gap, since 2131166829 + 1 = 2131166830.
   */
  public static int material_bottom_sheet_max_width = 2131166830;
  
  public static int material_clock_display_height = 2131166831;
  
  public static int material_clock_display_padding = 2131166832;
  
  public static int material_clock_display_width = 2131166833;
  
  public static int material_clock_face_margin_bottom = 2131166834;
  
  public static int material_clock_face_margin_top = 2131166835;
  
  public static int material_clock_hand_center_dot_radius = 2131166836;
  
  public static int material_clock_hand_padding = 2131166837;
  
  public static int material_clock_hand_stroke_width = 2131166838;
  
  public static int material_clock_number_text_size = 2131166839;
  
  public static int material_clock_period_toggle_height = 2131166840;
  
  public static int material_clock_period_toggle_horizontal_gap = 2131166841;
  
  public static int material_clock_period_toggle_vertical_gap = 2131166842;
  
  public static int material_clock_period_toggle_width = 2131166843;
  
  public static int material_clock_size = 2131166844;
  
  public static int material_cursor_inset = 2131166845;
  
  public static int material_cursor_width = 2131166846;
  
  public static int material_divider_thickness = 2131166847;
  
  public static int material_emphasis_disabled = 2131166848;
  
  public static int material_emphasis_disabled_background = 2131166849;
  
  public static int material_emphasis_high_type = 2131166850;
  
  public static int material_emphasis_medium = 2131166851;
  
  /**
   * The digits in font_1_3 and font_2_0 are part of the identifiers. The filled edit text pads
   * come in bottom and top pairs at 2131166852 to 2131166855, and the box collapsed top pads at
   * 2131166856 and 2131166857.
   */
  public static int material_filled_edittext_font_1_3_padding_bottom = 2131166852;
  
  public static int material_filled_edittext_font_1_3_padding_top = 2131166853;
  
  public static int material_filled_edittext_font_2_0_padding_bottom = 2131166854;
  
  public static int material_filled_edittext_font_2_0_padding_top = 2131166855;
  
  public static int material_font_1_3_box_collapsed_padding_top = 2131166856;
  
  public static int material_font_2_0_box_collapsed_padding_top = 2131166857;
  
  public static int material_helper_text_default_padding_top = 2131166858;
  
  public static int material_helper_text_font_1_3_padding_horizontal = 2131166859;
  
  public static int material_helper_text_font_1_3_padding_top = 2131166860;
  
  public static int material_input_text_to_prefix_suffix_padding = 2131166861;
  
  /**
   * The four textinput width fields hold 2131166862 to 2131166865. min_width and
   * min_width_with_label are separate fields one apart.
   */
  public static int material_textinput_default_width = 2131166862;
  
  public static int material_textinput_max_width = 2131166863;
  
  public static int material_textinput_min_width = 2131166864;
  
  public static int material_textinput_min_width_with_label = 2131166865;
  
  public static int material_time_picker_minimum_screen_height = 2131166866;
  
  public static int material_time_picker_minimum_screen_width = 2131166867;
  
  /**
   * The value jumps by 7 here, from 2131166867 to 2131166874, the last of the four jumps. The 197
   * mtrl_ fields then run unbroken to 2131167070, since 2131167070 − 2131166874 + 1 = 197.
   */
  public static int mtrl_alert_dialog_background_inset_bottom = 2131166874;
  
  public static int mtrl_alert_dialog_background_inset_end = 2131166875;
  
  public static int mtrl_alert_dialog_background_inset_start = 2131166876;
  
  public static int mtrl_alert_dialog_background_inset_top = 2131166877;
  
  public static int mtrl_alert_dialog_picker_background_inset = 2131166878;
  
  /**
   * The eight mtrl_badge_ fields hold 2131166879 to 2131166886. mtrl_badge_size (2131166881) and
   * mtrl_badge_with_text_size (2131166886) are five apart, not adjacent.
   */
  public static int mtrl_badge_horizontal_edge_offset = 2131166879;
  
  public static int mtrl_badge_long_text_horizontal_padding = 2131166880;
  
  public static int mtrl_badge_size = 2131166881;
  
  public static int mtrl_badge_text_horizontal_edge_offset = 2131166882;
  
  public static int mtrl_badge_text_size = 2131166883;
  
  public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166884;
  
  public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166885;
  
  public static int mtrl_badge_with_text_size = 2131166886;
  
  /**
   * Unlike its neighbours, this name mixes upper and lower case. Java identifiers are case
   * sensitive, so it must be written exactly as fabOffsetEndMode. The six mtrl_bottomappbar_
   * fields hold 2131166887 to 2131166892.
   */
  public static int mtrl_bottomappbar_fabOffsetEndMode = 2131166887;
  
  public static int mtrl_bottomappbar_fab_bottom_margin = 2131166888;
  
  public static int mtrl_bottomappbar_fab_cradle_margin = 2131166889;
  
  public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166890;
  
  public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166891;
  
  public static int mtrl_bottomappbar_height = 2131166892;
  
  /**
   * The 24 mtrl_btn_ fields run from 2131166893 to 2131166916. Elevation and the several _z fields
   * (disabled, focused, hovered, pressed, plain) are all separate values.
   */
  public static int mtrl_btn_corner_radius = 2131166893;
  
  public static int mtrl_btn_dialog_btn_min_width = 2131166894;
  
  public static int mtrl_btn_disabled_elevation = 2131166895;
  
  public static int mtrl_btn_disabled_z = 2131166896;
  
  public static int mtrl_btn_elevation = 2131166897;
  
  public static int mtrl_btn_focused_z = 2131166898;
  
  public static int mtrl_btn_hovered_z = 2131166899;
  
  public static int mtrl_btn_icon_btn_padding_left = 2131166900;
  
  public static int mtrl_btn_icon_padding = 2131166901;
  
  public static int mtrl_btn_inset = 2131166902;
  
  public static int mtrl_btn_letter_spacing = 2131166903;
  
  public static int mtrl_btn_max_width = 2131166904;
  
  public static int mtrl_btn_padding_bottom = 2131166905;
  
  public static int mtrl_btn_padding_left = 2131166906;
  
  public static int mtrl_btn_padding_right = 2131166907;
  
  public static int mtrl_btn_padding_top = 2131166908;
  
  public static int mtrl_btn_pressed_z = 2131166909;
  
  public static int mtrl_btn_snackbar_margin_horizontal = 2131166910;
  
  public static int mtrl_btn_stroke_size = 2131166911;
  
  public static int mtrl_btn_text_btn_icon_padding = 2131166912;
  
  public static int mtrl_btn_text_btn_padding_left = 2131166913;
  
  public static int mtrl_btn_text_btn_padding_right = 2131166914;
  
  public static int mtrl_btn_text_size = 2131166915;
  
  public static int mtrl_btn_z = 2131166916;
  
  /**
   * The 41 mtrl_calendar_ fields run from 2131166917 to 2131166957. Several come in plain and
   * _fullscreen pairs, such as header height at 2131166933 and 2131166934, where the fullscreen
   * field is the plain one + 1.
   */
  public static int mtrl_calendar_action_confirm_button_min_width = 2131166917;
  
  public static int mtrl_calendar_action_height = 2131166918;
  
  public static int mtrl_calendar_action_padding = 2131166919;
  
  public static int mtrl_calendar_bottom_padding = 2131166920;
  
  public static int mtrl_calendar_content_padding = 2131166921;
  
  public static int mtrl_calendar_day_corner = 2131166922;
  
  public static int mtrl_calendar_day_height = 2131166923;
  
  public static int mtrl_calendar_day_horizontal_padding = 2131166924;
  
  public static int mtrl_calendar_day_today_stroke = 2131166925;
  
  public static int mtrl_calendar_day_vertical_padding = 2131166926;
  
  public static int mtrl_calendar_day_width = 2131166927;
  
  public static int mtrl_calendar_days_of_week_height = 2131166928;
  
  public static int mtrl_calendar_dialog_background_inset = 2131166929;
  
  public static int mtrl_calendar_header_content_padding = 2131166930;
  
  public static int mtrl_calendar_header_content_padding_fullscreen = 2131166931;
  
  public static int mtrl_calendar_header_divider_thickness = 2131166932;
  
  public static int mtrl_calendar_header_height = 2131166933;
  
  public static int mtrl_calendar_header_height_fullscreen = 2131166934;
  
  public static int mtrl_calendar_header_selection_line_height = 2131166935;
  
  public static int mtrl_calendar_header_text_padding = 2131166936;
  
  public static int mtrl_calendar_header_toggle_margin_bottom = 2131166937;
  
  public static int mtrl_calendar_header_toggle_margin_top = 2131166938;
  
  public static int mtrl_calendar_landscape_header_width = 2131166939;
  
  public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166940;
  
  public static int mtrl_calendar_month_horizontal_padding = 2131166941;
  
  public static int mtrl_calendar_month_vertical_padding = 2131166942;
  
  public static int mtrl_calendar_navigation_bottom_padding = 2131166943;
  
  public static int mtrl_calendar_navigation_height = 2131166944;
  
  public static int mtrl_calendar_navigation_top_padding = 2131166945;
  
  public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166946;
  
  public static int mtrl_calendar_selection_text_baseline_to_bottom = 2131166947;
  
  public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166948;
  
  public static int mtrl_calendar_selection_text_baseline_to_top = 2131166949;
  
  public static int mtrl_calendar_text_input_padding_top = 2131166950;
  
  public static int mtrl_calendar_title_baseline_to_top = 2131166951;
  
  public static int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166952;
  
  public static int mtrl_calendar_year_corner = 2131166953;
  
  public static int mtrl_calendar_year_height = 2131166954;
  
  public static int mtrl_calendar_year_horizontal_padding = 2131166955;
  
  public static int mtrl_calendar_year_vertical_padding = 2131166956;
  
  public static int mtrl_calendar_year_width = 2131166957;
  
  /**
   * The six mtrl_card_ fields (2131166958 to 2131166963) and two mtrl_chip_ fields (2131166964,
   * 2131166965) are distinct from the m3_card_ and m3_chip_ fields with similar endings.
   */
  public static int mtrl_card_checked_icon_margin = 2131166958;
  
  public static int mtrl_card_checked_icon_size = 2131166959;
  
  public static int mtrl_card_corner_radius = 2131166960;
  
  public static int mtrl_card_dragged_z = 2131166961;
  
  public static int mtrl_card_elevation = 2131166962;
  
  public static int mtrl_card_spacing = 2131166963;
  
  public static int mtrl_chip_pressed_translation_z = 2131166964;
  
  public static int mtrl_chip_text_size = 2131166965;
  
  /**
   * The three exposed dropdown menu popup fields hold 2131166966 to 2131166968, covering
   * elevation, vertical offset and vertical padding.
   */
  public static int mtrl_exposed_dropdown_menu_popup_elevation = 2131166966;
  
  public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166967;
  
  public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166968;
  
  /**
   * The sixteen mtrl_extended_fab_ fields run from 2131166969 to 2131166984. Start and end padding
   * each have a plain and an _icon form, so end_padding_icon (2131166974) is end_padding
   * (2131166973) + 1.
   */
  public static int mtrl_extended_fab_bottom_padding = 2131166969;
  
  public static int mtrl_extended_fab_disabled_elevation = 2131166970;
  
  public static int mtrl_extended_fab_disabled_translation_z = 2131166971;
  
  public static int mtrl_extended_fab_elevation = 2131166972;
  
  public static int mtrl_extended_fab_end_padding = 2131166973;
  
  public static int mtrl_extended_fab_end_padding_icon = 2131166974;
  
  public static int mtrl_extended_fab_icon_size = 2131166975;
  
  public static int mtrl_extended_fab_icon_text_spacing = 2131166976;
  
  public static int mtrl_extended_fab_min_height = 2131166977;
  
  public static int mtrl_extended_fab_min_width = 2131166978;
  
  public static int mtrl_extended_fab_start_padding = 2131166979;
  
  public static int mtrl_extended_fab_start_padding_icon = 2131166980;
  
  public static int mtrl_extended_fab_top_padding = 2131166981;
  
  public static int mtrl_extended_fab_translation_z_base = 2131166982;
  
  public static int mtrl_extended_fab_translation_z_hovered_focused = 2131166983;
  
  public static int mtrl_extended_fab_translation_z_pressed = 2131166984;
  
  /**
   * The four mtrl_fab_ fields hold 2131166985 to 2131166988. mtrl_fab_min_touch_target
   * (2131166986) differs from mtrl_min_touch_target_size (2131166997).
   */
  public static int mtrl_fab_elevation = 2131166985;
  
  public static int mtrl_fab_min_touch_target = 2131166986;
  
  public static int mtrl_fab_translation_z_hovered_focused = 2131166987;
  
  public static int mtrl_fab_translation_z_pressed = 2131166988;
  
  /**
   * The ripple alphas form a high group (2131166989 to 2131166992) and a low group (2131166993 to
   * 2131166996), each ordered default, focused, hovered, pressed. So each low field is its high
   * twin + 4: pressed gives 2131166992 and 2131166996.
   */
  public static int mtrl_high_ripple_default_alpha = 2131166989;
  
  public static int mtrl_high_ripple_focused_alpha = 2131166990;
  
  public static int mtrl_high_ripple_hovered_alpha = 2131166991;
  
  public static int mtrl_high_ripple_pressed_alpha = 2131166992;
  
  public static int mtrl_low_ripple_default_alpha = 2131166993;
  
  public static int mtrl_low_ripple_focused_alpha = 2131166994;
  
  public static int mtrl_low_ripple_hovered_alpha = 2131166995;
  
  public static int mtrl_low_ripple_pressed_alpha = 2131166996;
  
  public static int mtrl_min_touch_target_size = 2131166997;
  
  /**
   * The seventeen mtrl_navigation_ fields run from 2131166998 to 2131167014. The nine rail fields
   * among them start at 2131167006.
   */
  public static int mtrl_navigation_bar_item_default_icon_size = 2131166998;
  
  public static int mtrl_navigation_bar_item_default_margin = 2131166999;
  
  public static int mtrl_navigation_elevation = 2131167000;
  
  public static int mtrl_navigation_item_horizontal_padding = 2131167001;
  
  public static int mtrl_navigation_item_icon_padding = 2131167002;
  
  public static int mtrl_navigation_item_icon_size = 2131167003;
  
  public static int mtrl_navigation_item_shape_horizontal_margin = 2131167004;
  
  public static int mtrl_navigation_item_shape_vertical_margin = 2131167005;
  
  public static int mtrl_navigation_rail_active_text_size = 2131167006;
  
  public static int mtrl_navigation_rail_compact_width = 2131167007;
  
  public static int mtrl_navigation_rail_default_width = 2131167008;
  
  public static int mtrl_navigation_rail_elevation = 2131167009;
  
  public static int mtrl_navigation_rail_icon_margin = 2131167010;
  
  public static int mtrl_navigation_rail_icon_size = 2131167011;
  
  public static int mtrl_navigation_rail_margin = 2131167012;
  
  public static int mtrl_navigation_rail_text_bottom_margin = 2131167013;
  
  public static int mtrl_navigation_rail_text_size = 2131167014;
  
  /**
   * The fourteen mtrl_progress_ fields run from 2131167015 to 2131167028. The circular inset, size
   * and track thickness fields each list their size variants in name order.
   */
  public static int mtrl_progress_circular_inset = 2131167015;
  
  public static int mtrl_progress_circular_inset_extra_small = 2131167016;
  
  public static int mtrl_progress_circular_inset_medium = 2131167017;
  
  public static int mtrl_progress_circular_inset_small = 2131167018;
  
  public static int mtrl_progress_circular_radius = 2131167019;
  
  public static int mtrl_progress_circular_size = 2131167020;
  
  public static int mtrl_progress_circular_size_extra_small = 2131167021;
  
  public static int mtrl_progress_circular_size_medium = 2131167022;
  
  public static int mtrl_progress_circular_size_small = 2131167023;
  
  public static int mtrl_progress_circular_track_thickness_extra_small = 2131167024;
  
  public static int mtrl_progress_circular_track_thickness_medium = 2131167025;
  
  public static int mtrl_progress_circular_track_thickness_small = 2131167026;
  
  public static int mtrl_progress_indicator_full_rounded_corner_radius = 2131167027;
  
  public static int mtrl_progress_track_thickness = 2131167028;
  
  /**
   * The three shape corner size fields hold 2131167029 to 2131167031 in the order large, medium,
   * small. The value order is therefore the reverse of the size order the names mention.
   */
  public static int mtrl_shape_corner_size_large_component = 2131167029;
  
  public static int mtrl_shape_corner_size_medium_component = 2131167030;
  
  public static int mtrl_shape_corner_size_small_component = 2131167031;
  
  /**
   * The eleven mtrl_slider_ fields hold 2131167032 to 2131167042. They are separate from every
   * m3_comp_slider_ field, whose values lie between 2131166568 and 2131166596.
   */
  public static int mtrl_slider_halo_radius = 2131167032;
  
  public static int mtrl_slider_label_padding = 2131167033;
  
  public static int mtrl_slider_label_radius = 2131167034;
  
  public static int mtrl_slider_label_square_side = 2131167035;
  
  public static int mtrl_slider_thumb_elevation = 2131167036;
  
  public static int mtrl_slider_thumb_radius = 2131167037;
  
  public static int mtrl_slider_tick_min_spacing = 2131167038;
  
  public static int mtrl_slider_tick_radius = 2131167039;
  
  public static int mtrl_slider_track_height = 2131167040;
  
  public static int mtrl_slider_track_side_padding = 2131167041;
  
  public static int mtrl_slider_widget_height = 2131167042;
  
  /**
   * Three fields end in snackbar_action_text_color_alpha, each under its own prefix: design_ holds
   * 2131166116, m3_ holds 2131166758 and mtrl_ holds 2131167043. No field aliases another. The six
   * mtrl_snackbar_ fields here hold 2131167043 to 2131167048.
   */
  public static int mtrl_snackbar_action_text_color_alpha = 2131167043;
  
  public static int mtrl_snackbar_background_corner_radius = 2131167044;
  
  public static int mtrl_snackbar_background_overlay_color_alpha = 2131167045;
  
  public static int mtrl_snackbar_margin = 2131167046;
  
  public static int mtrl_snackbar_message_margin_horizontal = 2131167047;
  
  public static int mtrl_snackbar_padding_horizontal = 2131167048;
  
  /**
   * The six mtrl_switch_ fields hold 2131167049 to 2131167054. Track height (2131167053) comes
   * before track width (2131167054), as in the m3_comp_switch_ block.
   */
  public static int mtrl_switch_text_padding = 2131167049;
  
  public static int mtrl_switch_thumb_elevation = 2131167050;
  
  public static int mtrl_switch_thumb_icon_size = 2131167051;
  
  public static int mtrl_switch_thumb_size = 2131167052;
  
  public static int mtrl_switch_track_height = 2131167053;
  
  public static int mtrl_switch_track_width = 2131167054;
  
  /**
   * The nine mtrl_textinput_ fields hold 2131167055 to 2131167063. Box stroke width has default
   * and focused forms at 2131167058 and 2131167059.
   */
  public static int mtrl_textinput_box_corner_radius_medium = 2131167055;
  
  public static int mtrl_textinput_box_corner_radius_small = 2131167056;
  
  public static int mtrl_textinput_box_label_cutout_padding = 2131167057;
  
  public static int mtrl_textinput_box_stroke_width_default = 2131167058;
  
  public static int mtrl_textinput_box_stroke_width_focused = 2131167059;
  
  public static int mtrl_textinput_counter_margin_start = 2131167060;
  
  public static int mtrl_textinput_end_icon_margin_start = 2131167061;
  
  public static int mtrl_textinput_outline_box_expanded_padding = 2131167062;
  
  public static int mtrl_textinput_start_icon_margin_end = 2131167063;
  
  public static int mtrl_toolbar_default_height = 2131167064;
  
  /**
   * The five mtrl_tooltip_ names use mixed case (arrowSize, cornerSize, minHeight, minWidth) and
   * must be spelled exactly. They hold 2131167065 to 2131167069.
   */
  public static int mtrl_tooltip_arrowSize = 2131167065;
  
  public static int mtrl_tooltip_cornerSize = 2131167066;
  
  public static int mtrl_tooltip_minHeight = 2131167067;
  
  public static int mtrl_tooltip_minWidth = 2131167068;
  
  public static int mtrl_tooltip_padding = 2131167069;
  
  /**
   * This last field holds the largest value, 2131167070. It lies 1042 above the first, 2131166028,
   * across 900 steps. The surplus of 142 is exactly the extra width of the four jumps, since (40 −
   * 1) + (13 − 1) + (86 − 1) + (7 − 1) = 142.
   */
  public static int mtrl_transition_shared_axis_slide_distance = 2131167070;
  
}
