/*
 * Opens AutoCloseable transmitters on the reader's device, each trading an APDU for a response
 * buffer, so try-with-resources can close a channel even when transmit throws.
 */
package ru.ralvitor.rtcore.reader;

import java.nio.ByteBuffer;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.reader.card.Apdu;

/**
 * The device behind a reader; each {@link Transmitter} is one open channel for APDU exchange.
 */
public interface PhysicalReader {
    Transmitter openTransmitter() throws PcscException;

    interface Transmitter extends AutoCloseable {
        ByteBuffer transmit(Apdu apdu) throws PcscException;

        @Override
        void close() throws PcscException;
    }
}
