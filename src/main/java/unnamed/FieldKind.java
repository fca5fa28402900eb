/*
 * Field kinds, each flagged with whether it is a list; only the two vector kinds are.
 */
package unnamed;

public enum FieldKind {
    SCALAR(false),
    VECTOR(true),
    PACKED_VECTOR(true),
    MAP(false);

    private final boolean isList;

    FieldKind(boolean isList) {
        this.isList = isList;
    }
}
