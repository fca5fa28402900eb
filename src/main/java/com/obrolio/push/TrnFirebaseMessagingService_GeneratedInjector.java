/*
 * Declares the one method a component provides to fill a TrnFirebaseMessagingService's fields.
 */
package com.obrolio.push;

public interface TrnFirebaseMessagingService_GeneratedInjector {
  void injectTrnFirebaseMessagingService(TrnFirebaseMessagingService trnFirebaseMessagingService);
}
