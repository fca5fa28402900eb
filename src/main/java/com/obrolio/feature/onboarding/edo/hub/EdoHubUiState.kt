package com.obrolio.feature.onboarding.edo.hub

import com.obrolio.core.data.edo.EdoPresence
import com.obrolio.core.data.localsign.SubektPodpisi
import com.obrolio.core.data.onboarding.model.OnboardingPersona

/**
 * Screen state starts loading with management allowed; everything else starts empty or closed.
 */
data class EdoHubUiState(
    val presence: EdoPresence? = null,
    val presenceLoading: Boolean = false,
    val operators: List<EdoOperatorRow> = emptyList(),
    val canManage: Boolean = true,
    val loading: Boolean = true,
    val connecting: String? = null,
    val message: String? = null,
    val needCertificate: Boolean = false,
    // Операторы, подключение которых ожидается.
    val awaiting: Set<String> = emptySet(),
    // Оператор, чьи сохранённые логин/пароль сейчас показываются (null — не показываются).
    val credentialsFor: String? = null,
    // Ошибка проверки сохранённых реквизитов (null — нет ошибки).
    val credentialsError: String? = null,
    val credentialsChecking: Boolean = false,
    // Ссылка, которую надо открыть снаружи.
    val openUrl: String? = null,
    // Оператор, для которого запрашивается email.
    val emailPromptFor: String? = null,
    val emailPrefill: String = "",
    val emailLoading: Boolean = false,
    val emailError: String? = null,
    val zayavkaRekvizity: String = "",
    // Вход по сертификату: ввод PIN, выполнение входа и его ошибка.
    val certLoginPin: Boolean = false,
    val certLoginBusy: Boolean = false,
    val certLoginError: String? = null,
    // Выбор сертификата.
    val certChoice: CertChoice? = null,
    // Проблема с сертификатом (null — нет).
    val certProblem: CertProblem? = null,
    val persona: OnboardingPersona? = null,
    val subekt: SubektPodpisi = SubektPodpisi.Predprinimatel,
    // Подпись организации.
    val podpis: PodpisOrganizatsii? = null,
    // Раскрыта ли секция остальных (не главных) операторов.
    val ostalnyeRaskryty: Boolean = false,
    // Оператор с неподтверждённым сертификатом (null — таких нет).
    val neproverenFor: String? = null,
    // Оператор, для которого открыт диалог отключения (null — диалог закрыт).
    val otklyuchitFor: String? = null,
    val otklyuchenie: Boolean = false,
    // Вход выполнен через Контур.
    val konturAuth: Boolean = false,
) {
    /**
     * Derived values below are getters, so they follow every copy() and never go stale. glavnyy is
     * null when presence is missing or not found, and then ostalnye holds every operator. The code
     * match is case-insensitive, but ostalnye drops only rows whose code exactly equals the main
     * row's code. allConnected is false on an empty list; hasConnectable skips disabled rows.
     */
    val organizatsiya: Boolean get() = subekt.organizatsiya
    /** Главный оператор — тот, чей код совпадает с presence.operatorCode, если presence найден. */
    val glavnyy: EdoOperatorRow? get() = presence?.takeIf { it.found }
        ?.let { p -> operators.firstOrNull { it.code.equals(p.operatorCode, ignoreCase = true) } }

    /** Остальные (не главный) операторы. */
    val ostalnye: List<EdoOperatorRow> get() = glavnyy?.let { g -> operators.filter { it.code != g.code } } ?: operators

    /** Все операторы подключены. */
    val allConnected: Boolean get() = operators.isNotEmpty() && operators.all { it.status == EdoConnStatus.Connected }

    /** Есть что подключать. */
    val hasConnectable: Boolean get() = operators.any { it.status == EdoConnStatus.None && !it.disabled }

    /**
     * A missing presence counts as not checked.
     */
    val presenceChecked: Boolean get() = presence?.checked == true
}
