package se.tv4.tv4play.ui.mobile.player.cliplayer

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import com.google.android.material.button.MaterialButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.ui.mobile.cdp.CdpActivity
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4playtab.R

/**
 * The phone's clip player, opened from the start page or a detail page on the server stand-in, whose stream URLs are
 * not served.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class ClipPlayerErrorTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        server = AppServer.start().pointAppAtIt()
    }

    @After
    fun stopServer() {
        screens.forEach { it.pause().stop().destroy() }
        // The player is released on the main looper: its loads end before the server shuts down.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    private fun View.withText(text: String): View? =
        if (this is TextView && this.text?.toString() == text && isShown) this
        else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }

    // A clip on the start page opens the clip player; its stream fails: the player shows the error in its dialog (a
    // window of its own), whose OK fetches the playback again (the dialog goes, and a new one comes as the stream fails
    // again).
    @Test
    fun clipPlayerShowsItsStreamErrorAndRetries() {
        val root = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java))
            .also(screens::add).setup().get().window.decorView
        val clip = "Harbour Lights: first look"
        assertTrue(waitFor { root.withText(clip) != null || false.also { root.findViewById<RecyclerView>(R.id.recycler_view)!!.scrollBy(0, 300) } })
        var card = root.withText(clip)!!
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).also(screens::add).setup()

        val windows = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) } as List<*>
        fun View.composeRoot(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        fun SemanticsNode.text(text: String) = config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true
        fun View.nodes() = composeRoot()?.semanticsOwner?.rootSemanticsNode?.all().orEmpty()
        // The error dialog's window (its Close and OK), while one shows it.
        fun dialog() = windows.toList().map { it as View }.firstOrNull { w -> w.nodes().let { n -> n.any { it.text("Close") } && n.any { it.text("OK") } } }
        assertTrue("error", waitFor { dialog()?.nodes()?.any { it.text("Something went wrong.") } == true })
        val first = dialog()!!
        first.nodes().first { it.text("OK") }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue("retry", waitFor { dialog().let { it != null && it !== first } })
    }

    /** Opens the detail page of Harbour Lights, and on its Clips tab plays its first look in the clip player. */
    private fun playClipFromDetailPage(): PlayerActivity {
        val page = Robolectric.buildActivity(CdpActivity::class.java, CdpLauncher.createIntent(app, CdpLauncher.LaunchParams("series-harbour")))
            .also(screens::add).setup().get().window.decorView
        fun View.tap() { var v = this; while (!v.hasOnClickListeners()) v = v.parent as View; v.performClick() }
        assertTrue(waitFor { page.withText("Clips") != null })
        page.withText("Clips")!!.tap()
        assertTrue(waitFor { page.withText("Harbour Lights: first look") != null })
        page.withText("Harbour Lights: first look")!!.tap()
        return Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(app).nextStartedActivity).also(screens::add).setup().get()
    }

    // A clip on a detail page's Clips tab opens the clip player, whose list holds the clips of that panel (Extras),
    // not those of the "just nu" page (with Goal of the week).
    @Test
    fun clipListFromADetailPageClipHoldsItsPanel() {
        val player = playClipFromDetailPage()
        val root = player.window.decorView
        assertTrue(waitFor { root.withText("Extras") != null })
        assertTrue(root.withText("Goal of the week") == null)
    }

    // The toolbar's rotate item, a button with its word and icon, turns the player to landscape; its icon then shows
    // portrait, where a next tap returns.
    @Test
    fun rotateItemTurnsToLandscapeAndShowsPortrait() {
        val player = playClipFromDetailPage()
        assertTrue(waitFor { player.window.decorView.withText("Rotate") != null })
        val rotate = player.window.decorView.withText("Rotate") as MaterialButton
        assertTrue(rotate.icon.intrinsicWidth > rotate.icon.intrinsicHeight)
        rotate.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        assertTrue(rotate.icon.intrinsicWidth < rotate.icon.intrinsicHeight)
    }
}
