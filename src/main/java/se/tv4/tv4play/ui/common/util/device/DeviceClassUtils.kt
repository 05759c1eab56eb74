/*
 * Decides whether the device is a TV, a tablet or a phone. It checks the UI mode service for
 * television mode first, and then checks two boolean tablet resources.
 */
package se.tv4.tv4play.ui.common.util.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4playtab.R

import timber.log.Timber

fun Context.getTargetPlatform(): TargetPlatform {
    return when {
        // TV is checked first, so a TV whose resources also mark it as a tablet still counts as
        // TV.
        isTv() -> TargetPlatform.TV
        isTablet() -> TargetPlatform.TABLET
        else -> TargetPlatform.PHONE
    }
}

fun Context.isTv(): Boolean {
    // If the service is missing, the nullable cast gives null and the result is false.
    val uiModeManager = this.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
    return (uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION)
}

fun Context.isTablet(): Boolean {
    val sw600dpFor7InchTablet = try {
        resources.getBoolean(R.bool.small_tablet)
    } catch (e: Resources.NotFoundException) {
        Timber.e(e)
        false
    }

    if (sw600dpFor7InchTablet) return true

    val sw600dpFor10InchTablet = try {
        resources.getBoolean(R.bool.normal_tablet)
    } catch (e: Resources.NotFoundException) {
        Timber.e(e)
        false
    }

    return sw600dpFor10InchTablet
}
