/*
 * Wraps an element node reported as removed; toString renders it as Removed[node].
 */
package unnamed;

public final class RemovedResult {
    public final ElementNode item;

    public RemovedResult(ElementNode item) {
        this.item = item;
    }

    @Override
    public final String toString() {
        return "Removed[" + item + "]";
    }
}
