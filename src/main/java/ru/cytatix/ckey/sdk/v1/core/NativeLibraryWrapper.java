package ru.cytatix.ckey.sdk.v1.core;

/**
 *
 * Обертка нативной библиотеки.
 *
 */
public final class NativeLibraryWrapper {
    private static final String TAG = "MobileLibraryWrapper";

    /**
     * Set to true only by loadLibraries, and only after the "rooot" library loads. Nothing here
     * resets it, so it stays false when that load fails and never goes back to false once set.
     */
    protected static boolean rootLibraryLoaded = false;

    /**
     * Получить версию пакета.
     *
     * @return версия пакета
     */
    public static String getVersion() {
        // The version is a fixed Java string. It is not read from the native library, so the two
        // can differ.
        return "1.0.1.361";
    }

    /**
     * Инициализировать нативные библиотеки.
     *
     * @return true если были успешно инициализированы, иначе false
     */
    public static boolean loadLibraries() {
        // The "wrapper" library is required. System.loadLibrary maps the bare name to the platform
        // file name, for example libwrapper.so on Android.
        try {
            System.loadLibrary("wrapper");
        } catch (Throwable t) {
            // Throwable also covers UnsatisfiedLinkError and SecurityException. On this path the
            // method returns before trying "rooot", so rootLibraryLoaded keeps its previous value.
            return false;
        }

        // The "rooot" library is optional and is tried only after "wrapper" has loaded. If it
        // fails to load, the error is swallowed and the method still reports success.
        try {
            System.loadLibrary("rooot");
            // This line runs only if loadLibrary returned normally, so the flag never reports a
            // library that failed to load.
            rootLibraryLoaded = true;
        } catch (Throwable ignored) {
        }

        // True means only that "wrapper" loaded. Callers that need the second library must check
        // rootLibraryLoaded instead. Calling the method again is harmless, because loading a
        // library already loaded by the same class loader does nothing.
        return true;
    }

    // Коды ошибок.
    public static final int ERROR_INVALID_PASSWORD = 6;
    /**
     * These codes are compared with the status values that the native methods return or write into
     * their int[] out-arguments. They must equal the numbers the native side produces.
     */
    public static final int ERROR_NOT_EXPORTABLE_KEY = 241;

    // CALG_ константы для алгоритмов.
    public final static int CALG_AES_128_CMAC             = 0x00008014; // AES_128_CMAC
    /**
     * The hex literal has its high bit set, so as a Java int it is negative: 0x80098004 =
     * -2146861052. Passed as algId it keeps the same 32-bit pattern. Any sign test or widening to
     * long would change its meaning.
     */
    public final static int CALG_HMAC_SHA1                = 0x80098004; // HMAC_SHA1
    /**
     * Algorithm ids are passed as the algId argument of exportKey, decryptXml, sign, createVKO and
     * generateHMAC.
     */
    public static final int CALG_GR3411_2012_256_HMAC     = 0x00008034; // HMAC_GOST_R_34_11_256

    // CRYPTOKEY_ константы для параметров ключа (CryptoKeySetParam, CryptoKeyGetParam).
    public final static int CRYPTOKEY_KCONF_PASSWORD               = 1; // pINCRYPTDATABLOB
    /**
     * Each parameter id equals its index in getCryptoKeyName, and index 0 is an empty string. A
     * new id must be appended to that array at the same position. Otherwise lookups by id return
     * the wrong name or go out of bounds.
     */
    public final static int CRYPTOKEY_SSK_CLIENT_A                 = 2; // pIN2048BIGNUM
    public final static int CRYPTOKEY_SSK_SERVER_B                 = 3; // pINBYTEARRAY
    public final static int CRYPTOKEY_KEYGEN_SERVER_Q              = 4; // pIN2048BIGNUM
    public final static int CRYPTOKEY_KEYGEN_CLIENT_COMMQ          = 5; // pOUT2048BIGNUM
    public final static int CRYPTOKEY_CLIENT_D_MASK                = 6; // pIN256BIGNUM
    public final static int CRYPTOKEY_SIGN_CLIENT_COMMQ            = 7; // pINBYTEARRAY
    public final static int CRYPTOKEY_SIGN_SERVER_R                = 8; // pIN256BIGNUM
    /**
     * The same id is used both to set and to read the signature, so the direction depends on
     * whether CryptoKeySetParam or CryptoKeyGetParam is called.
     */
    public final static int CRYPTOKEY_CLIENT_SIGNATURE             = 9; // pINBYTEARRAY/pOUTBYTEARRAY
    public final static int CRYPTOKEY_MESSAGE                      = 10; // pINBYTEARRAY
    public final static int CRYPTOKEY_MESSAGE_HASH                 = 11; // pIN256BIGNUM
    public final static int CRYPTOKEY_SIGN_CLIENT_R                = 12; // pOUT256RNDB
    public final static int CRYPTOKEY_SIGN_CLIENT_OP_R             = 13; // pOUT512RNDB
    /**
     * This value may be either a byte array or a key handle. A handle is a long, which matches the
     * long overload of CryptoKeySetParam.
     */
    public final static int CRYPTOKEY_CLIENT_PUBLIC_KEY            = 14; // pOUTBYTEARRAY или hCRYPTKEY
    public final static int CRYPTOKEY_PKCS10_TEMPLATE              = 15; // pINSTRING
    public final static int CRYPTOKEY_CLIENT_TRANSPORT_KEY         = 16; // hCRYPTKEY
    public final static int CRYPTOKEY_ENCRYPTED_AUTH_KEYS          = 17; // pINKSTRING
    public final static int CRYPTOKEY_SERVER_TRANSPORT_KEY         = 18; // pINBYTEARRAY||hCRYPTKEY
    public final static int CRYPTOKEY_ENCRYPTED_KEY_CONF           = 19; // pOUTKSTRING
    public final static int CRYPTOKEY_ENCRYPTED_KEY_AUTH           = 20; // pOUTKSTRING
    /**
     * DWORD parameters go through CryptoKeySetParam(long, int, long). Per its javadoc, only 4
     * bytes of that long are passed.
     */
    public final static int CRYPTOKEY_PROTECTION_FLAGS             = 21; // pINDWORD|pOUTDWORD
    public final static int CRYPTOKEY_AUTH_KEY_BLOB                = 22; // pOUTKSTRING
    public final static int CRYPTOKEY_CONF_KEY_BLOB                = 23; // pOUTKSTRING
    public final static int CRYPTOKEY_USER_ID                      = 24; // pOUTSTRING
    public final static int CRYPTOKEY_AUTH_REQUEST                 = 25; // pINSTRING
    public final static int CRYPTOKEY_KCONF_RESPONSE               = 26; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_KAUTH_RESPONSE               = 27; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_IS_SSK_FINALIZED             = 28; // pOUTDWORD
    public final static int CRYPTOKEY_AUTH_CONTEXT                 = 29; // hCRYPTKEY
    public final static int CRYPTOKEY_KEYGEN_OP_Q                  = 30; // pIN2048BIGNUM
    public final static int CRYPTOKEY_KEYGEN_CLIENT_Q              = 31; // pOUT2048BIGNUM
    public final static int CRYPTOKEY_SIGN_CLIENT_COMMR            = 32; // pINBYTEARRAY
    public final static int CRYPTOKEY_PASSWORD_POLICY              = 33; // pINCRYPTDATABLOB
    public final static int CRYPTOKEY_IS_BIOMETRIC_ENABLED         = 34; // pOUTDWORD
    public final static int CRYPTOKEY_NONCE                        = 35; // pIN256BIGNUM
    public final static int CRYPTOKEY_LOGGING                      = 36; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_QR_INIT                      = 37; // pIN256BIGNUM
    public final static int CRYPTOKEY_QR_PASSWORD                  = 38; // pINBYTEARRAY
    public final static int CRYPTOKEY_QR_INIT_RESPONSE             = 39; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_KID                          = 40; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_KCONF_NEW_PASSWORD           = 41; // pINCRYPTDATABLOB
    public final static int CRYPTOKEY_SSK_NEW_CLIENT_A             = 42; // pIN2048BIGNUM
    public final static int CRYPTOKEY_SSK_NEW_SERVER_B             = 43; // pINBYTEARRAY
    public final static int CRYPTOKEY_CLIENT_NEW_D_MASK            = 44; // pIN256BIGNUM
    public final static int CRYPTOKEY_IS_SILENT_MODE_ENABLED       = 45; // pOUTDWORD
    public final static int CRYPTOKEY_IS_PASSWORD_AUTO_GENERATED   = 46; // pOUTDWORD
    public final static int CRYPTOKEY_IS_FINGERPRINT_REQUIRED      = 47; // pOUTDWORD
    public final static int CRYPTOKEY_KCONF_SECRET                 = 48; // pINBYTEARRAY
    public final static int CRYPTOKEY_KCONF_NEW_SECRET             = 49; // pINBYTEARRAY
    public final static int CRYPTOKEY_AUTH_VERSION                 = 50; // pOUTDWORD
    /**
     * Ids from 51 on continue the same sequence. The last name in getCryptoKeyName sits at index
     * 59, matching CRYPTOKEY_SIGN_MESSAGE_ATTACHED.
     */
    public final static int CRYPTOKEY_SIGN_COMMS                       = 51; // pINBYTEARRAY
    /**
     * The trailing (32) gives the expected input length in bytes for this parameter and the next
     * one.
     */
    public final static int CRYPTOKEY_SIGN_OP_S                        = 52; // pINBYTEARRAY(32)
    public final static int CRYPTOKEY_SIGN_SERVER_SIGNATURE            = 53; // pINBYTEARRAY(32)
    public final static int CRYPTOKEY_SIGN_SIGNATURE                   = 54; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_SIGN_TICKET                      = 55; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_SIGN_TICKET_CERT                 = 56; // pOUTBYTEARRAY
    public final static int CRYPTOKEY_SIGN_TICKET_DATA                 = 57; // pOUTBYTEARRAY
    /**
     * Detached and attached signing are two separate parameter ids, 58 and 59, not two values of
     * one parameter.
     */
    public final static int CRYPTOKEY_SIGN_MESSAGE_DETACHED            = 58; // pINDWORD(1)
    public final static int CRYPTOKEY_SIGN_MESSAGE_ATTACHED            = 59; // pINDWORD(0)


    // CRYPTOKEY_PROTOCOL_ константы (CryptoKeyInitContext).
    public final static int CRYPTOKEY_PROTOCOL_AUTH_KEY_SETUP      = 0x00000001;
    /**
     * Each protocol constant is a distinct bit, from 0x01 to 0x40. A bitwise OR of any set of them
     * is therefore unique and can be taken apart again. For example, KEY_GEN | SIGN = 0x02 | 0x04
     * = 0x06. They are passed as dwProtocols to CryptoKeyInitContext.
     */
    public final static int CRYPTOKEY_PROTOCOL_KEY_GEN             = 0x00000002;
    public final static int CRYPTOKEY_PROTOCOL_SIGN                = 0x00000004;
    public final static int CRYPTOKEY_PROTOCOL_SECURE_STORAGE_KEY  = 0x00000008;
    public final static int CRYPTOKEY_PROTOCOL_CREATE_REQUEST      = 0x00000010;
    public final static int CRYPTOKEY_PROTOCOL_KEY_USAGE           = 0x00000020;
    /**
     * 0x40 is the highest bit used so far. A new protocol would take 0x80 so that it doesn't
     * overlap any existing flag.
     */
    public final static int CRYPTOKEY_PROTOCOL_CHANGE_PIN          = 0x00000040;

    // Имена CRYPTOKEY_ констант; индекс в массиве равен значению константы
    public static String[] getCryptoKeyName = new String[] {
            "",
            "CRYPTOKEY_KCONF_PASSWORD",
            "CRYPTOKEY_SSK_CLIENT_A",
            "CRYPTOKEY_SSK_SERVER_B",
            //4
            "CRYPTOKEY_KEYGEN_SERVER_Q",
            "CRYPTOKEY_KEYGEN_CLIENT_COMMQ",
            "CRYPTOKEY_CLIENT_D_MASK",
            "CRYPTOKEY_SIGN_CLIENT_COMMQ",
            //8
            "CRYPTOKEY_SIGN_SERVER_R",
            "CRYPTOKEY_CLIENT_SIGNATURE",
            "CRYPTOKEY_MESSAGE",
            "CRYPTOKEY_MESSAGE_HASH",
            //12
            "CRYPTOKEY_SIGN_CLIENT_R",
            "CRYPTOKEY_SIGN_CLIENT_OP_R",
            "CRYPTOKEY_CLIENT_PUBLIC_KEY",
            "CRYPTOKEY_PKCS10_TEMPLATE",
            //16
            "CRYPTOKEY_CLIENT_TRANSPORT_KEY",
            "CRYPTOKEY_ENCRYPTED_AUTH_KEYS",
            "CRYPTOKEY_SERVER_TRANSPORT_KEY",
            "CRYPTOKEY_ENCRYPTED_KEY_CONF",
            //20
            "CRYPTOKEY_ENCRYPTED_KEY_AUTH",
            "CRYPTOKEY_PROTECTION_FLAGS",
            "CRYPTOKEY_AUTH_KEY_BLOB",
            "CRYPTOKEY_CONF_KEY_BLOB",
            //24
            "CRYPTOKEY_USER_ID",
            "CRYPTOKEY_AUTH_REQUEST",
            "CRYPTOKEY_KCONF_RESPONSE",
            "CRYPTOKEY_KAUTH_RESPONSE",
            //28
            "CRYPTOKEY_IS_SSK_FINALIZED",
            "CRYPTOKEY_AUTH_CONTEXT",
            "CRYPTOKEY_KEYGEN_OP_Q",
            "CRYPTOKEY_KEYGEN_CLIENT_Q",
            //32
            "CRYPTOKEY_SIGN_CLIENT_COMMR",
            "CRYPTOKEY_PASSWORD_POLICY",
            "CRYPTOKEY_IS_BIOMETRIC_ENABLED",
            "CRYPTOKEY_NONCE",
            "CRYPTOKEY_LOGGING",
            "CRYPTOKEY_QR_INIT",
            "CRYPTOKEY_QR_PASSWORD",
            "CRYPTOKEY_QR_INIT_RESPONSE",
            "CRYPTOKEY_KID",
            "CRYPTOKEY_KCONF_NEW_PASSWORD",
            "CRYPTOKEY_SSK_NEW_CLIENT_A",
            "CRYPTOKEY_SSK_NEW_SERVER_B",
            "CRYPTOKEY_CLIENT_NEW_D_MASK",
            "CRYPTOKEY_IS_SILENT_MODE_ENABLED",
            "CRYPTOKEY_IS_PASSWORD_AUTO_GENERATED",
            "CRYPTOKEY_IS_FINGERPRINT_REQUIRED",
            "CRYPTOKEY_KCONF_SECRET",
            "CRYPTOKEY_KCONF_NEW_SECRET",
            "CRYPTOKEY_AUTH_VERSION",
            "CRYPTOKEY_SIGN_COMMS",
            "CRYPTOKEY_SIGN_OP_S",
            "CRYPTOKEY_SIGN_SERVER_SIGNATURE",
            "CRYPTOKEY_SIGN_SIGNATURE",
            "CRYPTOKEY_SIGN_TICKET",
            "CRYPTOKEY_SIGN_TICKET_CERT",
            "CRYPTOKEY_SIGN_TICKET_DATA",
            "CRYPTOKEY_SIGN_MESSAGE_DETACHED",
            "CRYPTOKEY_SIGN_MESSAGE_ATTACHED"
    };

    /**
     * Инициализировать rng.
     * @return Код ошибки
     */
    public static native int initRng();

    /**
     * Проверить, рутован ли телефон.
     * @param tgDetectorResult результат детектора root-а
     * @return Код ошибки
     */
    public static native int checkForRoot(Object[] tgDetectorResult);

    /**
     * Добавить энтропии в ГПСЧ.
     * @param abyEntropy Байты энтропии
     * @return Код ошибки
     */
    public static native int addEntropy(byte[] abyEntropy);

    /**
     * Установить уровень отладки.
     * 0 - нет сообщений, 1 - только Failure, 2 - Failure и Warning, остальные - все
     * @param level Уровень отладки
     */
    public static native void setLogLevel(int level);

    /**
     * Установить, нужно ли включать вывод в логи отладочных сообщений
     * @param enable true - включить, false - выключить
     * @return Код ошибки
     */
    public static native int setLogDebugMessages(boolean enable);

    /**
     * Сгенерировать nonce
     * @return Код ошибки
     */
    public static native int genNonce(byte[] abyNonce);
    // Key Manager function

    /**
     * Получить транспортный ключ
     * @return Код ошибки
     */
    public static native int getTransportKey(long[] phTransportKey);

    // Контекст

    /**
     * Установить параметр в контексте для контекстного ключа
     * @param hKey Идентификатор ключа
     * @param dwParamName Идентификатор параметра
     * @param pData Данные в виде массива байт
     * @param dwDataSize Размер параметра
     * @return Код ошибки
     */
    public native static int CryptoKeySetParam(long hKey, int dwParamName, byte[] pData, int dwDataSize);

    /**
     * Установить параметр в контексте для контекстного ключа
     * @param hKey Идентификатор ключа
     * @param dwParamName Идентификатор параметра
     * @param dwData 4 байта данных, передаваемых в виде long
     * @return Код ошибки
     */
    public native static int CryptoKeySetParam(long hKey, int dwParamName, long dwData);

    /**
     * Получить параметр из контекста для контекстного ключа
     * @param hKey Идентификатор ключа
     * @param dwParamName Идентификатор параметра
     * @param pdwDataSize Код ошибки
     * @return Значение параметра
     */
    public native static byte[] CryptoKeyGetParam(long hKey, int dwParamName, int[] pdwDataSize);

    /**
     * Инициализировать контекстный ключ
     * @param hKey Идентификатор ключа
     * @param dwProtocols Идентификатор протокола
     * @return Код ошибки
     */
    public native static int CryptoKeyInitContext(long[] hKey, int dwProtocols);

    /**
     * Выполнить операцию для контекстного ключа
     * @param hKey Идентификатор ключа
     * @return Код ошибки
     */
    public native static int CryptoKeyPerform(long hKey);

    /**
     * Метод сбрасывает значение всех параметров заданного флага протокола
     * @param hKey Идентификатор ключа
     * @return Код ошибки
     */
    public native static int CryptoKeyResetContext(long hKey);

    /**
     * Освободить контекстный ключ
     * @param hKey Идентификатор ключа
     * @return Код ошибки
     */
    public native static int CryptoKeyReleaseContext(long hKey);

    /**
     * Закрыть провайдер, освобождает ресурсы
     * @param hCryptProvider Идентификатор крайптопровайдера
     * @param hExchangeKey Идентификатор ключа обмена
     */
    public static native void closeContainer(long hCryptProvider, long hExchangeKey);


    /**
     * Удалить ключ по идентификатору
     * @param hKey Идентификатор ключа
     * @return Код ошибки
     */
    public static native int freeHandle(long hKey);

    /**
     * Расшифровать структуру EncryptedKey
     * @param phEncryptKey Указатель на ключ, которым расшифровывается
     * @param hTransportKey Транспортный ключ
     * @param abyEncryptedKey Зашифрованный ключ
     * @param dwEncryptedKeyLength Длина зашифрованного ключа
     * @param abyPassword Пароль
     * @param dwPasswordLength Длина пароля
     * @return Код ошибки
     */
    public static native int importEncryptedKey(byte[] abyEncryptedKey, int dwEncryptedKeyLength, byte[] abyPassword, byte[] hTransportKey, int dwPasswordLength, long[] phEncryptKey, byte[] pdwDataSize);

    // Интерфейс работы с сертификатами

    /**
     * Выполнить шифрование данных
     * @param source Данные для шифрования
     * @param size Размер данных для шифрования
     * @param key Ключ, которым шифруются данные
     * @param keySize Размер ключа
     * @param status Код ошибки
     * @return Зашифрованные данные
     */
    public static native byte[] encryptData(byte[] source, int size, byte[] key, int keySize, int[] status);

    /**
     * Выполнить расшифрование данных
     * @param key Ключ, которым расшифровываются данные
     * @param keySize Размер ключа
     * @param source Данные для расшифрования
     * @param size Размер данных для расшифрования
     * @param pdwDestSize Код ошибки
     * @return Расшифрованные данные
     */
    public static native byte[] decryptData(byte[] key, int keySize, byte[] source, int size, int[] pdwDestSize);

    /**
     * Расшифровывает данные. Производит парсинг структуры EncryptedData, извлекает из неё шифрованные данные, расшифровывает их и возвращает в открытом виде.
     * @param hContextKey Идентификатор контекстного ключа
     * @param hKeyPair Идентификатор ключевой пары
     * @param pbyDataFormat Массив байт - структура EncryptedText
     * @param dwDataFormatSize Размер массива pbyDataFormat
     * @param errorCode Код ошибки
     * @return Результат расшифрования данных
     */
    public static native byte[] decryptCms(long hContextKey, long hKeyPair, byte[] pbyDataFormat, int dwDataFormatSize, int[] errorCode);


    /**
     * Возвращает публичный ключ
     * @param phPrivateKey Указатель на ключ
     * @param pdwSize Размер массива
     * @return Публичный ключ
     */
    public static native byte[] getPublicKeyInfo(long phPrivateKey, int[] pdwSize);

    /**
     * Расшифровать ключевые блобы, зашифрованные на транспортный ключ
     * @param hTransportKey Идентификатор транспортного ключа
     * @param abyPublicKey Публичный ключ сервера
     * @param dwPublicKeySize Размер публичного ключа
     * @param abyEncryptedBlobs Зашифрованные блобы
     * @param dwEncryptedBlobsSize Размер зашифрованных блобов
     * @param errorCode Код ошибки
     * @return Расшифрованные блобы
     */
    public static native byte[] decryptEncryptedKey(long hTransportKey, byte[] abyPublicKey, int dwPublicKeySize, byte[] abyEncryptedBlobs, int dwEncryptedBlobsSize, int[] errorCode);

    /**
     *  Возвращает сертификат
     * @param pbyContainer Контейнер ключей
     * @param pbyAlias Синоним полученный из getAliases
     * @param pdwSize Размер массива
     * @return Сертификат
     */
    public static native byte[] getCertificate(String pbyContainer, int bAsymmetric, String pbyPassword, String pbyAlias, int[] pdwSize);

    // Низкоуровневый интерфейс работы с ключевыми контейнерами

    /**
     * Создаёт контейнер ключей
     * @param pbyContainer Строка имени
     * @param pbyAlias Псевдоним
     * @param pdwSize Размер массива
     * @return Строка результата; статус можно получить в pdwSize
     */
    public static native String createKey(String pbyContainer, int bAsymmetric, boolean bExportable, String pbyDN, String pbyPassword, String pbyAlias, String pbySyscall, int[] pdwSize);

    /**
     * Открывает контейнер ключей
     * @param pbyContainer Строка имени
     * @param pbyAlias Псевдоним
     * @param phCryptProvider Указатель на крайптопровайдер
     * @return Код ошибки
     */
    public static native int openContainer(String pbyContainer, int bAsymmetric, String pbyPassword, String pbyAlias, long[] phCryptProvider);

    /**
     * Генерация вектора согласования ключей по ГОСТ-34.10-2012.
     * @param pbyContainer Контейнер ключей
     * @param pbyAlias Синоним полученный из getAliases
     * @param abyTheirPublic Публичный ключ, полученный из структуры сертификата корреспондента
     * @param abyTheirPublicSize Размер параметра
     * @param abyUserKeyingMaterial Передаваемый пользователем случайный вектор
     * @param abyUserKeyingMaterialSize Размер параметра
     * @param pdwDataSize Код ошибки
     * @return Вектор согласования
     */
    public static native byte[] createVKO(String pbyContainer, int bAsymmetric, String pbyPassword, String pbyAlias, byte[] abyTheirPublic, int abyTheirPublicSize, byte[] abyUserKeyingMaterial, int abyUserKeyingMaterialSize, int algId, int[] pdwDataSize);

    /**
     * The return value carries the random value, so the status comes back only through errorCode.
     * That status has to be checked before the returned number is used.
     */
    public static native int getRandomValue(int dwRandomValueSize, int[] errorCode);

    /**
     * Java byte is signed, so the result lies in -128..127. Mask it with 0xFF to get 0..255. As
     * with getRandomValue, the status is reported only through errorCode.
     */
    public static native byte getRandomByteValue(int[] errorCode);

    /**
     * Добавляет новые сертификаты к уже существующему.
     * @param pbyContainer Контейнер ключей
     * @param pbyAlias Синоним полученный из getAliases
     * @param pbyRootCert Новый сертификат
     * @param dwRootCertSize Размер параметра
     * @return Код ошибки
     */
    public static native int installCertificate(String pbyContainer, int bAsymmetric, String pbyPassword, String pbyAlias, byte[] pbyRootCert, int dwRootCertSize);

    /**
     * Смена пин-кода.
     * @param pbyContainer Контейнер ключей
     * @param pbyOldPin Старый пин-код
     * @param pbyNewPin Новый пин-код
     * @param pbyRetypedNewPin Подтверждение нового пин-кода
     * @return Код ошибки
     */
    public static native int changePin(String pbyContainer, int bAsymmetric, String pbyOldPin, String pbyNewPin, String pbyRetypedNewPin);

    /**
     * Удаляет ключи из контейнера ключей
     * @param pbyContainer Контейнер ключей
     * @param pbyPassword Пароль
     * @return Код ошибки
     */
    public static native int deleteKeyPair(String pbyContainer, int bAsymmetric, String pbyPassword);

    /**
     * Получает цепочку сертификатов
     * @param pbyContainer Контейнер ключей
     * @param pbyAlias Синоним полученный из getAliases
     * @param pbyPassword Пароль
     * @param pdwSize Размер массива
     * @return Цепочку сертификатов
     */
    public static native byte[] exportPFX(String pbyContainer, int bAsymmetric, String pbyPassword, String pbyAlias, byte[] abyRootCerts, long hPrivateKey, int[] pdwSize);

    /**
     * Импортирует ключи и сертификаты
     * @param pbyContainer Контейнер ключей
     * @param abySyscall Путь к драйверу пин-кода внешнего токена, если требуется.
     * @param abyPKCS12 Ключи и сертификаты в формате PKCS #12
     * @param pdwSize Размер массива
     * @return Результат импорта
     */
    public static native String importPFX(String pbyContainer, String pbyPassword, boolean bGostKeys, byte[] abyPKCS12, byte[] abySyscall, int dwPKCS12Size, long hExchangeKey, int[] pdwSize, int[] pPFXImportOptions);

    /**
     * Возвращает имена ключей
     * @param pbyContainer Контейнер ключей
     * @param pdwSize Размер массива
     * @return Имена ключей
     */
    public static native String[] listKeys(String pbyContainer, int bAsymmetric, int[] pdwSize);

    /**
     * Подписывает запрос на сертификат
     * @param pbyContainer Контейнер ключей
     * @param pbyPIN Пин-код
     * @param pbySyscall Путь к драйверу пин-кода внешнего токена, если требуется.
     * @param abyPublicCertReq - PKCS-10
     * @param dwCryptReqLen Размер запроса
     * @return pCertReq Массив байт запроса на сертификат. Статус можно получить в pdwSize
     */
    public static native byte[] signCertificateRequest(String pbyContainer, int bAsymmetric, String pbyPIN, String pbySyscall, byte[] abyPublicCertReq, int dwCryptReqLen, int[] pdwSize);

    /**
     * Производит экспорт ключа.
     * @param hKey Идентификатор ключа
     * @param pbyPassword Пароль
     * @param pdwPasswordLength Длина пароля
     * @param pbyIV Вектор IV
     * @param pdwIVLength Длина вектора IV
     * @param algId Алгоритм шифрования
     * @param pdwDataSize Код ошибки
     * @return Результат экспорта ключа
     */
    public static native byte[] exportKey(long hKey, byte[] pbyPassword, int pdwPasswordLength, byte[] pbyIV, int pdwIVLength, int algId, byte[] abyEntireData, int[] pdwDataSize);

    /**
     *  Производит расшифрование переданных данных. Перед вызовом данного метода следует инициализировать ключ с помощью метода importEncryptedKey().
     * @param hKey Идентификатор ключа
     * @param hIVKey Идентификатор ключа IV
     * @param algId Алгоритм шифрования
     * @param pbyAuthData Данные аутентификации
     * @param pdwAuthDataLength Длина данных аутентификации
     * @param abyEncryptedData Зашифрованные данные
     * @param pdwDataSize Длина зашифрованных данных
     * @param errorCode Код ошибки
     * @return Результат расшифрования XML документа.
     */
    public static native byte[] decryptXml(long hKey, long hIVKey, int algId, byte[] pbyAuthData, int pdwAuthDataLength, byte[] abyEncryptedData, int pdwDataSize, int[] errorCode);

    /**
     * Подписывает тело сообщения.
     * @param hMspHandle Идентификатор ключ
     * @param pbyDataToBeSigned Тело подписываемого сообщения
     * @param dwDataToBeSignedSize Размер массива pbyDataToBeSigned
     * @param pdwDataFormatSize Код ошибки
     * @return Массив байт с подписью
     */
    public static native byte[] sign(int algId, long hMspHandle, boolean isDetached, byte[] pbyDataToBeSigned, int dwDataToBeSignedSize, int[] pdwDataFormatSize);

    /**
     *  Подписывает тело сообщения.
     * @param hKeySign Идентификатор ключа
     * @param hKeyExchangeSign Идентификатор ключа обмена
     * @param pbyMessage Тело сообщения
     * @param dwLen Размер массива pbyMessage
     * @param pdwD Код ошибки
     * @return Массив байт с подписью
     */
    public static native byte[] signCms(long hKeySign, long hKeyExchangeSign, boolean isDetached, byte[] pbyMessage, int dwLen, int[] pdwD);

    /**
     * Вычисление HMAC сообщения.
     * @param pOperationContext Идентификатор операции
     * @param pbyHashData Массив данных для хэширования
     * @param dwHashDataSize Размер массива pbyHashData
     * @param algId Алгоритм
     * @param pbyHash Получаемый хэш
     * @return Код ошибки
     */
    public native static int generateHMAC(long pOperationContext, byte[] pbyHashData, int dwHashDataSize, int algId, byte[] pbyHash);
}
