package se.tv4.tv4play.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import se.tv4.tv4play.ui.common.startup.SplashActivity
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    // Robolectric creates the application named in the manifest and runs its onCreate.
    @Test
    fun appStartsKoinWithTheAppModules() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(TV4Application::class.java, app.javaClass)
        assertNotNull(GlobalContext.getOrNull())
        assertNotNull(TV4Application.instance.userStore)
    }

    // The manifest's launcher is the splash screen, which hands on to the phone's first screen.
    @Test
    fun launcherHandsOnToTheFirstScreen() {
        val splash = startLauncher()
        assertEquals(SplashActivity::class.java, splash.javaClass)
        assertEquals(BottomNavigationActivity::class.java.name, nextStartedActivity()?.component?.className)
    }
}
