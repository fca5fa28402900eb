/*
 * Immutable holder for a search result's configuration, items, source and name, set once in the
 * constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SearchResult {
    public static final int EMPTY_INDEX;
    public final ResultConfig config;
    /**
     * Stored as given, so the caller's list is shared, not copied.
     */
    public final List items;
    public final ResultSource source;
    public final String name;

    static {
        EMPTY_INDEX = 0;
        Collections.unmodifiableList(new ArrayList<>());
    }

    public SearchResult(ResultConfig config, List items, ResultSource source, String name) {
        this.config = config;
        this.items = items;
        this.source = source;
        this.name = name;
    }
}
