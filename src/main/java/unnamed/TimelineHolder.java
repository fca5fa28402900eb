/*
 * Wraps an AnimationTimeline; setProgress writes the new progress and then resets the offset state
 * to 0.
 */
package unnamed;

public final class TimelineHolder {
	public final AnimationTimeline timeline;

	public TimelineHolder(AnimationTimeline timeline) {
		this.timeline = timeline;
	}

	public static void setProgress(TimelineHolder holder, float value) {
		AnimationTimeline timeline = holder.timeline;
		timeline.progressState.setFloatValue(value);
		timeline.offsetState.setFloatValue(0.0F);
	}
}
