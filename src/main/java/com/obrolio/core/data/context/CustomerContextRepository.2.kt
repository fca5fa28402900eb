package com.obrolio.core.data.context

import com.obrolio.core.data.onboarding.model.OnboardingPersona
import com.obrolio.core.data.onboarding.model.vladeetBiznesom
import com.obrolio.core.network.context.dto.MeBusinessDto
import com.obrolio.core.network.context.dto.MeContextResponse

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
