/*
 * A no-argument function whose result depends on `kind`: 0 and 1 return the feedback's primary and
 * secondary values, 2 returns the primary count, and any other kind returns the secondary count.
 */
package unnamed;

import com.obrolio.core.data.feedback.AppFeedback;

import kotlin.jvm.functions.Function0;

public final class AppFeedbackFunction implements Function0 {
    public final int kind;
    public final AppFeedback feedback;

    public AppFeedbackFunction(AppFeedback feedback, int kind) {
        this.kind = kind;
        this.feedback = feedback;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AppFeedback feedback = this.feedback;
        int result;
        switch (kind) {
            case 0:
                return AppFeedback.createPrimaryValue(feedback);
            case 1:
                return AppFeedback.createSecondaryValue(feedback);
            case 2:
                result = AppFeedback.computePrimaryCount(feedback);
                break;
            default:
                result = AppFeedback.computeSecondaryCount(feedback);
                break;
        }
        // The int count is boxed to an Integer to fit the Object return type.
        return result;
    }
}
