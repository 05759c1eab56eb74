package se.tv4.tv4play.ui.mobile.myaccount

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.RadioButton
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import appserver.AppServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4playtab.R

/** The phone's My Account tabs, with downloads on (the server stand-in's default). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class MyAccountTabsTest {

    // Opened with arguments that do not turn the Downloads tab off, My Account selects that tab; a tab the user picks
    // then stays picked (before, every state the screen got selected Downloads again).
    @Test
    fun pickedTabStaysAfterTheArgumentsSelectedDownloads() {
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        val server = AppServer.start().pointAppAtIt()
        server.signIn()
        val screen = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java)).setup().get()
        screen.navController.navigate(R.id.myAccountMenuFragment, Bundle())
        assertTrue(waitFor { screen.findViewById<RadioButton>(R.id.offline_tab)?.let { it.isShown && it.isChecked } == true })

        screen.findViewById<RadioButton>(R.id.menu_tab_my_list)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.findViewById<RadioButton>(R.id.menu_tab_my_list)!!.isChecked)
        server.shutdown()
    }
}
