package se.tv4.tv4play.ui.mobile.offline

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.storage.impl.offline.MetadataStore
import se.tv4.tv4play.api.storage.impl.offline.OfflineMetadata
import se.tv4.tv4play.app.nextStartedActivity
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.domain.model.account.Session
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserId
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity

/** The downloads link, opened in the phone's main screen as the system hands it a link, and the screen it opens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class DownloadsLinkTest {

    @Test
    fun downloadsLinkOpensTheDownloadsScreenListingTheUsersDownload() {
        val app = RuntimeEnvironment.getApplication()
        // The system creates the manifest's start-up provider (it initializes WorkManager) when the process starts.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val koin = GlobalContext.get()
        koin.get<UserStore>().user = User("A", "B", false, UserId("u1"), "a@b", 1990, "", Session("t", "r", "pr1"), false, null)
        // A download of the user's (not children's content), as the download service stores it.
        koin.get<MetadataStore>().insertMetadata(
            OfflineMetadata(assetId = "m1", userId = "u1", profileId = "pr1", title = "Evening film", description = "",
                durationMs = 60_000, progressMs = 0, imageUrl = "", assetType = 1),
        )

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/downloads")).setClass(app, BottomNavigationActivity::class.java)
        Robolectric.buildActivity(BottomNavigationActivity::class.java, link).setup()
        val opened = nextStartedActivity()!!
        assertEquals(OfflineActivity::class.java.name, opened.component?.className)

        val screen = Robolectric.buildActivity(OfflineActivity::class.java, opened).setup().get()
        // Compose measures a changed screen when the window draws its next frame; Robolectric draws no frames, so the
        // screen is drawn here as the device draws it.
        fun shownTexts(): List<String> {
            val window = screen.window.decorView
            window.draw(Canvas(Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)))
            val root = (screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as RootForTest
            return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
                .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }
        assertTrue(shownTexts().toString(), waitFor { "Evening film" in shownTexts() })
    }
}
