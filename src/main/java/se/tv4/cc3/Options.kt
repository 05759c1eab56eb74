package se.tv4.cc3

import android.app.Activity
import android.content.Context

/**
 * Device sender options
 */
data class Options(
    /**
     * Application context
     */
    val appContext: Context,
    /**
     * Start activity when controls button is pressed
     */
    val controlsActivityClass: Class<out Activity>? = null,
)
