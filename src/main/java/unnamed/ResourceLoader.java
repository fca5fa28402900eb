/*
 * Loads a resource of type L by name; being Closeable, it can be used in try-with-resources.
 */
package unnamed;

import java.io.Closeable;

public interface ResourceLoader<L> extends Closeable {
    L load(String name);
}
