/*
 * Routes a single Boolean argument to one of five SignSheetKt copy helpers, each given the stored
 * callback and CmsSignOptions, with a selector fixed at construction choosing the helper.
 */
package unnamed;

import com.obrolio.core.data.localsign.CmsSignOptions;
import com.obrolio.feature.onboarding.ukep.common.SignSheetKt;

public final class SignSheetCallback implements qn4 {
    /**
     * Values 0 to 3 pick a specific helper; any other value, negatives included, reaches the
     * default branch.
     */
    public final int selector;
    public final qn4 callback;
    public final CmsSignOptions options;

    public SignSheetCallback(qn4 callback, CmsSignOptions options, int selector) {
        this.selector = selector;
        this.callback = callback;
        this.options = options;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch casts obj to Boolean, so a non-Boolean argument throws ClassCastException.
        switch (this.selector) {
            case 0:
                return SignSheetKt.copyWithDetached(
                        this.callback, this.options, (Boolean) obj);
            case 1:
                return SignSheetKt.copyWithEssSigningCertificateV2(
                        this.callback, this.options, (Boolean) obj);
            case 2:
                return SignSheetKt.copyWithIncludeCertificate(
                        this.callback, this.options, (Boolean) obj);
            case 3:
                return SignSheetKt.copyWithStrictDer(
                        this.callback, this.options, (Boolean) obj);
            // For example, selector 7 lands here.
            default:
                return SignSheetKt.copyWithCmsAlgorithmProtection(
                        this.callback, this.options, (Boolean) obj);
        }
    }
}
