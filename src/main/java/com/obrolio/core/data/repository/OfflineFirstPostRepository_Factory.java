/*
 * Supplies OfflineFirstPostRepository objects to dagger from four dependencies: the posts API, the
 * PostDao, a ConnectivityObserver and the CoroutineDispatchers. create() records a provider for
 * each. Every get() reads all four, casts them to their types and calls newInstance(), which
 * forwards them to the repository constructor in the same order. The factory holds no repository,
 * so each get() builds a new one.
 */
package com.obrolio.core.data.repository;

import com.obrolio.core.common.CoroutineDispatchers;
import com.obrolio.core.data.connectivity.ConnectivityObserver;
import com.obrolio.core.database.dao.PostDao;
import com.obrolio.core.network.api.PostsApi;

import dagger.internal.Provider;
import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class OfflineFirstPostRepository_Factory implements Factory {
  private final Provider postsApiProvider;

  private final Provider postDaoProvider;

  private final Provider connectivityObserverProvider;

  private final Provider dispatchersProvider;

  // Argument order matters because create() and newInstance() pass dependencies by position. All
  // parameters share the type Provider, so swapping two still compiles and fails only when
  // get() casts.
  private OfflineFirstPostRepository_Factory(Provider postsApiProvider,
      Provider postDaoProvider,
      Provider connectivityObserverProvider,
      Provider dispatchersProvider) {
    this.postsApiProvider = postsApiProvider;
    this.postDaoProvider = postDaoProvider;
    this.connectivityObserverProvider = connectivityObserverProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public OfflineFirstPostRepository get() {
    // Providers are read in field order, left to right. If one throws, the later providers are not
    // called and no repository is built.
    return newInstance((PostsApi) postsApiProvider.get(), (PostDao) postDaoProvider.get(), (ConnectivityObserver) connectivityObserverProvider.get(), (CoroutineDispatchers) dispatchersProvider.get());
  }

  public static OfflineFirstPostRepository_Factory create(Provider postsApiProvider,
      Provider postDaoProvider,
      Provider connectivityObserverProvider,
      Provider dispatchersProvider) {
    return new OfflineFirstPostRepository_Factory(postsApiProvider, postDaoProvider, connectivityObserverProvider, dispatchersProvider);
  }

  // Unlike create(), this method takes typed parameters, so the compiler catches a wrong argument
  // order wherever the swapped types differ.
  public static OfflineFirstPostRepository newInstance(PostsApi postsApi, PostDao postDao,
      ConnectivityObserver connectivityObserver, CoroutineDispatchers dispatchers) {
    return new OfflineFirstPostRepository(postsApi, postDao, connectivityObserver, dispatchers);
  }
}
