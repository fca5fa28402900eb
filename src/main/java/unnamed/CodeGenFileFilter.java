/*
 * Accepts files with a test chosen by kind: 0 delegates to CodeGenUtil.c, and any other value
 * delegates to XsbDumper.a.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

import org.apache.xmlbeans.impl.tool.CodeGenUtil;
import org.apache.xmlbeans.impl.tool.XsbDumper;

public final class CodeGenFileFilter implements FileFilter {
    public final int kind;

    public CodeGenFileFilter(int i) {
        this.kind = i;
    }

    @Override
    public final boolean accept(File file) {
        switch (this.kind) {
            case 0:
                return CodeGenUtil.c(file);
            default:
                return XsbDumper.a(file);
        }
    }
}
