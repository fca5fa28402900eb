/*
 * Holds a foreground controller, a task executor and a work DAO taken from the work database at
 * construction; the static block creates a log tag when the class loads.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkForegroundUpdater {
   public final ForegroundController workSpecDao;
   public final WorkDao dao;
   public final MessagingWorkerState taskExecutor;

   static {
      LogTags.createTag("WMFgUpdater");
   }

   public WorkForegroundUpdater(WorkDatabase database, ForegroundController controller, MessagingWorkerState executor) {
      this.workSpecDao = controller;
      this.taskExecutor = executor;
      this.dao = database.g();
   }
}
