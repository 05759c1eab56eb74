/*
 * Plays a panel's clips in a player fragment. onViewCreated builds a local player from the
 * configuration provider's values and hands it to PlayerViewContent, which supplies the Compose
 * content. The view models are activity-scoped, so the hosting activity and its other fragments
 * see the same panel, player and navigation state. The Player composable wires picture-in-picture,
 * playback error events, the loading spinner, the finished-state follow-up and the error dialog.
 * ApplyOrientation and updateToolbarVisibility show the toolbar only in portrait, and on tablets
 * only once forceToolbar is set, while the menu provider flips the screen orientation.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontFamily
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.nordicplayer.config.PlayerMode
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.nordicplayer.state.PlaybackException
import se.tv4.nordicplayer.state.PlaybackState
import se.tv4.nordicplayer.ui.PlaybackErrorDialog
import se.tv4.nordicplayer.ui.PlayerScreen
import se.tv4.nordicplayer.ui.UiType
import se.tv4.nordicplayer.ui.cast.castStatusDisplay
import se.tv4.nordicplayer.view.AdsDisplayImpl
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.services.account.LogoutAllAction
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.PageEvent
import se.tv4.tv4play.services.tracking.legacy.tv4.streaming.StreamPlayerTracker
import se.tv4.tv4play.ui.common.player.config.PlayerConfigurationProvider
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.player.viewmodel.NavigatorViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.mobile.BaseActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.pip.PipManager
import se.tv4.tv4play.ui.mobile.pip.EnablePip
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListViewModel
import se.tv4.tv4play.ui.mobile.player.config.CastProviderHolder
import se.tv4.tv4play.ui.mobile.player.endscreen.NextClipViewModel
import se.tv4.tv4play.ui.mobile.util.isLandscape
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentClipPlayerBinding
import timber.log.Timber

class ClipPlayerFragment : BaseFragment() {

    private val trackingManager: TrackingManager by inject()

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and outlives this fragment's view.
     */
    val playerViewModel: PlayerViewModel by activityViewModel()
    val navigatorViewModel: NavigatorViewModel by activityViewModel()
    val clipPlayerViewModel: ClipPlayerViewModel by activityViewModel()
    val clipListViewModel: ClipListViewModel by activityViewModel()

    val nextClipViewModel: NextClipViewModel by activityViewModel()

    val playerConfigurationProvider: PlayerConfigurationProvider by inject()
    val castProviderHolder: CastProviderHolder by inject()

    val streamPlayerTracker: StreamPlayerTracker by inject()

    private val fontFamily: FontFamily by inject()
    val crashLogger: CrashLogger by inject()
    private val logoutAllAction: LogoutAllAction by inject()

    /**
     * Set by ApplyOrientation to true in landscape; it takes effect only when
     * updateToolbarVisibility runs.
     */
    var hideToolbar = false

    var binding: FragmentClipPlayerBinding? = null

    /**
     * Re-read on every access, and null when the activity is not a BaseActivity or has no manager.
     */
    val pipManager: PipManager?
        get() = (activity as? BaseActivity)?.pipManager?.value

    /**
     * Only matters on tablets; the shown code only ever sets it to true, from the EnablePip
     * callback.
     */
    var forceToolbar = false

    // region MenuProvider

    private val menuProvider = object : MenuProvider {
        // isPortrait is true for every orientation other than landscape. A tap in portrait
        // requests sensor landscape and shows ic_portrait, the orientation a further tap returns
        // to. Returning true consumes the rotate item, and false leaves other items to other
        // handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == R.id.action_rotate) {
                val isPortrait = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

                activity?.requestedOrientation = if (isPortrait) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                val icon = if (isPortrait) {
                    R.drawable.ic_portrait
                } else {
                    R.drawable.ic_landscape
                }

                binding?.toolbar?.menu?.findItem(R.id.action_rotate)?.icon = context?.getDrawable(icon)
                // The item's button (its action view) shows the icon beside its word.
                (binding?.toolbar?.menu?.findItem(R.id.action_rotate)?.actionView as? MaterialButton)?.icon = context?.getDrawable(icon)

                return true
            }
            return false
        }

        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_clip_player, menu)
            // A toolbar on a phone held upright shows an item's icon without its title: the rotate item is a button
            // with both (its action view), and a tap on it selects the item.
            menu.findItem(R.id.action_rotate).let { item -> item.actionView?.setOnClickListener { onMenuItemSelected(item) } }
        }

    }

    // endregion

    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach to the container.
        // The binding is kept until onDestroyView clears it.
        return FragmentClipPlayerBinding.inflate(layoutInflater).let {
            binding = it
            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume")
        // Runs on every resume, so coming back from the background reloads the panel and tracks
        // another page view.
        clipListViewModel.loadPanel()
        trackingManager.trackPageEvent(PageEvent.PageViewEvent(clipPlayerViewModel.getPanelId()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.d("onViewCreated")

        // Missing arguments throw. A bundle without a panel source falls back to
        // PagePanelSource.justNu.
        val panelSource = (arguments ?: throw NullPointerException("Arguments are necessary"))
            .getParcelable<PagePanelSource>(EXTRA_PANEL_SOURCE_ARGS) ?: PagePanelSource.justNu

        Timber.d("createPlayerView:")
        val application = requireActivity().application
        // The client config is built in NORMAL mode from the current display metrics and is passed
        // to both the player and the Compose content.
        val clientConfig = playerConfigurationProvider.getClientConfig(PlayerMode.NORMAL, requireContext(), resources.displayMetrics)
        val clientAuthentication = playerConfigurationProvider.clientAuthentication
        val adsDisplay = AdsDisplayImpl(requireContext())

        // The player is tied to the fragment lifecycle; the consent string and the finishing state
        // are read only when the player needs them.
        val playerImpl = LocalPlayerImpl(
            requireContext(),
            application,
            playerViewModel.playerConfig,
            clientConfig,
            clientAuthentication,
            contextHelp,
            isActivityFinishing,
            lifecycle,
            adsDisplay,
            playerViewModel.videoService,
            null,
        )

        // PlayerViewContent returns a composable that is invoked at once inside setContent.
        binding!!.composeView.setContent {
            PlayerViewContent(
                fragment = this,
                localPlayer = playerImpl,
                application = application,
                adsDisplay = adsDisplay,
                clientConfig = clientConfig,
            )()
        }

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed, not
        // when the fragment is.
        playerViewModel.contentState.observe(viewLifecycleOwner, ClipPlayerCallback(this, 0)::invoke)

        // Only on a fresh start: after recreation, the activity-scoped view models still hold the
        // panel source and start id, and setting them again would reset them.
        if (savedInstanceState == null) {
            val startId = playerViewModel.videoAssetId ?: ""
            Timber.d("SetStartParameters: $startId")
            clipPlayerViewModel.setPanelSource(panelSource)
            clipListViewModel.setPanelSource(panelSource, startId)
        }

        (activity as? BaseActivity)?.let {
            // Landscape gets immersive sticky full screen. Portrait leaves the current system UI
            // flags as they are.
            if (it.isLandscape()) {
                it.window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
                    )
            }

            // The toolbar becomes the support action bar so that the up arrow and the menu items
            // appear on it.
            it.setSupportActionBar(binding!!.toolbar)
            it.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.show()
                actionBar.hide()
            }
            // The menu is added only while the view is resumed and is removed when the view
            // lifecycle ends.
            it.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // The start page gets no toolbar title
        val currentPanelSource = clipPlayerViewModel.getPanelSource()
        // A null panel source gives an empty title.
        binding!!.toolbarTitle.text = currentPanelSource?.let {
            if (it.pageId == "start") "" else it.pageTitle
        } ?: ""
    }
    // endregion

    @Composable
    fun castStatus(castProvider: CastProviderImpl?) {
        // Draws nothing when the holder has no cast provider.
        if (castProvider != null) {
            castStatusDisplay(
                castProvider,
                fontFamily,
                Modifier.fillMaxWidth(),
                0.dp,
                false,
            )
        }
    }

    @Composable
    fun Player(player: Player, playerName: String, handleErrorRetry: () -> Unit) {
        Timber.d("Player:")

        // Picture-in-picture is wired only when the activity has a manager. The collector effect
        // restarts if a different manager instance appears.
        pipManager?.let {
            EnablePip(
                player,
                it,
                { forceToolbar = true },
            )

            LaunchedEffect(it) {
                pipStateCollector(it)
            }
        }
        // The error is kept across recompositions but not across a recreated composition. While it
        // is non-null, the dialog is shown and the spinner is suppressed.
        val activeError = remember {
            mutableStateOf<PlaybackException?>(null)
        }

        // Keyed on the player, so passing a different player instance cancels the old handler and
        // starts a new one.
        LaunchedEffect(player) {
            PlayerErrorEventsHandler(player, this@ClipPlayerFragment) { activeError.value = it }.run()
        }

        // False without a manager. While the manager reports registered, the player's controls are
        // disabled.
        val isRegistered = pipManager?.registeredFlow?.collectAsStateWithLifecycle()?.value ?: false
        // Back sends the manager's close action, so with no manager the back callback does nothing
        // here.
        PlayerScreen(
            player = player,
            colorScheme = lightColorScheme(
                primaryContainer = colorResource(id = R.color.backdrop),
            ),
            uiType = UiType.CLIP,
            onBack = {
                pipManager?.sendCloseAction()
            },
            fontFamily = fontFamily,
            controlsEnabled = !isRegistered,
            isLive = false,
            overlay = {
                castStatus(castProviderHolder.castProviderImpl)
            },
            hasFocus = true,
            onCustomKeyEvent = null,
        )

        // Two collections of the same state flow: one for finished and one for playing.
        val isFinished = player.playerState.collectAsStateWithLifecycle().value.playbackState == PlaybackState.FINISHED
        val isPlaying = player.playerState.collectAsStateWithLifecycle().value.playbackState == PlaybackState.PLAYING

        // The spinner covers every state other than playing or finished, unless an error is
        // active. For example, a state that is neither, with no error, shows the spinner.
        with(isPlaying || isFinished || activeError.value != null) {
            if (!this) {
                LoadingSpinner()
            }
        }

        Timber.d("Player: playedToEnd: $isFinished")
        // The effect runs once each time playback enters the finished state, not on every
        // recomposition.
        if (isFinished) {
            // Keyed on Unit inside the if: the effect leaves the composition when isFinished turns
            // false, and it is launched again on the next finish.
            LaunchedEffect(Unit) {
                showNextContentOrExit()
            }
        }

        // Cancel clears the error first, so the dialog closes, and then calls the caller's
        // handler. The lambda is remembered per handler to avoid recreating it on recomposition.
        activeError.value?.let {
            PlaybackErrorDialog(
                exception = it,
                uiType = UiType.DEFAULT,
                fontFamily = fontFamily,
                cancel = remember(handleErrorRetry) {
                    {
                        activeError.value = null
                        handleErrorRetry()
                    }
                },
                retry = { retryVideoStart() },
            )
        }
    }

    /**
     * Keyed on orientation, so it runs on first composition and again after each rotation.
     */
    @Composable
    fun ApplyOrientation() {
        // As in the menu, any orientation other than landscape counts as portrait.
        val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE
        LaunchedEffect(isPortrait) {
            hideToolbar = !isPortrait
            updateToolbarVisibility()
        }
    }

    fun updateToolbarVisibility() {
        // Landscape always hides the toolbar. In portrait a phone shows it, while a tablet shows
        // it only when forceToolbar is true.
        binding!!.toolbar.isVisible = !hideToolbar && (!requireContext().isTablet() || forceToolbar)
    }

    companion object {
        /**
         * The key under which the arguments bundle carries the PagePanelSource that onViewCreated
         * reads.
         */
        const val EXTRA_PANEL_SOURCE_ARGS = "se.tv4.tv4playtab.EXTRA_PANEL_SOURCE_ARGS"
    }
}
