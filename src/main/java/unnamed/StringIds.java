/*
 * Table of integer resource identifiers for action-bar, menu-shortcut, search-view and
 * share-provider strings, one static field per string.
 */
package unnamed;

public abstract class StringIds {
    /**
     * The abc_ identifiers are consecutive, each one greater than the one before, in alphabetical
     * order of name.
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
     * search_menu_title is outside that consecutive run, so its value cannot be worked out by
     * offset from the others.
     */
    public static int search_menu_title = 2131952530;
}
