/*
 * Public face of the token transport: a caller either starts and stops it with initialize and
 * finalize or hands the Application to attachToLifecycle. Observers added here hear of each reader
 * by its PC/SC name.
 */
package ru.ralvitor.rttransport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * The token transport: starts the readers of the enabled interfaces (USB, Bluetooth, NFC, SPI)
 * behind the PC/SC service and reports the readers that come and go.
 */
public interface RtTransport {
    /** Starts the transport with every interface enabled. */
    default boolean initialize(Context context) {
        return initialize(context, new InitParameters());
    }

    boolean initialize(Context context, InitParameters initParameters);

    /**
     * finalize(Context) overloads Object.finalize() by its parameter and does not override it, so
     * the garbage collector never calls it.
     */
    boolean finalize(Context context);

    boolean attachToLifecycle(Application application, boolean useAutoNfcHandling, InitParameters initParameters);

    boolean detachFromLifecycle(Application application);

    /**
     * Takes the activity because Android binds NFC foreground dispatch to one activity in the
     * foreground.
     */
    boolean enableNfcForegroundDispatch(Activity activity);

    boolean disableNfcForegroundDispatch(Activity activity);

    boolean handleNfcIntent(Intent intent);

    boolean addPcscReaderObserver(PcscReaderObserver observer);

    void removePcscReaderObserver(PcscReaderObserver observer);

    interface PcscReaderObserver {
        void onReaderAdded(PcscReader reader);

        void onReaderRemoved(PcscReader reader);
    }

    /** A reader under its PC/SC name. */
    final class PcscReader {
        /**
         * Not rtcore's PcscReader but a plain name holder; it keeps Object's equals, so two
         * readers are compared by getName().
         */
        private final String name;

        public PcscReader(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
