/*
 * The phone and TV engineering screens are checked in Robolectric. The phone test sets up
 * WorkManager, points the app at an AppServer, signs in and then reads the result back through the
 * FavoritesApi from Koin. The TV test hosts TvEngineeringFragment in a plain FragmentActivity and
 * compares one switch with EngineeringSettingsStore.
 */
package se.tv4.tv4play.ui.mobile.engineering

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.preference.SwitchPreferenceCompat
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.api.clientgateway.FavoritesApi
import se.tv4.tv4play.api.storage.EngineeringSettingsStore
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.ui.tv.engineering.TvEngineeringFragment
import se.tv4.tv4playtab.R

/** The engineering screens of the phone and the TV. */
@RunWith(RobolectricTestRunner::class)
class EngineeringScreensTest {

    // "Add movie to my list" adds the id typed in to the account's list on the server stand-in (before, it removed it).
    @Test
    @Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
    fun phoneAddMovieToMyListAddsIt() {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager can be initialized only once per process, so the start-up provider is set up
        // only when no earlier test has done it.
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        // pointAppAtIt returns the server, so the same value is used for signing in and shutting
        // it down.
        val server = AppServer.start().pointAppAtIt()
        server.signIn()
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        val screen = Robolectric.buildActivity(EngineeringSettingsActivity::class.java, Intent(app, EngineeringSettingsActivity::class.java)).setup().get()
        // The add button reads the id from this field.
        screen.findViewById<EditText>(R.id.id)!!.setText("movie-orchard")
        screen.findViewById<View>(R.id.my_list_add_clip)!!.performClick()
        val favorites = GlobalContext.get().get<FavoritesApi>()
        // The add is not awaited. The condition is polled, and each poll runs the suspending
        // fetchFavorites inside runBlocking, then looks for the typed id among the ids of the
        // first page.
        assertTrue(waitFor { "movie-orchard" in runBlocking { favorites.fetchFavorites(0, 20, null) }.items.map { it.id } })
        server.shutdown()
    }

    // The TV's "Production player" switch shows the setting in force, on by default (before, it showed off).
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tvProductionPlayerSwitchShowsTheSettingInForce() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TvEngineeringFragment()
        // commitNow builds the preference screen at once, so findPreference below does not return
        // null.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The switch is looked up by the key string engineering_panel_offset_calculator.
        val switch = fragment.findPreference<SwitchPreferenceCompat>(activity.getString(R.string.engineering_panel_offset_calculator))!!
        // The switch must show what the store holds, and the next line also pins that value to on.
        assertEquals(GlobalContext.get().get<EngineeringSettingsStore>().getSharedSettings().isProductionPlayer, switch.isChecked)
        assertTrue(switch.isChecked)
    }
}
