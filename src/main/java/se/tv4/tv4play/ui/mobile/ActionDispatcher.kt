/*
 * Bundles many unrelated one-line UI actions behind a single Function0 whose behavior is picked by
 * an integer. The constructor stores a target object and a kind; invoke switches on the kind,
 * casts target to the type that kind expects and calls into it, mostly fragments' view models or
 * pagers, activities, players or callbacks. No check runs when an instance is built, so pairing a
 * kind with the wrong target type fails with ClassCastException only when invoke runs. Instances
 * hold no mutable state of their own, and each invoke repeats the action.
 */
package se.tv4.tv4play.ui.mobile

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.navigation.NavOptions
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuAction
import se.tv4.tv4play.ui.mobile.main.BottomNavigationActivity
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListAdapter
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListFragment
import se.tv4.tv4play.ui.mobile.offline.OfflineBackHandler
import se.tv4.tv4play.ui.mobile.offline.OfflinePlayableCallback
import se.tv4.tv4play.ui.mobile.pip.PipManagerImpl
import se.tv4.tv4play.ui.mobile.player.RecommendedTitlesActivity
import se.tv4.tv4play.ui.mobile.player.cliplayer.list.ClipListFragment
import se.tv4.tv4play.ui.mobile.search.all.SearchAllResultsFragment
import se.tv4.tv4play.ui.mobile.search.pages.SearchContentPageActivity
import se.tv4.tv4play.ui.mobile.search.sports.SearchSportEventResultsFragment
import se.tv4.tv4play.ui.mobile.search.suggestions.SearchSuggestionsFragment
import se.tv4.tv4play.ui.tv.categories.CategoryGridFragment
import se.tv4.tv4play.ui.tv.clips.ClipsFragment
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuAction as TvContextMenuAction
import se.tv4.tv4play.ui.tv.mylist.MyListFragment as TvMyListFragment
import se.tv4.tv4play.ui.tv.mylist.MyListGridAdapter
import se.tv4.tv4play.ui.tv.player.RecommendedTitlesActivity as TvRecommendedTitlesActivity
import se.tv4.tv4play.ui.tv.profile.add.ProfileAddFragment
import se.tv4.tv4play.ui.tv.profile.edit.ProfileEditFragment
import se.tv4.tv4play.ui.tv.profile.select.ProfileSelectFragment
import se.tv4.tv4playtab.R

/**
 * Runs one of several small actions on [target], chosen by [kind].
 * Any kind not listed runs the profile select action.
 */
class ActionDispatcher(private val target: Any?, private val kind: Int) : Function0<Any?> {
    /**
     * Kinds sharing a branch (1 to 4, and 21 to 23) behave identically; branches with no result
     * return Unit, so only kinds 0 and 9 return a value callers can use.
     */
    override fun invoke(): Any? {
        return when (kind) {
            KIND_CREATE_PIP_MANAGER -> createPipManager()
            KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION -> runContextMenuActionShowContextMenuAction()
            KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION_2 -> runContextMenuActionShowContextMenuAction()
            KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION_3 -> runContextMenuActionShowContextMenuAction()
            KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION_4 -> runContextMenuActionShowContextMenuAction()
            KIND_BOTTOM_NAVIGATION_ACTIVITY_HANDLE_INTENT_ACTION -> runBottomNavigationActivityHandleIntentAction()
            KIND_MY_LIST_FRAGMENT_BIND_LOAD_MORE_ACTION_INVOKE -> runMyListFragmentBindLoadMoreActionInvoke()
            KIND_OFFLINE_PLAYABLE_CALLBACK_INVOKE -> runOfflinePlayableCallbackInvoke()
            KIND_OFFLINE_BACK_HANDLER_INVOKE -> runOfflineBackHandlerInvoke()
            KIND_MULTI_SINGLE_PANEL_ITEM_COUNT -> multiSinglePanelItemCount()
            KIND_INVOKE_OPTIONAL_ACTION -> invokeOptionalAction()
            KIND_CLICK_LISTENER_ON_CLICK -> runClickListenerOnClick()
            KIND_RECOMMENDED_TITLES_ACTIVITY_HANDLE_BUTTONS_ACTION -> runRecommendedTitlesActivityHandleButtonsAction()
            KIND_INCREMENT_CURRENT_RETRY -> incrementCurrentRetry()
            KIND_CLIP_LIST_FRAGMENT_BIND_LOAD_MORE_ACTION -> runClipListFragmentBindLoadMoreAction()
            KIND_SEARCH_ALL_RESULTS_FRAGMENT_INIT_SEARCHALL_LOAD_MORE_KEYEVENT -> runSearchAllResultsFragmentInitSearchAllLoadMoreKeyEvent()
            KIND_SEARCH_CONTENT_PAGE_ACTIVITY_INITIALIZE_ACTION -> runSearchContentPageActivityInitializeAction()
            KIND_SEARCH_SPORT_EVENT_RESULTS_FRAGMENT_INIT_SEARCH_SPORT_EVENT_LOAD_MORE_KEYEVENT -> runSearchSportEventResultsFragmentInitSearchSportEventLoadMoreKeyEvent()
            KIND_SEARCH_SUGGESTIONS_FRAGMENT_BIND_CLEAR_HISTORY_ACTION -> runSearchSuggestionsFragmentBindClearHistoryAction()
            KIND_CATEGORY_GRID_FRAGMENT_BIND_LOAD_MORE_ACTION -> runCategoryGridFragmentBindLoadMoreAction()
            KIND_CLIPS_FRAGMENT_SUBSCRIBE_TO_LIVE_ACTION -> runClipsFragmentSubscribeToLiveAction()
            KIND_TV_CONTEXT_MENU_ACTION -> runTvContextMenuAction()
            KIND_TV_CONTEXT_MENU_ACTION_2 -> runTvContextMenuAction()
            KIND_TV_CONTEXT_MENU_ACTION_3 -> runTvContextMenuAction()
            KIND_TV_MY_LIST_FRAGMENT_SUBMIT_BUTTON_CLICK_ACTION -> runTvMyListFragmentSubmitButtonClickAction()
            KIND_TV_RECOMMENDED_TITLES_ACTIVITY_INCREMENT_INFO_TOASTERS -> runTvRecommendedTitlesActivityIncrementInfoToasters()
            KIND_TV_PLAYER_ACTIVITY_PLAYER_ACTION -> runTvPlayerActivityPlayerAction()
            KIND_PROFILE_ADD_FRAGMENT_SUBMIT_BUTTON_CLICK_ACTION -> runProfileAddFragmentSubmitButtonClickAction()
            KIND_PROFILE_EDIT_FRAGMENT_SUBMIT_BUTTON_CLICK_ACTION -> runProfileEditFragmentSubmitButtonClickAction()
            else -> runProfileSelectFragmentSubmitButtonClickAction()
        }
    }

    /**
     * Same check as BaseActivity.pipManager, but a new PipManagerImpl is built on every call
     * instead of reusing a cached one; the result is null below API 26 or without the
     * picture-in-picture feature.
     */
    private fun createPipManager(): PipManagerImpl? {
        val activity = target as BaseActivity
        // PiP is supported from API 26
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        ) {
            PipManagerImpl(activity)
        } else {
            null
        }
    }

    private fun runContextMenuActionShowContextMenuAction() {
        (target as ContextMenuAction).invoke()
    }

    private fun runBottomNavigationActivityHandleIntentAction() {
        val actualSubject = target as BottomNavigationActivity
        // launchSingleTop keeps navigate from stacking a second discover destination when one is
        // already on top of the back stack; no arguments are passed.
        val defaultOptions = NavOptions.Builder()
                .setLaunchSingleTop(true)
                .build()
        actualSubject.navController.navigate(R.id.discoverFragment, null, defaultOptions)
    }

    private fun runMyListFragmentBindLoadMoreActionInvoke() {
        val fragment = target as MyListFragment
        // binding!! throws if the fragment's binding is null, so this kind must only run while
        // that binding is set.
        val contentView = fragment.binding!!
        val recyclerView = (contentView.myListRecyclerView).adapter as MyListAdapter
        val adapterWithOffset = recyclerView.selectedTab
        // The adapter's selected tab picks what the pager loads: PROGRAM loads more programs, CLIP
        // more clips, and any other tab value throws NoWhenBranchMatchedException.
        when (adapterWithOffset) {
            MyListAdapter.Companion.MyListTab.PROGRAM -> {
                fragment.favoritesViewModel.pager.loadMorePrograms()
            }
            MyListAdapter.Companion.MyListTab.CLIP -> {
                fragment.favoritesViewModel.pager.loadMoreClips()
            }
            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
    }

    private fun runOfflinePlayableCallbackInvoke() {
        (target as OfflinePlayableCallback).invoke()
    }

    private fun runOfflineBackHandlerInvoke() {
        (target as OfflineBackHandler).invoke()
    }

    /**
     * Returns the panel's item count boxed as Any?; a panel holding 3 items yields 3.
     */
    private fun multiSinglePanelItemCount(): Int {
        val mspFeedItem = target as MultiSinglePanel
        return mspFeedItem.items.size
    }

    /**
     * A null target makes this a no-op, because the nullable cast succeeds and the safe call skips
     * invoke; a non-null target of another type throws ClassCastException. The nested dispatcher
     * runs its own kind.
     */
    private fun invokeOptionalAction() {
        (target as ActionDispatcher?)?.invoke()
    }

    /**
     * The listener receives a null View, so it must not rely on its argument.
     */
    private fun runClickListenerOnClick() {
        (target as View.OnClickListener).onClick(null)
    }

    private fun runRecommendedTitlesActivityHandleButtonsAction() {
        (target as RecommendedTitlesActivity).finish()
    }

    /**
     * Read-modify-write on a Compose int state, so readers of intValue see the new count: a retry
     * count of 2 becomes 3.
     */
    private fun incrementCurrentRetry() {
        val currentRetry = target as MutableIntState
        currentRetry.intValue = currentRetry.intValue + 1
    }

    /**
     * The panel id is read at invoke time, so the load targets whichever panel the view model
     * holds at that moment.
     */
    private fun runClipListFragmentBindLoadMoreAction() {
        val clipListViewModel = (target as ClipListFragment).clipListViewModel
        val panelId = clipListViewModel.panel().id
        clipListViewModel.pager.loadMore(panelId)
    }

    private fun runSearchAllResultsFragmentInitSearchAllLoadMoreKeyEvent() {
        val allFragment = target as SearchAllResultsFragment
        allFragment.searchViewModel.loadMoreAll()
    }

    /**
     * Only finishes the target activity, the same effect kind 12 has on its own activity type.
     */
    private fun runSearchContentPageActivityInitializeAction() {
        (target as SearchContentPageActivity).finish()
    }

    private fun runSearchSportEventResultsFragmentInitSearchSportEventLoadMoreKeyEvent() {
        val eventFragment = target as SearchSportEventResultsFragment
        eventFragment.searchViewModel.loadMoreSportEvents()
    }

    private fun runSearchSuggestionsFragmentBindClearHistoryAction() {
        val suggestionsFragment = target as SearchSuggestionsFragment
        suggestionsFragment.searchViewModel.clearSearchHistory()
    }

    /**
     * Any result of availability is discarded and the branch returns Unit.
     */
    private fun runCategoryGridFragmentBindLoadMoreAction() {
        (target as CategoryGridFragment).discoverViewModel.availability()
    }

    /**
     * The value of subject() is discarded and the branch returns Unit.
     */
    private fun runClipsFragmentSubscribeToLiveAction() {
        val clipsFragment = target as ClipsFragment
        clipsFragment.clipsPageViewModel.subject()
    }

    private fun runTvContextMenuAction() {
        (target as TvContextMenuAction).invoke()
    }

    /**
     * Same tab logic as kind 6 but for the grid adapter, calling loadMorePrograms or loadMoreClips
     * on the view model directly rather than on a pager; binding!! and the tab check throw the
     * same way.
     */
    private fun runTvMyListFragmentSubmitButtonClickAction() {
        val fragment = target as TvMyListFragment
        val binding = fragment.binding!!
        val adapter = binding.myListGrid.adapter as MyListGridAdapter
        when (adapter.selectedTab) {
            MyListGridAdapter.Companion.MyListTab.PROGRAM -> fragment.favoritesViewModel.loadMorePrograms()
            MyListGridAdapter.Companion.MyListTab.CLIP -> fragment.favoritesViewModel.loadMoreClips()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Bumps the stored shown count by one through its getter and setter, so 4 becomes 5; nothing
     * here caps it.
     */
    private fun runTvRecommendedTitlesActivityIncrementInfoToasters() {
        val store = (target as TvRecommendedTitlesActivity).infoToastersStore
        store.shownCount = store.shownCount + 1
    }

    private fun runTvPlayerActivityPlayerAction() {
        (target as LocalPlayerImpl).togglePlayPause()
    }

    /**
     * Kinds 27, 28 and the fallback all call avatar() on their fragment's profiles view model and
     * discard the result.
     */
    private fun runProfileAddFragmentSubmitButtonClickAction() {
        val addFragment = target as ProfileAddFragment
        addFragment.profilesViewModel.avatar()
    }

    private fun runProfileEditFragmentSubmitButtonClickAction() {
        val editFragment = target as ProfileEditFragment
        editFragment.profilesViewModel.avatar()
    }

    /**
     * Reached for negative kinds, for kinds above 28 and for any value not listed, so an unknown
     * kind still casts target to ProfileSelectFragment.
     */
    private fun runProfileSelectFragmentSubmitButtonClickAction() {
        val selectFragment = target as ProfileSelectFragment
        selectFragment.profilesViewModel.avatar()
    }

    /**
     * Kind values run 0 to 28 with no gaps; a new kind needs both a constant here and a branch in
     * invoke, or it falls through to the profile select action.
     */
    companion object {
        const val KIND_CREATE_PIP_MANAGER: Int = 0
        const val KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION: Int = 1
        const val KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION_2: Int = 2
        const val KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION_3: Int = 3
        const val KIND_CONTEXT_MENU_ACTION_SHOW_CONTEXT_MENU_ACTION_4: Int = 4
        const val KIND_BOTTOM_NAVIGATION_ACTIVITY_HANDLE_INTENT_ACTION: Int = 5
        const val KIND_MY_LIST_FRAGMENT_BIND_LOAD_MORE_ACTION_INVOKE: Int = 6
        const val KIND_OFFLINE_PLAYABLE_CALLBACK_INVOKE: Int = 7
        const val KIND_OFFLINE_BACK_HANDLER_INVOKE: Int = 8
        const val KIND_MULTI_SINGLE_PANEL_ITEM_COUNT: Int = 9
        const val KIND_INVOKE_OPTIONAL_ACTION: Int = 10
        const val KIND_CLICK_LISTENER_ON_CLICK: Int = 11
        const val KIND_RECOMMENDED_TITLES_ACTIVITY_HANDLE_BUTTONS_ACTION: Int = 12
        const val KIND_INCREMENT_CURRENT_RETRY: Int = 13
        const val KIND_CLIP_LIST_FRAGMENT_BIND_LOAD_MORE_ACTION: Int = 14
        const val KIND_SEARCH_ALL_RESULTS_FRAGMENT_INIT_SEARCHALL_LOAD_MORE_KEYEVENT: Int = 15
        const val KIND_SEARCH_CONTENT_PAGE_ACTIVITY_INITIALIZE_ACTION: Int = 16
        const val KIND_SEARCH_SPORT_EVENT_RESULTS_FRAGMENT_INIT_SEARCH_SPORT_EVENT_LOAD_MORE_KEYEVENT: Int = 17
        const val KIND_SEARCH_SUGGESTIONS_FRAGMENT_BIND_CLEAR_HISTORY_ACTION: Int = 18
        const val KIND_CATEGORY_GRID_FRAGMENT_BIND_LOAD_MORE_ACTION: Int = 19
        const val KIND_CLIPS_FRAGMENT_SUBSCRIBE_TO_LIVE_ACTION: Int = 20
        const val KIND_TV_CONTEXT_MENU_ACTION: Int = 21
        const val KIND_TV_CONTEXT_MENU_ACTION_2: Int = 22
        const val KIND_TV_CONTEXT_MENU_ACTION_3: Int = 23
        const val KIND_TV_MY_LIST_FRAGMENT_SUBMIT_BUTTON_CLICK_ACTION: Int = 24
        const val KIND_TV_RECOMMENDED_TITLES_ACTIVITY_INCREMENT_INFO_TOASTERS: Int = 25
        const val KIND_TV_PLAYER_ACTIVITY_PLAYER_ACTION: Int = 26
        const val KIND_PROFILE_ADD_FRAGMENT_SUBMIT_BUTTON_CLICK_ACTION: Int = 27
        const val KIND_PROFILE_EDIT_FRAGMENT_SUBMIT_BUTTON_CLICK_ACTION: Int = 28
    }
}
