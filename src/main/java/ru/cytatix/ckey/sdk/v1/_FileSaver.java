/*
 * Writes a byte array as a file, named by the caller, into the ticketDirectory folder and returns
 * an Error whose type 0 marks success and 6 marks any failure. From Android 10 it writes only
 * through MediaStore. On older versions it writes directly under external storage and falls back
 * to MediaStore if that fails.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

class _FileSaver {

    private static final String TAG = "_FileSaver";


    private final Context context;
    private final String ticketDirectory;

    public _FileSaver(Context context, String ticketDirectory) {
        this.context = context;
        this.ticketDirectory = ticketDirectory;
    }

    private ru.cytatix.ckey.sdk.v1.utils.Error saveViaFileSystem(String nameFile, byte[] result) {
        File mypath = new File(Environment.getExternalStorageDirectory() + "/" + ticketDirectory);
        File file = new File(mypath, nameFile);
        // The directory is created on demand; if mkdirs fails and the directory still does not
        // exist, the result is type 6.
        if (!mypath.exists() && !mypath.mkdirs()) {
            _LogSystem.w(TAG, "Failed create dir" + mypath);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(6);
        }

        if (_FileUtils.writeByteArrayToFile(file, result)) {
            return new ru.cytatix.ckey.sdk.v1.utils.Error(0);
        }
        _LogSystem.e(TAG, "Ticket was not save");
        return new ru.cytatix.ckey.sdk.v1.utils.Error(6);
    }

    /**
     * Inserts a MediaStore row for the file, streams the bytes to its URI and, on Android 10 and
     * above, clears IS_PENDING so the file becomes visible to other apps.
     */
    private ru.cytatix.ckey.sdk.v1.utils.Error saveViaMediaStore(Context context, String nameFile, byte[] result) {

        final ContentResolver resolver = context.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, nameFile);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "text/plain");
        // Android 10 use RELATIVE_PATH instead of DATA and must set IS_PENDING to 1 until the element is ready.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, ticketDirectory);
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
        } else {
            contentValues.put(MediaStore.MediaColumns.DATA, Environment.getExternalStorageDirectory() + "/" + ticketDirectory);
        }

        try {
            // Use Downloads on Android 10 and above, Files on previous versions.
            final Uri collection = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q ?
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external");
            final Uri pendingFileUri = resolver.insert(collection, contentValues);

            if (pendingFileUri != null) {
                // Try-with-resources closes the stream before IS_PENDING is cleared, so the file
                // is published only once it is fully written.
                try (final OutputStream out = resolver.openOutputStream(pendingFileUri)) {

                    if (out != null) {
                        out.write(result);
                    } else {
                        _LogSystem.e(TAG, "Ticket was not saved");
                        return new ru.cytatix.ckey.sdk.v1.utils.Error(6);
                    }
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    // Clearing drops the earlier name, type and path values, so the update changes
                    // only IS_PENDING.
                    contentValues.clear();
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                    resolver.update(pendingFileUri, contentValues, null, null);
                }
            } else {
                _LogSystem.e(TAG, "Ticket was not saved");
                return new ru.cytatix.ckey.sdk.v1.utils.Error(6);
            }


        } catch (Exception e) {
            _LogSystem.e(TAG, "Ticket was not saved", e);
            return new ru.cytatix.ckey.sdk.v1.utils.Error(6);
        }
        return new ru.cytatix.ckey.sdk.v1.utils.Error(0);

    }

    /**
     * A non-zero result from the filesystem path triggers a single MediaStore attempt, whose
     * result is returned unchanged.
     */
    public ru.cytatix.ckey.sdk.v1.utils.Error saveFileToDownloads(String nameFile, byte[] result) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            return saveViaMediaStore(context, nameFile, result);
        }

        _LogSystem.i(TAG, PairConcat.concatPair("Try to save into filesystem ", nameFile));
        ru.cytatix.ckey.sdk.v1.utils.Error error = saveViaFileSystem(nameFile, result);
        if (error.getType() != 0) {
            _LogSystem.i(TAG, PairConcat.concatPair("Try to save into MediaStore ", nameFile));
            error = saveViaMediaStore(context, nameFile, result);
        }
        return error;
    }
}
