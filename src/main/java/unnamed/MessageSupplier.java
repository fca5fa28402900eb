/*
 * Holds a message and a kind number and serves two roles. get returns text produced from the
 * message by LoggingMethodHandlerDecorator: kind 6 uses a, and any other kind uses b. fail throws
 * a MessageException carrying the message, the same for every kind.
 */
package unnamed;

import ru.ralvitor.rtcore.network.methodhandler.LoggingMethodHandlerDecorator;

public final class MessageSupplier implements Failable, MessageSource {

    public final int kind;
    public final String message;

    @Override
    public String get() {
        return switch (this.kind) {
            case 6 -> LoggingMethodHandlerDecorator.a(this.message);
            default -> LoggingMethodHandlerDecorator.b(this.message);
        };
    }

    /**
     * Never returns normally, because every branch throws.
     */
    @Override
    public Object fail() {
        switch (this.kind) {
            case 0 -> throw new MessageException(this.message);
            case 1 -> throw new MessageException(this.message);
            case 2 -> throw new MessageException(this.message);
            case 3 -> throw new MessageException(this.message);
            case 4 -> throw new MessageException(this.message);
            default -> throw new MessageException(this.message);
        }
    }

    public MessageSupplier(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }
}
