/*
 * Keeps an AudioManager mode-change listener registered while callbacks want it. Adding a callback
 * when nothing is registered starts a new background HandlerThread and registers the listener on
 * it. Removing the last callback, or calling release, unregisters it. The registered flag is read
 * and changed only under the object's lock, so AudioManager never gets the same listener twice.
 */
package app.core;

import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;

public final class AudioModeListener extends AudioStateBase {
    /**
     * True between a successful addOnModeChangedListener and the matching
     * removeOnModeChangedListener; guarded by synchronized (this).
     */
    public boolean registered;
    public final ModeChangeListener modeListener;

    public AudioModeListener(AudioManager audioManager) {
        super(audioManager);
        this.modeListener = new ModeChangeListener(this);
    }

    @Override
    public final void removeCallback(AudioStateCallback callback) {
        this.callbacks.remove(callback);
        // Other callbacks still need mode events, so the listener stays registered until the set
        // is empty.
        if (!this.callbacks.isEmpty()) {
            return;
        }
        synchronized (this) {
            if (!this.registered) {
                return;
            }
            this.audioManager.removeOnModeChangedListener(this.modeListener);
            this.registered = false;
        }
    }

    @Override
    public final void addCallback(AudioStateCallback callback) {
        this.callbacks.add(callback);
        if (this.callbacks.isEmpty()) {
            return;
        }
        synchronized (this) {
            if (this.registered) {
                return;
            }
            AudioManager audioManager = this.audioManager;
            // The old thread is stopped while the field still refers to it, before the new
            // HandlerThread overwrites that field.
            stopHandlerThread();
            // Mode changes are delivered on a fresh background thread.
            this.handlerThread = new HandlerThread("AudioStateBaseListener");
            this.handlerThread.start();
            Handler handler = new Handler(this.handlerThread.getLooper());
            // The executor runs callbacks through this handler, so mode changes reach modeListener
            // on the background looper and not on the caller's thread.
            audioManager.addOnModeChangedListener(new HandlerThreadExecutor(handler), this.modeListener);
            this.registered = true;
        }
    }

    @Override
    public final void release() {
        this.callbacks.clear();
        // Callbacks are dropped and the thread stopped first; the lock is taken only for the
        // unregister step, which is skipped if nothing was registered.
        stopHandlerThread();
        synchronized (this) {
            if (!this.registered) {
                return;
            }
            this.audioManager.removeOnModeChangedListener(this.modeListener);
            this.registered = false;
        }
    }
}
