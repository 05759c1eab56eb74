/*
 * Checks under Robolectric that InfoToastersStoreImpl keeps its two counters apart in the given
 * SharedPreferences, so a new instance over the same file reads back 3 and 7.
 */
package se.tv4.tv4play.api.storage.impl.toasters

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InfoToastersStoreImplTest {

    /**
     * Each call asks the application for the same named file, so the second store reads what the
     * first wrote.
     */
    private fun prefs() = RuntimeEnvironment.getApplication()
        .getSharedPreferences("se.tv4.tv4play.shared_preferences", Context.MODE_PRIVATE)

    @Test
    fun countersPersistSeparatelyAcrossInstances() {
        val store = InfoToastersStoreImpl(prefs())
        store.shownCount = 3
        store.channelsEpgFocusToasterCount = 7

        val reopened = InfoToastersStoreImpl(prefs())

        assertEquals(3, reopened.shownCount)
        assertEquals(7, reopened.channelsEpgFocusToasterCount)
    }
}
