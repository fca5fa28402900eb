/*
 * Wraps a container access on a media carrier as a PrivilegedExceptionAction, so it can run under
 * AccessController.doPrivileged, which wraps its checked exceptions in PrivilegedActionException.
 * Kind 0 passes the carrier and name to ContainerStore.a; any other kind calls open on the carrier
 * with the name and false.
 */
package unnamed;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.PrivilegedExceptionAction;

import ru.ZalteVio.JCP.KeyStore.ContainerStore;
import ru.ZalteVio.JCP.KeyStore.MediaInterface;

public final class ContainerStoreAction implements PrivilegedExceptionAction {

    public final String str;
    public final MediaInterface aMi;

    public final int kind;

    @Override
    public final Object run() throws IOException, KeyStoreException {
        String containerName = str;
        MediaInterface carrier = aMi;
        switch (kind) {
            case 0:
                return ContainerStore.a(carrier, containerName);
            default:
                return carrier.open(containerName, false);
        }
    }

    public ContainerStoreAction(MediaInterface carrier, String name, int kind) {
        this.kind = kind;
        aMi = carrier;
        str = name;
    }
}
