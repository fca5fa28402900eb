package com.obrolio.feature.onboarding.edo.hub

/** Состояния подключения ЭДО. */
enum class EdoConnStatus { Connected, Pending, OfflineRequired, Error, None }
