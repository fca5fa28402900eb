/*
 * Styleable table for ViewPager2 holding android's orientation attribute at index 0.
 */
package unnamed;

public abstract class ViewPagerStyleable {
   public static int ViewPager2_android_orientation;
   public static int[] ViewPager2 = new int[]{android.R.attr.orientation};
}
