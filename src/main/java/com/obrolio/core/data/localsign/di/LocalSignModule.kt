/*
 * Wires the local-signing gateways for Hilt in the singleton component. Each of the four
 * implementations is added to a multibound Set<LocalSignGateway>, so anything injecting that set
 * receives all of them, and the registry interface resolves to DefaultLocalSignGatewayRegistry.
 */
package com.obrolio.core.data.localsign.di

import com.obrolio.core.data.localsign.DefaultLocalSignGatewayRegistry
import com.obrolio.core.data.localsign.LocalSignGateway
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry
import com.obrolio.core.data.localsign.MockLocalSignGateway
import com.obrolio.core.data.localsign.hdimage.HDImageLocalSignGateway
import com.obrolio.core.data.localsign.usb.JaCartaLocalSignGateway
import com.obrolio.core.data.localsign.usb.RalvitorLocalSignGateway
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet

@Module
@InstallIn(SingletonComponent::class)
abstract class LocalSignModule {

    @Binds
    @IntoSet
    abstract fun bindMockGateway(impl: MockLocalSignGateway): LocalSignGateway

    @Binds
    @IntoSet
    abstract fun bindJaCartaGateway(impl: JaCartaLocalSignGateway): LocalSignGateway

    @Binds
    @IntoSet
    abstract fun bindRalvitorGateway(impl: RalvitorLocalSignGateway): LocalSignGateway

    @Binds
    @IntoSet
    abstract fun bindHDImageGateway(impl: HDImageLocalSignGateway): LocalSignGateway

    @Binds
    abstract fun bindRegistry(impl: DefaultLocalSignGatewayRegistry): LocalSignGatewayRegistry
}
