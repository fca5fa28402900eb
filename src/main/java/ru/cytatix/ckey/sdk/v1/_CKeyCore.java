/*
 * Builds and tears down the SDK's singleton core. init checks the context, publishes a new CKey
 * holding this core and its helper managers, then calls configurate, which reads root certificates
 * from a raw resource and sets up providers on a background thread. When provider setup succeeds,
 * native libraries are loaded, a time sync manager is attached, a default appearance is created,
 * and the core registers as a process lifecycle observer. In qualified mode the root status is
 * also checked; then security warnings are shown, or initialization completes and a one-time RNG
 * setup runs if needed. Most failure paths clear CKey.instance before reporting an Error, and the
 * lifecycle hooks save and check handles as the app moves between background and foreground.
 */
package ru.cytatix.ckey.sdk.v1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.provider.Settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.io.InputStream;
import java.security.MessageDigest;

import ru.ZalteVio.JCP.tools.pref_store.AndroidPrefStore;
import ru.ZalteVio.ssl.util.TLSSettings;
import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.ErrorHandler;

/**
 * Internal class that do all heavy-lifting for CKey class
 */
public final class _CKeyCore extends _CallbackInvoker implements LifecycleObserver {
    static final String DOCUMENTS_DIRECTORY = "my-downloaded-docs";
    /**
     * Suffix for document (*.dbd) while it is downloading
     */
    static final String DOWNLOADING_DOCUMENT_NAME_SUFFIX = ".Part";
    /**
     * Suffix for document (*.dbd)
     */
    static final String DOCUMENT_NAME_SUFFIX = ".dbd";
    /** Hide all secure content when offset is reached during app background */
    static int HANDLES_BACKGROUND_TIMEOUT = 15000;
    private static final String TAG = "CKeyCore";

    /**
     * Preferences file shared by checkSecurityMatters, showSecurityWarnings and
     * updateSecurityWarningsPreferences; the name is used as it stands.
     */
    private static final String SHARED_PREFS_NAME = "p1c2o3n4t5r6o7l8";
    /**
     * Root status from the last check; the next check compares against it to detect a change.
     */
    private static final String PREF_IS_ROOTED = "is_rooted";
    /**
     * Becomes true when the user asks not to be warned about root again; checkSecurityMatters
     * resets it to false whenever the root status changes.
     */
    private static final String PREF_ROOT_DO_NOT_ASK = "root_do_not_ask";
    private static final String PREF_SPY_APPS = "spy_apps";
    /**
     * Holds the application context when init received an Activity, and otherwise the context it
     * was given.
     */
    final Context context;
    private final LayoutMapper layoutMapper;

    _DeviceInfo deviceInfo;
    __ui_Coordinator coordinator;
    _StorageManager storageManager;
    __net_NetworkManager networkManager;
    Configuration configuration;
    __tls_GostNetworkProvider gostNetworkProvider;

    /**
     * Set only by setRootCertificateType, and only after the Development certificate resource is
     * read successfully. It decides the revocation default and the TLS validation flag in
     * completeInitialization, and whether the warning screen is shown.
     */
    private boolean isDevelopmentMode;
    /**
     * Written only by checkSecurityMatters, which runs only in qualified mode; in non-qualified
     * mode it stays false, so no root warning is ever requested.
     */
    private boolean isRoot;

    private Appearance appearance;
    /**
     * Time sync manager created after the native libraries load; destroy, the init catch block and
     * failAndCleanUp call terminate on it.
     */
    private _SyncTimeManager controller;
    /**
     * Cache filled on the first getFingerPrint call and reused afterwards.
     */
    private String deviceFingerprint;
    _TOTPClock totpClock;
    /**
     * Text content of the raw certificate resource chosen by the configuration; null until it is
     * read, and null again if reading fails.
     */
    private String rootCertificatesList;

    /**
     * Stores only the context and the layout mapper; init fills the manager fields after
     * construction.
     */
    public _CKeyCore(Context context) {
        this.context = context;
        layoutMapper = new LayoutMapper();
    }

    /**
     * Passing isRoot as the default to getBoolean means a first run, with nothing stored, never
     * counts as a change. Example: stored false and the device is now rooted, so the do-not-ask
     * flag goes back to false and the warning can appear again.
     */
    private void checkSecurityMatters(Context context) {
        // Save device status (rooted/non-rooted)
        isRoot = _SecurityUtils.checkRoot(context);

        SharedPreferences securityPreferences =
                context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = securityPreferences.edit();

        // Remember old status of rootness
        boolean oldRootStatus = securityPreferences.getBoolean(PREF_IS_ROOTED, isRoot);
        // Reset if there have been a status change
        if (oldRootStatus != isRoot) {
            spEditor.putBoolean(PREF_ROOT_DO_NOT_ASK, false);
        }
        // And save new one right away
        spEditor.putBoolean(PREF_IS_ROOTED, isRoot);
        // apply updates the in-memory preferences at once and writes to disk later, so the read in
        // showSecurityWarnings sees the new values.
        spEditor.apply();
    }

    /**
     * Stores the configuration on the singleton and loads certificates synchronously on the
     * caller's thread. It then returns at once, while provider setup and its callback continue on
     * a new thread.
     */
    private void configurate(
            Context context, Configuration configuration, Configuration.ConfigurateCallback callback
    ) {
        // First save it to singleton, because it will be used later
        CKey.instance.core.configuration = configuration;

        _LogSystem.i(TAG, "Extracting root certificates from raw resources");
        // On failure both the core and the instance are cleared before error 22 is reported, so no
        // half-built instance is left behind.
        if (!CKey.instance.core.setRootCertificateType(configuration.certType)) {
            CKey.instance.core = null;
            CKey.instance = null;
            callback.error(new Error(context, 22));
            return;
        }

        Thread thread = new Thread(() -> initProviders(context, callback));
        thread.start();
    }

    /**
     * Default terminate method
     */
    public static void destroy() {
        // Set default value
        HANDLES_BACKGROUND_TIMEOUT = 15000;

        // Remove previous handles
        _HandlesHelper.removeAll();

        // Handles are removed and the timeout is reset even on this early return; the rest runs
        // only for a fully initialized instance.
        if (CKey.instance == null ||
                CKey.instance.core == null ||
                !CKey.instance.isInitializationFinished) {

            _LogSystem.w(TAG, "Destroy was called before initialization finished");
            return;
        }
        // The sync manager is stopped before the references are dropped; its onDone checks for a
        // missing instance in case it still fires.
        CKey.instance.core.controller.terminate();

        // Stops startApp and stopApp from running on a core that has been discarded.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(CKey.instance.core);
        CKey.instance.core = null;
        CKey.instance = null;
    }

    /**
     * A way to get an SDK API entry point
     *
     * @param nonQualifiedMode     {@code true} to initialize in non-qualified mode, {@code false} for
     *                             qualified one
     * @param context              current Activity context to make some initialization needed
     * @param configuration        A set of parameters to configurate the SDK
     * @param initializationResult a result of the initialization
     *                             {@link InitializationCallback#error(Error)} will be called if
     *                             there is some fatal error and SDK is not able to operate
     */
    public static void init(
            boolean nonQualifiedMode,
            Context context,
            Configuration configuration,
            InitializationCallback initializationResult
    ) {
        // Set first so that every later log line follows the configured level.
        _LogSystem.setLogLevel(configuration.logLevel);

        _LogSystem.i(TAG, "Initialization started in " +
                (nonQualifiedMode ? "non-qualified" : "qualified") + " mode");

        _LogSystem.i(TAG, "SDK version: 1.0.1.361");
        _LogSystem.i(TAG, "Android SDK Version: " + Build.VERSION.SDK_INT);
        _LogSystem.i(TAG, "Device name: " + Build.MANUFACTURER + ' ' + Build.BRAND + ' ' + Build.MODEL);

        try {
            if (context == null) {
                // No context found
                initializationResult.error(new Error(24));
                return;
            }

            // A second init while an instance exists is rejected with error 28 and leaves that
            // instance untouched.
            if (CKey.getInstance() != null) {
                initializationResult.error(new Error(context, 28));
                return;
            }

            // An Activity is swapped for its application context for the long-lived managers; the
            // Activity itself is kept only so warnings can be shown on it.
            boolean appInForeground = context instanceof Activity;
            Context effectiveContext;
            if (appInForeground) {
                effectiveContext = context.getApplicationContext();
            } else {
                effectiveContext = context;
            }

            // Уничтожаем оставшийся инстанс, если таковой имеется
            destroy();

            // Создаём инстанс
            CKey key = new CKey(new _CKeyCore(effectiveContext));
            // The instance is published with its finished flag false before its managers exist, so
            // a destroy call in the meantime only clears handles.
            CKey.instance = key;
            key.isInitializationFinished = false;

            key.core.coordinator = new __ui_Coordinator(effectiveContext);

            // Создаём выделенные классы для функциональности
            CKey.instance.core.deviceInfo = new _DeviceInfo(effectiveContext);
            CKey.instance.core.storageManager = new _StorageManager(effectiveContext);
            CKey.instance.core.networkManager = new __net_NetworkManager(effectiveContext);
            CKey.instance.core.totpClock = new _TOTPClock(effectiveContext);
            CKey.instance.core.coordinator = new __ui_Coordinator(effectiveContext);
            CKey.instance.core.gostNetworkProvider = new __tls_GostNetworkProvider();

            _LogSystem.i(TAG, "Setting configuration");

            // The original context, which may be an Activity, is passed here so that Errors can be
            // built from it.
            CKey.instance.core.configurate(context, configuration, new Configuration.ConfigurateCallback() {
                @Override
                public void error(Error error) {
                    // A configuration or provider error undoes the instance before the caller
                    // hears about it.
                    CKey.instance.core = null;
                    CKey.instance = null;
                    initializationResult.error(error);
                }

                @Override
                public void success() {
                    try {
                        // Если удалось загрузить нативные библиотеки и прочитать корневые
                        // сертификаты, то можно продолжать
                        if (!NativeLibraryWrapper.loadLibraries()) {
                            _LogSystem.e(TAG, "Failed to load native libraries");
                            CKey.instance = null;
                            initializationResult.error(new Error(context, 39));
                            return;
                        }
                        try {
                            // A native log-level failure is only logged, and initialization goes
                            // on.
                            NativeLibraryWrapper.setLogLevel(configuration.logLevel);
                        } catch (UnsatisfiedLinkError error) {
                            _LogSystem.w(TAG, "Failed to set log level for native code", error);
                        }
                        // Make sure time is correct first
                        CKey.instance.core.controller =
                                new _SyncTimeManager(CKey.instance.core.totpClock);
                        // The presenter only logs outcomes; nothing in initialization waits for
                        // time sync to finish.
                        CKey.instance.core.controller.attach(new _SyncTimeManager.Presenter() {
                            @Override
                            public void onStarted() {
                                _LogSystem.d(TAG, "Time synchronization manager started");
                            }

                            @Override
                            public void onDone(_SyncTimeManager.Result result) {
                                _LogSystem.d(TAG, "Time synchronization manager got result " + result);

                                if (CKey.instance == null ||
                                        CKey.instance.core == null ||
                                        CKey.instance.core.totpClock == null) {
                                    // May happen in scenario when controller finishes later
                                    // than destroy() is called.
                                    _LogSystem.e(TAG, "Lost TOTPClock instance");
                                    return;
                                }

                                // Every branch only logs; TIME_CORRECTED and
                                // ERROR_CONNECTIVITY_ISSUE print the SDK clock next to the device
                                // clock for comparison.
                                switch (result) {
                                    case TIME_CORRECTED:
                                        _LogSystem.i(TAG, "Time corrected from " +
                                                System.currentTimeMillis() + " to " +
                                                CKey.instance.core.totpClock.currentTimeMillis());
                                        break;
                                    case TIME_ALREADY_CORRECT:
                                        _LogSystem.d(TAG, "Time is correct" +
                                                CKey.instance.core.totpClock.currentTimeMillis() + ", " +
                                                System.currentTimeMillis()
                                        );
                                        break;
                                    case ERROR_CONNECTIVITY_ISSUE:
                                        _LogSystem.w(TAG, "Time is not corrected due to connectivity issue" +
                                                ", current values: " +
                                                CKey.instance.core.totpClock.currentTimeMillis() + ", " +
                                                System.currentTimeMillis()
                                        );
                                        break;
                                    case CANCELLED_BY_USER:
                                        _LogSystem.d(TAG, "Time correction has been cancelled by user");
                                        break;
                                    default:
                                        _LogSystem.w(TAG, "Unknown time correction result " + result);
                                }
                            }
                        });

                        // Set default customization
                        _LogSystem.d(TAG, "Initializing default appearance");
                        // Created before onCustomizationReady so the caller can customize a fully
                        // built appearance.
                        CKey.instance.core.appearance = Appearance.makeDefault(effectiveContext);
                        // And say that initialization is at least is beginning
                        initializationResult.onCustomizationReady();

                        _LogSystem.d(TAG, "Registering app lifecycle observer");
                        // This registration is undone in destroy, in the catch block below and in
                        // failAndCleanUp.
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(CKey.instance.core);

                        // Non-qualified mode skips the root check, so isRoot stays false.
                        if (!nonQualifiedMode) {
                            _LogSystem.d(TAG, "Checking for root access");
                            CKey.instance.core.checkSecurityMatters(effectiveContext);
                        }

                        // and check if some warnings will be shown during initialization
                        _LogSystem.d(TAG, "Checking if security warnings will be shown");
                        // The coordinator receives an Activity only when init was given one;
                        // otherwise it receives null.
                        CKey.instance.core.showSecurityWarnings(
                                appInForeground ? (Activity) context : null,
                                nonQualifiedMode,
                                new InitializationCallback() {
                                    // Left empty because the outer callback was already told that
                                    // customization is ready.
                                    @Override
                                    public void onCustomizationReady() {
                                    }

                                    @Override
                                    public void error(Error error) {
                                        initializationResult.error(error);
                                    }

                                    @Override
                                    public void success() {
                                        // By the time this runs, completeInitialization has
                                        // already set isInitializationFinished to true.
                                        _LogSystem.i(TAG, "Checking init rng");
                                        // The RNG setup result is stored by storageManager, so
                                        // later inits skip it. When setup is needed it runs on a
                                        // worker thread, and the outcome reaches the caller later
                                        // through initRngAndNotify.
                                        if (!CKey.instance.core.storageManager.isInitRng()) {
                                            Runnable runnable
                                                    = () -> initRngAndNotify(initializationResult, context);
                                            Thread thread = new Thread(runnable);
                                            thread.start();
                                        } else {
                                            initializationResult.success();
                                        }
                                    }
                                });
                    } catch (Exception e) {
                        // Cleanup mirrors destroy but skips the finished check, since
                        // initialization broke partway through.
                        _LogSystem.e(TAG, "Caught exception while initializing CKey SDK: ", e);
                        // Clear all references to allow garbage collector do it's work
                        if (CKey.instance.core != null) {
                            if (CKey.instance.core.controller != null) {
                                CKey.instance.core.controller.terminate();
                            }
                            ProcessLifecycleOwner.get().getLifecycle().removeObserver(CKey.instance.core);
                            CKey.instance.core = null;
                            CKey.instance = null;
                        }
                        initializationResult.error(new Error(context, 53));
                    }
                }
            });
        } catch (Exception e) {
            // Covers failures thrown while building the instance, before configurate takes over.
            _LogSystem.e(TAG, "Caught exception while initializing CKey SDK: ", e);
            CKey.instance = null;
            initializationResult.error(new Error(context, 53));
        }
    }

    /**
     * Runs on the thread started by configurate. It copies bundled resource files, starts the
     * PC/SC bridge, then initializes the GOST TLS provider, whose result is passed to the
     * configurate callback through the inherited finish helpers.
     */
    private void initProviders(Context context, Configuration.ConfigurateCallback configurateCallback) {
        _FileUtils.copyOthersFromResources(context);
        // Init rtpcscbridge
        RtPcscBridgeWrapper.initRtpcscbridge(context);

        _LogSystem.i(TAG, "Initializing CSP providers");
        CKey.instance.core.gostNetworkProvider.init(context, new __tls_GostNetworkProvider.TlsGostNetworkProviderCallback() {
            @Override
            public void error(Error error) {
                finishWithError(configurateCallback, error);
            }

            @Override
            public void success() {
                finishWithSuccess(configurateCallback);
            }
        });
    }

    /**
     * Development mode turns the revocation default off, and production mode turns it on. The
     * finished flag is set, and success called, only when a callback is supplied.
     */
    public void completeInitialization(final InitializationCallback callback) {
        AndroidPrefStore preferences = new AndroidPrefStore(context);
        if (isDevelopmentMode) {
            _LogSystem.w(TAG, "Developer mode is ON");
            preferences.putBoolean("Enable_revocation_default", false);
        } else {
            _LogSystem.i(TAG, "Developer mode is OFF");
            preferences.putBoolean("Enable_revocation_default", true);
        }
        // The prohibit flag is the inverse of development mode, so it is true in production.
        TLSSettings.setTlsProhibitDisabledValidation(!isDevelopmentMode);
        if (callback != null) {
            CKey.instance.isInitializationFinished = true;
            callback.success();
        }
    }

    public Appearance getAppearance() {
        return appearance;
    }

    @SuppressLint("HardwareIds")
    public String getFingerPrint() {
        // Computed once: the SHA-256 of the app signing-certificate digest in hex joined with
        // ANDROID_ID, then hex-encoded into 64 characters. If generateFingerPrint fails, only
        // ANDROID_ID feeds the hash.
        if (deviceFingerprint == null) {
            String appFingerprint = generateFingerPrint();
            String deviceFingerprint = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            this.deviceFingerprint = _ByteConverter.byteToHex(
                    _CryptoHelper.generateSHA256(appFingerprint + deviceFingerprint));
            _LogSystem.i(TAG, "Newly generated device fingerprint: " + this.deviceFingerprint);
        }
        // This reads the cached field, because the local variable of the same name exists only
        // inside the if block.
        _LogSystem.d(TAG, "Device fingerprint: " + deviceFingerprint);
        return deviceFingerprint;
    }

    public LayoutMapper getLayoutMapper() {
        return layoutMapper;
    }

    public String getRootCertificatesList() {
        return rootCertificatesList;
    }

    public _TOTPClock getTOTPClock() {
        return totpClock;
    }

    /**
     * Uses the SDK time-sync clock once init has created it, and falls back to device time before
     * that.
     */
    public long now() {
        long currentTime = 0;
        if (totpClock == null) {
            currentTime = System.currentTimeMillis();
            _LogSystem.i(TAG, "Time by device: " + currentTime);
        } else {
            currentTime = totpClock.currentTimeMillis();
            _LogSystem.i(TAG, "Time by SDK: " + currentTime);
        }
        return currentTime;
    }

    /**
     * Actions on application start
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    @SuppressWarnings("unused")
    public void startApp() {
        _LogSystem.i(TAG, "In FG");
        // Passes the current wall time so the handles saved by stopApp can be checked against it.
        _HandlesHelper.check(System.currentTimeMillis());
    }

    /**
     * Actions on application stop
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    @SuppressWarnings("unused")
    public void stopApp() {
        _LogSystem.i(TAG, "In BG");
        // Records the time the app went to the background, for startApp to check against later.
        _HandlesHelper.saveHandles(System.currentTimeMillis());
    }

    /**
     * Hashes only the first signer's certificate. API 28 and later read it from signingInfo, and
     * older versions from the signatures field. An empty string is returned when there are no
     * signers or on any exception.
     */
    private String generateFingerPrint() {
        String fingerprint = "";

        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();

            int signaturesOrFlags;
            if (Build.VERSION.SDK_INT >= 28) {
                signaturesOrFlags = PackageManager.GET_SIGNING_CERTIFICATES;
            } else {
                signaturesOrFlags = PackageManager.GET_SIGNATURES;
            }
            PackageInfo packageInfo = pm.getPackageInfo(pkgName, signaturesOrFlags);

            Signature[] signatures;
            if (Build.VERSION.SDK_INT >= 28) {
                signatures = packageInfo.signingInfo.getApkContentsSigners();
            } else {
                signatures = packageInfo.signatures;
            }

            if (signatures.length > 0) {
                Signature sign = signatures[0];
                // The JCA name SHA selects SHA-1, so the hex result is 40 characters long.
                MessageDigest sha = MessageDigest.getInstance("SHA");
                sha.update(sign.toByteArray());
                fingerprint = _ByteConverter.byteToHex(sha.digest());
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot generate device fingerprint", e);
        }

        return fingerprint;
    }

    /**
     * Sets certificates for the server check. Certificates are taken from the raw resources according
     * to the global configuration parameter.
     *
     * @param type type of the root certificates to read
     * @return <code>true</code> if the certificates are set and <code>false</code> otherwise
     */
    private boolean setRootCertificateType(final Configuration.RootCertificateType type) {
        // Cleared first so that every failed return leaves the list null.
        rootCertificatesList = null;
        if (type == null) {
            return false;
        }
        // Looks up the resource by name in the raw folder; an id of 0 means no resource with that
        // name exists.
        int resID = context.getResources().getIdentifier(
                type.getRawResourceName(), "raw", context.getPackageName());
        if (resID == 0) {
            _LogSystem.w(TAG, "No resource ID extracted for root certificate of type " + type);
            return false;
        }
        try {
            InputStream fc =
                    context.getResources().openRawResource(resID);
            // The buffer is sized from available(), and the bytes are decoded with the platform
            // default charset, which is UTF-8 on Android.
            byte[] buffer = new byte[fc.available()];
            fc.read(buffer);
            rootCertificatesList = new String(buffer);
            // Development mode is decided only after the read succeeds, so a failed read leaves
            // the earlier value in place.
            isDevelopmentMode = (type == Configuration.RootCertificateType.Development);
            return true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot read content of raw resource for certificate of type " + type, e);
        }
        return false;
    }

    /**
     * Method to check if there are any security warnings to be shown during the initialization
     * process of CKey SDK
     *
     * @param activity     Current Activity
     * @param nonQualified {@code true} in non-qualified mode, {@code false} in qualified one
     * @param callback     callback to control whether warnings are shown yet or not
     */
    private void showSecurityWarnings(
            final Activity activity,
            final boolean nonQualified,
            final InitializationCallback callback
    ) {
        // Root warnings apply only in qualified mode, on a rooted device, when the user has not
        // opted out.
        boolean shouldNagAboutRoot = false;
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

        if (!nonQualified && isRoot) {
            // Depending on user's choice, root warning can be hidden
            shouldNagAboutRoot = !sp.getBoolean(PREF_ROOT_DO_NOT_ASK, false);
        }

        // When a warning is due, the coordinator keeps the callback and completion is deferred to
        // the warning UI; otherwise initialization completes immediately.
        if (isDevelopmentMode || shouldNagAboutRoot) {
            coordinator.saveCallback(callback);
            coordinator.showSecurityWarnings(activity, isDevelopmentMode, shouldNagAboutRoot);
        } else {
            completeInitialization(callback);
        }
    }

    /**
     * Runs on the UI thread after a failed RNG setup and reports error 57. It tears down the
     * observer, the sync manager and both references, just as destroy does.
     */
    private static void failAndCleanUp(final InitializationCallback initializationResult,
    final Context context) {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(CKey.instance.core);
        CKey.instance.core.controller.terminate();
        CKey.instance.core = null;
        CKey.instance = null;
        initializationResult.error(new Error(context, 57));
    }

    /**
     * Called on a worker thread. A native status of 0 means success and saves the flag that lets
     * later inits skip this step; either way the caller is notified through runOnUiThread.
     */
    private static void initRngAndNotify(
            final InitializationCallback initializationResult, final Context context) {
        int rasStatus = NativeLibraryWrapper.initRng();
        if (rasStatus == 0) {
            CKey.instance.core.storageManager.setInitRng(true);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initializationResult.success();
                }
            });
        } else {
            runOnUiThread(() -> failAndCleanUp(initializationResult, context));
        }

    }

    /**
     * The array must have at least four entries, but only index 1 is read. True sets the
     * do-not-ask flag, and false leaves the stored value as it is, since only checkSecurityMatters
     * clears it.
     */
    public void updateSecurityWarningsPreferences(boolean[] warningStatus) {
        if (warningStatus == null || warningStatus.length < 4) {
            // Нужно проверить массив, иначе может упасть при всяких извращениях с кастомными UI
            return;
        }
        // Сохранить состояние switch на является ли root
        SharedPreferences securityPreferences = context
                .getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = securityPreferences.edit();
        // Не спрашивать вновь
        if (warningStatus[1]) {
            spEditor.putBoolean(PREF_ROOT_DO_NOT_ASK, true);
        }
        spEditor.apply();
    }

    /**
     * Callers get onCustomizationReady first and then success or error. An error can still arrive
     * without onCustomizationReady if setup fails before the appearance is created.
     */
    public interface InitializationCallback extends ErrorHandler {

        @Override
        void error(Error error);

        /**
         * All customization functions are ready to be used. Usage is recommended to be tied with
         * this callback, because otherwise some values could be "half-initialized"
         */
        void onCustomizationReady();

        /**
         * SDK successfully initialized and ready to use
         */
        void success();
    }
}
