/*
 * When invoked, passes the stored handler and bytes to a UkepIssueScreenKt callback chosen by kind
 * and returns its result. Kind 0 is the captured statement scan, 1 the picked intro PDF, and any
 * other value the selected statement scan.
 */
package unnamed;

import com.obrolio.feature.onboarding.ukep.issue.UkepIssueScreenKt;

import kotlin.jvm.functions.Function0;

public final class UkepIssueAction implements Function0 {
    public final int kind;
    public final eo4 context;
    public final byte[] bytes;

    public UkepIssueAction(eo4 handler, byte[] bArr, int i) {
        this.kind = i;
        this.context = handler;
        this.bytes = bArr;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        byte[] bArr = this.bytes;
        eo4 handler = this.context;
        switch (i) {
            case 0:
                return UkepIssueScreenKt.onStatementScanCaptured(handler, bArr);
            case 1:
                return UkepIssueScreenKt.onIntroPdfPicked(handler, bArr);
            default:
                return UkepIssueScreenKt.onStatementScanSelected(handler, bArr);
        }
    }
}
