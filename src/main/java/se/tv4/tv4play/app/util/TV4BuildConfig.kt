/*
 * Reads the installed package's version name and version code from the package manager once, at
 * construction, and falls back to fixed literals when the package cannot be found.
 */
package se.tv4.tv4play.app.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import timber.log.Timber

class TV4BuildConfig(context: Context) {

    /**
     * Evaluated once in the initializer, so the value does not change for the life of this object.
     */
    val versionName = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        packageInfo.versionName!!
    } catch (exception: PackageManager.NameNotFoundException) {
        Timber.e(exception, "Failed to get package info, reverting to BuildConfig")
        "11.4.0"
    }

    val versionCode = try {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        // From API 28 longVersionCode holds the major version in its high 32 bits; toInt keeps the
        // low 32 bits, which are the plain version code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode.toInt()
        } else {
            @Suppress("DEPRECATION")
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        }
    } catch (exception: PackageManager.NameNotFoundException) {
        Timber.e(exception, "Failed to get package info, reverting to BuildConfig")
        207545
    }
}
