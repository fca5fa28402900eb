/*
 * Records each JCSP initialisation phase as a short label in a list the caller supplies, and
 * stores any error event in a shared reference. Both holders belong to whoever creates this
 * callback, so they can see afterwards which phases ran and what error occurred. Labels are
 * appended in the order the events arrive.
 */
package com.obrolio.core.data.cryptokey

import ru.ZalteVio.JCSP.InitCallback
import ru.ZalteVio.JCSP.state.ChangeWorkingDirectoryEvent
import ru.ZalteVio.JCSP.state.CheckIntegrityEvent
import ru.ZalteVio.JCSP.state.CheckLicenseEvent
import ru.ZalteVio.JCSP.state.CreateInfrastructureEvent
import ru.ZalteVio.JCSP.state.CreateResourcesEvent
import ru.ZalteVio.JCSP.state.CreateSystemStoresEvent
import ru.ZalteVio.JCSP.state.CreateTrustStoresEvent
import ru.ZalteVio.JCSP.state.EditConfigEvent
import ru.ZalteVio.JCSP.state.ErrorEvent
import ru.ZalteVio.JCSP.state.ResolveNativeLibraryEvent
import ru.ZalteVio.JCSP.state.ResultEvent
import ru.ZalteVio.JCSP.state.StartEvent
import kotlin.jvm.internal.Ref.ObjectRef

class InitZalteVioCspCallback(
    private val phases: MutableList<String>,
    private val capturedError: ObjectRef<ErrorEvent?>,
) : InitCallback {
    override fun onChangeWorkingDirectory(event: ChangeWorkingDirectoryEvent) {
        phases += "changeWD"
    }

    /**
     * Answers true whatever the event contains; the event is not inspected, only the label is
     * added.
     */
    override fun onCheckIntegrity(event: CheckIntegrityEvent): Boolean {
        phases += "checkIntegrity"
        return true
    }

    /**
     * Likewise answers true without inspecting the license event.
     */
    override fun onCheckLicense(event: CheckLicenseEvent): Boolean {
        phases += "checkLicense"
        return true
    }

    override fun onCreateInfrastructure(event: CreateInfrastructureEvent) {
        phases += "createInfra"
    }

    override fun onCreateResources(event: CreateResourcesEvent) {
        phases += "createResources"
    }

    override fun onCreateSystemStores(event: CreateSystemStoresEvent) {
        phases += "createSystemStores"
    }

    override fun onCreateTrustStores(event: CreateTrustStoresEvent) {
        phases += "createTrustStores"
    }

    override fun onEditConfig(event: EditConfigEvent) {
        phases += "editConfig"
    }

    /**
     * Each error overwrites the captured event, so only the last one is kept, while every error
     * adds its own label; an event with errorCode 7 adds "error[code=7]". It answers false for
     * every error.
     */
    override fun onError(event: ErrorEvent): Boolean {
        capturedError.element = event
        phases += "error[code=${event.errorCode}]"
        return false
    }

    override fun onResolveNativeLibrary(event: ResolveNativeLibraryEvent) {
        phases += "resolveNativeLib"
    }

    override fun onStart(event: StartEvent) {
        phases += "start"
    }

    override fun onSuccess(event: ResultEvent) {
        phases += "success"
    }
}
