/*
 * Lets a running SDK task be cancelled cooperatively. The worker registers its current streams and
 * polls isCancelled(). cancel(), possibly from another thread, sets the flag and then closes those
 * streams so that blocked reads or writes stop. After finish(), cancel() does nothing. Passing
 * null to a setter clears that stream.
 */
package ru.cytatix.ckey.sdk.v1;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Управление выполнением асинхронных задач в SDK. Реализует идею кооперативного выключения Thread,
 * где контрагент по взаимодействию может проверять cancel-статус и корректно завершать
 * выполнение, закрывая соединение с ЦК.
 */
public final class AsyncTask {

    private static final String TAG = "AsyncTask";

    private InputStream inputStream = null;
    private OutputStream outputStream = null;
    /**
     * Once finish() sets this, cancel() returns early and leaves the flag and the streams
     * untouched.
     */
    private boolean isFinished = false;

    public void setInputStream(InputStream inputStream) {
        _LogSystem.v(TAG, (inputStream == null ? "Clearing" : "Setting") + " input stream");
        this.inputStream = inputStream;
    }

    public void setOutputStream(OutputStream outputStream) {
        _LogSystem.v(TAG, (outputStream == null ? "Clearing" : "Setting") + " output stream");
        this.outputStream = outputStream;
    }

    public void finish() {
        isFinished = true;
    }

    /**
     * Volatile, so a cancel made on another thread is seen by the worker polling isCancelled().
     */
    volatile private boolean isCancelled = false;

    public void cancel() {
        if (isFinished) {
            _LogSystem.v(TAG, "Task has been already finished");
            return;
        }
        if (isCancelled) {
            _LogSystem.v(TAG, "Task has been already cancelled");
            return;
        }
        // The flag is set before the streams are closed, so a worker woken by a stream exception
        // already sees the task as cancelled.
        isCancelled = true;
        if (inputStream != null) {
            try {
                _LogSystem.v(TAG, "Trying to close input stream");
                inputStream.close();
            } catch (Exception ignored) {
                _LogSystem.w(TAG, "Failed to close input stream", ignored);
            }
        }
        if (outputStream != null) {
            try {
                _LogSystem.v(TAG, "Trying to close output stream");
                outputStream.close();
            } catch (Exception ignored) {
                _LogSystem.w(TAG, "Failed to close output stream", ignored);
            }
        }
    }

    public boolean isCancelled() {
        return isCancelled;
    }
}
