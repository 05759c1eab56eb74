/*
 * Shows the clips of one program on a background coloured from its arguments. The program asset
 * id, background colour and tracking page name are read lazily through CdpClipsArguments at
 * indexes 0, 1 and 2. onCreate colours the views and attaches a CdpClipsLoadMoreHandler to item
 * focus. It also wires CdpClipsStateObserver twice: index 1 as the list's impression callback and
 * index 0 as the observer of view model state. It then requests the clips. Each onResume sets the
 * favourites tracking parameters and sends a page view, and each onPause clears the impression
 * cache.
 */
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
import se.tv4.tv4playtab.databinding.ActivityTvCdpClipsBinding

class CdpClipsActivity : FragmentActivity() {

    lateinit var binding: ActivityTvCdpClipsBinding

    val trackingManager: TrackingManager by inject()
    val impressionCache: ImpressionCache by inject()
    val tvPlayerLauncher: TvPlayerLauncher by inject()
    val favoritesViewModel: FavoritesViewModel by viewModel()

    val viewModel: CdpClipsViewModel by viewModel()

    /**
     * Lazy, so the lookup first runs in onCreate or onResume rather than at construction.
     */
    val programAssetId by lazy { CdpClipsArguments(this, 0)() as String }
    private val backgroundColor by lazy { CdpClipsArguments(this, 1)() as Int }
    val trackingPageName by lazy { CdpClipsArguments(this, 2)() as String }

    /**
     * Registered at construction, as the Activity Result API requires before the activity starts.
     * Every result code falls into the else branch and is ignored.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        when (activityResult.resultCode) {
            else -> { /* Do nothing */ }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before the with block below and before any observer touches its
        // views.
        binding = ActivityTvCdpClipsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        with(binding) {
            root.setBackgroundColor(backgroundColor.toInt())
            bottomGradient.background?.applyTint(backgroundColor.toInt())
            multipleListView.onItemFocus = CdpClipsLoadMoreHandler(this@CdpClipsActivity)

            multipleListView.trackingPageName = trackingPageName
            multipleListView.impressionCallback = CdpClipsStateObserver(this@CdpClipsActivity, 1)
        }

        // The observer is tied to this activity's lifecycle, so state changes are delivered only
        // while it is active.
        viewModel.stateLiveData.observe(this, CdpClipsStateObserver(this, 0))
        viewModel.fetchClips(programAssetId)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so favourites actions made from this screen carry its page
        // name.
        favoritesViewModel.trackingParams = FavoritesViewModel.TrackingParams(trackingPageName)
        trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(trackingPageName, programAssetId))
    }

    override fun onPause() {
        super.onPause()
        // The cache is cleared each time the screen leaves the foreground, matching the page view
        // sent again on resume.
        impressionCache.clear()
    }
}
