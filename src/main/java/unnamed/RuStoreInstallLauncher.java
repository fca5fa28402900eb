/*
 * Launches a RuStore app update through three cooperating lambdas chosen by kind. The default kind
 * returns a subscription adapter around a kind 1 instance. Kind 1 checks that a store app is
 * installed, builds the update intent with a kind 0 instance as its configurer, and starts it.
 * Kind 0 fills in the intent extras. Each kind creates the next one with the same launcher and
 * update type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import ru.rustore.sdk.appupdate.errors.RuStoreInstallException;

public final class RuStoreInstallLauncher extends LambdaBase implements SingleArgFunction {
    public final UpdateManager launcher;
    public final int updateType;
    public final int kind;

    public RuStoreInstallLauncher(UpdateManager launcher, int updateType, int kind) {
        super(1);
        this.kind = kind;
        this.launcher = launcher;
        this.updateType = updateType;
    }

    @Override
    public Object invoke(Object arg) {
        switch (this.kind) {
            case 0: {
                Intent intent = (Intent) arg;
                // Marks the intent as an install request and passes the caller's package name and
                // the update type.
                intent.putExtra("RUN_INSTALL", true);
                intent.putExtra("PACKAGE_NAME", launcher.context.getPackageName());
                intent.putExtra("AppUpdateType", updateType);

                return EmptyResult.INSTANCE;
            }
            case 1: {
                ErrorCallback callback = (ErrorCallback) arg;
                Context context = launcher.context;
                Object result;
                try {
                    // Fails with InstallError(2) when neither store package is present, before any
                    // intent is built.
                    if (!PackageChecks.isInstalled(context, "ru.vk.store.qa") && !PackageChecks.isInstalled(context, "ru.vk.store")) {
                        callback.fail(new InstallError(2));
                        return EmptyResult.INSTANCE;
                    }
                    // buildIntent receives a kind 0 instance, which writes the extras onto the
                    // intent for the flexible update action.
                    Intent intent = launcher.buildIntent(new RuStoreInstallLauncher(launcher, updateType, 0), "ru.vk.store.FlexibleAppUpdate");
                    if (intent != null) {
                        // The ResultForwarder passes the started activity's outcome back to the
                        // same callback.
                        IntentStarter.start(context, intent, new ResultForwarder(callback, 1));
                    } else {
                        callback.fail(new RuStoreInstallException(2));
                    }
                    result = EmptyResult.INSTANCE;
                } catch (Throwable th) {
                    // Any exception thrown while checking packages or starting the intent is
                    // stored as a failure result instead of escaping.
                    result = new FailureResult(th);
                }
                // Reports only a failure captured by the catch above; the normal paths have
                // already returned or called the callback.
                Throwable exception = ResultUtils.exceptionOf(result);
                if (exception != null) {
                    callback.fail(exception);
                }
                return EmptyResult.INSTANCE;
            }
            default: {
                final RuStoreInstallLauncher lambda = new RuStoreInstallLauncher(launcher, updateType, 1);
                return new SubscriptionAdapter(lambda, 0);
            }
        }
    }
}
