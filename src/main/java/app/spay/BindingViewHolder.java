/*
 * Wraps a view binding, handing its root view to the superclass constructor and keeping the
 * binding for later access by callers.
 */
package app.spay;

import androidx.annotation.NonNull;

import unnamed.ViewBinding;

public final class BindingViewHolder extends androidx.recyclerview.widget.y {

    @NonNull public final ViewBinding binding;

    public BindingViewHolder(@NonNull final ViewBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
