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
import se.tv4.tv4play.ui.common.widgets.view.setButtonStyle
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.search.clips.InitializerFactory
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityContentMoreEpisodesBinding
import timber.log.Timber

class CdpMoreEpisodesActivity : FragmentActivity() {

    private val trackingManager by inject<TrackingManager>()
    private val impressionCache by inject<ImpressionCache>()
    private val userStore by inject<UserStore>()
    private val tvPlayerLauncher by inject<TvPlayerLauncher>()
    private val viewModel by viewModel<CdpMoreEpisodesViewModel>()

    private lateinit var binding: ActivityContentMoreEpisodesBinding

    // Values passed in the launching intent, read on first use.
    private val arguments = object {
        val programId: String by lazy { intent.getStringExtra("programId").orEmpty() }
        val title: String by lazy { intent.getStringExtra("title").orEmpty() }
        val upcomingEpisode: ParcelableUpcomingEpisode? by lazy {
            IntentCompat.getParcelableExtra(intent, "upcomingEpisode", ParcelableUpcomingEpisode::class.java)
        }
        val seasons: List<ParcelableSeason> by lazy {
            IntentCompat.getParcelableArrayListExtra(intent, "seasons", ParcelableSeason::class.java).orEmpty()
        }
        // Defaults to 0 when the extra is missing, which tints the root and background with that
        // value.
        val backgroundColor: Int by lazy { intent.getIntExtra("backgroundColor", 0) }
    }

    private val playerResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = when {
            // Only a successful result passes its data on; any other result code gives null data
            // to the redirect lookup.
            result.resultCode == VideoPlayerContract.RESULT_SUCCESS -> result.data
            else -> null
        }
        val redirectRoute = VideoPlayerContract.LiveRedirectRoute.getData(data)
        viewModel.handleRedirect(redirectRoute)
    }

    private var pendingEpisodeId: String? = null

    private var initialSeasonId: String? = null

    private var lastTrackedPage: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityContentMoreEpisodesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setBackgroundColor(arguments.backgroundColor.toInt())
        binding.vBackground.background.applyTint(arguments.backgroundColor.toInt())
        binding.sideContent.onInterceptFocusSearch = CdpMoreEpisodesFocusFinder(context = this)
        binding.sideContent.submitContentItems(
            buildList {
                add(SideContentItem.SideContentItemTitle(arguments.title, null))
                arguments.seasons.forEach { season ->
                    add(
                        SideContentItem.SideContentItemSeason(
                            title = season.title,
                            subtitle = resources.getQuantityString(
                                R.plurals.content_episodes_title_season_subtitle,
                                season.numberOfEpisodes,
                                season.numberOfEpisodes
                            ),
                            {
                                // Remembered so that onResume reselects this season instead of the
                                // first one after returning from the player or login.
                                initialSeasonId = season.id
                                viewModel.selectSeason(season.id)
                            }
                        )
                    )
                }
            }
        )
        binding.rvEpisodes.impressionCallback = CdpMoreEpisodesHandler(this, 1)
        binding.rvEpisodes.onInterceptFocusSearch = CdpMoreEpisodesLeftFocusFinder(context = this)
        binding.rvEpisodes.onLoadMorePositionFocused = CdpMoreEpisodesIntentProvider(this, 0)
        binding.rvEpisodes.setOnItemClicked(CdpMoreEpisodesHandler(this, 2))
        viewModel.stateLiveData.observe(this, CdpMoreEpisodesHandler(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Seasons take priority; the upcoming episode alone is shown only when no seasons were
        // passed.
        val season = arguments.seasons.firstOrNull()
        if (season != null) {
            // Runs on every resume, so the season the user last picked is reloaded rather than
            // reset to the first season.
            viewModel.selectSeason(initialSeasonId ?: season.id)
        } else if (arguments.upcomingEpisode != null) {
            // No seasons but there is an upcoming episode, which will be displayed.
            showEpisodes(null, arguments.upcomingEpisode)
            hideBackground()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing on pause lets impressions be counted again once the list is shown after
        // resuming.
        impressionCache.clear()
    }

    fun buildEpisodesPath(): String = "/program/episodes/${arguments.programId}" +
        "${viewModel.season?.slug?.let { "/$it" } ?: ""}"

    fun hideBackground() {
        binding.spinner.background.setVisible(false)
    }

    fun showEpisodes(
        season: SeasonWithEpisodes?,
        episode: ParcelableUpcomingEpisode?
    ) {
        val path = buildEpisodesPath()
        // Only a change of path fires a page view, so reselecting the same season or resuming with
        // it does not track the page twice.
        if (path != lastTrackedPage) {
            lastTrackedPage = path
            trackingManager.trackPageEvent(PageEvent.PageViewWithAssetEvent(path, arguments.programId))
        }
        // Gives -1 when season is null or its id is not among the passed seasons, as in the
        // upcoming-episode-only case.
        val index = arguments.seasons.indexOfFirst { it.id == season?.id }
        val panelMetaData = PanelMetaData(path, season?.id, season?.title, index)
        val result = buildList {
            // When an upcoming episode exists it gets its own heading, and a second heading with
            // the season title separates it from the season's episodes.
            if (episode != null) {
                add(TV4EpisodeListItem.TitleItem(title = getString(R.string.content_upcoming_episode_title)))
                val metaData = AssetMetaData(
                    parentMetaData = panelMetaData,
                    assetId = episode.contentId,
                )
                add(
                    if (episode.upsell.hasContent()) {
                        TV4EpisodeListItem.UpcomingUpsellEpisodeItem(
                            episode = episode,
                            metaData = metaData
                        )
                    } else {
                        TV4EpisodeListItem.UpcomingEpisodeItem(
                            episode = episode,
                            metaData = metaData
                        )
                    }
                )
                // With a null season this heading has an empty title.
                add(TV4EpisodeListItem.TitleItem(title = season?.title.orEmpty()))
            }
            season?.content?.items?.forEach {
                val metaData = AssetMetaData(
                    parentMetaData = panelMetaData,
                    assetId = it.id
                )
                add(
                    if (it.upsell.hasContent()) {
                        TV4EpisodeListItem.UpsellEpisodeItem(episode = it, metaData = metaData)
                    } else {
                        TV4EpisodeListItem.EpisodeItem(episode = it, metaData = metaData)
                    }
                )
            }
        }
        binding.rvEpisodes.submitItems(result)
        // Impressions are checked after the new items are laid out, so the visible items are the
        // ones counted.
        binding.rvEpisodes.checkImpressionsAfterLayout()
    }

    fun playEpisode(contentId: String, userHasAccess: Boolean) {
        when {
            // With access the player opens at once, and its result comes back through
            // playerResultLauncher for a possible redirect.
            userHasAccess -> tvPlayerLauncher.launch(
                context = this,
                contentId = contentId,
                contentIntent = playerResultLauncher,
                path = buildEpisodesPath()
            )

            // A logged-out user without access is asked to log in; the episode id is kept so it
            // can be used after login.
            !userStore.getUser().isLoggedIn() -> {
                pendingEpisodeId = contentId
                val dialog = HubLoginActivity.createConfirmDialog(
                    context = this,
                    CdpMoreEpisodesIntentProvider(this, 1),
                    InitializerFactory(16)
                )
                dialog.show()
                // The negative button exists only after show(), so it is styled after the dialog
                // is displayed.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setButtonStyle()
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
