/*
 * Seven ordered progress labels indexed by UkepProgressViewModel's currentStepIndex. The Install
 * and Existing phases end at index 7, one past the last label.
 */
@file:JvmName("UkepProgressViewModelKt")

package com.obrolio.feature.onboarding.ukep.progress

val UKEP_STEPS =
    listOf(
        "Создание заявки на сертификат…",
        "Проверка в СМЭВ ФНС…",
        "Формирование заявления ФНС…",
        "Ожидание подписи в КриптоКлюч…",
        "Выпуск сертификата в УЦ…",
        "Ознакомление с составом сертификата…",
        "Установка сертификата на устройство…",
    )
