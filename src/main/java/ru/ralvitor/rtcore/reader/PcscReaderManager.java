/*
 * One manager per interface announces its readers and opens handles on them; onReaderAdded also
 * names the reporting manager, while onReaderRemoved passes only the reader.
 */
package ru.ralvitor.rtcore.reader;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;

/**
 * Reports the readers of one interface and opens handles to their cards.
 */
public interface PcscReaderManager {
    void addListener(Listener listener);

    Handle open(AllPcscReaderManager allPcscReaderManager, PcscReader reader, Handle.ShareMode shareMode,
                int preferredProtocols) throws PcscException;

    interface Listener {
        void onReaderAdded(PcscReader reader, PcscReaderManager manager);

        void onReaderRemoved(PcscReader reader);
    }
}
