package com.obrolio.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import unnamed.ComponentManager;
import unnamed.GeneratedComponentProvider;

public abstract class Hilt_TrnFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentProvider {
  private volatile ComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ComponentManager componentManager() {
    // Double-checked locking. The volatile field lets the unlocked first read see a fully built
    // manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ComponentManager createComponentManager() {
    return new ComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((TrnFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectTrnFirebaseMessagingService((TrnFirebaseMessagingService) this);
    }
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so pushTokenManager is set before the base service's
    // startup code runs.
    inject();
    super.onCreate();
  }
}
