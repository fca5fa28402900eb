/*
 * Provides dependency objects on demand: each instance carries a kind, and invoke switches on it
 * to build or fetch one object. Most branches draw on the shared lazies of DependencyGraph,
 * NetworkModule and ServiceRegistry and on the configuration held in
 * ModeSwitchHelper.configModule. The nineteen static singletons cover kinds 0 to 18; kinds 19 to
 * 22 and the default branch run only for instances built with other kinds through a constructor.
 * The configuration-dependent kinds need configModule set first, otherwise they call
 * ListenerErrorHelper.fail and return null if that call returns. Every Throwable from a branch
 * leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.ListenerErrorHelper;
import app.core.PackageInfoProvider;
import app.core.SharedPrefsStore;
import app.core.UriResolver;

import java.net.URI;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class ServiceProviderFactory extends LambdaBase implements Function0 {
    /**
     * Shared singletons, FACTORY_n having kind n; they can be reused freely because invoke reads
     * nothing but kind and static state.
     */
    public static final ServiceProviderFactory FACTORY_0;
    public static final ServiceProviderFactory FACTORY_1;
    public static final ServiceProviderFactory FACTORY_2;
    public static final ServiceProviderFactory FACTORY_3;
    public static final ServiceProviderFactory FACTORY_4;
    public static final ServiceProviderFactory FACTORY_5;
    public static final ServiceProviderFactory FACTORY_6;
    public static final ServiceProviderFactory FACTORY_7;
    public static final ServiceProviderFactory FACTORY_8;
    public static final ServiceProviderFactory FACTORY_9;
    public static final ServiceProviderFactory FACTORY_10;
    public static final ServiceProviderFactory FACTORY_11;
    public static final ServiceProviderFactory FACTORY_12;
    public static final ServiceProviderFactory FACTORY_13;
    public static final ServiceProviderFactory FACTORY_14;
    public static final ServiceProviderFactory FACTORY_15;
    public static final ServiceProviderFactory FACTORY_16;
    public static final ServiceProviderFactory FACTORY_17;
    public static final ServiceProviderFactory FACTORY_18;
    /**
     * Selects the invoke branch and is fixed at construction.
     */
    public final int kind;

    static {
        // Two int literals pick the (int, int) constructor over (Object, int), so each singleton
        // has arity 0.
        FACTORY_0 = new ServiceProviderFactory(0, 0);
        FACTORY_1 = new ServiceProviderFactory(0, 1);
        FACTORY_2 = new ServiceProviderFactory(0, 2);
        FACTORY_3 = new ServiceProviderFactory(0, 3);
        FACTORY_4 = new ServiceProviderFactory(0, 4);
        FACTORY_5 = new ServiceProviderFactory(0, 5);
        FACTORY_6 = new ServiceProviderFactory(0, 6);
        FACTORY_7 = new ServiceProviderFactory(0, 7);
        FACTORY_8 = new ServiceProviderFactory(0, 8);
        FACTORY_9 = new ServiceProviderFactory(0, 9);
        FACTORY_10 = new ServiceProviderFactory(0, 10);
        FACTORY_11 = new ServiceProviderFactory(0, 11);
        FACTORY_12 = new ServiceProviderFactory(0, 12);
        FACTORY_13 = new ServiceProviderFactory(0, 13);
        FACTORY_14 = new ServiceProviderFactory(0, 14);
        FACTORY_15 = new ServiceProviderFactory(0, 15);
        FACTORY_16 = new ServiceProviderFactory(0, 16);
        FACTORY_17 = new ServiceProviderFactory(0, 17);
        FACTORY_18 = new ServiceProviderFactory(0, 18);
    }

    /**
     * The Object argument is ignored and the arity is always 0.
     */
    public /* synthetic */ ServiceProviderFactory(final Object o, final int kind) {
        super(0);
        this.kind = kind;
    }

    public ServiceProviderFactory(final int arity, final int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The try spans every branch so checked exceptions, such as URISyntaxException or
        // MalformedURLException from the default branch, can leave a method that declares none.
        try {
            final int kind = this.kind;
            // Stays null unless a branch assigns it; branches that fail the configModule check
            // return it after ListenerErrorHelper.fail.
            Object o = null;
            switch (kind) {
                // Kinds 18 and 17 are identical: each call wraps the one lazily held TopicSource
                // in a fresh TopicSourceAdapter.
                case 18: {
                    final TopicSource topicSource = (TopicSource) DependencyGraph.topicSourceLazy.getValue();
                    TopicSourceAdapter topicSourceAdapter = new TopicSourceAdapter(topicSource);
                    return topicSourceAdapter;
                }
                case 17: {
                    final TopicSource topicSource2 = (TopicSource) DependencyGraph.topicSourceLazy.getValue();
                    return new TopicSourceAdapter(topicSource2);
                }
                case 16: {
                    // Kinds 16, 14 and 0 need no configuration and return a new object on every
                    // call.
                    return new ChannelFactory();
                }
                case 15: {
                    // The HTTP client lazy is forced before the configuration check, so it is
                    // initialized even when the check fails.
                    final com.vk.push.core.network.http.h httpClient = (com.vk.push.core.network.http.h) NetworkModule.httpClientLazy.getValue();
                    // If configModule is null, neither the topic mapper nor the repository is
                    // touched and o stays null.
                    if (ModeSwitchHelper.configModule != null) {
                        final Dispatcher dispatcher = DispatcherProvider.DEFAULT;
                        final ContextDefaults contextDefaults = ContextDefaults.INSTANCE;
                        // These getClass calls act as null checks: a null client or defaults
                        // object throws NullPointerException here.
                        httpClient.getClass();
                        contextDefaults.getClass();

                        final TopicMapper topicMapper = (TopicMapper) DependencyGraph.topicMapperLazy.getValue();
                        final com.vk.push.common.d logger3 = DependencyGraph.logger;
                        topicMapper.getClass();
                        TopicRepository topicRepository = new TopicRepository();

                        logger3.a("TopicRepo");
                        o = topicRepository;
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 14: {
                    return new com.vk.push.core.analytics.a();
                }
                case 13: {
                    new Fallback(1, null, 8);
                    final com.vk.push.common.d logger2 = DependencyGraph.logger;
                    final Dispatcher dispatcher = DispatcherProvider.DEFAULT;
                    ContextDefaults.INSTANCE.getClass();
                    // A fresh PushErrorReporter is registered with the logger through b before
                    // being returned, so each invoke of kind 13 registers a new instance.
                    final PushErrorReporter pushErrorReporter = new PushErrorReporter();
                    logger2.b(pushErrorReporter);
                    return pushErrorReporter;
                }
                case 12: {
                    final com.vk.push.common.d logger3 = DependencyGraph.logger;
                    final VkpnsConfig config = ModeSwitchHelper.configModule;
                    if (config != null) {
                        // The configured sdkType is wrapped in SdkTypeHolder and handed to a new
                        // PushSettingsRepository on each call; kind 6 instead returns the shared
                        // one from settingsLazy.
                        String sdkType = config.sdkType;
                        final PushSettingsRepository pushSettingsRepository = new PushSettingsRepository(new SdkTypeHolder(sdkType));
                        o = pushSettingsRepository;
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 11: {
                    final FileDataStores instance5 = FileDataStores.INSTANCE;
                    final VkpnsConfig config = ModeSwitchHelper.configModule;
                    if (config != null) {
                        // Builds two stores from the application context: the token store with
                        // storeProperties[3] and the push store with storeProperties[4].
                        // configModule is read again before the second; if it is null either time,
                        // control falls through to the fail call below.
                        final Context applicationContext = config.application.getApplicationContext();
                        applicationContext.getClass();
                        instance5.getClass();
                        final com.vk.push.core.filedatastore.c tokenStoreDelegate = FileDataStores.tokenStoreDelegate;
                        final PropertyRef[] storeProperties = FileDataStores.storeProperties;
                        final com.vk.push.core.filedatastore.h dataStoreImpl = (com.vk.push.core.filedatastore.h) tokenStoreDelegate.a(
                            applicationContext,
                            storeProperties[3]);
                        final VkpnsConfig config2 = ModeSwitchHelper.configModule;
                        if (config2 != null) {
                            final Context applicationContext2 = config2.application.getApplicationContext();
                            applicationContext2.getClass();
                            final com.vk.push.core.filedatastore.h dataStoreImpl2 = (com.vk.push.core.filedatastore.h) FileDataStores.pushStoreDelegate.a(
                                applicationContext2,
                                storeProperties[4]);
                            // The pair holds the token store first and the push store second.
                            return new DataStorePair(dataStoreImpl, dataStoreImpl2);
                        }
                    }
                    ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    return o;
                }
                case 10: {
                    final com.vk.push.common.d logger5 = DependencyGraph.logger;
                    final VkpnsConfig config = ModeSwitchHelper.configModule;
                    if (config != null) {
                        final Context applicationContext = config.application.getApplicationContext();
                        applicationContext.getClass();
                        // The PackageManager must be non-null; requireNonNull throws
                        // NullPointerException otherwise.
                        final PackageManager packageManager = applicationContext.getPackageManager();
                        final PackageInfoProvider packageInfoProvider = new PackageInfoProvider(Objects.requireNonNull(packageManager));
                        // Each part needs configModule, checked once per part; a null at either
                        // check fails with the same message.
                        final VkpnsConfig config2 = ModeSwitchHelper.configModule;
                        if (config2 != null) {
                            final Context applicationContext2 = config2.application.getApplicationContext();
                            applicationContext2.getClass();
                            final UriResolver uriResolver = new UriResolver(applicationContext2, (short) 0);
                            final com.vk.push.core.data.repository.j repositoryDependencies =
                                new com.vk.push.core.data.repository.j(packageInfoProvider, uriResolver);
                            o = repositoryDependencies;
                        } else {
                            ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                        }
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 9: {
                    final VkpnsConfig config = ModeSwitchHelper.configModule;
                    if (config != null) {
                        final Context applicationContext = config.application.getApplicationContext();
                        applicationContext.getClass();
                        // Returns a new d bound to the application context rather than to any
                        // Activity context.
                        o = new androidx.core.app.d(applicationContext);
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 8: {
                    // Returns the shared session from ServiceRegistry's lazy rather than building
                    // one.
                    return (PushSessionManager)ServiceRegistry.sessionLazy.getValue();
                }
                case 7: {
                    final com.vk.push.common.d logger6 = DependencyGraph.logger;
                    final FileDataStores instance6 = FileDataStores.INSTANCE;
                    final VkpnsConfig config = ModeSwitchHelper.configModule;
                    if (config != null) {
                        final Context applicationContext2 = config.application.getApplicationContext();
                        applicationContext2.getClass();

                        instance6.getClass();
                        // Uses the device store, storeProperties[1], wrapped first in
                        // DataStoreAdapter and then in DataStoreRepository.
                        final com.vk.push.core.filedatastore.h dataStoreImpl = (com.vk.push.core.filedatastore.h) FileDataStores.deviceStoreDelegate.a(
                            applicationContext2,
                            FileDataStores.storeProperties[1]
                        );
                        final DataStoreAdapter dataStoreAdapter = new DataStoreAdapter(dataStoreImpl);
                        o = new DataStoreRepository(dataStoreAdapter);
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 6: {
                    return (PushSettingsRepository) DependencyGraph.settingsLazy.getValue();
                }
                case 5: {
                    final VkpnsConfig configModule = ModeSwitchHelper.configModule;
                    if (configModule != null) {
                        final Context applicationContext = configModule.application.getApplicationContext();
                        // requireNonNull rejects a null application context before i is built.
                        o = new com.vk.push.core.data.repository.i(Objects.requireNonNull(applicationContext));
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 4: {
                    final com.vk.push.common.d logger7 = PushLogs.logger;
                    final com.vk.push.common.d logger8 = ClientLogs.logger;
                    // tokenApi() is called twice, once for the TokenRequester and once for the
                    // cleaner; whether both calls give the same object is up to DependencyGraph.
                    final TokenApiService tokenApi = DependencyGraph.tokenApi();
                    final com.vk.push.core.data.repository.j repositories =
                        (com.vk.push.core.data.repository.j) DependencyGraph.repositoryDependenciesLazy.getValue();
                    final com.vk.push.common.analytics.a instance8 = DependencyGraph.analyticsTracker();
                    // The requester is built first because PushTokenCleaner takes it as its first
                    // argument, alongside the token API and the k from featureManagerLazy.
                    final TokenRequester tokenRequester = new TokenRequester(tokenApi, repositories, instance8);
                    final TokenApiService tokenApi2 = DependencyGraph.tokenApi();
                    final com.vk.push.core.feature.k featureManager =
                        (com.vk.push.core.feature.k) DependencyGraph.featureManagerLazy.getValue();
                    final com.vk.push.common.d logger9 = PushLogs.logger;
                    final PushTokenCleaner pushTokenCleaner = new PushTokenCleaner(tokenRequester, tokenApi2, featureManager);
                    return pushTokenCleaner;
                }
                case 3: {
                    final com.vk.push.common.d logger9 = DependencyGraph.logger;
                    // Unlike the other configuration-dependent branches, this one has no
                    // configModule null check; it reads the application context and projectId
                    // through ModeSwitchHelper.getConfig().
                    ModeSwitchHelper.getConfig();
                    final ContextProvider contextProvider = new ContextProvider(
                        Objects.requireNonNull(ModeSwitchHelper.getConfig().application.getApplicationContext()),
                        ModeSwitchHelper.getConfig().projectId
                    );
                    final Fallback fallback = new Fallback(1, null, 5);
                    final Fallback fallback2 = new Fallback(1, null, 6);
                    // The ContextProvider is merged with two Fallback sources, in that order, and
                    // the result backs a new TopicSource; kinds 17 and 18 wrap the shared lazy
                    // TopicSource instead.
                    final MergedSource mergedSource =
                        new MergedSource(contextProvider, fallback, fallback2);
                    final TopicSource topicSource3 = new TopicSource(mergedSource);
                    return topicSource3;
                }
                case 2: {
                    final VkpnsConfig config = ModeSwitchHelper.configModule;
                    if (config != null) {
                        final Context applicationContext = config.application.getApplicationContext();
                        applicationContext.getClass();
                        // The four lazies are forced in this order: error handler, second HTTP
                        // client, i repository, device id. They are then passed to k with the
                        // client ahead of the error handler.
                        final com.vk.push.core.data.repository.b errorHandler = (com.vk.push.core.data.repository.b) DependencyGraph.errorHandlerLazy.getValue();
                        final com.vk.push.core.network.http.h httpClient2 = (com.vk.push.core.network.http.h) NetworkModule.httpClientLazy2.getValue();
                        final com.vk.push.core.data.repository.i deviceRepository = (com.vk.push.core.data.repository.i) DependencyGraph.deviceRepositoryLazy.getValue();
                        final com.vk.push.core.deviceid.e deviceIdProvider = (com.vk.push.core.deviceid.e) DependencyGraph.deviceIdLazy.getValue();
                        final com.vk.push.common.d logger = DependencyGraph.logger;
                        o = new com.vk.push.core.feature.k(applicationContext, httpClient2, errorHandler, deviceRepository, deviceIdProvider);
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 1: {
                    // featureManagerLazy is forced before the configuration check, so it runs even
                    // when that check then fails.
                    com.vk.push.core.feature.k featureManager2 = (com.vk.push.core.feature.k) DependencyGraph.featureManagerLazy.getValue();
                    VkpnsConfig application2 = ModeSwitchHelper.configModule;
                    if (application2 != null) {
                        Context applicationContext2 = application2.application.getApplicationContext();
                        applicationContext2.getClass();
                        // Settings for this repository are kept in a SharedPrefsStore under a
                        // fixed file name.
                        SharedPrefsStore store = new SharedPrefsStore(applicationContext2, "vkpns_client_external_apps_config");
                        o = new ExternalAppsRepository(featureManager2, store);
                    } else {
                        ListenerErrorHelper.fail("ConfigModule.init() must be called before accessing its members");
                    }
                    return o;
                }
                case 0: {
                    return new com.vk.push.common.analytics.c();
                }
                case 19: {
                    // Kind 19 always throws; the message says expedited work requests need the
                    // Worker to supply getForegroundInfo().
                    throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
                }
                case 20: {
                    // Reports the failure through ModeSwitchHelper and returns Unit instead of
                    // throwing.
                    ModeSwitchHelper.report("Could not prepare data");
                    return KotlinUnit.INSTANCE;
                }
                case 21: {
                    // Returns whatever the push logger's a method gives for the tag MessagesIPC.
                    return PushLogs.logger.a("MessagesIPC");
                }
                case 22: {
                    // Each call creates a new dispatcher from two IndexedLambda instances, built
                    // with 25 and 27, and a fresh MessageHandler.
                    final IndexedLambda first = new IndexedLambda(25);
                    final IndexedLambda second = new IndexedLambda(27);
                    final MessageHandler handler = new MessageHandler();
                    return new MessageDispatcher(first, second, handler);
                }
                default: {
                    // Covers any other kind, such as 23 or a negative value. Resolving a path that
                    // starts with a slash replaces any path of the base URI, so the URL keeps only
                    // its scheme and host plus /v1/send_custom_event_batch.
                    final URI uri = new URI("https://stats-dg.rustore.ru");
                    final URI resolve = uri.resolve("/v1/send_custom_event_batch");
                    return resolve.toURL();
                }
            }
        } catch (Throwable t) {
            // sneakyThrow always throws, so this throw only satisfies the compiler; the original
            // Throwable, checked or not, propagates unwrapped.
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions (URI/URL errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast is erased and the thrown
        // object keeps its real type.
        throw (T) thrown;
    }
}
