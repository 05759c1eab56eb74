/*
 * Binds a DownloadButton to offline metadata in the Queued state and checks three things. The
 * progress shows as an indeterminate spinner, the icon is gone, and a click on the container
 * reports QUEUED_RESUME once to the bind callback. The binding is made from the button's first
 * child, where the button holds its inflated layout.
 */
package se.tv4.tv4play.ui.common.widgets.downloadButton

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.View
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.DownloadButtonBinding

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadButtonTest {

    @Test
    fun queuedDownloadSpinsWithoutIconAndAClickResumesTheQueue() {
        // Material components need a Material theme to inflate.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents)
        val button = DownloadButton(context)
        val actions = mutableListOf<DownloadAction>()
        val now = LocalDateTime.now()

        // Progress 40 is given, yet the spinner must be indeterminate: the Queued state decides,
        // not the number.
        button.bind(CdpPageItem.OfflineMetaData("asset", true, now, now, OfflineState.Queued, 40)) { actions += it }

        val binding = DownloadButtonBinding.bind(button.getChildAt(0))
        assertTrue(binding.downloadProgress.isIndeterminate)
        assertEquals(View.GONE, binding.downloadIcon.visibility)
        binding.downloadButtonContainer.performClick()
        // Exactly one action, in a list, so a double report would fail.
        assertEquals(listOf(DownloadAction.QUEUED_RESUME), actions)
    }
}
