package ru.ralvitor.rtpcscbridge;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import ru.ralvitor.rttransport.RtCore;
import ru.ralvitor.rttransport.RtTransport;
import ru.ralvitor.rttransport.RtTransportExtension;

import unnamed.LogConfig;

/**
 * <p>Задает контекст приложения для нативной библиотеки и выдает транспорт {@link RtTransport}.</p>
 */
public final class RtPcscBridge {
    public static final int LOG_LEVEL_DEFAULT = 0;

    /**
     * The reference is atomic so that concurrent setAppContext calls race only on compareAndSet.
     */
    private static final AtomicReference<Application> appContext = new AtomicReference<>(null);

    private RtPcscBridge() {}

    public static void enableDebugLogs() {
        LogConfig.logLevel = 3;
    }

    public static RtTransport getTransport() {
        if (appContext.get() != null) {
            // Only a stored context is required before RtCore.getInstance is reached.
            return RtCore.getInstance();
        } else {
            throw new IllegalStateException("Application context was not set, probably setAppContext was not called");
        }
    }

    public static RtTransportExtension getTransportExtension() {
        if (appContext.get() != null) {
            return RtCore.getInstance();
        } else {
            throw new IllegalStateException("Application context was not set, probably setAppContext was not called");
        }
    }

    /**
     * @param context любой контекст; используется контекст приложения
     * @return false, если контекст равен null или нативную библиотеку не удалось инициализировать
     */
    public static boolean setAppContext(Context context) {
        if (context == null) {
            return false;
        }

        // The cast assumes the application context is an Application, as it is for an Android app.
        Application newAppContext = (Application) context.getApplicationContext();

        /*
        Контекст приложения задается только один раз: нативная библиотека
        загружается и инициализируется лишь тем вызовом, который его установил.
        */
        while (true) {
            // A failed compareAndSet with a non-null value means another call stored its context
            // first; this call then loads nothing and returns true. The loop repeats only if the
            // reference reads null again.
            if (appContext.compareAndSet(null, newAppContext)) {
                try {
                    System.loadLibrary("rtconnection");
                    setNativeAppContext(newAppContext);
                } catch (Throwable t) {
                    return false;
                }
                break;
            } else if (appContext.get() != null) {
                break;
            }
        }

        // Both the storing call and every later call reach this line, so RtCore is created once a
        // context exists.
        RtCore.getInstance();
        return true;
    }

    private static native void setNativeAppContext(Application appContext);
}
