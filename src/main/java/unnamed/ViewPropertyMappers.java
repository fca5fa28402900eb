/*
 * Static helpers that call Android platform APIs directly. Most register a named view property
 * with a PropertyMapper for layout inspection and return the id it assigns. The rest get an
 * accessibility timeout, create or size a RenderNode, or set or clear a notification delegate.
 */
package unnamed;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.view.accessibility.AccessibilityManager;
import android.view.inspector.PropertyMapper;

public abstract class ViewPropertyMappers {

    /**
     * Helpers that take an origin or adapter argument pass it on as the attribute id; the others
     * use the matching android.R.attr constant.
     */
    public static int mapTrackTint(PropertyMapper mapper, int origin) {
        return mapper.mapObject("trackTint", origin);
    }

    public static int mapTrackTintMode(PropertyMapper mapper, int origin) {
        return mapper.mapObject("trackTintMode", origin);
    }

    public static int mapShowText(PropertyMapper mapper, int origin) {
        return mapper.mapBoolean("showText", origin);
    }

    public static int mapSplitTrack(PropertyMapper mapper, int origin) {
        return mapper.mapBoolean("splitTrack", origin);
    }

    public static int getRecommendedTimeout(AccessibilityManager manager, int originalTimeout) {
        // Flag 3 is FLAG_CONTENT_ICONS (1) plus FLAG_CONTENT_TEXT (2). The original timeout is
        // returned, or a longer one if the user's accessibility settings call for it.
        return manager.getRecommendedTimeoutMillis(originalTimeout, 3);
    }

    public static int mapImeOptions(PropertyMapper mapper) {
        return mapper.mapInt("imeOptions", android.R.attr.imeOptions);
    }

    public static int mapIconifiedByDefault(PropertyMapper mapper, int adapter) {
        return mapper.mapBoolean("iconifiedByDefault", adapter);
    }

    public static RenderNode createRenderNode() {
        // The name only labels the render node for debugging.
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void enableGmsDelegate(NotificationManager manager) {
        // Lets the named package post notifications on this app's behalf;
        // clearNotificationDelegate removes the delegate by passing null.
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setRenderNodePosition(RenderNode node, int width, int height) {
        // Arguments are left, top, right and bottom, so anchoring at 0, 0 makes the node exactly
        // width by height.
        node.setPosition(0, 0, width, height);
    }

    public static int mapMaxWidth(PropertyMapper mapper) {
        return mapper.mapInt("maxWidth", android.R.attr.maxWidth);
    }

    public static int mapQueryHint(PropertyMapper mapper, int adapter) {
        return mapper.mapObject("queryHint", adapter);
    }

    public static void clearNotificationDelegate(NotificationManager manager) {
        manager.setNotificationDelegate((String)null);
    }

    public static int mapTextOff(PropertyMapper mapper) {
        return mapper.mapObject("textOff", android.R.attr.textOff);
    }

    public static int mapThumbTextPadding(PropertyMapper mapper, int origin) {
        return mapper.mapInt("thumbTextPadding", origin);
    }

    public static int mapTextOn(PropertyMapper mapper) {
        return mapper.mapObject("textOn", android.R.attr.textOn);
    }

    public static int mapThumbTint(PropertyMapper mapper, int origin) {
        return mapper.mapObject("thumbTint", origin);
    }

    public static int mapThumb(PropertyMapper mapper) {
        return mapper.mapObject("thumb", android.R.attr.thumb);
    }

    public static int mapThumbTintMode(PropertyMapper mapper, int origin) {
        return mapper.mapObject("thumbTintMode", origin);
    }

    public static int mapTrack(PropertyMapper mapper, int origin) {
        return mapper.mapObject("track", origin);
    }
}
