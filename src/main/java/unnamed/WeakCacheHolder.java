/*
 * Holds one shared WeakHashMap whose entries are dropped once their keys are no longer strongly
 * reachable.
 */
package unnamed;

import java.util.WeakHashMap;

public final class WeakCacheHolder {

    public static final WeakHashMap cache = new WeakHashMap();

}
