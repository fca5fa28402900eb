/*
 * An int value that keeps its own copy of the constructor argument and returns that copy from
 * getValue.
 */
package unnamed;

public final class IndexedValue
        extends IntValueBase {
    public final int index;

    public IndexedValue(int value) {
        super(value);
        this.index = value;
    }

    @Override
    public final int getValue() {
        return this.index;
    }
}
