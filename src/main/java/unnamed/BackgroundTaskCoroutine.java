/*
 * Runs one of thirty small coroutine jobs from a single suspend-lambda class, chosen by the task
 * id fixed at construction: ids 0 to 28 have their own branch and any other id takes the default
 * branch. Each instance keeps a mutable input and a final payload, and every branch casts them to
 * the types it expects. The coroutine machinery calls create to copy a template for a new
 * argument, and invoke builds a fresh copy and runs invokeSuspend once with the unit value as the
 * resume result. Most branches first rethrow a failed resume result, then do their job: launching
 * and swapping jobs, checking installed packages, fetching a capped-size image, reading and
 * trimming a log file, opening URIs, filling OTP fields, sharing links, reporting uncaught errors,
 * grouping sensor readings, registering display listeners, exposing a WebView bridge, or reading a
 * small file. Nothing is suspended inside the branches, so each call finishes in a single pass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

import app.spay.D2;
import app.spay.L2;
import app.spay.La;
import app.spay.Mi;

import ru.fp.sdk.corext.B0;
import ru.fp.sdk.corext.Mb;
import ru.fp.sdk.corext.gh;

import spay.sdk.domain.model.response.OrderScreenDataResponse;
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody;
import spay.sdk.domain.model.response.bnpl.BnplPayment;
import spay.sdk.domain.model.response.bnpl.GraphBnpl;
import spay.sdk.view.otpTextView.SpayOtpTextView;

/**
 * Dispatch relies on taskId matching the concrete types held in input and payload, so a
 * constructor call with the wrong id or wrong object fails with a ClassCastException only when
 * invokeSuspend runs.
 */
public final class BackgroundTaskCoroutine extends SuspendLambda implements Function2 {
    /**
     * Fixed per instance, and create and invoke always pass the same id to the copies they build,
     * so a template and its copies run the same branch.
     */
    public final int taskId;
    /**
     * Left null by the two constructors without an input parameter until create or invoke assigns
     * the coroutine argument; for ids 4, 5, 15, 20 to 26 and 29 it is set at construction and
     * copied forward instead.
     */
    public Object input;
    /**
     * Carries the fixed collaborator of a task (a fragment, a registry, a listener, a file) and is
     * never reassigned, so every copy made by create shares the same object.
     */
    public final Object payload;

    /**
     * Only constructor that hard-codes its id: task 24, which needs a WebView as input and a
     * bridge configuration as payload.
     */
    public BackgroundTaskCoroutine(WebView webView, Continuation continuation, ru.fp.sdk.corext.td bridgeConfig) {
        super(2, continuation);
        this.taskId = 24;
        this.input = webView;
        this.payload = bridgeConfig;
    }

    /**
     * Task 28 body: returns the file's text, or null when the file is absent, is a directory, is
     * empty, exceeds the size cap, or fails to read; read errors are logged, never thrown.
     */
    private final Object readFileText(Object result) {
        // Rethrows the exception held by a failed resume result before any work begins, the
        // standard guard at the top of a coroutine body; every branch except 5 and 24 does this
        // first, and those two do it after reading fields.
        ResultUtils.throwOnFailure(result);
        File file = (File) this.payload;
        // A missing path or a directory falls straight through to the final return of null without
        // logging anything.
        if (file.exists() && file.isFile()) {
            // With a cap of 8192 bytes the cast to int below cannot overflow; a length of, say,
            // 5000 yields a 5000-byte buffer.
            long length = file.length();
            // only small, non-empty files are read
            if (length != 0L && length <= 8192L) {
                // Holds whichever throwable ended the read, so the labeled block can exit from
                // three different stages into one logging path.
                Throwable error;
                // Any failure breaks out of this block to the logging code below, while the
                // success path returns from inside it, so the decoding and logging run only on
                // failure.
                read: {
                    FileInputStream stream;
                    int size;
                    try {
                        // If opening fails no stream exists yet, so the error is recorded without
                        // any close call.
                        stream = new FileInputStream(file);
                        size = (int) length;
                    } catch (Throwable e) {
                        error = e;
                        break read;
                    }
                    byte[] buffer;
                    try {
                        buffer = new byte[size];
                        // Only a single read call is made, and whatever it places in the buffer is
                        // what the string is built from.
                        stream.read(buffer);
                    } catch (Throwable e) {
                        try {
                            // Closes the stream while keeping the read exception as the primary
                            // error; if closing itself throws, that close error replaces it in the
                            // branch below.
                            IoUtils.closeFinally(stream, e);
                            error = e;
                        } catch (Throwable closeError) {
                            error = closeError;
                        }
                        break read;
                    }
                    try {
                        // Closing happens before decoding so the stream is released even though
                        // the method returns on the next line.
                        IoUtils.closeFinally(stream, null);
                        // The bytes are decoded with the charset constant used for file contents,
                        // not the default one used for the log strings.
                        return new String(buffer, Charsets.FILE_CONTENT);
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // Wrapping the error in a failure result lets the shared exceptionOrNull helper
                // below extract it the same way case 26 does.
                FailureResult failure = new FailureResult(error);
                // decode the log tag
                byte[] tagBytes = {67, -53, -32, -58, -71, 108, -59, -32, 111, -9, 58, -83, 100, 117, 62, 64, 100, -48, -86,
                        -28, -47, 73, -75, -23, -73, 64, 100, 95, -67, 80, 33, -108, 20, 114, -88, 69, 78, 32, 111,
                        -119, 98, 118, -45, -23, 105, 4, 122, -61, -39, 100, 5, -101, -75, 127, 101, -60, 120, -84, 114,
                        -56, -79, -97, 107};
                // Each step is added to the position after a byte is taken, so it controls how
                // many table entries are skipped before the next byte is picked; once the step
                // list runs out, only the helper's own advance moves the position.
                Integer[] tagSteps = {new Integer(4), new Integer(2), new Integer(4), new Integer(2), new Integer(4),
                        new Integer(4), new Integer(2), new Integer(3), new Integer(4), new Integer(2), new Integer(2),
                        new Integer(4), new Integer(4), new Integer(3), new Integer(4)};
                List tagStepList = CollectionUtils.listOf(tagSteps);
                // Receives the picked bytes one at a time, and is turned into a byte array after
                // the loop.
                ArrayList tagList = new ArrayList<>();
                int position = 0;
                int step = 0;
                // The loop ends as soon as the position reaches the bound, so bytes past it are
                // never read.
                while (position < 63) {
                    position = ByteLists.appendAndAdvance(tagBytes[position], tagList, position, 1);
                    if (step < tagStepList.size()) {
                        position += ((Number) tagStepList.get(step)).intValue();
                        step++;
                    }
                }
                // The log tag is built from the picked bytes with the default charset, in the same
                // way as the message below.
                String tag = new String(Collections2.toByteArray(tagList), Charsets.DEFAULT);
                // decode the log message
                byte[] messageBytes = {70, -78, -95, 54, 97, -84, 70, -18, 70, 105, -71, -12, 30, 108, 58, -72, 79, 92, 101,
                        -114, 126, 100, 55, 78, -91, -14, 32, -86, -24, -75, 116, -128, 55, 111, -31, -124, 32, -52,
                        -80, 114, -59, 85, 39, 40, 101, 124, 92, -30, -62, 97, -31, 77, 53, 100, 73, -112, 61, 32, 56,
                        17, 76, 10, 99, 1, -96, 60, -102, 108, -20, -65, -77, -22, 111, 100, -31, 7, 20, 117, -86, -50,
                        -33, 96, 100, 127, 110, 87, 20, 32, 56, 70, 105, 49, 29, 80, 100, -44, 61};
                // Step list for the message table, applied in the same way as the tag steps above.
                Integer[] messageSteps = {new Integer(3), new Integer(4), new Integer(3), new Integer(4), new Integer(2),
                        new Integer(4), new Integer(3), new Integer(2), new Integer(2), new Integer(2), new Integer(4),
                        new Integer(4), new Integer(3), new Integer(3), new Integer(4), new Integer(4), new Integer(4),
                        new Integer(4), new Integer(4), new Integer(4), new Integer(2), new Integer(3), new Integer(2)};
                List messageStepList = CollectionUtils.listOf(messageSteps);
                ArrayList messageList = new ArrayList<>();
                int messagePosition = 0;
                int messageStep = 0;
                // Same pick-and-skip walk as the tag loop, over the message table with its own
                // bound.
                while (messagePosition < 97) {
                    messagePosition = ByteLists.appendAndAdvance(messageBytes[messagePosition], messageList, messagePosition, 1);
                    if (messageStep < messageStepList.size()) {
                        messagePosition += ((Number) messageStepList.get(messageStep)).intValue();
                        messageStep++;
                    }
                }
                String message = new String(Collections2.toByteArray(messageList), Charsets.DEFAULT);
                // Always non-null here because a failure result was built just above; the check
                // keeps the same shape as the other logging paths.
                Throwable failureCause = Result.exceptionOrNull(failure);
                if (failureCause != null) {
                    // Logs the tag, message and cause; nothing is rethrown, so the caller only
                    // ever sees null for a failed read.
                    ru.fp.sdk.corext.dc.c(tag, message, failureCause, false);
                }
            }
        }
        // Shared exit for every non-successful path; only the successful read returns from inside
        // the labeled block.
        return null;
    }

    @Override
    public final Continuation create(Object argument, Continuation continuation) {
        // Makes a fresh coroutine with the same id and payload for one run; for most ids the
        // argument becomes its input, while ids 4, 5, 15, 20 to 26 and the default reuse this
        // instance's input and ignore the argument.
        switch (this.taskId) {
            case 0: {
                // Task 0 takes the coroutine scope as input; the scope is later used to launch the
                // replacement job.
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((JobSwitcher) this.payload, continuation, 0);
                task.input = argument;
                return task;
            }
            case 1: {
                // The continuation-first constructor is used here and in several other cases; it
                // stores the same fields as the payload-first one.
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (Function1) this.payload, 1);
                task.input = argument;
                return task;
            }
            case 2: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((RankedState) this.payload, continuation, 2);
                task.input = argument;
                return task;
            }
            case 3: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Function2) this.payload, continuation, 3);
                task.input = argument;
                return task;
            }
            case 4:
                // Input is copied from this instance, so the package name is fixed when the
                // template is built, not when the coroutine starts.
                return new BackgroundTaskCoroutine((String) this.input, (PushHostChecker) this.payload, continuation, 4);
            case 5:
                // The image URL likewise comes from this instance's input; the argument is not
                // used for task 5.
                return new BackgroundTaskCoroutine((String) this.input, (Components.TaggedHolder) this.payload, continuation, 5);
            case 6: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Components.DataHolder) this.payload, continuation, 6);
                task.input = argument;
                return task;
            }
            case 7: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Components.DataHolder) this.payload, continuation, 7);
                task.input = argument;
                return task;
            }
            case 8: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (D2) this.payload, 8);
                task.input = argument;
                return task;
            }
            case 9: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (Mi) this.payload, 9);
                task.input = argument;
                return task;
            }
            case 10: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((npi.spay.pr) this.payload, continuation, 10);
                task.input = argument;
                return task;
            }
            case 11: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (npi.spay.l9) this.payload, 11);
                task.input = argument;
                return task;
            }
            case 12: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((npi.spay.fc) this.payload, continuation, 12);
                task.input = argument;
                return task;
            }
            case 13: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((La) this.payload, continuation, 13);
                task.input = argument;
                return task;
            }
            case 14: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Observer) this.payload, continuation, 14);
                task.input = argument;
                return task;
            }
            case 15:
                // The throwable to report travels as input from the template, so each copy reports
                // the same error.
                return new BackgroundTaskCoroutine((Throwable) this.input, (npi.spay.z00) this.payload, continuation, 15);
            case 16: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (npi.spay.n7) this.payload, 16);
                task.input = argument;
                return task;
            }
            case 17: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Components.UriResolver) this.payload, continuation, 17);
                task.input = argument;
                return task;
            }
            case 18: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (npi.spay.av) this.payload, 18);
                task.input = argument;
                return task;
            }
            case 19: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine(continuation, (npi.spay.dg) this.payload, 19);
                task.input = argument;
                return task;
            }
            case 20:
                return new BackgroundTaskCoroutine((com.vk.push.core.feature.h) this.input, (ru.fp.sdk.corext.c7) this.payload, continuation, 20);
            case 21:
                // Task 21 and the default branch both hand locations to the same static method;
                // this one passes a whole list held as payload.
                return new BackgroundTaskCoroutine((ru.fp.sdk.corext.ek) this.input, (List) this.payload, continuation, 21);
            case 22:
                // Tasks 22 and 25 both carry a DisplayManager as input, one to unregister and one
                // to register a listener.
                return new BackgroundTaskCoroutine((DisplayManager) this.input, (DisplayManager.DisplayListener) this.payload, continuation, 22);
            case 23:
                return new BackgroundTaskCoroutine((ItemSelector) this.input, (Integer) this.payload, continuation, 23);
            case 24:
                // Calls the dedicated task-24 constructor, whose argument order differs from the
                // generic ones.
                return new BackgroundTaskCoroutine((WebView) this.input, continuation, (ru.fp.sdk.corext.td) this.payload);
            case 25:
                return new BackgroundTaskCoroutine((DisplayManager) this.input, (B0) this.payload, continuation, 25);
            case 26:
                return new BackgroundTaskCoroutine((ru.fp.sdk.corext.o7) this.input, (ru.fp.sdk.corext.h8) this.payload, continuation, 26);
            case 27: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((ru.fp.sdk.corext.gf) this.payload, continuation, 27);
                task.input = argument;
                return task;
            }
            case 28: {
                // The file to read is the payload; the argument, a coroutine scope, only becomes
                // input and is not used by the read.
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((File) this.payload, continuation, 28);
                task.input = argument;
                return task;
            }
            default:
                // Any id outside 0 to 28 is rebuilt as id 29, which wraps a single location in a
                // list before forwarding it.
                return new BackgroundTaskCoroutine((ru.fp.sdk.corext.ek) this.input, (Location) this.payload, continuation, 29);
        }
    }

    @Override
    public final Object invoke(Object argument, Object continuation) {
        // Unit is both the resume value passed to the body and the return value for tasks whose
        // own result is discarded.
        KotlinUnit unit = KotlinUnit.INSTANCE;
        // Ids 0 to 6, 12, 17, 20 and 28 return what invokeSuspend produced; all other ids run the
        // body and return unit regardless of its result.
        switch (this.taskId) {
            case 0:
                // Going through create gives each call its own instance, so the template's input
                // is never overwritten by a concurrent call.
                return ((BackgroundTaskCoroutine) create((CoroutineScope2) argument, (Continuation) continuation)).invokeSuspend(unit);
            case 1:
                return ((BackgroundTaskCoroutine) create((DelegatingSource) argument, (Continuation) continuation)).invokeSuspend(unit);
            case 2:
                return ((BackgroundTaskCoroutine) create((RankedState) argument, (Continuation) continuation)).invokeSuspend(unit);
            case 3:
                return ((BackgroundTaskCoroutine) create((CoroutineScope2) argument, (Continuation) continuation)).invokeSuspend(unit);
            case 4:
                // Built directly rather than through create, which gives the same result because
                // task 4 ignores the argument anyway.
                return new BackgroundTaskCoroutine((String) this.input, (PushHostChecker) this.payload, (Continuation) continuation, 4).invokeSuspend(unit);
            case 5:
                return ((BackgroundTaskCoroutine) create((CoroutineScope2) argument, (Continuation) continuation)).invokeSuspend(unit);
            case 6:
                return ((BackgroundTaskCoroutine) create((CoroutineScope2) argument, (Continuation) continuation)).invokeSuspend(unit);
            case 7:
                ((BackgroundTaskCoroutine) create((ObserverRegistry) argument, (Continuation) continuation)).invokeSuspend(unit);
                return unit;
            case 8: {
                // Inlines what create does for task 8: a new instance with the argument as input,
                // then a single run.
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Continuation) continuation, (D2) this.payload, 8);
                task.input = argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 9: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Continuation) continuation, (Mi) this.payload, 9);
                task.input = argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 10: {
                // The argument is expected to be the approval request that task 10 forwards to the
                // payload's handler.
                npi.spay.ah requestPaymentApprove = (npi.spay.ah) argument;
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((npi.spay.pr) this.payload, (Continuation) continuation, 10);
                task.input = requestPaymentApprove;
                task.invokeSuspend(unit);
                return unit;
            }
            case 11: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Continuation) continuation, (npi.spay.l9) this.payload, 11);
                task.input = argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 12: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((npi.spay.fc) this.payload, (Continuation) continuation, 12);
                // The argument may be null; task 12 then reports a null amount and returns a null
                // plan.
                task.input = (OrderScreenDataResponse) argument;
                return task.invokeSuspend(unit);
            }
            case 13: {
                npi.spay.jy shareLink = (npi.spay.jy) argument;
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((La) this.payload, (Continuation) continuation, 13);
                task.input = shareLink;
                task.invokeSuspend(unit);
                return unit;
            }
            case 14: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Observer) this.payload, (Continuation) continuation, 14);
                // Task 14 needs the registry as input and the single observer to remove as
                // payload.
                task.input = (ObserverRegistry) argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 15:
                new BackgroundTaskCoroutine((Throwable) this.input, (npi.spay.z00) this.payload, (Continuation) continuation, 15).invokeSuspend(unit);
                return unit;
            case 16: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Continuation) continuation, (npi.spay.n7) this.payload, 16);
                task.input = argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 17: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Components.UriResolver) this.payload, (Continuation) continuation, 17);
                // The cast checks the argument type early, although task 17 reads its context from
                // the payload and never uses this scope.
                task.input = (CoroutineScope2) argument;
                return task.invokeSuspend(unit);
            }
            case 18: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Continuation) continuation, (npi.spay.av) this.payload, 18);
                task.input = argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 19: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((Continuation) continuation, (npi.spay.dg) this.payload, 19);
                task.input = argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 20:
                return new BackgroundTaskCoroutine((com.vk.push.core.feature.h) this.input, (ru.fp.sdk.corext.c7) this.payload, (Continuation) continuation, 20)
                        .invokeSuspend(unit);
            case 21:
                new BackgroundTaskCoroutine((ru.fp.sdk.corext.ek) this.input, (List) this.payload, (Continuation) continuation, 21).invokeSuspend(unit);
                return unit;
            case 22:
                new BackgroundTaskCoroutine((DisplayManager) this.input, (DisplayManager.DisplayListener) this.payload, (Continuation) continuation, 22).invokeSuspend(unit);
                return unit;
            case 23:
                new BackgroundTaskCoroutine((ItemSelector) this.input, (Integer) this.payload, (Continuation) continuation, 23).invokeSuspend(unit);
                return unit;
            case 24:
                new BackgroundTaskCoroutine((WebView) this.input, (Continuation) continuation, (ru.fp.sdk.corext.td) this.payload).invokeSuspend(unit);
                return unit;
            case 25:
                new BackgroundTaskCoroutine((DisplayManager) this.input, (B0) this.payload, (Continuation) continuation, 25).invokeSuspend(unit);
                return unit;
            case 26:
                new BackgroundTaskCoroutine((ru.fp.sdk.corext.o7) this.input, (ru.fp.sdk.corext.h8) this.payload, (Continuation) continuation, 26).invokeSuspend(unit);
                return unit;
            case 27: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((ru.fp.sdk.corext.gf) this.payload, (Continuation) continuation, 27);
                task.input = (ru.fp.sdk.corext.n7) argument;
                task.invokeSuspend(unit);
                return unit;
            }
            case 28: {
                BackgroundTaskCoroutine task = new BackgroundTaskCoroutine((File) this.payload, (Continuation) continuation, 28);
                // Same pattern as task 17: the scope becomes input but only the payload file is
                // used by the read.
                task.input = (CoroutineScope2) argument;
                return task.invokeSuspend(unit);
            }
            default:
                // Default path mirrors create's default, running id 29 with the stored input and
                // location.
                new BackgroundTaskCoroutine((ru.fp.sdk.corext.ek) this.input, (Location) this.payload, (Continuation) continuation, 29).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Set only by task 24 when an Activity is found in the WebView's context chain.
        Activity activity = null;
        // Shared return slot: null unless a branch assigns it, so tasks 5, 12, 17 and 20 return
        // null by default on their failure paths.
        Object output = null;
        KotlinUnit unit = KotlinUnit.INSTANCE;
        // Read once so every branch can cast the final payload without repeating the field access.
        Object data = this.payload;
        switch (this.taskId) {
            case 0: {
                ResultUtils.throwOnFailure(result);
                CoroutineScope2 scope = (CoroutineScope2) this.input;
                JobSwitcher switcher = (JobSwitcher) data;
                // Takes and clears the current job in one atomic step, so two concurrent swaps
                // cannot both hand the same old job to their new tasks.
                Job previousJob = (Job) switcher.currentJob.getAndSet(null);
                AtomicReference currentJob = switcher.currentJob;
                // The new task receives the previous job, presumably to finish or cancel it before
                // proceeding; the launch uses the scope's default context and start mode.
                LaunchedJob job = BuildersKt.launch(scope, null, null, new SuspendTask(previousJob, switcher, null, 17), 3);
                // publish the new job unless another one was set meanwhile
                do {
                    // Succeeds only while the slot is still empty; if another swap published its
                    // job first, the loop condition fails and false is returned, although the job
                    // launched here has already started.
                    if (currentJob.compareAndSet(null, job)) {
                        return Boolean.valueOf(true);
                    }
                } while (currentJob.get() == null);
                // False tells the caller another job won the slot after this one cleared it.
                return Boolean.valueOf(false);
            }
            case 1: {
                ResultUtils.throwOnFailure(result);
                DelegatingSource source = (DelegatingSource) this.input;
                // Calling getClass on a reference throws a NullPointerException on null, so this
                // line and the similar ones below act as non-null checks.
                source.getClass();
                // The payload function receives a snapshot rather than the live source, so later
                // changes to the source do not affect what it sees.
                SourceSnapshot snapshot = ((DelegatingSourceImpl) source).snapshot();
                return ((Function1) data).invoke(snapshot);
            }
            case 2: {
                ResultUtils.throwOnFailure(result);
                RankedState state = (RankedState) this.input;
                // True only for a terminal state whose rank does not exceed the payload's rank;
                // with a payload rank of 3, a terminal state of rank 2 or 3 gives true and one of
                // rank 4 gives false, and any non-terminal state gives false.
                return Boolean.valueOf(state instanceof TerminalState && state.rank <= ((RankedState) data).rank);
            }
            case 3: {
                ResultUtils.throwOnFailure(result);
                // Looks up the scope context element stored under the owner key; a missing element
                // makes the getClass check below throw.
                ContextElement element = ((CoroutineScope2) this.input).getCoroutineContext().get(ComposableOwner.ELEMENT_KEY);
                element.getClass();
                ScopeContext context = (ScopeContext) element;
                CompletableResult deferred = Completables.create();
                // Starting undispatched lets the payload function begin on the current thread
                // right away, and it completes the deferred value that the blocking wait below
                // reads.
                BuildersKt.startCoroutine(RootScope.INSTANCE, context, StartMode.UNDISPATCHED, new SdkSuspendLambda(deferred, (Function2) data, null, 1));
                // runBlocking may be interrupted; retry until the result is complete
                while (!deferred.isCompleted()) {
                    try {
                        // The blocking call returns the value produced by the waiting block, so on
                        // an uninterrupted run this return is the normal exit.
                        return BuildersKt.runBlocking(context, new SuspendBlock(deferred, null, 14));
                    } catch (Exception e) {
                        if (!(e instanceof InterruptedException)) {
                            throw e;
                        }
                    }
                }
                // Reached when the deferred value completed before or between blocking attempts,
                // so getCompleted does not throw here.
                return deferred.getCompleted();
            }
            case 4: {
                ResultUtils.throwOnFailure(result);
                String packageName = (String) this.input;
                // The package manager is reached through the repository held by the payload; the
                // getClass calls reject a null repository or package name.
                com.vk.push.core.data.repository.j repository = ((PushHostChecker) data).repository;
                repository.getClass();
                packageName.getClass();
                PackageManager packageManager = repository.a.a;
                boolean installed = false;
                try {
                    // The package manager throws NameNotFoundException for an unknown package; the
                    // catch below treats that, and any other throwable, as not installed.
                    packageManager.getPackageInfo(packageName, 0);
                    installed = true;
                } catch (Throwable unused) {
                }
                // Returns the package name paired with the flag, so callers checking several
                // packages can match answers to names.
                return new Pair2(packageName, Boolean.valueOf(installed));
            }
            case 5: {
                // The logger is resolved lazily and only created when a warning or error is
                // actually written.
                LazyValue logger = (LazyValue) ((Components.TaggedHolder) data).value;
                String url = (String) this.input;
                ResultUtils.throwOnFailure(result);
                try {
                    // A blank URL is turned into an exception that the catch below logs, so the
                    // task returns null instead of throwing.
                    if (Strings.isBlank(url)) {
                        throw new IllegalArgumentException("You have to provide a valid URL");
                    }
                    URLConnection connection = new URL(url).openConnection();
                    // Content length is -1 when the server does not send it, which passes this
                    // check; only a declared size above 1048576 bytes (1 MiB) skips decoding.
                    if (connection.getContentLength() > 1048576L) {
                        ((com.vk.push.common.d) logger.getValue()).warn("Image size exceeds 1048576 bytes");
                    } else {
                        // decodeStream returns null for data it cannot decode, so output can stay
                        // null even without an exception.
                        output = BitmapFactory.decodeStream(connection.getInputStream());
                    }
                } catch (Exception e) {
                    ((com.vk.push.common.d) logger.getValue()).error("Could not download image");
                }
                // Null for a blank URL, an oversized or undecodable image, or any exception during
                // the fetch.
                return output;
            }
            case 6: {
                ResultUtils.throwOnFailure(result);
                Components.DataHolder holder = (Components.DataHolder) data;
                Object value;
                try {
                    // Resolving the lazy file and reading it both happen inside the try, so errors
                    // from either end up in the failure result.
                    value = FileUtils.read((File) ((LazyValue) holder.lazyFile).getValue());
                } catch (Throwable th) {
                    value = new FailureResult(th);
                }
                // Errors are returned inside the result wrapper rather than thrown, leaving the
                // caller to inspect success or failure.
                return new Result<>(value);
            }
            case 7: {
                ResultUtils.throwOnFailure(result);
                ObserverRegistry registry = (ObserverRegistry) this.input;
                // Every observer listed in the payload holder is removed in turn from the registry
                // passed as input.
                Iterator iterator = ((List<Observer>) ((Components.DataHolder) data).items).iterator();
                while (iterator.hasNext()) {
                    Observer observer = (Observer) iterator.next();
                    registry.getClass();
                    observer.getClass();
                    // Runs before each removal, so a registry in a bad state stops the loop at the
                    // first observer.
                    registry.checkState();
                    registry.observers.remove(observer);
                }
                return unit;
            }
            case 8: {
                ResultUtils.throwOnFailure(result);
                Uri uri = (Uri) this.input;
                // A VIEW intent lets the system pick an app for the URI; resolution depends on the
                // URI's scheme.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ((D2) data).requireActivity().startActivity(intent);
                return unit;
            }
            case 9: {
                ResultUtils.throwOnFailure(result);
                String otp = (String) this.input;
                // A null code leaves the OTP field unchanged instead of clearing it.
                if (otp != null) {
                    ViewBindingBase binding = ((Mi) data).b_2;
                    if (binding == null) {
                        // The view binding is null once the fragment's view is gone, and the
                        // shared exception from the helper class is thrown instead of writing to a
                        // missing view.
                        throw npi.spay.nj.w;
                    }
                    ((npi.spay.n7) binding).d.setOTP(otp);
                }
                return unit;
            }
            case 10: {
                ResultUtils.throwOnFailure(result);
                npi.spay.ah requestPaymentApprove = (npi.spay.ah) this.input;
                ((npi.spay.mo) ((npi.spay.pr) data).f).a(requestPaymentApprove);
                return unit;
            }
            case 11: {
                ResultUtils.throwOnFailure(result);
                Uri uri = (Uri) this.input;
                npi.spay.l9 fragment = (npi.spay.l9) data;
                // A null URI means there is nothing to load: the web view is hidden (8 is
                // View.GONE), the other view is shown (0 is View.VISIBLE), and a follow-up
                // coroutine runs in the fragment's lifecycle scope.
                if (uri == null) {
                    ViewBindingBase binding = fragment.b_2;
                    if (binding == null) {
                        throw npi.spay.nj.w;
                    }
                    npi.spay.bu views = (npi.spay.bu) binding;
                    views.e.setVisibility(8);
                    views.c.setVisibility(0);
                    // Tied to the fragment's lifecycle scope, so the follow-up is cancelled when
                    // the fragment is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), null, null, new npi.spay.n2(null, fragment), 3);
                } else {
                    String string = uri.toString();
                    string.getClass();
                    // The URL string is kept on the fragment before loading, so other fragment
                    // code can refer to it.
                    fragment.e = string;
                    ViewBindingBase binding = fragment.b_2;
                    if (binding == null) {
                        throw npi.spay.nj.w;
                    }
                    npi.spay.bu views = (npi.spay.bu) binding;
                    WebView webView = views.e;
                    views.c.setVisibility(8);
                    npi.spay.sy callback = new npi.spay.sy(fragment);
                    // The client is installed before loadUrl so that page events from this load
                    // already reach the callback.
                    webView.setWebViewClient(new L2(fragment, callback));
                    webView.loadUrl(string);
                }
                return unit;
            }
            case 12: {
                ResultUtils.throwOnFailure(result);
                OrderScreenDataResponse orderScreenDataResponse = (OrderScreenDataResponse) this.input;
                PaymentPlanBnplResponseBody paymentPlan;
                // Each link in the chain may be null: response, plan, payment graph, payments
                // list, first payment; any null leaves the posted amount null.
                if (orderScreenDataResponse != null) {
                    paymentPlan = orderScreenDataResponse.getPaymentPlanBnplResponseBody();
                } else {
                    paymentPlan = null;
                }
                npi.spay.fc screen = (npi.spay.fc) data;
                if (paymentPlan != null) {
                    GraphBnpl graphBnpl = paymentPlan.getGraphBnpl();
                    if (graphBnpl != null) {
                        List<BnplPayment> payments = graphBnpl.getPayments();
                        if (payments != null) {
                            // Only the first payment's amount is used; an empty list yields null,
                            // the same as a missing graph.
                            BnplPayment bnplPayment = (BnplPayment) Collections2.firstOrNull(payments);
                            if (bnplPayment != null) {
                                output = new Long(bnplPayment.getAmount());
                            }
                        }
                    }
                }
                ((npi.spay.b10) screen).n.j(output);
                // Returns the payment plan itself, not the amount, so callers of invoke receive
                // the plan or null.
                return paymentPlan;
            }
            case 13: {
                ResultUtils.throwOnFailure(result);
                npi.spay.jy shareLink = (npi.spay.jy) this.input;
                Fragment fragment = (La) data;
                try {
                    // A SEND intent with a text/plain type asks the system for apps that accept
                    // shared text.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    Context context = fragment.requireContext();
                    context.getClass();
                    // The share text is built from the link object with the fragment's context.
                    intent.putExtra("android.intent.extra.TEXT", npi.spay.e4.h(shareLink, context));
                    // Wrapping in a chooser makes the system show an app picker with the localized
                    // title instead of using a default app.
                    fragment.startActivity(Intent.createChooser(intent,
                            fragment.getString(ru.evtatia.sdk.kassa.payments.l.spay_bnpl_share_link_choose_application)));
                } catch (Exception e) {
                    LinkedHashSet loggedTags = npi.spay.ws.a;
                    // Any failure, such as requireContext on a detached fragment or no app to
                    // receive the intent, is logged and not rethrown.
                    npi.spay.ws.b(null, e, npi.spay.d1.ERROR, "SHARE LINK EXCEPTION", 1);
                }
                return unit;
            }
            case 14: {
                ResultUtils.throwOnFailure(result);
                ObserverRegistry registry = (ObserverRegistry) this.input;
                Observer observer = (Observer) data;
                registry.getClass();
                observer.getClass();
                // Same validation as task 7, but for a single observer given as payload instead of
                // a list.
                registry.checkState();
                registry.observers.remove(observer);
                return unit;
            }
            case 15: {
                ResultUtils.throwOnFailure(result);
                StringWriter stringWriter = new StringWriter();
                Throwable error = (Throwable) this.input;
                // Captures the full stack trace as text so it can be sent as an event detail
                // below.
                error.printStackTrace(new PrintWriter(stringWriter));
                npi.spay.z00 viewModel = (npi.spay.z00) data;
                npi.spay.tb tracker = viewModel.r;
                Pair2[] details = new Pair2[2];
                // The two detail pairs hold the throwable's toString and its stack trace text.
                details[0] = new Pair2("Exception", error.toString());
                details[1] = new Pair2("StackTrace", stringWriter.toString());
                Map detailMap = MapUtils.mapOf(details);
                // Sends one tracking event carrying the two details; the other arguments are
                // passed as fixed values.
                tracker.c(new npi.spay.ky(npi.spay.k0.EX_PAY, null, npi.spay.s5.EX, detailMap, null, null, null, 114));
                npi.spay.w0 reporter = viewModel.m;
                String message = error.getMessage();
                // A null message is replaced with a fixed phrase, so the report always has text
                // after the prefix.
                String report = "UNCAUGHT_EXCEPTION : ".concat(message == null ? "No exception message" : message);
                ((npi.spay.oe) reporter).a(new npi.spay.os(new npi.spay.pp(report)));
                return unit;
            }
            case 16:
                ResultUtils.throwOnFailure(result);
                // Only an exact TRUE acts; null and false both leave the OTP view alone.
                if (Objects2.areEqual((Boolean) this.input, Boolean.TRUE)) {
                    SpayOtpTextView spayOtpTextView = ((npi.spay.n7) data).d;
                    View view = spayOtpTextView.b;
                    if (view != null) {
                        // Focus is requested at once, and the follow-up task runs on the main
                        // thread 100 ms later.
                        view.requestFocus();
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new RunnableTask(18, spayOtpTextView, view), 100L);
                    }
                }
                return unit;
            case 17: {
                ResultUtils.throwOnFailure(result);
                Components.UriResolver uriResolver = (Components.UriResolver) data;
                Object logText;
                // Ends with logText holding either the trimmed text, null, or a failure result
                // built from the caught error.
                readLog: {
                    Throwable error;
                    failure: {
                        InputStream inputStream;
                        BufferedReader reader;
                        try {
                            // Uses the first external files directory returned for the context.
                            File[] dirs = ContextHelper.getExternalFilesDirs(uriResolver.context, null);
                            dirs.getClass();
                            File dir = (File) ArrayUtils2.first(dirs);
                            File logDir = new File(dir, "SDK_logs");
                            if (!logDir.exists()) {
                                // Creates the log directory if it is absent, so the open below
                                // does not fail just because the folder is missing; mkdir's result
                                // is not checked.
                                logDir.mkdir();
                            }
                            File logFile = new File(logDir, "");
                            // Opens the file through the content resolver with a file URI; a null
                            // stream leaves reader null and the task returns null without logging.
                            inputStream = uriResolver.context.getContentResolver().openInputStream(Uri.fromFile(logFile));
                            if (inputStream != null) {
                                Charset charset = Charsets.DEFAULT;
                                // The stream is decoded with the default charset and buffered in
                                // 8192-character chunks.
                                reader = new BufferedReader(new InputStreamReader(inputStream, charset), 8192);
                            } else {
                                reader = null;
                            }
                        } catch (Throwable e) {
                            error = e;
                            break failure;
                        }
                        try {
                            String text;
                            if (reader != null) {
                                // Reads the whole file into one string before any replacement
                                // takes place.
                                text = TextStreams.readText(reader);
                                logText = text;
                            } else {
                                text = null;
                                logText = null;
                            }
                            // shorten the separator lines of the log
                            if (logText != null && Strings.contains(text,
                                    "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                    false)) {
                                // Replaces every long run of the solid line character with a
                                // shorter run, so the text stays the same apart from separator
                                // length.
                                text = TextReplacer.replace(text,
                                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500",
                                        "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
                                logText = text;
                            }
                            if (logText != null && Strings.contains(text,
                                    "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504",
                                    false)) {
                                // The dotted separators get the same treatment, applied to the
                                // text already trimmed above.
                                logText = TextReplacer.replace(text,
                                        "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504",
                                        "\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504\u2504");
                            }
                        } catch (Throwable e) {
                            try {
                                // On a read or replace error the reader is closed with that error
                                // attached, and a close error replaces it as the recorded cause.
                                LazyKt.closeFinally(reader, e);
                                error = e;
                            } catch (Throwable closeError) {
                                error = closeError;
                            }
                            break failure;
                        }
                        try {
                            // The reader is closed first, then the raw stream, before the text is
                            // returned.
                            LazyKt.closeFinally(reader, null);
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            break readLog;
                        } catch (Throwable e) {
                            error = e;
                        }
                    }
                    // Every failure path ends here, so the logging below sees one failure result
                    // whatever stage failed.
                    logText = new FailureResult(error);
                }
                Throwable failureCause = Result.exceptionOrNull(logText);
                if (failureCause != null) {
                    LinkedHashSet loggedTags = npi.spay.ws.a;
                    // Parsing failures are logged with a fixed label and then swallowed.
                    npi.spay.ws.b(null, failureCause, npi.spay.d1.ERROR, "PARSING LOG FILE ERROR", 1);
                }
                // Returns the log text, or null (the unset output) when reading failed.
                return !(logText instanceof FailureResult) ? logText : output;
            }
            case 18:
                ResultUtils.throwOnFailure(result);
                // Input is expected to be a non-null Boolean; only true plays the sound.
                if (((Boolean) this.input).booleanValue()) {
                    Context context = ((npi.spay.av) data).requireContext();
                    context.getClass();
                    // Creates a player for the failure sound resource and starts it at once,
                    // without keeping a reference to the player.
                    MediaPlayer.create(context, ru.evtatia.sdk.kassa.payments.k.spay_failure_payment_sound).start();
                }
                return unit;
            case 19: {
                ResultUtils.throwOnFailure(result);
                Uri uri = (Uri) this.input;
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                ((npi.spay.dg) data).requireActivity().startActivity(intent);
                return unit;
            }
            case 20: {
                ResultUtils.throwOnFailure(result);
                // The sensor state is reached through the input object's field and cast to the
                // state type.
                ru.fp.sdk.corext.xd state = (ru.fp.sdk.corext.xd) ((com.vk.push.core.feature.h) this.input).y;
                ru.fp.sdk.corext.c7 sensor = (ru.fp.sdk.corext.c7) data;
                ArrayList removed = new ArrayList<>();
                // Walks every sensor group and removes from each the first entry whose owner
                // equals the payload sensor.
                Iterator groups = state.c.values().iterator();
                while (groups.hasNext()) {
                    ArrayList entries = ((ru.fp.sdk.corext.i4) groups.next()).d;
                    int size = entries.size();
                    int position = 0;
                    int index = 0;
                    // Linear scan for the matching entry's index; position counts items seen and
                    // index counts items skipped, so both match until the break.
                    while (true) {
                        if (position >= size) {
                            index = -1;
                            break;
                        }
                        Object item = entries.get(position);
                        position++;
                        if (((ru.fp.sdk.corext.g3) item).b.equals(sensor)) {
                            break;
                        }
                        index++;
                    }
                    ru.fp.sdk.corext.g3 entry = (ru.fp.sdk.corext.g3) entries.get(index);
                    // Removed by index so that only the first matching entry leaves each group,
                    // even if the same sensor appears twice.
                    entries.remove(index);
                    removed.add(entry);
                }
                // Capacity is taken from the removed list's size, since each removed entry becomes
                // one summary.
                ArrayList summaries = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(removed, 10));
                int size = removed.size();
                int position = 0;
                while (position < size) {
                    Object item = removed.get(position);
                    position++;
                    ru.fp.sdk.corext.g3 entry = (ru.fp.sdk.corext.g3) item;
                    // The entry kind's ordinal picks a numeric code: ordinal 0 gives 9, 1 gives
                    // 10, 2 gives 4; for example an entry of the second kind is summarized with
                    // code 10.
                    int ordinal = entry.a.ordinal();
                    int typeCode;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                // Any other ordinal is an unhandled kind: the helper is called and
                                // the task returns null without the summaries.
                                Components.Checks.noWhenBranchMatched();
                                return output;
                            }
                            typeCode = 4;
                        } else {
                            typeCode = 10;
                        }
                    } else {
                        typeCode = 9;
                    }
                    // The count, float value and value array are lazily computed properties of the
                    // entry, read here when the summary is built.
                    int count = ((Number) entry.d.getValue()).intValue();
                    float floatValue = ((Number) entry.g.getValue()).floatValue();
                    Object[] values = (Object[]) entry.h.getValue();
                    ArrayList converted = new ArrayList<>();
                    for (Object value : values) {
                        // Converted values that come back null are dropped, so the summary list
                        // may be shorter than the raw array.
                        ru.fp.sdk.corext.bi bi = ((ru.fp.sdk.corext.t7) value).a();
                        if (bi != null) {
                            converted.add(bi);
                        }
                    }
                    // Each summary holds the kind code, the count, the float value and the
                    // converted values of one removed entry.
                    summaries.add(new ru.fp.sdk.corext.q5(typeCode, count, floatValue, converted));
                }
                output = summaries;
                return output;
            }
            case 21:
                ResultUtils.throwOnFailure(result);
                // Passes the whole payload list in one call; the default branch reaches the same
                // method with a single-item list.
                ru.fp.sdk.corext.ek.c((ru.fp.sdk.corext.ek) this.input, (List) data);
                return unit;
            case 22:
                ResultUtils.throwOnFailure(result);
                ((DisplayManager) this.input).unregisterDisplayListener((DisplayManager.DisplayListener) data);
                return unit;
            case 23:
                ResultUtils.throwOnFailure(result);
                ((ItemSelector) this.input).select((Integer) data, false);
                return unit;
            case 24: {
                ru.fp.sdk.corext.td bridgeConfig = (ru.fp.sdk.corext.td) data;
                ResultUtils.throwOnFailure(result);
                WebView webView = (WebView) this.input;
                Context context = webView.getContext();
                // This helper call runs before the context walk, on every run of task 24.
                ru.fp.sdk.corext.tf.a();
                // find the activity behind the web view's context
                for (; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                        output = activity;
                        break;
                    }
                }
                // The activity is passed on only when one was found; otherwise this step is
                // skipped and the bridge is still added below.
                if (output != null) {
                    ((Mb) bridgeConfig.b).a(activity, false);
                }
                // Object that becomes visible to page scripts once registered as a JavaScript
                // interface.
                ru.fp.sdk.corext.h6 bridge = bridgeConfig.f;
                // decode the interface name
                byte[] nameBytes = {65, 32, -63, 110, -101, -94, -112, 100, -95, -115, 89, 114, 63, 99, 82, 111, 12, -51,
                        120, 105, -122, -97, -33, 84, 100, -118, 41, 32, 83, 125, 77, 100, 80, -44, 6, -34, 107,
                        -71, 27, 51, 75};
                // Step list for the interface name, applied with the same pick-and-skip walk as
                // the log strings.
                Integer[] nameSteps = {new Integer(2), new Integer(3), new Integer(3), new Integer(3), new Integer(3),
                        new Integer(4), new Integer(3), new Integer(2), new Integer(4), new Integer(4)};
                List nameStepList = CollectionUtils.listOf(nameSteps);
                ArrayList nameList = new ArrayList<>();
                int step = 0;
                int position = 0;
                while (position < 41) {
                    position = ByteLists.appendAndAdvance(nameBytes[position], nameList, position, 1);
                    if (step < nameStepList.size()) {
                        position += ((Number) nameStepList.get(step)).intValue();
                        step++;
                    }
                }
                byte[] decodedName = Collections2.toByteArray(nameList);
                Charset charset = Charsets.DEFAULT;
                // Exposes the bridge object to JavaScript in pages loaded by this WebView under
                // the decoded name; pages loaded earlier see it only after a reload.
                webView.addJavascriptInterface(bridge, new String(decodedName, charset));
                return unit;
            }
            case 25:
                ResultUtils.throwOnFailure(result);
                ((DisplayManager) this.input).registerDisplayListener((B0) data, (Handler) gh.b.getValue());
                return unit;
            case 26: {
                ResultUtils.throwOnFailure(result);
                ru.fp.sdk.corext.o7 collector = (ru.fp.sdk.corext.o7) this.input;
                // The collector's state and sensor type choose which group of entries the event is
                // fed to.
                ru.fp.sdk.corext.xd state = collector.d;
                ru.fp.sdk.corext.r sensorType = collector.a;
                ru.fp.sdk.corext.h8 event = (ru.fp.sdk.corext.h8) data;
                long timestamp = event.a;
                state.getClass();
                Object outcome;
                try {
                    // getValue throws NoSuchElementException when the state has no group for this
                    // sensor type, which the catch below records as a failure.
                    ru.fp.sdk.corext.i4 group = (ru.fp.sdk.corext.i4) MapUtils.getValue(sensorType, state.c);
                    ArrayList entries = group.d;
                    ru.fp.sdk.corext.gj listener = group.c;
                    int size = entries.size();
                    int position = 0;
                    while (position < size) {
                        Object item = entries.get(position);
                        position++;
                        ru.fp.sdk.corext.g3 entry = (ru.fp.sdk.corext.g3) item;
                        // The started flag is read and then set, so the listener's start callback
                        // runs only the first time an entry sees an event.
                        boolean started = entry.c;
                        entry.c = true;
                        if (!started) {
                            listener.a(timestamp, entry);
                        }
                        // Every entry in the group gets the event's timestamp and value, whether
                        // or not it was just started.
                        entry.a(timestamp, event.b);
                    }
                    // The listener hears about the event once per event, after all entries have
                    // been updated.
                    listener.b(event);
                    outcome = unit;
                } catch (CancellationException e) {
                    // Cancellation is rethrown so the coroutine can still be cancelled; only other
                    // errors are turned into a failure result.
                    throw e;
                } catch (Throwable e) {
                    outcome = new FailureResult(e);
                }
                // decode the log tag
                byte[] tagBytes = {83, -71, 99, -55, 101, 63, 20, -118, 20, 110, 93, 55, 82, 7, 115, -66, -17, 111, -99,
                        -16, 114, -59, 46, -29, 80, 54, -8, 114, 110, 21, 94, 126, 111, -95, -65, 24, 118, -110,
                        -123, 105, -67, 100, 110, 100, -124, -35, -84, 101, -94, -69, 51, 114, -42, -89};
                // Unlike the earlier tables, these steps are plain autoboxed Integer literals;
                // they drive the same pick-and-skip walk.
                Integer[] tagSteps = {3, 4, 4, 2, 2, 3, 2, 4, 3, 2, 3, 3, 3, 2};
                List tagStepList = CollectionUtils.listOf(tagSteps);
                ArrayList tagList = new ArrayList<>();
                int position = 0;
                int step = 0;
                // Both strings are decoded on every run of task 26, even when no error occurred
                // and nothing is logged.
                while (position < 54) {
                    position = ByteLists.appendAndAdvance(tagBytes[position], tagList, position, 1);
                    if (step < tagStepList.size()) {
                        position += ((Number) tagStepList.get(step)).intValue();
                        step++;
                    }
                }
                byte[] decodedTag = Collections2.toByteArray(tagList);
                Charset tagCharset = Charsets.DEFAULT;
                String tag = new String(decodedTag, tagCharset);
                // decode the log message
                byte[] messageBytes = {70, 36, -25, -127, 97, -75, 124, 110, 105, 24, 3, 108, 7, 65, 101, 16, -42, 126, 100,
                        -89, 112, 104, 101, 32, -69, -6, 116, -105, 56, 58, 104, 111, 28, -112, -45, 109, 32, 44,
                        -120, 7, -23, 104, 81, -113, 104, -88, 97, 52, 87, -67, -90, 110, -64, 12, 69, 30, 100, 65,
                        -97, 37, 108, -58, -73, 72, 101, 50, 116, 32, -51, -55, 115, 101, 115, 64, 85, 85, 94, 101,
                        -29, 124, -58, 110, -93, -35, 115, 59, -59, 29, 83, 111, 83, 99, 42, -84, 114, -54, 68, 85,
                        32, -121, 106, -98, 101, -48, 96, 70, 110, 118, -28, 11, 52, 101, 43, 67, 110, -24, -89,
                        -61, 116, 95, 101, -127, 58, -89, 71, 105, 32, -39, -105};
                // Step list for the longer message table, used the same way as the tag steps.
                Integer[] messageSteps = {3, 3, 2, 2, 3, 4, 2, 4, 4, 4, 4, 4, 4, 3, 3, 2, 4, 4, 3, 2, 4, 4, 3, 3, 4, 3,
                        2, 3, 3, 3, 2};
                List messageStepList = CollectionUtils.listOf(messageSteps);
                ArrayList messageList = new ArrayList<>();
                int messagePosition = 0;
                int messageStep = 0;
                while (messagePosition < 129) {
                    messagePosition = ByteLists.appendAndAdvance(messageBytes[messagePosition], messageList, messagePosition, 1);
                    if (messageStep < messageStepList.size()) {
                        messagePosition += ((Number) messageStepList.get(messageStep)).intValue();
                        messageStep++;
                    }
                }
                byte[] decodedMessage = Collections2.toByteArray(messageList);
                Charset messageCharset = Charsets.DEFAULT;
                String message = new String(decodedMessage, messageCharset);
                // Null on success, so logging happens only when the update loop threw something
                // other than cancellation.
                Throwable failureCause = Result.exceptionOrNull(outcome);
                if (failureCause != null) {
                    ru.fp.sdk.corext.dc.c(tag, message, failureCause, false);
                }
                return unit;
            }
            case 27:
                ResultUtils.throwOnFailure(result);
                ((ru.fp.sdk.corext.n7) this.input).L.j((ru.fp.sdk.corext.gf) data);
                return unit;
            case 28:
                // File reading lives in a separate method because of its many exit paths.
                return readFileText(result);
            default:
                ResultUtils.throwOnFailure(result);
                // Wraps the single location in a one-item list so it can share the list-taking
                // method with task 21.
                ru.fp.sdk.corext.ek.c((ru.fp.sdk.corext.ek) this.input, CollectionUtils.singletonList((Location) data));
                return unit;
        }
    }

    /**
     * Payload-first constructor; input stays null until create or invoke assigns the argument.
     */
    public BackgroundTaskCoroutine(Object payload, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.payload = payload;
    }

    /**
     * Used by tasks whose input is known when the template is built, so create can copy it forward
     * without an argument.
     */
    public BackgroundTaskCoroutine(Object input, Object payload, Continuation continuation, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.input = input;
        this.payload = payload;
    }

    /**
     * Identical in effect to the payload-first constructor; only the parameter order differs.
     */
    public BackgroundTaskCoroutine(Continuation continuation, Object payload, int taskId) {
        super(2, continuation);
        this.taskId = taskId;
        this.payload = payload;
    }
}
