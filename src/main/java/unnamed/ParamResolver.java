/*
 * Resolves a named parameter's value from a value provider, taking a continuation as its last
 * argument.
 */
package unnamed;

public interface ParamResolver {
    Object resolveValue(String parameterName, ValueProvider source, SuspendContinuation completion);
}
