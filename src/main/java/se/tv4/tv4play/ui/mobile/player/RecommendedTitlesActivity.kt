package se.tv4.tv4play.ui.mobile.player

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.UI.fragment.t
import org.koin.android.ext.android.inject
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendedTitles
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform
import se.tv4.tv4play.ui.mobile.ActionDispatcher

class RecommendedTitlesActivity : FragmentActivity() {
    companion object {
        /**
         * Each getter returns an empty string when the intent or the extra is missing, never null.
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

    private val playerLauncher: PlayerLauncher by inject()
    private val trackingManager: TrackingManager by inject()
    private val impressionCache: ImpressionCache by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra gives an empty list. Entries of any other type are dropped
        // silently.
        val extraAssets = intent?.let {
            IntentCompat.getParcelableArrayExtra(it, ROW_ASSET_KEY, RecommendedProgramAsset::class.java)
        }?.filterIsInstance<RecommendedProgramAsset>() ?: emptyList()

        setContent {
            val targetPlatform = getTargetPlatform(this)
            // The end screen is always shown outside kids mode, with no play selection and no
            // next-asset handler. The same handler class is used with ids 0, 1 and 2, one for each
            // callback.
            EndScreenRecommendedTitles(
                targetPlatform = targetPlatform,
                extraAssets = extraAssets,
                isKidsMode = false,
                actionDispatcher = ActionDispatcher(this, 12),
                actionHandler = RecommendedTitlesActionHandler(this, 0),
                onRemoveClick = t(this, 10),
                onAssetReplaced = RecommendedTitlesActionHandler(this, 1),
                onPlayableSelected = null,
                nextAssetOnClick = null,
                onAssetInFocus = RecommendedTitlesActionHandler(this, 2)
            )
        }
    }
}
