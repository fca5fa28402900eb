/*
 * Provides a process-wide default extension registry and looks up extensions by field number and
 * containing message type. getEmptyRegistry resolves the default once. It uses the result of a
 * static getEmptyRegistry method on RegistryClasses.fullRegistryClass, or falls back to
 * EMPTY_REGISTRY.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class ExtensionRegistryLite {
    public static final ExtensionRegistryLite EMPTY_REGISTRY;
    public static volatile ExtensionRegistryLite globalInstance;
    public final Map extensions;

    static {
        EMPTY_REGISTRY = new ExtensionRegistryLite();
    }

    public ExtensionRegistryLite() {
        this.extensions = Collections.EMPTY_MAP;
    }

    public static ExtensionRegistryLite getEmptyRegistry() {
        final ProtoRuntime runtime = ProtoRuntime.INSTANCE;
        ExtensionRegistryLite emptyRegistry;
        // Double-checked locking on the volatile field: later calls take the unlocked read, and
        // the locked re-read stops two racing first calls from both resolving.
        if ((emptyRegistry = ExtensionRegistryLite.globalInstance) == null) {
            synchronized (ExtensionRegistryLite.class) {
                if ((emptyRegistry = ExtensionRegistryLite.globalInstance) == null) {
                    final Class registryClass = RegistryClasses.fullRegistryClass;
                    ExtensionRegistryLite found = null;
                    lookup:
                    {
                        if (registryClass != null) {
                            try {
                                found = (ExtensionRegistryLite)registryClass.getDeclaredMethod("getEmptyRegistry", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
                                break lookup;
                            }
                            catch (final Exception ex) {
                                found = null;
                            }
                        }
                        found = null;
                    }
                    emptyRegistry = found;
                    // A null class, any reflective exception or a null return all end here, so the
                    // cached value is never null and resolution does not run again.
                    if (found == null) {
                        emptyRegistry = ExtensionRegistryLite.EMPTY_REGISTRY;
                    }
                    ExtensionRegistryLite.globalInstance = emptyRegistry;
                }
            }
        }
        return emptyRegistry;
    }

    public final ExtensionHolder findLiteExtensionByNumber(final int number, final LiteMessage containingType) {
        // Instances from the shown constructor hold an empty map, so this returns null for them.
        return (ExtensionHolder) this.extensions.get(new ExtensionKey(number, containingType));
    }
}
