/*
 * Reads a Word binary document from a compound storage directory, decrypting streams when the file
 * info flags mark it encrypted. The constructor loads the "WordDocument" stream, parses its file
 * info block and keeps the optional ObjectPool directory. getDecryptor builds the decryption
 * context lazily and caches it. It reads the table stream named by the flags and verifies a
 * password. readEntry and getPropertySet consult getDecryptor before reading. close releases the
 * underlying file system and clears root, so repeated calls do nothing.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public abstract class WordDocumentReader implements Closeable {

    public static final AppLogger LOG = LogProvider.getLogger(WordDocumentReader.class);

    public final byte[] wordDocumentBytes;
    public final FileInfoBlock fib;
    public final ObjectWrapper objectPool;
    public StorageDirectory root;
    public VerifierContext decryptor;
    public boolean encrypted;
    public EntryTable entries;
    public CharacterTable characterTable;
    public ParagraphTable paragraphTable;
    public SectionTable sectionTable;
    public StyleTable styleTable;

    public WordDocumentReader(StorageDirectory dir) {
        root = dir;
        // getDecryptor runs during this read while fib and wordDocumentBytes are still unset, so
        // it parses the base info from the first 68 bytes read without decryption (size -1). A
        // prefix of 68 is then passed on to openStream when a decryptor exists.
        wordDocumentBytes = readEntry(68, Integer.MAX_VALUE, "WordDocument");
        fib = new FileInfoBlock(wordDocumentBytes);
        boolean hasObjectPool = dir.hasEntry("ObjectPool");
        StorageDirectory objectPoolDir = null;
        if (hasObjectPool) {
            StorageEntry e = dir.getEntry("ObjectPool");
            // A non-directory ObjectPool entry is reported as a type error and construction fails.
            if (!(e instanceof StorageDirectory)) {
                TypeErrors.unexpectedType(e.getClass(), "Had unexpected type of entry for name: ObjectPool: ");
                throw null;
            }
            objectPoolDir = (StorageDirectory) e;
        }
        // The target stays null when the document has no ObjectPool.
        ObjectWrapper wrapper = new ObjectWrapper(10, false);
        wrapper.target = objectPoolDir;
        objectPool = wrapper;
    }

    /**
     * Reads offset bytes from the decrypting stream into a prefix buffer, then chains that buffer
     * ahead of the rest of the stream. With offset 0 the prefix is empty.
     */
    public final SequenceInputStream openStream(DocumentStream docStream, int size, int offset) throws InvalidKeyException {
        DecryptingStream es = (DecryptingStream) getDecryptor().verifier.getDataStream(docStream, size);

        byte[] buf = new byte[0];
        if (offset > 0) {
            buf = IoHelper.allocate(500000000, offset);
            // Fill the prefix buffer, failing on a premature end of stream
            if (offset > 0) {
                int readBytes = 0;
                try {
                    int read;
                    // Partial reads are repeated until the prefix is full. A negative count adds
                    // nothing and ends the loop. E.g. offset 68: reads of 40 then 28 fill it,
                    // while 40 then -1 leaves 40 < 68 and raises the underrun.
                    do {
                        read = es.readChunk(buf, readBytes, offset - readBytes, true);
                        readBytes += Math.max(0, read);
                    } while (read > -1 && readBytes < offset);
                    if (readBytes < offset) {
                        throw new EOFException("buffer underrun");
                    }
                } catch (IOException e) {
                    // Any read failure, the underrun included, is reported and makes openStream
                    // return null.
                    ExceptionHelper.report(e);
                    return null;
                }
            }
        }

        InputStream inp = new ByteArrayInputStream(buf);

        return new SequenceInputStream(inp, es);

    }

    @Override
    public final void close() {
        // root is cleared only after its file system is closed, so a root without a file system
        // stays set.
        if (root != null) {
            BlockStore mfs = root.fileSystem;
            if (mfs != null) {
                mfs.close();
                root = null;
            }
        }
    }

    public abstract StringBuilder getLogBuilder();

    public abstract TextRange getRootHandle();

    public abstract TextRange getSummaryHandle();

    /**
     * size -1 turns off decryption; a non-negative size both allows decryption and sets the plain
     * prefix length. At most min(stream size, maxLength) bytes are returned.
     */
    public final byte[] readEntry(final int size, int maxLength, String path) {
        try {
            StorageEntry entry = root.getEntry(path);
            if (entry instanceof StorageDocument) {
                StorageEntry document = (StorageDocument) entry;
                int filesize = document.property.header.size;
                boolean decrypt = size > -1 && getDecryptor() != null;
                try {
                    DocumentStream is = StorageDirectory.openDocument(document);
                    try (InputStream dis = decrypt ? openStream(is, filesize, size) : is) {
                        return IoHelper.toByteArray(dis, Math.min(filesize, maxLength), 500000000);
                    } finally {
                        // The document stream is marked closed whether or not the read succeeds.
                        is.closed = true;
                    }
                } catch (GeneralSecurityException e) {
                    PrimitiveFactory.throwIoException("Unable to decrypt data for entry: " + path, e);
                    return null;
                }
            }
            // Entries that are not documents are reported rather than read.
            EntryErrors.unexpectedEntry("Had unexpected type of entry for name: ", path, ": ", entry);
            return null;
        } catch (Throwable thrown) {
            // Rethrows any failure unchecked so callers need not declare IOException.
            throw sneakyThrow(thrown);
        }
    }

    public final VerifierContext getDecryptor() {
        // Only a verified context is cached; for an unencrypted document every call repeats the
        // flag check and returns null.
        if (decryptor != null) return decryptor;

        FileInfoBlock _fib = fib;
        // Uses the parsed base when available; otherwise parses it from the loaded bytes or from
        // the first 68 bytes of the stream.
        FileInfoBase fibBase = _fib == null || _fib.base == null
                ? new FileInfoBase(this.wordDocumentBytes == null ? readEntry(-1, 68, "WordDocument") : this.wordDocumentBytes)
                : _fib.base;
        if (!FileInfoBase.ENCRYPTED.isSet(fibBase.flags)) return null;

        boolean useTable1 = FileInfoBase.USE_TABLE_1.isSet(fibBase.flags);
        // The USE_TABLE_1 flag selects which table stream holds the encryption header;
        // headerLength bytes are read without decryption.
        String name = useTable1 ? "1Table" : "0Table";
        byte[] buf = readEntry(-1, fibBase.headerLength, name);

        ByteReader reader = new ByteReader(buf);

        boolean compress = FileInfoBase.OBFUSCATED.isSet(fibBase.flags);
        EncryptionMode mode = compress ? EncryptionMode.xor : null;
        VerifierContext context = new VerifierContext(reader, mode);

        AbstractVerifier verifier = context.verifier;
        if (verifier == null) {
            throw new CryptoException("Invalid encryption info, did not get a matching decryptor");
        }
        verifier.initialize();


        try {
            String password = (String) PasswordHolder.current.get();
            // Falls back to a fixed default password when none is held.
            if (password == null) {
                password = "VelvetSweatshop";
            }
            boolean ok = verifier.verifyPassword(password);
            if (!ok) {
                throw new CryptoException(
                        "document is encrypted, password is invalid - use Biff8EncryptionKey.setCurrentUserPasswort() to set password before opening");
            }
        } catch (GeneralSecurityException e) {
            PrimitiveFactory.throwIoException(e.getMessage(), e);
            return null;
        }

        // Cached only after the password verifies, so a failed attempt is retried on the next
        // call.
        decryptor = context;
        return context;
    }

    public final PropertySet getPropertySetOrNull(Class propertySetClass, String setName) {
        AppLogger logger = LOG;
        // Keeps the text after the last dot for logging, e.g. "a.b.SummaryInformation" becomes
        // "SummaryInformation".
        String shortName = propertySetClass.getName().substring(propertySetClass.getName().lastIndexOf('.') + 1);
        try {
            PropertySet set = this.getPropertySet(setName);
            if (propertySetClass.isInstance(set)) {
                return set;
            }

            // Wrong class, null, and IOException all end in a logged message and a null result.
            if (set != null) {
                logger.atWarn().log("{} property set came back with wrong class - {}", shortName, set.getClass().getName());
            } else {
                logger.atWarn().log("{} property set came back as null", shortName);
            }
        } catch (IOException ex) {
            logger.atError().withThrowable(ex).log("can't retrieve property set");
        }

        return null;
    }

    public final PropertySet getPropertySet(String setName) throws IOException {
        VerifierContext dec = getDecryptor();
        StorageDirectory toExtractFrom = root;
        BlockStore encryptedStreamFs = null;
        String propName = "getting";
        try {
            // When encrypted and DOC_PROPS_FLAG is not set, property streams are read from the
            // "encryption" entry, opened as a separate file system whose root replaces the search
            // directory.
            if (dec != null && !VerifierContext.DOC_PROPS_FLAG.isSet(dec.flags)) {
                propName = "getting encrypted";
                if (!toExtractFrom.hasEntry("encryption")) {
                    throw new CryptoException("can't find encrypted property stream 'encryption'");
                }

                encryptedStreamFs = ((PropertyDecryptor) dec.verifier).openEncryptedEntries(toExtractFrom);
                toExtractFrom = encryptedStreamFs.getRoot();
            }

            // A missing set yields null rather than an error.
            if (toExtractFrom == null || !toExtractFrom.hasEntry(setName)) {
                return null;
            }

            DocumentStream dis = StorageDirectory.openDocument(toExtractFrom.getEntry(setName));
            try {
                propName = "creating";
                return PropertySetFactory.create(dis);
            } finally {
                dis.closed = true;
            }
        } catch (IOException e) {
            // IOExceptions pass through unchanged; only other exceptions are wrapped.
            throw e;
        } catch (Exception e) {
            throw new IOException("Error " + propName + " property set with name " + setName, e);
        } finally {
            // Runs on every exit path so the encrypted-stream file system is always released.
            IoHelper.closeQuietly(encryptedStreamFs);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
