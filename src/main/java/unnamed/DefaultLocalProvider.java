/*
 * Supplies default or fallback values through a no-argument function whose result depends on a
 * fixed kind code. Thirty shared instances cover kinds 0 to 29, all built with arity 0. Some kinds
 * report a value that was never provided and do not return. Others return constants or null, and
 * the rest build a fresh object on every call, such as thread pools, handlers, an HTTP client or a
 * token service wired from a service locator.
 */
package unnamed;

import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import okhttp3.OkHttpClient;

public final class DefaultLocalProvider extends LambdaBase implements Function0 {
    public static final DefaultLocalProvider PROVIDER_0;
    public static final DefaultLocalProvider PROVIDER_1;
    public static final DefaultLocalProvider PROVIDER_10;
    public static final DefaultLocalProvider PROVIDER_11;
    public static final DefaultLocalProvider PROVIDER_12;
    public static final DefaultLocalProvider PROVIDER_13;
    public static final DefaultLocalProvider PROVIDER_14;
    public static final DefaultLocalProvider PROVIDER_15;
    public static final DefaultLocalProvider PROVIDER_16;
    public static final DefaultLocalProvider PROVIDER_17;
    public static final DefaultLocalProvider PROVIDER_18;
    public static final DefaultLocalProvider PROVIDER_19;
    public static final DefaultLocalProvider PROVIDER_2;
    public static final DefaultLocalProvider PROVIDER_20;
    public static final DefaultLocalProvider PROVIDER_21;
    public static final DefaultLocalProvider PROVIDER_22;
    public static final DefaultLocalProvider PROVIDER_23;
    public static final DefaultLocalProvider PROVIDER_24;
    public static final DefaultLocalProvider PROVIDER_25;
    public static final DefaultLocalProvider PROVIDER_26;
    public static final DefaultLocalProvider PROVIDER_27;
    public static final DefaultLocalProvider PROVIDER_28;
    public static final DefaultLocalProvider PROVIDER_29;
    public static final DefaultLocalProvider PROVIDER_3;
    public static final DefaultLocalProvider PROVIDER_4;
    public static final DefaultLocalProvider PROVIDER_5;
    public static final DefaultLocalProvider PROVIDER_6;
    public static final DefaultLocalProvider PROVIDER_7;
    public static final DefaultLocalProvider PROVIDER_8;
    public static final DefaultLocalProvider PROVIDER_9;
    /**
     * Branch selector for invoke, set once in the constructor and never changed.
     */
    public final int kind;

    static {
        // The instances differ only in their kind, so callers pick a behaviour by choosing a field
        // rather than by constructing new objects.
        PROVIDER_0 = new DefaultLocalProvider(0, 0);
        PROVIDER_1 = new DefaultLocalProvider(0, 1);
        PROVIDER_2 = new DefaultLocalProvider(0, 2);
        PROVIDER_3 = new DefaultLocalProvider(0, 3);
        PROVIDER_4 = new DefaultLocalProvider(0, 4);
        PROVIDER_5 = new DefaultLocalProvider(0, 5);
        PROVIDER_6 = new DefaultLocalProvider(0, 6);
        PROVIDER_7 = new DefaultLocalProvider(0, 7);
        PROVIDER_8 = new DefaultLocalProvider(0, 8);
        PROVIDER_9 = new DefaultLocalProvider(0, 9);
        PROVIDER_10 = new DefaultLocalProvider(0, 10);
        PROVIDER_11 = new DefaultLocalProvider(0, 11);
        PROVIDER_12 = new DefaultLocalProvider(0, 12);
        PROVIDER_13 = new DefaultLocalProvider(0, 13);
        PROVIDER_14 = new DefaultLocalProvider(0, 14);
        PROVIDER_15 = new DefaultLocalProvider(0, 15);
        PROVIDER_16 = new DefaultLocalProvider(0, 16);
        PROVIDER_17 = new DefaultLocalProvider(0, 17);
        PROVIDER_18 = new DefaultLocalProvider(0, 18);
        PROVIDER_19 = new DefaultLocalProvider(0, 19);
        PROVIDER_20 = new DefaultLocalProvider(0, 20);
        PROVIDER_21 = new DefaultLocalProvider(0, 21);
        PROVIDER_22 = new DefaultLocalProvider(0, 22);
        PROVIDER_23 = new DefaultLocalProvider(0, 23);
        PROVIDER_24 = new DefaultLocalProvider(0, 24);
        PROVIDER_25 = new DefaultLocalProvider(0, 25);
        PROVIDER_26 = new DefaultLocalProvider(0, 26);
        PROVIDER_27 = new DefaultLocalProvider(0, 27);
        PROVIDER_28 = new DefaultLocalProvider(0, 28);
        PROVIDER_29 = new DefaultLocalProvider(0, 29);
    }

    public DefaultLocalProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No result is cached. A kind that creates an object yields a new one on every call, so
        // two invocations of an executor kind give two separate pools.
        switch (this.kind) {
            case 0:
                // notProvided signals that the named value was never supplied. The throw null that
                // follows ends the branch without a return value, and if notProvided ever returned
                // normally it would raise a NullPointerException instead.
                CompositionLocalErrors.notProvided("LocalLayoutDirection");
                throw null;
            case 1:
                return null;
            case 2:
                return Boolean.FALSE;
            case 3:
                return null;
            case 4:
                return null;
            case 5:
                CompositionLocalErrors.notProvided("LocalTextToolbar");
                throw null;
            case 6:
                CompositionLocalErrors.notProvided("LocalUriHandler");
                throw null;
            case 7:
                CompositionLocalErrors.notProvided("LocalViewConfiguration");
                throw null;
            case 8:
                CompositionLocalErrors.notProvided("LocalWindowInfo");
                throw null;
            case 9:
                com.vk.push.common.d defaults = PushSdkDefaults.common;
                // The token service is assembled from three lookups made at call time, so it gets
                // whatever the locator holds at that moment.
                TokenApi tokenApi = PushServiceLocator.tokenApi();
                com.vk.push.core.data.repository.j repository = (com.vk.push.core.data.repository.j) PushServiceLocator.repository.getValue();
                com.vk.push.common.analytics.a analytics = PushServiceLocator.analytics();
                return new TokenService(tokenApi, repository, analytics);
            case 10:
                VkpnsConfig vkpnsConfig = PushSdkGlobals.vkpnsConfig;
                // Uses the logger from the global config when one is set, or else a new one built
                // with a fixed tag. Either way it returns what a yields for the worker name
                // string.
                return (vkpnsConfig != null ? vkpnsConfig.logger : new com.vk.push.common.b("VkpnsClientSdk")).a("DeleteTokenWorker");
            case 11:
                return new TaskRunner();
            case 12:
                // The Handler is bound to the main looper, so work posted through it runs on the
                // main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                return new ProcessorHolder(handler);
            case 13:
                // One core thread, so scheduled tasks run one at a time.
                return new ScheduledThreadPoolExecutor(1);
            case 14:
                SynchronousQueue synchronousQueue = new SynchronousQueue();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // A SynchronousQueue holds no tasks, so each submission goes straight to an idle
                // thread or starts a new one. With no upper bound the pool can keep growing under
                // load, and threads beyond the 3 core ones end after 10 idle seconds.
                return new ThreadPoolExecutor(3, Integer.MAX_VALUE, 10L, timeUnit, synchronousQueue);
            case 15:
                // Unlike kind 12, this returns the bare main-thread Handler without a wrapper.
                return new Handler(Looper.getMainLooper());
            case 16:
                return Boolean.TRUE;
            case 17:
                return Boolean.FALSE;
            case 18:
                // Each call builds a separate client with default settings.
                return new OkHttpClient();
            case 19:
                return null;
            case 20:
                return Boolean.FALSE;
            case 21:
                return new ElementType(3);
            case 22:
                return Boolean.TRUE;
            case 23:
                return Boolean.TRUE;
            case 24:
                return Boolean.TRUE;
            case 25:
                return null;
            case 26:
                return null;
            case 27:
                return UnitValue.INSTANCE;
            case 28:
                PathMeasure pathMeasure = new PathMeasure();
                // A new PathMeasure is created per call, so each wrapper has its own.
                return new PathMeasureWrapper(pathMeasure);
            // Kind 29 and any unlisted kind return null.
            default:
                return null;
        }
    }
}
