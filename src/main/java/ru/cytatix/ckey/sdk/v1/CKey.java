/*
 * Serves as the static entry point of the SDK. init or initNonQual start core setup through
 * _CKeyCore and report back through an InitCallback, after which getInstance yields the shared
 * CKey holding that core. Static helpers built on getInstance answer with null, false or an error
 * while initialization is unfinished, whereas getAppearance and getLayoutsMapper read the static
 * field directly. Activation parses a Kinit QR code with analyzeQR, then activate imports its
 * encrypted key and reports a copy marked activated. Other members set shared static settings,
 * check package integrity, clear cached documents and start random number generator setup on a
 * worker thread.
 */
package ru.cytatix.ckey.sdk.v1;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.CSPConfigBase;
import ru.cprocsp.ACSP.tools.integrity.IntegrityInterface;
import ru.cytatix.ckey.sdk.v1.QRCodeKinit.QRContentState;
import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.APIVersionsCallback;
import ru.cytatix.ckey.sdk.v1.utils.AlternativeLogger;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.InitCallback;
import ru.cytatix.ckey.sdk.v1.utils.QRCodeCallback;

public final class CKey extends _CallbackInvoker {
	
	private static final String TAG = "CKey";
	
    /**
     * Enum for every available endpoint
     */
    @SuppressWarnings({"NullableProblems", "unused"})
    public enum Endpoint {
         // Names an API endpoint group; getAvailableAPIVersions passes the chosen constant
         // straight to the network manager.
         certificates,
         data,
         devices,
         history,
         operations,
         policy
    }

	/**
	 * Supplies the context, storage manager, network manager and clock that the instance methods
	 * below use.
	 */
	@NonNull
	_CKeyCore core;

	/**
	 * getInstance returns null until this is true, and init and initNonQual return early while an
	 * instance exists with it still false.
	 */
	@NonNull
	boolean isInitializationFinished = false;
	/**
	 * Single shared instance, kept statically together with its core's Context; destroy resets it
	 * to null.
	 */
	@SuppressLint("StaticFieldLeak")
	static CKey instance;

	public CKey(@NonNull _CKeyCore core) {
		this.core = core;
	}

	/**
	 * Activates (enrolls) an account using the Kinit QR code.
	 * @param kinit Analyzed by the {@link CKey#analyzeQR(String)} Kinit QR code information
	 * @param password To create the PIN-kode
	 * @param callback With the activation result
	 */
	public static void activate(@NonNull final QRCodeKinit kinit, @NonNull final String password, @NonNull final QRCodeCallback callback) {

		// An already activated account needs no activation requests
		if (kinit.content == QRContentState.activated) {
			// Returns the given object unchanged, so a repeated activation does no key import and
			// does not look at the password.
			finishWithSuccess(callback, kinit);
			return;
		}

		// Checks run in a fixed order before any key work: QR validity gives error 18, then an
		// empty password gives error 2.
		if (!kinit.isCorrect()) {
			finishWithError(callback, new Error(18));
			return;
		}

		if (password.isEmpty()) {
			finishWithError(callback, new Error(2));
			return;
		}

		// Import Kinit key
		@NonNull final _Protocol protocol = _Protocol.createForRegistration(kinit.authType, UUID.randomUUID().toString());
		// Each call builds a registration protocol with a fresh random UUID and imports the
		// encrypted Kinit payload with the password. An import error of type 5 is reported as 10
		// and any other nonzero type passes through, e.g. 7 stays 7.
		final @NonNull Error err = protocol.importEncryptedKeyKInit(kinit.content.data, password, kinit.getKid());
		if (err.getType() != 0) {
			finishWithError(callback, new Error(err.getType() == 5 ? 10 : err.getType()));
			return;
		}

		// Stores the protocol on the shared activated enum constant, so every later user of that
		// constant sees it. The next successful import overwrites it, even if the HMAC step below
		// then fails.
		QRContentState.activated.protocol = protocol;

		if (protocol.getAuthKeyType() == AuthKeyType.cryptokeyBase) {
			// For this key type, activation also requires an HMAC over a fixed 16-byte buffer to
			// succeed. The native result comes back through the one-element code array, with 0
			// meaning success. One specific failure code maps to error 10, and any other nonzero
			// code maps to error 37 carrying the raw code.
			int[] code = new int[1];
			byte hash[] = new byte[]{0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0, 0x0a, 0x0b, 0x0c, 0x0d, 0x0e, 0x0f };
			protocol.generateHMAC(0x0000000000000027L, hash, code);
			_LogSystem.i(TAG, "Activated user with result: " + code[0]);
			if (code[0] != 0) {
				if (code[0] == -2146893819) {
					finishWithError(callback, new Error(10));
				} else {
					finishWithError(callback, new Error(37, code[0]));
				}
				return;
			}
		}

		// Builds a new object with the same fields but content set to activated, leaving the
		// caller's kinit untouched.
		@NonNull final QRCodeKinit activatedKinit = new QRCodeKinit(kinit.kid, kinit.uid, kinit.serviceURL, kinit.weakness, QRContentState.activated, kinit.authType);
		finishWithSuccess(callback, activatedKinit);
	}

	/**
	 * @return a single instance of QRCode class. Or null if a passed string is not a supported QR code
	 */
	public static @Nullable QRCode analyzeQR(@NonNull final String content) {
		// Returns null for non-JSON input, a missing or null type, or an unrecognised type. Type
		// matching ignores case, so "KINIT" and "kinit" both give QRCodeKinit. Exceptions thrown
		// by the QR constructors are caught here too and also yield null.
		try {
			final JSONObject json = new JSONObject(content);
			if (json.has("type")) {
				final String type = _JSONUtils.getString(json, "type");
				if (type != null) {
					if (type.equalsIgnoreCase("verification")) {
						return new QRCodeVerification(content);
					} else if (type.equalsIgnoreCase("newDev")) {
						return new QRCodeNewDevice(content);
					} else if (type.equalsIgnoreCase("Kinit")) {
						return new QRCodeKinit(content);
					}
				} else {
					// Only logs; control falls through to the null return.
					_LogSystem.e(TAG, "Type of QR-code is not specified");
				}
			}
		} catch (Exception e) {
			_LogSystem.e(TAG, "Cannot parse QR code", e);
		}
		return null;
	}

	public static boolean checkRoot() {
		if (getInstance() != null) {
			// Before initialization finishes this returns false rather than throwing.
			return _SecurityUtils.checkRoot(getInstance().getContext());
		} else {
			_LogSystem.e(TAG, "CKey not initialize");
			return false;
		}
	}

	public static void destroy() {
		_LogSystem.ms(TAG, "destroy");
		// The core is torn down before the instance is dropped; afterwards getInstance,
		// getAppearance and getLayoutsMapper all return null.
		_CKeyCore.destroy();
		instance = null;
		_LogSystem.i(TAG, "destroyed");
	}

	private static void notifyRngSuccess(InitCallback initCallback) {
		CKey mInstance = getInstance();
		initCallback.success(mInstance);
	}

	private static void notifyRngError(_CKeyCore core, InitCallback initCallback) {
		initCallback.error(new Error(core.context, 57));
	}

	/**
	 * Runs on the thread started by initRNG. A native result of 0 records the flag in storage
	 * before success is posted, and any other code posts error 57. Both outcomes are delivered
	 * through runOnUiThread.
	 */
	private static void initRngAndNotify(final _CKeyCore core, final InitCallback initCallback) {
		int code = NativeLibraryWrapper.initRng();
		if (code == 0) {
			core.storageManager.setInitRng(true);
			runOnUiThread(() -> notifyRngSuccess(initCallback));
		} else {
			runOnUiThread(() -> notifyRngError(core, initCallback));
		}
	}

	/**
	 * Reads the field directly rather than through getInstance, so it answers while initialization
	 * is still in progress.
	 */
	public static @Nullable Appearance getAppearance() {
		CKey mInstance = instance;
		if (mInstance != null) {
			return mInstance.core.getAppearance();
		}
		return null;
	}

	// FIXME: Return a specific type?
	public static String getDigest() {
		if (getInstance() == null) {
			_LogSystem.e(TAG, "CKey not initialize");
			return null;
		}
		// Returns the stored APK digest as hex only when the last integrity status is 0. Unlike
		// verifyCkeyIntegrity it runs no new check, so the result reflects whatever the last check
		// found. A nonzero status or any exception gives null.
		try {
			CSPConfig.init(getInstance().getContext());
			IntegrityInterface integrityProperties = CSPConfigBase.getCSPProviderInfo().getIntegrity();
			_LogSystem.d(TAG,"Last check date: " + integrityProperties.getLastDate() + ", last status: " + integrityProperties.getLastStatus());
			final String digest = _ByteConverter.byteToHex(integrityProperties.getApkDigest());
			final int lastStatus = integrityProperties.getLastStatus();
			_LogSystem.d(TAG,"Current check status: " + integrityProperties.getLastStatus());
			if (lastStatus == 0) {
				return digest;
			}
		} catch (Exception e) {
			_LogSystem.e(TAG, "Failed got digestgest ", e);
		}
		return null;
	}

	public @NonNull Context getContext() { return core.context; }

	public static CKey getInstance() {
		CKey mInstance = instance;
		// An instance that exists but has not finished initializing is hidden, so callers see null
		// until setup completes.
		if (mInstance == null || !mInstance.isInitializationFinished) {
			return null;
		}
		return mInstance;
	}

	public static @Nullable LayoutMapper getLayoutsMapper() {
		CKey mInstance = instance;
		if (mInstance != null) {
			return mInstance.core.getLayoutMapper();
		}
		return null;
	}

	public static String getVersion() {
		return BuildConfig.VERSION_NAME;
	}

	/**
	 * @param appContext the application context
	 */
	public static void init(
			@NonNull Context appContext,
			@NonNull Configuration configuration,
			@NonNull final InitCallback callback
	) {
		// A second call during a pending initialization returns without calling its own callback;
		// only the first call's callback is notified.
		if (instance != null && !instance.isInitializationFinished) {
			return; // Delegate will inform when ready
		}
		// Passing false selects the qualified path, while initNonQual passes true. On error the
		// core is destroyed before the callback runs. On success the callback receives the static
		// instance as it stands at that moment.
		_CKeyCore.init(false, appContext, configuration, new _CKeyCore.InitializationCallback() {
			@Override
			public void error(@NonNull Error error) {
				_CKeyCore.destroy();
				if (callback != null) {
					callback.error(error);
				}
			}

			@Override
			public void success() {
				if (callback != null) {
					callback.success(instance);
				}
			}

			@Override
			public void onCustomizationReady() {
				if (callback != null) {
					callback.onCustomizationReady();
				}
			}
		});
	}
	/**
	 * То же, что и <code>CKey#init(Context, Configuration, InitCallback)</code>, но передаёт в ядро признак
	 * неквалифицированной операции.
	 */
	@SuppressWarnings("SameParameterValue")
	public static void initNonQual(
			@NonNull Context appContext,
			@NonNull Configuration configuration,
			@NonNull final InitCallback callback
	) {
		if (instance != null && !instance.isInitializationFinished) {
			return; // Delegate will inform when ready
		}
		// Differs from init only in passing true to the core.
		_CKeyCore.init(true, appContext, configuration, new _CKeyCore.InitializationCallback() {
			@Override
			public void error(@NonNull Error error) {
				_CKeyCore.destroy();
				if (callback != null) {
					callback.error(error);
				}
			}

			@Override
			public void success() {
				if (callback != null) {
					callback.success(instance);
				}
			}

			@Override
			public void onCustomizationReady() {
				if (callback != null) {
					callback.onCustomizationReady();
				}
			}
		});
	}

	// FIXME: Should not be public?
	public void initRNG(@NonNull InitCallback initCallback) {
		// Reports error 53 through finishWithError when not initialized. Otherwise the instance is
		// captured before the thread starts, so the worker keeps using that core.
		if (getInstance() == null) {
			_LogSystem.e(TAG, "Sdk not initialized");
			finishWithError(initCallback, new Error(53));
			return;
		}
		final CKey mInstance = getInstance();
		// RNG initialization runs off the UI thread
		Thread initRng = new Thread(() -> initRngAndNotify(mInstance.core, initCallback));
		initRng.start();
	}

	public static void setAlternativeLogger(@Nullable AlternativeLogger logger) {
		// Passing null restores the default logger.
		_LogSystem.logger = logger != null ? logger : _LogSystem.defaultLogger;
	}

	public void setHandlesBackgroundTimeout(int handlesBackgroundTimeout) {
		// Zero or negative values are ignored and the previous timeout stays. The field is static,
		// so a change applies to every instance.
		if (handlesBackgroundTimeout > 0) {
			_CKeyCore.HANDLES_BACKGROUND_TIMEOUT = handlesBackgroundTimeout;
		}
	}

	public void setLogLevel(int logLevel) {
		_LogSystem.setLogLevel(logLevel);
		try {
			// The Java log level is already set when this runs, so a missing native library only
			// loses the native setting.
			NativeLibraryWrapper.setLogLevel(logLevel);
		} catch (UnsatisfiedLinkError ule) {
			_LogSystem.w(TAG, "Failed to set log level for native code", ule);
		}
	}

	public void setRequestsTimeoutInterval(int interval) {
		// A non-positive interval resets the shared static timeout to 15000 rather than keeping
		// the old value, e.g. -1 gives 15000 and 3000 gives 3000.
		if (interval <= 0) {
			_LogSystem.e(TAG, "Interval must positive (received " + interval + ")");
			__net_NetworkManager.CONNECTION_TIMEOUT = 15000;
		} else {
			__net_NetworkManager.CONNECTION_TIMEOUT = interval;
		}
	}

	/**
	 * Verifies CSP integrity
	 */
	public static @NonNull Error verifyCkeyIntegrity() {
		if (getInstance() == null) {
			_LogSystem.e(TAG, "CKey not initialize");
			return new Error(53);
		}
		try {
			CSPConfig.init(getInstance().getContext());
			IntegrityInterface integrityProperties = CSPConfigBase.getCSPProviderInfo().getIntegrity();
			_LogSystem.d(TAG,"Last check date: " + integrityProperties.getLastDate() + ", last status: " + integrityProperties.getLastStatus());
			// check(true) runs a fresh check whose status is then read back. Status 0 maps to
			// error 0; any other status, or any exception, maps to 59.
			integrityProperties.check(true);
			final int result = integrityProperties.getLastStatus();
			_LogSystem.d(TAG,"Current check status: " + integrityProperties.getLastStatus());
			if (result == 0) {
				return new Error(0);
			} else {
				return new Error(59);
			}
		} catch (Exception e) {
			return new Error(59);
		}
	}

	/**
	 * Checks for, and removes, cached documents whose expiration date has already passed
	 */
	public void clearCache() {

		Context context = getContext();
		// In this directory only .dbd and .Part files are examined. Each is deleted when its
		// stored expiry is missing or not later than the core's clock, e.g. expiry 1000 with clock
		// 1500 deletes it and expiry 2000 keeps it. Files with other names stay.
		File host = new File(context.getCacheDir(), "my-downloaded-docs");
		if (host.exists()) {
			String[] cachedDocs = host.list();
			if (cachedDocs != null && cachedDocs.length > 0) {
				for (String cachedDoc : cachedDocs) {
					final File cachedDocFile = new File(host, cachedDoc);
					if (cachedDoc.endsWith(".dbd") || cachedDoc.endsWith(".Part")) {
						final Pair<?, ?> pair = _Protocol.getDocIdAndExpiresAt(cachedDocFile);
						final Long expiresAt = (Long) pair.second;
						if (expiresAt == null || expiresAt <= core.totpClock.currentTimeMillis()) {
							_LogSystem.d(TAG, (expiresAt != null ? "Deleted expires " : "Deleted ") + cachedDoc + ": " + cachedDocFile.delete());
						}
					}
				}
			} else {
				// Returning here when this directory exists but is empty also skips the second
				// directory below.
				_LogSystem.d(TAG, "No caches to be cleared");
				return;
			}
		}
		// Every file in this directory is deleted regardless of age. A SecurityException while
		// listing or deleting is logged and ends the loop.
		final File dir = new File(context.getCacheDir(), "ckey_downloaded_docs");
		try {
			if (dir.exists()) {
				final File[] files = dir.listFiles();
				if (files != null) {
					for (File originalShared : files) {
						_LogSystem.d(TAG, "Deleted original shared " + originalShared.getName() + ": " + originalShared.delete());
					}
				}
			}
		} catch (SecurityException se) {
			_LogSystem.e(TAG, "Failed got list of original docs", se);
		}
	}

	public void getAvailableAPIVersions(final String urlPath,
										final Endpoint endpoint,
										final APIVersionsCallback callback) {
		// Delegates to the core's network manager; the result arrives through the callback.
		core.networkManager.apiVersions(urlPath, endpoint, callback);
	}
}
