/*
 * Boots the application process. onCreate starts Koin with appModules, then resolves lazily
 * injected services to set up Firebase, event tracking, Timber logging trees, the global RxJava
 * error handler and default notification settings. These steps run in a fixed order, and
 * isInitialized turns true only just before lifecycle jobs are launched. The companion instance
 * holds the running application from the start of onCreate. onTerminate stops Koin.
 */
package se.tv4.tv4play.app

import androidx.multidex.MultiDexApplication
import com.google.firebase.FirebaseApp
import com.urbanairship.UAirship
import io.reactivex.plugins.RxJavaPlugins
import java.io.OutputStream
import java.io.PrintStream
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.api.storage.PlayerSettingsStore
import se.tv4.tv4play.api.storage.PushNextContentStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.app.logging.CrashlyticsTree
import se.tv4.tv4play.app.logging.FirebaseTokenLogger
import se.tv4.tv4play.app.startup.AppLifecycleJobLauncher
import se.tv4.tv4play.app.util.TV4BuildConfig
import se.tv4.tv4play.di.appModules
import se.tv4.tv4play.services.notification.NotificationsInitializer
import se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
import se.tv4.tv4play.services.tracking.snowplow.SnowplowTracker
import se.tv4.tv4play.ui.common.util.device.isTv
import timber.log.Timber

open class TV4Application : MultiDexApplication() {

  /**
   * Each by inject() property resolves from the global Koin context on first access, so it is
   * usable only after startKoin has run in onCreate.
   */
  val userStore: UserStore by inject()
  val uAirship: UAirship by inject()
  val pushNextContentStore: PushNextContentStore by inject()
  val playerSettingsStore: PlayerSettingsStore by inject()
  val engineeringSettingsStore: EngineeringSettingsStore by inject()
  val crashLogger: CrashLogger by inject()
  val crashlyticsTree: CrashlyticsTree by inject()

  val appLifecycleJobLauncher: AppLifecycleJobLauncher by inject()
  val notificationsInitializer: NotificationsInitializer by inject()
  val sifoTrackerClient: SifoTrackerClient by inject()
  val snowplowTracker: SnowplowTracker by inject()
  val buildConfig: TV4BuildConfig by inject()
  val firebaseTokenLogger: FirebaseTokenLogger by inject()

  private var initialized = false
  val isInitialized: Boolean
    get() = initialized

  /**
   * Marked final, so subclasses inherit this exact startup sequence.
   */
  final override fun onCreate() {
    super.onCreate()
    initialized = false
    // Set before Koin starts, so code that reads instance during later setup finds this object.
    instance = this

    try {
      FirebaseApp.initializeApp(this)
      buildConfig // Trigger lazy fetch
    } catch (e: Exception) {
      Timber.e(e, "Failed to initialize firebase")
    }

    startKoin {
      androidLogger(Level.ERROR)
      androidContext(this@TV4Application)
      modules(appModules)
    }

    Timber.d("Initializing snowplow using url https://event-tracking-api.example")
    snowplowTracker.initialize(applicationContext)

    // Planted unconditionally, so every Timber log reaches the crash tree; the debug tree below is
    // added only when the engineering setting forces log output.
    Timber.plant(crashlyticsTree)

    // Preload the AsyncTask class
    try {
      Class.forName("android.os.AsyncTask")
    } catch (e: Exception) {
      Timber.e(e, "Failed to share AsyncTask")
    }
    crashLogger.setAndroidTv(isTv())
    // Passed to RxJava through DispatchConsumer with tag 0, which forwards each error to Timber; a
    // value that is not a Throwable is cast to null.
    val errorHandler: (Any?) -> Unit = { throwable -> Timber.e(throwable as? Throwable) }
    RxJavaPlugins.setErrorHandler(DispatchConsumer(0, errorHandler))
    if (engineeringSettingsStore.getMobileSettings().isForceLogOutputEnabled) {
      Timber.plant(Timber.DebugTree())
    }

    notificationsInitializer.initializeDefaultNotificationSettings(this)

    // Flipped just before lifecycle jobs run, so isInitialized reads false during every earlier
    // step and stays false if one of them throws.
    initialized = true
    appLifecycleJobLauncher.run()
  }

  final override fun onTerminate() {
    GlobalContext.stopKoin()
    super.onTerminate()
  }

  /**
   * Echoes each println to the base stream and also logs a Timber error whenever a line reports a
   * StrictMode VmPolicy violation with POLICY_DEATH.
   */
  class StrictModeInstanceCountViolationHprofDumpingPrintStream protected constructor() :
    PrintStream(null as OutputStream?) {
    @Synchronized
    override fun println(x: String) {
      super.println(x)
      if (x.startsWith("StrictMode VmPolicy violation with POLICY_DEATH;")) {
        Timber.e(NullPointerException())
      }
    }
  }

  companion object {
    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var instance: TV4Application
  }
}
