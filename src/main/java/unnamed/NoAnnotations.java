package unnamed;

/**
 * Shared ModifierFactory subclass, created with the argument 0.
 */
public final class NoAnnotations extends ModifierFactory {
    public static final NoAnnotations INSTANCE = new NoAnnotations();

    public NoAnnotations() {
        super(0);
    }
}
