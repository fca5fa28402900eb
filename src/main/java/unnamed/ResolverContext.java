/*
 * Groups what one resolution needs: the component context, the parent handle, the element
 * provider, the factory, the options, the fallback and a single combined interceptor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public final class ResolverContext {
    public final ComponentContext context;
    public final ElementProvider config;
    public final ServiceOptions options;
    public final Supplier factory;
    public final Interceptor2 chain;
    public final FallbackProvider fallback;
    public volatile ResolvedInstance cachedValue = null;
    public final Object lock = new Object();
    public final ParentHandle target;
    public final boolean hasDirectTarget;

    public ResolverContext(ComponentContext componentContext, ParentHandle parentHandle, ElementProvider elementProvider, Supplier supplier, ServiceOptions serviceOptions, List list, ListenerRegistry listenerRegistry, FallbackProvider fallbackProvider) {
        this.context = componentContext;
        this.target = parentHandle;
        // The instanceof test is against the declared type, so this is true exactly when
        // parentHandle is non-null.
        this.hasDirectTarget = parentHandle instanceof ParentHandle;
        this.config = elementProvider;
        this.factory = supplier;
        this.options = serviceOptions;
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Each element is cast to Interceptor2, so a list holding anything else fails here.
            arrayList.add((Interceptor2) it.next());
        }
        // An empty list gives EmptyInterceptor.INSTANCE and a single interceptor is used directly.
        // Two or more, for example three, become an InterceptorChain over a fresh copy of the
        // list.
        this.chain = arrayList.isEmpty() ? EmptyInterceptor.INSTANCE : arrayList.size() == 1 ? (Interceptor2) arrayList.get(0) : new InterceptorChain(new ArrayList(arrayList));
        this.fallback = fallbackProvider;
    }
}
