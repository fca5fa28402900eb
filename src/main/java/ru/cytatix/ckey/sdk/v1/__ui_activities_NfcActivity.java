package ru.cytatix.ckey.sdk.v1;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import ru.ralvitor.rtpcscbridge.RtPcscBridge;
import ru.ralvitor.rttransport.RtTransport;

/**
 * An abstract class inherited by all activities that use Ralvitor NFC.
 * The activity checks availability and activity of NFC adapter and observes connected tokens.
 *
 * @param <VIEW_MODEL> What view model the child class will use
 */
abstract class __ui_activities_NfcActivity<VIEW_MODEL extends __ui_viewmodels_NfcModel>
        extends __ui_activities_ActivityWithScanner<VIEW_MODEL>
        implements RtTransport.PcscReaderObserver
{
    private static final String TAG = "NfcActivity";

    //Default method getViewModelClass() should be implemented in child activities

    private RtTransport rtTransport;

    private boolean fromBG = false; //If the activity was in the background (paused)
    /**
     * This is set only in state -26 when the activity is not resumed, and nothing here clears it.
     * Every later return from the background therefore fetches and initializes the transport
     * again.
     */
    private boolean isNotCreateRtTransport = false; //If the transport has to be created in onResume()

    public __ui_activities_NfcActivity() {}

    //Check
    private void checkRalvitorNfc(Runnable on) {
        // The callback runs only when an adapter exists and reports enabled. With no adapter the
        // screen closes with an error. A disabled adapter prompts the user: Continue moves to -29
        // (NFC settings) and No closes with an error.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(this); //Get the adapter

        if (nfcAdapter == null) { //No adapter
            _LogSystem.w(TAG, "Nfc default adapter is null");
            mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(30));
        } else { //Got the adapter
            boolean isEnabled;
            // isEnabled() is tried twice. A second failure counts as disabled, so the user gets
            // the enable prompt instead of an exception.
            try {
                isEnabled = nfcAdapter.isEnabled(); //First try
            } catch (Exception e) {
                _LogSystem.e(TAG, "First exception with nfc ignored", e);
                try {
                    isEnabled = nfcAdapter.isEnabled(); //Second try
                } catch (Exception ex) {
                    _LogSystem.e(TAG, "First exception with nfc ignored", ex);
                    isEnabled = false;
                }
            }

            if (isEnabled) { //No errors and adapter is enabled
                on.run();
            } else { //Enable the adapter
                _LogSystem.i(TAG, "Nfc is off");
                String body = getString(R.string.ckey_message_enable_nfc);
                mViewModel.setMessage(new __ui_Message()
                        .setTitle(R.string.ckey_title_nfc_disabled)
                        .setDescription(body)
                        .setAction(getString(R.string.ckey_action_continue), () -> mViewModel.setState(-29))
                        .setSecondaryAction(getString(R.string.ckey_action_no), () -> mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(21)))
                );
            }
        }
    }

    //NFC

    @Override
    public void onNewIntent(Intent intent) {
        // Intents go to the transport only after it exists. Either way the intent still reaches
        // the superclass.
        if (rtTransport != null) {
            boolean result = rtTransport.handleNfcIntent(intent);
            _LogSystem.d(TAG, "Rt-transport handle nfc intent with result: " + result);
        }

        super.onNewIntent(intent);
    }

    //Activity lifecicle

    @CallSuper @Override
    public void onPause() {
        super.onPause();

        // Only a real pause sets this, so the first onResume() after creation skips the re-checks
        // below.
        fromBG = true;

        // Foreground dispatch and the reader observer are released on every pause and re-added in
        // onResume().
        if(rtTransport != null) {
            rtTransport.disableNfcForegroundDispatch(this);
            rtTransport.removePcscReaderObserver(this);
        }
    }

    @Override
    public void onReaderAdded(RtTransport.PcscReader reader) {
        _LogSystem.ms(TAG, "onReaderAdded with " + reader);

        //Remove the reader observer after having received the first notification about the card
        //being detected for the current activity.
        rtTransport.removePcscReaderObserver(this);

        // Only the first detected reader reaches the view model. An observer is added again only
        // by onResume() or state -26.
        mViewModel.detectedTag();
    }

    @Override
    public void onReaderRemoved(RtTransport.PcscReader reader) {
        //Nothing
    }

    @Override
    public void onResume() {
        super.onResume();

        if(!fromBG && isNotCreateRtTransport) { //If the transport creation was postponed before the first resume
            rtTransport = RtPcscBridge.getTransport();
            rtTransport.initialize(this);
            rtTransport.enableNfcForegroundDispatch(this);
            rtTransport.addPcscReaderObserver(this);
        }

        if(fromBG) {
            fromBG = false;

            // After a background trip with no CKey instance, the screen closes with an error
            // before the transport is touched.
            if(CKey.getInstance() == null) { //Check if CKey is alive
                mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(53));
                return;
            }

            if(isNotCreateRtTransport) { //If the transport creation was postponed
                rtTransport = RtPcscBridge.getTransport();
                rtTransport.initialize(this);
                rtTransport.enableNfcForegroundDispatch(this);
                rtTransport.addPcscReaderObserver(this);
            }

            //If the transport exists
            if(rtTransport != null) {
                rtTransport.enableNfcForegroundDispatch(this);
                rtTransport.addPcscReaderObserver(this);
            }

            //View model
            int curState = mViewModel.getStateValue();
            // On returning from NFC settings (-29) or from a waiting state (-25, -26) while the
            // user cannot sign with NFC, the saved activation type is restored and the flow falls
            // back to credentials through -11.
            if(mViewModel.needIsReadyToSignWithNfc()) {
                boolean isReadyToSignNfc = mViewModel.user.isReadyToSign();

                switch (curState) {
                    case -29: {
                        if (isReadyToSignNfc)
                            mViewModel.setState(-25);
                        else {
                            mViewModel.credentialsType = mViewModel.savedActivationRequired;
                            removeCurrentFragment(); //Remove NFC fragment
                            mViewModel.postState(-11);
                        }
                        break;
                    }
                    case -26:
                    case -25: {
                        if (!isReadyToSignNfc) {
                            mViewModel.credentialsType = mViewModel.savedActivationRequired;
                            removeCurrentFragment(); //Remove NFC fragment
                            mViewModel.postState(-11);
                        }
                        break;
                    }
                }
            } else {
                // When the sign readiness check is not needed, returning from settings always
                // moves on to -25.
                if(curState == -29) {
                    mViewModel.setState(-25);
                }
            }


        }
    }

    //Activity start/stop inject code to initialize/finalize the components

    @CallSuper @Override
    public void onStart() {
        super.onStart();

        // The transport is initialized on each start and finalized on each stop, but only after
        // state -26 has created it.
        if (rtTransport != null) {
            rtTransport.initialize(this);
        }
    }

    @CallSuper @Override
    public void onStop() {
        super.onStop();

        if (rtTransport != null) {
            rtTransport.finalize(this);
        }
    }

    @CallSuper @Override
    public void onViewModelStateReceived(int state) {
        super.onViewModelStateReceived(state);

        Fragment fragment = getCurrentFragment();

        switch (state) {
            case -25: {
                // The credentials fragment is shown only once NFC is present and enabled.
                checkRalvitorNfc(() -> { //Fragment
                    showFragment(new __ui_fragments_CredentialsFragment());
                });
                break;
            }
            case -26: { //Run
                checkRalvitorNfc(() -> {
                    // Foreground dispatch is enabled only while the activity is resumed. Otherwise
                    // creation waits for onResume().
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) { //Resumed
                        rtTransport = RtPcscBridge.getTransport(); //Create transport
                        rtTransport.initialize(this); //Initialize
                        rtTransport.enableNfcForegroundDispatch(this);
                        rtTransport.addPcscReaderObserver(this);
                    } else { //Activity is not resumed right now
                        isNotCreateRtTransport = true; //Create in onResume()
                    }

                    // A repeated -26 reuses the reader fragment and resets it to waiting instead
                    // of stacking another one.
                    if (fragment instanceof __ui_fragments_NfcReaderFragment) { //Already in NFC reader fragment
                        __ui_fragments_NfcReaderFragment nfcReaderFragment = (__ui_fragments_NfcReaderFragment) fragment;
                        nfcReaderFragment.setReadState(false); //Set 'waiting' state
                    } else { //Open Fragment
                        showFragment(new __ui_fragments_NfcReaderFragment());
                    }
                });
                break;
            }
            case -27: {
                if (fragment instanceof __ui_fragments_NfcReaderFragment) {
                    __ui_fragments_NfcReaderFragment nfcReaderFragment
                            = (__ui_fragments_NfcReaderFragment) fragment;
                    nfcReaderFragment.setReadState(true); //Set 'reading' state
                }
                break;
            }
            case -29: {
                try { //Open NFC settings
                    // If no activity handles the settings intent, the exception is caught and the
                    // screen closes with an error.
                    startActivity(new Intent(Settings.ACTION_NFC_SETTINGS)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (Exception e) {
                    _LogSystem.e(TAG, "Cannot open NFC settings: ", e);
                    mViewModel.closeWithError(new ru.cytatix.ckey.sdk.v1.utils.Error(50));
                }
                break;
            }
            case -30: {
                // The fingerprint suggestion appears only over the credentials fragment.
                if (fragment instanceof __ui_fragments_CredentialsFragment) {
                    String title = getString(R.string.ckey_title_use_fingerprint);
                    String body = getString(R.string.ckey_message_use_fingerprint_pin);
                    String cancel = getString(R.string.ckey_action_no_thanks);
                    ((__ui_fragments_CredentialsFragment) fragment).suggestRegisterNewFingerprint(title, body, cancel);
                }
                break;
            }
        }
    }
}
