package se.tv4.tv4play.ui.mobile.util

import android.content.Context

/**
 * True when the screen's width is its shortest side, i.e. the device is held in portrait.
 */
val Context.isShortest: Boolean
    get() = resources.configuration.screenWidthDp <= resources.configuration.screenHeightDp
