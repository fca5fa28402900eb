package com.obrolio.feature.onboarding.edo.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate500

@Composable
private fun titleContent(){ Text("Логин") }

@Composable
private fun labelContent(){ Text("Пароль") }

@Composable
private fun errorContent(){ Text("Не удалось проверить ваш ЭДО") }

/** Пояснение к отключению оператора. */
@Composable
private fun noticeContent(){
    // An 8 dp gap keeps the two notice paragraphs apart.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            "Новые накладные через этого оператора приходить перестанут — контрагентам, которые отправляют через него, документы будет не доставить.",
            style = MaterialTheme.typography.bodyMedium,
        )
        // Muted colour and smaller type set this paragraph below the main warning; it still states
        // that the saved organisation login gets deleted.
        Text(
            "Уже полученные документы останутся. Ящик у оператора не удаляется — подключиться обратно можно в любой момент, но сохранённый вход организации мы удалим: понадобится войти заново.",
            color = Slate500,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun tokenLabelContent(){ Text("ПИН токена") }

/**
 * Draws nothing, so any slot given it stays empty.
 */
@Composable
private fun emptyContent(){}

@Composable
private fun hintContent(){ Text("Выберите действующий сертификат") }
