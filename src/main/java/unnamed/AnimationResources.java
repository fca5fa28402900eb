/*
 * Holds integer identifiers for animation resources, one public static field per animation, which
 * other code reads by field name. The class is abstract and declares no methods, so it serves only
 * as a container for these values.
 */
package unnamed;

public abstract class AnimationResources {
    /**
     * Within each naming group the values rise by one per field, in the order the fields are
     * declared.
     */
    public static int abc_fade_in = 0x7f010000;
    public static int abc_fade_out = 0x7f010001;
    public static int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static int abc_popup_enter = 0x7f010003;
    public static int abc_popup_exit = 0x7f010004;
    public static int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static int abc_slide_in_bottom = 0x7f010006;
    public static int abc_slide_in_top = 0x7f010007;
    public static int abc_slide_out_bottom = 0x7f010008;
    public static int abc_slide_out_top = 0x7f010009;
    public static int abc_tooltip_enter = 0x7f01000a;
    public static int abc_tooltip_exit = 0x7f01000b;
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000c;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000d;
    public static int btn_checkbox_to_checked_icon_null_animation = 0x7f01000e;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01000f;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010010;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010011;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010012;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010013;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010014;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010015;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010016;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010017;
    /**
     * The numbering jumps by three here after the radio-button entries, so the identifiers are not
     * contiguous across the whole class.
     */
    public static int design_bottom_sheet_slide_in = 0x7f01001a;
    public static int design_bottom_sheet_slide_out = 0x7f01001b;
    public static int design_snackbar_in = 0x7f01001c;
    public static int design_snackbar_out = 0x7f01001d;
    public static int fade_in = 0x7f01001e;
    public static int fade_in_medium = 0x7f01001f;
    public static int fade_out = 0x7f010020;
    public static int fade_out_medium = 0x7f010021;
    public static int fragment_fast_out_extra_slow_in = 0x7f010022;
    /**
     * Another jump in numbering comes before this field, so code must not compute one identifier
     * from another by offset.
     */
    public static int mtrl_bottom_sheet_slide_in = 0x7f01002f;
    public static int mtrl_bottom_sheet_slide_out = 0x7f010030;
    public static int mtrl_card_lowers_interpolator = 0x7f010031;
}
