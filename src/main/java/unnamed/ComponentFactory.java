/*
 * Builds one push-service component per call, chosen by kind, from the PushComponent's registry
 * and settings plus values fetched with getValue() from PushServiceLocator holders. Most kinds
 * return a newly constructed manager, service or client. Kinds 2 and 3 also register the new
 * object with the registry through b before returning it. The default kind produces no component:
 * it starts background workers for the host checker and token cleaner and returns
 * KotlinUnit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ComponentFactory extends LambdaBase implements Function0 {
    public final int kind;
    public final PushComponent context;

    public ComponentFactory(PushComponent pushComponent, int i) {
        super(0);
        this.kind = i;
        this.context = pushComponent;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PushComponent pushComponent = this.context;
        switch (i) {
            // Kind 0 combines the locator's device-id source and repository with this component's
            // registry and settings.
            case 0: {
                com.vk.push.common.d coreKeys = PushCoreKeys.DEFAULT;
                com.vk.push.common.d registry = pushComponent.registry;
                PushSettings settings = pushComponent.settings;
                com.vk.push.core.deviceid.e deviceIdSource = (com.vk.push.core.deviceid.e) PushServiceLocator.deviceIdSource.getValue();
                com.vk.push.core.data.repository.b deviceIdRepository = (com.vk.push.core.data.repository.b) PushServiceLocator.deviceIdRepository.getValue();
                return new com.vk.push.core.deviceid.b(deviceIdSource, deviceIdRepository, registry, settings);
            }
            case 1: {
                com.vk.push.common.d registrationKeys = RegistrationKeys.DEFAULT;
                com.vk.push.common.d registry = pushComponent.registry;
                com.vk.push.common.d coreKeys = PushCoreKeys.DEFAULT;
                PushStorage pushStorage = (PushStorage) PushServiceLocator.pushStorage.getValue();
                // The storage is wrapped by setting StorageHolder's field after construction, and
                // the API client is paired with the registry in a Binding. Both are passed to
                // RegistrationService.
                StorageHolder storageHolder = new StorageHolder();
                storageHolder.storage = pushStorage;
                ApiClient apiClient = PushServiceLocator.apiClient();
                Binding binding = new Binding(apiClient, registry);
                return new RegistrationService(storageHolder, binding, registry);
            }
            case 2: {
                com.vk.push.common.d topicKeys = TopicKeys.DEFAULT;
                com.vk.push.common.d registry = pushComponent.registry;
                com.vk.push.common.d coreKeys = PushCoreKeys.DEFAULT;
                PushServiceLocator.configRepository.getValue();
                ComponentStub componentStub = new ComponentStub(23);
                // Kind 2 registers the stub before returning it, so the caller and the registry
                // hold the same instance.
                registry.b(componentStub);
                return componentStub;
            }
            case 3: {
                com.vk.push.common.d topicKeys = TopicKeys.DEFAULT;
                new PushComponentTask(pushComponent, null, 1);
                com.vk.push.common.d registry = pushComponent.registry;
                com.vk.push.common.d coreKeys = PushCoreKeys.DEFAULT;
                PushServiceLocator.topicStore.getValue();
                TopicClient topicClient = new TopicClient();
                // Kind 3 likewise registers the returned TopicClient through registry.b.
                registry.b(topicClient);
                return topicClient;
            }
            case 4: {
                com.vk.push.common.d coreKeys = PushCoreKeys.DEFAULT;
                com.vk.push.common.d registry = pushComponent.registry;
                PushSettings settings = pushComponent.settings;
                // Kind 4 gives PushManager the token, provider and host sources from the locator,
                // the analytics instance, and this component's settings and registry.
                TokenSource tokenSource = (TokenSource) PushServiceLocator.tokenSource.getValue();
                ProviderSource providerSource = (ProviderSource) PushServiceLocator.providerSource.getValue();
                com.vk.push.common.analytics.a analytics = PushServiceLocator.analytics();
                HostSource hostSource = (HostSource) PushServiceLocator.hostSource.getValue();
                return new PushManager(tokenSource, providerSource, analytics, settings, hostSource, registry);
            }
            case 5: {
                com.vk.push.common.d topicKeys = TopicKeys.DEFAULT;
                com.vk.push.common.d registry = pushComponent.registry;
                com.vk.push.common.d coreKeys = PushCoreKeys.DEFAULT;
                LazyRef topicSettings = PushServiceLocator.topicSettings;
                topicSettings.getValue();
                topicSettings.getValue();
                TopicClient topicClient = new TopicClient();
                // Kind 5 calls registry.a with the name "TopicComponent" instead of registering
                // the client object.
                registry.a("TopicComponent");
                return topicClient;
            }
            case 6: {
                com.vk.push.common.d topicKeys = TopicKeys.DEFAULT;
                com.vk.push.common.d registry = pushComponent.registry;
                TopicRepository topicRepository = (TopicRepository) PushServiceLocator.topicRepository.getValue();
                RetrySpec retrySpec = new RetrySpec(1, null, 2);
                // Kind 6 builds TopicManager from the locator's topic repository, a new RetrySpec
                // and the registry.
                return new TopicManager(topicRepository, retrySpec, registry);
            }
            default: {
                // Any other kind hands one PushSuspendWorker for the host checker and one for the
                // token cleaner to os9.f0, each with that object's own scope.
                PushHostChecker pushHostChecker = (PushHostChecker) pushComponent.hostChecker.getValue();
                os9.f0(pushHostChecker.scope, null, null, new PushSuspendWorker(pushHostChecker, null, 15), 3);
                PushTokenCleaner pushTokenCleaner = (PushTokenCleaner) pushComponent.tokenCleaner.getValue();
                os9.f0(pushTokenCleaner.scope, null, null, new PushSuspendWorker(pushTokenCleaner, null, 14), 3);
                return KotlinUnit.INSTANCE;
            }
        }
    }
}
