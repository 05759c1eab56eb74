/*
 * Lists three states: NoInternet, ShowInternetAccessAvailable and Dismissed.
 */
package se.tv4.tv4play.ui.mobile.offline

enum class ShownNetworkAvailableState {
    NoInternet,
    ShowInternetAccessAvailable,
    Dismissed
}
