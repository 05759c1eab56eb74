/*
 * Holds TV hub navigation state as LiveData: focus-search events, page-selection events and the
 * active user profile. selectPage, selectMenuPage and showPageOnSameMenu all write to the same
 * pageEvent stream, so observers only ever hold the most recent of those events.
 * checkCurrentProfile fetches profile settings in viewModelScope. It then either publishes the
 * active profile or raises profileMismatch.
 */
package se.tv4.tv4play.ui.tv.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.domain.model.menu.MenuItem
import se.tv4.tv4play.services.account.LogoutAction
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

class TvHubViewModel(
    private val userApi: UserApi,
    val userStore: UserStore,
    @Suppress("UNUSED_PARAMETER")
    private val logoutAction: LogoutAction
) : ViewModel() {

    /**
     * It is created without an initial value, so observers receive nothing until
     * postFocusSearchEvent is first called.
     */
    private val mutableFocusSearchEvent = MutableLiveData<FocusSearchEvent>()
    val focusSearchEvent: LiveData<FocusSearchEvent> = mutableFocusSearchEvent

    private val mutablePageEvent = MutableLiveState<PageEvent?>(null)
    val pageEvent: LiveData<PageEvent?> = mutablePageEvent.liveData

    /**
     * Starts as null. Within this class it is set only by checkCurrentProfile, once the fetched
     * active profile matches the session's profile id.
     */
    val mutableCurrentProfile = MutableLiveState<UserProfile?>(null)
    val currentProfile: LiveData<UserProfile?> = mutableCurrentProfile.liveData

    private val mutableProfileMismatch = MutableLiveState<Boolean>(false)
    val profileMismatch: LiveData<Boolean> = mutableProfileMismatch.liveData

    fun checkCurrentProfile() {
        viewModelScope.launch {
            // A failed fetch or a missing active profile both produce null here, which is treated
            // as a mismatch below.
            val profile = userApi.fetchProfileSettings().getOrNull()?.active
            val sessionUserId = userStore.session.profileId
            val profileMatch = profile?.id == sessionUserId

            // The explicit null checks are needed because a null profile and a null session id
            // would compare equal. For example, null == null gives profileMatch true, yet this is
            // still flagged as a mismatch.
            if (sessionUserId == null || profile == null || !profileMatch) {
                mutableProfileMismatch.value = true
            } else {
                mutableCurrentProfile.value = profile
            }
        }
    }

    fun postFocusSearchEvent(event: FocusSearchEvent) {
        // Setting value on LiveData must happen on the main thread, and each call dispatches the
        // event to active observers.
        mutableFocusSearchEvent.value = event
    }

    fun selectPage(pageEvent: PageEvent.SelectPageEvent) {
        mutablePageEvent.value = pageEvent
    }

    fun selectMenuPage(menuItem: MenuItem) {
        mutablePageEvent.value = PageEvent.SelectMenuPageEvent(menuItem)
    }

    fun showPageOnSameMenu(showPageOption: ShowPageOption) {
        mutablePageEvent.value = PageEvent.ShowPageOnSameMenu(showPageOption = showPageOption)
    }

    data class FocusSearchEvent(
        val source: String,
        val direction: FocusSearchDirection
    )

    enum class ShowPageOption {
        MY_ACCOUNT,
        MY_LIST,
    }

    sealed class PageEvent {
        /**
         * pageType defaults to REGULAR_PAGE when only a pageId is given.
         */
        data class SelectPageEvent(
            val pageId: String,
            val pageType: PageType = PageType.REGULAR_PAGE
        ) : PageEvent()

        data class SelectMenuPageEvent(
            val menuItem: MenuItem,
        ) : PageEvent()

        data class ShowPageOnSameMenu(
            val showPageOption: ShowPageOption,
        ) : PageEvent()
    }
}
