/*
 * Packs the arguments of one composable call into an object so that it can be run later with a
 * composer and an int, and the variant field picks which of three composables receives them.
 * Variants 0 and 1 take a Function0 payload and pass enabled, loading and the stored bits to a
 * button composable. The constructor taking a DocumentHistoryEntry fixes variant 2, which reaches
 * the default branch and the history row.
 */
package ru.evtatia.sdk.auth.email.confirm.presentation;

import androidx.compose.runtime.Composer;

import com.obrolio.core.data.documents.model.DocumentHistoryEntry;
import com.obrolio.feature.main.documents.DocumentDetailScreenKt;

import kotlin.jvm.functions.Function0;

import ru.evtatia.sdk.auth.ui.compose.AuthControls;

import unnamed.KotlinUnit;
import unnamed.eo4;
import unnamed.wz2;

public final class ComposableSwitchLambda implements eo4 {
    public final int variant;
    public final Object payload;
    public final boolean enabled;
    public final boolean loading;
    public final int changedBits;

    /**
     * This constructor always selects the default branch, so the payload there is always a
     * DocumentHistoryEntry.
     */
    public ComposableSwitchLambda(DocumentHistoryEntry payload, boolean enabled, boolean loading, int changedBits) {
        variant = 2;
        this.payload = payload;
        this.enabled = enabled;
        this.loading = loading;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int variant = this.variant;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        int changedBits = this.changedBits;
        boolean loading = this.loading;
        boolean enabled = this.enabled;
        Object payload = this.payload;
        // The variant selects which composable this lambda re-invokes
        switch (variant) {
            case 0:
                {
                    Function0 function = (Function0) payload;
                    Composer composerValue = (Composer) composer;
                    ((Integer) changed).getClass();
                    // Sets the lowest bit of the stored value before passing it through wz2.S, so
                    // a stored 6 goes in as 7.
                    EmailConfirmButtons.ActionButton(enabled, loading, function, composerValue, wz2.S(changedBits | 1));
                    return unit;
                }
            case 1:
                {
                    Function0 function = (Function0) payload;
                    Composer composerValue = (Composer) composer;
                    ((Integer) changed).intValue();
                    AuthControls.ConfirmButton(enabled, loading, function, composerValue, wz2.S(changedBits | 1));
                    return unit;
                }
            default:
                {
                    DocumentHistoryEntry entry = (DocumentHistoryEntry) payload;
                    Composer composerValue = (Composer) composer;
                    int intValue = (Integer) changed;
                    // Unlike the button cases, this branch returns whatever historyRow returns and
                    // passes both the stored bits and the call's int unchanged.
                    return DocumentDetailScreenKt.historyRow(entry, this.enabled, this.loading, changedBits, composerValue, intValue);
                }
        }
    }

    /**
     * Variant should be 0 or 1 here, because the default branch casts the payload to
     * DocumentHistoryEntry, and a Function0 payload fails that cast.
     */
    public ComposableSwitchLambda(boolean enabled, boolean loading, Function0 payload, int changedBits, int variant) {
        this.variant = variant;
        this.enabled = enabled;
        this.loading = loading;
        this.payload = payload;
        this.changedBits = changedBits;
    }
}
