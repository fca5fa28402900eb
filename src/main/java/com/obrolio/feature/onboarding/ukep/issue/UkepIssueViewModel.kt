package com.obrolio.feature.onboarding.ukep.issue

/**
 * Eight step labels in issuance order, ending with certificate installation.
 */
val ISSUE_STEPS = listOf(
    "Выпуск файла заявления",
    "Подписание файла заявления",
    "Выпуск кода для создания ключа",
    "Подписание заявки",
    "Выпуск файла ознакомления",
    "Подписание файла ознакомления",
    "Ожидание сертификата",
    "Установка сертификата",
)

// Ответ сервера: СНИЛС уже занят учётной записью с другим номером.
fun snilsZanyatDrugimNomerom(body: String): Boolean =
    body.contains("существует учетная запись с другим номером") ||
        body.contains("существует учётная запись с другим номером")

/**
 * Any rejected field means rejection, even without the rejected status.
 */
fun zayavkaOtklonena(rejectedFields: List<String>, statusOtklonen: Boolean): Boolean =
    rejectedFields.isNotEmpty() || statusOtklonen
