/*
 * Lets one SuspendFunction2 object re-run one of several composable functions when it is called
 * with a Composer and an Integer. It stores a set of change flags and a branch selector. The kind
 * field picks the target in invoke. Most branches set the lowest bit of the stored flags, pass
 * them through ComposeBits.updateChangedFlags and return Unit. Four branches instead hand the raw
 * flags, the Composer and the Integer to restart helpers and return whatever those return.
 */
package ru.evtatia.sdk.auth.qrAuth.info.presentation;

import androidx.compose.runtime.Composer;

import com.vk.push.core.utils.AuthUiHelpers;

import ru.evtatia.sdk.auth.select.presentation.AuthenticationAppFragment;
import ru.evtatia.sdk.auth.ui.compose.ComposeBrowser;
import ru.evtatia.sdk.auth.ui.compose.ComposeDialer;
import ru.evtatia.sdk.auth.ui.compose.ComposeSuspendHelper;
import ru.evtatia.sdk.kassa.payments.ui.compose.ErrorStateScreenKt;
import ru.evtatia.sdk.kassa.payments.ui.compose.LoadingStateScreenKt;

import unnamed.ComposeBits;
import unnamed.SuspendFunction2;
import unnamed.Unit;

public final class ComposableRenderer implements SuspendFunction2 {
    /**
     * Set at construction and never changed by invoke, so every call on the same instance derives
     * the same value; for example 4 becomes 4 | 1 = 5 before updateChangedFlags.
     */
    public final int changed;
    /**
     * Read once per invoke. Values 0 to 13 map to explicit cases, and any other value, such as 14
     * or -1, reaches the default branch.
     */
    public final int kind;

    /**
     * The argument order is (changed, kind): the first int is stored as changed and the second as
     * kind, even though kind is assigned first.
     */
    public ComposableRenderer(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }

    // Re-invokes the composable selected by kind with the updated change flags
    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        final Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // obj must be a Composer and obj2 an Integer. The unboxing on the next line
                // discards its value but still throws if obj2 is null or of another type.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AuthUiHelpers.PreviewTheme(composer, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AuthenticationAppFragment.ThemedContent(composer2, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                AuthUiHelpers.PreviewContent(composer3, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeBrowser.ComposeMineUi(composer4, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeDialer.PreviewLight(composer5, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeDialer.PreviewDark(composer6, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeSuspendHelper.Preview(composer7, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 7:
                // Cases 7 to 10 pass this.changed without setting the low bit and without calling
                // updateChangedFlags, leaving that to the restart helper, and they return its
                // result rather than Unit.
                return ErrorStateScreenKt.restartErrorStateScreen(this.changed, (Composer) obj, (Integer) obj2);
            case 8:
                return ErrorStateScreenKt.restartErrorStatePreview(this.changed, (Composer) obj, (Integer) obj2);
            case 9:
                return LoadingStateScreenKt.restartLoadingStateScreen(this.changed, (Composer) obj, (Integer) obj2);
            case 10:
                return LoadingStateScreenKt.restartLoadingStatePreview(this.changed, (Composer) obj, (Integer) obj2);
            case 11:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeDialer.PreviewLoading(composer8, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 12:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeDialer.PreviewError(composer9, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            case 13:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeDialer.PreviewEmpty(composer10, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
            // Reached by every kind outside 0 to 13.
            default:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                ComposeBrowser.ComposeMineUiPreview(composer11, ComposeBits.updateChangedFlags(this.changed | 1));
                return unit;
        }
    }
}
