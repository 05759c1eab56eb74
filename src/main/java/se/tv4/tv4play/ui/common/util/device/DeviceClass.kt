/*
 * Wraps the Application context as a public property and declares nothing else.
 */
package se.tv4.tv4play.ui.common.util.device

import android.app.Application

class DeviceClass(
    val context: Application
)
