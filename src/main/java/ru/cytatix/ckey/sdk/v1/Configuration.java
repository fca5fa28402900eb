package ru.cytatix.ckey.sdk.v1;

import android.os.Environment;

import ru.cytatix.ckey.sdk.v1.utils.ErrorHandler;

/**
 * <p>Класс объекта конфигурации.</p>
 */
public class Configuration {
    /**
     * Тип корневого сертификата
     */
    RootCertificateType certType;
    /**
     * Уровень логирования, который передается. Значение по умолчанию LOG_VERBOSE.
     */
    int logLevel = LOG_VERBOSE;
    /**
     * Выставляемый для своего приложения тип доступных пользователю операций.
     */
    boolean onlyPassphrase = true;
    /**
     * Вариант длины генерируемой парольной фразы.
     */
    Passphrase passphrase = Passphrase.threeword;
    /**
     * Путь до папки сохраняемых талонов на устройство.
     */
    String ticketsDirectory = Environment.DIRECTORY_DOWNLOADS + "/CKey Tickets";
    /**
     * Символ маски для вводимого пользователем пароля
     */
    String passphraseMask = null;

    /**
     * <p>Конструктор, используемый для создания дефолтной конфигурации, в которой задается тип корневого
     * сертификата.</p>
     * <p>Остальные параметры задаются по умолчанию.</p>
     * @param certType Тип корневого сертификата из возможных значений.
     */
    public Configuration(RootCertificateType certType) {
        // Fields not set here keep their declared defaults: LOG_VERBOSE, onlyPassphrase true, a
        // three-word passphrase, and tickets under Downloads.
        this.certType = certType;
    }

    /**
     * <p>Конструктор объекта конфигурации приложения с указанием типа корневого сертификата и уровня логирования.
     * Режим генерации парольной фразы остается по умолчанию.</p>
     * @param certType Тип корневого сертификата из возможных значений
     * @param logLevel Уровень необходимого логирования
     */
    public Configuration(RootCertificateType certType, int logLevel) {
        this.certType = certType;
        this.logLevel = logLevel;
    }

    /**
     * <p>Конструктор объекта конфигурации приложения с указанием типа корневого сертификата, уровня логирования и
     * варианта режима генерации парольной фразы.</p>
     * @param certType Тип корневого сертификата из возможных значений
     * @param logLevel Уровень необходимого логирования
     * @param passphrase Вариант режима генерируемой парольной фразы
     */
    public Configuration(RootCertificateType certType, int logLevel, Passphrase passphrase) {
        this.certType = certType;
        this.logLevel = logLevel;
        this.passphrase = passphrase;
    }

    /**
     * Пустой конструктор. Автоматически выставляет тип корневого сертификата по умолчанию, в режим разработки -
     * Development.
     */
    public Configuration() {
        // The no-argument constructor picks Development, so Production must be requested
        // explicitly.
        this.certType = RootCertificateType.Development;
    }

    /**
     * <p>Установка ограниченного набора типов операций для пользователя.</p>
     * <p>Значение по умолчанию - true.</p>
     * @param onlyPassphrase новое значение признака
     */
    public void setOnlyPassphrase(boolean onlyPassphrase) {
        this.onlyPassphrase = onlyPassphrase;
    }

    /**
     * <p>Задание символа маскировки.</p>
     * @param mask символ, используемый для маскировки вводимых паролей, PIN-кода и пр
     */
    public void setPassphraseMask(char mask) {
        // Stored as a one-character String. It stays null until this setter is called.
        passphraseMask = String.valueOf(mask);
    }

    /**
     * <p>Путь до папки, которая используется для сохранения файлов тикетов на устройстве пользователя.</p>
     * <p>Если данная функция не вызывается при начальной настройке, путь по умолчанию:
     * Environment.DIRECTORY_DOWNLOADS + "/CKey Tickets".</p>
     * @param ticketsDirectory путь до директории с файлами согласно правилам ОС Android
     */
    public void setTicketsDirectory(String ticketsDirectory) {
        // Stored as given, with no validation.
        this.ticketsDirectory = ticketsDirectory;
    }

    /**
     * <p>Тип корневого сертификата.</p>
     */
    public enum RootCertificateType {

        /**
         * Each type carries a raw resource name, returned by getRawResourceName().
         */
        Development("development_root_cert"),

        Production("production_root_cert");
        private final String rawResourceName;

        RootCertificateType(String rawResourceName) {
            this.rawResourceName = rawResourceName;
        }

        public String getRawResourceName() {
            return rawResourceName;
        }
    }

    /**
     * <p>Уровни логирования</p>
     */
    public static final int LOG_VERBOSE = 31;
    /**
     * The levels nest as bit masks, each one the level below with one more bit set. For example,
     * LOG_DEBUG 15 = 0b01111 contains LOG_INFO 7 = 0b00111, and LOG_VERBOSE 31 = 0b11111 contains
     * all of them.
     */
    public static final int LOG_DEBUG = 15;
    public static final int LOG_INFO = 7;
    public static final int LOG_WARNING = 3;
    public static final int LOG_ERROR = 1;
    public static final int NO_LOGGING = 0;

    /**
     * Receives success() or error(Error). The error method is redeclared from ErrorHandler with
     * the SDK Error type.
     */
    public interface ConfigurateCallback extends ErrorHandler {
        @Override
        void error(ru.cytatix.ckey.sdk.v1.utils.Error error);

        void success();
    }
}
