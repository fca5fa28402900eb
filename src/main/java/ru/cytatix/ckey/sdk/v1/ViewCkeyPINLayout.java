/*
 * A row of PIN dots showing how many digits have been entered. addPins must run first and builds
 * one inflated dot per digit, since addPin accepts digits only while the entered string is shorter
 * than the dot count. Every change to the digits repaints the dots, and filling the last dot hands
 * the whole string to the PinListener.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import androidx.core.content.ContextCompat;

public final class ViewCkeyPINLayout extends LinearLayout {

    private static final String TAG = "__ui_layouts_PINLayout";

    /**
     * Its length, compared with pins.size(), drives both the dot colors and the completion
     * callback.
     */
    private StringBuilder currentPin = new StringBuilder();
    private List<View> pins;
    private PinListener listener;
    private Appearance.ButtonAppearance buttonAppearance;


    public ViewCkeyPINLayout(Context context) {
        super(context);
        inflateView();
    }

    public ViewCkeyPINLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateView();
    }

    public ViewCkeyPINLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView();
    }

    private void clear() {
        pins.clear();
        removeAllViews();
    }

    private void inflateView() {
        buttonAppearance = CKey.getAppearance() == null ? null : CKey.getAppearance().buttons.dots;
        inflate(getContext(), CKey.getLayoutsMapper().getCustomViews().getPinLayoutId(), this);
        pins = new ArrayList<>();
    }

    private void paintDots() {
        for (int i = 0; i < pins.size(); i++) {
            int backgroundColor;
            int backgroundColorPressed;

            // A missing appearance or a zero value falls back to the grey and green color
            // resources; either way the value is passed to ContextCompat.getColor as a color
            // resource id.
            if (buttonAppearance == null || buttonAppearance.backgroundColor == 0) {
                backgroundColor = R.color.ckey_color_grey_6;
            } else {
                backgroundColor = buttonAppearance.backgroundColor;
            }

            if (buttonAppearance == null || buttonAppearance.backgroundColorPressed == 0) {
                backgroundColorPressed = R.color.ckey_color_green_2;
            } else {
                backgroundColorPressed = buttonAppearance.backgroundColorPressed;
            }

            View view = pins.get(i).findViewById(R.id.ckey_icon_pin);
            if (!(view instanceof AppCompatImageView)) {
                continue;
            }

            ((AppCompatImageView) view).setColorFilter(ContextCompat.getColor(getContext(), i >= currentPin.length() ? backgroundColor : backgroundColorPressed));
        }
    }

    public void addPin(int number) {
        if (currentPin.length() < pins.size()) {
            // The number is appended as its decimal text, so each value 0 to 9 adds one character.
            currentPin.append(number);
            paintDots();

            // Fires when the last dot fills; further addPin calls are ignored until a digit is
            // removed, so it fires once per completed entry.
            if (currentPin.length() >= pins.size() && listener != null) {
                listener.onPinEntered(currentPin.toString());
            }
        }
    }

    public void addPins(int count) {
        // clear drops the old dots and all other children, including the layout inflated by
        // inflateView; currentPin is not reset, so existing digits repaint onto the new dots.
        clear();

        LayoutMapper mapper = CKey.getLayoutsMapper();
        for (int i = 0; i < count; i++) {
            // A null root inflates each dot as a separate view for addView below; a dot whose icon
            // lookup failed is still added, just unthemed.
            View rootView = inflate(getContext(), mapper.getCustomViews().getPinLayoutId(), null);
            AppCompatImageView imageView = null;
            boolean mapperOk = true;
            try {
                imageView = rootView.findViewById(R.id.ckey_icon_pin);
            } catch (ClassCastException e){
                mapperOk = false;
                _LogSystem.e(TAG, "Error custom mapping view", e);
            }
            if (imageView == null && mapperOk) {
                mapperOk = false;
                _LogSystem.e(TAG, "Error custom mapping view: view not found");
            }

            if (mapperOk && CKey.getAppearance() != null && !mapper.isLayoutMapperUsed()) {
                CKey.getAppearance().applyThemeForDot((AppCompatImageView) rootView.findViewById(R.id.ckey_icon_pin));
            }

            addView(rootView);
            pins.add(rootView);
        }

        paintDots();
    }

    public String getPin() {
        return currentPin.toString();
    }

    public void removePin() {
        if (currentPin.length() != 0) {
            currentPin.deleteCharAt(currentPin.length() - 1);
            paintDots();
        }
    }

    public void removePins() {
        if (currentPin.length() != 0) {
            // An already empty PIN skips the repaint.
            currentPin = new StringBuilder();
            paintDots();
        }
    }

    public void setListener(final PinListener listener) {
        this.listener = listener;
    }

    public void setPin(String pin) {
        // Replaces the digits without calling the listener, even when pin fills or exceeds the dot
        // count, in which case every dot shows pressed.
        currentPin = new StringBuilder();
        currentPin.append(pin);
        paintDots();
    }

    public interface PinListener {
        void onPinEntered(String pin);
    }
}
