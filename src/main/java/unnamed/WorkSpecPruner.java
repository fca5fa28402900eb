/*
 * Runs one database action, chosen by which constructor built the instance. The clock constructor
 * sets kind 0, which deletes old finished work rows inside a transaction. The action constructor
 * sets kind 1, which hands the database to that action.
 */
package unnamed;

public final class WorkSpecPruner {
    public final int kind;
    public final Object payload;

    public WorkSpecPruner(WorkClock clock) {
        this.kind = 0;
        clock.getClass();
        this.payload = clock;
    }

    public final void execute(SqlDatabase database) {
        int i = this.kind;
        database.getClass();
        switch (i) {
            case 0:
                // The transaction commits only if execSQL returns; when it throws, endTransaction
                // in finally runs without the success mark and rolls back. The clock is only
                // null-checked, and the cutoff comes from System.currentTimeMillis.
                database.beginTransaction();
                try {
                    ((WorkClock) this.payload).getClass();
                    // removes finished work older than one day that nothing depends on
                    database.execSQL("DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < " + (System.currentTimeMillis() - 86400000) + " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))");
                    database.setTransactionSuccessful();
                    return;
                } finally {
                    database.endTransaction();
                }
            default:
                ((DatabaseAction) this.payload).invoke(database);
                return;
        }
    }

    /**
     * Kind 1 makes execute pass the database to the stored action with no transaction of its own.
     */
    public WorkSpecPruner(DatabaseAction action) {
        this.kind = 1;
        this.payload = action;
    }
}
