// Stand-in for the CSP's init (no native CSP here): creates the working directory and reports 0, or
// the CSP's codes 1 (no context), 4 (work directory not created), 5 (licence refused by the
// listener) and 8 (integrity refused by the listener).
package ru.ZalteVio.JCSP;

import android.content.Context;

import java.io.File;

import ru.ZalteVio.JCSP.state.ChangeWorkingDirectoryEvent;
import ru.ZalteVio.JCSP.state.CheckIntegrityEvent;
import ru.ZalteVio.JCSP.state.CheckLicenseEvent;
import ru.ZalteVio.JCSP.state.CreateInfrastructureEvent;
import ru.ZalteVio.JCSP.state.CreateResourcesEvent;
import ru.ZalteVio.JCSP.state.CreateSystemStoresEvent;
import ru.ZalteVio.JCSP.state.CreateTrustStoresEvent;
import ru.ZalteVio.JCSP.state.EditConfigEvent;
import ru.ZalteVio.JCSP.state.ErrorEvent;
import ru.ZalteVio.JCSP.state.ResolveNativeLibraryEvent;
import ru.ZalteVio.JCSP.state.ResultEvent;
import ru.ZalteVio.JCSP.state.StartEvent;

public final class CSPConfig extends CSPConfigBase {
    public static int init(Context ctx) {
        if (ctx == null) {
            return 1;
        }
        File etc = new File(ctx.getDataDir(), "cprocsp/etc");
        if (!etc.isDirectory() && !etc.mkdirs()) {
            return 4;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        initiated = true;
        return 0;
    }

    /** The same init, reporting each phase to the listener. */
    public static int init(Context ctx, InitCallback callback) {
        callback.onStart(new StartEvent());
        callback.onResolveNativeLibrary(new ResolveNativeLibraryEvent());
        callback.onChangeWorkingDirectory(new ChangeWorkingDirectoryEvent());
        int result = init(ctx);
        if (result == 0) {
            callback.onCreateInfrastructure(new CreateInfrastructureEvent());
            callback.onCreateResources(new CreateResourcesEvent());
            callback.onEditConfig(new EditConfigEvent());
            if (!callback.onCheckLicense(new CheckLicenseEvent(getCSPProviderInfo().getLicense().getExistingLicenseStatus()))) {
                result = 5;
            } else if (!callback.onCheckIntegrity(new CheckIntegrityEvent(getCSPProviderInfo().getIntegrity().check(false)))) {
                result = 8;
            }
        }
        if (result != 0) {
            initiated = false;
            callback.onError(new ErrorEvent(result));
            return result;
        }
        callback.onCreateSystemStores(new CreateSystemStoresEvent());
        callback.onCreateTrustStores(new CreateTrustStoresEvent());
        callback.onSuccess(new ResultEvent());
        return 0;
    }
}
