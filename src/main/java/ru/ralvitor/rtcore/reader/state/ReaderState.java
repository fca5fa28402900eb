/*
 * A mutable record of one reader's status report.
 */
package ru.ralvitor.rtcore.reader.state;

import java.nio.ByteBuffer;

/** A reader's name, card ATR and SCARD_STATE_ flags as SCardGetStatusChange reports them. */
public class ReaderState {
    public final String readerName;
    public final ByteBuffer atr;
    /**
     * Only state may change after construction; the name and the ATR stay fixed.
     */
    public int state;

    public ReaderState(String readerName, ByteBuffer atr, int state) {
        this.readerName = readerName;
        this.atr = atr;
        this.state = state;
    }
}
