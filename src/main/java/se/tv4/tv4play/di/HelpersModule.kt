/*
 * Registers app-wide helpers: connectivity, the Crashlytics logging tree, the crash logger, the
 * client identity and the Compose font family.
 */
package se.tv4.tv4play.di

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import org.koin.dsl.module
import se.tv4.tv4play.R
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.logging.CrashlyticsCrashLogger
import se.tv4.tv4play.app.logging.CrashlyticsTree
import se.tv4.tv4play.app.logging.DelegatingCrashLogger
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.app.util.ClientIdentityImpl
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.util.device.isTv

object HelpersModule {
    val module = module {
        single { ConnectivityHelper(get()) }
        single { CrashlyticsTree(get()) }
        // The delegating logger is given a list that holds only the Crashlytics logger.
        single<CrashLogger> { DelegatingCrashLogger(listOf(CrashlyticsCrashLogger())) }
        // Both device flags are read from the application Context once, when the identity is first
        // created, and stay fixed for the life of the process.
        single<ClientIdentity> { get<android.content.Context>().let { ClientIdentityImpl(it.isTv(), it.isTablet()) } }
        // Only the bold and regular weights are supplied, each mapped to its own font resource.
        single<FontFamily> {
            FontFamily(Font(R.font.nunito_sans_bold, FontWeight.Bold), Font(R.font.nunito_sans_regular, FontWeight.Normal))
        }
    }
}
