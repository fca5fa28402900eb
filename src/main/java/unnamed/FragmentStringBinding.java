/*
 * Passes a Fragment and a String unchanged to FragmentBinding and adds nothing.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentStringBinding extends FragmentBinding {

    public FragmentStringBinding(final Fragment fragment, final String str) {
        super(fragment, str);
    }
}
