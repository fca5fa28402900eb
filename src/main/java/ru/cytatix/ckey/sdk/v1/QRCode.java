package ru.cytatix.ckey.sdk.v1;

/** Класс-интерфейс QR-кода */
public interface QRCode {
    /** Проверить QR-код на корректность */
    boolean isCorrect();
}
