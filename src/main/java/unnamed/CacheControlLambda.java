/*
 * Deferred computation that parses cache directives from the captured response's headers with
 * OkHttp's CacheControl parser, anew on each invocation.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import okhttp3.CacheControl;

public final class CacheControlLambda extends LambdaBase implements Function0 {
   public final ResponseHolder $responseHolder;

   public CacheControlLambda(ResponseHolder responseHolder) {
      super(0);
      this.$responseHolder = responseHolder;
   }

   @Override
   public final Object invoke() {
      return CacheControl.Companion.parse(this.$responseHolder.headers);
   }
}
