package com.obrolio.feature.main.settings

/** Этапы удаления аккаунта: подтверждение → повторная аутентификация → удаление. */
enum class DeleteStage { IDLE, CONFIRM, REAUTH, DELETING, DONE }
