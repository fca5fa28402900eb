/*
 * Delivers one reader-added notification to a listener. Kind 0 goes through the existing-reader
 * path and any other kind through the new-reader path; both end in listener.onReaderAdded with the
 * reader's name.
 */
package ru.ralvitor.rtcore.reader;

public final class ReaderEventRunnable implements Runnable {

    public final int kind;
    public final AllPcscReaderManager.Listener listener;
    public final AllPcscReaderManagerImpl.ReaderData data;

    public ReaderEventRunnable(AllPcscReaderManager.Listener listener, AllPcscReaderManagerImpl.ReaderData data,
                               int kind) {
        this.kind = kind;
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                AllPcscReaderManagerImpl.dispatchReaderAdded(listener, data);
                break;
            case 0:
                AllPcscReaderManagerImpl.dispatchExistingReaderAdded(listener, data);
        }
    }
}
