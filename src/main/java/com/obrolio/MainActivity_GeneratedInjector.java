/*
 * ActivityC in TrnApplication_HiltComponents implements this, which is what makes that cast
 * succeed.
 */
package com.obrolio;

/**
 * The object from generatedComponent() must implement this interface, or inject() throws
 * ClassCastException.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
