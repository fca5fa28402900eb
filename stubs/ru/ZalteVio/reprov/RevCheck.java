// Stand-in for the CSP's revocation-check provider "RevCheck"; it registers no services here.
package ru.ZalteVio.reprov;

import java.security.Provider;

public final class RevCheck extends Provider {
    public RevCheck() {
        super("RevCheck", "1.0", "revocation check stand-in");
    }
}
