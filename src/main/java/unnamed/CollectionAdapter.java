/*
 * Serializes a collection whose concrete type is picked by kind: 0 uses ArrayList, 1 uses HashSet,
 * and any other kind uses LinkedHashSet. Decoding goes through newBuilder to get an empty
 * collection, addTo for each element, and build to return it. getSize, iterator and
 * getCollectionSize serve encoding. The repeated getClass calls on casts act as null checks,
 * throwing NullPointerException on a null collection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class CollectionAdapter extends CollectionCodec {
    public final int kind;
    /**
     * Wraps the element serializer's descriptor. The number given to CollectionDescriptor is 1 for
     * kind 0, 2 for kind 1 and 3 for any other kind.
     */
    public final ListLikeDescriptor descriptor;

    public CollectionAdapter(SerializerInterface dataSerializer, int kind) {
        super(dataSerializer);
        this.kind = kind;
        switch (kind) {
            case 1:
                // requireNonNull makes construction fail with NullPointerException if the element
                // serializer returns no descriptor.
                descriptor = new CollectionDescriptor(Objects.requireNonNull(dataSerializer.getDescriptor()), 2);
                break;
            case 2:
                descriptor = new CollectionDescriptor(Objects.requireNonNull(dataSerializer.getDescriptor()), 3);
                break;
            default:
                descriptor = new CollectionDescriptor(Objects.requireNonNull(dataSerializer.getDescriptor()), 1);
        }
    }

    @Override
    public Object build(Object builder) {
        switch (kind) {
            case 1:
                // The builder must be the collection type that newBuilder made for this kind, or
                // the cast throws ClassCastException.
                HashSet set = (HashSet)builder;
                set.getClass();
                return (Object)set;
            default:
                LinkedHashSet set2 = (LinkedHashSet)builder;
                set2.getClass();
                return (Object)set2;
            case 0:
                ArrayList set3 = (ArrayList)builder;
                set3.getClass();
                return (Object)set3;
        }
    }

    @Override
    public void addTo(int index, Object builder, Object element) {
        switch (kind) {
            case 1:
                HashSet set = (HashSet)builder;
                set.getClass();
                set.add(element);
                return;
            default:
                LinkedHashSet linkedHashSet = (LinkedHashSet)builder;
                linkedHashSet.getClass();
                linkedHashSet.add(element);
                return;
            case 0:
                ArrayList list = (ArrayList)builder;
                list.getClass();
                // Only the list honours index: it inserts there, shifting later elements, and an
                // index outside 0 to size throws IndexOutOfBoundsException. The sets ignore index
                // and drop duplicate elements.
                list.add(index, element);
                return;
        }
    }

    @Override
    public Object newBuilder() {
        switch (kind) {
            case 1:
                // HashSet does not keep insertion order. LinkedHashSet, used for every kind other
                // than 0 and 1, keeps it.
                return new HashSet<>();
            default:
                return new LinkedHashSet<>();
            case 0:
                return new ArrayList<>();
        }
    }

    @Override
    public int getSize(Object collection) {
        Collection collection2;
        switch (kind) {
            case 1:
                collection2 = (HashSet) collection;
                collection2.getClass();
                return collection2.size();
            default:
                collection2 = (LinkedHashSet) collection;
                collection2.getClass();
                return collection2.size();
            case 0:
                collection2 = (ArrayList) collection;
                collection2.getClass();
                return collection2.size();
        }
    }

    @Override
    public Iterator iterator(Object collection) {
        // iterator and getCollectionSize cast to Collection, so they work the same for every kind.
        Collection collection2 = (Collection)collection;
        collection2.getClass();
        return collection2.iterator();
    }

    @Override
    public int getCollectionSize(Object collection) {
        Collection collection2 = (Collection)collection;
        collection2.getClass();
        return collection2.size();
    }

    @Override
    public Object toImmutable(Object collection) {
        switch (kind) {
            case 0:
                throw null;
            case 1:
                throw null;
            default:
                throw null;
        }
    }

    @Override
    public TypeDescriptor getDescriptor() {
        switch (kind) {
            case 0:
                // Every kind returns the same descriptor field built in the constructor.
                return (CollectionDescriptor) descriptor;
            case 1:
                return (CollectionDescriptor) descriptor;
            default:
                return (CollectionDescriptor) descriptor;
        }
    }
}
