/*
 * Hosts TrnApplication's singleton component: a component manager builds it from the Dagger
 * builder with this application as context, and hiltInternalInject casts it to
 * TrnApplication_GeneratedInjector to fill the application's fields once.
 */
package com.obrolio;

import android.app.Application;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TrnApplication: builds the singleton component on first use and injects the
 * application's fields before its onCreate runs.
 */
public abstract class Hilt_TrnApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Guards against a second injection; it is set before the injector runs.
   */
  private boolean injected = false;

  /**
   * The supplier runs when the manager first needs the component, not when this field is
   * initialised.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerTrnApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_TrnApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so the fields are set when TrnApplication.onCreate
    // continues after its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((TrnApplication_GeneratedInjector) generatedComponent()).injectTrnApplication(UnsafeCasts.<TrnApplication>unsafeCast(this));
    }
  }
}
