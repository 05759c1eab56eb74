package se.tv4.tv4play.ui.tv.player

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.api.storage.InfoToastersStore
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendedTitles
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer

/**
 * Shows the end-screen recommendations on TV and plays trailers through a Koin-provided
 * TrailerPlayer.
 */
class RecommendedTitlesActivity : FragmentActivity() {
    /**
     * Each dependency is resolved from the activity's Koin scope on first access, then reused.
     * inject() is synchronized, so concurrent first reads get one instance.
     */
    val tvPlayerLauncher: Lazy<TvPlayerLauncher> = inject()
    val trailerPlayerDelegate: Lazy<TrailerPlayer> = inject()
    val infoToastersStore: InfoToastersStore by inject()
    val trackingManager: Lazy<TrackingManager> = inject()
    val impressionCache: Lazy<ImpressionCache> = inject()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = this.intent
        // A null intent or a missing parcelable list both end up as an empty asset list below.
        val parcelables = if (intent != null) {
            IntentCompat.getParcelableArrayExtra(intent, "KEY_RECOMMENDED_TITLES", RecommendedProgramAsset::class.java)
        } else {
            null
        }
        val recommendedProgramAssets: MutableList<RecommendedProgramAsset>?
        if (parcelables == null) {
            recommendedProgramAssets = null
        } else {
            recommendedProgramAssets = ArrayList()
            // Entries that are not RecommendedProgramAsset are dropped silently. Order among the
            // kept entries is preserved.
            for (obj in parcelables) {
                if (obj is RecommendedProgramAsset) {
                    recommendedProgramAssets.add(obj)
                }
            }
        }
        val programAssets: List<RecommendedProgramAsset> = recommendedProgramAssets ?: emptyList()
        val trailerPlayer = trailerPlayerDelegate.value
        // The player is initialized before its local player state is read just below. Reading it
        // first could see a null player.
        trailerPlayer.initialize(this, lifecycle)
        // If no local player exists yet, no volume is set.
        val localPlayer = trailerPlayer.localPlayerState.value as LocalPlayer?
        if (localPlayer != null) {
            (localPlayer as LocalPlayerImpl).exoPlayer.volume = 1.0f
        }
        // Installs the composition as this activity's content. The lambda captures programAssets
        // once, so later intent changes are not reflected.
        setContent {
            // the info toaster is only offered while fewer than five have been counted
            val showInfoToaster = infoToastersStore.shownCount < 5
            // The three RecommendedTitlesAssetHandler instances use kinds 0, 1 and 2. The kind
            // selects which action each callback performs, so the argument positions matter.
            EndScreenRecommendedTitles(
                TargetPlatform.TV,
                programAssets,
                showInfoToaster,
                { },
                RecommendedTitlesAssetHandler(this, 0),
                { trailerUrl, _ -> trailerPlayer.play(trailerUrl, true) },
                RecommendedTitlesAssetHandler(this, 1),
                // Counts one more shown info toaster.
                { infoToastersStore.shownCount = infoToastersStore.shownCount + 1 },
                trailerPlayer,
                RecommendedTitlesAssetHandler(this, 2),
            )
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // A cancelled release is ignored so that an aborted press does
        // not navigate back.
        if (keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled) {
            this.onBackPressed()
            return true
        }
        // Other keys go to super, but false is returned regardless of what super reports.
        super.onKeyUp(keyCode, event)
        return false
    }

    companion object
}
