/*
 * Registers the TV login view models; the activation one is given a device id and a monotonic
 * clock.
 */
package se.tv4.tv4play.di

import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import java.util.UUID
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import se.tv4.tv4play.ui.tv.login.fragments.activation.ActivationViewModel
import se.tv4.tv4play.ui.tv.login.fragments.landing.LoginLandingViewModel

object LoginOptionsModule {
    val module = module {
        viewModel {
            // The device id is read each time a view model is built, so the random fallback is
            // different for every new activation view model.
            val context = get<Context>()
            // Falls back to a random id when the Android id is missing or blank.
            val deviceUUID = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                ?.takeUnless { it.isBlank() }
                ?: UUID.randomUUID().toString()
            // The fourth argument is the account-event bus, looked up by its qualifier, and the
            // trailing lambda is a boot-relative clock.
            ActivationViewModel(
                get(),
                get(),
                get(),
                get(BusEventModule.accountServiceBusEventQualifier),
                deviceUUID,
            ) { SystemClock.elapsedRealtime() }
        }
        viewModel { LoginLandingViewModel(get()) }
    }
}
