/*
 * Defines the SDK's theme as plain mutable value objects that hold Android resource ids for
 * colors, dimensions, drawables, styles and animations, and applies them to views. Static
 * factories on the group classes (Images, Views, Buttons, Labels, BaseAppearance, Animations) fill
 * those objects with defaults, and makeDefault bundles one of each with a Context. The applyTheme
 * overloads resolve ids through that Context and set text color, typeface, text size, tints and
 * backgrounds on views. Button-style backgrounds go through setViewBackground, which derives
 * missing pressed and disabled colors, and then through DrawableHelper, which builds a ripple over
 * an enabled/disabled state list. For most properties an id of 0 or below, such as the -1 used
 * throughout the defaults, means the property is left as it is. The public applyTheme overloads
 * catch exceptions thrown while styling and log them through _LogSystem.w instead of throwing.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import java.util.Arrays;

import androidx.core.content.ContextCompat;

/**
 * The group objects are held by reference and their nested appearance objects expose public
 * fields, so changing a field after construction affects every later applyTheme call that reads
 * it.
 */
public final class Appearance {
    /**
     * Log tag for every warning and error this class writes through _LogSystem.
     */
    private static final String TAG = "Appearance";
    /**
     * Pair of animation ids for a view's enter and exit. These are plain ints with no resource
     * lookup here; the defaults pass R.anim ids or 0.
     */
    public static class AnimationAppearanceView {
        public int animationEnter;
        public int animationExit;

        public AnimationAppearanceView(int animationEnter, int animationExit) {
            this.animationEnter = animationEnter;
            this.animationExit = animationExit;
        }
    }
    /**
     * Adds windowAnimations to the enter/exit pair. The defaults put a style id there for the
     * loader and dialogs (with -1 for enter and exit), and -1 there for every fragment entry.
     */
    public static class AnimationAppearance extends AnimationAppearanceView {
        public int windowAnimations;

        public AnimationAppearance(int animationEnter, int animationExit, int windowAnimations) {
            super(animationEnter, animationExit);
            this.windowAnimations = windowAnimations;
        }
    }
    /**
     * Text styling read by applyTheme(TextView, LabelAppearance), and reused inside button and
     * checker appearances for their text part.
     */
    public static class LabelAppearance {
        public enum FontWeight {
            Regular,
            Medium,
            Bold
        }
        /**
         * Color resource id, resolved with ContextCompat.getColor. Values of 0 or below (the dots
         * default uses -1) leave the current text color untouched.
         */
        public int color;
        /**
         * Dimension resource id. Its pixel value is applied as a px text size, and values of 0 or
         * below keep the current size.
         */
        public int size;
        /**
         * May be null. The first applyTheme call on this object writes Regular back into it, so
         * the object reads as Regular from then on.
         */
        public FontWeight fontWeight;
        /**
         * Path to a font file, passed to Typeface.createFromFile. When null, the system default
         * typeface is chosen from fontWeight instead.
         */
        public String font;
        /**
         * Applied on every call, so false actively turns caps off rather than leaving the view's
         * setting alone.
         */
        public boolean allCaps;

        public LabelAppearance(int color, int size, FontWeight fontWeight, String font, boolean allCaps) {
            this.color = color;
            this.size = size;
            this.fontWeight = fontWeight;
            this.font = font;
            this.allCaps = allCaps;
        }
    }
    /**
     * Icon drawable id plus a tint color id for an ImageView, consumed by applyTheme(ImageView,
     * ImageAppearance).
     */
    public static class ImageAppearance {
        public int icon;
        /**
         * Color resource id. A value of 0 or below makes applyTheme clear any existing color
         * filter instead of keeping it.
         */
        public int iconTint;

        public ImageAppearance(int icon, int iconTint) {
            this.icon = icon;
            this.iconTint = iconTint;
        }
        /**
         * Leaves icon and iconTint at 0, so applyTheme sets no image and clears any tint on the
         * view.
         */
        public ImageAppearance() {}
    }
    /**
     * Builds the backgrounds that setViewBackground installs: a state list for enabled and
     * disabled fills, wrapped in a ripple for press feedback.
     */
    public static class DrawableHelper {
        /**
         * Returns a StateListDrawable whose enabled state is filled with color and whose disabled
         * state is filled with colorUnable. Both are shaped either as a rounded rectangle of
         * cornerRadius pixels or by the given shape.
         */
        public static Drawable getColorDrawableFromColor(@ColorInt int color, int cornerRadius, Shape shape, @ColorInt int colorUnable) {
            // RoundRectShape takes eight radii, an x and a y value for each of the four corners,
            // so filling all eight gives equal round corners.
            float[] radius = new float[8];
            // Negative radii are clamped to 0, so the -1 "no radius" value from applyTheme yields
            // square corners; for example, cornerRadius -1 gives eight zeros.
            Arrays.fill(radius, Math.max(cornerRadius, 0));
            RoundRectShape r = new RoundRectShape(radius, null, null);
            ShapeDrawable shapeDrawable = new ShapeDrawable(r);
            // A non-null shape, such as the OvalShape used for keyboard buttons, replaces the
            // rounded rectangle, and the corner radius then has no effect.
            if (shape != null) {
                shapeDrawable.setShape(shape);
            }
            shapeDrawable.getPaint().setColor(color);
            // The disabled drawable gets its own RoundRectShape instance built from the same
            // radius array.
            r = new RoundRectShape(radius, null, null);
            ShapeDrawable shapeDrawableUnable = new ShapeDrawable(r);
            if (shape != null) {
                shapeDrawableUnable.setShape(shape);
            }
            shapeDrawableUnable.getPaint().setColor(colorUnable);
            StateListDrawable stateListDrawable = new StateListDrawable();
            // StateListDrawable picks the first added entry whose state set matches. A view that
            // is enabled gets the normal fill.
            stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, shapeDrawable);
            // A negated attribute matches when that state is absent, so a disabled view gets the
            // colorUnable fill.
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, shapeDrawableUnable);
            return stateListDrawable;
        }

        /**
         * Wraps the enabled/disabled state list in a RippleDrawable whose ripple color comes from
         * a ColorStateList: pressedColor while pressed, focused or activated, and color otherwise.
         */
        public Drawable getPressedColorDrawable(@ColorInt int color, @ColorInt int pressedColor, int cornerRadius, Shape shape, @ColorInt int colorUnable) {
            // ColorStateList returns the color of the first spec that matches. The empty spec
            // matches every state, so it must stay last or it would hide the pressed, focused and
            // activated entries.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_pressed},
                    new int[]{android.R.attr.state_focused},
                    new int[]{android.R.attr.state_activated},
                    new int[]{}
            };
            int[] colors = new int[]{
                    pressedColor,
                    pressedColor,
                    pressedColor,
                    color
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            // The second state list serves as the ripple mask, which limits the ripple to the same
            // rounded or custom shape instead of the view's full rectangle.
            return new RippleDrawable(colorStateList,
                    getColorDrawableFromColor(color, cornerRadius, shape, colorUnable),
                    getColorDrawableFromColor(color, cornerRadius, shape, colorUnable));
        }

        /**
         * Replaces whatever background the view had with a newly built ripple drawable. Each call
         * creates fresh drawables, so no drawable is shared between views.
         */
        public void setBackground(View view, @ColorInt int color, @ColorInt int pressedColor, int cornerRadius, Shape shape, @ColorInt int colorUnable) {
            view.setBackground(getPressedColorDrawable(color, pressedColor, cornerRadius, shape, colorUnable));
        }
    }
    /**
     * Background plus text styling for a clickable element. Its colors and cornerRadius are
     * resource ids that the applyTheme overloads resolve before building the background through
     * setViewBackground.
     */
    public static class ButtonAppearance {
        /**
         * Text part of the button, applied after the background by the TextView and View/TextView
         * overloads. The ImageView overload uses only its color, as a tint.
         */
        protected final LabelAppearance appearance;
        /**
         * Color resource id. When it is 0 or below, the button overloads skip the background
         * entirely.
         */
        public int backgroundColor;
        /**
         * Color resource id. When it is 0 or below, the overloads pass -1 and setViewBackground
         * derives the pressed color from the normal one.
         */
        public int backgroundColorPressed;
        /**
         * Optional outline that replaces the rounded rectangle built from cornerRadius; null keeps
         * the rounded rectangle.
         */
        public Shape shape;
        /**
         * Disabled-state color id, set to -1 by the constructor. It is only used when it is
         * greater than 0; otherwise the normal color is passed on and a less saturated variant is
         * derived.
         */
        public int backgroundColorUnable;
        /**
         * a dimension id or -1
         */
        public int cornerRadius;

        public ButtonAppearance(LabelAppearance appearance, int backgroundColor, int backgroundColorPressed, int cornerRadius, Shape shape) {
            this.appearance = appearance;
            this.backgroundColor = backgroundColor;
            this.backgroundColorPressed = backgroundColorPressed;
            this.backgroundColorUnable = -1;
            this.cornerRadius = cornerRadius;
            this.shape = shape;
        }

        public LabelAppearance getAppearance() {
            return appearance;
        }
    }
    /**
     * Background settings for a plain view, consumed by applyTheme(View, ViewAppearance) and, for
     * the color only, by applyTheme(ProgressBar, ViewAppearance).
     */
    public static class ViewAppearance {
        public int backgroundColor;
        /**
         * Starts at -1; applyTheme(View, ViewAppearance) reads it only when it is greater than 0
         * and the rounded path is taken.
         */
        public int backgroundColorUnable;
        /**
         * a dimension id or -1
         */
        public int cornerRadius;

        public ViewAppearance(int backgroundColor, int cornerRadius) {
            this.backgroundColor = backgroundColor;
            this.cornerRadius = cornerRadius;
            this.backgroundColorUnable = -1;
        }
    }

    public static class BaseAppearance {
        /**
         * Default toolbar: a bold caption-size title in grey 2, a white toolbar background and
         * grey 3 icon tint, with the system-bar fields set by the constructor.
         */
        public static BaseAppearance makeDefaultToolbarControllers() {
            Appearance.BaseAppearance appearance = new Appearance.BaseAppearance(
                    new Appearance.ToolbarAppearance(
                            new Appearance.LabelAppearance(
                                    R.color.ckey_color_grey_2,
                                    R.dimen.ckey_text_caption,
                                    Appearance.LabelAppearance.FontWeight.Bold,
                                    null,
                                    false
                            ), R.color.ckey_color_white,
                            R.color.ckey_color_grey_3
                    )
            );
            return appearance;
        }

        /**
         * Status bar colors for normal screens and dialogs both start as the white color id with
         * light status bar icons. Navigation bar colors start at 0 with light navigation bar icons
         * turned off.
         */
        public BaseAppearance(Appearance.ToolbarAppearance main) {
            this.main = main;
            this.statusBarColorForDialogs = this.statusBarColor = R.color.ckey_color_white;
            this.navigationBarColor = 0;
            this.navigationBarColorForDialogs = 0;
            this.isLightStatusBar = true;
            this.isLightStatusBarForDialogs = true;
            this.isLightNavigationBar = false;
            this.isLightNavigationBarForDialogs = false;
        }

        /**
         * Read directly by applyTheme(Toolbar), which fails with an exception before its try block
         * if this is null.
         */
        protected final Appearance.ToolbarAppearance main;
        public @ColorRes
        int statusBarColor;
        public @ColorRes
        int statusBarColorForDialogs;
        public @ColorRes
        int navigationBarColor;
        public @ColorRes
        int navigationBarColorForDialogs;
        public boolean isLightStatusBar;
        public boolean isLightStatusBarForDialogs;
        public boolean isLightNavigationBar;
        public boolean isLightNavigationBarForDialogs;

        public Appearance.ToolbarAppearance getMain() {
            return main;
        }

    }

    /**
     * Styling for a Toolbar, read by applyTheme(Toolbar) from the direct children of the toolbar.
     */
    public static class ToolbarAppearance {
        public ToolbarAppearance(LabelAppearance title, @ColorRes int toolbarTintColor, @ColorRes int tintColor) {
            // Title style applied to every direct TextView child of the toolbar. It may be null,
            // in which case the text styling is skipped.
            this.title = title;
            this.toolbarTintColor = toolbarTintColor;
            this.tintColor = tintColor;
        }

        protected final LabelAppearance title;
        /**
         * Used as a background resource for both the toolbar and its TextView children, so it must
         * name something setBackgroundResource accepts, such as a color or drawable id.
         */
        public @ColorRes
        int toolbarTintColor;
        /**
         * Color id used as a color filter on the toolbar's direct ImageView children.
         */
        public @ColorRes
        int tintColor;

        public LabelAppearance getTitle() {
            return title;
        }

    }

    public static class Animations {
        /**
         * Default animations: the loader and dialogs use window animation styles, while fragments
         * mostly slide in from the right, and the PIN fragment slides in from and out to the
         * bottom.
         */
        public static Animations makeDefaultAnimations() {
            Animations animations = new Animations();
            animations.loader = new AnimationAppearance(
                    -1, -1, R.style.ckey_LoaderAnimations);
            animations.dialogs = new AnimationAppearance(
                    -1, -1, R.style.ckey_DialogAnimations);
            animations.pinFragment = new AnimationAppearance(
                    R.anim.slide_in_from_bottom,
                    R.anim.slide_out_to_bottom, -1);
            animations.createPinFragment = new AnimationAppearance(0, 0, -1);
            animations.awaitingDeviceFragment = new AnimationAppearance(
                    R.anim.slide_in_from_right, 0, -1);
            animations.documentFragment = new AnimationAppearance(
                    R.anim.slide_in_from_right,
                    R.anim.slide_out_to_right, -1);
            animations.operationFragment = new AnimationAppearance(
                    R.anim.slide_in_from_right, 0, -1);
            animations.profileFragment = new AnimationAppearance(
                    R.anim.slide_in_from_right, 0, -1);
            animations.scannerFragment = new AnimationAppearance(
                    R.anim.slide_in_from_right, 0, -1);
            animations.titleEnteringPinCompleteFirstInput = new AnimationAppearanceView(
                    R.anim.slide_out_to_left,
                    R.anim.slide_in_from_right
            );
            animations.titleEnteringPinBackToFirstInput = new AnimationAppearanceView(
                    R.anim.slide_out_to_right,
                    R.anim.slide_in_from_left
            );
            // A single shake animation with 0 in the exit slot.
            animations.pinNotMatchError = new AnimationAppearanceView(
                    R.anim.shake, 0
            );
            animations.nfcReaderFragment = new AnimationAppearance(
                    R.anim.slide_in_from_right, 0, -1
            );
            return animations;
        }

        /**
         * Private, so instances come only from makeDefaultAnimations; callers change the defaults
         * through the protected fields or subclasses declared inside Appearance.
         */
        private Animations() {
        }

        protected Appearance.AnimationAppearance loader;
        protected Appearance.AnimationAppearance dialogs;
        protected Appearance.AnimationAppearance pinFragment;
        protected Appearance.AnimationAppearance createPinFragment;
        protected Appearance.AnimationAppearance awaitingDeviceFragment;
        protected Appearance.AnimationAppearance documentFragment;
        protected Appearance.AnimationAppearance operationFragment;
        protected Appearance.AnimationAppearance profileFragment;
        protected Appearance.AnimationAppearance scannerFragment;
        protected Appearance.AnimationAppearance nfcReaderFragment;

        protected Appearance.AnimationAppearanceView titleEnteringPinCompleteFirstInput;
        protected Appearance.AnimationAppearanceView titleEnteringPinBackToFirstInput;
        protected Appearance.AnimationAppearanceView pinNotMatchError;


        public Appearance.AnimationAppearance getLoader() {
            return loader;
        }

        public Appearance.AnimationAppearance getDialogs() {
            return dialogs;
        }

        public Appearance.AnimationAppearance getPinFragment() {
            return pinFragment;
        }

        public Appearance.AnimationAppearance getCreatePinFragment() {
            return createPinFragment;
        }

        public Appearance.AnimationAppearance getAwaitingDeviceFragment() {
            return awaitingDeviceFragment;
        }

        public Appearance.AnimationAppearance getDocumentFragment() {
            return documentFragment;
        }

        public Appearance.AnimationAppearance getOperationFragment() {
            return operationFragment;
        }

        public Appearance.AnimationAppearance getProfileFragment() {
            return profileFragment;
        }

        public Appearance.AnimationAppearance getScannerFragment() {
            return scannerFragment;
        }

        public Appearance.AnimationAppearanceView getTitleEnteringPinCompleteFirstInput() {
            return titleEnteringPinCompleteFirstInput;
        }

        public Appearance.AnimationAppearanceView getTitleEnteringPinBackToFirstInput() {
            return titleEnteringPinBackToFirstInput;
        }

        public Appearance.AnimationAppearanceView getPinNotMatchError() {
            return pinNotMatchError;
        }

    }

    /**
     * Styling for a selectable option: a text style, a background drawable id for each checked
     * state and an icon for each checked state.
     */
    public static class CheckerAppearance {
        protected final LabelAppearance appearance;
        /**
         * Drawable resource ids in the defaults. applyTheme(CheckBox, CheckerAppearance) applies
         * only the text style, so these and the icons are read by other callers through the public
         * fields.
         */
        public int background;
        public int backgroundChecked;
        public Appearance.ImageAppearance iconCheck;
        public Appearance.ImageAppearance iconUncheck;

        public CheckerAppearance(LabelAppearance appearance, int background, int backgroundChecked, Appearance.ImageAppearance iconCheck, Appearance.ImageAppearance iconUncheck) {
            this.appearance = appearance;
            this.background = background;
            this.backgroundChecked = backgroundChecked;
            this.iconCheck = iconCheck;
            this.iconUncheck = iconUncheck;
        }

        public LabelAppearance getAppearance() {
            return appearance;
        }

    }


    public static class Images {
        /**
         * Every default icon has tint -1, so applyTheme(ImageView, ImageAppearance) clears any
         * color filter and the drawables show their own colors.
         */
        public static Images makeDefaultImages() {
            Images images = new Images();
            images.passedInputImage = new ImageAppearance(R.drawable.ckey_icon_password_success, -1);
            images.keyboardRemove = new ImageAppearance(R.drawable.ckey_icon_reset, -1);
            images.keyboardFingerprint = new ImageAppearance(R.drawable.ckey_icon_fingerprint, -1);
            images.operationInfoIcon = new ImageAppearance(R.drawable.ckey_icon_question, -1);
            images.downloadOriginalDocument = new ImageAppearance(R.drawable.ckey_icon_download_document, -1);
            images.dotsForOperations = new ImageAppearance(R.drawable.ckey_icon_menu, -1);
            images.scannerBackButton = new ImageAppearance(R.drawable.ckey_icon_back_scanner, -1);
            images.scannerFlashOnButton = new ImageAppearance(R.drawable.ckey_icon_enable_flash, -1);
            images.scannerFlashOffButton = new ImageAppearance(R.drawable.ckey_icon_disable_flash, -1);
            images.scannerPickQrButton = new ImageAppearance(R.drawable.ckey_icon_insert_photo, -1);
            images.keysSourcePhone = new ImageAppearance(R.drawable.ckey_icon_phone, -1);
            images.keysSourceNfc = new ImageAppearance(R.drawable.ckey_icon_nfc, -1);
            images.nfcConnect = new ImageAppearance(R.drawable.ckey_icon_connect_nfc, -1);
            images.nfcRead = new ImageAppearance(R.drawable.ckey_icon_using_nfc, -1);
            return images;
        }

        protected Appearance.ImageAppearance passedInputImage;
        protected Appearance.ImageAppearance keyboardRemove;
        protected Appearance.ImageAppearance keyboardFingerprint;
        protected Appearance.ImageAppearance operationInfoIcon;
        protected Appearance.ImageAppearance downloadOriginalDocument;
        protected Appearance.ImageAppearance dotsForOperations;
        protected Appearance.ImageAppearance scannerBackButton;
        protected Appearance.ImageAppearance scannerFlashOnButton;
        protected Appearance.ImageAppearance scannerFlashOffButton;
        protected Appearance.ImageAppearance scannerPickQrButton;
        protected Appearance.ImageAppearance keysSourcePhone;
        protected Appearance.ImageAppearance keysSourceNfc;
        protected Appearance.ImageAppearance switchCameraButton;
        protected Appearance.ImageAppearance nfcConnect;
        protected Appearance.ImageAppearance nfcRead;


        public Appearance.ImageAppearance getPassedInputImage() {
            return passedInputImage;
        }

        public Appearance.ImageAppearance getKeyboardRemove() {
            return keyboardRemove;
        }

        public Appearance.ImageAppearance getKeyboardFingerprint() {
            return keyboardFingerprint;
        }

        public Appearance.ImageAppearance getOperationInfoIcon() {
            return operationInfoIcon;
        }

        public Appearance.ImageAppearance getScannerBackButton() {
            return scannerBackButton;
        }

        public Appearance.ImageAppearance getScannerFlashOnButton() {
            return scannerFlashOnButton;
        }

        public Appearance.ImageAppearance getScannerFlashOffButton() {
            return scannerFlashOffButton;
        }

        public Appearance.ImageAppearance getScannerPickQrButton() {
            return scannerPickQrButton;
        }

        public Appearance.ImageAppearance getDotsForOperations() {
            return dotsForOperations;
        }

        public Appearance.ImageAppearance getDownloadOriginalDocument() {
            return downloadOriginalDocument;
        }

        public Appearance.ImageAppearance getKeysSourcePhone() {
            return keysSourcePhone;
        }

        public Appearance.ImageAppearance getKeysSourceNfc() {
            return keysSourceNfc;
        }

        public Appearance.ImageAppearance getSwitchCameraButton() {
            return switchCameraButton;
        }

        public Appearance.ImageAppearance getNfcConnect() {
            return nfcConnect;
        }

        public Appearance.ImageAppearance getNfcRead() {
            return nfcRead;
        }

    }


    public static class Buttons {
        /**
         * Default button styles. Each one holds a color id, a pressed color id, a corner dimension
         * id or -1, and an optional shape, plus its label style.
         */
        public static Buttons makeDefaultButtons() {
            Buttons buttons = new Buttons();
            buttons.primary = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_white,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Bold,
                            null,
                            true
                    ),
                    R.color.ckey_colorButtonNormal,
                    R.color.ckey_colorButtonPressed,
                    R.dimen.ckey_radius_medium,
                    null);
            buttons.secondary = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_green_1,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Bold,
                            null,
                            true
                    ),
                    R.color.ckey_color_white,
                    R.color.ckey_color_grey_4,
                    R.dimen.ckey_radius_medium,
                    null);
            buttons.modalPrimary = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_3,
                            R.dimen.ckey_text_upper_medium,
                            LabelAppearance.FontWeight.Bold,
                            null,
                            true
                    ),
                    R.color.ckey_color_white,
                    R.color.ckey_color_grey_4,
                    R.dimen.ckey_radius_extra_extra_small,
                    null);
            buttons.modalSecondary = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_3,
                            R.dimen.ckey_text_upper_medium,
                            LabelAppearance.FontWeight.Bold,
                            null,
                            true
                    ),
                    R.color.ckey_color_white,
                    R.color.ckey_color_grey_4,
                    R.dimen.ckey_radius_extra_extra_small,
                    null);
            // Corner radius -1 makes the button overloads skip the dimension lookup and draw
            // square corners.
            buttons.modal = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_2,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Medium,
                            null,
                            true
                    ),
                    R.color.ckey_color_white,
                    R.color.ckey_color_grey_4,
                    -1,
                    null);
            // Used by applyThemeForDot, which reads only backgroundColor, as the tint, and the
            // label size, as the dot's width and height. The label's -1 color and null weight are
            // therefore not used there.
            buttons.dots = new ButtonAppearance(
                    new LabelAppearance(
                            -1,
                            R.dimen.ckey_text_small,
                            null,
                            null,
                            false
                    ),
                    R.color.ckey_color_grey_6,
                    R.color.ckey_color_green_2,
                    -1,
                    null);
            // Pressed color -1 means setViewBackground derives the pressed color from 80 percent
            // of the resolved white. OvalShape replaces the rounded rectangle, so the -1 corner
            // radius does not matter.
            buttons.keyboard = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_colorKeyboard,
                            R.dimen.ckey_keyboard_item_size,
                            LabelAppearance.FontWeight.Regular,
                            null,
                            false
                    ),
                    R.color.ckey_color_white,
                    -1,
                    -1,
                    new OvalShape());
            // The pressed and normal colors are the same id, so the ripple's color state list
            // resolves to one color in every state.
            buttons.documentSnippet = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_colorButtonMoreDetails,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Medium,
                            null,
                             false
                    ),
                    R.color.ckey_color_grey_7,
                    R.color.ckey_color_grey_7,
                    R.dimen.ckey_radius_medium,
                    null);
            buttons.checkBoxes = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_2,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Medium,
                            null,
                            false
                    ),
                    R.color.ckey_color_grey_3,
                    R.color.ckey_color_grey_2,
                    R.dimen.ckey_radius_medium,
                    null);
            buttons.selectedDocuments = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_4,
                            R.dimen.ckey_text_small,
                            LabelAppearance.FontWeight.Medium,
                            null,
                            false
                    ),
                    R.color.ckey_color_grey_8,
                    R.color.ckey_color_grey_8,
                    R.dimen.ckey_radius_medium,
                    null);
            // Transparent fill for both normal and pressed; for the normal color, prepareColor
            // maps a resolved 0 to fully transparent.
            buttons.forgotPIN = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_3,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Medium,
                            null,
                            false
                    ),
                    R.color.ckey_color_transparent,
                    R.color.ckey_color_transparent,
                    R.dimen.ckey_radius_medium,
                    null);
            buttons.useStandartKeyboard = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_3,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Medium,
                            null,
                            false
                    ),
                    R.color.ckey_color_transparent,
                    R.color.ckey_color_transparent,
                    R.dimen.ckey_radius_medium,
                    null);
            buttons.generateNewPas = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_green_1,
                            R.dimen.ckey_text_medium,
                            LabelAppearance.FontWeight.Medium,
                            null,
                            false
                    ),
                    R.color.ckey_color_transparent,
                    R.color.ckey_color_transparent,
                    R.dimen.ckey_radius_medium,
                    null);
            return buttons;
        }

        protected Appearance.ButtonAppearance primary;
        protected Appearance.ButtonAppearance secondary;
        protected Appearance.ButtonAppearance modalPrimary;
        protected Appearance.ButtonAppearance modalSecondary;
        protected Appearance.ButtonAppearance modal;
        protected Appearance.ButtonAppearance dots;
        protected Appearance.ButtonAppearance keyboard;
        protected Appearance.ButtonAppearance documentSnippet;
        protected Appearance.ButtonAppearance checkBoxes;
        protected Appearance.ButtonAppearance selectedDocuments;
        protected Appearance.ButtonAppearance forgotPIN;
        protected Appearance.ButtonAppearance useStandartKeyboard;
        protected Appearance.ButtonAppearance generateNewPas;

            public Appearance.ButtonAppearance getPrimary() {
            return primary;
        }

        public Appearance.ButtonAppearance getSecondary() {
            return secondary;
        }

        public Appearance.ButtonAppearance getModalPrimary() {
            return modalPrimary;
        }

        public Appearance.ButtonAppearance getModalSecondary() {
            return modalSecondary;
        }

        public Appearance.ButtonAppearance getModal() {
            return modal;
        }

        public Appearance.ButtonAppearance getDots() {
            return dots;
        }

        public Appearance.ButtonAppearance getKeyboard() {
            return keyboard;
        }

        public Appearance.ButtonAppearance getDocumentSnippet() {
            return documentSnippet;
        }

        public Appearance.ButtonAppearance getCheckBoxes() {
            return checkBoxes;
        }

        public Appearance.ButtonAppearance getSelectedDocuments() {
            return selectedDocuments;
        }

        public ButtonAppearance getForgotPIN() {
            return forgotPIN;
        }

        public Appearance.ButtonAppearance getUseStandartKeyboard() {
            return useStandartKeyboard;
        }

        public Appearance.ButtonAppearance getGenerateNewPas() {
            return generateNewPas;
        }

    }

    public static class Labels {
        /**
         * Default text styles. They all use the system typeface, since font is null everywhere,
         * and none use all caps.
         */
        public static Labels makeDefaultLabels() {
            Labels labels = new Labels();
            labels.h1 = new LabelAppearance(
                    android.R.color.black,
                    R.dimen.ckey_text_caption,
                    LabelAppearance.FontWeight.Regular,
                    null,
                    false);
            labels.h2 = new LabelAppearance(
                    R.color.ckey_color_grey_2,
                    R.dimen.ckey_text_medium,
                    LabelAppearance.FontWeight.Medium,
                    null,
                    false);
            labels.subtitle = new LabelAppearance(
                    R.color.ckey_color_grey_6,
                    R.dimen.ckey_text_small,
                    LabelAppearance.FontWeight.Regular,
                    null,
                    false);
            labels.key = new LabelAppearance(
                    R.color.ckey_color_grey_5,
                    R.dimen.ckey_text_small,
                    LabelAppearance.FontWeight.Regular,
                    null,
                    false);
            labels.value = new LabelAppearance(
                    android.R.color.black,
                    R.dimen.ckey_text_upper_medium,
                    LabelAppearance.FontWeight.Medium,
                    null,
                    false);
            labels.modalTitle = new LabelAppearance(
                    R.color.ckey_color_grey_2,
                    R.dimen.ckey_text_caption,
                    LabelAppearance.FontWeight.Bold,
                    null,
                    false);
            labels.modalDescription = new LabelAppearance(
                    R.color.ckey_color_grey_3,
                    R.dimen.ckey_text_medium,
                    LabelAppearance.FontWeight.Regular,
                    null,
                    false);
            labels.error = new LabelAppearance(
                    R.color.ckey_color_red,
                    R.dimen.ckey_text_small,
                    LabelAppearance.FontWeight.Regular,
                    null,
                    false);
            // A ButtonAppearance whose background ids are all 0. The button overloads skip the
            // background because 0 is not greater than 0, so only the text style is applied.
            labels.editText = new ButtonAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_grey_2,
                            R.dimen.ckey_text_caption,
                            LabelAppearance.FontWeight.Regular,
                            null,
                            false
                    ),
                    0,
                    0,
                    0,
                    null);
            labels.scannerError = new LabelAppearance(
                    R.color.ckey_color_white,
                    R.dimen.ckey_text_upper_medium,
                    LabelAppearance.FontWeight.Regular,
                    null,
                    false);
            labels.sliderTitle = new LabelAppearance(
                    R.color.ckey_color_grey_4,
                    R.dimen.ckey_text_upper_medium,
                    LabelAppearance.FontWeight.Medium,
                    null,
                    false);
            return labels;
        }

        protected Appearance.LabelAppearance h1;
        protected Appearance.LabelAppearance h2;
        protected Appearance.LabelAppearance subtitle;
        protected Appearance.LabelAppearance key;
        protected Appearance.LabelAppearance value;
        protected Appearance.LabelAppearance modalTitle;
        protected Appearance.LabelAppearance modalDescription;
        protected Appearance.LabelAppearance error;
        protected Appearance.ButtonAppearance editText;
        protected Appearance.LabelAppearance scannerError;
        protected Appearance.LabelAppearance sliderTitle;

        public Appearance.LabelAppearance getH1() {
            return h1;
        }

        public Appearance.LabelAppearance getH2() {
            return h2;
        }

        public Appearance.LabelAppearance getSubtitle() {
            return subtitle;
        }

        public Appearance.LabelAppearance getKey() {
            return key;
        }

        public Appearance.LabelAppearance getValue() {
            return value;
        }

        public Appearance.LabelAppearance getModalTitle() {
            return modalTitle;
        }

        public Appearance.LabelAppearance getModalDescription() {
            return modalDescription;
        }

        public Appearance.LabelAppearance getError() {
            return error;
        }

        public Appearance.ButtonAppearance getEditText() {
            return editText;
        }

        public LabelAppearance getScannerError() {
            return scannerError;
        }

        public LabelAppearance getSliderTitle() {
            return sliderTitle;
        }

    }

    public static class Views {
        /**
         * Default view backgrounds. An entry with corner radius -1 gets a flat background color,
         * while modal and documentPreview get rounded ripple backgrounds from their dimension ids.
         */
        public static Views makeDefaultViews() {
            Views views = new Views();
            views.main = new ViewAppearance(R.color.ckey_color_white, -1);
            views.camera = new ViewAppearance(android.R.color.black, -1);
            views.modal = new ViewAppearance(R.color.ckey_color_white, R.dimen.ckey_radius_small);
            views.documentPreview = new ViewAppearance(R.color.ckey_color_grey_8, R.dimen.ckey_radius_upper_medium);
            views.slideUpView = new ViewAppearance(R.color.ckey_color_white, -1);
            views.progressBar = new ViewAppearance(
                    R.color.ckey_color_grey_3,
                    -1);
            views.editText = new ViewAppearance(
                    R.color.ckey_color_grey_3,
                    -1);
            views.loader = new ViewAppearance(R.color.ckey_colorDialogTransparent, -1);
            views.dialogs = new ViewAppearance(R.color.ckey_colorDialogTransparent, -1);
            views.pdfPage = new ViewAppearance(R.color.ckey_colorBackground, -1);
            views.pdfPageSeparator = new ViewAppearance(R.color.ckey_color_grey_7, -1);
            // Background and icon entries are drawable ids; the text style is black, upper-medium
            // size and regular weight.
            views.randomPassword = new CheckerAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_black,
                            R.dimen.ckey_text_upper_medium,
                            LabelAppearance.FontWeight.Regular,
                            null,
                            false
                    ),
                    R.drawable.ckey_button_random_set,
                    R.drawable.ckey_button_random_set_checked,
                    new ImageAppearance(R.drawable.ckey_icon_check, -1),
                    new ImageAppearance(R.drawable.ckey_icon_uncheck, -1)
            );
            views.randomPassphrase = new CheckerAppearance(
                    new LabelAppearance(
                            R.color.ckey_color_black,
                            R.dimen.ckey_text_upper_medium,
                            LabelAppearance.FontWeight.Regular,
                            null,
                            false
                    ),
                    R.drawable.ckey_button_random_passphrase,
                    R.drawable.ckey_button_random_passphrase_checked,
                    new ImageAppearance(R.drawable.ckey_icon_check, -1),
                    new ImageAppearance(R.drawable.ckey_icon_uncheck, -1)
            );
            return views;
        }

        protected Appearance.ViewAppearance main;
        protected Appearance.ViewAppearance camera;
        protected Appearance.ViewAppearance modal;
        protected Appearance.ViewAppearance documentPreview;
        protected Appearance.ViewAppearance slideUpView;
        protected Appearance.ViewAppearance progressBar;
        protected Appearance.ViewAppearance editText;
        protected Appearance.ViewAppearance loader;
        protected Appearance.ViewAppearance dialogs;
        protected Appearance.ViewAppearance pdfPage;
        protected Appearance.ViewAppearance pdfPageSeparator;
        protected Appearance.CheckerAppearance randomPassword;
        protected Appearance.CheckerAppearance randomPassphrase;

        public Appearance.ViewAppearance getMain() {
            return main;
        }

        public Appearance.ViewAppearance getCamera() {
            return camera;
        }

        public Appearance.ViewAppearance getModal() {
            return modal;
        }

        public ViewAppearance getDocumentPreview() {
            return documentPreview;
        }

        public Appearance.ViewAppearance getSlideUpView() {
            return slideUpView;
        }

        public Appearance.ViewAppearance getProgressBar() {
            return progressBar;
        }

        public Appearance.ViewAppearance getEditText() {
            return editText;
        }

        public Appearance.ViewAppearance getLoader() {
            return loader;
        }

        public Appearance.ViewAppearance getDialogs() {
            return dialogs;
        }

        public Appearance.ViewAppearance getPdfPage() {
            return pdfPage;
        }

        public Appearance.ViewAppearance getPdfPageSeparator() {
            return pdfPageSeparator;
        }

        public Appearance.CheckerAppearance getRandomPassword() {
            return randomPassword;
        }

        public Appearance.CheckerAppearance getRandomPassphrase() {
            return randomPassphrase;
        }

    }

    /**
     * The theme groups passed to the constructor. The references are final, but the objects they
     * point to stay mutable through their fields.
     */
    final Images images;
    final Views views;
    final Buttons buttons;
    final Labels labels;
    final BaseAppearance baseAppearance;
    final Animations animations;
    /**
     * Used to resolve every color and dimension id; it must stay valid for as long as applyTheme
     * is called.
     */
    final Context context;
    /**
     * Plain flag exposed through isPlainProgressBarUsed and usePlainProgressBar; defaults to
     * false.
     */
    boolean usePlainProgressBar;
    /**
     * Display density read once in the constructor; 1 if reading it fails.
     */
    float density;

    /**
     * Treats -1 as "no color given". -1 is also the ColorInt of opaque white (0xFFFFFFFF), so a
     * resolved opaque white reads as absent here.
     */
    private static boolean checkColor(@ColorInt int color) {
        return color != -1;
    }

    /**
     * Builds a theme from every default factory, giving each call its own new set of group
     * objects.
     */
    public static Appearance makeDefault(Context context) {
        return new Appearance(
                context,
                Images.makeDefaultImages(),
                Views.makeDefaultViews(),
                Buttons.makeDefaultButtons(),
                Labels.makeDefaultLabels(),
                BaseAppearance.makeDefaultToolbarControllers(),
                Animations.makeDefaultAnimations()
        );
    }

    /**
     * Scales each RGB channel by factor and keeps alpha. For example, (200, 100, 50) with factor
     * 0.8 becomes (160, 80, 40).
     */
    private static int manipulateColor(@ColorInt int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        // Clamping at 255 matters only for factors above 1. Math.round of a non-negative channel
        // times a non-negative factor cannot go below 0.
        return Color.argb(a,
                Math.min(r, 255),
                Math.min(g, 255),
                Math.min(b, 255));
    }
    /**
     * Keeps alpha, hue and value, but multiplies saturation by factor, so greys stay grey.
     * Example: opaque pure red with factor 0.5 becomes about (255, 128, 128).
     */
    private static int manipulateColor2(int color, float factor) {
        // The shifts and masks split the ARGB int into its four 0-255 channels before the HSV
        // conversion.
        int a = (color >> 24) & 0xff;
        int r = (color >> 16) & 0xff;
        int g = (color >> 8) & 0xff;
        int b = color & 0xff;
        float[] hsv = new float[3];
        Color.RGBToHSV(r, g, b, hsv);
        // Only saturation is scaled, so hue and value stay as they were.
        hsv[1] = hsv[1] * factor;
        color = Color.HSVToColor(a, hsv);
        return color;
    }

    /**
     * Takes a color that has already been resolved. -1 passes through unchanged, 0 becomes fully
     * transparent, and any other value is returned as is.
     */
    private int prepareColor(@ColorInt int color) {
        if (color == -1)
            return -1;
        else
            if (color == 0)
                return Color.parseColor("#00000000");
        return color;
    }
    /**
     * Fills in missing pressed and disabled colors and then hands everything to DrawableHelper.
     * cornerRadius is in pixels, and -1 gives square corners.
     */
    private void setViewBackground(
            View view,
            @ColorInt int color,
            @ColorInt int pressedColor,
            int cornerRadius,
            Shape shape,
            int colorUnable) {

        // A pressedColor of -1 means none was given, so an 80 percent darker shade of the normal
        // color is used. For example, (200, 100, 50) gives a pressed ripple of (160, 80, 40).
        if (!checkColor(pressedColor)) {
            pressedColor = manipulateColor(color, 0.8f);
        }
        // When the disabled color equals the normal one, a variant with half the saturation is
        // derived; white and grey have no saturation and keep their color. Every applyTheme call passes the
        // normal color here when backgroundColorUnable is not set. A distinct colorUnable is kept
        // as given.
        if (color == colorUnable) {
            colorUnable = manipulateColor2(color, 0.5f);
        }
        // A new helper is created per call; DrawableHelper holds no state, so this has no effect
        // beyond the call.
        new DrawableHelper()
                .setBackground(
                        view,
                        color,
                        pressedColor,
                        cornerRadius,
                        shape,
                        colorUnable
                );
    }

    /**
     * Applies a label style to a TextView in a fixed order: color, typeface, size, then caps. An
     * exception at any step skips the remaining steps and is logged.
     */
    public void applyTheme(TextView view, Appearance.LabelAppearance appearance) {
        try {
            // Resource ids are positive, so checking for a value greater than 0 filters out both
            // the -1 and the 0 "not set" values.
            if(appearance.color > 0) {
                view.setTextColor(ContextCompat.getColor(context, appearance.color));
            }
            if (appearance.fontWeight == null){
                // Mutates the shared LabelAppearance, so one null weight is fixed for every later
                // view that uses the same object.
                appearance.fontWeight = Appearance.LabelAppearance.FontWeight.Regular;
            }
            if (appearance.font != null) {
                // With a custom font file, Regular maps to NORMAL, and both Medium and Bold map to
                // BOLD; a file that cannot be loaded throws, and the exception is logged.
                view.setTypeface(Typeface.createFromFile(appearance.font), appearance.fontWeight == Appearance.LabelAppearance.FontWeight.Regular ? Typeface.NORMAL : Typeface.BOLD);
            } else {
                switch (appearance.fontWeight){
                    case Regular:
                        view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        break;
                    case Medium:
                        // Medium uses the sans-serif family at normal style rather than a bold
                        // style.
                        view.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
                        break;
                    case Bold:
                        view.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                        break;
                    default:
                        view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                        break;
                }
            }
            if(appearance.size > 0) {
                // getDimension already returns pixels scaled for density, so the size is set in px
                // units to avoid scaling it a second time.
                view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(appearance.size));
            }
            // Runs whenever the earlier steps did not throw, regardless of the other fields.
            view.setAllCaps(appearance.allCaps);
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for TextView", e);
        }
    }

    /**
     * Sets a view's background from a ViewAppearance and does nothing when backgroundColor is 0 or
     * below.
     */
    public void applyTheme(View view, Appearance.ViewAppearance appearance) {
        try {
            if(appearance.backgroundColor > 0) {
                // Resources.getColor with a null theme resolves the id without any theme
                // attributes.
                @ColorInt int color = context.getResources().getColor(appearance.backgroundColor, null);
                if (view instanceof CardView) {
                    ((CardView) view).setCardBackgroundColor(color);
                } else
                if (appearance.cornerRadius == -1 || view instanceof WebView) {
                    // This branch is taken when the corner radius is -1 or the view is a WebView;
                    // it sets a flat color with no ripple or state list.
                    view.setBackgroundColor(color);
                }
                else {
                    // The same color is passed as the pressed color, so the ripple's color state
                    // list resolves to the background color in every state. The dimension is
                    // truncated to whole pixels.
                    setViewBackground(
                            view,
                            color,
                            color,
                            (int) context.getResources().getDimension(appearance.cornerRadius),
                            null,
                            appearance.backgroundColorUnable > 0 ? context.getResources().getColor(appearance.backgroundColorUnable, null) : color
                    );
                }
            }
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for View", e);
        }
    }
    /**
     * Builds the button's state-aware background only when backgroundColor is greater than 0, then
     * always styles its text. If the background step throws, the text step is skipped and the
     * exception is logged.
     */
    public void applyTheme(TextView view, Appearance.ButtonAppearance appearance) {
        try {
            if(appearance.backgroundColor > 0) {
                // The color id is resolved first and then passed through prepareColor, so a
                // resolved 0 becomes transparent and -1 stays -1.
                @ColorInt int color = prepareColor(ContextCompat.getColor(context, appearance.backgroundColor));
                // A pressed id of 0 or below becomes -1, which makes setViewBackground derive the
                // pressed shade.
                @ColorInt int colorPressed = appearance.backgroundColorPressed > 0 ? ContextCompat.getColor(context, appearance.backgroundColorPressed): -1;
                // Only -1 skips the dimension lookup. Any other id, including 0, is looked up and
                // throws if it is not a dimension resource.
                int cornerRadius = appearance.cornerRadius != -1 ? (int) context.getResources().getDimension(appearance.cornerRadius) : -1;
                setViewBackground(
                        view,
                        color,
                        colorPressed,
                        cornerRadius,
                        appearance.shape,
                        appearance.backgroundColorUnable > 0 ? context.getResources().getColor(appearance.backgroundColorUnable, null) : color
                );
            }
            applyTheme(view, appearance.appearance);
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for TextView", e);
        }
    }

    /**
     * Tints an ImageView with a color resource id; an id of 0 or below leaves any existing filter
     * in place. Used for toolbar icons, dots and image buttons.
     */
    private void applyTheme(ImageView view, int color) {
        if (color > 0) {
            try {
                view.setColorFilter(ContextCompat.getColor(context, color));
            } catch (Exception e) {
                _LogSystem.w(TAG, "Failed to apply color with id " + color + " for ImageView", e);
            }
        }
    }
    /**
     * Sets the icon when its id is positive and then either tints the view or clears its filter. A
     * view that was tinted earlier loses that tint when iconTint is 0 or below.
     */
    public void applyTheme(ImageView view, Appearance.ImageAppearance appearance) {
        try {
            if(appearance.icon > 0) {
                view.setImageResource(appearance.icon);
            }
            if (appearance.iconTint > 0) {
                view.setColorFilter(ContextCompat.getColor(context, appearance.iconTint));
            }else {
                view.setColorFilter(null);
            }
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for ImageView", e);
        }
    }
    /**
     * For a CheckBox, backgroundColor tints the check mark through setButtonTintList instead of
     * becoming a background. The label style is then applied to the CheckBox's text.
     */
    public void applyTheme(CheckBox view, Appearance.ButtonAppearance appearance) {
        try {
            if (appearance.backgroundColor > 0) {
                int buttonTint = prepareColor(ContextCompat.getColor(context, appearance.backgroundColor));
                view.setButtonTintList(ColorStateList.valueOf(buttonTint));
            }
            applyTheme(view, appearance.appearance);
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for CheckBox", e);
        }
    }
    /**
     * Applies only the checker's text style; the background and icon fields are not used here.
     */
    public void applyTheme(CheckBox view, Appearance.CheckerAppearance appearance) {
        try {
            applyTheme(view, appearance.appearance);
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for CheckBox", e);
        }
    }

    /**
     * Styles a dot image from the shared dots button entry: its backgroundColor becomes the image
     * tint, and its label size sets both width and height, so the dot is square.
     */
    public void applyThemeForDot(AppCompatImageView view) {
        try {
            Appearance.ButtonAppearance dots = buttons.dots;
            applyTheme(view, dots.backgroundColor);
            Appearance.LabelAppearance appearance = dots.appearance;
            if (appearance.size > 0) {
                // The view must already have layout params. If it has none, the null dereference
                // is caught and logged, and the dot keeps its size.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.width = (int) context.getResources().getDimension(appearance.size);
                layoutParams.height = (int) context.getResources().getDimension(appearance.size);
                view.setLayoutParams(layoutParams);
            }
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply appearance for dots", e);
        }
    }
    /**
     * Applies baseAppearance.main to the toolbar and to its direct children only; views nested
     * deeper are not visited.
     */
    public void applyTheme(Toolbar toolbar) {
        Appearance.ToolbarAppearance appearance = baseAppearance.main;
        try {
            if (appearance.toolbarTintColor > 0) {
                // The toolbar tint is used as a background resource, not as a color filter.
                toolbar.setBackgroundResource(appearance.toolbarTintColor);
            }
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                // A TextView child gets the title style when one is set, and then the toolbar
                // background, so the title area matches the bar.
                if (child instanceof TextView) {
                    if (appearance.title != null) {
                        applyTheme((TextView)child, appearance.title);
                    }
                }
                if (child instanceof TextView) {
                    if (appearance.toolbarTintColor > 0) {
                        child.setBackgroundResource(appearance.toolbarTintColor);
                    }
                } else
                if (child instanceof ImageView) {
                    if (appearance.tintColor > 0) {
                        applyTheme((ImageView)child, appearance.tintColor);
                    }
                }
            }
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for Toolbar", e);
        }
    }
    /**
     * Tints only the indeterminate drawable, with SRC_IN, so the drawable keeps its own shape and
     * alpha but takes the new color.
     */
    public void applyTheme(ProgressBar view, Appearance.ViewAppearance appearance) {
        try {
            if (appearance.backgroundColor > 0) {
                view.getIndeterminateDrawable().setColorFilter(
                        ContextCompat.getColor(context, appearance.backgroundColor), PorterDuff.Mode.SRC_IN);
            }
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for ProgressBar", e);
        }
    }
    /**
     * Splits a button's styling across two views: the state-aware background goes on the
     * container, and the text style goes on the separate TextView inside it.
     */
    public void applyTheme(View view, TextView textView, Appearance.ButtonAppearance appearance) {
        try {
            if(appearance.backgroundColor > 0) {
                @ColorInt int color = prepareColor(ContextCompat.getColor(context, appearance.backgroundColor));
                @ColorInt int colorPressed = appearance.backgroundColorPressed > 0 ? ContextCompat.getColor(context, appearance.backgroundColorPressed): -1;
                int cornerRadius = appearance.cornerRadius != -1 ? (int) context.getResources().getDimension(appearance.cornerRadius) : -1;
                setViewBackground(
                        view,
                        color,
                        colorPressed,
                        cornerRadius,
                        appearance.shape,
                        appearance.backgroundColorUnable > 0 ? context.getResources().getColor(appearance.backgroundColorUnable, null) : color
                );
            }
            applyTheme(textView, appearance.appearance);
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for View and TextView", e);
        }
    }

    /**
     * Gives an ImageView a button background, as the TextView overload does, and then tints the
     * image with the label's color id instead of styling text.
     */
    public void applyTheme(ImageView imageView, Appearance.ButtonAppearance appearance) {
        try {
            if(appearance.backgroundColor > 0) {
                @ColorInt int color = prepareColor(ContextCompat.getColor(context, appearance.backgroundColor));
                @ColorInt int colorPressed = appearance.backgroundColorPressed > 0 ? ContextCompat.getColor(context, appearance.backgroundColorPressed): -1;
                int cornerRadius = appearance.cornerRadius != -1 ? (int) context.getResources().getDimension(appearance.cornerRadius) : -1;
                setViewBackground(
                        imageView,
                        color,
                        colorPressed,
                        cornerRadius,
                        appearance.shape,
                        appearance.backgroundColorUnable > 0 ? context.getResources().getColor(appearance.backgroundColorUnable, null): color
                );
            }
            applyTheme(imageView, appearance.getAppearance().color);
        } catch (Exception e) {
            _LogSystem.w(TAG, "Failed to apply " + appearance + " for ImageView", e);
        }
    }

    /**
     * Stores the Context and the theme groups as given, then reads the display density. If reading
     * the density throws, the error is logged and 1 is used, so construction itself does not fail
     * for that reason.
     */
    public Appearance(
            Context context,
            Images images,
            Views views,
            Buttons buttons,
            Labels labels,
            BaseAppearance baseAppearance,
            Animations animations

    ) {
        this.context = context;
        this.images = images;
        this.views = views;
        this.buttons = buttons;
        this.labels = labels;
        this.baseAppearance = baseAppearance;
        this.animations = animations;
        try {
            this.density = context.getResources().getDisplayMetrics().density;
        }catch (Exception e) {
            _LogSystem.e(TAG, "Failed to get screen density", e);
            this.density = 1;
        }
    }

    public Animations getAnimations() {
        return animations;
    }

    public BaseAppearance getBaseAppearance() {
        return baseAppearance;
    }

    public Buttons getButtons() {
        return buttons;
    }

    public Images getImages() {
        return images;
    }

    public Labels getLabels() {
        return labels;
    }

    public Views getViews() {
        return views;
    }

    public boolean isPlainProgressBarUsed() {
        return usePlainProgressBar;
    }

    /**
     * Only stores the flag, which isPlainProgressBarUsed returns.
     */
    public void usePlainProgressBar(boolean plainProgressBar) {
        this.usePlainProgressBar = plainProgressBar;
    }

}
