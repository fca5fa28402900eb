/*
 * Value wrapper for a tag map whose equality, hash and text form all come from the map; EMPTY
 * wraps EmptyValue.INSTANCE.
 */
package unnamed;

import java.util.Map;

public final class TagsHolder {
    public static final TagsHolder EMPTY = new TagsHolder(EmptyValue.INSTANCE);
    public final Map tags;

    public TagsHolder(Map tags) {
        this.tags = tags;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TagsHolder)) {
            return false;
        }
        return Objects2.areEqual(this.tags, ((TagsHolder) obj).tags);
    }

    @Override
    public final int hashCode() {
        // A null map makes hashCode throw NullPointerException, while equals leaves null handling
        // to Objects2.areEqual.
        return this.tags.hashCode();
    }

    @Override
    public final String toString() {
        return "Tags(tags=" + this.tags + ")";
    }
}
