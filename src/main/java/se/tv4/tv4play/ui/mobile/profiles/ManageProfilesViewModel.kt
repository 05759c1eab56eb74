/*
 * Holds the state of a profile management flow as one immutable ManageProfilesState published
 * through LiveData, and every change is a copy written back through uiState. Screens are kept as a
 * stack of ManageProfilesUi values. Push, replace and pop update that stack and recompute the form
 * inputs from the old and new top screen, and validateInputs turns those inputs into a typed
 * result for the screen on top. Three fetch methods load profile settings, avatar URLs and the
 * child profile configuration with retries; each skips the work once its request is Success and
 * cancels its previous job first. The add, update and remove calls swap in the settings the API
 * returns.
 */
package se.tv4.tv4play.ui.mobile.profiles

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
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
import se.tv4.tv4play.services.util.ExponentialBackoffStrategy
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.services.util.isRetryable
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber
import java.util.Calendar
import java.util.TimeZone

/**
 * Apart from its dependencies, the view model holds only the three fetch jobs; all screen state
 * lives in uiState.
 */
class ManageProfilesViewModel(
    private val userApi: UserApi,
    private val authService: AuthService,
    val userStore: UserStore,
    private val childProfilesConfigurationApi: ChildProfilesConfigurationApi,
    private val childProfilesEnabled: Boolean,
    val trackingManager: TrackingManager
) : ViewModel() {

    /**
     * Each job field holds the latest launch of its fetch so the next call can cancel it, and the
     * avatar job is also compared by identity when a cancellation is handled.
     */
    internal var profileSettingsJob: Job? = null
    internal var profileAvatarUrlsJob: Job? = null
    internal var childProfilesConfigurationJob: Job? = null

    /**
     * Starts from ManageProfilesState.initial, with SELECT_PROFILE_TO_USE alone on the stack and
     * no request made yet.
     */
    private val uiState = MutableLiveState<ManageProfilesState>(ManageProfilesState.initial)
    val uiStateLiveData: LiveData<ManageProfilesState> = uiState.liveData

    /**
     * Reads the current value each time. Code that suspends calls this again afterwards instead of
     * reusing an older copy, so changes made in the meantime are not overwritten.
     */
    fun getState(): ManageProfilesState = uiState.value

    fun setState(state: ManageProfilesState) {
        uiState.value = state
    }

    /**
     * Returns at once only after a Success. A null, Loading or Failure request starts a new fetch
     * that replaces any job still running.
     */
    fun fetchProfileAvatarUrlsIfNotFetched() {
        if (getState().profileAvatarUrlsRequest is RequestState.Success<*>) {
            return
        }

        profileAvatarUrlsJob?.cancel()
        viewModelScope.launch {
            try {
                uiState.value = getState().copy(profileAvatarUrlsRequest = RequestState.Loading())

                // Only maxAttempts() and delayForAttempt() of the strategy are used. Because
                // attempt counts retries and starts at 0, up to maxAttempts() + 1 calls are made
                // before the last error is rethrown.
                val retryStrategy = ExponentialBackoffStrategy(
                    baseDelay = 100L,
                    maxDelay = 1000L,
                    maxAttempts = 4
                )

                // Retries only while attempts remain and the error is retryable, otherwise rethrows
                var attempt = 0
                var avatarUrls: List<String>
                while (true) {
                    try {
                        avatarUrls = userApi.fetchProfileAvatarUrls()
                        break
                    } catch (e: Exception) {
                        // If maxAttempts() returns 4, failures at attempts 0 to 3 wait and retry,
                        // and the fifth failure, at attempt 4, is thrown. An error that is not
                        // retryable is thrown on the first failure.
                        if (attempt >= retryStrategy.maxAttempts() || !isRetryable(e)) {
                            throw e
                        }
                        Timber.w(e, "Failed retry $attempt")
                        // delay suspends the coroutine, so cancelling the job during a wait also
                        // ends the loop.
                        delay(retryStrategy.delayForAttempt(attempt))
                        attempt++
                    }
                }

                // If the list arrives while the add screen is on top, its first URL fills the
                // avatar input. computeProfileInputs may have had no list to pick from when that
                // screen was pushed.
                uiState.value = if (getState().currentUi == ManageProfilesUi.ADD_PROFILE) {
                    getState().copy(
                        profileInputs = getState().profileInputs.copy(avatarUrl = avatarUrls.firstOrNull()),
                        profileAvatarUrlsRequest = RequestState.Success(avatarUrls)
                    )
                } else {
                    getState().copy(profileAvatarUrlsRequest = RequestState.Success(avatarUrls))
                }
            } catch (e: RemoteApiException) {
                uiState.value = getState().copy(
                    profileAvatarUrlsRequest = RequestState.Failure(e.stackTraceToString(), e)
                )
            }
        }.also { job ->
            profileAvatarUrlsJob = job
            job.invokeOnCompletion(FetchCompletionHandler(this, FETCH_AVATAR_URLS))
            // A cancelled job resets the request to null rather than leaving it Loading, so a
            // later call is not blocked and the UI does not wait forever. A cancelled job that was
            // superseded leaves the state to the newer job.
            job.invokeOnCompletion { e ->
                if (e is CancellationException && profileAvatarUrlsJob === job) {
                    uiState.value = getState().copy(profileAvatarUrlsRequest = null)
                }
            }
        }
    }

    /**
     * Uses the same gating and cancellation as the avatar fetch. Here the API returns a Result
     * instead of throwing, so every failure is retried, with no retryability check.
     */
    fun fetchProfileSettingsIfNotFetched() {
        if (getState().profileSettingsRequest is RequestState.Success<*>) {
            return
        }

        profileSettingsJob?.cancel()
        viewModelScope.launch {
            uiState.value = getState().copy(profileSettingsRequest = RequestState.Loading())

            val retryStrategy = ExponentialBackoffStrategy(
                baseDelay = 100L,
                maxDelay = 1000L,
                maxAttempts = 4
            )

            var attempt = 0
            var result = userApi.fetchProfileSettings()
            // Stops on the first success or once attempt reaches maxAttempts(), so there are at
            // most maxAttempts() + 1 calls in all. The last result is kept whether it succeeded or
            // failed.
            while (result.isFailure && attempt < retryStrategy.maxAttempts()) {
                Timber.w(result.exceptionOrNull(), "Failed retry $attempt")
                delay(retryStrategy.delayForAttempt(attempt))
                attempt++
                result = userApi.fetchProfileSettings()
            }

            result.onSuccess { userProfileSettings ->
                uiState.value = getState().copy(profileSettingsRequest = RequestState.Success(userProfileSettings))
            }.onFailure { e ->
                uiState.value = getState().copy(
                    profileSettingsRequest = RequestState.Failure(e.stackTraceToString(), e)
                )
            }
        }.also { job ->
            profileSettingsJob = job
            job.invokeOnCompletion(FetchCompletionHandler(this, FETCH_PROFILE_SETTINGS))
            // On cancellation the request goes back to null, so the next call fetches again
            // instead of finding a stuck Loading.
            job.invokeOnCompletion { e ->
                if (e is CancellationException) {
                    uiState.value = getState().copy(profileSettingsRequest = null)
                }
            }
        }
    }

    /**
     * Mirrors fetchProfileSettingsIfNotFetched for the child profile configuration. Its Success
     * value is what the state's childProfilesEnabled reads.
     */
    fun fetchChildProfileConfigurationIfNotFetched() {
        if (getState().childProfilesConfigurationRequest is RequestState.Success<*>) {
            return
        }

        childProfilesConfigurationJob?.cancel()
        viewModelScope.launch {
            uiState.value = getState().copy(childProfilesConfigurationRequest = RequestState.Loading())

            val retryStrategy = ExponentialBackoffStrategy(
                baseDelay = 100L,
                maxDelay = 1000L,
                maxAttempts = 4
            )

            var attempt = 0
            var result = childProfilesConfigurationApi.fetchChildProfilesConfiguration()
            while (result.isFailure && attempt < retryStrategy.maxAttempts()) {
                Timber.w(result.exceptionOrNull(), "Failed retry $attempt")
                delay(retryStrategy.delayForAttempt(attempt))
                attempt++
                result = childProfilesConfigurationApi.fetchChildProfilesConfiguration()
            }

            result.onSuccess { response ->
                uiState.value = getState().copy(childProfilesConfigurationRequest = RequestState.Success(response))
            }.onFailure { e ->
                uiState.value = getState().copy(
                    childProfilesConfigurationRequest = RequestState.Failure(e.stackTraceToString(), e)
                )
            }
        }.also { job ->
            childProfilesConfigurationJob = job
            job.invokeOnCompletion(FetchCompletionHandler(this, FETCH_CHILDREN_CONFIGURATION))
            // Resets the request to null on cancellation, as the settings fetch does, so a later
            // call can start over.
            job.invokeOnCompletion { e ->
                if (e is CancellationException) {
                    uiState.value = getState().copy(childProfilesConfigurationRequest = null)
                }
            }
        }
    }

    /**
     * Decides the form inputs when the top screen changes from oldUi to newUi. Entering
     * ADD_PROFILE starts a fresh form with the first known avatar URL, except when coming back
     * from SELECT_AVATAR, which falls to the else branch and keeps the chosen avatar. Moving to a
     * profile list or to an empty stack clears the form, and any other move keeps it.
     */
    fun computeProfileInputs(oldUi: ManageProfilesUi?, newUi: ManageProfilesUi?) =
        when {
            newUi == ManageProfilesUi.ADD_PROFILE && oldUi != ManageProfilesUi.SELECT_AVATAR -> ProfileInputs.empty.copy(
                avatarUrl = getState().avatarUrls?.firstOrNull()
            )
            newUi == ManageProfilesUi.SELECT_PROFILE_TO_USE || newUi == ManageProfilesUi.SELECT_PROFILE_TO_EDIT || newUi == null -> ProfileInputs.empty
            else -> getState().profileInputs
        }

    /**
     * The inputs are computed against the top screen before the push; for example, pushing
     * SELECT_AVATAR over ADD_PROFILE keeps the form as it is.
     */
    fun pushUi(newUi: ManageProfilesUi) {
        uiState.value = getState().copy(
            uiStack = getState().uiStack + newUi,
            profileInputs = computeProfileInputs(getState().currentUi, newUi)
        )
    }

    /**
     * On an empty stack, dropLast(1) leaves it empty, so this acts as a push.
     */
    fun replaceTopUi(newUi: ManageProfilesUi) {
        uiState.value = getState().copy(
            uiStack = getState().uiStack.dropLast(1) + newUi,
            profileInputs = computeProfileInputs(getState().currentUi, newUi)
        )
    }

    /**
     * A count outside 1 to the stack size is ignored. Popping 1 from [SELECT_PROFILE_TO_USE,
     * ADD_PROFILE, SELECT_AVATAR] leaves ADD_PROFILE on top with old top SELECT_AVATAR, so the
     * form is kept. Popping the whole stack leaves currentUi null and the form empty.
     */
    fun popUiStack(amount: Int) {
        if (amount in 1..getState().uiStack.size) {
            val newUiStack = getState().uiStack.dropLast(amount)
            uiState.value = getState().copy(
                uiStack = newUiStack,
                profileInputs = computeProfileInputs(getState().currentUi, newUiStack.lastOrNull())
            )
        }
    }

    /**
     * Result of validateInputs. InvalidInputs flags each missing or bad field, and each
     * ValidInputs subtype carries the cleaned values that one API call needs.
     */
    sealed class ProfileInputValidation {
        data class InvalidInputs(
            val isMissingId: Boolean = false,
            val isMissingName: Boolean = false,
            val isInvalidYearOfBirth: Boolean = false,
            val isMissingAvatarUrl: Boolean = false
        ) : ProfileInputValidation()

        sealed class ValidInputs : ProfileInputValidation() {
            data class ValidUpdateProfileInputs(
                val id: String,
                val name: String,
                val yearOfBirth: Int?,
                val avatarUrl: String,
                val isChild: Boolean,
            ) : ValidInputs()

            data class ValidAddProfileInputs(
                val name: String,
                val yearOfBirth: Int?,
                val avatarUrl: String,
                val isChild: Boolean,
            ) : ValidInputs()

            data class ValidRemoveProfileInputs(
                val id: String
            ) : ValidInputs()
        }
    }

    /**
     * Trims the name and avatar URL and treats blank values as missing. Returns null for screens
     * that have no form to check.
     */
    fun validateInputs(): ProfileInputValidation? {
        val stateInputs = getState().profileInputs
        val validId = stateInputs.profile?.id
        val validName = stateInputs.name?.trim()?.takeIf(String::isNotBlank)
        // A year that does not parse, is before 1900, or is fewer than 13 years before the current
        // GMT year becomes null. For example, a year 12 before the current one is rejected and a
        // year 13 before it is accepted.
        val validYearOfBirth = stateInputs.yearOfBirth?.toIntOrNull()?.takeUnless {
            val currentYear = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.YEAR)

            currentYear - it < 13 || it < 1900
        }
        val validAvatarUrl = stateInputs.avatarUrl?.trim()?.takeIf(String::isNotBlank)

        return when (getState().currentUi) {
            ManageProfilesUi.ADD_PROFILE -> {
                when {
                    // A non-child profile needs a year that passes the age and range check.
                    validName == null || (validYearOfBirth == null && !stateInputs.isChild) || validAvatarUrl == null ->
                        ProfileInputValidation.InvalidInputs(
                            isMissingName = validName == null,
                            isInvalidYearOfBirth = validYearOfBirth == null && !stateInputs.isChild,
                            isMissingAvatarUrl = validAvatarUrl == null
                        )
                    else -> ProfileInputValidation.ValidInputs.ValidAddProfileInputs(
                        isChild = stateInputs.isChild,
                        name = validName,
                        yearOfBirth = validYearOfBirth,
                        avatarUrl = validAvatarUrl,
                    )
                }
            }
            ManageProfilesUi.EDIT_PROFILE -> {
                when {
                    // Same gate as ADD_PROFILE plus a required profile id.
                    validId == null || validName == null || (validYearOfBirth == null && !stateInputs.isChild) || validAvatarUrl == null ->
                        ProfileInputValidation.InvalidInputs(
                            isMissingId = validId == null,
                            isMissingName = validName == null,
                            isInvalidYearOfBirth = validYearOfBirth == null && !stateInputs.isChild,
                            isMissingAvatarUrl = validAvatarUrl == null
                        )
                    else -> ProfileInputValidation.ValidInputs.ValidUpdateProfileInputs(
                        id = validId,
                        isChild = stateInputs.isChild,
                        name = validName,
                        yearOfBirth = validYearOfBirth,
                        avatarUrl = validAvatarUrl,
                    )
                }
            }
            // Removal needs only the id of the profile held in the inputs.
            ManageProfilesUi.CONFIRM_REMOVE_PROFILE -> {
                if (validId == null) {
                    ProfileInputValidation.InvalidInputs(isMissingId = true)
                } else {
                    ProfileInputValidation.ValidInputs.ValidRemoveProfileInputs(id = validId)
                }
            }
            // Listing every remaining value, together with null for an empty stack, keeps the when
            // exhaustive over the nullable currentUi.
            ManageProfilesUi.SELECT_AVATAR, ManageProfilesUi.SELECT_PROFILE_TO_USE, ManageProfilesUi.SELECT_PROFILE_TO_EDIT, null -> null
        }
    }

    /**
     * On success, stores the settings the API returns as a new Success so the profile list updates
     * without a refetch, and returns true. A RemoteApiException is logged and gives false with the
     * state unchanged; other exceptions reach the caller.
     */
    suspend fun addProfile(inputs: ProfileInputValidation.ValidInputs.ValidAddProfileInputs) =
        try {
            uiState.value = getState().copy(
                profileSettingsRequest = RequestState.Success(
                    userApi.addProfile(
                        name = inputs.name,
                        birthYear = inputs.yearOfBirth,
                        isChildProfile = inputs.isChild,
                        avatarUrl = inputs.avatarUrl,
                    )
                )
            )
            true
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to add profile from '$inputs'")
            false
        }

    /**
     * Same success and failure handling as addProfile, keyed by the profile id.
     */
    suspend fun updateProfile(inputs: ProfileInputValidation.ValidInputs.ValidUpdateProfileInputs) =
        try {
            uiState.value = getState().copy(
                profileSettingsRequest = RequestState.Success(
                    userApi.updateProfile(
                        userId = inputs.id,
                        isChildProfile = inputs.isChild,
                        name = inputs.name,
                        birthYear = inputs.yearOfBirth,
                        avatarUrl = inputs.avatarUrl,
                    )
                )
            )
            true
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to update profile")
            false
        }

    /**
     * Same handling as addProfile; the returned settings no longer need a refetch to drop the
     * removed profile.
     */
    suspend fun removeProfile(inputs: ProfileInputValidation.ValidInputs.ValidRemoveProfileInputs) =
        try {
            uiState.value = getState().copy(
                profileSettingsRequest = RequestState.Success(userApi.removeProfile(inputs.id))
            )
            true
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to remove profile '${inputs.id}'")
            false
        }

    /**
     * True only when login returns a non-null value. A RemoteApiException is logged and gives
     * false, while other exceptions reach the caller.
     */
    suspend fun selectProfileToUse(profileId: String, isParentalControlledDevice: Boolean): Boolean {
        return try {
            authService.login(profileId, isParentalControlledDevice) != null
        } catch (e: RemoteApiException) {
            Timber.e(e, "Failed to refresh access token with selected profile $profileId")
            false
        }
    }

    /**
     * Raw form values as entered; yearOfBirth stays a String until validateInputs parses it.
     */
    data class ProfileInputs(
        val profile: UserProfile?,
        val name: String?,
        val yearOfBirth: String?,
        val avatarUrl: String?,
        val isChild: Boolean
    ) {
        /**
         * A name of "anna" gives "AN", and a one-letter name gives just that letter uppercased.
         */
        val initials = name?.take(2)?.uppercase()

        /**
         * Counts an empty year string as present, unlike isValid.
         */
        val hasAgeOrChild = yearOfBirth != null || isChild

        /**
         * Looser than validateInputs: it checks only that the name and year are not blank, without
         * parsing the year or looking at the avatar.
         */
        fun isValid() = !name.isNullOrBlank() && (!yearOfBirth.isNullOrBlank() || isChild)

        companion object {
            val empty = ProfileInputs(
                profile = null,
                name = null,
                yearOfBirth = null,
                avatarUrl = null,
                isChild = false
            )
        }
    }

    enum class ManageProfilesUi {
        SELECT_PROFILE_TO_USE,
        SELECT_PROFILE_TO_EDIT,
        ADD_PROFILE,
        EDIT_PROFILE,
        CONFIRM_REMOVE_PROFILE,
        SELECT_AVATAR
    }

    /**
     * The derived vals below are computed from the constructor values, so each copy recomputes
     * them; childProfilesEnabled is a getter instead.
     */
    data class ManageProfilesState(
        val uiStack: List<ManageProfilesUi>,
        val profileInputs: ProfileInputs,
        val profileSettingsRequest: RequestState<UserProfileSettings>?,
        val profileAvatarUrlsRequest: RequestState<List<String>>?,
        val childProfilesConfigurationRequest: RequestState<ChildProfilesConfiguration>?
    ) {
        val currentUi = uiStack.lastOrNull()
        val profileSettings = (profileSettingsRequest as? RequestState.Success<UserProfileSettings>)?.data
        val avatarUrls = (profileAvatarUrlsRequest as? RequestState.Success<List<String>>)?.data
        /**
         * Adding is allowed only on the profile list or the add screen, once settings have loaded
         * and while fewer than 10 profiles exist; for example, 9 profiles allow it and 10 do not.
         */
        val canAddProfile = (currentUi == ManageProfilesUi.SELECT_PROFILE_TO_USE || currentUi == ManageProfilesUi.ADD_PROFILE) &&
            profileSettings != null && profileSettings.profiles.size < 10
        /**
         * True only when the configuration request succeeded and its flag is true; null, Loading
         * and Failure all give false.
         */
        val childProfilesEnabled: Boolean
            get() = (childProfilesConfigurationRequest as? RequestState.Success<ChildProfilesConfiguration>)?.data
                ?.areChildProfilesEnabled == true

        companion object {
            val initial = ManageProfilesState(
                uiStack = listOf(ManageProfilesUi.SELECT_PROFILE_TO_USE),
                profileInputs = ProfileInputs.empty,
                profileSettingsRequest = null,
                profileAvatarUrlsRequest = null,
                childProfilesConfigurationRequest = null
            )
        }
    }
}
