/*
 * Holds the collaborators used to submit a list. submitList copies the given list and puts a
 * LeadingItem at its front. The environment's options then turn that list into a SourceModel,
 * which is passed to onResult. Most fields are only stored here.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ItemListSubmitter {
    public final ListEnvironment environment;
    public final ListSettings settings;
    public final SourceModel sourceModel;

    public final boolean allowRetry;
    public final boolean debugMode;
    public final PageBuilder pageBuilder;
    public final StyleProvider styleProvider;
    public final ListObserver observer;
    public final Timeline timeline;
    public final EnumMapFactory defaultLocale;
    public final Function1 onResult;
    public final int maxRetries;

    public ItemListSubmitter(ListEnvironment environment, ListSettings settings, SourceModel sourceModel, boolean allowRetry, boolean debugMode, PageBuilder pageBuilder, StyleProvider styleProvider, ListObserver observer, Timeline timeline, Function1 onResult, int maxRetries) {
        this.environment = environment;
        this.settings = settings;
        this.sourceModel = sourceModel;
        this.allowRetry = allowRetry;
        this.debugMode = debugMode;
        this.pageBuilder = pageBuilder;
        this.styleProvider = styleProvider;
        this.observer = observer;
        this.timeline = timeline;
        // Not taken from the constructor: every instance uses DefaultEnumMapFactory.INSTANCE.
        this.defaultLocale = DefaultEnumMapFactory.INSTANCE;
        this.onResult = onResult;
        this.maxRetries = maxRetries;
    }

    public final void submitList(List list) {
        Options2 options = this.environment.options;
        // The copy keeps the insert below from changing the caller's list. A null list throws
        // NullPointerException.
        ArrayList arrayList = new ArrayList((Collection) list);
        // Inserting at index 0 shifts every element right by one, so [a, b] becomes [LeadingItem,
        // a, b].
        arrayList.add(0, new LeadingItem());
        SourceModel result = options.apply(arrayList);
        this.onResult.invoke(result);
    }
}
