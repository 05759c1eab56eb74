/*
 * Immutable snapshot of player UI state; DEFAULT has no recorded open time.
 */
package se.tv4.tv4play.services.state

data class GlobalPlayerUiState(
    val lastOpened: Long?,
) {
    companion object {
        val DEFAULT = GlobalPlayerUiState(lastOpened = null)
    }
}
