/*
 * Runs the registration screen for a new key user, starting from launch-intent extras read by
 * initialize. Once the state is 0, resolveNextState picks a path by registrationWay: a KInit QR
 * code, an approval check for an existing user, or user creation on a background thread. The
 * created user reaches registrationCallback, which either goes to password setup (setPIN) or
 * fetches policy params for activation. setPIN either generates and stores a default password
 * itself, or waits for the user's password, which comes back through saveUser. store persists the
 * user and then either completes registration or, for AnotherDevice, polls approval status on a
 * Timer until the status changes or a check fails.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Intent;

import java.util.Timer;
import java.util.TimerTask;

import ru.cytatix.ckey.sdk.v1.__ui_BaseCoordinator.RegistrationWay;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

public final class __ui_viewmodels_RegistrationViewModel extends __ui_viewmodels_ViewModelWithScanner {

    private static final String TAG = "RegistrationViewModel";

    /**
     * Positive state values that belong to this screen; they share the state value with the
     * negative literal states that this class passes to setState.
     */
    static final int READY_TO_SET_PASSWORD = 1;
    static final int READY_TO_SHOW_QR = 2;
    static final int CHECKING_STATUS = 3;
    static final int STATUS_CHECKED_AUTOMATICALLY = 4;
    static final int STATUS_CHECKED_MANUALLY = 5;

    /**
     * Launch parameters filled by initialize; which of them must be present depends on
     * registrationWay.
     */
    private String externalId;
    private String keyName;
    private String serviceUrl;
    private PushNotificationData pushData;
    private boolean isPasswordRequired;
    private String uid;
    private String alias;
    /**
     * Seconds between automatic approval checks; initialize clamps negative values to 0, and 0
     * turns rescheduling off.
     */
    private float checkingInterval;
    private String deviceName;
    private RegistrationWay registrationWay;

    /**
     * Shared by all three create calls in runCreateUser, so every way ends in the same handling:
     * the result replaces the current user and takes keyName as its name. An activated user goes
     * straight to password setup. Any error closes the screen.
     */
    final UserCallback registrationCallback = new UserCallback() {
        @Override
        public void success(User result) {
            _LogSystem.i(TAG, "User has been created");
            user = result;
            user.name = keyName;
            if (user.isActivated()) {
                setPIN();
            } else {
                // Activation is still pending, so the service policy is fetched first; its
                // activation code length is kept for the code entry step before state -11 is set.
                PolicyManager.getParams(user.serviceUrl, new PolicyNetworkCallback() {
                    @Override
                    public void success(Params params) {
                        activationCodeLength = params.activationCodeLength;
                        credentialsType = CredentialsType.ACTIVATION_REQUIRED;
                        setState(-11);
                    }

                    @Override
                    public void error(NetworkError networkError) {
                        closeWithError(networkError);
                    }

                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        // Registers the request with the view model's tracked tasks.
                        addTask(task);
                    }
                });
            }
        }

        @Override
        public void error(Error error) {
            closeWithError(error);
        }

        @Override
        public void error(NetworkError networkError) {
            closeWithError(networkError);
        }

        @Override
        public void onTaskCreated(AsyncTask task) {
            addTask(task);
        }
    };

    public __ui_viewmodels_RegistrationViewModel(Application application) {
        super(application);
    }

    /**
     * Runs on the thread started by createUser, not on the caller's thread. KInit takes its
     * service URL from the QR code instead of the intent, and AnotherDevice adds uid. Any other
     * way matches no case and creates nothing.
     */
    private void runCreateUser() {
        switch (registrationWay) {
            case Online:
                UsersManagerNonQual.createUser(externalId,
                        alias,
                        serviceUrl,
                        deviceName,
                        pushData,
                        registrationCallback);
                break;
            case KInit:
                UsersManagerNonQual.createUserWithInitQR(externalId,
                        alias,
                        kInit,
                        kInit.serviceURL,
                        deviceName,
                        pushData,
                        registrationCallback);
                break;
            case AnotherDevice:
                UsersManagerNonQual.createUserWithApproval(externalId,
                        alias,
                        serviceUrl,
                        deviceName,
                        pushData,
                        uid,
                        registrationCallback);
                break;
        }
    }

    /**
     * Passed as the completion callback of tryExtractPasswordDictionary, so the password screen is
     * requested only after the dictionary step finishes.
     */
    private void postReadyToSetPassword() {
        postState(READY_TO_SET_PASSWORD);
    }

    /**
     * Branches on the password policy: with policy 0 and no required password, the user never sees
     * a password screen.
     */
    private void setPIN() {
        // No password policy and no password required: generate and store a default password
        if (getPasswordPolicy() == 0 && !isPasswordRequired) {
            // A null generated password or a failed encryption aborts with error 38 before
            // anything is attached to the user.
            String defaultPassword = UsersManagerNonQual.generatePassword(3, 8);
            if (defaultPassword == null) {
                closeWithError(new Error(38));
                return;
            }
            _LogSystem.d(TAG, "Default password generated");

            if (!setEncryptedPassword(defaultPassword)) {
                closeWithError(new Error(38));
                return;
            }
            _LogSystem.d(TAG, "defaultPassword = " + _ByteConverter.byteToHex(encryptedPassword));
            // The encrypted default goes on the user record. Clearing protection makes store skip
            // adding a protection item for this user.
            user.encryptedDefault = encryptedPassword;

            protection = null;

            if (getStateValue() != -2) {
                setState(-2);
            }

            // Records the current TOTP clock time as the last password change, converted to bytes
            // and encoded with the user's IV.
            byte[] encodedTimeValue = _CryptoStoreManager.encode(
                    _ByteConverter.longToByteArray(
                            CKey.getInstance().core.totpClock.currentTimeMillis()),
                    user.getIV());
            if (encodedTimeValue != null) {
                user.encryptedLastPasswordChange = encodedTimeValue;
            } else {
                _LogSystem.w(TAG, "Failed to set encrypted time of last password change");
                closeWithError(new Error(38));
            }
            store();
        } else {
            // A policy or a required password means the user picks one: dictionaries are loaded,
            // READY_TO_SET_PASSWORD is posted, and the flow continues in saveUser.
            tryExtractWeakPasswordDictionary();
            tryExtractPasswordDictionary(this::postReadyToSetPassword);
        }
    }

    /**
     * Decrypts the password prepared by setPIN or saveUser and persists the user under keyName. A
     * failed decryption closes with error 11 before any store call.
     */
    private void store() {
        String password = getDecryptedPasswordAsString();
        if (password == null) {
            _LogSystem.e(TAG, "Failed to decrypt previously encrypted password");
            closeWithError(new Error(11));
            return;
        }

        UsersManagerNonQual.store(user, keyName, password, new UserCallback() {
            @Override
            public void success(User result) {
                user = result;

                if (CKey.getInstance() == null) {
                    _LogSystem.e(TAG, "CKey not initialized");
                    closeWithError(new Error(53));
                    return;
                }

                // Protection data is renamed to the stored user's name before it is added to
                // storage.
                if (protection != null) {
                    protection.changeName(user.name);
                    _LogSystem.i(TAG, "Saved protection data: " + CKey.getInstance().core
                            .storageManager.addProtectionItem(protection));
                }

                // The local variable shadows the field but holds the same value, read through the
                // getter.
                RegistrationWay registrationWay = getRegistrationWay();
                // AnotherDevice must wait for approval before completion. Online and KInit users
                // whose auth key type isn't sdkBase are reset before completing.
                if (registrationWay == RegistrationWay.AnotherDevice) {
                    checkApprovalStatus(false);
                    return;
                } else if ((registrationWay == RegistrationWay.Online
                        || registrationWay == RegistrationWay.KInit)
                        && user.getAuthKeyType() != AuthKeyType.sdkBase) {
                    user.reset();
                }

                completeRegistration();
            }

            @Override
            public void error(Error error) {
                closeWithError(error);
            }

            @Override
            public void error(NetworkError networkError) {
                closeWithError(networkError);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                addTask(task);
            }
        });
    }

    /**
     * Asks the server for the user's approval status. A manual check cancels the pending timer, so
     * a queued automatic check doesn't fire after it.
     */
    public void checkApprovalStatus(boolean manually) {
        _LogSystem.i(TAG, "Checking approval status " + (manually
                ? "manually"
                : "automatically"));
        if (manually && checkupTimer != null) {
            _LogSystem.i(TAG, "Cancelling last auto checking");
            checkupTimer.cancel();
            checkupTimer = null;
        }

        // While state -2 is shown, CHECKING_STATUS is not posted. The first check from
        // resolveNextState or from store therefore keeps state -2.
        if (getStateValue() != -2) {
            postState(CHECKING_STATUS);
        }
        UsersManagerNonQual.checkApprovalStatus(user, new UserCallback() {
            @Override
            public void success(User result) {
                user = result;
                // Still awaiting approval, so the QR code is shown; any other status completes
                // registration.
                if (user.status == Device.DeviceStatus.ApproveRequired) {
                    setState(READY_TO_SHOW_QR);
                } else {
                    completeRegistration();
                }
            }

            @Override
            public void error(Error error) {
                closeWithError(error);
            }

            @Override
            public void error(NetworkError networkError) {
                // Only network error type 8 keeps the screen open. Example: with state
                // CHECKING_STATUS and manually true the state becomes STATUS_CHECKED_MANUALLY;
                // after a first check made under state -2 it becomes READY_TO_SHOW_QR.
                if (networkError.getType() == 8) {
                    setState(getStateValue() == CHECKING_STATUS
                            ? (manually ? STATUS_CHECKED_MANUALLY : STATUS_CHECKED_AUTOMATICALLY)
                            : READY_TO_SHOW_QR);
                    if (getCheckingInterval() != 0) {
                        _LogSystem.i(TAG, "Scheduling new task for status checkup in "
                                + getCheckingInterval()
                                + " seconds");
                        // One Timer is reused across rounds and is discarded only by a manual
                        // check. Each round schedules a single one-shot task, so checks repeat
                        // every interval until a response other than type 8 arrives.
                        if (checkupTimer == null) {
                            checkupTimer = new Timer();
                        }
                        // The task runs on the Timer thread. The interval is converted to
                        // milliseconds before the cast, so 2.5 s becomes 2500 ms.
                        checkupTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Rescheduled checks always count as automatic.
                                checkApprovalStatus(false);
                            }
                        }, (long) (getCheckingInterval() * 1000));
                    }
                } else {
                    closeWithError(networkError);
                }
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                addTask(task);
            }
        });
    }

    @Override
    public void checkRecognizedQR(QRCode qrCode) {

        // Only a KInit code is accepted; any other QR type closes with error 18. The code is kept
        // in kInit, which runCreateUser reads for the KInit way.
        if (qrCode instanceof QRCodeKinit) {
            kInit = (QRCodeKinit) qrCode;
            setState(-22);
            if (kInit.isActivated()) {
                createUser();
            } else {
                // Unactivated code: the credentials type is set now, and state -2 is shown while
                // policy params give the activation code length, after which state -11 is set.
                credentialsType = CredentialsType.ACTIVATION_REQUIRED;
                setState(-2);
                PolicyManager.getParams(kInit.serviceURL, new PolicyNetworkCallback() {
                    @Override
                    public void success(Params params) {
                        activationCodeLength = params.getActivationCodeLength();
                        setState(-11);
                    }

                    @Override
                    public void error(NetworkError networkError) {
                        closeWithError(networkError);
                    }

                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        addTask(task);
                    }
                });
            }
        } else {
            closeWithError(new Error(18));
        }

    }

    /**
     * registrationWay is parsed first. A missing extra (null) or an unknown name makes valueOf
     * throw; that exception and any wrong Serializable cast land in the catch below as error 34.
     */
    @Override
    public Error initialize(Intent launchIntent) {
        try {
            registrationWay = RegistrationWay.valueOf(launchIntent.getStringExtra("ckey_extra_registration_way"));

            // The parent's initialize runs only after the way is known; its failure is returned
            // unchanged.
            Error error = super.initialize(launchIntent);
            if (error.getType() != 0) {
                return error;
            }

            externalId = launchIntent.getStringExtra("ckey_extra_external_id");
            alias = launchIntent.getStringExtra("ckey_extra_alias");
            keyName = launchIntent.getStringExtra("ckey_extra_key_name");
            serviceUrl = launchIntent.getStringExtra("ckey_extra_service_url");
            deviceName = launchIntent.getStringExtra("ckey_extra_device_name");
            pushData = (PushNotificationData) launchIntent
                    .getSerializableExtra("ckey_extra_push_notification_data");
            isPasswordRequired = launchIntent.getBooleanExtra("ckey_extra_is_password_required", false);
            uid = launchIntent.getStringExtra("ckey_extra_uid");
            checkingInterval = launchIntent.getFloatExtra("ckey_extra_checking_interval", 0);
            kInit = (QRCodeKinit) launchIntent.getSerializableExtra("ckey_extra_qr_code_kinit");


            checkingInterval = checkingInterval < 0 ? 0 : checkingInterval;

            // The approval-check flow returns success here, skipping the required-parameter check
            // below.
            if (registrationWay == RegistrationWay.CheckApprovalStatus) {
                return new Error(0);
            }

            // Other ways need keyName and deviceName, and serviceUrl too unless the service URL
            // comes from a KInit code.
            if (keyName == null
                    || (serviceUrl == null && registrationWay != RegistrationWay.KInit)
                    || deviceName == null) {
                _LogSystem.e(TAG, "Missing required parameter(s)");
                return new Error(34);
            }

        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception while parsing intent", e);
            return new Error(34);
        }
        return new Error(0);
    }

    /**
     * Only the approval-check flow works on an existing user instead of creating one.
     */
    @Override
    public boolean isUserRequiredImmediately() {
        return registrationWay == RegistrationWay.CheckApprovalStatus;
    }

    /**
     * Acts only from state 0. KInit without a code sets state -21, and a code supplied in the
     * intent is handled exactly as a scanned one.
     */
    @Override
    public void resolveNextState() {
        if (getStateValue() == 0) {
            if (registrationWay == RegistrationWay.KInit) {
                if (kInit == null) {
                    setState(-21);
                } else {
                    checkRecognizedQR(this.kInit);
                }
            } else if (registrationWay == RegistrationWay.CheckApprovalStatus) {
                setState(-2);
                checkApprovalStatus(false);
            } else {
                createUser();
            }
        }
    }

    /**
     * Entry after the user has set a password: the inherited step runs first, then state -2 is
     * shown while store persists the user.
     */
    @Override
    public void saveUser() {
        super.saveUser();
        setState(-2);
        store();
    }

    /**
     * Sets state -1 before the user is handed to the coordinator. Without an initialized CKey it
     * closes with error 53 instead.
     */
    public void completeRegistration() {
        setState(-1);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }

        CKey.getInstance().core.coordinator.completeRegistration(user);
    }


    /**
     * The create request starts on a new plain thread, so this method returns at once; results
     * arrive through registrationCallback.
     */
    public void createUser() {
        _LogSystem.i(TAG, "Creating User: " + registrationWay);
        setState(-2);
        Thread thread = new Thread(this::runCreateUser);
        thread.start();
    }

    private float getCheckingInterval() {
        return checkingInterval;
    }

    private RegistrationWay getRegistrationWay() {
        return registrationWay;
    }
}
