/*
 * Builds KonturAuthViewModel instances. create stores one provider, and get takes an EDO
 * repository from it and hands that repository to newInstance.
 */
package com.obrolio.feature.onboarding.edo.kontur;

import com.obrolio.core.data.edo.EdoRepository;

import unnamed.InjectedProvider;
import dagger.internal.Factory;

public final class KonturAuthViewModel_Factory implements Factory {
  private final InjectedProvider edoProvider;

  private KonturAuthViewModel_Factory(InjectedProvider edoProvider) {
    this.edoProvider = edoProvider;
  }

  public static KonturAuthViewModel_Factory create(InjectedProvider edoProvider) {
    return new KonturAuthViewModel_Factory(edoProvider);
  }

  public static KonturAuthViewModel newInstance(EdoRepository edoRepository) {
    return new KonturAuthViewModel(edoRepository);
  }

  /**
   * Each call creates a new view model, and nothing is cached here. A provider result of the wrong
   * type throws a ClassCastException.
   */
  @Override
  public KonturAuthViewModel get() {
    return newInstance((EdoRepository) edoProvider.get());
  }
}
