/*
 * Selects one of two SignSheetState transitions by kind: code 0 applies the helper that starts
 * certificate loading, and any other value applies the submitting helper.
 */
package com.obrolio.feature.onboarding.ukep.intro;

import com.obrolio.feature.onboarding.ukep.common.SignSheetState;

import unnamed.Function1;

/**
 * Shared {@link SignSheetState} update function for {@link UkepIntroViewModel}; {@link #kind}
 * selects the transition.
 */
public final class UkepIntroStateFunction implements Function1 {
  public final int kind;

  public UkepIntroStateFunction(int kind) { this.kind = kind; }

  @Override public Object invoke(Object arg) {
      switch (this.kind) {
          case 0 -> { 
              return UkepIntroViewModel$readCertificates$1.withLoadingStarted((SignSheetState)arg); 
          }
          // Kind 1 and every other non-zero value, negative ones included, fall here.
          default -> { return UkepIntroViewModel$signAndSubmit$2.withSubmitting((SignSheetState)arg); }
      }
  }
}
