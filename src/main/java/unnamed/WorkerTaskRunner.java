/*
 * Runs one of several unrelated jobs, picked by kind, on two stored objects. Kind 0 queues a
 * messaging intent, starts the app's messaging service and returns an int status. Kinds 1 to 3
 * load animation compositions, and kinds 4 to 6 forward to zip-creation helpers. The default kind
 * applies a worker's outcome to the work database and returns true only when it put the work back
 * in the queue.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import com.airbnb.lottie.LottieAnimationView;

import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.zip.ParallelScatterZipCreator;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequest;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntryRequestSupplier;

public final class WorkerTaskRunner implements Callable {
    /**
     * kind selects the branch of call; payload and source are its two arguments, and their
     * expected types depend on kind.
     */
    public final int kind;
    public final Object payload;
    public final Object source;

    public WorkerTaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.source = obj2;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        // Becomes the default branch's Boolean result and is set only where the work is
        // rescheduled or re-enqueued.
        boolean z = false;
        String str = null;
        switch (i) {
            case 0: {
                Context context = (Context) this.payload;
                Intent intent = (Intent) this.source;
                MessagingServiceLauncher launcher = MessagingServiceLauncher.getInstance();
                launcher.getClass();
                Log.isLoggable("FirebaseMessaging", 3);
                ((ArrayDeque) launcher.pendingEvents).offer(intent);
                // The incoming intent has already been queued on the launcher's pendingEvents; the
                // intent actually started carries only the action and this app's package.
                Intent intent2 = new Intent("com.google.firebase.MESSAGING_EVENT");
                intent2.setPackage(context.getPackageName());
                // The service class name is resolved once under the launcher's lock and cached in
                // serviceClassName, so later calls skip the package-manager lookup.
                synchronized (launcher) {
                    String str2 = (String) launcher.serviceClassName;
                    if (str2 != null) {
                        str = str2;
                    } else {
                        ResolveInfo resolveService = context.getPackageManager().resolveService(intent2, 0);
                        if (resolveService != null) {
                            ServiceInfo serviceInfo = resolveService.serviceInfo;
                            // Only a service declared in this app's own package is accepted;
                            // otherwise the name stays null and the intent is started without an
                            // explicit class.
                            if (serviceInfo != null && context.getPackageName().equals(serviceInfo.packageName)) {
                                String name = serviceInfo.name;
                                if (name != null) {
                                    // A leading dot means the name is relative to the package, so
                                    // ".Svc" in package "p" becomes "p.Svc".
                                    if (name.startsWith(".")) {
                                        launcher.serviceClassName = context.getPackageName() + serviceInfo.name;
                                    } else {
                                        launcher.serviceClassName = serviceInfo.name;
                                    }
                                    str = (String) launcher.serviceClassName;
                                }
                            }
                        }
                    }
                }
                if (str != null) {
                    Log.isLoggable("FirebaseMessaging", 3);
                    intent2.setClassName(context.getPackageName(), str);
                }
                // Status trace: a null result from starting gives 404, a non-null component gives
                // -1, an IllegalStateException gives 402, and a SecurityException keeps 401.
                int resultCode = 401;
                try {
                    // With wake-lock permission the service is started through the wakeful helper,
                    // otherwise through startService directly.
                    resultCode = (launcher.hasWakeLockPermission(context) ? CryptoUtils.startWakefulService(context, intent2) : context.startService(intent2)) == null ? 404 : -1;
                } catch (SecurityException unused) {
                } catch (IllegalStateException e) {
                    e.toString();
                    resultCode = 402;
                }
                return resultCode;
            }
            // Cases 1 to 3 return the loader's result unchanged, with source passed through as the
            // string argument.
            case 1:
                return LottieAnimationView.a((LottieAnimationView) this.payload, (String) this.source);
            case 2:
                return CompositionLoader.fromJsonStreamSync((InputStream) this.payload, (String) this.source);
            case 3:
                return CompositionLoader.fromZipStreamSync(null, (ZipInputStream) this.payload, (String) this.source);
            case 4:
                ParallelScatterZipCreator.a((ParallelScatterZipCreator) this.payload, (ZipArchiveEntryRequestSupplier) this.source);
                throw null;
            case 5:
                return ParallelScatterZipCreator.c((ParallelScatterZipCreator) this.payload, (Callable) this.source);
            case 6:
                ParallelScatterZipCreator.b((ParallelScatterZipCreator) this.payload, (ZipArchiveEntryRequest) this.source);
                throw null;
            default: {
                // Applies a worker outcome: finished, error or stopped, each with its own database
                // updates.
                WorkerOutcome outcome = (WorkerOutcome) this.payload;
                WorkExecution execution = (WorkExecution) this.source;
                String workSpecId = execution.workSpecId;
                WorkSpecStore workSpecDao = execution.workSpecDao;
                // A finished outcome first deletes the work's stored progress, then acts on the
                // state read before that delete.
                if (outcome instanceof FinishedOutcome) {
                    WorkResult result = ((FinishedOutcome) outcome).result;
                    WorkState state = workSpecDao.getState(workSpecId);
                    ProgressDao progressDao = execution.database.workProgressDao();
                    RoomDb progressDatabase = (WorkDatabase_Impl) progressDao.database;
                    // The inner finally ends the transaction, committing only when the delete
                    // returned; the outer finally releases the shared statement whether or not the
                    // delete succeeded.
                    progressDatabase.assertNotSuspendingTransaction();
                    SharedStatement deleteStatement = (DeleteProgressStatement) progressDao.deleteStatement;
                    BoundStatement statement = deleteStatement.acquire();
                    statement.bindString(1, workSpecId);
                    try {
                        progressDatabase.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            progressDatabase.setTransactionSuccessful();
                        } finally {
                            progressDatabase.endTransaction();
                        }
                    } finally {
                        deleteStatement.release(statement);
                    }
                    // A null state means no such work row, so all further handling is skipped and
                    // false is returned.
                    if (state != null) {
                        if (state == WorkState.RUNNING) {
                            WorkSpecRecord workSpec = execution.workSpec;
                            if (result instanceof SuccessResult) {
                                int level = WorkerLogging.level;
                                WorkLogger.get().getClass();
                                // Periodic work is reset for its next run instead of being marked
                                // succeeded.
                                if (workSpec.isPeriodic()) {
                                    execution.resetPeriodic();
                                } else {
                                    workSpecDao.setState(WorkState.SUCCEEDED, workSpecId);
                                    WorkData outputData = ((SuccessResult) result).outputData;
                                    outputData.getClass();
                                    workSpecDao.setOutput(workSpecId, outputData);
                                    execution.clock.getClass();
                                    long currentTimeMillis = System.currentTimeMillis();
                                    DependencyStore dependencyDao = execution.dependencyDao;
                                    // Each dependent that is still BLOCKED is checked by counting
                                    // its prerequisites whose state is not 2. It is set ENQUEUED
                                    // only when that count is zero. Every dependent unblocked in
                                    // this loop gets the same enqueue time, read once before the
                                    // loop.
                                    for (String dependentId : (ArrayList<String>) dependencyDao.getDependentWorkIds(workSpecId)) {
                                        if (workSpecDao.getState(dependentId) == WorkState.BLOCKED) {
                                            SqlQuery query = SqlQuery.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                                            query.bindString(1, dependentId);
                                            RoomDb dependencyDatabase = (WorkDatabase_Impl) dependencyDao.database;
                                            dependencyDatabase.assertNotSuspendingTransaction();
                                            Cursor cursor = dependencyDatabase.query(query, null);
                                            boolean unblocked;
                                            try {
                                                // An empty cursor counts as still blocked, so the
                                                // dependent stays BLOCKED.
                                                unblocked = cursor.moveToFirst() && cursor.getInt(0) != 0;
                                            } finally {
                                                cursor.close();
                                                query.release();
                                            }
                                            if (unblocked) {
                                                int logLevel = WorkerLogging.level;
                                                WorkLogger.get().getClass();
                                                workSpecDao.setState(WorkState.ENQUEUED, dependentId);
                                                workSpecDao.setLastEnqueueTime(currentTimeMillis, dependentId);
                                            }
                                        }
                                    }
                                }
                            } else if (result instanceof RetryResult) {
                                int level = WorkerLogging.level;
                                WorkLogger.get().getClass();
                                // A retry result reschedules the work and makes the result true.
                                execution.reschedule(-256);
                                z = true;
                            } else {
                                int level = WorkerLogging.level;
                                WorkLogger.get().getClass();
                                // Any other result: periodic work resets, while one-off work is
                                // marked failed with that result.
                                if (workSpec.isPeriodic()) {
                                    execution.resetPeriodic();
                                } else {
                                    execution.setFailed(result);
                                }
                            }
                        } else if (!state.isFinished()) {
                            // A state other than RUNNING that is not yet finished is rescheduled
                            // with a different argument than a retry; a finished state is left
                            // alone and false is returned.
                            execution.reschedule(-512);
                            z = true;
                        }
                    }
                } else if (outcome instanceof ErrorOutcome) {
                    // An error outcome marks the work failed and returns false without touching
                    // stored progress.
                    execution.setFailed(((ErrorOutcome) outcome).result);
                } else if (outcome instanceof StoppedOutcome) {
                    int stopReason = ((StoppedOutcome) outcome).stopReason;
                    WorkState state = workSpecDao.getState(workSpecId);
                    // Work that is gone or already finished is left unchanged and false is
                    // returned.
                    if (state == null || state.isFinished()) {
                        int level = WorkerLogging.level;
                        WorkLogger logger = WorkLogger.get();
                        Objects.toString(state);
                        logger.getClass();
                    } else {
                        int level = WorkerLogging.level;
                        WorkLogger logger = WorkLogger.get();
                        state.toString();
                        logger.getClass();
                        // Otherwise the work goes back to ENQUEUED with the stop reason recorded
                        // and its scheduled time set to -1, and the result becomes true.
                        workSpecDao.setState(WorkState.ENQUEUED, workSpecId);
                        workSpecDao.setStopReason(stopReason, workSpecId);
                        workSpecDao.markWorkSpecScheduled(-1L, workSpecId);
                        z = true;
                    }
                } else {
                    // Any other outcome type goes to the shared helper's throwNotSupported; null
                    // is returned only if that call comes back.
                    ListenerErrorHelper.shared.throwNotSupported();
                    return null;
                }
                return Boolean.valueOf(z);
            }
        }
    }
}
