package se.tv4.tv4play.ui.tv.cdp

import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4playtab.databinding.ActivityTvCdpClipsBinding

class CdpClipsActivity : FragmentActivity() {

    private lateinit var binding: ActivityTvCdpClipsBinding

    private val trackingManager: TrackingManager by inject()
    private val impressionCache: ImpressionCache by inject()
    private val tvPlayerLauncher: TvPlayerLauncher by inject()
    private val favoritesViewModel: FavoritesViewModel by viewModel()

    private val viewModel: CdpClipsViewModel by viewModel()

    /**
     * These are lazy because the intent can only be read once the activity is created.
     */
    private val programAssetId by lazy { intent.cdpClipsArguments().programAssetId }
    private val backgroundColor by lazy { intent.cdpClipsArguments().backgroundColor }
    private val trackingPageName by lazy { intent.cdpClipsArguments().trackingPageName }

    /**
     * Results from launched activities are ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        when (activityResult.resultCode) {
            else -> { /* Do nothing */ }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTvCdpClipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            // backgroundColor arrives in a non-Int form, so toInt() turns it into the packed ARGB
            // int that the view APIs take.
            root.setBackgroundColor(backgroundColor.toInt())
            bottomGradient.background.applyTint(backgroundColor.toInt())
            multipleListView.setOnItemFocus { viewModel.onItemFocused(it) }

            multipleListView.setTrackingPageName(trackingPageName)
            multipleListView.setImpressionCallback { impressionCache.add(it) }

            // The loader stays visible until the first state arrives; every later emission keeps
            // it hidden.
            loader.background.setVisible(true)
        }

        viewModel.stateLiveData.observe(this) { state ->
            binding.loader.background.setVisible(false)
            binding.multipleListView.setState(state)
        }
        // This runs on each onCreate, including after recreation, while the view model is kept.
        viewModel.fetchClips(programAssetId)
    }

    override fun onResume() {
        super.onResume()
        favoritesViewModel.setTrackingParams(FavoritesViewModel.TrackingParams(trackingPageName))
        // Tracking is in onResume, so a page view is sent every time this screen returns to the
        // foreground.
        trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(trackingPageName, programAssetId))
    }

    override fun onPause() {
        super.onPause()
        // Impressions are cleared on pause so items shown again after resuming are reported again.
        impressionCache.clear()
    }
}
