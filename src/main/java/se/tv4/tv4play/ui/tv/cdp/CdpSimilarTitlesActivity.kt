/*
 * Shows the titles similar to one program asset, with the asset id and background colour read
 * lazily from the launching intent. onCreate applies the colour to the root view and tints the
 * positive button. It then attaches an impression observer to the list, subscribes a state
 * observer to the view model and starts the fetch. A page view is tracked on every resume.
 * openAsset records a click event before opening the detail page. showAssetOptions builds a
 * context menu for a movie or series.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig
import se.tv4.tv4play.ui.tv.contextmenu.seriesToConfig
import se.tv4.tv4playtab.databinding.ActivityContentSimilarTitlesBinding

class CdpSimilarTitlesActivity : FragmentActivity() {

    companion object {
        const val DEFAULT_STATE = 0
    }
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityContentSimilarTitlesBinding
    internal val trackingManager: TrackingManager by inject()
    internal val impressionCache: ImpressionCache by inject()
    private val viewModel: CdpSimilarTitlesViewModel by viewModel()

    /**
     * Resolved on first use in onCreate; the provider's result must be a String or the cast
     * throws.
     */
    private val programAssetId: String by lazy { CdpSimilarTitlesIntentProvider(this)() as String }
    /**
     * The provider itself is passed as the lazy initializer, so the intent is read once on first
     * access.
     */
    private val backgroundColor: Int by lazy(CdpBackgroundColorIntentProvider(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentSimilarTitlesBinding.inflate(layoutInflater)

        // The colour is set on the root before it becomes the content view.
        setContentView(binding.root.apply {
            setBackgroundColor(backgroundColor)
        })

        binding.positiveButton.run {
            background.applyTint(backgroundColor)
        }

        binding.similarTitlesList.run {
            impressionCallback = CdpSimilarTitlesImpressionsObserver(this@CdpSimilarTitlesActivity)
        }

        // The observer is bound to this activity's lifecycle, so it stops receiving state once the
        // activity is destroyed.
        viewModel.stateLiveData.observe(this, CdpSimilarTitlesStateObserver(this))
        viewModel.fetchSimilarMedia(programAssetId)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from an opened asset is counted as another page
        // view.
        trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(buildPagePath(), programAssetId))
    }

    /**
     * For an asset id "abc" this gives "/program/similar-titles/abc", which is also used as the
     * context menu's panel source.
     */
    fun buildPagePath(): String = "/program/similar-titles/$programAssetId"

    // A similar title opens its own detail page; the click is tracked first.
    fun openAsset(metaData: AssetMetaData, programAsset: ProgramAsset) {
        trackingManager.trackEvent(metaData.toClickEvent())
        CdpLauncher.launch(this, programAsset.id)
    }

    fun showAssetOptions(programAsset: ProgramAsset) {
        // Only Movie and Series have a menu config; any other ProgramAsset throws
        // IllegalArgumentException.
        val config = when (programAsset) {
            is Movie -> programAsset.movieToConfig()
            is Series -> programAsset.seriesToConfig()
            else -> throw IllegalArgumentException("Invalid ProgramAsset class")
        }
        val fragment = ContextMenuFragment.newInstance(config, PagePanelSource.fromPageName(buildPagePath()))
        // Skipped when a menu fragment is already added, so the menu is not shown twice.
        if (supportFragmentManager.findFragmentByTag("ContextMenuFragment") == null) {
            fragment.show(supportFragmentManager, "ContextMenuFragment")
        }
    }
}
