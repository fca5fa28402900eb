/*
 * Handles a back press in one of three ways, chosen by the kind fixed at construction. Kind 0
 * calls the host's handleBack; kind 1 invokes the target with this callback. Any other kind works
 * on the fragment's web view. The one-argument constructor always uses kind 0 and passes false to
 * the base class, while the two-argument one passes true.
 */
package unnamed;

import android.webkit.WebView;

import ru.evtatia.sdk.kassa.payments.threeDS.WebViewFragment;

public final class BackPressCallback extends BackCallbackBase {

    public final int kind;
    public final Object target;

    @Override
    public final void handleOnBackPressed() {
        // kind selects how the target handles the back press
        switch (kind) {
            case 0:
                ((BackHandlerHost) target).handleBack();
                return;
            case 1:
                ((androidx.compose.ui.window.c) target).invoke(this);
                return;
            default:
                // While the web view exists and can go back, one history step is taken; otherwise
                // the fragment is closed and its hosting activity finished.
                final WebViewFragment fragment = ((WebViewFragment) target);
                if (fragment.webView != null && fragment.webView.canGoBack()) {
                    WebView view = fragment.webView;
                    if (view != null) {
                        view.goBack();
                    }
                } else {
                    fragment.onCloseActivity();
                    fragment.requireActivity().finish();
                }
        }
    }

    public BackPressCallback(BackHandlerHost target) {
        super(false);
        kind = 0;
        this.target = target;
    }

    public BackPressCallback(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }
}
