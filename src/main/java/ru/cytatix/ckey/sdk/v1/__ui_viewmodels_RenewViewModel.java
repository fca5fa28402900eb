/*
 * Renews an existing user's key after that user's password is checked again. initialize needs
 * keyName and deviceName on top of the parent's extras, and resolveNextState moves state 0 to -11.
 * provideCredentials submits the password and keeps it encrypted on success. It reports through
 * the BiConsumer, where network failures come as the second argument with the first left null.
 * renewUser then decrypts that password, calls renew and hands the result to the coordinator's
 * completeRenew.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Application;
import android.content.Intent;

import java.util.function.BiConsumer;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;
import ru.cytatix.ckey.sdk.v1.utils.UserCallback;

public class __ui_viewmodels_RenewViewModel extends __ui_viewmodels_ViewModelWithUser {

    private static final String TAG = "RenewViewModel";

    private String keyName;
    private String deviceName;

    public __ui_viewmodels_RenewViewModel(Application application) {
        super(application);
    }

    /**
     * Always true here, since renewUser decrypts the password that provideCredentials encrypts.
     */
    @Override
    public boolean needSaveEncryptedPassword() {
        return true;
    }

    @Override
    public void provideCredentials(String password,
            BiConsumer<Error, NetworkError> resultCallback) {
        UsersManagerNonQual.submitPassword(user, password, new UserCallback() {
            @Override
            public void success(User result) {
                // The server accepted the password but it couldn't be kept encrypted; this is
                // reported as error 38 and the state is left unchanged.
                if (!setEncryptedPassword(password)) {
                    Error error = new Error(38);
                    resultCallback.accept(error, null);
                    return;
                }
                // State -12 is set before the caller hears of success.
                setState(-12);
                resultCallback.accept(new Error(0), null);
            }

            @Override
            public void error(Error error) {
                _LogSystem.i(TAG, "Submitted password with result " + error.getType());
                resultCallback.accept(error, null);
            }

            @Override
            public void error(NetworkError networkError) {
                _LogSystem.i(TAG, "Submitted password with result " + networkError.getType());
                resultCallback.accept(null, networkError);
            }
        });
    }

    /**
     * Needs a password encrypted earlier by provideCredentials; without one it closes with error
     * 11 and sends no request.
     */
    public void renewUser() {
        setState(-2);

        String password = getDecryptedPasswordAsString();
        if (password == null) {
            _LogSystem.e(TAG, "Failed to decrypt previously encrypted password");
            closeWithError(new Error(11));
            return;
        }

        UsersManagerNonQual
                .renew(user, keyName, deviceName, password, new UserCallback() {
                    @Override
                    public void success(User result) {
                        setState(-1);

                        if (CKey.getInstance() == null) {
                            _LogSystem.e(TAG, "CKey not initialized");
                            closeWithError(new Error(53));
                            return;
                        }

                        // The user returned by renew goes to the coordinator, not the view model's
                        // current user.
                        CKey.getInstance().core.coordinator.completeRenew(result);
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
     * The parent's errors pass through unchanged. A missing key or device name gives error 34,
     * while an exception while reading extras gives error 1.
     */
    @Override
    public Error initialize(Intent launchIntent) {

        Error error = super.initialize(launchIntent);

        if (error.getType() != 0) {
            return error;
        }

        try {
            keyName = launchIntent.getStringExtra("ckey_extra_key_name");
            deviceName = launchIntent.getStringExtra("ckey_extra_device_name");
            if (keyName == null || deviceName == null) {
                _LogSystem.e(TAG, "Missing required parameter(s)");
                return new Error(34);
            }

        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to parse given intent", e);
            return new Error(1);
        }
        return new Error(0);
    }

    @Override
    public void resolveNextState() {
        if (getStateValue() == 0) {
            setState(-11);
        }
    }
}
