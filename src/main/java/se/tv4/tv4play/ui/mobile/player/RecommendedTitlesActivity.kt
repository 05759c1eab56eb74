/*
 * Shows a full-screen list of recommended titles passed in through the launching intent. The
 * screen uses injected services for launching, tracking and impressions. The companion helpers let
 * other code read the previous player session, asset id and asset title from an intent. Actions
 * from the end screen are routed to handlers that receive this activity: play a title, open a
 * title's page, play a trailer or close.
 */
package se.tv4.tv4play.ui.mobile.player

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendedTitles
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerActivity
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform

class RecommendedTitlesActivity : FragmentActivity() {
    companion object {
        /**
         * Each of these helpers returns an empty string when the intent is null or lacks the
         * extra, never null.
         */
        fun getPreviousPlayerSessionId(intent: Intent?): String {
            return intent?.getStringExtra("KEY_PREVIOUS_PLAYER_SESSION_ID").orEmpty()
        }

        fun getPreviousPlayingAssetId(intent: Intent?): String {
            return intent?.getStringExtra("KEY_PREVIOUS_PLAYING_ASSET_ID").orEmpty()
        }

        fun getPreviousPlayingAssetTitle(intent: Intent?): String {
            return intent?.getStringExtra("KEY_PREVIOUS_PLAYING_ASSET_TITLE").orEmpty()
        }

    }

    val playerLauncher: PlayerLauncher by inject()
    val trackingManager: TrackingManager by inject()
    val impressionCache: ImpressionCache by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or array gives an empty list, and any element of another type is
        // dropped by the filter.
        val extraAssets = intent?.let {
            IntentCompat.getParcelableArrayExtra(it, "KEY_RECOMMENDED_TITLES", RecommendedProgramAsset::class.java)
        }?.filterIsInstance<RecommendedProgramAsset>() ?: emptyList()

        setContent {
            val targetPlatform = getTargetPlatform()
            // The end screen is shown full size; closing finishes this screen, a trailer plays in
            // the trailer player, and playing or opening a title goes through the handlers below.
            EndScreenRecommendedTitles(
                targetPlatform = targetPlatform,
                recommendedPrograms = extraAssets,
                onClose = { finish() },
                onPlayAsset = RecommendedTitlesActionHandler(this),
                onPlayAssetTrailer = { _, trailerUrl ->
                    trailerUrl?.let { startActivity(TrailerPlayerActivity.newIntent(it, this, true, true)) }
                },
                onGoToCdp = OpenRecommendedTitleAction(this),
                onPlayTrailerEnded = null,
            )
        }
    }
}
