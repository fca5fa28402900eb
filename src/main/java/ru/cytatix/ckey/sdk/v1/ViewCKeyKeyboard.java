/*
 * A PIN keypad view: it inflates the keyboard layout given by CKey's layout mapper into itself,
 * finds ten digit labels plus fingerprint and delete images by fixed ids, then resizes and themes
 * them. Constructors that get an AttributeSet read the key size first, because inflateView applies
 * keyWidth and keyHeight as it runs. Clicks reach a KeyboardListener through setListener, and
 * setEnabled and the fingerprint show and hide methods act on the same child views.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.List;

public final class ViewCKeyKeyboard extends ConstraintLayout {

    private static final String TAG = "CKeyKeyboard";

    /**
     * -1 marks an unset size; it also equals match_parent, so an attribute set to match_parent
     * counts as unset and the layout's own size is kept.
     */
    private static final int DEFAULT_KEY_WIDTH_DP = -1;
    private static final int DEFAULT_KEY_HEIGHT_DP = -1;


    static {
        // Runs once when the class loads, before any instance inflates, so AppCompat can load
        // vector drawables from resources for the key images.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private List<TextView> numericKeys;
    private ImageView deleteButton;
    private ImageView fingerprintButton;
    private int keyWidth = DEFAULT_KEY_WIDTH_DP;
    private int keyHeight = DEFAULT_KEY_HEIGHT_DP;

    public ViewCKeyKeyboard(Context context) {
        super(context);
        inflateView();
    }

    public ViewCKeyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeAttributes(attrs);
        inflateView();
    }

    public ViewCKeyKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeAttributes(attrs);
        inflateView();
    }

    private void inflateView() {
        LayoutMapper mapper = CKey.getLayoutsMapper();
        // Passing this as root attaches the inflated views to this view, and inflate then returns
        // this view itself as rootView.
        View rootView = inflate(getContext(), mapper.getCustomViews().getKeyboardLayoutId(), this);
        try {
            // Digits are added in order 0 to 9, so each list index equals the digit shown;
            // setListener reports that index as the number.
            numericKeys = new ArrayList<>(10);
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_0));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_1));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_2));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_3));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_4));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_5));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_6));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_7));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_8));
            numericKeys.add((TextView) rootView.findViewById(R.id.ckey_label_keyboard_digit_9));
            fingerprintButton = (ImageView) rootView.findViewById(R.id.ckey_image_keyboard_fingerprint);
            deleteButton = (ImageView) rootView.findViewById(R.id.ckey_image_keyboard_delete);
        } catch (ClassCastException e){
            _LogSystem.e(TAG, "Error custom mapping view", e);
            return;
        }
        // findViewById returns null for an id the layout lacks, and contains(null) catches a
        // missing digit anywhere in the list.
        if (numericKeys.contains(null) || fingerprintButton == null || deleteButton == null) {
            _LogSystem.e(TAG, "Error custom mapping view: view not found");
            return;
        }


        // The layout params are changed in place rather than through setLayoutParams, so the
        // requestLayout call at the end is what makes the new sizes take effect.
        if (keyWidth != DEFAULT_KEY_WIDTH_DP) {
            for (final TextView numericKey : numericKeys) {
                numericKey.getLayoutParams().width = keyWidth;
            }
            fingerprintButton.getLayoutParams().width = keyWidth;
            deleteButton.getLayoutParams().width = keyWidth;
        }

        if (keyHeight != DEFAULT_KEY_HEIGHT_DP) {
            for (final TextView numericKey : numericKeys) {
                numericKey.getLayoutParams().height = keyHeight;
            }
            fingerprintButton.getLayoutParams().height = keyHeight;
            deleteButton.getLayoutParams().height = keyHeight;
        }

        Appearance appearance = CKey.getAppearance();
        // Theming runs only when the built-in layout is in use; the general keyboard button theme
        // goes on every key first, then the image themes on the fingerprint and delete images.
        if (appearance != null && !mapper.isLayoutMapperUsed()) {
            for (final TextView numericKey : numericKeys) {
                appearance.applyTheme(numericKey, appearance.buttons.keyboard);
            }
            appearance.applyTheme(fingerprintButton, appearance.buttons.keyboard);
            appearance.applyTheme(deleteButton, appearance.buttons.keyboard);
            appearance.applyTheme(fingerprintButton, appearance.images.keyboardFingerprint);
            appearance.applyTheme(deleteButton, appearance.images.keyboardRemove);
        }

        requestLayout();
    }

    private void initializeAttributes(final AttributeSet attrs) {
        // Both style arguments are 0, so only values from attrs and the current theme are read;
        // recycle runs in finally even if a read throws.
        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.ckey_keyboard, 0, 0);
        try {
            // getLayoutDimension yields a size in pixels, or -1 or -2 for match_parent and
            // wrap_content; -2 is stored and applied as wrap_content.
            keyWidth = attributes.getLayoutDimension(R.styleable.ckey_keyboard_ckey_keyboard_item_width, DEFAULT_KEY_WIDTH_DP);
            keyHeight = attributes.getLayoutDimension(R.styleable.ckey_keyboard_ckey_keyboard_item_height, DEFAULT_KEY_HEIGHT_DP);
        } finally {
            attributes.recycle();
        }
    }

    public void hideFingerprintButton() {
        // INVISIBLE keeps the button's space, so the other keys do not shift; disabling it also
        // stops clicks.
        fingerprintButton.setVisibility(INVISIBLE);
        fingerprintButton.setEnabled(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A parent's enabled state does not pass to its children, so each key and image is set
        // too.
        super.setEnabled(enabled);
        for (int i = 0; i < numericKeys.size(); i++) {
            numericKeys.get(i).setEnabled(enabled);
        }
        fingerprintButton.setEnabled(enabled);
        deleteButton.setEnabled(enabled);
    }

    public void setListener(final KeyboardListener listener) {
        // A null listener returns early, so handlers from an earlier call stay in place.
        if (listener == null) {
            return;
        }

        for (int i = 0; i < numericKeys.size(); i++) {
            final int finalI = i;
            numericKeys.get(i).setOnClickListener(v -> listener.onNumericButtonClicked(finalI));
        }
        fingerprintButton.setOnClickListener(v -> listener.onFingerprintButtonClicked());
        deleteButton.setOnClickListener(v -> listener.onDeleteButtonClicked());
    }

    public void showFingerprintButton() {
        fingerprintButton.setVisibility(VISIBLE);
        fingerprintButton.setEnabled(true);
    }

    public interface KeyboardListener {
        void onNumericButtonClicked(int number); // number from 0 to 9

        void onFingerprintButtonClicked();

        void onDeleteButtonClicked();
    }
}
