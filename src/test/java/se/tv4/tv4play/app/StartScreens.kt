package se.tv4.tv4play.app

import android.app.Activity
import android.app.UiModeManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Not tests: the README's start command. Start the app from its launcher as a phone and as a TV and save a PNG of
 * each screen it reaches under target/screens. Their names keep them out of the test run; each runs in its own JVM
 * (the README's command sets reuseForks=false), as an app process of its own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensPhone {

    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun phone() = startAndSave("phone")
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartScreensTv {

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tv() {
        // The system reports the TV's UI mode through UiModeManager, which the qualifier alone does not set.
        val uiModeManager = RuntimeEnvironment.getApplication().getSystemService(UiModeManager::class.java)
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        startAndSave("tv")
    }
}

private fun startAndSave(device: String) {
    val splash = startLauncher()
    save(splash, "$device-1-${splash.javaClass.simpleName}")
    val next = nextStartedActivity()
    assertNotNull("the launcher handed on to no screen", next)
    val screen = startActivity(next!!)
    save(screen, "$device-2-${screen.javaClass.simpleName}")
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
