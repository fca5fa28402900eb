/*
 * Holds one shared TypedPair2 constant built from the experimental coroutine Continuation class
 * name.
 */
package unnamed;

public abstract class ContinuationTypes {

    public static final TypedPair2 continuationName = new TypedPair2("kotlin.coroutines.experimental.Continuation");
}
