package com.obrolio.feature.onboarding.ukep.issue

import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.feature.onboarding.ukep.common.DocSlotUi
import com.obrolio.feature.onboarding.ukep.common.ProfileSheetState
import com.obrolio.feature.onboarding.ukep.common.SignSheetState

/**
 * Единый стейт основного экрана выпуска.
 */
data class UkepIssueUiState(
    val isPersonFlow: Boolean = false,
    val steps: List<String> = emptyList(),
    val currentStepIndex: Int = 0,

    val applicationId: String? = null,
    /** Подстатус заявки на стороне УЦ. */
    val subStatus: String? = null,
    /** Можно ли обновить QR. */
    val qrMozhnoObnovit: Boolean = false,
    val pending: PendingAction? = null,

    val captureFileType: Int = 0,
    val captureLabel: String = "",
    val statementPdf: ByteArray? = null,    // PDF заявления
    val introPdf: ByteArray? = null,        // PDF инструкции
    val signSheet: SignSheetState? = null,
    val profileSheet: ProfileSheetState? = null,

    val error: String? = null,
    // Поля формы, которые УЦ вернул на исправление. Пусто — замечаний нет.
    val rejectedFields: List<String> = emptyList(),
    val done: Boolean = false,            // заявка отправлена
    val otmenaIdet: Boolean = false,      // идёт отмена заявки
    val vypuskOtmenen: Boolean = false,   // выпуск отменён
    /** Бронь записи на выпуск в УЦ. */
    val caBooking: CaBookingRecord? = null,
    /** Нужна оплата. */
    val paymentRequired: Boolean = false,
    val docSlots: List<DocSlotUi> = emptyList(),
    /** Фазы шкалы прогресса. */
    val stages: List<String> = emptyList(),
    /** Идёт выпуск сертификата. */
    val issuing: Boolean = false,
    /** Инструкцию ([introPdf]) ещё нужно показать. */
    val introPending: Boolean = false,
    /** Доступен импорт готового контейнера. */
    val importKonteyneraDostupen: Boolean = false,
    /** ФИО владельца. */
    val ownerName: String? = null,
    /** Карточка заявления. */
    val statementCard: StatementCard? = null,
    /** Причина ожидания. */
    val prichinaOzhidaniya: String? = null,
    /** Вид ожидания. */
    val ozhidanie: Ozhidanie = Ozhidanie.NORMA,
    /** Что следует сделать человеку. */
    val deystvie: DeystvieCheloveka? = null,
    /** Перейти к анкете. */
    val kAnkete: Boolean = false,
)
