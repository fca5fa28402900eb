package com.obrolio.core.data.context

import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway
import com.obrolio.core.data.onboarding.OnboardingRepository
import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.vladeetBiznesom
import com.obrolio.core.data.onboarding.model.UserProfile
import com.obrolio.core.data.profile.model.UserRole
import com.obrolio.core.network.context.MeContextApi
import com.obrolio.core.network.context.dto.MeBusinessDto
import com.obrolio.core.network.context.dto.MeCertApplicationDto
import com.obrolio.core.network.context.dto.MeContextResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Контекст заказчика из [MeContextApi].
 *
 * Две роли:
 *  1. решить первый экран [EntryDestination]: есть данные заказчика → главная, иначе онбординг;
 *  2. перенести «кто я» из контекста в [OnboardingRepository].
 *
 * Контекст здесь только считывается.
 */
@Singleton
class CustomerContextRepository @Inject constructor(
    private val api: MeContextApi,
    private val onboarding: OnboardingRepository,
    private val sdkGateway: CryptoKeySdkGateway,
) {

    /**
     * Сначала [restoreIntroLock], потом заполняет онбординг на устройстве (имя/роль/компания/ИНН + кэш
     * персоны) и отмечает его пройденным.
     */
    private suspend fun adopt(ctx: MeContextResponse) {
        // The intro lock is restored before the profile is saved and onboarding is marked
        // complete, so it is already set once onboarding counts as done.
        restoreIntroLock(ctx)

        val business = ctx.businesses.orEmpty().firstOrNull { !it.inn.isNullOrBlank() }
        val localState = onboarding.currentState()
        val local = localState.profile

        // A blank or missing context name falls back to the local name, so fullName can still end
        // up empty.
        val fullName = ctx.profile?.name.orEmpty().ifBlank { local?.fullName.orEmpty() }
        // ИНН: главный источник — ctx.profile.inn; ИНН бизнеса — резервный, затем локальный.
        val inn = ctx.profile?.inn.orEmpty()
            .ifBlank { business?.inn.orEmpty() }
            .ifBlank { local?.inn.orEmpty() }

        // Кэш персоны «кто я» из контекста.
        onboarding.savePersona(personaIz(ctx, business, localState.persona, inn))

        // The locally chosen role wins; the context role is used only when there is no local role.
        onboarding.saveProfile(
            UserProfile(
                fullName = fullName,
                // Компания: из профиля контекста, затем название бизнеса, затем локальная.
                companyName = ctx.profile?.company.orEmpty()
                    .ifBlank { business?.name.orEmpty() }
                    .ifBlank { local?.companyName.orEmpty() },
                inn = inn,
                role = local?.role ?: UserRole.fromWire(ctx.profile?.role.orEmpty()),
            ),
        )
        onboarding.markComplete()
    }

    /**
     * Восстанавливает лок ознакомления по `certApplication.introRequired`: если заявка требует ознакомления,
     * не завершена и на устройстве есть активный сертификат, её id запоминается в
     * [OnboardingRepository.introPendingApplicationId].
     */
    private suspend fun restoreIntroLock(ctx: MeContextResponse) {
        val app = ctx.certApplication ?: return
        // Id 0 is treated as no application, the same rule as hasServerApp below.
        if (app.id == 0L) return
        // When intro is no longer required, the lock is cleared only if it was held for this same
        // application.
        if (!app.introRequired) {
            // Ознакомление закрыто (стало false) — снимаем локальный лок.
            if (onboarding.introPendingApplicationId == app.id.toString()) onboarding.introPendingApplicationId = null
            return
        }
        // An existing lock is kept even when it belongs to another application id.
        if (onboarding.introPendingApplicationId != null) return // уже заблокированы
        if (app.status == "success" || app.status == "rejected") return // нечего держать
        // Any failure while listing certificates, thrown or returned, counts as no active
        // certificate, so the lock stays unset.
        val hasAnyActive = runCatching {
            withContext(Dispatchers.IO) {
                sdkGateway.listCertificates().getOrNull().orEmpty()
                    .any { it.certificateId != null && !it.isArchived && it.state.equals("active", ignoreCase = true) }
            }
        }.getOrDefault(false)
        if (hasAnyActive) onboarding.introPendingApplicationId = app.id.toString()
    }

    /**
     * Сверяет отслеживаемую заявку ЭП с заявкой из контекста: новую или сменившуюся подхватывает, пропавшую
     * сбрасывает вместе с записью и путём выпуска, затем восстанавливает путь выпуска с сервера.
     */
    private fun syncPendingApplication(ctx: MeContextResponse) {
        val app = ctx.certApplication ?: return
        val tracked = onboarding.pendingUkepApplicationId
        val hasServerApp = app.id != 0L

        if (tracked == null) {
            if (!hasServerApp || zayavkaZavershena(app.status)) return
            // Идущая заявка ЭП с сервера — начинаем её отслеживать.
            onboarding.pendingUkepApplicationId = app.id.toInt()
        } else if (!hasServerApp) {
            // Заявки на сервере нет — сбрасываем отслеживание и выборы.
            onboarding.pendingUkepApplicationId = null
            onboarding.caBooking = null
            onboarding.vydachaVOfise = false
            if (onboarding.introPendingApplicationId == tracked.toString()) onboarding.introPendingApplicationId = null
            return
        } else {
            // The waiting status drops tracking only for the tracked id; a different id goes to
            // the switch branch below.
            if (app.status == STATUS_ZHDYOM_OZNAKOMLENIE && app.id == tracked.toLong()) {
                // Ждём подписанного ознакомления — отслеживание заявки и запись больше не нужны.
                onboarding.pendingUkepApplicationId = null
                onboarding.caBooking = null
                return
            } else if (app.id != tracked.toLong()) {
                // id сменился — переключаемся на актуальную заявку.
                onboarding.pendingUkepApplicationId = app.id.toInt()
                onboarding.caBooking = null
            }
        }
        // Reached on every path except the missing server application and the waiting status for
        // the tracked id, so issuance path and
        // booking are refreshed even when tracking is unchanged.
        vosstanovitPutVypuska(app)
    }

    /**
     * Восстанавливает путь выпуска ЭП и запись в офис из данных сервера (после [syncPendingApplication]).
     *  • `issuance_path`: `office` → true, другое непустое значение → false, пустое или null не трогаем.
     *  • Запись: есть `ca_booking` с офисом и слотом, отличная от сохранённой → [OnboardingRepository.caBooking].
     */
    private fun vosstanovitPutVypuska(app: MeCertApplicationDto) {
        when (app.issuancePath) {
            "office" -> onboarding.vydachaVOfise = true
            null, "" -> Unit // путь не выбран
            else -> onboarding.vydachaVOfise = false
        }
        val b = app.caBooking ?: return
        if (!b.officeId.isBlank() && !b.slot.isBlank()) {
            val existing = onboarding.caBooking
            if (existing == null || existing.officeId != b.officeId || existing.slot != b.slot) {
                // The record is rewritten only when office or slot differ; the two middle text
                // fields stay empty because only office and slot come from the server.
                onboarding.caBooking = CaBookingRecord(
                    app.id.toInt(),
                    b.officeId,
                    "",
                    "",
                    b.slot,
                )
            }
        }
    }

    /**
     * Applications in these statuses are never picked up for tracking.
     */
    private fun zayavkaZavershena(status: String?): Boolean =
        status == "success" || status == "rejected" || status == "waiting_signed_acquaintance"

    /**
     * Тихо освежает данные заказчика из контекста. Ошибка или контекст без данных → ничего не делаем
     * (кэш на офлайне не сбрасываем). Через [adopt] заодно восстанавливает лок ознакомления.
     */
    suspend fun refreshPersona() {
        // A failed request returns before anything stored on the device is touched.
        val ctx = runCatching { api.context() }.getOrNull() ?: return
        syncPendingApplication(ctx)
        val m = ctx.milestones ?: return
        // The pending application is already synced even when milestones are missing or no flag is
        // true, but then nothing is adopted.
        if (!(m.hasBusiness == true || m.isParkDriver == true || m.profileDone == true)) return
        adopt(ctx)
    }

    /**
     * Решает первый экран: локальный онбординг пройден → главная без запроса.
     * Иначе — один запрос контекста:
     *  • есть данные заказчика → перенос в онбординг на устройстве и «в главную»;
     *  • данных нет или запрос не удался → онбординг.
     */
    suspend fun resolveEntry(): EntryDestination {
        // Локальный онбординг уже пройден — открываем главную без лишнего запроса.
        if (onboarding.currentState().isComplete) return EntryDestination.Main
        // A failed request goes to onboarding without syncing the pending application.
        val ctx = runCatching { api.context() }.getOrNull() ?: return EntryDestination.Onboarding
        syncPendingApplication(ctx)
        val m = ctx.milestones

        // «Есть данные» = hasBusiness/isParkDriver/profileDone.
        val hasData = m?.let { it.hasBusiness == true || it.isParkDriver == true || it.profileDone == true } == true
        return if (hasData) {
            adopt(ctx)
            EntryDestination.Main
        } else {
            EntryDestination.Onboarding
        }
    }

    private companion object {
        /** Статус заявки: ждём подписанного ознакомления. */
        const val STATUS_ZHDYOM_OZNAKOMLENIE = "waiting_signed_acquaintance"
    }
}

/**
 * Доменные предикаты по НАЛИЧИЮ данных:
 *  1) milestones.isParkDriver → ВОДИТЕЛЬ;
 *  2) business.kind=="ip"     → ИП;
 *  3) business (иное юрлицо)  → РУКОВОДИТЕЛЬ;
 *  4) иначе выбор [vybrannaya], ограниченный [vladeetBiznesom];
 *  5) иначе по ИНН: 10 цифр → РУКОВОДИТЕЛЬ, иначе ВОДИТЕЛЬ.
 */
fun personaIz(
    ctx: MeContextResponse,
    business: MeBusinessDto?,
    vybrannaya: OnboardingPersona?,
    inn: String,
): OnboardingPersona {
    // Order matters: the park-driver flag is checked first, so it wins even when business data is
    // present.
    if (ctx.milestones?.isParkDriver == true) return OnboardingPersona.Driver
    if (business?.kind == "ip") return OnboardingPersona.Entrepreneur
    if (business != null) return OnboardingPersona.Director
    // A chosen persona is kept only if it owns a business; any other choice falls through to the
    // INN rule.
    if (vybrannaya != null && vybrannaya.vladeetBiznesom()) return vybrannaya
    // Only digits are counted, so "77-07-083893" gives 10 (Director), while 12 digits or an empty
    // INN gives Driver.
    val digits = inn.filter(Char::isDigit).length
    return if (digits == 10) OnboardingPersona.Director else OnboardingPersona.Driver
}
