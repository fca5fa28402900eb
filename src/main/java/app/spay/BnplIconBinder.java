/*
 * Binds a state object to an icon view, choosing the drawable from the state's selected flag.
 */
package app.spay;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

public final class BnplIconBinder extends BaseStateBinder {

    public final IconBinding binding;

    public BnplIconBinder(@NonNull final IconBinding binding) {
        super(binding);
        this.binding = binding;
    }

    @Override
    public final void bind(Object state) {
        // The state must be a BnplState, so any other type throws ClassCastException here.
        boolean selected = ((BnplState) state).selected;
        // A selected state shows the current-section drawable and an unselected one shows the
        // plain section drawable. The null theme argument to getDrawable means no theme is applied
        // to the loaded drawable.
        if (selected) {
            AppCompatImageView imageView = binding.icon;
            Resources resources = imageView.getResources();
            imageView.setImageDrawable(resources.getDrawable(ru.evtatia.sdk.kassa.payments.f.spay_ic_bnpl_payment_current_section, null));
        } else {
            AppCompatImageView imageView = binding.icon;
            Resources resources = imageView.getResources();
            imageView.setImageDrawable(resources.getDrawable(ru.evtatia.sdk.kassa.payments.f.spay_ic_bnpl_payment_section, null));
        }
    }
}
