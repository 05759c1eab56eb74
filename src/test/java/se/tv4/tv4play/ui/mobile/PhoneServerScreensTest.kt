package se.tv4.tv4play.ui.mobile

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import java.time.Duration
import org.junit.After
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
import se.tv4.tv4play.ui.mobile.cdp.CdpActivity
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4play.app.waitFor

/** The phone's main screen, started with the app's Koin modules against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class PhoneServerScreensTest {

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
        server.shutdown()
    }

    private fun startMain(): BottomNavigationActivity =
        Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java))
            .also(screens::add).setup().get()


    /** The texts of the views shown (and laid out with a size) under this one. */
    private fun View.shownTexts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).shownTexts() }
        else -> listOfNotNull((this as? TextView)?.text?.toString())
    }

    // The home tab is the start page; the bottom navigation's Search opens search, which lists what a query finds.
    @Test
    fun homeTabShowsTheStartPageAndSearchFindsTitles() {
        val screen = startMain()
        val root = screen.window.decorView
        assertTrue(waitFor { root.shownTexts().containsAll(listOf("Continue watching", "The Keeper")) })

        screen.binding.bottomNavView.selectedItemId = R.id.searchPage
        assertTrue(waitFor { screen.findViewById<EditText>(R.id.search_input) != null })
        screen.findViewById<EditText>(R.id.search_input)!!.setText("Orchard")
        assertTrue(waitFor { "Midnight Orchard" in root.shownTexts() })
    }

    private fun startDetailPage(id: String): CdpActivity =
        Robolectric.buildActivity(CdpActivity::class.java, CdpLauncher.createIntent(app, CdpLauncher.LaunchParams(id)))
            .also(screens::add).setup().get()

    // The detail page's Similar titles tab lists the page's recommended titles.
    @Test
    fun detailPageSimilarTitlesTabListsTheRecommendations() {
        val page = startDetailPage("series-harbour")
        val root = page.window.decorView
        assertTrue(waitFor { "Similar titles" in root.shownTexts() })
        fun View.withText(text: String): View? =
            if (this is TextView && this.text == text) this else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).withText(text) } }
        var tab = root.withText("Similar titles")!!
        while (!tab.hasOnClickListeners()) tab = tab.parent as View
        tab.performClick()
        assertTrue(waitFor { "The Little Bakery" in root.shownTexts() })
    }
}
