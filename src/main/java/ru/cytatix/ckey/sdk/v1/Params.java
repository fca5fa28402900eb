package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Gateway parameters
 */
public final class Params extends __net_ApiResult implements Serializable, Cloneable {

    private static final String TAG = "Params";

    /**
     * Device protection flags
     */
    public static class KeyProtectionFlags implements Serializable {

        /**
         * Device protection flags
         */
        protected boolean collectDeviceInfo, collectEvents, collectLocation, collectSimInfo, denyOSProtection, fingerprintRequired,
                scoringEnabled, strongKeyProtectionType;

        /**
         * Password policy
         */
        protected int passwordPolicy;

        /**
         * Compares all nine flag fields, the same set that hashCode uses. Keep the two methods in
         * step when adding a flag.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            KeyProtectionFlags that = (KeyProtectionFlags) o;
            return fingerprintRequired == that.fingerprintRequired &&
                    collectEvents == that.collectEvents &&
                    collectDeviceInfo == that.collectDeviceInfo &&
                    collectSimInfo == that.collectSimInfo &&
                    collectLocation == that.collectLocation &&
                    passwordPolicy == that.passwordPolicy &&
                    denyOSProtection == that.denyOSProtection &&
                    scoringEnabled == that.scoringEnabled &&
                    strongKeyProtectionType == that.strongKeyProtectionType;
        }

        /**
         * Gets password policy
         *
         * @return Password policy
         */
        public int getPasswordPolicy() {
            return this.passwordPolicy;
        }

        @Override
        public int hashCode() {
            return Objects.hash(fingerprintRequired, collectEvents, collectDeviceInfo, collectSimInfo, collectLocation, passwordPolicy, denyOSProtection, scoringEnabled, strongKeyProtectionType);
        }

        /**
         * Gathering of the device information is enabled
         *
         * @return Gathering of the device information is enabled
         * @deprecated
         */
        @Deprecated
        public boolean isCollectDeviceInfo() {
            return this.collectDeviceInfo;
        }

        /**
         * Events gathering is enabled
         *
         * @return Events gathering is enabled
         * @deprecated
         */
        @Deprecated
        public boolean isCollectEvents() {
            return this.collectEvents;
        }

        /**
         * Location gathering is enabled
         *
         * @return Location gathering is enabled
         * @deprecated
         */
        @Deprecated
        public boolean isCollectLocation() {
            return this.collectLocation;
        }

        /**
         * Sim card information gathering is enabled
         *
         * @return Sim card information gathering is enabled
         * @deprecated
         */
        @Deprecated
        public boolean isCollectSimInfo() {
            return this.collectSimInfo;
        }

        /**
         * OS keys protection is denied
         *
         * @return OS keys protection is denied
         */
        public boolean isDenyOSProtection() {
            return this.denyOSProtection;
        }

        /**
         * Biometric authentication is enabled
         *
         * @return Biometric authentication is enabled
         */
        public boolean isFingerprintRequired() {
            return this.fingerprintRequired;
        }

        /**
         * Scoring is enabled
         *
         * @return Scoring is enabled
         * @deprecated
         */
        @Deprecated
        public boolean isScoringEnabled() {
            return this.scoringEnabled;
        }

        /**
         * Strong protection flag
         *
         * @return Strong protection flag
         */
        public boolean isStrongKeyProtectionType() {
            return this.strongKeyProtectionType;
        }

        @Override
        public String toString() {
            return "KeyProtectionFlags{" +
                    "fingerprintRequired=" + fingerprintRequired +
                    ", collectEvents=" + collectEvents +
                    ", collectDeviceInfo=" + collectDeviceInfo +
                    ", collectSimInfo=" + collectSimInfo +
                    ", collectLocation=" + collectLocation +
                    ", passwordPolicy=" + passwordPolicy +
                    ", denyOSProtection=" + denyOSProtection +
                    ", scoringEnabled=" + scoringEnabled +
                    ", strongKeyProtectionType=" + strongKeyProtectionType +
                    '}';
        }
    }

    /**
     * Activation code length
     */
    protected int activationCodeLength;

    /**
     * If external login is required
     */
    protected boolean externalLoginRequired;

    /**
     * Local document view
     */
    protected boolean localDocumentView;

    /**
     * If key activation is required
     */
    protected boolean keyActivationRequired;

    /**
     * Key protection flags
     */
    protected KeyProtectionFlags keyProtectionFlags = new KeyProtectionFlags();

    /**
     * If CryptoKey SDK authentication is supported
     */
    protected boolean isCryptoKeySdkAuthSupported;

    /**
     * If DSS SDK authentication is supported
     */
    protected boolean isDssSdkAuthSupported;

    /**
     * Selfreg enabled
     */
    protected boolean selfRegistrationEnabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Params params = (Params) o;
        // keyProtectionFlags is never null here. It is set at declaration and only ever replaced
        // with a new instance, so calling equals on it directly is fine.
        return selfRegistrationEnabled == params.selfRegistrationEnabled &&
                externalLoginRequired == params.externalLoginRequired &&
                keyActivationRequired == params.keyActivationRequired &&
                activationCodeLength == params.activationCodeLength &&
                keyProtectionFlags.equals(params.keyProtectionFlags) &&
                isCryptoKeySdkAuthSupported == params.isCryptoKeySdkAuthSupported &&
                isDssSdkAuthSupported == params.isDssSdkAuthSupported &&
                localDocumentView == params.localDocumentView;
    }

    /**
     * Returns activation code length
     *
     * @return Activation code length
     */
    public int getActivationCodeLength() {
        return this.activationCodeLength;
    }

    /**
     * Returns key protection flags
     *
     * @return Key protection flags
     */
    public KeyProtectionFlags getKeyProtectionFlags() {
        return this.keyProtectionFlags;
    }

    @Override
    public int hashCode() {
        // This hashes a subset of the fields that equals compares, so equal objects still get
        // equal hashes.
        return Objects.hash(selfRegistrationEnabled, externalLoginRequired, keyActivationRequired, keyProtectionFlags, activationCodeLength, localDocumentView);
    }

    @Override
    public Params importFromAPI(String data) {
        try {
            JSONObject d = new JSONObject(data);

            // These calls go through _JSONUtils rather than the org.json getters. A missing
            // top-level key therefore does not abort the import the way a missing flags object
            // does.
            selfRegistrationEnabled = _JSONUtils.getBoolean(d, "selfRegistrationEnabled");
            externalLoginRequired = _JSONUtils.getBoolean(d, "externalLoginRequired");
            keyActivationRequired = _JSONUtils.getBoolean(d, "keyActivationRequired");
            activationCodeLength = _JSONUtils.getInt(d, "activationCodeLength");
            // When the key is absent, this flag defaults to true. Every other flag is read through
            // the helper with no such default.
            if (d.has("isDssSdkAuthSupported")) {
                isDssSdkAuthSupported = _JSONUtils.getBoolean(d, "isDssSdkAuthSupported");
            } else {
                isDssSdkAuthSupported = true;
            }
            isCryptoKeySdkAuthSupported = _JSONUtils.getBoolean(d, "isCryptoKeySdkAuthSupported");
            localDocumentView = _JSONUtils.getBoolean(d, "localDocumentView");

            // The flags are replaced before reading, so values from an earlier import on this
            // object cannot survive into this one.
            keyProtectionFlags = new KeyProtectionFlags();

            JSONObject kpf = _JSONUtils.getJSONObject(d, "keyProtectionFlags");
            // A missing "keyProtectionFlags" object fails the import, but the top-level fields
            // above have already been overwritten. The flags are left as a fresh instance, so
            // every flag is false and passwordPolicy is 0.
            if (kpf == null) {
                _LogSystem.w(TAG, "Missing key protection flags");
                wasImported = false;
                return this;
            }
            keyProtectionFlags.collectDeviceInfo = _JSONUtils.getBoolean(kpf, "collectDeviceInfo");
            keyProtectionFlags.collectEvents = _JSONUtils.getBoolean(kpf, "collectEvents");
            keyProtectionFlags.collectLocation = _JSONUtils.getBoolean(kpf, "collectLocation");
            keyProtectionFlags.collectSimInfo = _JSONUtils.getBoolean(kpf, "collectSimInfo");
            keyProtectionFlags.denyOSProtection = _JSONUtils.getBoolean(kpf, "denyOSProtection");
            keyProtectionFlags.fingerprintRequired = _JSONUtils.getBoolean(kpf, "fingerprintRequired");
            keyProtectionFlags.passwordPolicy = _JSONUtils.getInt(kpf, "passwordPolicy");
            keyProtectionFlags.scoringEnabled = _JSONUtils.getBoolean(kpf, "scoringEnabled");
            keyProtectionFlags.strongKeyProtectionType = _JSONUtils.getBoolean(kpf, "strongKeyProtectionType");

            // Reached only when both the top-level object and the flags object were present.
            wasImported = true;
        } catch (Exception ex) {
            // Any parse failure, such as text that is not a JSON object, leaves whatever fields
            // were already assigned and marks the import as failed.
            _LogSystem.e(TAG, "Failed to import Params", ex);
            wasImported = false;
        }
        return this;
    }

    /**
     * Is CryptoKey SDK authorization supported
     *
     * @return If CryptoKey SDK authorization supported
     */
    public boolean isCryptoKeySdkAuthSupported() {
        return this.isCryptoKeySdkAuthSupported;
    }

    /**
     * Is DSS SDK authorization supported
     *
     * @return if DSS SDK authorization supported
     */
    public boolean isDssSdkAuthSupported() {
        return this.isDssSdkAuthSupported;
    }

    /**
     * Is external login required
     *
     * @return True if external login is required
     */
    public boolean isExternalLoginRequired() {
        return this.externalLoginRequired;
    }

    /**
     * Is key activation required
     *
     * @return True if key activation is required
     */
    public boolean isKeyActivationRequired() {
        return this.keyActivationRequired;
    }

    /**
     * Does local document view enabled
     *
     * @return True if local document view is enabled
     */
    public boolean isLocalDocumentView() {
        return this.localDocumentView;
    }

    /**
     * Is self registration of keys enabled
     *
     * @return True if self registration of keys is enabled
     */
    public boolean isSelfRegistrationEnabled() {
        return this.selfRegistrationEnabled;
    }

    @Override
    public String toString() {
        return "Params{" +
                "selfRegistrationEnabled=" + selfRegistrationEnabled +
                ", externalLoginRequired=" + externalLoginRequired +
                ", keyActivationRequired=" + keyActivationRequired +
                ", keyProtectionFlags=" + keyProtectionFlags +
                ", activationCodeLength=" + activationCodeLength +
                ", isDssSdkAuthSupported=" + isDssSdkAuthSupported +
                ", isCryptoKeySdkAuthSupported=" + isCryptoKeySdkAuthSupported +
                ", localDocumentView=" + localDocumentView +
                '}';
    }
}
