/*
 * Serializer for values whose runtime type is a subclass of a given base class. It holds the base
 * class and builds its descriptor lazily on first use.
 */
package unnamed;

public final class PolymorphicSerializer extends AbstractSerializer {
    public final KClass baseClass;
    public final Lazy lazyDescriptor;

    public PolymorphicSerializer(KClass baseClass) {
        baseClass.getClass();
        this.baseClass = baseClass;
        // PUBLICATION lets several threads compute the descriptor at the same time, but all
        // callers then see the first value stored.
        this.lazyDescriptor = LazyUtils.lazy(LazyThreadSafetyMode.PUBLICATION, new ProviderThunk(this, 15));
    }

    @Override
    public final KClass getBaseClass() {
        return baseClass;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return (SerialDescriptor) lazyDescriptor.getValue();
    }

    @Override
    public final String toString() {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: " + baseClass + ")";
    }
}
