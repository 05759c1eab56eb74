package se.tv4.tv4play.ui

import android.app.NotificationManager
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.fakes.RoboMenuItem
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.AccountServer
import se.tv4.tv4play.app.startActivity
import se.tv4.tv4play.services.reno.RenoService
import se.tv4.tv4play.ui.mobile.login.AccountWebHostActivity
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.myaccount.LogOutAllMessageFragment
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuFragment
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListFragment
import se.tv4.tv4play.ui.mobile.myaccount.settings.NotificationSettingsActivity
import se.tv4.tv4play.ui.mobile.myaccount.settings.SettingsMenuFragment
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4play.ui.tv.myaccount.account.AccountInfoFragment
import se.tv4.tv4play.ui.tv.myaccount.faq.FaqFragment
import se.tv4.tv4play.ui.tv.navigation.TvHubActivity
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4play.app.waitFor
import se.tv4.tv4play.app.pressRemote

/**
 * The account screens on a phone and a TV, started with the app's intents in the app (its Application and Koin
 * modules) against a local server playing the account, activation and GraphQL servers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xxhdpi")
class AccountScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = AccountServer()
    private val userStore get() = GlobalContext.get().get<UserStore>()

    @Before
    fun startServer() {
        // Read by the login options on a device; null under Robolectric.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "android-1")
        if (!WorkManager.isInitialized()) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "${app.packageName}.androidx-startup")
        }
        server.start()
    }

    @After
    fun stopServer() = server.shutdown()

    private fun tv() = shadowOf(app.getSystemService(UiModeManager::class.java))
        .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)


    private fun FragmentActivity.fragments(): List<Fragment> {
        fun Fragment.withChildren(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.withChildren() }
        return supportFragmentManager.fragments.flatMap { it.withChildren() }
    }

    /** The view a TV remote's focus lands on for a text shown on the screen. */
    private fun FragmentActivity.focusableWithText(text: String): View? {
        fun View.find(): View? = if (this is TextView && this.text.toString() == text) this
            else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find() } }
        var view = window.decorView.find()
        while (view != null && !view.isFocusable) view = view.parent as? View
        return view
    }

    private fun openMyAccount(): BottomNavigationActivity {
        val screen = startActivity(Intent(app, BottomNavigationActivity::class.java)) as BottomNavigationActivity
        screen.navController.navigate(R.id.myAccountMenuFragment)
        return screen
    }

    // Signed out, My Account's "Log in" opens the account web site at its login entry point.
    @Test
    fun phoneLogInOpensTheWebLogin() {
        val screen = openMyAccount()
        assertTrue(waitFor { screen.findViewById<View>(R.id.login_button)?.isShown == true })
        screen.findViewById<View>(R.id.login_button)!!.performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(AccountWebHostActivity::class.java.name, next.component?.className)
        assertEquals("login", next.getStringExtra("se.tv4.tv4play.EXTRA_WEBSITE_ENTRYPOINT"))
    }

    // Signed in, My Account shows the profile's name (and no "Log in" or "Create account") and opens on the My list tab.
    @Test
    fun phoneMyAccountShowsTheProfileAndMyList() {
        server.signIn()
        val screen = openMyAccount()
        assertTrue(waitFor { screen.fragments().any { it is MyListFragment && it.isVisible } })
        assertTrue(waitFor { screen.findViewById<TextView>(R.id.text_profile_name)?.text == "Anna" })
        assertFalse(listOf(R.id.show_login, R.id.show_create_account).any { screen.findViewById<View>(it)!!.isShown })
    }

    // Settings' "Log out on all devices" asks first; confirming ends the sessions on the server and signs out here.
    @Test
    fun phoneLogOutOnAllDevices() {
        server.signIn()
        val screen = openMyAccount()
        assertTrue(waitFor { screen.fragments().any { it is MyAccountMenuFragment && it.isResumed } })
        screen.fragments().first { it is MyAccountMenuFragment }.onOptionsItemSelected(RoboMenuItem(R.id.menu_settings))
        assertTrue(waitFor { screen.fragments().any { it is SettingsMenuFragment && it.isResumed } })
        val settings = screen.fragments().first { it is SettingsMenuFragment } as DialogFragment
        settings.dialog!!.findViewById<View>(R.id.button_sign_out_all)!!.performClick()
        assertTrue(waitFor { screen.fragments().any { it is LogOutAllMessageFragment && it.isResumed } })
        val sheet = screen.fragments().first { it is LogOutAllMessageFragment } as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.dialog_footer)!!.performClick()

        assertTrue(waitFor { server.requests.any { it.startsWith("/logout_all") } && !userStore.user.isLoggedIn() })
    }

    // The "Log out on all devices" question, open while the phone is turned, closes (the turned screen has no answer
    // for it); asked again from Settings, confirming logs out on all devices.
    @Test
    fun phoneLogOutOnAllDevicesAfterATurn() {
        server.signIn()
        val reno = Intent(app, RenoService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(reno, reno.component, Robolectric.setupService(RenoService::class.java).onBind(reno))
        val controller = Robolectric.buildActivity(BottomNavigationActivity::class.java, Intent(app, BottomNavigationActivity::class.java)).setup()
        controller.get().navController.navigate(R.id.myAccountMenuFragment)
        assertTrue(waitFor { controller.get().fragments().any { it is MyAccountMenuFragment && it.isResumed } })
        controller.get().fragments().first { it is MyAccountMenuFragment }.onOptionsItemSelected(RoboMenuItem(R.id.menu_settings))
        assertTrue(waitFor { controller.get().fragments().any { it is SettingsMenuFragment && it.isResumed } })
        fun settings() = controller.get().fragments().first { it is SettingsMenuFragment } as DialogFragment
        settings().dialog!!.findViewById<View>(R.id.button_sign_out_all)!!.performClick()
        assertTrue(waitFor { controller.get().fragments().any { it is LogOutAllMessageFragment && it.isResumed } })

        controller.recreate()
        assertTrue(waitFor { controller.get().fragments().any { it is SettingsMenuFragment && it.isResumed } })
        assertTrue(waitFor { controller.get().fragments().none { it is LogOutAllMessageFragment } })
        settings().dialog!!.findViewById<View>(R.id.button_sign_out_all)!!.performClick()
        assertTrue(waitFor { controller.get().fragments().any { it is LogOutAllMessageFragment && it.isResumed } })
        val sheet = controller.get().fragments().first { it is LogOutAllMessageFragment } as DialogFragment
        sheet.dialog!!.findViewById<View>(R.id.dialog_footer)!!.performClick()

        assertTrue(waitFor { server.requests.any { it.startsWith("/logout_all") } && !userStore.user.isLoggedIn() })
    }

    // With the app's notifications turned off in the system, the notification settings show the row that leads to
    // the system's settings, not the switches.
    @Test
    fun phoneNotificationSettingsWithNotificationsOffLeadToTheSystemSettings() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val screen = startActivity(Intent(app, NotificationSettingsActivity::class.java))
        assertTrue(screen.findViewById<View>(R.id.layout_notification_info)!!.isShown)
        assertFalse(screen.findViewById<View>(R.id.layout_notification_switches)!!.isShown)
    }

    // Picking a profile on the phone keeps the user signed in, with the session the login refreshed.
    @Test
    fun phoneProfilePickKeepsTheSession() {
        server.signIn()
        val screen = startActivity(ManageProfilesActivity.createIntent(app)) as FragmentActivity
        assertTrue(waitFor { screen.findViewById<View>(R.id.profile_cell1)?.isShown == true })
        screen.findViewById<View>(R.id.profile_cell1)!!.performClick()

        assertTrue(waitFor { userStore.user.profile?.name == "Bo" })
        assertTrue(userStore.user.hasSession())
    }

    // On the phone, Back on the add-profile screen goes back to the profile picker (it closed the whole screen).
    @Test
    fun phoneProfileAddLeftByBackReturnsToThePicker() {
        server.signIn()
        val screen = startActivity(ManageProfilesActivity.createIntent(app)) as FragmentActivity
        fun cell() = screen.findViewById<View>(R.id.add_profile_cell)
        assertTrue(waitFor { cell()?.isShown == true })
        cell()!!.performClick()
        assertTrue(waitFor { cell() == null })
        screen.pressRemote(KeyEvent.KEYCODE_BACK, View.FOCUS_UP)

        assertFalse(screen.isFinishing)
        assertTrue(waitFor { cell()?.isShown == true })
    }

    // On the TV, a profile is removed from its edit screen after a confirmation; the picker then lists the rest.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tvProfileDelete() {
        tv()
        server.signIn()
        val screen = startActivity(ProfilesActivity.newIntent(app, false)) as FragmentActivity
        fun shown(id: Int) = screen.fragments().lastOrNull { it.isVisible }?.view?.findViewById<View>(id)
        assertTrue(waitFor { shown(R.id.edit_profiles_button) != null })
        shown(R.id.edit_profiles_button)!!.performClick()
        assertTrue(waitFor { (shown(R.id.profile_list) as? androidx.recyclerview.widget.RecyclerView)?.childCount == 2 })
        (shown(R.id.profile_list) as androidx.recyclerview.widget.RecyclerView).getChildAt(1).findViewById<View>(R.id.click_area)!!.performClick()
        assertTrue(waitFor { shown(R.id.remove_button)?.isShown == true })
        shown(R.id.remove_button)!!.performClick()
        assertTrue(waitFor { shown(R.id.delete) != null })
        shown(R.id.delete)!!.performClick()

        assertTrue(waitFor { (shown(R.id.recycler_view) as? androidx.recyclerview.widget.RecyclerView)?.childCount == 2 })
        assertTrue("RemoveUserProfileMutation" in server.requests)
        assertEquals(listOf("p1"), server.profiles.map { it.substringAfter("\"id\":\"").substringBefore('"') })
    }

    // On the TV, Cancel on the add-profile screen goes back to the picker (the screens are added with no back stack).
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tvProfileAddCancelReturnsToThePicker() {
        tv()
        server.signIn()
        val screen = startActivity(ProfilesActivity.newIntent(app, false)) as FragmentActivity
        fun shown(id: Int) = screen.fragments().lastOrNull { it.isVisible }?.view?.findViewById<View>(id)
        // The add button is the list's last cell.
        fun list() = shown(R.id.recycler_view) as? androidx.recyclerview.widget.RecyclerView
        assertTrue(waitFor { (list()?.childCount ?: 0) > 1 })
        list()!!.getChildAt(list()!!.childCount - 1).findViewById<View>(R.id.add_profile_button)!!.performClick()
        assertTrue(waitFor { shown(R.id.cancel_button) != null })
        shown(R.id.cancel_button)!!.performClick()

        assertTrue(waitFor { shown(R.id.edit_profiles_button) != null })
    }

    // On the TV landing, "Log in" opens the login options; the activation code signs the user in and the profile
    // picker opens.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tvActivationLogsIn() {
        tv()
        val screen = startActivity(Intent(app, HubLoginActivity::class.java)) as FragmentActivity
        screen.findViewById<View>(R.id.login_button)!!.performClick()
        // The options are picked by moving the remote's focus onto them.
        assertTrue(waitFor { screen.focusableWithText("Logga in med aktiveringskod") != null })
        screen.focusableWithText("Logga in med aktiveringskod")!!.requestFocusFromTouch()

        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == ProfilesActivity::class.java.name })
        assertTrue(listOf("/initiate_activation", "/lookup_token").all { path -> server.requests.any { it.startsWith(path) } })
        assertTrue(userStore.user.hasSession())
    }

    // Opened for a login call to action, the TV shows the login options at once; back from them shows the landing (the
    // options were the only screen: back left the screen blank).
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tvBackFromTheCallToActionsOptionsShowsTheLanding() {
        tv()
        val screen = startActivity(HubLoginActivity.createIntent(app)) as FragmentActivity
        assertTrue(waitFor { screen.focusableWithText("Logga in med aktiveringskod") != null })
        screen.pressRemote(android.view.KeyEvent.KEYCODE_BACK, View.FOCUS_DOWN)

        assertTrue(waitFor { screen.findViewById<View>(R.id.login_button)?.isShown == true })
        assertFalse(screen.isFinishing)
    }


    // TV My Account, opened from the hub's menu, shows its tabs' titles and the account tab's content, and only the
    // selected tab's.
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun tvMyAccountShowsTheSelectedTab() {
        tv()
        server.signIn()
        val screen = startActivity(Intent(app, TvHubActivity::class.java)) as TvHubActivity
        screen.findViewById<View>(R.id.my_account_container)!!.performClick()
        assertTrue(waitFor { screen.fragments().any { it is AccountInfoFragment && it.isVisible } })
        val info = screen.fragments().first { it is AccountInfoFragment }

        // The tabs select on focus: the next tab's content replaces the account's.
        val faq = screen.focusableWithText(app.getString(se.tv4.tv4play.R.string.account_tab_faq))!!
        assertTrue(faq.findViewById<View>(R.id.title)!!.width > 0)
        faq.requestFocusFromTouch()
        assertTrue(waitFor { screen.fragments().any { it is FaqFragment && it.isVisible } })
        assertFalse(info.isVisible)
    }
}
