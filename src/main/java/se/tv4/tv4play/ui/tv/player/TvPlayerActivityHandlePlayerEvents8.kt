/*
 * While the activity is resumed, passes the player's pending seek value to onPendingSeekSettled,
 * sampled every two seconds, with nulls and repeats dropped.
 */
package se.tv4.tv4play.ui.tv.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.sample
import se.tv4.nordicplayer.player.LocalPlayerImpl

@OptIn(FlowPreview::class)
internal suspend fun TvPlayerActivity.handlePlayerEvents8(player: LocalPlayerImpl) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {

        // sample keeps only the latest value per 2000 ms window, so a burst of seeks yields one
        // call.
        player.pendingSeekFlow.sample(2000.milliseconds).filterNotNull().distinctUntilChanged().collect {
            onPendingSeekSettled(it)
        }

    }
}
