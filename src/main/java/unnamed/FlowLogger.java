/*
 * Builds the entry and exit messages that trace a method's flow. An entry message pairs the entry
 * text with an optional inner message. An exit message pairs the exit text with an inner message
 * and, optionally, a result. messageWithParams turns a format and arguments into an inner message
 * and passes it through entryWithMessage, and exitWithResult does the same for a return value
 * through exitWithMessage. FlowMessageBase holds the shared text-plus-message formatting, and
 * ExitMessage adds the result. Both texts are fixed at construction, so one instance such as
 * DEFAULT can serve every caller.
 */
package unnamed;

import java.io.Serializable;

public class FlowLogger implements FlowLoggerApi, Serializable {

    /**
     * Default FlowLogger.
     */
    public static final FlowLoggerApi DEFAULT = new FlowLogger();

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 8578655591131397576L;

    /**
     * The no-argument constructor uses these texts, and DEFAULT is built through it.
     */
    private static final String DEFAULT_ENTRY = "Enter";

    private static final String DEFAULT_EXIT = "Exit";

    private final String entryText;

    private final String exitText;

    public FlowLogger() {
        this(DEFAULT_ENTRY, DEFAULT_EXIT);
    }

    private LogMessage unwrapMessage(final LogMessage message) {
        // A MessageWrapper is replaced by its snapshot() before it is stored. Other messages, and
        // null, pass through unchanged.
        return message instanceof MessageWrapper ? ((MessageWrapper) message).snapshot() : message;
    }

    @Override
    public final LogEntry exitWithLogMessage(final FlowMessage message) {
        // Keeps only the entry message's inner message, not its entry text. The exit carries no
        // result.
        return new ExitMessage(exitText, message);
    }

    @Override
    public final FlowMessage entryWithMessage(final LogMessage message) {
        // Of all the factory methods, only this entry path unwraps its message.
        return new EntryMessage(entryText, unwrapMessage(message), 0);
    }

    @Override
    public final LogEntry exitWithMessage(LogMessage message) {
        return new ExitMessage(exitText, message);
    }

    @Override
    public final LogEntry exitWithResult(final String format, final Object result) {
        // With a null result, the inner message is just the format, or null when the format is
        // empty, so the exit reads only the exit text. A non-null result with no format uses the
        // pattern with({}). The result lives only inside the inner message, because
        // exitWithMessage builds an exit that appends no result.
        final boolean hasFormat = Strings.isNotEmpty(format);
        LogMessage message = null;
        if (result == null) {
            message = hasFormat ? new SimpleMessage(format) : null;
        } else {
            final String s = hasFormat ? format : "with({})";
            message = new ParameterizedMessage(s, result);
        }
        return exitWithMessage(message);
    }

    @Override
    public final FlowMessage messageWithParams(final String format, final Object... parms) {
        final boolean hasFormat = Strings.isNotEmpty(format);
        LogMessage message;
        // A null or empty argument array means no placeholders are filled.
        if (parms == null || parms.length == 0) {
            message = hasFormat ? new SimpleMessage(format) : null;
        } else if (hasFormat) {
            message = MessageFactory.INSTANCE.newMessage(format, parms);
        } else {
            // With no format, one {} placeholder is made per argument, so three arguments give
            // params({}, {}, {}).
            final StringBuilder sb = new StringBuilder();
            sb.append("params(");
            for (int i = 0; i < parms.length; ++i) {
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append("{}");
            }
            sb.append(")");
            message = MessageFactory.INSTANCE.newMessage(sb.toString(), parms);
        }
        return entryWithMessage(message);
    }

    @Override
    public final LogEntry exitWithResultAndMessage(final Object result, final LogMessage message) {
        // The result is always appended here, even when it is null, so the text ends in ": null".
        return new ExitMessage(exitText, result, message);
    }

    @Override
    public final LogEntry exitWithResultAndLogMessage(final Object result, final FlowMessage message) {
        return new ExitMessage(exitText, result, message);
    }

    public final String getEntryText() {
        return entryText;
    }

    public final String getExitText() {
        return exitText;
    }

    /**
     * entryText prefixes each EntryMessage and exitText each ExitMessage that this instance
     * builds.
     */
    public FlowLogger(final String entryText, final String exitText) {
        this.entryText = entryText;
        this.exitText = exitText;
    }

    public static final class EntryMessage extends FlowMessageBase implements FlowMessage {

        private static final long serialVersionUID = 1L;

        public EntryMessage(final String entryText, final LogMessage message) {
            super(entryText, message);
        }

        public EntryMessage(final String entryText, final LogMessage message, final int unused) {
            super(entryText, message);
        }
    }

    public static final class ExitMessage extends FlowMessageBase implements LogEntry {

        private static final long serialVersionUID = 1L;

        private final Object result;

        /**
         * True only for the constructors that take no result. This lets an explicit null result
         * still print, while a missing one adds nothing.
         */
        private final boolean omitResult;

        public ExitMessage(final String exitText, final LogMessage message) {
            super(exitText, message);
            this.result = null;
            this.omitResult = true;
        }

        /**
         * Takes the inner message of the given flow message, dropping that message's own text.
         */
        public ExitMessage(final String exitText, final FlowMessage message) {
            this(exitText, message.getMessage());
        }

        public ExitMessage(final String exitText, final Object result, final FlowMessage message) {
            this(exitText, result, message.getMessage());
        }

        public ExitMessage(final String exitText, final Object result, final LogMessage message) {
            super(exitText, message);
            this.result = result;
            this.omitResult = false;
        }

        @Override
        public final String getFormattedMessage() {
            final String formattedMsg = super.getFormattedMessage();
            if (this.omitResult) {
                return formattedMsg;
            }
            // For example, text Exit, an inner message reading done and result 5 give "Exit done:
            // 5".
            return StringBuilders.concat(formattedMsg, ": ").append(this.result).toString();
        }

        @Override
        public final void formatTo(final StringBuilder buffer) {
            // Writes the same text as getFormattedMessage, but into the caller's buffer instead of
            // a new string.
            super.formatTo(buffer);
            if (!this.omitResult) {
                buffer.append(": ").append(this.result);
            }
        }
    }

    public static class FlowMessageBase implements LocalizedMessage, ExtendedMessage {

        private static final long serialVersionUID = 1L;

        private final LogMessage message;

        private final String text;

        public FlowMessageBase(final String text, final LogMessage message) {
            this.message = message;
            this.text = text;
        }

        @Override
        public final Throwable getThrowable() {
            // When there is no inner message, there is no throwable.
            return this.message != null ? this.message.getThrowable() : null;
        }

        @Override
        public void formatTo(final StringBuilder buffer) {
            buffer.append(this.text);
            // The space is added only before an inner message, so an entry without one formats as
            // the bare text.
            if (this.message != null) {
                buffer.append(" ");
                MessageUtils.appendTo(buffer, this.message);
            }
        }

        @Override
        public final String getFormat() {
            if (this.message != null) {
                // Joins the text with the inner message's unformatted pattern, not its formatted
                // output.
                return StringBuilders.concat(this.text, " ").append(this.message.getFormat()).toString();
            }
            return this.text;
        }

        @Override
        public final LogMessage getMessage() {
            return this.message;
        }

        @Override
        public final Object[] getParameters() {
            // With no inner message this returns null, not an empty array.
            return (this.message != null) ? this.message.getParameters() : null;
        }

        @Override
        public final String getText() {
            return this.text;
        }

        @Override
        public String getFormattedMessage() {
            if (this.message != null) {
                return StringBuilders.concat(this.text, " ").append(this.message.getFormattedMessage()).toString();
            }
            return this.text;
        }
    }
}
