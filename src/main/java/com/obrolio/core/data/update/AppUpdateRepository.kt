/*
 * Publishes the current update requirement; check refreshes it and dismissSoft re-evaluates it
 * after a dismissal.
 */
package com.obrolio.core.data.update

import com.obrolio.core.common.update.UpdateRequirement
import kotlinx.coroutines.flow.StateFlow

interface AppUpdateRepository {

    val state: StateFlow<UpdateRequirement>

    suspend fun check(force: Boolean = false)

    fun dismissSoft(version: String)
}
