/*
 * Exposes an array of enum constants as a read-only list whose lookups use ordinals instead of
 * scanning. contains, indexOf and lastIndexOf fetch the slot at the candidate's ordinal and accept
 * it only if that slot holds the same instance, so each lookup takes constant time. Serialization
 * writes a holder of the array in place of the list and refuses direct deserialization.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class EnumConstantList extends ImmutableListBase implements ImmutableListMarker, Serializable
{
    public final Enum[] entries;
    
    @Override
    public final boolean contains(final Object o) {
        if (!(o instanceof Enum)) {
            return false;
        }
        final Enum enum1 = (Enum)o;
        final Enum[] entries = this.entries;
        // Relies on entries[i] having ordinal i. A constant of another enum with an in-range
        // ordinal fails the identity test, and an out-of-range ordinal yields null; both give
        // false.
        return (Enum)ArrayUtils2.getOrNull(enum1.ordinal(), entries) == enum1;
    }
    
    @Override
    public final Object get(final int n) {
        final Enum[] entries = this.entries;
        // Throws for n below zero or at or past the length, before the array is read.
        ListPreconditions.checkElementIndex(n, entries.length);
        return entries[n];
    }
    
    @Override
    public final int getSize() {
        return this.entries.length;
    }
    
    @Override
    public final int indexOf(final Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        final Enum enum1 = (Enum)o;
        final int ordinal = enum1.ordinal();
        final Enum[] entries = this.entries;
        if ((Enum)ArrayUtils2.getOrNull(ordinal, entries) != enum1) {
            return -1;
        }
        return ordinal;
    }
    
    @Override
    public final int lastIndexOf(final Object o) {
        if (!(o instanceof Enum)) {
            return -1;
        }
        final Enum enum1 = (Enum)o;
        final int ordinal = enum1.ordinal();
        final Enum[] entries = this.entries;
        if ((Enum)ArrayUtils2.getOrNull(ordinal, entries) != enum1) {
            return -1;
        }
        return ordinal;
    }
    
    public EnumConstantList(final Enum[] entries) {
        super(0);
        this.entries = entries;
    }
    
    private final void readObject(final ObjectInputStream objectInputStream) throws InvalidObjectException {
        // A stream that holds this class directly is refused; writeReplace makes normal writes
        // emit the holder instead.
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }
    
    private final Object writeReplace() {
        return new EnumValuesHolder(this.entries);
    }
}
