/*
 * Holds a single public ConcurrentHashMap per instance for callers to read and fill directly as a
 * cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CacheHolder {
   public final ConcurrentHashMap cache = new ConcurrentHashMap();
}
