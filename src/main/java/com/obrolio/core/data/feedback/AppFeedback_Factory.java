package com.obrolio.core.data.feedback;

import android.content.Context;

import unnamed.InjectedProvider;
import unnamed.ObjectFactory;

/**
 * Builds AppFeedback. The Context is looked up only when get() runs, not at create().
 */
public final class AppFeedback_Factory implements ObjectFactory<AppFeedback> {
  private final InjectedProvider<Context> contextProvider;

  private AppFeedback_Factory(InjectedProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppFeedback get() {
    // Every call constructs a new AppFeedback.
    return newInstance(contextProvider.get());
  }

  public static AppFeedback_Factory create(InjectedProvider<Context> contextProvider) {
    return new AppFeedback_Factory(contextProvider);
  }

  public static AppFeedback newInstance(Context context) {
    return new AppFeedback(context);
  }
}
