/*
 * Holds a single shared StyleSpec constant, created when the class is initialized.
 */
package unnamed;

public abstract class StyleDefaults extends StyleBase {
    public static final StyleSpec DEFAULT = new StyleSpec(5);
}
