/*
 * Filters a permission list and passes it to Activity.requestPermissions with the given request
 * code. A null or empty entry aborts with an illegal-argument error. POST_NOTIFICATIONS entries
 * are dropped below API level 33, and if every entry is dropped, no request is made. An activity
 * implementing RequestCodeValidator checks the code first.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public abstract class PermissionRequester extends ContextHelper {
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        int size = 0;
        String[] strArr2;
        HashSet hashSet = new HashSet();
        for (int i2 = 0; i2 < strArr.length; i2++) {
            if (TextUtils.isEmpty(strArr[i2])) {
                AppCore.ListenerErrorHelper.throwIllegalArgumentMessage(StringBuilders.appendAndBuild(
                        new StringBuilder("Permission request for permissions "), Arrays.toString(strArr),
                        " must not contain null or empty values"));
                return;
            }
            // notification permission does not exist before API 33
            if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(strArr[i2], "android.permission.POST_NOTIFICATIONS")) {
                // Indices are collected rather than names, so duplicate POST_NOTIFICATIONS entries
                // are each dropped.
                hashSet.add(Integer.valueOf(i2));
            }
        }
        int size2 = hashSet.size();
        if (size2 <= 0) {
            strArr2 = strArr;
        } else {
            // For example, on API 31, ["android.permission.POST_NOTIFICATIONS"] alone returns
            // here, while adding "android.permission.CAMERA" leaves only CAMERA to request.
            if (size2 == strArr.length) {
                return;
            }
            // The filtered array keeps the remaining names in their original order.
            String[] strArr3 = new String[strArr.length - size2];
            for (int i3 = 0; i3 < strArr.length; i3++) {
                if (!hashSet.contains(Integer.valueOf(i3))) {
                    strArr3[size] = strArr[i3];
                    size++;
                }
            }
            strArr2 = strArr3;
        }
        if (activity instanceof RequestCodeValidator) {
            ((RequestCodeValidator) activity).validateRequestPermissionsRequestCode(i);
        }
        activity.requestPermissions(strArr2, i);
    }
}
