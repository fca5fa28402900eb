/*
 * OkHttp interceptor that blocks the calling thread in runBlocking while a MultiSuspendLambda
 * handles the chain with the token storage and network config, then returns that result as the
 * Response.
 */
package app.spay;

import okhttp3.Interceptor;
import okhttp3.Response;

import unnamed.BuildersKt;
import unnamed.Dispatcher;
import unnamed.DispatcherHolder;
import unnamed.EmptyContext;
import unnamed.MultiSuspendLambda;

public final class SpayInterceptor implements Interceptor {
    public final TokenStorage tokenStorage;
    public final NetworkConfig config;

    public SpayInterceptor(TokenStorage tokenStorage, NetworkConfig config) {
        this.tokenStorage = tokenStorage;
        this.config = config;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Dispatcher dispatcher = DispatcherHolder.INSTANCE;
        // The lambda's result must be a Response, or this cast throws ClassCastException.
        return (Response) BuildersKt.runBlocking(EmptyContext.INSTANCE, new MultiSuspendLambda(chain, this.tokenStorage, this.config, null, 28));
    }
}
