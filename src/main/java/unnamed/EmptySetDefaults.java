/*
 * A shared key-set provider that reports no keys at all, returning EmptySets.EMPTY for allowed,
 * required and optional keys alike.
 */
package unnamed;

import java.util.Set;

public final class EmptySetDefaults extends KeySetProvider {
    public static final EmptySetDefaults INSTANCE = new EmptySetDefaults();

    @Override // unnamed.KeySetProvider
    public final Set getAllowedKeys() {
        return EmptySets.EMPTY;
    }

    @Override // unnamed.KeySetProvider
    public final Set getRequiredKeys() {
        return EmptySets.EMPTY;
    }

    @Override // unnamed.KeySetProvider
    public final Set getOptionalKeys() {
        return EmptySets.EMPTY;
    }
}
