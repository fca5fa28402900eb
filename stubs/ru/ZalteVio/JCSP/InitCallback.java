// Stand-in for the CSP's init listener: one method per init phase of CSPConfig.init(Context, InitCallback).
package ru.ZalteVio.JCSP;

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

public interface InitCallback {
    void onStart(StartEvent event);

    void onResolveNativeLibrary(ResolveNativeLibraryEvent event);

    void onChangeWorkingDirectory(ChangeWorkingDirectoryEvent event);

    void onCreateInfrastructure(CreateInfrastructureEvent event);

    void onCreateResources(CreateResourcesEvent event);

    void onEditConfig(EditConfigEvent event);

    /** Returns whether init goes on with the licence status given. */
    boolean onCheckLicense(CheckLicenseEvent event);

    /** Returns whether init goes on with the integrity status given. */
    boolean onCheckIntegrity(CheckIntegrityEvent event);

    void onCreateSystemStores(CreateSystemStoresEvent event);

    void onCreateTrustStores(CreateTrustStoresEvent event);

    void onSuccess(ResultEvent event);

    /** Returns whether the error was handled; init stops with the error code either way. */
    boolean onError(ErrorEvent event);
}
