/*
 * Base class for password and PIN entry screens backed by a view model that holds the user and
 * credentials type. Subclasses supply the preparation hooks and handle the completed input. This
 * class provides the shared pieces. initializeViews picks the masking transformation before
 * delegating to the superclass. showError either animates and clears the PIN dots or empties the
 * text field. animateView chains an enter and an optional exit animation and reports each phase to
 * a listener. PassWatcher runs a callback on every text change, and setTextToViewWithPassWatcher
 * detaches it around programmatic edits.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

/**
 * Класс отвечает за отображения фрагмента для ввода пароля или pin-кода
 */

abstract class __ui_fradments_BasePinFragment extends __ui_fragments_Fragment<__ui_viewmodels_ViewModelWithUser> {
    // Размер пароля по стандарту
    protected int suggestedPinLength = 6;
    // текстовое поле
    protected EditText mSdkPasswordEnterText;
    // TextView для отображения сообщений об ошибке
    protected TextView mSdkLabelPasswordError;
    // TextView с заголовком
    protected TextView mSdkTitleEnterPin;
    // Панель для отображения точек-показателей заполненности пароля или pin-кода
    protected ViewCkeyPINLayout mSdkLayoutPasswordEnterDots;
    // Кастомная клавиатура
    protected ViewCKeyKeyboard mSdkLayoutKeyboard;
    // Кнопка продолжения
    protected AppCompatTextView mSdkButtonContinue;
    // Слушает изменение ввода текста
    protected PassWatcher passWatcher;
    // Кастомное преобразование ввода текста
    protected PasswordTransformationMethod passwordTransformationMethod;
    // Тулбар
    protected Toolbar mSdkToolbar;
    // Листенер, определяющий, возможно ли ввод текста
    KeyListener mKeyListener = null;

    /**
     * Hooks each concrete screen implements; passEnteredComplete receives the entered text as a
     * String.
     */
    public abstract void prepareToInputPass();
    public abstract void prepareToInputPins();
    public abstract void passEnteredComplete(String pass);


    /**
     * onStart fires when the enter animation begins and onEnterComplete when it ends.
     * onExitComplete fires after the exit animation, or right after the enter animation when no
     * exit animation is configured.
     */
    public interface AnimatePinListener{
        void onEnterComplete();
        void onExitComplete();
        void onStart();
    }

    /**
     * The enter animation is always loaded, while the exit animation is loaded only when its
     * resource id is non-zero. The exit animation plays on the same view after the enter animation
     * ends. For example, the fallback shake with exit 0 produces onStart, then onEnterComplete and
     * onExitComplete together when the shake ends.
     */
    public void animateView (View viewForAnim, Appearance.AnimationAppearanceView animationAppearance, AnimatePinListener listener) {
        Animation enter = AnimationUtils.loadAnimation(requireContext(), animationAppearance.animationEnter);
        Animation exit = null;
        if (animationAppearance.animationExit != 0) {
            exit = AnimationUtils.loadAnimation(requireContext(), animationAppearance.animationExit);
        }
        // Java requires an effectively final local to capture the exit animation in the anonymous
        // listener.
        Animation finalExit = exit;
        enter.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listener.onEnterComplete();
                if(finalExit != null){
                    // The exit listener is attached only once the enter animation has ended, just
                    // before the exit animation starts.
                    finalExit.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            listener.onExitComplete();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    viewForAnim.startAnimation(finalExit);
                }
                else
                listener.onExitComplete();
            }


            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewForAnim.startAnimation(enter);
    }


    /**
     * The load flag is the enabled state. True enables the field, shows the cursor, restores
     * mKeyListener, asks for the soft keyboard with SHOW_IMPLICIT and requests focus. False
     * disables the field, hides the cursor and removes the key listener, leaving the keyboard
     * untouched.
     */
    public void disableInput(EditText editText, boolean load) {
        editText.setEnabled(load);
        editText.setCursorVisible(load);
        editText.setKeyListener(load ? mKeyListener : null);
        if (load) {
            // requireActivity throws IllegalStateException if the fragment is not attached to an
            // activity.
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            editText.requestFocus();
        }
    }

    @Override
    public void initializeViews() {
        if(CKey.getInstance().core.configuration.passphraseMask == null){
            if(mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.PASSWORD_OR_PIN && mViewModel.isPasswordAutoGeneration()){
                passwordTransformationMethod = null;
            }else{
                passwordTransformationMethod = PasswordTransformationMethod.getInstance();
            }
        }
        else{
            passwordTransformationMethod = new CustomPasswordTransformationMethod(CKey.getInstance().core.configuration.passphraseMask.charAt(0));
        }
        // The superclass is called after the field is assigned, so the chosen transformation is
        // already set while its initialisation runs.
        super.initializeViews();
    }

    /**
     * Detaching the watcher first keeps the programmatic setText from running the text-change
     * action; the watcher is attached again afterwards.
     */
    public void setTextToViewWithPassWatcher(EditText pass, String text) {
        pass.removeTextChangedListener(passWatcher);
        pass.setText(text);
        pass.addTextChangedListener(passWatcher);
    }

    public void showError(String message, boolean isBlocking) {
        mSdkLabelPasswordError.setVisibility(View.VISIBLE);
        mSdkLabelPasswordError.setText(message);
        // Если флоу активации или числовой пароль корректен, то анимируем точки и очищаем их, иначе очищаем поле ввода
        if (mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.ACTIVATION_REQUIRED || mViewModel.isNumericPasswordOK()) {
            Appearance.AnimationAppearanceView animationAppearance = CKey.getAppearance() != null ? CKey.getAppearance().animations.pinNotMatchError : new Appearance.AnimationAppearanceView(R.anim.shake, 0);
            animateView(mSdkLayoutPasswordEnterDots, animationAppearance, new AnimatePinListener() {
                @Override
                public void onEnterComplete() {

                }

                @Override
                public void onExitComplete() {
                    mSdkLayoutPasswordEnterDots.removePins();
                    mSdkLayoutKeyboard.setEnabled(!isBlocking);
                }

                @Override
                public void onStart() {
                    mSdkLayoutKeyboard.setEnabled(false);
                }

            });
        } else {
            // Clears the field through the watcher-free setter, so clearing does not count as new
            // input.
            setTextToViewWithPassWatcher(mSdkPasswordEnterText, "");
        }
    }
    /**
     * Non-blocking variant: the keyboard is enabled again once the animation finishes.
     */
    public void showError(String message) {
        showError(message, false);
    }


    /**
     * Only onTextChanged does work; it runs the supplied action on every change, including
     * deletions.
     */
    public static class PassWatcher implements TextWatcher {

        private final Runnable actionOnTextChange;

        public PassWatcher(Runnable actionOnTextChange) {
            this.actionOnTextChange = actionOnTextChange;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            actionOnTextChange.run();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Displays every character of the source as the single mask symbol given to the constructor.
     */
    public static class CustomPasswordTransformationMethod extends PasswordTransformationMethod {
        char mMaskSymbol;

        public CustomPasswordTransformationMethod(char c) {
          this.mMaskSymbol = c;
        }

        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        /**
         * A non-static inner class, so it reads mMaskSymbol from its enclosing method object. It
         * wraps the live source, so its length follows later edits; for example, source "1234"
         * with mask '*' has length 4 and each charAt returns '*'.
         */
        public class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source;
            }

            public char charAt(int index) {
                return mMaskSymbol;
            }

            public int length() {
                return mSource.length();
            }

            public CharSequence subSequence(int start, int end) {
                return mSource.subSequence(start, end);
            }
        }
    }
}
