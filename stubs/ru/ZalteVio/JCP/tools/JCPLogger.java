// Stand-in for the JCP logger: thrown(t) logs a caught exception.
package ru.ZalteVio.JCP.tools;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class JCPLogger {
    private static final Logger LOGGER = Logger.getLogger("JCP");

    public static void thrown(Throwable thrown) {
        LOGGER.log(Level.WARNING, "JCP", thrown);
    }
}
