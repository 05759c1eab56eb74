/*
 * Checks two rules of PlayerViewModel, building every collaborator with noCalls, which fails the
 * test on any call the test does not expect. The first test starts playback with " Nid " and
 * expects a LoadError with the message "no asset ID". In that test only the configuration provider
 * may answer. The second test makes getChannels throw RemoteApiException and expects an empty list
 * from two fetches in a row. Each view model gets an unconfined scope, so any coroutine it
 * launches starts at once on the calling thread.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import se.tv4.tv4play.api.clientgateway.ChannelApi
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.app.answering
import se.tv4.nordicplayer.player.testPlayerConfig

/**
 * A plain Application is configured, so the app's own startup does not run and the test supplies
 * everything the view model uses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerViewModelTest {

    // Any service call fails the test: the rule under test must hold before any lookup.
    private inline fun <reified T> noCalls(crossinline answer: (String) -> Any? = { throw AssertionError("unexpected call $it") }): T =
        answering(answer)

    /**
     * Returned for getPlayerConfig by both providers below.
     */
    private val playerConfig = testPlayerConfig("https://playback.example/")

    @Test
    fun nidAssetIdIsRejectedWithoutAnyLookup() {
        // Answers only getPlayerConfig, and getClientAuthentication with null; any other method
        // name fails with its name in the message.
        val provider = noCalls<PlayerConfigurationProvider> { name ->
            when (name) {
                "getPlayerConfig" -> playerConfig
                "getClientAuthentication" -> null
                else -> throw AssertionError("unexpected call $name")
            }
        }
        // The arguments are positional. Each noCalls() takes its type from the constructor
        // parameter it fills, and the provider and scope sit seventh and eighth.
        val viewModel = PlayerViewModel(
            noCalls(), noCalls(), noCalls(), noCalls(), noCalls(), noCalls(),
            provider, CoroutineScope(Dispatchers.Unconfined), false, noCalls(), noCalls(), noCalls(),
        )

        // The id is padded and mixed-case, and the test still expects the load to fail, so the
        // check does not depend on an exact spelling.
        viewModel.startPlayback(" Nid ")
        // Runs the tasks queued on the main looper, so the content state is set before it is read.
        ShadowLooper.idleMainLooper()

        // The cast throws if the state is any other ContentState, which also fails the test.
        val state = viewModel.rawContentState.value as ContentState.LoadError
        assertEquals("no asset ID", state.exception.message)
    }

    // A failed channel fetch gives no channels, and a later fetch (each playback start prefetches them) is no crash.
    @Test
    fun aFailedChannelFetchIsNoCrashOnTheNextFetch() {
        val provider = noCalls<PlayerConfigurationProvider> { name ->
            when (name) {
                "getPlayerConfig" -> playerConfig
                "getClientAuthentication" -> null
                else -> throw AssertionError("unexpected call $name")
            }
        }
        // Every getChannels call fails as a network error would.
        val channelApi = noCalls<ChannelApi> { name ->
            if (name == "getChannels") throw RemoteApiException("offline") else throw AssertionError("unexpected call $name")
        }
        // Same constructor as above, with the failing channel API in fifth place.
        val viewModel = PlayerViewModel(
            noCalls(), noCalls(), noCalls(), noCalls(), channelApi, noCalls(),
            provider, CoroutineScope(Dispatchers.Unconfined), false, noCalls(), noCalls(), noCalls(),
        )

        // getChannels suspends, so runBlocking waits for it. The second call runs after a failed
        // one and must also give an empty list rather than throw.
        assertEquals(emptyList<Any>(), runBlocking { viewModel.getChannels() })
        assertEquals(emptyList<Any>(), runBlocking { viewModel.getChannels() })
    }
}
