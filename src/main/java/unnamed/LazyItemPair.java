/*
 * Mutable holder for a start and an end lazy item state.
 */
package unnamed;

public final class LazyItemPair implements androidx.compose.foundation.lazy.a {

    public LazyItemState startItem;

    public LazyItemState endItem;
}
