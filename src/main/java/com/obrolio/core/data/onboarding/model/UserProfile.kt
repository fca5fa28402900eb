package com.obrolio.core.data.onboarding.model

import com.obrolio.core.data.profile.model.UserRole

/**
 * Заполняемый на экране анкеты профиль пользователя.
 *
 * @property fullName полное ФИО
 * @property role роль пользователя (Водитель/Менеджер ТК/Владелец ТК)
 */
data class UserProfile(
    val fullName: String,
    val companyName: String,
    val inn: String,
    val role: UserRole = UserRole.Driver,
) {
    /**
     * Имя из полного ФИО: вторая часть после разбиения по пробелу
     * ("Иванов Иван Иванович" → "Иван"). Если второй части нет — пустая строка.
     */
    val firstName: String
        get() = fullName.trim().split(" ").getOrNull(1) ?: ""
}
