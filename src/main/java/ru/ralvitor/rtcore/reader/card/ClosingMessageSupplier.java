/*
 * Supplies the card-closing log text from CardImpl to LogConfig.log.
 */
package ru.ralvitor.rtcore.reader.card;

import java.util.function.Supplier;

public final class ClosingMessageSupplier implements Supplier {
    @Override
    public final String get() {
        return CardImpl.getClosingMessage();
    }
}
