package se.tv4.tv4play.ui.mobile.offline

import android.content.Intent
import android.net.Uri
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.app.nextStartedActivity
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity

/** The downloads link, opened in the phone's main screen as the system hands it a link. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class DownloadsLinkTest {

    @Test
    fun downloadsLinkOpensTheDownloadsScreen() {
        val app = RuntimeEnvironment.getApplication()
        // The system creates the manifest's start-up provider (it initializes WorkManager) when the process starts.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/downloads")).setClass(app, BottomNavigationActivity::class.java)
        Robolectric.buildActivity(BottomNavigationActivity::class.java, link).setup()
        assertEquals(OfflineActivity::class.java.name, nextStartedActivity()?.component?.className)
    }
}
