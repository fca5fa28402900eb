/*
 * Provides a single shared instance of Strategy that adds no members of its own.
 */
package unnamed;

public final class DefaultImpl implements Strategy {
   public static final DefaultImpl INSTANCE = new DefaultImpl();
}
