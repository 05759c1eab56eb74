package se.tv4.tv4play.ui.common.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

object AndroidUtils {
    /**
     * Returns false when the package manager is null; the match is only on the package name of the
     * Play Store.
     */
    fun isPlayStoreInstalled(context: FragmentActivity): Boolean {
        return context.packageManager?.getInstalledPackages(PackageManager.GET_ACTIVITIES)?.any { it.packageName == "com.android.vending" } ?: false
    }

    /**
     * Get activity from given context, or null if context represents something not associated with an activity
     */
    fun getActivity(context: Context): Activity? = context as? Activity
        ?: (context as? ContextWrapper)?.baseContext?.let { baseContext ->
            getActivity(baseContext)
        }
}
