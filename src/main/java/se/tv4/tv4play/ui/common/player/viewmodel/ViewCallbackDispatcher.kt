/*
 * Runs many unrelated view and view-model reactions behind one function type. The constructor's id
 * picks a branch of invoke, which casts target to the type that branch expects and casts the
 * single argument to the value it consumes. The branches map player state, route the splash
 * screen, swap toolbar tabs, style a message banner, fill search lists, show a category grid,
 * drive profile screens and handle menu selection. Nothing is kept beyond target and id; each call
 * reads and writes the target's own fields. Ids 1, 3 and 8 return a computed value, and every
 * other branch returns Unit.
 */
package se.tv4.tv4play.ui.common.player.viewmodel

import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.ui.tv.lists.episode.EpisodeLoadMoreCallback
import com.lansano.otpublishers.headless.UI.adapter.A_2
import kotlinx.coroutines.launch
import se.tv4.tv4play.app.TV4Application
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.content.series.SeasonWithEpisodes
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.domain.model.menu.MenuItemType
import se.tv4.tv4play.domain.model.message.ModalMessage
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.domain.model.message.ServiceMessageLevel
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity
import se.tv4.tv4play.ui.common.consent.OneTrustConsentLaunchMode
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.player.model.ContentState
import se.tv4.tv4play.ui.common.player.model.PlayerUiState
import se.tv4.tv4play.ui.common.startup.SplashActivity
import se.tv4.tv4play.ui.common.startup.SplashViewModel
import se.tv4.tv4play.ui.common.startup.SplashViewModel.SplashUiState.NextUiAction
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.textview.CustomTypefaceSpan
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.setVisible
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.ActionDispatcher
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.mobile.channels.ChannelsFragment
import se.tv4.tv4play.ui.mobile.channels.ChannelsTableauFragment
import se.tv4.tv4play.ui.mobile.clips.adapters.ClipsPageAdapter
import se.tv4.tv4play.ui.mobile.login.AccountWebHostViewModel
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.message.banner.MessageBannerFragment
import se.tv4.tv4play.ui.mobile.message.banner.MessageBannerUrlSpan
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageActivity
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageParams
import se.tv4.tv4play.ui.mobile.offline.OfflinePageOnDispose
import se.tv4.tv4play.ui.mobile.page.ContentPageFragment
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ChannelPanelEpgViewHolder
import se.tv4.tv4play.ui.mobile.player.PlayerActivity
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import se.tv4.tv4play.ui.mobile.search.SearchUiState
import se.tv4.tv4play.ui.mobile.search.all.SearchAllResultsFragment
import se.tv4.tv4play.ui.mobile.search.clips.SearchClipAdapter
import se.tv4.tv4play.ui.mobile.search.clips.SearchClipResultsFragment
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.empty.SearchEmptyResultFragment
import se.tv4.tv4play.ui.mobile.search.programs.SearchProgramAdapter
import se.tv4.tv4play.ui.mobile.search.programs.SearchProgramResultsFragment
import se.tv4.tv4play.ui.mobile.search.simple.SearchSimpleItemsAdapter
import se.tv4.tv4play.ui.mobile.search.sports.SearchSportEventResultsFragment
import se.tv4.tv4play.ui.mobile.search.sports.SearchSportEventsAdapter
import se.tv4.tv4play.ui.mobile.search.suggestions.SearchSuggestionsFragment
import se.tv4.tv4play.ui.mobile.sports.SportsFragment
import se.tv4.tv4play.ui.mobile.toolbar.ToolbarViewModel
import se.tv4.tv4play.ui.tv.categories.CategoryGridFragment
import se.tv4.tv4play.ui.tv.categories.CategoryGridOnNextLayout
import se.tv4.tv4play.ui.tv.categories.CategoryGridSetContent
import se.tv4.tv4play.ui.tv.categories.PageGridAdapter
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentClickListener
import se.tv4.tv4play.ui.tv.lists.multiple.TV4MultipleListView
import se.tv4.tv4play.ui.tv.login.HubLoginActivity
import se.tv4.tv4play.ui.tv.login.fragments.landing.LoginLandingFragment
import se.tv4.tv4play.ui.tv.menu.adapter.HubMenuAdapter
import se.tv4.tv4play.ui.tv.messages.modal.BaseTvHubActivity
import se.tv4.tv4play.ui.tv.page.OverlayTab
import se.tv4.tv4play.ui.tv.page.OverlayTabState
import se.tv4.tv4play.ui.tv.page.adapters.ItemClickListener2
import se.tv4.tv4play.ui.tv.profile.ErrorRetryAction
import se.tv4.tv4play.ui.tv.profile.ProfilesActivity
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.delete.ProfileDeleteFragment
import se.tv4.tv4play.ui.tv.profile.select.ProfileListAdapter
import se.tv4.tv4play.ui.tv.profile.select.ProfileSelectFragment
import se.tv4.tv4play.ui.tv.sports.SportsContentPageFragment
import se.tv4.tv4play.ui.tv.sports.SportsTableauFragment
import se.tv4.tv4play.ui.tv.sports.TvSportsFragment
import timber.log.Timber

/**
 * Single function object standing for many small view and view model callbacks;
 * [id] selects which callback runs against [target].
 */
class ViewCallbackDispatcher(val target: Any?, val id: Int) : (Any?) -> Any? {

    /**
     * Used by id 26. It passes the event's id and the RecyclerView target's context to
     * CdpLauncher.launch, so the view supplies nothing but its context. A null or non-SportEvent
     * argument fails at the cast.
     */
    private fun onSportEventClicked(o: Any?): Any {
        val sportEvent = o as SportEvent
        val recyclerView = target as RecyclerView
        CdpLauncher.launch(recyclerView.context, sportEvent.id)
        return Unit
    }

    /**
     * Used by id 27. Each call takes one of two exclusive paths. If the radio group's current
     * visibility disagrees with state.isVisible, only the visibility is corrected. Otherwise the
     * fragment for state.tab is shown. Example: with the group visible and state.isVisible false,
     * the group is hidden and no fragment is swapped, so a tab change that arrives together with a
     * visibility change is not applied by this call.
     */
    private fun onOverlayTabStateChanged(o: Any?): Any {
        val state = o as OverlayTabState
        val fragment = target as TvSportsFragment
        val radioGroup: View = fragment.binding!!.radioGroup
        // The comparison is Boolean equality between "currently VISIBLE" and the wanted flag, so
        // GONE and INVISIBLE both count as not visible.
        if ((radioGroup.visibility == View.VISIBLE) != state.isVisible) {
            fragment.binding!!.radioGroup.setVisible(state.isVisible)
        } else {
            val tab = state.tab
            if (tab == OverlayTab.DISCOVER) {
                val contentFragment: Fragment = SportsContentPageFragment()
                val bundle = Bundle()
                // The content fragment gets its page id and page type only through these argument
                // keys, with no other input set here.
                bundle.putString("PAGE_ID", "sport")
                bundle.putString("PAGE_TYPE", PageType.REGULAR_PAGE.id)
                contentFragment.arguments = bundle
                fragment.showFragment(contentFragment, "SPORTS_CONTENT_PAGE_FRAGMENT")
                fragment.binding!!.radioDiscover.show()
                // Both tab paths set discoverFocused to true. A tab value other than DISCOVER or
                // TABLEAU changes nothing.
                fragment.discoverFocused = true
            } else if (tab == OverlayTab.TABLEAU) {
                fragment.showFragment(SportsTableauFragment(), "SPORTS_TABLEAU_FRAGMENT")
                fragment.binding!!.radioTableau.show()
                fragment.discoverFocused = true
            }
        }
        return Unit
    }

    /**
     * Dispatches on id. An id that no numbered branch matches, including negatives, falls into the
     * final else, which behaves like 28. All casts are unchecked at construction, so a target or
     * argument of the wrong type for its id only fails here, when the callback runs.
     */
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                val model = target as PlayerPollViewModel
                // Only resets pollJob to null and cancels nothing, so the view model sees no poll
                // job afterwards.
                model.pollJob = null
                Unit
            }
            1 -> {
                // Maps a content state to a player UI state. A playable Clip plays as a clip and
                // any other playable asset plays fullscreen. A load error shows the error state.
                // No access splits on login status, and null or any other state shows loading.
                val state = p1 as ContentState?
                val model = target as PlayerViewModel
                // Example: a NoAccess state for a signed-out user yields LOGIN, and the same state
                // for a signed-in user yields NO_ACCESS.
                when (state) {
                    is ContentState.Playable ->
                        if (state.asset is Clip) PlayerUiState.PLAY_CLIP else PlayerUiState.PLAY_FULLSCREEN
                    is ContentState.LoadError -> PlayerUiState.ERROR
                    is ContentState.NoAccess ->
                        if (model.userStore.loggedInUser.isLoggedIn) PlayerUiState.NO_ACCESS else PlayerUiState.LOGIN
                    else -> PlayerUiState.LOADING
                }
            }
            2 -> {
                val action = p1 as NextUiAction?
                val activity = target as SplashActivity
                when (action) {
                    // A null action does nothing, and the branch still returns Unit.
                    null -> Unit
                    NextUiAction.SHOW_CONSENT -> {
                        // Launches the consent screen in banner mode through the activity's
                        // launcher and passes no launch options.
                        activity.oneTrustLauncher.launch(
                            OneTrustConsentActivity.createIntent(activity, OneTrustConsentLaunchMode.BANNER),
                            null
                        )
                    }
                    NextUiAction.OPEN_APP -> {
                        val viewModel = activity.viewModel
                        // Tracking is initialized only when a splash state exists, consent was
                        // given and the config enables it. A null uiState skips initialization and
                        // does not stop navigation.
                        val uiState = viewModel.uiState.value as SplashViewModel.SplashUiState?
                        if (uiState != null && uiState.hasConsent && viewModel.configProvider.config.isSifoEnabled) {
                            TV4Application.instance.sifoTrackerClient.initialize(activity)
                        }
                        val navigator = activity.activityNavigator
                        val intent = activity.intent
                        val navigatorActivity = navigator.activity
                        // A fresh intent copies the launching intent's data and extras so they
                        // reach the next screen. A null launching intent leaves the new intent
                        // with neither.
                        val nextIntent = Intent()
                        if (intent != null) {
                            nextIntent.data = intent.data
                            nextIntent.putExtras(intent)
                        }
                        // On TV devices, logged-in users go to profile selection and others go to
                        // hub login. Any other device goes to the bottom-navigation activity
                        // whatever the login state.
                        if (navigatorActivity.isTv()) {
                            if (navigator.userStore.loggedInUser.isLoggedIn) {
                                nextIntent.setClass(navigatorActivity, ProfilesActivity::class.java)
                            } else {
                                nextIntent.setClass(navigatorActivity, HubLoginActivity::class.java)
                            }
                        } else {
                            nextIntent.setClass(navigatorActivity, BottomNavigationActivity::class.java)
                        }
                        nextIntent.addFlags(603979776)
                        var options: Bundle? = null
                        // TV gets a fade-in and fade-out animation. Non-TV devices on API 31 or
                        // higher get a scene transition. Older non-TV devices pass null options
                        // and get the default transition.
                        if (navigatorActivity.isTv()) {
                            options = ActivityOptions.makeCustomAnimation(
                                navigatorActivity,
                                android.R.anim.fade_in,
                                android.R.anim.fade_out
                            ).toBundle()
                        } else if (Build.VERSION.SDK_INT >= 31) {
                            options = ActivityOptions.makeSceneTransitionAnimation(navigatorActivity).toBundle()
                        }
                        navigatorActivity.startActivity(nextIntent, options)
                        // The splash activity finishes right after starting the next one, so it is
                        // not left behind in the back stack.
                        activity.finish()
                    }
                    // CLOSE_APP does nothing in this branch.
                    NextUiAction.CLOSE_APP -> Unit
                }
                Unit
            }
            3 -> {
                val model = target as SplashViewModel
                @Suppress("UNCHECKED_CAST")
                val (completed, action) = p1 as Pair<Boolean, NextUiAction>
                when (action) {
                    NextUiAction.OPEN_APP -> {
                        // An OPEN_APP that arrives before completion is still acted on. An
                        // exception carrying the current uiState is logged first so the unresolved
                        // state can be seen.
                        if (!completed) {
                            Timber.a.m(
                                Exception("Uncompleted splash screen state " + model.uiState.value),
                                "Splash screen finished with unresolved issues"
                            )
                        }
                        // invoke() on the launcher returns an object whose run() is called at
                        // once, so the post-splash work starts during this callback.
                        model.postSplashJobLauncher.invoke().run()
                    }
                    else -> Unit
                }
                Timber.a.a("Next splash screen ui action $action")
                // The action is returned unchanged, so this branch acts as a pass-through mapper
                // after its side effects and logging.
                action
            }
            4 -> {
                val model = target as CdpViewModel
                // Only resets loadJob to null and cancels nothing.
                model.loadJob = null
                Unit
            }
            5 -> {
                val state = p1 as ToolbarViewModel.ToolbarState
                val fragment: Fragment = target as ChannelsFragment
                // A null checked tab id means no tab is selected, and nothing in the fragment
                // changes.
                val checkedTabId = state.checkedTabId
                if (checkedTabId != null) {
                    val tabFragment: Fragment
                    // Exactly two tab ids are accepted. Any other non-null id throws
                    // IllegalArgumentException with the id in the message.
                    if (checkedTabId == 2131428985) {
                        val pageType = PageType.REGULAR_PAGE.toString()
                        val title = fragment.getString(2132083549)
                        // The first tab is a regular content page with page id "channels" and a
                        // title from a string resource.
                        tabFragment = ContentPageFragment.newInstance("channels", pageType, title)
                    } else {
                        if (checkedTabId != 2131428987) {
                            throw IllegalArgumentException("Unknown tab checked: $checkedTabId")
                        }
                        tabFragment = ChannelsTableauFragment()
                    }
                    val current = fragment.w().findFragmentById(2131428157)
                    // The new tab fragment is compared by class with the fragment already in the
                    // container, and a transaction is begun only on a mismatch. Example: with
                    // ChannelsTableauFragment shown and the same tab checked again, the new
                    // instance is simply dropped. A fresh fragment object is still built on every
                    // emission before this check.
                    if (tabFragment.javaClass != current?.javaClass) {
                        val transaction = fragment.w().beginTransaction()
                        transaction.k(2131428157, tabFragment, null)
                        transaction.d()
                    }
                }
                Unit
            }
            6 -> {
                val page = p1 as Page
                val adapter = target as ClipsPageAdapter
                // Forwards the page unchanged to the adapter's page-selection callback.
                adapter.onSelectPageClick.invoke(page)
                Unit
            }
            7 -> {
                val message = p1 as ServiceMessage?
                val fragment = target as MessageBannerFragment
                // A null message hides the banner container. A non-null message shows it and
                // restyles the background, icon, text and close button.
                if (message == null) {
                    fragment.binding?.bannerContainer?.hide()
                } else {
                    val binding = fragment.binding
                    binding?.bannerContainer?.setVisible(true)
                    val level = message.level
                    // Background color and icon both follow the level. The when covers only SEVERE
                    // and ATTENTION. Every binding access is null-checked, so a missing binding
                    // skips styling without throwing.
                    binding?.bannerContainer?.setBackgroundColor(
                        when (level) {
                            ServiceMessageLevel.SEVERE -> ContextCompat.getColor(fragment.requireContext(), 2131100638)
                            ServiceMessageLevel.ATTENTION -> ContextCompat.getColor(fragment.requireContext(), 2131100669)
                        }
                    )
                    if (binding != null) {
                        binding.bannerIcon.setImageResource(
                            when (level) {
                                ServiceMessageLevel.SEVERE -> 2131231425
                                ServiceMessageLevel.ATTENTION -> 2131231426
                            }
                        )
                    }
                    val url = message.url
                    val text = message.text
                    // A link is added only for a non-null, non-blank URL. Its visible label is
                    // linkText when present, otherwise the URL itself.
                    if (url != null && !url.isBlank()) {
                        val linkText = message.linkText
                        val spannable = SpannableString(text + " " + (linkText ?: url))
                        // The link covers everything after the message text and its separating space.
                        val linkStart = text.lastIndex + 2
                        // linkEnd is the spannable's full length. Example: text "Hi" and label
                        // "More" give "Hi More", with linkStart 3 and linkEnd 7.
                        val linkEnd = spannable.lastIndex + 1
                        // The click span, link color and underline all cover the same range, from
                        // linkStart to the end.
                        spannable.setSpan(MessageBannerUrlSpan(fragment, url), linkStart, linkEnd, 33)
                        val color = ContextCompat.getColor(fragment.requireContext(), 2131099692)
                        spannable.setSpan(ForegroundColorSpan(color), linkStart, linkEnd, 33)
                        spannable.setSpan(UnderlineSpan(), linkStart, linkEnd, 33)
                        // The custom font applies only to the message text and its space before
                        // the link. It is skipped if the font resource returns null.
                        val typeface = ResourcesCompat.getFont(fragment.requireContext(), 2131296257)
                        if (typeface != null) {
                            spannable.setSpan(CustomTypefaceSpan(typeface), 0, linkStart, 33)
                        }
                        binding?.bannerText?.text = spannable
                        // LinkMovementMethod is required for the click span to react to taps in
                        // the TextView.
                        binding?.bannerText?.movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        val spannable = SpannableString(text)
                        // Without a URL, the whole text gets the custom font and no movement
                        // method is set.
                        val typeface = ResourcesCompat.getFont(fragment.requireContext(), 2131296257)!!
                        spannable.setSpan(CustomTypefaceSpan(typeface), 0, text.length, 33)
                        binding?.bannerText?.text = spannable
                    }
                    if (binding != null) {
                        // A new close listener is built from the binding, fragment and message on
                        // every non-null emission, replacing the previous one.
                        binding.closeButton.setOnClickListener(A_2(binding, fragment, message, 10))
                    }
                }
                Unit
            }
            8 -> {
                val activity = target as ComponentActivity
                // Turns on edge-to-edge with a dark system bar style. The branch then returns a
                // new OfflinePageOnDispose as its result.
                activity.enableEdgeToEdge(SystemBarStyle.dark(Color.b(0.3f, Color.b).toArgb()))
                OfflinePageOnDispose()
            }
            9 -> {
                val config = p1 as ChannelMoreInfoConfig
                val holder = target as ChannelPanelEpgViewHolder
                // Forwards the config unchanged to the holder's more-button callback.
                holder.onMoreButtonClick.invoke(config)
                Unit
            }
            10 -> {
                val model = target as PlayerEpisodesViewModel
                val job = model.episodesJob
                // A fetch starts only when no episodes job is active, a season is selected, and
                // that season reports a next page. Example: if a job is still active, nothing
                // happens. If the job has finished but hasNextPage is false, nothing happens
                // either. A null season logs a message instead.
                if (job == null || !job.isActive) {
                    val season: SeasonWithEpisodes? = model.selectedSeason.value
                    if (season != null) {
                        if (season.episodes.pageInfo.hasNextPage) {
                            // The launched job is stored in episodesJob, so further calls while it
                            // is active are ignored and the next page is not requested twice.
                            model.episodesJob = model.viewModelScope.launch {
                                model.fetchNextEpisodes(season)
                            }
                        }
                    } else {
                        Timber.a.n("Could not fetch more episodes for undefined selected season")
                    }
                }
                Unit
            }
            11 -> {
                val state = p1 as AccountWebHostViewModel.MobileLoginState?
                val activity = target as PlayerActivity
                // Only SUCCESS opens profile management through the result launcher. Null and
                // other states are ignored.
                if (state == AccountWebHostViewModel.MobileLoginState.SUCCESS) {
                    activity.resultLauncher.launch(ManageProfilesActivity.createIntent(activity, null), null)
                }
                Unit
            }
            12 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchAllResultsFragment
                val searchState = state.searchState
                val query = searchState.query
                // A missing level anywhere in allResults becomes an empty list, so an empty list
                // is still submitted and replaces old results.
                val assets = searchState.allResults?.results?.items ?: emptyList()
                val sectionTitle = fragment.getString(2132084154)
                // Each asset becomes an item that keeps its position. Movies and series share the
                // program item type, and pages carry no section title. Any other asset type throws
                // UnsupportedOperationException and aborts the update.
                var items: List<SearchItem> = assets.mapIndexed { index, asset ->
                    when (asset) {
                        is Clip -> SearchItem.SearchClipItem(asset, index, sectionTitle, query)
                        is SportEvent -> SearchItem.SearchSportEventItem(asset, index, sectionTitle, query)
                        is Movie -> SearchItem.SearchProgramItem(asset, index, sectionTitle, query)
                        is Series -> SearchItem.SearchProgramItem(asset, index, sectionTitle, query)
                        is Page -> SearchItem.SearchPageItem(asset, index, query)
                        else -> throw UnsupportedOperationException("Unsupported asset $asset")
                    }
                }
                // A trailing load-more item is appended only when the results report more. If the
                // list's adapter is not a SearchSimpleItemsAdapter, the as? cast yields null and
                // nothing is submitted.
                if (state.searchState.allResults?.results?.hasMore == true) {
                    items = items + SearchItem.SearchLoadMoreItem
                }
                (fragment.binding!!.resultList.adapter as? SearchSimpleItemsAdapter)?.submitList(items)
                Unit
            }
            13 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchClipResultsFragment
                val searchState = state.searchState
                val query = searchState.query
                // Positions count only within the clip list, and every item carries the clip
                // section title and the current query.
                val clips = searchState.typedResults?.clips?.items ?: emptyList()
                var items: List<SearchItem> = clips.mapIndexed { index, clip ->
                    val sectionTitle = fragment.getString(2132084155)
                    SearchItem.SearchClipItem(clip, index, sectionTitle, query)
                }
                // Load-more is appended only when the clip results report more. A null binding or
                // a different adapter type skips the submit.
                if (state.searchState.typedResults?.clips?.hasMore == true) {
                    items = items + SearchItem.SearchLoadMoreItem
                }
                (fragment.binding?.resultList?.adapter as? SearchClipAdapter)?.submitList(items)
                Unit
            }
            14 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchEmptyResultFragment
                // The query label changes only when the state reports no results, and then shows
                // the query in double quotes. Example: cats becomes "cats".
                if (state.searchState.noResults) {
                    fragment.binding.queryText.text = "\"" + state.searchState.query + "\""
                }
                Unit
            }
            15 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchProgramResultsFragment
                val searchState = state.searchState
                val query = searchState.query
                // Missing program results become an empty list. Positions count within the
                // programs only.
                val programs = searchState.typedResults?.programs?.items ?: emptyList()
                var items: List<SearchItem> = programs.mapIndexed { index, program ->
                    val sectionTitle = fragment.getString(2132084159)
                    SearchItem.SearchProgramItem(program, index, sectionTitle, query)
                }
                if (state.searchState.typedResults?.programs?.hasMore == true) {
                    items = items + SearchItem.SearchLoadMoreItem
                }
                (fragment.binding!!.resultList.adapter as? SearchProgramAdapter)?.submitList(items)
                Unit
            }
            16 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchSportEventResultsFragment
                val searchState = state.searchState
                val query = searchState.query
                // Missing sport-event results become an empty list. Each item carries the sport
                // section title and the query.
                val events = searchState.typedResults?.sportEvents?.items ?: emptyList()
                var items: List<SearchItem> = events.mapIndexed { index, event ->
                    val sectionTitle = fragment.getString(2132084161)
                    SearchItem.SearchSportEventItem(event, index, sectionTitle, query)
                }
                if (state.searchState.typedResults?.sportEvents?.hasMore == true) {
                    items = items + SearchItem.SearchLoadMoreItem
                }
                (fragment.binding!!.resultList.adapter as? SearchSportEventsAdapter)?.submitList(items)
                Unit
            }
            17 -> {
                val state = p1 as SearchUiState
                val fragment = target as SearchSuggestionsFragment
                // A query with any non-whitespace character shows the combined results, built like
                // the all-results branch. An empty or whitespace-only query shows history and
                // popular sections instead.
                if (!state.searchState.query.isBlank()) {
                    val searchState = state.searchState
                    val query = searchState.query
                    val allResults = searchState.allResults
                    val assets = allResults?.results?.items ?: emptyList()
                    val sectionTitle = fragment.getString(2132084154)
                    var items: List<SearchItem> = assets.mapIndexed { index, asset ->
                        when (asset) {
                            is Clip -> SearchItem.SearchClipItem(asset, index, sectionTitle, query)
                            is SportEvent -> SearchItem.SearchSportEventItem(asset, index, sectionTitle, query)
                            is Movie -> SearchItem.SearchProgramItem(asset, index, sectionTitle, query)
                            is Series -> SearchItem.SearchProgramItem(asset, index, sectionTitle, query)
                            is Page -> SearchItem.SearchPageItem(asset, index, query)
                            else -> throw UnsupportedOperationException("Unsupported asset $asset")
                        }
                    }
                    if (allResults?.results?.hasMore == true) {
                        items = items + SearchItem.SearchLoadMoreItem
                    }
                    (fragment.binding!!.suggestionList.adapter as? SearchSimpleItemsAdapter)?.submitList(items)
                } else {
                    val popularTitle = fragment.getString(2132084147)
                    // Popular items and history items are built with a null query, unlike the
                    // result items above.
                    val popularItems = state.popular.mapIndexed { index, program ->
                        SearchItem.SearchProgramItem(program, index, popularTitle, null)
                    }
                    val historyTitle = fragment.getString(2132084150)
                    val historyItems: List<SearchItem> = state.history.mapIndexed { index, asset ->
                        when (asset) {
                            is Clip -> SearchItem.SearchClipItem(asset, index, historyTitle, null)
                            is SportEvent -> SearchItem.SearchSportEventItem(asset, index, historyTitle, null)
                            is Movie -> SearchItem.SearchProgramItem(asset, index, historyTitle, null)
                            is Series -> SearchItem.SearchProgramItem(asset, index, historyTitle, null)
                            is Page -> SearchItem.SearchPageItem(asset, index, null)
                            else -> throw UnsupportedOperationException("Unsupported asset $asset")
                        }
                    }
                    // History comes first, then popular. Each section and its header are added
                    // only when the section has items, so two empty sections submit an empty list.
                    // Example: no history and three popular programs give one popular header
                    // followed by three items.
                    val suggestions = ArrayList<SearchItem>()
                    if (historyItems.isNotEmpty()) {
                        suggestions.add(SearchItem.SearchHistorySectionHeader(historyTitle))
                        suggestions.addAll(historyItems)
                    }
                    if (popularItems.isNotEmpty()) {
                        suggestions.add(SearchItem.SearchSectionHeader(popularTitle))
                        suggestions.addAll(popularItems)
                    }
                    (fragment.binding!!.suggestionList.adapter as? SearchSimpleItemsAdapter)?.submitList(suggestions)
                }
                Unit
            }
            18 -> {
                val state = p1 as ToolbarViewModel.ToolbarState
                val fragment: Fragment = target as SportsFragment
                // Same tab logic as the channels branch, with page id "sport" and a sports title
                // string.
                val checkedTabId = state.checkedTabId
                if (checkedTabId != null) {
                    val tabFragment: Fragment
                    if (checkedTabId == 2131428985) {
                        val pageType = PageType.REGULAR_PAGE.toString()
                        val title = fragment.getString(2132083567)
                        tabFragment = ContentPageFragment.newInstance("sport", pageType, title)
                    } else {
                        if (checkedTabId != 2131428987) {
                            throw IllegalArgumentException("Unknown tab checked: $checkedTabId")
                        }
                        // The fully qualified name picks the mobile SportsTableauFragment, not the
                        // imported TV one.
                        tabFragment = se.tv4.tv4play.ui.mobile.sports.SportsTableauFragment()
                    }
                    val current = fragment.w().findFragmentById(2131428157)
                    if (tabFragment.javaClass != current?.javaClass) {
                        val transaction = fragment.w().beginTransaction()
                        transaction.k(2131428157, tabFragment, null)
                        transaction.d()
                    }
                }
                Unit
            }
            19 -> {
                val state = p1 as RequestState<*>
                val fragment = target as CategoryGridFragment
                // The spinner is shown while loading and hidden on both failure and success.
                when (state) {
                    is RequestState.Failure -> {
                        fragment.binding?.loadingSpinner?.spinnerContainer?.setVisible(false)
                        // Failure shows an error dialog whose action is an ActionDispatcher built
                        // for this fragment with id 19.
                        ErrorDialog.showErrorDialog(fragment.requireContext(), ActionDispatcher(fragment, 19))
                    }
                    is RequestState.Loading -> {
                        fragment.binding?.loadingSpinner?.spinnerContainer?.setVisible(true)
                    }
                    is RequestState.Success -> {
                        fragment.binding?.loadingSpinner?.spinnerContainer?.setVisible(false)
                        @Suppress("UNCHECKED_CAST")
                        val pages = state.data as List<Page>
                        val binding = fragment.binding
                        if (binding != null) {
                            val grid = binding.categoryGrid
                            grid.adapter = PageGridAdapter(pages, CategoryGridSetContent(fragment))
                            // With no remembered focused page, the grid takes focus at once.
                            // Otherwise a CategoryGridOnNextLayout listener is added to the grid
                            // instead of requesting focus.
                            if (fragment.viewModel.focusedPageId == null) {
                                grid.requestFocus()
                            } else {
                                grid.addOnLayoutChangeListener(CategoryGridOnNextLayout(fragment, grid))
                            }
                        }
                    }
                }
                Unit
            }
            20 -> {
                val events = p1 as List<*>
                val listView = target as TV4MultipleListView
                // If onEventsChanged is null, the events are dropped.
                listView.onEventsChanged?.invoke(events)
                Unit
            }
            21 -> {
                val state = p1 as RequestState<*>?
                val fragment = target as LoginLandingFragment
                // Every emission, including null, is logged before it is handled.
                Timber.a.a("Landing page trailer request: $state")
                // Only a Success with a non-null URL starts the trailer, and true is passed as
                // play's second argument. Loading and failure states only log.
                if (state is RequestState.Success) {
                    val trailerUrl = state.data as String?
                    if (trailerUrl != null) {
                        fragment.trailerPlayer.play(trailerUrl, true)
                    }
                }
                Unit
            }
            22 -> {
                val item = p1 as MenuItem
                val adapter = target as HubMenuAdapter
                // The previous index is read before the selection changes. It is -1 if the old
                // selected item is not in the list.
                val previousIndex = adapter.menuItems.indexOf(adapter.selectedItem)
                val type = item.type
                // Only browsable and page items become selected, and the new and previous
                // positions are both passed on. The click listener is notified for every item
                // type.
                if (type == MenuItemType.BROWSABLE || type == MenuItemType.PAGE) {
                    adapter.selectedItem = item
                    adapter.i(adapter.menuItems.indexOf(item))
                    adapter.i(previousIndex)
                }
                adapter.onMenuItemClickedListener.onMenuItemClicked(item)
                Unit
            }
            23 -> {
                val message = p1 as ModalMessage?
                val activity = target as BaseTvHubActivity
                if (message != null) {
                    // For non-blocking messages, message.created is saved to the message store and
                    // the pending message is handed null before the screen opens. Blocking
                    // messages skip both steps.
                    val blocking = message.isBlocking
                    if (!blocking) {
                        val viewModel = activity.viewModel
                        viewModel.messageStore.save(message.created)
                        viewModel.pendingMessage.m(null)
                    }
                    val intent = Intent(activity, ModalMessageActivity::class.java)
                    // The modal screen receives the text, url and blocking flag packed as
                    // ModalMessageParams under this extra key.
                    intent.putExtra(
                        "se.tv4.tv4play.EXTRA_MODAL_MESSAGE",
                        ModalMessageParams(message.message, message.url, blocking)
                    )
                    intent.addFlags(536870912)
                    activity.startActivity(intent)
                }
                Unit
            }
            24 -> {
                val state = p1 as ProfilesViewModel.SelectProfileState?
                val fragment = target as ProfileDeleteFragment
                // Only ShowDeleteProfile fills the view, and other states leave it as it was.
                if (state is ProfilesViewModel.SelectProfileState.ShowDeleteProfile) {
                    val binding = fragment.binding!!
                    binding.profileAvatar.loadImage(state.avatarUrl, 2131231668)
                    val name = state.name
                    binding.profileName.text = name
                    // The initials are derived from the same name shown above them.
                    binding.initials.text = UserProfile.initialsOf(name)
                    val deleteButton: View = binding.delete
                    deleteButton.setOnClickListener(ItemClickListener2(4, fragment, state))
                    // The delete button takes focus so the cursor starts on delete rather than
                    // cancel.
                    deleteButton.requestFocus()
                    binding.cancel.setOnClickListener(SideContentClickListener(fragment, 3))
                }
                Unit
            }
            25 -> {
                val state = p1 as ProfilesViewModel.SelectProfileState?
                val fragment = target as ProfileSelectFragment
                if (state is ProfilesViewModel.SelectProfileState.ShowProfileList) {
                    val options = state.profiles.map { profile ->
                        ProfileListAdapter.ProfileItem.ProfileOption(profile)
                    }
                    // The add-profile button goes after all profiles, and the list is then cut to
                    // 10 items. Example: 9 profiles give 9 options plus the button, while 10
                    // profiles give 10 options and no button.
                    val items = (options + ProfileListAdapter.ProfileItem.AddProfileButton).take(10)
                    // parentalGateOpen is set from isRestricted and then copied to the adapter
                    // before the list is submitted.
                    fragment.parentalGateOpen = state.isRestricted
                    val adapter = fragment.profileListAdapter
                    adapter.restricted = fragment.parentalGateOpen
                    adapter.submitList(items)
                    fragment.binding!!.profileList.show()
                } else if (state is ProfilesViewModel.SelectProfileState.FailedToSelectProfile) {
                    // A failed selection shows an error dialog with a retry action that carries
                    // the failed state. Its second action is an ActionDispatcher with id 29.
                    ErrorDialog.showErrorDialog(
                        fragment.requireContext(),
                        ErrorRetryAction(3, fragment, state),
                        ActionDispatcher(fragment, 29)
                    )
                }
                Unit
            }
            // Ids 26 and 27 delegate to the private helpers defined above.
            26 -> onSportEventClicked(p1)
            27 -> onOverlayTabStateChanged(p1)
            28 -> {
                // The argument must be a non-null Boolean. It is passed straight to the target's
                // load-more callback.
                val focused = p1 as Boolean
                (target as EpisodeLoadMoreCallback).invoke(focused)
                Unit
            }
            else -> {
                // Any unmatched id runs the same code as 28.
                val focused = p1 as Boolean
                (target as EpisodeLoadMoreCallback).invoke(focused)
                Unit
            }
        }
    }
}
