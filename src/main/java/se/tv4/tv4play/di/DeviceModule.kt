/*
 * Registers the device-class and device-config singletons, both built from the application context
 * rather than from an activity.
 */
package se.tv4.tv4play.di

import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import se.tv4.tv4play.ui.common.util.device.DeviceClass
import se.tv4.tv4play.ui.common.util.device.DeviceConfig

object DeviceModule {
    val module = module {
        single { DeviceClass(androidApplication()) }
        single { DeviceConfig(androidApplication()) }
    }
}
