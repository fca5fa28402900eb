/*
 * Attaches or detaches one shared RegistrationStateObserver on the target's live data, chosen by
 * mode: 0 detaches and any other value attaches.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

public final class ObserverToggle implements Runnable {
    public final int mode;
    public final TokenApi target;

    public ObserverToggle(TokenApi target, int mode2) {
        this.mode = mode2;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.mode;
        TokenApi tokenApi = this.target;
        switch (i) {
            case 0:
                RegistrationStateObserver registrationStateObserver = (RegistrationStateObserver) tokenApi.observer;
                if (registrationStateObserver != null) {
                    ((MutableLiveData) tokenApi.liveData).removeObserver(registrationStateObserver);
                    return;
                }
                return;
            default:
                // The observer is created once and kept on the target, so a later mode-0 run
                // removes exactly the instance added here. observeForever keeps it active until
                // that removal, and LiveData requires both calls on the main thread.
                if (((RegistrationStateObserver) tokenApi.observer) == null) {
                    tokenApi.observer = new RegistrationStateObserver(tokenApi, 2);
                }
                ((MutableLiveData) tokenApi.liveData).observeForever((RegistrationStateObserver) tokenApi.observer);
                return;
        }
    }
}
