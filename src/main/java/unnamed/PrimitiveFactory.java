/*
 * Implements several factory interfaces in one class, where the int type chosen at construction
 * picks the branch some methods take. constructPrimitive turns Tink keys into primitives, and
 * newCollection returns a new empty map, set, list or deque. construct builds a ComponentBinding
 * from registered components and a shared AnnotationMap that it creates on first use, and
 * serializeParameters serializes ECDSA parameters. Static helpers build exception messages by
 * concatenation and throw them. Only constructPrimitive and newCollection read type.
 */
package unnamed;

import com.google.crypto.tink.ConfigurationV0;
import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.daead.internal.LegacyFullDeterministicAead;
import com.google.crypto.tink.hybrid.HpkePrivateKey;
import com.google.crypto.tink.hybrid.HpkePublicKey;
import com.google.crypto.tink.hybrid.internal.HpkeDecrypt;
import com.google.crypto.tink.hybrid.internal.HpkeEncrypt;
import com.google.crypto.tink.internal.LegacyProtoKey;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.prf.AesCmacPrfKey;
import com.google.crypto.tink.prf.HkdfPrfKey;
import com.google.crypto.tink.signature.EcdsaParameters;
import com.google.crypto.tink.signature.internal.EcdsaProtoSerialization;
import com.objsys.asn1j.runtime.Asn1BerDecodeBuffer;
import com.objsys.asn1j.runtime.Asn1InvalidChoiceOptionException;
import com.objsys.asn1j.runtime.Asn1Tag;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class PrimitiveFactory
        implements PrimitiveConstructor.PrimitiveConstructionFunction, FloatTransform, ObjectCreator, CollectionCreator, ConstructorMarker,
        ParametersSerializer.ParametersSerializationFunction {

    /**
     * Selects the case in constructPrimitive (0 to 3) and in newCollection (6 to 13); any other
     * value falls to that switch's default.
     */
    public final int type;

    public static void throwInvalidChoice() throws Asn1InvalidChoiceOptionException {
        throw new Asn1InvalidChoiceOptionException();
    }

    /**
     * Builds prefix, then value, then a period, and throws IllegalArgumentException; for example,
     * prefix "size " with 4 gives "size 4.".
     */
    public static void throwIllegalArgument(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).append('.').toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwInvalidChoiceAt(Asn1BerDecodeBuffer buffer, Asn1Tag tag) throws Asn1InvalidChoiceOptionException {
        throw new Asn1InvalidChoiceOptionException(buffer, tag);
    }

    /**
     * The three objects are appended after "Thread " with no separators, and the result is thrown
     * as an AssertionError.
     */
    public static void throwThreadAssertion(Object first, Object second, Object third) {
        String message = "Thread " + first + second + third;
        throw new AssertionError(message);
    }

    public static void throwMessageException(Object value, String prefix) {
        // value.toString() is called directly, so a null value throws NullPointerException instead
        // of MessageException.
        throw new MessageException(new StringBuilder(prefix).append(value.toString()).toString());
    }

    public static void throwIllegalState(String prefix, Object first, Object second) {
        // The arguments are appended to the prefix with no separators, so the prefix must carry
        // any spacing.
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalStateDetailed(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException(new StringBuilder(prefix).append(first).append(second).append(third).toString());
    }

    public static void throwIoException(String message, Throwable cause) {
        // sneakyThrow lets the checked IOException escape a method with no throws clause. It
        // throws itself, so the outer throw is never reached.
        throw sneakyThrow(new IOException(message, cause));
    }

    public static void throwIoExceptionFor(Object value, String prefix) {
        throw sneakyThrow(new IOException(new StringBuilder(prefix).append(value).toString()));
    }

    public static void throwIoExceptionWith(String prefix, Object first, Object second) throws IOException {
        // Unlike the two helpers above, this one declares IOException and throws it directly.
        String message = new StringBuilder(prefix).append(first).append(second).toString();
        throw new IOException(message);
    }

    @Override
    public float apply(float f) {
        // Returns its input unchanged, which makes this an identity float transform.
        return f;
    }

    @Override
    public final Object construct(ComponentRegistry key) {
        // The switch has only a default branch, so type is ignored and every instance builds the
        // same kind of binding.
        switch (this.type) {
            default: {
                Set set = key.getAll(TypeKeys.of(RegisteredComponent.class));
                AnnotationMap annotationMap = AnnotationMap.instance;
                // The unlocked read skips synchronization once the instance exists. The second
                // read inside the lock stops two threads that both saw null from each creating an
                // AnnotationMap.
                if (annotationMap == null) {
                    synchronized (AnnotationMap.class) {
                        annotationMap = AnnotationMap.instance;
                        if (annotationMap == null) {
                            annotationMap = new AnnotationMap(0);
                            AnnotationMap.instance = annotationMap;
                        }
                    }
                }
                return new ComponentBinding(set, annotationMap);
            }
        }
    }

    @Override
    public final Object constructPrimitive(Key key) throws GeneralSecurityException {
        // Each case casts the key to the type it expects, and a key of another class throws
        // ClassCastException. Types 0 and 1 create HPKE encryption and decryption, 2 and 3 pass
        // AES-CMAC and HKDF PRF keys to ConfigurationV0, and any other type wraps a
        // LegacyProtoKey.
        switch (this.type) {
            case 0: {
                HpkePublicKey hpkePublicKey = (HpkePublicKey) key;
                return HpkeEncrypt.create(hpkePublicKey);
            }
            case 1: {
                HpkePrivateKey hpkePrivateKey = (HpkePrivateKey) key;
                return HpkeDecrypt.create(hpkePrivateKey);
            }
            case 2: {
                AesCmacPrfKey aesCmacPrfKey = (AesCmacPrfKey) key;
                return ConfigurationV0.f(aesCmacPrfKey);
            }
            case 3: {
                HkdfPrfKey hkdfPrfKey = (HkdfPrfKey) key;
                return ConfigurationV0.b(hkdfPrfKey);
            }
            default: {
                return LegacyFullDeterministicAead.create(
                        (LegacyProtoKey) key);
            }
        }
    }

    @Override
    public final Object newCollection() {
        // Each call returns a new container. Types 7 to 10 give maps, 11 a list, 12 and 13 sets, 6
        // a HashCache built with true, and any other type, such as 0 or 14, an ArrayDeque.
        switch (this.type) {
            case 6:
                return new HashCache(true);
            case 7:
                return new LinkedHashMap();
            case 8:
                return new TreeMap();
            case 9:
                return new ConcurrentHashMap();
            case 10:
                return new ConcurrentSkipListMap();
            case 11:
                return new ArrayList();
            case 12:
                return new LinkedHashSet();
            case 13:
                return new TreeSet();
            default:
                return new ArrayDeque();
        }
    }

    @Override
    public final Serialization serializeParameters(Parameters parameters) {
        // Accepts only EcdsaParameters; any other Parameters throws ClassCastException at this
        // cast.
        EcdsaParameters ecdsaParameters = (EcdsaParameters) parameters;
        return EcdsaProtoSerialization.d(ecdsaParameters);
    }

    public PrimitiveFactory(int i) {
        this.type = i;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails, and the Throwable propagates
        // unchanged even when it is a checked exception.
        throw (T) thrown;
    }
}
