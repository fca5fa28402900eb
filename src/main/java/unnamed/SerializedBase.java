/*
 * Final subclass of BaseSerializable that adds only a fixed serialVersionUID of 1.
 */
package unnamed;

public final class SerializedBase extends BaseSerializable {
    private static final long serialVersionUID = 1L;
}
