// Part of the stand-in for the SDK's native library (see WrapperLibrary): a key container that a native call
// opens, one of the device's own store (\\.\HDIMAGE\name) or one on a token's card (SCARD\reader\name).
// Signing and key agreement run where the key is; the CMS around them is built by WrapperLibrary.
package nativewrapper;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

public interface KeyContainer {
    /** The container's full name. */
    String name();

    /** The DER certificate installed in the container, or null. */
    byte[] certificate() throws Failure;

    /** The GOST R 34.10-2012 (256 bit) signature of a GOST R 34.11-2012 (256 bit) digest, encoded as BouncyCastle's signature of that algorithm is. */
    byte[] signDigest(byte[] digest) throws Failure;

    /** The VKO GOST R 34.10-2012 (256 bit) key-encryption key agreed with the sender's public key and the UKM (RFC 7836). */
    byte[] agree(SubjectPublicKeyInfo sender, byte[] ukm) throws Failure;

    void close();

    /** A refusal of the CSP, with its status code. */
    final class Failure extends Exception {
        public final int status;

        public Failure(int status) {
            super(String.format("CSP status 0x%08X", status));
            this.status = status;
        }
    }
}
