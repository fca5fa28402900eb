/*
 * Prepares the JCSP cryptographic service and its Java security providers, then builds a GOST TLS
 * client SSLContext and HTTPS connections that use it. Callers run init first, which copies the
 * config resource, calls CSPConfig.init and, only if that succeeds, installs the license and
 * registers the JCSP, JTLS and RevCheck providers before answering through the callback.
 * initSSLContext then parses X.509 root certificates into a JCSP CertStore and keeps the resulting
 * context, which getTLSGostConnection needs. Each step writes the shared errorCode, and
 * getErrorMessage reads it against one of two code tables chosen by isInitialized.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import ru.ZalteVio.JCSP.CSPConfig;
import ru.ZalteVio.JCSP.CSPConfigBase;
import ru.ZalteVio.JCSP.JCSP;
import ru.ZalteVio.reprov.RevCheck;
import ru.ZalteVio.ssl.Provider;
import ru.ZalteVio.ssl.util.TLSContext;
import ru.ZalteVio.ssl.util.cpSSLConfig;
import ru.cprocsp.ACSP.tools.license.ACSPLicense;
import ru.cytatix.ckey.sdk.v1.utils.ErrorHandler;

/**
 * Class to init crypto providers and to create TLS GOST connections.
 */
final class __tls_GostNetworkProvider extends _CallbackInvoker {
	private static final String TAG = "TLSGostNetworkProvider";

	/**
	 * Codes from 101 upward describe failures after a successful CSP init and never overlap the
	 * CSPConfig.init results 1 to 8 that getErrorMessage maps before init.
	 */
	static final int ERROR_UNKNOWN = 0;
	static final int ERROR_CANNOT_START_LOADING_TRUSTED_CERTIFICATES = 101;
	static final int ERROR_NO_TRUSTED_CERTIFICATES_LOADED = 102;
	static final int ERROR_CANNOT_FIND_PROVIDER = 103;
	static final int ERROR_KEYSTORE_MANAGEMENT = 104;
	static final int ERROR_NO_TRUSTED_CERTIFICATES_ADDED = 105;
	static final int ERROR_NO_SUCH_ALGORITHM = 106;
	static final int ERROR_FAILED_TO_INIT_SSL_CONTEXT_DUE_TO_ILLEGAL_ARGUMENT_EXCEPTION = 107;
	static final int ERROR_FAILED_TO_INIT_SSL_CONTEXT_DUE_TO_GENERAL_EXCEPTION = 108;
	static final int ERROR_FAILED_TO_GET_SSL_CONTEXT = 109;
	static final int ERROR_MALFORMED_URL = 110;
	static final int ERROR_FAILED_TO_CREATE_CONNECTION = 111;

	/**
	 * Set by init; getErrorMessage and the config copy read resources through it, so they must not
	 * run before init.
	 */
	Context context;

	/**
	 * Holds the raw CSPConfig.init result until init succeeds, and one of the ERROR_ constants
	 * after that; zero means nothing is recorded.
	 */
	private int errorCode;
	/**
	 * Stays null until initSSLContext gets a context; a later failing call overwrites a good
	 * context with null.
	 */
	private SSLContext sslContext;
	private boolean isInitialized;

	public __tls_GostNetworkProvider() {}

	/**
	 * Copies config files from resources to app data, if the CSP config directory already exists.
	 */
	private void copyConfigsFromResources() {
		_LogSystem.d(TAG, "Copying configuration files from resources to app data");
		try {
			// Only an existing directory is refreshed, so on a fresh install the method returns
			// before copying anything.
			File zalteVioEtc = new File(context.getDataDir(), "cprocsp/etc");
			if (!zalteVioEtc.exists()) {
				_LogSystem.d(TAG, zalteVioEtc.getAbsolutePath() + " does not exist yet, no need to copy configs");
				return;
			}

			// here we store resources to be copied
			ArrayList<String> resourcesToCopy = new ArrayList<>();

			// copy config from resources
			resourcesToCopy.add("config");

			// Each resource id names a raw resource and is written as id plus .ini, so "config"
			// becomes cprocsp/etc/config.ini.
			for (String resourceId : resourcesToCopy) {
				String resourceFileName = resourceId + ".ini";
				// getIdentifier returns 0 when no raw resource of that name exists in the package.
				int resource = context.getResources().getIdentifier(resourceId, "raw", context.getPackageName());
				File dest = new File(zalteVioEtc, resourceFileName);

				_FileUtils.copyFromRes(context, resource, dest);
			}
		} catch (Exception ex) {
			_LogSystem.e(TAG, "Failed to copy configs from resources. SDK might still work, though", ex);
		}
	}

	/**
	 * Each provider is registered only if none of that name is present, so repeated init calls add
	 * no duplicates, while the default SSL provider is reset to JCSP on every call.
	 */
	private void initJavaProviders() {
		if (Security.getProvider("JCSP") == null) {
			Security.addProvider(new JCSP());
		}
		if (Security.getProvider("JTLS") == null) {
			final Provider provider = new ru.ZalteVio.ssl.Provider();
			Security.addProvider(provider);
		}
		cpSSLConfig.setDefaultSSLProvider("JCSP");
		if (Security.getProvider("RevCheck") == null) {
			Security.addProvider(new RevCheck());
		}

		System.setProperty("ru.ZalteVio.CAdES.validate_tsp", "false"); // disable TSP validation in CAdES

		// Turns on CRL fetching from the certificates' distribution points for revocation checks,
		// for both the Sun and the IBM property names.
		System.setProperty("com.sun.security.enableCRLDP", "true");
		System.setProperty("com.ibm.security.enableCRLDP", "true");
		System.setProperty("com.sun.security.crl.timeout", "10"); // 10 sec, set timeout for CRL fetching
		System.setProperty("ru.ZalteVio.crl.read_timeout", "10"); // 10 sec, set read_timeout for CRL reading
	}

	/**
	 * Replaces the license only when its status is 1, 2 or -1; any other status is logged and
	 * kept. A non-zero checkAndSave result is only logged, and exceptions are caught, so init
	 * still goes on to provider registration.
	 */
	private void installNewLicense() {
		try {
			ACSPLicense license = (ACSPLicense) CSPConfigBase.getCSPProviderInfo().getLicense();

			int existingLicenseStatus = license.getExistingLicenseStatus();
			if (existingLicenseStatus == 1
					|| existingLicenseStatus == 2
					|| existingLicenseStatus == -1) {
				_LogSystem.d(TAG, "Existed license is " + license.getSerialNumber() + " with status " + existingLicenseStatus + " replacing..");
			} else {
				_LogSystem.d(TAG, "Current license: " + license.getSerialNumber() + " with status " + existingLicenseStatus);
				return;
			}

			String licenseKey = "XXXXX-XXXXX-XXXXX-XXXXX-XXXXX";
			int license_status = license.checkAndSave(licenseKey, true);
			if (license_status != 0) {
				_LogSystem.w(TAG, "Got license status: " + license_status);
				return;
			}
			_LogSystem.d(TAG, "Current license now: " + license.getSerialNumber());
		} catch (Exception ex) {
			_LogSystem.e(TAG, "Failed to install new license", ex);
		}
	}

	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * The table depends on isInitialized because the two code sets mean different things:
	 * errorCode 5 before a successful init gives the invalid-license text, while 102 afterwards
	 * gives the empty-certificate-list text. Codes without a case, such as 0 or 111, use the
	 * generic string formatted with the number.
	 */
	public String getErrorMessage() {
		if (!isInitialized) {
			// error codes returned by CSPConfig.init()
			switch (errorCode) {
				case 1:
					return context.getString(R.string.ckey_error_csp_init_no_context);
				case 2:
					return context.getString(R.string.ckey_error_csp_init_creating_infrastructure);
				case 3:
					return context.getString(R.string.ckey_error_csp_init_copying_resources);
				case 4:
					return context.getString(R.string.ckey_error_csp_init_cannot_create_work_directory);
				case 5:
					return context.getString(R.string.ckey_error_csp_init_invalid_license);
				case 6:
					return context.getString(R.string.ckey_error_csp_init_trust_store_failed);
				case 7:
					return context.getString(R.string.ckey_error_csp_init_store_library_path);
				case 8:
					return context.getString(R.string.ckey_error_csp_init_invalid_integrity);
				default:
					return context.getString(R.string.ckey_error_csp_init, errorCode);
			}
		} else {
			switch (errorCode) {
				case ERROR_CANNOT_START_LOADING_TRUSTED_CERTIFICATES:
					return context.getString(R.string.ckey_error_tls_cannot_load_certificates);
				case ERROR_NO_TRUSTED_CERTIFICATES_LOADED:
					return context.getString(R.string.ckey_error_tls_empty_list_of_certificates);
				case ERROR_CANNOT_FIND_PROVIDER:
					return context.getString(R.string.ckey_error_tls_provider_not_found);
				case ERROR_KEYSTORE_MANAGEMENT:
					return context.getString(R.string.ckey_error_tls_keystore_management);
				case ERROR_NO_TRUSTED_CERTIFICATES_ADDED:
					return context.getString(R.string.ckey_error_tls_no_certificates_added_to_keystore);
				case ERROR_NO_SUCH_ALGORITHM:
					return context.getString(R.string.ckey_error_tls_no_such_algorithm);
				case ERROR_FAILED_TO_INIT_SSL_CONTEXT_DUE_TO_ILLEGAL_ARGUMENT_EXCEPTION:
					return context.getString(R.string.ckey_error_tls_ssl_context_not_initialized_due_to_csp_illegal_argument_exception);
				case ERROR_FAILED_TO_INIT_SSL_CONTEXT_DUE_TO_GENERAL_EXCEPTION:
					return context.getString(R.string.ckey_error_tls_ssl_context_not_initialized_due_to_csp_exception);
				case ERROR_FAILED_TO_GET_SSL_CONTEXT:
					return context.getString(R.string.ckey_error_tls_ssl_context_not_initialized);
				case ERROR_MALFORMED_URL:
					return context.getString(R.string.ckey_error_tls_malformed_url);
				default:
					return context.getString(R.string.ckey_error_tls, errorCode);
			}

		}
	}

	/**
	 * Parses the concatenated root certificates, stores them in an in-memory JCSP CertStore and
	 * hands that store to TLSContext.initClientSSL. Every failure ends in a null return with
	 * errorCode set; the field sslContext is left alone, since initSSLContext assigns it.
	 */
	public SSLContext getSSLContext(String rootCertificates) {
		// Drops a stale code from an earlier call; the not-initialized return below leaves it at
		// ERROR_UNKNOWN.
		errorCode = ERROR_UNKNOWN;
		if (!isInitialized) {
			_LogSystem.e(TAG, "TlsGostNetworkProvider was not initialized, cannot continue");
			return null;
		}

		_LogSystem.i(TAG, "Loading root certificates");
		try {
			KeyStore trustedCertKeyStore;

			CertificateFactory certFactory;
			try {
				certFactory = CertificateFactory.getInstance("X.509");
			} catch (CertificateException ex) {
				_LogSystem.e(TAG, "Cannot instantiate certificate factory", ex);
				errorCode = ERROR_CANNOT_START_LOADING_TRUSTED_CERTIFICATES;
				return null;
			}

			final InputStream inputStream = new ByteArrayInputStream(rootCertificates.getBytes());
			final ArrayList<Certificate> rootCaCertificates = new ArrayList<>();
			try {
				// Certificates are read one after another until no bytes remain. A parse error
				// ends the loop but keeps those already read, so three blocks with a corrupt third
				// give two entries.
				while (inputStream.available() > 0) {
					final Certificate gostCertificate = certFactory.generateCertificate(inputStream);
					final boolean added = rootCaCertificates.add(gostCertificate);
					_LogSystem.v(TAG, "Added " + gostCertificate + ": " + added);
					_LogSystem.v(TAG, "Parsed certificate: " + ((X509Certificate) gostCertificate).getSubjectDN());
				}
			} catch (Exception ex) {
				_LogSystem.e(TAG, "Got exception while parsing root certificates", ex);
			} finally {
				try {
					inputStream.close();
				} catch (IOException ex) {
					_LogSystem.w(TAG, "Got exception when closing input stream", ex);
				}
			}

			_LogSystem.i(TAG, "Got " + rootCaCertificates.size() + " root certificates");
			// An empty list means either there was no input or the first certificate failed to
			// parse.
			if (rootCaCertificates.isEmpty()) {
				_LogSystem.e(TAG, "No root certificates available");
				errorCode = ERROR_NO_TRUSTED_CERTIFICATES_LOADED;
				return null;
			}

			try {
				// A missing JCSP provider maps to ERROR_CANNOT_FIND_PROVIDER, and any other
				// failure to create the store maps to ERROR_KEYSTORE_MANAGEMENT.
				trustedCertKeyStore = KeyStore.getInstance("CertStore", "JCSP");
			} catch (KeyStoreException | NoSuchProviderException ex) {
				_LogSystem.e(TAG, "Caught exception trying to create key store", ex);
				errorCode = ex instanceof NoSuchProviderException ? ERROR_CANNOT_FIND_PROVIDER : ERROR_KEYSTORE_MANAGEMENT;
				return null;
			}

			try {
				// Loading with null creates an empty store; a KeyStore that has not been loaded
				// rejects setCertificateEntry.
				trustedCertKeyStore.load(null, null);
			} catch (CertificateException | IOException | NoSuchAlgorithmException e) {
				errorCode = ERROR_KEYSTORE_MANAGEMENT;
				_LogSystem.e(TAG, "Caught exception trying to load key store", e);
				return null;
			}

			boolean added = false;
			int i = 0;
			// Aliases run ca1, ca2 and so on, and the counter advances even when an entry fails,
			// so a failure on the second of three leaves ca1 and ca3. One accepted certificate is
			// enough to go on.
			for (Certificate caCertificate : rootCaCertificates) {
				try {
					trustedCertKeyStore.setCertificateEntry("ca" + (++i), caCertificate);
					added = true;
				} catch (KeyStoreException e) {
					_LogSystem.w(TAG, "Failed to add a certificate to key store", e);
				}
			}

			if (!added) {
				errorCode = ERROR_NO_TRUSTED_CERTIFICATES_ADDED;
				_LogSystem.e(TAG, "No certificates were added to key store");
				return null;
			}
			_LogSystem.d(TAG, "Created trusted key store");

			try {
				// Uses the JTLS provider with protocol GostTLSv1.2, the trust store built above
				// and null for the key store argument.
				return TLSContext.initClientSSL("JTLS", "GostTLSv1.2", trustedCertKeyStore, null);
			} catch (IllegalArgumentException ex) {
				_LogSystem.e(TAG, "TLSContext.initClientSSL() failed with IllegalArgumentException", ex);
				errorCode = ERROR_FAILED_TO_INIT_SSL_CONTEXT_DUE_TO_ILLEGAL_ARGUMENT_EXCEPTION;
				return null;
			} catch (Exception ex) {
				_LogSystem.e(TAG, "TLSContext.initClientSSL() failed with exception", ex);
				errorCode = ERROR_FAILED_TO_INIT_SSL_CONTEXT_DUE_TO_GENERAL_EXCEPTION;
				return null;
			}
		} catch (Throwable ex) {
			errorCode = ERROR_FAILED_TO_GET_SSL_CONTEXT;
			_LogSystem.e(TAG, "Got unexpected exception while initializing SSL context", ex);
			return null;
		}
	}

	/**
	 * Builds but does not connect an HttpsURLConnection whose socket factory wraps the stored
	 * context in __tls_NoSSLv3SocketFactory. It needs both init and initSSLContext to have
	 * succeeded; a missing context gives ERROR_FAILED_TO_GET_SSL_CONTEXT.
	 */
	public HttpsURLConnection getTLSGostConnection(String url) {
		errorCode = ERROR_UNKNOWN;
		try {
			if (!isInitialized) {
				_LogSystem.e(TAG, "TlsGostNetworkProvider was not initialized, cannot continue");
				return null;
			}

			_LogSystem.d(TAG, "Building connection with " + url);

			HttpsURLConnection conn;
			if (url == null) {
				_LogSystem.e(TAG, "URL is null");
				errorCode = ERROR_MALFORMED_URL;
				return null;
			}

			if (sslContext == null) {
				_LogSystem.e(TAG, "SSL context was not created");
				errorCode = ERROR_FAILED_TO_GET_SSL_CONTEXT;
				return null;
			}

			_LogSystem.d(TAG, "Creating SSL socket factory");
			final SSLSocketFactory socketFactory = sslContext.getSocketFactory();
			final __tls_NoSSLv3SocketFactory wrappedFactory = new __tls_NoSSLv3SocketFactory(socketFactory);

			_LogSystem.d(TAG, "Creating connection and setting socket factory");
			// For a plain http URL the cast throws ClassCastException, which the generic catch
			// reports as ERROR_FAILED_TO_CREATE_CONNECTION.
			conn = (HttpsURLConnection) new URL(url).openConnection();
			conn.setSSLSocketFactory(wrappedFactory);

			_LogSystem.v(TAG, "Supported cipher suits: " + Arrays.toString(conn.getSSLSocketFactory().getSupportedCipherSuites()));

			_LogSystem.d(TAG, "Done. Returning HttpsURLConnection");
			return conn;
		} catch (MalformedURLException ex) {
			_LogSystem.e(TAG, "URL " + url + " is malformed", ex);
			errorCode = ERROR_MALFORMED_URL;
			return null;
		} catch (Exception ex) {
			_LogSystem.e(TAG, "Caught exception while initializing TLS GOST connection", ex);
			errorCode = ERROR_FAILED_TO_CREATE_CONNECTION;
			return null;
		}
	}

	/**
	 * The order matters: configs are copied before CSPConfig.init, and the license and Java
	 * providers are set up only after CSP init succeeds. The callback runs on the calling thread,
	 * with either success or an Error of code 25 whose message joins the generic CSP-init text and
	 * the mapped init code.
	 */
	public void init(Context context, TlsGostNetworkProviderCallback cb) {
		this.context = context;

		copyConfigsFromResources();

		initCSPProviders();
		if (isInitialized) {
			installNewLicense();
			initJavaProviders();

			_LogSystem.d(TAG, "TlsGostNetworkProvider initialized successfully");
			cb.success();
		} else {
			_LogSystem.e(TAG, "Failed to initialize TlsGostNetworkProvider with error " + errorCode);
			String errorMessage = context.getString(R.string.ckey_internal_error_initializing_csp)
				+ ":\n"
				+ getErrorMessage();
			cb.error(new ru.cytatix.ckey.sdk.v1.utils.Error(25, errorMessage));
		}
	}

	/**
	 * Keeps the raw CSPConfig.init result so that getErrorMessage can map it; only zero counts as
	 * initialized, and a later failing call clears the flag.
	 */
	public void initCSPProviders() {
		errorCode = CSPConfig.init(context);
		if (errorCode == 0) {
			isInitialized = true;
		} else {
			isInitialized = false;
			_LogSystem.e(TAG, "Initialized CSP with result " + errorCode);
		}
	}

	public boolean initSSLContext(String rootCertificates) {
		return (sslContext = getSSLContext(rootCertificates)) != null;
	}

	public boolean isInitialized() {
		return isInitialized;
	}

	public boolean isSSLContextAvailable() {
		return sslContext != null;
	}

	/**
	 * Exactly one of these methods is called for each init call.
	 */
	public interface TlsGostNetworkProviderCallback extends ErrorHandler {
		@Override
		void error(ru.cytatix.ckey.sdk.v1.utils.Error error);

		void success();
	}
}
