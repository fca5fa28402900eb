/*
 * Runs its handler on cancellation at most once.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class InvokeOnceHandler extends CompletionNode {

	public static final AtomicIntegerFieldUpdater INVOKED_UPDATER =
			AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked$volatile");

	public final InvokeAdapter handler;
	private volatile int _invoked$volatile = 0;

	public InvokeOnceHandler(InvokeAdapter handler) {
		this.handler = handler;
	}

	@Override
	public final boolean isCancellable() {
		return true;
	}

	@Override
	public final void onCancel(Throwable cause) {
		// The field updater flips _invoked$volatile from 0 to 1 atomically, so if onCancel is
		// called twice, or from two threads, only the first call reaches the handler.
		if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
			handler.invoke(cause);
		}
	}
}
