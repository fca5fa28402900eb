/*
 * Holds the persisted state of one enrolled key and the user it belongs to: the bound _Protocol,
 * the two key blobs, flag words, identifiers, the status the server reported, and several
 * encrypted counters. importFromStorage and exportToJSON convert it to and from the storage JSON,
 * and both must agree on the _StorageManager field names and encodings. importFromAPI fills it
 * from a server response. Activation, key export, auth headers and HMAC are handed to the protocol
 * with this user passed in. Encrypted fields are stored as hex and are encoded or decoded with the
 * IV that getIV derives from cKeyId, while the updateFrom methods merge server device info and
 * persist through the CKey singleton's storage manager.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

public final class User extends __net_ApiResult implements Serializable {

	private static final String TAG = "User";
	/**
	 * Starting value of codeExpirationInterval; importFromStorage replaces it with the stored
	 * value.
	 */
	static final int DEFAULT_HMAC_VALIDITY_INTERVAL = 180;
	static final String DEFAULT_ACTIVATION_CODE = "11111111";
	/**
	 * Starting protectionVersion for new users; importFromStorage replaces it with the stored
	 * value.
	 */
	static final int CURRENT_PROTECTION_VERSION = 1;

	/**
	 * Storage keeps the ordinal, not the name (exportToJSON writes ordinal() and importFromStorage
	 * indexes values()), so reordering or inserting constants changes what existing records mean.
	 */
	public enum ActivationState {
		INIT, NOT_ACTIVATED, ACTIVATED
	}

	/**
	 * Set through setProtocol; most public operations pass this user to it, so it must be non-null
	 * before they are called.
	 */
	_Protocol protocol;
	/**
	 * importFromStorage always builds both blobs, but importFromAPI replaces each one only when
	 * the response carries it; exportToJSON and saveChecksum dereference both.
	 */
	_KeyBlob kAuth, kConf;
	/**
	 * Bit fields; the KEY_FLAG_* masks below are tested against confirmKeyFlags.
	 */
	int authKeyFlags, confirmKeyFlags;
	String name;
	/**
	 * Cache for getIV; it is not exported, so it is recomputed after each import.
	 */
	private byte[] iv;
	long notAfter, notBefore;
	String cKeyId, userId, serviceUrl, storageID, userName;
	ActivationState activationState = ActivationState.INIT;
	/**
	 * Mask 1 (bit 0), checked by isWithFingerPrint.
	 */
	final static int KEY_FLAG_FINGERPRINT_REQUIRED = 1;
	final static int KEY_FLAG_PASS_POLICY_POS = 5;
	//confirmKeyFlags
	static final int KEY_FLAG_DENY_STORE_WITH_OS_PROTECTION = 1 << 7;
	/**
	 * Mask 512 (bit 9), checked by isWeakness.
	 */
	final static int KEY_FLAG_WEAKNESS = 1 << 9;
	/**
	 * Used as a 0/1 value: 0 makes isDenyStoreWithOSProtection true, setProtocol forces 1 for
	 * _ProtocolSdk, and importFromStorage defaults it to 1 when absent.
	 */
	int isBiometryEnabledByProtocol, rawFingerprintLength;
	/**
	 * Encrypted values kept as raw bytes in memory and as hex strings in storage; those written
	 * here are encoded with getIV().
	 */
	byte[] encryptedFingerprint, encryptedPasswordPolicy, encryptedWrongAttemptsCount, encryptedLastWrongAttemptTime, encryptedLastPasswordChange,
			encryptedPasswordAttemptsLeft, encryptedLockoutTimeout, encryptedClientSecret, encryptedDefault;
	boolean isFingerPrintSet, nonceRequired, wasRestored, signatureRequired;
	String externalId, registeredPushToken, registeredMFMSecurityToken, qrCode, encryptedBlobs, alias, seed, publicKey, profile;
	int codeExpirationInterval = DEFAULT_HMAC_VALIDITY_INTERVAL;
	Device.DeviceStatus status;
	/**
	 * isPasswordAutoGeneration is an int flag, read as true only when nonzero and only for non-SDK
	 * protocols (see isPasswordAutoGeneration()).
	 */
	int protectionVersion = CURRENT_PROTECTION_VERSION, isPasswordAutoGeneration;

	/**
	 * Pairs a key id and key type, fixed at construction, with handle, flags and result fields
	 * that stay mutable.
	 */
	public static class KInit implements Serializable {
		final String kid;
		final AuthKeyType type;
		long handle;
		int flags;
		int result;

		public KInit(String kid, AuthKeyType type) {
			this.kid = kid;
			this.type = type;
		}
	}

	/**
	 * Rebuilds a user from its storage JSON. Fields read with the plain JSONObject getters are
	 * mandatory: org.json throws when the key is missing, and any exception makes this method log
	 * and return null instead of a partial user. Fields read through _JSONUtils are treated as
	 * optional.
	 */
	public static User importFromStorage(JSONObject jsonObject) {
		try {
			int protocolVersion = _JSONUtils.getInt(jsonObject, _StorageManager.Fields.AUTH_VERSION.name);
			// A JSON null key type gives a null AuthKeyType, which is passed on to
			// _Protocol.create.
			AuthKeyType AuthKeyType = jsonObject.isNull(_StorageManager.Fields.AUTH_KEY_TYPE.name) ? null :
					ru.cytatix.ckey.sdk.v1.AuthKeyType.valueOf(jsonObject.getInt(_StorageManager.Fields.AUTH_KEY_TYPE.name));
			_Protocol protocol = _Protocol.create(AuthKeyType, jsonObject.getString(_StorageManager.Fields.UUID.name), protocolVersion);
			User user = new User();
			// The protocol is set first because setProtocol may set isBiometryEnabledByProtocol,
			// which is then overwritten from storage further down.
			user.setProtocol(protocol);
			_LogSystem.d(TAG, "Importing User from " + jsonObject);
			user.kAuth = new _KeyBlob(jsonObject, _StorageManager.Fields.KEY_AUTH.name);
			user.kConf = new _KeyBlob(jsonObject, _StorageManager.Fields.KEY_CONF.name);
			user.authKeyFlags = jsonObject.getInt(_StorageManager.Fields.AUTH_KEY_FLAGS.name);
			user.confirmKeyFlags = jsonObject.getInt(_StorageManager.Fields.CONFIRM_KEY_FLAGS.name);
			user.name = jsonObject.getString(_StorageManager.Fields.KEY_NAME.name);
			user.storageID = jsonObject.getString(_StorageManager.Fields.ID.name);
			user.notAfter = jsonObject.getInt(_StorageManager.Fields.NOT_AFTER.name);
			user.notBefore = jsonObject.getInt(_StorageManager.Fields.NOT_BEFORE.name);
			user.cKeyId = jsonObject.getString(_StorageManager.Fields.KID.name);
			user.userId = jsonObject.getString(_StorageManager.Fields.USER_ID.name);
			user.serviceUrl = jsonObject.getString(_StorageManager.Fields.SERVICE_URL.name);
			// An ordinal outside the enum range throws here, which makes the whole import return
			// null.
			user.activationState = ActivationState.values()[jsonObject.getInt(_StorageManager.Fields.ACTIVATION_STATE_ORDINAL.name)];
			// exportToJSON stores a null status through org.json put(key, null), which removes the
			// key, so getString throws here. That case is tolerated and status stays null.
			try {
				user.status = Device.DeviceStatus.valueOf(jsonObject.getString(_StorageManager.Fields.STATUS.name));
			} catch (Exception e) {
				_LogSystem.w(TAG, "Failed to parse status, it must be acquired via updateStatus()", e);
			}
			user.codeExpirationInterval = _JSONUtils.getInt(jsonObject, _StorageManager.Fields.CODE_EXPIRATION_INTERVAL.name);
			user.isFingerPrintSet = _JSONUtils.getInt(jsonObject, _StorageManager.Fields.IS_FINGERPRINT_SET.name) == 1;
			user.alias = _JSONUtils.getString(jsonObject, _StorageManager.Fields.KEY_ALIAS.name);
			user.registeredPushToken = _JSONUtils.getString(jsonObject, _StorageManager.Fields.DEVICE_TOKEN.name);
			user.registeredMFMSecurityToken = _JSONUtils.getString(jsonObject, _StorageManager.Fields.MFM_SECURITY_TOKEN.name);
			user.profile = _JSONUtils.getString(jsonObject, _StorageManager.Fields.PROFILE.name);
			user.nonceRequired = _JSONUtils.getBoolean(jsonObject, _StorageManager.Fields.IS_NONCE_REQUIRED.name);
			user.externalId = _JSONUtils.getString(jsonObject, _StorageManager.Fields.EXTERNAL_ID.name);
			user.qrCode = _JSONUtils.getString(jsonObject, _StorageManager.Fields.QR_CODE.name);
			user.userName = _JSONUtils.getString(jsonObject, _StorageManager.Fields.USER_NAME.name);
			String encryptedFingerPrint = _JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_FINGERPRINT.name);
			user.encryptedFingerprint = _ByteConverter.hexStr2Bytes(encryptedFingerPrint);
			user.rawFingerprintLength = _JSONUtils.getInt(jsonObject, _StorageManager.Fields.RAW_FINGERPRINT_LENGTH.name);
			// The trailing 1 is the fallback, so records without this field keep biometry enabled.
			user.isBiometryEnabledByProtocol =  _JSONUtils.getInt(jsonObject, _StorageManager.Fields.IS_BIOMETRY_ENABLED_BY_PROTOCOL.name, 1);
			user.wasRestored = _JSONUtils.getBoolean(jsonObject, _StorageManager.Fields.WAS_RESTORED.name);
			user.encryptedPasswordPolicy = _ByteConverter.hexStr2Bytes(
					_JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_PASSWORD_POLICY.name));
			user.encryptedWrongAttemptsCount = _ByteConverter.hexStr2Bytes(
					_JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_WRONG_ATTEMPTS_COUNT.name));
			user.encryptedLastWrongAttemptTime = _ByteConverter.hexStr2Bytes(
					_JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_LAST_WRONG_ATTEMPT_TIME.name));
			user.encryptedLastPasswordChange = _ByteConverter.hexStr2Bytes(
					_JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_LAST_PASSWORD_CHANGE.name));
			user.encryptedPasswordAttemptsLeft = _ByteConverter.hexStr2Bytes(
					_JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_PASSWORD_ATTEMPTS_LEFT.name));
			user.encryptedLockoutTimeout = _ByteConverter.hexStr2Bytes(
					_JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_LOCKOUT_TIMEOUT.name));
			user.protectionVersion = _JSONUtils.getInt(jsonObject, _StorageManager.Fields.PROTECTION_VERSION.name);
			user.isPasswordAutoGeneration = _JSONUtils.getInt(jsonObject, _StorageManager.Fields.PASSWORD_AUTO_GENERATION.name);
			String clientSecret = _JSONUtils.getString(jsonObject, _StorageManager.Fields.CLIENT_SECRET.name);
			user.encryptedClientSecret = _ByteConverter.hexStr2Bytes(clientSecret);
			user.signatureRequired = _JSONUtils.getBoolean(jsonObject, _StorageManager.Fields.SIGNATURE_REQUIRED.name);
			String encryptedDefault = _JSONUtils.getString(jsonObject, _StorageManager.Fields.ENCRYPTED_DEFAULT.name);
			user.encryptedDefault = _ByteConverter.hexStr2Bytes(encryptedDefault);
			return user;
		} catch (Exception e) {
			_LogSystem.e(TAG, "Failed to import user from storage", e);
			return null;
		}
	}

	public void activate(String activationCode, UserCallback callback){
		protocol.activate(this, activationCode, callback);
	}

	public void exportKeys(String password, boolean fullKeySet, UserCallback callback){
		protocol.exportKeys(this, password, fullKeySet, callback);
	}

	/**
	 * Mirror of importFromStorage. Every key written here must be read there, and encodings must
	 * match: hex for byte arrays, an ordinal for activationState, 0/1 for isFingerPrintSet. On any
	 * exception it logs and returns null.
	 */
	public JSONObject exportToJSON() {
		try {
			JSONObject result = new JSONObject();
			result.put(_StorageManager.Fields.AUTH_KEY_TYPE.name, protocol.getAuthKeyType().getValue());
			result.put(_StorageManager.Fields.AUTH_VERSION.name, protocol.getVersion());
			result.put(_StorageManager.Fields.KEY_AUTH.name, kAuth.exportToJSON());
			result.put(_StorageManager.Fields.KEY_CONF.name, kConf.exportToJSON());
			result.put(_StorageManager.Fields.AUTH_KEY_FLAGS.name, authKeyFlags);
			result.put(_StorageManager.Fields.CONFIRM_KEY_FLAGS.name, confirmKeyFlags);
			result.put(_StorageManager.Fields.ID.name, storageID);
			result.put(_StorageManager.Fields.KEY_NAME.name, name);
			result.put(_StorageManager.Fields.UUID.name, protocol.getUUID());
			result.put(_StorageManager.Fields.NOT_AFTER.name, notAfter);
			result.put(_StorageManager.Fields.NOT_BEFORE.name, notBefore);
			result.put(_StorageManager.Fields.KID.name, cKeyId);
			result.put(_StorageManager.Fields.USER_ID.name, userId);
			result.put(_StorageManager.Fields.SERVICE_URL.name, serviceUrl);
			result.put(_StorageManager.Fields.ACTIVATION_STATE_ORDINAL.name, activationState.ordinal());
			// A null value removes the key in org.json, so a user without a status is stored
			// without the STATUS field.
			result.put(_StorageManager.Fields.STATUS.name, status == null ? null : status.name());
			result.put(_StorageManager.Fields.CODE_EXPIRATION_INTERVAL.name, codeExpirationInterval);
			result.put(_StorageManager.Fields.IS_FINGERPRINT_SET.name, isFingerPrintSet ? 1 : 0);
			result.put(_StorageManager.Fields.KEY_ALIAS.name, alias);
			result.put(_StorageManager.Fields.DEVICE_TOKEN.name, registeredPushToken);
			result.put(_StorageManager.Fields.MFM_SECURITY_TOKEN.name, registeredMFMSecurityToken);
			result.put(_StorageManager.Fields.PROFILE.name, profile);
			result.put(_StorageManager.Fields.IS_NONCE_REQUIRED.name, nonceRequired);
			result.put(_StorageManager.Fields.EXTERNAL_ID.name, externalId);
			result.put(_StorageManager.Fields.QR_CODE.name, qrCode);
			result.put(_StorageManager.Fields.USER_NAME.name, userName);
			// Fingerprint, client secret and default blobs are optional and are written only when
			// present. The other encrypted arrays go through byteToHex unconditionally.
			if (encryptedFingerprint != null) {
				result.put(_StorageManager.Fields.ENCRYPTED_FINGERPRINT.name, _ByteConverter.byteToHex(encryptedFingerprint));
			}
			result.put(_StorageManager.Fields.IS_BIOMETRY_ENABLED_BY_PROTOCOL.name, isBiometryEnabledByProtocol);
			result.put(_StorageManager.Fields.WAS_RESTORED.name, wasRestored);
			result.put(_StorageManager.Fields.ENCRYPTED_PASSWORD_POLICY.name, _ByteConverter.byteToHex(encryptedPasswordPolicy));
			result.put(_StorageManager.Fields.ENCRYPTED_WRONG_ATTEMPTS_COUNT.name, _ByteConverter.byteToHex(encryptedWrongAttemptsCount));
			result.put(_StorageManager.Fields.ENCRYPTED_LAST_WRONG_ATTEMPT_TIME.name, _ByteConverter.byteToHex(encryptedLastWrongAttemptTime));
			result.put(_StorageManager.Fields.ENCRYPTED_LAST_PASSWORD_CHANGE.name, _ByteConverter.byteToHex(encryptedLastPasswordChange));
			result.put(_StorageManager.Fields.ENCRYPTED_PASSWORD_ATTEMPTS_LEFT.name, _ByteConverter.byteToHex(encryptedPasswordAttemptsLeft));
			result.put(_StorageManager.Fields.ENCRYPTED_LOCKOUT_TIMEOUT.name, _ByteConverter.byteToHex(encryptedLockoutTimeout));
			result.put(_StorageManager.Fields.PROTECTION_VERSION.name, protectionVersion);
			result.put(_StorageManager.Fields.PASSWORD_AUTO_GENERATION.name, isPasswordAutoGeneration);
			if (encryptedClientSecret != null) {
				result.put(_StorageManager.Fields.CLIENT_SECRET.name, _ByteConverter.byteToHex(encryptedClientSecret));
			}
			result.put(_StorageManager.Fields.SIGNATURE_REQUIRED.name, signatureRequired);
			if (encryptedDefault != null) {
				result.put(_StorageManager.Fields.ENCRYPTED_DEFAULT.name, _ByteConverter.byteToHex(encryptedDefault));
			}
			_LogSystem.d(TAG, "User has been exported to " + result);
			return result;
		} catch (Exception e) {
			_LogSystem.e(TAG, "Cannot export user", e);
			return null;
		}
	}

	/**
	 * Prepares a new user before enrollment. An alias already set (for example, by importFromAPI)
	 * is kept over the argument. The wrong-attempts counter starts as an encoded 0. Encoding needs
	 * getIV(), so userId and cKeyId must already be set. If encoding yields null, error 38 is
	 * reported through the protocol and false is returned without calling protocol.firstPreset.
	 */
	public boolean firstPreset(Params params, String externalId, String alias, UserCallback callback) {
		isFingerPrintSet = params.keyProtectionFlags.fingerprintRequired;
		this.externalId = externalId;
		if (this.alias == null) {
			this.alias = alias;
		}

		encryptedWrongAttemptsCount = _CryptoStoreManager.encode(_ByteConverter.intToByteArray(0), getIV());
		if (encryptedWrongAttemptsCount == null) {
			protocol.finishWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(38));
			return false;
		}
		return protocol.firstPreset(this, params, callback);
	}

	/**
	 * The protocol picks the key handle for authType. The signature length comes back through a
	 * one-element array, copied into resultLen[0], so callers must pass an array of at least one
	 * element.
	 */
	public byte[] generateHMAC(__net_Api.AuthType authType, byte[] dataToSign, int[] resultLen) {
		long kAuthHandle = protocol.getHandle(this, authType);
		int[] len = new int[1];
		byte[] result = protocol.generateHMAC(kAuthHandle, dataToSign, len);
		resultLen[0] = len[0];
		return result;
	}

	public String getAlias() {
		return alias;
	}

	/**
	 * Passes null for the protocol's second argument and forwards the request body as data.
	 */
	public String getAuth(String serviceUrl, __net_Api.Method method, byte[] data, AnyCallback callback) {
		return protocol.getAuth(this, null, serviceUrl, method, data, callback);
	}

	public int getAuthKeyFlags() {
		return authKeyFlags;
	}

	public AuthKeyType getAuthKeyType() {
		return protocol.getAuthKeyType();
	}

	public String getCKeyId() {
		return cKeyId;
	}

	public int getCodeExpirationInterval() {
		return codeExpirationInterval;
	}

	public int getConfirmKeyFlags() {
		return confirmKeyFlags;
	}

	public String getExternalId() {
		return externalId;
	}

	/**
	 * Computed lazily and cached. With no userId it returns null without caching, so a later call
	 * can still succeed. The guard checks userId, but the bytes hashed are the UTF-8 bytes of
	 * cKeyId. SHA-256 gives 32 bytes, and the first half is kept, so the IV is 16 bytes. If the
	 * hash is null, iv stays null and null is returned.
	 */
	public byte[] getIV() {
		if (iv == null) {
			byte[] kid;
			if (userId == null) {
				return null;
			} else {
				kid = cKeyId.getBytes(StandardCharsets.UTF_8);
			}
			byte[] sha_hash = _CryptoHelper.generateSHA256(kid);
			if (sha_hash != null) {
				iv = new byte[sha_hash.length / 2];
				System.arraycopy(sha_hash, 0, iv, 0, sha_hash.length / 2);
			}
		}
		return iv;
	}

	public String getName() {
		return name;
	}

	public long getNotAfter() {
		return notAfter;
	}

	public long getNotBefore() {
		return notBefore;
	}

	/**
	 * Decodes encryptedPasswordPolicy with the same IV used to encode it, then reads the bytes as
	 * an int.
	 */
	public int getPasswordPolicy() {
		return _ByteConverter.byteArrayToInt(_CryptoStoreManager.decode(encryptedPasswordPolicy, getIV()));
	}

	public String getProfile() {
		return profile;
	}

	public String getRegisteredPushToken() {
		return registeredPushToken;
	}

	public String getServiceUrl() {
		return serviceUrl;
	}

	public Device.DeviceStatus getStatus() {
		return status;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void importEncryptedKConf(byte[] initVector, String password, UserCallback callback) {
		protocol.importEncryptedKConf(this, initVector, password, callback);
	}

	/**
	 * Fills this instance from a server response and always returns it. "uid" and "kid" are
	 * mandatory: if either is missing, the exception sets wasImported to false, and fields already
	 * assigned stay changed. Callers must therefore check wasImported, not the return value.
	 */
	@Override
	public User importFromAPI(String responseBody) {
		try {
			JSONObject responseJson = new JSONObject(responseBody);
			userId = responseJson.getString("uid");
			cKeyId = responseJson.getString("kid");
			seed = _JSONUtils.getString(responseJson, "seed");
			alias = _JSONUtils.getString(responseJson, "alias");
			notAfter = _JSONUtils.getLong(responseJson, "notAfter");
			notBefore = _JSONUtils.getLong(responseJson, "notBefore");
			publicKey = _JSONUtils.getString(responseJson, "publicKey");
			userName = _JSONUtils.getString(responseJson, "userName");
			serviceUrl = _JSONUtils.getString(responseJson, "serviceUrl");
			// activationRequired true gives NOT_ACTIVATED, otherwise INIT. This method never sets
			// ACTIVATED.
			activationState = _JSONUtils.getBoolean(responseJson, "activationRequired") ? ActivationState.NOT_ACTIVATED : ActivationState.INIT;
			qrCode = _JSONUtils.getString(responseJson, "qrCode");

			// An unknown state string is logged and leaves the previous status in place.
			String statusStr = _JSONUtils.getString(responseJson, "state");
			if (statusStr != null) {
				try {
					status = Device.DeviceStatus.valueOf(statusStr);
				} catch (Exception e) {
					_LogSystem.w(TAG, "Failed to parse device status", e);
				}
			}

			// Key blobs arrive as base64. A blob absent from the response leaves the existing one
			// untouched.
			String kAuthBlob = _JSONUtils.getString(responseJson, "authKeyBlob");
			if (kAuthBlob != null) {
				kAuth = new _KeyBlob(_ByteConverter.base64ToByte(kAuthBlob));
			}
			String kConfBlob = _JSONUtils.getString(responseJson, "confirmKeyBlob");
			if (kConfBlob != null) {
				kConf = new _KeyBlob(_ByteConverter.base64ToByte(kConfBlob));
			}
			encryptedBlobs = _JSONUtils.getString(responseJson, "encryptedBlobs");
			wasImported = true;
		} catch (Exception e) {
			_LogSystem.e(TAG, "Failed to import user from API", e);
			wasImported = false;
		}
		return this;
	}

	public boolean isActivated() {
		return activationState == ActivationState.ACTIVATED;
	}

	/**
	 * True unless the user is bound to the SDK protocol.
	 */
	public boolean isCryptokey() {
		return !(protocol instanceof _ProtocolSdk);
	}

    public boolean isDenyStoreWithOSProtection() {
		// True when the protocol disabled biometry or bit 7 (mask 128) is set. For example,
		// confirmKeyFlags 0x81 with isBiometryEnabledByProtocol 1 gives true, and 0x01 gives
		// false.
		return (isBiometryEnabledByProtocol == 0) || (confirmKeyFlags & KEY_FLAG_DENY_STORE_WITH_OS_PROTECTION) != 0;
	}

	public boolean isPasswordAutoGeneration() {
		// SDK-protocol users always get false, whatever the stored flag says.
		return isCryptokey() && (isPasswordAutoGeneration != 0);
	}

	public boolean isReadyToSign() {
		return protocol.isReadyToSign(this);
	}

	public boolean isWeakness() {
		return (confirmKeyFlags & KEY_FLAG_WEAKNESS) != 0;
	}

	public boolean isWithFingerPrint() {
		return (confirmKeyFlags & KEY_FLAG_FINGERPRINT_REQUIRED) != 0;
	}

	public boolean qRVerificationRequired() {
		// The three status checks split NotVerified users: nonceRequired selects this one, and its
		// absence selects verificationRequired, while signatureRequired is checked on its own.
		return status == Device.DeviceStatus.NotVerified && nonceRequired;
	}

	public int reset() {
		return protocol.reset(this);
	}

	/**
	 * Both blobs must be non-null; a user from importFromAPI whose response lacked either blob
	 * would fail here.
	 */
	public void saveChecksum() {
		kAuth.saveChecksum();
		kConf.saveChecksum();
	}

	/**
	 * Switching to _ProtocolSdk forces isBiometryEnabledByProtocol to 1, but switching away leaves
	 * the previous value.
	 */
	public void setProtocol(_Protocol protocol) {
		this.protocol = protocol;
		if (this.protocol instanceof _ProtocolSdk) {
			isBiometryEnabledByProtocol = 1;
		}
	}

	public boolean signatureRequired() {
		return status == Device.DeviceStatus.NotVerified && signatureRequired;
	}

	@Override
	public String toString() {
		return "User{" + "UserId='" + userId + '\'' + ", keyId='" + cKeyId + '\'' + ", login='" + userName + '\'' +", name='" + name + '\'' + '}';
	}

	/**
	 * Assigns references, so key blobs and byte arrays end up shared with the source user. It
	 * leaves storageID, the cached iv, qrCode, encryptedFingerprint, rawFingerprintLength and
	 * wasRestored untouched. Copying protocol and cKeyId without resetting iv means a cached IV
	 * from the old cKeyId stays in use.
	 */
	public void update(User user) {
		protocol = user.protocol;
		kAuth = user.kAuth;
		kConf = user.kConf;
		authKeyFlags = user.authKeyFlags;
		confirmKeyFlags = user.confirmKeyFlags;
		name = user.name;
		notAfter = user.notAfter;
		notBefore = user.notBefore;
		cKeyId = user.cKeyId;
		userId = user.userId;
		serviceUrl = user.serviceUrl;
		activationState = user.activationState;
		isFingerPrintSet = user.isFingerPrintSet;
		externalId = user.externalId;
		userName = user.userName;
		codeExpirationInterval = user.codeExpirationInterval;
		encryptedBlobs = user.encryptedBlobs;
		alias = user.alias;
		seed = user.seed;
		publicKey = user.publicKey;
		profile = user.profile;
		nonceRequired = user.nonceRequired;
		status = user.status;
		registeredPushToken = user.registeredPushToken;
		registeredMFMSecurityToken = user.registeredMFMSecurityToken;
		encryptedPasswordPolicy = user.encryptedPasswordPolicy;
		encryptedWrongAttemptsCount = user.encryptedWrongAttemptsCount;
		encryptedLastWrongAttemptTime = user.encryptedLastWrongAttemptTime;
		encryptedLastPasswordChange = user.encryptedLastPasswordChange;
		encryptedPasswordAttemptsLeft = user.encryptedPasswordAttemptsLeft;
		encryptedLockoutTimeout = user.encryptedLockoutTimeout;
		protectionVersion = user.protectionVersion;
		isBiometryEnabledByProtocol = user.isBiometryEnabledByProtocol;
		isPasswordAutoGeneration = user.isPasswordAutoGeneration;
		encryptedClientSecret = user.encryptedClientSecret;
		signatureRequired = user.signatureRequired;
		encryptedDefault = user.encryptedDefault;
	}

	/**
	 * Server fields are copied before the SDK check, so on false the in-memory user is already
	 * changed but not persisted. Alias is replaced only when the device supplies one. Only a user
	 * that already has a storageID is written back; an unsaved user returns true.
	 */
	public boolean updateFromDeviceInfo(Device device) {
		profile = device.profile;
		nonceRequired = device.nonceRequired;
		userId = device.UserId;
		userName = device.userName;
		status = device.status;
		qrCode = device.qrCode;
		signatureRequired = device.signatureRequired;

		if (CKey.getInstance() == null) {
			_LogSystem.e(TAG, "Sdk not initialized");
			return false;
		}

		if (device.alias != null) {
			alias = device.alias;
		}
		if (storageID != null) {
			return CKey.getInstance().core.storageManager.updateRecord(this);
		} else {
			return true;
		}
	}

	/**
	 * The order is reload, overlay, save. First the stored record with the same storageID is
	 * copied in through update, then the device fields are applied over it, so server values win,
	 * and then the result is persisted. Unlike updateFromDeviceInfo, it checks the SDK before
	 * touching fields, and a user without a storageID returns true without applying the device
	 * info.
	 */
	public boolean updateStatusesFromDeviceInfo(Device device) {
		if (CKey.getInstance() == null) {
			_LogSystem.e(TAG, "Sdk not initialized");
			return false;
		}
		if (storageID == null) {
			return true;
		} else {
			for (User user: CKey.getInstance().core.storageManager.listRecords()) {
				if (user.storageID.equals(this.storageID)) {
					update(user);
				}
			}
		}
		profile = device.profile;
		nonceRequired = device.nonceRequired;
		userId = device.UserId;
		userName = device.userName;
		status = device.status;
		qrCode = device.qrCode;
		signatureRequired = device.signatureRequired;

		if (device.alias != null) {
			alias = device.alias;
		}

		return CKey.getInstance().core.storageManager.updateRecord(this);
	}

	public boolean verificationRequired() {
		// True for NotVerified users that do not need a nonce; see qRVerificationRequired for the
		// other case.
		return status == Device.DeviceStatus.NotVerified && !nonceRequired;
	}

	/**
	 * Same as the four-argument getAuth, but with no request body; data is passed as null.
	 */
	public String getAuth(String serviceUrl, __net_Api.Method method, AnyCallback callback) {
		return protocol.getAuth(User.this, null, serviceUrl, method, null, callback);
	}
}
