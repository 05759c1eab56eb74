/*
 * Opens the phone detail page as a full activity, with the app's Koin modules and a server started
 * fresh for each test and shut down after it. It taps the download button and waits for a new
 * window. It then drives the Compose dialog in that window through its semantics tree, found by
 * reflection over the list of root views in WindowManagerGlobal. Finally it checks the setting
 * stored in the OfflineSettingsStore that Koin provides.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.services.offline.OfflineSettingsStore
import se.tv4.tv4playtab.R

/** A download from the phone's detail page, started with the app's Koin modules against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class DetailPageDownloadTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: AppServer

    @Before
    fun startServer() {
        // The androidx-startup provider is set up by hand so WorkManager gets initialized. The
        // check skips this when WorkManager is already initialized, so it is not done twice.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        // The returned server is kept for signIn and shutdown.
        server = AppServer.start().pointAppAtIt()
    }

    @After
    fun stopServer() = server.shutdown()

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private fun startDetailPage(id: String): CdpActivity =
        Robolectric.buildActivity(CdpActivity::class.java, CdpLauncher.createIntent(app, CdpLauncher.LaunchParams(id))).setup().get()

    // Downloading over Wi-Fi only asks first: the dialog's box allows mobile data, and OK closes it (before, a tap on
    // the box's label left it as it was, and OK kept the dialog open for good).
    @Test
    fun detailPageDownloadAsksToAllowMobileData() {
        server.signIn()
        val page = startDetailPage("movie-orchard")
        assertTrue(waitFor { page.findViewById<View>(R.id.download_button_container)?.isShown == true })
        // This reads the view list held by the WindowManagerGlobal instance, which has a root view
        // for each window. The list object itself is kept, so the size checks below see windows as
        // they are added and removed.
        val windows = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) } as List<*>
        val before = windows.size
        page.findViewById<View>(R.id.download_button_container)!!.performClick()
        // The dialog adds exactly one window.
        assertTrue(waitFor { windows.size == before + 1 })
        // A depth-first search returns the first view in the tree that implements RootForTest.
        fun View.composeRoot(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        // This finds the first semantics node in the newest window whose Text includes the exact
        // string and calls its OnClick action. The double-bangs fail if there is no compose root
        // or no click action.
        fun click(text: String) = (windows.last() as View).composeRoot()!!.semanticsOwner.rootSemanticsNode.all()
            .first { node -> node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { it.text == text } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()

        click("Allow downloads over mobile data")
        // Advancing the main looper by 500 ms runs work scheduled in that span before OK is
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        click("OK")
        // The window count falling back to its earlier value shows the dialog has closed.
        assertTrue(waitFor { windows.size == before })
        assertEquals(false, GlobalContext.get().get<OfflineSettingsStore>().isWifiOnly())
    }
}
