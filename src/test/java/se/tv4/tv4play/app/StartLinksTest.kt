/*
 * Robolectric tests of how the app starts: the launcher's hand-off registers the post-splash work
 * on the process lifecycle, the manifest routes links to the splash, which forwards them, and the
 * phone's engineering screen opens its font preview.
 */
package se.tv4.tv4play.app

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity
import se.tv4.tv4play.ui.common.consent.OneTrustConsentLaunchMode
import se.tv4.tv4play.ui.common.startup.SplashActivity
import se.tv4.tv4play.ui.mobile.engineering.EngineeringFontPreviewActivity
import se.tv4.tv4play.ui.mobile.engineering.EngineeringSettingsActivity

@RunWith(RobolectricTestRunner::class)
class StartLinksTest {

    private val app = RuntimeEnvironment.getApplication()

    // As the splash hands on, the post-splash work starts: its launcher observes the app's lifecycle.
    @Test
    fun openingTheAppStartsThePostSplashWork() {
        // Cast to LifecycleRegistry to read the observer count before and after the launch.
        val lifecycle = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        val observers = lifecycle.observerCount
        startLauncher()
        assertTrue(nextStartedActivity() != null)
        assertEquals(observers + 1, lifecycle.observerCount)
    }

    // The app's own links, program pages and the downloads page open the splash, which hands the link on; the
    // consent screen the splash opens is declared too.
    @Test
    fun linksOpenTheSplashWhichHandsThemOn() {
        val pm = app.packageManager
        // Resolves a browsable VIEW intent for the link through the manifest's intent filters and
        // returns the handling activity's class name, or null.
        fun opener(link: String) = pm.resolveActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE), 0,
        )?.activityInfo?.name
        // Each link is the assertion message, so a failure names it.
        listOf("tv4play://details/123", "https://www.tv4play.se/program/abc", "https://example.com/downloads")
            .forEach { assertEquals(it, SplashActivity::class.java.name, opener(it)) }
        assertTrue(pm.resolveActivity(OneTrustConsentActivity.createIntent(app, OneTrustConsentLaunchMode.BANNER), 0) != null)

        val link = Uri.parse("https://www.tv4play.se/program/abc")
        // setup drives the splash through its start-up lifecycle with the link as data; the next
        // started intent must carry the same Uri.
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, link).setClass(app, SplashActivity::class.java)).setup()
        assertEquals(link, nextStartedActivity()?.data)
    }

    // The phone's engineering screen shows its settings; the font preview opens from there.
    @Test
    fun engineeringScreenOpensTheFontPreview() {
        val screen = Robolectric.buildActivity(EngineeringSettingsActivity::class.java).setup().get()
        // Runs main-looper work posted within a second so what the screen queued has run before
        // the view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Depth-first search of the view tree for a TextView with exactly this text, returning the
        // first match or null.
        fun View.find(text: String): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(text) } }
        // The !! fails the test when the label is missing.
        screen.window.decorView.find("Font preview")!!.performClick()
        assertEquals(EngineeringFontPreviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
