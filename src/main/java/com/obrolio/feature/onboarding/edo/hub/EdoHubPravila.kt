/*
 * Derives what the onboarding hub shows for each electronic document exchange operator from an
 * EdoOperatorRow and a few flags: the ordered dveri list, the badge, the label for each Dver, the
 * body text under the tile, and a diagnosis of a failed exchange. Everything is stateless and pure
 * apart from the default clock and system time zone. dveri and podpis work as a pair: dveri
 * decides which Dver items appear and in what order, and podpis picks each item's wording from the
 * same row fields. The time helpers at the end parse ISO strings once and feed data, bolezn and
 * zalezhalas, so an unparsable timestamp degrades to an empty date, no diagnosis suppression, or a
 * non-stale request.
 */
package com.obrolio.feature.onboarding.edo.hub

import com.obrolio.core.data.edo.EdoOperatorResult
import com.obrolio.core.data.edo.EdoPresence
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Правила хаба подключения ЭДО. Чистые функции, без Android и состояния Compose:
 * бейдж, подписи кнопок, текст под плиткой, дата, диагноз сбоя обмена и признак
 * «залежалой» заявки. Экран собирает это в состояние и рисует.
 */
object EdoHubPravila {

    /** Сколько ждать ответа оператора, прежде чем заявка считается «залежалой»;
     *  оператор не задан — [TERPENIE_PO_UMOLCHANIYU]. */
    private val TERPENIE: Map<String, Duration> = mapOf(
        "astral" to Duration.ofMinutes(30),
    )
    /**
     * With the map above, an "astral" request goes stale after 30 minutes, and any other code,
     * including one missing from the map, goes stale after 24 hours.
     */
    private val TERPENIE_PO_UMOLCHANIYU: Duration = Duration.ofHours(24)

    /** Код оператора по префиксу ИД участника (`2BM-…` → `kontur`). */
    private val KOD_OPERATORA: Map<String, String> = mapOf(
        "2BM" to "kontur",
        "2BK" to "sberkorus",
        "2AE" to "astral",
        "2AL" to "sbis",
    )

    /** Сбой обмена не показываем, пока последний успешный обмен был не раньше этого срока назад. */
    private val SBOY_POKAZYVAT_POSLE: Duration = Duration.ofHours(1)

    /**
     * A row that cannot be managed, or a disabled operator, gets an empty list. Otherwise the
     * operator code picks a branch, and inside it the first matching condition wins, so the order
     * of the conditions is the priority. The order of items added is the order returned.
     */
    fun dveri(op: EdoOperatorRow, canManage: Boolean, awaiting: Boolean): List<Dver> =
        if (!canManage || op.disabled) {
            emptyList()
        } else {
            // Computed once because both the per-operator branch and the trailing Otklyuchit check
            // depend on it.
            val connected = op.status == EdoConnStatus.Connected
            buildList {
                when (op.code) {
                    "kontur" -> when {
                        connected -> add(Dver.KonturZanovo)
                        // Here two items are added, with ZavestiKabinetDiadok placed before
                        // KonturVkhod; podpis then gives KonturVkhod its already-have-a-cabinet
                        // wording.
                        op.needsKonturCabinet -> { add(Dver.ZavestiKabinetDiadok); add(Dver.KonturVkhod) }
                        else -> add(Dver.KonturVkhod)
                    }
                    "sbis" -> when {
                        // For a connected "sbis" row, SbisKlyuch is added only when bolezn asks
                        // for pereavtorizatsiya; otherwise nothing is added before Otklyuchit.
                        connected -> if (op.bolezn?.pereavtorizatsiya == true) add(Dver.SbisKlyuch)
                        else -> { add(Dver.SbisKlyuch); add(Dver.SbisSayt) }
                    }
                    "sberkorus" -> when {
                        connected -> {}
                        // Pending is tested before Error, and both come before awaiting, so
                        // awaiting suppresses the connect items only when the status is neither
                        // Pending nor Error.
                        op.status == EdoConnStatus.Pending -> add(Dver.KorusPismo)
                        op.status == EdoConnStatus.Error -> add(Dver.PovtoritZayavku)
                        op.status == EdoConnStatus.OfflineRequired || awaiting -> {}
                        // For a known subscriber the login item comes first; otherwise the same
                        // two items come in the reverse order.
                        op.korusSubscriber -> { add(Dver.KorusVkhod); add(Dver.Podklyuchit) }
                        else -> { add(Dver.Podklyuchit); add(Dver.KorusVkhod) }
                    }
                    else -> when {
                        connected -> {}
                        op.status == EdoConnStatus.Pending ->
                            if (op.stale && op.code == "astral") add(Dver.PovtoritZayavku)
                        op.status == EdoConnStatus.Error -> add(Dver.PovtoritZayavku)
                        op.status == EdoConnStatus.OfflineRequired || awaiting -> {}
                        // Reached only for a row that is not connected, not Pending, not Error,
                        // not OfflineRequired and not awaiting.
                        op.foundHasMailbox -> add(Dver.PodklyuchitNaydennyy)
                        else -> add(Dver.Podklyuchit)
                    }
                }
                // Added after the operator-specific items for every operator code, so a connected
                // row always ends with Otklyuchit.
                if (connected) add(Dver.Otklyuchit)
            }
        }

    /**
     * Priority is disabled, then foundHere, then a None status while awaiting, then the status
     * itself. For example, an awaiting row with Error status still shows the red rejected badge.
     */
    fun beydzh(op: EdoOperatorRow, awaiting: Boolean): Beydzh =
        when {
            op.disabled -> Beydzh("Временно недоступен", Ton.Seryy)
            op.foundHere -> Beydzh("Ваш кабинет найден", Ton.Siniy)
            awaiting && op.status == EdoConnStatus.None ->
                Beydzh("Заявка отправлена", Ton.Zhyoltyy)
            else -> when (op.status) {
                EdoConnStatus.Connected ->
                    Beydzh("Подключён", Ton.Zelyonyy)
                EdoConnStatus.Pending ->
                    Beydzh("Заявка отправлена", Ton.Zhyoltyy)
                EdoConnStatus.OfflineRequired ->
                    Beydzh("Оффлайн-подключение", Ton.Seryy)
                EdoConnStatus.Error ->
                    Beydzh("Отклонён оператором", Ton.Krasnyy)
                EdoConnStatus.None ->
                    Beydzh("Не подключён", Ton.Seryy)
            }
        }

    /**
     * The when is used as an expression with no else, so a new Dver value will not compile until
     * it gets a label here.
     */
    fun podpis(dver: Dver, op: EdoOperatorRow): String = when (dver) {
        Dver.KonturVkhod ->
            if (op.needsKonturCabinet) "Кабинет уже есть — войти через Контур.ID"
            else "Войти через Контур.ID"
        Dver.KonturZanovo ->
            if (op.bolezn?.pereavtorizatsiya == true) "Войти заново через Контур.ID"
            else "Переавторизовать кабинет"
        Dver.ZavestiKabinetDiadok -> "Завести кабинет в Диадоке"
        Dver.Podklyuchit -> "Подключить"
        Dver.PodklyuchitNaydennyy -> "Подключить найденный ящик"
        // dveri adds this item for Error rows and for stale Pending "astral" rows, so the label
        // tells those two cases apart by status.
        Dver.PovtoritZayavku ->
            if (op.status == EdoConnStatus.Error) "Повторить подключение"
            else "Отправить заявку заново"
        Dver.KorusVkhod ->
            if (op.korusSubscriber) "Войти в СберКорус"
            else "Уже есть учётка — войти"
        Dver.KorusPismo -> "Пришло письмо — ввести логин и пароль"
        Dver.SbisKlyuch ->
            if (op.bolezn?.pereavtorizatsiya == true) "Войти в свой СБИС заново"
            else "Войти по ключу с флешки"
        Dver.SbisSayt -> "Войти в свой СБИС логином — на сайте"
        Dver.Otklyuchit -> "Отключить"
    }

    /**
     * A disabled or connected row gets an empty string. After that, foundHere is checked before
     * any status, and the "kontur" branch comes before the generic Pending branch, so kontur rows
     * never reach it.
     */
    fun telo(op: EdoOperatorRow): String = when {
        op.disabled -> ""
        op.status == EdoConnStatus.Connected -> ""
        op.foundHere ->
            if (op.code == "kontur")
                "По вашему ИНН уже есть действующий ящик. Войдите — и накладные начнут " +
                    "приходить сразу, регистрироваться заново не нужно."
            else if (op.foundHasMailbox)
                "Вы уже участник ЭДО у этого оператора — документы дойдут роумингом, " +
                    "регистрироваться заново не нужно."
            else
                "Организация у оператора найдена, но ящик ЭДО ещё не включён — роумингу " +
                    "приходить некуда. Войдите в свой кабинет оператора или дождитесь, пока он включит ящик."
        // A Pending or Error kontur row explains that a request cannot work for this operator,
        // instead of showing the note.
        op.code == "kontur" -> when {
            op.status == EdoConnStatus.Pending || op.status == EdoConnStatus.Error ->
                "Заявкой к Контуру не подключиться: у него нет регистрации через партнёров. " +
                    "Войдите через Контур.ID — если кабинет Диадока есть, накладные пойдут сразу."
            op.needsKonturCabinet ->
                "Кабинета Контура у организации ещё нет — он создаётся бесплатно: откройте " +
                    "diadoc.kontur.ru, войдите по сертификату с токена, и Диадок сам предложит " +
                    "завести ящик. Затем вернитесь сюда и войдите через Контур.ID."
            else ->
                "Подключаемся к вашему существующему кабинету через Контур.ID: код с этого экрана, " +
                    "а на странице Контура войдёте паролем или своим ключом. Регистрироваться заново не нужно."
        }
        // A non-empty note replaces the generic text only for a non-stale "astral" row and for
        // other codes that are neither stale nor "sberkorus" or "sbis".
        op.status == EdoConnStatus.Pending -> when {
            op.code == "sberkorus" ->
                "Оператор пришлёт письмо с логином и паролем ТрЭДО «Сфера Перевозки». " +
                    "Когда письмо придёт — введите их по кнопке ниже, и накладные пойдут."
            op.code == "sbis" ->
                "Ящик включает оператор по условиям тарифа. Если у вас уже есть кабинет СБИС — " +
                    "войдите в него, накладные пойдут сразу."
            op.code == "astral" && op.stale ->
                "Астрал отвечает за минуты, а ответа так и нет — скорее всего заявка не прошла. " +
                    "Отправьте её заново: причину отказа покажем прямо здесь."
            op.code == "astral" -> {
                val general = "Заявка принята — Астрал отвечает за минуты, статус обновится сам."
                if (op.note.isBlank()) general else op.note
            }
            // If updatedAt cannot be parsed, data returns an empty string and the sentence is
            // shown without a date.
            op.stale ->
                "Заявка у оператора с ${data(op.updatedAt)} — ответ придёт на почту, проверьте письмо от него."
            op.note.isBlank() ->
                "Заявка принята — подключение завершится автоматически."
            else -> op.note
        }
        op.status == EdoConnStatus.OfflineRequired ->
            if (op.code == "sbis")
                "Если у вас уже есть кабинет СБИС — войдите в него, накладные пойдут сразу."
            else
                if (op.note.isBlank()) "Подключение оформляется на стороне оператора — статус обновится сам."
                else op.note
        // The fallback or the note is always followed by the same retry sentence, so a note should
        // not end without a trailing period.
        op.status == EdoConnStatus.Error ->
            (if (op.note.isBlank()) "Не получилось подключить автоматически." else op.note) +
                " Работе это не мешает — можно попробовать ещё раз."
        op.code == "sberkorus" ->
            "Отправим заявку оператору с реквизитами организации — понадобится только почта для подтверждения."
        op.code == "sbis" ->
            "Регистрация новых организаций в СБИС временно приостановлена. Если у вас уже есть кабинет СБИС — " +
                "войдите в него, накладные пойдут сразу."
        else ->
            "Создадим ящик по реквизитам организации — вводить ничего не нужно."
    }

    /**
     * Null, blank or unparsable input gives an empty string. The instant is converted in the
     * device's default zone, so a late-evening UTC instant can print as the next day. Formats as
     * day.month.year, zero-padded.
     */
    fun data(iso: String?): String {
        val t = razobratVremya(iso) ?: return ""
        val d = t.atZone(ZoneId.systemDefault()).toLocalDate()
        return "%02d.%02d.%04d".format(d.dayOfMonth, d.monthValue, d.year)
    }

    /** Код оператора по префиксу `participantId`; нет в карте — пусто. */
    fun operatorPoId(id: String): String =
        KOD_OPERATORA[id.trim().take(3).uppercase()] ?: ""

    /**
     * Null presence or null participantIds gives an empty list. Each id is trimmed, blanks are
     * dropped, and only ids whose prefix maps to code are kept. For example, " 2AE-1 " with code
     * "astral" yields "2AE-1".
     */
    fun idUchastnika(code: String, presence: EdoPresence?): List<String> =
        presence?.participantIds
            ?.map { it.trim() }
            ?.filter { !it.isBlank() && operatorPoId(it) == code }
            ?.toList()
            ?: emptyList()

    /** Диагноз сбоя обмена по коду ошибки синхронизации; null — показывать нечего. */
    fun bolezn(conn: EdoOperatorResult?, now: Instant = Instant.now()): Bolezn? {
        // No result or a blank syncErrorCode means nothing to diagnose, and an unknown code also
        // falls to null below.
        if (conn == null) return null
        val kod = conn.syncErrorCode?.takeUnless { it.isBlank() } ?: return null
        return when (kod) {
            "sync_failed" -> {
                // Suppression needs a parsable lastSyncOkAt that is not before now minus one hour.
                // A success 40 minutes ago or exactly one hour ago returns null, while one two
                // hours ago, or a missing time, gives the diagnosis.
                val lastOk = razobratVremya(conn.lastSyncOkAt)
                // Недавний успешный обмен — сбой пока не показываем.
                if (lastOk != null && !lastOk.isBefore(now.minus(SBOY_POKAZYVAT_POSLE))) null
                else Bolezn(
                    "Обмен с оператором временно не идёт",
                    "Мы уже видим сбой и разбираемся — с вашей стороны ничего делать не нужно.",
                    false,
                )
            }
            "reauth_required" -> Bolezn(
                "Обмен остановился: вход к оператору устарел",
                "Войдите заново по кнопке ниже — накладные снова пойдут через минуту. " +
                    "Повторный вход на сайте оператора не поможет: нужен вход именно отсюда.",
                true,
            )
            "access_revoked" -> Bolezn(
                "Оператор закрыл нам доступ к организации",
                "В кабинете оператора выдайте права организации ООО «Пример» (ИНН 7700000000) — " +
                    "или напишите нам на support@service.example, поможем восстановить доступ.",
                false,
            )
            "api_not_enabled" -> Bolezn(
                "Оператор не включил обмен по API для вашей учётной записи",
                if (conn.operatorCode == "sberkorus")
                    "Накладные не отправляются: СберКорус отвечает, что вашей учётной записи не настроено " +
                        "взаимодействие по API. Включает это только он — напишите в их поддержку " +
                        "(help@esphere.ru) и попросите включить обмен по API. Как включат — всё поедет само."
                else
                    "Накладные не отправляются: оператор отвечает, что вашей учётной записи не настроено " +
                        "взаимодействие по API. Включает это только он — обратитесь в поддержку оператора. " +
                        "Как включат — всё поедет само.",
                false,
            )
            else -> null
        }
    }

    /** Протухла ли заявка: не обновлялась дольше терпения оператора. `now` передаётся снаружи. */
    fun zalezhalas(code: String, updatedAt: String?, now: Instant = Instant.now()): Boolean {
        // An absent or unparsable time never counts as stale.
        val t = razobratVremya(updatedAt) ?: return false
        // For example, "astral" updated 45 minutes ago is stale, because 45 minutes is longer than
        // its 30-minute limit, while any other code updated 45 minutes ago is not. The comparison
        // is strict, so exactly at the limit is not stale.
        val delay = TERPENIE[code] ?: TERPENIE_PO_UMOLCHANIYU
        return t.isBefore(now.minus(delay))
    }

    // --- Время ---

    /** Разбор ISO-времени мягко: и `Z`-инстант, и со смещением `…+03:00`. */
    fun razobratVremya(iso: String?): Instant? {
        // Instant.parse is tried first for Z-suffixed strings, then OffsetDateTime for explicit
        // offsets. A local time without an offset fails both and returns null.
        val s = iso?.takeUnless { it.isBlank() } ?: return null
        return runCatching { Instant.parse(s) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(s).toInstant() }.getOrNull()
    }
}
