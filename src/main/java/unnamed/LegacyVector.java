/*
 * A final subclass of Vector that adds nothing, so it behaves exactly like a synchronized Vector.
 */
package unnamed;

import java.util.Vector;

public final class LegacyVector extends Vector {
}
