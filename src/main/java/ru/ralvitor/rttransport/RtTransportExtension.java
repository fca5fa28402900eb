/*
 * Gives apps that run NFC dispatch themselves the filters and tech lists that
 * NfcAdapter.enableForegroundDispatch takes.
 */
package ru.ralvitor.rttransport;

import android.content.IntentFilter;

/** What an app that runs NFC foreground dispatch itself needs to catch the tokens' tags. */
public interface RtTransportExtension {
    IntentFilter[] getNfcIntentFilters();

    String[][] getNfcTagTechLists();
}
