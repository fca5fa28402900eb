/*
 * Joins the readers of every interface under PC/SC names: it listens to the per-interface managers
 * as a PcscReaderManager.Listener, which deals in reader objects, while its own Listener deals in
 * names. getReader and getReaderName convert between the two, and both may throw PcscException.
 */
package ru.ralvitor.rtcore.reader;

import java.util.List;
import java.util.Map;

import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.handle.Handle;
import ru.ralvitor.rtcore.reader.state.ReaderState;

/**
 * The readers of every interface under their PC/SC names.
 */
public interface AllPcscReaderManager extends PcscReaderManager.Listener {
    boolean addListener(Listener listener);

    void removeListener(Listener listener);

    /**
     * Takes the same kind of long context value that getStatusChange receives.
     */
    void cancel(long context);

    PcscReader getReader(String readerName) throws PcscException;

    String getReaderName(PcscReader reader) throws PcscException;

    List<String> getReadersNames();

    void getStatusChange(Map<String, Integer> readerStates, Map<String, ReaderState> fileRemap, int filteredReports,
                         long context) throws PcscException;

    Handle open(String readerName, Handle.ShareMode shareMode, int preferredProtocols) throws PcscException;

    interface Listener {
        void onReaderAdded(String readerName);

        void onReaderRemoved(String readerName);
    }
}
