package com.obrolio.feature.onboarding.profile

import com.obrolio.core.data.dadata.model.OrganizationParty
import com.obrolio.core.data.localsign.SubektPodpisi
import com.obrolio.core.data.localsign.subektPodpisi
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.profile.model.UserRole
import com.obrolio.core.designsystem.form.isValidInn

/**
 * UI-состояние экрана профиля в онбординге: форма и поиск организации по ИНН.
 * Форма меняется в зависимости от персоны.
 */
data class ProfileUiState(
    // ФИО (для сохранения нужно не меньше двух слов).
    val fullName: String = "",
    val companyName: String = "",
    // ИНН: 10 (юрлицо) или 12 (ИП/физлицо) цифр.
    val inn: String = "",
    val role: UserRole = UserRole.Driver,
    val isSaving: Boolean = false,
    val errorMessage: String? = null,
    // Персона онбординга; от неё зависит маршрутизация формы ниже.
    val persona: OnboardingPersona = OnboardingPersona.Driver,

    // поиск по ИНН.
    val poisk: Boolean = false,
    val nayden: OrganizationParty? = null,
    val poiskOshibka: PoiskOshibka? = null,
    val ruchnoyVvod: Boolean = false,

    /** ФИО подтянуто автоматически из поиска (НЕ вручную). */
    val fioAvto: Boolean = false,
) {
    /** Любая персона, кроме водителя. */
    val isBusiness: Boolean get() = persona != OnboardingPersona.Driver

    /** Локальная проверка: 10/12 цифр + контрольное число. `null` = ОК.
     *  Признак бизнеса влияет только на формулировку ошибки. */
    val innError: String? get() {
        val ident = inn
        // An empty field shows no error while the user has not typed yet.
        if (ident.isEmpty()) return null
        if (ident.length != 10 && ident.length != 12) {
            // Only the wording depends on persona.
            return if (isBusiness) "ИНН — 10 цифр у организации или 12 у ИП"
            else "ИНН — 10 цифр (юрлицо) или 12 (ИП/физлицо)"
        }
        // Reached only with 10 or 12 characters, so the checksum never sees another length.
        if (!isValidInn(ident)) return "Контрольные цифры ИНН не сходятся — проверьте номер"
        return null
    }

    /** ИНН бизнеса прошёл проверку длины и контрольного числа. */
    val innGoden: Boolean get() = isBusiness && (inn.length == 10 || inn.length == 12) && isValidInn(inn)
    /** ИНН введён корректно → можно искать реквизиты по реестру. */
    val innIshchem: Boolean get() = innGoden
    /** Бизнес-персона, чей субъект подписи — организация. */
    val organizatsiya: Boolean get() = isBusiness && subekt.organizatsiya

    /** Подсказка о следующем шаге (КЭП на токене); для водителя пусто. */
    val podskazkaDalshe: String get() = if (!isBusiness) "" else
        if (organizatsiya) "Дальше: КЭП руководителя на токене"
        else "Дальше: ваша КЭП ИП на токене"

    /** Показывать ли поле ФИО: не бизнес, лицо найдено, ручной ввод или ФИО уже заполнено. */
    val pokazatFio: Boolean get() = !isBusiness || nayden != null || ruchnoyVvod || fullName.isNotBlank()

    /** Найденное лицо ликвидировано → сохранение блокируется. */
    val statusBlokiruet: Boolean get() = nayden?.likvidirovana == true

    // Субъект подписи по персоне и ИНН.
    val subekt: SubektPodpisi get() = subektPodpisi(persona, inn)

    /** Гейт «Сохранить»: ФИО из двух и более слов; для бизнеса — ещё валидный ИНН,
     *  не ликвидированное лицо и найденные или введённые вручную реквизиты. */
    val isValid: Boolean
        get() {
            // Splits on single spaces and drops blank pieces, so "A  B" counts as two words, but
            // tab-separated words count as one.
            val nameGood = fullName.trim().split(" ").count { it.isNotBlank() } >= 2
            // For a driver an empty INN gives no error, so saving needs only the name; a typed INN
            // must still be valid.
            if (!isBusiness) return nameGood && innError == null
            // For business the INN is mandatory, since innGoden is false on empty input, and
            // details must come from the search or manual entry.
            return nameGood && innGoden && !statusBlokiruet && (nayden != null || ruchnoyVvod)
        }
}
