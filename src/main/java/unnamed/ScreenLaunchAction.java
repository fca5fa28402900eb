/*
 * Zero-argument callback that passes a haptics object and a follow-up action to one of three
 * screen helpers, chosen by kind. Kind 0 uses the archive screen, 1 the document list retry
 * helper, and any other value the Mchd list screen. It returns whatever that helper returns.
 */
package unnamed;

import com.obrolio.core.designsystem.component.AppHaptics;
import com.obrolio.feature.main.archive.ArchiveScreenKt;
import com.obrolio.feature.main.documents.DocumentListScreenKt;
import com.obrolio.feature.main.mchd.list.MchdListScreenKt;

import kotlin.jvm.functions.Function0;

public final class ScreenLaunchAction implements Function0 {
    public final int kind;
    public final AppHaptics haptics;
    public final Function0 action;

    public ScreenLaunchAction(AppHaptics appHaptics, Function0 function0, int i) {
        this.kind = i;
        this.haptics = appHaptics;
        this.action = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ArchiveScreenKt.tapAndInvoke(this.haptics, this.action);
            case 1:
                return DocumentListScreenKt.retryWithHaptics(this.haptics, this.action);
            default:
                return MchdListScreenKt.tapAndInvoke(this.haptics, this.action);
        }
    }
}
