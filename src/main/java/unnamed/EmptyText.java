package unnamed;

/**
 * Text provider whose text is always empty.
 */
public final class EmptyText implements TextProvider {
    @Override // unnamed.TextProvider
    public final String getText() {
        // touches the defaults instance; the text itself is always empty
        TextProviderDefaults defaults = TextProviderDefaults.INSTANCE;
        return "";
    }
}
