// Stand-in for the CSP's "HDIMAGE" key store (the device's own key containers), over the containers that the
// native library stand-in keeps (nativewrapper.WrapperLibrary, \\.\HDIMAGE\name): an alias is the container's
// name, its certificate the one installed in it, its key the container's key under the container's PIN (a wrong
// PIN is refused with UnrecoverableKeyException). Read-only: containers are made and filled through the native
// library, so load reads no stream and store writes none.
package ru.ZalteVio.JCSP;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;

import nativewrapper.WrapperLibrary;

public final class HDImageKeyStore extends KeyStoreSpi {
    /** The full name of a container of the device's store. */
    private static final String PREFIX = "\\\\.\\HDIMAGE\\";
    private static final String READ_ONLY = "HDIMAGE containers are made and filled through the CSP";

    private static List<String> names() {
        List<String> aliases = new ArrayList<>();
        for (String container : WrapperLibrary.storeContainers()) {
            if (container.startsWith(PREFIX)) {
                aliases.add(container.substring(PREFIX.length()));
            }
        }
        return aliases;
    }

    @Override
    public Key engineGetKey(String alias, char[] password) throws UnrecoverableKeyException {
        if (!engineContainsAlias(alias)) {
            return null;
        }
        PrivateKey key = WrapperLibrary.storeKey(PREFIX + alias, password == null ? null : new String(password));
        if (key == null) {
            throw new UnrecoverableKeyException("Wrong PIN for container " + alias);
        }
        return key;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        Certificate certificate = engineGetCertificate(alias);
        return certificate == null ? null : new Certificate[] {certificate};
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        byte[] encoded = WrapperLibrary.storeCertificate(PREFIX + alias);
        if (encoded == null) {
            return null;
        }
        try {
            return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(encoded));
        } catch (CertificateException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        return null;
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException(READ_ONLY);
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException(READ_ONLY);
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        throw new KeyStoreException(READ_ONLY);
    }

    @Override
    public void engineDeleteEntry(String alias) throws KeyStoreException {
        throw new KeyStoreException(READ_ONLY);
    }

    @Override
    public Enumeration<String> engineAliases() {
        return Collections.enumeration(names());
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        return names().contains(alias);
    }

    @Override
    public int engineSize() {
        return names().size();
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return engineContainsAlias(alias);
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return false;
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        for (String alias : names()) {
            if (cert.equals(engineGetCertificate(alias))) {
                return alias;
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
    }
}
