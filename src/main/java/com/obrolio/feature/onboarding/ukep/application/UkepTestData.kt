package com.obrolio.feature.onboarding.ukep.application

import kotlin.random.Random

/**
 * Тестовые анкеты для debug-сборки: СНИЛС, ИНН и ОГРН генерируются случайно, с верными
 * контрольными цифрами, остальное — постоянные тестовые значения.
 */
object UkepTestData {

    /** Готовой анкеты для предзаполнения нет: без debug-сборки тестовые данные не подставляются. */
    val hasPrefill: Boolean = false

    /** Анкета юрлица: владелец подписи — руководитель организации. */
    fun generate(): GeneratedApplication {
        val person = generatePerson()
        val ogrn12 = "1" + digits(11)
        return person.copy(
            orgInn = withInn10Check(digits(9)),
            ogrn = ogrn12 + (ogrn12.toLong() % 11L % 10L),
            kpp = "770101001",
            cmpShortName = "ООО «Тест»",
            cmpFullName = "Общество с ограниченной ответственностью «Тест»",
            constituentDoc = "Устав",
            edsOwnerPosition = "Генеральный директор",
            ownerPosition = "Генеральный директор",
            ownerSurname = person.surname,
            ownerName = person.name,
            ownerPatronymic = person.patronymic,
        )
    }

    /** Анкета физлица: реквизиты организации пустые. */
    fun generatePerson(): GeneratedApplication = GeneratedApplication(
        surname = "Тестов", name = "Тест", patronymic = "Тестович",
        snils = withSnilsCheck(digits(9)), innfl = withInn12Check(digits(10)), email = "test@example.com",
        passportSeria = "4510", passportNumber = digits(6),
        passportIssuedBy = "ГУ МВД России по г. Москве", passportIssueDate = "01.02.2015",
        passportBirthDate = "01.02.1990", passportDepCode = "770-001",
        orgInn = "", ogrn = "", kpp = "", cmpShortName = "", cmpFullName = "", constituentDoc = "",
        edsOwnerPosition = "", ownerPosition = "", ownerSurname = "", ownerName = "", ownerPatronymic = "",
        addrIndex = "101000", addrRegion = "77", addrSettlement = "", addrCity = "Москва",
        addrStreet = "ул. Тестовая", addrHouse = "1",
    )

    private fun digits(n: Int): String = (1..n).map { Random.nextInt(10) }.joinToString("")

    private fun check(s: String, weights: List<Int>): Int =
        s.map { it - '0' }.zip(weights).sumOf { (d, w) -> d * w } % 11 % 10

    private fun withInn10Check(nine: String): String = nine + check(nine, listOf(2, 4, 10, 3, 5, 9, 4, 6, 8))

    private fun withInn12Check(ten: String): String {
        val eleven = ten + check(ten, listOf(7, 2, 4, 10, 3, 5, 9, 4, 6, 8))
        return eleven + check(eleven, listOf(3, 7, 2, 4, 10, 3, 5, 9, 4, 6, 8))
    }

    private fun withSnilsCheck(nine: String): String {
        val sum = nine.mapIndexed { i, c -> (c - '0') * (9 - i) }.sum()
        val control = (sum % 101).let { if (it == 100) 0 else it }
        return nine + control.toString().padStart(2, '0')
    }
}
