/*
 * Maps each of the ten aspect-ratio keywords, none and the nine x/y alignment pairs, to its
 * AspectRatioAlignment constant. Lookups are case-sensitive, and an unknown keyword gives null.
 */
package unnamed;

import java.util.HashMap;

public abstract class PreserveAspectRatioMap {
    public static final HashMap PRESERVE_ASPECT_RATIOS;

    static {
        // The initial capacity of 10 rounds up to a 16-slot table, which holds all ten entries
        // without resizing.
        HashMap hashMap = new HashMap(10);
        PRESERVE_ASPECT_RATIOS = hashMap;
        hashMap.put("none", AspectRatioAlignment.none);
        hashMap.put("xMinYMin", AspectRatioAlignment.xMinYMin);
        hashMap.put("xMidYMin", AspectRatioAlignment.xMidYMin);
        hashMap.put("xMaxYMin", AspectRatioAlignment.xMaxYMin);
        hashMap.put("xMinYMid", AspectRatioAlignment.xMinYMid);
        hashMap.put("xMidYMid", AspectRatioAlignment.xMidYMid);
        hashMap.put("xMaxYMid", AspectRatioAlignment.xMaxYMid);
        hashMap.put("xMinYMax", AspectRatioAlignment.xMinYMax);
        hashMap.put("xMidYMax", AspectRatioAlignment.xMidYMax);
        hashMap.put("xMaxYMax", AspectRatioAlignment.xMaxYMax);
    }
}
