/*
 * Declares a callback for each kind of JSON token a writer outputs, plus shared default
 * pretty-printer settings and a single-space separator constant.
 */
package unnamed;

public interface TokenVisitor {
    public static final PrettyPrinterSettings DEFAULT_PRETTY_PRINTER = new PrettyPrinterSettings();
    public static final SerializedText SPACE_SEPARATOR = new SerializedText(" ");

    void onArrayEnd(JsonOutput output);

    void onArrayStart(JsonOutput output);

    void onBooleanValue(JsonOutput output);

    void onFieldName(JsonOutput output);

    void onObjectEnd(JsonOutput output);

    void onObjectStart(JsonOutput output);

    void onNullValue(JsonOutput output, int i);

    void onStringValue(JsonOutput output);

    void onRawValue(JsonWriter writer);

    void onNumberValue(JsonOutput output, int i);
}
