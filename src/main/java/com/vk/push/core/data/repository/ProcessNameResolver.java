/*
 * Finds the running process with a given pid through ActivityManager and returns the part of its
 * name after the last ':'. It returns null if ActivityManager cannot be reached, if the process
 * list is null, if no pid matches, or if the process name is null.
 */
package com.vk.push.core.data.repository;

import android.app.ActivityManager;
import android.content.Context;

import app.core.UriResolver;

import java.util.Iterator;
import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Получение имени процесса по pid. Возвращается последняя часть имени процесса, разделённого по ':'.
 * Если процесс записан как "com.example.app:push", результат будет "push".
 * Если процесс не найден, возвращается null.
 */
public final class ProcessNameResolver {

    public final UriResolver contextProvider;
    public ProcessNameResolver(UriResolver contextProvider2) {
        this.contextProvider = contextProvider2;
    }

    public final String findProcessName(int pid) {
        Context context = contextProvider.context;
        Object runningProcesses;
        runningProcesses = null;
        // Any Throwable from the lookup is captured as a Result.Failure and then turned into null,
        // so a lookup error ends in a null return rather than an exception.
        try {
            Context applicationContext = context.getApplicationContext();
            applicationContext.getClass();
            Object systemService = ContextCompat.getSystemService(applicationContext, ActivityManager.class);
            if (systemService != null) {
                List<ActivityManager.RunningAppProcessInfo> processes = ((ActivityManager)systemService).getRunningAppProcesses();
                runningProcesses = processes;
            }
        } catch (Throwable th) {
            runningProcesses = new Result.Failure(th);
        }
        if (runningProcesses instanceof Result.Failure) {
            runningProcesses = null;
        }
        // runningProcesses is reused: it first holds the process list, then the matching entry or
        // null.
        List processes2 = (List) runningProcesses;
        if (processes2 != null) {
            Iterator it = processes2.iterator();
            // Only the first entry with the matching pid is used.
            while (true) {
                if (!it.hasNext()) {
                    runningProcesses = null;
                    break;
                }
                Object next = it.next();
                if (((ActivityManager.RunningAppProcessInfo)next).pid == pid) {
                    runningProcesses = next;
                    break;
                }
            }
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) runningProcesses;
            if (processInfo != null) {
                String processName = processInfo.processName;
                if (processName != null) {
                    // A name with no ':' splits into one piece, so "com.example.app" comes back
                    // whole, while "a:b:c" gives "c".
                    return (String) CollectionsKt.last(StringsKt.split(processName, new String[]{":"}, false, 0));
                }
            }
        }
        return null;
    }
}
