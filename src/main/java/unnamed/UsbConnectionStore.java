/*
 * Reference-counts one USB device connection: acquire opens it through the opener only when none
 * is held and counts a user, release lowers the count and gives the connection to the closer when
 * it reaches zero. All methods synchronize on the store, so the count and the field always change
 * together.
 */
package unnamed;

import android.hardware.usb.UsbDeviceConnection;

import java.util.function.Consumer;
import java.util.function.Supplier;

import ru.ralvitor.rtcore.exception.pcsc.ReaderUnavailableException;

/**
 * One USB connection shared by its users: opened on the first {@link #acquire()}, closed on the
 * last {@link #release()}.
 */
public final class UsbConnectionStore {
    private final Supplier<UsbDeviceConnection> opener;
    private final Consumer<UsbDeviceConnection> closer;
    private UsbDeviceConnection connection;
    private int users;

    public UsbConnectionStore(Supplier<UsbDeviceConnection> opener, Consumer<UsbDeviceConnection> closer) {
        this.opener = opener;
        this.closer = closer;
    }

    public synchronized UsbDeviceConnection acquire() throws ReaderUnavailableException {
        if (connection == null) {
            connection = opener.get();
            // The count is raised only after a successful open, so a failed acquire needs no
            // matching release.
            if (connection == null) {
                throw new ReaderUnavailableException("Cannot open USB device");
            }
        }
        users++;
        return connection;
    }

    /**
     * Counts no user, so the result may be null once the last user has released.
     */
    public synchronized UsbDeviceConnection get() {
        return connection;
    }

    public synchronized boolean hasValue() {
        return connection != null;
    }

    public synchronized void release() {
        // With no open connection this does nothing; two acquires and two releases close on the
        // second release.
        if (connection != null && --users == 0) {
            closer.accept(connection);
            connection = null;
        }
    }
}
