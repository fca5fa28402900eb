/*
 * Adapts an Android SQLiteProgram to the binding interface by forwarding each bind, clear and
 * close call to it. Bind indices follow SQLite's 1-based numbering.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.util.Objects;

public class SqliteProgramBinder implements ProgramBinding {

    public final SQLiteProgram program;

    public SqliteProgramBinder(final SQLiteProgram prog) {
        // A null program fails here rather than on the first bind.
        program = Objects.requireNonNull(prog);
    }

    @Override
    public void bindString(int index, String val) {
        // A null string throws NullPointerException; use bindNull to bind SQL NULL.
        program.bindString(index, Objects.requireNonNull(val));
    }

    @Override
    public void close() {
        program.close();
    }

    @Override
    public void bindLong(int idx, long l) {
        program.bindLong(idx, l);
    }

    @Override
    public void bindBlob(int ind, byte[] bts) {
        program.bindBlob(ind, bts);
    }

    @Override
    public void bindNull(int idx) {
        program.bindNull(idx);
    }

    @Override
    public void bindDouble(int index, double val) {
        program.bindDouble(index, val);
    }

    @Override
    public void clearBindings() {
        program.clearBindings();
    }
}
