/*
 * Shared single instance of a lambda with no state of its own.
 */
package unnamed;

public final class DefaultSingleton extends BaseLambda implements LambdaFunction {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
