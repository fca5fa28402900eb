/*
 * Casts its argument to ReaderData and returns that reader's index; an argument of any other type
 * throws ClassCastException.
 */
package ru.ralvitor.rtcore.reader;

import java.util.function.ToIntFunction;

public final class ReaderIndexFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(Object value) {
        return AllPcscReaderManagerImpl.readerIndex((AllPcscReaderManagerImpl.ReaderData) value);
    }
}
