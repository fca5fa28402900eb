/*
 * Exposes whether a BtConnection is connected and lets callers break it, passing both calls to the
 * wrapped connection held in a public field.
 */
package ru.ralvitor.rtcore.bluetooth.device;

/**
 * Wrapper for {@link BtConnection}.
 */
public final class BtConnectionWrapper {
    public boolean isConnected() {
        return connection.isConnected();
    }

    public void disconnect() {
        connection.breakConnection();
    }

    public BtConnectionWrapper(BtConnection connection) {
        this.connection = connection;
    }

    public final BtConnection connection;
}
