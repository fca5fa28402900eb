/*
 * Copies a zip archive from the app's raw resources into its data directory, unpacks it, and also
 * offers byte-array file read and write helpers. copyOthersFromResources drives the path. It runs
 * only when the st/dicts directory is absent and creates that directory. It then finds the
 * resource by name, calls copyFromRes to write the archive, calls extractZipFile to write each
 * entry beside it, and deletes the archive. Most failures are logged rather than thrown, so
 * callers learn of trouble only through return values.
 */
package ru.cytatix.ckey.sdk.v1;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Contains auxiliary methods for working with files.
 */
 final class _FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * This method creates a file from a raw resource.
     * @return creation result:
     * false if the resource ID is 0 or the resource cannot be read;
     * true otherwise (write errors are only logged).
     */
    public static boolean copyFromRes(Context context, int resId, File dstFile) {
        // Looking a resource up by name yields 0 when nothing matches, so 0 is treated as absent
        // before any stream is opened.
        if (resId == 0) {
            _LogSystem.w(TAG, "No resource ID extracted " + resId);
            return false;
        }
        InputStream input = null;
        FileOutputStream output = null;
        byte[] buffer;
        try {
            input = context.getResources().openRawResource(resId);

            // The whole resource is held in memory: the buffer is sized from available() and
            // filled by one read call, whose count is only logged.
            int size = input.available();
            _LogSystem.d(TAG, dstFile.getName() + " has size of " + size + " bytes");

            buffer = new byte[size];
            int read = input.read(buffer);
            _LogSystem.d(TAG, "Read " + read + " bytes from " + dstFile.getName());
        } catch (Exception e) {
            _LogSystem.e(TAG, "Cannot read content of " + dstFile.getName(), e);
            return false;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    _LogSystem.e(TAG, "Failed to close input stream for " + dstFile.getName(), e);
                }
            }
        }
        // Writing sits in its own try, so a write failure is logged but the method still reaches
        // the final return true.
        try {
            output = new FileOutputStream(dstFile);
            output.write(buffer);

            _LogSystem.d(TAG, dstFile.getName() + " successfully copied to " + dstFile.getAbsolutePath());
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to write content to " + dstFile.getAbsolutePath());
        } finally {
            try {
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                _LogSystem.e(TAG, "Failed to close output stream for " + dstFile.getName(), e);
            }
        }
        return true;
    }

    /**
     * This method creates other files from raw resources.
     */
    public  static void copyOthersFromResources(Context context) {
        try {

            // The dictionary directory doubles as a marker: once it exists, later calls copy
            // nothing.
            File dictDir = new File(context.getDataDir(), "st/dicts");

            if (!dictDir.exists()) {
                _LogSystem.d(TAG, "Copying other files from resources to app data");
                // If mkdirs fails, the directory stays absent, so the next call tries the whole
                // copy again.
                if (dictDir.mkdirs()) {
                    File destFile = new File(dictDir, "password_dictionary.zip");
                    int idRes = context.getResources().getIdentifier("password_dictionary", "raw", context.getPackageName());
                    if (copyFromRes(context, idRes, destFile)) {
                        // If extraction throws, the delete below is skipped and the outer catch
                        // logs the exception.
                        extractZipFile(destFile, dictDir);
                        if(!destFile.delete()){
                            _LogSystem.w(TAG, destFile.getName()+" hasn't been deleted");
                        }
                    }
                } else {
                    _LogSystem.e(TAG, "Failed to copy other files from resources. Cannot make directory " + dictDir.getAbsolutePath());
                }
            }

        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to copy other files from resources. SDK might still work, though", e);
        }
    }

    /**
     * This method unzips a file.
     */
    private static void extractZipFile(File zipFile, File destDirectory) throws IOException {
        _LogSystem.d(TAG, "Try to extract " + zipFile.getAbsolutePath() + " to " + destDirectory.getName());
        // Each entry is treated as UTF-8 text and rewritten line by line. Line endings therefore
        // become whatever newLine writes, and a last line without a terminator gains one.
        ZipFile zip = new ZipFile(zipFile);

        Enumeration<?> enu = zip.entries();
        while (enu.hasMoreElements()) {
            ZipEntry zipEntry = (ZipEntry) enu.nextElement();
            if (zipEntry == null) continue;
            String zipEntryName = zipEntry.getName();
            InputStream is = zip.getInputStream(zipEntry);

            BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));

            // Entry names are used as given, relative to destDirectory, and no parent folders are
            // created for them.
            File newFile = new File(destDirectory, zipEntryName);
            FileWriter fw = new FileWriter(newFile);
            BufferedWriter writer = new BufferedWriter(fw);

            String nextLine = "";

            while ((nextLine = reader.readLine()) != null) {
                writer.write(nextLine);
                writer.newLine();
                writer.flush();
            }

            // Closing the reader also closes the entry's input stream; the archive itself is
            // closed once after the loop.
            reader.close();

            _LogSystem.d(TAG, zipEntryName + " copy to " + newFile.getAbsolutePath());
        }
        zip.close();
    }

    /**
     * This method reads the file content into a byte array.
     */
    public static byte[] readFileToByteArray(File source) {
        // The buffer is sized from the file length cast to int and filled by one read call. A
        // missing file has length 0 and yields an empty array. On an IOException the buffer is
        // still returned, holding zeros where nothing was read.
        byte[] buffer = new byte[(int)source.length()];
        try {
            FileInputStream fileInputStream=new FileInputStream(source);
            int read = fileInputStream.read(buffer);
            _LogSystem.d(TAG, "Read file to byte array: "+read);
            fileInputStream.close();
        } catch (IOException e) {
            _LogSystem.e(TAG, "Cannot read data from file to byte array", e);
        }
        return buffer;
    }

    /**
     * This method writes a byte array to the file.
     */
    public static boolean writeByteArrayToFile(File file, byte[] content) {
        FileOutputStream fileOutputStream = null;
        boolean success;
        try {
            // Passing false as the append flag truncates any existing file, so after a successful
            // write the file holds exactly the given content.
            fileOutputStream = new FileOutputStream(file, false);
            fileOutputStream.write(content);
            success = true;
        } catch (Exception e) {
            _LogSystem.e(TAG, "Failed to write content to file", e);
            success = false;
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                _LogSystem.e(TAG, "Failed to close file stream", e);
            }
        }
        // The result reflects only the write; a failure while closing is logged and does not
        // change it.
        return success;
    }
}
