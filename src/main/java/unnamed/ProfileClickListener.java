/*
 * Routes clicks from several profile screen buttons to one fragment. Each listener stores the
 * fragment and a kind, and onClick forwards the fragment and the clicked view to the static
 * handler that the kind selects.
 */
package unnamed;

import android.view.View;

import ru.cytatix.ckey.sdk.v1.__ui_fragments_ProfileFragment;

public final class ProfileClickListener implements View.OnClickListener {
    public final __ui_fragments_ProfileFragment fragment;
    public final int kind;

    public ProfileClickListener(final __ui_fragments_ProfileFragment fragment, final int n) {
        this.kind = n;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final __ui_fragments_ProfileFragment fragment = this.fragment;
        switch (kind) {
            case 0: {
                __ui_fragments_ProfileFragment.onGoBackClicked(fragment, view);
                return;
            }
            case 1: {
                __ui_fragments_ProfileFragment.onConfirmChangesClicked(fragment, view);
                return;
            }
            case 2: {
                __ui_fragments_ProfileFragment.onDeclineChangesClicked(fragment, view);
                return;
            }
            case 3: {
                __ui_fragments_ProfileFragment.onApproveDeviceClicked(fragment, view);
                return;
            }
            // Any kind other than 0 to 3 lands here, so an out-of-range value rejects the device
            // rather than failing.
            default: {
                __ui_fragments_ProfileFragment.onRejectDeviceClicked(fragment, view);
                return;
            }
        }
    }
}
