package com.obrolio.feature.onboarding.edo.hub

import com.obrolio.core.data.localsign.SubektPodpisi

/** Тексты подключения ЭДО — формулировки зависят от того, чья подпись: организации или ИП. */
object EdoHubTeksty {

    /** Название подписи для субъекта подписи. */
    fun nositel(subekt: SubektPodpisi?): String = when (subekt) {
        SubektPodpisi.Organizatsiya -> "КЭП руководителя"
        SubektPodpisi.Predprinimatel -> "КЭП ИП"
        // The null case is listed explicitly, so this `when` has no `else`. A new SubektPodpisi
        // value will fail to compile here, while the functions below fall through to `else`.
        null -> "подпись"
    }

    /**
     * Текст о сертификате, который нужен оператору: для организации — сертификат организации,
     * иначе — сертификат самого пользователя.
     */
    fun nuzhenSertifikat(subekt: SubektPodpisi?): String = when (subekt) {
        // Only Organizatsiya gets the organisation wording. Predprinimatel and null both get the
        // user-certificate text.
        SubektPodpisi.Organizatsiya -> "Оператору нужен сертификат организации. Подключите токен " +
            "с КЭП руководителя через OTG-переходник и нажмите «Подключить» ещё раз. Подписи ещё " +
            "нет — подключите её в карточке «Подпись организации»."
        else -> "Оператору нужен ваш сертификат. Подключите токен через OTG-переходник и нажмите " +
            "«Подключить» ещё раз. Если токена нет — сначала привяжите подпись."
    }

    /** Текст «уже участник ЭДО у оператора» с учётом субъекта подписи. */
    fun prisutstvie(subekt: SubektPodpisi?, operator: String): String = when (subekt) {
        // The operator string is inserted as given into both variants.
        SubektPodpisi.Organizatsiya -> "Ваша организация уже в ЭДО у оператора $operator. Войдите — " +
            "накладные пойдут сразу."
        else -> "Вы уже участник ЭДО у оператора $operator. Войдите — накладные пойдут сразу."
    }

    /** Кнопка входа в СБИС: для организации — КЭП руководителя, иначе — ключом с флешки. */
    fun sbisKnopka(subekt: SubektPodpisi?): String = when (subekt) {
        SubektPodpisi.Organizatsiya -> "Войти КЭП руководителя"
        else -> "Войти ключом с флешки"
    }

    /**
     * Hint for the SBIS login, worded to match sbisKnopka. Both variants end with the same notice
     * about SBIS registration; only the first sentence depends on the subject.
     */
    fun sbisPodskazka(subekt: SubektPodpisi?): String = when (subekt) {
        SubektPodpisi.Organizatsiya -> "Войдите КЭП руководителя с токена — накладные пойдут " +
            "сразу. Регистрация новых организаций в СБИС приостановлена: ящик ЭДО открывает " +
            "Тензор по лицензии, и заявки неделями ждут активации."
        else -> "Войдите ключом с флешки, той же, которой подписываете, — накладные пойдут сразу. " +
            "Регистрация новых организаций в СБИС приостановлена: ящик ЭДО открывает Тензор по " +
            "лицензии, и заявки неделями ждут активации."
    }
}
