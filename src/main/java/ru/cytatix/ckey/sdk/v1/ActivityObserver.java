/*
 * Routes each observed value for an activity by kind: kind 0 casts the value to Integer for
 * handleStateChange, and any other kind casts it to __ui_Message for handleMessage.
 */
package ru.cytatix.ckey.sdk.v1;

import androidx.lifecycle.Observer;

public final class ActivityObserver implements Observer {
	public final __ui_activities_Activity activity;
	public final int kind;

	public ActivityObserver(__ui_activities_Activity activity, int kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void onChanged(Object o) {
		switch (kind) {
			case 0 -> __ui_activities_Activity.handleStateChange(activity, (Integer)o);
			default -> __ui_activities_Activity.handleMessage(activity, (__ui_Message)o);
		}
	}
}
