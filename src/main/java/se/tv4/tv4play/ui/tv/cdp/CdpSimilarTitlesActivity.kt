package se.tv4.tv4play.ui.tv.cdp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4playtab.databinding.ActivityContentSimilarTitlesBinding

class CdpSimilarTitlesActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }
    private lateinit var binding: ActivityContentSimilarTitlesBinding
    private val trackingManager: TrackingManager by inject()
    private val impressionCache: ImpressionCache by inject()
    private val viewModel: CdpSimilarTitlesViewModel by viewModel()

    /**
     * Both extras are read lazily, so they resolve on first use in onCreate, after the intent is
     * available.
     */
    private val programAssetId: String by lazy(CdpSimilarTitlesIntentProvider(this, 0))
    private val backgroundColor: Int by lazy(CdpSimilarTitlesIntentProvider(this, 1))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentSimilarTitlesBinding.inflate(layoutInflater)

        setContentView(binding.root.apply {
            // The same colour tints the button background so both match the page behind them.
            setBackgroundColor(backgroundColor)
        })

        binding.positiveButton.run {
            background.applyTint(backgroundColor)
        }

        binding.similarTitlesList.run {
            setImpressionCallback(CdpSimilarTitlesStateObserver(this@CdpSimilarTitlesActivity, 0))
        }

        // Observing before fetching ensures the Loading emission is delivered.
        viewModel.stateLiveData.observe(this, CdpSimilarTitlesStateObserver(this, 1))
        viewModel.fetchSimilarMedia(programAssetId)
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so the page view is sent again each time the screen returns to the
        // foreground.
        trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(buildPagePath(), programAssetId))
    }

    /**
     * The asset id makes each tracked path unique per program.
     */
    fun buildPagePath(): String = "/program/similar-titles/$programAssetId"
}
