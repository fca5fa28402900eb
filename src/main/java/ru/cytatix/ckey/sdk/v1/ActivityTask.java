/*
 * Runnable that shows a dialog fragment on the stored activity when it runs: kind 0 shows the
 * loader dialog, and every other kind shows the message dialog.
 */
package ru.cytatix.ckey.sdk.v1;

public final class ActivityTask implements Runnable {
	public final __ui_activities_Activity activity;
	public final int kind;

	public ActivityTask(__ui_activities_Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> __ui_activities_Activity.showLoaderDialogFragment(activity);
			default -> __ui_activities_Activity.showMessageDialogFragment(activity);
		}
	}
}
