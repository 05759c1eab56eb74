/*
 * Checks that ChannelsTableauViewModel puts its page loading state back to IDLE when the channel
 * request throws. Both APIs are stubs that throw AssertionError on any call other than
 * getTableauChannel, so a stray request also fails the test.
 */
package se.tv4.tv4play.ui.common.channels

import android.app.Application
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.clientgateway.PageApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel.ChannelTableauPageLoadingState.Companion.LoadingState
import se.tv4.tv4play.app.answering

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelsTableauViewModelTest {

    // A failed channel request ends the loading, so the spinner goes away.
    @Test
    fun aFailedChannelRequestStopsTheLoading() {
        val channelApi = answering<ChannelApi> { name ->
            if (name == "getTableauChannel") throw RemoteApiException("offline") else throw AssertionError("unexpected call $name")
        }
        val viewModel = ChannelsTableauViewModel(channelApi, answering<PageApi> { throw AssertionError("unexpected call $it") })

        viewModel.loadEpgForChannelOnDate("channel-1", Date())
        // Runs the work queued on the main looper, so the view model has handled the exception
        // before the state is read.
        ShadowLooper.idleMainLooper()

        assertEquals(LoadingState.IDLE, viewModel.pageLoadingState.value.state)
    }
}
