/*
 * Exposes a single AppLogger, read from AppLogger.instance when the class is initialized. If no
 * instance exists yet, one is first created there, under a lock on the AppLogger class.
 */
package ru.evtatia.sdk.auth.utils;

import java.util.logging.Logger;

import unnamed.AppLogger;
import unnamed.DefaultsProvider;
import unnamed.EnumMapFactory;
import unnamed.MessagingWorkerState;
import unnamed.WorkerStates;

public abstract class LoggerHolder {

    public static final AppLogger logger;

    static {
        Logger sharedLogger = AppLogger.logger;
        Class<AppLogger> lockClass = AppLogger.class;
        AppLogger current;
        // lazily creates the shared instance
        synchronized (lockClass) {
            if (AppLogger.instance == null) {
                MessagingWorkerState state = WorkerStates.current;
                EnumMapFactory factory = new EnumMapFactory(9);
                AppLogger created = new AppLogger(factory, DefaultsProvider.get());
                // This thread already holds this monitor, and Java monitors are reentrant, so the
                // nested block enters at once.
                synchronized (lockClass) {
                    AppLogger.instance = created;
                }
            }
            current = AppLogger.instance;
        }
        logger = current;
    }

}
