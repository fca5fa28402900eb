/*
 * Builds SuccessViewModel instances for Dagger from one ProfileRepository provider, which create
 * stores. Each get pulls a repository, casts it from the raw provider type (a wrong type throws
 * ClassCastException) and passes it to the constructor, making a new view model every call.
 */
package com.obrolio.feature.auth.success;

import com.obrolio.core.data.profile.ProfileRepository;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SuccessViewModel_Factory implements Factory {
  private final Provider profileRepositoryProvider;

  private SuccessViewModel_Factory(Provider profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public SuccessViewModel get() {
    return newInstance((ProfileRepository) profileRepositoryProvider.get());
  }

  public static SuccessViewModel_Factory create(Provider profileRepositoryProvider) {
    return new SuccessViewModel_Factory(profileRepositoryProvider);
  }

  public static SuccessViewModel newInstance(ProfileRepository profileRepository) {
    return new SuccessViewModel(profileRepository);
  }
}
