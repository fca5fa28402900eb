/*
 * Holds the current user and the protection item saved for them, and drives the credential flow
 * that a password screen needs: activation, password submission, and storing or recovering the
 * password through a biometric cipher. initialize loads the user and protection item first, and
 * almost every other method dereferences them. A typical unlock runs checkKey, then either
 * provideCredentials, or canAccessKeyForPasswordDecryption followed by tryDecryptAndSubmitPassword
 * after the biometric prompt. Both paths end in CREDENTIALS_PROVIDED or
 * READY_TO_REGISTER_FINGERPRINT_AGAIN. The cached password policy and the lockout period feed the
 * delay timer and the choice of instruction texts. Passphrase dictionaries are read on a
 * background thread before generateRandomWords can be used.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BiConsumer;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.QRCodeCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

import androidx.biometric.BiometricPrompt;

/**
 * Abstract base for view models that need the current user; subclasses can override
 * isUserRequiredImmediately, needSaveEncryptedPassword and submitPassword to change how users are
 * loaded and passwords are submitted.
 */
public abstract class __ui_viewmodels_ViewModelWithUser extends __ui_viewmodels_ViewModel {
    
    private static final String TAG = "SharedViewModel";
    
    /**
     * 128 characters; its UTF-8 bytes are the fixed first argument to both getDataForEncrypt and
     * getResultArrayForDecrypt, so changing it makes every stored biometric protection item
     * undecryptable.
     */
    protected static final String SECRET_MESSAGE =
            "12345678901234567890123456789012" +
                    "12345678901234567890123456789012" +
                    "12345678901234567890123456789012" +
                    "12345678901234567890123456789012";
    
    /**
     * Sentinel meaning the policy has not been read from the user yet; getPasswordPolicy replaces
     * it on first use.
     */
    private static final int PASSWORD_POLICY_UNDEFINED = -1;
    
    /**
     * State codes sent through setState and postState, kept negative like the -2 and -3 values
     * used elsewhere in this class.
     */
    protected static final int CREDENTIALS_REQUIRED = -11;
    protected static final int CREDENTIALS_PROVIDED = -12;
    protected static final int READY_TO_REGISTER_FINGERPRINT_AGAIN = -13;
    protected static final int TICK_DENY_INPUT = -14;
    
    protected User user;
    protected QRCodeKinit kInit;
    protected CredentialsType credentialsType = CredentialsType.PASSWORD_OR_PIN;
    /**
     * Password encoded with the user's IV by _CryptoStoreManager; set only by setEncryptedPassword
     * and read back by the two getDecryptedPassword methods.
     */
    protected byte[] encryptedPassword;
    /**
     * Stays null when no protection item exists for the user; protectWithPIN sets it back to null,
     * which makes isFingerprintUsedByDefault return false.
     */
    protected _ProtectionItem protection;
    /**
     * Cipher holder obtained in mode 1 by canUseFingerprintInsteadOfPassword for encryption, or in
     * mode 2 by canAccessKeyForPasswordDecryption for decryption; each later cipher call uses
     * whichever mode was obtained last.
     */
    protected BiometricPrompt.CryptoObject cryptoObject;
    protected int activationCodeLength;
    /**
     * Set by canAccessKeyForPasswordDecryption when the stored item cannot be used;
     * endProvideCredentials reads it to keep the password and move to
     * READY_TO_REGISTER_FINGERPRINT_AGAIN instead of CREDENTIALS_PROVIDED.
     */
    protected boolean newFingerprintIsRequired;
    
    /**
     * Lockout time in seconds; calculatePeriod sets it, each timer tick lowers it by one, and
     * onWorkInterrupted resets it to 0.
     */
    private int period = 0;
    private int passwordPolicy = PASSWORD_POLICY_UNDEFINED;
    
    protected Timer checkupTimer;
    /**
     * Empty unless tryExtractWeakPasswordDictionary loads it; that method replaces the whole set
     * instead of adding to it.
     */
    private Set<String> weakPasswordDictionary = new HashSet<>();
    
    // для режима генерации паролей
    String[] dictAdj;
    /**
     * Filled only when all four files are read in extractPasswordDictionary; generateRandomWords
     * needs them to be non-null.
     */
    String[] dictAdverb;
    String[] dictNoun;
    String[] dictVerb;
    
    public __ui_viewmodels_ViewModelWithUser(Application application) {
        super(application);
    }
    
    /**
     * Определяет, нужен ли доступ к аккаунту пользователя при инициализации модели данных
     *
     * @return false, если доступ к аккаунту пользователя в модели данных не требуется
     */
    public boolean isUserRequiredImmediately() {
        return true;
    }
    
    @Override
    public Error initialize(Intent intent) {
        // Error codes returned: 0 on success or when no user is needed, 53 without a CKey
        // instance, 34 when no current user is found, and 1 for any exception thrown while
        // loading.
        try {
            /*
             * Требуется не всем дочерним классам
             */
            if (!isUserRequiredImmediately())
                return new Error(0);
            
            CKey instance = CKey.getInstance();
            if (instance != null) {
                user = instance.core.coordinator.getCurrentUser();
                // The protection item is found by the user's name, so it stays null when the user
                // has no biometric protection saved.
                protection = instance.core.storageManager.findProtectionItem(user.name);
            } else {
                return new Error(53);
            }
            if (user == null) {
                _LogSystem.e(TAG, "Failed to find target User");
                return new Error(34);
            }
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception when initializing ViewModel", e);
            return new Error(1);
        }
        return new Error(0);
    }
    
    /**
     * Keeps the first three characters of each space-separated word longer than two characters.
     * Example: "apple river go jump" gives "app riv jum", because "go" is dropped. Empty pieces
     * from repeated spaces are dropped too. Input is returned unchanged when auto-generation is
     * off.
     */
    public String trimPasswordAutoGeneration(String password) {
        if (isPasswordAutoGeneration()) {
            String[] words = password.split(" ");
            StringBuilder sb = new StringBuilder();
            for (String word : words) {
                if (word.length() > 2) {
                    sb.append(word, 0, 3);
                    sb.append(' ');
                }
            }
            return sb.toString().trim();
        } else
            return password;
    }
    
    @Override
    public void onWorkInterrupted() {
        // Stops any pending delay tick so no TICK_DENY_INPUT arrives after the work is
        // interrupted.
        if (checkupTimer != null) {
            _LogSystem.i(TAG, "Cancelling statusCheckupTimer");
            checkupTimer.cancel();
            checkupTimer = null;
        }
        period = 0;
        // Clears the cached policy so the next getPasswordPolicy call reads it from the user
        // again.
        passwordPolicy = PASSWORD_POLICY_UNDEFINED;
    }
    
    /**
     * может быть переопределено в дочерних классах
     */
    public boolean needSaveEncryptedPassword() {
        return false;
    }
    
    /**
     * Encodes the current TOTP-clock time in milliseconds with the user's IV and stores it as the
     * time of the last password change. If encoding fails the old value is kept and the model
     * closes with error 38.
     */
    public void saveUser() {
        CKey instance = CKey.getInstance();
        if (instance == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }
        byte[] timeOfPswChagne = _CryptoStoreManager.encode(
                _ByteConverter.longToByteArray(instance.core.totpClock.currentTimeMillis()), user.getIV());
        if (timeOfPswChagne != null)
            user.encryptedLastPasswordChange = timeOfPswChagne;
        else {
            _LogSystem.w(TAG, "Failed to set encrypted time of last password change");
            closeWithError(new Error(38));
        }
    }
    
    /**
     * Cryptokey users always count wrong attempts; other users count them unless their cached
     * policy value is 0.
     */
    public boolean shouldConsiderNumberOfWrongPasswordAttempts() {
        if (user.isCryptokey())
            return true;
        else
            return getPasswordPolicy() != 0;
    }
    
    /**
     * Decodes the stored time of the last wrong attempt with the user's IV, using the same
     * millisecond scale as the TOTP clock that calculatePeriod compares it with.
     */
    private long getLastWrongAttemptTime() {
        return _ByteConverter.byteArrayToLong(
                _CryptoStoreManager.decode(user.encryptedLastWrongAttemptTime, user.getIV()));
    }
    
    /**
     * Returns the seconds left before input is allowed and stores the value in period for the
     * delay timer. For cryptokey users it comes from the stored lockout deadline: a deadline 45000
     * ms ahead of the clock gives 45. A null or zero deadline gives 0.
     */
    public int calculatePeriod(int attempts) {
        if (user.isCryptokey()) {
            User u = user;
            if (u.encryptedLockoutTimeout == null) {
                period = 0;
                _LogSystem.d(TAG, "Encrypted lockout timeout is null");
            } else {
                long timeout = _ByteConverter.byteArrayToLong(_CryptoStoreManager.decode(
                        u.encryptedLockoutTimeout, user.getIV()));
                if (timeout == 0) {
                    period = 0;
                    _LogSystem.d(TAG, "Lockout timeout is 0");
                } else {
                    _LogSystem.d(TAG, "Lockout timeout: "
                            + timeout);
                    CKey instance = CKey.getInstance();
                    long actualTime = instance == null ?
                            SystemClock.currentThreadTimeMillis() : instance.core.getTOTPClock().currentTimeMillis();
                    period = (int) ((timeout - actualTime) / 1000);
                }
            }
        } else {
            // The cached policy is used as an index into PasswordPolicy.values(), so it must be a
            // valid ordinal there; -1 or a larger value throws.
            switch (_ProtocolSdk.PasswordPolicy.values()[getPasswordPolicy()]) {
                
                case NoPolicy:
                    period = 0;
                    break;
                case Weak: {
                    period = 30;
                    break;
                }
                case Strong:
                case Medium: {
                    // Doubles the delay for each attempt past five: 5 attempts give 30 s, 7 give
                    // 120 s, and 3 give 7.5, truncated to 7. A power that is too large becomes
                    // infinite and is clamped to Integer.MAX_VALUE.
                    double coef = Math.pow(2, (attempts - 5));
                    if (coef == Double.POSITIVE_INFINITY || coef == Double.NEGATIVE_INFINITY)
                        period = Integer.MAX_VALUE;
                    else {
                        double period_d = coef * 30.;
                        if (period_d > Integer.MAX_VALUE)
                            period = Integer.MAX_VALUE;
                        else
                            period = (int) period_d;
                    }
                    break;
                }
            }
            CKey instance = CKey.getInstance();
            long actualTime = instance == null ?
                    SystemClock.currentThreadTimeMillis() : instance.core.getTOTPClock().currentTimeMillis();
            // Turns the policy delay into time left since the last wrong attempt. Example: a 30 s
            // delay with the last wrong attempt 10 s ago gives 20; an old attempt gives a negative
            // value.
            period = (int) (((getLastWrongAttemptTime() + period * 1000) - actualTime) / 1000);  // can be negative
        }
        return period;
    }
    
    /**
     * With renewFingerprint true, saves the protection item built by
     * tryUseFingerprintInsteadOfPassword under the user's name. Otherwise the stored item for the
     * user is removed. Either way the storage result is only logged, and the state moves to
     * CREDENTIALS_PROVIDED.
     */
    public void finishRegisteringNewFingerprint(boolean renewFingerprint) {
        CKey instance = CKey.getInstance();
        if (instance == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return;
        }
        if (renewFingerprint) {
            protection.changeName(user.name);
            boolean result = instance.core.storageManager
                    .addProtectionItem(protection);
            _LogSystem.i(TAG, "Renewed protection item for " + user.name + ": " + result);
        } else {
            boolean result = instance.core.storageManager.removeProtectionItem(user.name);
            _LogSystem.i(TAG, "Removed invalidated protection for " + user.name + ": " + result);
        }
        setState(CREDENTIALS_PROVIDED);
    }
    
    public boolean isFingerprintUsedByDefault() {
        // Biometry is offered by default only if a protection item exists, the user's flags allow
        // OS-level storage, and the device reports biometry as available.
        return protection != null && !user.isDenyStoreWithOSProtection() && _BiometryUtils.getInstance().isBiometryAvailable();
    }
    
    public boolean isPasswordAutoGeneration() {
        return user.isPasswordAutoGeneration();
    }
    
    /*
     * Перед использованием убедиться, что FingerprintManager с CryptoObject подготовлен
     */
    public boolean protectWithFingerprint() {
        byte[] decrypted = getDecryptedPassword();
        if (decrypted == null) {
            _LogSystem.e(TAG, "Failed to decrypt previously encrypted password");
            return false;
        }
        return tryUseFingerprintInsteadOfPassword(decrypted);
    }
    
    /**
     * Saves the password for later use and drops the biometric protection from this model.
     * Encoding failure closes the model with error 38 and leaves protection untouched.
     */
    public void protectWithPIN(String password) {
        if (!setEncryptedPassword(password)) {
            closeWithError(new Error(38));
            return;
        }
        protection = null;
    }
    
    /**
     * Encodes the UTF-8 bytes with the user's IV. On failure the earlier encryptedPassword is kept
     * and false is returned.
     */
    public boolean setEncryptedPassword(String password) {
        final byte[] password_bytes = password.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = _CryptoStoreManager.encode(password_bytes, user.getIV());
        if (encrypted == null) {
            _LogSystem.e(TAG, "Failed to save encrypted password");
            return false;
        }
        encryptedPassword = encrypted;
        return true;
    }
    
    /**
     * Requires cryptoObject to have been set in encryption mode by
     * canUseFingerprintInsteadOfPassword. It combines the fixed message with the password bytes,
     * encrypts the result, and keeps the plain password length in the new protection item. That
     * length lets decryption recover the password. The item is kept only in this model until
     * finishRegisteringNewFingerprint(true) saves it.
     */
    public boolean tryUseFingerprintInsteadOfPassword(byte[] raw_data) {
        try {
            if (cryptoObject.getCipher() == null) {
                _LogSystem.e(TAG, "Cipher is not available for encryption");
                return false;
            }
            int dataSizeInt = raw_data.length;
            String t = SECRET_MESSAGE;
            byte[] dataForEncrypt =
                    _BiometryUtils.getInstance().getDataForEncrypt(t.getBytes(StandardCharsets.UTF_8), raw_data);
            byte[] result = cryptoObject.getCipher().doFinal(dataForEncrypt);
            if (result == null) {
                _LogSystem.e(TAG, "Encryption operation failed");
            }
            protection = new _ProtectionItem(result, dataSizeInt);
            _LogSystem.i(TAG, "Encrypted password, new protection method must be saved");
            return true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to encrypt password", e);
            return false;
        }
    }
    
    /**
     * Checks, in order, the user's flag, device biometry, and preparation, and only then asks for
     * a mode 1 cipher. It returns true only when that cipher holder exists.
     */
    public boolean canUseFingerprintInsteadOfPassword() {
        if (user.isDenyStoreWithOSProtection()) {
            return false;
        }
        _LogSystem.i(TAG, "User's flags allow using biometric protection");
        if (_BiometryUtils.getInstance().isBiometryAvailable()) {
            _LogSystem.i(TAG, "Biometric authentication is available on the device");
            if (_BiometryUtils.getInstance().prepare()) {
                _LogSystem.i(TAG, "Successfully prepared to use biometric authentication");
                cryptoObject = _BiometryUtils.getInstance().getCryptoObject(1); // для шифрования
                if (cryptoObject != null) {
                    _LogSystem.i(TAG, "CryptoObject is ready for ciphering");
                    return true;
                }
            }
        }
        return false;
    }
    
    public boolean canRequestFingerprintForPasswordDecryption() {
        return _BiometryUtils.getInstance().isBiometryAvailable() && _BiometryUtils.getInstance().prepare();
    }
    
    /**
     * Precondition: protection is non-null. A stored item with no password bytes and size 0 counts
     * as invalidated. If no mode 2 cipher can be obtained, all protection items are invalidated
     * and this user's item is reloaded. Both cases set newFingerprintIsRequired and return false,
     * so the next successful credential entry leads to registering a fingerprint again.
     */
    public boolean canAccessKeyForPasswordDecryption() {
        newFingerprintIsRequired = false;
        CKey instance = CKey.getInstance();
        if (instance == null) {
            _LogSystem.e(TAG, "CKey not initialized");
            closeWithError(new Error(53));
            return false;
        }
        // Clears the flag first so a value left from an earlier check cannot send a successful
        // entry down the re-registration path.
        if ((protection.getPassword() == null) && (protection.getSize() == 0)) {
            _LogSystem.w(TAG, "Protection item " + protection.getName() + " is invalidated");
            newFingerprintIsRequired = true;
            return false;
        }
        cryptoObject = _BiometryUtils.getInstance().getCryptoObject(2); // для расшифрования
        if (cryptoObject == null) {
            instance.core.storageManager.invalidateProtectionItems();
            protection = instance.core.storageManager.findProtectionItem(user.name);
            newFingerprintIsRequired = true;
            return false;
        }
        return true;
    }
    
    /**
     * Runs after the biometric prompt has unlocked the mode 2 cipher. It decrypts the stored bytes
     * and cuts the password back to its saved size. The trimmed form goes to the server, and the
     * full text goes to the callback for saving again. Exceptions are only logged and no state is
     * set.
     */
    public void tryDecryptAndSubmitPassword() {
        try {
            byte[] data = cryptoObject.getCipher().doFinal(protection.getPassword());
            String t = SECRET_MESSAGE;
            final String decrypted =
                    new String(_BiometryUtils.getInstance().getResultArrayForDecrypt(t.getBytes(StandardCharsets.UTF_8), data, protection.getSize()));
            _LogSystem.i(TAG, "Successfully decrypted password");
            setState(-2);
            submitPassword(trimPasswordAutoGeneration(decrypted), new CredentialsProviderAfterBiometry(decrypted));
        } catch (Exception e) {
            _LogSystem.e(TAG, "Caught exception trying to decrypt password", e);
        }
    }
    
    /**
     * Допустим ли цифровой пароль (PIN-код)
     */
    public boolean isNumericPasswordOK() {
        if (user.isCryptokey())
            return getPasswordPolicy() < 2;
        else
            return getPasswordPolicy() !=
                    _ProtocolSdk.PasswordPolicy.Strong.ordinal();
    }
    
    /**
     * Reads the policy from the user once and caches it until resetPasswordPolicy or
     * onWorkInterrupted restores the sentinel.
     */
    public int getPasswordPolicy() {
        if (passwordPolicy == PASSWORD_POLICY_UNDEFINED) {
            passwordPolicy = user.getPasswordPolicy();
        }
        return passwordPolicy;
    }
    
    public byte[] getDecryptedPassword() {
        return _CryptoStoreManager.decode(encryptedPassword, user.getIV());
    }
    
    public String getDecryptedPasswordAsString() {
        return new String(_CryptoStoreManager.decode(encryptedPassword, user.getIV()), StandardCharsets.UTF_8);
    }
    
    /**
     * Cryptokey users keep a stored counter. Without a policy the count is unlimited
     * (Integer.MAX_VALUE). Otherwise five attempts are allowed, so 2 wrong attempts leave 3.
     */
    public int getNumberOfRemainingPasswordAttempts() {
        if (user.isCryptokey())
            return _ByteConverter.byteArrayToInt(
                    _CryptoStoreManager.decode(user.encryptedPasswordAttemptsLeft, user.getIV()));
        else if (_ProtocolSdk.PasswordPolicy.values()[getPasswordPolicy()] == _ProtocolSdk.PasswordPolicy.NoPolicy)
            return Integer.MAX_VALUE;
        else
            return 5 - getNumberOfWrongPasswordAttempts();
    }
    
    public int getNumberOfWrongPasswordAttempts() {
        return _ByteConverter.byteArrayToInt(
                _CryptoStoreManager.decode(user.encryptedWrongAttemptsCount, user.getIV()));
    }
    
    /**
     * Leads to one of three outcomes: an inactive user asks for the activation code; a user not
     * ready to sign first gets the default password submitted, with the result handled by
     * runCheckKeyCallback; a ready user runs the callback right away.
     */
    public void checkKey(final Runnable callback) {
        if (!user.isActivated()) { // Пользователь не активирован
            credentialsType = CredentialsType.ACTIVATION_REQUIRED;
            setState(CREDENTIALS_REQUIRED);
            return;
        }
        if (!user.isReadyToSign()) { // ключи не готовы к подписи: отправляем пароль по умолчанию
            setState(-2);
            UsersManager.submitDefaultPassword(user, error -> runCheckKeyCallback(this, callback, error));
            return;
        }
        callback.run();
    }
    
    /**
     * In activation mode the credentials are an activation code, used either on the user or, when
     * a kInit is set, on that QR-code init. In all other modes they are a password, sent in
     * trimmed form through submitPassword. Every result reaches resultCallback through
     * endProvideCredentials.
     */
    public void provideCredentials(final String credentials, final BiConsumer<Error, NetworkError> resultCallback) {
        if (credentialsType == CredentialsType.ACTIVATION_REQUIRED) {
            _LogSystem.d(TAG, "Activation required");
            postState(-2);
            if (kInit == null) {
                _LogSystem.d(TAG, "kInit is null");
                user.activate(credentials, new UserCallback() {
                    
                    @Override
                    public void error(Error error) {
                        postState(-3);
                        _LogSystem.i(TAG, "Activated user with error: " + error.getType());
                        endProvideCredentials(error, null, credentials, true, resultCallback);
                    }
                    
                    @Override
                    public void success(User aUser) {
                        setState(-3);
                        Error error;
                        // For cryptokey users, activation counts as successful only if generating
                        // an HMAC over a fixed 16-byte input reports status 0. One specific status
                        // maps to error 10, and any other is wrapped in error 37 with the status.
                        if (aUser.isCryptokey()) {
                            int[] status = new int[1];
                            byte[] bytes = new byte[]{1, 2, 3, 4, 5,
                                    6, 7, 8, 9, 0, 10, 11, 12, 13, 14,
                                    15};
                            aUser.generateHMAC(__net_Api.AuthType.KEY_AUTH, bytes, status);
                            _LogSystem.i(TAG, "Activated user with result: "
                                    + status[0]);
                            if (status[0] == 0) {
                                error = new Error(0);
                            } else if (status[0] == -2146893819) {
                                error = new Error(10);
                            } else {
                                error = new Error(37,
                                        status[0]);
                            }
                        } else {
                            _LogSystem.i(TAG, "Activated user with result: 0");
                            error = new Error(0);
                        }
                        endProvideCredentials(error, null, credentials, true, resultCallback);
                    }
                    
                    @Override
                    public void error(NetworkError networkError) {
                        postState(-3);
                        _LogSystem.i(TAG, "Activated user with network error: " + networkError.getType());
                        endProvideCredentials(null, networkError, credentials, true, resultCallback);
                    }
                    
                });
            } else {
                _LogSystem.d(TAG, "kInit:" + kInit);
                CKey.activate(kInit, credentials, new QRCodeCallback() {
                    
                    @Override
                    public void error(Error error) {
                        postState(-3);
                        _LogSystem.i(TAG, "Activated kInit with error: " + error.getType());
                        endProvideCredentials(error, null, credentials, true, resultCallback);
                    }
                    
                    @Override
                    public void success(QRCodeKinit kInit) {
                        setState(-3);
                        // Replaces the stored kInit with the activated one returned by the
                        // callback.
                        __ui_viewmodels_ViewModelWithUser.this.kInit = kInit;
                        _LogSystem.i(TAG, "Activated kInit with result: 0");
                        endProvideCredentials(new Error(0), null, credentials, true, resultCallback);
                    }
                    
                });
            }
        } else {
            CredentialsProviderAfterInput callback = new CredentialsProviderAfterInput(credentials, resultCallback);
            submitPassword(trimPasswordAutoGeneration(credentials), callback);
        }
    }
    
    /**
     * Sets state only when error is non-null with type 0; network errors arrive with a null error
     * and change no state here. When a new fingerprint is needed, the entered password is encoded
     * for re-protection, and a failed encoding turns the result into error 38. resultCallback is
     * always called last with the final error.
     */
    private void endProvideCredentials(Error error, NetworkError networkError, String password,
                                       boolean isPin, BiConsumer<Error, NetworkError> resultCallback) {
        if (error != null &&
                error.getType() == 0) {
            if (newFingerprintIsRequired) {
                if (!setEncryptedPassword(password))
                    error = new Error(38);
                else
                    setState(READY_TO_REGISTER_FINGERPRINT_AGAIN);
            } else
                setState(CREDENTIALS_PROVIDED);
        }
        resultCallback.accept(error, networkError);
    }
    
    /**
     * можно переопределить в дочерних классах
     */
    public void submitPassword(String credentials, UserCallback callback) {
        setState(-2);
        UsersManagerNonQual.submitPassword(user, credentials, callback);
    }
    
    /**
     * Schedules a single tick 1000 ms later on the Timer's own thread, so each call gives one
     * tick. The tick lowers period by one and posts TICK_DENY_INPUT. Once period drops below zero
     * the timer is cancelled and cleared, so the next call creates a fresh Timer.
     */
    public void startDelayTimer() {
        if (checkupTimer == null)
            checkupTimer = new Timer();
        checkupTimer.schedule(new TimerTask() {
            public void run() {
                int remaining = period - 1;
                period = remaining;
                if (remaining < 0) {
                    checkupTimer.cancel();
                    checkupTimer = null;
                }
                postState(TICK_DENY_INPUT);
            }
        }, 1000);
    }
    
    public void stopDelayTimer() {
        if (checkupTimer != null) {
            checkupTimer.cancel();
            checkupTimer = null;
        }
    }
    
    public Set<String> getWeakPasswordDictionary() {
        return weakPasswordDictionary;
    }
    
    /**
     * Loads the weak-password set only for non-cryptokey users under Medium policy, from the raw
     * resource named "weak_pass". Each line becomes one entry, so duplicate lines collapse. On a
     * missing resource or a read error the previous set is kept.
     */
    public void tryExtractWeakPasswordDictionary() {
        if (!user.isCryptokey() && getPasswordPolicy() == _ProtocolSdk.PasswordPolicy.Medium.ordinal()) {
            Context context = getApplication().getApplicationContext();
            int resourceId =
                    context.getResources().getIdentifier("weak_pass", "raw", context.getPackageName());
            if (resourceId != 0) {
                InputStream inputStream = null;
                try {
                    inputStream = context.getResources().openRawResource(resourceId);
                    
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                    ArrayList<String> words = new ArrayList<>();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        words.add(line);
                    }
                    weakPasswordDictionary = new HashSet<>(words);
                    
                    reader.close();
                    
                } catch (Exception e) {
                    _LogSystem.e(TAG,
                            "Cannot read content of raw resource for weak password dictionary " + resourceId, e);
                } finally {
                    if (inputStream != null)
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            _LogSystem.e(TAG, "Cannot close input stream " + resourceId, e);
                        }
                }
            } else {
                _LogSystem.w(TAG, "No resource ID extracted for weak password dictionary");
            }
        }
    }
    
    /**
     * При возникновении ошибки чтения словаря вывести исключение в лог,
     * но при этом продолжить выполнение, не распостраняя проблему на остальной функционал SDK
     *
     * @param runMe код будет выполнен в любом случае
     */
    public void tryExtractPasswordDictionary(Runnable runMe) {
        if (!isPasswordAutoGeneration()) {
            runMe.run();
            return;
        }
        setState(-2);
        Thread th = new Thread(() -> runExtractPasswordDictionaryCallback(this, runMe));
        th.start();
    }
    
    public void resetPasswordPolicy() {
        passwordPolicy = PASSWORD_POLICY_UNDEFINED;
    }
    
    /**
     * Static helper for the default-password result in checkKey. State -3 is always posted.
     * Success continues with the callback; any error falls back to asking for a password or PIN.
     */
    public static void runCheckKeyCallback(__ui_viewmodels_ViewModelWithUser thiz, Runnable callback, Error error) {
        
        thiz.postState(-3);
        if (error.getType() == 0) {
            callback.run();
        } else {
            thiz.credentialsType = CredentialsType.PASSWORD_OR_PIN;
            thiz.postState(CREDENTIALS_REQUIRED);
        }
    }
    
    public static void runExtractPasswordDictionaryCallback(__ui_viewmodels_ViewModelWithUser thiz, Runnable runMe) {
        thiz.extractPasswordDictionary(runMe);
    }
    
    /**
     * Files in the dictionary folder are listed only for logging. The four fields are replaced
     * together and only when all four files are read, so a partial read keeps the earlier
     * dictionaries. runMe runs in both cases.
     */
    private void extractPasswordDictionary(Runnable runMe) {
        
        Context context = getApplication().getApplicationContext();
        File dir = new File(context.getDataDir(), "st/dicts");
        
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                _LogSystem.i(TAG, "f = " + f.getAbsolutePath());
            }
        }
        
        File PwdDictAdj = new File(dir, "PwdDictAdj.txt");
        File PwdDictAdverb = new File(dir, "PwdDictAdverb.txt");
        File PwdDictNoun = new File(dir, "PwdDictNoun.txt");
        File PwdDictVerb = new File(dir, "PwdDictVerb.txt");
        
        String[] dictAdj = readDict(PwdDictAdj);
        String[] dictAdverb = readDict(PwdDictAdverb);
        String[] dictNoun = readDict(PwdDictNoun);
        String[] dictVerb = readDict(PwdDictVerb);
        
        if (dictAdj == null || dictNoun == null
                || dictVerb == null || dictAdverb == null) {
            runMe.run();
        } else {
            this.dictAdj = dictAdj;
            this.dictAdverb = dictAdverb;
            this.dictNoun = dictNoun;
            this.dictVerb = dictVerb;
            runMe.run();
        }
    }
    
    /**
     * Reads one word per line into an array; any exception is logged and gives null, which makes
     * extractPasswordDictionary keep the old dictionaries.
     */
    private String[] readDict(File f) {
        String resName = f.getName();
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(f);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            ArrayList<String> words = new ArrayList<>();
            String line;
            while ((line = reader.readLine()) != null) {
                words.add(line);
            }
            String[] ret = new String[words.size()];
            words.toArray(ret);
            return ret;
        } catch (Exception e) {
            _LogSystem.e(TAG,
                    "Cannot read content for password dictionary " + resName, e);
        } finally {
            if (inputStream != null)
                try {
                    inputStream.close();
                } catch (IOException e) {
                    _LogSystem.e(TAG, PairConcat.concatPair("Cannot close input stream ", resName), e);
                }
        }
        return null;
    }
    
    public String generateRandomPassword() {
        return UsersManagerNonQual.generateRandomPassword(user);
    }
    
    /**
     * Needs the dictionaries from extractPasswordDictionary. Any nonzero native status returns
     * null. The result is "adjective noun verb", with an adverb added always for fourword and
     * after a random draw of 1 out of 2 for words3or4. For words3or4 the adverb index is drawn
     * before it is known whether the adverb will be used.
     */
    public String generateRandomWords(Passphrase passphrase) {
        final int[] status = new int[1];
        int idx1 = NativeLibraryWrapper.getRandomValue(dictAdj.length, status);
        if (status[0] != 0)
            return null;
        int idx2 = NativeLibraryWrapper.getRandomValue(dictNoun.length, status);
        if (status[0] != 0)
            return null;
        int idx3 = NativeLibraryWrapper.getRandomValue(dictVerb.length, status);
        if (status[0] != 0)
            return null;
        int idx4 = 0;
        if (passphrase == Passphrase.fourword || passphrase == Passphrase.words3or4) {
            idx4 = NativeLibraryWrapper.getRandomValue(dictAdverb.length, status);
            if (status[0] != 0)
                return null;
        }
        boolean addAdverb = passphrase == Passphrase.fourword;
        if (passphrase == Passphrase.words3or4) {
            addAdverb = NativeLibraryWrapper.getRandomValue(2, status) == 1;
            if (status[0] != 0)
                return null;
        }
        return dictAdj[idx1] + " " + dictNoun[idx2] + " " + dictVerb[idx3] +
                (addAdverb ? " " + dictAdverb[idx4] : "");
    }
    
    /**
     * Picks the first instruction text: passphrase or plaintext texts under auto-generation, the
     * special-character text for cryptokey policy 3, and otherwise PIN or password depending on
     * isNumericPasswordOK.
     */
    public int getPasswordPolicyInstructionsStep1(boolean showPlaintextPassword) {
        if (user.isPasswordAutoGeneration()) {
            if (showPlaintextPassword)
                return R.string.ckey_label_instructions_pas_step1;
            else
                return R.string.ckey_label_instructions_genpassphrase_step1;
        } else {
            if (user.isCryptokey() && getPasswordPolicy() == 3) {
                return R.string.ckey_label_instructions_pas_with_special_chars_step1;
            } else {
                if (isNumericPasswordOK())
                    return R.string.ckey_label_instructions_pin_step1;
                else
                    return R.string.ckey_label_instructions_pas_step1;
            }
        }
    }
    
    /**
     * Same choice as getPasswordPolicyInstructionsStep1 for the second instruction text, with
     * generated-password texts replacing the plaintext case.
     */
    public int getPasswordPolicyInstructionsStep2(boolean showPlaintextPassword) {
        if (user.isPasswordAutoGeneration()) {
            if (showPlaintextPassword)
                return R.string.ckey_label_instructions_genpas_step2;
            else
                return R.string.ckey_label_instructions_genpassphrase_step2;
        } else {
            if (user.isCryptokey() && getPasswordPolicy() == 3) {
                return R.string.ckey_label_instructions_pas_with_special_chars_step2;
            } else {
                if (isNumericPasswordOK())
                    return R.string.ckey_label_instructions_pin_step2;
                else
                    return R.string.ckey_label_instructions_pas_step2;
            }
        }
    }
    
    /**
     * Reflects the most recent calculatePeriod result, lowered by one on each delay-timer tick.
     */
    public int getPeriod() {
        return period;
    }
    
    public void setPeriod(int period) {
        this.period = period;
    }
    
    /**
     * provideCredentials takes the activation path only for ACTIVATION_REQUIRED; every other value
     * sends the input as a password.
     */
    public enum CredentialsType {
        PASSWORD_OR_PIN,
        ACTIVATION_REQUIRED,
        NEW_PIN_FOR_KEYS,
        REQUIRED_PIN_FOR_KEYS,
    }
    
    /**
     * Result handler for typed passwords. It keeps the untrimmed input, so a fingerprint
     * re-registration stores the full password and not the trimmed form sent to the server.
     */
    public class CredentialsProviderAfterInput implements UserCallback {
        
        private final String credentials;
        private final BiConsumer<Error, NetworkError> resultCallback;
        
        public CredentialsProviderAfterInput(String credentials, BiConsumer<Error, NetworkError> resultCallback) {
            this.credentials = credentials;
            this.resultCallback = resultCallback;
        }
        
        @Override
        public void success(User aUser) {
            _LogSystem.i(TAG, "Submitted password with result: 0");
            setState(-3);
            endProvideCredentials(new Error(0), null, credentials, false, resultCallback);
        }
        
        @Override
        public void error(Error error) {
            setState(-3);
            _LogSystem.i(TAG, "Submitted password with error: " + error.getType());
            endProvideCredentials(error, null, credentials, false, resultCallback);
        }
        
        @Override
        public void error(NetworkError networkError) {
            setState(-3);
            _LogSystem.i(TAG, "Submitted password with network error: " + networkError.getType());
            endProvideCredentials(null, networkError, credentials, false, resultCallback);
        }
        
    }
    
    /**
     * Result handler for passwords recovered through biometry. Success leads to
     * CREDENTIALS_PROVIDED, after saving the password first when the subclass asks for it.
     * Failures show a dialog whose close action does nothing, and no result callback is involved.
     */
    public class CredentialsProviderAfterBiometry implements UserCallback {
        
        private final String credentials;
        
        public CredentialsProviderAfterBiometry(String credentials) {
            this.credentials = credentials;
        }
        
        @Override
        public void success(User aUser) {
            setState(-3);
            // If the password cannot be saved, the state stays at -3 and a dialog with error 38's
            // message is shown instead.
            if (needSaveEncryptedPassword()) {
                if (setEncryptedPassword(credentials)) {
                    setState(CREDENTIALS_PROVIDED);
                } else {
                    Error error = new Error(38);
                    setMessage(
                            new __ui_Message()
                                    .setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
                                    .setDescription(error.getMessage())
                                    .setAction(getString(R.string.ckey_action_close), () -> { })
                    );
                }
            } else
                setState(CREDENTIALS_PROVIDED);
        }
        
        @Override
        public void error(Error error) {
            _LogSystem.e(TAG, "Submitted password with error " + error.getType());
            setState(-3);
            setMessage(
                    new __ui_Message()
                            .setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
                            .setDescription(error.getMessage())
                            .setAction(getString(R.string.ckey_action_close), () -> { })
            );
        }
        
        @Override
        public void error(NetworkError networkError) {
            _LogSystem.e(TAG, "Submitted password with network error " + networkError.getType());
            setState(-3);
            setMessage(
                    new __ui_Message()
                            .setTitle(R.string.ckey_dialog_fingerprint_usage_failed)
                            .setDescription(networkError.getMessage())
                            .setAction(getString(R.string.ckey_action_close), () -> { })
            );
        }
        
    }
    
}
