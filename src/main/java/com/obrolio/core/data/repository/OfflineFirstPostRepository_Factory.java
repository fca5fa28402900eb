package com.obrolio.core.data.repository;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.connectivity.ConnectivityObserver;
import com.obrolio.core.database.dao.PostDao;
import com.obrolio.core.network.api.PostsApi;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfflineFirstPostRepository_Factory implements ObjectFactory {
  private final InjectedProvider postsApiProvider;

  private final InjectedProvider postDaoProvider;

  private final InjectedProvider connectivityObserverProvider;

  private final InjectedProvider dispatchersProvider;

  // Argument order matters because create() and newInstance() pass dependencies by position. All
  // parameters share the type InjectedProvider, so swapping two still compiles and fails only when
  // get() casts.
  private OfflineFirstPostRepository_Factory(InjectedProvider postsApiProvider,
      InjectedProvider postDaoProvider,
      InjectedProvider connectivityObserverProvider,
      InjectedProvider dispatchersProvider) {
    this.postsApiProvider = postsApiProvider;
    this.postDaoProvider = postDaoProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  // All four dependencies are resolved again on each call. Whether the dao, observer or
  // dispatchers are shared depends on the providers, not on this factory.
  @Override
  public OfflineFirstPostRepository get() {
    return newInstance((PostsApi) postsApiProvider.get(), (PostDao) postDaoProvider.get(), (ConnectivityObserver) connectivityObserverProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static OfflineFirstPostRepository_Factory create(InjectedProvider postsApiProvider,
      InjectedProvider postDaoProvider,
      InjectedProvider connectivityObserverProvider,
      InjectedProvider dispatchersProvider) {
    return new OfflineFirstPostRepository_Factory(postsApiProvider, postDaoProvider, connectivityObserverProvider, dispatchersProvider);
  }

  public static OfflineFirstPostRepository newInstance(PostsApi postsApi, PostDao postDao,
      ConnectivityObserver connectivityObserver, CoroutineDispatchers dispatchers) {
    return new OfflineFirstPostRepository(postsApi, postDao, connectivityObserver, dispatchers);
  }
}
