/*
 * Opens a FileInputStream on a fixed file as a privileged action, and the mode decides what
 * happens when the file is missing.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.PrivilegedExceptionAction;

public final class FileInputStreamAction implements PrivilegedExceptionAction {

    public final int mode;
    public final File file;

    public FileInputStreamAction(File file, int mode) {
        super();
        this.mode = mode;
        this.file = file;
    }

    @Override
    public final Object run() throws FileNotFoundException {
        File target = this.file;
        switch(this.mode) {
            case 0:
                // Yields null when the file is missing or cannot be opened
                try {
                    if(target.exists()) {
                        return new FileInputStream(target);
                    }
                } catch (FileNotFoundException e) {
                }
                return null;
            // Any mode other than 0 opens the file directly, so a missing or unreadable file comes
            // out of run as FileNotFoundException.
            default:
                return new FileInputStream(target);
        }
    }
}
