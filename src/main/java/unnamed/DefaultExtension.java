package unnamed;

/**
 * Adds nothing to ExtensionBase and serves only as a final concrete subtype.
 */
public final class DefaultExtension extends ExtensionBase {
}
