/*
 * Contract for owners of an AnimatorSet: start, cancel, reset, running state, duration and start
 * callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

public interface AnimatorHost {
   void cancel();

   void reset();

   boolean isRunning();

   int getDuration();

   AnimatorSet getAnimatorSet();

   void start();

   void onAnimationStart(Animator animator);
}
