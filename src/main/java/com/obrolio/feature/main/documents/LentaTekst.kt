package com.obrolio.feature.main.documents

import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.data.documents.model.PendingAction
import java.time.LocalDate
import java.time.format.TextStyle

/** Слово и тон стадии: сначала по [PendingAction], при None — по [DocumentStatus]. */
internal fun DocumentSummary.slovoStadii(): SlovoStadii {
    // A pending load or unload outranks the status, so such a document shows
    // «Погрузка»/«Разгрузка» whatever its status is.
    return when (pendingAction) {
        PendingAction.Load -> SlovoStadii("Погрузка", TonStadii.Pogruzka)
        PendingAction.Unload -> SlovoStadii("Разгрузка", TonStadii.Razgruzka)
        PendingAction.None -> when (status) {
            DocumentStatus.NeedSign -> SlovoStadii("Подписать", TonStadii.Nuzhno)
            DocumentStatus.InProgress -> SlovoStadii("в пути", TonStadii.VPuti)
            DocumentStatus.Signed -> SlovoStadii("готово", TonStadii.Gotovo)
            DocumentStatus.SignedWithReservations -> SlovoStadii("с оговорками", TonStadii.Gotovo)
            DocumentStatus.Refused -> SlovoStadii("отклонён", TonStadii.Otkaz)
            DocumentStatus.Error -> SlovoStadii("ошибка", TonStadii.Otkaz)
            // An unknown status shows a dash but keeps the neutral «в пути» tone.
            DocumentStatus.Unknown -> SlovoStadii("—", TonStadii.VPuti)
        }
    }
}

/** День накладной: дата накладной, иначе дата обновления (для группировки и подписи дня). */
internal fun DocumentSummary.denNakladnoy(): LocalDate? =
    parseIsoDate(waybillDate) ?: parseIsoDate(updatedAt)

/**
 * The limit includes the leading «…», so a shortened number is exactly this long.
 */
const val MAX_NOMER = 12
private val RU = java.util.Locale("ru")

// --- helpers ---------------------------------------------------------------

/** Дата из первых 10 символов ISO-строки; null, если не разбирается. */
private fun parseIsoDate(s: String?): LocalDate? =
    s?.let { it.take(10) }
        ?.let { runCatching { LocalDate.parse(it) }.getOrNull() }

/**
 * Turns a nominative month name into the genitive. Anything else, including a name already in the
 * genitive, is returned unchanged.
 */
private fun rodPadezh(mesyats: String): String = when (mesyats.lowercase()) {
    "январь" -> "января"
    "февраль" -> "февраля"
    "март" -> "марта"
    "апрель" -> "апреля"
    "май" -> "мая"
    "июнь" -> "июня"
    "июль" -> "июля"
    "август" -> "августа"
    "сентябрь" -> "сентября"
    "октябрь" -> "октября"
    "ноябрь" -> "ноября"
    "декабрь" -> "декабря"
    else -> mesyats
}

// --- публичные функции -----------------------------------------------------

/** Убирает почтовый индекс в начале и «г»/«город» перед названием города. */
fun korotkiyAdres(polnyy: String): String {
    // Whitespace is collapsed first so the patterns below only need to handle single spaces. A
    // whitespace-only address returns empty here.
    var s = polnyy.trim().replace(Regex("\\s+"), " ")
    if (s.isEmpty()) return ""
    // Drops a leading six-digit postal code and the comma after it.
    s = s.replace(Regex("^\\d{6}\\s*,?\\s*"), "")
    s = s.replace(
        Regex("^(г\\.?|город)\\s+", RegexOption.IGNORE_CASE), ""
    )
    // Also drops «г.» after a comma, as in «обл., г. Город» → «обл., Город».
    s = s.replace(
        Regex(",\\s*(г\\.?|город)\\s+", RegexOption.IGNORE_CASE),
        ", "
    )
    // The removals can leave a comma at either end.
    return s.trim().trim(',').trim()
}

/** Короткий номер: не длиннее [MAX_NOMER] символов, длинный обрезается слева с «…»;
 *  null, если humanWaybillNumber не дал номера. */
fun korotkiyNomer(raw: String): String? {
    // For example, a 15-character number becomes «…» plus its last 11 characters, 12 in total.
    val ciska = humanWaybillNumber(raw) ?: return null
    val k = MAX_NOMER
    if (ciska.length <= k) return ciska
    return "…" + ciska.takeLast(k - 1)
}

/** Короткий получатель: без кавычек, лишних пробелов и организационно-правовой формы в начале. */
fun korotkoePoluchatel(name: String): String {
    // Quotes become spaces rather than being removed, so «ООО«Имя»» still has a space after the
    // legal form for the pattern below.
    var s = name.replace(Regex("[«»\"“”]"), " ").replace(Regex("\\s+"), " ").trim()
    s = s.replace(
        Regex("^(ООО|АО|ПАО|ЗАО|ОАО|ИП|НАО)\\s+", RegexOption.IGNORE_CASE), ""
    )
    return s.trim()
}

/** Накладные по дням: новые дни сверху, группа «без даты» — последней. */
fun poDnyam(docs: List<DocumentSummary>, segodnya: LocalDate): List<DenGruppa> {
    if (docs.isEmpty()) return emptyList()
    // groupBy keeps the input order inside each day. Documents with no parseable date share the
    // null key.
    val gruppy = docs.groupBy { it.denNakladnoy() }
    val otResheniya = gruppy.entries.filter { it.key != null }
        .sortedByDescending { it.key!! }
    val bezDaty = gruppy[null]
    val rez = otResheniya.map { (den, elementy) ->
        DenGruppa(den, zagolovokDnya(den, segodnya), elementy)
    }
    return if (bezDaty != null)
        rez + DenGruppa(null, zagolovokDnya(null, segodnya), bezDaty)
    else rez
}

/** «Откуда» показывать, только если в списке ≥ 2 разных адресов погрузки. */
fun pokazyvatOtkuda(docs: List<DocumentSummary>): Boolean =
    docs.asSequence()
        .map { it.loadingAddress.trim() }
        .filter { it.isNotEmpty() }
        .distinct()
        .take(2)
        .count() > 1

/** Заголовок и подсказка для пустой ленты. */
fun pustoyTekst(poisk: Boolean, period: Boolean, filter: DocumentFilter): Pair<String, String> {
    // Search outranks period, and period outranks the tab. Any tab other than Dela and VPuti gets
    // the last text.
    if (poisk) return "Ничего не нашли" to "Попробуйте другой номер, адрес или получателя"
    if (period) return "За этот период пусто" to "Сбросьте период — покажем все дни"
    if (filter == DocumentFilter.Dela) return "Дел нет" to "Новые накладные появятся здесь автоматически"
    if (filter == DocumentFilter.VPuti) return "В пути ничего нет" to "Здесь ждут, пока точка примет груз"
    return "Готового пока нет" to "Подписанные и отклонённые накладные будут здесь"
}

/** Заголовок дня: Сегодня / Вчера / «6 января» ( + «2025» если не наш год). */
fun zagolovokDnya(den: LocalDate?, segodnya: LocalDate): String = when {
    den == null -> "Без даты"
    den == segodnya -> "Сегодня"
    den == segodnya.minusDays(1) -> "Вчера"
    else -> {
        val rodMesyats = den.month.getDisplayName(TextStyle.FULL, RU)
        // The year is added for any other year, future ones included.
        val godPoser = if (den.year == segodnya.year) "" else " ${den.year}"
        "${den.dayOfMonth} ${rodPadezh(rodMesyats)}$godPoser"
    }
}

/** Строка ленты: заголовок — адрес разгрузки, иначе получатель, номер или тип документа;
 *  служебная строка — остальное через « · ». */
fun strokaLenty(doc: DocumentSummary): StrokaLenty {
    val otkuda = korotkiyAdres(doc.unloadingAddress)
    val kuda = korotkoePoluchatel(doc.receiverName)
    val nomer = korotkiyNomer(doc.number)

    val zagolovok = when {
        otkuda.isNotBlank() -> otkuda
        kuda.isNotBlank() -> kuda
        nomer != null -> nomer
        else -> documentTypeLabel(doc.type)
    }

    val hvost = buildList {
        // The receiver goes here only when the address took the title.
        if (otkuda.isNotBlank() && kuda.isNotBlank()) add(kuda)
        if (nomer != null && zagolovok != nomer) add(nomer)
        // Only when every field is empty, so the title is the type label. The raw number is shown,
        // cut to 28 characters.
        if (otkuda.isBlank() && kuda.isBlank() && nomer == null && doc.number.isNotBlank())
            add(doc.number.take(28))
    }.joinToString(" · ")

    return StrokaLenty(zagolovok = zagolovok, sluzhebnaya = hvost)
}
