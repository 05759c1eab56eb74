/*
 * Shows a program's description screen on TV: it loads the program whose id comes in the launch
 * intent, hosts a trailer player, and offers builder methods that turn loaded content into
 * side-panel items. Program data and color events reach the screen through LiveData observers
 * registered in onCreate, while lifecycle coroutines collect the trailer player and its state to
 * attach it to the view and fade it in or out. Playback and the more-episodes screen both start
 * through one shared result launcher. The trailer is released on pause and the last program
 * reloads on resume. Subscription, profile and logout notifications are handled in
 * onRenoNotification.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.clientgateway.impl.mappers.hasContent
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.program.FavoriteProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.services.image.BlurHashWrapper
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.favorites.FavoritesViewModel
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayer
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerActivity
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerState
import se.tv4.tv4play.ui.common.widgets.view.applyDialogButtonStyle
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentItem
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.messages.hidden.RenoActivity
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityContentDescriptionBinding
import timber.log.Timber
import java.util.concurrent.TimeUnit

@Suppress("TooManyFunctions")
class CdpActivity : RenoActivity() {

    /**
     * Assigned in onCreate before any observer or coroutine is set up, since each of them reads
     * the binding.
     */
    lateinit var binding: ActivityContentDescriptionBinding
    val cdpViewModel: CdpViewModel by viewModel()
    val favoritesViewModel: FavoritesViewModel by viewModel()
    val trackingManager: TrackingManager by inject()
    val hubMenuViewModel: HubMenuViewModel by viewModel()
    private val tvHubViewModel: TvHubViewModel by viewModel()
    val uiColorViewModel: UIColorViewModel by viewModel()
    /**
     * Optional; onDestroy clears it only when it has been set.
     */
    var blurHashWrapper: BlurHashWrapper? = null
    val userStore: UserStore by inject()
    val tvPlayerLauncher: TvPlayerLauncher by inject()

    /**
     * Cleared in onPause together with the trailer release.
     */
    var pendingAssetId: String? = null
    /**
     * Holds the shouldSend value of the playAsset call that opened the login dialog.
     */
    var lastSubscriptionState: Boolean? = null
    /**
     * Set to true only by the login dialog's positive button; this class never resets it.
     */
    var autoStartPending: Boolean = false
    val trailerPlayer: TrailerPlayer by inject()

    /**
     * Registered as a property initializer, so the registration happens before the activity
     * starts, as the Activity Result API requires. The player launch and the more-episodes screen
     * both report to this one handler.
     */
    val playerResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CdpActivityResultHandler(this, 0))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContentDescriptionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registered before resetColor so that the reset value reaches this observer once the
        // activity starts.
        uiColorViewModel.events.observe(this, CdpStateCallback(this, 1)::invoke)

        uiColorViewModel.resetColor()

        // The progress bar is shown before loading begins, so it is visible while the program
        // loads.
        showProgressBar()

        cdpViewModel.programData.observe(this, CdpStateCallback(this, 0)::invoke)

        // The player is set up before loadProgram is called.
        initializePlayer()

        // If the extra is missing or has no programAssetId, nothing is loaded and the screen keeps
        // its progress bar.
        intent
            ?.getParcelableExtra<CdpLauncher.LaunchParams>("launch_params")
            ?.programAssetId
            ?.let { cdpViewModel.loadProgram(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        blurHashWrapper?.clear()
    }

    var animator: ValueAnimator? = null

    /**
     * Starts two coroutines in lifecycleScope, and both end when the activity is destroyed.
     */
    private fun initializePlayer() {
        Timber.d("initializePlayer()")
        trailerPlayer.initialize(this, lifecycle)

        lifecycleScope.launch {
            // A null player detaches the view from any ExoPlayer.
            trailerPlayer.localPlayerState.collect { player ->
                binding.player.player = player?.exoPlayer
            }
        }

        lifecycleScope.launch {
            // If trailerState is null the safe call skips collection and this coroutine ends at
            // once. collectLatest cancels an unfinished handler when a newer state arrives.
            trailerPlayer.trailerState?.collectLatest { state ->
                Timber.d("player state: $state")
                // Only PLAYING shows the player view; every other state hides it.
                animatePlayerVisibility(this@CdpActivity, state == TrailerPlayerState.PLAYING)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Puts the static image back in place of the player before the player is released.
        binding.player.visibility = View.GONE
        binding.image.visibility = View.VISIBLE
        Timber.d("destroyPlayer")
        trailerPlayer.release()
        pendingAssetId = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads whichever program was loaded last, so returning from the player or from login
        // shows fresh access and favorite data; nothing happens while no id is stored.
        cdpViewModel.lastProgramId?.let { cdpViewModel.loadProgram(it) }
    }

    /**
     * Returns null when the editorial text is null or blank. For example, "  " gives null.
     */
    fun createCdpTextItem(content: ProgramAssetWithCdpContent): SideContentItem.SideContentItemCdpText? =
        content.editorialInfoText?.ifBlank { null }?.let { SideContentItem.SideContentItemCdpText(it) }

    fun createUpgradeButton(content: ProgramAssetWithCdpContent): SideContentItem.SideContentItemButton? {
        return when {
            // Users with tier access get no upgrade button.
            content.hasTierAccess -> null
            else ->
                SideContentItem.SideContentItemButton(
                    icon =
                        R.drawable.ic_cdp_upgrade,
                    text =
                        getString(
                            if (userStore.user.hasActiveSubscription) {
                                // An active subscription without tier access gets the upgrade
                                // wording, and no subscription gets the subscribe wording; both
                                // are formatted with the profile name.
                                R.string.cdp_upgrade_subscription
                            } else {
                                R.string.cdp_get_subscription
                            },
                            cdpViewModel.profileName(),
                        )
                )
                    .apply { onClick = CdpActivityActions(this@CdpActivity, 5) }
        }
    }

    fun createFavoriteButton(content: FavoriteProgramAssetWithCdpContent): SideContentItem.SideContentItemButton? {
        return when {
            // Hidden when the user lacks tier access or is not logged in.
            !content.hasTierAccess || !favoritesViewModel.isLoggedIn() ->
                null
            else ->
                SideContentItem.SideContentItemButton(
                    icon = if (content.isFavorite == true) R.drawable.ic_cdp_favorite_remove else R.drawable.ic_cdp_favorite_add,
                    text = if (content.isFavorite == true) {
                        // isFavorite == true treats null like false, so an unknown state offers
                        // "add".
                        getString(R.string.context_menu_button_remove_from_my_list)
                    } else {
                        getString(R.string.context_menu_button_add_to_my_list)
                    }
                )
                    .apply { onClick = CdpActivityActions(this@CdpActivity, 0) }
        }
    }

    fun createEpisodesButton(content: ProgramAssetWithCdpContent): SideContentItem.SideContentItemButton? {
        // Shown only when the content has at least one recommendation.
        return if (content.cdpContent.recommendations.isEmpty()) null else {
            SideContentItem.SideContentItemButton(
                icon = R.drawable.ic_cdp_similar_titles,
                text = getString(R.string.cdp_similar_titles)
            )
                .apply { onClick = CdpActivityActions(this@CdpActivity, 2) }
        }
    }

    fun createClipsButton(content: ProgramAssetWithCdpContent): SideContentItem.SideContentItemButton? {
        // Panels count only when showCdpPanels is true, and items from all panels are flattened
        // into one list. For example, panels with 0 and 3 items give 3 clips and a button, while
        // panels that are all empty give null and no button.
        val clips = content.cdpContent
            .let { if (it.showCdpPanels) it.panels else null }
            ?.map { it.content }
            ?.flatMap { it.items }
            ?.ifEmpty { null }

        return if (clips == null) null else {
            SideContentItem
                .SideContentItemButton(
                    icon = R.drawable.ic_cdp_clips,
                    text = getString(R.string.cdp_clips)
                )
                .apply { onClick = CdpActivityActions(this@CdpActivity, 1) }
        }
    }

    /**
     * Opens the series' episode list with its seasons and upcoming episode, through the result
     * launcher so that this activity gets a result back from the episode list.
     */
    fun showMoreEpisodes(series: SeriesWithCdpContent) {
        // Null when no color event has arrived yet.
        val ambienceColor = uiColorViewModel.events.value?.toAmbienceColor
        val intent = Intent(this, CdpMoreEpisodesActivity::class.java)
        intent.putExtra("ARG_SERIES_ID", series.id)
        intent.putExtra("ARG_TITLE", series.title)
        // Without an upcoming episode the extra is put as null.
        val upcomingEpisode = series.upcomingEpisode?.let {
            ParcelableUpcomingEpisode(
                it.id,
                it.title,
                it.seasonId,
                it.seasonTitle,
                it.displayTitle,
                it.image16x9,
                it.playableFrom?.readableDate,
                it.playableFrom?.readableDateLong,
                it.playableFrom?.readableDateTime,
                it.playableFrom?.iso,
                !it.upsell.hasContent(),
                it.upsell,
                it.logoImage,
                it.image16x9Annotated
            )
        }
        intent.putExtra("ARG_UPCOMING_EPISODE", upcomingEpisode)
        // Seasons are sent as an ArrayList because putParcelableArrayListExtra requires that type.
        intent.putParcelableArrayListExtra(
            "ARG_SEASONS",
            ArrayList(series.allSeasons.map { ParcelableSeason(it.numberOfEpisodes, it.id, it.title) }),
        )
        // falls back to the default background color resource
        intent.putExtra("ARG_BACKGROUND_COLOR", ambienceColor ?: ContextCompat.getColor(this, R.color.toolbar_opaque))
        playerResultLauncher.launch(intent)
    }

    /**
     * Without a trailer URL there is no link button. The URL is passed to the click callback.
     */
    fun createLinkButton(content: ProgramAssetWithCdpContent): SideContentItem.SideContentItemButton? =
        content.trailerUrl
            ?.let { slug -> slug to content }
            ?.let { (slug, content) ->
                SideContentItem.SideContentItemButton(
                    icon = R.drawable.ic_cdp_link,
                    text =
                        getString(
                            when {
                                content.hasTierAccess ->
                                    R.string.cdp_link_button_access
                                else ->
                                    R.string.cdp_link_button_no_access
                            }
                        )
                )
                    .apply { onClick = { showTrailers(slug) } }
            }

    /**
     * Has three outcomes: playback when the asset is accessible, a login prompt when it is not and
     * the user has no active subscription, and otherwise only an error log.
     */
    fun playAsset(asset: PlayableAsset, shouldSend: Boolean) {
        if (asset.hasAccess) {
            // shouldSend is passed on as isStartOver, and the profile id serves as the tracking
            // page name.
            tvPlayerLauncher.launch(
                context = this,
                assetId = asset.id,
                isStartOver = shouldSend,
                activityResultLauncher = playerResultLauncher,
                trackingPageName = cdpViewModel.profileId(),
            )
        } else if (!userStore.user.hasActiveSubscription) {
            // The overlay page view is tracked before the dialog appears.
            trackingManager.trackEvent(
                PageEvent.OverlayPageEvent(
                    cdpViewModel.profileId(),
                    getString(R.string.cdp_login_overlay_page),
                )
            )

            val dialog = HubLoginActivity.createConfirmDialog(
                context = this,
                onPositiveButtonClicked = {
                    // Read back when the program reloads after login, which then starts playback.
                    autoStartPending = true
                    lastSubscriptionState = shouldSend
                    startActivity(HubLoginActivity.createIntent(this))
                },
                onNegativeButtonClicked = {}
            )
            dialog.show()
            // Styling happens after show(), once the dialog's buttons exist.
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).applyDialogButtonStyle()
        } else {
            // Reached when the user has a subscription but the asset still denies access; nothing
            // is shown to the user.
            Timber.e(Exception("User does not have access"), "Failed to play asset ${asset.id}")
        }
    }

    override fun onRenoNotification(notification: RenoNotification) {
        // Notification types other than these three are ignored.
        when (notification.type) {
            "SUBSCRIPTION_CHANGED" -> {
                handleSubscriptionChanged(CdpActivityActions(this, 4))
            }

            "PROFILES_CHANGED" -> {
                tvHubViewModel.checkCurrentProfile()
            }

            "LOGOUT_ALL" -> {
                // logout is awaited before the current profile is cleared, so the profile stays
                // set until logout returns.
                lifecycleScope.launch {
                    logout("/program/")
                    tvHubViewModel.mutableCurrentProfile.value = null
                }
            }
        }
    }

    // Plays the trailer at this url full screen.
    fun showTrailers(trailerUrl: String) {
        // Built with the application context.
        startActivity(TrailerPlayerActivity.newIntent(trailerUrl, applicationContext, true, false))
    }

    fun showProgressBar() {
        binding.progressBar.setVisible(true)
    }

    companion object {
        // Fades the trailer player in or out over one second
        private fun animatePlayerVisibility(activity: CdpActivity, isPlaying: Boolean) {
            val transition = AutoTransition().apply {
                duration = TimeUnit.SECONDS.toMillis(1)
            }
            // beginDelayedTransition must run before the visibility change so that the change is
            // animated; setting the visibility first would make it switch at once.
            TransitionManager.beginDelayedTransition(activity.binding.root, transition)
            activity.binding.player.visibility = if (isPlaying) View.VISIBLE else View.GONE
        }
    }
}
