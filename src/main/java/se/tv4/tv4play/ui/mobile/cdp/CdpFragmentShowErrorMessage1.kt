/*
 * Composable whose body throws NullPointerException whenever it is invoked.
 */
package se.tv4.tv4play.ui.mobile.cdp

import androidx.compose.runtime.Composable

@Composable
internal fun CdpFragmentShowErrorMessage1() {
    throw NullPointerException()
}
