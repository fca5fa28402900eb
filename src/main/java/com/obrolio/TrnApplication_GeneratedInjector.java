package com.obrolio;

/**
 * The object from generatedComponent() must implement this interface, or
 * Hilt_TrnApplication.hiltInternalInject() throws ClassCastException.
 */
public interface TrnApplication_GeneratedInjector {
  void injectTrnApplication(TrnApplication trnApplication);
}
