/*
 * Holds two insertion-ordered maps that are created empty and never replaced.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class MapPair {
    public final LinkedHashMap forwardMap = new LinkedHashMap<>();
    public final LinkedHashMap reverseMap = new LinkedHashMap<>();

    public MapPair() {
    }
}
