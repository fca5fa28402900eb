/*
 * Lifecycle observer that, on the first event it receives, makes sure the activity has a view
 * model store and then removes itself, so it acts once.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewModelStoreInitializer implements LifecycleEventObserver {
   public final ComponentActivity activity;

   public ViewModelStoreInitializer(ComponentActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onStateChanged(LifecycleOwner lifecycleOwner,
         Lifecycle.Event event) {
      activity.ensureViewModelStore();
      activity.getLifecycle().removeObserver(this);
      return;
   }
}
