/*
 * Interface for objects that expose a SourceData through source().
 */
package unnamed;

public interface DataSource {
    SourceData source();
}
