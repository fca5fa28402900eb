package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.data.localsign.LocalSignAvailability
import com.obrolio.core.data.localsign.LocalSignGateway
import com.obrolio.core.data.localsign.LocalSignSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

object SignSourcesLive {

    // Combines the availability of every gateway into one list of options.
    // Each source starts as "searching", and a failed availability stream
    // turns into a not-ready option instead of breaking the whole list.
    fun observe(gateways: List<LocalSignGateway>): Flow<List<SignSourceOption>> {
        // combine over no flows emits nothing, so this return still gives collectors one empty
        // list.
        if (gateways.isEmpty()) return flowOf(emptyList())
        // Hardware sources come first.
        val ordered = gateways.sortedByDescending { it.source.isHardware }
        val perSource = ordered.map { gw ->
            gw.availability().map<LocalSignAvailability, SignSourceOption> { availability ->
                SignSourceOption(gw.source, availability.isReady, availability.statusMessage)
            }.catch<SignSourceOption> { cause ->
                emit(SignSourceOption(gw.source, isReady = false, cause.message ?: "Недоступно"))
            }.onStart<SignSourceOption> {
                // Seeding each source lets combine emit as soon as it is collected, instead of
                // waiting for every gateway to report.
                emit(SignSourceOption(gw.source, isReady = false, statusMessage = "Ищем носитель…"))
            }
        }
        // Wait only for each source's first value, not for all of them. The list keeps the
        // hardware-first order, so the first ready entry in vybor follows it.
        return combine(perSource) { it.toList() }
    }

    // Keeps the current source while it is ready; otherwise picks the first ready
    // hardware source, then any ready source, else null.
    fun vybor(options: List<SignSourceOption>, tekushchiy: LocalSignSource?): LocalSignSource? {
        if (tekushchiy != null && options.any { it.source == tekushchiy && it.isReady }) {
            return tekushchiy
        }
        return options.firstOrNull { it.isReady && it.source.isHardware }?.source
            ?: options.firstOrNull { it.isReady }?.source
    }
}
