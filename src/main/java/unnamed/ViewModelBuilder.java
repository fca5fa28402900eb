/*
 * Chained builder: each setter returns the builder, and build produces the view-model graph.
 */
package unnamed;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelBuilder {
    ViewModelGraph build();

    ViewModelBuilder savedStateHandle(SavedStateHandle savedStateHandle);

    ViewModelBuilder viewModelLifecycle(ThreadBound threadBound);
}
