/*
 * Reads a certificate from each container on an NFC card and hands the list to the core
 * coordinator. resolveNextState creates the X.509 factory and asks for the card PIN, and
 * provideKeysPin wraps that PIN in a card key source. When a tag is detected,
 * actionAfterDetectedTag lists the containers, and readCertificatesFromCard works through them
 * from the head of containerNames, one native read per container. Each read becomes a Certificate,
 * and its subject, issuer, validity and key source are filled only when the bytes parse as X.509.
 * After the last read the state is EXTERNAL_CERTIFICATE_LOADED, and certificateLoaded stores any
 * fingerprint PIN protection under the card serial number before passing the certificates on.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.x500.X500Principal;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;

public class __ui_viewmodels_ExternalCertificatesModel extends __ui_viewmodels_NfcModel {

    /**
     * Posted once containerNames becomes empty after the last successful read.
     */
    protected static final int EXTERNAL_CERTIFICATE_LOADED = -20;

    private static final String TAG = "ExternalCertificatesModel";

    /**
     * Matches each NAME=value pair of the string returned by X500Principal.getName(). Group 1 is
     * the attribute name, made of capitals, digits or dots. Group 2 is the value: either quoted,
     * with doubled quotes inside, or unquoted, with backslash escapes, up to the next comma. For
     * CN=A,O=B\,C the map gets CN to A and O to B\,C, with the backslash kept.
     */
    private final Pattern parserDn = Pattern.compile(
            "(?:^|,\\s?)(?:(?<name>[A-Z|0-9|.]+)=(?<val>\\\"(?:[^\\\"]|\\\"\\\")+\\\"|(?:[^,\\\\]|\\\\.)+))+",
            Pattern.MULTILINE);

    /**
     * Created in resolveNextState at state 0; every parse in readCertificatesFromCard uses it.
     */
    private CertificateFactory certificateFactory;
    /**
     * A new list for each tag detection, sized to the container count and filled in container
     * order.
     */
    private ArrayList<Certificate> externalCertificates;
    /**
     * Queue of containers still to read; the head is read and then removed only after a
     * certificate is added.
     */
    private ArrayList<String> containerNames;
    /**
     * Derived lazily from a container name by getSerialNumber, then reused for later containers
     * and as the name of the stored protection item.
     */
    private String serialNumber;

    public __ui_viewmodels_ExternalCertificatesModel(Application application) {
        super(application);
    }

    /**
     * Cancel action of the retry message: closes the model with error 21.
     */
    public static void invokeReadCertificates(__ui_viewmodels_ExternalCertificatesModel externalCertificatesModel) {
        externalCertificatesModel.failReadCertificates();
    }

    /**
     * Retry action of the same message: reads the current head container again.
     */
    public static void startReadCertificatesFromCard(__ui_viewmodels_ExternalCertificatesModel externalCertificatesModel) {
        externalCertificatesModel.readCertificatesFromCard();
    }

    private void failReadCertificates() {
        closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(21));
    }

    /**
     * Reads the head container with the key source PIN; the native call reports its status in
     * error[0], where 0 means success. After each added certificate the method calls itself for
     * the next container, so one call covers the whole list unless an error returns early. A parse
     * failure or the corrupt-container code still falls through and adds a certificate holding
     * only the container name and content.
     */
    private void readCertificatesFromCard() {
        int[] error = new int[1];
        String containerName = containerNames.get(0);
        // provideKeysPin sets a KeysSourceRalvitorNFC here, and this cast depends on it being
        // PIN-accessible.
        String pin = ((KeysSourcePinAccessible) selectedKeysSource).getPin();
        byte[] data = NativeLibraryWrapper.getCertificate(
                null,
                80,
                containerName,
                pin,
                error
        );
        X509Certificate cert = null;
        if (error[0] == 0) {
            try {
                cert = (X509Certificate) certificateFactory.generateCertificate(new ByteArrayInputStream(data));
            } catch (CertificateException e) {
                _LogSystem.w(TAG, "Error parse X509Certificate: " + containerName);
            }
        } else {
            _LogSystem.w(TAG, "Got certificate from container with error: " + error[0]);
            switch (error[0]) {
                // For the code the log calls a wrong PIN, the stored protection item for the card
                // serial is removed, error 5 is reported and state -1 posted, leaving the queue
                // unchanged.
                case -2146434965:
                    _LogSystem.w(TAG, "Wrong pin for container: " + containerName);
                    if (CKey.getInstance() == null) {
                        _LogSystem.e(TAG, "CKey not initialized");
                        closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
                    } else {
                        _StorageManager storageManager = CKey.getInstance().core.storageManager;

                        if (serialNumber == null) {
                            serialNumber = this.getSerialNumber(containerName);
                        }

                        storageManager.removeProtectionItem(serialNumber);
                        notifyAboutError(new ru.cytatix.ckey.sdk.v1.utils.Error(5));
                        postState(-1);
                    }
                    return;
                case -2146435028:
                    _LogSystem.w(TAG, "Corrupt container: " + containerName);
                    break;
                // Any other code offers retry, which rereads the same head container, or cancel,
                // which closes with error 21; the queue is left unchanged.
                default:
                    postMessage(
                            new __ui_Message()
                                    .setTitle(R.string.ckey_native_error_not_opened_container)
                                    .setAction(
                                            getString(R.string.ckey_action_retry),
                                            () -> startReadCertificatesFromCard(this)
                                    )
                                    .setSecondaryAction(
                                            getString(R.string.ckey_action_cancel),
                                            () -> invokeReadCertificates(this)
                                    )
                    );
                    return;
            }
        }

        Certificate certificate = new Certificate();

        certificate.containerName = containerName;
        // Content is set from the raw bytes before parsing, so it is present even when the fields
        // below stay unset.
        certificate.content = _ByteConverter.byteToBase64String(data);

        if (cert != null) {
            X500Principal subjectX500Principal = cert.getSubjectX500Principal();
            // Each pair found is put into the map, so a repeated attribute name keeps only its
            // last value; an empty result is only logged.
            Matcher matcherSdn = parserDn.matcher(subjectX500Principal.getName());
            HashMap<String, String> subjectDn = certificate.subjectDn;
            while (matcherSdn.find()) {
                subjectDn.put(matcherSdn.group(1), matcherSdn.group(2));
            }
            if (subjectDn.isEmpty()) {
                _LogSystem.i(TAG, "Subject X500Principal: " + subjectX500Principal.getName());
                _LogSystem.i(TAG, "Parsed subject dn is empty");
            }

            X500Principal issuerX500Principal = cert.getIssuerX500Principal();
            Matcher matcherIdn = parserDn.matcher(issuerX500Principal.getName());
            HashMap<String, String> issuerDn = certificate.issuerDn;
            while (matcherIdn.find()) {
                issuerDn.put(matcherIdn.group(1), matcherIdn.group(2));
            }
            if (issuerDn.isEmpty()) {
                _LogSystem.i(TAG, "Issuer X500Principal: " + issuerX500Principal.getName());
                _LogSystem.i(TAG, "Parsed issuer dn is empty");
            }

            certificate.notAfter = cert.getNotAfter().getTime();
            certificate.notBefore = cert.getNotBefore().getTime();
            certificate.isClient = true;
            certificate.isDefault = false;
            certificate.type = Certificate.Type.Crt;
            // Container names containing pkcs11 get the PKCS11 NFC source identifier; all others
            // get the plain NFC one.
            if (containerName.contains("pkcs11")) {
                certificate.keysSourceIdentifier = KeysSourceIdentifier.ralvitorPKCS11NFC;
            } else {
                certificate.keysSourceIdentifier = KeysSourceIdentifier.ralvitorNFC;
            }
            if (serialNumber == null) {
                serialNumber = this.getSerialNumber(containerName);
            }
        }

        externalCertificates.add(certificate);

        // Removing the head only after adding keeps certificates in container order; recursion
        // depth grows with the number of containers.
        containerNames.remove(0);
        if (containerNames.isEmpty()) {
            postState(EXTERNAL_CERTIFICATE_LOADED);
        } else {
            readCertificatesFromCard();
        }
    }

    @Override
    public void actionAfterDetectedTag() {
        // Runs on the thread started by detectedTag; state changes in this path use postState.
        containerNames = KeysSourceRalvitorNFC.listCardContainers();
        // A null or empty container list reports error 49 and returns to state -1 without any
        // read.
        if (containerNames == null || containerNames.isEmpty()) {
            notifyAboutError(new ru.cytatix.ckey.sdk.v1.utils.Error(49));
            postState(-1);
            return;
        }
        externalCertificates = new ArrayList<>(containerNames.size());

        readCertificatesFromCard();
    }

    public void certificateLoaded() {
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
            return;
        }

        _StorageManager storageManager = CKey.getInstance().core.storageManager;

        // Set once tryUseFingerprintInsteadOfPin has encrypted the PIN. It is renamed to the card
        // serial before storing, the key resolvePinProtection later looks it up by.
        if (pinProtection != null) {
            pinProtection.changeName(serialNumber);
            storageManager.addProtectionItem(pinProtection);
        }

        setState(-1);

        Certificate[] resultCertificates = externalCertificates.toArray(new Certificate[externalCertificates.size()]);
        CKey.getInstance().core.coordinator.finishGetExternalCertificate(resultCertificates);
    }

    @Override
    public void checkRecognizedQR(QRCode qrCode) {
        // do nothing
    }

    @Override
    public boolean needIsReadyToSignWithNfc() {
        return false;
    }

    @Override
    public boolean isUserRequiredImmediately() {
        return false;
    }

    @Override
    public boolean isFingerprintForPin() {
        return false;
    }

    @Override
    public void provideKeysPin(String pin) {
        // Keeps the PIN in a new card key source and moves to the state where fingerprint
        // protection of that PIN can be set up.
        selectedKeysSource = new KeysSourceRalvitorNFC(pin);

        setState(READY_TO_USE_FINGERPRINT_INSTEAD_OF_PIN_FOR_KEYS);
    }

    @Override
    public void resolveNextState() {
        switch (getStateValue()) {
            // At state 0 the factory is created first, so a failure closes with error 1 before any
            // PIN is requested.
            case 0:
                try {
                    certificateFactory = CertificateFactory.getInstance("X.509");
                } catch (CertificateException e) {
                    _LogSystem.e(TAG, "Cannot instantiate certificate factory", e);
                    closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(1));
                    return;
                }

                requestPinForKeys(__ui_viewmodels_ViewModelWithUser.CredentialsType.NEW_PIN_FOR_KEYS);
        }
    }
}
