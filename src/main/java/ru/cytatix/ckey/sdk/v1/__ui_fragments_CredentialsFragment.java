/*
 * Login screen fragment that sets up one layout for the view model's credentials type: an
 * activation code, a device PIN for keys, or an account password or PIN. initializeViews wires the
 * dots, the custom keyboard, the text field and the continue button so that every entry reaches
 * passEnteredComplete, and the view model answers through showPassEnteredResult. Wrong-attempt
 * sanctions share state with the view model. showError, onResume and focus changes read its
 * attempt counts and period, block input and start its delay timer, and onPause stops that timer.
 * Fingerprint prompts go through requireFingerprint with the two callback classes, and automatic
 * prompts are posted 250 ms after setup.
 */
package ru.cytatix.ckey.sdk.v1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

import ru.cytatix.ckey.sdk.v1.utils.Error;
import ru.cytatix.ckey.sdk.v1.utils.NetworkError;

/**
 * This fragment represents a general login screen and can handle a variety of
 * situations. See the main types of credentials in the {@link
 * __ui_viewmodels_ViewModelWithUser.CredentialsType}
 * enumeration.
 */
public final class __ui_fragments_CredentialsFragment extends __ui_fradments_BasePinFragment
{
	private static final String TAG = "CredentialsFragment";

	/**
	 * Delay before an automatic fingerprint prompt or the soft keyboard appears. Each posted
	 * runnable checks its view for null again before acting.
	 */
	public static final int DELAY_BEFORE_ACTION_MS = 250;

	/**
	 * Dot count for activation codes when the view model reports a length of 0, and the initial
	 * suggested length.
	 */
	private static final int DEFAULT_ACTIVATION_CODE_LENGTH = 6;

	/**
	 * The view responsible for request fingerprint
	 */
	private AppCompatImageView mSdkIconImageFingerprint;

	/**
	 * Shared link label. It is the forgot-password link for password or PIN entry and the
	 * switch-to-standard-keyboard link for PIN-for-keys entry.
	 */
	private AppCompatTextView mSdkLabelForgotPassword;

	@Override
	public int getEnterAnimation()
	{
		// Appearance animations replace the base ones only when an appearance is configured, and
		// getExitAnimation follows the same rule.
		if (CKey.getAppearance() != null)
		{
			return CKey.getAppearance().animations.pinFragment.animationEnter;
		}
		return super.getEnterAnimation();
	}

	@Override
	public int getExitAnimation()
	{
		if (CKey.getAppearance() != null)
		{
			return CKey.getAppearance().animations.pinFragment.animationExit;
		}
		return super.getExitAnimation();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View getRootView(LayoutInflater inflater, ViewGroup container)
	{
		// The layout id comes from the layouts mapper, so the views that mapViews looks up must
		// exist in whichever layout it returns.
		return inflater.inflate(layoutsMapper.getFragments().getCredentialsFragmentLayoutId(), container, false);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void initializeViews()
	{
		super.initializeViews();

		// Default of 6, which stays for activation codes. The setups for password, account PIN and
		// PIN for keys overwrite it with 8, 6 and 8.
		suggestedPinLength = DEFAULT_ACTIVATION_CODE_LENGTH;

		mSdkToolbar.setNavigationIcon(R.drawable.ckey_icon_back);
		mSdkToolbar.setNavigationOnClickListener(view -> handleBackClick(view));
		mSdkLabelPasswordError.setVisibility(View.INVISIBLE);
		// The dot view reports a complete entry through passEnteredComplete, the same path the
		// continue button uses for typed text.
		this.mSdkLayoutPasswordEnterDots.setListener(this::passEnteredComplete);
		mSdkButtonContinue.setOnClickListener(view -> submitPasswordClick(view));
		mSdkPasswordEnterText.setTypeface(Typeface.MONOSPACE);
		mKeyListener = mSdkPasswordEnterText.getKeyListener();

		mSdkLayoutKeyboard.setListener(new ViewCKeyKeyboard.KeyboardListener() {
			@Override
			public void onNumericButtonClicked(int number) {
				// Each key press hides the previous error label before editing the dots.
				mSdkLabelPasswordError.setVisibility(View.INVISIBLE);
				mSdkLayoutPasswordEnterDots.addPin(number);
			}

			@Override
			public void onDeleteButtonClicked() {
				mSdkLabelPasswordError.setVisibility(View.INVISIBLE);
				mSdkLayoutPasswordEnterDots.removePin();
			}

			@Override
			public void onFingerprintButtonClicked() {
				requestFingerprint();
			}
		});

		_LogSystem.d(TAG, "Credentials type: " + this.mViewModel.credentialsType);
		// The switch has no default branch, so a type not listed here leaves the views as
		// inflated.
		switch (this.mViewModel.credentialsType)
		{
			case NEW_PIN_FOR_KEYS:
			case REQUIRED_PIN_FOR_KEYS:
				prepareUIToInputPINForKeys();
				break;
			case ACTIVATION_REQUIRED:
				mSdkToolbar.setTitle(getString(R.string.ckey_title_activation));
				mSdkTitleEnterPin.setText(R.string.ckey_label_enter_activation_code);
				// A reported length of 0 falls back to 6 dots, so 0 gives 6 while 4 gives 4.
				this.mSdkLayoutPasswordEnterDots.addPins(this.mViewModel.activationCodeLength != 0 ? this.mViewModel.activationCodeLength : DEFAULT_ACTIVATION_CODE_LENGTH);
				this.mSdkLayoutPasswordEnterDots.setVisibility(View.VISIBLE);
				mSdkButtonContinue.setVisibility(View.GONE);
				mSdkPasswordEnterText.setVisibility(View.GONE);
				mSdkLayoutKeyboard.setVisibility(View.VISIBLE);
				mSdkIconImageFingerprint.setVisibility(View.GONE);
				// Activation codes are entered by keypad only, and both fingerprint entry points
				// are hidden.
				mSdkLayoutKeyboard.hideFingerprintButton();
				break;
			case PASSWORD_OR_PIN:
				mSdkLabelForgotPassword.setVisibility(View.VISIBLE);
				mSdkLabelForgotPassword.setOnClickListener(view -> closeWithErrorClick(view));
				if (mViewModel.isNumericPasswordOK() && !mViewModel.isPasswordAutoGeneration()) {
					prepareToInputPins();
				}
				else {
					prepareToInputPass();
				}
				break;
		}
	}

	/**
	 * Closes the screen with an error when the "Forgot password" button is
	 * pressed.
	 */
	private void closeWithErrorClick(View view) {
		this.mViewModel.closeWithError(new Error(31));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Error mapViews() {
		// findViewById casts to each field's type, so a layout holding a view of the wrong class
		// throws ClassCastException here, which is reported as error 41.
		try {
			mSdkToolbar = viewRoot.findViewById(R.id.ckey_toolbar);
			mSdkTitleEnterPin = viewRoot.findViewById(R.id.ckey_title_enter_pin);
			mSdkLayoutPasswordEnterDots = viewRoot.findViewById(R.id.ckey_layout_password_enter);
			mSdkLayoutKeyboard = viewRoot.findViewById(R.id.ckey_layout_keyboard);
			mSdkLabelPasswordError = viewRoot.findViewById(R.id.ckey_label_password_error);
			mSdkLabelForgotPassword = viewRoot.findViewById(R.id.ckey_label_forgot_password);
			mSdkPasswordEnterText = viewRoot.findViewById(R.id.ckey_password_enter_text);
			mSdkButtonContinue = viewRoot.findViewById(R.id.ckey_button_continue);
			mSdkIconImageFingerprint = viewRoot.findViewById(R.id.ckey_icon_image_fingerprint);
		}
		catch (ClassCastException e) {
			_LogSystem.e(TAG, "Error custom mapping view", e);
			return new Error(41);
		}

		// The final check covers every mapped view, including the fingerprint icon and the link
		// that some modes hide.
		return checkMappingAllSdkViews(mSdkToolbar, mSdkTitleEnterPin, mSdkLayoutPasswordEnterDots, mSdkLayoutKeyboard, mSdkLabelPasswordError, mSdkLabelForgotPassword, mSdkPasswordEnterText, mSdkButtonContinue, mSdkIconImageFingerprint);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Stops the sanction countdown while the fragment is paused, and onResume computes the
		// sanctions again.
		this.mViewModel.stopDelayTimer();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Sanctions apply only to password or PIN entry with a known user, and running them on
		// each resume restores the block when the screen comes back.
		if (this.mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.PASSWORD_OR_PIN && this.mViewModel.user != null)
		{
			checkPasswordPolicySanctions();
		}
	}

	@Override
	public void passEnteredComplete(String text)
	{
		// The view model checks the credentials and calls showPassEnteredResult with either a
		// result or a network error.
		this.mViewModel.provideCredentials(text, this::showPassEnteredResult);
	}

	/**
	 * Handler return from core on enter password or pin. Display error layouts
	 * depending on the response.
	 *
	 * @param response       this response password or pin attempt to decrypt
	 *               the key
	 * @param errorResponse the error response
	 */
	private void showPassEnteredResult(final Error response, NetworkError errorResponse)
	{
		String errorMessage;
		// A non-null result takes priority, and errorResponse is read only when the result is
		// null.
		if (response != null)
		{
			if (response.getType() != 0)
			{
				// Type 5 is shown as the localized invalid PIN or invalid password text, chosen by
				// whether numeric passwords are accepted, instead of the core message.
				if (response.getType() == 5)
				{
					errorMessage = getString(this.mViewModel.isNumericPasswordOK() ? R.string.ckey_net_error_invalid_pin : R.string.ckey_net_error_invalid_pass);
				}
				else
				{
					errorMessage = response.getMessage();
				}
			}
			else
			{
				// Type 0 gives no message, so nothing is shown.
				errorMessage = null;
			}
		}
		else if (errorResponse.getType() == 121)
		{
			// Network error type 121 closes the screen with that error instead of showing text.
			this.mViewModel.closeWithError(errorResponse);
			return;
		}
		else
		{
			errorMessage = errorResponse.getMessage();
		}
		if (errorMessage != null)
		{
			// Only non-null text reaches showError, so a type 0 result leaves the screen
			// unchanged.
			showError(errorMessage);
		}
	}

	/**
	 * Handles the toolbar navigation icon click as a back press.
	 */
	private void handleBackClick(View view)
	{
		getHostActivity().handleOnBackPressed();
	}

	/**
	 * Blocking disables whichever input the current mode uses: the text field and continue button
	 * when numeric passwords are not accepted, and the custom keyboard and fingerprint icon
	 * otherwise. disableInput receives the inverted flag.
	 */
	private void blockUI(boolean block) {
		if (!this.mViewModel.isNumericPasswordOK()) {
			mSdkButtonContinue.setEnabled(!block);
			disableInput(mSdkPasswordEnterText, !block);

			if (block && mSdkPasswordEnterText.isEnabled()) {
				mSdkPasswordEnterText.requestFocus();
				InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
			}
		} else {
			mSdkLayoutKeyboard.setEnabled(!block);
			mSdkIconImageFingerprint.setClickable(!block);
		}

		// While input is blocked the title is hidden, and unblocking hides the error label and
		// shows the title again.
		if (block) {
			mSdkTitleEnterPin.setVisibility(View.INVISIBLE);
		} else {
			mSdkLabelPasswordError.setVisibility(View.INVISIBLE);
			mSdkTitleEnterPin.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Builds the invalid PIN or password line followed by the retry countdown. The period is split
	 * into minutes and seconds, so 125 gives 2 and 5, formatted as 02:05. Locale.ENGLISH keeps the
	 * digits ASCII on any device locale.
	 */
	private String buildTimeoutString(int period)
	{
		int min = period / 60;
		int sec = period % 60;
		return getString(this.mViewModel.isNumericPasswordOK() ? R.string.ckey_net_error_invalid_pin : R.string.ckey_net_error_invalid_pass) + "\n" +
				getString(R.string.ckey_error_repeat_pins, String.format(Locale.ENGLISH, "%02d:%02d", min, sec));
	}

	/**
	 * Uses the view model's current period. A negative period unblocks input, while zero or more
	 * refreshes the countdown text and starts the delay timer again.
	 */
	public void checkDenyInput()
	{

		int period = this.mViewModel.getPeriod();
		if (period < 0)
		{
			blockUI(false);
		}
		else
		{
			mSdkLabelPasswordError.setText(buildTimeoutString(period));
			this.mViewModel.startDelayTimer();
		}

	}

	/**
	 * Checks how many times the user has entered the wrong password,
	 * If exceeded, blocks the input for the calculated period.
	 */
	private void checkPasswordPolicySanctions()
	{
		// A period is computed only when the view model counts wrong attempts and none remain;
		// otherwise nothing changes.
		if (this.mViewModel.shouldConsiderNumberOfWrongPasswordAttempts())
		{
			int attempts = this.mViewModel.getNumberOfWrongPasswordAttempts();
			_LogSystem.i(TAG, "Wrong number of attempts = " + attempts);

			if (this.mViewModel.getNumberOfRemainingPasswordAttempts() <= 0)
			{
				int period = this.mViewModel.calculatePeriod(attempts);
				_LogSystem.i(TAG, "Calculated period = " + period);
				_LogSystem.i(TAG, "Remaining period = " + period);


				// A positive period is stored with setPeriod before input is blocked, the
				// countdown is shown and the timer starts. A zero or negative period unblocks
				// input instead.
				if (period > 0) {
					this.mViewModel.setPeriod(period);
					blockUI(true);

					String errorText = buildTimeoutString(period);

					mSdkLabelPasswordError.setVisibility(View.VISIBLE);
					mSdkLabelPasswordError.setText(errorText);

					this.mViewModel.startDelayTimer();
				} else {
					blockUI(false);
				}
			}
		}
	}

	/**
	 * In some cases, after showing an error, it is necessary to block the UI, 
	 * touches or prevent writing in the input field. This is handled by a separate method.
	 *
	 * @param errorText               the error text to show
	 * @param isShowBecauseOfApiError whether the error comes from an API error
	 */
	@Override
	public void showError(String errorText, boolean isShowBecauseOfApiError) {

		// Text is rewritten only for password or PIN entry with attempt counting, and all other
		// errors pass through unchanged.
		if (this.mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.PASSWORD_OR_PIN) {
			if (this.mViewModel.shouldConsiderNumberOfWrongPasswordAttempts()) {

				int attempts = this.mViewModel.getNumberOfWrongPasswordAttempts();
				int remAttempts = mViewModel.getNumberOfRemainingPasswordAttempts();

				int period = mViewModel.calculatePeriod(attempts);

				// With attempts left the incoming text is replaced. For example, 2 remaining gives
				// the invalid PIN text, then ". ", then the remaining-attempts string for 2.
				if (remAttempts > 0)
				{
					errorText = getString(this.mViewModel.isNumericPasswordOK() ? R.string.ckey_net_error_invalid_pin : R.string.ckey_net_error_invalid_pass);
					errorText += ". " + getString(R.string.ckey_error_remaining_attempts, remAttempts);
				}
				else
				{
					// With no attempts left, the error is treated as an API error, input is
					// blocked, and the countdown for the computed period replaces the incoming
					// text.
					isShowBecauseOfApiError = true;
					blockUI(true);
					errorText = buildTimeoutString(period);
					this.mViewModel.startDelayTimer();
				}
			}
		}

		super.showError(errorText, isShowBecauseOfApiError);
	}

	/**
	 * Handler entry method password or pin.
	 */
	private void submitPasswordClick(View view)
	{
		// Typed text takes the same path as a completed dot entry.
		String password = mSdkPasswordEnterText.getText().toString();
		passEnteredComplete(password);
	}

	/**
	 * Prepare the input field and keyboard for password input.
	 */
	@Override
	public void prepareToInputPass()
	{
		prepareUIPass();
		// A threshold of 0 enables continue once one character is typed, and a fingerprint prompt
		// follows only when fingerprint is the default.
		addedTextChangeListener(0);
		checkRequestFingerprint(this.mViewModel.isFingerprintUsedByDefault());
	}

	/**
	 * Prepare additional UI elements for password input.
	 */
	private void prepareUIPass()
	{
		// Text mode shows the field and the continue button, hides the dots and the custom
		// keyboard, and sets the suggested length to 8.
		suggestedPinLength = 8;
		mSdkTitleEnterPin.setText(R.string.ckey_label_enter_pas);
		mSdkButtonContinue.setText(getString(R.string.ckey_action_continue));
		mSdkButtonContinue.setVisibility(View.VISIBLE);
		mSdkPasswordEnterText.setVisibility(View.VISIBLE);
		mSdkLayoutPasswordEnterDots.setVisibility(View.GONE);
		mSdkLayoutKeyboard.setVisibility(View.GONE);
		// Focus changes decide whether the system keyboard opens, subject to sanctions.
		mSdkPasswordEnterText.setOnFocusChangeListener((v, has) -> onPasswordFocusChange(v, has));
		mSdkIconImageFingerprint.setOnClickListener(this::requestFingerprintFromIcon);
	}

	/**
	 * Function request focus on input field and open soft input.
	 */
	private void showSoftInputForPin()
	{
		// This runs from a delayed post, so the field is checked before use.
		if (mSdkPasswordEnterText != null)
		{
			_LogSystem.i(TAG, "Show SoftInput");
			InputMethodManager mgr = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(mSdkPasswordEnterText, InputMethodManager.SHOW_IMPLICIT);
			mSdkPasswordEnterText.requestFocus();
		}
	}

	/**
	 * From fingerprint icon
	 */
	private void requestFingerprintFromIcon(View v)
	{
		requestFingerprint();
	}

	private void onPasswordFocusChange(View view, boolean hasFocus)
	{
		_LogSystem.i(TAG, "On focus change. Has focus: " + hasFocus);

		// The period stays 0 unless attempts are counted and used up, and a positive period keeps
		// the system keyboard closed while input is blocked.
		int period = 0;
		if (this.mViewModel.shouldConsiderNumberOfWrongPasswordAttempts())
		{
			int attempts = this.mViewModel.getNumberOfWrongPasswordAttempts();

			if (this.mViewModel.getNumberOfRemainingPasswordAttempts() <= 0)
			{
				period = this.mViewModel.calculatePeriod(attempts);
			}
		}
		if (period > 0)
		{
			return;
		}

		// requireActivity throws IllegalStateException when the fragment is not attached, and that
		// exception is logged and ignored here.
		try
		{
			Activity activity = requireActivity();
			activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			InputMethodManager mgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
		catch (IllegalStateException e)
		{
			_LogSystem.e(TAG, "Focus not set, not set soft input mode", e);
		}
	}

	private void checkRequestFingerprint(boolean shouldProvideFingerprint)
	{
		if (shouldProvideFingerprint)
		{
			mSdkIconImageFingerprint.setVisibility(View.VISIBLE);
			// The prompt opens 250 ms after the icon appears, and requestFingerprintIfPresent
			// checks the icon again first.
			mSdkIconImageFingerprint.postDelayed(() -> requestFingerprintIfPresent(), DELAY_BEFORE_ACTION_MS);
		}
		else
		{
			mSdkIconImageFingerprint.setVisibility(View.GONE);
		}
	}

	/**
	 * Requests a fingerprint if the keyboard is still present.
	 */
	private void requestFingerprintIfKeyboard()
	{
		if (this.mSdkLayoutKeyboard != null)
		{
			requestFingerprint();
		}
	}

	/**
	 * Use fingerprint for auth if fingerprint was immediately displayed
	 */
	private void requestFingerprintIfPresent() {
		if (this.mSdkIconImageFingerprint != null) {
			requestFingerprint();
		}
	}

	/**
	 * Prepare the UI elements for PIN input.
	 */
	@Override
	public void prepareToInputPins()
	{
		// Account PIN entry uses 6 dots. The keyboard's fingerprint button shows only when
		// fingerprint is the default, and a prompt then follows 250 ms later.
		suggestedPinLength = 6;
		mSdkTitleEnterPin.setText(R.string.ckey_label_enter_pin);
		mSdkButtonContinue.setVisibility(View.GONE);
		mSdkPasswordEnterText.setVisibility(View.GONE);
		mSdkLayoutPasswordEnterDots.addPins(suggestedPinLength);
		mSdkLayoutPasswordEnterDots.setVisibility(View.VISIBLE);
		mSdkLayoutKeyboard.setVisibility(View.VISIBLE);
		mSdkIconImageFingerprint.setVisibility(View.GONE);
		if (this.mViewModel.isFingerprintUsedByDefault())
		{
			mSdkLayoutKeyboard.showFingerprintButton();
			mSdkLayoutKeyboard.postDelayed(this::requestFingerprintWithTitle, DELAY_BEFORE_ACTION_MS);
		}
		else
		{
			mSdkLayoutKeyboard.hideFingerprintButton();
		}
	}

	private void requestFingerprint()
	{
		// The title depends on the credentials type: REQUIRED_PIN_FOR_KEYS gets the required-PIN
		// text, and every other type gets the general text.
		requestFingerprint(this.mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS
				? getString(R.string.ckey_title_fingerprint_required_pin)
				: getString(R.string.ckey_title_fingerprint_required));
	}

	private void requestFingerprintWithTitle()
	{
		if (this.mSdkLayoutKeyboard != null) {
			// Always uses the general title, whatever the credentials type.
			requestFingerprint(getString(R.string.ckey_title_fingerprint_required));
		}
	}

	/**
	 * Requests a fingerprint to decrypt the stored password.
	 */
	private void requestFingerprint(String title)
	{
		// Runs two checks: first whether a prompt can be prepared, then whether the key that
		// decrypts the password can still be accessed. An inaccessible key hides both fingerprint
		// entry points and shows the invalidated-fingerprint message, whose close action does
		// nothing.
		if (this.mViewModel.canRequestFingerprintForPasswordDecryption())
		{
			if (this.mViewModel.canAccessKeyForPasswordDecryption())
			{
				// On success, the $2 callback hands the crypto object to the view model, which
				// decrypts and submits the password.
				requireFingerprint(title, getString(R.string.ckey_message_fingerprint_required),
						getString(R.string.ckey_action_close), this.mViewModel.cryptoObject,
						new __ui_fragments_CredentialsFragment$2(this)
				);
			}
			else
			{
				this.mSdkLayoutKeyboard.hideFingerprintButton();
				this.mSdkIconImageFingerprint.setVisibility(View.GONE);
				this.mViewModel.setMessage(
						new __ui_Message().setTitle(R.string.ckey_dialog_fingerprint_invalidated)
								.setDescription(getString(R.string.ckey_message_fingerprint_invalidated))
								.setAction(getString(R.string.ckey_action_close), () -> emptyAction())
				);
			}
		}
		else
		{
			_LogSystem.e(TAG, "Failed to prepare for biometric authentication request");
		}
	}

	/**
	 * Moves PIN-for-keys entry from the dots to the text field. It reuses prepareUIPass, keeps the
	 * device PIN title, hides the link and opens the soft keyboard after 250 ms.
	 */
	private void switchToStandardKeyboardClick(View view)
	{
		_LogSystem.i(TAG, "Switch to standard keyboard");
		prepareUIPass();
		// With a threshold of 5, continue stays disabled until more than 5 characters are typed,
		// for example 6.
		addedTextChangeListener(5);
		mSdkPasswordEnterText.postDelayed(this::showSoftInputForPin, DELAY_BEFORE_ACTION_MS);
		mSdkTitleEnterPin.setText(R.string.ckey_title_device_pin_required);
		mSdkLabelForgotPassword.setVisibility(View.INVISIBLE);
	}

	private void prepareUIToInputPINForKeys()
	{
		// A device PIN for keys uses 8 dots, and the link is relabelled to switch to the standard
		// keyboard.
		suggestedPinLength = 8;
		mSdkTitleEnterPin.setText(R.string.ckey_title_device_pin_required);
		mSdkButtonContinue.setVisibility(View.GONE);
		mSdkPasswordEnterText.setVisibility(View.GONE);
		mSdkLayoutPasswordEnterDots.addPins(suggestedPinLength);
		mSdkLayoutPasswordEnterDots.setVisibility(View.VISIBLE);
		mSdkLayoutKeyboard.setVisibility(View.VISIBLE);
		mSdkIconImageFingerprint.setVisibility(View.GONE);
		mSdkLabelForgotPassword.setVisibility(View.VISIBLE);
		mSdkLabelForgotPassword.setText(R.string.ckey_label_use_standart_keyboard);
		mSdkLabelForgotPassword.setOnClickListener(this::switchToStandardKeyboardClick);
		// Only REQUIRED_PIN_FOR_KEYS can offer fingerprint, and NEW_PIN_FOR_KEYS always hides the
		// button.
		if (this.mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS)
		{
			if (this.mViewModel.isFingerprintUsedByDefault())
			{
				mSdkLayoutKeyboard.showFingerprintButton();
				mSdkLayoutKeyboard.postDelayed(this::requestFingerprintIfKeyboard, DELAY_BEFORE_ACTION_MS);
			}
			else
			{
				this.mSdkLayoutKeyboard.hideFingerprintButton();
			}
		}
		else
		{
			this.mSdkLayoutKeyboard.hideFingerprintButton();
		}
	}

	private void onLengthChanged(int length)
	{
		// Continue is enabled only while the text is strictly longer than the threshold. With a
		// threshold of 0, one character enables it and empty text disables it. Enabling also hides
		// the error label.
		if (mSdkPasswordEnterText.getText().length() > length)
		{
			mSdkLabelPasswordError.setVisibility(View.INVISIBLE);
			mSdkButtonContinue.setEnabled(true);
		}
		else
		{
			mSdkButtonContinue.setEnabled(false);
		}
	}

	/**
	 * Enables the continue button only while the entered text is longer than
	 * the given length.
	 */
	private void addedTextChangeListener(int length)
	{
		// Continue starts disabled and is enabled only after the watcher sees enough text.
		passWatcher = new PassWatcher(() -> onLengthChanged(length));
		this.mSdkPasswordEnterText.addTextChangedListener(passWatcher);
		this.mSdkButtonContinue.setEnabled(false);
	}

	private static void doNothing()
	{
	}

	private static void emptyAction()
	{
		doNothing();
	}

	/**
	 * Suggests protecting the password with a newly registered fingerprint.
	 */
	public void suggestRegisterNewFingerprint(String possibleTitle, String actionAllow, String actionDeny)
	{
		// If fingerprint cannot replace the password, registration finishes with false at once;
		// otherwise the $3 callback decides the result.
		if (this.mViewModel.canUseFingerprintInsteadOfPassword())
		{
			requireFingerprint(possibleTitle, actionAllow, actionDeny, this.mViewModel.cryptoObject,
					new __ui_fragments_CredentialsFragment$3(this)
			);
		}
		else
		{
			_LogSystem.e(TAG, "Failed to prepare for biometric authentication request");
			this.mViewModel.finishRegisteringNewFingerprint(false);
		}
	}

	@Override
	public void resetSdkViewsToDefaultParams()
	{
		// Restores the default visibility of the base views and removes the link from the layout.
		mSdkToolbar.setVisibility(View.VISIBLE);
		mSdkLabelPasswordError.setVisibility(View.INVISIBLE);
		mSdkTitleEnterPin.setVisibility(View.VISIBLE);
		mSdkLayoutPasswordEnterDots.setVisibility(View.VISIBLE);
		mSdkLayoutKeyboard.setVisibility(View.VISIBLE);
		mSdkLabelForgotPassword.setVisibility(View.GONE);
	}

	@Override
	public void setAppearance(Appearance appearance)
	{
		appearance.applyTheme(mSdkToolbar);
		appearance.applyTheme(mSdkTitleEnterPin, appearance.labels.h2);
		appearance.applyTheme(mSdkLabelPasswordError, appearance.labels.error);
		__ui_viewmodels_ViewModelWithUser.CredentialsType credentialsType = this.mViewModel.credentialsType;
		// The link is themed as forgot-PIN for types other than the two PIN-for-keys types, and as
		// use-standard-keyboard for those two.
		if (credentialsType != __ui_viewmodels_ViewModelWithUser.CredentialsType.NEW_PIN_FOR_KEYS
				&& credentialsType != __ui_viewmodels_ViewModelWithUser.CredentialsType.REQUIRED_PIN_FOR_KEYS)
		{
			appearance.applyTheme(mSdkLabelForgotPassword, appearance.buttons.forgotPIN);
		}
		else
		{
			appearance.applyTheme(mSdkLabelForgotPassword, appearance.buttons.useStandartKeyboard);
		}
		appearance.applyTheme(mSdkButtonContinue, appearance.buttons.primary);
		appearance.applyTheme(mSdkPasswordEnterText, appearance.labels.editText);
		// An auto-generated password is shown in clear text unless a passphrase mask is configured
		if (this.mViewModel.credentialsType == __ui_viewmodels_ViewModelWithUser.CredentialsType.PASSWORD_OR_PIN
				&& this.mViewModel.isPasswordAutoGeneration() && CKey.getInstance().core.configuration.passphraseMask == null)
		{
			mSdkPasswordEnterText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
			mSdkPasswordEnterText.setTransformationMethod(null);
			return;
		}
		// In every other case the text is masked with the password input type and the shared
		// transformation method.
		mSdkPasswordEnterText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		mSdkPasswordEnterText.setTransformationMethod(passwordTransformationMethod);
	}
}
