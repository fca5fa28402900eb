/*
 * Bundles many single-method callbacks into one class, so that one instance can serve as a Tink
 * serialization or parsing function, a primitive constructor, a supplier, a document part source
 * or a filter. The int passed at construction picks the branch each method takes. Key and
 * parameter serialization and parsing use the XAES-GCM helpers for exactly one variant each and
 * the XChaCha20-Poly1305 helpers for every other value. Part creation either reads a part from a
 * package entry or builds an empty one, and the comments variants also fill the part's comment
 * tree. The static helpers build exception messages by plain concatenation and throw them.
 */
package unnamed;

import com.google.crypto.tink.Key;
import com.google.crypto.tink.Parameters;
import com.google.crypto.tink.SecretKeyAccess;
import com.google.crypto.tink.aead.XAesGcmKey;
import com.google.crypto.tink.aead.XAesGcmParameters;
import com.google.crypto.tink.aead.XChaCha20Poly1305Key;
import com.google.crypto.tink.aead.XChaCha20Poly1305KeyManager;
import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;
import com.google.crypto.tink.aead.internal.XAesGcmProtoSerialization;
import com.google.crypto.tink.aead.internal.XChaCha20Poly1305ProtoSerialization;
import com.google.crypto.tink.internal.KeyParser;
import com.google.crypto.tink.internal.KeySerializer;
import com.google.crypto.tink.internal.ParametersParser;
import com.google.crypto.tink.internal.ParametersSerializer;
import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import com.google.crypto.tink.internal.Serialization;
import com.google.crypto.tink.internal.TinkBugException;

import io.appmetrica.analytics.impl.B0;
import io.appmetrica.analytics.impl.Vd;
import io.appmetrica.analytics.impl.Xk;

import java.io.IOException;
import java.io.InputStream;

import org.apache.xmlbeans.XmlException;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTComments;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CommentsDocument;

public final class AeadKeyDispatcher implements io.appmetrica.analytics.impl.ee, TinkRegistration,
        ParametersSerializer.ParametersSerializationFunction, ParametersParser.ParametersParsingFunction,
        KeySerializer.KeySerializationFunction, KeyParser.KeyParsingFunction, TinkBugException.ThrowingSupplier,
        PrimitiveConstructor.PrimitiveConstructionFunction, PartSource, XmlParser {
    /**
     * Set once in the constructor, and each method switches on it on its own, so a value no case
     * lists takes that method's default branch. For example, variant 8 serializes XAES-GCM
     * parameters but takes the XChaCha20-Poly1305 path in serializeKey.
     */
    public final int variant;

    public AeadKeyDispatcher(int variant) {
        this.variant = variant;
    }

    /**
     * Throws a checked Exception, so callers must declare or catch it.
     */
    public static void throwException(String message) throws Exception {
        throw new Exception(message);
    }

    /**
     * The message is the text followed by the value's string form, with cause attached and code 1.
     * The throw is caught by this method's own catch and rethrown through sneakyThrow, so no
     * throws clause is needed whatever CodedException's type.
     */
    public static void throwCoded(String message, Object value, Exception cause) {
        try {
            String text = new StringBuilder(message).append(value).toString();
            throw new CodedException(text, cause, 1);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The parts are joined with no separators; e.g. ("bad ", 1, "/", 2) gives "bad 1/2".
     */
    public static void throwIllegalArgument(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    public static void throwIllegalStateJoined(String message, Object first, Object second, Object third, Object fourth) {
        String text = new StringBuilder(message).append(first).append(second).append(third).append(fourth).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalStateCaused(String message, Throwable cause) {
        throw new IllegalStateException(message, cause);
    }

    /**
     * Appends to the caller's builder, so that builder is left changed when the exception
     * propagates.
     */
    public static void throwIllegalArgumentAppended(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String text = builder.toString();
        throw new IllegalArgumentException(text);
    }

    /**
     * Creates the part for this variant, reading it from {@code entry}.
     */
    @Override
    public Part parse(PackageEntry entry) throws IOException {
        // Variants 22, 23, 24 and 27 build distinct part types from the entry; any other value
        // wraps the entry in a GenericPart.
        switch (variant) {
            case 22:
                return new BasicPart(entry);
            case 23:
                return new ChildPart(null, entry);
            case 24:
                return new LoadedPart(entry);
            case 27:
                {
                    CommentsPart part = new CommentsPart(null, entry);
                    // Try-with-resources closes the stream even when parsing fails. An
                    // XmlException is turned into an IOException that carries only its localized
                    // message.
                    try (InputStream stream = entry.openStream()) {
                        try {
                            part.comments = CommentsDocument.Factory.parse(stream, XmlParseOptions.DEFAULT).getComments();
                        } catch (XmlException e) {
                            throw new IOException(e.getLocalizedMessage());
                        }
                    }
                    return part;
                }
            default:
                return new GenericPart(null, entry);
        }
    }

    @Override
    public Object constructPrimitive(Key key) {
        // Ignores variant; a key that is not an XChaCha20Poly1305Key fails the cast with
        // ClassCastException.
        return XChaCha20Poly1305KeyManager.b((XChaCha20Poly1305Key) key);
    }

    @Override
    public FilterResult filter(FilterInput input) {
        // Wraps the input with the default filters, whatever the variant.
        return new FilterResult(input, Filters.DEFAULT);
    }

    @Override
    public Object get() {
        // Variant 12 takes one factory method of the key manager; every other value takes the
        // other.
        switch (variant) {
            case 12:
                return XChaCha20Poly1305KeyManager.a();
            default:
                return XChaCha20Poly1305KeyManager.c();
        }
    }

    /**
     * Creates a new, empty part for this variant.
     */
    @Override
    public Part init() {
        // Variants 20, 21, 25 and 26 give distinct empty parts; any other value gives a
        // GenericPart.
        switch (variant) {
            case 20:
                return new BasicPart();
            case 21:
                return new ChildPart();
            case 25:
                return new BlankPart();
            case 26:
                {
                    CommentsPart part = new CommentsPart();
                    (part.comments = CTComments.Factory.newInstance()).addNewCommentList();
                    part.comments.addNewAuthors().addAuthor("");
                    return part;
                }
            default:
                return new GenericPart();
        }
    }

    @Override
    public Key parseKey(Serialization serialization, SecretKeyAccess access) {
        // The cast to ProtoKeySerialization comes before the switch, so a non-proto serialization
        // fails for every variant. Variant 11 parses an XAES-GCM key and any other value parses an
        // XChaCha20-Poly1305 key.
        int variant = this.variant;
        ProtoKeySerialization keySerialization = (ProtoKeySerialization) serialization;
        switch (variant) {
            case 11:
                return XAesGcmProtoSerialization.c(keySerialization, access);
            default:
                return XChaCha20Poly1305ProtoSerialization.c(keySerialization, access);
        }
    }

    @Override
    public Parameters parseParameters(Serialization serialization) {
        // Variant 9 parses XAES-GCM parameters; any other value parses XChaCha20-Poly1305
        // parameters.
        int variant = this.variant;
        ProtoParametersSerialization parametersSerialization = (ProtoParametersSerialization) serialization;
        switch (variant) {
            case 9:
                return XAesGcmProtoSerialization.a(parametersSerialization);
            default:
                return XChaCha20Poly1305ProtoSerialization.b(parametersSerialization);
        }
    }

    @Override
    public Serialization serializeKey(Key key, SecretKeyAccess access) {
        // Variant 10 serializes an XAES-GCM key. Each branch casts to its own key class, so a key
        // of the other family throws ClassCastException.
        switch (variant) {
            case 10:
                return XAesGcmProtoSerialization.d((XAesGcmKey) key, access);
            default:
                return XChaCha20Poly1305ProtoSerialization.a((XChaCha20Poly1305Key) key, access);
        }
    }

    @Override
    public Serialization serializeParameters(Parameters parameters) {
        // Variant 8 serializes XAES-GCM parameters; any other value expects XChaCha20-Poly1305
        // parameters.
        switch (variant) {
            case 8:
                return XAesGcmProtoSerialization.b((XAesGcmParameters) parameters);
            default:
                return XChaCha20Poly1305ProtoSerialization.d((XChaCha20Poly1305Parameters) parameters);
        }
    }

    @Override
    public Xk a(B0 b) {
        // Variant 2 takes one helper and every other value the other.
        switch (variant) {
            case 2:
                return Vd.a(b);
            default:
                return Vd.b(b);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
