/*
 * Receives activity results and routes them by a type code to one of three screens, casting the
 * held activity to the class that code expects. Results only count when their code is 42 and they
 * carry a program id or an asset id. The clips and more-episodes screens copy the chosen ids into
 * their own result, again with code 42, and then finish. This passes a selection back up to the
 * detail screen, which either loads the new program or starts the player.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentActivity
import timber.log.Timber

class CdpActivityResultHandler(
    private val activity: FragmentActivity,
    private val type: Int
) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        when (type) {
            // The type must match the real activity: 0 needs CdpActivity, 1 needs
            // CdpClipsActivity, and any other value needs CdpMoreEpisodesActivity, or the cast
            // throws ClassCastException.
            0 -> (activity as CdpActivity).onResult(result)
            1 -> (activity as CdpClipsActivity).onClipsResult(result)
            else -> (activity as CdpMoreEpisodesActivity).onMoreEpisodesResult(result)
        }
    }

    private fun CdpActivity.onResult(result: ActivityResult) {
        if (result.resultCode == 42 || result.resultCode == 42) {
            // A program id takes priority over an asset id; when one is present, the return below
            // skips the asset branch entirely.
            result.data?.getStringExtra("se.tv4.tv4play.program")?.let { programId ->
                showProgressBar()
                // Clears the old image, side content and colour and releases the trailer before
                // loading, so nothing from the previous program stays on screen or keeps playing.
                binding.backgroundImage.setImageDrawable(null)
                binding.sideContent.submitContentItems(emptyList())
                uiColorViewModel.resetColor()
                Timber.d("destroyPlayer")
                trailerPlayer.release()
                cdpViewModel.loadProgram(programId)
                return
            }

            // Only reached when no program id came back; the player's own result is delivered to
            // playerResultLauncher.
            result.data?.getStringExtra("se.tv4.tv4play.asset")?.let { assetId ->
                tvPlayerLauncher.launch(this, assetId, activityResultLauncher = playerResultLauncher)
            }
        }
    }

    // Passes a selected program on to the activity that opened the clips.
    private fun CdpClipsActivity.onClipsResult(result: ActivityResult) {
        // Other result codes are ignored and the clips screen stays open, and an asset id alone is
        // not forwarded from here.
        if (result.resultCode == 42) {
            result.data?.getStringExtra("se.tv4.tv4play.program")?.let { programId ->
                val intent = Intent().apply {
                    putExtra("se.tv4.tv4play.program", programId)
                }
                setResult(42, intent)
                finish()
            }
        }
    }

    private fun CdpMoreEpisodesActivity.onMoreEpisodesResult(result: ActivityResult) {
        // Either id may be null and only the non-null ones are copied, so code 42 is still
        // returned even when both are missing and the extras are empty.
        if (result.resultCode == 42) {
            val programId = result.data?.getStringExtra("se.tv4.tv4play.program")
            val assetId = result.data?.getStringExtra("se.tv4.tv4play.asset")
            Timber.d("exitActivityWithContent: $programId, $assetId")
            val intent = Intent().apply {
                if (programId != null) {
                    putExtra("se.tv4.tv4play.program", programId)
                }
                if (assetId != null) {
                    putExtra("se.tv4.tv4play.asset", assetId)
                }
            }
            setResult(42, intent)
            finish()
        }
    }
}
