/*
 * Supplies a value on demand, with id choosing how: 0 builds a new ScheduledTask from a Context
 * held inside another ContextProviderFactory, 1 returns the package name of a Context taken from a
 * Provider, and any other id returns the stored object itself.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class ContextProviderFactory implements ValueProvider {
    public final Object factory;
    public final int id;

    public ContextProviderFactory(Object obj, int i) {
        this.id = i;
        this.factory = obj;
    }

    @Override // unnamed.ValueProvider
    public final Object get() {
        Context context;
        Object obj = this.factory;
        switch (this.id) {
            case 0:
                // For id 0 the stored object must be a ContextProviderFactory whose own factory
                // field is a Context; each call builds a fresh task and does not cache it.
                context = (Context) ((ContextProviderFactory) obj).factory;
                MultiModeHelper adapter = new MultiModeHelper(6);
                MultiModeHelper adapter2 = new MultiModeHelper(2);
                return new ScheduledTask(context, adapter, adapter2);
            case 1:
                context = (Context) ((Provider) obj).get();
                String packageName = context.getPackageName();
                if (packageName == null) {
                    Errors.ListenerErrorHelper.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                return packageName;
            default:
                return obj;
        }
    }
}
