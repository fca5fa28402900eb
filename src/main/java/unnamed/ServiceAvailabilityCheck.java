/*
 * Reports whether a service is available, using the mode fixed at construction. Mode 1 parses a
 * key set and runs verify over its entries, and a LookupException gives false after a debug log
 * entry. Any other mode reports true only when a lookup of target returns non-null.
 */
package unnamed;

/**
 * Checks whether a service is available; mode 1 verifies the parsed key set,
 * any other mode looks up the target.
 */
public final class ServiceAvailabilityCheck extends ServiceCheck {

    public final int mode;

    public ServiceAvailabilityCheck(String mappingName, String checkName, int mode) {

        super(mappingName, checkName);
        this.mode = mode;
    }

    @Override
    public boolean isAvailable() {

        switch (mode) {

            case 1:

                try {

                    KeySet key = ItemTreeBuilder.parseJwk();
                    ResultCollector sb = new ResultCollector(16);

                    verify(key.entries,
                            sb,
                            new MultiTypeAdapter(19));

                    // Only LookupException is caught; any other exception from parsing or verify
                    // propagates.
                    return true;
                }

                catch (LookupException e) {

                    // The logger must be a DebugLogger, otherwise this cast throws instead of
                    // returning false.
                    var l = (DebugLogger) logger;

                    l.debug(name + " is not available due to " + ExceptionText.describe(e));
                    return false;
                }

            default:

                try {

                    var client = FlowCombineKt.lookup(target);
                    // A null lookup result and a LookupException both mean unavailable, and this
                    // path logs nothing.
                    return client != null;
                }

                catch (LookupException e) {return false;}
        }
    }
}
