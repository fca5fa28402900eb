/*
 * Supplies the fixed Russian texts for the success screen shown after a signing certificate is
 * installed on the phone. The three functions take the same introPending flag, so callers should
 * pass one value to all of them to keep the card title, subtitle and steps consistent. When the
 * flag is true, the texts say the signature stays locked until an acknowledgement is signed. When
 * it is false, they describe everyday use. The constants hold the button labels, the screen title
 * and the lock warning.
 */
package com.obrolio.feature.onboarding.ukep.success

object UspekhTeksty {

    fun zagolovokKartochki(introPending: Boolean): String {
        if (introPending) return "Остался один важный шаг"
        return "Что дальше"
    }

    /**
     * Builds a new list on each call. Both branches return exactly three steps numbered 1 to 3, so
     * the layout can assume a fixed count and order.
     */
    fun shagi(introPending: Boolean): List<ShagUspekha> {
        if (introPending) {
            return listOf(
                ShagUspekha(
                    nomer = 1,
                    zagolovok = "Ознакомление с составом сертификата",
                    tekst = "Документ удостоверяющего центра: вы подтверждаете, что видели, на кого и на какой срок выпущена подпись. Этого требует закон.",
                ),
                ShagUspekha(
                    nomer = 2,
                    zagolovok = "Подписать той же флешкой",
                    tekst = "Тем же ключом с Рутокена, которым подписывали заявление. Займёт минуту.",
                ),
                ShagUspekha(
                    nomer = 3,
                    zagolovok = "После этого подпись активна",
                    tekst = "Удостоверяющий центр примет ознакомление, и накладные можно подписывать в один тап.",
                ),
            )
        }
        return listOf(
            ShagUspekha(
                nomer = 1,
                zagolovok = "Накладные приходят сами",
                tekst = "Оператор ЭДО доставит их в приложение — настраивать ничего не нужно.",
            ),
            ShagUspekha(
                nomer = 2,
                zagolovok = "Подпись в один тап",
                tekst = "Ключ на телефоне, токен больше не нужен. Подпись защищена ПИНом.",
            ),
            ShagUspekha(
                nomer = 3,
                zagolovok = "Срок действия — год",
                tekst = "За месяц напомним продлить, ничего не потеряется.",
            ),
        )
    }

    fun podzagolovok(introPending: Boolean): String {
        if (introPending) {
            return "Сертификат установлен на этот телефон. Остался один важный шаг."
        }
        return "Сертификат установлен на этот телефон — можно подписывать накладные."
    }

    /**
     * The button labels do not depend on introPending. The caller decides which ones to show for
     * each state.
     */
    const val KNOPKA_OZNAKOMLENIE: String = "Подписать ознакомление"
    const val KNOPKA_POZZHE: String = "Позже — подпись останется заблокированной"
    const val KNOPKA_DALSHE: String = "Продолжить"
    const val ZAGOLOVOK: String = "Подпись выпущена"
    const val ZAMOK: String =
        "Пока ознакомление не подписано, новая подпись заблокирована — подписать накладную ею нельзя."
}
