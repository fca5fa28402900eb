package com.obrolio.core.network.di

import android.util.Log
import com.obrolio.core.network.api.PostsApi
import com.obrolio.core.network.auth.AuthApi
import com.obrolio.core.network.auth.AuthInterceptor
import com.obrolio.core.network.auth.RefreshApi
import com.obrolio.core.network.auth.TokenAuthenticator
import com.obrolio.core.network.billing.BillingApi
import com.obrolio.core.network.ca.CaQueueApi
import com.obrolio.core.network.context.MeContextApi
import com.obrolio.core.network.cpkey.CpkeyApi
import com.obrolio.core.network.dadata.DadataApi
import com.obrolio.core.network.device.ClientInfoInterceptor
import com.obrolio.core.network.documents.DocumentsApi
import com.obrolio.core.network.edo.EdoApi
import com.obrolio.core.network.logging.CurlLoggingInterceptor
import com.obrolio.core.network.mcd.McdApi
import com.obrolio.core.network.notifications.NotificationsApi
import com.obrolio.core.network.profile.ProfileApi
import com.obrolio.core.network.sign.SignCertificateApi
import com.obrolio.core.network.support.SupportApi
import com.obrolio.core.network.update.AppUpdateApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    private const val TAG = "Network"

    @Provides
    @Singleton
    fun provideMoshi(): Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** The API client: client info, then the bearer token; a 401 refreshes the tokens once. */
    @Provides
    @Singleton
    fun provideOkHttpClient(
        authInterceptor: AuthInterceptor,
        clientInfoInterceptor: ClientInfoInterceptor,
        tokenAuthenticator: TokenAuthenticator,
        @Named("debugNetworkLogging") enableDebugLogging: Boolean,
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(clientInfoInterceptor)
        .addInterceptor(authInterceptor)
        .authenticator(tokenAuthenticator)
        .apply { if (enableDebugLogging) addInterceptor(CurlLoggingInterceptor { Log.d(TAG, it) }) }
        .build()

    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, moshi: Moshi, @Named("authBaseUrl") baseUrl: String): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    /** Refresh goes through a client of its own, without the auth interceptor and authenticator that call it. */
    @Provides
    @Singleton
    fun provideRefreshApi(
        clientInfoInterceptor: ClientInfoInterceptor,
        moshi: Moshi,
        @Named("authBaseUrl") baseUrl: String,
    ): RefreshApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(clientInfoInterceptor).build())
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .build()
        .create(RefreshApi::class.java)

    @Provides @Singleton fun provideAuthApi(retrofit: Retrofit): AuthApi = retrofit.create(AuthApi::class.java)
    @Provides @Singleton fun providePostsApi(retrofit: Retrofit): PostsApi = retrofit.create(PostsApi::class.java)
    @Provides @Singleton fun provideDocumentsApi(retrofit: Retrofit): DocumentsApi = retrofit.create(DocumentsApi::class.java)
    @Provides @Singleton fun provideProfileApi(retrofit: Retrofit): ProfileApi = retrofit.create(ProfileApi::class.java)
    @Provides @Singleton fun provideEdoApi(retrofit: Retrofit): EdoApi = retrofit.create(EdoApi::class.java)
    @Provides @Singleton fun provideNotificationsApi(retrofit: Retrofit): NotificationsApi = retrofit.create(NotificationsApi::class.java)
    @Provides @Singleton fun provideBillingApi(retrofit: Retrofit): BillingApi = retrofit.create(BillingApi::class.java)
    @Provides @Singleton fun provideCaQueueApi(retrofit: Retrofit): CaQueueApi = retrofit.create(CaQueueApi::class.java)
    @Provides @Singleton fun provideCpkeyApi(retrofit: Retrofit): CpkeyApi = retrofit.create(CpkeyApi::class.java)
    @Provides @Singleton fun provideDadataApi(retrofit: Retrofit): DadataApi = retrofit.create(DadataApi::class.java)
    @Provides @Singleton fun provideMcdApi(retrofit: Retrofit): McdApi = retrofit.create(McdApi::class.java)
    @Provides @Singleton fun provideMeContextApi(retrofit: Retrofit): MeContextApi = retrofit.create(MeContextApi::class.java)
    @Provides @Singleton fun provideSignCertificateApi(retrofit: Retrofit): SignCertificateApi = retrofit.create(SignCertificateApi::class.java)
    @Provides @Singleton fun provideSupportApi(retrofit: Retrofit): SupportApi = retrofit.create(SupportApi::class.java)
    @Provides @Singleton fun provideAppUpdateApi(retrofit: Retrofit): AppUpdateApi = retrofit.create(AppUpdateApi::class.java)
}
