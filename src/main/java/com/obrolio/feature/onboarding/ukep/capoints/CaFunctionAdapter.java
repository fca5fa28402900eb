/*
 * Turns one integer code into one of six state transitions, so a single Function1 type can serve
 * several view-model updates. invoke casts the argument to the state type that its kind expects
 * and returns the static helper's result, so a mismatched argument fails with ClassCastException.
 */
package com.obrolio.feature.onboarding.ukep.capoints;

import com.obrolio.feature.onboarding.ukep.common.DocSlotUi;

import unnamed.Function1;

/**
 * Shared state-update function; {@link #kind} selects which transition is applied to the argument.
 */
public final class CaFunctionAdapter implements Function1 {
  public final int kind;

  public CaFunctionAdapter(int kind) { this.kind = kind; }

  @Override public Object invoke(Object arg) {
    switch (this.kind) {
      case 0: {
        // CaApplicationViewModel.onQrCaptured
        return CaApplicationViewModel$onQrCaptured$1.applyQrError((CaIssueUiState) arg);
      }
      case 1: {
        // CaFormViewModel.onScanCaptured
        return CaFormViewModel$onScanCaptured$2.markSlotDone((DocSlotUi) arg);
      }
      case 2: {
        // CaFormViewModel.onScanRetake
        return CaFormViewModel$onScanRetake$1.markSlotEmpty((DocSlotUi) arg);
      }
      case 3: {
        // CaStatementViewModel.startFlow
        return CaStatementViewModel$startFlow$1.submittingState((CaStatementUiState) arg);
      }
      case 4: {
        // CaStatementViewModel.startFlow
        return CaStatementViewModel$startFlow$1.paymentRequiredState((CaStatementUiState) arg);
      }
      // Kind 5 and every value outside 0 to 4, negative ones included, land here, so an unexpected
      // code quietly yields the not-ready transition instead of an error.
      default: {
        // CaStatementViewModel.startFlow
        return CaStatementViewModel$startFlow$1.notReadyState((CaStatementUiState) arg);
      }
    }
  }
}
