/*
 * Builds, once when the class loads, an insertion-ordered set of NamePair values. They come from
 * one type lookup per entry of NumberType.NUMBER_TYPES followed by the INT, LONG and SHORT flag
 * entries.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Objects;

public final class NumberTypeRegistry {
    public static final LinkedHashSet typePairs;

    static {
        Iterable<NumberType> iterable = (Iterable) NumberType.NUMBER_TYPES;

        ArrayList list = new ArrayList(CollectionUtils2.capacityOf(iterable, 10));
        for (NumberType numberType : iterable) {
            list.add(TypeLookup.DEFAULT.find(numberType.typeName()));
        }

        ArrayList lst = Collections2.appendAll(list, TypeFlags.INT_FLAG.get());
        lst = Collections2.appendAll(lst, TypeFlags.LONG_FLAG.get());
        lst = Collections2.appendAll(lst, TypeFlags.SHORT_FLAG.get());

        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (TypedPair typedPair : (ArrayList<TypedPair>) lst) {
            // requireNonNull makes class initialization fail, as ExceptionInInitializerError, if
            // any pair has a null second value.
            NamePair namePair = new NamePair(typedPair.first(), Objects.requireNonNull(typedPair.second()));
            linkedHashSet.add(namePair);
        }
        typePairs = linkedHashSet;
    }
}
