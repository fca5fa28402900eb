package com.obrolio.feature.onboarding.ukep.issue

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import unnamed.q29

@Composable
private fun notNowContent(
    scope: q29,
) {
    Text("Не сейчас")
}

@Composable
private fun cancelSignQuestionContent() {
    Text(
        "Отменить выпуск подписи?",
    )
}

@Composable
private fun cancelIssueContent(
    scope: q29,
) {
    Text("Отменить выпуск")
}

/**
 * This copy says payment survives cancelling and that a new application starts from the main
 * screen. Keep it in line with actual behaviour.
 */
@Composable
private fun applicationClosingContent() {
    Text(
        "Заявка закроется, анкета и приложенные документы удалятся. Оплата не сгорает — " +
            "новую заявку на выпуск или перевыпуск можно завести с главного экрана.",
    )
}
