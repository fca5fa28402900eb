/*
 * Single-method mapping from a PersistentCompositionLocalMap to an arbitrary result object.
 */
package unnamed;

public interface ResultMapper {
    Object map(PersistentCompositionLocalMap persistentCompositionLocalMap);
}
