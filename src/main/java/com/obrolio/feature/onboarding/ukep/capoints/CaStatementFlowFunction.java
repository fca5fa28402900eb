package com.obrolio.feature.onboarding.ukep.capoints;

import java.io.Serializable;

import unnamed.Function1;
import unnamed.Pair2;

/**
 * Shared state-update function for {@link CaStatementViewModel}; {@link #kind} selects the
 * transition and {@link #captured} holds the value it needs.
 */
public final class CaStatementFlowFunction implements Function1 {
  public final int kind;
  public final Serializable captured;

  public CaStatementFlowFunction(int kind, Serializable captured) {
      this.kind = kind;
      this.captured = captured;
  }

  /**
   * captured must be a String for kinds 0 and 1 and a Pair2 for every other kind. Any kind other
   * than 0 or 1 builds readyState.
   */
  @Override public Object invoke(Object arg) {
      switch (this.kind) {
          case 0 -> { return CaStatementViewModel$startFlow$1.checkingState((String)this.captured, (CaStatementUiState)arg); }
          case 1 -> { return CaStatementViewModel$startFlow$1.errorWithMessage((String)this.captured, (CaStatementUiState)arg); }
          default -> { return CaStatementViewModel$startFlow$1.readyState((Pair2)this.captured, (CaStatementUiState)arg); }
      }
  }
}
