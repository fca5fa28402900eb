/*
 * Parses a new-device QR code into a key id and a map from display names to values that are meant
 * to be shown to the user. Under "data", the "keys" object maps field ids to display names and the
 * "values" object maps field ids to values. Only ids present in both objects end up in the map.
 * isCorrect reports whether parsing finished without an exception.
 */
package ru.cytatix.ckey.sdk.v1;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public final class QRCodeNewDevice implements QRCode {

    private static final String TAG = "QRCodeNewDevice";

    private String kid;
    private HashMap<String, String> printableData;
    private boolean dataIsCorrect;

    public String getKid() {
        return kid;
    }

    public HashMap<String, String> getPrintableData() {
        return printableData;
    }

    @Override
    public boolean isCorrect() {
        return dataIsCorrect;
    }

    public QRCodeNewDevice(String qrCodeContent) {
        try {
            // Created before parsing, so getPrintableData returns an empty map rather than null
            // even after a failed parse.
            printableData = new HashMap<>();

            JSONObject object = new JSONObject(qrCodeContent);

            // A missing data, keys, values or kid skips the remaining steps without throwing, so
            // such a QR is still marked correct with kid null and an empty map.
            if (object.has("data")) {
                object = object.getJSONObject("data");

                if (object.has("keys") && object.has("values")) {

                    JSONObject keysJSONObject = object.getJSONObject("keys");
                    JSONObject valuesJSONObject = object.getJSONObject("values");

                    if (valuesJSONObject.has("kid")) {

                        kid = valuesJSONObject.getString("kid");

                        // Example: keys {"a":"Name","b":"City"} and values {"kid":"k1","a":"Ivan"}
                        // give kid "k1" and the map {"Name":"Ivan"}; "b" has no value and is
                        // skipped. Two ids with the same display name keep whichever is iterated
                        // last.
                        Iterator<String> energyPrintableKeys = keysJSONObject.keys();
                        while (energyPrintableKeys.hasNext()) {

                            String currentKey = energyPrintableKeys.next();
                            String currentPrintableName = keysJSONObject.getString(currentKey);

                            if (valuesJSONObject.has(currentKey))
                                printableData.put(currentPrintableName, valuesJSONObject.getString(currentKey));

                        }

                        // A kid that has no displayable field is treated as a parse failure, so
                        // isCorrect returns false.
                        if (printableData.isEmpty())
                            throw new Exception("QR-code contains no data to be shown for user");
                    }
                }
            }

            _LogSystem.i(TAG, "QR-code is valid, kid = " + kid);
            dataIsCorrect = true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot parse QRCodeNewDevice from JSON", e);
            dataIsCorrect = false;
        }
    }

    private QRCodeNewDevice() {

    }

}
