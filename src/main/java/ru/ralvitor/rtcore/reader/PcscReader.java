/*
 * A reader exposes its card, its numeric state and status, and a name prefix, and it pushes
 * changes to StateListeners: a state change comes as a ReaderStateEvent, and a reset comes with
 * the handle it came from.
 */
package ru.ralvitor.rtcore.reader;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.card.Card;
import ru.ralvitor.rtcore.reader.state.ReaderStateEvent;

/**
 * A PC/SC reader: the card it holds, its SCARD_ state and status, and the listeners of its state.
 */
public interface PcscReader {
    void addStateListener(StateListener listener);

    void removeStateListener(StateListener listener);

    void closeResources() throws PcscException;

    Card getCard() throws PcscException;

    String getReaderNamePrefix();

    int getState();

    int getStatus();

    boolean hasCard();

    interface StateListener {
        void onReaderReset(PcscReader reader, Handle sourceHandle);

        void onReaderStateChanged(ReaderStateEvent event);
    }
}
