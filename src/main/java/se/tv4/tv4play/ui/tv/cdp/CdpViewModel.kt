/*
 * Loads a program's detail content and publishes it as a Loading, Success or Error state through
 * LiveData, keeping the last fetched asset for favorite toggling and tracking. loadProgram cancels
 * any earlier load before starting its own, so the latest request owns the state. toggleIsFavorite
 * works on the asset that a load stored and checks again after its request that no other load has
 * replaced it. The tracking and profile getters read the stored asset, the last requested id and
 * the user store.
 */
package se.tv4.tv4play.ui.tv.cdp

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import se.tv4.tv4play.api.clientgateway.CdpApi
import se.tv4.tv4play.api.storage.UserStore
import se.tv4.tv4play.api.util.RemoteApiException
import se.tv4.tv4play.services.favorites.FavoritesService
import se.tv4.tv4play.domain.model.content.movie.MovieWithCdpContent
import se.tv4.tv4play.domain.model.content.program.FavoriteProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.program.ProgramAssetWithCdpContent
import se.tv4.tv4play.domain.model.content.series.SeriesWithCdpContent
import se.tv4.tv4play.domain.model.content.sport.SportEventWithCdpContent
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import timber.log.Timber

class CdpViewModel(
    private val cdpApi: CdpApi,
    private val userStore: UserStore,
    private val favoritesService: FavoritesService,
) : ViewModel() {

    /**
     * Job of the load in flight. It is cleared on completion only if no newer load has replaced
     * it, because the handler compares identities.
     */
    var loadJob: Job? = null

    /**
     * Set before the fetch starts, so while a load runs it can differ from the stored asset's id.
     */
    var lastProgramId: String? = null
        private set

    /**
     * Last successfully fetched asset; a failed load keeps the previous one.
     */
    private var asset: ProgramAssetWithCdpContent? = null

    private val state = MutableLiveState<CdpState>(CdpState.Loading)
    val programData: LiveData<CdpState> = state.liveData

    val assetType: String?
        get() = when (asset) {
            is SeriesWithCdpContent -> "series"
            is MovieWithCdpContent -> "movie"
            is SportEventWithCdpContent -> "sportevent"
            else -> null
        }

    fun loadProgram(programId: String) {
        lastProgramId = programId
        // Cancels the previous load so that its late result does not overwrite this program's
        // state.
        loadJob?.cancel()
        state.value = CdpState.Loading
        loadJob = viewModelScope.launch {
            try {
                val newAsset = cdpApi.fetchCdpProgram(programId, includePanels = true)
                asset = newAsset
                state.value = CdpState.Success(newAsset)
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to load cdp $programId")
                state.value = CdpState.Error
            }
        }.also { job -> job.invokeOnCompletion { if (loadJob === job) loadJob = null } }
    }

    /**
     * Adds or removes the loaded program from the favorites and shows it with the new state, unless
     * another program was loaded meanwhile. A program that can't be a favorite, or a failed request,
     * changes nothing.
     */
    fun toggleIsFavorite() {
        val favoriteAsset = asset as? FavoriteProgramAssetWithCdpContent ?: return
        // A null isFavorite counts as not favorite, so the toggle adds the program.
        val isFavorite = favoriteAsset.isFavorite == true
        val programId = lastProgramId
        viewModelScope.launch {
            try {
                if (isFavorite) favoritesService.removeFavorite(favoriteAsset) else favoritesService.addFavorite(favoriteAsset)
                // The reference check catches a reload of the same id, and the id check catches a
                // switch to another program that has not finished loading yet.
                if (asset !== favoriteAsset || lastProgramId != programId) return@launch
                val updated = favoriteAsset.withFavorite(!isFavorite)
                asset = updated
                state.value = CdpState.Success(updated)
            } catch (e: RemoteApiException) {
                Timber.e(e, "Failed to toggle favorite ${favoriteAsset.id}")
            }
        }
    }

    /**
     * Uses the requested id while nothing is loaded, then falls back to an empty string.
     */
    fun trackingAssetId(): String = asset?.id ?: lastProgramId.orEmpty()

    fun upsellProductName(): String = asset?.upsell?.tierName.orEmpty()

    fun profileName(): String = userStore.user.profile?.name.orEmpty()

    fun profileId(): String = userStore.user.profile?.id.orEmpty()

    sealed class CdpState {
        data object Loading : CdpState()
        data class Success(val asset: ProgramAssetWithCdpContent) : CdpState()
        data object Error : CdpState()
    }
}
