/*
 * Base of TrnFirebaseMessagingService that fills its fields before FirebaseMessagingService
 * starts. onCreate calls inject first. inject gets the component from a ServiceComponentManager
 * that is built lazily, once, then casts it to the injector interface.
 */
package com.obrolio.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_TrnFirebaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking. The volatile field makes a manager published by another thread fully
    // visible, and the second check under the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void inject() {
    // The flag is set before injecting, so any second call does nothing.
    if (!injected) {
      injected = true;
      ((TrnFirebaseMessagingService_GeneratedInjector) generatedComponent()).injectTrnFirebaseMessagingService((TrnFirebaseMessagingService) this);
    }
  }

  @Override
  public void onCreate() {
    // Fields must be set before the parent's onCreate runs.
    inject();
    super.onCreate();
  }
}
