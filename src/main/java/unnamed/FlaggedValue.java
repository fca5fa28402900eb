/*
 * Immutable holder pairing an element type with flags for whether it is required and multi-valued.
 */
package unnamed;

/**
 * 对于类型的包装信息
 *
 */
public final class FlaggedValue {
    public final ElementType value;

    public final boolean required;

    public final boolean multiValued;

    public FlaggedValue(ElementType type, boolean req, boolean multi) {
        this.value = type;
        this.required = req;
        this.multiValued = multi;
    }
}
