/*
 * Immutable holder for the reader manager that each Api carries and that handlers reach through
 * getParameters; a null manager is rejected.
 */
package ru.ralvitor.rtcore.network.api;

import java.util.Objects;

import ru.ralvitor.rtcore.reader.AllPcscReaderManager;

public final class Parameters {
    private final AllPcscReaderManager mAllPcscReaderManager;

    public Parameters(AllPcscReaderManager manager) {
        mAllPcscReaderManager = (AllPcscReaderManager) Objects.requireNonNull(manager);
    }

    public AllPcscReaderManager getAllReadersManager() {
        return mAllPcscReaderManager;
    }
}
