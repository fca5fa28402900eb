/*
 * Android helpers: a permission check that is true only when checkSelfPermission reports
 * PERMISSION_GRANTED, with checkPermission as a plain-function form of it, and a typed
 * parcelable-extra read through IntentCompat that returns null when absent.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

fun checkPermission(context: Context, permission: String): Boolean = context.hasPermission(permission)

fun <T> Intent.getTypedParcelableExtra(name: String, clazz: Class<T>): T? =
    IntentCompat.getParcelableExtra(this, name, clazz)
