/*
 * Abstract Serializable base class that pins the serialization version to 1.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseSerializable implements Serializable {
    private static final long serialVersionUID = 1L;
}
