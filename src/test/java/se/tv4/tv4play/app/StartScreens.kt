package se.tv4.tv4play.app

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import appserver.AppServer
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.tv4.tv4playtab.R
import java.io.File

/**
 * Not tests: the README's start command. Start the app from its launcher as a phone and as a TV, on the stand-in for
 * the app's servers (stubs/appserver), and save a PNG of each screen it reaches under target/screens: on the phone the
 * start page; on the TV the login (the landing, then its activation code, which the server accepts once the user has
 * entered it on the web), the profile picker and the hub's start page. Their names keep them out of the test run; each
 * runs in its own JVM (the README's command sets reuseForks=false), as an app process of its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensPhone {

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun phone() {
        val server = AppServer.start().pointAppAtIt()
        startAndSave("phone")
        server.shutdown()
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensTv {

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tv() {
        // The system reports the TV's UI mode through UiModeManager, which the qualifier alone does not set.
        val app = RuntimeEnvironment.getApplication()
        val uiModeManager = app.getSystemService(UiModeManager::class.java)
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        // A device has an ANDROID_ID, which the activation sends; Robolectric has none.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A TV is driven by its remote, never in touch mode: its views take the focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
        val server = AppServer.start().pointAppAtIt()
        // The landing's login button has the focus: the user presses OK on the remote, then down from the QR code
        // option to the activation code one, and sees the code.
        val login = startAndSave("tv")
        press(login, KeyEvent.KEYCODE_DPAD_CENTER)
        settle(300)
        press(login, KeyEvent.KEYCODE_DPAD_DOWN)
        settle()
        save(login, "tv-3-activation-code")
        // The user enters the code on the web; the app's next poll signs it in and hands on to the profile picker,
        // whose first profile has the focus: OK picks it, and the app hands on to the hub's start page.
        server.enterCode()
        val profiles = startNext("tv-4")
        // The profiles come from the server: the first one takes the focus once its card is laid out.
        assertTrue("no profile took the focus", waitFor { profiles.window.decorView.findFocus()?.id == R.id.profile_card })
        press(profiles, KeyEvent.KEYCODE_DPAD_CENTER)
        startNext("tv-5")
        server.shutdown()
    }
}

private fun startAndSave(device: String): Activity {
    val splash = startLauncher()
    save(splash, "$device-1-${splash.javaClass.simpleName}")
    return startNext("$device-2")
}

/** Starts the screen that the app starts next, lets it load from the server, and saves it. */
private fun startNext(name: String): Activity {
    val next = nextStartedActivity()
    assertNotNull("no screen was started after ${name}", next)
    val screen = startActivity(next!!)
    settle()
    save(screen, "$name-${screen.javaClass.simpleName}")
    return screen
}

/** A key press on the remote: the focused view gets it; an arrow that no view takes moves the focus, as the system does. */
private fun press(activity: Activity, keyCode: Int) {
    val handled = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode)) or
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
    val direction = mapOf(
        KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN, KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP,
        KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT,
    )[keyCode] ?: return
    // Activity.currentFocus is null under Robolectric: the window's view tree knows the focused view.
    if (!handled) activity.window.decorView.findFocus()?.focusSearch(direction)?.requestFocus(direction) ?: activity.window.decorView.requestFocus(direction)
}

/** Runs the main looper, with real time for the server's answers, for a few seconds. */
private fun settle(millis: Long = 3_000) {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
}

private fun save(activity: Activity, name: String) {
    val view = activity.window.decorView
    val metrics = activity.resources.displayMetrics
    if (view.width == 0) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
    }
    val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File("target/screens/$name.png")
    file.parentFile!!.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Saved ${file.absolutePath}")
}
