/*
 * An immutable pair of a reader and its state, delivered through
 * PcscReader.StateListener.onReaderStateChanged.
 */
package ru.ralvitor.rtcore.reader.state;

import ru.ralvitor.rtcore.reader.PcscReader;

/** A reader's new state. */
public class ReaderStateEvent {
    public final PcscReader reader;
    public final int state;

    public ReaderStateEvent(PcscReader reader, int state) {
        this.reader = reader;
        this.state = state;
    }
}
