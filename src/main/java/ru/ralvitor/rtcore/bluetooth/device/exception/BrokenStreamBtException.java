/*
 * A BtException subtype for a failed socket stream, made from a message or wrapping the failure.
 */
package ru.ralvitor.rtcore.bluetooth.device.exception;


/**
 * The Bluetooth socket stream broke.
 */
public class BrokenStreamBtException extends BtException {
    public BrokenStreamBtException(String message) {
        super(message);
    }

    public BrokenStreamBtException(Throwable cause) {
        super(cause);
    }
}
