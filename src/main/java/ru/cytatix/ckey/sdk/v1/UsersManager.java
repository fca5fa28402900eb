package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback;
import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.OperationsHistoryCallback;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;
import ru.cytatix.ckey.sdk.v1.utils.UsersCallback;

/**
 *  User related operations which driven by users
 */
public final class UsersManager extends _CallbackInvoker {
    /**
     * Tag used for every log line of this class.
     */
    private static final String TAG = "UsersManager";

    /**
     * Creates new user with dsk in internal storage.
     *
     * @param activity to interact with user
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation (for auth in Push and USB forms)
     * @param userId Unique user id on server
     * @param userSubject Unique user subject on server
     * @param pushData Push service personal for this user data
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param callback To notify on result
     */
    public static void createUser(Activity activity, String owner, String rid, String name, String userId, String userSubject,
                                  PushNotificationData pushData, boolean attached, UserCallback callback) {
        _LogSystem.ms(TAG, "createUser() with name " + name + " at " + userId);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            // Every method here reports an uninitialized SDK as Error(53). In that case nothing is
            // saved on the coordinator and no request is made.
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        // The callback is handed to the coordinator first. register takes no callback argument, so
        // the result reaches the caller only through the saved one. The same order holds for every
        // coordinator call in this class.
        core.coordinator.saveCallback(callback);
        // The online way passes no approver (null) and a timeout of 0.
        core.coordinator.register(activity, owner, rid, name, userId, userSubject, pushData, attached,null, 0, __ui_BaseCoordinator.RegistrationWay.Online, null);
    }

    /**
     * Creates new user with dsk in internal storage, registered with approval from another device.
     *
     * @param activity to interact with user
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation (for auth in Push and USB forms)
     * @param userId Unique user id on server
     * @param userSubject Unique user subject on server
     * @param pushData Push service personal for this user data
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param approverId Unique id of approver
     * @param approvalTimeout Time waited for approval
     * @param callback To notify on result
     */
    public static void createUserWithApproval(Activity activity, String owner, String rid, String name, String userId, String userSubject, PushNotificationData pushData, String approverId, float approvalTimeout, boolean attached, UserCallback callback) {
        _LogSystem.ms(TAG, "createUserWithApproval() with name " + name + " at " + userId);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        core.coordinator.saveCallback(callback);
        core.coordinator.register(activity, owner, rid, name, userId, userSubject, pushData, attached, approverId, approvalTimeout, __ui_BaseCoordinator.RegistrationWay.AnotherDevice, null);
    }

    /**
     * Creates new user with qrcode
     * @param activity to interact with user
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation
     * @param userSubject Unique user subject on server
     * @param pushToken Push service personal for this user data
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param qrCode Init qr code
     * @param callback Notifies about result
     */
    public static void createUserWithInitQR(Activity activity, String owner, String rid, String name, String userSubject, PushNotificationData pushToken, boolean attached, QRCodeKinit qrCode, UserCallback callback) {
        _LogSystem.ms(TAG, "createUserWithInitQR() with name " + name);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        core.coordinator.saveCallback(callback);
        // The QR way passes a null userId and no approver; the QR code is passed in its place.
        core.coordinator.register(activity, owner, rid, name,null, userSubject, pushToken, attached, null,0, __ui_BaseCoordinator.RegistrationWay.KInit, qrCode);
    }

    /**
     * The method requests user status update.
     *
     * @param user User to update status
     * @param callback To notify on result
     */
    public static void updateStatus(User user, UserCallback callback) {
        _LogSystem.ms(TAG, "updateStatus() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        // The result arrives later through the network callback. This method returns before the
        // status is updated.
        cKey.core.networkManager.deviceByKid(user, new DevicesNetworkCallback() {
            @Override
            public void error(NetworkError error) {
                _CallbackInvoker.finishWithError(callback, error);
            }

            @Override
            public void success(Device[] devices) {
                _LogSystem.i(TAG, "Received " + devices.length + " devices");
                // Exactly one device must match the user. Zero or several devices both end with
                // NetworkError(12), and the user is left unchanged.
                if (devices.length != 1) {
                    _CallbackInvoker.finishWithError(callback, new NetworkError(12));
                    return;
                }

                // The passed user is updated in place, and the same instance is returned on
                // success.
                if (user.updateStatusesFromDeviceInfo(devices[0])) {
                    _CallbackInvoker.finishWithSuccess(callback, user);
                } else {
                    _LogSystem.e(TAG, "Failed to update " + user + " from device info");
                    _CallbackInvoker.finishWithError(callback, new Error(6));
                }
            }
        });
    }

    /**
     * Renames the stored user.
     *
     * @param user User to rename
     * @param newName New user name in convenient representation
     * @return Error result
     */
    public static Error rename(User user, String newName) {
        _LogSystem.ms(TAG, "rename() for " + user +" to " + newName);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new Error(53);
        }

        _CKeyCore core = cKey.core;
        // A user without a storageID is not in storage and cannot be renamed. This is checked
        // before the new name is validated.
        if (user.storageID == null || user.storageID.isEmpty()){
            return new Error(9);
        }
        // newName must not be null, because isEmpty is called on it directly. An empty name gives
        // Error(3).
        if (newName.isEmpty()) {
            return new Error(3);
        }

        // Names must be unique across stored records. The match on the user's own storageID is
        // skipped, so renaming a user to its current name passes this check.
        for (User someUser : core.storageManager.listRecords()) {
            if (someUser.name.equals(newName) && !someUser.storageID.equals(user.storageID)) {
                return new Error(7);
            }
        }

        // The new name is set on the user object before persisting because updateRecord writes
        // that object. On failure the previous name is restored so the in-memory user matches
        // storage again.
        String prevName = user.name;
        user.name = newName;
        if (!core.storageManager.updateRecord(user)) {
            user.name = prevName;
            return new Error(6);
        }

        // The protection item is keyed by name, so it is moved only after the record update
        // succeeds. A failure here is logged but not rolled back, and rename still returns
        // Error(0) with the new name stored.
        if (!core.storageManager.changeKeyNameForProtectionItem(prevName, newName)) {
            _LogSystem.e(TAG, "Failed to rename protection method for key, it might result in inability to use biometry instead of password");
        }

        return new Error(0);
    }

    /**
     * Method delete provided user from storages without any notification to server. Usually
     * this method should not be used individually, call revoke() method instead.
     *
     * @param user User to delete directly
     * @return Error result
     */
    public static Error delete(User user) {
        _LogSystem.ms(TAG, "delete() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new Error(53);
        }

        _CKeyCore core = cKey.core;
        // storageID is cleared only after deleteRecord succeeds, so a failed delete leaves the
        // user object unchanged and returns Error(1).
        if (core.storageManager.deleteRecord(user.storageID)) {
            user.storageID = null;

            // The protection item is removed by the user's name, so the name must not be changed
            // between deleting the record and this call. Its result is only logged and does not
            // affect the returned Error(0).
            boolean deletedProtectionItem = core.storageManager.removeProtectionItem(user.name);
            _LogSystem.i(TAG, "Record is deleted, protection info was also deleted: " + deletedProtectionItem);
            if (user.isCryptokey()) {
                // Only key infos that have a dskClientDmask and a cKeyId equal to the user's are
                // removed. Other key infos returned for the user stay in storage, and failed
                // removals are only logged.
                for (KeyInfo keyInfo : core.storageManager.findKeysInfoForUser(user)) {
                    if (keyInfo.dskClientDmask != null && keyInfo.cKeyId != null && keyInfo.cKeyId.equals(user.cKeyId)) {
                        boolean deletedDsk = core.storageManager.removeKeyPair(keyInfo);
                        _LogSystem.i(TAG, "Dsk keyinfo " + keyInfo.userId + " was also deleted: " + deletedDsk);
                    }
                }
            }
            return new Error(0);
        } else {
            _LogSystem.w(TAG, "Nothing was deleted from storage");
            return new Error(1);
        }
    }

    /**
     * Request user's dsk renewal.
     *
     * @param activity to interact with user
     * @param user User to request renewal, must be available in account
     * @param name User name in convenient representation (optional, defaults to the current user name)
     * @param location User location (optional)
     * @param callback To notify on result
     */
    public static void renew(Activity activity, User user, String name, String location, UserCallback callback) {
        _LogSystem.ms(TAG, "renew() for " + user);

        // Only null falls back to the stored name. An empty string is passed to the coordinator
        // unchanged.
        String currentName = name;
        if (currentName == null) {
            currentName = user.name;
        }

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        core.coordinator.saveCallback(callback);
        core.coordinator.renew(activity, user, currentName, location);
    }

    /**
     * Revokes user's dsk after checking that the password is not expired.
     *
     * @param activity to interact with user
     * @param user User to revoke, must be available in account
     * @param callback To notify on result
     */
    public static void revoke(Activity activity, User user, UserCallback callback) {
        _LogSystem.ms(TAG, "revoke() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }
        // The revoke runs only through the UserTask, after the expiry check, so a caller's revoke
        // always passes that check first.
        _CKeyCore core = cKey.core;
        // Mode 0 continues with the revoke operation
        checkPasswordExpired(core, user, callback, new UserTask(core, callback, activity, user, 0));
    }

    /**
     * Examines user {@link User#isReadyToSign() status}.
     * If user is ready to sign, callback returns immediately with the user, otherwise
     * the default password is submitted first.
     *
     * @param activity for context to operate with
     * @param user User for which dsk must be loaded
     * @param callback Notifies about result
     */
    public static void submitPassword(Activity activity, User user, UserCallback callback) {
        _LogSystem.ms(TAG, "submitPassword() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }
        _CKeyCore core = cKey.core;

        // A user that is already ready to sign is returned at once, without the default password
        // attempt or any coordinator work.
        if (user.isReadyToSign()) {
            _CallbackInvoker.finishWithSuccess(callback, user);
            return;
        }
        submitDefaultPassword(user, new UserErrorConsumer(core, callback, activity, user));
    }

    /**
     * These public forwarders take the core directly and do not repeat the CKey.getInstance()
     * check. Callers must pass a core from an initialized SDK.
     */
    public static void forwardSubmitPassword(_CKeyCore core, UserCallback callback, Activity activity, User user) {
        performSubmitPassword(core, callback, activity, user);
    }

    public static void forwardSubmitPasswordResult(UserCallback callback, User user, _CKeyCore core, Activity activity, Error result) {
        handleSubmitPasswordResult(callback, user, core, activity, result);
    }

    public static void forwardRevoke(_CKeyCore core, UserCallback callback, Activity activity, User user) {
        performRevoke(core, callback, activity, user);
    }

    private static void performRevoke(_CKeyCore core, UserCallback callback, Activity activity, User user) {
        core.coordinator.saveCallback(callback);
        core.coordinator.workWithUser(activity, user, __ui_BaseCoordinator.Action.Revoke, null, null, false, false);
    }

    private static void performSubmitPassword(_CKeyCore core, UserCallback callback, Activity activity, User user) {
        core.coordinator.saveCallback(callback);
        core.coordinator.workWithUser(activity, user, __ui_BaseCoordinator.Action.SubmitPassword, null, null, false, false);
    }

    /**
     * A result of type 0 means the default password was accepted, so the coordinator flow is
     * skipped. Any other result falls through to the expiry check and then the interactive
     * submission.
     */
    private static void handleSubmitPasswordResult(UserCallback callback, User user, _CKeyCore core, Activity activity, Error result) {
        if (result.getType() == 0) {
            _CallbackInvoker.finishWithSuccess(callback, user);
            return;
        }
        // Mode 1 continues with the password submission through the coordinator
        checkPasswordExpired(core, user, callback, new UserTask(core, callback, activity, user, 1));
    }

    /**
     * The action always receives exactly one Error: 0 when the encrypted default is imported, 5 in
     * every other case. That includes a user without encryptedDefault, and both error callbacks
     * discard the original error.
     */
    public static void submitDefaultPassword (User user, Consumer<Error> action) {
        if (user.encryptedDefault != null) {
            _LogSystem.ms(TAG, "submitDefaultPassword()");
            user.protocol.importEncryptedDefaultKConf(user, new UserCallback() {
                @Override
                public void error(Error error) {
                    action.accept(new Error(5));
                }

                @Override
                public void success(User operand) {
                    action.accept(new Error(0));
                }

                @Override
                public void error(NetworkError error) {
                    action.accept(new Error(5));
                }
            });
        } else {
            action.accept(new Error(5));
        }
    }

    /**
     * Change protection method for user.
     *
     * @param activity to interact with user
     * @param user User for which protection is applied
     * @param legacy Use legacy protection rather then regular
     * @param exceptBiometry Indicates of whether change protection method from biometry to another
     * @param callback To notify if changing was interrupted by what reason
     */
    public static void changePassword(Activity activity, User user, boolean legacy, boolean exceptBiometry, UserCallback callback) {
        _LogSystem.ms(TAG, "changePassword() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        core.coordinator.saveCallback(callback);
        core.coordinator.workWithUser(activity, user, __ui_BaseCoordinator.Action.ChangeProtectionMethod, null, null, legacy, exceptBiometry);
    }

    /**
     * <b>NOT RECOMMENDED</b>
     * <p>The method returns the list of users in storage. </p>
     */
    @Deprecated
    public static List<User> listStorage() {
        // When the SDK is not initialized this returns an empty list, which looks the same as
        // having no stored users.
        _LogSystem.ms(TAG, "Deprecated listStorage()");

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            return new ArrayList<>();
        }

        _CKeyCore core = cKey.core;
        return core.storageManager.listRecords();
    }

    /**
     * The method returns the list of users in storage.
     *
     * @param callback To notify on result
     */
    public static void listStorage(UsersCallback callback) {
        _LogSystem.ms(TAG, "listStorage()");

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            // Unlike the other methods, the callback is called directly in both branches, on the
            // caller's thread and before this method returns.
            callback.error(new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        callback.success(core.storageManager.listRecords());
    }

    /**
     * Updating info about device associated with passed user.
     *
     * @param user User to update info
     * @param pushData Push service personal for this user data
     * @param deviceToken Push service token
     * @param callback To notify on result
     */
    public static void updateDeviceInfo(User user, PushNotificationData pushData, String deviceToken, UserCallback callback) {
        _LogSystem.ms(TAG, "updateDeviceInfo() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        // The callback goes straight to the network manager, so nothing is saved on the
        // coordinator for this operation.
        core.networkManager.updateDeviceInfo(user, pushData, deviceToken, callback);
    }

    /**
     * The method requests information about user operations on server.
     * @param user User to request information
     * @param offset Skip most recent operations from results
     * @param limit The number of operations to include to result
     * @param operationTypes Conditions for the operations types that should be included
     *                       in the result
     * @param callback To notify on result
     */
    public static void getOperationsHistory(User user, int offset, int limit, int[] operationTypes, OperationsHistoryCallback callback) {
        _LogSystem.ms(TAG, "getOperationsHistory() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        // offset, limit and operationTypes are forwarded unchecked; any validation is left to the
        // network manager or the server.
        cKey.core.networkManager.history(user, offset, limit, operationTypes, callback);
    }

    /**
     * To accept public keys changes on server
     * @param activity Provide activity for correct user interaction
     * @param user User instance for kinit accept
     * @param callback To notify on result
     */
    public static void acceptAccountChanges(Activity activity, User user, UserCallback callback) {
        _LogSystem.ms(TAG, "acceptAccountChanges() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        // Only a NotVerified user with a profile can accept changes. Otherwise Error(19) is
        // returned, and the coordinator's saved callback is left untouched.
        if (user.status == Device.DeviceStatus.NotVerified && user.profile != null) {
            core.coordinator.saveCallback(callback);
            core.coordinator.workWithUser(activity, user, __ui_BaseCoordinator.Action.AcceptAccountChanges, null, null, false, false);
        } else {
            _CallbackInvoker.finishWithError(callback, new Error(19));
        }
    }

    /**
     * To verify secret and check approval status if needed
     * @param activity Provide activity for correct user interaction
     * @param user User instance for check secret and status
     * @param qualified Is user status qualified or not
     * @param approvalTimeout Time waited for approval
     * @param callback Listen for approvement status
     */
    public static void checkApprovalStatus(Activity activity, User user, boolean qualified, float approvalTimeout, UserCallback callback) {
        _LogSystem.ms(TAG, "checkApprovalStatus() for " + user);

        // Check sdk was initialized
        CKey cKey = CKey.getInstance();
        if (cKey == null) {
            _LogSystem.e(TAG, "Sdk not initialized");
            _CallbackInvoker.finishWithError(callback, new Error(53));
            return;
        }

        _CKeyCore core = cKey.core;
        // In the qualified branch activity and approvalTimeout are not used, and the callback is
        // not saved on the coordinator.
        if (qualified) {
            UsersManagerNonQual.checkApprovalStatus(user, callback);
        } else {
            core.coordinator.saveCallback(callback);
            core.coordinator.checkApprovalStatus(activity, user, approvalTimeout);
        }
    }

    /**
     * Creates new user with dsk in internal storage.
     *
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation (for auth in Push and USB forms)
     * @param userId Unique user id on server
     * @param userSubject Unique user subject on server
     * @param pushData Push service personal for this user data
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param callback To notify on result
     */
    public static void createUser(String owner, String rid, String name, String userId, String userSubject, PushNotificationData pushData, boolean attached, UserCallback callback) {
        // Overloads without an activity pass null, leaving the coordinator to run without one.
        createUser(null, owner, rid, name, userId, userSubject, pushData, attached, callback);
    }

    /**
     * Creates new user with dsk in internal storage, registered with approval from another device.
     *
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation (for auth in Push and USB forms)
     * @param userId Unique user id on server
     * @param userSubject Unique user subject on server
     * @param pushData Push service personal for this user data
     * @param approverId Unique id of approver
     * @param approvalTimeout Time waited for approval
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param callback To notify on result
     */
    public static void createUserWithApproval(String owner, String rid, String name, String userId, String userSubject, PushNotificationData pushData, String approverId, float approvalTimeout,boolean attached, UserCallback callback) {
        createUserWithApproval(null, owner, rid, name, userId, userSubject, pushData, approverId, approvalTimeout, attached, callback);
    }

    /**
     * Creates new user with dsk in internal storage, registered with approval from another device.
     *
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation (for auth in Push and USB forms)
     * @param userId Unique user id on server
     * @param userSubject Unique user subject on server
     * @param pushData Push service personal for this user data
     * @param approverId Unique id of approver
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param callback To notify on result
     */
    public static void createUserWithApproval(String owner, String rid, String name, String userId, String userSubject, PushNotificationData pushData, String approverId, boolean attached, UserCallback callback) {
        // Omitting the timeout passes 0, the same value the online and QR ways use.
        createUserWithApproval(owner, rid, name, userId, userSubject, pushData, approverId, 0, attached, callback);
    }

    /**
     * Creates new user with qrcode.
     *
     * @param owner Owner of user to enable group functionality
     * @param rid Unique user id
     * @param name User name in convenient representation
     * @param userSubject Unique user subject on server
     * @param pushToken Push service personal for this user data
     * @param attached Indicates of whether user device is attached to system (USB)
     * @param qrCode Init qr code
     * @param callback Notifies about result
     */
    public static void createUserWithInitQR(String owner, String rid, String name, String userSubject, PushNotificationData pushToken, boolean attached, QRCodeKinit qrCode, UserCallback callback) {
        createUserWithInitQR(null, owner, rid, name, userSubject, pushToken, attached, qrCode, callback);
    }

    /**
     * Request user's dsk renewal.
     *
     * @param user User to request renewal, must be available in account
     * @param name User name in convenient representation (optional)
     * @param loc User location (optional)
     * @param callback To notify on result
     */
    public static void renew(User user, String name, String loc, UserCallback callback) {
        renew(null, user, name, loc, callback);
    }

    /**
     * Revokes user's dsk after checking that the password is not expired.
     *
     * @param user User to revoke, must be available in account
     * @param callback To notify on result
     */
    public static void revoke(User user, UserCallback callback) {
        revoke(null, user, callback);
    }

    /**
     * Examines user {@link User#isReadyToSign() status}.
     * If user is ready to sign, callback returns immediately with the user, otherwise
     * the default password is submitted first.
     * @param user User for which user dsk existence is checked
     * @param callback Notifies about result
     */
    public static void submitPassword(User user, UserCallback callback) {
        submitPassword(null, user, callback);
    }

    /**
     * To verify secret and check approval status if needed
     * @param user User instance for check secret and status
     * @param qualified Is user status qualified or not
     * @param approvalTimeout Time waited for approval
     * @param callback Listen for approvement status
     */
    public static void checkApprovalStatus(User user, boolean qualified, float approvalTimeout, UserCallback callback) {
        checkApprovalStatus(null, user, qualified, approvalTimeout, callback);
    }

    /**
     * To verify secret and check approval status if needed
     * @param user User instance for check secret and status
     * @param qualified Is user status qualified or not
     * @param callback Listen for approvement status
     */
    public static void checkApprovalStatus(User user, boolean qualified, UserCallback callback) {
        // Omitting the timeout passes 0 to the full overload.
        checkApprovalStatus(user, qualified, 0, callback);
    }

    /**
     * Change protection method for user.
     *
     * @param user User for which protection is applied
     * @param legacy Use legacy protection rather then regular
     * @param callback To notify if changing was interrupted by what reason
     */
    public static void changePassword(User user, boolean legacy, UserCallback callback) {
        // This overload never excepts biometry from the change.
        changePassword(null, user, legacy, false, callback);
    }

    /**
     * Change protection method for user.
     *
     * @param user User for which protection is applied
     * @param legacy Use legacy protection rather then regular
     * @param exceptBiometry Except biometry
     * @param callback To notify if changing was interrupted by what reason
     */
    public static void changePassword(User user, boolean legacy, boolean exceptBiometry, UserCallback callback) {
        changePassword(null, user, legacy, exceptBiometry, callback);
    }

    /**
     * To accept public keys changes on server
     * @param user User instance for kinit accept
     * @param callback To notify on result
     */
    public static void acceptAccountChanges(User user, UserCallback callback) {
        acceptAccountChanges(null, user, callback);
    }
}
