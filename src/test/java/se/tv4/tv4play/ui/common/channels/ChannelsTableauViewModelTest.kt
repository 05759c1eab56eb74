package se.tv4.tv4play.ui.common.channels

import android.app.Application
import java.lang.reflect.Proxy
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelsTableauViewModelTest {

    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, _ ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> false
                "toString" -> T::class.java.simpleName
                else -> answer(method.name)
            }
        } as T

    // A failed channel request ends the loading, so the spinner goes away.
    @Test
    fun aFailedChannelRequestStopsTheLoading() {
        val channelApi = answering<ChannelApi> { name ->
            if (name == "getTableauChannel") throw RemoteApiException("offline") else throw AssertionError("unexpected call $name")
        }
        val viewModel = ChannelsTableauViewModel(channelApi, answering<PageApi> { throw AssertionError("unexpected call $it") })

        viewModel.loadEpgForChannelOnDate("channel-1", Date())
        ShadowLooper.idleMainLooper()

        assertEquals(LoadingState.IDLE, viewModel.pageLoadingState.value.state)
    }
}
