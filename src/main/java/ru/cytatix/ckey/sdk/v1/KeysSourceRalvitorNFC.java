package ru.cytatix.ckey.sdk.v1;

import java.util.ArrayList;

import ru.cytatix.ckey.sdk.v1.core.NativeLibraryWrapper;

/**
 * A description of the key which is taken from Ralvitor sm media with the help of the NFC technology.
 *
 */
public class KeysSourceRalvitorNFC implements KeysSource, KeysSourcePinAccessible, KeysSourcePukInitializable, KeysSourceMediaQuerable, KeysSourceNFCRequirable {
    private static final String TAG = KeysSourceRalvitorNFC.class.getSimpleName();

    private final String pin;
    private String puk;

    /**
     * A constructor for the KeysSourceRalvitorNFC class
     *
     * @param pin The PIN to be used to access the media
     */
    public KeysSourceRalvitorNFC(String pin) {
        this.pin = pin;
        // The PUK starts as null, and only setPuk changes it.
        this.puk = null;
    }

    /**
     * Lists the available keys' containers in the SCard storage.
     *
     * @return List of the Ralvitor smartcard's keys containers as strings in a **SCARD\\...** format or null in the case of error
     */
    public static ArrayList<String> listCardContainers() {
        _LogSystem.ms(TAG, "listCardContainers()");
        int[] result = new int[1];
        // The native call reports its status through result[0] rather than through the returned
        // array.
        String[] allContainersList = NativeLibraryWrapper.listKeys(null, 80, result);
        _LogSystem.i(TAG, "result listKeys is " + result[0]);
        // 259 is the native success code for the listing
        if (result[0] != 259) {
            // On any other status, null is returned, so callers must tell this apart from an empty
            // list.
            return null;
        }
        _LogSystem.i(TAG, "All containers size is " + allContainersList.length);
        ArrayList<String> cardContainers = new ArrayList<>();
        for(String container : allContainersList) {
            // Only smart-card containers are kept. The Java literal is SCARD followed by a single
            // backslash.
            if(container.startsWith("SCARD\\")) {
                cardContainers.add(container);
            }
        }
        _LogSystem.i(TAG, "Card containers size is " + cardContainers.size());
        // An empty list means the listing succeeded but no card containers were found.
        return cardContainers;
    }

    /**
     * Part of the ${{KeysSource}} interface
     */
    @Override
    public KeysSourceIdentifier getIdentifier() {
        return KeysSourceIdentifier.ralvitorNFC;
    }

    /**
     * Part of the ${{KeysSourceMediaQuerable}} interface
     */
    @Override
    public String getMediaFilter() {
        // Regular expression: the trailing .* lets any suffix follow the ralvitor_fkc name.
        return "(rutoken_fkc).*";
    }

    /**
     * Part of the ${{KeysSourcePinAccessible}}
     */
    @Override
    public String getPin() {
        return this.pin;
    }

    /**
     * Part of the ${{KeysSourcePukInitializable}}
     */
    @Override
    public String getPuk() { return this.puk;    }

    /**
     * Part of the ${{KeysSourcePukInitializable}}
     */
    @Override
    public void setPuk(String puk) { this.puk= puk;    }
}
