/*
 * Runnable for the two initialisation outcomes, where the order of constructor arguments picks the
 * behaviour. (core, callback) sets kind 0, which initialises the RNG and notifies. (callback,
 * core) sets kind 1, which reports an RNG error.
 */
package ru.cytatix.ckey.sdk.v1;

import ru.cytatix.ckey.sdk.v1.utils.InitCallback;

public final class InitTask implements Runnable {
	public final _CKeyCore core;
	public final InitCallback callback;
	public final int kind;

	public InitTask(_CKeyCore core, InitCallback callback) {
		this.core = core;
		this.callback = callback;
		kind = 0;
	}

	public InitTask(InitCallback callback, _CKeyCore core) {
		this.callback = callback;
		this.core = core;
		kind = 1;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> CKey.initRngAndNotify(core, callback);
			default -> CKey.notifyRngError(core, callback);
		}
	}
}
