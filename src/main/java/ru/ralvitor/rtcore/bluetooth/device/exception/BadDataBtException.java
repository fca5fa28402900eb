/*
 * A BtException subtype for corrupt reader data, made from a message or from the underlying cause.
 */
package ru.ralvitor.rtcore.bluetooth.device.exception;


/**
 * The Bluetooth reader sent a malformed packet.
 */
public class BadDataBtException extends BtException {
    public BadDataBtException(String message) {
        super(message);
    }

    public BadDataBtException(Throwable cause) {
        super(cause);
    }
}
