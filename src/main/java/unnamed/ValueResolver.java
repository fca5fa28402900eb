/*
 * Two lookups, each given the same statement, scope and type parameter arguments.
 */
package unnamed;

public interface ValueResolver extends ResolverBase {
    Object resolveValue( CachedStatement statement, Scope context, TypeParameter value );

    Object resolveCount( CachedStatement statement, Scope context, TypeParameter value );
}
