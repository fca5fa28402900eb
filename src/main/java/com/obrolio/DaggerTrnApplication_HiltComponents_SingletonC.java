/*
 * Builds and wires the application's object graph for Hilt through Dagger. A singleton component
 * owns one cached provider per shared object, and the activity-retained, activity, fragment, view,
 * view-model and service components sit beneath it, each holding references to its ancestors.
 * Every builder takes the Android object its component needs, rejects null at once and a missing
 * value at build(), then constructs the component. Objects are created lazily: a
 * SwitchingProvider's get() switches on an integer id, asks other providers for its dependencies
 * and calls a constructor or module factory. View models are found through two class-keyed maps, a
 * key map from the activity component and a provider map from the view-model component.
 */
package com.obrolio;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.obrolio.core.common.AppVersionInfo;
import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.common.time.TimeSource;
import com.obrolio.core.data.auth.AuthRepository;
import com.obrolio.core.data.auth.AuthSessionPreferences;
import com.obrolio.core.data.billing.BillingRepository;
import com.obrolio.core.data.billing.DefaultBillingRepository;
import com.obrolio.core.data.ca.CaQueueRepository;
import com.obrolio.core.data.ca.DefaultCaQueueRepository;
import com.obrolio.core.data.context.CustomerContextRepository;
import com.obrolio.core.data.cpkey.CpkeySigningRepository;
import com.obrolio.core.data.cpkey.DefaultCpkeySigningRepository;
import com.obrolio.core.data.cryptokey.CryptoKeySdkConfiguration;
import com.obrolio.core.data.cryptokey.CryptoKeySdkGateway;
import com.obrolio.core.data.cryptokey.RealCryptoKeySdkGateway;
import com.obrolio.core.data.dadata.DadataRepository;
import com.obrolio.core.data.dadata.DefaultDadataRepository;
import com.obrolio.core.data.di.DataModule_Companion_ProvideTimeSourceFactory;
import com.obrolio.core.data.documents.DefaultDocumentsRepository;
import com.obrolio.core.data.documents.DocumentFileDownloader;
import com.obrolio.core.data.documents.DocumentsRepository;
import com.obrolio.core.data.documents.OfflineCacheCleaner;
import com.obrolio.core.data.documents.OfflineDocumentCache;
import com.obrolio.core.data.documents.OfflineDocumentPrefetcher;
import com.obrolio.core.data.documents.OfflineDocumentSink;
import com.obrolio.core.data.edo.EdoRepository;
import com.obrolio.core.data.feedback.AppFeedback;
import com.obrolio.core.data.localsign.DefaultLocalSignGatewayRegistry;
import com.obrolio.core.data.localsign.LocalSignGateway;
import com.obrolio.core.data.localsign.LocalSignGatewayRegistry;
import com.obrolio.core.data.localsign.MockLocalSignGateway;
import com.obrolio.core.data.localsign.TokenPinStore;
import com.obrolio.core.data.localsign.di.NositelModule_NositelDispatcherFactory;
import com.obrolio.core.data.localsign.hdimage.HDImageContainerInstaller;
import com.obrolio.core.data.localsign.hdimage.HDImageLocalSignGateway;
import com.obrolio.core.data.localsign.token.NativeTokenSigner;
import com.obrolio.core.data.localsign.usb.JaCartaLocalSignGateway;
import com.obrolio.core.data.localsign.usb.RalvitorLocalSignGateway;
import com.obrolio.core.data.localsign.usb.UsbTokenWatcher;
import com.obrolio.core.data.location.AndroidLocationProvider;
import com.obrolio.core.data.mcd.DefaultMcdRepository;
import com.obrolio.core.data.mcd.McdRepository;
import com.obrolio.core.data.notifications.DefaultNotificationsRepository;
import com.obrolio.core.data.notifications.NotificationsRepository;
import com.obrolio.core.data.notifications.PushTokenRepository;
import com.obrolio.core.data.onboarding.DefaultOnboardingRepository;
import com.obrolio.core.data.onboarding.OnboardingPreferences;
import com.obrolio.core.data.onboarding.OnboardingRepository;
import com.obrolio.core.data.onboarding.UkepScanStore;
import com.obrolio.core.data.onboarding.UkepUploadLedger;
import com.obrolio.core.data.profile.DefaultProfileRepository;
import com.obrolio.core.data.profile.ProfileRepository;
import com.obrolio.core.data.sign.DefaultSignCertificateRepository;
import com.obrolio.core.data.sign.SignCertificateRepository;
import com.obrolio.core.data.support.DefaultSupportRepository;
import com.obrolio.core.data.support.SupportRepository;
import com.obrolio.core.data.update.AppUpdatePreferences;
import com.obrolio.core.data.update.AppUpdateRepository;
import com.obrolio.core.data.update.DefaultAppUpdatePreferences;
import com.obrolio.core.data.update.DefaultAppUpdateRepository;
import com.obrolio.core.data.update.RuStoreUpdateGateway;
import com.obrolio.core.database.AppDatabase;
import com.obrolio.core.database.dao.CachedDocumentDao;
import com.obrolio.core.database.di.DatabaseModule_ProvideCachedDocumentDaoFactory;
import com.obrolio.core.database.di.DatabaseModule_ProvideDatabaseFactory;
import com.obrolio.core.network.auth.ApiErrorParser;
import com.obrolio.core.network.auth.AuthApi;
import com.obrolio.core.network.auth.AuthEventBus;
import com.obrolio.core.network.auth.AuthInterceptor;
import com.obrolio.core.network.auth.EncryptedTokenStorage;
import com.obrolio.core.network.auth.TokenAuthenticator;
import com.obrolio.core.network.auth.TokenRefresher;
import com.obrolio.core.network.auth.TokenStorage;
import com.obrolio.core.network.billing.BillingApi;
import com.obrolio.core.network.ca.CaQueueApi;
import com.obrolio.core.network.context.MeContextApi;
import com.obrolio.core.network.cpkey.CpkeyApi;
import com.obrolio.core.network.dadata.DadataApi;
import com.obrolio.core.network.device.ClientInfoInterceptor;
import com.obrolio.core.network.device.DeviceIdProvider;
import com.obrolio.core.network.di.NetworkModule_ProvideAppUpdateApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideAuthApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideBillingApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideCaQueueApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideCpkeyApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideDadataApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideDocumentsApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideEdoApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideMcdApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideMeContextApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideMoshiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideNotificationsApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideOkHttpClientFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideProfileApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideRefreshApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideRetrofitFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideSignCertificateApiFactory;
import com.obrolio.core.network.di.NetworkModule_ProvideSupportApiFactory;
import com.obrolio.core.network.documents.DocumentsApi;
import com.obrolio.core.network.edo.EdoApi;
import com.obrolio.core.network.mcd.McdApi;
import com.obrolio.core.network.notifications.NotificationsApi;
import com.obrolio.core.network.profile.ProfileApi;
import com.obrolio.core.network.sign.SignCertificateApi;
import com.obrolio.core.network.support.SupportApi;
import com.obrolio.core.network.support.SupportStream;
import com.obrolio.core.network.support.SupportStreamSource;
import com.obrolio.core.network.update.AppUpdateApi;
import com.obrolio.di.AppConfigModule;
import com.obrolio.di.AppConfigModule_ProvideAppVersionInfoFactory;
import com.obrolio.di.AppConfigModule_ProvideAuthBaseUrlFactory;
import com.obrolio.di.AppConfigModule_ProvideCryptoKeySdkConfigurationFactory;
import com.obrolio.feature.auth.biometry.BiometryPreferences;
import com.obrolio.feature.auth.biometry.BiometryViewModel;
import com.obrolio.feature.auth.biometry.BiometryViewModel_HiltModules;
import com.obrolio.feature.auth.biometry.BiometryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.biometry.BiometryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.phone.PhoneViewModel;
import com.obrolio.feature.auth.phone.PhoneViewModel_HiltModules;
import com.obrolio.feature.auth.phone.PhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.phone.PhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.pin.PinConfirmViewModel;
import com.obrolio.feature.auth.pin.PinConfirmViewModel_HiltModules;
import com.obrolio.feature.auth.pin.PinConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.pin.PinConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.pin.PinCreateViewModel;
import com.obrolio.feature.auth.pin.PinCreateViewModel_HiltModules;
import com.obrolio.feature.auth.pin.PinCreateViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.pin.PinCreateViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.sms.SmsCodeViewModel;
import com.obrolio.feature.auth.sms.SmsCodeViewModel_HiltModules;
import com.obrolio.feature.auth.sms.SmsCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.sms.SmsCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.success.SuccessViewModel;
import com.obrolio.feature.auth.success.SuccessViewModel_HiltModules;
import com.obrolio.feature.auth.success.SuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.success.SuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.unlock.UnlockViewModel;
import com.obrolio.feature.auth.unlock.UnlockViewModel_HiltModules;
import com.obrolio.feature.auth.unlock.UnlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.unlock.UnlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.auth.welcome.WelcomeViewModel;
import com.obrolio.feature.auth.welcome.WelcomeViewModel_HiltModules;
import com.obrolio.feature.auth.welcome.WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.auth.welcome.WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.MainViewModel;
import com.obrolio.feature.main.MainViewModel_HiltModules;
import com.obrolio.feature.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.archive.ArchiveViewModel;
import com.obrolio.feature.main.archive.ArchiveViewModel_HiltModules;
import com.obrolio.feature.main.archive.ArchiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.archive.ArchiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.billing.PaymentViewModel;
import com.obrolio.feature.main.billing.PaymentViewModel_HiltModules;
import com.obrolio.feature.main.billing.PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.billing.PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.documents.DocumentDetailViewModel;
import com.obrolio.feature.main.documents.DocumentDetailViewModel_HiltModules;
import com.obrolio.feature.main.documents.DocumentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.documents.DocumentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.documents.DocumentListViewModel;
import com.obrolio.feature.main.documents.DocumentListViewModel_HiltModules;
import com.obrolio.feature.main.documents.DocumentListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.documents.DocumentListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.documents.FileDownloadViewModel;
import com.obrolio.feature.main.documents.FileDownloadViewModel_HiltModules;
import com.obrolio.feature.main.documents.FileDownloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.documents.FileDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.home.HomeViewModel;
import com.obrolio.feature.main.home.HomeViewModel_HiltModules;
import com.obrolio.feature.main.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.mchd.list.MchdListViewModel;
import com.obrolio.feature.main.mchd.list.MchdListViewModel_HiltModules;
import com.obrolio.feature.main.mchd.list.MchdListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.mchd.list.MchdListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel_HiltModules;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowViewModel;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowViewModel_HiltModules;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.mchd.xml.MchdXmlFlowViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.notifications.NotificationsViewModel;
import com.obrolio.feature.main.notifications.NotificationsViewModel_HiltModules;
import com.obrolio.feature.main.notifications.NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.notifications.NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.profile.ProfileViewModel;
import com.obrolio.feature.main.profile.ProfileViewModel_HiltModules;
import com.obrolio.feature.main.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.settings.SettingsViewModel;
import com.obrolio.feature.main.settings.SettingsViewModel_HiltModules;
import com.obrolio.feature.main.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.stats.StatsViewModel;
import com.obrolio.feature.main.stats.StatsViewModel_HiltModules;
import com.obrolio.feature.main.stats.StatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.stats.StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.support.SupportListViewModel;
import com.obrolio.feature.main.support.SupportListViewModel_HiltModules;
import com.obrolio.feature.main.support.SupportListViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.support.SupportListViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.main.support.SupportThreadViewModel;
import com.obrolio.feature.main.support.SupportThreadViewModel_HiltModules;
import com.obrolio.feature.main.support.SupportThreadViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.main.support.SupportThreadViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.complete.CompleteViewModel;
import com.obrolio.feature.onboarding.complete.CompleteViewModel_HiltModules;
import com.obrolio.feature.onboarding.complete.CompleteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.complete.CompleteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.edo.hub.EdoHubViewModel;
import com.obrolio.feature.onboarding.edo.hub.EdoHubViewModel_HiltModules;
import com.obrolio.feature.onboarding.edo.hub.EdoHubViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.edo.hub.EdoHubViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.edo.kontur.KonturAuthViewModel;
import com.obrolio.feature.onboarding.edo.kontur.KonturAuthViewModel_HiltModules;
import com.obrolio.feature.onboarding.edo.kontur.KonturAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.edo.kontur.KonturAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.persona.PersonaViewModel;
import com.obrolio.feature.onboarding.persona.PersonaViewModel_HiltModules;
import com.obrolio.feature.onboarding.persona.PersonaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.persona.PersonaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaOfficesViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaOfficesViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.capoints.CaOfficesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaOfficesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel;
import com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideViewModel;
import com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel;
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.progress.UkepProgressViewModel;
import com.obrolio.feature.onboarding.ukep.progress.UkepProgressViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.progress.UkepProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.progress.UkepProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.qr.UkepQrViewModel;
import com.obrolio.feature.onboarding.ukep.qr.UkepQrViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.qr.UkepQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.qr.UkepQrViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.review.UkepReviewViewModel;
import com.obrolio.feature.onboarding.ukep.review.UkepReviewViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.review.UkepReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.review.UkepReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.token.TokenSignViewModel;
import com.obrolio.feature.onboarding.ukep.token.TokenSignViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.token.TokenSignViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.token.TokenSignViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyViewModel;
import com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyViewModel_HiltModules;
import com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.feature.onboarding.waiting.WaitingRoomViewModel;
import com.obrolio.feature.onboarding.waiting.WaitingRoomViewModel_HiltModules;
import com.obrolio.feature.onboarding.waiting.WaitingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.obrolio.feature.onboarding.waiting.WaitingRoomViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.obrolio.push.PushTokenManager;
import com.obrolio.push.TrnFirebaseMessagingService;
import com.obrolio.push.TrnFirebaseMessagingService_MembersInjector;
import com.obrolio.push.TrnRuStoreMessagingService;
import com.obrolio.push.TrnRuStoreMessagingService_MembersInjector;
import com.obrolio.update.AppUpdateForegroundObserver;
import com.obrolio.update.RealRuStoreUpdateGateway;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;


import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Provider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import com.squareup.moshi.Moshi;
import dagger.internal.MapBuilder;
import kotlinx.coroutines.CoroutineDispatcher;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Holds only nested types. The private constructor blocks instances, so the graph always starts
 * from builder(), then applicationContextModule(...), then build().
 */
public final class DaggerTrnApplication_HiltComponents_SingletonC {
  private DaggerTrnApplication_HiltComponents_SingletonC() {
  }

  /**
   * Goes through the int-taking constructor, which ignores its argument and forwards to the
   * private no-argument one. The returned Builder starts with no module set.
   */
  public static Builder builder() {
    return new Builder(0);
  }

  /**
   * Collects the single required module. Every context-based binding reads
   * applicationContextModule's context, so build() must not proceed without it.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule(...) runs. build() checks it, and SingletonCImpl
     * keeps this same object for every later context lookup.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * The int parameter is never read; it only gives builder() a public route to the private
     * constructor. Every builder in this class repeats that pattern.
     */
    public Builder(int i) {
      this();
    }

    private Builder() {
    }

    /**
     * Objects.requireNonNull throws NullPointerException right here, so a null module fails at the
     * setter rather than inside build(). A second call replaces the module stored by the first.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationContextModule when
     * the setter was never called. Each successful call constructs a new SingletonCImpl, so two
     * build() calls give two separate graphs, each with its own cached singletons.
     */
    public TrnApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds a view component for a view hosted inside a fragment. The four ancestor components are
   * fixed when FragmentCImpl creates the builder; the caller supplies only the View.
   */
  public static final class ViewWithFragmentCBuilder implements TrnApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    /**
     * Stores the ancestors so the component built later can reach the singleton, retained,
     * activity and fragment scopes without looking them up again.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    /**
     * Public entry used by FragmentCImpl.viewWithFragmentComponentBuilder(). The trailing int is
     * ignored, and the call forwards to the private constructor.
     */
    public ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      // Rejects null at once. If view(...) is called twice, the last View is the one build() uses.
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.ViewWithFragmentC build() {
      // Throws IllegalStateException naming View if view(...) was skipped. Each build() returns a
      // fresh ViewWithFragmentCImpl that shares this builder's ancestors.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a fragment component under one activity. ActivityCImpl.fragmentComponentBuilder()
   * creates it and supplies the singleton, retained and activity components.
   */
  public static final class FragmentCBuilder implements TrnApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // requireNonNull makes a null fragment fail immediately, so build() only has to check that
      // the setter ran at all.
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.FragmentC build() {
      // Without a prior fragment(...) call this throws IllegalStateException naming Fragment. Each
      // call returns a new FragmentCImpl that shares the caller's ancestors.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builds a view component attached directly to an activity, with no fragment between them.
   * ActivityCImpl.viewComponentBuilder() creates it.
   */
  public static final class ViewCBuilder implements TrnApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    public ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewCBuilder view(View view) {
      // Null is rejected here rather than at build(). Calling view(...) again replaces the stored
      // View.
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.ViewC build() {
      // A missing View raises IllegalStateException. Otherwise each call returns a new ViewCImpl.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builds one activity component. ActivityRetainedCImpl.activityComponentBuilder() passes itself
   * in, so every activity component built from one retained component shares that retained scope.
   */
  public static final class ActivityCBuilder implements TrnApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // A null activity fails here with NullPointerException. build() then only checks that this
      // setter ran.
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.ActivityC build() {
      // The Activity must have been set, or this throws IllegalStateException. The new
      // ActivityCImpl links to the same singleton and retained components as this builder.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * View model component builder. Both a SavedStateHandle and a ViewModelLifecycle lifecycle are required
   * before build().
   */
  public static final class ViewModelCBuilder implements TrnApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, int i) {
      this(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected at once. The handle given here becomes the one field that view model
      // cases 5, 23, 29, 32 and 33 read.
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
      // Null is rejected at once. A second call replaces the lifecycle stored by the first.
      this.viewModelLifecycle = Objects.requireNonNull(lifecycle);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.ViewModelC build() {
      // The handle is checked first. When both values are missing, the error names
      // SavedStateHandle, not ViewModelLifecycle.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // Each build() yields a new ViewModelCImpl whose SwitchingProviders read this particular
      // SavedStateHandle, so two builds from separate builders never share a handle.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builds the component for one Android Service. SingletonCImpl.serviceComponentBuilder() creates
   * it, with only the singleton scope as parent.
   */
  public static final class ServiceCBuilder implements TrnApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    public ServiceCBuilder(SingletonCImpl singletonCImpl, int i) {
      this(singletonCImpl);
    }

    @Override
    public ServiceCBuilder service(Service service) {
      // requireNonNull throws NullPointerException on null, before build() is reached.
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.ServiceC build() {
      // Throws IllegalStateException naming Service if service(...) was never called. Otherwise
      // each call returns a new ServiceCImpl.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds the activity-retained component. SingletonCImpl.retainedComponentBuilder() creates it,
   * and a SavedStateHandleHolder must be supplied before build().
   */
  public static final class ActivityRetainedCBuilder implements TrnApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl, int i) {
      this(singletonCImpl);
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // requireNonNull rejects a null holder here rather than in build().
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public TrnApplication_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if the holder was never set. Each call returns a new
      // ActivityRetainedCImpl with its own lifecycle provider.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Leaf component for a view inside a fragment. It records its four ancestor components and
   * declares no bindings or injection methods of its own.
   */
  public static final class ViewWithFragmentCImpl extends TrnApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }
  }

  /**
   * Fragment-level component. It builds nothing itself: view-model lookup is delegated to the
   * owning activity, and view components are created beneath it.
   */
  public static final class FragmentCImpl extends TrnApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Passes fragmentCImpl, which is this instance, so the child view component links back to
      // this fragment scope.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
    }
  }

  /**
   * Component for a view attached straight to an activity. It keeps its three ancestors and
   * provides no bindings of its own.
   */
  public static final class ViewCImpl extends TrnApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }
  }

  /**
   * Activity-level component. It injects MainActivity, answers Hilt's view model factory with a
   * key map of Hilt view model classes, and hands out builders for fragment, view and view-model
   * components.
   */
  public static final class ActivityCImpl extends TrnApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      // Delegates to the private injector and discards the instance that method returns.
      injectMainActivity2(mainActivity);
    }

    @Override
    public InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a fresh key map and a fresh, empty ViewModelCBuilder on each call. Whoever builds
      // from that builder must supply both SavedStateHandle and ViewModelLifecycle, as its build()
      // requires.
      Map viewModelKeys = getViewModelKeys();
      ViewModelCBuilder builder = new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0);
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, builder);
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Rebuilt on every call and wrapped in LazyClassKeyMap before being returned.
      Map map = keySetMapOfClassOfAndBooleanBuilder();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Maps each Hilt view model's class-name key to the Boolean from its KeyModule.provide().
     * There are 47 entries, one per view model, in alphabetical order of simple class name. The
     * argument 1 is only a starting size. The classes here must match, one for one, those in
     * ViewModelCImpl's provider map; a class listed here without a provider there has nothing to
     * build it.
     */
    public Map keySetMapOfClassOfAndBooleanBuilder() {
      MapBuilder builder = MapBuilder.newMapBuilder(1);
      // Keys are strings from lazyClassKeyName rather than Class objects. LazyClassKeyMap.of in
      // getViewModelKeys turns a lookup by Class into a lookup by these names.
      builder.put(ArchiveViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ArchiveViewModel_HiltModules.KeyModule.provide());
      builder.put(BiometryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          BiometryViewModel_HiltModules.KeyModule.provide());
      builder.put(CaApplicationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CaApplicationViewModel_HiltModules.KeyModule.provide());
      builder.put(CaFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CaFormViewModel_HiltModules.KeyModule.provide());
      builder.put(CaOfficesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CaOfficesViewModel_HiltModules.KeyModule.provide());
      builder.put(CaSlotsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CaSlotsViewModel_HiltModules.KeyModule.provide());
      builder.put(CaStatementViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CaStatementViewModel_HiltModules.KeyModule.provide());
      builder.put(CertPaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CertPaymentViewModel_HiltModules.KeyModule.provide());
      builder.put(CompleteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          CompleteViewModel_HiltModules.KeyModule.provide());
      builder.put(DocumentDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          DocumentDetailViewModel_HiltModules.KeyModule.provide());
      builder.put(DocumentListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          DocumentListViewModel_HiltModules.KeyModule.provide());
      builder.put(EdoHubViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          EdoHubViewModel_HiltModules.KeyModule.provide());
      builder.put(FileDownloadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          FileDownloadViewModel_HiltModules.KeyModule.provide());
      builder.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          HomeViewModel_HiltModules.KeyModule.provide());
      builder.put(KonturAuthViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          KonturAuthViewModel_HiltModules.KeyModule.provide());
      builder.put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MainViewModel_HiltModules.KeyModule.provide());
      builder.put(MchdListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MchdListViewModel_HiltModules.KeyModule.provide());
      builder.put(MchdSendEmployeeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MchdSendEmployeeViewModel_HiltModules.KeyModule.provide());
      builder.put(MchdXmlFlowViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          MchdXmlFlowViewModel_HiltModules.KeyModule.provide());
      builder.put(NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          NotificationsViewModel_HiltModules.KeyModule.provide());
      builder.put(PaymentViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          PaymentViewModel_HiltModules.KeyModule.provide());
      builder.put(PersonaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          PersonaViewModel_HiltModules.KeyModule.provide());
      builder.put(PhoneViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          PhoneViewModel_HiltModules.KeyModule.provide());
      builder.put(PinConfirmViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          PinConfirmViewModel_HiltModules.KeyModule.provide());
      builder.put(PinCreateViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          PinCreateViewModel_HiltModules.KeyModule.provide());
      builder.put(ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          ProfileViewModel_HiltModules.KeyModule.provide());
      // The onboarding ProfileViewModel is written fully qualified because the imported name
      // ProfileViewModel already means the main one. Both entries must stay, one per package, and
      // their keys differ because they come from different LazyMapKey classes.
      builder.put(com.obrolio.feature.onboarding.profile.ProfileViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          com.obrolio.feature.onboarding.profile.ProfileViewModel_HiltModules.KeyModule.provide());
      // RootViewModel is in com.obrolio, this file's package, so it needs no import.
      builder.put(RootViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          RootViewModel_HiltModules.KeyModule.provide());
      builder.put(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SettingsViewModel_HiltModules.KeyModule.provide());
      builder.put(SmsCodeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SmsCodeViewModel_HiltModules.KeyModule.provide());
      builder.put(StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          StatsViewModel_HiltModules.KeyModule.provide());
      builder.put(SuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SuccessViewModel_HiltModules.KeyModule.provide());
      builder.put(SupportListViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SupportListViewModel_HiltModules.KeyModule.provide());
      builder.put(SupportThreadViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          SupportThreadViewModel_HiltModules.KeyModule.provide());
      builder.put(TokenSignViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          TokenSignViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepApplicationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepApplicationViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepIntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepIntroViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepIssueViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepIssueViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepPriceGuideViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepPriceGuideViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepProgressViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepProgressViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepQrViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepQrViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepReviewViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepReviewViewModel_HiltModules.KeyModule.provide());
      builder.put(UkepSuccessViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UkepSuccessViewModel_HiltModules.KeyModule.provide());
      builder.put(UnlockViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UnlockViewModel_HiltModules.KeyModule.provide());
      builder.put(UsbKeyViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          UsbKeyViewModel_HiltModules.KeyModule.provide());
      builder.put(WaitingRoomViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          WaitingRoomViewModel_HiltModules.KeyModule.provide());
      builder.put(WelcomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName,
          WelcomeViewModel_HiltModules.KeyModule.provide());
      // An empty result is the shared empty map; otherwise a read-only view.
      return builder.build();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // Returns a new, empty builder on each call. Its SavedStateHandle and ViewModelLifecycle
      // must be set before build().
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, 0);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call creates a builder tied to this activity; passing activityCImpl (this) lets the
      // fragment reach the activity's view model factory.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Each call creates a builder tied to this activity, for views that have no fragment between
      // them and the activity.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
    }

    /**
     * Reads PushTokenManager through the singleton's DoubleCheck provider, so the activity
     * receives the same instance that TrnApplication and both messaging services receive.
     * Whichever of these injections runs first builds it, together with its whole network chain.
     */
    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectPushTokenManager(instance, (PushTokenManager) singletonCImpl.pushTokenManagerProvider.get());
      return instance;
    }
  }

  /**
   * Per-view-model component. It holds one SavedStateHandle and one Provider per view
   * model. The providers are bare SwitchingProviders, not wrapped in DoubleCheck, so every
   * get() constructs a new view model instance.
   */
  public static final class ViewModelCImpl extends TrnApplication_HiltComponents.ViewModelC {
    /**
     * One handle per component. Cases 5, 23, 29, 32 and 33 pass it to their view models, so all
     * view models built from one component read the same handle.
     */
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to each SwitchingProvider, so the switch cases can reach
     * savedStateHandle.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each Provider field below is assigned once in initialize or initialize2, with the id shown
     * there. hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder then puts it under its
     * class key. Adding or renaming a view model touches the field, its id assignment, its map
     * entry and its case in SwitchingProvider.get().
     */
    Provider archiveViewModelProvider;

    Provider biometryViewModelProvider;

    Provider caApplicationViewModelProvider;

    Provider caFormViewModelProvider;

    Provider caOfficesViewModelProvider;

    Provider caSlotsViewModelProvider;

    Provider caStatementViewModelProvider;

    Provider certPaymentViewModelProvider;

    Provider completeViewModelProvider;

    Provider documentDetailViewModelProvider;

    Provider documentListViewModelProvider;

    Provider edoHubViewModelProvider;

    Provider fileDownloadViewModelProvider;

    Provider homeViewModelProvider;

    Provider konturAuthViewModelProvider;

    Provider mainViewModelProvider;

    Provider mchdListViewModelProvider;

    Provider mchdSendEmployeeViewModelProvider;

    Provider mchdXmlFlowViewModelProvider;

    Provider notificationsViewModelProvider;

    Provider paymentViewModelProvider;

    Provider personaViewModelProvider;

    Provider phoneViewModelProvider;

    Provider pinConfirmViewModelProvider;

    Provider pinCreateViewModelProvider;

    /**
     * Provider for com.obrolio.feature.main.profile.ProfileViewModel (id 25).
     */
    Provider profileViewModelProvider;

    /**
     * Provider for com.obrolio.feature.onboarding.profile.ProfileViewModel (id 26). The suffix
     * keeps the two same-named classes apart; keep each paired with its own package in both maps.
     */
    Provider profileViewModelProvider2;

    Provider rootViewModelProvider;

    Provider settingsViewModelProvider;

    Provider smsCodeViewModelProvider;

    Provider statsViewModelProvider;

    Provider successViewModelProvider;

    Provider supportListViewModelProvider;

    Provider supportThreadViewModelProvider;

    Provider tokenSignViewModelProvider;

    Provider ukepApplicationViewModelProvider;

    Provider ukepIntroViewModelProvider;

    Provider ukepIssueViewModelProvider;

    Provider ukepPriceGuideViewModelProvider;

    Provider ukepProgressViewModelProvider;

    Provider ukepQrViewModelProvider;

    Provider ukepReviewViewModelProvider;

    Provider ukepSuccessViewModelProvider;

    Provider unlockViewModelProvider;

    Provider usbKeyViewModelProvider;

    Provider waitingRoomViewModelProvider;

    Provider welcomeViewModelProvider;

    /**
     * Stores the parents and the handle, then fills the providers in two steps: ids 0 to 24, then
     * 25 to 46. The providers read the handle only when get() runs.
     */
    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);
      initialize2(savedStateHandleParam, viewModelLifecycleParam);
    }

    /**
     * Assigns ids 0 to 24 in the same alphabetical order as the map entries. Each id must equal
     * the matching case in SwitchingProvider.get(); for example, id 22 builds PhoneViewModel from
     * AuthRepository.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.archiveViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.biometryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.caApplicationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.caFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.caOfficesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.caSlotsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.caStatementViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.certPaymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.completeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.documentDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.documentListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.edoHubViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.fileDownloadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.konturAuthViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.mchdListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.mchdSendEmployeeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.mchdXmlFlowViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.paymentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.personaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.phoneViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
      this.pinConfirmViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
      this.pinCreateViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24);
    }

    /**
     * Continues with ids 25 to 46. Id 25 is the main ProfileViewModel, 26 the onboarding one, and
     * 46 is WelcomeViewModel, the last case before default.
     */
    private void initialize2(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25);
      this.profileViewModelProvider2 = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
      this.rootViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
      this.smsCodeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
      this.statsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30);
      this.successViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31);
      this.supportListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32);
      this.supportThreadViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
      this.tokenSignViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
      this.ukepApplicationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35);
      this.ukepIntroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
      this.ukepIssueViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
      this.ukepPriceGuideViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
      this.ukepProgressViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39);
      this.ukepQrViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
      this.ukepReviewViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
      this.ukepSuccessViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
      this.unlockViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
      this.usbKeyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
      this.waitingRoomViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
      this.welcomeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
    }

    /**
     * Builds a new map on each call, but its values are the same Provider fields every time.
     * Repeated calls therefore share providers, while each get() on a provider still creates a new
     * view model.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      Map map = hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder();
      return LazyClassKeyMap.of(map);
    }

    /**
     * Keys come from the BindsModule LazyMapKey classes, whereas getViewModelKeys uses the
     * KeyModule ones; both name the same view model class. Values are providers, not instances, so
     * building the map constructs no view model. For example, a lookup of SmsCodeViewModel yields
     * smsCodeViewModelProvider, whose get() runs case 29 with the singleton AuthRepository and
     * this component's handle.
     */
    public Map hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
      MapBuilder builder = MapBuilder.newMapBuilder(1);
      builder.put(ArchiveViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, archiveViewModelProvider);
      builder.put(BiometryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, biometryViewModelProvider);
      builder.put(CaApplicationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          caApplicationViewModelProvider);
      builder.put(CaFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, caFormViewModelProvider);
      builder.put(CaOfficesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          caOfficesViewModelProvider);
      builder.put(CaSlotsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, caSlotsViewModelProvider);
      builder.put(CaStatementViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          caStatementViewModelProvider);
      builder.put(CertPaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          certPaymentViewModelProvider);
      builder.put(CompleteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, completeViewModelProvider);
      builder.put(DocumentDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          documentDetailViewModelProvider);
      builder.put(DocumentListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          documentListViewModelProvider);
      builder.put(EdoHubViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, edoHubViewModelProvider);
      builder.put(FileDownloadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          fileDownloadViewModelProvider);
      builder.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider);
      builder.put(KonturAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          konturAuthViewModelProvider);
      builder.put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mainViewModelProvider);
      builder.put(MchdListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, mchdListViewModelProvider);
      builder.put(MchdSendEmployeeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          mchdSendEmployeeViewModelProvider);
      builder.put(MchdXmlFlowViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          mchdXmlFlowViewModelProvider);
      builder.put(NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          notificationsViewModelProvider);
      builder.put(PaymentViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, paymentViewModelProvider);
      builder.put(PersonaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, personaViewModelProvider);
      builder.put(PhoneViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, phoneViewModelProvider);
      builder.put(PinConfirmViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          pinConfirmViewModelProvider);
      builder.put(PinCreateViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          pinCreateViewModelProvider);
      builder.put(ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, profileViewModelProvider);
      // Paired with profileViewModelProvider2 (id 26). Swapping it with the entry above would hand
      // each ProfileViewModel class the other class's instance.
      builder.put(com.obrolio.feature.onboarding.profile.ProfileViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          profileViewModelProvider2);
      builder.put(RootViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, rootViewModelProvider);
      builder.put(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider);
      builder.put(SmsCodeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, smsCodeViewModelProvider);
      builder.put(StatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, statsViewModelProvider);
      builder.put(SuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, successViewModelProvider);
      builder.put(SupportListViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          supportListViewModelProvider);
      builder.put(SupportThreadViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          supportThreadViewModelProvider);
      builder.put(TokenSignViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          tokenSignViewModelProvider);
      builder.put(UkepApplicationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepApplicationViewModelProvider);
      builder.put(UkepIntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepIntroViewModelProvider);
      builder.put(UkepIssueViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepIssueViewModelProvider);
      builder.put(UkepPriceGuideViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepPriceGuideViewModelProvider);
      builder.put(UkepProgressViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepProgressViewModelProvider);
      builder.put(UkepQrViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ukepQrViewModelProvider);
      builder.put(UkepReviewViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepReviewViewModelProvider);
      builder.put(UkepSuccessViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          ukepSuccessViewModelProvider);
      builder.put(UnlockViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, unlockViewModelProvider);
      builder.put(UsbKeyViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, usbKeyViewModelProvider);
      builder.put(WaitingRoomViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName,
          waitingRoomViewModelProvider);
      builder.put(WelcomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, welcomeViewModelProvider);
      // An empty result is the shared empty map; otherwise a read-only view.
      return builder.build();
    }

    /**
     * Always empty, so all 47 view models are reached only through the provider map, never through
     * an assisted factory.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return Collections.emptyMap();
    }

    /**
     * One class serves every view model binding, and the id fixed at construction picks the branch
     * in get(). It carries all three scopes, so a branch can read singleton providers or this
     * component's handle.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call constructs a new view model; only its dependencies are cached, in the
        // singleton's DoubleCheck providers. An id with no matching case throws AssertionError
        // carrying that id.
        switch (id) {
          case 0: // com.obrolio.feature.main.archive.ArchiveViewModel
          // The cast is to the interface DocumentsRepository. The object behind it is the
          // DefaultDocumentsRepository that singleton case 25 builds once.
          return (T) new ArchiveViewModel((DocumentsRepository) singletonCImpl.defaultDocumentsRepositoryProvider.get());

          case 1: { // com.obrolio.feature.auth.biometry.BiometryViewModel
            // provideContext reads the application context from the module.
            // checkNotNullFromProvides throws NullPointerException if that context is null, a
            // guard every context-using case repeats.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new BiometryViewModel(context, (BiometryPreferences) singletonCImpl.biometryPreferencesProvider.get());
          }

          case 2: // com.obrolio.feature.onboarding.ukep.capoints.CaApplicationViewModel
          // The four arguments come from singleton cases 39, 0, 41 and 24. The first get() of any
          // of them builds that object, and later view models reuse it.
          return (T) new CaApplicationViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (CryptoKeySdkGateway) singletonCImpl.realCryptoKeySdkGatewayProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get());

          case 3: // com.obrolio.feature.onboarding.ukep.capoints.CaFormViewModel
          // The trailing Boolean is the singleton's case 1 debug flag, the same cached value that
          // view model cases 35 and 37 receive.
          return (T) new CaFormViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (DadataRepository) singletonCImpl.defaultDadataRepositoryProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get(), (Boolean) singletonCImpl.provideIsDebugBuildProvider.get());

          case 4: // com.obrolio.feature.onboarding.ukep.capoints.CaOfficesViewModel
          return (T) new CaOfficesViewModel((CaQueueRepository) singletonCImpl.defaultCaQueueRepositoryProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get());

          case 5: // com.obrolio.feature.onboarding.ukep.capoints.CaSlotsViewModel
          // Besides five singleton dependencies it takes viewModelCImpl.savedStateHandle directly,
          // so its state is tied to this component rather than shared across components.
          return (T) new CaSlotsViewModel((CaQueueRepository) singletonCImpl.defaultCaQueueRepositoryProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (SignCertificateRepository) singletonCImpl.defaultSignCertificateRepositoryProvider.get(), (ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), viewModelCImpl.savedStateHandle);

          case 6: // com.obrolio.feature.onboarding.ukep.capoints.CaStatementViewModel
          return (T) new CaStatementViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (SignCertificateRepository) singletonCImpl.defaultSignCertificateRepositoryProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get());

          case 7: // com.obrolio.feature.onboarding.ukep.payment.CertPaymentViewModel
          return (T) new CertPaymentViewModel((BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get());

          case 8: // com.obrolio.feature.onboarding.complete.CompleteViewModel
          return (T) new CompleteViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get());

          case 9: // com.obrolio.feature.main.documents.DocumentDetailViewModel
          // DocumentsRepository, McdRepository and BillingRepository are the same singletons that
          // HomeViewModel receives in case 13.
          return (T) new DocumentDetailViewModel((DocumentsRepository) singletonCImpl.defaultDocumentsRepositoryProvider.get(), (McdRepository) singletonCImpl.defaultMcdRepositoryProvider.get(), (BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (AppFeedback) singletonCImpl.appFeedbackProvider.get());

          case 10: { // com.obrolio.feature.main.documents.DocumentListViewModel
            DocumentsRepository repository = (DocumentsRepository) singletonCImpl.defaultDocumentsRepositoryProvider.get();
            // provideTimeSource is called on every get() rather than held in a field, so nothing
            // here caches its result. Singleton case 20 calls the same factory for
            // DefaultAppUpdateRepository.
            TimeSource source = DataModule_Companion_ProvideTimeSourceFactory.provideTimeSource();
            return (T) new DocumentListViewModel(repository, source);
          }

          case 11: // com.obrolio.feature.onboarding.edo.hub.EdoHubViewModel
          // EdoRepository comes from singleton case 60, which builds its Edo API before reading
          // the context.
          return (T) new EdoHubViewModel((EdoRepository) singletonCImpl.edoRepositoryProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get());

          case 12: // com.obrolio.feature.main.documents.FileDownloadViewModel
          // The downloader (singleton case 62) holds the token storage and base URL directly, not
          // the shared OkHttpClient.
          return (T) new FileDownloadViewModel((DocumentFileDownloader) singletonCImpl.documentFileDownloaderProvider.get());

          case 13: // com.obrolio.feature.main.home.HomeViewModel
          // Takes eight singleton dependencies. On first use, asking for
          // DefaultDocumentsRepository alone builds the local sign registry, its four gateways,
          // the offline cache and the database.
          return (T) new HomeViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (DocumentsRepository) singletonCImpl.defaultDocumentsRepositoryProvider.get(), (McdRepository) singletonCImpl.defaultMcdRepositoryProvider.get(), (BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get(), (CryptoKeySdkGateway) singletonCImpl.realCryptoKeySdkGatewayProvider.get(), (SignCertificateRepository) singletonCImpl.defaultSignCertificateRepositoryProvider.get(), (AppUpdateRepository) singletonCImpl.defaultAppUpdateRepositoryProvider.get(), (RuStoreUpdateGateway) singletonCImpl.realRuStoreUpdateGatewayProvider.get());

          case 14: // com.obrolio.feature.onboarding.edo.kontur.KonturAuthViewModel
          return (T) new KonturAuthViewModel((EdoRepository) singletonCImpl.edoRepositoryProvider.get());

          case 15: // com.obrolio.feature.main.MainViewModel
          // MainViewModel shares NotificationsRepository with NotificationsViewModel (case 19) and
          // SupportRepository with both support view models (cases 32 and 33).
          return (T) new MainViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get(), (NotificationsRepository) singletonCImpl.defaultNotificationsRepositoryProvider.get(), (SupportRepository) singletonCImpl.defaultSupportRepositoryProvider.get());

          case 16: // com.obrolio.feature.main.mchd.list.MchdListViewModel
          return (T) new MchdListViewModel((McdRepository) singletonCImpl.defaultMcdRepositoryProvider.get());

          case 17: // com.obrolio.feature.main.mchd.send.MchdSendEmployeeViewModel
          return (T) new MchdSendEmployeeViewModel((McdRepository) singletonCImpl.defaultMcdRepositoryProvider.get());

          case 18: // com.obrolio.feature.main.mchd.xml.MchdXmlFlowViewModel
          return (T) new MchdXmlFlowViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (McdRepository) singletonCImpl.defaultMcdRepositoryProvider.get());

          case 19: // com.obrolio.feature.main.notifications.NotificationsViewModel
          // The repository from singleton case 64 shares its NotificationsApi with
          // PushTokenRepository.
          return (T) new NotificationsViewModel((NotificationsRepository) singletonCImpl.defaultNotificationsRepositoryProvider.get());

          case 20: // com.obrolio.feature.main.billing.PaymentViewModel
          return (T) new PaymentViewModel((BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get());

          case 21: // com.obrolio.feature.onboarding.persona.PersonaViewModel
          // CustomerContextRepository is the singleton from case 68, also given to view model
          // cases 25, 27 and 45.
          return (T) new PersonaViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (CustomerContextRepository) singletonCImpl.customerContextRepositoryProvider.get());

          case 22: // com.obrolio.feature.auth.phone.PhoneViewModel
          // AuthRepository is singleton case 70. Its first construction needs ten dependencies,
          // including the offline cache cleaner and TokenPinStore.
          return (T) new PhoneViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get());

          case 23: // com.obrolio.feature.auth.pin.PinConfirmViewModel
          // The handle comes first in the argument list, ahead of two singleton dependencies.
          return (T) new PinConfirmViewModel(viewModelCImpl.savedStateHandle, (AuthSessionPreferences) singletonCImpl.authSessionPreferencesProvider.get(), (AppFeedback) singletonCImpl.appFeedbackProvider.get());

          case 24: // com.obrolio.feature.auth.pin.PinCreateViewModel
          // Takes no arguments, so building it touches no singleton provider.
          return (T) new PinCreateViewModel();

          case 25: // com.obrolio.feature.main.profile.ProfileViewModel
          // The main-package class, imported by simple name. It takes five singleton dependencies.
          return (T) new ProfileViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get(), (EdoRepository) singletonCImpl.edoRepositoryProvider.get(), (LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get(), (CustomerContextRepository) singletonCImpl.customerContextRepositoryProvider.get());

          case 26: // com.obrolio.feature.onboarding.profile.ProfileViewModel
          // Fully qualified because the simple name ProfileViewModel in this file refers to the
          // main package; this is the onboarding class, built with four singleton dependencies.
          return (T) new com.obrolio.feature.onboarding.profile.ProfileViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get(), (DadataRepository) singletonCImpl.defaultDadataRepositoryProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get());

          case 27: // com.obrolio.RootViewModel
          // Receives both update objects, AppUpdateRepository from singleton case 20 and the
          // update gateway from case 63, the same instances HomeViewModel gets.
          return (T) new RootViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (AuthSessionPreferences) singletonCImpl.authSessionPreferencesProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (CustomerContextRepository) singletonCImpl.customerContextRepositoryProvider.get(), (AppUpdateRepository) singletonCImpl.defaultAppUpdateRepositoryProvider.get(), (RuStoreUpdateGateway) singletonCImpl.realRuStoreUpdateGatewayProvider.get());

          case 28: { // com.obrolio.feature.main.settings.SettingsViewModel
            // Among the view models, only ids 1, 28 and 43 take the application context.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new SettingsViewModel(context, (CryptoKeySdkGateway) singletonCImpl.realCryptoKeySdkGatewayProvider.get(), (AuthRepository) singletonCImpl.authRepositoryProvider.get(), (AuthSessionPreferences) singletonCImpl.authSessionPreferencesProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), (UkepUploadLedger) singletonCImpl.ukepUploadLedgerProvider.get());
          }

          case 29: // com.obrolio.feature.auth.sms.SmsCodeViewModel
          // Takes the component's handle after AuthRepository, the reverse order of the support
          // view models.
          return (T) new SmsCodeViewModel((AuthRepository) singletonCImpl.authRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 30: // com.obrolio.feature.main.stats.StatsViewModel
          return (T) new StatsViewModel((DocumentsRepository) singletonCImpl.defaultDocumentsRepositoryProvider.get());

          case 31: // com.obrolio.feature.auth.success.SuccessViewModel
          return (T) new SuccessViewModel((ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get());

          case 32: // com.obrolio.feature.main.support.SupportListViewModel
          // The support list and thread view models both get this component's handle and the one
          // singleton SupportRepository from case 65.
          return (T) new SupportListViewModel(viewModelCImpl.savedStateHandle, (SupportRepository) singletonCImpl.defaultSupportRepositoryProvider.get());

          case 33: // com.obrolio.feature.main.support.SupportThreadViewModel
          return (T) new SupportThreadViewModel(viewModelCImpl.savedStateHandle, (SupportRepository) singletonCImpl.defaultSupportRepositoryProvider.get());

          case 34: // com.obrolio.feature.onboarding.ukep.token.TokenSignViewModel
          // The registry from singleton case 28 is built from a set of four local sign gateways.
          return (T) new TokenSignViewModel((LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get());

          case 35: // com.obrolio.feature.onboarding.ukep.application.UkepApplicationViewModel
          // Same argument shape as CaFormViewModel in case 3, including the cached debug flag.
          return (T) new UkepApplicationViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (DadataRepository) singletonCImpl.defaultDadataRepositoryProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get(), (Boolean) singletonCImpl.provideIsDebugBuildProvider.get());

          case 36: // com.obrolio.feature.onboarding.ukep.intro.UkepIntroViewModel
          // TokenPinStore is singleton case 45, the same object given to
          // DefaultDocumentsRepository and AuthRepository.
          return (T) new UkepIntroViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (SignCertificateRepository) singletonCImpl.defaultSignCertificateRepositoryProvider.get(), (LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get(), (TokenPinStore) singletonCImpl.tokenPinStoreProvider.get());

          case 37: // com.obrolio.feature.onboarding.ukep.issue.UkepIssueViewModel
          // Takes ten arguments, the most of any view model here. HDImageContainerInstaller is the
          // instance also held by the gateway of singleton case 30.
          return (T) new UkepIssueViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (SignCertificateRepository) singletonCImpl.defaultSignCertificateRepositoryProvider.get(), (LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get(), (CryptoKeySdkGateway) singletonCImpl.realCryptoKeySdkGatewayProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get(), (UkepUploadLedger) singletonCImpl.ukepUploadLedgerProvider.get(), (AppFeedback) singletonCImpl.appFeedbackProvider.get(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get(), (HDImageContainerInstaller) singletonCImpl.hDImageContainerInstallerProvider.get(), (Boolean) singletonCImpl.provideIsDebugBuildProvider.get());

          case 38: // com.obrolio.feature.onboarding.ukep.issueintro.UkepPriceGuideViewModel
          // Uses the same BillingRepository as PaymentViewModel and CertPaymentViewModel.
          return (T) new UkepPriceGuideViewModel((BillingRepository) singletonCImpl.defaultBillingRepositoryProvider.get());

          case 39: // com.obrolio.feature.onboarding.ukep.progress.UkepProgressViewModel
          // Cases 39, 40 and 41 each take only the onboarding repository.
          return (T) new UkepProgressViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get());

          case 40: // com.obrolio.feature.onboarding.ukep.qr.UkepQrViewModel
          return (T) new UkepQrViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get());

          case 41: // com.obrolio.feature.onboarding.ukep.review.UkepReviewViewModel
          return (T) new UkepReviewViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get());

          case 42: // com.obrolio.feature.onboarding.ukep.success.UkepSuccessViewModel
          // Shares the local sign registry with view model cases 11, 25, 34, 36 and 37.
          return (T) new UkepSuccessViewModel((OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get(), (ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get());

          case 43: { // com.obrolio.feature.auth.unlock.UnlockViewModel
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Takes five arguments: the context, auth session and biometry preferences, the
            // profile repository and AppFeedback.
            return (T) new UnlockViewModel(context, (AuthSessionPreferences) singletonCImpl.authSessionPreferencesProvider.get(), (BiometryPreferences) singletonCImpl.biometryPreferencesProvider.get(), (ProfileRepository) singletonCImpl.defaultProfileRepositoryProvider.get(), (AppFeedback) singletonCImpl.appFeedbackProvider.get());
          }

          case 44: // com.obrolio.feature.onboarding.ukep.usbkey.UsbKeyViewModel
          // Gets the same UsbTokenWatcher that the two USB gateways of singleton cases 32 and 36
          // use, so all three hold one watcher.
          return (T) new UsbKeyViewModel((UsbTokenWatcher) singletonCImpl.usbTokenWatcherProvider.get());

          case 45: // com.obrolio.feature.onboarding.waiting.WaitingRoomViewModel
          // Takes only CustomerContextRepository, which on first build needs the context API, the
          // onboarding repository and the crypto key gateway.
          return (T) new WaitingRoomViewModel((CustomerContextRepository) singletonCImpl.customerContextRepositoryProvider.get());

          case 46: // com.obrolio.feature.auth.welcome.WelcomeViewModel
          // The Boolean comes from singleton case 76, an AppConfigModule flag cached once per
          // singleton component.
          return (T) new WelcomeViewModel((Boolean) singletonCImpl.provideSberIdEnabledProvider.get());

          // Reached by any id without a case above. The id is the error's detail message.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-retained component. It holds one cached retained lifecycle and creates activity
   * components that all point back at this instance.
   */
  public static final class ActivityRetainedCImpl extends TrnApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Assigned once in initialize and read by getActivityRetainedLifecycle(). It is
     * package-private, like the other provider fields.
     */
    Provider provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      // Stores the singleton before initialize, because the SwitchingProvider built there captures
      // singletonCImpl.
      initialize(savedStateHandleHolderParam);
    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The retained lifecycle is a RetainedLifecycleImpl. Every call to
      // getActivityRetainedLifecycle() goes through this one DoubleCheck-wrapped field.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<RetainedLifecycleImpl>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast requires the RetainedLifecycleImpl from case 0 to be a ActivityRetainedLifecycle; otherwise
      // this throws ClassCastException.
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call gives a new ActivityCBuilder bound to this retained component. Activities built
      // from it share this lifecycle provider, and their view-model components share this parent.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, 0);
    }

    /**
     * Serves the single binding of this scope, so only id 0 has a case.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          // Creates a new RetainedLifecycleImpl on each get(); the DoubleCheck wrapper in
          // initialize limits that to once per retained component.
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component. It injects the two push messaging services, each receiving the singleton
   * PushTokenManager.
   */
  public static final class ServiceCImpl extends TrnApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectTrnFirebaseMessagingService(
        TrnFirebaseMessagingService trnFirebaseMessagingService) {
      // Delegates to the private injector; the returned instance is not used.
      injectTrnFirebaseMessagingService2(trnFirebaseMessagingService);
    }

    @Override
    public void injectTrnRuStoreMessagingService(
        TrnRuStoreMessagingService trnRuStoreMessagingService) {
      injectTrnRuStoreMessagingService2(trnRuStoreMessagingService);
    }

    private TrnFirebaseMessagingService injectTrnFirebaseMessagingService2(
        TrnFirebaseMessagingService instance) {
      // Passes the same DoubleCheck-backed instance that MainActivity and TrnApplication get. If
      // this is the first request, it triggers construction of the manager and the network chain
      // beneath it.
      TrnFirebaseMessagingService_MembersInjector.injectPushTokenManager(instance, (PushTokenManager) singletonCImpl.pushTokenManagerProvider.get());
      return instance;
    }

    private TrnRuStoreMessagingService injectTrnRuStoreMessagingService2(
        TrnRuStoreMessagingService instance) {
      // Identical to the other messaging service injection, so both services share one
      // PushTokenManager.
      TrnRuStoreMessagingService_MembersInjector.injectPushTokenManager(instance, (PushTokenManager) singletonCImpl.pushTokenManagerProvider.get());
      return instance;
    }
  }

  /**
   * Application-wide component. Each binding is a DoubleCheck-wrapped SwitchingProvider whose
   * id selects a case in SwitchingProvider.get(). The fields are only assigned here; objects are
   * built when some get() runs.
   */
  public static final class SingletonCImpl extends TrnApplication_HiltComponents.SingletonC {
    /**
     * Read by every case that needs a Context and by androidLocationProvider(). provideContext
     * takes the context from it each time rather than caching it.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Debug flag from case 1. Cases 0, 28 and 31 read it here, and view model cases 3, 35 and 37
     * read it too.
     */
    Provider provideIsDebugBuildProvider;

    /**
     * Case 0. TrnApplication, cases 25 and 68, and several view models all receive this one
     * gateway.
     */
    Provider realCryptoKeySdkGatewayProvider;

    Provider provideCryptoKeySdkConfigurationProvider;

    Provider encryptedTokenStorageProvider;

    Provider deviceIdProvider;

    Provider clientInfoInterceptorProvider;

    Provider provideMoshiProvider;

    Provider provideAuthBaseUrlProvider;

    /**
     * Case 11. TokenRefresher receives this provider itself, not its value. Case 11 builds the
     * refresh API from ClientInfoInterceptor, Moshi and the base URL only, never from the case 7
     * OkHttpClient. Building TokenRefresher inside the client chain therefore does not loop back
     * into that client.
     */
    Provider provideRefreshApiProvider;

    Provider authEventBusProvider;

    Provider tokenRefresherProvider;

    Provider authInterceptorProvider;

    Provider tokenAuthenticatorProvider;

    Provider provideDebugNetworkLoggingProvider;

    /**
     * Case 7. Shared by Retrofit (case 6) and SupportStream (case 67), and built from
     * AuthInterceptor, ClientInfoInterceptor, TokenAuthenticator and the network logging flag.
     */
    Provider provideOkHttpClientProvider;

    /**
     * Case 6. Every API provider that takes Retrofit (cases 5, 21, 26, 38, 48, 50, 52, 54, 56, 58,
     * 61, 66, 69 and 71) uses this one instance, and with it one client and one base URL.
     */
    Provider provideRetrofitProvider;

    Provider provideNotificationsApiProvider;

    Provider pushTokenRepositoryProvider;

    /**
     * Case 3. Injected into TrnApplication, MainActivity and both messaging services, all through
     * this field.
     */
    Provider pushTokenManagerProvider;

    Provider provideAppUpdateApiProvider;

    Provider defaultAppUpdatePreferencesProvider;

    Provider provideAppVersionInfoProvider;

    Provider coroutineDispatchersProvider;

    Provider defaultAppUpdateRepositoryProvider;

    Provider appUpdateForegroundObserverProvider;

    Provider provideDocumentsApiProvider;

    Provider apiErrorParserProvider;

    Provider mockLocalSignGatewayProvider;

    Provider hDImageContainerInstallerProvider;

    Provider hDImageLocalSignGatewayProvider;

    Provider usbTokenWatcherProvider;

    Provider nositelDispatcherProvider;

    Provider nativeTokenSignerProvider;

    Provider ralvitorLocalSignGatewayProvider;

    Provider jaCartaLocalSignGatewayProvider;

    /**
     * Case 28. Built from the four-gateway set and the debug flag, and shared by
     * DefaultDocumentsRepository and six view models.
     */
    Provider defaultLocalSignGatewayRegistryProvider;

    Provider provideCpkeyApiProvider;

    Provider defaultCpkeySigningRepositoryProvider;

    Provider onboardingPreferencesProvider;

    Provider ukepScanStoreProvider;

    /**
     * Case 39. The most widely shared object here: many repositories and most view models take it.
     */
    Provider defaultOnboardingRepositoryProvider;

    /**
     * Case 42. DefaultDocumentsRepository, OfflineDocumentPrefetcher (as its sink) and
     * OfflineCacheCleaner all receive this one cache.
     */
    Provider offlineDocumentCacheProvider;

    Provider offlineDocumentPrefetcherProvider;

    Provider tokenPinStoreProvider;

    /**
     * Case 25. Its first get() builds a wide subgraph, since the repository takes ten
     * dependencies.
     */
    Provider defaultDocumentsRepositoryProvider;

    Provider biometryPreferencesProvider;

    Provider provideDadataApiProvider;

    Provider defaultDadataRepositoryProvider;

    Provider provideCaQueueApiProvider;

    Provider defaultCaQueueRepositoryProvider;

    Provider provideSignCertificateApiProvider;

    Provider defaultSignCertificateRepositoryProvider;

    Provider provideProfileApiProvider;

    Provider defaultProfileRepositoryProvider;

    Provider provideBillingApiProvider;

    Provider defaultBillingRepositoryProvider;

    Provider provideMcdApiProvider;

    Provider defaultMcdRepositoryProvider;

    Provider appFeedbackProvider;

    Provider provideEdoApiProvider;

    Provider edoRepositoryProvider;

    Provider documentFileDownloaderProvider;

    Provider realRuStoreUpdateGatewayProvider;

    Provider defaultNotificationsRepositoryProvider;

    Provider provideSupportApiProvider;

    Provider supportStreamProvider;

    Provider defaultSupportRepositoryProvider;

    Provider provideMeContextApiProvider;

    Provider customerContextRepositoryProvider;

    Provider provideAuthApiProvider;

    Provider authSessionPreferencesProvider;

    Provider provideAuthIsTestProvider;

    Provider offlineCacheCleanerProvider;

    /**
     * Case 70. Taken by view models 22, 27, 28 and 29.
     */
    Provider authRepositoryProvider;

    Provider ukepUploadLedgerProvider;

    Provider provideSberIdEnabledProvider;

    /**
     * The four initialize steps only assign providers and build nothing. Each SwitchingProvider
     * reads sibling fields at get() time, so the order of assignment does not matter as long as
     * every field is set before the first get().
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);
      initialize2(applicationContextModuleParam);
      initialize3(applicationContextModuleParam);
      initialize4(applicationContextModuleParam);
    }

    @Override
    public void injectTrnApplication(TrnApplication trnApplication) {
      // Delegates to the private injector, whose get() calls build the injected objects on first
      // use.
      injectTrnApplication2(trnApplication);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so no binding contributes a value for this flag.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call gives a new builder; the retained component built from it links back to this
      // singleton.
      return new ActivityRetainedCBuilder(singletonCImpl, 0);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each call gives a new builder for a service component under this singleton.
      return new ServiceCBuilder(singletonCImpl, 0);
    }

    /**
     * Assigns ids 0 to 24, not in id order. A field's id is what its get() dispatches on:
     * pushTokenManagerProvider is id 3, so its first get() runs case 3, which asks for case 4, and
     * so on down to the client.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideIsDebugBuildProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonCImpl, 1));
      this.realCryptoKeySdkGatewayProvider = DoubleCheck.provider(new SwitchingProvider<RealCryptoKeySdkGateway>(singletonCImpl, 0));
      this.provideCryptoKeySdkConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<CryptoKeySdkConfiguration>(singletonCImpl, 2));
      this.encryptedTokenStorageProvider = DoubleCheck.provider(new SwitchingProvider<EncryptedTokenStorage>(singletonCImpl, 9));
      this.deviceIdProvider = DoubleCheck.provider(new SwitchingProvider<DeviceIdProvider>(singletonCImpl, 13));
      this.clientInfoInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<ClientInfoInterceptor>(singletonCImpl, 12));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 14));
      this.provideAuthBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<String>(singletonCImpl, 15));
      this.provideRefreshApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.authEventBusProvider = DoubleCheck.provider(new SwitchingProvider<AuthEventBus>(singletonCImpl, 16));
      this.tokenRefresherProvider = DoubleCheck.provider(new SwitchingProvider<TokenRefresher>(singletonCImpl, 10));
      this.authInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<AuthInterceptor>(singletonCImpl, 8));
      this.tokenAuthenticatorProvider = DoubleCheck.provider(new SwitchingProvider<TokenAuthenticator>(singletonCImpl, 17));
      this.provideDebugNetworkLoggingProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonCImpl, 18));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 7));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
      this.provideNotificationsApiProvider = DoubleCheck.provider(new SwitchingProvider<NotificationsApi>(singletonCImpl, 5));
      this.pushTokenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenRepository>(singletonCImpl, 4));
      this.pushTokenManagerProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenManager>(singletonCImpl, 3));
      this.provideAppUpdateApiProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateApi>(singletonCImpl, 21));
      this.defaultAppUpdatePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<DefaultAppUpdatePreferences>(singletonCImpl, 22));
      this.provideAppVersionInfoProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionInfo>(singletonCImpl, 23));
      this.coroutineDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatchers>(singletonCImpl, 24));
      this.defaultAppUpdateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultAppUpdateRepository>(singletonCImpl, 20));
      this.appUpdateForegroundObserverProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateForegroundObserver>(singletonCImpl, 19));
    }

    /**
     * Assigns ids 25 to 48 plus 50; id 49 follows in initialize3.
     */
    private void initialize2(final ApplicationContextModule applicationContextModuleParam) {
      this.provideDocumentsApiProvider = DoubleCheck.provider(new SwitchingProvider<DocumentsApi>(singletonCImpl, 26));
      this.apiErrorParserProvider = DoubleCheck.provider(new SwitchingProvider<ApiErrorParser>(singletonCImpl, 27));
      this.mockLocalSignGatewayProvider = DoubleCheck.provider(new SwitchingProvider<MockLocalSignGateway>(singletonCImpl, 29));
      this.hDImageContainerInstallerProvider = DoubleCheck.provider(new SwitchingProvider<HDImageContainerInstaller>(singletonCImpl, 31));
      this.hDImageLocalSignGatewayProvider = DoubleCheck.provider(new SwitchingProvider<HDImageLocalSignGateway>(singletonCImpl, 30));
      this.usbTokenWatcherProvider = DoubleCheck.provider(new SwitchingProvider<UsbTokenWatcher>(singletonCImpl, 33));
      this.nositelDispatcherProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineDispatcher>(singletonCImpl, 35));
      this.nativeTokenSignerProvider = DoubleCheck.provider(new SwitchingProvider<NativeTokenSigner>(singletonCImpl, 34));
      this.ralvitorLocalSignGatewayProvider = DoubleCheck.provider(new SwitchingProvider<RalvitorLocalSignGateway>(singletonCImpl, 32));
      this.jaCartaLocalSignGatewayProvider = DoubleCheck.provider(new SwitchingProvider<JaCartaLocalSignGateway>(singletonCImpl, 36));
      this.defaultLocalSignGatewayRegistryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultLocalSignGatewayRegistry>(singletonCImpl, 28));
      this.provideCpkeyApiProvider = DoubleCheck.provider(new SwitchingProvider<CpkeyApi>(singletonCImpl, 38));
      this.defaultCpkeySigningRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultCpkeySigningRepository>(singletonCImpl, 37));
      this.onboardingPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<OnboardingPreferences>(singletonCImpl, 40));
      this.ukepScanStoreProvider = DoubleCheck.provider(new SwitchingProvider<UkepScanStore>(singletonCImpl, 41));
      this.defaultOnboardingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultOnboardingRepository>(singletonCImpl, 39));
      // provideDatabaseProvider is declared further down, after the helper methods. Java allows
      // the assignment here regardless of where the field is declared.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 43));
      this.offlineDocumentCacheProvider = DoubleCheck.provider(new SwitchingProvider<OfflineDocumentCache>(singletonCImpl, 42));
      this.offlineDocumentPrefetcherProvider = DoubleCheck.provider(new SwitchingProvider<OfflineDocumentPrefetcher>(singletonCImpl, 44));
      this.tokenPinStoreProvider = DoubleCheck.provider(new SwitchingProvider<TokenPinStore>(singletonCImpl, 45));
      this.defaultDocumentsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultDocumentsRepository>(singletonCImpl, 25));
      this.biometryPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<BiometryPreferences>(singletonCImpl, 46));
      this.provideDadataApiProvider = DoubleCheck.provider(new SwitchingProvider<DadataApi>(singletonCImpl, 48));
      this.defaultDadataRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultDadataRepository>(singletonCImpl, 47));
      this.provideCaQueueApiProvider = DoubleCheck.provider(new SwitchingProvider<CaQueueApi>(singletonCImpl, 50));
    }

    /**
     * Assigns ids 49 and 51 to 74, so after initialize4 all ids from 0 to 76 are covered.
     */
    private void initialize3(final ApplicationContextModule applicationContextModuleParam) {
      this.defaultCaQueueRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultCaQueueRepository>(singletonCImpl, 49));
      this.provideSignCertificateApiProvider = DoubleCheck.provider(new SwitchingProvider<SignCertificateApi>(singletonCImpl, 52));
      this.defaultSignCertificateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSignCertificateRepository>(singletonCImpl, 51));
      this.provideProfileApiProvider = DoubleCheck.provider(new SwitchingProvider<ProfileApi>(singletonCImpl, 54));
      this.defaultProfileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultProfileRepository>(singletonCImpl, 53));
      this.provideBillingApiProvider = DoubleCheck.provider(new SwitchingProvider<BillingApi>(singletonCImpl, 56));
      this.defaultBillingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultBillingRepository>(singletonCImpl, 55));
      this.provideMcdApiProvider = DoubleCheck.provider(new SwitchingProvider<McdApi>(singletonCImpl, 58));
      this.defaultMcdRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultMcdRepository>(singletonCImpl, 57));
      this.appFeedbackProvider = DoubleCheck.provider(new SwitchingProvider<AppFeedback>(singletonCImpl, 59));
      this.provideEdoApiProvider = DoubleCheck.provider(new SwitchingProvider<EdoApi>(singletonCImpl, 61));
      this.edoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EdoRepository>(singletonCImpl, 60));
      this.documentFileDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<DocumentFileDownloader>(singletonCImpl, 62));
      this.realRuStoreUpdateGatewayProvider = DoubleCheck.provider(new SwitchingProvider<RealRuStoreUpdateGateway>(singletonCImpl, 63));
      this.defaultNotificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultNotificationsRepository>(singletonCImpl, 64));
      this.provideSupportApiProvider = DoubleCheck.provider(new SwitchingProvider<SupportApi>(singletonCImpl, 66));
      this.supportStreamProvider = DoubleCheck.provider(new SwitchingProvider<SupportStream>(singletonCImpl, 67));
      this.defaultSupportRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DefaultSupportRepository>(singletonCImpl, 65));
      this.provideMeContextApiProvider = DoubleCheck.provider(new SwitchingProvider<MeContextApi>(singletonCImpl, 69));
      this.customerContextRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerContextRepository>(singletonCImpl, 68));
      this.provideAuthApiProvider = DoubleCheck.provider(new SwitchingProvider<AuthApi>(singletonCImpl, 71));
      this.authSessionPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<AuthSessionPreferences>(singletonCImpl, 72));
      this.provideAuthIsTestProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonCImpl, 73));
      this.offlineCacheCleanerProvider = DoubleCheck.provider(new SwitchingProvider<OfflineCacheCleaner>(singletonCImpl, 74));
      this.authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AuthRepository>(singletonCImpl, 70));
    }

    /**
     * Adds the last two ids, 75 and 76.
     */
    private void initialize4(final ApplicationContextModule applicationContextModuleParam) {
      this.ukepUploadLedgerProvider = DoubleCheck.provider(new SwitchingProvider<UkepUploadLedger>(singletonCImpl, 75));
      this.provideSberIdEnabledProvider = DoubleCheck.provider(new SwitchingProvider<Boolean>(singletonCImpl, 76));
    }

    /**
     * Injection order decides what is built first. For example, the crypto gateway get() runs case
     * 0, which runs case 1, and so on for each field below.
     */
    private TrnApplication injectTrnApplication2(TrnApplication instance) {
      TrnApplication_MembersInjector.injectCryptoKeySdkGateway(instance, (CryptoKeySdkGateway) realCryptoKeySdkGatewayProvider.get());
      TrnApplication_MembersInjector.injectCryptoKeyConfiguration(instance, (CryptoKeySdkConfiguration) provideCryptoKeySdkConfigurationProvider.get());
      // On first request this runs cases 3, 4, 5 and 6, then case 7, which builds 8 (with 9, 10,
      // 13 and 16), 12, 17 and 18, and case 6 then adds 14 and 15. Case 11 is not run, because
      // TokenRefresher keeps only its provider.
      TrnApplication_MembersInjector.injectPushTokenManager(instance, (PushTokenManager) pushTokenManagerProvider.get());
      // Already built in the chain above as a dependency of TokenRefresher and
      // ClientInfoInterceptor, so this returns the cached instance.
      TrnApplication_MembersInjector.injectDeviceIdProvider(instance, (DeviceIdProvider) deviceIdProvider.get());
      // Runs case 19 and then 20, which builds 21 (reusing the cached Retrofit), 22, 23 and 24 and
      // reuses the cached Moshi.
      TrnApplication_MembersInjector.injectAppUpdateForegroundObserver(instance, (AppUpdateForegroundObserver) appUpdateForegroundObserverProvider.get());
      return instance;
    }

    /**
     * Not cached here. Each call asks the DAO factory again, using the singleton database from
     * case 43, and case 42 is its caller.
     */
    public CachedDocumentDao cachedDocumentDao() {
      return DatabaseModule_ProvideCachedDocumentDaoFactory.provideCachedDocumentDao((AppDatabase) provideDatabaseProvider.get());
    }

    /**
     * Unscoped: each call creates a new AndroidLocationProvider. Its one caller, case 25, is
     * cached, so one DefaultDocumentsRepository holds one of them.
     */
    public AndroidLocationProvider androidLocationProvider() {
      Context context = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule);
      Preconditions.checkNotNullFromProvides(context);
      return new AndroidLocationProvider(context);
    }

    public Set<LocalSignGateway> setOfLocalSignGateway() {
      // Returns the same kind of set the builder produces; DefaultLocalSignGatewayRegistry in case
      // 28 receives it.
      return setOfLocalSignGatewayBuilder();
    }

    public Set setOfLocalSignGatewayBuilder() {
      // The capacity 4 matches the four contributions added below: mock, HDImage, and the two USB
      // gateways.
      ArrayList list = new ArrayList<>(4);
      Object mockGateway = mockLocalSignGatewayProvider.get();
      // checkNotNull throws NullPointerException with this message if a gateway provider returns
      // null, so no null ever enters the set.
      Preconditions.checkNotNull(mockGateway, "Set contributions cannot be null");
      list.add(mockGateway);
      Object hdImageGateway = hDImageLocalSignGatewayProvider.get();
      Preconditions.checkNotNull(hdImageGateway, "Set contributions cannot be null");
      list.add(hdImageGateway);
      Object ralvitorGateway = ralvitorLocalSignGatewayProvider.get();
      Preconditions.checkNotNull(ralvitorGateway, "Set contributions cannot be null");
      list.add(ralvitorGateway);
      Object jaCartaGateway = jaCartaLocalSignGatewayProvider.get();
      Preconditions.checkNotNull(jaCartaGateway, "Set contributions cannot be null");
      list.add(jaCartaGateway);
      // Chooses the result by size: empty gives the shared empty set, one entry gives a singleton
      // set, more gives an unmodifiable copy.
      if (list.isEmpty()) {
        return Collections.EMPTY_SET;
      }
      if (list.size() == 1) {
        return Collections.singleton(list.get(0));
      }
      // A HashSet does not keep insertion order, so code iterating the registry's set cannot rely
      // on the order the gateways were added in. Gateways that are equal by equals() would
      // collapse into one.
      return Collections.unmodifiableSet(new HashSet<>(list));
    }

    /**
     * Id 43, assigned in initialize2. Read by cachedDocumentDao().
     */
    Provider provideDatabaseProvider;

    /**
     * One class serves all 77 singleton bindings, ids 0 to 76. Instances reach get() only through
     * the DoubleCheck wrappers, which keep the first result.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each branch builds one object and pulls its dependencies through sibling provider
        // fields, so a dependency is built at most once per component. An unknown id throws
        // AssertionError.
        switch (id) {
          case 0: { // com.obrolio.core.data.cryptokey.RealCryptoKeySdkGateway
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context first, then the debug flag from case 1. TrnApplication's first injection
            // runs this branch.
            return (T) new RealCryptoKeySdkGateway(context, (Boolean) singletonCImpl.provideIsDebugBuildProvider.get());
          }

          case 1: // java.lang.Boolean
          // AppConfigModule.INSTANCE is a Kotlin object. DoubleCheck keeps the first Boolean for
          // this component's lifetime, so a later change in that source is not seen here.
          return (T) Boolean.valueOf(AppConfigModule.INSTANCE.provideIsDebugBuild());

          case 2: // com.obrolio.core.data.cryptokey.CryptoKeySdkConfiguration
          // Static factory with no arguments. TrnApplication receives the result together with the
          // gateway from case 0.
          return (T) AppConfigModule_ProvideCryptoKeySdkConfigurationFactory.provideCryptoKeySdkConfiguration();

          case 3: // com.obrolio.push.PushTokenManager
          // Built from PushTokenRepository (case 4), whose first build starts the chain down to
          // OkHttpClient.
          return (T) new PushTokenManager((PushTokenRepository) singletonCImpl.pushTokenRepositoryProvider.get());

          case 4: // com.obrolio.core.data.notifications.PushTokenRepository
          return (T) new PushTokenRepository((NotificationsApi) singletonCImpl.provideNotificationsApiProvider.get());

          case 5: // com.obrolio.core.network.notifications.NotificationsApi
          // The notifications API, shared by PushTokenRepository and
          // DefaultNotificationsRepository (case 64).
          return (T) NetworkModule_ProvideNotificationsApiFactory.provideNotificationsApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 6: // Retrofit
          // Combines the client (case 7), Moshi (case 14) and the base URL (case 15). The base URL
          // string is also handed to cases 11, 62 and 67.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit((OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get(), (String) singletonCImpl.provideAuthBaseUrlProvider.get());

          case 7: // okhttp3.OkHttpClient
          // AuthInterceptor and TokenAuthenticator both depend on TokenRefresher (case 10), so
          // they share one refresher instance.
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient((AuthInterceptor) singletonCImpl.authInterceptorProvider.get(), (ClientInfoInterceptor) singletonCImpl.clientInfoInterceptorProvider.get(), (TokenAuthenticator) singletonCImpl.tokenAuthenticatorProvider.get(), (Boolean) singletonCImpl.provideDebugNetworkLoggingProvider.get());

          case 8: // com.obrolio.core.network.auth.AuthInterceptor
          // The TokenStorage argument is the EncryptedTokenStorage from case 9. TokenRefresher,
          // DocumentFileDownloader and AuthRepository hold the same storage object.
          return (T) new AuthInterceptor((TokenStorage) singletonCImpl.encryptedTokenStorageProvider.get(), (TokenRefresher) singletonCImpl.tokenRefresherProvider.get());

          case 9: { // com.obrolio.core.network.auth.EncryptedTokenStorage
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed token storage, created once through its DoubleCheck field.
            return (T) new EncryptedTokenStorage(context);
          }

          case 10: // com.obrolio.core.network.auth.TokenRefresher; the refresh API is handed over as its provider
          // Asks for providers 9, 13 and 16 now, but leaves provideRefreshApiProvider unevaluated,
          // so case 11 runs only when TokenRefresher calls get() on it.
          return (T) new TokenRefresher((TokenStorage) singletonCImpl.encryptedTokenStorageProvider.get(), singletonCImpl.provideRefreshApiProvider, (DeviceIdProvider) singletonCImpl.deviceIdProvider.get(), (AuthEventBus) singletonCImpl.authEventBusProvider.get());

          case 11: // refresh API
          // Built from ClientInfoInterceptor, Moshi and the base URL, never from the case 7
          // OkHttpClient or the AuthInterceptor it contains.
          return (T) NetworkModule_ProvideRefreshApiFactory.provideRefreshApi((ClientInfoInterceptor) singletonCImpl.clientInfoInterceptorProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get(), (String) singletonCImpl.provideAuthBaseUrlProvider.get());

          case 12: { // com.obrolio.core.network.device.ClientInfoInterceptor
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Shares DeviceIdProvider (case 13) with TokenRefresher, AuthRepository and
            // TrnApplication.
            return (T) new ClientInfoInterceptor(context, (DeviceIdProvider) singletonCImpl.deviceIdProvider.get());
          }

          case 13: { // com.obrolio.core.network.device.DeviceIdProvider
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // DeviceIdProvider needs only the context, so it is built early in the chain and
            // reused later.
            return (T) new DeviceIdProvider(context);
          }

          case 14: // Moshi
          // One Moshi serves cases 6, 11, 20, 27, 42 and 65.
          return (T) NetworkModule_ProvideMoshiFactory.provideMoshi();

          case 15: // java.lang.String
          // The base URL string, reused by Retrofit, the refresh API, DocumentFileDownloader and
          // SupportStream.
          return (T) AppConfigModule_ProvideAuthBaseUrlFactory.provideAuthBaseUrl();

          case 16: // com.obrolio.core.network.auth.AuthEventBus
          // AuthEventBus, shared by TokenRefresher and AuthRepository.
          return (T) new AuthEventBus();

          case 17: // com.obrolio.core.network.auth.TokenAuthenticator
          // Reuses the cached TokenRefresher from case 10, the same instance AuthInterceptor
          // holds.
          return (T) new TokenAuthenticator((TokenRefresher) singletonCImpl.tokenRefresherProvider.get());

          case 18: // java.lang.Boolean
          // Another AppConfigModule flag, passed only to OkHttpClient.
          return (T) Boolean.valueOf(AppConfigModule.INSTANCE.provideDebugNetworkLogging());

          case 19: // com.obrolio.update.AppUpdateForegroundObserver
          // Built from DefaultAppUpdateRepository (case 20); TrnApplication receives it.
          return (T) new AppUpdateForegroundObserver((AppUpdateRepository) singletonCImpl.defaultAppUpdateRepositoryProvider.get());

          case 20: // com.obrolio.core.data.update.DefaultAppUpdateRepository
          // Takes six arguments, one of which, the TimeSource, comes from a direct factory call
          // rather than a cached field.
          return (T) new DefaultAppUpdateRepository((AppUpdateApi) singletonCImpl.provideAppUpdateApiProvider.get(), (AppUpdatePreferences) singletonCImpl.defaultAppUpdatePreferencesProvider.get(), (AppVersionInfo) singletonCImpl.provideAppVersionInfoProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get(), DataModule_Companion_ProvideTimeSourceFactory.provideTimeSource(), (CoroutineDispatchers) singletonCImpl.coroutineDispatchersProvider.get());

          case 21: // com.obrolio.core.network.update.AppUpdateApi
          // Reuses the shared Retrofit, so update requests go through the same client as the other
          // APIs.
          return (T) NetworkModule_ProvideAppUpdateApiFactory.provideAppUpdateApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 22: { // com.obrolio.core.data.update.DefaultAppUpdatePreferences
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed preferences, created once for DefaultAppUpdateRepository.
            return (T) new DefaultAppUpdatePreferences(context);
          }

          case 23: // com.obrolio.core.common.AppVersionInfo
          // Static factory with no arguments; its value is cached through the DoubleCheck field
          // like every other singleton.
          return (T) AppConfigModule_ProvideAppVersionInfoFactory.provideAppVersionInfo();

          case 24: // com.obrolio.core.common.CoroutineDispatchers
          // Takes no arguments. DoubleCheck makes one instance shared by case 20 and several view
          // models.
          return (T) new CoroutineDispatchers();

          case 25: // com.obrolio.core.data.documents.DefaultDocumentsRepository
          // Takes ten arguments. androidLocationProvider() is called fresh here rather than
          // through a cached field, while the other nine come from cached providers.
          return (T) new DefaultDocumentsRepository((DocumentsApi) singletonCImpl.provideDocumentsApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get(), (LocalSignGatewayRegistry) singletonCImpl.defaultLocalSignGatewayRegistryProvider.get(), (CryptoKeySdkGateway) singletonCImpl.realCryptoKeySdkGatewayProvider.get(), (CpkeySigningRepository) singletonCImpl.defaultCpkeySigningRepositoryProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), singletonCImpl.androidLocationProvider(), (OfflineDocumentCache) singletonCImpl.offlineDocumentCacheProvider.get(), (OfflineDocumentPrefetcher) singletonCImpl.offlineDocumentPrefetcherProvider.get(), (TokenPinStore) singletonCImpl.tokenPinStoreProvider.get());

          case 26: // com.obrolio.core.network.documents.DocumentsApi
          // The documents API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideDocumentsApiFactory.provideDocumentsApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 27: // com.obrolio.core.network.auth.ApiErrorParser
          // One parser serves cases 25, 37, 47, 49, 53, 55, 57, 64 and 70.
          return (T) new ApiErrorParser((Moshi) singletonCImpl.provideMoshiProvider.get());

          case 28: // com.obrolio.core.data.localsign.DefaultLocalSignGatewayRegistry
          // setOfLocalSignGateway() is called here, which in turn asks for cases 29, 30, 32 and
          // 36.
          return (T) new DefaultLocalSignGatewayRegistry(singletonCImpl.setOfLocalSignGateway(), (Boolean) singletonCImpl.provideIsDebugBuildProvider.get());

          case 29: // com.obrolio.core.data.localsign.MockLocalSignGateway
          // The mock gateway takes no arguments and is the first contribution to the gateway set.
          return (T) new MockLocalSignGateway();

          case 30: // com.obrolio.core.data.localsign.hdimage.HDImageLocalSignGateway
          // HDImageContainerInstaller (case 31) is also handed to UkepIssueViewModel.
          return (T) new HDImageLocalSignGateway((HDImageContainerInstaller) singletonCImpl.hDImageContainerInstallerProvider.get());

          case 31: { // com.obrolio.core.data.localsign.hdimage.HDImageContainerInstaller
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context plus the debug flag, cached once.
            return (T) new HDImageContainerInstaller(context, (Boolean) singletonCImpl.provideIsDebugBuildProvider.get());
          }

          case 32: // com.obrolio.core.data.localsign.usb.RalvitorLocalSignGateway
          // Shares UsbTokenWatcher (case 33) and NativeTokenSigner (case 34) with the JaCarta
          // gateway of case 36.
          return (T) new RalvitorLocalSignGateway((UsbTokenWatcher) singletonCImpl.usbTokenWatcherProvider.get(), (NativeTokenSigner) singletonCImpl.nativeTokenSignerProvider.get());

          case 33: { // com.obrolio.core.data.localsign.usb.UsbTokenWatcher
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // One UsbTokenWatcher serves both USB gateways and UsbKeyViewModel.
            return (T) new UsbTokenWatcher(context);
          }

          case 34: { // com.obrolio.core.data.localsign.token.NativeTokenSigner
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // The dispatcher comes from case 35, a module factory call cached like any other.
            return (T) new NativeTokenSigner(context, (CoroutineDispatcher) singletonCImpl.nositelDispatcherProvider.get());
          }

          case 35: // CoroutineDispatcher
          // The CoroutineDispatcher passed only to NativeTokenSigner.
          return (T) NositelModule_NositelDispatcherFactory.nositelDispatcher();

          case 36: // com.obrolio.core.data.localsign.usb.JaCartaLocalSignGateway
          // Same two dependencies as case 32, so both gateways share the watcher and the signer.
          return (T) new JaCartaLocalSignGateway((UsbTokenWatcher) singletonCImpl.usbTokenWatcherProvider.get(), (NativeTokenSigner) singletonCImpl.nativeTokenSignerProvider.get());

          case 37: // com.obrolio.core.data.cpkey.DefaultCpkeySigningRepository
          // Built from the Cpkey API (case 38) and the shared ApiErrorParser.
          return (T) new DefaultCpkeySigningRepository((CpkeyApi) singletonCImpl.provideCpkeyApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 38: // com.obrolio.core.network.cpkey.CpkeyApi
          // The Cpkey API on the shared Retrofit.
          return (T) NetworkModule_ProvideCpkeyApiFactory.provideCpkeyApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 39: // com.obrolio.core.data.onboarding.DefaultOnboardingRepository
          // Shares UkepScanStore (case 41) with many view models, so all of them hold the same
          // store.
          return (T) new DefaultOnboardingRepository((OnboardingPreferences) singletonCImpl.onboardingPreferencesProvider.get(), (UkepScanStore) singletonCImpl.ukepScanStoreProvider.get());

          case 40: { // com.obrolio.core.data.onboarding.OnboardingPreferences
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed preferences used only by the onboarding repository.
            return (T) new OnboardingPreferences(context);
          }

          case 41: { // com.obrolio.core.data.onboarding.UkepScanStore
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed store, cached once and shared by the onboarding repository and many
            // view models.
            return (T) new UkepScanStore(context);
          }

          case 42: // com.obrolio.core.data.documents.OfflineDocumentCache
          // cachedDocumentDao() forces case 43 first, so the database exists before the cache is
          // constructed.
          return (T) new OfflineDocumentCache(singletonCImpl.cachedDocumentDao(), (Moshi) singletonCImpl.provideMoshiProvider.get());

          case 43: { // com.obrolio.core.database.AppDatabase
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // DatabaseModule's factory receives the application context; DoubleCheck keeps the one
            // database.
            return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(context);
          }

          case 44: // com.obrolio.core.data.documents.OfflineDocumentPrefetcher
          // The cast requires OfflineDocumentCache to be an OfflineDocumentSink, or get() throws
          // ClassCastException. The prefetcher therefore writes into the same cache that case 74
          // clears.
          return (T) new OfflineDocumentPrefetcher((OfflineDocumentSink) singletonCImpl.offlineDocumentCacheProvider.get());

          case 45: { // com.obrolio.core.data.localsign.TokenPinStore
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed PIN store, shared by the documents repository, AuthRepository and
            // UkepIntroViewModel.
            return (T) new TokenPinStore(context);
          }

          case 46: { // com.obrolio.feature.auth.biometry.BiometryPreferences
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Biometry preferences, shared by BiometryViewModel and UnlockViewModel.
            return (T) new BiometryPreferences(context);
          }

          case 47: // com.obrolio.core.data.dadata.DefaultDadataRepository
          // Cases 47, 49, 55, 57 and 64 share one shape: an API from the shared Retrofit plus the
          // shared ApiErrorParser.
          return (T) new DefaultDadataRepository((DadataApi) singletonCImpl.provideDadataApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 48: // com.obrolio.core.network.dadata.DadataApi
          // The Dadata API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideDadataApiFactory.provideDadataApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 49: // com.obrolio.core.data.ca.DefaultCaQueueRepository
          // Same shape as case 47, with the CA queue API.
          return (T) new DefaultCaQueueRepository((CaQueueApi) singletonCImpl.provideCaQueueApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 50: // com.obrolio.core.network.ca.CaQueueApi
          // The CA queue API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideCaQueueApiFactory.provideCaQueueApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 51: // com.obrolio.core.data.sign.DefaultSignCertificateRepository
          // Unlike its neighbours, this repository takes no ApiErrorParser.
          return (T) new DefaultSignCertificateRepository((SignCertificateApi) singletonCImpl.provideSignCertificateApiProvider.get());

          case 52: // com.obrolio.core.network.sign.SignCertificateApi
          // The sign certificate API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideSignCertificateApiFactory.provideSignCertificateApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 53: // com.obrolio.core.data.profile.DefaultProfileRepository
          // Also depends on the onboarding repository (case 39), so building the profile
          // repository builds that one first.
          return (T) new DefaultProfileRepository((ProfileApi) singletonCImpl.provideProfileApiProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 54: // com.obrolio.core.network.profile.ProfileApi
          // The profile API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideProfileApiFactory.provideProfileApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 55: // com.obrolio.core.data.billing.DefaultBillingRepository
          // Same shape as case 47, with the billing API.
          return (T) new DefaultBillingRepository((BillingApi) singletonCImpl.provideBillingApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 56: // com.obrolio.core.network.billing.BillingApi
          // The billing API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideBillingApiFactory.provideBillingApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 57: // com.obrolio.core.data.mcd.DefaultMcdRepository
          // Same shape as case 47, with the Mcd API.
          return (T) new DefaultMcdRepository((McdApi) singletonCImpl.provideMcdApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 58: // com.obrolio.core.network.mcd.McdApi
          // The Mcd API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideMcdApiFactory.provideMcdApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 59: { // com.obrolio.core.data.feedback.AppFeedback
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // AppFeedback needs only the context, and four view models share it.
            return (T) new AppFeedback(context);
          }

          case 60: { // com.obrolio.core.data.edo.EdoRepository
            // The API is fetched before the context, so a failure in the Retrofit chain surfaces
            // before the context check.
            EdoApi api = (EdoApi) singletonCImpl.provideEdoApiProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new EdoRepository(api, context);
          }

          case 61: // com.obrolio.core.network.edo.EdoApi
          // The Edo API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideEdoApiFactory.provideEdoApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 62: { // com.obrolio.core.data.documents.DocumentFileDownloader
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Takes the token storage and base URL directly, not the OkHttpClient.
            return (T) new DocumentFileDownloader(context, (TokenStorage) singletonCImpl.encryptedTokenStorageProvider.get(), (String) singletonCImpl.provideAuthBaseUrlProvider.get());
          }

          case 63: { // com.obrolio.update.RealRuStoreUpdateGateway
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-only update gateway, shared by HomeViewModel and RootViewModel.
            return (T) new RealRuStoreUpdateGateway(context);
          }

          case 64: // com.obrolio.core.data.notifications.DefaultNotificationsRepository
          // Reuses the NotificationsApi of case 5, the same instance PushTokenRepository holds.
          return (T) new DefaultNotificationsRepository((NotificationsApi) singletonCImpl.provideNotificationsApiProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get());

          case 65: // com.obrolio.core.data.support.DefaultSupportRepository
          // The stream from case 67 is cast to SupportStreamSource, so SupportStream must
          // implement that type or get() throws ClassCastException.
          return (T) new DefaultSupportRepository((SupportApi) singletonCImpl.provideSupportApiProvider.get(), (SupportStreamSource) singletonCImpl.supportStreamProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get());

          case 66: // com.obrolio.core.network.support.SupportApi
          // The support API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideSupportApiFactory.provideSupportApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 67: // com.obrolio.core.network.support.SupportStream
          // Receives the same OkHttpClient as Retrofit, interceptors and authenticator included.
          return (T) new SupportStream((OkHttpClient) singletonCImpl.provideOkHttpClientProvider.get(), (String) singletonCImpl.provideAuthBaseUrlProvider.get());

          case 68: // com.obrolio.core.data.context.CustomerContextRepository
          // Takes the context API, the onboarding repository and the crypto key gateway from case
          // 0.
          return (T) new CustomerContextRepository((MeContextApi) singletonCImpl.provideMeContextApiProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (CryptoKeySdkGateway) singletonCImpl.realCryptoKeySdkGatewayProvider.get());

          case 69: // com.obrolio.core.network.context.MeContextApi
          // The context API, built on the shared Retrofit.
          return (T) NetworkModule_ProvideMeContextApiFactory.provideMeContextApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 70: // com.obrolio.core.data.auth.AuthRepository
          // Takes ten arguments, including the test flag of case 73, the cleaner of case 74 and
          // TokenPinStore.
          return (T) new AuthRepository((AuthApi) singletonCImpl.provideAuthApiProvider.get(), (TokenStorage) singletonCImpl.encryptedTokenStorageProvider.get(), (AuthSessionPreferences) singletonCImpl.authSessionPreferencesProvider.get(), (OnboardingRepository) singletonCImpl.defaultOnboardingRepositoryProvider.get(), (DeviceIdProvider) singletonCImpl.deviceIdProvider.get(), (AuthEventBus) singletonCImpl.authEventBusProvider.get(), (ApiErrorParser) singletonCImpl.apiErrorParserProvider.get(), (Boolean) singletonCImpl.provideAuthIsTestProvider.get(), (OfflineCacheCleaner) singletonCImpl.offlineCacheCleanerProvider.get(), (TokenPinStore) singletonCImpl.tokenPinStoreProvider.get());

          case 71: // com.obrolio.core.network.auth.AuthApi
          // The auth API on the shared Retrofit; its client includes AuthInterceptor, unlike the
          // refresh API of case 11.
          return (T) NetworkModule_ProvideAuthApiFactory.provideAuthApi((Retrofit) singletonCImpl.provideRetrofitProvider.get());

          case 72: { // com.obrolio.core.data.auth.AuthSessionPreferences
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed session preferences, shared by AuthRepository and four view models.
            return (T) new AuthSessionPreferences(context);
          }

          case 73: // java.lang.Boolean
          // An AppConfigModule flag, read only by AuthRepository.
          return (T) Boolean.valueOf(AppConfigModule.INSTANCE.provideAuthIsTest());

          case 74: // com.obrolio.core.data.documents.OfflineCacheCleaner
          // Holds the same OfflineDocumentCache as case 44, so clearing through it affects what
          // the prefetcher wrote.
          return (T) new OfflineCacheCleaner((OfflineDocumentCache) singletonCImpl.offlineDocumentCacheProvider.get());

          case 75: { // com.obrolio.core.data.onboarding.UkepUploadLedger
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Context-backed ledger, shared by SettingsViewModel and UkepIssueViewModel.
            return (T) new UkepUploadLedger(context);
          }

          case 76: // java.lang.Boolean
          // An AppConfigModule flag, read only by WelcomeViewModel.
          return (T) Boolean.valueOf(AppConfigModule.INSTANCE.provideSberIdEnabled());

          // Reached by any id outside 0 to 76; the error carries that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
