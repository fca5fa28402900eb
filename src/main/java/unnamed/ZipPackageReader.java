/*
 * Opens an Office Open XML package held in a zip container. The no-argument constructor builds an
 * empty package root and logs a parse failure instead of throwing. The stream constructor peeks at
 * the header, rejects OLE2 and raw XML input with their own exceptions, and reads the zip entries
 * into a PackageReader. The zip stream is closed whether reading succeeds or fails. Any throwable
 * from that constructor reaches the caller unchanged through sneakyThrow.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;

public final class ZipPackageReader extends OpcPackage {
    public static final LogSink LOGGER = LogFactory.forClass(ZipPackageReader.class);
    public final PackageReader reader;

    public ZipPackageReader() {
        super(OpcPackage.DEFAULT_ACCESS, new EnumMapFactory(17));
        // No stream is read here, so reader stays null. Code that uses reader must allow for
        // packages made this way.
        reader = null;

        try {
            // If the root cannot be built, the exception is only logged and construction still
            // completes, leaving packageRoot unset.
            packageRoot = new ZipPackageRoot(null, this);
        } catch (InvalidPackageException ex) {
            LOGGER.logBuilder().withThrowable(ex).log("Could not parse ZipPackage");
        }
    }

    public ZipPackageReader(InputStream is, AccessMode revision, EnumMapFactory factory) {
        super(revision, factory);

        try {
            FileSignature fileMagic = FileSignature.OLE2;
            // The stream is wrapped when it cannot mark, so its header can be peeked and the same
            // buffered stream can then be handed to the zip reader.
            InputStream npis = is.markSupported() ? is : new BufferedInputStream(is);
            InputStream peekStream = npis.markSupported() ? npis : new BufferedInputStream(npis);
            if (!peekStream.markSupported()) {
                ArgumentChecks.fail("getFileMagic() only operates on streams which support mark(int)");
                throw null;
            }

            // The first 44 bytes decide the format. OLE2 and raw XML headers are rejected, and any
            // other signature is read as a zip archive.
            switch (FileSignature.fromHeader(StreamUtil.peekFirstBytes(44, peekStream))) {
                case OLE2:
                    throw new OfficeFormatMismatchException("The supplied data appears to be in the OLE2 Format. You are calling the part of POI that deals with OOXML (Office Open XML) Documents. You need to call a different part of POI to process this data (eg HSSF instead of XSSF)");
                case XML:
                    throw new UnsupportedXmlFormatException("The supplied data appears to be a raw XML file. Formats such as Office 2003 XML are not supported");
                default:
                    // The zip stream decodes entry names as UTF-8 and is built with
                    // useUnicodeExtraFields false, allowStoredEntriesWithDataDescriptor true and
                    // skipSplitSig false.
                    ZipStreamWrapper zipIn = new ZipStreamWrapper(new ZipArchiveInputStream(npis, StandardCharsets.UTF_8.name(), false, true, false));

                    try {
                        reader = new PackageReader(zipIn);
                    } catch (Throwable ex) {
                        // If PackageReader fails, the zip stream is closed before the original
                        // failure propagates. A failure while closing is attached to it as a
                        // suppressed exception, so it does not hide the original.
                        try {
                            throw ex;
                        } finally {
                            try {
                                zipIn.close();
                            } catch (Throwable suppressed) {
                                ex.addSuppressed(suppressed);
                            }
                        }
                    }

                    // Success path: the entries have been read into reader, so the zip stream is
                    // closed here.
                    zipIn.close();
            }
        } catch (Throwable ex) {
            // The format exceptions above also pass through here and leave unchanged, without
            // being wrapped.
            throw sneakyThrow(ex);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
