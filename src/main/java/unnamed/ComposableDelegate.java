/*
 * Three-argument function that forwards to one of three composable functions chosen by kind. It
 * passes the captured flag, the first argument, the composer and the third argument unboxed to
 * int. Kinds 0 and 1 expect a PinKeypadState, and any other kind expects a ComposerHolder.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.obrolio.feature.main.documents.DocumentDetailScreenKt;
import com.obrolio.feature.onboarding.ukep.issue.PersonIssueContentKt;

public final class ComposableDelegate implements TriFunction {
    public final int kind;
    public final boolean flag;

    public ComposableDelegate(boolean z, int i) {
        this.kind = i;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = (Integer) obj3;
        switch (this.kind) {
            case 0:
                return DocumentDetailScreenKt.confirmationCodeSwitch(this.flag, (PinKeypadState) obj, (Composer) obj2, intValue);
            case 1:
                return DocumentDetailScreenKt.tokenPinSwitch(this.flag, (PinKeypadState) obj, (Composer) obj2, intValue);
            default:
                return PersonIssueContentKt.invokeSuccessCardLambda(this.flag, (ComposerHolder) obj, (Composer) obj2, intValue);
        }
    }
}
