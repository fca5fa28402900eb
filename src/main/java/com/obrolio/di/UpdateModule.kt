/*
 * Tells Hilt to satisfy every request for the update gateway interface with its Real
 * implementation, which Hilt must be able to construct.
 */
package com.obrolio.di

import com.obrolio.core.data.update.RuStoreUpdateGateway
import com.obrolio.update.RealRuStoreUpdateGateway
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class UpdateModule {
    @Binds
    abstract fun bindRuStoreUpdateGateway(impl: RealRuStoreUpdateGateway): RuStoreUpdateGateway
}
