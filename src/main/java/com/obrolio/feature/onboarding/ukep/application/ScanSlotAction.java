/*
 * Wraps one of two DocSlotUi updates as a UnaryFunction, with the choice fixed by the action code
 * given at construction.
 */
package com.obrolio.feature.onboarding.ukep.application;

import com.obrolio.feature.onboarding.ukep.common.DocSlotUi;

import unnamed.UnaryFunction;

public final class ScanSlotAction implements UnaryFunction {
   public final int action;

   public ScanSlotAction(int action) {
      this.action = action;
   }

   @Override
   public final Object invoke(Object p0) {
      // A non-DocSlotUi argument fails here with ClassCastException before either update runs.
      DocSlotUi p0_1 = (DocSlotUi) p0;
      // 0 applies the captured-scan update to the slot, any other value the retake update
      switch (this.action) {
         case 0:
            return UkepApplicationViewModel$onScanCaptured$2.apply(p0_1);
         default:
            return UkepApplicationViewModel$onScanRetake$1.apply(p0_1);
      }

   }
}
