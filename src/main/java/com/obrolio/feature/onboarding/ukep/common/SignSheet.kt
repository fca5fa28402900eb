/*
 * Holds private Compose helpers that each render one fixed Text with default styling and take no
 * parameters. The two with a RowScope receiver can only be called inside a Row scope, such as a
 * button's content slot.
 */
package com.obrolio.feature.onboarding.ukep.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
private fun RowScope.loadContainerContent() {
    Text(
        text = "Загрузить контейнер с флешки",
    )
}

@Composable
private fun deviceNameLabel() {
    Text(
        text = "deviceName",
    )
}

@Composable
private fun pinLabel() {
    Text(
        text = "PIN носителя",
    )
}

@Composable
private fun RowScope.openPhoneSettingsContent() {
    Text(
        text = "Открыть настройки телефона",
    )
}

@Composable
private fun aliasLabel() {
    Text(
        text = "alias (local id)",
    )
}

@Composable
private fun displayNameLabel() {
    Text(
        text = "displayName",
    )
}
