package ru.ralvitor.rtcore.reader.card;

import unnamed.MessageSupplier;

/**
 * Supplies the same text that CardImpl.close logs.
 */
public final class ClosingMessageSupplier implements MessageSupplier {
    @Override
    public final String get() {
        return CardImpl.getClosingMessage();
    }
}
