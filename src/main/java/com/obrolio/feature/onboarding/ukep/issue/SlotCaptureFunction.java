/*
 * Wraps a choice between two slot-state helpers in UkepIssueViewModel$onSlotCaptured$2 behind the
 * single-argument UnaryFunction interface, so one class serves both outcomes.
 */
package com.obrolio.feature.onboarding.ukep.issue;

import com.obrolio.feature.onboarding.ukep.common.DocSlotUi;

import unnamed.UnaryFunction;

public final class SlotCaptureFunction implements UnaryFunction {
   // 0 marks the slot as done, any other value marks it as empty
   public final int selector;

   public SlotCaptureFunction(int selector) {
      this.selector = selector;
   }

   @Override
   public final Object invoke(Object o) {
      // A non-DocSlotUi argument throws ClassCastException here, before the selector is read.
      DocSlotUi ui = (DocSlotUi) o;
      switch(this.selector) {
         case 0:
            return UkepIssueViewModel$onSlotCaptured$2.markDone(ui);
         default:
            return UkepIssueViewModel$onSlotCaptured$2.markEmpty(ui);
      }
   }
}
