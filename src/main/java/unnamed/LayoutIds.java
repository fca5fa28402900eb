/*
 * Holds integer resource ids as public static fields under readable names. The fields are not
 * final, so any code can reassign them at run time.
 */
package unnamed;

public abstract class LayoutIds {
    public static int custom_dialog = 2131558455;
    public static int notification_action = 2131558536;
    public static int notification_template_custom_big = 2131558538;
    public static int notification_action_tombstone = 2131558537;
    public static int notification_template_part_time = 2131558541;
    public static int notification_template_part_chronometer = 2131558540;
    public static int notification_template_icon_group = 2131558539;
    public static int zxing_capture = 2131558692;
    public static int zxing_barcode_scanner = 2131558691;
}
