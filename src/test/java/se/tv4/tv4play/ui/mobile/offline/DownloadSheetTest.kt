package se.tv4.tv4play.ui.mobile.offline

import android.graphics.Bitmap
import android.net.Uri
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import android.content.Intent
import appserver.AppServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.tv4.nordicplayer.service.offline.provider.DownloadProvider
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseMetaData
import se.tv4.nordicplayer.service.offline.storage.OfflineLicenseStorageImpl
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId
import se.tv4.tv4play.services.offline.OfflineSettingsStore

/** The downloads screen's sheet of one download, opened from the icon on its row, as the user deletes the download. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class DownloadSheetTest {

    private val app = RuntimeEnvironment.getApplication()
    private val windows = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) } as List<*>
    private fun View.composeRoot(): RootForTest? = this as? RootForTest ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }
    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // Robolectric draws no frames: each window is drawn as the device draws it, so Compose lays out its changes.
    private fun nodes() = windows.filterIsInstance<View>().flatMap { window ->
        window.draw(Canvas(Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
        window.composeRoot()?.semanticsOwner?.rootSemanticsNode?.all().orEmpty()
    }
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun click(text: String) = nodes().first { text in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

    /** Opens the downloads screen listing the user's download of "Evening film", and taps the icon on its row. */
    private fun openTheRowSheet() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val koin = GlobalContext.get()
        koin.get<UserStore>().user = User("A", "B", false, UserId("u1"), "a@b", 1990, "", Session("t", "r", "pr1"), false, null)
        koin.get<MetadataStore>().insertMetadata(
            OfflineMetadata(assetId = "m1", userId = "u1", profileId = "pr1", title = "Evening film", description = "",
                durationMs = 60_000, progressMs = 0, imageUrl = "", assetType = 1),
        )
        Robolectric.buildActivity(OfflineActivity::class.java).setup()
        tapTheRowIcon()
    }

    private fun tapTheRowIcon() {
        assertTrue(waitFor { nodes().any { "Evening film" in it.texts() } })
        // The row's icon: the clickable without words right of the title.
        val title = nodes().first { "Evening film" in it.texts() }.boundsInRoot
        nodes().first { SemanticsActions.OnClick in it.config && it.texts().isEmpty() && it.boundsInRoot.left > title.left && it.boundsInRoot.top >= title.top }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    // Before, the sheet painted its buttons' shape drawables, which Compose cannot paint, and the app crashed.
    @Test
    fun rowIconOpensTheSheetWhoseRemoveDeletesTheDownload() {
        openTheRowSheet()
        assertTrue(waitFor { nodes().any { "Remove download" in it.texts() } })
        click("Remove download")
        assertTrue(waitFor { nodes().any { "Remove" in it.texts() } })
        click("Remove")
        assertTrue(waitFor { nodes().none { "Evening film" in it.texts() } })
    }

    // The toolbar's filter icon opens the filter sheet on the children's-content filter, "All content" at first, and
    // picking "Only children's content" stores that filter and leaves the Wi-Fi-only download setting on (before, the
    // sheet showed and wrote the Wi-Fi-only setting).
    @Test
    fun filterSheetShowsAndStoresTheChildrenFilterNotWifiOnly() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val koin = GlobalContext.get()
        koin.get<UserStore>().user = User("A", "B", false, UserId("u1"), "a@b", 1990, "", Session("t", "r", "pr1"), false, null)
        koin.get<MetadataStore>().insertMetadata(
            OfflineMetadata(assetId = "m1", userId = "u1", profileId = "pr1", title = "Evening film", description = "",
                durationMs = 60_000, progressMs = 0, imageUrl = "", assetType = 1),
        )
        Robolectric.buildActivity(OfflineActivity::class.java).setup()
        assertTrue(waitFor { nodes().any { "Evening film" in it.texts() } })
        // The filter icon: the clickable without words furthest right in the toolbar, above the list.
        nodes().filter { SemanticsActions.OnClick in it.config && it.texts().isEmpty() }
            .sortedWith(compareBy({ it.boundsInRoot.top }, { -it.boundsInRoot.left })).first()
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor { nodes().any { "All content" in it.texts() } })
        // The radio button on the same row as the option's words.
        fun selected(text: String): Boolean {
            val row = nodes().first { text in it.texts() }.boundsInRoot
            return nodes().first { SemanticsProperties.Selected in it.config && it.boundsInRoot.top < row.bottom && it.boundsInRoot.bottom > row.top }
                .config[SemanticsProperties.Selected]
        }
        assertTrue(selected("All content"))
        click("Only children's content")
        val store = koin.get<OfflineSettingsStore>()
        assertTrue(waitFor { store.showOnlyChildContent })
        assertTrue(store.isWifiOnly())
    }

    // In My Account -> Downloads, a completed download with a DRM licence opens the renew sheet from its row icon (it
    // painted shape drawables, and the app crashed): its Renew asks to renew the licence, its Remove deletes the download.
    @Test
    fun completedDownloadsSheetRenewsAndRemoves() {
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val server = AppServer.start().pointAppAtIt()
        val user = server.signIn()
        GlobalContext.get().get<MetadataStore>().insertMetadata(
            OfflineMetadata(assetId = "m1", userId = user.userId.id, profileId = user.profile?.id ?: "", title = "Evening film",
                description = "", durationMs = 60_000, progressMs = 0, imageUrl = "", assetType = 1),
        )
        val until = System.currentTimeMillis() + 3 * 86_400_000
        OfflineLicenseStorageImpl(app).saveOfflineMetaData(OfflineLicenseMetaData(until, until, "m1"), null)
        DefaultDownloadIndex(DownloadProvider.getDatabaseProvider(app)).putDownload(
            Download(DownloadRequest.Builder("m1", Uri.parse("${server.url}playback/manifest/m1.mpd")).build(), Download.STATE_COMPLETED, 0, 0, 1, 0, 0),
        )
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java)).setup().get()
        screen.menu!!.findItem(R.id.action_myAccount).actionView!!.performClick()
        // The user opens the Downloads tab.
        assertTrue(waitFor { screen.findViewById<View>(R.id.offline_tab)?.isShown == true })
        screen.findViewById<View>(R.id.offline_tab)!!.performClick()
        tapTheRowIcon()
        assertTrue(waitFor { nodes().any { "Renew" in it.texts() } })
        click("Renew")
        // Off Wi-Fi the app asks first; allowed this time, the user renews from the sheet again.
        assertTrue(waitFor { nodes().any { "Allow this time" in it.texts() } })
        click("Allow this time")
        tapTheRowIcon()
        assertTrue(waitFor { nodes().any { "Renew" in it.texts() } })
        click("Renew")
        assertTrue(waitFor { nodes().any { "Renew license" in it.texts() } })
        click("Renew license")
        assertTrue(waitFor { nodes().none { "Renew license" in it.texts() } })
        tapTheRowIcon()
        assertTrue(waitFor { nodes().any { "Remove" in it.texts() } })
        click("Remove")
        assertTrue(waitFor { nodes().any { "Remove this download?" in it.texts() } })
        nodes().last { "Remove" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor { nodes().none { "Evening film" in it.texts() } })
        server.shutdown()
    }
}
