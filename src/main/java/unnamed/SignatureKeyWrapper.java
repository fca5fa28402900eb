/*
 * Wraps one set of key parameters, either built from a domain, a BigInteger and bytes or given
 * directly. Equality, hashing and key matching all go to those parameters.
 */
package unnamed;

import java.math.BigInteger;

public final class SignatureKeyWrapper
extends KeyWrapperBase {
    public final KeyParameters key;

    public SignatureKeyWrapper(KeyDomain keyDomain, BigInteger bigInteger, byte[] byArray) {
        this(new KeyParameters(keyDomain, bigInteger, byArray));
    }

    @Override
    public final Object clone() {
        // The clone shares the same parameters object rather than getting its own.
        return new SignatureKeyWrapper(this.key);
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof SignatureKeyWrapper)) {
            return false;
        }
        object = (SignatureKeyWrapper)object;
        return this.key.equals(((SignatureKeyWrapper)object).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final boolean matchesKey(Object object) {
        // A holder matches when its wrapped object equals this wrapper; any other object is
        // checked by the parameters.
        if (!(object instanceof KeyWrapperHolder)) return this.key.matches(object);
        return ((KeyWrapperHolder)object).wrapped.equals(this);
    }

    public SignatureKeyWrapper(KeyParameters cipherParameters) {
        this.key = cipherParameters;
    }
}
