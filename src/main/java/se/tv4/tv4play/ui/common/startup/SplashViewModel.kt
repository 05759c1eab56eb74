/*
 * Tracks splash-screen progress as one immutable SplashUiState held in LiveData and replaced by
 * copies as each startup task reports in. The constructor starts consent-manager initialization
 * and three coroutines on ioScope: a 20-second timeout, the remote config fetch and a 2-second
 * minimum display timer. Each coroutine switches to the viewModelScope context before it touches
 * state. All writes go through setUiState, which drops values equal to the current one, and
 * observers read combinedUiState. The screen reports the end of the animation through
 * markLottieAnimationCompleted and finally calls onOpenApp, which runs the post-splash launcher
 * whatever the state.
 */
package se.tv4.tv4play.ui.common.startup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import se.tv4.tv4play.api.remoteconfig.RemoteConfigCache
import se.tv4.tv4play.services.consent.OneTrustConsentManager
import se.tv4.tv4play.services.remoteconfig.LoadRemoteConfigAction
import timber.log.Timber

class SplashViewModel(
    private val remoteConfigAction: LoadRemoteConfigAction,
    private val remoteConfigCache: RemoteConfigCache,
    private val otcManager: OneTrustConsentManager,
    private val ioScope: CoroutineScope,
    private val providePostSplashJobLauncher: () -> Runnable,
) : ViewModel() {

    /**
     * Starts from initialState, so the value is non-null and the !! reads below hold as long as
     * nothing sets null.
     */
    private val uiState: MutableLiveData<SplashUiState> = MutableLiveData(SplashUiState.initialState)

    /**
     * Observers only see a change when the new state differs, by data-class equality, from the
     * last one emitted.
     */
    val combinedUiState = uiState
        .map { it }
        .distinctUntilChanged()
        .map { it }

    init {
        otcManager.initialize(object : OneTrustConsentManager.InitResultCallback {
            override fun onResult(success: Boolean) {
                // Terms count as accepted when the consent manager reports that no banner needs
                // showing, and a failed init sets the error flag instead of the initialized flag.
                setUiState(
                    uiState.value!!.copy(
                        isOtcInitialized = success,
                        isOtcInitializedError = success.not(),
                        isTermsAccepted = otcManager.shouldShowBanner().not(),
                    )
                )
            }
        })

        ioScope.launch {
            // Counts down in one-second steps until the timeout has passed
            var remainingMillis = TIMEOUT_MILLIS
            // With TIMEOUT_MILLIS at 20_000 this loops 20 times, about 20 seconds in all.
            while (remainingMillis > 0) {
                delay(1_000)
                remainingMillis -= 1_000
            }

            // Running the update in the viewModelScope context means the copy-and-set steps from
            // these coroutines happen on the main thread, one at a time, rather than in ioScope.
            withContext(viewModelScope.coroutineContext) {
                setUiState(uiState.value!!.copy(hasTimeoutPassed = true))
                Timber.e(Exception("Splash screen timed out after $TIMEOUT_MILLIS" + "ms"), "Splash timed out")
            }
        }

        ioScope.launch {
            // The fetch runs as a child of this launch; a false result sets isConfigLoadedError,
            // so isConfigResolved becomes true even on failure.
            val configFetch = async<Boolean> { remoteConfigAction.fetchConfig() }

            withContext(viewModelScope.coroutineContext) {
                val configLoaded = configFetch.await()
                setUiState(
                    uiState.value!!.copy(
                        isConfigLoaded = configLoaded,
                        isConfigLoadedError = configLoaded.not()
                    )
                )
            }
        }

        ioScope.launch {
            // Counts down in one-second steps until the minimum display time has passed
            var remainingMillis = MINIMUM_DISPLAY_TIME_MILLIS
            // 2_000 ms gives two one-second steps.
            while (remainingMillis > 0) {
                delay(1_000)
                remainingMillis -= 1_000
            }

            withContext(viewModelScope.coroutineContext) {
                setUiState(uiState.value!!.copy(hasMinTimePassed = true))
            }
        }
    }

    override fun onCleared() {
        otcManager.clearInitResultCallback()
    }

    val isSifoEnabled: Boolean
        get() = remoteConfigCache.getConfig().isSifoAnalyticsEnabled

    /**
     * The app opens: the post-splash work starts. An incomplete splash state is logged but does not
     * block it.
     */
    fun onOpenApp(state: SplashUiState) {
        // An unfinished or failed startup is only logged as an error; the app opens anyway.
        if (!state.isReadyToOpenApp) {
            Timber.e(Exception("Uncompleted splash screen state $state"), "Splash screen finished with unresolved issues")
        }
        providePostSplashJobLauncher().run()
    }

    fun markLottieAnimationCompleted() {
        setUiState(uiState.value!!.copy(isLottieAnimationCompleted = true))
    }

    internal fun setUiState(splashUiState: SplashUiState) {
        // An equal copy, such as a repeated result, is dropped and triggers no LiveData update.
        if (uiState.value == splashUiState) return

        uiState.value = splashUiState
    }

    data class SplashUiState(
        val isOtcInitialized: Boolean,
        val isOtcInitializedError: Boolean,
        val isTermsAccepted: Boolean,
        val isTermsAcceptedError: Boolean,
        val isConfigLoaded: Boolean,
        val isConfigLoadedError: Boolean,
        val hasMinTimePassed: Boolean,
        val hasTimeoutPassed: Boolean,
        val isLottieAnimationCompleted: Boolean,
    ) {
        // Terms handling has finished, successfully or not
        val isTermsResolved: Boolean = isTermsAccepted || isTermsAcceptedError

        // Config loading has finished, successfully or not
        val isConfigResolved: Boolean = isConfigLoaded || isConfigLoadedError

        /**
         * The timer and animation flags take no part, so a state that has timed out but has
         * consent, terms and config still counts as ready.
         */
        val isReadyToOpenApp: Boolean = isOtcInitialized && isTermsAccepted && isConfigLoaded

        enum class NextUiAction {
            PROMPT_ACCEPT_TERMS,
            OPEN_APP,
            WAIT,
        }

        companion object {
            val initialState = SplashUiState(
                isOtcInitialized = false,
                isOtcInitializedError = false,
                isTermsAccepted = false,
                isTermsAcceptedError = false,
                isConfigLoaded = false,
                isConfigLoadedError = false,
                hasMinTimePassed = false,
                hasTimeoutPassed = false,
                isLottieAnimationCompleted = false,
            )
        }
    }

    companion object {
        internal const val MINIMUM_DISPLAY_TIME_MILLIS = 2 * 1000L
        internal const val TIMEOUT_MILLIS = 20 * 1_000L
    }
}
