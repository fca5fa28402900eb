/*
 * A two-slot adapter whose constructors put different kinds of objects in primary and secondary.
 * Each interface or helper method casts the slots to the types it needs, so a method works only on
 * an instance built for that role. The roles include: byte-array content, a per-thread object
 * pool, a JAR entry, forwarding barcode-scan and HTTP callbacks, checking signatures, storing an
 * installation record as JSON, and reading text-piece tables.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.animation.Animation;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import ru.ZalteVio.XAdES.util.cl_15;

public class MultiRoleAdapter implements ContentHandle, MarkerInterface, ArchiveEntry, ScanListener, DescriptorSource, InsetsCallback, Callback, TypeContext, Cache, cl_15 {

    public Object primary;
    public Object secondary;

    /**
     * Keeps the header section in primary. Secondary stays null unless both the header section and
     * entry 11 of the section table are non-empty; in that case it becomes a PropertyTable over
     * that entry's bytes.
     */
    public MultiRoleAdapter(DocumentReader reader) {
        this.primary = reader.getSection(SectionType.HEADER);
        SectionTable row = reader.sections;
        if (row.sizeOf(SectionType.HEADER) == 0 || row.entries.lengthOf(11) == 0) {
            return;
        }
        byte[] data = reader.data;
        int offset = row.entries.offsetOf(11);
        int length = row.entries.lengthOf(11);
        this.secondary = new PropertyTable(offset, data, length, 0);
    }

    public MultiRoleAdapter() {
    }

    /**
     * Pool role: secondary makes new objects, and primary is a per-thread slot whose value is read
     * as a SoftReference to that thread's deque.
     */
    public MultiRoleAdapter(Supplier supplier) {
        this.secondary = supplier;
        this.primary = ThreadLocal.withInitial(new DefaultFactory(10));
    }

    public MultiRoleAdapter(byte[] content) {
        this(MediaTypes.DEFAULT_TYPE, content);
    }

    /**
     * Reads records tagged 1, each a 2-byte length at offset+1 followed by that many bytes from
     * offset+3; for example, a record at 0 with length 4 covers bytes 3 to 6, and the next tag is
     * read at 7.
     */
    public MultiRoleAdapter(byte[] data, byte[] table, int tableOffset, int baseOffset, Charset charset) {
        LinkedList records = new LinkedList();
        int offset = tableOffset;
        while (table[offset] == 1) {
            short length = ByteReader.readShort(table, offset + 1);
            int start = offset + 3;
            int limit = DocumentReader.recordLimit;
            ByteRecord record = new ByteRecord(ByteArrays.copyChecked(start, table, length, 100000), 0, 0);
            offset = start + length;
            records.add(record);
        }
        this.secondary = (ByteRecord[]) records.toArray(new ByteRecord[0]);
        // The tag after the records must be 2, followed by a 4-byte length at offset+1 and the
        // piece table from offset+5; any other tag is reported as a corrupted table.
        if (table[offset] == 2) {
            this.primary = parseTextPieces(data, table, offset + 5, ByteReader.readInt(table, offset + 1), baseOffset, charset);
            return;
        }
        ExceptionThrower.throwIo(table[offset], "The text piece table is corrupted, expected byte value 2 but had ");
        throw null;
    }

    public MultiRoleAdapter(Object first, Object second) {
        this.primary = first;
        this.secondary = second;
    }

    @Override
    public DescriptorSpec createDescriptor() {
        // Wraps the descriptor made by the secondary source together with the ModeSwitchHelper
        // from primary; createBinding does the same for bindings.
        return new TaggedNode(6, (ModeSwitchHelper) this.primary, ((DescriptorSource) this.secondary).createDescriptor());
    }

    @Override
    public BindingSpec createBinding() {
        return new CompositeBinding(13, (ModeSwitchHelper) this.primary, ((DescriptorSource) this.secondary).createBinding());
    }

    @Override
    public TypeInfo resolveType(Type type) {
        return ((TypeResolver) this.primary).resolve(null, type, (BindingContext) this.secondary);
    }

    public Object obtainPooled() {
        // If the soft reference was cleared, the thread gets a fresh empty deque, so pooled
        // objects can vanish under memory pressure and the Supplier then makes new ones.
        ArrayDeque pool = (ArrayDeque) ((SoftReference) ((ThreadLocal) this.primary).get()).get();
        if (pool == null) {
            pool = new ArrayDeque();
            ((ThreadLocal) this.primary).set(new SoftReference(pool));
        }
        return !pool.isEmpty() ? pool.pop() : ((Supplier) this.secondary).get();
    }

    public void recycle(Object obj) {
        ArrayDeque pool = (ArrayDeque) ((SoftReference) ((ThreadLocal) this.primary).get()).get();
        if (pool == null) {
            pool = new ArrayDeque();
            ((ThreadLocal) this.primary).set(new SoftReference(pool));
        }
        // Each thread pools at most 12 objects; once 12 are held, a recycled object is dropped.
        if (pool.size() < 12) {
            pool.push(obj);
        }
    }

    @Override
    public Object getContent() {
        return ContentDecoder.decode((byte[]) this.secondary);
    }

    @Override
    public InputStream getInputStream() {
        // Each call returns a new stream that starts at the beginning of the same byte array in
        // secondary.
        return new ByteArrayInputStream((byte[]) this.secondary);
    }

    @Override
    public OutputStream getOutputStream() {
        return (OutputStream) this.secondary;
    }

    @Override
    public void write(OutputStream outputStream) {
        try {
            outputStream.write((byte[]) this.secondary);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public void cancelPending() {
        // The cancelled flag is set before the future is cancelled with interruption, so a task
        // already running can see the flag as well as the interrupt.
        ScheduledTask task = (ScheduledTask) this.primary;
        if (task != null) {
            ((AtomicBoolean) task.cancelled).set(true);
            ((ScheduledFuture) task.future).cancel(true);
        }
        this.primary = null;
    }

    public File getInstallationFile() {
        // Lazy initialization with a double check under this instance's lock. The File is built
        // once, named "PersistedInstallation." plus the c() value of the object in secondary plus
        // ".json", and then cached in primary.
        if (((File) this.primary) == null) {
            synchronized (this) {
                if (((File) this.primary) == null) {
                    com.google.firebase.a app = (com.google.firebase.a) this.secondary;
                    app.a();
                    File file = new File(app.a.getFilesDir(), "PersistedInstallation." + ((com.google.firebase.a) this.secondary).c() + ".json");
                    this.primary = file;
                }
            }
        }
        return (File) this.primary;
    }

    public File getSignalsDir() {
        // Creates the directory and any missing parents under the context's cache dir; if that
        // fails, a warning is logged and null is returned, so callers must handle null.
        File file = new File(Objects.requireNonNull(((ContextHolder) this.primary).context.getCacheDir()), "opentelemetry/signals");
        if (!file.exists() && !file.mkdirs()) {
            LogHelper.warn(file, "Could not create dir ");
            return null;
        }
        return file;
    }

    public InstallationEntry loadInstallation() {
        JSONObject json;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The file is read in 16384-byte chunks until read returns a negative count, and then the
        // whole buffer is parsed as one JSON object.
        byte[] chunk = new byte[16384];
        try {
            try (FileInputStream input = new FileInputStream(getInstallationFile())) {
                while (true) {
                    int read = input.read(chunk, 0, 16384);
                    if (read < 0) {
                        json = new JSONObject(buffer.toString());
                        break;
                    }
                    buffer.write(chunk, 0, read);
                }
            }
        } catch (IOException | JSONException unused) {
            // A missing or unreadable file, or malformed JSON, gives an empty object, so every
            // field takes its default: null strings, zero times and the ATTEMPT_MIGRATION status.
            json = new JSONObject();
        }
        String fid = json.optString("Fid", null);
        RegistrationStatus defaultStatus = RegistrationStatus.ATTEMPT_MIGRATION;
        int statusIndex = json.optInt("Status", defaultStatus.ordinal());
        String authToken = json.optString("AuthToken", null);
        String refreshToken = json.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = json.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = json.optLong("ExpiresInSecs", 0L);
        String fisError = json.optString("FisError", null);
        int defaultCode = InstallationEntry.defaultCode;
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        Long l = 0L;
        builder.tokenCreationEpochInSecs = l;
        builder.setStatus(defaultStatus);
        builder.expiresInSecs = l;
        builder.fid = fid;
        // Status is stored as an enum ordinal, so the stored number must be a valid index into
        // RegistrationStatus.values(), and reordering the enum would change what saved records
        // mean.
        builder.setStatus(RegistrationStatus.values()[statusIndex]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = Long.valueOf(tokenCreationEpochInSecs);
        builder.expiresInSecs = Long.valueOf(expiresInSecs);
        builder.fisError = fisError;
        return builder.build();
    }

    public void saveInstallation(InstallationEntry entry) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", entry.fid);
            json.put("Status", entry.status.ordinal());
            json.put("AuthToken", entry.authToken);
            json.put("RefreshToken", entry.refreshToken);
            json.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", entry.expiresInSecs);
            json.put("FisError", entry.fisError);
            com.google.firebase.a app = (com.google.firebase.a) this.secondary;
            app.a();
            // Writing to a temporary file in the same directory and then renaming it onto the
            // target means the target is replaced only after the full JSON has been written.
            File tempFile = File.createTempFile("PersistedInstallation", "tmp", app.a.getFilesDir());
            FileOutputStream output = new FileOutputStream(tempFile);
            output.write(json.toString().getBytes("UTF-8"));
            output.close();
            File file = getInstallationFile();
            if (tempFile.renameTo(file)) {
                return;
            }
            // A failed rename ends in the catch blocks below, like any JSON or I/O error, so the
            // method returns without saving and without reporting anything.
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
        } catch (JSONException unused) {
        } catch (IOException unused2) {
        }
    }

    @Override
    public String getEntryName() {
        return ((JarEntry) this.secondary).getName();
    }

    @Override
    public boolean isDirectory2() {
        return ((JarEntry) this.secondary).isDirectory();
    }

    @Override
    public InputStream openEntryStream() throws IOException {
        return ((JarFile) this.primary).getInputStream((JarEntry) this.secondary);
    }

    @Override
    public void possibleResultPoints(List list) {
        // Each candidate point is drawn on the viewfinder of the DecoratedBarcodeView in
        // secondary, and then the whole list is passed to the wrapped listener.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ((DecoratedBarcodeView) this.secondary).viewFinder.addPossibleResultPoint((PointF2) list.get(i));
        }
        ((ScanListener) this.primary).possibleResultPoints(list);
    }

    @Override
    public boolean verify(byte[] encoded) {
        try {
            // Element i of the ASN.1 sequence holds the bits checked by signatures[i]. A null
            // signature skips its element, and every element is checked even after a failure. The
            // result is true only if none failed, which includes an empty sequence.
            Asn1Sequence sequence = Asn1Sequence.fromBytes(encoded);
            boolean failed = false;
            for (int i = 0; i != sequence.size(); i++) {
                Signature[] signatures = (Signature[]) this.primary;
                Signature signature = signatures[i];
                if (signature != null && !signature.verify(Asn1BitString.getInstance(sequence.getObjectAt(i)).getOctets())) {
                    failed = true;
                }
            }
            return !failed;
        } catch (SignatureException e) {
            throw new DependencyCycleException("exception obtaining signature: " + e.getMessage(), e);
        }
    }

    @Override
    public void barcodeResult(ScanResult result) {
        ((ScanListener) this.primary).barcodeResult(result);
    }

    @Override
    public Object runSuspending(ValueCollector collector, TransformBlock block, ResumeHandle handle) {
        // The secondary flow is collected through a CombineTransform built from this adapter and
        // block. COROUTINE_SUSPENDED is returned as it is so the caller suspends; any other
        // completion becomes VoidResult.INSTANCE.
        Object result = ((FlowSource) this.secondary).collect(collector, new CombineTransform(this, block, null, 1), handle);
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : VoidResult.INSTANCE;
    }

    @Override
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        InsetsApplier applier = (InsetsApplier) this.primary;
        InsetPadding initial = (InsetPadding) this.secondary;
        // The applier gets a fresh copy of the initial padding on each call, so nothing it does
        // can change the padding stored in secondary.
        InsetPadding padding = new InsetPadding();
        padding.left = initial.left;
        padding.top = initial.top;
        padding.right = initial.right;
        padding.bottom = initial.bottom;
        return applier.applyInsets(view, insets, padding);
    }

    public MultiRoleAdapter(Object obj, Object obj2, boolean z) {
        // The slots are filled in the opposite order to the two-argument constructor: the first
        // argument goes to secondary.
        this.secondary = obj;
        this.primary = obj2;
    }

    public MultiRoleAdapter(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    public MultiRoleAdapter(Animator animator) {
        this.primary = null;
        AnimatorSet animatorSet = new AnimatorSet();
        this.secondary = animatorSet;
        animatorSet.play(animator);
    }

    public PieceTable parseTextPieces(byte[] data, byte[] table, int offset, int length, int baseOffset, Charset charset) {
        PieceTable pieceTable = new PieceTable(0);
        pieceTable.pieces = new ArrayList();
        pieceTable.piecesByPosition = new ArrayList();
        PropertyTable propertyTable = new PropertyTable(offset, table, length, 8);
        int count = propertyTable.count;
        PieceDescriptor[] descriptors = new PieceDescriptor[count];
        for (int i = 0; i < count; i++) {
            descriptors[i] = new PieceDescriptor((byte[]) propertyTable.getEntry(i).data, null);
        }
        // minOffset starts from the first descriptor, so the table must hold at least one entry;
        // it ends as the smallest file position minus baseOffset.
        pieceTable.minOffset = descriptors[0].filePosition - baseOffset;
        for (int i = 0; i < count; i++) {
            int position = descriptors[i].filePosition - baseOffset;
            if (position < pieceTable.minOffset) {
                pieceTable.minOffset = position;
            }
        }
        for (int i = 0; i < count; i++) {
            // For example, a piece spanning characters 10 to 30 copies 40 bytes from its file
            // position if it is unicode, and 20 bytes otherwise.
            int filePosition = descriptors[i].filePosition;
            TableEntry entry = propertyTable.getEntry(i);
            int start = entry.start;
            int end = entry.end;
            // unicode pieces use two bytes per character
            byte[] bytes = ByteArrays.copyChecked(filePosition, data, (end - start) * (descriptors[i].unicode ? 2 : 1), PieceTable.maxLength);
            PieceDescriptor descriptor = descriptors[i];
            TextPieceEntry piece = new TextPieceEntry(start, end, bytes, descriptor);
            pieceTable.pieces.add(piece);
        }
        // pieces is sorted by the entries' natural order, and piecesByPosition is a separate copy
        // sorted by the FieldSelector key, so both lists hold the same pieces in different orders.
        Collections.sort(pieceTable.pieces);
        pieceTable.piecesByPosition = new ArrayList(pieceTable.pieces);
        pieceTable.piecesByPosition.sort(Comparator.comparing(new FieldSelector(25)));
        return pieceTable;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        // An error thrown by the listener goes to Comparisons.throwIfFatal and is otherwise
        // printed, so it does not escape the HTTP callback.
        try {
            ((RequestListener) this.primary).onError((RequestCall) this.secondary, iOException);
        } catch (Throwable th) {
            Comparisons.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        RequestListener listener = (RequestListener) this.primary;
        RequestCall requestCall = (RequestCall) this.secondary;
        ParsedResponse parsed;
        // The listener gets exactly one call per response: a parse failure goes to onError and
        // returns early, and an exception from onResult is only printed.
        try {
            parsed = requestCall.parse(response);
        } catch (Throwable th) {
            Comparisons.throwIfFatal(th);
            try {
                listener.onError(requestCall, th);
            } catch (Throwable th2) {
                Comparisons.throwIfFatal(th2);
                th2.printStackTrace();
            }
            return;
        }
        try {
            listener.onResult(requestCall, parsed);
        } catch (Throwable th) {
            Comparisons.throwIfFatal(th);
            th.printStackTrace();
        }
    }

    public TextRange sliceRange(int i) {
        TextRange range = (TextRange) this.primary;
        PropertyTable propertyTable = (PropertyTable) this.secondary;
        if (propertyTable != null) {
            TableEntry entry = propertyTable.getEntry(i);
            int start = entry.start;
            int end = entry.end;
            // A missing table, or an empty or reversed entry, gives null. Otherwise both ends are
            // clamped to the range's length and shifted by its start; for example, range 100 to
            // 150 with entry 10 to 70 gives 110 to 150.
            if (start != end && end >= start) {
                int rangeEnd = range.end;
                int rangeStart = range.start;
                int rangeLength = rangeEnd - rangeStart;
                int min = Math.min(start, rangeLength);
                int min2 = Math.min(end, rangeLength);
                return new TextRange(min + rangeStart, rangeStart + min2, range);
            }
        }
        return null;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        // The generic cast is erased, so the original Throwable passes through unchanged; the call
        // site infers T as RuntimeException, which is why write needs no throws clause.
        throw (T) th;
    }
}
