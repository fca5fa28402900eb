/*
 * Holds two shared LambdaShape constants, each built in the static initializer from its own
 * IndexedLambda with argument 29.
 */
package unnamed;

public abstract class ShapeDefaults {

    public static final LambdaShape primary;
    public static final LambdaShape secondary;

    static {
        IndexedLambda lambda = new IndexedLambda(29);
        LambdaShape shape = new LambdaShape(lambda);
        primary = shape;
        // A separate lambda is built here, so primary and secondary are distinct objects.
        IndexedLambda lambda2 = new IndexedLambda(29);
        LambdaShape shape2 = new LambdaShape(lambda2);
        secondary = shape2;
    }
}
