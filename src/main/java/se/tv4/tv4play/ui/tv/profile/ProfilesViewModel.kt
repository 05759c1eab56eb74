/*
 * Drives the TV profile screens: listing, choosing, adding, editing and deleting account profiles,
 * and picking a remembered profile automatically. Most actions first publish Loading, then start a
 * coroutine in viewModelScope that calls UserApi, AuthService or the child-profile configuration
 * API and publishes one SelectProfileState through the LiveData `state`, which the UI renders.
 * profileSettings and childProfilesConfiguration are cached by fetchProfileSettingsAndConfig and
 * read later by tryAutomaticSelectProfile and the child-profile checks, so those give useful
 * answers only after a fetch. Several failure states carry the user's input so the UI can offer a
 * retry with the same values.
 */
package se.tv4.tv4play.ui.tv.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.ChildProfilesConfigurationApi
import se.tv4.tv4play.api.clientgateway.UserApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.domain.model.account.ChildProfilesConfiguration
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.account.UserProfileSettings
import se.tv4.tv4play.services.account.AuthService
import se.tv4.tv4play.services.tracking.TrackingManager
import se.tv4.tv4play.services.tracking.events.ProfileType
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.ui.tv.profile.select.ProfileListAdapter
import timber.log.Timber

class ProfilesViewModel(
    private val userApi: UserApi,
    private val authService: AuthService,
    private val userStore: UserStore,
    private val childProfilesConfigurationApi: ChildProfilesConfigurationApi,
    private val trackingManager: TrackingManager,
) : ViewModel() {

    /**
     * Every screen or outcome the UI can show; data variants carry what that screen needs, and
     * Failed* variants carry what a retry of the failed action needs.
     */
    sealed class SelectProfileState {
        object Loading : SelectProfileState()
        data class ShowAddProfile(
            val profileAvatarUrls: List<String>,
            val profileHasChildProfilesEnabled: Boolean
        ) : SelectProfileState()
        data class ShowDeleteProfile(
            val profileId: String,
            val profileAvatarUrl: String,
            val profileName: String
        ) : SelectProfileState()
        data class ShowEditProfile(
            val userProfile: UserProfile,
            val profileAvatarUrls: List<String>,
            val isChildProfileEnabled: Boolean
        ) : SelectProfileState()
        data class ShowEditProfileList(val profiles: ArrayList<UserProfile>) : SelectProfileState()
        data class ShowProfileList(
            val profiles: ArrayList<UserProfile>,
            val activeProfile: UserProfile,
            val areChildProfilesEnabled: Boolean
        ) : SelectProfileState()

        data class FailedToCreateProfile(
            val profileName: String,
            val profileBirthYear: Int,
            val profileAvatarUrl: String,
            val isProfileChild: Boolean
        ) : SelectProfileState()
        data class FailedToUpdateProfile(
            val profileId: String,
            val profileName: String,
            val profileBirthYear: Int,
            val profileAvatarUrl: String,
            val isProfileChild: Boolean
        ) : SelectProfileState()
        object FailedToAutomaticSelectProfile : SelectProfileState()
        object FailedToDeleteProfile : SelectProfileState()
        object FailedToOpenCreateProfile : SelectProfileState()
        data class FailedToOpenEditProfile(val userProfile: UserProfile) : SelectProfileState()
        object FailedToOpenEditProfiles : SelectProfileState()
        object FailedToOpenProfileList : SelectProfileState()
        data class FailedToSelectProfile(
            val profileItem: ProfileListAdapter.ProfileItem.ProfileOption,
            val shouldAutomaticSelect: Boolean
        ) : SelectProfileState()

        object NavigateToStartPage : SelectProfileState()
    }

    /**
     * Written only by fetchProfileSettingsAndConfig; stays null until a fetch of the settings
     * succeeds, and a failed fetch sets it back to null.
     */
    private var profileSettings: UserProfileSettings? = null
    /**
     * While this is null, areChildProfilesEnabled answers false, so the child option stays off
     * until the configuration has been loaded.
     */
    private var childProfilesConfiguration: ChildProfilesConfiguration? = null

    /**
     * Starts as Loading so an observer that attaches before any action sees the loading screen.
     */
    private val mutableProfileState: MutableLiveState<SelectProfileState> =
        MutableLiveState(SelectProfileState.Loading)
    val state: LiveData<SelectProfileState> = mutableProfileState.liveData

    private fun areChildProfilesEnabled(): Boolean {
        return childProfilesConfiguration?.areChildProfilesEnabled ?: false
    }

    /**
     * Public view of the same flag the add and edit states carry, for callers outside the state
     * stream.
     */
    fun canCreateChildProfile(): Boolean = areChildProfilesEnabled()

    /**
     * Leaves the add-profile screen for the profile list.
     */
    fun cancelProfileCreation() {
        openProfileList()
    }

    /**
     * Publishes Loading at once; the list or the add-profile screen follows only after both
     * fetches succeed, and a failed fetch ends in FailedToOpenProfileList.
     */
    fun openProfileList() {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                // Loads the settings again through fetchProfileSettingsAndConfig, so the list
                // reflects the latest changes.
                fetchProfileSettingsAndConfig {
                    profileSettings?.let { onProfileSettings(it) }
                }
            } catch (throwable: Exception) {
                handleProfileListError(throwable)
            }
        }
    }

    /**
     * When the server names no active profile the first one is shown as active, so this needs at
     * least one profile, as first() throws on an empty list.
     */
    private fun showProfileList(userProfileSettings: UserProfileSettings) {
        val profiles = userProfileSettings.profiles
        val activeProfile = userProfileSettings.active ?: profiles.first()
        mutableProfileState.value = (
            SelectProfileState.ShowProfileList(
                profiles,
                activeProfile,
                areChildProfilesEnabled()
            )
        )
    }

    fun openAddProfile() {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                // Avatar choices are loaded fresh each time the add screen opens; only
                // RemoteApiException is turned into FailedToOpenCreateProfile.
                val profileAvatarUrls = userApi.fetchProfileAvatarUrls()
                mutableProfileState.value = (
                    SelectProfileState.ShowAddProfile(profileAvatarUrls, areChildProfilesEnabled())
                )
            } catch (throwable: RemoteApiException) {
                mutableProfileState.value = SelectProfileState.FailedToOpenCreateProfile
                Timber.e(throwable, "Failed to open create profile on bigscreen")
            }
        }
    }

    /**
     * The server answers with the updated settings, so the list is shown from that reply without
     * another fetch; on failure the entered values go back in FailedToCreateProfile for a retry.
     */
    fun createProfile(
        profileName: String,
        profileBirthYear: Int,
        profileAvatarUrl: String,
        isProfileChild: Boolean
    ) {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                val userProfileSettings =
                    userApi.addProfile(profileName, profileBirthYear, profileAvatarUrl, isProfileChild)
                showProfileList(userProfileSettings)
            } catch (throwable: RemoteApiException) {
                mutableProfileState.value = (
                    SelectProfileState.FailedToCreateProfile(
                        profileName,
                        profileBirthYear,
                        profileAvatarUrl,
                        isProfileChild
                    )
                )
                Timber.e(throwable, "Failed to create profile on bigscreen")
            }
        }
    }

    /**
     * Order matters: the login for the chosen profile runs first, and only after it succeeds are
     * the stored user, the tracking profile and the remembered profile id changed, then the start
     * page is requested.
     */
    fun selectProfile(
        profileItem: ProfileListAdapter.ProfileItem.ProfileOption,
        shouldAutomaticSelect: Boolean,
        isChildProfile: Boolean
    ) {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                val profileId = profileItem.profile.id
                // When the login yields null, the selection fails here, before the stored user,
                // tracking and current profile id are touched.
                val tokenRefreshed = refreshTokenForProfileId(profileId, isChildProfile)
                if (!tokenRefreshed) {
                    mutableProfileState.value = (
                        SelectProfileState.FailedToSelectProfile(profileItem, shouldAutomaticSelect)
                    )
                    // Leaves the coroutine so the stored user, tracking and remembered id keep
                    // their previous values.
                    return@launch
                }

                val user = userStore.user
                val profile = profileItem.profile
                // Keeps the rest of the stored user and replaces only the active profile and its
                // child flag.
                userStore.user =
                    user.copy(isActiveProfileChild = isChildProfile, profile = profile)
                val profileType = if (isChildProfile) ProfileType.CHILD else ProfileType.ADULT
                trackingManager.setProfile(profile.id, profileType)
                // With shouldAutomaticSelect true the id is remembered, so the next
                // tryAutomaticSelectProfile logs this profile in without showing the list; false
                // clears it, so the list is shown next time.
                userStore.currentProfileId = if (shouldAutomaticSelect) profileId else null
                mutableProfileState.value = SelectProfileState.NavigateToStartPage
            } catch (throwable: RemoteApiException) {
                mutableProfileState.value = (
                    SelectProfileState.FailedToSelectProfile(profileItem, shouldAutomaticSelect)
                )
                Timber.e(throwable, "Failed to select profile on bigscreen")
            }
        }
    }

    /**
     * Uses the Result returned by fetchProfileSettings instead of try/catch; an account with zero
     * profiles goes to the add-profile screen, since there is nothing to edit.
     */
    fun openEditProfiles() {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            userApi.fetchProfileSettings()
                .onSuccess { userProfileSettings ->
                    if (userProfileSettings.profiles.isNotEmpty()) {
                        mutableProfileState.value = (
                            SelectProfileState.ShowEditProfileList(userProfileSettings.profiles)
                        )
                    } else {
                        // openAddProfile publishes Loading again and starts its own coroutine for
                        // the avatar URLs.
                        openAddProfile()
                    }
                }
                .onFailure { throwable ->
                    mutableProfileState.value = SelectProfileState.FailedToOpenEditProfiles
                    Timber.e(throwable, "Failed to open edit profile on bigscreen")
                }
        }
    }

    /**
     * The profile being edited is passed through unchanged; only the avatar choices come from the
     * server, and a failure keeps the profile in FailedToOpenEditProfile for a retry.
     */
    fun openEditProfile(userProfile: UserProfile) {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                val profileAvatarUrls = userApi.fetchProfileAvatarUrls()
                mutableProfileState.value = (
                    SelectProfileState.ShowEditProfile(
                        userProfile,
                        profileAvatarUrls,
                        areChildProfilesEnabled()
                    )
                )
            } catch (throwable: RemoteApiException) {
                mutableProfileState.value = (SelectProfileState.FailedToOpenEditProfile(userProfile))
                Timber.e(throwable, "Failed to update profile on bigscreen")
            }
        }
    }

    /**
     * As with createProfile, the list is rebuilt from the settings the update returns, and the
     * entered values go back in FailedToUpdateProfile on failure.
     */
    fun updateProfile(
        profileBirthYear: Int,
        profileId: String,
        profileName: String,
        profileAvatarUrl: String,
        isChildProfile: Boolean
    ) {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                val userProfileSettings = userApi.updateProfile(
                    profileId,
                    profileName,
                    profileBirthYear,
                    profileAvatarUrl,
                    isChildProfile
                )
                showProfileList(userProfileSettings)
            } catch (throwable: RemoteApiException) {
                mutableProfileState.value = (
                    SelectProfileState.FailedToUpdateProfile(
                        profileId,
                        profileName,
                        profileBirthYear,
                        profileAvatarUrl,
                        isChildProfile
                    )
                )
                Timber.e(throwable, "Failed to update profile on bigscreen")
            }
        }
    }

    /** Asks to confirm the removal of the profile being edited. */
    fun showDeleteProfile(profileId: String, profileAvatarUrl: String, profileName: String) {
        // Only publishes the confirmation state; nothing is removed until deleteProfile runs.
        mutableProfileState.value = SelectProfileState.ShowDeleteProfile(profileId, profileAvatarUrl, profileName)
    }

    /**
     * The settings returned after the removal hold the remaining profiles, and the list is shown
     * from them.
     */
    fun deleteProfile(profileId: String) {
        mutableProfileState.value = SelectProfileState.Loading
        viewModelScope.launch {
            try {
                val userProfileSettings = userApi.removeProfile(profileId)
                showProfileList(userProfileSettings)
            } catch (throwable: RemoteApiException) {
                mutableProfileState.value = SelectProfileState.FailedToDeleteProfile
                Timber.e(throwable, "Failed to delete profile on bigscreen")
            }
        }
    }

    /**
     * Does not publish Loading first; the shown state stays as it was until both fetches finish
     * and the chosen path runs.
     */
    fun openProfileListOrAutomaticSelect(shouldAutomaticSelect: Boolean) {
        viewModelScope.launch {
            try {
                fetchProfileSettingsAndConfig {
                    if (shouldAutomaticSelect) {
                        tryAutomaticSelectProfile()
                    } else {
                        profileSettings?.let { onProfileSettings(it) }
                    }
                }
            } catch (throwable: RemoteApiException) {
                handleProfileListError(throwable)
            }
        }
    }

    // Loads the profile settings and the child profile configuration in parallel;
    // onFetched runs only when both were loaded.
    private suspend fun fetchProfileSettingsAndConfig(onFetched: () -> Unit) {
        // The work runs in a new coroutine in viewModelScope, so this function returns right after
        // launching it; onFetched and the error report both happen inside that coroutine, later.
        viewModelScope.launch {
            val profileSettingsJob = async { userApi.fetchProfileSettings() }
            val childProfileConfigJob = async { childProfilesConfigurationApi.fetchChildProfilesConfiguration() }
            // awaitAll keeps argument order, so the first result is the settings and the last is
            // the configuration; the casts below depend on that order.
            val results = awaitAll(profileSettingsJob, childProfileConfigJob)

            // getOrNull gives null for a failed fetch, so a failure clears the cached value; for
            // example a failed configuration fetch leaves childProfilesConfiguration null and the
            // child option off, while the settings are still stored.
            profileSettings = results.first().getOrNull() as UserProfileSettings?
            val configuration = results.last().getOrNull() as ChildProfilesConfiguration?
            childProfilesConfiguration = configuration
            // Both values are needed: onFetched may show the child flag and the list, so it runs
            // only when neither fetch failed.
            if (profileSettings != null && configuration != null) {
                onFetched()
            } else {
                // Reports the failure of either fetch, if there is one.
                (results.first().exceptionOrNull() ?: results.last().exceptionOrNull())
                    ?.let(::handleProfileListError)
            }
        }
    }

    /**
     * Routes an account with zero profiles to the add-profile screen, which also keeps
     * showProfileList from being called with an empty list here.
     */
    private fun onProfileSettings(userProfileSettings: UserProfileSettings) {

        if (userProfileSettings.profiles.isNotEmpty()) {
            showProfileList(userProfileSettings)
        } else {
            openAddProfile()
        }
    }

    /**
     * Decides from the cached settings: no profiles leads to add-profile, no remembered id leads
     * to the list, a remembered id that matches a profile leads to a login and the start page, and
     * a remembered id that matches none leads to the list. Unlike selectProfile it does not change
     * the stored user or the tracking profile.
     */
    fun tryAutomaticSelectProfile() {
        viewModelScope.launch {
            try {
                mutableProfileState.value = SelectProfileState.Loading
                val currentProfileId = userStore.currentProfileId
                if (profileSettings?.profiles.isNullOrEmpty()) {
                    openAddProfile()
                } else if (currentProfileId == null) {
                    profileSettings?.let(this@ProfilesViewModel::showProfileList)
                } else {
                    val profile = profileSettings?.profiles?.firstOrNull {
                        it.id == currentProfileId
                    }
                    if (profile != null) {
                        // The child flag comes from the server's profile record, not from the
                        // caller.
                        val tokenRefreshed = refreshTokenForProfileId(profile.id, profile.isChild)
                        if (tokenRefreshed) {
                            mutableProfileState.value = SelectProfileState.NavigateToStartPage
                        } else {
                            mutableProfileState.value = SelectProfileState.FailedToAutomaticSelectProfile
                        }
                    } else {
                        profileSettings?.let(this@ProfilesViewModel::showProfileList)
                    }
                }
            } catch (throwable: Exception) {
                mutableProfileState.value = SelectProfileState.FailedToAutomaticSelectProfile
                Timber.e(throwable, "Failed to automatic select profile on bigscreen")
            }
        }
    }

    /**
     * Returns true when login yields a non-null result and false when it yields null; a
     * RemoteApiException is logged with the profile id and then rethrown, so each caller's own
     * catch sets its failure state.
     */
    private suspend fun refreshTokenForProfileId(profileId: String, isChildProfile: Boolean): Boolean {
        try {
            return authService.login(profileId, isChildProfile) != null
        } catch (throwable: RemoteApiException) {
            Timber.e(throwable, "Failed to refresh access token with selected profile $profileId")
            throw throwable
        }
    }

    /**
     * Shared failure path for both ways of opening the list, including failures reported from
     * inside fetchProfileSettingsAndConfig.
     */
    private fun handleProfileListError(throwable: Throwable) {
        mutableProfileState.value = SelectProfileState.FailedToOpenProfileList
        Timber.e(throwable, "Failed to show profile list on bigscreen")
    }

}
