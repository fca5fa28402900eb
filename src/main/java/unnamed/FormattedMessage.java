/*
 * Mutable, reusable message wrapping a CharSequence. Setters replace it, clear drops it, and
 * snapshot copies it into an immutable TextMessage, which writeReplace also hands to serialization
 * in place of this object. It reports no parameters and no throwable.
 */
package unnamed;

@Category("allocation")
public class FormattedMessage implements MessageWrapper, CharSequence, ParameterAware, Clearable {
    private static final long serialVersionUID = -9199974506498249809L;
    private CharSequence message;

    public FormattedMessage() {}

    private Object writeReplace() {
        // Serialization writes the snapshot, so the reusable instance itself is not written out.
        return this.snapshot();
    }

    @Override
    public final Throwable getThrowable() {
        return null;
    }

    @Override
    public final <S> void forEachParameter(final ParameterAction<S> action, final S state) {}

    @Override
    public final void formatTo(final StringBuilder sb) {
        sb.append(this.message);
    }

    @Override
    public final char charAt(final int i) {
        // charAt and subSequence dereference the message directly and need one to be set, whereas
        // length reports 0 when it is null.
        return this.message.charAt(i);
    }

    @Override
    public final void clear() {
        this.message = null;
    }

    public final void setMessage(final CharSequence charSequence) {
        this.message = charSequence;
    }

    public final void setMessageText(final String message) {
        this.message = message;
    }

    @Override
    public final Object[] replaceParameters(Object[] array) {
        return array;
    }

    @Override
    public final String getFormat() {
        // A format is reported only when the message is a String; any other CharSequence gives
        // null.
        return (this.message instanceof String) ? ((String)this.message) : null;
    }

    @Override
    public final Object[] getParameters() {
        return Constants.EMPTY_PARAMETERS;
    }

    @Override
    public final String getFormattedMessage() {
        // A null message yields the text "null" rather than failing.
        return String.valueOf(this.message);
    }

    @Override
    public final int length() {
        CharSequence message = this.message;
        int n;
        if (message == null) {
            n = 0;
        } else {
            n = message.length();
        }
        return n;
    }

    @Override
    public final CharSequence subSequence(final int n, final int n2) {
        return this.message.subSequence(n, n2);
    }

    @Override
    public final LogMessage snapshot() {
        return new TextMessage(this.message);
    }

    @Override
    public final short getParameterCount() {
        return 0;
    }

    public FormattedMessage(final int i) {}
}
