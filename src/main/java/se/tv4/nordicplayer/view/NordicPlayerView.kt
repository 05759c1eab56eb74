/*
 * Hosts a media3 player view and binds it to the assigned Player. Assigning player cancels the
 * previous collection job and attaches the ExoPlayer when the player is a LocalPlayer. It then
 * launches coroutines in viewScope that keep the screen on during non-live playback and reapply
 * the subtitle size whenever the selected size changes. Detaching from the window clears player,
 * which stops those collectors. setPortrait switches the player view between a width-driven height
 * and filling its parent.
 */
package se.tv4.nordicplayer.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.core.view.updateLayoutParams
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.databinding.PlayerViewBinding
import se.tv4.nordicplayer.player.LocalPlayer
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.PlaybackStatus
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.state.SubtitleSize
import se.tv4.nordicplayer.util.viewScope

@OptIn(UnstableApi::class)
class NordicPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val binding = PlayerViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The setter cancels the job it replaces, so at most one set of collectors runs; assigning
     * null only cancels.
     */
    private var playerJob: Job? = null
        set(value) {
            field?.cancel()
            field = value
        }
    var player: Player? = null
        /**
         * Sets the player to be used by the view.
         */
        set(value) {
            if (field != value) {
                // Cancels the old player's collectors first, so they can no longer change
                // keepScreenOn or the subtitle size once the new player is in place.
                playerJob = null
                // A buffering player is attached as well, so its video and collectors start at once.
                val newPlayer = value
                field = newPlayer
                (newPlayer as? LocalPlayer)?.exoPlayer.let { binding.playerView.player = it }
                if (newPlayer != null) {
                    playerJob = viewScope().launch {
                        launch {
                            // Recomputes on every change of either flow. For example, PLAYING with
                            // isLive true gives false, and BUFFERING with isLive false gives true.
                            newPlayer.playbackStatus.combine(newPlayer.isLive, ::Pair).collectLatest { (status, isLive) ->
                                keepScreenOn = !isLive && (status == PlaybackStatus.PLAYING || status == PlaybackStatus.BUFFERING)
                            }
                        }
                        (newPlayer as? LocalPlayerImpl)?.let { localPlayer -> launch {
                            // distinctUntilChanged skips a reapply when the audio language changes
                            // but its subtitle size stays the same.
                            localPlayer.audioLanguageFlow
                                .map { it?.selectedSubtitleSize }
                                .distinctUntilChanged()
                                .collectLatest { applySubtitleSize(it) }
                        } }
                    }
                    // Applies the current size right away, rather than waiting for the collector
                    // above to deliver it.
                    binding.playerView.subtitleView?.run {
                        applySubtitleSize(
                            (newPlayer as? LocalPlayerImpl)?.audioLanguageFlow?.value?.selectedSubtitleSize,
                        )
                        // Only the bottom padding is changed; the others are kept as they are.
                        val bottomPadding = resources.getDimensionPixelSize(R.dimen.subtitle_bottom_padding)
                        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
                        // Place the subtitles as close to the bottom as possible.
                        setBottomPaddingFraction(0.0f)
                    }
                }
            }
        }

    /**
     * Starts as true, so calling setPortrait(true) before any landscape call changes nothing.
     */
    private var portrait = true

    /**
     * Applies [size] to the subtitles. If [size] is `null`, the player's configured fractional
     * size is used when it is valid, and the defaults otherwise.
     */
    fun applySubtitleSize(size: SubtitleSize?) {
        binding.playerView.subtitleView?.run {
            if (size == null) {
                // Without a player there is no configured size to use, so the subtitles are left
                // unchanged.
                val playerConfig = player?.playerConfig ?: return@run
                val subtitleSize = playerConfig.playerSettings.subtitleFractionalSize
                // Only values strictly between 0 and 0.1 are accepted. For example, 0.05 is
                // applied, while 0.0 or 0.1 falls back to the defaults.
                if (subtitleSize > 0.0f && subtitleSize < 0.1f) {
                    setFractionalTextSize(subtitleSize)
                } else {
                    // Reset to the user's default caption style and text size
                    setUserDefaultStyle()
                    setUserDefaultTextSize()
                }
                // On this path, cue-embedded styles and font sizes are ignored so the chosen size
                // applies; the fixed-size path leaves these settings unchanged.
                setApplyEmbeddedStyles(false)
                setApplyEmbeddedFontSizes(false)
            } else {
                // Sets the size in scaled pixels (sp), taken from fontSize.value.
                setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, size.fontSize.value)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clearing player through its setter cancels the collectors and detaches the ExoPlayer
        // from playerView.
        player = null
    }

    @SuppressLint("UnsafeOptInUsageError")
    fun setPortrait(portrait: Boolean) {
        // Layout is updated only when the orientation actually changes.
        if (this.portrait != portrait) {
            this.portrait = portrait
            binding.playerView.run {
                updateLayoutParams {
                    // In portrait, the width is fixed and the height follows the aspect ratio. In
                    // landscape, the view fills its parent and the video fits inside it.
                    height = if (portrait) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
                }
                resizeMode = if (portrait) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                } else {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT
                }
            }
        }
    }
}
