/*
 * Value key made of a parent identity and an index. Equality and hashing use both parts.
 */
package unnamed;

public final class SlotGroupIdentity {
    public final Object parentIdentity;
    public final int index;

    public SlotGroupIdentity(Object parentIdentity, int index) {
        this.parentIdentity = parentIdentity;
        this.index = index;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SlotGroupIdentity)) return false;
        // Objects2.areEqual compares the parent identities, so two equal but distinct parents
        // still match.
        if (!Objects2.areEqual(this.parentIdentity, ((SlotGroupIdentity) other).parentIdentity)) return false;
        return this.index == ((SlotGroupIdentity) other).index;
    }

    @Override
    public final int hashCode() {
        // Combines the two parts with a multiplier of 31. Example: a parent hash of 7 and index 2
        // give 219.
        return this.parentIdentity.hashCode() * 31 + Integer.hashCode(this.index);
    }

    @Override
    public final String toString() {
        return "SourceInformationSlotTableGroupIdentity(parentIdentity=" + this.parentIdentity + ", index=" + this.index + ')';
    }
}
