/*
 * TableBase subclass whose constructor passes the type identifier, transform identifier and
 * options unchanged to TableBase. Its createCodec never returns a codec and throws
 * ClassCastException on every call.
 */
package unnamed;

import java.util.HashMap;

public final class QualityTable extends TableBase {

    public final RecipientOperatorWrapper createCodec(KeyAgreementRecipientInfo recipientInfo) {
        throw new ClassCastException();
    }

    static {
        final HashMap<AlgorithmName, Integer> bitDefaults = new HashMap<>();
        final HashMap<AlgorithmName, Integer> keyLengths = new HashMap<>();
        keyLengths.put(ChannelKeys.FIRST, 8);
        keyLengths.put(ChannelKeys.SECOND, 16);
        keyLengths.put(ChannelKeys.THIRD, 16);
        keyLengths.put(ChannelKeys.FOURTH, 16);
        bitDefaults.put(ChannelKeys.FIRST, 192);
        bitDefaults.put(ChannelKeys.SECOND, 128);
        bitDefaults.put(ChannelKeys.THIRD, 192);
        bitDefaults.put(ChannelKeys.FOURTH, 256);
    }

    public QualityTable(AlgorithmIdentifierWrapper type, AlgorithmIdentifierWrapper transform, Options2 options) {
        super(type, transform, options);
    }
}
