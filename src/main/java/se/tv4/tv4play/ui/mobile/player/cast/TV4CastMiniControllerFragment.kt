/*
 * Extends the Cast mini controller so that the button at slot 2 is driven by PlayPauseButton, and
 * dims that button while the cast asset is a channel. onCreateView creates and binds the wrapper,
 * and onViewCreated, which runs after it, collects metadata from the injected CastProviderHolder.
 */
package se.tv4.tv4play.ui.mobile.player.cast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.cast.framework.media.widget.MiniControllerFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import timber.log.Timber

class TV4CastMiniControllerFragment : MiniControllerFragment() {

    private lateinit var playPauseButton: PlayPauseButton
    private val castProviderHolder by inject<CastProviderHolder>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        playPauseButton = PlayPauseButton(getButtonImageViewAt(2))
        // Binding registers the wrapper for Cast session and status callbacks. If
        // uiMediaController is null, it is not bound.
        uiMediaController?.bindViewToUIController(getButtonImageViewAt(2), playPauseButton)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        lifecycleScope.launch {
            // If any link in this chain is null, nothing is collected and enabled stays true. Null
            // metadata also maps to true.
            castProviderHolder.castProviderImpl?.castSessionListener?.castMetadataFlow?.collectLatest { castAssetMetadata ->
                Timber.d("Latest cast asset metadata $castAssetMetadata")
                playPauseButton.enabled = when {
                    castAssetMetadata?.isChannel() == true -> false
                    else -> true
                }
            }
        }
    }

}
