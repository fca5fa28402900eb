/*
 * Checked root of the Bluetooth transport exceptions, built from a message or a cause.
 */
package ru.ralvitor.rtcore.bluetooth.device.exception;


/**
 * A Bluetooth reader transport failure.
 */
public class BtException extends Exception {
    public BtException(String message) {
        super(message);
    }

    public BtException(Throwable cause) {
        super(cause);
    }
}
