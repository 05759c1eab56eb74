/*
 * Holds whether the channel tableau page is loading or idle.
 */
package se.tv4.tv4play.ui.common.channels

data class ChannelTableauPageLoadingState(val state: Companion.LoadingState) {
    companion object {
        enum class LoadingState { LOADING, IDLE }
    }
}
