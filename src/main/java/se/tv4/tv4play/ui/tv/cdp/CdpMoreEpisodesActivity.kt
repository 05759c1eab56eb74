/*
 * Shows a program's episodes on a TV screen, grouped by season, using only the launch intent's
 * extras and a view model. onCreate builds a side list from the passed seasons, and focusing a
 * season asks the view model to select it. The view model's state goes to CdpMoreEpisodesHandler.
 * showEpisodes tracks a page view for each new path and submits the episode rows. onResume selects
 * the last focused season again, or shows only an upcoming episode when no seasons were passed.
 * playEpisode starts the player for users with access, and otherwise asks a logged-out user to log
 * in.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.IntentCompat
import androidx.fragment.app.FragmentActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.content.AssetMetaData
import se.tv4.tv4play.services.tracking.content.PanelMetaData
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.impression.ImpressionCache
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4play.ui.common.widgets.view.applyDialogButtonStyle
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem
import se.tv4.tv4play.ui.tv.lists.episode.CheckImpressionsAfterLayoutListener
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityContentMoreEpisodesBinding
import timber.log.Timber

class CdpMoreEpisodesActivity : FragmentActivity() {

    internal val trackingManager by inject<TrackingManager>()
    internal val impressionCache by inject<ImpressionCache>()
    private val userStore by inject<UserStore>()
    private val tvPlayerLauncher by inject<TvPlayerLauncher>()
    internal val viewModel by viewModel<CdpMoreEpisodesViewModel>()

    internal lateinit var binding: ActivityContentMoreEpisodesBinding

    // Values passed in the launching intent, read on first use.
    internal inner class Arguments {
        /**
         * A missing extra gives an empty id, so buildEpisodesPath would end in
         * "/program/episodes/".
         */
        val programId: String by lazy { intent.getStringExtra("ARG_SERIES_ID").orEmpty() }
        val title: String by lazy { intent.getStringExtra("ARG_TITLE").orEmpty() }
        val upcomingEpisode: ParcelableUpcomingEpisode? by lazy {
            IntentCompat.getParcelableExtra(intent, "ARG_UPCOMING_EPISODE", ParcelableUpcomingEpisode::class.java)
        }
        val seasons: List<ParcelableSeason> by lazy {
            IntentCompat.getParcelableArrayListExtra(intent, "ARG_SEASONS", ParcelableSeason::class.java).orEmpty()
        }
        /**
         * Defaults to 0 when the extra is absent, and that value is still used to tint the root
         * and the background.
         */
        val backgroundColor: Int by lazy { intent.getIntExtra("ARG_BACKGROUND_COLOR", 0) }
    }

    /**
     * Constructing this before onCreate is fine because each property reads the intent lazily, on
     * first access, which happens in onCreate or later.
     */
    internal val args = Arguments()

    // A result from the player or login is forwarded to the detail page by CdpActivityResultHandler.
    private val playerResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), CdpActivityResultHandler(this, 2)
    )

    /**
     * Holds the episode a logged-out user tried to play, set in playEpisode before the login
     * dialog is shown.
     */
    internal var pendingEpisodeId: String? = null

    /**
     * Records the last focused season so onResume returns to it instead of jumping back to the
     * first season.
     */
    private var initialSeasonId: String? = null

    /**
     * Deduplicates page tracking: showing the same season twice in a row sends only one page
     * event.
     */
    private var lastTrackedPage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentMoreEpisodesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setBackgroundColor(args.backgroundColor.toInt())
        binding.vBackground.background.applyTint(args.backgroundColor.toInt())
        binding.sideContent.onInterceptFocusSearch = CdpMoreEpisodesFocusFinder(this)
        // The side list has a title row first, then one row per season in the order given by the
        // intent.
        binding.sideContent.submitContentItems(
            buildList {
                add(SideContentItem.SideContentItemTitle(args.title, null))
                args.seasons.forEach { season ->
                    add(
                        SideContentItem.SideContentItemSeason(
                            seasonTitle = season.title,
                            noOfSeasonsText = resources.getQuantityString(
                                R.plurals.content_episodes_title_season_subtitle,
                                season.numberOfEpisodes,
                                season.numberOfEpisodes
                            ),
                            onFocused = {
                                initialSeasonId = season.id
                                viewModel.selectSeason(season.id)
                            }
                        )
                    )
                }
            }
        )
        // Each helper gets this activity and works through its internal members (viewModel,
        // binding, args, trackers).
        binding.rvEpisodes.impressionCallback = CdpMoreEpisodesImpressionsObserver(this)
        binding.rvEpisodes.onInterceptFocusSearch = CdpMoreEpisodesLeftFocusFinder(this)
        binding.rvEpisodes.setOnLoadMorePositionFocused(CdpMoreEpisodesLoadMoreAction(this))
        binding.rvEpisodes.setOnItemClicked(CdpMoreEpisodesItemClickHandler(this))
        viewModel.stateLiveData.observe(this, CdpMoreEpisodesHandler(this))
    }

    override fun onResume() {
        super.onResume()
        val season = args.seasons.firstOrNull()
        if (season != null) {
            // Runs on every resume, not just the first, so returning from the player or login
            // selects the season again.
            viewModel.selectSeason(initialSeasonId ?: season.id)
        } else if (args.upcomingEpisode != null) {
            // No seasons but there is an upcoming episode, which will be displayed.
            showEpisodes(null, args.upcomingEpisode)
            hideBackground()
        }
    }

    override fun onPause() {
        super.onPause()
        // Drops the impressions recorded while visible, so the same items can be reported again
        // after a later resume.
        impressionCache.clear()
    }

    /**
     * With programId "abc" and season slug "s2" this gives "/program/episodes/abc/s2", and
     * "/program/episodes/abc" when there is no season or slug.
     */
    fun buildEpisodesPath(): String = "/program/episodes/${args.programId}" +
        "${viewModel.season?.slug?.let { "/$it" } ?: ""}"

    fun hideBackground() {
        binding.spinner.background.setVisible(false)
    }

    fun showEpisodes(
        season: SeasonWithEpisodes?,
        episode: ParcelableUpcomingEpisode?
    ) {
        val path = buildEpisodesPath()
        if (path != lastTrackedPage) {
            lastTrackedPage = path
            trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(path, args.programId))
        }
        // Gives -1 when season is null or is not among the intent's seasons, and that -1 is passed
        // into the panel tracking data.
        val index = args.seasons.indexOfFirst { it.id == season?.id }
        val panelMetaData = PanelMetaData(path, season?.id, season?.title, index)
        val result = buildList {
            // An upcoming episode appears above the season's episodes, under its own header, and
            // the season title is then added as a second header.
            if (episode != null) {
                add(TV4EpisodeListItem.TitleItem(title = getString(R.string.content_upcoming_episode_title)))
                val metaData = AssetMetaData(
                    panelMetaData = panelMetaData,
                    assetId = episode.id,
                )
                // Episodes whose upsell has content get the upsell row type, and all others get
                // the plain row type, both upcoming and regular.
                add(
                    if (episode.upsell.hasContent()) {
                        TV4EpisodeListItem.UpcomingUpsellEpisodeItem(
                            episode = episode,
                            trackingData = metaData
                        )
                    } else {
                        TV4EpisodeListItem.UpcomingEpisodeItem(
                            episode = episode,
                            trackingData = metaData
                        )
                    }
                )
                // When season is null this header is empty text.
                add(TV4EpisodeListItem.TitleItem(title = season?.title.orEmpty()))
            }
            season?.content?.episodes?.forEach {
                val metaData = AssetMetaData(
                    panelMetaData = panelMetaData,
                    assetId = it.id
                )
                add(
                    if (it.upsell.hasContent()) {
                        TV4EpisodeListItem.UpsellEpisodeItem(episode = it, trackingData = metaData)
                    } else {
                        TV4EpisodeListItem.EpisodeItem(episode = it, trackingData = metaData)
                    }
                )
            }
        }
        // Replaces the whole list each time, so the upcoming block and the season's episodes are
        // always submitted together.
        binding.rvEpisodes.episodeAdapter.submitList(result)
        binding.rvEpisodes.viewTreeObserver.addOnGlobalLayoutListener(CheckImpressionsAfterLayoutListener(binding.rvEpisodes))
    }

    fun playEpisode(contentId: String, userHasAccess: Boolean) {
        // The branches are checked in order, so access wins over login state, and login is offered
        // only to users without access who are logged out.
        when {
            userHasAccess -> tvPlayerLauncher.launch(
                context = this,
                assetId = contentId,
                activityResultLauncher = playerResultLauncher,
                trackingPageName = buildEpisodesPath()
            )

            // The id is stored before the dialog is shown, so the login action can find which
            // episode was requested.
            !userStore.user.isLoggedIn() -> {
                pendingEpisodeId = contentId
                val dialog = HubLoginActivity.createConfirmDialog(
                    context = this,
                    CdpMoreEpisodesLoginAction(this),
                    {}
                )
                dialog.show()
                // Styled after show(), once the dialog's buttons exist.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .applyDialogButtonStyle()
            }

            else -> Timber.e(
                Exception("User does not have access"),
                "Failed to play episode $contentId"
            )
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
