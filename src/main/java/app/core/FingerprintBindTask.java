/*
 * Runs one of two jobs on a worker thread, picked by kind, and signals a CountDownLatch so a
 * waiting thread can go on. Kind 0 prepares a fingerprint request: it installs a
 * FingerprintCallback on the client, then binds the worker service if no binding exists yet, or
 * queries the bound service directly. Any other kind stores a fresh collector snapshot in the
 * registry under the given key. The owner and arg must have the types each branch casts them to,
 * or the cast throws ClassCastException.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

import zone.bi.mobile.fingerprint.impl.cs.FpWorkerService;
import zone.bi.mobile.fingerprint.impl.cs.b;
import zone.bi.mobile.fingerprint.impl.cs.c;

public final class FingerprintBindTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Serializable arg;
    public final CountDownLatch latch;

    public FingerprintBindTask(Object owner, Serializable values, CountDownLatch latch, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = values;
        this.latch = latch;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CountDownLatch latch = this.latch;
        Serializable arg = this.arg;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                c client = (c) owner;
                int[] results = (int[]) arg;
                // Installed before branching, so the already-bound branch below can complete
                // through it, writing results[0] and counting down the latch.
                client.b = new FingerprintCallback(results, client, latch);
                Context context = client.a;
                if (!client.d) {
                    // Flag 1 is Context.BIND_AUTO_CREATE; this branch writes no result itself and
                    // leaves the callback on client.b.
                    context.bindService(new Intent(context, FpWorkerService.class), client.e, 1);
                } else {
                    b service = client.c;
                    if (service != null) {
                        // Stays -1 if the remote call throws RemoteException, so the waiter still
                        // gets a value.
                        int i = -1;
                        try {
                            i = service.a();
                        } catch (RemoteException ignored) {
                        }
                        client.b.finish(i);
                    }
                }
                break;
            }
            default: {
                CollectorRegistry registry = (CollectorRegistry) owner;
                CollectorKey key = (CollectorKey) arg;
                // The snapshot is stored before countDown, so a thread waiting on the latch finds
                // the entry already in the map.
                registry.snapshots.put(key, CollectorRegistry.snapshot());
                latch.countDown();
            }
        }
    }
}
