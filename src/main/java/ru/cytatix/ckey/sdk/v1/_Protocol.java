/*
 * Base for the SDK's authentication protocols. Static factories pick a concrete subclass from the
 * auth key type and store the auth name as its UUID through init. Subclasses supply key import,
 * activation, signing and authorisation. Shared helpers parse stored document file names, derive
 * numeric handles from strings, and finish a signing flow by sending the approve request and
 * routing the reply to _Protocol$1 or _Protocol$2 according to the callback type.
 */
package ru.cytatix.ckey.sdk.v1;

import android.util.Pair;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import ru.cytatix.ckey.sdk.v1.utils.AnyCallback;
import ru.cytatix.ckey.sdk.v1.utils.ApproveRequestNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignCertificateRequestCallback;
import ru.cytatix.ckey.sdk.v1.utils.SignResultNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

abstract class _Protocol extends _CallbackInvoker implements Serializable
{
	protected final static String TAG = "Protocol";

	static final String DOC_ID_AND_EXPIRES_AT_SEPARATOR = "_";

	/**
	 * resultInit and version are set to 0 in the constructor; kInit and uuid stay null until init
	 * or their setters run.
	 */
	protected int resultInit;
	private User.KInit kInit;
	protected int version;
	private String uuid;

	public _Protocol()
	{
		resultInit = 0;
		version = 0;
	}

	/**
	 * Null and sdkBase both select _ProtocolSdk. Any other key type selects _ProtocolCryptoKey(32)
	 * when authVersion is 0 and _ProtocolCryptoKeyV1(32) otherwise. In every branch authName
	 * becomes the UUID before the protocol is returned.
	 */
	public static _Protocol create(AuthKeyType authKeyType, String authName, int authVersion)
	{
		_Protocol protocol;

		if (authKeyType == null)
		{
			_LogSystem.i(TAG, "Auth key type is missing, set protocol to sdk");

			protocol = new _ProtocolSdk();
		}
		else if (authKeyType == AuthKeyType.sdkBase)
		{
			_LogSystem.i(TAG, "Auth key type is sdk");

			protocol = new _ProtocolSdk();
		}
		else
		{
			_LogSystem.i(TAG, "Auth key type is cryptokey, auth version is " + authVersion);

			if (authVersion == 0){
				protocol = new _ProtocolCryptoKey(32);
			} else {
				protocol = new _ProtocolCryptoKeyV1(32);
			}
		}

		protocol.init(authName);

		return protocol;
	}

	/**
	 * Makes the same choice as create, except that no auth version is consulted and any non-sdk
	 * key type gets _ProtocolCryptoKey(1).
	 */
	public static _Protocol createForRegistration(AuthKeyType authKeyType, String authName)
	{
		_Protocol protocol;

		if (authKeyType == null)
		{
			_LogSystem.i(TAG, "Auth key type is missing, set protocol to sdk");

			protocol = new _ProtocolSdk();
		}
		else if (authKeyType == AuthKeyType.sdkBase)
		{
			_LogSystem.i(TAG, "Auth key type is sdk");

			protocol = new _ProtocolSdk();
		}
		else
		{
			_LogSystem.i(TAG, "Auth key type is cryptokey, protocol context auth setup");

			protocol = new _ProtocolCryptoKey(1);
		}

		protocol.init(authName);

		return protocol;
	}

	//File name format: [docId]_[expiresAt].dbd
	public static Pair<String, Long> getDocIdAndExpiresAt(File f)
	{
		// Splits the name at the last underscore and the last .dbd. So abc_123.dbd gives (abc,
		// 123), a_b_99.dbd gives (a_b, 99), abc.dbd gives (abc, null), and a name with neither
		// marker gives (null, null). An expiry that is not a valid long, as in abc_x.dbd, is
		// logged and left null.
		String fileName = f.getName();

		String docId, expiresAt_str;

		Long expiresAt = null;

		Pair<String, Long> result;

		//Get document name
		int endIndex = fileName.lastIndexOf(DOC_ID_AND_EXPIRES_AT_SEPARATOR);
		int startIndex = fileName.lastIndexOf(".dbd");

		if (endIndex != -1)
		{
			docId = fileName.substring(0, endIndex);

			// The .dbd must come after the underscore; abc_1, which has no .dbd, and .dbd_5 both
			// yield a docId with a null expiry.
			if ((startIndex != -1) && (startIndex > endIndex))
			{
				expiresAt_str = fileName.substring(endIndex + 1, startIndex);

				//Try to parse expires at
				try
				{
					expiresAt = Long.parseLong(expiresAt_str);
				}
				catch (NumberFormatException e)
				{
					_LogSystem.e(TAG, "Cannot parse expiresAt in file: " + fileName, e);
				}

				result = new Pair<>(docId, expiresAt);
			}
			else
			{
				result = new Pair<>(docId, null);
			}
		}
		else
		{
			if (startIndex != -1)
			{
				docId = fileName.substring(0, startIndex);

				result = new Pair<>(docId, null);
			}
			else
			{
				result = new Pair<>(null, null);
			}
		}

		_LogSystem.d(TAG, "Pair docId And ExpiresAt: " + result);

		return result;
	}

	/**
	 * Appends the decimal length to input ("user" with 32 gives "user32"), hex-encodes its SHA-256
	 * digest, and returns that string's 32-bit hashCode widened to long. The handle therefore lies
	 * in int range and may be negative.
	 */
	public long calculateHandle(String input, byte length)
	{
		final byte[] concat = _CryptoHelper.generateSHA256(input + length);
		final String hex = _ByteConverter.byteToHex(concat);

		Long lhash = (long) hex.hashCode();

		return lhash;
	}

	public void destroy()
	{
		_LogSystem.d(TAG, "-- destroy");
	}

	public void endSignDocuments(_CKeyCore core,
			User user,
			OperationsManager.ApproveRequest.Builder approveRequestBuilder,
			Operation operation,
			List<OperationsManager.ConfirmedDocument> confirmedDocuments,
			AnyCallback callback)
	{
		// Stores the documents on the builder before build, so the approve request carries them.
		approveRequestBuilder.preparedConfirmedDocuments(confirmedDocuments);

		//Check for auto sign approved
		if ((operation.autoSignState == Operation.AutoSignState.Aware) ||
				(operation.autoSignState == Operation.AutoSignState.Enabled))
		{
			// Aware or Enabled auto-sign adds the parameter AutoSignApproved=true to the request.
			HashMap<String, String> input = new HashMap<>();

			input.put("AutoSignApproved", "true");

			approveRequestBuilder.parameters(input);
		}

		// Built once before dispatch, so the network call and its reply handler share this request
		// object. A callback that is neither ApproveRequestNetworkCallback nor
		// SignResultNetworkCallback triggers no network call and receives no reply.
		OperationsManager.ApproveRequest approveRequest = approveRequestBuilder.build(user);

		//Confirm and store tickets
		if (callback instanceof ApproveRequestNetworkCallback)
		{
			core.networkManager.operationsConfirm(user, approveRequest,
					new _Protocol$1(this, core, confirmedDocuments, approveRequest, callback)
			);
		}
		else if (callback instanceof SignResultNetworkCallback)
		{
			core.networkManager.operationsConfirmEx(user, approveRequest,
					new _Protocol$2(this, core, confirmedDocuments, callback)
			);
		}
	}

	public String getAuth(User u,
			User.KInit kInit,
			String password,
			__net_Api.Method method,
			AnyCallback callback
	)
	{
		// Delegates to the full overload with a null body.
		return getAuth(u, kInit, password, method, null, callback);
	}

	public User.KInit getKInit()
	{
		return kInit;
	}

	public String getUUID()
	{
		return uuid;
	}

	public int getVersion()
	{
		return version;
	}

	public void init(String uuid)
	{
		//Save UUID
		this.uuid = uuid;
	}

	public void setKInit(User.KInit kInit)
	{
		this.kInit = kInit;
	}

	public void setUuid(String uuid)
	{
		this.uuid = uuid;
	}

	/**
	 * Changes the user password to a new password
	 *
	 * @param user
	 *            user
	 * @param oldPassword
	 *            old password
	 * @param newPassword
	 *            new password to change
	 * @param callback
	 *            status and error
	 */
	public abstract void changePassword(User user,
			String oldPassword,
			String newPassword,
			UserCallback callback
	);

	public abstract boolean decryptEncryptedKey(User user, UserCallback callback);

	public abstract void exportKeys(User user,
			String encPassword,
			boolean exportPrivate,
			UserCallback callback
	);

	public abstract byte[] generateHMAC(long auth_handle, byte[] data, int[] arrAuth_state);

	public abstract String getAuth(User u,
			User.KInit kInit,
			String password,
			__net_Api.Method method,
			byte[] body,
			AnyCallback callback
	);

	public abstract AuthKeyType getAuthKeyType();

	public abstract boolean firstPreset(User user, Params assets, UserCallback callback);

	public abstract void firstActivate(User mUser, UserCallback callback);

	public abstract void activate(User user, String activateKey, UserCallback callback);

	public abstract long getHandle(User user, __net_Api.AuthType authPasswordType);

	public abstract long getHandleAuth(User user);

	public abstract byte[] getPublicKey(UserCallback callback);

	public abstract boolean getTransportKey(UserCallback callback);

	public abstract void importEncryptedDefaultKConf(User user, UserCallback callback);

	public abstract void importEncryptedKConf(User user,
			byte[] kConfData,
			String encPassword,
			UserCallback callback
	);

	public abstract ru.cytatix.ckey.sdk.v1.utils.Error importEncryptedKeyKInit(byte[] kInitData,
			String password,
			String mUserLogin
	);

	public abstract boolean isReadyToSign(User user);

	public abstract boolean isValidPassword(String password, int size);

	public abstract int reset(User user);

	public abstract void signCertificateRequest(_CKeyCore core,
			User u,
			Certificate cert,
			KeyInfo key,
			String password,
			KeysSource keysSourceFile,
			SignCertificateRequestCallback callback
	);

	public abstract void signDocumentsWithLocalSignature(_CKeyCore core,
			User u,
			OperationsManager.ApproveRequest.Builder approveRequestBuilder,
			Operation operation,
			Operation.SignatureType signatureType,
			boolean localSignature,
			KeyInfo mainKeyInfo,
			String password,
			List<Operation.Document> documents,
			AnyCallback callback
	);
}
