// Stand-in for the RuStore push client's internal component holder (the store SDK is not served): the client's init
// state and its push-provider arbiter, as the client's fallback worker reaches them. The stand-in client has a single
// provider (itself), so there is nothing for the arbiter to switch; the app never initialises the client (it only
// asks RuStorePushClient for a token), so the init state stays not initialised.
package ru.rustore.sdk.pushclient.internal.di

import common.InitState

object ComponentProvider {
    val initState = InitState()

    fun getPushClientLibComponent(): ComponentProvider = this

    fun evaluateArbiter(component: ComponentProvider) {
    }
}
