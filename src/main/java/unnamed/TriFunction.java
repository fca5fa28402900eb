/*
 * Three-argument function type whose invoke takes and returns untyped objects.
 */
package unnamed;

public interface TriFunction extends FunctionBase {

    public Object invoke(
            Object p1,
            Object p2,
            Object p3);
}
