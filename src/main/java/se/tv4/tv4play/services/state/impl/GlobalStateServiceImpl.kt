/*
 * Holds one in-memory player UI state and replaces it with a new snapshot stamped by
 * provideCurrentMillis whenever updateLastOpened runs; getState returns the latest snapshot.
 */
package se.tv4.tv4play.services.state.impl

import se.tv4.tv4play.services.state.GlobalPlayerUiState
import se.tv4.tv4play.services.state.GlobalStateService

class GlobalStateServiceImpl(
    val provideCurrentMillis: () -> Long,
) : GlobalStateService {

    private var state: GlobalPlayerUiState = GlobalPlayerUiState.DEFAULT

    override fun updateLastOpened() {
        this.state = GlobalPlayerUiState(lastOpened = provideCurrentMillis.invoke())
    }

    override fun getState(): GlobalPlayerUiState {
        return this.state
    }
}
