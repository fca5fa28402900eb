/*
 * Serializable config object whose entries map is always the shared empty map. The optional
 * backing HashMap is transient, so serialization does not write it.
 */
package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class EmptyMultimap extends ConfigBase implements Serializable {

    public static final EmptyMultimap EMPTY = new EmptyMultimap();
    public static final Object SENTINEL = new Object();
    public final Map entries;
    public final transient HashMap backing;

    public EmptyMultimap() {
        super(0);
        entries = Collections.emptyMap();
        backing = null;
    }

    /**
     * The given map is kept only as the transient backing field; entries still stays empty.
     */
    public EmptyMultimap(HashMap attrKeyMap) {
        super(0);
        entries = Collections.emptyMap();
        backing = attrKeyMap;
    }

    private static final long serialVersionUID = 1L;

}
