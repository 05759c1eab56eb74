/*
 * Hosts the mobile main screen: a toolbar and bottom navigation bar around a navigation host, plus
 * intake of deep links, links inside intent extras and UTM query parameters. onCreate builds the
 * nav graph, inset listeners, presenter, view-model observers, an orientation listener and a
 * periodic housekeeping job. Toolbar state from ToolbarViewModel flows through applyToolbarState,
 * which also drives the login and account menu items. Intents pass through onNewIntent, which
 * extracts a URI and hands it to processUriScheme and DeepLinkService. Back presses are routed by
 * the current destination, mostly popping to the mainPresenter start destination, and the static
 * pendingIntent and the presenter's viewAttached flag carry state between calls.
 */
package se.tv4.tv4play.ui.mobile.main

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.OrientationEventListener
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.urbanairship.push.PushProviderBridge
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.tv4.tv4play.api.reno.dtos.RenoNotification
import se.tv4.tv4play.api.storage.AppRatingStore
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.app.networking.ConnectivityHelper
import se.tv4.tv4play.domain.model.account.User
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.deeplink.DeepLinkService
import se.tv4.tv4play.services.notification.NotificationSettingsService
import se.tv4.tv4play.services.offline.OfflineAnalyticsManager
import se.tv4.tv4play.services.offline.housekeeping.HousekeepingWorker
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.AppEvent
import se.tv4.tv4play.services.tracking.events.UtmParameters
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.color.UIColorViewModel
import se.tv4.tv4play.ui.common.player.PlayerLauncher
import se.tv4.tv4play.ui.common.util.ImageRender
import se.tv4.tv4play.ui.common.util.device.isTablet
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.view.gone
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.visible
import se.tv4.tv4play.ui.mobile.BaseCastActivity
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab
import se.tv4.tv4play.ui.mobile.myaccount.MyAccountMenuFragment
import se.tv4.tv4play.ui.mobile.myaccount.notifications.NotificationCenterViewModel
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.mobile.util.applyNavigationBarInsets
import se.tv4.tv4play.ui.mobile.util.applyStatusBarInsets
import se.tv4.tv4play.ui.mobile.util.setStatusBarColor
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.ActivityBottomNavigationBinding
import timber.log.Timber

class BottomNavigationActivity : BaseCastActivity(), MainContract.MainView, OrientationChange {

    val mainPresenter: MainPresenter by inject()
    val appRatingStore: AppRatingStore by inject()
    val userStore: UserStore by inject()

    val bottomNavigationViewModel: BottomNavigationViewModel by viewModel()

    internal val toolbarViewModel: ToolbarViewModel by viewModel()
    val uiColorViewModel: UIColorViewModel by viewModel()

    lateinit var binding: ActivityBottomNavigationBinding
    lateinit var navController: NavHostController

    val notificationCenterViewModel: NotificationCenterViewModel by viewModel()
    private val trackingManager: TrackingManager by inject()
    /**
     * Set by onNewIntent and consumed by onNewIntent or onResume, which both clear it after
     * handing it to processUriScheme, so a URI is processed at most once per assignment.
     */
    private var deepLinkUri: Uri? = null
    private val deepLinkService: DeepLinkService by inject()
    val authService: AuthService by inject()
    private val notificationSettingsService: NotificationSettingsService by inject()
    val playerLauncher: PlayerLauncher by inject()
    private val offlineAnalyticsManager by inject<OfflineAnalyticsManager>()
    /**
     * Ended in onPause, so a running orientation animation jumps to its final value instead of
     * continuing while the activity is paused.
     */
    var orientationAnimator: ValueAnimator? = null
    /**
     * Captured in onCreate before the content view is set, so it holds the window's system UI
     * flags from before this activity changed anything.
     */
    internal var savedSystemUiVisibility: Int = 0

    /**
     * applyToolbarState rewrites the title only while this equals R.id.layout_toolbar_title; at
     * its default of 0, state titles are ignored.
     */
    var titleModeLayoutId: Int = 0

    private val connectivityHelper: ConnectivityHelper by inject()


    /**
     * Handles notifications about changes to the user's profiles, subscription or session
     *
     * @param notification notification type
     */
    override fun handleRenoNotification(notification: RenoNotification) {
        // Types are matched as exact strings; any other type, including a changed spelling, falls
        // to the empty else branch and is ignored.
        when (notification.type) {
            "PROFILES_CHANGED" -> bottomNavigationViewModel.fetchActiveProfile()
            "SUBSCRIPTION_CHANGED" -> handleSubscriptionChanged { bottomNavigationViewModel.fetchActiveProfile() }
            "LOGOUT_ALL" -> lifecycleScope.launch {
                // Runs inside lifecycleScope, so navigation happens only after logout returns, and
                // both are cancelled if the activity is destroyed first.
                logout("/")
                // Single-top means a mainPresenter entry already on top of the back stack is
                // reused rather than stacked again.
                navController.navigate(
                    R.id.mainPresenter,
                    null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
            else -> { /* no-op */
            }
        }
    }

    fun applyToolbarState(state: ToolbarViewModel.ToolbarState) {
        // Update title layout if necessary
        if (titleModeLayoutId == R.id.layout_toolbar_title) {
            // With titleModeLayoutId at its default of 0 or set to another layout, a new
            // state.title leaves the toolbar text unchanged.
            setTitleText(state.title)
        }

        // Set background
        when (state.toolbarType) {
            // Transparent and fading-gradient types share the same gradient drawable; only OPAQUE
            // gets the flat primary color.
            ToolbarViewModel.ToolbarType.TRANSPARENT, ToolbarViewModel.ToolbarType.FADING_GRADIENT -> {
                binding.toolbarBinding.toolbarBackground.background =
                    ContextCompat.getDrawable(this, R.drawable.bg_loading_gradient)
            }
            ToolbarViewModel.ToolbarType.OPAQUE -> binding.toolbarBinding.toolbarBackground.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorPrimary
                )
            )
        }

        // Set toolbar title and logo alpha
        binding.toolbarBinding.run {
            // Insets are reapplied on every state change because this method also runs after color
            // events and connectivity changes.
            root.applyStatusBarInsets()
            toolbarTitleTextview.alpha = state.toolbarTitleAlpha
            toolbarLogo.alpha = state.toolbarTitleAlpha
        }

        // mutate() gives this background its own drawable state, so the tint does not leak into
        // other users of the same drawable resource.
        state.tintColor?.let { tint ->
            binding.toolbarBinding.toolbarBackground.background.mutate().setTint(tint.toInt())
        }
        // The account button shows only when the flag is exactly true; a null flag hides both menu
        // items.
        setMenuVisibility(state.showAccountButton == true)
    }

    fun processUriScheme(uri: Uri) {
        // Runs in lifecycleScope, so handling of a URI stops if the activity is destroyed before
        // DeepLinkService returns.
        lifecycleScope.launch {
            // App links go to the presenter; tv4play:// links are handled by host and content id.
            deepLinkService.handleUri(
                uri,
                { BottomNavigationEventHandler(this@BottomNavigationActivity, 6).invoke(it) },
                { host, contentId -> MainFunction2(0, this@BottomNavigationActivity, uri).invoke(host, contentId) }
            )
        }
    }

    private fun setMenuVisibility(visible: Boolean) {
        // Exactly one of login and my-account is shown when visible: login without a session,
        // my-account with one.
        if (visible) {
            val hasSession = userStore.user.hasSession()
            menu?.findItem(R.id.action_login)?.isVisible = !hasSession
            menu?.findItem(R.id.action_myAccount)?.isVisible = hasSession
        } else {
            // Both items are hidden regardless of session state; menu may still be null before the
            // options menu exists, in which case nothing changes.
            menu?.findItem(R.id.action_login)?.isVisible = false
            menu?.findItem(R.id.action_myAccount)?.isVisible = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(Color.Black.copy(alpha = 0.9f))
        /* binding init */
        binding = ActivityBottomNavigationBinding.inflate(layoutInflater)

        // Read before setContentView and the status bar setup that follows, to keep the decor
        // view's original flags.
        savedSystemUiVisibility = window.decorView.systemUiVisibility
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        // Forces onPrepareOptionsMenu to run again so menu item visibility matches the toolbar and
        // session state set up below.
        invalidateOptionsMenu()
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
            setDisplayShowCustomEnabled(true)
        }
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)?.let { navHostFragment ->
            navHostFragment.navController.graph = createMainNavGraph(navHostFragment.navController)
            NavigationUI.setupWithNavController(binding.bottomNavView, navHostFragment.navController)
            // Set after setupWithNavController, replacing the selection listener that NavigationUI
            // installed, so tab taps go through NavigationItemSelectedListener.
            binding.bottomNavView.setOnNavigationItemSelectedListener(NavigationItemSelectedListener(this))
            // navController is assigned only if the nav host fragment is found; later methods read
            // it without a check.
            navController = navHostFragment.navController as NavHostController
            // Hook into navgraph update
            navHostFragment.navController.addOnDestinationChangedListener(
                BottomNavigationDestinationListener(this@BottomNavigationActivity)
            )
        }
        // Size the gradient padding to the navigation bar
        binding.navbarGradientPadding.run {
            // The padding view's height tracks the bottom navigation-bar inset; the insets are
            // returned unconsumed so other views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
                view.updateLayoutParams {
                    height = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                }
                windowInsets
            }
        }
        binding.bottomNavView.applyNavigationBarInsets()
        mainPresenter.attachView(this@BottomNavigationActivity)
        lifecycle.addObserver(mainPresenter)
        val uri = intent?.data
        // Only a fresh start with a URI that has a non-blank scheme is forwarded; after
        // recreation, savedInstanceState is non-null and the same URI is not handled twice.
        val isSupported = savedInstanceState == null && (uri?.scheme?.isNotBlank() ?: false)
        if (isSupported) {
            Timber.d("Intent is supported")
            onNewIntent(intent)
        }

        PushProviderBridge.requestPushRegistrationUpdate(applicationContext, null)
        val utmSource = uri?.getQueryParameter("utm_source")
        val utmCampaign = uri?.getQueryParameter("utm_campaign")
        val utmMedium = uri?.getQueryParameter("utm_medium")
        val utmTerm = uri?.getQueryParameter("utm_term")
        val utmContent = uri?.getQueryParameter("utm_content")
        val utmId = uri?.getQueryParameter("utm_id")

        // utm_source decides whether any UTM data exists: with it empty or absent, the other
        // parameters are dropped.
        val utmParameters = if (!utmSource.isNullOrEmpty()) {
            UtmParameters(utmSource, utmCampaign, utmMedium, utmTerm, utmContent, utmId)
        } else {
            null
        }

        // Example: ?utm_source=a&utm_medium=b&utm_campaign=c tracks a campaign event;
        // ?utm_source=a&utm_medium=b lacks a campaign and goes to processUtm instead.
        if (utmParameters?.medium != null && utmParameters.campaign != null) {
            AppEvent.AppCampaignEvent(utmParameters)
                .also { trackingManager.trackAppEvent(it) }
        } else {
            utmParameters?.also { trackingManager.processUtm(it) }
        }

        // Consecutive states that compare equal are skipped, so the toolbar is redrawn only when
        // ToolbarState changes by equality.
        toolbarViewModel.state.distinctUntilChanged().observe(this) {
            applyToolbarState(it)
        }

        // Unique by HousekeepingWorker.TAG, so repeated onCreate calls do not stack jobs; UPDATE
        // keeps the existing job and applies this request, a 7-day period that may run in its last
        // 12 hours.
        WorkManager
            .getInstance(this)
            .enqueueUniquePeriodicWork(
                HousekeepingWorker.TAG,
                ExistingPeriodicWorkPolicy.UPDATE,
                PeriodicWorkRequestBuilder<HousekeepingWorker>(
                    7, TimeUnit.DAYS,
                    12, TimeUnit.HOURS
                ).build()
            )

        // Each color event re-applies the latest toolbar state so colors resolve again without a
        // new state being emitted.
        uiColorViewModel.events.observe(this) {
            toolbarViewModel.state.value?.let { state -> applyToolbarState(state) }
        }

        // Each of these observers forwards its value to a BottomNavigationEventHandler built with
        // a different integer argument.
        notificationCenterViewModel.unreadCount.observe(this) { count ->
            BottomNavigationEventHandler(this, 3).invoke(count)
        }

        bottomNavigationViewModel.events.observe(this) { event -> BottomNavigationEventHandler(this, 0).invoke(event) }
        bottomNavigationViewModel.profileStateLiveData.liveData.observe(this) { state ->
            BottomNavigationEventHandler(this, 1).invoke(state)
        }
        bottomNavigationViewModel.modalMessagesLiveData.observe(this) { modalMessage ->
            BottomNavigationEventHandler(this, 2).invoke(modalMessage)
        }

        val orientationEventListener = object : OrientationEventListener(this@BottomNavigationActivity) {
            override fun onOrientationChanged(orientation: Int) {
                // Landscape when the angle is 60–119 or 241–300; everything else counts as
                // portrait. Example: 90 and 270 are landscape, 10, 180 and 330 portrait.
                val isPortrait = !(orientation <= 300 && orientation >= 60 && (120 > orientation || orientation >= 241))
                // Once the device physically matches a forced portrait or landscape request, the
                // lock is released to sensor control; a mismatch leaves the lock in place.
                if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && isPortrait || requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && !isPortrait) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
        orientationEventListener.enable()
        // enable() registers a sensor listener that outlives the view, so it is disabled when the
        // lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) orientationEventListener.disable()
        })

        // Initial toolbar state shows the account button, which setMenuVisibility then splits into
        // login or my-account by session.
        toolbarViewModel.setShowAccountButton(true)

        lifecycleScope.launch {
            // Each network status emission re-applies the current toolbar state; collection stops
            // when lifecycleScope is cancelled on destroy.
            connectivityHelper.networkStatus.collect {
                toolbarViewModel.state.value?.let { state -> applyToolbarState(state) }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("onDestroy")
        mainPresenter.detachView()
        // onBackPressed sets viewAttached to true before finishAndRemoveTask on a deep-linked
        // start; this resets it once that exit reaches onDestroy.
        if (mainPresenter.viewAttached && intent?.data != null) {
            mainPresenter.viewAttached = false
            Timber.d("handleExitAndRemoveTask - done")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Intent does not override equals, so this skips only the exact same Intent object, which
        // the static field can remember across activity instances.
        if (pendingIntent == intent) return // already processed
        pendingIntent = intent
        deepLinkUri = intent.data
        if (deepLinkUri == null) {
            // Without a data URI, each Bundle-valued extra is scanned for string values containing
            // "tv4play"; non-Bundle extras are skipped.
            intent.extras?.keySet()?.forEach { item ->
                val extra = intent.extras?.get(item) as? Bundle ?: return@forEach
                extra.keySet().forEach { key ->
                    val value = extra.getString(key)
                    if (!value.isNullOrEmpty() && value.contains("tv4play")) {
                        try {
                            val json = JSONObject(value)
                            // The link is taken as the value of the first key of the JSON object;
                            // an empty value leaves deepLinkUri unchanged, and a later match
                            // overwrites an earlier one.
                            val link = json.optString(json.keys().next())
                            if (link.isNotEmpty()) {
                                deepLinkUri = Uri.parse(link)
                            }
                        } catch (exception: JSONException) {
                            Timber.tag("DeepLink parsing").e("Could not parse deeplink: ${exception.message}")
                        }
                    }
                }
            }
        }
        // Cleared right after processing, so onResume does not handle the same URI again.
        deepLinkUri?.also(::processUriScheme)
        deepLinkUri = null
    }

    public override fun onPause() {
        super.onPause()
        Timber.d("onPause")
        orientationAnimator?.end()
        mainPresenter.onPause()
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        super.onPrepareOptionsMenu(menu)

        // Visibility is recomputed here because the menu may be rebuilt after the toolbar state
        // last applied it.
        setMenuVisibility(toolbarViewModel.state.value?.showAccountButton == true)

        // Bind actions
        menu.findItem(R.id.action_myAccount).actionView?.setOnClickListener(ToolbarClickListener(this, 0))
        // Click listeners are attached to the action views each time the menu is prepared, so
        // rebuilt menu views get them too.
        menu.findItem(R.id.action_login).actionView?.setOnClickListener(ToolbarClickListener(this, 1))

        // Update profile
        updateAccountMenu(
            userStore.user,
            extractUserProfile(bottomNavigationViewModel.profileStateLiveData.value),
            notificationCenterViewModel.unreadCount.value ?: 0
        )

        // Returning true keeps the menu displayed.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Notifications are enabled on every resume except on TV devices.
        if (!isTv()) {
            notificationSettingsService.enableNotifications()
        }
        bottomNavigationViewModel.loadConfigAndModalMessages(isTablet())
        bottomNavigationViewModel.fetchActiveProfile()
        // Picks up a URI left pending when onNewIntent did not clear it, then clears it.
        deepLinkUri?.also { uri ->
            processUriScheme(uri)
        }
        deepLinkUri = null
        mainPresenter.onResume()
        offlineAnalyticsManager.reportAnalytics()
    }

    override fun onStart() {
        Timber.d("onStart")
        super.onStart()
    }

    public override fun onStop() {
        Timber.d("onStop")
        // Hides the spinner's background when the activity leaves the screen.
        binding.spinnerBinding.background.gone()
        super.onStop()
    }

    override fun onBackPressed() {
        // At the start destination back exits; otherwise most destinations pop straight back to
        // mainPresenter, and the rest pop one step.
        val isAtStart = navController.currentDestination?.id == R.id.mainPresenter
        val hasPreviousDestination = navController.previousBackStackEntry != null

        when {
            isAtStart -> {
                // When the activity was started with a data URI, the task is removed from recents
                // instead of just finishing.
                if (intent != null && intent.data != null) {
                    mainPresenter.viewAttached = true
                    finishAndRemoveTask()
                } else {
                    finish()
                }
            }
            hasPreviousDestination -> {
                when (navController.currentDestination?.id) {
                    R.id.homePageTabsFragmentDestination -> {
                        // inclusive is false, so mainPresenter stays on the back stack and becomes
                        // the current destination.
                        navController.popBackStack(R.id.mainPresenter, false)
                    }
                    R.id.registerFragment -> {
                        navController.popBackStack(R.id.mainPresenter, false)
                    }
                    R.id.searchFragment -> {
                        navController.popBackStack(R.id.mainPresenter, false)
                    }
                    R.id.mainActivity_to_login_nav_graph_destination -> {
                        navController.popBackStack(R.id.mainPresenter, false)
                    }
                    R.id.myPagesFragment -> {
                        navController.popBackStack(R.id.mainPresenter, false)
                    }
                    R.id.myAccountMenuFragmentDestination -> {
                        // needsPop is null when the first nested fragment is not a
                        // MyAccountMenuFragment, and then back does nothing at this destination.
                        val needsPop = (supportFragmentManager.fragments.firstOrNull()
                            ?.childFragmentManager?.fragments?.firstOrNull() as? MyAccountMenuFragment)
                            ?.let { myAccountMenuFragment ->
                                var pop = true
                                // On the offline tab with a loaded header, back resets and
                                // refetches the offline list instead of leaving the screen.
                                if (myAccountMenuFragment.binding!!.radioGroup.checkedRadioButtonId == R.id.rbOffline) {
                                    val offlineViewModel = myAccountMenuFragment.offlineViewModel
                                    if (offlineViewModel.header.value != null) {
                                        offlineViewModel.resetAndFetch()
                                        pop = false
                                    }
                                }
                                pop
                            }
                        if (needsPop == true) {
                            navController.popBackStack(R.id.mainPresenter, false)
                        }
                    }
                    R.id.activeProfileFragmentDestination -> {
                        // A child profile returns to the start destination; other profiles step
                        // back one entry.
                        if (userStore.user.isActiveProfileChild) {
                            navController.popBackStack(R.id.mainPresenter, false)
                        } else {
                            navController.popBackStack()
                        }
                    }
                    else -> {
                        navController.popBackStack()
                    }
                }
            }
            else -> {
                /* this will trigger activity's finish */
                super.onBackPressed()
            }
        }
    }

    /** Fades the screen background through the ambience colors. */
    fun onAnimationUpdate(animator: ValueAnimator) {
        // The cast expects the animator to produce Int color values.
        binding.root.setBackgroundColor(animator.animatedValue as Int)
    }

    /**
     * No NavOptions are given, so each call adds a new home entry on top of the back stack.
     */
    fun navigateToHome() {
        navController.navigate(
            R.id.homePageTabsFragmentDestination,
            null,
            null
        )
    }

    fun openCdp(assetId: String, tab: CdpPageTab?) {
        CdpLauncher.launch(this, assetId, tab = tab)
    }

    /**
     * Assumes the radio group's first two children are RadioButtons; the titles are assigned in
     * that order.
     */
    fun setupRadioToolbar(firstTitle: String, secondTitle: String) {
        with(binding.toolbarBinding) {
            (toolbarRadioGroup.getChildAt(0) as RadioButton).text = firstTitle
            (toolbarRadioGroup.getChildAt(1) as RadioButton).text = secondTitle
            toolbarLogo.gone()
            toolbarTitleTextview.gone()
            toolbarRadioGroup.visible()
            // Switches the toolbar into radio mode by hiding logo and title and showing the group.
            toolbarRadioGroup.setOnCheckedChangeListener(RadioCheckedListener(this, this@BottomNavigationActivity))
        }
    }

    /**
     * Switches the toolbar into text-title mode; titleModeLayoutId is not changed here.
     */
    fun setTitleText(title: String?) {
        with(binding.toolbarBinding) {
            toolbarLogo.gone()
            toolbarTitleTextview.visible()
            toolbarRadioGroup.gone()
            toolbarTitleTextview.text = title
        }
    }

    fun updateAccountMenu(
        userState: User,
        profile: UserProfile?,
        notificationsCount: Int
    ) {
        // Visibility follows the same account-button flag as applyToolbarState before the profile
        // view is filled.
        setMenuVisibility(toolbarViewModel.state.value?.showAccountButton == true)
        // Update profile
        if (userState.hasSession() && profile != null) {
            menu?.findItem(R.id.action_myAccount)?.actionView?.findViewById<View>(
                R.id.view_profile
            )?.let { it ->
                it.findViewById<TextView>(R.id.profileName)!!.text = profile.initials
                // Example: a count of 0 hides the notification dot, 1 or more shows it.
                it.findViewById<View>(R.id.profile_notification_dot)!!.setVisible(notificationsCount > 0)
                ImageRender.loadImage(this, it.findViewById<ImageView>(R.id.profileImage)!!, profile.avatarUrl, true)
            }
        }
    }

    fun extractUserProfile(state: RequestState<*>?): UserProfile? {
        // Only a Success state yields data, which is expected to be a UserProfile or null;
        // loading, error or a null state give null.
        return state.takeIf { it is RequestState.Success<*> }?.let {
            (it as RequestState.Success<*>).data as UserProfile?
        }
    }

    companion object {
        /**
         * Lives in the companion, so it is shared across activity instances in the process and
         * lets onNewIntent skip an Intent it has already handled.
         */
        var pendingIntent: Intent? = null
    }

}
