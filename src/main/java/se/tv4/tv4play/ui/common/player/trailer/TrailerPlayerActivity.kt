/*
 * Plays one trailer from a URL, using the mute and close-button flags carried in the Intent that
 * newIntent builds. onCreate reads those extras, ties the injected player to this lifecycle and
 * starts two collectors: one attaches the current ExoPlayer to the view, the other maps trailer
 * states to the spinner or to closing. onStart sets volume and requests playback, and onDestroy
 * releases the player.
 */
package se.tv4.tv4play.ui.common.player.trailer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.databinding.ActivityTrailerPlayerBinding

class TrailerPlayerActivity : FragmentActivity() {

    private lateinit var binding: ActivityTrailerPlayerBinding

    private val player: TrailerPlayer by inject()

    data class PlayerParameters(val url: String, val unmuteSound: Boolean, val shouldShowCloseButton: Boolean)
    /**
     * Assigned in onCreate and read in onStart, so it depends on onCreate having run first.
     */
    private lateinit var parameters: PlayerParameters

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrailerPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val parameters = intent?.run {
            // A missing URL extra throws here, so launches must set this key, as newIntent does.
            val url = getStringExtra(URL_KEY)!!
            val unmuteSound = getBooleanExtra(UNMUTE_KEY, false)
            val shouldShowCloseButton = getBooleanExtra(SHOULD_SHOW_CLOSE_BUTTON_KEY, false)
            PlayerParameters(url = url, unmuteSound = unmuteSound, shouldShowCloseButton = shouldShowCloseButton)
        }
        // A null intent makes run return null and fails at once; the local val shadows the field
        // for the rest of onCreate.
        this.parameters = parameters ?: error("No parameters provided to TrailerPlayerActivity")

        if (parameters.shouldShowCloseButton) {
            binding.closeButton.run {
                show()
                setOnClickListener {
                    finish()
                }
            }
        }

        // Runs before the collectors start and before onStart calls play, passing this activity's
        // lifecycle.
        player.initialize(
            context = this,
            lifecycle = lifecycle,
        )

        lifecycleScope.launch {
            player.localPlayerState.collect {
                // Runs on each emission, so the view follows whatever player the flow holds, or
                // none when it emits null.
                binding.playerView.player = it?.exoPlayer
            }
        }

        lifecycleScope.launch {
            player.trailerState.collect { state ->
                when (state) {
                    TrailerPlayerState.LOADING -> binding.loadingIndicator.show()
                    TrailerPlayerState.PLAYING -> binding.loadingIndicator.hide()
                    // UNINITIALIZED hits the else branch and changes nothing.
                    TrailerPlayerState.ENDED -> finish()
                    else -> {}
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reached after finish from ENDED, the close button or the stop key, so the player is
        // freed on every exit path.
        player.release()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            -> if ((player.localPlayerState.value as LocalPlayerImpl?)?.playWhenReady == true) {
                (player.localPlayerState.value as LocalPlayerImpl?)?.resume()
            } else {
                (player.localPlayerState.value as LocalPlayerImpl?)?.pause()
            }
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                (player.localPlayerState.value as LocalPlayerImpl?)?.resume()
            }
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                (player.localPlayerState.value as LocalPlayerImpl?)?.pause()
            }
            KeyEvent.KEYCODE_MEDIA_STOP -> {
                finish()
            }
        }
        // Handled keys still go to default handling, and its result is returned.
        return super.onKeyDown(keyCode, event)
    }

    override fun onStart() {
        super.onStart()

        (player.localPlayerState.value as LocalPlayerImpl?)?.exoPlayer?.setVolume(
            if (parameters.unmuteSound) {
                1f
            } else {
                0f
            },
        )

        player.play(
            url = parameters.url,
            autoPlay = false,
        )
    }

    companion object {
        /**
         * Because the extra keys are private, this factory is how other classes supply what
         * onCreate reads.
         */
        fun newIntent(url: String, context: Context, unmuteSound: Boolean, shouldShowCloseButton: Boolean): Intent {
            val intent = Intent(context, TrailerPlayerActivity::class.java)
            intent.putExtra(URL_KEY, url)
            intent.putExtra(UNMUTE_KEY, unmuteSound)
            intent.putExtra(SHOULD_SHOW_CLOSE_BUTTON_KEY, shouldShowCloseButton)
            return intent
        }

        private const val URL_KEY: String = "TrailerPlayerActivity.url"
        private const val UNMUTE_KEY: String = "TrailerPlayerActivity.unmute"
        private const val SHOULD_SHOW_CLOSE_BUTTON_KEY: String = "TrailerPlayerActivity.shouldShowCloseButton"
    }
}
