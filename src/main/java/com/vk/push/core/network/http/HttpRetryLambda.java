/*
 * Two callbacks around an HttpClient, chosen by $switch_field: 0 executes a request and wraps the
 * outcome in a Result, while any other value resets the client and returns true when the given
 * Throwable is not a network error.
 */
package com.vk.push.core.network.http;

import com.vk.push.core.network.exception.HttpStatusException;
import com.vk.push.core.network.http.networkpolicy.NetworkPolicyRouter;

import unnamed.FailureResult;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Result;

public final class HttpRetryLambda extends LambdaBase implements Function1 {
    public final int $switch_field;
    public final HttpClient this$0;

    public HttpRetryLambda(HttpClient httpClient, int i) {
        super(1);
        this.$switch_field = i;
        this.this$0 = httpClient;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$switch_field) {
            case 0: {
                Object obj2;
                HttpRequest httpRequest = (HttpRequest) obj;
                try {
                    // Any Throwable from execute, not just an Exception, becomes a FailureResult,
                    // so nothing escapes this branch.
                    HttpResponse execute = this.this$0.execute(httpRequest);
                    obj2 = execute;
                    int i = execute.code;
                    // Server errors are turned into failures so they can be retried.
                    if (500 <= i && i < 600) {
                        // The range is 500..599; e.g. 503 fails with the response message, while
                        // 404 stays a plain response.
                        obj2 = new FailureResult(new HttpStatusException(execute.message, i));
                    }
                } catch (Throwable th) {
                    obj2 = new FailureResult(th);
                }
                return new Result<>(obj2);
            }
            default: {
                Throwable th2 = (Throwable) obj;
                // reset runs before the check, on every call of this branch whatever the
                // throwable.
                this.this$0.reset();
                return !NetworkPolicyRouter.Companion.isNetworkError(th2);
            }
        }
    }
}
