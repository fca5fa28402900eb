/*
 * Routes a ScreenFocusState to one of two screen handlers, chosen by the classId fixed at
 * construction, and passes along the stored ScreenHost.
 */
package com.obrolio.feature.main.support;

import unnamed.Function1;
import unnamed.ScreenFocusState;
import unnamed.ScreenHost;

public final class SupportScreenDispatcher implements Function1 {
   public final int $classId;
   public final ScreenHost host;

   public SupportScreenDispatcher(ScreenHost host, int classId) {
      this.$classId = classId;
      this.host = host;
   }

   // One class serves two screen lambdas; classId picks the list or the thread screen handler.
   @Override
   public final Object invoke(Object o) {
      int classId = this.$classId;
      ScreenHost host = this.host;
      // The argument must be a ScreenFocusState, or a ClassCastException is thrown before any
      // handler runs.
      ScreenFocusState focusState = (ScreenFocusState) o;
      switch (classId) {
         case 0:
            return SupportListScreenKt$SupportListScreen$1$1.apply(host, focusState);
         // Any classId other than 0, including a negative one, goes to the thread handler.
         default:
            return SupportThreadScreenKt$SupportThreadScreen$4$1.apply(host, focusState);
      }
   }
}
