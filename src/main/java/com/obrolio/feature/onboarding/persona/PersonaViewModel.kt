package com.obrolio.feature.onboarding.persona

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolio.core.data.context.CustomerContextRepository
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel экрана выбора роли при онбординге.
 *
 * Контракт:
 * - на init читает локальный [OnboardingRepository.currentState]; если роль
 *   уже известна и это не [OnboardingPersona.Driver] — сразу публикует
 *   [PersonaResolution.Auto]. Driver рассматривается как «ничего не
 *   известно» и идёт на сервер.
 * - иначе в фоне вызывает [CustomerContextRepository.refreshPersona] и
 *   перечитывает локальный state. Если определён
 *   [OnboardingPersona.Entrepreneur]/[OnboardingPersona.Director] —
 *   публикуем [PersonaResolution.Auto]; иначе [PersonaResolution.Ask].
 * - [save] сохраняет выбор только локально, без обращения к серверу.
 */
@HiltViewModel
class PersonaViewModel @Inject constructor(
    private val onboarding: OnboardingRepository,
    private val customerContext: CustomerContextRepository,
) : ViewModel() {

    /**
     * Null means the role is not resolved yet. It stays null until the server refresh finishes.
     */
    private val _resolution = MutableStateFlow<PersonaResolution?>(null)
    val resolution: StateFlow<PersonaResolution?> = _resolution.asStateFlow()

    init {
        val state = onboarding.currentState()
        val known = state.persona
        // Driver counts as unknown, so a stored Driver still goes through the server check.
        if (known != null && known != OnboardingPersona.Driver) {
            _resolution.value = PersonaResolution.Auto(known)
        } else {
            // Runs in viewModelScope, so the refresh is cancelled if the ViewModel is cleared
            // first.
            viewModelScope.launch { resolveFromServer() }
        }
    }

    private suspend fun resolveFromServer() {
        // The role is read back from local state after the refresh, not from this call.
        customerContext.refreshPersona()
        val resolved = onboarding.currentState().persona
        // Null and Driver both end in Ask, so Driver is never auto-resolved.
        _resolution.value = when (resolved) {
            OnboardingPersona.Entrepreneur,
            OnboardingPersona.Director,
            -> PersonaResolution.Auto(resolved)

            else -> PersonaResolution.Ask
        }
    }

    val currentPersona: OnboardingPersona?
        get() = onboarding.currentState().persona

    /**
     * Сохраняет выбор пользователя в локальный state.
     */
    fun save(persona: OnboardingPersona) {
        // Local only. The server is not told about the choice.
        onboarding.savePersona(persona)
    }
}
