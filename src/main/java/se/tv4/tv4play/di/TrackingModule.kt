/*
 * Registers the tracking stack: the logger, the manager built on Firebase Analytics, the
 * impression cache, the stream trackers, crash analytics and the third-party tracker clients.
 */
package se.tv4.tv4play.di

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.module.Module
import org.koin.dsl.module
import se.tv4.tv4play.app.util.ClientIdentity
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.adobe.AdobeAnalyticsProvider
import se.tv4.tv4play.services.tracking.crash.CrashAnalytics
import se.tv4.tv4play.services.tracking.crash.FirebaseCrashAnalytics
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamTracker
import se.tv4.tv4play.services.tracking.logging.CoreTrackingLogger
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClientImpl
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTracker
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTrackerImpl

object TrackingModule {
    val module: Module = module {
        single { CoreTrackingLogger() }
        // Firebase Analytics comes from its library-wide instance for the Context; the other six
        // dependencies are resolved by type.
        single { TrackingManager(FirebaseAnalytics.getInstance(get()), get(), get(), get(), get(), get(), get()) }
        // A factory, so each injection gets its own empty cache; every other entry here is a
        // singleton.
        factory { ImpressionCache() }
        single { StreamTracker(get()) }
        single { StreamPlayerTracker(get()) }
        single<CrashAnalytics> { FirebaseCrashAnalytics(get()) }
        single<SifoTrackerClient> { SifoTrackerClientImpl() }
        single { AdobeAnalyticsProvider() }
        // Takes only the client name string from ClientIdentity, so TV and non-TV installs report
        // different names, fixed when the tracker is first created.
        single<SnowplowTracker> { SnowplowTrackerImpl(get<ClientIdentity>().clientName, get(), get()) }
    }
}
