/*
 * Static entry points for managing SDK users: registering them with a service through a fetched
 * policy, storing them and confirming their device at the server, accepting account changes,
 * renewing a user by cloning it, checking approval, revoking, changing or submitting passwords,
 * generating passwords, and creating or restoring backups. Nearly every public method first checks
 * that CKey.getInstance() is not null. It then works through the shared core's networkManager,
 * storageManager or coordinator and reports results only through the supplied callback. Multi-step
 * flows such as renew and store chain asynchronous callbacks, so each step starts only after the
 * previous one succeeds, and some failures undo earlier steps by deleting a stored record or a
 * cloned user.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;
import ru.cytatix.ckey.sdk.v1.utils.DeviceNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.PolicyNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;
import ru.cytatix.ckey.sdk.v1.utils.UsersCallback;

/**
 * The class holds no state besides the TAG constant. Every method is static, and results go back
 * through the finishWithError, finishWithSuccess and notifyTaskCreated helpers inherited from
 * _CallbackInvoker.
 */
@SuppressWarnings({"unused"})
public final class UsersManagerNonQual extends _CallbackInvoker {
    // Log tag passed to every _LogSystem call in the class.
    static final String TAG = "UsersManagerNonQual";

    /**
     * Stores/updates user's password for data decryption.
     *
     * @param user     a user
     * @param password user's password
     * @param callback is the callback with an operation's result
     */
    @Deprecated
    public static void changePassword(User user, String password, UserCallback callback) {
        // This deprecated overload writes the new password straight into the user's stored record
        // without asking for the old one. The four-argument overload below delegates to the user's
        // protocol instead.
        _LogSystem.ms(TAG, UserSuffixText.appendUser("changePassword() for ", user));

        // Same guard as in most public methods: with no SDK instance there is no core to work
        // with, so the callback gets Error 53 and nothing else happens.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        // Users whose key is a cryptokey are refused here with Error 52 before storage is touched,
        // so only other users reach storeRecord.
        if (user.isCryptokey()) {
            finishWithError(callback, new Error(52));
            return;
        }

        // Hands the whole operation to storageManager.storeRecord with a null name, the new
        // password and a true flag. The callback is passed through unchanged, so the result comes
        // from storage rather than from this class.
        CKey.getInstance().core.storageManager.storeRecord(user, null, password, true, callback);
    }

    public static void changePassword(User user, String oldPassword, String newPassword, UserCallback callback) {
        _LogSystem.ms(TAG, UserSuffixText.appendUser("changePassword() for ", user));

        // Has no SDK-initialization check of its own; the user's protocol receives both passwords
        // and reports to the callback directly. A null user.protocol throws NullPointerException
        // here.
        user.protocol.changePassword(user, oldPassword, newPassword, callback);
    }

    // Runs the backup on the caller's thread with no checks. createBackup below adds the readiness
    // and empty-password checks and a background thread.
    private static void createBackupLambda(_CKeyCore core, User user, String password, UserBackupCallback callback) {
        _BackupsManager.createBackup(core, user, password, callback);
    }

    /**
     * Registers a new user at the given service
     * @param externalId    User's external id
     * @param alias         User's alias
     * @param serviceUrl    Dss url
     * @param deviceName    Name of the device
     * @param pushNotificationData Push notification data
     * @param callback      Callback
     */
    public static void createUser(String externalId, String alias, String serviceUrl, String deviceName,
                                  PushNotificationData pushNotificationData, UserCallback callback) {
        // Registration runs in two network steps. First the service policy for serviceUrl is
        // fetched. If self-registration is allowed, a protocol is created and the device is put
        // online with no uid. Every failure reaches the callback through finishWithError.
        _LogSystem.ms(TAG, PairConcat.concatPair("createUser() at ", serviceUrl));

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        core.networkManager.policy(serviceUrl, new PolicyNetworkCallback() {
            @Override
            public void success(Params params) {
                _LogSystem.d(TAG, "Received Params: " + params);

                // A policy that forbids self-registration stops the flow with NetworkError 10
                // before any key material is created.
                if (!params.isSelfRegistrationEnabled()) {
                    finishWithError(callback, new NetworkError(10));
                    return;
                }

                // The key type follows the policy: cryptokeyBase when the service supports
                // cryptokey SDK auth, otherwise sdkBase. A fresh random UUID string goes with it,
                // so each registration attempt gets a new identifier.
                _Protocol parsedKey = _Protocol.createForRegistration(params.isCryptoKeySdkAuthSupported() ? AuthKeyType.cryptokeyBase :
                        AuthKeyType.sdkBase, UUID.randomUUID().toString());
                // The trailing null is the uid slot that createUserWithApproval fills. From here
                // deviceOnline holds the caller's callback and reports the final success or
                // failure.
                core.networkManager.deviceOnline(params, parsedKey, serviceUrl, externalId, deviceName, alias, pushNotificationData, null,
                        callback);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                // Passes the AsyncTask created for the policy request on to the caller's callback.
                notifyTaskCreated(callback, task);
            }

            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }
        });
    }

    // Same two-step flow as createUser, except that cryptokey protocols are rejected and the
    // device is put online with the given uid. renew calls this with the old user's userId as uid
    // to register a clone.
    public static void createUserWithApproval(String externalId, String alias, String serviceUrl, String deviceName,
                                              PushNotificationData pushNotificationData, String uid,
                                              UserCallback callback) {
        _LogSystem.ms(TAG, PairConcat.concatPair("createUserWithApproval() at ", serviceUrl));

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        core.networkManager.policy(serviceUrl, new PolicyNetworkCallback() {
            @Override
            public void success(Params params) {
                _LogSystem.d(TAG, "Received Params: " + params);

                if (!params.isSelfRegistrationEnabled()) {
                    finishWithError(callback, new NetworkError(10));
                    return;
                }

                _Protocol parsedKey = _Protocol.createForRegistration(params.isCryptoKeySdkAuthSupported ? AuthKeyType.cryptokeyBase :
                        AuthKeyType.sdkBase, UUID.randomUUID().toString());

                // The check runs after the protocol is created: if createForRegistration returned
                // a _ProtocolCryptoKey, the flow ends with Error 52 and deviceOnline is never
                // called.
                if (parsedKey instanceof _ProtocolCryptoKey) {
                    finishWithError(callback, new Error(52));
                    return;
                }

                // Unlike createUser, the given uid is passed to deviceOnline instead of null.
                core.networkManager.deviceOnline(params, parsedKey, serviceUrl, externalId, deviceName, alias, pushNotificationData,
                        uid, callback);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                notifyTaskCreated(callback, task);
            }

            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }
        });
    }

    /** Registers a new user at the given service using data of an activated init QR code
     * @param externalId  User's external id
     * @param alias       User's alias
     * @param qrCodeKinit QRCodeKinit which may contain a protocol
     * @param serviceUrl  Dss url
     * @param deviceName  Name of the device
     * @param pushNotificationData Push notification data
     * @param callback    Callback
     */
    public static void createUserWithInitQR(String externalId, String alias, QRCodeKinit qrCodeKinit, String serviceUrl,
                                            String deviceName, PushNotificationData pushNotificationData, UserCallback callback) {

        // The QR code must be activated before anything else. Only then is the policy fetched and
        // a protocol either taken from the QR content or built for it. The policy is logged and
        // passed on, but its self-registration flag is not consulted here, unlike in createUser.
        _LogSystem.ms(TAG, "createUserWithInitQR() at " + serviceUrl + " with " + qrCodeKinit);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        // An inactive QR code fails locally with Error 10, and no network request is made.
        if (!qrCodeKinit.isActivated()) {
            finishWithError(callback, new Error(10));
            return;
        }

        core.networkManager.policy(serviceUrl, new PolicyNetworkCallback() {
            @Override
            public void success(Params params) {
                _LogSystem.i(TAG, "Qr code authType is " + qrCodeKinit.authType + ", crypto key supported: " +
                        params.isCryptoKeySdkAuthSupported + ", sdk supported: " + params.isDssSdkAuthSupported);

                // A protocol carried in the QR content is reused as is. Otherwise one is built
                // from the QR code's authType, and its encrypted key is imported.
                _Protocol protocol = qrCodeKinit.getContent().protocol;

                if(protocol == null) {
                    protocol = _Protocol.createForRegistration(qrCodeKinit.authType, UUID.randomUUID().toString());

                    // The encrypted key data from the QR content is imported with a fixed literal
                    // password and the QR code's kid. Any result whose type is not 0 ends the flow
                    // with that error, before deviceOnline.
                    Error error = protocol.importEncryptedKeyKInit(qrCodeKinit.content.data, "11111111", qrCodeKinit.getKid());
                    if(error.getType() != 0) {
                        finishWithError(callback, error);
                        return;
                    }
                } else {
                    protocol = qrCodeKinit.getContent().protocol;
                    _LogSystem.i(TAG, "Protocol exist: " + protocol);
                }

                // Whichever protocol was chosen goes online with a null uid, as in createUser.
                core.networkManager.deviceOnline(params, protocol, serviceUrl, externalId, deviceName, alias, pushNotificationData,
                        null, callback);
            }

            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }
        });
    }

    /**
     * Creates a backup of the user's key.
     *
     * @param core     SDK core
     * @param user     user whose key is backed up
     * @param password backup password
     * @param callback target callback
     */
    public static void createBackupWithCore(_CKeyCore core, User user, String password, UserBackupCallback callback) {
        // Synchronous variant that takes an explicit core. It runs no SDK, readiness or password
        // checks, and the backup runs on the calling thread.
        createBackupLambda(core, user, password, callback);
    }

    /**
     * Method to generate password of given length using given password policy.
     * Characters are taken from passwordPolicy + 1 classes: digits, lowercase, uppercase and special characters.
     *
     * @param passwordPolicy Password policy which password should comply. Supported values: 0 to 3
     * @param length    Length of password to be generated.
     * @return Generated password or null if random value generation failed
     */
    public static String generatePassword(int passwordPolicy, int length) {
        // generate starting arrays and other prerequisite staff
        String digits = "0123456789";
        String lower = "abcdefghijklmnopqrstuvwxyz";
        String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        String special = "*$-+?_&=!%{}/";

        // Class order matters: policy p takes the first p + 1 entries. Policy 0 uses digits only,
        // policy 1 adds lowercase, policy 2 uppercase and policy 3 special characters. A policy
        // above 3 indexes past this array and throws ArrayIndexOutOfBoundsException.
        String[] allSets = {digits, lower, upper, special};

        final int numberOfClasses = passwordPolicy + 1;

        // fill classes array
        char[][] classesChar = new char[numberOfClasses][];

        // Each class is copied into its own fresh char array by toCharArray, so the swaps below
        // reorder only this call's copies and never the string literals.
        for (int iter = 0; iter < numberOfClasses; iter++) {
            classesChar[iter] = allSets[iter].toCharArray();
        }

        // calculate current length of classes
        int[] classesCharLength = new int[numberOfClasses];

        // classesCharLength[c] is the size of the still-unused prefix of class c. It starts at the
        // full class size and shrinks as characters are drawn from that class.
        for (int iter = 0; iter < numberOfClasses; iter++) {
            classesCharLength[iter] = classesChar[iter].length;
        }

        // fill option array
        int[] options = new int[numberOfClasses];
        // options holds class indexes. Positions 0..optionsLength are the classes still offered in
        // the current round; positions after that hold classes already used in it.
        for (int iter = 0; iter < numberOfClasses; iter++) {
            options[iter] = iter;
        }

        // fill and initialize arrays + custom length before the loop
        char[] tanArray = new char[length];
        // optionsLength is the index of the last offered option, not a count. It starts at
        // passwordPolicy, so with policy 1 the options at positions 0 and 1 are both offered.
        int optionsLength = passwordPolicy;
        int optionIdxLength;
        int optionIdx;
        int charIdxLength;
        int charIdx;
        // Single-element out-parameter shared by both getRandomValue calls and checked after each
        // one; any non-zero value makes the method return null. When a draw is skipped, the check
        // sees the value left by the previous call, which is 0, because a non-zero value would
        // already have returned.
        int[] error = new int[1];

        // for every class - generate character and rearrange classes char
        for (int iter = 0; iter < length; iter++) {

            // if only one option is left, take it
            if (optionsLength == 0) {
                // With only position 0 left to offer, no random draw is needed.
                optionIdx = 0;
            } else {
                // generate random optionIdx pointing to a not yet used class
                optionIdx = NativeLibraryWrapper.getRandomValue(optionsLength, error);
            }
            if (error[0] != 0) {
                _LogSystem.e(TAG, "Generate password failed with error " + error[0]);
                return null;
            }

            // optionIdx is a position in options, optionIdxLength is the class index stored there,
            // and charIdxLength is how many characters of that class are still unused.
            optionIdxLength = options[optionIdx];
            charIdxLength = classesCharLength[optionIdxLength];

            // generate char idx
            if (charIdxLength - 1 == 0) {
                // A class with one unused character left yields it at position 0 without a draw.
                charIdx = 0;
            } else {
                charIdx = NativeLibraryWrapper.getRandomValue(charIdxLength, error);
            }
            if (error[0] != 0) {
                _LogSystem.e(TAG, "Generate password failed with error " + error[0]);
                return null;
            }

            // rearrange chars in array
            tanArray[iter] = classesChar[optionIdxLength][charIdx];
            // Once the last unused character of a class is taken, its unused range is reset to the
            // full class size, starting a new pass over that class.
            if (charIdxLength - 1 == 0) {
                classesCharLength[optionIdxLength] = classesChar[optionIdxLength].length;
            } else {
                // Otherwise the drawn character is swapped to the end of the unused range, and the
                // range shrinks by one, so it lies outside the range passed to later draws.
                // Example: digits start with 10 unused. Drawing index 3 swaps '3' with '9', giving
                // "0129456783" with 9 unused and '3' at the end.
                if (charIdxLength - 1 != charIdx) {
                    char tmp = classesChar[optionIdxLength][charIdxLength - 1];
                    classesChar[optionIdxLength][charIdxLength - 1] = classesChar[optionIdxLength][charIdx];
                    classesChar[optionIdxLength][charIdx] = tmp;
                }
                classesCharLength[optionIdxLength] = classesCharLength[optionIdxLength] - 1;
            }

            // move the used class out of the range of available options
            if (optionsLength == 0) {
                // When the last offered option has been used, all classes become available again
                // by resetting optionsLength to passwordPolicy. The options array keeps its
                // current order.
                optionsLength = passwordPolicy;
            } else {
                // Otherwise the used option is swapped to position optionsLength, and
                // optionsLength drops by one. Example with policy 1: options start as [0,1] with
                // optionsLength 1. The drawn class moves to position 1 and optionsLength becomes
                // 0. The next character comes from the class at position 0, after which
                // optionsLength returns to 1.
                if (optionsLength != optionIdx) {
                    int tmp = options[optionsLength];
                    options[optionsLength] = options[optionIdx];
                    options[optionIdx] = tmp;
                }
                optionsLength = optionsLength - 1;
            }
        }
        // A length of 0 skips the loop and yields an empty string. A negative length has already
        // thrown NegativeArraySizeException when tanArray was allocated.
        return String.valueOf(tanArray);
    }

    /**
     * Generates TAN - a new random password based on password policy
     * Passwords are 6 characters long if password policy is below 2 and
     * 8 characters long otherwise.
     *
     * @param user User
     * @return TAN or null if password auto generation is not enabled for the user
     */
    public static String generateRandomPassword(User user) {

        // Users without password auto-generation get null, and nothing is generated.
        if (!user.isPasswordAutoGeneration()) return null;

        int passwordPolicy = user.getPasswordPolicy();
        // Policies 0 and 1 give 6 characters, and any policy from 2 up gives 8. For example,
        // policy 3 yields 8 characters drawn from digits, lowercase, uppercase and special
        // characters.
        int passwordLength = passwordPolicy < 2 ? 6 : 8;

        return generatePassword(user.getPasswordPolicy(), passwordLength);
    }

    /**
     * Submits password for user
     *
     * @param user     user which should be submitted
     * @param password user's password
     * @param callback target callback
     */
    public static void submitPassword(User user, String password, UserCallback callback) {
        // The stored kConf is validated before the password is tried. An empty password, a failed
        // hardware decode and a checksum mismatch are each reported through ErrorReporter, and
        // importEncryptedKConf is never attempted in those cases.
        _LogSystem.ms(TAG, UserSuffixText.appendUser("submitPassword() for ", user));

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        // An empty password reports error 4 through ErrorReporter rather than finishWithError. A
        // null password throws NullPointerException here.
        if (password.isEmpty()) {
            ErrorReporter.reportError(4, callback);
            return;
        }

        // kConf is decoded with the user's IV. A null result means decoding failed and is reported
        // as error 11, the same code used for a checksum mismatch below.
        byte[] rawKConf = user.kConf.decode(user.getIV());
        if (rawKConf == null) {
            _LogSystem.e(TAG, "    Hardware decryption failed");
            ErrorReporter.reportError(11, callback);
            return;
        }

        if (!user.kConf.validateCheckSum(rawKConf)) {
            _LogSystem.e(TAG, "    Checksums do not match");
            ErrorReporter.reportError(11, callback);
            return;
        }

        // The wrapping callback logs and forwards both error kinds unchanged. On success it fills
        // in any missing checksums before reporting.
        user.importEncryptedKConf(rawKConf, password, new UserCallback() {
            @Override
            public void error(Error error) {
                _LogSystem.i(TAG, "Failed to import encrypted key with given password");
                finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError error) {
                _LogSystem.i(TAG, "Failed to import encrypted key with network error: " + error);
                finishWithError(callback, error);
            }

            @Override
            public void success(User user) {
                // If either kAuth or kConf has no stored checksum, saveChecksum computes new ones
                // now, so later validateCheckSum calls have a value to compare against.
                if (user.kAuth.getCheckSum() == null || user.kConf.getCheckSum() == null) {
                    _LogSystem.w(TAG, "Missing checksum for at least one of symmetric keys, calculating new ones");
                    user.saveChecksum();
                }

                finishWithSuccess(callback, user);
            }
        });
    }

    /**
     * Sends the account changes verification to the server and updates the user's key info
     *
     * @param user        a user that initiated this operation
     * @param nonce       nonce from the verification QR-code, may be null
     * @param signature   signature of the server random
     * @param callback    target callback
     * @param goodKeyInfo keys info for user's signature
     */
    public static void verifyAccountChanges(User user, String nonce, String[] signature, UserCallback callback,
                                            KeyInfo[] goodKeyInfo) {
        // Thin public wrapper. signature[0] and goodKeyInfo[0] are null when acceptAccountChanges
        // needed no signature, and verifyAccountChangesLambda allows for that.
        verifyAccountChangesLambda(user, nonce, signature, callback, goodKeyInfo);
    }

    /**
     * Renews the user: registers a cloned user with approval, stores it, approves its device on behalf of
     * the old user and replaces the old user with the clone
     * @param user        a user to be renewed
     * @param name        new name of the user, the old name is kept if null
     * @param deviceName  name of the device
     * @param password    password for storing the cloned user
     * @param callback    target callback
     */
    public static void renew(User user, final String name, final String deviceName, final String password, final UserCallback callback) {
        // Renewal chain, where each step starts in the previous one's success: register a clone
        // with approval under the old user's userId, pick a storage name, store the clone, find
        // its pending device among the old user's devices, approve it with the old user, refresh
        // the clone's status, then revoke and replace the old user. Failures before the clone is
        // stored only report the error. Later ones go through cancelRenewing, which also revokes
        // and deletes the clone.
        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;
        // finalNewName is the name the user should end with: the given name, or the old user's
        // name when name is null.
        final String finalNewName = name == null ? user.name : name; // set new name or keep old name
        // The old user's registered push token is reused, and user.userId is passed as the uid for
        // the approval registration.
        createUserWithApproval(user.externalId, user.alias, user.serviceUrl, deviceName,
                new PushNotificationData(user.registeredPushToken), user.userId, new UserCallback() {
            @Override
            public void success(final User clonedUser) {
                // Single-element array, so the nested callbacks can set the storage name chosen
                // below and read it later.
                final String[] newNameForUser = new String[1];

                clonedUser.name = finalNewName;

                UsersManager.listStorage(new UsersCallback() {

                    @Override
                    public void success(List<User> list) {

                        // If any stored user already has the target name, such as the old user
                        // when its name is kept, the clone is stored under a random UUID name for
                        // now. replaceWithNewUser later renames it to finalNewName, after the old
                        // user is deleted.
                        User sameName = list.stream().filter(u -> u.name.equals(clonedUser.name)).findFirst().orElse(null);

                        if(sameName != null) newNameForUser[0] = UUID.randomUUID().toString();
                        else  newNameForUser[0] = finalNewName;

                        UsersManagerNonQual.store(clonedUser, newNameForUser[0], password, new UserCallback() {
                            @Override
                            public void success(final User storedUser) {

                                // The pending device is looked up among the old user's devices,
                                // and the approval below is also done with the old user.
                                DevicesManager.listDevices(user, new DevicesNetworkCallback() {
                                    @Override
                                    public void success(Device[] devices) {
                                        // The clone's device is taken to be the first one with
                                        // status ApproveRequired and the given deviceName. If
                                        // several match, only the first is approved.
                                        Device approvalDevice = Arrays.stream(devices)
                                                .filter(d -> d.status == Device.DeviceStatus.ApproveRequired && d.deviceName.equals(deviceName))
                                                .findFirst().orElse(null);

                                        if(approvalDevice != null) {
                                            DevicesManagerNonQual.approve(user, approvalDevice, new NetworkCallback() {
                                                @Override
                                                public void success() {
                                                    UsersManager.updateStatus(storedUser, new UserCallback() {
                                                        @Override
                                                        public void success(User updatedUser) {
                                                            // Only an Active clone goes on to completion. Any
                                                            // other status after approval cancels the renewal
                                                            // with Error 9, which revokes and deletes the clone.
                                                            if(updatedUser.status == Device.DeviceStatus.Active) {
                                                                // The storage name chosen above is passed as
                                                                // oldUserName and finalNewName as newName, so
                                                                // replaceWithNewUser renames the clone only when a
                                                                // UUID name had to be used.
                                                                completeRenewalForUsers(core, user, updatedUser, newNameForUser[0], finalNewName, callback);
                                                            } else {
                                                                _LogSystem.e(TAG, "Cloned user not active");
                                                                cancelRenewingWithError(updatedUser, new Error(9), callback);
                                                            }
                                                        }

                                                        @Override
                                                        public void error(Error error) {
                                                            cancelRenewingWithError(storedUser, error, callback);
                                                        }

                                                        @Override
                                                        public void error(NetworkError error) {
                                                            cancelRenewingWithNetworkError(storedUser, error, callback);
                                                        }
                                                    });
                                                }

                                                @Override
                                                public void error(NetworkError error) {
                                                    cancelRenewingWithNetworkError(storedUser, error, callback);
                                                }
                                            });
                                        } else {
                                            _LogSystem.e(TAG, "Cannot find device to approve");
                                            // With no matching device, the renewal is cancelled
                                            // with Error 29, and the stored clone is revoked and
                                            // deleted.
                                            cancelRenewingWithError(storedUser, new Error(29), callback);
                                        }
                                    }

                                    @Override
                                    public void error(NetworkError error) {
                                        cancelRenewingWithNetworkError(storedUser, error, callback);
                                    }
                                });
                            }

                            @Override
                            public void error(Error error) {
                                // The clone could not be stored, so nothing is revoked or deleted
                                // here, and the error is forwarded as is.
                                finishWithError(callback, error);
                            }

                            @Override
                            public void error(NetworkError error) {
                                finishWithError(callback, error);
                            }
                        });
                    }

                    @Override
                    public void error(Error error) {
                        // A failure to list storage ends the renewal with that error, and the
                        // registered clone is left as it is.
                        finishWithError(callback, error);
                    }
                });
            }

            @Override
            public void error(Error error) {
                finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }
        });
    }

    // Sends the nonce, the user's profile and the first signature (null when none was made) to
    // deviceVerify. On an Active device it updates the user and, when a key info was chosen,
    // replaces the stored key info with one under the user's userId. Any other status ends with
    // Error 19.
    private static void verifyAccountChangesLambda(User user, String code, String[] signatures,
                                                   UserCallback callback, KeyInfo[] targetKeyInfo) {

        // The SDK instance is used directly. When reached from acceptAccountChanges, it has
        // already been checked there.
        CKey.getInstance().core.networkManager.deviceVerify(user, code, user.profile, signatures[0], new DeviceNetworkCallback() {
            @Override
            public void error(NetworkError error) {
                finishWithError(callback, error);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                notifyTaskCreated(callback, task);
            }

            @Override
            public void success(Device deviceInfo) {
                if (deviceInfo.status != Device.DeviceStatus.Active) {
                    finishWithError(callback, new Error(19));
                    return;
                }

                // The PIN is read before updateFromDeviceInfo. For localGeneric keys, this lets
                // the container PIN be changed from the value derived before the update to the
                // value derived after it.
                String oldPin = KeyInfo.getPin(user.userId);
                if (user.updateFromDeviceInfo(deviceInfo)) {
                    if (targetKeyInfo[0] != null) {
                        if (targetKeyInfo[0].keysSourceIdentifier.equals(KeysSourceIdentifier.localGeneric)) {
                            String newPin = KeyInfo.getPin(user.userId);
                            // A non-zero changePin result aborts with Error 37 carrying that
                            // result, and the stored key info is left unchanged.
                            int result = NativeLibraryWrapper.changePin(targetKeyInfo[0].provName, targetKeyInfo[0].provType,
                                    targetKeyInfo[0].containerName, oldPin, newPin);
                            _LogSystem.i(TAG, IntSuffixText.concatInt("Changed PIN with result: ", result));
                            if (result != 0) {
                                finishWithError(callback, new Error(37, result));
                                return;
                            }
                        }
                        // The replacement KeyInfo copies the provider name, type, container name,
                        // exportability, source identifier and certificate id from the old entry,
                        // and takes the user's current userId. replaceKeyInfo then swaps it in for
                        // the old entry.
                        KeyInfo newKeyInfo = new KeyInfo(user.userId, targetKeyInfo[0].provName, targetKeyInfo[0].provType,
                                targetKeyInfo[0].containerName, targetKeyInfo[0].isExportable);
                        newKeyInfo.keysSourceIdentifier = targetKeyInfo[0].keysSourceIdentifier;

                        newKeyInfo.certificateId = targetKeyInfo[0].certificateId;

                        _LogSystem.d(TAG, "Replace keyInfo " + targetKeyInfo[0] + " to " + newKeyInfo);
                        CKey.getInstance().core.storageManager.replaceKeyInfo(targetKeyInfo[0], newKeyInfo);
                    }
                    finishWithSuccess(callback, user);
                } else {
                    _LogSystem.e(TAG, "Failed to update " + user + " from device info");
                    // If the user cannot be updated from the device info, Error 6 is reported and
                    // no key info is touched.
                    finishWithError(callback, new Error(6));
                }
            }
        });
    }

    private static void restoreBackupLambda(String path, String password, UserCallback callback) {
        // Runs on the caller's thread and uses the SDK instance directly, so the SDK must already
        // be initialized. restoreBackup below checks the instance and uses a new thread.
        _BackupsManager.restoreBackup(CKey.getInstance().core, path, password, callback);
    }

    public static void restoreBackupWithCore(String path, String password, UserCallback callback) {
        // Synchronous counterpart of restoreBackup; the SDK must already be initialized.
        restoreBackupLambda(path, password, callback);
    }

    public static void replaceUserWithClone(final _CKeyCore core, User oldUser, User clonedUser, String oldUserName, String newName, UserCallback callback) {
        // Public entry to the final renewal step that does not revoke the old user first.
        // completeRenewalForUsers below revokes before replacing.
        replaceWithNewUser(core, oldUser, clonedUser, oldUserName, newName, callback);
    }


    public static void completeRenewalForUsers(final _CKeyCore core, User oldUser, User clonedUser, String oldUserName, String newName, UserCallback callback) {
        // Public entry to the final renewal step: the old user is revoked at the server and then
        // replaced by the clone, whatever the revoke outcome.
        completeRenewing(core, oldUser, clonedUser, oldUserName, newName, callback);

    }

    public static void acceptAccountChanges(User user, QRCodeVerification verification, UserCallback callback) {
        // Delegates with a null keysSource. For a user whose signatureRequired flag is set, this
        // overload therefore ends with Error 34 unless an earlier check fails first.
        acceptAccountChanges(user, verification, null, callback);
    }

    /**
     * Method that accepts account changes from dss.
     * <p>
     * If the user requires a nonce, the verification QR code is checked against the user.
     * If the user requires a signature, a server random is signed with the user's key.
     *
     * @param user        User that wants to accept account changes
     * @param qrcode      verification QR code
     * @param keysSource  KeysSource source for keys
     * @param callback    target callback
     */
    public static void acceptAccountChanges(User user, QRCodeVerification qrcode, KeysSource keysSource, UserCallback callback) {
        // Checks run in a fixed order, and each failure stops the method: SDK instance (53),
        // status NotVerified with a profile (19), ready to sign (13), then the nonce and signature
        // parts. verifyAccountChanges sends the verification only after both parts succeed.
        _LogSystem.i(TAG, UserSuffixText.appendUser("Accepting account changes for ", user));


        if(CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        // Single-element array, so the random callback below can record the chosen key info, which
        // cont later passes on.
        final KeyInfo[] newKeyInfo = new KeyInfo[1];

        if (user.status != Device.DeviceStatus.NotVerified || user.profile == null) {
            finishWithError(callback, new Error(19));
            return;
        }

        if (!user.isReadyToSign()) {
            finishWithError(callback, new Error(13));
            return;
        }

        String nonceBase64 = null;
        if (user.nonceRequired) {
            if (qrcode == null) {
                finishWithError(callback, new Error(34));
                return;
            }

            // The QR code's kid, uid and service URL must all match the user's, compared
            // case-insensitively; any mismatch is Error 20. A null cKeyId, userId or serviceUrl on
            // the user throws here.
            if (!user.cKeyId.equalsIgnoreCase(qrcode.kid) || !user.userId.equalsIgnoreCase(qrcode.uid)
                    || !user.serviceUrl.equalsIgnoreCase(qrcode.serviceURL)) {
                finishWithError(callback, new Error(20));
                return;
            }

            // The QR seed is decoded from Base64 and fed to the native entropy pool. A non-zero
            // result is Error 37 with that code. Only on success is the QR nonce kept for the
            // verify request.
            byte[] seed = _ByteConverter.base64ToByte(qrcode.seed);
            int entropyResult = NativeLibraryWrapper.addEntropy(seed);
            if (entropyResult != 0) {
                _LogSystem.e(TAG, IntSuffixText.concatInt("Failed adding entropy, error code = ", entropyResult));
                finishWithError(callback, new Error(37, entropyResult));
                return;
            } else {
                nonceBase64 = qrcode.nonce;
            }
        }

        // Filled inside the random callback with the Base64 signature. It stays null when no
        // signature is required.
        final String[] signature = new String[1];

        final String finalNonceBase64 = nonceBase64;

        // cont runs the verification either at once, when no signature is needed, or from inside
        // the random callback once signature[0] has been set.
        Runnable cont = new Runnable() {
            @Override
            public void run() {
                verifyAccountChanges(user, finalNonceBase64, signature, callback, newKeyInfo);
            }
        };

        if (user.signatureRequired) {

            if(keysSource == null) {
                _LogSystem.e(TAG, "Missing keysSource for signature required");
                finishWithError(callback, new Error(34));
                return;
            }

            // Only the first key info stored for the user is used. An empty list or a null first
            // entry ends with Error 35.
            List<KeyInfo> infoList = CKey.getInstance().core.storageManager.findKeysInfoForUser(user);

            if(infoList.isEmpty() || infoList.get(0) == null) {
                _LogSystem.e(TAG, "No key info found to confirm account changes");
                finishWithError(callback, new Error(35));
                return;
            }

            newKeyInfo[0] = infoList.get(0);

            // Signing needs a fresh server random. It is fetched for the user, decoded from Base64
            // and signed with the key in the container named by the chosen key info.
            CKey.getInstance().core.networkManager.deviceGetRandom(user, new __net_NetworkManager.RandomNetworkCallback() {
                @Override
                public void success(_Random random) {
                    byte[] token = _ByteConverter.base64ToByte(random.getRandom());

                    // The PIN depends on the keys source: derived from the userId for
                    // KeysSourceLocalGeneric, supplied by the source for KeysSourcePinAccessible,
                    // and null for any other source.
                    String pinCode = null;
                    KeysSource currentKeysSource = keysSource;
                    if(currentKeysSource instanceof KeysSourceLocalGeneric) {
                        pinCode = KeyInfo.getPin(user.userId);

                    } else if(currentKeysSource instanceof KeysSourcePinAccessible) {
                        pinCode = ((KeysSourcePinAccessible) keysSource).getPin();
                    }

                    // openContainer fills gateway with two handles. gateway[0] is passed to sign,
                    // and both handles are passed to closeContainer afterwards.
                    long[] gateway = new long[2];
                    int openResult = NativeLibraryWrapper.openContainer(newKeyInfo[0].provName, newKeyInfo[0].provType,
                            newKeyInfo[0].containerName, pinCode, gateway);

                    if (openResult != 0) {
                        // One specific native result maps to Error 5. Every other non-zero result
                        // is wrapped as Error 37 with the raw code.
                        if (openResult == 0x8010006B) {
                            finishWithError(callback, new Error(5));
                            return;
                        }
                        finishWithError(callback, new Error(37, openResult));
                        return;
                    }

                    // sign token with key from container
                    int[] error = new int[1];
                    // The server random is signed with the container's key. The container is
                    // closed right after, before the signature is encoded and the verification
                    // continues.
                    byte[] signatureByte = NativeLibraryWrapper.sign(newKeyInfo[0].provType, gateway[0], true,
                            token, token.length, error);

                    _LogSystem.i(TAG, "--closeContainer");
                    NativeLibraryWrapper.closeContainer(gateway[0], gateway[1]);

                    signature[0] = _ByteConverter.byteToBase64String(signatureByte);

                    cont.run();
                }

                @Override
                public void error(NetworkError error) {
                    finishWithError(callback, error);
                }
            });
        } else {
            cont.run();
        }
    }

    // The old user is revoked at the server first. A revoke failure is only logged, and
    // replaceWithNewUser runs in both cases, so the local replacement happens either way.
    private static void completeRenewing(final _CKeyCore core, final User oldUser, final User clonedUser, final String oldUserName, final String newName, UserCallback callback) {
        revoke(oldUser, new NetworkCallback() {


            @Override
            public void success() {
                replaceWithNewUser(core, oldUser, clonedUser, oldUserName, newName, callback);
            }

            @Override
            public void error(NetworkError error) {
                _LogSystem.e(TAG, "Old user not revoke with error: "+ error);
                replaceWithNewUser(core, oldUser, clonedUser, oldUserName, newName, callback);
            }
        });
    }

    // Local replacement in a fixed order. First the key protection item is moved from oldUser.name
    // to the clone's name, before the old user is deleted and reset. Then the clone is renamed if
    // its storage name differs from the target. Failures in any step are only logged, and the
    // callback receives success with the clone.
    private static void replaceWithNewUser(_CKeyCore core, User oldUser, User clonedUser, String oldUserName, String newName, UserCallback callback) {
        if(!core.storageManager.changeKeyNameForProtectionItem(oldUser.name, clonedUser.name)) {
            _LogSystem.e(TAG, "Failed to rename protection method for key, it might result in inability to use biometry instead of password");
        }

        //delete old user, cause it's replaced by clonedUser
        Error error = UsersManager.delete(oldUser);
        if (error.getType() != 0) {
            _LogSystem.e(TAG, UserSuffixText.appendUser("Failed to delete oldUser: ", oldUser));
        }
        oldUser.reset();

        // Example: the clone was stored under a UUID because the old user held the target name.
        // oldUserName is then that UUID and newName the target, so the clone is renamed now that
        // the old user is gone. When the two are equal, the rename is skipped and a type-0 Error
        // marks success.
        if(!newName.equals(oldUserName)) {
            error = UsersManager.rename(clonedUser, newName);
        } else { error = new Error(0); } //no error case

        if (error.getType() != 0) {
            _LogSystem.e(TAG, "Failed to rename clonedUser: "+ clonedUser + "to name: " + newName);
        }

        //call success on clonedUser
        finishWithSuccess(callback, clonedUser);
    }

    // Rollback for a clone whose renewal failed: revoke it at the server and delete it locally
    // whatever the revoke result. The caller gets the original error, not the revoke error.
    private static void cancelRenewing(final User clonedUser, final Error error, final UserCallback callback) {
        UsersManager.revoke(clonedUser, new UserCallback() {
            @Override
            public void success(User user) {
                UsersManager.delete(user);
                finishWithError(callback, error);
            }

            @Override
            public void error(Error errorRevoke) {
                UsersManager.delete(clonedUser);
                _LogSystem.e(TAG, "Failed to revoke cloned user " + clonedUser + " with error: " + errorRevoke);

                finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError errorRevoke) {
                UsersManager.delete(clonedUser);
                _LogSystem.e(TAG, "Failed to revoke cloned user " + clonedUser + " with error: " + errorRevoke);
                finishWithError(callback, error);
            }
        });
    }

    // Same rollback as the overload above, but for a NetworkError; the two differ only in the
    // error type passed to finishWithError.
    private static void cancelRenewing(final User clonedUser, final NetworkError error, final UserCallback callback) {
        UsersManager.revoke(clonedUser, new UserCallback() {
            @Override
            public void success(User user) {
                UsersManager.delete(user);
                finishWithError(callback, error);
            }

            @Override
            public void error(Error errorRevoke) {
                UsersManager.delete(clonedUser);
                _LogSystem.e(TAG, "Failed to revoke cloned user " + clonedUser + " with error: " + errorRevoke);

                finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError errorRevoke) {
                UsersManager.delete(clonedUser);
                _LogSystem.e(TAG, "Failed to revoke cloned user " + clonedUser + " with error: " + errorRevoke);
                finishWithError(callback, error);

            }
        });
    }

    public static void cancelRenewingWithError(User clonedUser, Error error, UserCallback callback) {
        // Public wrapper; the static type of error selects the Error overload of cancelRenewing.
        cancelRenewing(clonedUser, error, callback);
    }

    public static void cancelRenewingWithNetworkError(User clonedUser, NetworkError error, UserCallback callback) {
        // Public wrapper that selects the NetworkError overload of cancelRenewing.
        cancelRenewing(clonedUser, error, callback);
    }

    /**
     * Checks the approval status of the user's device at the server
     *
     * @param user     user being approved, has to be saved before
     * @param callback target callback
     */
    public static void checkApprovalStatus(User user, UserCallback callback) {
        // Only saved, not yet active users are checked at the server. An Active user succeeds at
        // once without a request, and a Created user fails with Error 19.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        if (user.status == Device.DeviceStatus.Active) {
            _LogSystem.w(TAG, "Device has already been confirmed, nothing will be checked");

            finishWithSuccess(callback, user);
            return;
        }

        if (user.status == Device.DeviceStatus.Created) {
            _LogSystem.e(TAG, "User must be saved before running this operation");

            finishWithError(callback, new Error(19));
            return;
        }

        _LogSystem.i(TAG, "Checking device approval status");

        CKey.getInstance().core.networkManager.deviceCheck(user, new DeviceNetworkCallback() {
            @Override
            public void success(Device deviceInfo) {
                // A device without a status is treated like a pending one and reported as
                // NetworkError 11.
                if (deviceInfo.status == null) {
                    finishWithError(callback, new NetworkError(11));
                    return;
                }

                // The user is updated from the server's device info before the status is judged,
                // so a rejected or expired result still leaves the user carrying the server's
                // data.
                if (!user.updateFromDeviceInfo(deviceInfo)) {
                    _LogSystem.e(TAG, "Failed to update " + user + " from device info");
                    finishWithError(callback, new Error(6));
                    return;
                }

                // Rejected gives NetworkError 8, Expired gives NetworkError 9, Active gives
                // success with the updated user, and every other status gives NetworkError 11.
                switch (deviceInfo.status) {
                    case Rejected:
                        finishWithError(callback, new NetworkError(8));
                        break;
                    case Expired:
                        finishWithError(callback, new NetworkError(9));
                        break;
                    case Active:
                        finishWithSuccess(callback, user);
                        break;
                    case ApproveRequired:
                    case InitiateRequired:
                    case Inactive:
                    default:
                        finishWithError(callback, new NetworkError(11));
                        break;
                }
            }

            @Override
            public void error(NetworkError networkError) {
                finishWithError(callback, networkError);
            }

            @Override
            public void onTaskCreated(AsyncTask task) {
                notifyTaskCreated(callback, task);
            }

        });
    }

    /**
     * Revokes the user's device at the server
     *
     * @param user     a user that sends request
     * @param callback target callback
     */
    public static void revoke(User user, NetworkCallback callback) {
        // Same SDK check as elsewhere, but the error here goes to a NetworkCallback.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        // The server is asked to delete the device identified by the user's cKeyId. Nothing is
        // removed from local storage here; callers such as cancelRenewing delete the user
        // themselves.
        CKey.getInstance().core.networkManager.deviceDelete(user, user.cKeyId, callback);
    }

    /**
     * Stores the user with the given name.<p/>
     * Stored users with the same kid and uid are deleted before.
     *
     * @param activity activity used by the coordinator, may be null
     * @param user     the user
     * @param name     the name of user by which it will be stored
     * @param callback target callback
     */
    public static void store(Activity activity, User user, String name, UserCallback callback) {
        // Sets the name, deletes any stored record with the same cKeyId and userId, then hands the
        // user to the coordinator. After the init check, this method does not call the callback
        // itself; the coordinator holds it.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;
        user.name = name;

        // Stored records are matched first on cKeyId, then on userId. A record whose userId is
        // null is never deleted, and each delete result is only logged.
        for (User storedUser : core.storageManager.listRecords()) {
            if (storedUser.cKeyId.equals(user.cKeyId)) {
                String userId = storedUser.userId;
                if (userId != null && userId.equals(user.userId)) {
                    _LogSystem.w(TAG, new StringBuilder("User with kid ").append(user.cKeyId)
                            .append(", uid ").append(user.userId).append(" exists").toString());
                    _LogSystem.i(TAG, "Deleted old key: " + UsersManager.delete(storedUser));
                }
            }
        }

        // The callback is saved before workWithUser starts the RestoreFromBackup action with null
        // and false arguments.
        core.coordinator.saveCallback(callback);
        core.coordinator.workWithUser(activity, user, __ui_BaseCoordinator.Action.RestoreFromBackup, null, null, false,
                false);
    }

    /**
     * Stores the user with the given name.
     *
     * @param user     the user
     * @param name     the name of user by which it will be stored
     * @param callback target callback
     */
    public static void store(final User user, final String name, final UserCallback callback) {
        // Passes a null activity to the overload above.
        store(null, user, name, callback);
    }

    /**
     * Stores the user with passed password and confirms the device at the server.<p/>
     * Users restored from backup are not confirmed.
     *
     * @param user     the user
     * @param name     the name of user by which it will be stored
     * @param password user's password
     * @param callback target callback
     */
    public static void store(final User user, final String name, final String password, final UserCallback callback) {

        // Stores the user under name with the password, then confirms the device at the server
        // unless the stored user was restored from backup. A snapshot of the user is kept so that
        // storage or network failures can return the user object to its earlier state.
        _LogSystem.ms(TAG, "store() " + user + " with name " + name);

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        final _CKeyCore core = CKey.getInstance().core;

        // A non-null storageID means the user is already stored, so success is reported at once
        // and nothing is stored or confirmed.
        if (user.storageID != null) {
            _LogSystem.w(TAG, "Trying to save user which has already been saved, quitting");
            finishWithSuccess(callback, user);
            return;
        }

        // backedUpUser takes the same protocol and the fields copied by update. The error paths
        // below apply it back to the user object.
        User backedUpUser = new User();
        backedUpUser.setProtocol(user.protocol);
        backedUpUser.update(user);

        core.storageManager.storeRecord(user, name, password, false, new UserCallback() {

            @Override
            public void success(User user) {
                // Users restored from backup are reported as stored without a deviceConfirm
                // request.
                if (user.wasRestored) {
                    _LogSystem.i(TAG, "User is restored from backup, withdraw sending event to server");
                    finishWithSuccess(callback, user);
                    return;
                }
                core.networkManager.deviceConfirm(user, new DeviceNetworkCallback() {
                    @Override
                    public void success(Device deviceInfo) {

                        // If the confirmed device is Inactive, Rejected or Expired, the
                        // just-stored record is deleted and the call ends with Error 19. The user
                        // object is not restored from the snapshot in this branch.
                        if ((deviceInfo.getStatus() == Device.DeviceStatus.Inactive)
                                || (deviceInfo.getStatus() == Device.DeviceStatus.Rejected)
                                || (deviceInfo.getStatus() == Device.DeviceStatus.Expired)
                        ) {
                            _LogSystem.w(TAG, "Device status is invalid, user is deleted from storage: " +
                                    core.storageManager.deleteRecord(user.storageID));
                            finishWithError(callback, new Error(19));
                            return;
                        }

                        if (!user.updateFromDeviceInfo(deviceInfo)) {
                            _LogSystem.e(TAG, "Failed to update " + user + " from device info");
                            finishWithError(callback, new Error(6));
                            return;
                        }

                        finishWithSuccess(callback, user);
                    }

                    @Override
                    public void error(NetworkError error) {
                        // The record is deleted using the current storageID before the snapshot is
                        // applied back to the user object, and only then is the network error
                        // forwarded.
                        _LogSystem.w(TAG, "Operation failed, user is deleted from storage: " +
                                core.storageManager.deleteRecord(user.storageID));
                        user.update(backedUpUser);
                        finishWithError(callback, error);
                    }

                    @Override
                    public void onTaskCreated(AsyncTask task) {
                        notifyTaskCreated(callback, task);
                    }
                });
            }

            @Override
            public void error(Error error) {
                _LogSystem.e(TAG, "Failed to store user with error " + error.getType());
                // The user object is restored from the snapshot before the storage error is
                // forwarded.
                user.update(backedUpUser);
                finishWithError(callback, error);
            }

            @Override
            public void error(NetworkError error) {
                _LogSystem.e(TAG, "Failed to store user with error " + error.getType());
                user.update(backedUpUser);
                finishWithError(callback, error);
            }
        });
    }

    // After the SDK, readiness and non-empty-password checks, the backup runs on a newly started
    // thread, so this method returns before it completes. _BackupsManager receives the callback.
    public static void createBackup(User user, String password, UserBackupCallback callback) {
        _LogSystem.ms(TAG, UserSuffixText.appendUser("createBackup() for ", user));

        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = CKey.getInstance().core;

        if (!user.isReadyToSign()) {
            finishWithError(callback, new Error(13));
            return;
        }

        // An empty password is rejected with Error 4; a null one throws NullPointerException.
        if (password.isEmpty()) {
            finishWithError(callback, new Error(4));
            return;
        }

        new Thread(() -> _BackupsManager.createBackup(core, user, password, callback)).start();
    }

    /**
     * <p> Restores user from backup in a background thread.
     *
     * @param path     path to backup file
     * @param password backup password
     * @param callback target callback
     */

    public static void restoreBackup(String path, String password, UserCallback callback) {
        // Only the SDK instance is checked. The path and password go unchecked to
        // _BackupsManager.restoreBackup on a new thread, which receives the callback.
        if (CKey.getInstance() == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            finishWithError(callback, new Error(53));
            return;
        }

        new Thread(() -> _BackupsManager.restoreBackup(CKey.getInstance().core, path, password, callback)).start();
    }

}
