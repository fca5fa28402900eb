/*
 * Answers lookups for the one key reported by delegate, compared by identity. getOrThrow fails its
 * check for any other key, and otherwise returns the delegate's provided value.
 */
package unnamed;

public final class SingleKeyDelegate extends BorderModifier {

    public LocalValueProvider delegate;

    @Override
    public final boolean hasKey(LocalKey key) {
        return key == this.delegate.getKey();
    }

    @Override
    public final Object getOrThrow(LocalKey key) {
        if (key != this.delegate.getKey()) {
            Checks.fail("Check failed.");
        }
        return this.delegate.provideValue();
    }
}
