package se.tv4.tv4play.app

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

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
}
