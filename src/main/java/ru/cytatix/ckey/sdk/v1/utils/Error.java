/*
 * Describes a failure passed to SDK callbacks as an integer type code, a native code and a
 * human-readable message, all fixed at construction. The constructors differ mainly in how they
 * build the message. It can come from a localized string resource chosen by type, be formatted
 * with a file path, be taken verbatim, or be chosen by native code. When no Context is given,
 * lookup falls back to the context of the CKey singleton if one exists. With no context at all,
 * the message becomes a fixed English text or an empty string. The fields are final, and the
 * getters and toString only read them.
 */
package ru.cytatix.ckey.sdk.v1.utils;

import android.content.Context;

import java.io.File;

import ru.cytatix.ckey.sdk.v1.CKey;
import ru.cytatix.ckey.sdk.v1.R;

/**
 * Представляет объект ошибки, который передаётся в обратный вызов при возникновении ошибки.
 */
public class Error {
    /**
     * Без ошибок.
     */
    public static final int ERROR_OK = 0;
    /**
     * Произошла непредвиденная общая ошибка.
     */
    public static final int ERROR_GENERAL = 1;
    /**
     * Не задан код активации.
     */
    public static final int ERROR_ACTIVATION_CODE_EMPTY = 2;
    /**
     * Не задано имя ключа.
     */
    public static final int ERROR_NAME_EMPTY = 3;
    /**
     * Не задан пароль.
     */
    public static final int ERROR_PASS_EMPTY = 4;
    /**
     * Неправильный пароль.
     */
    public static final int ERROR_PASS_INCORRECT = 5;
    /**
     * Ошибка работы с хранилищем.
     */
    public static final int ERROR_STORAGE_OPERATION_FAILED = 6;
    /**
     * Ключ с таким именем уже существует.
     */
    public static final int ERROR_NAME_EXISTS = 7;
    /**
     * Превышено максимально возможное количество записей в
     * хранилище.
     */
    public static final int ERROR_MAX_RECORDS_COUNT_EXCEEDED = 8;
    /**
     * Пользователь не найден.
     */
    public static final int ERROR_USER_NOT_FOUND = 9;
    /**
     * Неправильный код активации.
     */
    public static final int ERROR_ACTIVATION_CODE_INCORRECT = 10;
    /**
     * Ошибка аппаратной расшифровки.
     */
    public static final int ERROR_HARDWARE_DECRYPTION = 11;
    /**
     * Пароль не соответствует политике паролей.
     */
    public static final int ERROR_PASS_POLICY_MISMATCH = 12;
    /**
     * Пользователь не готов к подписи: требуется пароль.
     */
    public static final int ERROR_USER_NOT_READY_TO_SIGN = 13;
    /**
     * Флаги ключа повреждены.
     */
    public static final int ERROR_KEYFLAGS_CORRUPTED = 14;
    /**
     * Активация ключа невозможна, так как ключ уже активирован.
     */
    public static final int ERROR_ALREADY_ACTIVATED = 15;
    /**
     * Окно пользовательского интерфейса было закрыто.
     */
    public static final int ERROR_ACTIVITY_WAS_CLOSED = 16;
    /**
     * Неверный тип QR-кода.
     */
    public static final int ERROR_QR_TYPE_INVALID = 18;
    /**
     * Некорректный статус ключа.
     */
    public static final int ERROR_KEY_STATUS_INVALID = 19;
    /**
     * QR-код не соответствует пользователю.
     */
    public static final int ERROR_QR_DOES_NOT_MATCH_USER = 20;
    /**
     * Отмена операции.
     */
    public static final int ERROR_USER_CANCELED = 21;
    /**
     * Не найден корневой сертификат.
     */
    public static final int ERROR_NO_ROOT_CERT_FOUND = 22;
    /**
     * Отсутствует токен устройства.
     */
    public static final int ERROR_MISSING_DEVICE_TOKEN = 23;
    /**
     * Не передан контекст.
     */
    public static final int ERROR_NO_CONTEXT_PASSED = 24;
    /**
     * Ошибка инициализации криптопровайдера.
     */
    public static final int ERROR_CRYPTOGRAPHY_UTILS_UNINITIALIZED = 25;
    /**
     * Приложение заблокировано.
     */
    public static final int ERROR_APP_IS_BLOCKED = 27;
    /**
     * Попытка инициализации уже инициализированной
     * библиотеки.
     */
    public static final int ERROR_CKEY_ALREADY_INITIALIZED = 28;
    /**
     * Некорректный статус устройства.
     */
    public static final int ERROR_DEVICE_STATUS_INCORRECT = 29;
    /**
     * Устройство не найдено.
     */
    public static final int ERROR_DEVICE_NOT_FOUND = 30;
    /**
     * Пользователь забыл пароль.
     */
    public static final int ERROR_FORGOT_PASSWORD = 31;
    /**
     * Верификация отклонена.
     */
    public static final int ERROR_VERIFICATION_DECLINED = 32;
    /**
     * Отсканирован чужой QR-код.
     */
    public static final int ERROR_ALIEN_QR_CODE_SCANNED = 33;
    /**
     * Некорректное использование метода.
     */
    public static final int ERROR_BAD_ARGUMENTS = 34;
    /**
     * Не существует пары ключей.
     */
    public static final int ERROR_KEY_PAIR_DOES_NOT_EXIST = 35;
    /**
     * Ошибка инициализации пользовательского интерфейса.
     */
    public static final int ERROR_UI_INITIALIZATION_FAILED = 36;
    /**
     * Ошибка выполнения нативной функции.
     */
    public static final int ERROR_NATIVE_FUNCTION_FAILED = 37;
    /**
     * Ошибка аппаратного шифрования.
     */
    public static final int ERROR_HARDWARE_ENCRYPTION = 38;
    /**
     * Не удалось загрузить нативные библиотеки.
     */
    public static final int ERROR_NATIVE_LIBRARIES_NOT_LOADED = 39;
    /**
     * Регистрация прервана.
     */
    public static final int ERROR_REGISTRATION_INTERRUPTED = 40;
    /**
     * Переданный пользовательский макет интерфейса некорректен.
     */
    public static final int ERROR_UI_CUSTOM_LAYOUT_INCORRECT = 41;
    /**
     * В пользовательском макете не найден элемент интерфейса.
     */
    public static final int ERROR_UI_CUSTOM_VIEW_NOT_FOUND = 42;
    /**
     * Ошибка криптографической операции.
     */
    public static final int ERROR_CRYPTOGRAPHY_OPERATION_FAILED = 43;
    /**
     * Резервная копия повреждена.
     */
    public static final int ERROR_BACKUP_CORRUPTED = 44;
    /**
     * Резервная копия неполна.
     */
    public static final int ERROR_BACKUP_INCOMPLETE = 45;
    /**
     * Ошибка доступа к файлу.
     */
    public static final int ERROR_FILE_ACCESS = 46;
    /**
     * Ключи недоступны для экспорта.
     */
    public static final int ERROR_KEYS_NOT_EXPORTABLE = 47;
    /**
     * Не выдано необходимое разрешение приложению.
     */
    public static final int ERROR_PERMISSION_NOT_GRANTED = 48;
    /**
     * Ошибка получения списка сертификатов с устройства.
     */
    public static final int ERROR_LIST_CERTIFICATES_WITH_DEVICE = 49;
    /**
     * Невозможно открыть системные настройки NFC.
     */
    public static final int ERROR_CANNOT_OPEN_NFC_SETTINGS = 50;
    /**
     * Не задан PUK-код.
     */
    public static final int ERROR_PUK_NOT_SET = 51;
    /**
     * Операция не поддерживается.
     */
    public static final int ERROR_NOT_SUPPORTED = 52;
    /**
     * Библиотека не инициализирована.
     */
    public static final int ERROR_NOT_INITIALIZATED = 53;
    /**
     * Сертификат не установлен.
     */
    public static final int ERROR_CERTIFICATE_NOT_INSTALLED = 54;
    /**
     * Сертификат недоступен на данном устройстве.
     */
    public static final int ERROR_CERTIFICATE_NOT_ACCESSIBLE_ON_THIS_DEVICE = 55;
    /**
     * Неподдерживаемый тип ключа.
     */
    public static final int ERROR_UNSUPPORTED_KEY_TYPE = 56;
    /**
     * Не удалось инициализировать генератор случайных чисел.
     */
    public static final int ERROR_INIT_RNG = 57;
    /**
     * Срок действия пароля пользователя истек.
     */
    public static final int ERROR_PASSWORD_EXPIRED = 58;
    /**
     * Нарушена целостность данных.
     */
    public static final int ERROR_INTEGRITY_INVALID = 59;

    /**
     * Meant to hold one of the ERROR_ constants above, but no constructor checks it. A value that
     * has no constant, such as 17 or 26, is stored as is.
     */
    private final int type;
    /**
     * Set from the caller only by Error(int, int); every other constructor stores 0 here.
     */
    private final int nativeErrorCode;
    /**
     * Chosen once during construction. It may be a localized resource string, a fixed English
     * fallback, an empty string, or whatever was passed to Error(int, String), including null.
     */
    private final String message;


    /**
     * Passes a null context, so the message is resolved through the CKey singleton as in
     * Error(Context, int). For example, new Error(ERROR_PASS_EMPTY) yields the localized
     * password-empty text when CKey.getInstance() has a context, and "No context available" when
     * it does not.
     */
    public Error(int type) {
        this(null, type);
    }

    /**
     * Picks the message by type. It uses the supplied context if there is one, otherwise it tries
     * the singleton's context, and getString then returns the text for that Context's current
     * resources.
     */
    public Error(Context context, int type) {
        this.type = type;
        this.nativeErrorCode = 0;
        // This fallback runs only when the caller passed null. The ternary avoids calling
        // getContext when CKey.getInstance() returns null.
        if (context == null) {
            context = CKey.getInstance() == null ? null : CKey.getInstance().getContext();
        }
        // With neither context available, the message is this English text rather than empty
        // (unlike the File and native-code constructors), and the switch below is skipped.
        if (context == null) {
            message = "No context available";
            return;
        }
        // Each handled type reads exactly one string resource. Some resource names differ from the
        // constant names: ERROR_USER_NOT_READY_TO_SIGN reads the password-required text and
        // ERROR_CRYPTOGRAPHY_UTILS_UNINITIALIZED reads the CSP-initializing text. When editing,
        // match on the case label, not the names.
        switch (type) {
            case ERROR_OK:
                // ERROR_OK also resolves to a resource text, so an Error built with this type
                // carries a message even though it reports no failure.
                message = context.getString(R.string.ckey_internal_error_ok);
                break;
            case ERROR_GENERAL:
                message = context.getString(R.string.ckey_internal_error_general);
                break;
            case ERROR_ACTIVATION_CODE_EMPTY:
                message = context.getString(R.string.ckey_internal_error_activation_code_empty);
                break;
            case ERROR_NAME_EMPTY:
                message = context.getString(R.string.ckey_internal_error_key_name_empty);
                break;
            case ERROR_PASS_EMPTY:
                message = context.getString(R.string.ckey_internal_error_password_empty);
                break;
            case ERROR_PASS_INCORRECT:
                // This case is the only one that reads a resource whose name starts with
                // ckey_dialog_ rather than ckey_internal_error_.
                message = context.getString(R.string.ckey_dialog_internal_error_password_incorrect);
                break;
            case ERROR_STORAGE_OPERATION_FAILED:
                message = context.getString(R.string.ckey_internal_error_storage_operation_failed);
                break;
            case ERROR_NAME_EXISTS:
                message = context.getString(R.string.ckey_internal_error_key_name_exists);
                break;
            case ERROR_MAX_RECORDS_COUNT_EXCEEDED:
                message = context.getString(R.string.ckey_internal_error_max_records_count_exceeded);
                break;
            case ERROR_USER_NOT_FOUND:
                message = context.getString(R.string.ckey_internal_error_user_not_found);
                break;
            case ERROR_ACTIVATION_CODE_INCORRECT:
                message = context.getString(R.string.ckey_internal_error_wrong_activation_code);
                break;
            case ERROR_HARDWARE_DECRYPTION:
                message = context.getString(R.string.ckey_internal_error_hardware_decryption);
                break;
            case ERROR_PASS_POLICY_MISMATCH:
                message = context.getString(R.string.ckey_internal_error_password_policy_mismatch);
                break;
            case ERROR_USER_NOT_READY_TO_SIGN:
                message = context.getString(R.string.ckey_internal_error_password_required);
                break;
            case ERROR_KEYFLAGS_CORRUPTED:
                message = context.getString(R.string.ckey_internal_error_key_flags_corrupted);
                break;
            case ERROR_ALREADY_ACTIVATED:
                message = context.getString(R.string.ckey_internal_error_key_already_activated);
                break;
            case ERROR_ACTIVITY_WAS_CLOSED:
                message = context.getString(R.string.ckey_internal_error_ui_closed);
                break;
            case ERROR_QR_TYPE_INVALID:
                message = context.getString(R.string.ckey_internal_error_wrong_qr);
                break;
            case ERROR_KEY_STATUS_INVALID:
                message = context.getString(R.string.ckey_internal_error_key_status_invalid);
                break;
            case ERROR_QR_DOES_NOT_MATCH_USER:
                message = context.getString(R.string.ckey_internal_error_qr_mismatch);
                break;
            case ERROR_USER_CANCELED:
                message = context.getString(R.string.ckey_internal_error_cancelled);
                break;
            case ERROR_NO_ROOT_CERT_FOUND:
                message = context.getString(R.string.ckey_internal_error_no_root_certificate_found);
                break;
            case ERROR_MISSING_DEVICE_TOKEN:
                message = context.getString(R.string.ckey_internal_error_missing_device_token);
                break;
            case ERROR_NO_CONTEXT_PASSED:
                message = context.getString(R.string.ckey_internal_error_no_context_passed);
                break;
            case ERROR_CRYPTOGRAPHY_UTILS_UNINITIALIZED:
                message = context.getString(R.string.ckey_internal_error_initializing_csp);
                break;
            case ERROR_APP_IS_BLOCKED:
                message = context.getString(R.string.ckey_internal_error_ckey_is_blocked);
                break;
            case ERROR_CKEY_ALREADY_INITIALIZED:
                message = context.getString(R.string.ckey_internal_error_ckey_already_initialized);
                break;
            case ERROR_DEVICE_STATUS_INCORRECT:
                message = context.getString(R.string.ckey_internal_error_device_status_invalid);
                break;
            case ERROR_DEVICE_NOT_FOUND:
                message = context.getString(R.string.ckey_internal_error_device_not_found);
                break;
            case ERROR_FORGOT_PASSWORD:
                message = context.getString(R.string.ckey_internal_error_forgot_password);
                break;
            case ERROR_VERIFICATION_DECLINED:
                message = context.getString(R.string.ckey_internal_error_verification_declined);
                break;
            case ERROR_ALIEN_QR_CODE_SCANNED:
                message = context.getString(R.string.ckey_internal_error_alien_qr_code_scanned);
                break;
            case ERROR_BAD_ARGUMENTS:
                message = context.getString(R.string.ckey_internal_error_method_misused);
                break;
            case ERROR_KEY_PAIR_DOES_NOT_EXIST:
                message = context.getString(R.string.ckey_internal_error_key_pair_not_found);
                break;
            case ERROR_UI_INITIALIZATION_FAILED:
                message = context.getString(R.string.ckey_internal_error_ui_not_initialized);
                break;
            case ERROR_NATIVE_FUNCTION_FAILED:
                // This resource is a format string, and here it is filled with the nativeErrorCode
                // field of this instance.
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_code, nativeErrorCode);
                break;
            case ERROR_HARDWARE_ENCRYPTION:
                message = context.getString(R.string.ckey_internal_error_hardware_encryption);
                break;
            case ERROR_NATIVE_LIBRARIES_NOT_LOADED:
                message = context.getString(R.string.ckey_internal_error_native_libraries_not_loaded);
                break;
            case ERROR_REGISTRATION_INTERRUPTED:
                message = context.getString(R.string.ckey_internal_error_registration_interrupted);
                break;
            case ERROR_UI_CUSTOM_LAYOUT_INCORRECT:
                message = context.getString(R.string.ckey_internal_error_custom_ui_incorrect);
                break;
            case ERROR_UI_CUSTOM_VIEW_NOT_FOUND:
                message = context.getString(R.string.ckey_internal_error_custom_ui_view_not_found);
                break;
            case ERROR_CRYPTOGRAPHY_OPERATION_FAILED:
                message = context.getString(R.string.ckey_internal_error_cryptography_operation_failed);
                break;
            case ERROR_BACKUP_CORRUPTED:
                message = context.getString(R.string.ckey_internal_error_backup_corrupted);
                break;
            case ERROR_BACKUP_INCOMPLETE:
                message = context.getString(R.string.ckey_internal_error_backup_incomplete);
                break;
            case ERROR_FILE_ACCESS:
                // The file-access resource also expects an argument. Here a literal "?" is passed,
                // where Error(File) passes the file's path.
                message = context.getString(R.string.ckey_internal_error_file_access, "?");
                break;
            case ERROR_KEYS_NOT_EXPORTABLE:
                message = context.getString(R.string.ckey_internal_error_keys_not_exportable);
                break;
            case ERROR_PERMISSION_NOT_GRANTED:
                message = context.getString(R.string.ckey_internal_error_permission_not_granted);
                break;
            case ERROR_LIST_CERTIFICATES_WITH_DEVICE:
                message = context.getString(R.string.ckey_internal_error_list_certs_with_device);
                break;
            case ERROR_CANNOT_OPEN_NFC_SETTINGS:
                message = context.getString(R.string.ckey_internal_error_nfc_settings_unavailable);
                break;
            case ERROR_PUK_NOT_SET:
                message = context.getString(R.string.ckey_internal_error_puk_not_set);
                break;
            case ERROR_NOT_SUPPORTED:
                message = context.getString(R.string.ckey_internal_error_not_supported);
                break;
            // The labels are not in numeric order (ERROR_INIT_RNG, 57, comes before 54 to 56).
            // Order does not change which branch runs, because each label is an exact match.
            case ERROR_NOT_INITIALIZATED:
                message = context.getString(R.string.ckey_internal_error_not_initialized);
                break;
            case ERROR_INIT_RNG:
                message = context.getString(R.string.ckey_internal_error_init_rng);
                break;
            case ERROR_CERTIFICATE_NOT_INSTALLED:
                message = context.getString(R.string.ckey_internal_error_certificate_not_installed);
                break;
            case ERROR_CERTIFICATE_NOT_ACCESSIBLE_ON_THIS_DEVICE:
                message = context.getString(R.string.ckey_internal_error_certificate_not_accessible_on_this_device);
                break;
            case ERROR_UNSUPPORTED_KEY_TYPE:
                message = context.getString(R.string.ckey_internal_error_unsupported_key_type);
                break;
            case ERROR_PASSWORD_EXPIRED:
                message = context.getString(R.string.ckey_internal_error_password_expired);
                break;
            case ERROR_INTEGRITY_INVALID:
                message = context.getString(R.string.ckey_internal_error_integrity_invalid);
                break;
            // Any type without a case, such as 17, 26, 60 or a negative value, still produces an
            // Error with this English text and keeps the unknown number in type.
            default:
                message = "Unspecified error type";
        }
    }

    /**
     * Sets the type to ERROR_FILE_ACCESS and formats the file's path into the file-access
     * resource. For example, a file with path a/b.txt yields that resource's text filled with
     * "a/b.txt".
     */
    public Error(File file) {
        // Only the CKey singleton is consulted, since this constructor takes no Context parameter.
        Context context = CKey.getInstance() == null ? null : CKey.getInstance().getContext();
        type = ERROR_FILE_ACCESS;
        nativeErrorCode = 0;
        // Without a context, the message is empty and file.getPath() is never called. A null file
        // therefore throws only when a context exists.
        if (context == null) {
            message = "";
        } else
            message = context.getString(R.string.ckey_internal_error_file_access, file.getPath());
    }

    /**
     * Stores the message verbatim, with no resource lookup and no context needed. The type is not
     * checked against the constants, and nativeErrorCode is 0.
     */
    public Error(int type, String message) {
        this.type = type;
        this.nativeErrorCode = 0;
        this.message = message;
    }

    /**
     * Stores both codes as given and chooses the message from nativeErrorCode alone. Type is never
     * read here, so the same native code yields the same text whatever type is passed.
     */
    public Error(int type, int nativeErrorCode) {
        this.type = type;
        this.nativeErrorCode = nativeErrorCode;
        // Without a singleton context, the message is empty, but the native code is still kept and
        // returned by getNativeErrorCode.
        Context context = CKey.getInstance() == null ? null : CKey.getInstance().getContext();
        if (context == null) {
            message = "";
            return;
        }
        // Each native code in a fixed set selects its own description resource. Most cases wrap
        // that description in a shared native-failure format string; three use the description
        // resource alone as the whole message.
        switch (nativeErrorCode) {
            case 240:
                // The inner getString fetches the description, which then becomes the format
                // argument of the outer wrapper resource.
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_jni));
                break;
            case 87:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_invalid_parameter));
                break;
            // Hex literals with the top bit set are negative int values in Java. These cases
            // therefore match only when the caller passes the 32-bit code bit for bit as an int.
            case 0x8010006E:
                message = context.getString(R.string.ckey_native_error_user_cancelled);
                break;
            case 0x8010006B:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_wrong_pin));
                break;
            case 0x8009001A:
                message = context.getString(R.string.ckey_native_error_not_opened_container);
                break;
            case 0x80100069:
                message = context.getString(R.string.ckey_native_error_removed_card);
                break;
            case 0x8009001D:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_dll_failed));
                break;
            case 0x80090005:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_bad_data));
                break;
            case 0x8010002C:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_no_certificate));
                break;
            case 0x80090016:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_key_not_exists));
                break;
            case 0x8009000F:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_description, context.getString(R.string.ckey_native_error_container_exists));
                break;
            // Any native code not listed falls back to the generic code format, with the int
            // itself as the format argument. How the number appears depends on that resource's
            // format specifier.
            default:
                message = context.getString(R.string.ckey_internal_error_native_function_failed_with_error_code, nativeErrorCode);
        }
    }

    /**
     * Returns the text fixed at construction. It may be empty, and it is null only when null was
     * passed to Error(int, String).
     */
    public String getMessage() {
        return message;
    }

    /**
     * Non-zero only for instances built through Error(int, int) with a non-zero code.
     */
    public int getNativeErrorCode() {
        return nativeErrorCode;
    }

    /**
     * Returns whatever the constructor received, or ERROR_FILE_ACCESS for Error(File). Compare it
     * with the ERROR_ constants, bearing in mind that unknown values are possible.
     */
    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        // Shows type and message only. nativeErrorCode is left out, so a log line built from
        // toString alone does not reveal the native code.
        return "Error{" +
                "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
