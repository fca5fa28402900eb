/*
 * Error with a title resource; BINDING_BLOCKED is the shared instance built with the
 * binding-blocked title text and flag true.
 */
package app.spay;

public final class BlockedBindingError extends TitledError {

    public static final BlockedBindingError BINDING_BLOCKED = new BlockedBindingError(ru.evtatia.sdk.kassa.payments.l.spay_pay_binding_blocked_error_title_text, true);

    public BlockedBindingError(int titleResId, boolean flag) {
        super(titleResId, flag);
    }
}
