/*
 * Hosts video playback on the phone. onCreate reads the launch extras, picks a starting asset id
 * (falling back to the asset being cast) and calls PlayerViewModel.startPlayback. Before that call
 * it starts collecting navigator events and observing login state; each of those can open another
 * screen or close this one. The Compose content maps the view model's mediated UI state to at most
 * one fragment, which showFragmentContent hosts inside a FrameLayout. Account notifications, the
 * home button, resume and leaving the app handle logout, subscription changes, audio and
 * picture-in-picture.
 */
package se.tv4.tv4play.ui.mobile.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import se.tv4.tv4play.R
import se.tv4.tv4play.api.clientgateway.impl.mappers.toRecommendedProgramAsset
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.app.util.stopAudioPlayback
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.model.PlayerNavigatorEvent
import se.tv4.tv4play.ui.common.player.model.PlayerUiState
import se.tv4.tv4play.ui.common.player.ui.LoadingSpinner
import se.tv4.tv4play.ui.common.player.viewmodel.NavigatorViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerViewModel
import se.tv4.tv4play.ui.mobile.BaseCastActivity
import se.tv4.tv4play.ui.mobile.BaseFragment
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.login.AccountWebHostFragment
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel
import se.tv4.tv4play.ui.mobile.navigation.ActivityNavigator
import se.tv4.tv4play.ui.mobile.player.cliplayer.ClipPlayerFragment
import se.tv4.tv4play.ui.mobile.portability.PortabilityActivity

class PlayerActivity : BaseCastActivity() {

    private val playerViewModel: PlayerViewModel by viewModel()
    private val navigatorViewModel: NavigatorViewModel by viewModel()
    private val accountWebHostViewModel: AccountWebHostViewModel by viewModel()
    /**
     * The navigator is created with this activity as its parameter, and every navigation event
     * below starts the next screen from the activity it returns.
     */
    private val activityNavigator: ActivityNavigator by inject { parametersOf(this) }

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    /**
     * Bridges Compose state to fragment transactions. Each recomposition runs update, which either
     * swaps in the requested fragment or clears the container. This keeps exactly the requested
     * fragment class, or nothing, attached to supportFragmentManager.
     */
    @Composable
    private fun showFragmentContent(
        modifier: Modifier,
        fragmentManager: FragmentManager,
        fragmentToShow: BaseFragment?,
    ) {
        // The container id survives recreation so fragments can be attached to the same view again
        val containerId = rememberSaveable { mutableStateOf(View.generateViewId()) }
        // If a different FragmentManager instance arrives, key throws away the old AndroidView and
        // builds a new FrameLayout with the saved id.
        key(fragmentManager) {
            AndroidView(
                factory = { context -> FrameLayout(context).apply { id = containerId.value } },
                modifier = modifier,
                update = {
                    if (fragmentToShow != null && !hasFragmentOfClass(fragmentManager, fragmentToShow::class.java)) {
                        val transaction = fragmentManager.beginTransaction()
                        // Every fragment in the manager is removed first, so switching from clip
                        // to fullscreen never leaves both attached.
                        fragmentManager.fragments.forEach { transaction.remove(it) }
                        transaction.add(it.id, fragmentToShow)
                        // commitNow runs synchronously, so the hasFragmentOfClass calls in the
                        // same composition already see the new fragment.
                        transaction.commitNow()
                    } else if (fragmentToShow == null) {
                        val transaction = fragmentManager.beginTransaction()
                        fragmentManager.fragments.forEach { transaction.remove(it) }
                        // The state-loss variant allows clearing even when state has already been
                        // saved, as can happen while NO_ACCESS is finishing the activity.
                        transaction.commitNowAllowingStateLoss()
                    }
                }
            )
        }
    }

    internal fun hasFragmentOfClass(
        fragmentManager: FragmentManager,
        clazz: Class<*>
    ): Boolean {
        // This compares Class.toString() values such as "class a.b.Foo", so only the exact class
        // matches and a subclass instance returns false.
        return fragmentManager.fragments.any { it::class.java.toString() == clazz.toString() }
    }

    override fun handleRenoNotification(notification: RenoNotification) {
        // Notification types other than these three fall through and do nothing.
        when (notification.type) {
            "LOGOUT_ALL" -> lifecycleScope.launch {
                logout("/player/fullscreen")
                finish()
            }

            "SUBSCRIPTION_CHANGED" -> handleSubscriptionChanged {
                // recreate runs onCreate again, which reparses the intent and calls startPlayback
                // afresh.
                recreate()
            }

            "PROFILES_CHANGED" -> {
                finish()
            }
        }
    }

    private fun parseArgs(): PlayerActivityArgs? {
        // The result is null only when there is no intent. Missing extras become null or false,
        // and trackingPageName becomes "" when no panel source was passed.
        return intent?.let {
            @Suppress("DEPRECATION")
            val panelSource = it.getParcelableExtra<PagePanelSource>(
                "se.tv4.tv4playtab.EXTRA_PANEL_SOURCE_ARGS"
            )

            val initialAssetId = it.getStringExtra("se.tv4.tv4play.asset")
            val isAutoStarted = it.getBooleanExtra("se.tv4.tv4play.isAutoStarted", false)
            val isStartover = it.getBooleanExtra("se.tv4.tv4play.isStartOver", false)

            @Suppress("DEPRECATION")
            val offlineFetchParams = it.getParcelableExtra<OfflineFetchParams>("se.tv4.tv4play.offlineFetchParams")

            val trackingPageName = panelSource?.pageTrackingName ?: ""

            PlayerActivityArgs(
                initialAssetId = initialAssetId,
                isAutoStarted = isAutoStarted,
                isStartover = isStartover,
                offlineFetchParams = offlineFetchParams,
                panelSource = panelSource,
                trackingPageName = trackingPageName
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val nightModeColor = getColor(R.color.black_night)
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.auto(nightModeColor, nightModeColor),
        )

        // With no intent the method returns without finishing, so no observers are set and
        // playback never starts.
        val args = parseArgs() ?: return

        // An intent without an asset id can still resume whatever the cast session is playing.
        val initialAssetId = args.initialAssetId
            ?: castProviderHolder.castProviderImpl?.castedVideo?.value?.assetId

        val autoPlay = if (args.isAutoStarted) AutoPlayType.SEQUENCE else AutoPlayType.NONE

        // Both a null id and an empty string close the player before any observer or playback is
        // set up.
        if (initialAssetId.isNullOrEmpty()) {
            finish()
            return
        }

        lifecycleScope.launch {
            // Every event starts another activity and then finishes this one, so at most one
            // navigation takes effect.
            navigatorViewModel.events.collect { event ->
                when (event) {
                    is PlayerNavigatorEvent.NavigateToCDP -> {
                        CdpLauncher.launch(activityNavigator.getActivity(), event.programAssetId.orEmpty())
                        finish()
                    }

                    is PlayerNavigatorEvent.NavigateToPortability -> {
                        val context = activityNavigator.getActivity()
                        context.startActivity(Intent(context, PortabilityActivity::class.java))
                        finish()
                    }

                    is PlayerNavigatorEvent.NavigateToRecommendedTitles -> {
                        // Items that are not ProgramAsset, or that map to null, are dropped. For
                        // example, three titles of which one is another type produce an array of
                        // two.
                        val recs = event.recommendedTitles.mapNotNull { (it as? ProgramAsset)?.toRecommendedProgramAsset() }
                        val activity = activityNavigator.getActivity()
                        val recommendedTitlesIntent = Intent(activity, RecommendedTitlesActivity::class.java).apply {
                            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            putExtra("KEY_PREVIOUS_PLAYING_ASSET_ID", event.previousPlayingAssetId)
                            putExtra("KEY_PREVIOUS_PLAYING_ASSET_TITLE", event.previousPlayingAssetTitle)
                            putExtra("KEY_PREVIOUS_PLAYER_SESSION_ID", event.previousPlayerSessionId)
                            putExtra("KEY_RECOMMENDED_TITLES", recs.toTypedArray())
                        }
                        activity.startActivity(recommendedTitlesIntent)
                        finish()
                    }
                }
            }
        }

        // A failed login in the embedded account fragment has no other way out, so the player
        // closes.
        accountWebHostViewModel.loginState.observe(this) {
            if (it == AccountWebHostViewModel.MobileLoginState.FAILURE) {
                finish()
            }
        }

        setContent {
            // The whole block recomposes on each mediated state change, and a null state falls to
            // the else branch and shows the spinner.
            val state = playerViewModel.mediatedContentState.observeAsState()

            val fullscreenPlayerFragment = when (state.value) {
                PlayerUiState.NO_ACCESS -> {
                    // Result code 1 reaches the caller only when start was given a launcher;
                    // returning null clears any attached fragment.
                    setResult(1)
                    finish()
                    null
                }

                PlayerUiState.PLAY_FULLSCREEN, PlayerUiState.ERROR -> {
                    // The intent is parsed again here; without a panel source the fragment
                    // receives "".
                    val panelSource = parseArgs()?.trackingPageName ?: ""
                    FullScreenPlayerFragment().apply {
                        arguments = Bundle().apply {
                            putString("tv4playandroid.app", panelSource)
                        }
                    }
                }

                PlayerUiState.LOGIN -> AccountWebHostFragment.newInstance(null)
                // The clip fragment gets the raw panel source extra, which may be null, under the
                // same key the intent used.
                PlayerUiState.PLAY_CLIP -> {
                    @Suppress("DEPRECATION")
                    val panelSource = intent.getParcelableExtra<PagePanelSource>("se.tv4.tv4playtab.EXTRA_PANEL_SOURCE_ARGS")
                    ClipPlayerFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("se.tv4.tv4playtab.EXTRA_PANEL_SOURCE_ARGS", panelSource)
                        }
                    }
                }

                else -> null
            }

            showFragmentContent(
                modifier = Modifier.fillMaxSize(),
                fragmentManager = supportFragmentManager,
                fragmentToShow = fullscreenPlayerFragment
            )

            // The spinner shows only while no fragment is requested and neither player fragment is
            // attached. LOGIN, for example, hides it because a fragment is requested.
            if (fullscreenPlayerFragment == null &&
                !hasFragmentOfClass(supportFragmentManager, ClipPlayerFragment::class.java) &&
                !hasFragmentOfClass(supportFragmentManager, FullScreenPlayerFragment::class.java)
            ) {
                LoadingSpinner()
            }
        }

        // Playback starts last, after the event collector, login observer and UI are in place, so
        // early state changes or events reach them.
        playerViewModel.startPlayback(
            initialAssetId,
            autoPlayType = autoPlay,
            isStartover = args.isStartover,
            offlineFetchParams = args.offlineFetchParams
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }

            else -> false
        }
    }

    override fun onResume() {
        super.onResume()
        // stopAudioPlayback runs on every resume, including the return from picture-in-picture.
        stopAudioPlayback()
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // Picture-in-picture is entered only for playable content that is not being cast.
        // pipManager.value may be null, and then nothing happens.
        if (playerViewModel.contentState.value is ContentState.Playable && castProviderHolder.castProviderImpl?.castedVideo?.value?.assetId == null) {
            pipManager.value?.enterPip()
        }
    }

    companion object {
        /**
         * Writes the same extra keys that parseArgs reads. Passing a launcher lets the caller
         * receive the activity result, such as code 1 on NO_ACCESS; otherwise the activity starts
         * without a result.
         */
        fun start(
            context: Context,
            assetId: String,
            isAutoStarted: Boolean,
            isStartover: Boolean,
            params: OfflineFetchParams?,
            panelSource: PagePanelSource,
            launcher: ActivityResultLauncher<Intent>?
        ) {
            val intent = Intent(context, PlayerActivity::class.java).apply {
                putExtra("se.tv4.tv4play.asset", assetId)
                putExtra("se.tv4.tv4play.isAutoStarted", isAutoStarted)
                putExtra("se.tv4.tv4play.isStartOver", isStartover)
                putExtra("se.tv4.tv4play.offlineFetchParams", params)
                putExtra("se.tv4.tv4playtab.EXTRA_PANEL_SOURCE_ARGS", panelSource)
                // With SINGLE_TOP, launching again while this activity is on top does not create a
                // second player.
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            if (launcher != null) {
                launcher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }

    /**
     * Holds the parsed launch extras for a single onCreate pass; a null asset id is resolved
     * against the cast session afterwards.
     */
    private data class PlayerActivityArgs(
        val initialAssetId: String?,
        val isAutoStarted: Boolean,
        val isStartover: Boolean,
        val offlineFetchParams: OfflineFetchParams?,
        val panelSource: PagePanelSource?,
        val trackingPageName: String
    )
}
