/*
 * Immutable value holding a span context, an attribute map and a total attribute count, with
 * value-based equals, hashCode and toString. All three fields take part in equality. Hashing
 * combines them in the same order that equals compares them. spanContext and attributes must be
 * non-null, because equals and hashCode call methods on them directly.
 */
package unnamed;

import java.util.Comparator;

public final class ImmutableLinkData {
    public final SpanContextValue spanContext;
    public final AttributeMap attributes;
    /**
     * Kept separately from attributes, so it can differ from the map's own size.
     */
    public final int totalAttributeCount;

    static {
        // Reads the key order so AttributeMap is initialized with this class
        Comparator keyOrder = AttributeMap.KEY_ORDER;
    }

    public ImmutableLinkData(SpanContextValue spanContext, AttributeMap attributes, int totalAttributeCount) {
        this.spanContext = spanContext;
        this.attributes = attributes;
        this.totalAttributeCount = totalAttributeCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ImmutableLinkData)) {
            return false;
        } else {
            ImmutableLinkData that = (ImmutableLinkData) other;
            // The other object's type was checked above, so the cast cannot fail.
            return this.spanContext.equals(that.spanContext) && this.attributes.equals(that.attributes) && this.totalAttributeCount == that.totalAttributeCount;
        }
    }

    @Override
    public final int hashCode() {
        // Starts at 1, then for each field multiplies by the prime 1000003 and XORs in that
        // field's hash, so both values and field order affect the result.
        int hash = 1;
        hash *= 1000003;
        hash ^= this.spanContext.hashCode();
        hash *= 1000003;
        hash ^= this.attributes.hashCode();
        hash *= 1000003;
        hash ^= this.totalAttributeCount;
        return hash;
    }

    @Override
    public final String toString() {
        // Produces a string such as ImmutableLinkData{spanContext=..., attributes=...,
        // totalAttributeCount=3}.
        StringBuilder builder = new StringBuilder();
        builder.append("ImmutableLinkData{spanContext=");
        builder.append(this.spanContext);
        builder.append(", attributes=");
        builder.append(this.attributes);
        builder.append(", totalAttributeCount=");
        builder.append(this.totalAttributeCount);
        builder.append("}");
        return builder.toString();
    }
}
