/*
 * Four states, None, Location, Logout and LoginAgain; their declaration order fixes each ordinal.
 */
package se.tv4.nordicplayer.ui

enum class StreamLimitFlowState {
    None,
    Location,
    Logout,
    LoginAgain,
}
