package se.tv4.tv4play.app

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.tv4.tv4play.services.reno.RenoService
import java.time.Duration

/** Starts the activity that the manifest names as launcher, as the system does on a tap of the app's icon. */
internal fun startLauncher(): Activity {
    val app = RuntimeEnvironment.getApplication()
    // The system creates the manifest's start-up provider (it initializes WorkManager) when the process starts;
    // Robolectric creates no provider by itself, and keeps WorkManager from an earlier test of the same run.
    if (!WorkManager.isInitialized()) {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
    }
    val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
    val name = app.packageManager.resolveActivity(launch, 0)!!.activityInfo.name
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(name) as Class<Activity>
    return Robolectric.buildActivity(type, launch.setClassName(app, name)).setup().get()
}

/** Runs the main looper (and real time, for work on background dispatchers) until an activity is started. */
internal fun nextStartedActivity(timeoutMillis: Long = 30_000): Intent? {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    val deadline = System.currentTimeMillis() + timeoutMillis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        app.nextStartedActivity?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/**
 * Starts the activity that an intent names. Robolectric binds no service by itself: as the system would, the Reno
 * service that the TV screens bind to is created and its binder handed to them.
 */
internal fun startActivity(intent: Intent): Activity {
    val app = RuntimeEnvironment.getApplication()
    val reno = Intent(app, RenoService::class.java)
    val binder = Robolectric.setupService(RenoService::class.java).onBind(reno)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(reno, reno.component, binder)
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get().also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}

/** Runs the main looper, with real time for the network calls, until [what] holds (at most 20 s). */
internal fun waitFor(what: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20_000
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (what()) return true
        Thread.sleep(20)
    }
    return false
}

/**
 * A key on the remote (pressed and let go), a moment after the last (the TV's lists drop presses closer than that): the
 * focused view of the front window (a dialog that this screen shows over it, else the screen) gets it, or the focus
 * moves to another view its search finds, as the system does (not when the search finds the focused view). A Compose
 * dialog is passed over: the TV player's tests press its controls while it shows one (the stand-in serves no media).
 */
fun Activity.pressRemote(key: Int, direction: Int) {
    Thread.sleep(200)
    val dialog = ShadowDialog.getLatestDialog()?.takeIf { d ->
        d.isShowing && d.javaClass.name != "androidx.compose.ui.window.DialogWrapper" &&
            generateSequence(d.context) { (it as? ContextWrapper)?.baseContext }.contains(this)
    }
    fun send(event: KeyEvent) = dialog?.dispatchKeyEvent(event) ?: dispatchKeyEvent(event)
    val down = KeyEvent(KeyEvent.ACTION_DOWN, key)
    if (!(send(down) or send(KeyEvent.changeAction(down, KeyEvent.ACTION_UP)))) {
        val focused = (dialog?.window ?: window).decorView.findFocus()
        focused?.focusSearch(direction)?.takeIf { it != focused }?.requestFocus(direction)
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
}
