/*
 * Parses a binary cipher description from a SpecReader in a fixed order: version, flags, algorithm
 * id, hash id, key size, provider id, a skipped long, then an optional zero-terminated provider
 * name. Each id is matched against the ecmaId of the AlgorithmId, HashAlgorithm or CipherProvider
 * enum values, and an id with no match throws CryptoException. A successful read always ends with
 * ECB mode and null padding.
 */
package unnamed;

public class CipherSpecReader extends CipherSpecBase {
    public CipherSpecReader(SpecReader specReader) {
        super();
        try {
            this.version = specReader.readInt();
            this.flags = specReader.readInt();
            int algorithmIdValue = specReader.readInt();
            // The lookups are nested, so each later field is read only after the id before it has
            // matched.
            for (AlgorithmId algorithmId : AlgorithmId.values()) {
                if (algorithmId.ecmaId == algorithmIdValue) {
                    this.algorithm = algorithmId;
                    // An algorithm with only one allowed key size gets its default first, and
                    // setKeySize is then called again below with the size read from the stream.
                    if (algorithmId.allowedKeySize.length == 1) {
                        setKeySize(algorithmId.defaultKeySize);
                    }
                    int hashIdValue = specReader.readInt();
                    for (HashAlgorithm hashAlgorithm : HashAlgorithm.values()) {
                        if (hashAlgorithm.ecmaId == hashIdValue) {
                            this.hashAlgorithm = hashAlgorithm;
                            int keySize = specReader.readInt();
                            // A stored key size of 0 is taken as 40.
                            if (keySize == 0) {
                                keySize = 40;
                            }
                            setKeySize(keySize);
                            this.iv = this.defaultIv;
                            int providerIdValue = specReader.readInt();
                            for (CipherProvider cipherProvider : CipherProvider.values()) {
                                if (cipherProvider.ecmaId == providerIdValue) {
                                    this.provider = cipherProvider;
                                    specReader.readLong();
                                    // mark and reset peek at the next int without consuming it, so
                                    // the name loop below starts at the same position.
                                    specReader.mark(5);
                                    int marker = specReader.readInt();
                                    specReader.reset();
                                    // Unless the peeked int is 16, the name is read as 16-bit
                                    // chars up to a 0 terminator, so shorts 0x41, 0x42, 0 give
                                    // "AB"; with 16 the name is empty and nothing more is read.
                                    if (marker != 16) {
                                        StringBuilder sb = new StringBuilder();
                                        while (true) {
                                            char sh = (char) specReader.readShort();
                                            if (sh == 0) {
                                                this.providerName = sb.toString();
                                                break;
                                            } else {
                                                sb.append(sh);
                                            }
                                        }
                                    } else {
                                        this.providerName = "";
                                    }
                                    this.mode = CipherMode.ecb;
                                    this.padding = null;
                                    return;
                                }
                            }
                            throw new CryptoException("cipher provider not found");
                        }
                    }
                    throw new CryptoException("hash algorithm not found");
                }
            }
            throw new CryptoException(MessageFormatter.format(algorithmIdValue, "cipher algorithm ", " not found"));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Leaves every field at its default and reads nothing.
     */
    public CipherSpecReader() {
    }

    // rethrows checked exceptions of the reader without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
