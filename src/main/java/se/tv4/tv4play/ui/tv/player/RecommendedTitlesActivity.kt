package se.tv4.tv4play.ui.tv.player

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.ComponentActivityKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import com.lansano.otpublishers.headless.UI.fragment.t
import org.koin.android.ext.android.AndroidKoinScopeExtKt
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.api.storage.InfoToastersStore
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.player.endscreen.EndScreenRecommendedTitlesKt
import se.tv4.tv4play.ui.common.player.endscreen.RecommendedProgramAsset
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.mobile.ActionDispatcher
import se.tv4.tv4play.ui.mobile.search.clips.InitializerFactory

/**
 * Shows the end-screen recommendations on TV and plays trailers through a Koin-provided
 * TrailerPlayer.
 */
class RecommendedTitlesActivity : FragmentActivity() {
    /**
     * Each dependency is resolved from the activity's Koin scope on first access, then reused.
     * SYNCHRONIZED makes concurrent first reads get one instance.
     */
    val tvPlayerLauncherDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AndroidKoinScopeExtKt.a(this).b(null, TvPlayerLauncher::class, null)
    }
    val trailerPlayerDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AndroidKoinScopeExtKt.a(this).b(null, TrailerPlayer::class, null)
    }
    val infoToastersDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AndroidKoinScopeExtKt.a(this).b(null, InfoToastersStore::class, null)
    }
    val trackingManagerDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AndroidKoinScopeExtKt.a(this).b(null, TrackingManager::class, null)
    }
    val impressionCacheDelegate: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        AndroidKoinScopeExtKt.a(this).b(null, ImpressionCache::class, null)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent: Intent? = this.intent
        // A null intent or a missing parcelable list both end up as an empty asset list below.
        val parcelables = if (intent != null) IntentCompat.a(intent) else null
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
        val trailerPlayer = trailerPlayerDelegate.value as TrailerPlayer
        // The player is initialized before its local player state is read just below. Reading it
        // first could see a null player.
        trailerPlayer.initialize(this, a)
        // If no local player exists yet, no volume is set.
        val localPlayer = trailerPlayer.localPlayerState.value as LocalPlayer?
        if (localPlayer != null) {
            (localPlayer as LocalPlayerImpl).exoPlayer.W(1.0f)
        }
        val content = { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.h()) {
                composer.D()
            } else {
                // the info toaster is only offered while fewer than five have been counted
                val showInfoToaster = (infoToastersDelegate.value as InfoToastersStore).shownCount() < 5
                // The three RecommendedTitlesCallback instances use kinds 0, 1 and 2. The kind
                // selects which action each callback performs, so the argument positions matter.
                EndScreenRecommendedTitlesKt.EndScreenRecommendedTitles(
                    TargetPlatform.TV,
                    programAssets,
                    showInfoToaster,
                    InitializerFactory(23),
                    RecommendedTitlesCallback(this, 0),
                    t(this, 14),
                    RecommendedTitlesCallback(this, 1),
                    ActionDispatcher(this, 25),
                    trailerPlayerDelegate.value as TrailerPlayer,
                    RecommendedTitlesCallback(this, 2),
                    composer,
                    1605638,
                    64,
                    0
                )
            }
        }
        // Installs the composition as this activity's content. The lambda captures programAssets
        // once, so later intent changes are not reflected.
        ComponentActivityKt.a(this, ComposableLambdaImpl(-163527617, content, true))
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Key code 4 is KEYCODE_BACK. A cancelled release is ignored so that an aborted press does
        // not navigate back.
        if (keyCode == 4 && !event.isCanceled) {
            this.onBackPressed()
            return true
        }
        // Other keys go to super, but false is returned regardless of what super reports.
        super.onKeyUp(keyCode, event)
        return false
    }

    companion object
}
