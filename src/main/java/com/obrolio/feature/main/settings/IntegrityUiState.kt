package com.obrolio.feature.main.settings

/** Состояние проверки целостности кода. */
enum class IntegrityUiState { IDLE, CHECKING, INTACT, COMPROMISED, UNAVAILABLE }
