/*
 * Holds a private composable lambda that renders nothing.
 */
package se.tv4.tv4play.ui.mobile.search

import androidx.compose.runtime.Composable

private val searchFragmentLambda: @Composable () -> Unit = {}
