package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.LocalSignSource
import com.obrolio.core.data.localsign.TokenPinStore

/**
 * Выбор ПИНа носителя для подписи через [TokenPinStore]:
 * запомненный верный подставляем сами; заводской не подошёл → требуем ввод; подошедший ПИН
 * запоминаем и, если он отличается от заводского, помечаем носитель «со своим ПИНом».
 */
class PinNositelya(private val store: TokenPinStore) {

    data class Vybor(val pin: String, val zavodskoy: Boolean)

    /** Какой ПИН передать первой попыткой подписи. null = подставить нечего
        → показать форму ввода. Приоритет: то, что ввёл оператор → запомненный верный →
        заводской (только если носитель не помечен как «со своим ПИНом»). */
    fun dlyaPodpisi(vvedyonnyy: String, source: LocalSignSource, otpechatok: String): Vybor? {
        /**
         * A typed PIN is flagged as not the factory one even if it matches it. `posleUspekha`
         * therefore compares against the stored factory PIN, not this flag.
         */
        if (vvedyonnyy.isNotBlank()) return Vybor(vvedyonnyy, zavodskoy = false)
        store.zapomnennyy()?.takeIf { it.isNotBlank() }?.let { return Vybor(it, zavodskoy = false) }
        /**
         * A carrier marked as having its own PIN skips the factory attempt, so a known-wrong PIN
         * does not use up an attempt.
         */
        if (store.svoyPin(otpechatok)) return null
        store.zavodskoy(source)?.takeIf { it.isNotBlank() }?.let { return Vybor(it, zavodskoy = true) }
        return null
    }

    /** Отказ подписи → понятное сообщение; при неверном ПИНе или блокировке
        запомненный ПИН забываем. */
    fun posleOtkaza(e: Throwable, vybor: Vybor, otpechatok: String): String {
        when (e) {
            is LocalSignError.WrongPin -> {
                // Запомненный стираем; если не подошёл заводской — помечаем носитель «со своим ПИНом».
                store.zabyt()
                // Only a failed factory PIN proves the carrier has its own PIN. A wrong typed PIN
                // leaves the mark as it is.
                if (vybor.zavodskoy) store.pometitSvoyPin(otpechatok)
                // When the attempt count is unknown (null), the suffix is empty.
                val left = e.attemptsLeft?.let { " Осталось попыток: $it." }.orEmpty()
                return if (vybor.zavodskoy)
                    "Заводской ПИН не подошёл — у этого носителя свой. Введите его.$left Не подбирайте: после нескольких ошибок носитель заблокируется."
                else
                    "Неверный ПИН.$left Не подбирайте: после нескольких ошибок носитель заблокируется."
            }
            is LocalSignError.TokenLocked -> {
                // Forget the PIN so that it is not substituted automatically on the next attempt.
                store.zabyt()
                return "Носитель заблокирован после неверных ПИНов — разблокировать его может только удостоверяющий центр."
            }
            else -> return e.message ?: "Не удалось подписать документ"
        }
    }

    /** Успешная подпись: запоминаем ПИН; если он отличался от заводского — помечаем
        носитель «со своим ПИНом» (на будущее — сразу просим ввод, без попытки заводского),
        иначе снимаем пометку. */
    fun posleUspekha(vybor: Vybor, source: LocalSignSource, otpechatok: String) {
        store.zapomnit(vybor.pin)
        // If no factory PIN is known (null), the comparison fails and the carrier is marked as
        // having its own PIN.
        if (vybor.pin == store.zavodskoy(source)) store.snyatPometku(otpechatok)
        else store.pometitSvoyPin(otpechatok)
    }

    companion object {
        /** Текст поля ПИНа носителя. */
        const val TEKST_NUZHEN_PIN =
            "Введите ПИН носителя и нажмите «Подписать». Если ПИН заводской — его можно не вводить."
    }
}
