/*
 * Sets ZERO to 0 and, when the class loads, runs two calls whose results are thrown away.
 */
package unnamed;

public abstract class LayoutDefaults {
    public static final int ZERO;

    static {
        ZERO = 0;
        ColorDefaults.of(4284900966L);
        androidx.compose.foundation.layout.a.a(0.0f, 3);
    }
}
