package com.obrolio.feature.onboarding.ukep.intro;

import com.obrolio.feature.onboarding.ukep.common.SignSheetState;

import java.util.List;

import unnamed.Function1;

/**
 * Shared {@link SignSheetState} update function for {@link UkepIntroViewModel}; {@link #kind}
 * selects the transition and {@link #captured} holds the value it needs.
 */
public final class UkepIntroCaptureFunction implements Function1 {
  public final int kind;
  public final Object captured;

  /**
   * Parameter order is captured then kind, the reverse of CaStatementFlowFunction.
   */
  public UkepIntroCaptureFunction(Object captured, int kind) {
      this.kind = kind;
      this.captured = captured;
  }

  @Override public Object invoke(Object arg) {
      // captured must be a List for 0, a Throwable for 1 and a String for any other kind;
      // otherwise the cast throws ClassCastException.
      switch (this.kind) {
          case 0 -> { return UkepIntroViewModel$readCertificates$1.withCertificatesLoaded((List)this.captured, (SignSheetState)arg); }
          case 1 -> { return UkepIntroViewModel$readCertificates$1.withReadError((Throwable)this.captured, (SignSheetState)arg); }
          default -> { return UkepIntroViewModel$signAndSubmit$2.withSubmitError((String)this.captured, (SignSheetState)arg); }
      }
  }
}
