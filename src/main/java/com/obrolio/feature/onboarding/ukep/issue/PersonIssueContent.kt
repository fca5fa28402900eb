package com.obrolio.feature.onboarding.ukep.issue

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.theme.Amber700

import unnamed.v5b

/**
 * This warning takes no parameters, so its text is fixed and always amber. Its inner padding is
 * 12×10 dp, as in PrichinaOzhidaniyaKartochka.
 */
@Composable
private fun notSignedWarningContent() {
    Text(
        "Пока ознакомление не подписано, новая подпись заблокирована — подписать " +
            "накладную ею нельзя.",
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        color = Amber700,
        style = v5b.a.current.l,
    )
}
