/*
 * Checks the fields of an AnketaPolya receiver in a fixed order and collects one readable Russian
 * message per problem, so the returned list is empty only when every check passes. Length checks
 * come before the checksum and date validators, so a partly typed value is reported as incomplete
 * rather than invalid.
 */
package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.designsystem.form.isValidDateDigits
import com.obrolio.core.designsystem.form.isValidEmail
import com.obrolio.core.designsystem.form.isValidInn12
import com.obrolio.core.designsystem.form.isValidSnils

/**
 * Читабельный список проблем анкеты. Непустой список = что-то не заполнено или заполнено неверно.
 */
fun AnketaPolya.anketaProblemy(): List<String> =
    buildList {
        if (surname.isBlank()) add("фамилия не заполнена")
        if (name.isBlank()) add("имя не заполнено")
        // Below 11 characters isValidSnils is never called; the checksum message appears only once
        // the length is reached.
        if (snils.length < 11) {
            add("СНИЛС заполнен не до конца")
        } else if (!isValidSnils(snils)) {
            add("в СНИЛС не сходится контрольное число — проверьте цифры")
        }
        if (innfl.length < 12) {
            add("ИНН заполнен не до конца")
        } else if (!isValidInn12(innfl)) {
            add("в ИНН не сходятся контрольные цифры — проверьте номер")
        }
        // When isValidEmail fails, a blank value gets the "not filled" message and anything else
        // gets the "incorrect" one.
        if (!isValidEmail(email)) {
            add(if (email.isBlank()) "email не заполнен" else "email указан некорректно")
        }
        if (phone.length != 10) add("телефон заполнен не до конца")
        if (passportSeria.length != 4) add("серия паспорта — 4 цифры")
        if (passportNumber.length != 6) add("номер паспорта — 6 цифр")
        if (passportIssuedBy.isBlank()) add("не указано, кем выдан паспорт")
        // when stops at the first matching branch, so a 7-digit value such as 0101202 yields only
        // "not filled".
        when {
            passportIssueDate.length < 8 -> add("дата выдачи паспорта не заполнена")
            !isValidDateDigits(passportIssueDate) -> add("такой даты выдачи паспорта не существует")
        }
        when {
            passportBirthDate.length < 8 -> add("дата рождения не заполнена")
            !isValidDateDigits(passportBirthDate) -> add("такой даты рождения не существует")
        }
        if (passportDepCode.length != 6) add("код подразделения — 6 цифр")
        // For example, "12345" is not blank but has 5 characters, so it gets the second message.
        when {
            addrIndex.isBlank() -> add("почтовый индекс не заполнен")
            addrIndex.length != 6 -> add("почтовый индекс — 6 цифр")
        }
        if (addrRegion.isBlank()) add("регион не заполнен")
        if (addrCity.isBlank()) add("город не заполнен")
        if (addrStreet.isBlank()) add("улица не заполнена")
        if (!scansComplete) add("не приложены фото паспорта и СНИЛС")
    }
