/*
 * Abstract listener for fragment lifecycle events. Each method receives the fragment manager
 * object and the fragment; the attach and pre-attach events also receive the host activity, and
 * view creation also receives the created view. Every method except onFragmentDetached has an
 * empty body. A subclass must therefore implement detach and can override only the other events it
 * needs.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public abstract class FragmentLifecycleCallbacks {
   public void onFragmentAttached(androidx.fragment.app.p manager, Fragment fragment, FragmentActivity activity) {
   }

   public void onFragmentActivityCreated(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public void onFragmentCreated(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public abstract void onFragmentDetached(androidx.fragment.app.p manager, Fragment fragment);

   public void onFragmentPaused(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public void onFragmentPreAttached(androidx.fragment.app.p manager, Fragment fragment, FragmentActivity activity) {
   }

   public void onFragmentResumed(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public void onFragmentSaveInstanceState(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public void onFragmentStarted(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public void onFragmentStopped(androidx.fragment.app.p manager, Fragment fragment) {
   }

   public void onFragmentViewCreated(androidx.fragment.app.p manager, Fragment fragment, View view) {
   }

   public void onFragmentViewDestroyed(androidx.fragment.app.p manager, Fragment fragment) {
   }
}
