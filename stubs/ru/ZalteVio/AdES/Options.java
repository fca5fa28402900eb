// Stand-in for the AdES signing options: only the CSP part (hash in the key's local context) is read.
package ru.ZalteVio.AdES;

public class Options {
    private final Csp csp = new Csp();

    public Csp csp() {
        return csp;
    }

    public static class Csp {
        private boolean useKeyLocalContextForHash;

        public boolean isUseKeyLocalContextForHash() {
            return useKeyLocalContextForHash;
        }

        public Csp setUseKeyLocalContextForHash(boolean use) {
            useKeyLocalContextForHash = use;
            return this;
        }
    }
}
