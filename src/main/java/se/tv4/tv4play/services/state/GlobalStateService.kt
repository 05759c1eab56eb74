package se.tv4.tv4play.services.state

/** Holds the global state of the player UI. */
interface GlobalStateService {
    /**
     * Replaces the state with one whose lastOpened is the current time.
     */
    fun updateLastOpened()
    fun getState(): GlobalPlayerUiState
}
