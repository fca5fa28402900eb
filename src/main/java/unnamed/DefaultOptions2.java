/*
 * Holds one shared KeyedLambda built from ComposeNodeKey.MAIN, false and a fixed key.
 */
package unnamed;

public abstract class DefaultOptions2 {
    public static final KeyedLambda DEFAULT = new KeyedLambda(ComposeNodeKey.MAIN, false, -1131826196);
}
