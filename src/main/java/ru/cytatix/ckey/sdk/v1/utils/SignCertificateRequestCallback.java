/*
 * Callback for a certificate request: success delivers the User, Certificate and KeysSource, and
 * both error overloads also report the KeysSource.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import ru.cytatix.ckey.sdk.v1.Certificate;
import ru.cytatix.ckey.sdk.v1.KeysSource;
import ru.cytatix.ckey.sdk.v1.User;

public interface SignCertificateRequestCallback extends AnyCallback {
    void success(User user, Certificate certificate, KeysSource source);
    void error(Error error, KeysSource source);
    void error(NetworkError error, KeysSource source);
}
