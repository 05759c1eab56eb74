/*
 * Keeps the Application context in a private property and declares nothing else.
 */
package se.tv4.tv4play.ui.common.util.device

import android.app.Application

class DeviceConfig(
    private val context: Application
)
