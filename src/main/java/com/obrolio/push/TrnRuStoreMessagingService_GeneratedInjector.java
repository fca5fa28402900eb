/*
 * Declares the one method a component provides to fill a TrnRuStoreMessagingService's fields.
 */
package com.obrolio.push;

public interface TrnRuStoreMessagingService_GeneratedInjector {
  void injectTrnRuStoreMessagingService(TrnRuStoreMessagingService trnRuStoreMessagingService);
}
