/*
 * Hosts the TV hub: a side menu beside one fragment container whose back-stack entries are named
 * with Tags values, which back handling reads to tell hub pages from other screens. handleIntent
 * runs for each intent passed to onNewIntent and for the activity's own intent on every onResume;
 * that intent's data is then set to null so a later resume does not act on it again. Content URIs
 * lead to global-search or recommendation-channel handling that opens the player or the CDP, and
 * any other scheme goes to DeepLinkService once the network reports connected. Observers set up in
 * onCreate pass view-model events to TvHubEventHandler, each with its own integer. The menu view
 * model's expanded flag ties together back presses, menu width and background.
 */
package se.tv4.tv4play.ui.tv.navigation

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.transition.TransitionSet
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.work.WorkManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.app.networking.NetworkStatus
import se.tv4.tv4play.services.deeplink.DeepLinkService
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.player.TvPlayerLauncher
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.globalsearch.GlobalSearchUriReader
import se.tv4.tv4play.ui.tv.menu.model.HubMenuViewModel
import se.tv4.tv4play.ui.tv.messages.modal.BaseTvHubActivity
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelInitializer
import se.tv4.tv4play.ui.tv.recommendations.RecommendationChannelLinkHelper
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityTvHubBinding
import timber.log.Timber

class TvHubActivity : BaseTvHubActivity() {

    /**
     * Each view model is created lazily on first access by Koin's viewModel delegate and scoped to
     * this activity; internal lets other code in this module reach them.
     */
    internal val hubViewModel: TvHubViewModel by viewModel()
    internal val colorViewModel: UIColorViewModel by viewModel()
    internal val menuViewModel: HubMenuViewModel by viewModel()
    internal val contentPageViewModel: TVContentPageViewModel by viewModel()

    private val remoteConfigCache: RemoteConfigCache by inject()
    private val recommendationChannelInitializer: RecommendationChannelInitializer by inject()
    private val globalSearchUriReader: GlobalSearchUriReader by inject()
    private val connectivityHelper: ConnectivityHelper by inject()
    private val deepLinkService: DeepLinkService by inject()
    internal val playerLauncher: TvPlayerLauncher by inject()

    /**
     * Assigned in onCreate before any observer is registered; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityTvHubBinding

    /**
     * Notification types other than the three strings below are ignored.
     */
    override fun onRenoNotification(notification: RenoNotification) {
        when (notification.type) {
            "LOGOUT_ALL" -> {
                // Runs on lifecycleScope, so it is cancelled if the activity is destroyed; the hub
                // returns to root before the current profile is cleared.
                this.lifecycleScope.launch {
                    this@TvHubActivity.navigateToPath("/")
                    this@TvHubActivity.hubViewModel.mutableCurrentProfile.value = null
                }
            }
            "PROFILES_CHANGED" -> this.hubViewModel.checkCurrentProfile()
            "SUBSCRIPTION_CHANGED" -> {
                // The profile re-check is handed to the base class's handler as a lambda rather
                // than called directly.
                handleSubscriptionChanged { hubViewModel.checkCurrentProfile() }
            }
        }
    }

    internal fun pushFragment(fragmentManager: FragmentManager, fragment: Fragment, tag: String) {
        // The current tag is read only for logging, from supportFragmentManager even when another
        // manager is passed in.
        val currentTag = supportFragmentManager.findFragmentById(R.id.fragment_container_view)?.tag
        Timber.d("Pushing fragment with tag $tag, current top fragment: $currentTag")
        // The tag doubles as the back-stack entry name, which isHubTag later compares against Tags
        // names; commit is asynchronous.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_container_view, fragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    /**
     * "/" is the root: the home menu item is selected, which clears the back stack and shows the
     * start page. Any other path opens that page on top of the current one.
     */
    internal fun navigateToPath(path: String) {
        // Only an exact "/" counts as root; "/news" becomes "news", and trimStart drops every
        // leading slash, so "//news" also becomes "news".
        if (path == "/") {
            SelectHomeMenuAction(this).invoke()
        } else {
            hubViewModel.selectPage(TvHubViewModel.PageEvent.SelectPageEvent(path.trimStart('/')))
        }
    }

    internal fun hideMenu() {
        // If the visible fragment is not a FocusableFragment, nothing changes: the menu stays open
        // and the background stays as it is.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_view) as? FocusableFragment ?: return
        fragment.restoreFocus()
        animateMenuWidth(false)
        updateBackground(false)
    }

    internal fun showMenu() {
        // Unlike hideMenu this cast is unchecked, so a fragment tagged "MENU_FRAGMENT" that
        // implements FocusableFragment must already exist.
        val fragment = supportFragmentManager.findFragmentByTag("MENU_FRAGMENT") as FocusableFragment
        fragment.restoreFocus()
        animateMenuWidth(true)
        updateBackground(true)
    }

    private fun handleIntent(intent: Intent) {
        val data = intent.data
        // A null data URI has a null scheme and falls to the else branch.
        when (data?.scheme) {
            "content" -> {
                val uri = globalSearchUriReader.readUri(data)
                // A non-null result from the reader takes the global-search path; the other
                // branches run only when it returns null.
                if (uri != null) {
                    when (uri.action) {
                        GlobalSearchUriReader.GlobalSearchAction.OPEN_CDP -> {
                            CdpLauncher.launch(this, uri.assetId)
                        }
                        GlobalSearchUriReader.GlobalSearchAction.OPEN_PLAYER -> {
                            playerLauncher.launch(this, uri.assetId, true)
                        }
                    }
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    // Reads extras from the intent passed in, which may differ from the activity's
                    // own intent after onNewIntent.
                    val extras = intent.extras
                    if (extras != null) {
                        // When both extras are present, the asset extra wins and the program extra
                        // is never read.
                        val assetId = extras.getString("se.tv4.tv4play.asset")
                        if (assetId != null) {
                            playerLauncher.launch(this, assetId)
                        } else {
                            val programAssetId = extras.getString("se.tv4.tv4play.program")
                            if (programAssetId != null) {
                                CdpLauncher.launch(this, programAssetId)
                            }
                        }
                    }
                } else if (data != null && data.host != null) {
                    // Links coming from the home screen recommendation channels
                    val action: RecommendationChannelLinkHelper.AppLinkAction = when (data.host) {
                        "programId" -> {
                            val pathSegments = data.pathSegments
                            RecommendationChannelLinkHelper.ProgramAction(if (pathSegments.size > 0) pathSegments[0] else "")
                        }
                        "start" -> RecommendationChannelLinkHelper.StartAction()
                        else -> {
                            // An unknown host is logged and treated as "start", which does
                            // nothing.
                            Timber.e(Exception("No action found for uri $data"), "Failed to resolve action from uri")
                            RecommendationChannelLinkHelper.StartAction()
                        }
                    }
                    // Reached only on API 26 and above, when the reader returned null and the URI
                    // has a host.
                    when (action.getActionType()) {
                        "programId" -> {
                            CdpLauncher.launch(this, (action as RecommendationChannelLinkHelper.ProgramAction).programId)
                        }
                        "start" -> {}
                    }
                }
            }
            else -> {
                this.lifecycleScope.launch {
                    // Takes only the first network status; if it is not Connected, the link is
                    // dropped and not retried.
                    val status = connectivityHelper.networkStatus.first()

                    if (status is NetworkStatus.Connected) {
                        data?.let {
                            deepLinkService.handleUri(it, TvHubEventHandler(this@TvHubActivity, 5), UriSchemeHandler(this@TvHubActivity, it))
                        }
                    }
                }
            }
        }
    }

    /**
     * With fewer than three entries nothing is popped. Otherwise it walks from the second-from-top
     * entry downward and pops the top while the entry below it is a hub entry. For [A,B,C,D]: C is
     * checked and, if a hub tag, D is popped; then B decides whether C goes, then A whether B
     * goes.
     */
    internal fun popNonHubEntries() {
        var stackCount = supportFragmentManager.backStackEntryCount
        if (stackCount >= 3) {
            val stackIndices = stackCount - 2 downTo 0
            stackIndices.forEach { i ->
                val entry = supportFragmentManager.getBackStackEntryAt(i)
                if (isHubTag(entry.name)) {
                    // forEach is inline, so this return leaves popNonHubEntries itself, not just
                    // the lambda.
                    supportFragmentManager.popBackStackImmediate()
                } else {
                    // Entry outside the hub reached, stop popping
                    return
                }
            }
        }
    }

    internal fun updateBackground(menuIsOpened: Boolean) {
        if (menuIsOpened) {
            binding.backgroundView.setBackgroundResource(R.drawable.bg_channel)
        } else {
            binding.backgroundView.setBackgroundResource(R.color.darkGrayBackground)
        }
    }

    internal fun animateMenuWidth(expand: Boolean) {
        // A value not yet set is null and never equals expand, so the first call always proceeds;
        // repeated calls for the same state return early.
        if (menuViewModel.isMenuExpanded.value == expand) {
            return
        }

        // Despite its name, start holds the target width for the requested state.
        val start = if (expand) {
            resources.getDimensionPixelSize(R.dimen.menuWidthExpanded)
        } else {
            resources.getDimensionPixelSize(R.dimen.menuWidthCollapsed)
        }

        menuViewModel.toggleMenu(expand)

        val set = ConstraintSet()
        set.clone(binding.container)
        // The menu takes the expanded or collapsed width; the fragment container after it takes
        // the rest.
        set.getConstraint(binding.hubMenuItems.id).layout.mWidth = start
        set.applyTo(binding.container)

        // The ChangeBounds transition targets only the fragment container and uses the platform's
        // short animation time.
        TransitionManager.beginDelayedTransition(
            binding.container,
            TransitionSet().addTransition(
                ChangeBounds()
                    .setDuration(
                        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                    )
                    .addTarget(binding.fragmentContainerView)
            )
        )
    }

    override fun onBackPressed() {
        // With one entry, back closes the app if the menu is open and opens the menu otherwise.
        when (supportFragmentManager.backStackEntryCount) {
            1 -> {
                if (menuViewModel.isMenuExpanded.value == true) {
                    finish()
                } else {
                    showMenu()
                }
            }
            else -> {
                // Despite its name, isPartOfHub is true when any entry is not hub-tagged. It is
                // computed before popping. For [TAG_HOME, TAG_CONTENT_PAGE] it is false, so back
                // behaves as in the one-entry case. With zero entries any() is false as well.
                val isPartOfHub = (0 until supportFragmentManager.backStackEntryCount)
                    .any { !isHubTag(supportFragmentManager.getBackStackEntryAt(it).name) }

                this@TvHubActivity.popNonHubEntries()

                if (isPartOfHub) {
                    super.onBackPressed()
                } else {
                    if (menuViewModel.isMenuExpanded.value == true) {
                        finish()
                    } else {
                        showMenu()
                    }
                }
            }
        }
    }

    //Region lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated before the observers below are registered, so their handlers can already use
        // binding.
        this.binding = ActivityTvHubBinding.inflate(this.layoutInflater)

        setContentView(this.binding.root)

        // Each emission builds a fresh TvHubEventHandler with this activity and a fixed integer,
        // then invokes it with the emitted value.
        this.menuViewModel.selectedItem.observe(this) { TvHubEventHandler(this, 1)(it) }
        this.hubViewModel.pageEvent.observe(this) { TvHubEventHandler(this, 2)(it) }
        this.hubViewModel.focusSearchEvent.observe(this) { TvHubEventHandler(this, 0)(it) }
        this.hubViewModel.profileMismatch.observe(this) { TvHubEventHandler(this, 3)(it) }
        this.colorViewModel.events.observe(this) { TvHubEventHandler(this, 4)(it) }
        // The menu header shows the signed-in profile once it is fetched and matches the session;
        // signed out, there is no profile to check and the hub stays on its signed-out menu.
        if (hubViewModel.userStore.user.isLoggedIn()) this.hubViewModel.checkCurrentProfile()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and above this cancels every WorkManager job the app has queued, each time
            // the activity is created.
            WorkManager.getInstance(this).cancelAllWork()
        }
    }

    override fun onNewIntent(intent: Intent) {
        // setIntent is not called here, so the intent property that onResume reads still refers to
        // the earlier intent.
        super.onNewIntent(intent)

        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        intent?.let {
            handleIntent(it)
            // With data cleared, the next resume takes the else branch with null data, where the
            // null check skips deep-link handling.
            it.data = null
        }
    }

    //Region static

    companion object {

        /**
         * Only four of the tags count as hub tags; null and every other name, such as
         * "TAG_SEARCH", return false.
         */
        fun isHubTag(tag: String?): Boolean {
            return listOf(Tags.TAG_HOME, Tags.TAG_NEWS, Tags.TAG_SPORTS_TABS, Tags.TAG_CONTENT_PAGE)
                .any { it.name == tag }
        }

        /**
         * isHubTag compares their names with back-stack entry names, so renaming a constant
         * changes which entries count as hub pages.
         */
        enum class Tags {
            TAG_HOME,
            TAG_SEARCH,
            TAG_CATEGORY_GRID,
            TAG_CONTENT_PAGE,
            TAG_NEWS,
            TAG_CHANNELS,
            TAG_SPORTS,
            TAG_CLIPS,
            TAG_ENGINEERING,
            TAG_MY_ACCOUNT,
            TAG_MY_LIST,
            TAG_SPORTS_TABS,
        }
    }
}
