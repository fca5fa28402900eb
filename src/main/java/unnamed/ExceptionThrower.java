/*
 * Gathers static helpers that each build an exception whose message concatenates their arguments
 * and throw it at once, so a caller raises an error in a single call. Helpers for checked
 * exceptions that lack a throws clause pass the exception through rethrow, which lets it escape
 * undeclared. An instance also acts as a functional adapter: mode, fixed at construction, chooses
 * the delegate that apply_2 calls, and a forwards a throwable to another delegate and returns its
 * answer.
 */
package unnamed;

import android.app.Activity;
import android.telephony.SubscriptionManager;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.B6;

import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLProtocolException;

import ru.ZalteVio.JCSP.CStructReader.StructException;
import ru.ZalteVio.pc_0.pc_1.cl_3;

public final class ExceptionThrower implements FunctionWithThrowable, B6 {
    /**
     * Read only by apply_2; 27 selects the Activity path and any other value selects the
     * SubscriptionManager path.
     */
    public final int mode;

    public ExceptionThrower(int mode) {
        this.mode = mode;
    }

    public static void throwRuntime(String m) {
        throw new RuntimeException(m);
    }

    public static void throwInvalidKey(String m) throws InvalidKeyException {
        throw new InvalidKeyException(m);
    }

    /**
     * For id 5 and cipher "X" the message reads "Duplicate ciphersuite definition: 5, X".
     */
    public static void throwDuplicateCiphersuite(int id, Object cipher) {
        throw new RuntimeException("Duplicate ciphersuite definition: " + id + ", " + cipher);
    }

    public static void throwInvalidProtocol(int version, Object version1, Object version2) {
        // The message puts version1 and version2 before version and ends with a closing
        // parenthesis, so (3, "a", "b") gives "Invalid ab3)". The result of rethrow is thrown only
        // to satisfy the compiler; rethrow itself never returns.
        throw rethrow(new SSLProtocolException("Invalid " + version1 + version2 + version + ")"));
    }

    public static void throwIo(int len, String data) {
        throw rethrow(new IOException(data + len));
    }

    public static void throwInvalidProtocolPair(Object next, Object msg) {
        throw rethrow(new SSLProtocolException("Invalid " + next + msg));
    }

    public static void throwTooLarge(Object len, Object other, BigInteger when) {
        // when.toString() is called directly, so a null when raises NullPointerException before
        // this exception is built, while len and other are concatenated and may be null.
        throw new UnsupportedOperationException("TooLarge " + len + "#compare(Duration duration)" + other + " " + when.toString());
    }

    public static void throwRuntimeMessage(Object body, String prefix) {
        throw new RuntimeException(prefix + body);
    }

    public static void throwTooLargeWithCipher(Object len, cl_3 cipher, BigInteger when) {
        // Both cipher and when are dereferenced, so either being null yields NullPointerException
        // instead.
        throw new UnsupportedOperationException("TooLarge " + len + "#compare(Duration duration)" + cipher.toString() + " " + when.toString());
    }

    public static void throwCertPath(String msg) throws CertPathValidatorException {
        throw new CertPathValidatorException(msg);
    }

    public static void throwIllegalArgument(String prefix, Object len, Object s) {
        throw new IllegalArgumentException(prefix + len + s);
    }

    public static void throwRuntimeCause(String msg, Throwable cause) {
        throw new RuntimeException(msg, cause);
    }

    public static void throwIllegalArgumentCipher(String message, cl_3 cipher) {
        throw new IllegalArgumentException(message + cipher.toString());
    }

    public static void throwIllegalState(Throwable cause) {
        throw new IllegalStateException(cause);
    }

    public static void throwRuntimeIndexed(int index, String prefix) {
        throw new RuntimeException(prefix + index);
    }

    public static void throwIoMessage(Object data, String prefix) {
        throw rethrow(new IOException(prefix + data));
    }

    public static void throwInvalidAlgorithmParams(String message) throws InvalidAlgorithmParameterException {
        throw new InvalidAlgorithmParameterException(message);
    }

    public static void throwGeneralSecurity(String message, Throwable cause) {
        throw rethrow(new GeneralSecurityException(message, cause));
    }

    public static void throwCertPathCause(Throwable cause) {
        throw rethrow(new CertPathValidatorException(cause));
    }

    public static void throwIllegalStateIndexed(int index, String prefix) {
        throw new IllegalStateException(prefix + index);
    }

    public static void throwAssertion(Object message, String prefix) {
        // AssertionError is an Error, so catch blocks for Exception will not catch it.
        throw new AssertionError(prefix + message);
    }

    public static void throwInvalidProtocolMessage(String message) {
        throw rethrow(new SSLProtocolException(message));
    }

    public static void throwStruct(Throwable cause) throws StructException {
        throw new StructException(cause);
    }

    public static void throwRuntimeObject(Object code, String message) {
        throw new RuntimeException(message + code);
    }

    public static void throwHandshake(String message) throws SSLHandshakeException {
        throw new SSLHandshakeException(message);
    }

    public static void throwInvalidKeyCause(Throwable cause) throws InvalidKeyException {
        throw new InvalidKeyException(cause);
    }

    public static void throwCertificate(String message) {
        throw rethrow(new CertificateException(message));
    }

    @Override
    public boolean a(Throwable e) {
        return io.appmetrica.analytics.impl.l2.a(e);
    }

    @Override
    public Object apply_2(Object o) {
        switch (mode) {
            case 27:
                // The argument is cast to match the mode, so an object of the other type raises
                // ClassCastException.
                return io.appmetrica.analytics.impl.cn.b((Activity) o);

            default:
                return io.appmetrica.analytics.impl.ll.b((SubscriptionManager) o);
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        // The cast is unchecked and erased at run time, so any Throwable is thrown unchanged
        // whatever T the caller infers; the RuntimeException return type exists only so callers
        // can write throw rethrow(...).
        throw (T)exception;
    }
}
