/*
 * Builds AppFeedback from a Context. get() asks the stored provider for the Context on each call
 * and passes it to newInstance, which constructs a new AppFeedback every time.
 */
package com.obrolio.core.data.feedback;

import android.content.Context;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class AppFeedback_Factory implements Factory<AppFeedback> {
  private final Provider<Context> contextProvider;

  private AppFeedback_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppFeedback get() {
    return newInstance(contextProvider.get());
  }

  public static AppFeedback_Factory create(Provider<Context> contextProvider) {
    return new AppFeedback_Factory(contextProvider);
  }

  public static AppFeedback newInstance(Context context) {
    return new AppFeedback(context);
  }
}
