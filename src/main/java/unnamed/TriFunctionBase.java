/*
 * Abstract base for TriFunction implementations that adds no members of its own.
 */
package unnamed;

public abstract class TriFunctionBase implements TriFunction {}
