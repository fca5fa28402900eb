/*
 * Holds object identifier constants built as AlgorithmName values when the interface is
 * initialized. The helper methods also construct further identifiers whose instances are
 * discarded.
 */
package unnamed;

public interface OidConstants {
    AlgorithmName rootOid = new AlgorithmName("1.2.410.200004.1.4");

    AlgorithmName extensionOid = buildExtensionOid();

    static AlgorithmName buildExtensionOid() {
        // these identifiers are constructed but not kept
        new AlgorithmName("1.2.410.200004.1.7");
        new AlgorithmName("1.2.410.200004.1.15");

        return new AlgorithmName("1.2.410.200004.7.1.1.1");
    }

    /**
     * Makes initialize run during interface initialization; the method always returns true.
     */
    boolean initialized = initialize();

    static boolean initialize() {
        new AlgorithmName("1.2.840.113549.1.9.16.0.24");
        return true;
    }
}
