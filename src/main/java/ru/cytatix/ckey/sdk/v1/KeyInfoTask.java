/*
 * Runnable that runs one key-info job: backup (kind 0), restoration (kind 1), loading (kind 2),
 * or, for any other kind, running an HTTPS connection through __net_NetworkManager. The four
 * Object slots are reused with different meanings per kind. The invoker slot holds whichever core
 * or manager the chosen branch casts it to.
 */
package ru.cytatix.ckey.sdk.v1;

import javax.net.ssl.HttpsURLConnection;

import ru.cytatix.ckey.sdk.v1.utils.KeyInfoBackupCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoCallback;
import ru.cytatix.ckey.sdk.v1.utils.KeyInfoRestorationCallback;

public final class KeyInfoTask implements Runnable {
	public final Object info;
	public final Object keysSource;
	public final Object user;
	public final Object callback;
	/**
	 * Typed as _CallbackInvoker but also given a _CKeyCore, so the core must be such an invoker.
	 * Each branch casts it back to the concrete type it needs.
	 */
	public final _CallbackInvoker invoker;
	public final int kind;

	public KeyInfoTask(_CallbackInvoker invoker, Object info, Object keysSource, Object user, Object callback, int kind) {
		this.kind = kind;
		this.invoker = invoker;
		this.info = info;
		this.keysSource = keysSource;
		this.user = user;
		this.callback = callback;
	}

	/**
	 * Fixes kind 2 and stores the core as the invoker. The parameter order matches the loadKeyInfo
	 * call.
	 */
	public KeyInfoTask(KeyInfo info, KeysSource keysSource, User user, KeyInfoCallback callback, _CKeyCore core) {
		this.info = info;
		this.keysSource = keysSource;
		this.user = user;
		this.callback = callback;
		invoker = core;
		kind = 2;
	}

	// For restoration the three strings are kept in the keysSource, user and info slots, in that order
	public KeyInfoTask(_CKeyCore core, String keysSource, String user, String info, KeyInfoRestorationCallback callback) {
		invoker = core;
		this.keysSource = keysSource;
		this.user = user;
		this.info = info;
		this.callback = callback;
		kind = 1;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> KeysManagerNonQual.backupKeyInfo((_CKeyCore)invoker, (KeyInfo)info, (String)keysSource, (String)user, (KeyInfoBackupCallback)callback);
			case 1 -> KeysManagerNonQual.restoreKeyInfo((_CKeyCore)invoker, (String)keysSource, (String)user, (String)info, (KeyInfoRestorationCallback)callback);
			case 2 -> KeysManagerNonQual.loadKeyInfo((KeyInfo)info, (KeysSource)keysSource, (User)user, (KeyInfoCallback)callback, (_CKeyCore)invoker);
			// With the general constructor and a kind outside 0 to 2, the slots hold the
			// connection in info, the AsyncTask in keysSource, an untyped value in user and the
			// ResponseListener in callback.
			default -> __net_NetworkManager.runConnection((__net_NetworkManager)invoker, (HttpsURLConnection)info, (AsyncTask)keysSource, user, (__net_NetworkManager.ResponseListener)callback);
		}
	}
}
