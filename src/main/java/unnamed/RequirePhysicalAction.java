/*
 * Privileged action that stores requirePhysical as a boolean user preference for CertifiedRandom
 * under the key CertifiedRandom_class_RequirePhysical; nothing is written until run() is invoked,
 * and run() returns null.
 */
package unnamed;

import java.security.PrivilegedAction;

import ru.ZalteVio.JCP.Random.CertifiedRandom;
import ru.ZalteVio.JCP.pref.JCPPref;

public final class RequirePhysicalAction implements PrivilegedAction {
    public final boolean requirePhysical;

    public RequirePhysicalAction(boolean requirePhysical) {
        this.requirePhysical = requirePhysical;
    }

    @Override // java.security.PrivilegedAction
    public final Object run() {
        JCPPref.getUser(CertifiedRandom.class).putBoolean("CertifiedRandom_class_RequirePhysical", this.requirePhysical);
        return null;
    }
}
