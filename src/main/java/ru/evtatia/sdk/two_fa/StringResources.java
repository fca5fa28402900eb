/*
 * Holds named int constants, one public static field per name. The fields are grouped by prefix
 * and listed alphabetically, and their values rise strictly in the same order, so no two fields
 * share a value. Any code can read them directly through the class name.
 */
package ru.evtatia.sdk.two_fa;

/**
 * The class is abstract and declares no constructor or methods, so it is never instantiated by
 * itself. Its fields are static but not final, so any code with access can reassign them. Each
 * read sees the current value rather than a constant inlined at compile time.
 */
public abstract class StringResources {
    /**
     * The abc_ run goes from 2131951712 to 2131951738, each of its 27 fields one above the
     * previous. An offset within the run is the value minus 2131951712; for example, 2131951715
     * minus 2131951712 gives 3 for abc_action_mode_done.
     */
    public static int abc_action_bar_home_description = 2131951712;
    public static int abc_action_bar_up_description = 2131951713;
    public static int abc_action_menu_overflow_description = 2131951714;
    public static int abc_action_mode_done = 2131951715;
    public static int abc_activity_chooser_view_see_all = 2131951716;
    public static int abc_activitychooserview_choose_application = 2131951717;
    public static int abc_capital_off = 2131951718;
    public static int abc_capital_on = 2131951719;
    public static int abc_menu_alt_shortcut_label = 2131951720;
    public static int abc_menu_ctrl_shortcut_label = 2131951721;
    public static int abc_menu_delete_shortcut_label = 2131951722;
    public static int abc_menu_enter_shortcut_label = 2131951723;
    public static int abc_menu_function_shortcut_label = 2131951724;
    public static int abc_menu_meta_shortcut_label = 2131951725;
    public static int abc_menu_shift_shortcut_label = 2131951726;
    public static int abc_menu_space_shortcut_label = 2131951727;
    public static int abc_menu_sym_shortcut_label = 2131951728;
    public static int abc_prepend_shortcut_label = 2131951729;
    public static int abc_search_hint = 2131951730;
    public static int abc_searchview_description_clear = 2131951731;
    public static int abc_searchview_description_query = 2131951732;
    public static int abc_searchview_description_search = 2131951733;
    public static int abc_searchview_description_submit = 2131951734;
    public static int abc_searchview_description_voice = 2131951735;
    public static int abc_shareactionprovider_share_with = 2131951736;
    public static int abc_shareactionprovider_share_with_application = 2131951737;
    public static int abc_toolbar_collapse_description = 2131951738;
    /**
     * app_name sits two above abc_toolbar_collapse_description (2131951740 against 2131951738), so
     * the step of one does not hold across groups.
     */
    public static int app_name = 2131951740;
    /**
     * The seven call_notification_ fields run from 2131951984 to 2131951990 in steps of one.
     */
    public static int call_notification_answer_action = 2131951984;
    public static int call_notification_answer_video_action = 2131951985;
    public static int call_notification_decline_action = 2131951986;
    public static int call_notification_hang_up_action = 2131951987;
    public static int call_notification_incoming_text = 2131951988;
    public static int call_notification_ongoing_text = 2131951989;
    public static int call_notification_screening_text = 2131951990;
    /**
     * close_drawer and close_sheet hold adjacent values, 2131952264 and 2131952265.
     */
    public static int close_drawer = 2131952264;
    public static int close_sheet = 2131952265;
    /**
     * Here the step widens to three: default_error_message, default_popup_window_title and
     * dropdown_menu hold 2131952285, 2131952288 and 2131952291.
     */
    public static int default_error_message = 2131952285;
    public static int default_popup_window_title = 2131952288;
    public static int dropdown_menu = 2131952291;
    /**
     * in_progress and indeterminate hold adjacent values, 2131952310 and 2131952311.
     */
    public static int in_progress = 2131952310;
    public static int indeterminate = 2131952311;
    /**
     * The m3c_ block is the largest run. It has 66 fields from 2131952343 to 2131952408, each one
     * above the previous, since 2131952408 minus 2131952343 is 65.
     */
    public static int m3c_bottom_sheet_collapse_description = 2131952343;
    public static int m3c_bottom_sheet_dismiss_description = 2131952344;
    public static int m3c_bottom_sheet_drag_handle_description = 2131952345;
    public static int m3c_bottom_sheet_expand_description = 2131952346;
    public static int m3c_bottom_sheet_pane_title = 2131952347;
    public static int m3c_date_input_headline = 2131952348;
    public static int m3c_date_input_headline_description = 2131952349;
    public static int m3c_date_input_invalid_for_pattern = 2131952350;
    public static int m3c_date_input_invalid_not_allowed = 2131952351;
    public static int m3c_date_input_invalid_year_range = 2131952352;
    public static int m3c_date_input_label = 2131952353;
    public static int m3c_date_input_no_input_description = 2131952354;
    public static int m3c_date_input_title = 2131952355;
    public static int m3c_date_picker_headline = 2131952356;
    public static int m3c_date_picker_headline_description = 2131952357;
    public static int m3c_date_picker_navigate_to_year_description = 2131952358;
    public static int m3c_date_picker_no_selection_description = 2131952359;
    public static int m3c_date_picker_scroll_to_earlier_years = 2131952360;
    public static int m3c_date_picker_scroll_to_later_years = 2131952361;
    public static int m3c_date_picker_switch_to_calendar_mode = 2131952362;
    public static int m3c_date_picker_switch_to_day_selection = 2131952363;
    public static int m3c_date_picker_switch_to_input_mode = 2131952364;
    public static int m3c_date_picker_switch_to_next_month = 2131952365;
    public static int m3c_date_picker_switch_to_previous_month = 2131952366;
    public static int m3c_date_picker_switch_to_year_selection = 2131952367;
    public static int m3c_date_picker_title = 2131952368;
    public static int m3c_date_picker_today_description = 2131952369;
    public static int m3c_date_picker_year_picker_pane_title = 2131952370;
    public static int m3c_date_range_input_invalid_range_input = 2131952371;
    public static int m3c_date_range_input_title = 2131952372;
    public static int m3c_date_range_picker_day_in_range = 2131952373;
    public static int m3c_date_range_picker_end_headline = 2131952374;
    public static int m3c_date_range_picker_scroll_to_next_month = 2131952375;
    public static int m3c_date_range_picker_scroll_to_previous_month = 2131952376;
    public static int m3c_date_range_picker_start_headline = 2131952377;
    public static int m3c_date_range_picker_title = 2131952378;
    public static int m3c_dialog = 2131952379;
    public static int m3c_dropdown_menu_collapsed = 2131952380;
    public static int m3c_dropdown_menu_expanded = 2131952381;
    public static int m3c_dropdown_menu_toggle = 2131952382;
    public static int m3c_floating_toolbar_collapse = 2131952383;
    public static int m3c_floating_toolbar_expand = 2131952384;
    public static int m3c_search_bar_search = 2131952385;
    public static int m3c_snackbar_dismiss = 2131952386;
    public static int m3c_snackbar_pane_title = 2131952387;
    public static int m3c_suggestions_available = 2131952388;
    public static int m3c_time_input_dialog_title = 2131952389;
    public static int m3c_time_picker_am = 2131952390;
    public static int m3c_time_picker_dialog_title = 2131952391;
    public static int m3c_time_picker_hour = 2131952392;
    public static int m3c_time_picker_hour_24h_suffix = 2131952393;
    public static int m3c_time_picker_hour_selection = 2131952394;
    public static int m3c_time_picker_hour_suffix = 2131952395;
    public static int m3c_time_picker_hour_text_field = 2131952396;
    public static int m3c_time_picker_minute = 2131952397;
    public static int m3c_time_picker_minute_selection = 2131952398;
    public static int m3c_time_picker_minute_suffix = 2131952399;
    public static int m3c_time_picker_minute_text_field = 2131952400;
    public static int m3c_time_picker_period_toggle_description = 2131952401;
    public static int m3c_time_picker_pm = 2131952402;
    public static int m3c_time_picker_toggle_keyboard = 2131952403;
    public static int m3c_time_picker_toggle_touch = 2131952404;
    public static int m3c_tooltip_long_press_label = 2131952405;
    public static int m3c_tooltip_pane_description = 2131952406;
    public static int m3c_wide_navigation_rail_close_rail = 2131952407;
    public static int m3c_wide_navigation_rail_pane_title = 2131952408;
    /**
     * navigation_menu and not_selected (2131952502, 2131952503) and range_end and range_start
     * (2131952514, 2131952515) form two pairs of adjacent values.
     */
    public static int navigation_menu = 2131952502;
    public static int not_selected = 2131952503;
    public static int range_end = 2131952514;
    public static int range_start = 2131952515;
    /**
     * search_menu_title and selected are four apart, at 2131952530 and 2131952534.
     */
    public static int search_menu_title = 2131952530;
    public static int selected = 2131952534;
    /**
     * The seven fields from state_empty to template_percent run from 2131952713 to 2131952719 with
     * no gap.
     */
    public static int state_empty = 2131952713;
    public static int state_off = 2131952714;
    public static int state_on = 2131952715;
    public static int status_bar_notification_info_overflow = 2131952716;
    public static int switch_role = 2131952717;
    public static int tab = 2131952718;
    public static int template_percent = 2131952719;
    /**
     * tooltip_description and tooltip_label hold 2131952721 and 2131952722. The two_fa_ run starts
     * two above the latter.
     */
    public static int tooltip_description = 2131952721;
    public static int tooltip_label = 2131952722;
    /**
     * The two_fa_ run has 32 contiguous fields from 2131952724 to 2131952755. Within it, each
     * value equals 2131952724 plus the field's position counted from zero;
     * two_fa_error_invalid_code, for instance, is at position 10 and holds 2131952734.
     */
    public static int two_fa_confirmation_help_action = 2131952724;
    public static int two_fa_default_error = 2131952725;
    public static int two_fa_email_confirm_confirm_text = 2131952726;
    public static int two_fa_email_confirm_input_label = 2131952727;
    public static int two_fa_email_confirm_retry_action_text = 2131952728;
    public static int two_fa_email_confirm_retry_timer_text = 2131952729;
    public static int two_fa_email_confirm_title = 2131952730;
    public static int two_fa_email_confirmation_help_description = 2131952731;
    public static int two_fa_email_confirmation_help_title = 2131952732;
    public static int two_fa_error_code_expired_error = 2131952733;
    public static int two_fa_error_invalid_code = 2131952734;
    /**
     * The three invalid-code attempt variants hold consecutive values, 2131952735, 2131952736 and
     * 2131952737, in the order no attempts, one left, two left.
     */
    public static int two_fa_error_invalid_code_no_attempts = 2131952735;
    public static int two_fa_error_invalid_code_one_attempt_left = 2131952736;
    public static int two_fa_error_invalid_code_two_attempt_left = 2131952737;
    public static int two_fa_error_no_browser = 2131952738;
    public static int two_fa_error_velocity_check_action = 2131952739;
    public static int two_fa_error_velocity_check_descritpion = 2131952740;
    public static int two_fa_error_velocity_check_title = 2131952741;
    public static int two_fa_network_connection_error = 2131952742;
    /**
     * The phone-call fields span 2131952743 to 2131952748 and the SMS fields span 2131952749 to
     * 2131952754, so the SMS group begins right after two_fa_phone_call_title.
     */
    public static int two_fa_phone_call_confirm_description = 2131952743;
    public static int two_fa_phone_call_confirm_retry_action_sms_text = 2131952744;
    public static int two_fa_phone_call_confirm_retry_action_text = 2131952745;
    public static int two_fa_phone_call_confirm_retry_timer_sms_text = 2131952746;
    public static int two_fa_phone_call_confirm_retry_timer_text = 2131952747;
    public static int two_fa_phone_call_title = 2131952748;
    public static int two_fa_sms_confirm_description = 2131952749;
    public static int two_fa_sms_confirm_retry_action_text = 2131952750;
    public static int two_fa_sms_confirm_retry_timer_text = 2131952751;
    public static int two_fa_sms_confirm_title = 2131952752;
    public static int two_fa_sms_confirmation_help_description = 2131952753;
    public static int two_fa_sms_confirmation_help_title = 2131952754;
    /**
     * two_fa_technical_error_action holds 2131952755, the highest value in the class.
     */
    public static int two_fa_technical_error_action = 2131952755;
}
