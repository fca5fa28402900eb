/*
 * Completes one fingerprint request. finish writes the value into slot 0 of the shared results
 * array, clears the client's callback and service references, unbinds if a binding is live, and
 * only then counts down the latch, so the waiter reads a filled result.
 */
package app.core;

import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.c;

public final class FingerprintCallback {
    public final int[] results;
    public final c client;
    public final CountDownLatch doneLatch;

    public FingerprintCallback(int[] results, c client, CountDownLatch doneLatch) {
        this.results = results;
        this.client = client;
        this.doneLatch = doneLatch;
    }

    public final void finish(int i) {
        this.results[0] = i;
        c client = this.client;
        client.b = null;
        client.c = null;
        // d is reset after unbinding, so a second finish does not call unbindService again.
        if (client.d) {
            client.a.unbindService(client.e);
            client.d = false;
        }
        this.doneLatch.countDown();
    }
}
