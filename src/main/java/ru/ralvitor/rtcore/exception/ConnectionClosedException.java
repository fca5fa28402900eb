/*
 * Extends IOException, so any handler that catches IOException also catches a closed connection.
 */
package ru.ralvitor.rtcore.exception;


/**
 * The peer closed the socket.
 */
public class ConnectionClosedException extends java.io.IOException {
    public ConnectionClosedException(String message) {
        super(message);
    }

    public ConnectionClosedException(Throwable cause) {
        super(cause);
    }
}
