/*
 * Checks under Robolectric that NordicPlayerView keeps a player assigned to it while that player
 * is buffering. The file-wide suppression lets the test use members not normally visible from
 * here, and the lifecycle owner gives the test player a LifecycleRegistry to bind to.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package se.tv4.nordicplayer.view

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import se.tv4.nordicplayer.player.testLocalPlayer
import se.tv4.nordicplayer.state.PlaybackState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NordicPlayerViewTest {

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry(this)
    }

    // Right after loading starts the player buffers; the view still shows it.
    @Test
    fun bufferingPlayerIsAttached() {
        val context = RuntimeEnvironment.getApplication()
        val player = testLocalPlayer(context, owner.lifecycle)
        player.playbackStateFlow.value = PlaybackState.BUFFERING
        val view = NordicPlayerView(context)

        view.player = player

        assertSame(player, view.player)
        // Releases the player created for this case once the assertion has run.
        player.destroy()
    }
}
